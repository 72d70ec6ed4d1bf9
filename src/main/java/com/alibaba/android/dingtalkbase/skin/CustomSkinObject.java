/*
 * A type with no fields or methods; its instances carry no state.
 */
package com.alibaba.android.dingtalkbase.skin;

public class CustomSkinObject {
}
