/*
 * Unchecked exception for failed API calls, built either from a result code or from a ready
 * message; the code constructor turns the code into text through getApiExceptionMessage and then
 * delegates to the message constructor.
 */
package com.ag.http.exception;

/**
 * 自定义异常
 */
public class ApiException extends RuntimeException {
    /** 服务稍不可用 */
    public static final int SERVICE_UNAVAILABLE = 503;
    /** 网关超时 */
    public static final int GATEWAY_TIMEOUT = 504;
    /** 内部服务器错误 */
    public static final int INTERNAL_SERVER_ERROR = 500;
    /** 请求超时 */
    public static final int REQUEST_TIMEOUT = 408;
    /** Bad Gateway */
    public static final int BAD_GATEWAY = 502;
    /** 禁止访问 */
    public static final int FORBIDDEN = 403;
    /** 找不到 */
    public static final int NOT_FOUND = 404;
    /** 未授权 */
    public static final int UNAUTHORIZED = 401;

    /**
     * The code itself is not stored, so only the looked-up message stays on the exception.
     */
    public ApiException(int resultCode) {
        this(getApiExceptionMessage(resultCode));
    }

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * 错误码对应的提示信息，目前统一返回未知错误
     * @param code 错误码
     * @return 错误信息
     */
    private static String getApiExceptionMessage(int code) {
        String message;
        message = "未知错误";
        return message;
    }
}
