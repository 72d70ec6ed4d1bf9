/*
 * Has no fields or methods beyond the implicit default constructor.
 */
package com.alibaba.dingtalk.launcherbase.home;

public class UnReadBadgeObject {
}
