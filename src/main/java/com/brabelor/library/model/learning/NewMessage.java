/*
 * Holds a head image string and an int NewMsg, which is 0 when unset.
 */
package com.brabelor.library.model.learning;

public class NewMessage {
    private String HeadImage;
    private int NewMsg;

    public String getHeadImage() {
        return HeadImage;
    }

    public int getNewMsg() {
        return NewMsg;
    }
}
