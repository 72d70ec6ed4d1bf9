/*
 * Declares no fields or methods and so holds no state.
 */
package com.alibaba.android.task.base.interfaces.data;

public class UnReadCountObject {
}
