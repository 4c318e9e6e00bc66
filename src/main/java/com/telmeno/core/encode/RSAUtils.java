/*
 * Decodes the key text into a PKCS#8 RSA private key and decodes the data text. It then decrypts
 * the data in modulus-sized chunks with PKCS#1 padding and joins the plaintexts as UTF-8. Any
 * exception along the way, from bad Base64 to a wrong key, is swallowed.
 */
package com.telmeno.core.encode;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA decryption of Base64 data with a Base64 PKCS#8 private key, block by block; null when it fails. */
public class RSAUtils {
    public static String decryptByPrivate(String data, String privateKey) {
        try {
            RSAPrivateKey key = (RSAPrivateKey) KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            // Each PKCS#1 ciphertext block is exactly the modulus length: a 2048-bit key gives
            // 256-byte blocks, so 512 bytes of data decrypt as two blocks.
            int block = key.getModulus().bitLength() / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int i = 0; i < bytes.length; i += block) {
                // Math.min keeps the last read inside the array when the data length is not a
                // multiple of block.
                out.write(cipher.doFinal(bytes, i, Math.min(block, bytes.length - i)));
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
