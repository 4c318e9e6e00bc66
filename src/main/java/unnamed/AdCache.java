/*
 * An interface only. Entries are stored and read by unit id, and the nested data type adds nothing
 * to AdResponse.AdResponseData.
 */
package unnamed;

/** A cache of ad responses by unit id (Volley's Cache in this SDK's names). */
public interface AdCache {
    class AdResponseData extends AdResponse.AdResponseData {
    }

    void initialize();

    void put(String unitId, AdResponseData adResponses);

    AdResponseData get(String unitId);

    void remove(String key);

    void update(String unitId, boolean ignoreExpire);

    void clear();
}
