/*
 * Wraps the JDK Base64 codec with a chosen alphabet: encoding runs the standard encoder and then
 * swaps '+' and '/' for the two chosen characters, while decoding swaps them back before the MIME
 * decoder runs.
 */
package com.util.tool;

import java.nio.charset.Charset;

/**
 * Base64编码/解码, 第62、63位字符由getInstance指定("+/"为标准字母表), 编码带"="补位
 */
public class Base64 {

	private final char char62;
	private final char char63;

	private Base64(char char62, char char63) {
		this.char62 = char62;
		this.char63 = char63;
	}

	/**
	 * Only the first two characters are used, so chars needs at least two or charAt throws.
	 */
	public static Base64 getInstance(String chars) {
		return new Base64(chars.charAt(0), chars.charAt(1));
	}

	public String encodePlus(String str, Charset charset) {
		String result = java.util.Base64.getEncoder().encodeToString(str.getBytes(charset));
		return swap(result, '+', '/', char62, char63);
	}

	/**
	 * 解码, 忽略换行等字母表以外的字符
	 */
	public byte[] decodeFast(String str) {
		return java.util.Base64.getMimeDecoder().decode(swap(str, char62, char63, '+', '/'));
	}

	/**
	 * Each character is replaced at most once in a single pass, so "/+" swaps correctly with no
	 * clobbering.
	 */
	private static String swap(String str, char from62, char from63, char to62, char to63) {
		char[] chars = str.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == from62) {
				chars[i] = to62;
			} else if (chars[i] == from63) {
				chars[i] = to63;
			}
		}
		return new String(chars);
	}
}
