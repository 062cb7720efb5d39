/*
 * Request body holding a list of Long IDs; setIDs stores the given list reference as is.
 */
package com.brabelor.library.model.clinics_free;

import java.util.List;

public class DeleteOrderListReq {
    private List<Long> IDs;

    public DeleteOrderListReq() {
    }

    public void setIDs(List<Long> iDs) {
        IDs = iDs;
    }
}
