/*
 * Static string helpers for blank checks, URL encoding, HTML cleanup, full-width and half-width
 * conversion, pinyin initials, format checks and EditText input filters. The private constructor
 * blocks instances, so everything is called through the class. isNullOrBlank underlies nullToEmpty
 * and encode; containsChinese, startsWithLetter and isDigits drive filterEmailChars; and
 * limitLength attaches a MaxLengthWatcher. Several transformers return null or empty input
 * unchanged, while isEmail, containsChinese, startsWithLetter, isDigits and toPinyin need a
 * non-null argument.
 */
package cc.android.supu.util;

import android.widget.EditText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sourceforge.pinyin4j.PinyinHelper;

public class StringUtils {

    /**
     * Throwing here also stops construction through reflection, not just ordinary calls.
     */
    private StringUtils() {
        throw new AssertionError();
    }

    /**
     * The literal string "null" counts as blank too, so "  " and "null" both give true while " a "
     * gives false.
     */
    public static boolean isNullOrBlank(String s) {
        return (s == null) || (s.trim().length() == 0) || isEqual("null", s);
    }

    public static boolean isEmpty(String s) {
        return (s == null) || (s.length() == 0);
    }

    public static boolean isEqual(String s1, String s2) {

        return NullSafe.equalsSafe(s1, s2);
    }

    public static String nullToEmpty(String s) {

        return isNullOrBlank(s) ? "" : s;
    }

    /**
     * Only changes a string whose first char is a letter with a distinct uppercase form, e.g.
     * "abc" gives "Abc", while "1abc" and "Abc" come back as the same object.
     */
    public static String capitalize(String s) {
        if (!isEmpty(s)) {
            char first = s.charAt(0);
            char newFirst = Character.toUpperCase(first);
            if ((first != newFirst) && Character.isLetter(first)) {
                char[] newStr = new char[s.length()];
                newStr[0] = newFirst;
                s.getChars(1, s.length(), newStr, 1);
                return new String(newStr);
            }
        }
        return s;
    }

