/*
 * Builds a SpannableString that colors every case-insensitive match of a keyword in a text. Null
 * text is treated as empty.
 */
package com.ag.common.pattern;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.util.Locale;

/**
 * 搜索结果中关键字高亮
 */
public class KeywordUtil {

    /**
     * 文本中所有出现的关键字（不区分大小写）以 color 着色
     */
    public static SpannableString matcherSearchTitle(int color, String text, String keyword) {
        String content = text == null ? "" : text;
        SpannableString span = new SpannableString(content);
        if (TextUtils.isEmpty(keyword)) {
            return span;
        }
        // Matching runs on lowercased copies, and the indices found there are applied as spans on
        // the original text.
        String lower = content.toLowerCase(Locale.getDefault());
        String key = keyword.toLowerCase(Locale.getDefault());
        int index = lower.indexOf(key);
        while (index >= 0) {
            span.setSpan(new ForegroundColorSpan(color), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes after each match, so matches never overlap: "aaa" with "aa"
            // colors only the first two characters.
            index = lower.indexOf(key, index + key.length());
        }
        return span;
    }
}
