/*
 * Declares an empty nested data type; neither class has fields or methods.
 */
package unnamed;

/** A response as the ad request cache keeps it (Volley's Cache.Entry in this SDK's names). */
public class AdResponse {
    public static class AdResponseData {
    }
}
