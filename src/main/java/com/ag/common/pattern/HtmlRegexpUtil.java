/*
 * Turns entity-escaped HTML back into markup by replacing common entities. Null or empty input
 * yields "".
 */
package com.ag.common.pattern;

import android.text.TextUtils;

/**
 * HTML 文本处理
 */
public class HtmlRegexpUtil {

    /**
     * 服务端返回的 HTML 可能被转义，还原为真正的 HTML
     */
    public static String geTrueHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
        return html.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&nbsp;", " ").replace("&amp;", "&");
    }
}
