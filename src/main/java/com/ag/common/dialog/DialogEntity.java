/*
 * Holds one CommonDialog row: the id used to match the checked item and the text shown for it.
 */
package com.ag.common.dialog;

/**
 * CommonDialog 的一项：id 与显示的值
 */
public class DialogEntity {
    private String Id;
    private String Value;

    public DialogEntity() {
    }

    public DialogEntity(String id, String value) {
        this.Id = id;
        this.Value = value;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
