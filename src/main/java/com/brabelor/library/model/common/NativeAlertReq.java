package com.brabelor.library.model.common;

/**
 * Read-only pair of a message and a title string, both without setters.
 */
public class NativeAlertReq {
    private String Message;
    private String Title;

    public String getMessage() {
        return Message;
    }

    public String getTitle() {
        return Title;
    }
}
