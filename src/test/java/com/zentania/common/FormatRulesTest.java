/*
 * Pins FormatUtil's masks, amounts and highlight, and StringUtil's blank checks and MD5, to fixed
 * examples. Robolectric is needed because the highlight test builds Android Spanned text and
 * colour spans.
 */
package com.zentania.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatRulesTest {

	@Test
	public void masksAndAmounts() {
		assertEquals("138 **** 8000", FormatUtil.maskPhone("13800138000"));
		// Ten digits is not a full mobile number, so it comes back unmasked.
		assertEquals("1380013800", FormatUtil.maskPhone("1380013800"));
		assertEquals("1101 ** **** **** 002X", FormatUtil.maskIdCard("11010519491231002X"));
		assertEquals("*三丰", FormatUtil.maskSurname("张三丰"));
		assertEquals("12,345.60", FormatUtil.formatMoney("12345.6"));
		assertEquals("", FormatUtil.formatMoney(""));
		// 12345.6 rounds up to 12,346 when no decimals are kept.
		assertEquals("12,346", FormatUtil.formatThousands("12345.6"));
		assertEquals("30", FormatUtil.extractDigits("期限30天"));
		assertEquals("期限", FormatUtil.extractNonDigits("期限30天"));
	}

	@Test
	public void highlightColoursEveryOtherPart() {
		Spanned s = FormatUtil.highlightRed("年化", "8.5%", "收益");
		assertEquals("年化8.5%收益", s.toString());
		ForegroundColorSpan[] spans = s.getSpans(0, s.length(), ForegroundColorSpan.class);
		assertEquals(1, spans.length);
		// The span runs from 2 to 6, covering only the second argument, "8.5%".
		assertEquals(2, s.getSpanStart(spans[0]));
		assertEquals(6, s.getSpanEnd(spans[0]));
		assertEquals(0xffe51c23, spans[0].getForegroundColor());
	}

	@Test
	public void blankStringsAndMd5() {
		assertTrue(StringUtil.isBlank(" "));
		// The literal word "null" counts as blank, just as whitespace does.
		assertTrue(StringUtil.isBlank("null"));
		assertFalse(StringUtil.isNotEmpty(null));
		assertEquals("", StringUtil.emptyIfNull("null"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", StringUtil.md5("abc"));
		// Empty input gives an empty string, not a digest.
		assertEquals("", StringUtil.md5(""));
	}
}
