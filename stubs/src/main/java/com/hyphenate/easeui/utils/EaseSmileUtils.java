// Stand-in for EaseUI's EaseSmileUtils: replaces registered emoji codes (e.g. "[):]") in a text with
// their pictures.
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EaseSmileUtils {
    /**
     * The map starts empty, so text keeps its codes until addPattern registers them, whereas
     * EaseUI's class comes with its default emoji set already registered.
     */
    private static final Map<Pattern, Integer> EMOTICONS = new LinkedHashMap<>();

    /** Registers the drawable shown for an emoji code. */
    public static synchronized void addPattern(String emojiText, int drawableRes) {
        EMOTICONS.put(Pattern.compile(Pattern.quote(emojiText)), drawableRes);
    }

    /** Replaces each registered code in the spannable, unless a picture is there already. */
    public static synchronized boolean addSmiles(Context context, Spannable spannable) {
        boolean hasChanges = false;
        for (Map.Entry<Pattern, Integer> entry : EMOTICONS.entrySet()) {
            Matcher matcher = entry.getKey().matcher(spannable);
            while (matcher.find()) {
                boolean set = true;
                for (ImageSpan span : spannable.getSpans(matcher.start(), matcher.end(), ImageSpan.class)) {
                    if (spannable.getSpanStart(span) >= matcher.start() && spannable.getSpanEnd(span) <= matcher.end()) {
                        spannable.removeSpan(span);
                    } else {
                        set = false;
                        break;
                    }
                }
                if (set) {
                    hasChanges = true;
                    spannable.setSpan(new ImageSpan(context, entry.getValue()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return hasChanges;
    }

    public static Spannable getSmiledText(Context context, CharSequence text) {
        Spannable spannable = new SpannableStringBuilder(text == null ? "" : text);
        addSmiles(context, spannable);
        return spannable;
    }
}
