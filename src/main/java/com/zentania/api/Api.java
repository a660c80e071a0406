package com.zentania.api;

import com.zentania.AppConfig;
import com.zentania.MyApplication;
import com.zentania.common.StringUtil;
import com.zentania.prefs.CookiePrefs;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

/**
 * The app's server calls. Wire format, followed by the server (stubs/server):
 * <p>
 * Request: one form POST to {@link #baseUrl} (multipart when a file is sent) carrying
 * <ul>
 * <li>{@code acttype}: the operation, the method's name (checkVersionUpdate sends "versionup");</li>
 * <li>{@code keystr} = md5 of the app key, {@code regsource} = "1" (Android), {@code version} = the
 * app's version code;</li>
 * <li>{@code userid}, {@code username}, {@code tempmd5}: the logged-in user from CookiePrefs, unless
 * the caller put its own;</li>
 * <li>the operation's own keys, as each caller puts them.</li>
 * </ul>
 * Reply: a JSON object with {@code msgcode} ("0" success, else an error: "1" refused, "99" not
 * logged in, "404" unknown operation, or the operation's own code such as "101" already registered
 * or "112" no bank card), {@code msg} (the text shown to the user) and {@code data} (an array of
 * objects, possibly empty), plus any summary fields at the top level, which the 4-argument
 * {@link ApiResponseHandler#onSuccess(String, String, org.json.JSONObject, org.json.JSONArray)} reads
 * from its object.
 */
public class Api {

	public static final String CODE = "msgcode";
	public static final String MSG = "msg";
	public static final String DATA = "data";

	/** The endpoint, on the server named by AppConfig.baseUrl. */
	public static String baseUrl = AppConfig.baseUrl + "api";

	private static AsyncHttpClient client;

	private static AsyncHttpClient client() {
		if (client == null) {
			client = new AsyncHttpClient();
		}
		return client;
	}

	/** Sends the operation that the caller put as acttype. */
	public static void sendRequest(RequestParams params, ApiResponseHandler handler) {
		send(params, handler, true);
	}

	private static void send(RequestParams params, ApiResponseHandler handler, boolean withUser) {
		params.put("keystr", StringUtil.md5("YOUR_KEY_STR"));
		params.put("regsource", "1");
		params.put("version", String.valueOf(MyApplication.getInstance().screenDensity));
		CookiePrefs cookies = CookiePrefs.getInstance();
		if (withUser && cookies.isLoggedIn()) {
			putIfAbsent(params, "userid", cookies.getUid());
			putIfAbsent(params, "username", cookies.getUsername());
			putIfAbsent(params, "tempmd5", cookies.getTempmd5());
		}
		client().post(baseUrl, params, handler);
	}

	private static void putIfAbsent(RequestParams params, String key, String value) {
		if (!params.has(key)) {
			params.put(key, value);
		}
	}

	private static void post(String acttype, RequestParams params, ApiResponseHandler handler) {
		params.put("acttype", acttype);
		send(params, handler, true);
	}

	/** GET of raw bytes, e.g. a share thumbnail; without a URL (no share picture) it fails at once. */
	public static void sendRequestByUrl(String url, AsyncHttpResponseHandler handler) {
		if (StringUtil.isBlank(url)) {
			handler.onFailure(0, null, null, new IllegalArgumentException("no url"));
			return;
		}
		client().get(url, handler);
	}

	/** The share texts; withUser sends the login, so that the share carries the user's invite code. */
	public static void getShareConfig(boolean withUser, RequestParams params, ApiResponseHandler handler) {
		params.put("acttype", "getShareConfig");
		send(params, handler, withUser);
	}

	/** Multipart upload of the file put as "uploadedfile"; answers its shorturl and longurl. */
	public static void uploadPic(RequestParams params, ApiResponseHandler handler) {
		post("uploadPic", params, handler);
	}

	public static void checkVersionUpdate(RequestParams params, ApiResponseHandler handler) {
		post("versionup", params, handler);
	}

	public static void getHomeAdList(ApiResponseHandler handler) {
		post("getHomeAdList", new RequestParams(), handler);
	}

