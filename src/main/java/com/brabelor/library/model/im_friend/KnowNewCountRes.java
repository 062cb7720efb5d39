/*
 * Carries one int Count, 0 unless set, read through getCount().
 */
package com.brabelor.library.model.im_friend;

public class KnowNewCountRes {
    private int Count;

    public int getCount() {
        return Count;
    }
}
