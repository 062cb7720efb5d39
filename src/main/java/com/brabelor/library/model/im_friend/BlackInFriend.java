package com.brabelor.library.model.im_friend;

/**
 * Wraps a single boolean Black, exposed read-only through isBlack().
 */
public class BlackInFriend {
    private boolean Black;

    public boolean isBlack() {
        return Black;
    }
}
