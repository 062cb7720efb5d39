// Stand-in for the Hyphenate IM SDK's EMNoActiveCallException: there is no call to answer, reject or end.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(com.hyphenate.EMError.CALL_INVALID_ID, message);
    }
}
