package com.dingtalk.mzwa.interfaces;

/**
 * The annotation surface laid over a shared screen, as other modules hold it.
 */
public interface MzwaViewInterface {
}
