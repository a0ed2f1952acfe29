/*
 * Static helpers for text that screens show or check: null-safe emptiness tests, BigDecimal
 * formatting that truncates instead of rounding, checks and masking for mobile numbers, codes and
 * card numbers, writing a long in Chinese numerals, and copying HTML text to the clipboard. The
 * only state is the constant lookup tables. toChineseNumber relies on getUnitSuffix for the
 * section units, and copyToClipboard relies on toSpanned and cleanHtml to turn HTML into styled
 * text.
 */
package com.syrebex.yzc.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;

import com.syrebex.yzc.common.AppConfig;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtils {

    public static boolean isZeroByte(Byte b) {
        // A null Byte gives false; the null test comes first, so unboxing cannot throw.
        if (b != null && b == 0) {
            return true;
        }
        return false;
    }

    public static boolean isEmpty(String str) {
        // Whitespace does not count as empty: " " gives false.
        return str == null || "".equals(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean isListEmpty(List list) {
        return (list == null || list.isEmpty());
    }

    public static boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }

    public static String formatDecimal(BigDecimal o) {
        return formatDecimalScale(o, 2);
    }

    public static String formatDecimalScale(BigDecimal o, int scale) {
        // ROUND_DOWN cuts toward zero, and trailing zeros are then dropped: 12.345 gives "12.34",
        // 12.10 gives "12.1", and 100 gives "100", because toPlainString undoes the 1E+2 form that
        // stripTrailingZeros leaves. null gives "0".
        return (o == null ? "0" : o.setScale(scale, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString());
    }

    public static String formatFixedScale(BigDecimal o, int scale) {
        // Unlike formatDecimalScale, this keeps the zeros: 12.1 at scale 2 gives "12.10". null
        // gives the dash placeholder.
        return (o == null ? AppConfig.DASH_PLACEHOLDER : o.setScale(scale, BigDecimal.ROUND_DOWN).toString());
    }

    /**
     * 格式化金额，保留2位小数
     *
     * @param o 待格式化的BigDecimal
     * @return 格式化后的字符串
     */
    public static String formatFixed(BigDecimal o) {
        return formatFixedScale(o, 2);
    }

    public static String formatCents(BigDecimal o) {
        // null is caught before multiply, which would otherwise throw; the product is then cut to
        // two places, as in formatFixed.
        return (o == null ? AppConfig.DASH_PLACEHOLDER : formatFixedScale(o.multiply(AppConfig.HUNDRED), 2));
    }

    public static String formatDecimalString(String s) {
        String formatStr = AppConfig.DASH_PLACEHOLDER;
        try {
            // A null or non-numeric s makes the BigDecimal constructor throw, and the placeholder
            // stays: "abc" gives the placeholder, while "3.456" gives "3.45".
            formatStr = StringUtils.formatFixed(new BigDecimal(s));
        } catch (Exception e) {
        }
        return formatStr;
    }

    public static String formatAmountWithUnit(BigDecimal amount, int scale) {
        // Null and negative amounts both give the placeholder with the unit. Amounts from
        // AppConfig.TEN_THOUSAND up are divided by it, cut to scale places and given the larger
        // unit.
        if (amount == null || amount.compareTo(AppConfig.ZERO) < 0) {
            return "--元";
        } else if (amount.compareTo(AppConfig.TEN_THOUSAND) < 0) {
            return formatFixed(amount) + "元";
        } else {
            return amount.divide(AppConfig.TEN_THOUSAND, scale, BigDecimal.ROUND_DOWN).toString() + "万元";
        }
    }

    public static String formatShortAmount(BigDecimal amount) {
        if (amount == null || amount.compareTo(AppConfig.ZERO) < 0) {
            return AppConfig.DASH_PLACEHOLDER;
        } else if (amount.compareTo(AppConfig.TEN_THOUSAND) < 0) {
            // Below the threshold the amount is cut to a whole number; at or above it, the
            // quotient keeps at most two places, with trailing zeros dropped.
            return formatFixedScale(amount, 0);
        } else {
            return amount.divide(AppConfig.TEN_THOUSAND, 2, BigDecimal.ROUND_DOWN).stripTrailingZeros().toPlainString() + "万";
        }
    }

    /**
     * 校验输入框中的手机号
     *
     * @param mobileNo 输入的手机号
     * @return 校验是否成功
     */
    public static boolean isMobileNumber(String mobileNo) {
        boolean result = false;
        if (!isEmpty(mobileNo)) {
            try {
                // The length and first-digit test runs before the regex, and the pattern then
                // needs all 11 characters to be digits: "13800138000" passes and "1380013800a"
                // fails.
                if (mobileNo.startsWith("1") && mobileNo.length() == 11) {
                    Pattern pattern = Pattern.compile("^1[0-9]\\d{9}$");
                    result = pattern.matcher(mobileNo).matches();
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 校验输入框中的验证码
     *
     * @param verifyCode 输入的验证码
     * @return 校验是否成功
     */
    public static boolean isVerifyCodeLength(String verifyCode) {
        // Only the length is checked, so "abcd" passes as a four-character code.
        return !isEmpty(verifyCode) && (verifyCode.length() == 6
                || verifyCode.length() == 4);
    }

    /**
     * 校验输入框中的密码至少为6位
     *
     * @param loginPassword 输入的密码
     * @return 校验是否成功
     */
    public static boolean isAtLeastSixChars(String loginPassword) {
        return !isEmpty(loginPassword) && loginPassword.length() >= 6;
    }

    /**
     * 屏蔽中间四位显示****
     */
    public static String maskPhoneNumber(String mobileNumber) {
        if (!isEmpty(mobileNumber) && mobileNumber.length() == 11) {
            // Keeps the first three and the last four characters: "13812345678" gives
            // "138****5678". Any other length, or null, comes back unchanged.
            return new StringBuffer().append(mobileNumber.substring(0, 3)).append("****").append(mobileNumber.substring(7)).toString();
        }
        return mobileNumber;
    }

    /**
     * 只保留最后4位，前面显示****
     */
    public static String maskTail(String cardNo) {
        // cardNo must not be null. "6222021234" gives "****1234", and short input keeps every
        // character: "12" gives "****12".
        int len = cardNo.length();
        StringBuffer sb = new StringBuffer();
        if (len > 4) {
            sb.append("****").append(cardNo.substring(len - 4));
        } else {
            sb.append("****").append(cardNo);
        }
        return sb.toString();
    }

    public static String buildSmsSentMessage(String mobileNumber) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("已向").append(maskPhoneNumber(mobileNumber)).append("发送短信验证码，请注意查收");
        return buffer.toString();
    }

    public static boolean isDigits(String str) {
        if (isEmpty(str)) {
            return false;
        } else {
            // matches() needs the whole string to be ASCII digits: "123" passes, while "12a" and
            // "-1" fail.
            return Pattern.compile("[0-9]*").matcher(str).matches();
        }
    }

    public static boolean isNumeric(String str) {
        boolean b = false;
        try {
            // Double.parseDouble also accepts forms such as "1e3", "NaN" and " 5 ". A null str
            // throws NullPointerException, which is caught here and gives false.
            Double.parseDouble(str);
            b = true;
        } catch (Exception e) {

        }
        return b;
    }

    /**
     * bigUnits holds the section units that getUnitSuffix picks, smallUnits the place units inside
     * a four-digit section, and digitChars the numerals for 0 to 9.
     */
    private static final String[] bigUnits = {"", "万", "亿", "兆"};// 权位名称
    private static final String[] smallUnits = {"", "十", "百", "千"};
    private static final char[] digitChars = {'零', '一', '二', '三', '四', '五', '六', '七', '八', '九'};// 汉字数字

    public static String toChineseNumber(long num) {
        if (num == 0)
            return String.valueOf(digitChars[0]);

        // num must not be negative, because the '-' sign would reach Integer.parseInt and throw
        // NumberFormatException.
        String s = String.valueOf(num);
        char chars[] = s.toCharArray();
        int len = s.length();
        int zeroCount = 0;
        StringBuffer chineseNumber = new StringBuffer();

        for (int i = 0; i < len; i++) {
            int digit = Integer.parseInt(String.valueOf(chars[i]));
            // unitIndex is the place inside a four-digit section counted from the right: 0 for
            // ones, 1 for tens, 2 for hundreds, 3 for thousands.
            int unitIndex = (len - i - 1) % 4;

            if (digit == 0) {// 连续为0时，只读零一次
                zeroCount++;

                // A zero at the end of a section still adds the section unit, unless the whole
                // section was zeros: 100000000 gives "一亿", with no unit for its empty middle
                // section.
                if (unitIndex == 0 && zeroCount < 4 // 四位一节的末位为0, 且连续的零不足四个
                        || (len - i - 1) % 8 == 0 && zeroCount < 8)// 八位一节的末位为0, 且连续的零不足八个，仍需追加权位
                {
                    chineseNumber.append(getUnitSuffix(len - i - 1));
                    zeroCount = 0;// 归零
                }
            } else {
                // A single 零 stands for a whole run of zeros before a nonzero digit: 1005 gives
                // "一千零五".
                if (zeroCount > 0)
                    chineseNumber.append(digitChars[0]);
                zeroCount = 0;// 归零

                if (unitIndex == 0) {// 四位一节的末位：数字后追加权位
                    // smallUnits[0] is empty, so only the digit and the section unit are added. In
                    // 10000 the leading 1 gets getUnitSuffix(4), and the result is "一万".
                    chineseNumber.append(digitChars[digit] + smallUnits[unitIndex] + getUnitSuffix(len - i - 1));
                } else if (unitIndex == 1 && i == 0 && digit == 1) {
                    // 首位为十位且数字为1时，只读“十”，不读“一十”
                    chineseNumber.append(smallUnits[unitIndex]);
                } else {// 其他位：数字加十、百、千
                    chineseNumber.append(digitChars[digit] + smallUnits[unitIndex]);
                }
            }

        }
        return chineseNumber.toString();
    }

    public static String getUnitSuffix(int length) {
        // length is the count of digits to the right of the current one: 4 gives 万, 8 gives ""
        // plus 亿, 12 gives 万 again, and 16 gives 兆. A long has at most 19 digits, so length stays
        // at most 18 and the second index stays at most 3.
        String firstSuffix = bigUnits[(length / 4) % 2];

        if (length % 8 == 0 && length > 0)
            return firstSuffix + bigUnits[(length / 8) + 1];
        else
            return firstSuffix;
    }

    public static void copyToClipboard(Context context, String content) {
        if (StringUtils.isNotEmpty(content)) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip holds the styled text from toSpanned rather than the raw HTML, and it has
            // no label.
            ClipData clip = ClipData.newPlainText(null, StringUtils.toSpanned(content));
            clipboard.setPrimaryClip(clip);
        }
    }

    public static CharSequence toSpanned(String content) {
        CharSequence str = "";
        if (StringUtils.isNotEmpty(content)) {
            String text = cleanHtml(content);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                str = Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT);
            } else {
                str = Html.fromHtml(text);
            }
        }
        return str;
    }

    private static String cleanHtml(String htmlContent) {
        // Raw newlines are turned into <br/> because HTML parsing treats them as spaces. Example:
        // "<p>Hi</p>" becomes "Hi<br/>", and the trailing break is then cut to leave "Hi".
        htmlContent = htmlContent.replace("\n", "<br/>");
        htmlContent = htmlContent.replace("</p>", "<br/>");
        htmlContent = htmlContent.replaceAll("<p[^>]*>", "");
        htmlContent = htmlContent.replaceAll("^(<br\\s*/?>+)", "");
        htmlContent = htmlContent.replaceAll("<br\\s*/?>*$", "");
        htmlContent = htmlContent.trim();
        return htmlContent;
    }

}
