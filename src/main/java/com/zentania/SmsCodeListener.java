package com.zentania;

/** Told the verification code found in an incoming SMS (SmsCodeReceiver). */
public interface SmsCodeListener {
	void onCodeReceived(String code);
}
