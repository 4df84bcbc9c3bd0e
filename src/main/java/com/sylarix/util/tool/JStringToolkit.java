/*
 * Static string helpers. They cover backslash escaping and escape-aware splitting,
 * percent-encoding, trailing-whitespace trimming, digit grouping and half-up rounding done
 * directly on number text, and parsing date text into six fields. They also include binary search
 * over sorted "code:name" arrays, two wildcard matchers, %0–%9 templating, and split, join and
 * quoting helpers. The only shared field is the logger. Several helpers build on others: the
 * likeOneOf overloads go through splitString and like, valuesToCodeName through divideValueFilter
 * and strToCodeName, both codeLocate forms through the compareTwoCharAry pair, and format1 to
 * format3 and stringConnect through format.
 */
package com.sylarix.util.tool;

import com.sylarix.log.LogHelper;

import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.lang.StringUtils;

/**
 * 自定义的String处理.<br>
 * @see org.apache.commons.lang.StringUtils
 */
public class JStringToolkit{
    /**
     * Used only by toUTF8String, to record an encoding failure.
     */
    private static LogHelper log = new LogHelper(JStringToolkit.class);
    
    /**
     * 处理json字符串中的特殊字符串.<br>	
     * @param jsonString
     * @return
     */
    public static String filterJsonString(String jsonString){
    	// A null or empty input yields "", never null. Each replacement inserts only a backslash,
    	// which no later step targets, so no character is escaped twice: {a:1} becomes \{a\:1\}.
    	String url = "";
    	if(!StringUtils.isEmpty(jsonString)){
    		url = StringUtils.replace(jsonString, ",", "\\,");
    		url = StringUtils.replace(url, "：", "\\：");
    		url = StringUtils.replace(url, "，", "\\，");
    		url = StringUtils.replace(url, "{", "\\{");
    		url = StringUtils.replace(url, "}", "\\}");
    		url = StringUtils.replace(url, "'", "\\'");
    		url = StringUtils.replace(url, ":", "\\:");
    		url = url.replaceAll("[\\r|\\n]", "");
    	}
    	return url;
    }
    /**
     * 将Unicode对应的String转换为UTF8编码的String
     * @param s String
     * @return String
     */
    public static String toUTF8String(String s) {
        // Characters 0 to 255 are copied as they are. Any other character is written as its UTF-8
        // bytes, each byte as '%' plus an upper-case hex pair, so a three-byte character becomes
        // three %XX groups.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c >= 0 && c <= 255) {
                sb.append(c);
            }
            else {
                byte[] b;
                try {
                    b = Character.toString(c).getBytes("utf-8");
                }
                catch (Exception ex) {
                	// On failure the exception is logged and the empty array makes that character
                	// vanish instead of stopping the conversion.
                	log.info(ex);
                    b = new byte[0];
                }
                for (int j = 0; j < b.length; j++) {
                    // Java bytes are signed. Adding 256 maps -128..-1 onto 128..255, so a byte of
                    // -28 becomes 228 and is written as %E4.
                    int k = b[j];
                    if (k < 0)
                        k += 256;
                    sb.append("%" + Integer.toHexString(k).toUpperCase());
                }
            }
        }
        return sb.toString();
    }
    
    /**
     * 将数组作为特殊字符连接的字符串.<br>
     * @param strs 数组字符串.
     * @param sLink 链接字符.
     * @return
     */
    public static String linkToString(String[] strs ,String sLink)
    {
        // Needs at least one element, because the first is read unconditionally and an empty array
        // throws. {"a","b","c"} with "-" gives "a-b-c".
        String result = strs[0] ;
        for (int i = 1; i < strs.length; i++)
        {
            result = result + sLink + strs[i] ;
        }
        return result ;
    }
    
    
    /**
     * divide string value by deli into substring.
     * 
     * @param value
     *            String
     * @param deli
     *            char
     * @return String[]
     */
    public static String[] divideValue(String value, char deli) {
        // Null stays null. A backslash is copied together with the character after it, so an
        // escaped delimiter does not split and the backslash stays in the piece: "a\,b,c" on ','
        // gives ["a\,b", "c"].
        if (value == null) {
            return null;
        }
        Vector list = new Vector();
        char[] chars = value.toCharArray();
        int len = chars.length;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (chars[i] != deli) {
                buffer.append(chars[i]);
                if (chars[i] == '\\' && i < (len - 1)) {
                    buffer.append(chars[++i]);
                }
            } else {
                list.addElement(buffer.toString());
                buffer.setLength(0);
            }
        }
        // The piece after the last delimiter is always added, so n delimiters give n+1 pieces: ""
        // gives [""] and "a," gives ["a", ""].
        list.addElement(buffer.toString());
        return vecToStrAry(list);
    }

    /**
     * just for divideValue.
     * 
     * @param list
     *            Vector
     * @return String[]
     */
    private static String[] vecToStrAry(Vector list) {
        // Copies in enumeration order; every element must be a String or the cast fails.
        String[] lret = new String[list.size()];
        int i = 0;
        for (Enumeration enumeration = list.elements(); enumeration.hasMoreElements();) {
            lret[i++] = (String) enumeration.nextElement();
        }
        return lret;

    }

    /**
     * divide string value by deli into substring. if deli in string value is
     * proceded by '\',then it is taken as content. a '\' before any other
     * character is kept in the substring.
     * 
     * @param value
     *            String
     * @param deli
     *            char
     * @return String[]
     */
    public static String[] divideValueFilter(String value, char deli) {
        // Unlike divideValue, a backslash before the delimiter is dropped and the delimiter is
        // kept as content, while a backslash before anything else is kept: "a\,b\x,c" on ',' gives
        // ["a,b\x", "c"].
        if (value == null) {
            return null;
        }
        Vector list = new Vector();
        char[] chars = value.toCharArray();
        int len = chars.length;
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < len; i++) {
            if (chars[i] != deli) {
                // In both cases the index steps past the backslash, so the following character is
                // appended below and is never taken as a delimiter.
                if (chars[i] == '\\' && i < (len - 1)) {
                    if (chars[i + 1] != deli)
                        buffer.append('\\');
                    ++i;
                }
                buffer.append(chars[i]);
            } else {
                list.addElement(buffer.toString());
                buffer.setLength(0);
            }
        }
        list.addElement(buffer.toString());
        return vecToStrAry(list);
    }

    /**
     * 去掉整个字符串中的某个字符
     * 
     * @param value
     *            原始字符串
     * @param deli
     *            需要去掉的字符
     * @return 修改后的字符串
     * 
     */
    public static String filterChar(String value, char deli) {
        // Removes each deli not directly after a backslash, and the backslash stays: "a,b\,c" on
        // ',' gives "ab\,c".
        if (value == null || value.length() < 1) {
            return value;
        }
        char[] chars = value.toCharArray();
        int len = chars.length;
        StringBuffer buf = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            // The i <= 0 test lets a leading deli be dropped without reading chars[-1].
            if ((chars[i] == deli) && (i <= 0 || chars[i - 1] != '\\')) {
            } else {
                buf.append(chars[i]);
            }
        }
        return buf.toString();

    }

    /**
     * 将对象转换为字符串，字符串去掉尾部的空白字符，日期按JDateToolkit的格式转换
     * 
     * @param value
     *            Object 原始Obj
     * @return String 转换后的字符串
     * 
     */
    public static String objectToString(Object value) {
        // Strings lose trailing characters at or below the space code, such as tabs and line
        // breaks. Dates go to JDateToolkit.dateToString, and anything else uses toString.
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            String s = (String) value;
            int e = s.length() - 1;
            int k = e;
            // k stops at 0, so the first character is never removed: "   " becomes " ". For ""
            // both e and k are -1, and the string comes back as it is.
            while (k > 0 && s.charAt(k) <= ' ')
                --k;
            if (e != k)
                return s.substring(0, k + 1);
            else
                return s;
        } else if (value instanceof Date) {
            return JDateToolkit.dateToString((Date)value);
        } else {
            return value.toString();
        }
    }

    /**
     * 在字符串中的特定字符前加'\'字符
     * 
     * @param s
     *            原始字符串
     * @param deli
     *            需要加'\'的字符
     * @return 修改后的字符串
     * 
     */
    public static String addESC(String s, char deli) {
        // A backslash goes before every deli, even one already escaped: "a,b" on ',' gives "a\,b",
        // which divideValueFilter splits back into the single piece "a,b".
        if (s == null || s.length() < 1) {
            return s;
        }
        char[] chars = s.toCharArray();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == deli)
                buf.append('\\');
            buf.append(chars[i]);
        }
        return buf.toString();
    }

    /**
     * 字符串按风格分割
     * <P>
     * 格式化字符的样子如：1,234,567.89
     * </P>
     * 
     * @param s
     *            原始字符串
     * @param seg
     *            每次段的长度
     * @param connectioin
     *            段之间的连接符
     * @return 格式化的字符串
     * 
     */
    public static String format(String s, int seg, char connectioin) {
        // Groups the characters before the last '.' into runs of seg, counted from the right,
        // leaving a leading sign and the fraction alone. Trace "-1234567.89", seg 3, ',': start is
        // 1 and the point is at 8. k steps 8→5→2, prepending ",567" and then ",234" before ".89".
        // The head "1" and the sign are added last, giving "-1,234,567.89".
        char[] chars;
        String temp;
        // Text no longer than one segment, counting or not counting the sign, needs no separator.
        if (s == null || s.length() <= seg) {
            return s;
        }
        chars = s.toCharArray();
        int e = chars.length;
        int start = (chars[0] == '+' || chars[0] == '-') ? 1 : 0;
        if ((start + seg) >= e)
            return s;
        int k;
        for (k = e - 1; k >= start && chars[k] != '.'; --k)
            ;
        if (k >= start && k - start <= seg)
            return s;
        // With no point, k was left at start-1, so the whole text after the sign is the integer
        // part and there is no fraction: "123456" with seg 3 gives "123,456".
        if (k <= start) {
            k = e;
            temp = "";
        } else {
            temp = s.substring(k);
        }
        // The loop stops once k reaches or passes start. The head left over, one to seg characters
        // long, is start..k+seg.
        while ((k -= seg) > start) {
            temp = connectioin + new String(chars, k, seg) + temp;
        }
        temp = s.substring(start, k + seg) + temp;
        if (start > 0) {
            temp = chars[0] + temp;
        }
        return temp;
    }

    /**
     * Adds one in place to the decimal digits chars[start..end], carrying leftwards: each '9'
     * becomes '0' until a lower digit is raised, which returns false. It returns true only on a
     * carry out of start, so "99" becomes "00". An empty range (start > end) also returns true and
     * passes the carry on. An end beyond the array changes nothing and returns false.
     */
    private static boolean upCharAry(char[] chars, int start, int end) {
        if (end > chars.length - 1)
            return false;
        for (int k = end; k >= start; --k) {
            if (++chars[k] > '9') {
                chars[k] = '0';
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Rounds number text half-up to digit decimals without converting it, so any count of digits
     * works. Trace "12.345" with 2: the point is at 2 and the first dropped digit, '5', is at 5,
     * so the kept '4' becomes '5' and "12.35" is returned. A negative digit counts as 0.
     */
    public static String keepRound(String value, int digit, boolean fill) {
        String s = value;
        if (s == null || s.length() < 1)
            return s;
        if (digit < 0)
            digit = 0;
        char[] chars = value.toCharArray();
        boolean up = false;
        int e = chars.length;
        int k = e - 1;
        while (k >= 0 && chars[k] != '.') {
            --k;
        }
        // No point, or no more decimals than asked, means nothing to round. With fill, zeros are
        // appended, plus a point if there is none: "1.5" with 3 gives "1.500", and "12" with 2
        // gives "12.00".
        if (k < 0 || e <= (k + digit + 1)) {
            if (fill) {
                e = k;
                if (k < 0 && digit > 0) {
                    s += ".";
                    e = chars.length - 1;
                }
                // chars.length - e - 1 is the number of decimals already present (zero when the
                // point was just added), so only the missing places are padded.
                for (k = digit - (chars.length - e - 1); k > 0; --k) {
                    s += "0";
                }
            }
            return s;
        }
        e = k + digit + 1; // 第一位被舍去的数字的位置
        // A first dropped digit below '5' simply cuts the text there.
        if (chars[e] < '5') {
            return new String(chars, 0, e);
        }
        int point = k;
        k = 0;
        // The kept fraction is raised first; the carry reaches the integer part only if the
        // fraction rolls over entirely, and it skips a leading sign. Trace "-9.95" with 1: '9'→'0'
        // carries, the integer '9'→'0' carries too, so up is set and "0.0" becomes "-10.0".
        if (upCharAry(chars, (point + 1), (e - 1))) {
            if (chars[k] == '+' || chars[k] == '-')
                k = 1;
            up = upCharAry(chars, k, (point - 1));
        }
        // Takes the characters after any sign up to the first dropped digit. The sign is put back
        // last so the added 1 lands after it.
        s = new String(chars, k, e - k);
        if (up)
            s = "1" + s;
        if (k > 0) {
            s = chars[0] + s;
        }
        return s;
    }

    /**
     * 将字符串按格式转化为国际日期. 支持“2003-07-11” "2003-02-28 12:30:30" 格式
     * 
     * @param s
     *            字符串
     * @return 若指定格式正确返回时间，否则抛异常
     *         ，若s为null或字符串长度为0则返回null
     * 
     */
    public static Date stringToDate(String s) {
        // Null or empty text gives null, and bad text throws, both from stringToDateAry.
        // GregorianCalendar counts months from 0, hence the minus one; the default time zone
        // applies.
        int[] idates = stringToDateAry(s);
        if (idates == null)
            return null;
        return new GregorianCalendar(idates[0], idates[1] - 1, idates[2],
                idates[3], idates[4], idates[5]).getTime();
    }

    /**
     * 将字符串按格式转化为对于整型数组。(依次为年月日时分秒，共6个元素，无对应项时取默认值1900，1，1，0，0，0)
     * 支持“2003-07-11”、"2003-02-28 12:30:30" 格式
     * 
     * @param s
     *            字符串
     * @return 若指定格式正确返回整型数组，否则抛异常
     *         ，若s为null或字符串长度为0则返回null
     * 
     */
    public static int[] stringToDateAry(String s) {
        // Reads up to six numbers from the trimmed text. Each number must end at the text's end or
        // at the separator allowed for its position: '-' after year and month, spaces after the
        // day, ':' after hour and minute. Fields not present keep the defaults in idates. Any
        // other character, a misplaced separator, an out-of-range value or a seventh field throws
        // RuntimeException.
        if (s == null || s.length() < 1) {
            return null;
        }
        char[] chars = s.trim().toCharArray();
        int len = chars.length;
        String ERRFORMAT = "日期格式错误: " + s;
        if (len < 4) {
            throw new RuntimeException(ERRFORMAT);
        }
        int[] idates = { 1900, 1, 1, 0, 0, 0 };
        int pos = 0;
        int count = 0;
        int value = 0;
        char c = '0';
        while (pos < len) {
            // count is the index of the field about to be read.
            if (count > 5) {
                throw new RuntimeException(ERRFORMAT);
            }
            value = 0;
            boolean legal = false;
            while (pos < len) {
                c = chars[pos];
                if (c >= '0' && c <= '9') {
                    // Digits accumulate left to right, so "07" reads as 7.
                    value = (value * 10) + (c - '0');
                    legal = true;
                    pos++;
                } else if (c == '-' || c == ' ' || c == ':') {
                    // Here the separator alone decides legality, so "2003:07" throws at the ':'.
                    legal = (c == '-' && count < 2) || (c == ' ' && count == 2)
                            || (c == ':' && count > 2);
                    break;
                } else {
                    throw new RuntimeException(ERRFORMAT);
                }
            }
            if (legal) {
                if (count == 0) {
                    // Ranges: year 1900–2099, month 1–12, day from 1 to the month's last day
                    // computed from the year and month already stored, hour 0–23, minute and
                    // second 0–59.
                    legal = value > 1899 && value < 2100;
                } else if (count == 1) {
                    legal = value > 0 && value < 13;
                } else if (count == 2) {
                    legal = value > 0
                            && value <= JDateToolkit.maxDayOfMonth(idates[0],
                                    idates[1]);
                } else if (count == 3) {
                    legal = value < 24;
                } else {
                    legal = value < 60;
                }
            }
            if (!legal) {
                throw new RuntimeException(ERRFORMAT);
            }
            idates[count++] = value;

            // After the day, any run of spaces is skipped; after other fields exactly one
            // separator is stepped over. "2003-02-28 12:30:30" fills all six slots with 2003, 2,
            // 28, 12, 30, 30.
            if (count == 3) {
                while (pos < len && chars[pos] == ' ')
                    pos++;
            } else {
                pos++;
            }
        }

        return idates;
    }

    /**
     * 从字符串中删除转义字符
     * 
     * @param tempString
     *            原始字符串
     * @param expireFielid
     *            被转义的字符
     * @return 删除转义字符的字符串
     * 
     */
    public static String filterESCChar(String tempString, char expireFielid) {
        // Drops each unescaped expireFielid and each backslash, keeping the character after a
        // backslash even when it is expireFielid: "a\,b,c" with ',' gives "a,bc". A final lone
        // backslash is dropped.
        if (tempString == null || tempString.length() < 1) {
            return tempString;
        }
        char[] chars = tempString.toCharArray();
        int len = chars.length;
        StringBuffer buf = new StringBuffer(len);
        for (int i = 0; i < len; i++) {
            if (chars[i] != expireFielid) {
                if (chars[i] == '\\' && (++i >= len))
                    break;
                buf.append(chars[i]);
            }
        }
        return buf.toString();
    }

    /**
     * 将两个非空的SQL表达式用opration连接起来，若有任一为空，则返回另一个表达式，若都不空返回("s1" + " opration " +
     * "s2")
     * 
     * @param s1
     *            字符串
     * @param s2
     *            字符串
     * @param opration
     *            字符串
     * @return 若s1和s2都空，返回s2
     * 
     */
    public static String linkSQLString(String s1, String s2, String opration) {
        // A string counts as present only if non-null and non-empty. ("a=1", "b=2", "AND") gives
        // "a=1 AND b=2". If only one is present it comes back alone; if neither is, s2 comes back
        // as given.
        boolean isS1Info = s1 != null && s1.length() > 0;
        boolean isS2Info = s2 != null && s2.length() > 0;
        if (isS1Info && isS2Info) {
            String returnStr = s1 + " " + opration + " " + s2;
            return returnStr;
        } else {
            if (isS1Info)
                return s1;
            else
                return s2;
        }

    }

    /**
     * 分析文本属性值,返回Object[]{codes,names}，其中codes为Object[]，names为String[]。
     * 
     * @param values
     *            String 代码属性值(";"分格多项，“:”分割代码名称对)
     * @return Object[]
     */
    public static Object[] valuesToCodeName(Object values) {
        // Builds parallel arrays in which codes[i] and labels[i] come from the same item. Null, an
        // empty String or an empty Vector give null. "1:Male;2:Female" gives {{"1","2"},
        // {"Male","Female"}}.
        Object[] ret = null;
        if (values == null) {
            return null;
        }
        if (values instanceof String) {
            String str = (String) values;
            if (str.length() < 1) {
                return null;
            }
        }
        int size, i;
        Object[] codes;
        String[] labels;
        char defliChar;
        String prValue;
        String[] tempAry;
        if (values instanceof Vector) {
            size = ((Vector) values).size();
            if (size < 1)
                return null;
            codes = new Object[size];
            labels = new String[size];
            Enumeration enumeration = ((Vector) values).elements();
            values = enumeration.nextElement(); // first
            i = 0;
            // The first element decides the Vector layout. If it is an array, every element is
            // read as an Object[] holding the code in slot 0 and the label in slot 1. Otherwise
            // each element's text is split into code and label.
            if (values.getClass().isArray()) {
                Object[] objAry = (Object[]) values;
                codes[0] = objAry[0];
                labels[i++] = objAry[1].toString();
                while (enumeration.hasMoreElements()) {
                    objAry = (Object[]) enumeration.nextElement();
                    codes[i] = objAry[0];
                    labels[i++] = objAry[1].toString();
                }
            } else {
                prValue = values.toString();
                // Only the first element may use ',' (chosen if it contains a comma); later
                // elements are always split at ':'.
                defliChar = (prValue.indexOf(',') > -1) ? ',' : ':';
                tempAry = strToCodeName(values.toString(), defliChar);
                codes[0] = tempAry[0];
                labels[i++] = tempAry[1];
                while (enumeration.hasMoreElements()) {
                    tempAry = strToCodeName(enumeration.nextElement()
                            .toString(), ':');
                    codes[i] = tempAry[0];
                    labels[i++] = tempAry[1];
                }
            }
        } else {
            String splitValue[];
            if (values instanceof String) {
                // A String is split at ';' by divideValueFilter, so "\;" stays inside an item as
                // ';'. A String[] is used as given, and any other object becomes one item from its
                // toString.
                splitValue = divideValueFilter((String) values, ';');
            } else if (values instanceof String[]) {
                splitValue = (String[]) values;
            } else {
                splitValue = new String[1];
                splitValue[0] = values.toString();
            }
            size = splitValue.length;
            codes = new Object[size];
            labels = new String[size];
            // The separator is picked once from the first item, ',' if it holds a comma and ':'
            // otherwise, and applied to every item.
            defliChar = (splitValue[0].indexOf(',') > -1) ? ',' : ':';
            for (i = 0; i < size; ++i) {
                tempAry = strToCodeName(splitValue[i], defliChar);
                codes[i] = tempAry[0];
                labels[i] = tempAry[1];
            }
        }
        ret = new Object[2];
        ret[0] = codes;
        ret[1] = labels;
        return ret;
    }

    /**
     * 来检查是否包含某些模式,模式中"*"代表任意个字符，"?"代表一个字符, full 说明comparb是否需要全部吻合
     * 
     * @param compara
     *            模式
     * @param comparb
     *            待检查的字符串
     * @param full
     *            是否需要全部吻合
     * @return 是否通过检查
     */
    public static boolean isStringLike(String compara, String comparb,
    		boolean full) {
        // Matches pattern compara against comparb: '*' stands for any run and '?' for exactly one
        // character. A '*' or '?' inside comparb is never taken by a literal pattern character or
        // by a '?'. With full false, using up the whole pattern is enough even if comparb has
        // characters left. Two empty inputs give false.
        int iLen = compara != null ? compara.length() : 0;
        int iIn = comparb != null ? comparb.length() : 0;
        if (iLen < 1 && iIn < 1) {
            return false;
        }
        char[] mChars = compara.toCharArray();
        char[] sChars = comparb.toCharArray();
        int iM = 0;
        int iS = 0;
        while (iM < iLen && iS < iIn) {
            if (mChars[iM] != '*' && mChars[iM] != '?') {
                // 普通字符必须一一对应，且待检查的字符不能是通配符
                if (mChars[iM] == sChars[iS] && sChars[iS] != '?'
                        && sChars[iS] != '*') {
                    iM++;
                    iS++;
                    continue;
                }
                return false;
            }
            // stars为连续通配符中"*"的个数，count为"?"的个数
            int stars = 0;
            int count = 0;
            // Collects the whole wildcard run at iM, counting '?' in count and '*' in stars. The
            // '?'s then consume that many subject characters at once; none may be a wildcard, and
            // running past the end fails.
            while (true) {
                if (iM < iLen) {
                    if (mChars[iM] == '?') {
                        count++;
                        iM++;
                        continue;
                    }
                    if (mChars[iM] == '*') {
                        stars++;
                        iM++;
                        continue;
                    }
                }
                // "?"所对应的字符不能是通配符
                int ti = iS;
                iS += count;
                if (iS > iIn)
                    return false;
                for (; ti < iS && ti < iIn; ti++) {
                    if (sChars[ti] == '*' || sChars[ti] == '?') {
                        return false;
                    }
                }
                // With a '*' in the run, [iM, ti) is the literal segment that must appear later in
                // the subject.
                if (stars > 0) {
                    // 找出"*"之后到下一个通配符之前的字符段[iM, ti)
                    for (ti = iM; ti < iLen && mChars[ti] != '*'
                            && mChars[ti] != '?'; ti++)
                        ;
                    // The run ends the pattern, so the rest of the subject is taken here and the
                    // match succeeds unless a '?' is left in it.
                    if (ti == iM) {
                        // *在表达式最后
                        for (; iS < iIn; iS++) {
                            if (sChars[iS] == '?' && sChars[iS] != '*') {
                                return false;
                            }
                        }
                        return iS >= iIn;
                    }
                    // In full mode a segment that ends the pattern must sit at the end of the
                    // subject, so count = iIn - (ti - iM) is its required start. For "a*c" against
                    // "abbc", count = 3, which is not before iS = 1, so iS jumps to 3 and the
                    // outer loop compares the 'c'.
                    if (ti >= iLen && full) {
                        // 表达式以该字符段结尾，需与待检查字符串的结尾对齐
                        count = iIn - ti + iM;
                        if (count < iS) {
                            return false;
                        }
                        iS = count;
                        break;
                    }
                    // Otherwise the segment is searched for: find the next subject character equal
                    // to its first character, compare the rest, and on a mismatch advance one
                    // position and retry. A full match moves iM past the segment and iS past the
                    // text it matched; the first such place is kept.
                    char fst = mChars[iM];
                    // 在剩下的字符中查找与该字符段相符的位置
                    while (iM < ti) {
                        while (iS < iIn && sChars[iS] != fst)
                            iS++;
                        if (iS >= iIn) {
                            return false;
                        }
                        int istart = iM + 1;
                        int j = iS + 1;
                        for (; istart < ti && j < iIn; istart++, j++) {
                            if (mChars[istart] != sChars[j]) {
                                iS++;
                                break;
                            }
                        }
                        if (istart >= ti) {
                            iM = ti;
                            iS = j;
                        } else if (j >= iIn) {
                            return false;
                        }
                    }
                }
                break;
            }
        }
        // Pattern left after the subject runs out matches only if it is all '*'.
        while (iM < iLen && mChars[iM] == '*')
            iM++;
        if (iM < iLen) {
            return false;
        }
        // With full false, "a*c" against "abcx" gives true, because the pattern is used up while
        // "x" remains.
        return full ? iS >= iIn : true;
    }

    /**
     * A BigDecimal is rounded half-up directly. Other Numbers pass through new BigDecimal(double),
     * which keeps the double's exact binary value, so rounding works on that value and not on its
     * decimal text. Any other non-null value is rounded as text without padding; null gives null.
     */
    public static String keepRound(Object value, int digit) {
        if (value instanceof java.math.BigDecimal)
            return ((java.math.BigDecimal) value).setScale(digit,
                    java.math.BigDecimal.ROUND_HALF_UP).toString();
        if (value instanceof Number)
            return new java.math.BigDecimal(((Number) value).doubleValue())
                    .setScale(digit, java.math.BigDecimal.ROUND_HALF_UP)
                    .toString();
        if (value != null)
            return keepRound(value.toString(), digit, false);
        return null;
    }

    /**
     * Splits at the first defliChar only: "a:b:c" gives code "a" and name "b:c". Without the
     * separator the whole value is both code and name.
     */
    private static String[] strToCodeName(String value, char defliChar) {
        int i = value.indexOf(defliChar);
        String[] codename = { null, null };
        if (i >= 0) {
            codename[0] = value.substring(0, i);
            codename[1] = value.substring(i + 1);
        } else {
            codename[1] = value;
            codename[0] = value;
        }
        return codename;
    }

    /**
     * 在arys中位置指定范围[start,end]二分查找代码为target的字符串(代码与名称以':'分隔)
     * 
     * @param arys
     *            String[] 被取值数组
     * @param target
     *            char[] 要查找的字符串
     * @param istart
     *            int 计算开始位置
     * @param iend
     *            int 计算结束位置
     * @return 返回int[0]arys中的数组位置，int[1]为0表示找到，为-1表示未找到(此时int[0]为插入位置)
     */
    public static int[] codeLocate(String[] arys, char[] target, int istart,
            int iend) {
        // Recursive binary search over arys[istart..iend], which must be sorted by code (the text
        // before ':') in compareTwoCharAry order, with istart <= iend inside the array. A miss
        // returns the insertion index. Trace {"A:x","C:y","E:z"} for "D": the middle "C" is
        // smaller, so the search moves to index 2, where "E" is larger and the range ends, giving
        // {2, -1}.
        int im = (istart + iend) >> 1;
        int irt = compareTwoCharAry(arys[im].toCharArray(), target, ':');
        if (irt == 0)
            return new int[] { im, 0 };
        if (irt < 0)
            return im < iend ? codeLocate(arys, target, im + 1, iend)
                    : new int[] { im + 1, -1 };
        else
            return im > istart ? codeLocate(arys, target, istart, im - 1)
                    : new int[] { im, -1 };
    }

    /**
     * 在整个ssource中查找目标字符串
     * 
     * @param ssource
     *            String[] 被取值数组
     * @param ssub
     *            String 要查找的字符串
     * @return 返回int[0]数组位置，int[1]为0表示找到，为-1表示未找到；ssource为空时返回{0,0}
     */
    public static int[] codeLocate(String[] ssource, String ssub) {
        // ssub must be non-null. Only codes are compared, so "D" and "D:x" locate the same entry.
        int end = ssource == null ? -1 : ssource.length - 1;
        return end < 0 ? new int[] { 0, 0 } : codeLocate(ssource, ssub
                .toCharArray(), 0, end);
    }

    /**
     * 在arys中位置指定范围[start,end]查找含字符target的字符串，字符忽略大小写
     * 
     * @param arys
     *            String[] 被取值数组
     * @param target
     *            char[] 要查找的字符串
     * @param istart
     *            int 计算开始位置
     * @param iend
     *            int 计算结束位置
     * @return 返回int[0]arys中的数组位置，int[1]为0表示找到，为-1表示未找到(此时int[0]为插入位置)
     */
    public static int[] codeLocateIngorCase(String[] arys, char[] target,
            int istart, int iend) {
        // Same search as codeLocate, but ASCII letters are folded to upper case, so arys must be
        // sorted in that folded order.
        int im = (istart + iend) >> 1;
        int irt = compareTwoCharAryIgnorCase(arys[im].toCharArray(), target,
                ':');
        if (irt == 0)
            return new int[] { im, 0 };
        if (irt < 0)
            return im < iend ? codeLocateIngorCase(arys, target, im + 1, iend)
                    : new int[] { im + 1, -1 };
        else
            return im > istart ? codeLocateIngorCase(arys, target, istart,
                    im - 1) : new int[] { im, -1 };
    }

    /**
     * 在整个arys中查找目标字符串，字符忽略大小写
     * 
     * @param arys
     *            String[] 被取值数组
     * @param ssub
     *            String 要查找的字符串
     * @return 返回int[0]数组位置，int[1]为0表示找到，为-1表示未找到；arys为空时返回{0,0}
     */
    public static int[] codeLocateIngorCase(String[] arys, String ssub) {
        int end = arys == null ? -1 : arys.length - 1;
        return end < 0 ? new int[] { 0, 0 } : codeLocateIngorCase(arys, ssub
                .toCharArray(), 0, end);
    }

    /**
     * Compares two codes, each ending at the first deli or at the array's end. The first differing
     * pair returns the difference of the two chars. If both codes end together the result is 0; if
     * chars1 ends first it is -1, otherwise 1. So "AB:x" against "AB" gives 0, and "A" against
     * "AB" gives -1.
     */
    public static int compareTwoCharAry(char[] chars1, char[] chars2,
            char deli) {
        char ret1 = deli, ret2 = deli;
        int i = 0, len1 = chars1.length, len2 = chars2.length;
        int minleng = len2 < len1 ? len2 : len1;
        for (; i < minleng; ++i) {
            ret1 = chars1[i];
            ret2 = chars2[i];
            if (ret1 == deli || ret2 == deli) {
                break;
            } else if (ret1 != ret2) {
                return ret1 - ret2;
            }
        }
        // A side that already hit deli or ran out of characters is marked ended (deli). The other
        // side's next character shows whether that side goes on.
        ret1 = ret1 != deli && i < len1 ? chars1[i] : deli;
        ret2 = ret2 != deli && i < len2 ? chars2[i] : deli;
        return ret1 == deli && ret2 == deli ? 0 : (ret1 == deli
                && ret1 != ret2 ? -1 : 1);
    }

    public static int compareTwoCharAryIgnorCase(char[] chars1, char[] chars2,
            char deli) {
        char ret1 = deli, ret2 = deli;
        int i = 0, len1 = chars1.length, len2 = chars2.length;
        int minleng = len2 < len1 ? len2 : len1;
        for (; i < minleng; ++i) {
            ret1 = chars1[i];
            ret2 = chars2[i];
            if (ret1 == deli || ret2 == deli) {
                break;
            } else {
                // Only ASCII a–z fold, by subtracting 32; other letters compare as they are. The
                // tail test below checks only for deli, so case does not matter there.
                ret1 = 'a' <= ret1 && ret1 <= 'z' ? (char) (ret1 - 32) : ret1;
                ret2 = 'a' <= ret2 && ret2 <= 'z' ? (char) (ret2 - 32) : ret2;
                if (ret1 != ret2)
                    return ret1 - ret2;
            }
        }
        ret1 = ret1 != deli && i < len1 ? chars1[i] : deli;
        ret2 = ret2 != deli && i < len2 ? chars2[i] : deli;
        return ret1 == deli && ret2 == deli ? 0 : (ret1 == deli
                && ret1 != ret2 ? -1 : 1);
    }

    /***************************************************************************
     * * 传入的模板字符串和参数进行组合输出，就像C语言，使用%0~%9的数字来替代参数 例如 format("错误代码:%0",
     * new Object[]{new Integer(300)})
     * 
     * @param fmt
     *            模板字符串
     * @param parm
     *            参数
     * @return 字符串
     **************************************************************************/

    public final static String format(String fmt, Object[] parm) {
        // Each %0 to %9 is replaced by that parameter's toString; an index beyond parm or a null
        // parameter adds nothing. "%%" gives one '%'. Only one digit is read, so "%12" is
        // parameter 1 followed by "2". "Code:%0 (%1%%)" with {300, 5} gives "Code:300 (5%)".
        String result = new String();
        int len = fmt.length();
        int i = 0;
        while (i < len) {
            int pos = fmt.indexOf('%', i);
            // pos < i means no '%' is left, since indexOf returned -1. A '%' in the last position
            // has nothing after it, so the rest is copied as is.
            if ((pos < i) || (pos >= (len - 1))) {
                result = result + fmt.substring(i);
                break;
            }
            result = result + fmt.substring(i, pos);
            char ch = fmt.charAt(pos + 1);
            if ((ch >= '0') && (ch <= '9')) {
                int index = (int) (ch - '0');
                if ((index < parm.length) && (parm[index] != null))
                    result = result + parm[index].toString();
                i = pos + 2;
            } else if (ch == '%') {
                result = result + '%';
                i = pos + 2;
            } else {
                result = result + '%';
                // A '%' before any other character is kept, and stepping by one leaves that
                // character for normal handling.
                i = pos + 1;
            }
        }
        return result;
    }

    /***************************************************************************
     * * 传入的模板字符串和一个参数进行组合输出，参数以%0表示
     * 
     * @param fmt
     *            模板字符串
     * @param parm0
     *            参数
     * @return 字符串
     **************************************************************************/

    public final static String format1(String fmt, Object parm0) {
        // A null parm0 makes %0 vanish, because format skips null parameters.
        return format(fmt, new Object[] { parm0 });
    }

    /***************************************************************************
     * * 传入的模板字符串和两个参数进行组合输出，参数以%0、%1表示
     * 
     * @param fmt
     *            模板字符串
     * @param parm0
     *            参数
     * @param parm1
     *            参数
     * @return 字符串
     **************************************************************************/

    public final static String format2(String fmt, Object parm0, Object parm1) {
        return format(fmt, new Object[] { parm0, parm1 });
    }

    /***************************************************************************
     * * 传入的模板字符串和三个参数进行组合输出，参数以%0、%1、%2表示
     * 
     * @param fmt
     *            模板字符串
     * @param parm0
     *            参数
     * @param parm1
     *            参数
     * @param parm2
     *            参数
     * @return 字符串
     **************************************************************************/

    public final static String format3(String fmt, Object parm0, Object parm1,
            Object parm2) {
        return format(fmt, new Object[] { parm0, parm1, parm2 });
    }

    /**
     * parm needs at least one element. ("IN (%0", ",%0", {1, 2, 3}) gives "IN (1,2,3".
     */
    public final static String stringConnect(String formatFirstObj,
            String formatSecondObj, Object[] parm) {
        String temp = format1(formatFirstObj, parm[0]);
        for (int i = 1; i < parm.length; i++) {
            temp = temp + format1(formatSecondObj, parm[i]);
        }
        return temp;
    }

    /**
     * 在一些数据库中，不支持LIKE来检查是否包含某些模式,模式中"*"或者“%”代表任意个字符，"?"或者"_"代表一个字符
     * 这是一个自定义函数的实现
     * 
     * @param s
     *            待检查的字符串
     * @param off1
     *            检查开始的位置
     * @param pattern
     *            模式
     * @param off2
     *            检查开始的位置
     * @param ignorecase
     *            计算时否忽略大小写
     * @return 是否匹配模式
     */
    public static boolean like(String s, int off1, String pattern, int off2,
            boolean ignorecase) {
        // Recursive match of s from off1 against pattern from off2. '?' or '_' takes any one
        // character, '*' or '%' any run, and other characters must be equal, upper-cased first
        // when ignorecase is set. Trace like("abc", "a%c"): 'a' matches, then the '%' tries "c"
        // against "bc", which fails, and against "c", which matches.
        int l1 = s.length() - off1;
        int l2 = pattern.length() - off2;
        for (int iPos = 0; (iPos < l2) && (iPos < l1); iPos++) {
            char ch = pattern.charAt(iPos + off2);
            if ((ch == '?') || (ch == '_')) {
                continue;
            } else if ((ch == '*') || (ch == '%')) {
                // A star that ends the pattern accepts whatever is left of s.
                if (iPos == l2 - 1)
                    return true;
                // Tries each remaining position of s as the start for the rest of the pattern; the
                // first success wins.
                for (int k = off1 + iPos; k < off1 + l1; k++) {
                    if (like(s, k, pattern, off2 + iPos + 1, ignorecase))
                        return true;
                }
                return false;
            } else if (ignorecase) {
                if (Character.toUpperCase(ch) != Character
                        .toUpperCase(s.charAt(off1 + iPos)))
                    return false;
            } else {
                if (ch != s.charAt(off1 + iPos))
                    return false;
            }
        }
        // Reached when s or the pattern ran out. && binds tighter than ||. It matches if both have
        // the same remaining length, or if the pattern has exactly one character more and that
        // character is a star: like("ab", "ab%") is true.
        return (l1 == l2 || (l2 == (l1 + 1))
                && (pattern.charAt(l2 + off2 - 1) == '*' || pattern
                        .charAt(l2 + off2 - 1) == '%'));
    }

    /**
     * 在一些数据库中，不支持LIKE来检查是否包含某些模式,模式中"*"或者“%”代表任意个字符，"?"或者"_"代表一个字符
     * 这是一个自定义函数的实现
     * 
     * @param s
     *            待检查的字符串
     * @param pattern
     *            模式
     * @param ignorecase
     *            计算时否忽略大小写
     * @return 是否匹配模式
     */
    public static boolean like(String s, String pattern, boolean ignorecase) {
        return like(s, 0, pattern, 0, ignorecase);
    }

    /**
     * 在一些数据库中，不支持LIKE来检查是否包含某些模式,模式中"*"或者“%”代表任意个字符，"?"或者"_"代表一个字符
     * 这是一个自定义函数的实现
     * 
     * @param s
     *            待检查的字符串
     * @param pattern
     *            模式
     * @return 是否匹配模式
     */
    public static boolean like(String s, String pattern) {
        return like(s, 0, pattern, 0, false);
    }

    /**
     * 检查是否包含某些模式
     * 
     * @param s
     *            待检查的字符串
     * @param patternlist
     *            字符列表
     * @param ignorecase
     *            比较时是否忽略大小写
     * @return true/false
     */

    public final static boolean likeOneOf(String s, String[] patternlist,
            boolean ignorecase) {
        // Stops at the first pattern that matches; an empty list gives false.
        for (int i = 0; i < patternlist.length; i++)
            if (like(s, 0, patternlist[i], 0, ignorecase))
                return true;
        return false;
    }

    /**
     * 检查是否包含某些模式
     * 
     * @param s
     *            待检查的字符串
     * @param patternlist
     *            字符列表
     * @return true/false
     */
    public static boolean likeOneOf(String s, String[] patternlist) {
        return likeOneOf(s, patternlist, false);
    }

    /**
     * 来检查是否包含某些模式
     * 
     * @param s
     *            待检查的字符串
     * @param pattern
     *            采用逗号分格的字符列表
     * @param ignorecase
     *            比较时是否忽略大小写
     * @return true/false
     */
    public static boolean likeOneOf(String s, String pattern, boolean ignorecase) {
        // The comma split does no trimming, so a space after a comma becomes part of the next
        // pattern.
        return likeOneOf(s, splitString(pattern, ','), ignorecase);
    }

    /**
     * 来检查是否包含某些模式
     * 
     * @param s
     *            待检查的字符串
     * @param pattern
     *            采用指定字符分格的字符列表
     * @param deli
     *            分隔字符
     * @param patternPrifix
     *            格式化字符前缀
     * @param patternSuffix
     *            格式化字符后缀
     * @param ignorecase
     *            比较时是否忽略大小写
     * 
     * @return true/false
     */
    public static boolean likeOneOf(String s, String pattern, char deli,
            String patternPrifix, String patternSuffix, boolean ignorecase) {
        // Each item is wrapped before matching, so prefix and suffix "%" turn "abc" into "%abc%",
        // which matches any s containing abc.
        if (patternPrifix == null)
            patternPrifix = "";
        if (patternSuffix == null)
            patternSuffix = "";
        String[] patternlist = splitString(pattern, deli);
        for (int i = 0; i < patternlist.length; i++)
            if (like(s, 0, patternPrifix + patternlist[i] + patternSuffix, 0,
                    ignorecase))
                return true;
        return false;
    }

    /**
     * 模式中"*"或者“%”代表任意个字符，"?"或者"_"代表一个字符; 待判断的模式列表是通过分割字符串形成的,比较区分大小写
     * 
     * @param s
     *            待检查的字符串
     * @param pattern
     *            采用指定字符分格的字符列表
     * @param deli
     *            分隔字符
     * @return true/false
     */
    public static boolean likeOneOf(String s, String pattern, char deli) {
        return likeOneOf(s, pattern, deli, (String) null, (String) null, false);
    }

    /**
     * 待判断的模式列表是通过分割字符串形成的, 根据参数ignorecase的配置,比较是否忽略大小写
     * 
     * @param s
     *            待检查的字符串
     * @param pattern
     *            采用逗号分格的字符列表
     * @param patternPrifix
     *            格式化字符前缀
     * @param patternSuffix
     *            格式化字符后缀
     * @param ignorecase
     *            比较时是否忽略大小写
     * @return true/false
     */
    public static boolean likeOneOf(String s, String pattern,
            String patternPrifix, String patternSuffix, boolean ignorecase) {
        return likeOneOf(s, pattern, ',', patternPrifix, patternSuffix,
                ignorecase);
    }

    /**
     * 模式中"*"或者“%”代表任意个字符，"?"或者"_"代表一个字符; 待判断的模式列表是通过逗号分割字符串形成的,
     * 比较区分大小写
     * 
     * @param s
     *            待检查的字符串
     * @param pattern
     *            采用逗号分格的字符列表
     * @return true/false
     */
    public static boolean likeOneOf(String s, String pattern) {
        return likeOneOf(s, pattern, false);
    }

    /**
     * 根据给定分割字符，将字符串分割成字符串数组.<br>
     * 
     * @param str
     * @param delimiter
     * @return
     */
    public final static String[] splitString(String str, char delimiter) {
        return splitString(str, 0, delimiter);
    }

    /**
     * 将自负传转换成二维数组.<br>
     * 
     * @param str
     * @param delimiter1
     * @param delimiter2
     * @return
     */
    public final static String[][] splitString(String str, char delimiter1,
            char delimiter2) {
        // Rows are split at delimiter1 and then each row at delimiter2. Rows may differ in length,
        // and empty pieces are kept.
        String[] stra = splitString(str, delimiter1);
        if (stra == null)
            return (String[][]) null;
        String[][] strs = new String[stra.length][];
        for (int i = 0; i < stra.length; i++)
            strs[i] = splitString(stra[i], delimiter2);
        return strs;
    }

    /**
     * splitChar is a regular expression for String.split, so '|' or '.' must be escaped, and
     * trailing empty items are dropped. "a,b" with "," gives "'a','b'".
     */
    public static String addQuotToString(String str, String splitChar) {
        String returnStr = "";
        if (str != null && splitChar != null) {
            if ("".equals(str))
                return "";

            String[] strs = str.split(splitChar);
            for (int i = 0; i < strs.length; i++) {
                if (i > 0)
                    returnStr += splitChar;

                String tempStr = strs[i];
                if (!tempStr.substring(0).equals("'")
                        && !tempStr.endsWith("'")) {
                    tempStr = "'" + tempStr + "'";
                }
                returnStr += tempStr;
            }
            return returnStr;
        }
        return returnStr;
    }

    /**
     * 将数组转换成形如'a','b','c',...的字符串，元素被单引号包围
     * 
     * @param strs
     *            待转换的字符串数组
     * @return 包含','的字符串，其中本身不是单引号包围的元素被单引号包围
     */
    public static String ss2instr(String[] strs) {
        // {"a", "'b'"} gives "'a','b'": an element already ending in a quote is not wrapped.
        String returnStr = "";
        for (int i = 0; i < strs.length; i++) {
            if (i > 0)
                returnStr += ",";

            String tempStr = strs[i];
            if (!tempStr.substring(0).equals("'")
                    && !tempStr.substring(tempStr.length() - 1).equals("'")) {
                tempStr = "'" + tempStr + "'";
            }
            returnStr += tempStr;
        }
        return returnStr;
    }

    /**
     * Empty pieces are kept, unlike String.split: "a,,b," gives ["a", "", "b", ""]. Characters
     * before istart are ignored. The first pass counts delimiters so the array has exactly n+1
     * slots before filling.
     */
    public final static String[] splitString(String str, int istart,
            char delimiter) {
        if (str == null)
            return null;
        int len = str.length();
        int n = 0;
        for (int i = istart; i < len; i++) {
            if (str.charAt(i) == delimiter)
                n++;
        }
        String[] ss = new String[n + 1];
        int ifind = 0;
        int i = istart;
        while (i < len) {
            int i2 = str.indexOf(delimiter, i);
            if (i2 < 0) {
                break;
            }
            ss[ifind++] = str.substring(i, i2);
            i = i2 + 1;
        }
        ss[ifind++] = str.substring(i);
        return ss;
    }

    /**
     * 根据分隔字符分隔字串
     * 
     * @param strValu
     * @param strSplt
     * @return
     */
    public static String[] splitString(String strValu, String strSplt) {
        Vector vecTemp = new Vector();
        if (strValu != null && strSplt != null) {
            // Every character of strSplt is a delimiter, and no empty tokens are produced. Tokens
            // are trimmed, so " a ; b;;c" with ";" gives ["a", "b", "c"]. No tokens at all gives
            // null, not an empty array.
            StringTokenizer strTok = new StringTokenizer(strValu, strSplt);
            while (strTok.hasMoreElements()) {
                String str = strTok.nextElement().toString().trim();
                vecTemp.add(str);
            }
        }
        if (vecTemp != null && vecTemp.size() > 0) {
            String[] strValuSplt = new String[vecTemp.size()];
            for (int i = 0; i < vecTemp.size(); i++) {
                strValuSplt[i] = (String) vecTemp.elementAt(i);
            }
            return strValuSplt;
        }
        return null;
    }

    /**
     * 截取指定长度的字符串.<br>
     * 
     * @param str
     * @param length
     * @return
     */
    public static String subString(String str, int length) {
        String tempStr = str;
        if (str != null && !"".equals(tempStr) && str.length() >= length) {
            tempStr = str.substring(0, length);
        }
        return tempStr;
    }

    public static String subStringIndex(String str, int length) {
        String tempStr = str;
        // Drops the first length characters: ("|$|abc", 3) gives "abc".
        if (str != null && !"".equals(tempStr) && str.length() >= length) {
            tempStr = str.substring(length, tempStr.length());
        }
        return tempStr;
    }

    /**
     * 判断字符串是否为空或空.<br>
     * 
     * @param str
     * @return
     */
    public static boolean isEmpty(String str) {
        // A string of spaces is not empty here.
        if (str == null || str.equals(""))
            return true;
        return false;
    }

    /**
     * 
     * 拆分字符串.<br>
     * 
     * @param value
     * @return
     */
    public static String[] splitString(String value) {
        // The separator is the literal "|$|", escaped because '|' and '$' are regex operators. A
        // leading separator is stripped first so no empty first item appears, and String.split
        // drops trailing empty items: "|$|a|$|b|$|" gives ["a", "b"]. value must be non-null.
        if (value.startsWith("|$|"))
            value = subStringIndex(value, 3);
        return value.split("\\|\\$\\|");
    }

    /**
     * 判断是否存在字符串中
     * 
     * @param innerValue
     *            查找字符串
     * @param value
     *            源字符串
     * @return
     */
    public static boolean isInString(String innerValue, String value) {
        boolean isIn = false;
        String[] stringes = splitString(value);
        // Exact, case-sensitive equality with each piece, so "b" is found in "a|$|b".
        for (String s : stringes) {
            if (s.equals(innerValue)) {
                isIn = true;
                break;
            }
        }
        return isIn;
    }

    public static String replaceAllString(String value, String regex) {
        // regex is used as a replacement string, so '$' and '\' in it have special meaning.
        // ("a|$|b", ",") gives "a,b".
        return value.replaceAll("\\|\\$\\|", regex);
    }

    // source :待拆分的字符串 div:分隔字符串 返回拆分后的字符串数组
    public static final String[] split(String source, String div) {
        // Splits at the literal div, keeping empty pieces, in two passes: one counts pieces to
        // size the array and one fills it. A search resumes after the previous separator, so
        // separators never overlap. "a::b::" on "::" gives ["a", "b", ""]; an empty source gives
        // an empty array.
        int arynum = 0;
        int intIdx = 0;
        int intCount;
        int intIdex = 0;
        int div_length = div.length();
        if (source.compareTo("") != 0) {
            if (source.indexOf(div) != -1) {
                intIdx = source.indexOf(div);
                intCount = 1;
                while (source.indexOf(div, intIdx + div_length) != -1) {
                    intIdx = source.indexOf(div, intIdx + div_length);
                    arynum = intCount;
                    intCount++;
                }
                // arynum counts the separators after the first. Adding 2, one for the first
                // separator and one for the final piece, gives the piece count, so two separators
                // give 3.
                arynum = arynum + 2;
            } else {
                arynum = 1;
            }
        } else {
            arynum = 0;
        }
        intIdx = 0;
        intIdex = 0;
        String[] returnStr = new String[arynum];
        if (source.compareTo("") != 0) {
            if (source.indexOf(div) != -1) {
                intIdx = source.indexOf(div);
                returnStr[0] = source.substring(0, intIdx);
                intCount = 1;
                while (source.indexOf(div, intIdx + div_length) != -1) {
                    intIdex = source.indexOf(div, intIdx + div_length);
                    returnStr[intCount] = source.substring(intIdx + div_length,
                            intIdex);
                    intIdx = source.indexOf(div, intIdx + div_length);
                    intCount++;
                }
                returnStr[intCount] = source.substring(intIdx + div_length,
                        source.length());
                return returnStr;
            } else {
                returnStr[0] = source.substring(0, source.length());
                return returnStr;
            }
        }
        return returnStr;
    }

    /**
     * 将List列表转换成字符串，用splitChar分割.<br>
     * 
     * @param list
     * @param splitChar
     * @return
     */
    public static String listToStrings(List<String> list, String splitChar) {
        String returnString = "";
        // A null or empty list returns "" before reaching linkToString, which needs at least one
        // element.
        if (list != null && list.size() > 0) {
            String[] stringAray = list.toArray(new String[0]);
            returnString = linkToString(stringAray, splitChar);
        }
        return returnString;
    }

    public static String nullStrings(String value) {
        String returnString = "";
        if (value != null) {
            returnString = value;
        }
        return returnString;
    }

    public static void main(String[] args) {
    }

    public static String resolveInString(String str) {
        // Strips leading line breaks and spaces, then surrounding whitespace, then all leading and
        // trailing commas; whitespace next to those commas stays. "\n , a,b,, " gives " a,b".
        while (str.startsWith("\r") || str.startsWith("\n")
                || str.startsWith(" "))
            str = str.substring(1);
        str = str.trim();
        while (str.startsWith(",")) {
            str = str.substring(1);
        }
        while (str.endsWith(",")) {
            str = str.substring(0, (str.length() - 1));
        }
        return str;
    }

}
