// Stand-in for the Hyphenate IM SDK's HyphenateException: an SDK call failed, with an EMError code.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    protected int errorCode = -1;

    public HyphenateException() {
    }

    public HyphenateException(String message) {
        super(message);
    }

    public HyphenateException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return getMessage();
    }
}
