/*
 * Checks mobile numbers and e-mail addresses after trimming, so surrounding spaces pass. Null
 * fails both checks.
 */
package com.zentania.common;

import java.util.regex.Pattern;

public class PhoneValidator {

	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * The domain needs at least one dot.
	 */
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** An 11-digit mainland mobile number. */
	public static boolean isValid(String phone) {
		return phone != null && MOBILE.matcher(phone.trim()).matches();
	}

	public static boolean isValidEmail(String email) {
		return email != null && EMAIL.matcher(email.trim()).matches();
	}
}
