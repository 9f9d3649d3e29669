/*
 * Turns a flat JSON object string into form-style key=value& text, either raw as a string or
 * percent-encoded as bytes. Both methods walk the keys in the order JSONObject.keys() yields and
 * wrap parse or encoding failures in IllegalArgumentException.
 */
package com.co.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class EncodeUtils {

	// Convert JSON string into a key=value& string (values are not encoded)
	public static String jsonToUrlEncode(String jsonString){
		JSONObject jObject = null;
		StringBuilder requestdata = null;
		try {
			jObject = new JSONObject(jsonString);
			Iterator<?> keys = jObject.keys();
			 requestdata = new StringBuilder();

			while (keys.hasNext()) {
				String key = (String) keys.next();
				// Every pair ends with "&", so the result keeps a trailing "&", and an empty
				// object gives an empty string; values are appended via their toString form.
				requestdata.append(key).append("=").append(jObject.get(key)).append("&");
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return requestdata.toString();
	}

	//convert json string into url encode bytes with encoding defined with charset
	public static byte[] jsonToUrlEncodeBytes(String jsonString,String encoding){
		JSONObject jObject = null;
		StringBuilder requestdata = null;
		try {
			jObject = new JSONObject(jsonString);
			Iterator<?> keys = jObject.keys();
			 requestdata = new StringBuilder();
			while (keys.hasNext()) {
				String key = (String) keys.next();
				// Both key and value go through URLEncoder with the given charset name: with UTF-8
				// a space becomes "+" and "&" becomes "%26".
				requestdata.append(URLEncoder.encode(key,encoding)).append("=").append(URLEncoder.encode(jObject.getString(key),encoding)).append("&");
			}
		} catch (JSONException | UnsupportedEncodingException e) {
			throw new IllegalArgumentException(e);
		}
		return requestdata.toString().getBytes();
	}
}
