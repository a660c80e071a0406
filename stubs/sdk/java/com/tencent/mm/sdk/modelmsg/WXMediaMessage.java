// Stand-in for the WeChat SDK's media message: title, description, thumbnail and the shared object.
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {

	public Object mediaObject;
	public String title;
	public String description;
	public byte[] thumbData;
}
