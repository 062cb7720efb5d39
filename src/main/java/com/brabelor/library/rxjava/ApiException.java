/*
 * Runtime exception for request failures, built from a message or from a result code; the
 * constants are standard HTTP status codes.
 */
package com.brabelor.library.rxjava;

public class ApiException extends RuntimeException {

    public static final int FORBIDDEN = 403;
    public static final int UNAUTHORIZED = 401;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;


    /**
     * The code is turned into text by getApiExceptionMessage before reaching the message
     * constructor.
     */
    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    private static String getApiExceptionMessage(int code) {
        return "未知错误";
    }
}
