/*
 * Builds a request signature in two MD5 rounds. getSign walks the TreeMap, so entries come in
 * ascending key order, and appends each key and value except sign. It hashes that text, appends
 * SIGN_SUFFIX to the hex and hashes again. encryption performs each round.
 */
package com.ellano.zhicheng.html.net.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the parameters but "sign", in key order, joined as key+value, are
 * hashed with MD5; that hex is hashed again with SIGN_SUFFIX appended.
 */
public class Md5Factory {

    private static final String SIGN_SUFFIX = "d41d8cd98f00b204e9800998ecf8427e";

    private Md5Factory() {
    }

    public static String getSign(TreeMap<String, String> params) {
        StringBuilder joined = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Skipping sign lets a map that already holds a sign entry be signed again with the
            // same result.
            if (!"sign".equals(entry.getKey())) {
                // No separator is added. For example, {a=1, b=2} joins to a1b2, and a null value
                // appends the text null.
                joined.append(entry.getKey()).append(entry.getValue());
            }
        }
        return encryption(encryption(joined.toString()) + SIGN_SUFFIX);
    }

    /**
     * MD5 of the UTF-8 bytes of text, as 32 lower-case hex digits.
     */
    public static String encryption(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                // Writes the high nibble, then the low one. Masking with 0xf undoes sign
                // extension, so byte -1 (0xff) gives ff. Leading zeros are kept, so the output is
                // always 32 digits.
                hex.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch is not expected to run; if it
            // does, it surfaces as an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
