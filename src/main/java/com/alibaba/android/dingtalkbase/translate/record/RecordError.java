/*
 * Pairs a recording failure's kind with its message; each kind also carries a fixed number from 1
 * to 3.
 */
package com.alibaba.android.dingtalkbase.translate.record;

/** Why a recording failed. */
public class RecordError {
    public enum ErrorCode {
        DEVICE(1), NO_PERMISSION(2), IO(3);

        /**
         * The number given to each kind where it is declared: DEVICE is 1 and IO is 3.
         */
        public final int code;

        ErrorCode(int code) {
            this.code = code;
        }
    }

    private final ErrorCode errorCode;
    private final String errorMessage;

    public RecordError(ErrorCode errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public ErrorCode errorCode() {
        return errorCode;
    }

    public String errorMessage() {
        return errorMessage;
    }
}
