/*
 * Models a tree of named areas keyed by string IDs, where each node holds its child areas in a
 * list of the same type; getChildren returns that list as is, which is null if it was never set.
 */
package com.brabelor.library.model.usercenter;

import java.util.List;

public class AreaInfo {
    private List<AreaInfo> Children;
    private String Id;
    private String Name;

    public List<AreaInfo> getChildren() {
        return Children;
    }

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }
}
