package com.alibaba.android.dingtalkim.imtools.reply

/** Handles the reply of an input: what its quote shows. */
class MarkdownReplyHandler(val info: MarkdownReplyInfo)
