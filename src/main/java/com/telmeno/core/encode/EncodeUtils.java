/*
 * Wraps the checked exceptions of AESUtils in unchecked ones and computes an MD5 signature over a
 * header JSON. decode reverses encode only while both use the same AES constants. The string
 * constants are the header field names that callers share.
 */
package com.telmeno.core.encode;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.json.JSONObject;

/** Request protocol: AES-encoded bodies and replies, the header's signature and the names of its fields. */
public final class EncodeUtils {
    public static final String TIMESTAMP = "timestamp";
    public static final String SIGNATURE = "signature";
    public static final String SIGNATURE_D = "signatureD";
    public static final String PRD_ID = "prdId";
    public static final String AK = "ak";
    public static final String SIGN = "sign";
    public static final String HMAC_ALGORITHM = "HmacSHA256";

    public static String encode(String text) {
        try {
            return AESUtils.encrypt(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Text that is not valid Base64, or bytes that fail to decrypt or to unpad, surface as an
     * IllegalArgumentException wrapping the cause.
     */
    public static String decode(String text) {
        try {
            return AESUtils.decrypt(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** MD5 hex of the header as it stands. */
    public static String sign(JSONObject header) {
        // The hash covers header.toString(), so the key order and every field present, including
        // any signature already put into it, change the result.
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(header.toString().getBytes(StandardCharsets.UTF_8));
            // %032x pads with leading zeros: a digest whose top byte is 0 still gives 32 hex
            // digits, where BigInteger.toString(16) alone would give fewer.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
