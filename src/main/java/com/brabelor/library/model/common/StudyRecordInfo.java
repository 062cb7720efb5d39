package com.brabelor.library.model.common;

import java.util.List;

/**
 * Read-only pair of a URL string and a list of CookieInfo entries, both null unless filled.
 */
public class StudyRecordInfo {
    private String Url;
    private List<CookieInfo> Cookie;

    public String getUrl() {
        return Url;
    }

    public List<CookieInfo> getCookie() {
        return Cookie;
    }
}
