package com.zentania.api;

import android.content.Context;
import android.widget.Toast;

import com.zentania.common.DialogUtil;
import com.zentania.common.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads a reply of the server (format: see Api) and hands it to the onSuccess the subclass
 * overrides: the 4-argument form, which by default passes on to the 3-argument form. A request
 * that gets no readable reply ends in onFailure(String, Throwable). Either way the shared progress
 * dialog closes when the request ends.
 */
public class ApiResponseHandler extends AsyncHttpResponseHandler {

	protected Context context;
	/** Whether a failed request is told to the user; false for background calls. */
	private boolean showError;

	public ApiResponseHandler(Context context) {
		this(context, true);
	}

	public ApiResponseHandler(Context context, boolean showError) {
		this.context = context;
		this.showError = showError;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
		JSONObject reply;
		try {
			reply = new JSONObject(new String(responseBody, "UTF-8"));
		} catch (Exception e) {
			onFailure(statusCode, headers, responseBody, e);
			return;
		}
		JSONArray data = reply.optJSONArray(Api.DATA);
		onSuccess(reply.optString(Api.CODE), reply.optString(Api.MSG), reply, data == null ? new JSONArray() : data);
	}

	/** obj is the whole reply, for the summary fields beside the data array. */
	public void onSuccess(String code, String msg, JSONObject obj, JSONArray data) {
		onSuccess(code, msg, data);
	}

	public void onSuccess(String code, String msg, JSONArray data) {
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
		onFailure(responseBody == null ? null : new String(responseBody), error);
	}

	public void onFailure(String content, Throwable error) {
		Logger.logThrowable(error);
		if (showError && context != null) {
			Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFinish() {
		DialogUtil.dismissProgressDialog();
	}
}
