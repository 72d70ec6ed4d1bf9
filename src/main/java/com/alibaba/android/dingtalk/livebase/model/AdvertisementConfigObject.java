/*
 * Declares an empty model class with no fields or methods.
 */
package com.alibaba.android.dingtalk.livebase.model;

public class AdvertisementConfigObject {}
