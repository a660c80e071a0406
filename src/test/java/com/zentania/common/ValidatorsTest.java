/*
 * Checks PhoneValidator, IdCardChecker's messages and IdCardMaskTransformation with sample inputs.
 * None of these need Android, so the tests run under plain JUnit.
 */
package com.zentania.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidatorsTest {

	@Test
	public void phoneIsAnElevenDigitMobileNumber() {
		assertTrue(PhoneValidator.isValid("13800138000"));
		assertFalse(PhoneValidator.isValid("1380013800"));
		// Eleven digits are not enough on their own; the number must also start with 1.
		assertFalse(PhoneValidator.isValid("23800138000"));
		assertFalse(PhoneValidator.isValid(null));
		assertTrue(PhoneValidator.isValidEmail("a.b@example.com"));
		assertFalse(PhoneValidator.isValidEmail("a.b@example"));
	}

	@Test
	public void idCardCheckNamesWhatIsWrong() {
		assertEquals("ok", IdCardChecker.check("11010519491231002X"));
		// The 15-digit form of the same number is accepted as well.
		assertEquals("ok", IdCardChecker.check("110105491231002"));
		assertEquals("身份证号码长度应该为15位或18位", IdCardChecker.check("1101051949"));
		assertEquals("身份证号码除最后一位外，都应为数字", IdCardChecker.check("1101051949123100AX"));
		// Month 13 makes the birth date invalid.
		assertEquals("身份证生日无效", IdCardChecker.check("110105194913310021"));
		// The year 2999 is a valid date, but it lies outside the accepted range.
		assertEquals("身份证生日不在有效范围", IdCardChecker.check("110105299912310021"));
		assertEquals("身份证地区编码错误", IdCardChecker.check("99010519491231002X"));
		// Only the last character differs from the valid number above, so here the check character
		// is what fails.
		assertEquals("身份证无效，不是合法的身份证号码", IdCardChecker.check("110105194912310021"));
	}

	@Test
	public void idCardIsMaskedBetweenTheFirstSixAndLastFour() {
		CharSequence masked = new IdCardMaskTransformation().getTransformation("11010519491231002X", null);
		assertEquals("110105********002X", masked.toString());
		// With only four characters there is nothing between the first six and the last four, so
		// the text is left unchanged.
		assertEquals("1101", new IdCardMaskTransformation().getTransformation("1101", null).toString());
	}
}
