/*
 * Reads and writes small local values in Android SharedPreferences. Most methods use the private
 * preferences file named "yizichan", and the ...ToFile variants take another file name; each write
 * goes through an Editor and commit(), which finishes writing before it returns. On top of this,
 * the class keeps a comma-separated list of mobile numbers under "mobiles" with the newest first.
 * It also stores whole objects as Java serialization encoded in Base64, which putObject and
 * getObject write and read through putString and getString.
 */
package com.syrebex.yzc.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.syrebex.yzc.http.UrlConfig;
import com.syrebex.yzc.model.AppInit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SharedPrefsHelper {

    /**
     * Each guide key ends with UrlConfig.appVersionCode, so a flag stored under one app version is
     * not seen under another.
     */
    public static final String userGuideRecommendKey = "user_guide_recommend_" + UrlConfig.appVersionCode;

    public static final String userGuideProductsKey = "user_guide_products_" + UrlConfig.appVersionCode;

    public static final String userGuideTreasureKey = "user_guide_treasure_" + UrlConfig.appVersionCode;

    public static final String userGuideDiscoveryKey = "user_guide_discovery_" + UrlConfig.appVersionCode;

    public static final String userGuideSmartKey = "user_guide_smart_" + UrlConfig.appVersionCode;

    /**
     * putString, getString, putBoolean and getBoolean pass the same file name as a literal instead
     * of calling this, so renaming the file means changing each of them.
     */
    public static SharedPreferences getDefaultPrefs(Context context) {
        return getPrefs(context, "yizichan");
    }
    /**
     * 取得本地记录文件
     *
     * @param prefsName 文件名
     */
    public static SharedPreferences getPrefs(Context context, String prefsName) {
        // MODE_PRIVATE keeps the file readable only by the calling app.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Moves mobile to the front of the list, and adds it if it is absent. Example: with "139,138"
     * stored and mobile "138", the number is found but is not first, so ",138" is cut to give
     * "139", and "138,139" is written. If mobile is already first, nothing is written.
     */
    public static void addMobile(Context context, String mobile) {
        String mobiles = SharedPrefsHelper.getString(context, "mobiles");
        if (StringUtils.isEmpty(mobiles)) {
            SharedPrefsHelper.putString(context, "mobiles", mobile);
        } else {
            if (mobiles.contains(mobile) && !mobiles.startsWith(mobile)) {
                mobiles = mobiles.replace("," + mobile, "");
            }
            if (!mobiles.startsWith(mobile)) {
                SharedPrefsHelper.putString(context, "mobiles", mobile + "," + mobiles);
            }
        }
    }

    /**
     * Removes every occurrence of mobile, then repairs the commas once. Example: "111,222,333"
     * without "222" gives "111,,333", which becomes "111,333"; without "111" it gives ",222,333",
     * whose leading comma is cut. Removing the only number stores an empty string.
     */
    public static void removeMobile(Context context, String mobile) {
        String mobiles = SharedPrefsHelper.getString(context, "mobiles");
        if (!StringUtils.isEmpty(mobiles) && mobiles.contains(mobile)) {
            String result = mobiles.replace(mobile, "");
            if (result.startsWith(",")) {
                result = result.substring(1);
            } else if (result.contains(",,")) {
                result = result.replaceAll(",,", ",");
            }
            SharedPrefsHelper.putString(context, "mobiles", result);
        }
    }

    public static void remove(Context context, String name) {
        SharedPreferences prefs = getDefaultPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(name);
        // commit() writes to storage before it returns, so this blocks the calling thread.
        editor.commit();
    }

    /**
     * 写入键值对 int
     *
     * @param name    键
     * @param value   值
     */
    public static void putInt(Context context, String name, final int value) {
        SharedPreferences prefs = getDefaultPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        editor.commit();
    }

    public static int getInt(Context context, String name) {
        SharedPreferences prefs = getDefaultPrefs(context);
        // A missing key reads as 0, the same as a stored 0.
        return prefs.getInt(name, 0);
    }


    public static void putLong(Context context, String name, final long value) {
        SharedPreferences prefs = getDefaultPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(name, value);
        editor.commit();
    }

    /**
     * 写入字符串(String)
     *
     * @param name    键
     * @param value   值
     */
    public static void putString(Context context, String name, String value) {
        SharedPrefsHelper.putStringToFile(context, "yizichan", name, value);
    }

    /**
     * filePath is used as the preferences name handed to getPrefs, not as a path.
     */
    public static void putStringToFile(Context context, String filePath, String name, String value) {
        SharedPreferences prefs = getPrefs(context, filePath);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        editor.commit();
    }

    /**
     * 取得本地记录字符串
     *
     * @param name    键
     * @return String
     */
    public static String getString(Context context, String name) {
        return SharedPrefsHelper.getStringFromFile(context, "yizichan", name);
    }

    public static String getStringFromFile(Context context, String filePath, String name) {
        SharedPreferences prefs = getPrefs(context, filePath);
        // A missing key gives "" rather than null; getObject relies on this, because deserialize
        // turns empty text into null.
        return prefs.getString(name, "");
    }

    /**
     * 写入布尔值(boolean)
     *
     * @param name    键
     * @param value   值
     */
    public static void putBoolean(Context context, String name, final boolean value) {
        putBooleanToFile(context, "yizichan", name, value);
    }

    public static void putBooleanToFile(Context context, String filePath, String name, final boolean value) {
        SharedPreferences prefs = getPrefs(context, filePath);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        editor.commit();
    }

    /**
     * 取得本地记录布尔值
     *
     * @param name    键
     * @return boolean
     */
    public static boolean getBoolean(Context context, String name, boolean defaultValue) {
        return getBooleanFromFile(context, "yizichan", name, defaultValue);
    }

    public static boolean getBooleanFromFile(Context context, String filePath, String name, boolean defaultValue) {
        SharedPreferences prefs = getPrefs(context, filePath);
        return prefs.getBoolean(name, defaultValue);
    }

    /**
     * 本地保存对象数据，对象为空时删除该键
     */
    public static void putObject(Context context, String key, Object obj) {
        // A null object deletes the key instead of storing anything, so getObject then returns
        // null.
        if (obj == null) {
            remove(context, key);
            return;
        }
        try {
            String s = serialize(obj);
            // serialize returns null when writeObject fails, for example when obj is not
            // Serializable. In that case nothing is written and any earlier value under key stays.
            if (!StringUtils.isEmpty(s)) {
                putString(context, key, s);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Object getObject(Context context, String key) {
        // Returns null when the key is missing or the stored text cannot be decoded and read back,
        // since deserialize catches those errors.
        return deserialize(getString(context, key));
    }

    public static AppInit getAppInit(Context context) {
        AppInit appInit = null;
        // The AppInit is kept under the key "condition"; anything else stored there, or nothing at
        // all, gives null.
        Object object = getObject(context, "condition");
        if (object != null && object instanceof AppInit) {
            appInit = (AppInit) object;
        }
        return appInit;
    }

    /**
     * 读取对象（Base64 编码的序列化数据）
     */
    private static Object deserialize(String str) {
        Object obj = null;
        if (!StringUtils.isEmpty(str)) {
            ByteArrayInputStream stream = null;
            ObjectInputStream input = null;
            try {
                // The text must be Base64 written with the same DEFAULT flags that serialize uses.
                // readObject also needs the stored class to still be present in a compatible
                // serialized form; otherwise it throws, and null is returned.
                byte[] redByte = Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT);
                stream = new ByteArrayInputStream(redByte);
                input = new ObjectInputStream(stream);
                obj = input.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                    if (stream != null) {
                        stream.close();
                    }
                } catch (Exception ex) {

                }
            }
        }
        return obj;
    }

    /**
     * 写入对象，返回 Base64 编码的序列化数据，失败时返回 null
     */
    private static String serialize(Object obj) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream outputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            outputStream = new ObjectOutputStream(byteArrayOutputStream);
            outputStream.writeObject(obj);
            // The bytes are taken after writeObject returns and encoded as Base64 text so that
            // they fit in a string preference.
            return new String(Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception ex) {

            }
        }
        return null;
    }


}