	public static void getHomeRecProject(ApiResponseHandler handler) {
		post("getHomeRecProject", new RequestParams(), handler);
	}

	public static void getHomeHdAdList(ApiResponseHandler handler) {
		post("getHomeHdAdList", new RequestParams(), handler);
	}

	public static void addMoney(RequestParams params, ApiResponseHandler handler) {
		post("addMoney", params, handler);
	}

	public static void addShake(RequestParams params, ApiResponseHandler handler) {
		post("addShake", params, handler);
	}

	public static void addSubProject(RequestParams params, ApiResponseHandler handler) {
		post("addSubProject", params, handler);
	}

	public static void addUserBank(RequestParams params, ApiResponseHandler handler) {
		post("addUserBank", params, handler);
	}

	public static void addUserCash(RequestParams params, ApiResponseHandler handler) {
		post("addUserCash", params, handler);
	}

	public static void addYesJuan(RequestParams params, ApiResponseHandler handler) {
		post("addYesJuan", params, handler);
	}

	public static void checkShake(RequestParams params, ApiResponseHandler handler) {
		post("checkShake", params, handler);
	}

	/** Whether the SMS code typed (smscode) is the one the server sent to username. */
	public static void checkSmsCode(RequestParams params, ApiResponseHandler handler) {
		post("checkSmsCode", params, handler);
	}

	public static void checkTradePassword(RequestParams params, ApiResponseHandler handler) {
		post("checkTradePassword", params, handler);
	}

	public static void checkUserCash(RequestParams params, ApiResponseHandler handler) {
		post("checkUserCash", params, handler);
	}

	public static void checkYes(RequestParams params, ApiResponseHandler handler) {
		post("checkYes", params, handler);
	}

	public static void editBankInfo(RequestParams params, ApiResponseHandler handler) {
		post("editBankInfo", params, handler);
	}

	public static void editJyPass(RequestParams params, ApiResponseHandler handler) {
		post("editJyPass", params, handler);
	}

	public static void editUserInfo(RequestParams params, ApiResponseHandler handler) {
		post("editUserInfo", params, handler);
	}

	public static void editVerification(RequestParams params, ApiResponseHandler handler) {
		post("editVerification", params, handler);
	}

	public static void editYesFaqirenInfo(RequestParams params, ApiResponseHandler handler) {
		post("editYesFaqirenInfo", params, handler);
	}

	public static void fetchUserInfo(RequestParams params, ApiResponseHandler handler) {
		post("fetchUserInfo", params, handler);
	}

	public static void getAccountBalance(RequestParams params, ApiResponseHandler handler) {
		post("getAccountBalance", params, handler);
	}

	public static void getAccountList(RequestParams params, ApiResponseHandler handler) {
		post("getAccountList", params, handler);
	}

	public static void getActivityList(RequestParams params, ApiResponseHandler handler) {
		post("getActivityList", params, handler);
	}

	public static void getAddBankSms(RequestParams params, ApiResponseHandler handler) {
		post("getAddBankSms", params, handler);
	}

	public static void getBankList(RequestParams params, ApiResponseHandler handler) {
		post("getBankList", params, handler);
	}

	public static void getCouponConfirm(RequestParams params, ApiResponseHandler handler) {
		post("getCouponConfirm", params, handler);
	}

	public static void getCouponWithdraw(RequestParams params, ApiResponseHandler handler) {
		post("getCouponWithdraw", params, handler);
	}

	public static void getFaqiren(RequestParams params, ApiResponseHandler handler) {
		post("getFaqiren", params, handler);
	}

	public static void getGainDetail(RequestParams params, ApiResponseHandler handler) {
		post("getGainDetail", params, handler);
	}

	public static void getGainRecord(RequestParams params, ApiResponseHandler handler) {
		post("getGainRecord", params, handler);
	}

	public static void getHelpList(RequestParams params, ApiResponseHandler handler) {
		post("getHelpList", params, handler);
	}

	public static void getHelpUser(RequestParams params, ApiResponseHandler handler) {
		post("getHelpUser", params, handler);
	}

	public static void getInfoList(RequestParams params, ApiResponseHandler handler) {
		post("getInfoList", params, handler);
	}

