package com.brabelor.library.utils.helper;

import android.text.TextUtils;

import com.brabelor.library.model.learning.ColumnChildInfo;
import com.hyphenate.util.HanziToPinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Index letters of columns (e.g. diagnoses) for letter-grouped lists.
 */
public class LetterHelper {

    /**
     * Sets the pinyin initials and the index letter of a column. The pinyin comes from the
     * server's ColumnPinyin, else from the name's characters: "感冒" gives "gm" and "G". A name
     * that starts with anything but a letter A to Z gets "#".
     */
    public static void setInitialLetter(ColumnChildInfo info) {
        String pinyin = info.getColumnPinyin();
        if (TextUtils.isEmpty(pinyin)) {
            StringBuilder sb = new StringBuilder();
            String name = info.getColumnName();
            if (!TextUtils.isEmpty(name)) {
                ArrayList<HanziToPinyin.Token> tokens = HanziToPinyin.getInstance().get(name);
                if (tokens != null) {
                    for (HanziToPinyin.Token token : tokens) {
                        if (!TextUtils.isEmpty(token.target))
                            sb.append(token.type == HanziToPinyin.Token.PINYIN ? token.target.substring(0, 1) : token.target);
                    }
                }
            }
            pinyin = sb.toString();
        }
        pinyin = pinyin.toLowerCase();
        info.setFirstLetterPY(pinyin);
        String letter = "#";
        if (pinyin.length() > 0) {
            char c = Character.toUpperCase(pinyin.charAt(0));
            if (c >= 'A' && c <= 'Z')
                letter = String.valueOf(c);
        }
        info.setInitialLetter(letter);
    }

    /**
     * Sorts in place by index letter A to Z with "#" last, then by pinyin.
     */
    public static void sortData2(List<ColumnChildInfo> list) {
        if (list == null || list.size() < 2)
            return;
        Collections.sort(list, (a, b) -> {
            String la = a.getInitialLetter();
            String lb = b.getInitialLetter();
            if (!la.equals(lb)) {
                if ("#".equals(la)) return 1;
                if ("#".equals(lb)) return -1;
                return la.compareTo(lb);
            }
            return a.getFirstLetterPY().compareTo(b.getFirstLetterPY());
        });
    }
}
