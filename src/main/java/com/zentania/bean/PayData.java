/*
 * Builds a payment request from fixed defaults, caller-set order fields, an MD5 signature over
 * them and a JSON form via Gson. Set the order fields first, call setSignMsg with the key, then
 * getJsonStr; any field changed after signing leaves signMsg stale.
 */
package com.zentania.bean;

import com.google.gson.Gson;

import java.security.MessageDigest;

public class PayData {
	public String inputCharset = "1"; ///字符集
	public String version = "v1.0"; //版本号
	public String signType = "0"; //签名类型
	public String payType = "27";//设置支付方式
	public String orderCurrency = "0"; //币种
	public String merchantId = "";//设置商家id
	public String receiveUrl = "";//设置回调地址
	public String orderNo = "";//设置订单号
	public String orderDatetime = ""; // 设置订单日期时间
	public String productName = ""; //设置商品名称
	public String orderAmount = ""; //设置订单金额
	public String signMsg; //设置签名信息
	
	/**
	 * Yields 32 uppercase hex characters for the 16-byte digest; any failure, including null
	 * content, becomes a SecurityException.
	 */
	public  String MD5Encode(String content) {  
        String hash = null;  
        try {  
            MessageDigest md = MessageDigest.getInstance("MD5");  
            byte[] dataBytes = content.getBytes("UTF-8");  
              
            hash = bytes2HexString(md.digest(dataBytes));  
              
        } catch (Exception e) {  
            e.printStackTrace();  
            throw new SecurityException("MD5 运算失败");  
        }  
          
        return hash;  
    } 
	
	public  String bytes2HexString(byte[] b) {  
        String ret = "";  
        for (int i = 0; i < b.length; i++) {  
            // Masking with 0xFF turns negative bytes into 0-255: byte -1 becomes 255, "ff", then
            // "FF"; byte 10 gives "a", padded to "0a", then "0A".
            String hex = Integer.toHexString(b[i] & 0xFF);  
            if (hex.length() == 1) {  
                hex = '0' + hex;  
            }  
            ret += hex.toUpperCase();  
        }  
        return ret;  
    } 
	
	public String getJsonStr()
	{
		Gson gson=new Gson();
		return gson.toJson(this);
	}
	
	
	public void setSignMsg(String key)
	{
		// Fields join in this fixed order with the key last; a null field is written as the text
		// null.
		String tempStr="inputCharset=" + this.inputCharset + "&receiveUrl=" + this.receiveUrl + "&version=" + this.version + "&signType=" + this.signType + "&merchantId=" + this.merchantId + "&orderNo=" + this.orderNo + "&orderAmount=" +this.orderAmount + "&orderCurrency=" + this.orderCurrency + "&orderDatetime=" + this.orderDatetime + "&productName=" +this.productName + "&payType=" + this.payType + "&key=" + key;
		String tempS= MD5Encode(tempStr);
		
			this.signMsg = tempS;
	}
}
