/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding under a fixed key and IV,
 * carrying the ciphertext as standard Base64 text. EncodeUtils wraps both calls. Each call builds
 * a fresh Cipher, so no cipher state is shared between calls.
 */
package com.telmeno.core.encode;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC of the request protocol, Base64 text; the server holds the same key. */
public final class AESUtils {
    private static final byte[] KEY = "telmeno-core-sdk".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "core-sdk-request".getBytes(StandardCharsets.UTF_8);

    /**
     * Cipher.init accepts only a 16, 24 or 32 byte key and a 16 byte IV; a constant of any other
     * length makes every call throw.
     */
    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    public static String encrypt(String text) throws Exception {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }
}
