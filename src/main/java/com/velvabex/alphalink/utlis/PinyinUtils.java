package com.velvabex.alphalink.utlis;

import android.text.TextUtils;

import java.nio.charset.Charset;

/**
 * Pinyin initials without a pinyin library. Common Chinese characters (GB2312 level 1, which is
 * ordered by pinyin) are looked up by their GBK code; other characters are kept as they are.
 */
public class PinyinUtils {

    /**
     * First GBK code of each initial; the last entry ends level 1. There are no words starting
     * with i, u or v.
     */
    private static final int[] GB_BOUNDARY = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    private static final String GB_LETTERS = "abcdefghjklmnopqrstwxyz";

    /**
     * ASCII is returned unchanged; each Chinese character becomes its lower-case pinyin initial,
     * e.g. "北京" gives "bj".
     */
    public static String getPinYin(String text) {
        StringBuilder sb = new StringBuilder();
        Charset gbk = Charset.forName("GBK");
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < 0x80) {
                sb.append(c);
                continue;
            }
            byte[] bytes = String.valueOf(c).getBytes(gbk);
            if (bytes.length == 2) {
                int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
                char letter = 0;
                for (int j = 0; j < GB_LETTERS.length(); j++) {
                    if (code >= GB_BOUNDARY[j] && code < GB_BOUNDARY[j + 1]) {
                        letter = GB_LETTERS.charAt(j);
                        break;
                    }
                }
                if (letter != 0) {
                    sb.append(letter);
                    continue;
                }
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Heading letter of a city list row: the upper-case first letter, "定位" for the locate row
     * (pinyin "0"), "热门" for the hot row (pinyin "1") and "#" for anything else.
     */
    public static String getFirstLetter(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char c = pinyin.charAt(0);
        if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z')) {
            return String.valueOf(c).toUpperCase();
        } else if (c == '0') {
            return "定位";
        } else if (c == '1') {
            return "热门";
        }
        return "#";
    }
}
