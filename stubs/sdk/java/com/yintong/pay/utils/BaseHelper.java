// Stand-in for LianLian pay's helper: the sorted string that gets signed, and JSON conversions.
package com.yintong.pay.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;

public class BaseHelper {

	/** "k=v&k=v" of the order's non-empty fields but the sign, sorted by key. */
	public static String sortParam(PayOrder order) {
		JsonObject json = new Gson().toJsonTree(order).getAsJsonObject();
		TreeMap<String, String> sorted = new TreeMap<String, String>();
		for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
			String value = entry.getValue().getAsString();
			if (!"sign".equals(entry.getKey()) && value.length() > 0) {
				sorted.put(entry.getKey(), value);
			}
		}
		StringBuilder content = new StringBuilder();
		for (Map.Entry<String, String> entry : sorted.entrySet()) {
			if (content.length() > 0) {
				content.append('&');
			}
			content.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return content.toString();
	}

	public static String toJSONString(Object object) {
		return new Gson().toJson(object);
	}

	/** The parsed object; an empty one for text that is not a JSON object. */
	public static JSONObject string2JSON(String text) {
		if (text != null) {
			try {
				return new JSONObject(text);
			} catch (JSONException e) {
				// not a JSON object: answer an empty one
			}
		}
		return new JSONObject();
	}
}
