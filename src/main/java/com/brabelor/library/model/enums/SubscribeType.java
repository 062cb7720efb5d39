/*
 * Maps each filter constant to an int code, returned by getType(): All is 0, Subscribed is 1 and
 * UnSubscribed is 2.
 */
package com.brabelor.library.model.enums;

/**
 * 订阅/收藏筛选
 */
public enum SubscribeType {
    All(0),
    Subscribed(1),
    UnSubscribed(2);

    private int type;

    SubscribeType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
