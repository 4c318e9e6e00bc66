/*
 * Computes MD5 digests of UTF-8 strings or byte arrays and renders them as lowercase hex through
 * toHexString. Both md5 overloads return null instead of throwing, both for null or empty input
 * and for any exception during hashing, so callers must null-check the result.
 */
package unnamed;

import java.security.MessageDigest;
import java.util.Objects;

public class Md5Utils {
    /**
     * Indexed by a nibble value from 0 to 15; the lowercase letters make the output lowercase.
     */
    public static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * 计算字符串的MD5
     * @param string 内容
     * @return MD5十六进制字符串，空输入或异常返回null
     */
    public static String md5(String string) {
        try {
            if (string == null || string.length() == 0) {
                return null;
            }
            MessageDigest digester = MessageDigest.getInstance("MD5");
            // Fixing the encoding to UTF-8 makes the same text hash the same whatever the
            // platform's default charset is.
            digester.update(string.getBytes("UTF-8"));
            // MD5 yields 16 bytes, which become a 32-character hex string.
            byte[] bytes = digester.digest();
            if (bytes == null) {
                throw new NullPointerException("bytes is null");
            }
            return toHexString(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 计算字节数组的MD5
     * @param bytes 内容
     * @return MD5十六进制字符串，空输入或异常返回null
     */
    public static String md5(byte[] bytes) {
        try {
            if (bytes == null || bytes.length == 0) {
                return null;
            }
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(bytes);
            // The parameter is reused to hold the digest, so the input array reference is no
            // longer needed.
            bytes = digester.digest();
            if (bytes == null) {
                throw new NullPointerException("bytes is null");
            }
            return toHexString(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     *
     * @param bytes 字节数组
     * @param offset 起始偏移量
     * @param length 需要转换的字节数
     * @return 十六进制字符串
     */
    public static String toHexString(byte[] bytes, int offset, int length) {
        Objects.requireNonNull(bytes, "bytes is null");
        // Rejects a range that runs past the array. For example, offset 2 and length 3 on a 4-byte
        // array gives 5 > 4 and throws.
        if (offset < 0 || offset + length > bytes.length) {
            throw new IndexOutOfBoundsException();
        }
        char[] buffer = new char[length * 2];
        int index = 0;

        for (int i = 0; i < length; i++) {
            // Masking to 0..255 stops a negative byte from sign-extending. Byte -1 becomes 255;
            // 255>>4 is 15, giving 'f', and 255&0xf is 15, giving 'f'.
            int byteValue = bytes[i + offset] & 0xff;
            buffer[index++] = HEX_DIGITS[byteValue >> 4];
            buffer[index++] = HEX_DIGITS[byteValue & 0xf];
        }
        return new String(buffer, 0, buffer.length);
    }
}
