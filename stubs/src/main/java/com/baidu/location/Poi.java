// Stand-in for the Baidu location SDK's Poi: a point of interest near the located position.
package com.baidu.location;

public class Poi {
    private final String mId;
    private final String mName;

    public Poi(String id, String name) {
        this.mId = id;
        this.mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
