package unnamed;

import com.alibaba.android.user.vip365.avatar.ResultCodes;

/**
 * The outcome of a step of making a motion avatar: its data, or the code it ended with (and the
 * server's tip for the user, when the server sent one).
 */
public final class ResultWrapper<T> {
    private final String code;
    private final T data;
    private final String userTip;

    private ResultWrapper(String code, T data, String userTip) {
        this.code = code;
        this.data = data;
        this.userTip = userTip;
    }

    public static <T> ResultWrapper<T> success(T data) {
        return new ResultWrapper<>(ResultCodes.Success.name(), data, null);
    }

    public static <T> ResultWrapper<T> error(ResultCodes code) {
        return new ResultWrapper<>(code.name(), null, null);
    }

    /** A failure the server answered with code, and the tip it gives the user. */
    public static <T> ResultWrapper<T> error(String code, String userTip) {
        return new ResultWrapper<>(code, null, userTip);
    }

    public boolean isSuccess() {
        return ResultCodes.Success.name().equals(code);
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public T data() {
        return data;
    }

    public String getUserTip() {
        return userTip;
    }

    /** The code a failure ended with; null on success. */
    public String errorCode() {
        return isSuccess() ? null : code;
    }

    /** What to tell the user about a failure: the server's tip, else its code; null on success. */
    public String errorMessage() {
        return isSuccess() ? null : (userTip != null ? userTip : code);
    }
}
