/*
 * An empty class with no members, so it keeps no state and offers no calls.
 */
package com.alibaba.android.dingtalk.userbase;

public class PwdManageInterface {
}
