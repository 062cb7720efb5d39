package com.brabelor.library.utils;

/**
 * Helpers for HTML shown in WebViews.
 */
public class WebviewUtils {

    /**
     * Wraps an HTML fragment so it fits the WebView's width: a viewport for the device width and
     * a style that scales images and tables down to the page. Null gives an empty page.
     */
    public static String replaceHtml(String html) {
        String body = html == null ? "" : html;
        return "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}table{max-width:100%;}body{word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
