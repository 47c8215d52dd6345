/*
 * Static helpers shared across the SDK: tagged logcat output, short toasts, URL and quote
 * escaping, a debuggable-build check, MD5 hex digests and random alphanumeric strings. Each method
 * works on its own, with no state beyond the DISABLED_LOG switch, which silences log but not
 * error.
 */
package com.seldalia.unitysdk.Lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class Util {
    private static String TAG = "POTATO_PLAY";
    public static boolean DISABLED_LOG = false;

    public static void log(String v) {
        if (DISABLED_LOG) return;
        Log.e(TAG + "_LOG", v == null ? "null" : v);
    }
    public static void log(int v) {
        log(String.valueOf(v));
    }
    public static void error(String v) {
        Log.e(TAG + "_ERROR", v == null ? "null" : v);
    }

    public static void toast(Context context, String v) {
        Toast.makeText(context, v == null ? "null" : v, Toast.LENGTH_SHORT).show();
    }
    public static void toast(Context context, int v) {
        Util.toast(context, String.valueOf(v));
    }
    /**
     * Returns null for null input, and the input unchanged if UTF-8 encoding throws; otherwise it
     * form-encodes the string, so a space becomes + and & becomes %26.
     */
    public static String encode(String s) {
        if (s == null) return s;
        String res = s;
        try {
            res = URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Percent-escapes double quotes, single quotes and backslashes, so a"b becomes a%22b; the last
     * pattern is the regex for one literal backslash. Null input is returned as is.
     */
    public static String safeString(String s) {
        if (s == null) return s;
        return s.replaceAll("\"", "%22")
                .replaceAll("'", "%27")
                .replaceAll("\\\\", "%5C");
    }
    /**
     * Reads the debuggable flag from the application info; any exception on the way yields false.
     */
    public static boolean isApkInDebug(Context context) {
        boolean isDebug = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            isDebug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
        }
        return isDebug;
    }

    /**
     * Null or empty input gives an empty string, and so does a missing MD5 provider; the input
     * bytes come from the platform default charset.
     */
    public static String md5(String string) {
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] bytes = md5.digest(string.getBytes());
            StringBuilder stringBuilder = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xff turns negative bytes into 0..255, and a single hex digit is
                // zero-padded so each byte adds two characters: byte 0x0a gives "0a", and the
                // whole digest is 32 characters.
                String temp = Integer.toHexString(b & 0xff);
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                stringBuilder.append(temp);
            }
            return stringBuilder.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds count characters, each drawn uniformly from the 62 letters and digits with a fresh
     * unseeded Random; a count of zero or less gives an empty string.
     */
    public static String randString(int count) {
        String strRang = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        char[] c = strRang.toCharArray();

        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(c[random.nextInt(c.length)]);
        }
        return sb.toString();
    }
}
