package com.alibaba.android.teleconf.data;

/**
 * Options of a business voice call, handed on by the conference navigator.
 */
public class VoipCallParams {
}
