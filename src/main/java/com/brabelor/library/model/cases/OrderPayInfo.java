/*
 * Holds an order ID and a price, which can be read only through getters.
 */
package com.brabelor.library.model.cases;

public class OrderPayInfo {
    private long OrderID;
    private double Price;

    public long getOrderID() {
        return OrderID;
    }

    public double getPrice() {
        return Price;
    }
}
