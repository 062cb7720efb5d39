/*
 * Holds a list of KeyValueReq entries, set through its only setter; the list starts null and no
 * getter exists.
 */
package com.brabelor.library.model.usercenter;

import com.brabelor.library.model.KeyValueReq;

import java.util.List;

public class SetUnAuthInfoReq {
    private List<KeyValueReq> UpdateList;

    public SetUnAuthInfoReq() {
    }

    public void setUpdateList(List<KeyValueReq> updateList) {
        UpdateList = updateList;
    }
}
