package service.api;

/**
 * A server answer whose code is not 0: the code and the server's message.
 */
public class APIException extends RuntimeException {
    private final int code;
    private final String msg;

    public APIException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
