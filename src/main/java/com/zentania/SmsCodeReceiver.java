package com.zentania;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered at run time for android.provider.Telephony.SMS_RECEIVED while a screen waits for a
 * verification code: reads the message's PDUs, takes out the digit code and hands it on.
 */
public class SmsCodeReceiver extends BroadcastReceiver {

	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4,8}(?!\\d)");

	private SmsCodeListener listener;

	public void setListener(SmsCodeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle extras = intent.getExtras();
		if (extras == null || listener == null) {
			return;
		}
		Object[] pdus = (Object[]) extras.get("pdus");
		if (pdus == null) {
			return;
		}
		String format = extras.getString("format");
		StringBuilder body = new StringBuilder();
		for (Object pdu : pdus) {
			SmsMessage message = SmsMessage.createFromPdu((byte[]) pdu, format);
			if (message != null && message.getMessageBody() != null) {
				body.append(message.getMessageBody());
			}
		}
		Matcher matcher = CODE.matcher(body);
		if (matcher.find()) {
			listener.onCodeReceived(matcher.group());
		}
	}
}
