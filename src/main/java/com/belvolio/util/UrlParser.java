/*
 * Splits a URL's query string into a key-to-value map. The map stays null when the input is null,
 * blank or has no query, so callers must null-check params. Only the text between the first and
 * second '?' is read.
 */
package com.belvolio.util;

import java.util.HashMap;
import java.util.Map;

public class UrlParser {

    public static UrlParams parse(String url) {

        UrlParams urlParams = new UrlParams();
        if(url == null) {
            return urlParams;
        }
        url = url.trim();
        if(url.equals("")) {
            return urlParams;
        }
        String[] ss1 = url.split("\\?");

        if(ss1.length == 1) {
            return urlParams;
        }

        String[] ss2 = ss1[1].split("&");

        urlParams.params = new HashMap<String, String>();

        for(String s:ss2) {
            // "a=1=2" splits into three parts, and only "1" is kept as the value; a repeated key
            // keeps its last value.
            String[] ss3 = s.split("=");
            // a parameter without a value ("key" or "key=") maps to an empty string
            urlParams.params.put(ss3[0], ss3.length > 1 ? ss3[1] : "");
        }

        return urlParams;
    }

    public static class UrlParams{
        public Map<String,String> params;
    }
}
