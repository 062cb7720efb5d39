/*
 * Pairs a Url string with a list of CookieInfo entries; both are only readable and stay null if
 * unset.
 */
package com.brabelor.library.model.learning;

import com.brabelor.library.model.common.CookieInfo;

import java.util.List;

public class CheckArticleUrl {
    private List<CookieInfo> Cookie;
    private String Url;

    public List<CookieInfo> getCookie() {
        return Cookie;
    }

    public String getUrl() {
        return Url;
    }
}
