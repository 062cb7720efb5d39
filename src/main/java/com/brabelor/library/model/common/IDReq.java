package com.brabelor.library.model.common;

/**
 * Request body holding one long ID, which defaults to 0 until set.
 */
public class IDReq {
    private long ID;

    public IDReq() {
    }

    public long getID() {
        return ID;
    }

    public void setID(long id) {
        ID = id;
    }
}
