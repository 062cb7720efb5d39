/*
 * Wraps one description string, set by the constructor and only read afterwards.
 */
package com.brabelor.library.model.im_friend;

public class GroupDesc {
    private String Desc;

    public GroupDesc(String desc) {
        this.Desc = desc;
    }

    public String getDesc() {
        return Desc;
    }
}
