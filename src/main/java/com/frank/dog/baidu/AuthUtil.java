/*
 * Returns fixed credential strings, and getParam bundles them in insertion order under appid, key
 * and secret; BaiduUtil.fetchParams starts from that map.
 */
package com.frank.dog.baidu;

import java.util.LinkedHashMap;
import java.util.Map;

public class AuthUtil {

    public static String getAk() {
        return "YOUR_API_KEY";
    }

    public static String getSk() {
        return "YOUR_SECRET_KEY";
    }

    public static String getAppId() {
        return "YOUR_APP_ID";
    }

    public static Map<String, Object> getParam() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("appid", getAppId());
        map.put("key", getAk());
        map.put("secret", getSk());
        return map;
    }
}
