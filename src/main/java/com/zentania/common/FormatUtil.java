/*
 * Formats strings for display. It masks phone numbers, ID numbers and names, wraps every second
 * argument in a colored font tag, groups money amounts with commas, and pulls the first digit or
 * non-digit run out of a string.
 */
package com.zentania.common;

import android.text.Html;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtil {

	/**
	 * Any length other than 11 is returned as is; a null phone throws NullPointerException.
	 */
	public static String maskPhone(String phone) {
		// 123 **** 6789
		if (phone.length() != 11) {
			return phone;
		}
		return new StringBuilder().append(phone.substring(0, 3)).append(" **** ").append(phone.substring(7, 11)).toString();
	}

	/**
	 * Only 15- or 18-character values are masked, keeping four characters at each end. The middle
	 * is replaced by the same fixed mask whatever its length.
	 */
	public static String maskIdCard(String idCard) {
		// 1234 ** **** **** 5678
		if (idCard.length() != 15 && idCard.length() != 18) {
			return idCard;
		}
		return new StringBuilder().append(idCard.substring(0, 4)).append(" ** **** **** ")
				.append(idCard.substring(idCard.length() - 4, idCard.length())).toString();
	}

	public static String maskSurname(String name) {
		// 张三 -> *三
		if (name.length() < 2) {
			return name;
		}
		return "*" + name.substring(1, name.length());
	}

	/**
	 * Odd-indexed arguments are colored and even-indexed ones stay plain, so ("Total ", "3", "
	 * items") colors only the 3. The joined text is then parsed as HTML.
	 */
	public static Spanned highlightRed(String... texts) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < texts.length; i++) {
			if (i % 2 != 0) {
				//#e51c23 色值组成  R:E5,G:1C,B:23
				sb.append("<font color=\"#e51c23\">").append(texts[i]).append("</font>");
			} else {
				sb.append(texts[i]);
			}
		}
		return Html.fromHtml(sb.toString());
	}

	public static Spanned highlightOrange(String... texts) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < texts.length; i++) {
			if (i % 2 != 0) {
				//#ff4800 色值组成  R:ff,G:48,B:00
				sb.append("<font color=\"#ff4800\">").append(texts[i]).append("</font>");
			} else {
				sb.append(texts[i]);
			}
		}
		return Html.fromHtml(sb.toString());
	}

	public static Spanned highlightGray(String... texts) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < texts.length; i++) {
			if (i % 2 != 0) {
				//#333333
				sb.append("<font color=\"#333333\">").append(texts[i]).append("</font>");
			} else {
				sb.append(texts[i]);
			}
		}
		return Html.fromHtml(sb.toString());
	}
	
	/**
	 * 格式化金额
	 */
	public static String formatMoney(String money) {
		if (money == null || money.length() < 1) {
			return "";
		}
		// Non-numeric input throws NumberFormatException; for example, "1234.5" becomes
		// "1,234.50".
		double t = Double.parseDouble(money);
        java.text.DecimalFormat df =new java.text.DecimalFormat("###,##0.00");
		return df.format(t);
	}
	
	/**
	 * 千分符
	 */
	public static String formatThousands(String money) {
		if (money == null || money.length() < 1) {
			return "";
		}
		// No decimals are kept, so the value is rounded: "1234567.8" becomes "1,234,568".
		double t = Double.parseDouble(money);
        java.text.DecimalFormat df =new java.text.DecimalFormat("###,###");
		return df.format(t);
	}

    /**
     * 从字符串中提取数字
     */
    public static String extractDigits(String str) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher m = pattern.matcher(str);
        // Only the first run of digits is returned, so "ab12cd34" gives "12"; with no digits the
        // result is an empty string.
        if (m.find()) {
            return m.group(0);
        }
        return "";
    }

    /**
     * 从字符串中提取非数字
     */
    public static String extractNonDigits(String str) {
        Pattern pattern = Pattern.compile("\\D+");
        Matcher m = pattern.matcher(str);
        if (m.find()) {
            return m.group(0);
        }
        return "";
    }

}
