package unnamed;

/**
 * An error handed to DDCallback.onFail: a code and a reason.
 */
public class ConfError {
    public static final Factory ApiErrorFactory = new Factory();
    public static final Factory apiErrorFactory = ApiErrorFactory;
    public static final String CODE_UNKNOWN = "-1";
    public static final String CODE_INVALID_PARAM = "-2";

    private final String code;
    private String reason;
    private String description;

    public ConfError(String code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public static ConfError create(String code, String reason) {
        return new ConfError(code, reason);
    }

    /** An error known only by its message. */
    public static ConfError fromMessage(String reason) {
        return new ConfError(CODE_UNKNOWN, reason);
    }

    /** Replaces the error's message; returns the same error. */
    public ConfError withMessage(String reason) {
        this.reason = reason;
        return this;
    }

    /** An error the RPC layer answered with its code and message. */
    public static ConfError fromRpc(String code, String reason) {
        return new ConfError(code, reason);
    }

    /** The RPC layer's code and message as a statistics record keeps them. */
    public static ConfError forStatistic(String code, String reason) {
        return new ConfError(code, reason);
    }

    /** An error known only by its message (as fromMessage). */
    public static ConfError create(String reason) {
        return fromMessage(reason);
    }

    /** An invalid argument (as invalidParam). */
    public static ConfError createInvalid(String reason) {
        return invalidParam(reason);
    }

    /** The error's message; null for no error. */
    public static String getMessage(ConfError error) {
        return error == null ? null : error.getMessage();
    }

    public static ConfError invalidParam(String reason) {
        return new ConfError(CODE_INVALID_PARAM, reason);
    }

    /** Adds a text for the user to the error; returns the same error. */
    public ConfError withDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public String getCode() {
        return code;
    }

    public String getErrorCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public String getErrorMsg() {
        return reason;
    }

    public String getErrorMessage() {
        return reason;
    }

    public String errorCode() {
        return code;
    }

    public String errorMessage() {
        return reason;
    }

    public String getMessage() {
        return reason;
    }

    @Override
    public String toString() {
        return "ConfError{" + code + ", " + reason + "}";
    }

    /** An error the server answered with its code and message. */
    public static ConfError fromError(String code, String reason) {
        return new ConfError(code, reason);
    }

    /** An error the RPC layer answered with its code and message (as fromRpc). */
    public static ConfError fromRpcError(String code, String reason) {
        return fromRpc(code, reason);
    }

    /** A result the server answered with a failing code and its cause. */
    public static ConfError fromResult(Integer code, String cause) {
        return new ConfError(code == null ? CODE_UNKNOWN : String.valueOf(code), cause);
    }

    /** The error as a log line; "null" for no error. */
    public static String describe(ConfError error) {
        return String.valueOf(error);
    }

    /** Adds the server's detail text to the error (as withDescription); returns the same error. */
    public ConfError withDetail(String detail) {
        return withDescription(detail);
    }

    /** Replaces the error's message. */
    public void setMessage(String message) {
        this.reason = message;
    }

    public static final String CODE_LOCAL = "-3";
    public static final String CODE_STATE = "-4";
    public static final String CODE_UNSUPPORTED = "-5";

    /** An error this device found before or without asking the server. */
    public static ConfError localError(String reason) {
        return new ConfError(CODE_LOCAL, reason);
    }

    /** A call made in a state that does not allow it (e.g. after the conference was destroyed). */
    public static ConfError stateError(String reason) {
        return new ConfError(CODE_STATE, reason);
    }

    /** The server's numeric code with its cause. */
    public static ConfError fromCode(int code, String cause) {
        return new ConfError(String.valueOf(code), cause);
    }

    /** The server's code with its cause (as fromRpc). */
    public static ConfError fromCode(String code, String cause) {
        return new ConfError(code, cause);
    }

    /** The server's code with its message (as fromRpc). */
    public static ConfError of(String code, String reason) {
        return new ConfError(code, reason);
    }

    /** An error known only by its message (as fromMessage). */
    public static ConfError of(String reason) {
        return fromMessage(reason);
    }

    /** An error known only by its message (as fromMessage). */
    public static ConfError ofMessage(String reason) {
        return fromMessage(reason);
    }

    /** A call this device or conference does not support. */
    public static ConfError unsupported(String reason) {
        return new ConfError(CODE_UNSUPPORTED, reason);
    }

    /** A call with a wrong argument (as invalidParam). */
    public static ConfError invalidParams(String reason) {
        return invalidParam(reason);
    }

    /** A call made in a state that does not allow it (as stateError). */
    public static ConfError illegalState(String reason) {
        return stateError(reason);
    }

    /** The server's numeric code with its message. */
    public static ConfError create(int code, String reason) {
        return new ConfError(String.valueOf(code), reason);
    }

    /** The server's code with its message (as fromRpc). */
    public static ConfError fromServer(String code, String reason) {
        return new ConfError(code, reason);
    }

    /** A service the call needs is missing. */
    public static ConfError serviceError(String reason) {
        return new ConfError(CODE_LOCAL, reason);
    }

    /** A fault inside this device (a missing service, an unreadable answer). */
    public static ConfError internal(String reason) {
        return new ConfError(CODE_LOCAL, reason);
    }

    /** A call with a wrong argument (as invalidParam). */
    public static ConfError paramError(String reason) {
        return invalidParam(reason);
    }

    /** Adds the server's detail text to the error (as withDescription); returns the same error. */
    public ConfError setDetail(String detail) {
        return withDescription(detail);
    }

    /** Replaces the error's message; returns the same error. */
    public ConfError setReason(String reason) {
        this.reason = reason;
        return this;
    }

    public static class Factory {
        public ConfError create(String code, String reason) {
            return new ConfError(code, reason);
        }

        public ConfError create(int code, String reason) {
            return new ConfError(String.valueOf(code), reason);
        }

        public ConfError createWithCode(String code, String reason) {
            return new ConfError(code, reason);
        }

        public ConfError createByCode(int code, String reason) {
            return new ConfError(String.valueOf(code), reason);
        }

        // flash minutes forwarding
        /** An error found before anything was sent. */
        public ConfError create(String reason) {
            return new ConfError(CODE_UNKNOWN, reason);
        }

        public ConfError createWithCode(int code, String reason) {
            return new ConfError(String.valueOf(code), reason);
        }
    }

    // flash minutes recording
    /** The error as one log line ("null" when none). */
    public static String toDebugString(ConfError error) {
        return String.valueOf(error);
    }

    /** An invalid argument (as invalidParam). */
    public static ConfError invalidArgument(String reason) {
        return invalidParam(reason);
    }

    /** An error found on this side before anything was sent (as localError). */
    public static ConfError clientError(String reason) {
        return localError(reason);
    }

    /** An error the RPC layer answered with its code and message (as fromRpc). */
    public static ConfError fromRpcException(String code, String reason) {
        return fromRpc(code, reason);
    }

    // door guard
    /** As getReason. */
    public String reason() {
        return getReason();
    }

    // engine
    /** As internal. */
    public static ConfError internalError(String reason) {
        return internal(reason);
    }

    /** A failed call to the conference server, with its code and reason. */
    public static ConfError rpcError(String code, String reason) {
        return fromRpc(code, reason);
    }

    // session
    /** The conference ended while the call was under way. */
    public static ConfError endedError(String reason) {
        return new ConfError(CODE_STATE, reason);
    }

    /** The conference server answered with something unusable. */
    public static ConfError serverError(String reason) {
        return new ConfError(CODE_UNKNOWN, reason);
    }

    /** "code: message" of a server failure, for the log. */
    public static String format(String code, String message) {
        return code + ": " + message;
    }

    /** As describe. */
    public static String toLogString(ConfError error) {
        return describe(error);
    }

    /** As getCode. */
    public String getCodeString() {
        return getCode();
    }

    /** As getReason. */
    public String getMsg() {
        return getReason();
    }

    /** The server's detail text for the user (as getDescription). */
    public String getTips() {
        return getDescription();
    }

    /** As getTips. */
    public String getErrorTips() {
        return getDescription();
    }
}