	public static void getInvestRecord(RequestParams params, ApiResponseHandler handler) {
		post("getInvestRecord", params, handler);
	}

	public static void getMainConfig(RequestParams params, ApiResponseHandler handler) {
		post("getMainConfig", params, handler);
	}

	public static void getNewCoupon(RequestParams params, ApiResponseHandler handler) {
		post("getNewCoupon", params, handler);
	}

	public static void getNewHelpList(RequestParams params, ApiResponseHandler handler) {
		post("getNewHelpList", params, handler);
	}

	public static void getNewPasscode(RequestParams params, ApiResponseHandler handler) {
		post("getNewPasscode", params, handler);
	}

	public static void getNewProjectDetail(RequestParams params, ApiResponseHandler handler) {
		post("getNewProjectDetail", params, handler);
	}

	public static void getNewStatus(RequestParams params, ApiResponseHandler handler) {
		post("getNewStatus", params, handler);
	}

	public static void getNewTenderingRecord(RequestParams params, ApiResponseHandler handler) {
		post("getNewTenderingRecord", params, handler);
	}

	public static void getNewUserInfo(RequestParams params, ApiResponseHandler handler) {
		post("getNewUserInfo", params, handler);
	}

	public static void getProtoUInfo(RequestParams params, ApiResponseHandler handler) {
		post("getProtoUInfo", params, handler);
	}

	public static void getRechargeList(RequestParams params, ApiResponseHandler handler) {
		post("getRechargeList", params, handler);
	}

	public static void getRedEnvelope(RequestParams params, ApiResponseHandler handler) {
		post("getRedEnvelope", params, handler);
	}

	public static void getSbProjectList(RequestParams params, ApiResponseHandler handler) {
		post("getSbProjectList", params, handler);
	}

	public static void getShareInfo(RequestParams params, ApiResponseHandler handler) {
		post("getShareInfo", params, handler);
	}

	public static void getShareWeb(RequestParams params, ApiResponseHandler handler) {
		post("getShareWeb", params, handler);
	}

	public static void getSmsCode(RequestParams params, ApiResponseHandler handler) {
		post("getSmsCode", params, handler);
	}

	public static void getStartPage(RequestParams params, ApiResponseHandler handler) {
		post("getStartPage", params, handler);
	}

	public static void getTenderingDetail(RequestParams params, ApiResponseHandler handler) {
		post("getTenderingDetail", params, handler);
	}

	public static void getTenderingUser(RequestParams params, ApiResponseHandler handler) {
		post("getTenderingUser", params, handler);
	}

	public static void getTodayGain(RequestParams params, ApiResponseHandler handler) {
		post("getTodayGain", params, handler);
	}

	public static void getUserBank(RequestParams params, ApiResponseHandler handler) {
		post("getUserBank", params, handler);
	}

	public static void getUserInfo(RequestParams params, ApiResponseHandler handler) {
		post("getUserInfo", params, handler);
	}

	public static void getUserRepaymentList(RequestParams params, ApiResponseHandler handler) {
		post("getUserRepaymentList", params, handler);
	}

	public static void getUserZongSouyi(RequestParams params, ApiResponseHandler handler) {
		post("getUserZongSouyi", params, handler);
	}

	public static void getYesDetail(RequestParams params, ApiResponseHandler handler) {
		post("getYesDetail", params, handler);
	}

	public static void getYesSubInfo(RequestParams params, ApiResponseHandler handler) {
		post("getYesSubInfo", params, handler);
	}

	public static void getYesZichi(RequestParams params, ApiResponseHandler handler) {
		post("getYesZichi", params, handler);
	}

	public static void login(RequestParams params, ApiResponseHandler handler) {
		post("login", params, handler);
	}

	public static void register(RequestParams params, ApiResponseHandler handler) {
		post("register", params, handler);
	}

	public static void submitCouponOk(RequestParams params, ApiResponseHandler handler) {
		post("submitCouponOk", params, handler);
	}

	public static void verify(RequestParams params, ApiResponseHandler handler) {
		post("verify", params, handler);
	}
}
