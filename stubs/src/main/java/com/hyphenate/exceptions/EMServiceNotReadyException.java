// Stand-in for the Hyphenate IM SDK's EMServiceNotReadyException: the client is not logged in.
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(int errorCode, String message) {
        super(errorCode, message);
    }
}
