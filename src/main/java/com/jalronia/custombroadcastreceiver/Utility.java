/*
 * Turns a URL query string into a map from decoded names to decoded values.
 */
package com.jalronia.custombroadcastreceiver;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class Utility {
    // Returns null for a null or empty query
    public static HashMap<String, String> getHashMapFromQuery(String query) throws UnsupportedEncodingException {
        if (query == null || query.isEmpty()) {
            return null;
        }
        HashMap<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            // Limit 2 splits only at the first '=', so "utm_content=a=b" gives key utm_content
            // with value "a=b", and a pair with no '=' gets the value "".
            String[] nameValue = pair.split("=", 2);
            String value = nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "";
            // A repeated name keeps its last value.
            params.put(URLDecoder.decode(nameValue[0], "UTF-8"), value);
        }
        return params;
    }
}
