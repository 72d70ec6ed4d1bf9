package com.alibaba.alimei.mail.fragment.maillist.swip.action

/**
 * An action the mail list runs for a swipe gesture.
 */
interface ITouchAction
