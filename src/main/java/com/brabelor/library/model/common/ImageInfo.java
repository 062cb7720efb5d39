package com.brabelor.library.model.common;

/**
 * Read-only holder of one URL string, null unless filled.
 */
public class ImageInfo {
    private String Url;

    public String getUrl() {
        return Url;
    }
}
