package com.brabelor.library.model.common;

import java.util.ArrayList;

/**
 * One page of a list answer: the items plus the total count, with the paging settings it was asked with.
 */
public class CommonPager<T> extends DataPager {
    private ArrayList<T> Data;
    private int TotalRecordCount;

    public ArrayList<T> getData() {
        return Data;
    }

    public int getTotalRecordCount() {
        return TotalRecordCount;
    }
}