    public static String urlEncodeIfNeeded(String str) {
        String encodedStr = str;
        // getBytes uses the platform default charset, UTF-8 on Android, so a non-ASCII char adds
        // bytes, e.g. "中文" has 2 chars but 6 bytes and gets encoded; pure ASCII is returned
        // unencoded.
        if (!isEmpty(str)) {
            // 如果不是全ascii编码，encodeURIComponent方法会将中文全部转化为utf-8
            // java默认是UNICODE编码，需要加上utf-8这个参数
            if (str.getBytes().length != str.length()) {
                try {
                    encodedStr = URLEncoder.encode(str, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(
                            "UnsupportedEncodingException occurred. ", e);
                }
            }
        }
        return encodedStr;
    }

    public static String urlEncodeOrSelf(String rawURL, String encodedURL) {
        // encodedURL is returned only when encoding throws; an empty or all-ASCII rawURL comes
        // back itself, and a null rawURL returns null.
        String result = encodedURL;
        // 如果不是全ascii编码，encodeURIComponent方法会将中文全部转化为utf-8
        // java默认是UNICODE编码，需要加上utf-8这个参数
        if (!isEmpty(rawURL) && rawURL.getBytes().length != rawURL.length()) {
            try {
                result = URLEncoder.encode(rawURL, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // 编码失败时返回传入的 encodedURL
            }
        } else {
            result = rawURL;
        }
        return result;
    }

    public static String extractLinkText(String content) {
        String result = "";

        if (isEmpty(content)) {
            result = "";
        } else {
            // The pattern must match the whole content and has no DOTALL flag, so text holding a
            // line break falls to the else branch and comes back unchanged; e.g. "x<a
            // href='u'>Buy</a>y" yields "Buy".
            Matcher m = Pattern.compile(
                    ".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*",
                    Pattern.CASE_INSENSITIVE).matcher(content);
            if (m.matches()) {
                result = m.group(1);
            } else {
                result = content;
            }
        }
        return result;
    }

    public static String unescapeHtml(String content) {
        String result = content;
        if (!isEmpty(content)) {
            // &amp; is decoded after &lt; and &gt;, so "&amp;lt;" ends as "&lt;" rather than "<".
            result = result.replaceAll("&lt;", "<");
            result = result.replaceAll("&gt;", ">");
            result = result.replaceAll("&amp;", "&");
            result = result.replaceAll("&quot;", "\"");
        }
        return result;
    }

    public static String toHalfWidth(String fullWidth) {
        String halfWidth = fullWidth;
        if (!isEmpty(fullWidth)) {
            char c[] = fullWidth.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // 12288 is U+3000, the ideographic space; 65281 to 65374 are the full-width forms
                // of ASCII 33 to 126, shifted by 65248, e.g. 'Ａ' 65313 becomes 'A' 65.
                if (c[i] == 12288) {
                    // 全角空格
                    c[i] = (char) 32;
                } else if (c[i] >= 65281 && c[i] <= 65374) {
                    // 其他全角字符
                    c[i] = (char) (c[i] - 65248);
                } else {
                    c[i] = c[i];
                }
            }
            halfWidth = new String(c);
        }
        return halfWidth;
    }

    public static String toFullWidth(String halfWidth) {
        String fullWidth = halfWidth;
        if (!isEmpty(halfWidth)) {
            char c[] = halfWidth.toCharArray();
            for (int i = 0; i < c.length; i++) {
                // Inverse of toHalfWidth: ASCII 33 to 126 move up by 65248, e.g. '!' 33 becomes
                // 65281, and the space maps to 12288.
                if (c[i] == 32) {
                    // 转为全角空格
                    c[i] = (char) 12288;
                } else if (c[i] >= 33 && c[i] <= 126) {
                    // 其他字符转为全角
                    c[i] = (char) (c[i] + 65248);
                } else {
                    c[i] = c[i];
                }
            }
            fullWidth = new String(c);
        }
        return fullWidth;
    }

    public static boolean isEmail(String email) {
        Matcher m = Pattern
                .compile(
                        "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$")
                .matcher(email);
        return m.matches();
    }

    public static String toPinyin(String str) {
        String result = "";
        // pinyin4j returns null for non-Chinese chars, which are copied as is; a Chinese char adds
        // the first letter of its first reading, e.g. "中a" gives "za".
        for (int i = 0; i < str.length(); i++) {
            char word = str.charAt(i);
            String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(word);
            if (pinyinArray != null) {
                result += pinyinArray[0].charAt(0);
            } else {
                result += word;
            }
        }
        return result;
    }

    public static boolean containsChinese(String s) {
        // The range covers U+4E00 to U+9FA5, the common CJK ideographs; full-width punctuation
        // such as ！ lies outside it.
        Matcher m = Pattern.compile("[\u4e00-\u9fa5]").matcher(s);
        return m.find();

    }

    public static boolean startsWithLetter(String s) {
        // Only ASCII letters count, and an empty string throws StringIndexOutOfBoundsException.
        char c = s.charAt(0);
        return ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'));
    }

    public static boolean isDigits(String s) {
        // The * quantifier lets the empty string match, so "" counts as digits.
        Matcher m = Pattern.compile("[0-9]*").matcher(s);
        return m.matches();
    }

    /**
     * 去除字符串中的所有空格包括中间的、前后的 换行 制表
     * 
     * @param str
     * @return
     */
    public static String removeWhitespace(String str) {
        String dest = "";
        if (str != null) {
            // \s* already matches runs of spaces, tabs and line breaks; null input gives "" rather
            // than null.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }

    /**
     * 限制输入长度
     * 
     * @param et
     * @param max
     */
    public static void limitLength(EditText et, int max) {
        // Each call adds another watcher, so calling twice on one field stacks two of them.
        et.addTextChangedListener(new MaxLengthWatcher(max, et));
    }

    /**
     * 添加监听
     * 
     * @param mEditText
     */
    public static void addWatcher(EditText mEditText) {
        mEditText.addTextChangedListener(new SpaceStripWatcher());
    }

    /**
     * 添加email输入的监听
     * 
     * @param mUserEmailEditText
     */
    public static void addEmailWatcher(EditText mUserEmailEditText) {

        mUserEmailEditText.addTextChangedListener(new TextSanitizeWatcher(
                mUserEmailEditText));
    }

    /**
     * 过滤特殊字符，只包括，汉子、字母、数字、中文分开、@._
     * 
     * @param str
     * @return
     */
    static String filterEmailChars(String str) {
        // Net effect: chars in U+4E00 to U+9FA5, ASCII letters, digits, @, . and _ stay and
        // everything else is removed, e.g. "a b#中@" gives "ab中@". replace drops every copy of the
        // char, and i-- makes the loop recheck the char that shifted into position i.
        for (int i = 0; i < str.length(); i++) {
            if (containsChinese(String.valueOf(str.charAt(i)))) {
                // 如果包含中文
                if ("！？，".contains(String.valueOf(str.charAt(i)))) {
                    // 如果包含特殊字符，替换替换成功空
                    str = str.replace(String.valueOf(str.charAt(i)), "");
                    i--;
                }
            } else {
                // 如果不包含中文
                if (startsWithLetter(String.valueOf(str.charAt(i)))
                        || isDigits(String.valueOf(str.charAt(i)))
                        || str.charAt(i) == '@' || str.charAt(i) == '.'
                        || str.charAt(i) == '_') {
                    // 如果包含字母或者数字或者@._，不作处理
                } else {
                    // 否则替换成空
                    str = str.replace(String.valueOf(str.charAt(i)), "");
                    i--;
                }
            }
        }
        return str;
    }

    /**
     * UTF-8编码
     */
    public static String encode(String str) {
        try {
            // nullToEmpty turns null, blank text and "null" into "", so those encode to ""; if
            // UTF-8 were unsupported the raw str comes back.
            return URLEncoder.encode(nullToEmpty(str), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }

    /**
     * 邀请码须为六位
     */
    public static boolean isInvalidInviteCode(String code) {
        // True means invalid: null or any length other than 6, e.g. "12345" gives true and
        // "123456" false; the characters themselves are not checked.
        return code == null || code.length() != 6;
    }

}
