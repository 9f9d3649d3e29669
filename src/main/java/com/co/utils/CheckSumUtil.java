/*
 * Computes a SHA-256 hex checksum over an object's JSON form with a salt appended, and checks a
 * given checksum by recomputing it from the same inputs and comparing the strings.
 */
package com.co.utils;

import java.security.MessageDigest;
import java.util.logging.Logger;

public class CheckSumUtil {

    public static final Logger log = Logger.getLogger(CheckSumUtil.class.getName());

    public static String generateChecksum(Object requestParams, String salt) throws Exception {
        String Str = JsonUtils.serialize(requestParams);
        log.info("Generated String for calculating checksum is : " + Str);
        // The salt goes after the JSON text, so the digest input is JSON followed by salt, and any
        // other party must build the same order.
        Str = Str.concat(salt);
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
        } catch (Exception e) {
            log.info("Exception in Checksum Algorithm" + e.getMessage());
            throw new Exception(e);
        }
        try {
            messageDigest.update(Str.getBytes("UTF-8"));
        } catch (Exception e) {
            log.info("Issue in UTF-8 encoding " + e.getMessage());
            throw new Exception(e);
        }

        byte raw[] = messageDigest.digest();
        StringBuffer hash = new StringBuffer();
        // Adding 256 forces three hex digits before the first is dropped: byte -1 gives
        // 255+256=511, "1ff", then "ff"; byte 5 gives 261, "105", then "05", so the result is 64
        // characters.
        for (int i = 0; i < raw.length; i++) {
            // two-digit lowercase hex per byte
            String hex = Integer.toString(256 + (raw[i] & 0xff), 16).substring(1);
            hash.append(hex);
        }


        return hash.toString();
    }

    public static boolean isValidChecksum(String checksum, Object requestParams, String salt) throws Exception {
        // The match is exact and case-sensitive, so an uppercase hex checksum fails.
        String InputChecksum = generateChecksum(requestParams, salt);
        if (checksum.equals(InputChecksum)) {
            return true;
        } else {
            return false;
        }
    }
}
