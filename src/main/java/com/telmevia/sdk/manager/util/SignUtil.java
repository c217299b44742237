/*
 * Builds MD5 request signatures from parameter maps whose values are Base64-encoded. Callers pass
 * either a ready map with their own key, or parallel key and value arrays that getMap encodes and
 * filters first. createLinkString sorts the keys, decodes each value back to plain text and joins
 * the pairs with "&". buildMysign appends a key string and getMD5 hashes the result into a
 * 32-character lowercase hex string.
 */
package com.telmevia.sdk.manager.util;

import com.telmevia.sdk.base.util.SecurityUtils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CLASS:  签名工具
 */
public class SignUtil {
	/**
	 * 获得签名
	 */
	public static String getSign(String[] key, Object[] values) {
		// Uses the no-key buildMysign, so array-built signatures always end with the fixed literal
		// suffix.
		return buildMysign(getMap(key, values));
	}

	/**
	 * 获得签名
	 */
	public static String getSign(Map<String, String> map, String key) {
		return buildMysign(map, key);
	}

	/**
	 * 参数解析（取值时跳过 values 的前两项）
	 */
	private static Map<String, String> getMap(String[] key, Object[] values) {
		Map<String, String> map = new HashMap<>();
		for (int i = 0; i < key.length; i++) {
			// Values are read two places ahead, so values must hold at least key.length + 2 items;
			// for key {"a","b"} and values {x, y, 1, 2}, a maps to Base64("1") and b to
			// Base64("2"). A null value at those positions throws on toString().
			map.put(key[i], SecurityUtils.encodeBase64String(values[i + 2].toString()));
		}
		return paraFilter(map);
	}

	/**
	 * 生成签名结果
	 */
	public static String buildMysign(Map<String, String> sArray) {
		// Appends a fixed literal rather than a caller-supplied key, so every signature from this
		// overload shares the same suffix.
		return getMD5(createLinkString(sArray) + "YOUR_SIGN_KEY");
	}

	/**
	 * 生成签名结果
	 */
	public static String buildMysign(Map<String, String> sArray, String key) {
		return getMD5(createLinkString(sArray) + key);
	}

	/**
	 * 拼接字符串
	 * @param params 需要拼装的字符串
	 * @return 拼装之后的字符串
	 */
	public static String createLinkString(Map<String, String> params) {
		List<String> keys = new ArrayList<>(params.keySet());
		// HashMap order is undefined, so sorting makes the signed string deterministic; String
		// order is case-sensitive, so "B" sorts before "a".
		Collections.sort(keys);
		String prestr = "";
		for (int i = 0; i < keys.size(); i++) {
			String key = keys.get(i);
			// Values must already be Base64 in the map, because they are decoded here and the
			// plain text is what gets signed.
			String value = SecurityUtils.decodeBase64String(params.get(key));
			// For {b:"2", a:"1"} this yields "a=1&b=2"; an empty map yields an empty string.
			if (i == keys.size() - 1) {// 拼接时，不包括最后一个&字符
				prestr = prestr + key + "=" + value;
			} else {
				prestr = prestr + key + "=" + value + "&";
			}
		}
		return prestr;
	}
	/**
	 * 除去数组中的空值和签名参数
	 * @param sArray 签名参数组
	 * @return 去掉空值与签名参数后的新签名参数组
	 */
	public static Map<String, String> paraFilter(Map<String, String> sArray) {

		Map<String, String> result = new HashMap<>();

		if (sArray == null || sArray.size() <= 0) {
			return result;
		}

		for (String key : sArray.keySet()) {
			String value = sArray.get(key);

			// Skips null or empty values and any key named sign or sign_type, ignoring case, so an
			// incoming signature is never signed itself.
			if (value == null || value.equals("") || key.equalsIgnoreCase("sign") || key.equalsIgnoreCase("sign_type")) {
				continue;
			}
			result.put(key, value);
		}

		return result;
	}

	/***************************** 生成签名 ******************************/
	/**
	 * 获取 MD5 签名
	 * @param key 拼接后的字符串
	 */
	public static String getMD5(String key) {
		String sign = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset. Any failure is only printed, and the
			// method then returns an empty string.
			sign = bytesToHex(messageDigest.digest(key.getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;
	}

	/**
	 * 字节数组转16进制字符串
	 */
	public static String bytesToHex(byte[] b) {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			// Java bytes are signed, so -1 becomes 255 and prints as "ff"; values below 16 get a
			// leading "0" ("0a" for 10), giving exactly two hex characters per byte.
			int j = b[i];
			if (j < 0) {
				j += 256;
			}
			if (j < 16) {
				buf.append("0");
			}
			buf.append(Integer.toHexString(j));
		}
		return buf.toString();
	}

}
