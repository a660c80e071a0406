/*
 * Provides string helpers: a blank test that DialogUtil relies on, an MD5 hex digest, a
 * null-to-empty mapping and the app's version code.
 */
package com.zentania.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

public class StringUtil {

    private static String charsetGbk = "GBK";
    private static String charsetUtf8 = "UTF-8";

    public static int getVersionCode(Context context) {
        // Integer.MAX_VALUE is returned when the package lookup fails.
        int version = Integer.MAX_VALUE;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    /**
     * 对字符串进行判空
     */
    public static boolean isEmpty(final String str) {
        // Null, whitespace-only text and the literal text "null" all count as empty, and isBlank
        // and isNotEmpty share this rule.
        return str == null || (str.trim().compareTo("") == 0) || str.equals("null");
    }

    public static boolean isNotEmpty(final String str) {
        return !isBlank(str);
    }

    public static boolean isBlank(String value) {
        return isEmpty(value);
    }

    public static String md5(String value) {
        String md5Str = "";
        try {
            if (isNotEmpty(value)) {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.update(value.getBytes("UTF-8"));
                StringBuilder str = new StringBuilder();
                for (byte b : digest.digest()) {
                    // Bytes below 0x10 get a leading zero so each byte gives two hex digits,
                    // making a 32-character lowercase string. Blank input or any exception yields
                    // an empty string.
                    if ((b & 0xFF) < 0x10) {
                        str.append("0");
                        str.append(Integer.toHexString(b & 0xFF));
                    } else {
                        str.append(Integer.toHexString(b & 0xFF));
                    }
                }
                md5Str = str.toString();
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        }
        return md5Str;
    }

    public static String emptyIfNull(String value) {
        // Also maps the text "null" and whitespace-only text to an empty string.
        if (StringUtil.isBlank(value)) {
            return "";
        } else {
            return value;
        }
    }

}
