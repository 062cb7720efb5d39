package com.brabelor.library.model.common;

import java.util.List;

/**
 * Request body holding a list of Long IDs set by reference.
 */
public class IDsReq {
    private List<Long> IDs;

    public IDsReq() {
    }

    public void setIDs(List<Long> iDs) {
        IDs = iDs;
    }
}
