/*
 * Single constant Finish, whose getState returns a Chinese label, not "Finish".
 */
package com.brabelor.library.model.enums;

/**
 * 问诊订单状态
 */
public enum OrderState {
    Finish("已完成");

    private String state;

    OrderState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
