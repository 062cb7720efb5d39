package com.brabelor.library.model.common;

/**
 * Search request body with a long area, a name and a DataPager; each stays 0 or null until its
 * setter is called.
 */
public class SearchRequestParam {
    private long Area;
    private String Name;
    private DataPager Pager;

    public SearchRequestParam() {
    }

    public void setArea(long area) {
        Area = area;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPager(DataPager pager) {
        Pager = pager;
    }
}
