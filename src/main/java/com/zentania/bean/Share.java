/*
 * Public-field holder for share content: invite code, title, description, link and picture, all
 * strings; toString prints each field.
 */
package com.zentania.bean;

public class Share {
	// "invitecode": "3992",
	// "title": "JZ",
	// "about": "\u6362\u4e2a\u70b9\u5b50",
	// "sharepic": ""
	public String invitecode;
	public String title;
	public String about;
	public String shareurl;
	public String sharepic;
	@Override
	public String toString() {
		return "Share [invitecode=" + invitecode + ", title=" + title
				+ ", about=" + about + ", shareurl=" + shareurl + ", sharepic="
				+ sharepic + "]";
	}
	

	
	
	
}
