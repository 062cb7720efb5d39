// Stand-in for the Hyphenate IM SDK's HanziToPinyin: splits a text into tokens; a Chinese character
// (GB2312 level 1) gets as target the first letter of its pinyin, found from the GB2312 code, whose
// level-1 characters are ordered by pinyin. Latin text is its own target; other characters get
// themselves as target with type UNKNOWN.
package com.hyphenate.util;

import java.nio.charset.Charset;
import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();
    /** First GB2312 position (row*100+column) of each initial letter below; the last entry ends the range. */
    private static final int[] BOUNDS = {1601, 1637, 1833, 2078, 2274, 2302, 2433, 2594, 2787, 3106, 3212,
            3472, 3635, 3722, 3730, 3858, 4027, 4086, 4390, 4558, 4684, 4925, 5249, 5590};
    private static final String LETTERS = "abcdefghjklmnopqrstwxyz";

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;
        public static final int UNKNOWN = 3;

        public int type;
        public String source;
        public String target;

        public Token() {
        }

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    private static String initialOf(char c) {
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length != 2) return null;
        int pos = ((b[0] & 0xff) - 160) * 100 + ((b[1] & 0xff) - 160);
        for (int i = 0; i < LETTERS.length(); i++) {
            if (pos >= BOUNDS[i] && pos < BOUNDS[i + 1]) return String.valueOf(LETTERS.charAt(i));
        }
        return null;
    }

    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<>();
        if (input == null || input.isEmpty()) return tokens;
        StringBuilder latin = new StringBuilder();
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c < 256) {
                if (c == ' ') {
                    if (latin.length() > 0) tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
                    latin.setLength(0);
                } else {
                    latin.append(c);
                }
                continue;
            }
            if (latin.length() > 0) tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
            latin.setLength(0);
            String initial = initialOf(c);
            String s = String.valueOf(c);
            tokens.add(initial != null ? new Token(Token.PINYIN, s, initial.toUpperCase()) : new Token(Token.UNKNOWN, s, s));
        }
        if (latin.length() > 0) tokens.add(new Token(Token.LATIN, latin.toString(), latin.toString()));
        return tokens;
    }
}
