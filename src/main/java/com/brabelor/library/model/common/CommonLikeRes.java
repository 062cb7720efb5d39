package com.brabelor.library.model.common;

/**
 * Result with one boolean, Do, read through isDo and false by default.
 */
public class CommonLikeRes {
    private boolean Do;

    public boolean isDo() {
        return Do;
    }
}
