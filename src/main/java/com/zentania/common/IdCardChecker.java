/*
 * Runs its checks in a fixed order and returns the first failure's message: length, digits, birth
 * date, region code, then the check digit for 18 digits.
 */
package com.zentania.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Checks a 15- or 18-digit resident ID number: "ok", or the message to show. */
public class IdCardChecker {

	private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,91,";
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
	private static final String CHECK_CODES = "10X98765432";

	public static String check(String idCard) {
		// Null becomes empty and fails the length test. Upper-casing lets a lower-case x check
		// digit pass.
		String id = idCard == null ? "" : idCard.trim().toUpperCase(Locale.US);
		if (id.length() != 15 && id.length() != 18) {
			return "身份证号码长度应该为15位或18位";
		}
		String body = id.length() == 18 ? id.substring(0, 17) : id;
		if (!body.matches("\\d+") || (id.length() == 18 && !id.substring(17).matches("[0-9X]"))) {
			return id.length() == 18 ? "身份证号码除最后一位外，都应为数字" : "15位身份证号码都应为数字";
		}
		// A 15-digit number carries a six-digit birth date, read as 19YYMMDD.
		String birth = id.length() == 18 ? id.substring(6, 14) : "19" + id.substring(6, 12);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Strict parsing rejects impossible dates such as month 13 or February 30.
		format.setLenient(false);
		try {
			Date date = format.parse(birth);
			if (date.after(new Date()) || date.before(format.parse("19000101"))) {
				return "身份证生日不在有效范围";
			}
		} catch (ParseException e) {
			return "身份证生日无效";
		}
		// The commas around each code stop a match that spans two codes.
		if (!PROVINCES.contains("," + id.substring(0, 2) + ",")) {
			return "身份证地区编码错误";
		}
		if (id.length() == 18) {
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (id.charAt(i) - '0') * WEIGHTS[i];
			}
			// All characters are digits by now. For example, a weighted sum of 30 gives 30 mod 11
			// = 8, and the code at index 8 is '4'.
			if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
				return "身份证无效，不是合法的身份证号码";
			}
		}
		return "ok";
	}
}
