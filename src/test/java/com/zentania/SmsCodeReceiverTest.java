/*
 * Builds a raw SMS around a given text, hands it to SmsCodeReceiver in an SMS_RECEIVED intent and
 * records what its listener receives, so the tests can check which verification code is picked out
 * of a message.
 */
package com.zentania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class SmsCodeReceiverTest {

	/**
	 * Stays null unless the listener fires; JUnit makes a new test instance for each test, so no
	 * code carries over between tests.
	 */
	private String received;

	/** An SMS-DELIVER PDU from 13800138000 with the text in UCS-2. */
	private static byte[] pdu(String text) {
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		// The final header byte holds the body length in bytes, and the cast keeps only its low
		// eight bits, so the text must stay under 128 characters.
		byte[] head = { 0x00, 0x04, 0x0B, (byte) 0x91, 0x31, 0x08, 0x10, (byte) 0x83, 0x00, (byte) 0xF0,
				0x00, 0x08, 0x62, 0x21, 0x61, 0x71, 0x00, 0x00, 0x00, (byte) body.length };
		byte[] pdu = new byte[head.length + body.length];
		System.arraycopy(head, 0, pdu, 0, head.length);
		System.arraycopy(body, 0, pdu, head.length, body.length);
		return pdu;
	}

	private void deliver(String text) {
		SmsCodeReceiver receiver = new SmsCodeReceiver();
		receiver.setListener(new SmsCodeListener() {
			@Override
			public void onCodeReceived(String code) {
				received = code;
			}
		});
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] { pdu(text) });
		// The "pdus" array and the "format" extra are the keys an SMS_RECEIVED broadcast carries
		// them under.
		intent.putExtra("format", "3gpp");
		receiver.onReceive(RuntimeEnvironment.getApplication(), intent);
	}

	@Test
	public void theCodeInAnSmsIsHandedOn() {
		// The message also holds the four digits 2014, so the receiver must pick the six-digit run
		// 482913.
		deliver("您的验证码是482913，请勿泄露【2014】");
		assertEquals("482913", received);
	}

	@Test
	public void anSmsWithoutACodeIsIgnored() {
		deliver("欢迎注册");
		assertNull(received);
	}
}
