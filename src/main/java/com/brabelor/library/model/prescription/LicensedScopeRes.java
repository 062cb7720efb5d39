package com.brabelor.library.model.prescription;

import java.io.Serializable;
import java.util.List;

public class LicensedScopeRes implements Serializable {
    private List<LicensedScopeRes> Children;
    private long ID;
    private String Name;
    private int OnlineCount;

    public List<LicensedScopeRes> getChildren() {
        return Children;
    }

    public long getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public int getOnlineCount() {
        return OnlineCount;
    }
}
