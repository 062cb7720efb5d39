/*
 * Collects the values of a tag request through setters alone; no getters are declared, so code
 * reading the fields does so by other means than these methods.
 */
package com.brabelor.library.model.cases;

public class CaseTagReq {
    private boolean AddAll;
    private long ColumnID;
    private String UseID;
    private String UseType;

    public CaseTagReq() {
    }

    public void setAddAll(boolean addAll) {
        AddAll = addAll;
    }

    public void setColumnID(long columnID) {
        ColumnID = columnID;
    }

    public void setUseID(String useID) {
        UseID = useID;
    }

    public void setUseType(String useType) {
        UseType = useType;
    }
}
