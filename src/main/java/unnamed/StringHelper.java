/*
 * Forwards its input to StringDecoder.decode and returns that result unchanged.
 */
package unnamed;

public class StringHelper {
    public static String decodeString(String inputString) {
        return StringDecoder.decode(inputString);
    }
}
