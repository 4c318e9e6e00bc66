/*
 * Resolves which AdSourceType an ad loader belongs to through a two-level lookup: the loader's
 * source type string selects an inner table, and the loader's integer ad type code selects the
 * AdSourceType within that table. The static initializer builds every table once, when the class
 * loads, so the shared map is fully populated before resolveAdSourceType can run. A miss at any
 * step (no source, a PlaceholderAdSource, an unknown source type or an unknown ad type code) ends
 * in AdSourceType.OTHER, so callers never receive null.
 */
package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

public class AdSourceTypeMapper {
    // source type -> (ad type code -> AdSourceType)
    public static final Map<String, Map<Integer, AdSourceType>> adSourceTypeMappings = new HashMap<>();
    static {
        // One variable is reused for every table. Each block reassigns it to a fresh HashMap
        // before filling it, so the entries of one source type never land in the table of the
        // previous one.
        Map<Integer, AdSourceType> mapping;

        mapping = new HashMap<>();
        // The inner map is registered in the outer map before it is filled. This works because the
        // outer map holds a reference to it, so the puts that follow are visible through
        // adSourceTypeMappings.
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
            // Codes 3, 5 and 7 all resolve to FEED, and codes 9 and 11 both resolve to
            // INTERACTION. Codes such as 1, 2 or 4 have no entry and end up as OTHER.
            mapping.put(3, AdSourceType.FEED);
            mapping.put(5, AdSourceType.FEED);
            mapping.put(6, AdSourceType.REWARD_VIDEO);
            mapping.put(7, AdSourceType.FEED);
            mapping.put(8, AdSourceType.SPLASH);
            mapping.put(9, AdSourceType.INTERACTION);
            mapping.put(10, AdSourceType.BANNER);
            mapping.put(11, AdSourceType.INTERACTION);
            mapping.put(12, AdSourceType.FULL_VIDEO);


        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        // This table spans the widest range, codes 1 to 23 with gaps. For example, 20, 21 and 23
        // give BANNER, while 22 is absent and falls back to OTHER.
        mapping.put(1, AdSourceType.INTERACTION);
            mapping.put(2, AdSourceType.REWARD_VIDEO);
            mapping.put(4, AdSourceType.FEED);
            mapping.put(5, AdSourceType.FULL_VIDEO);
            mapping.put(6, AdSourceType.INTERACTION);
            mapping.put(7, AdSourceType.SPLASH);
            mapping.put(8, AdSourceType.FEED);
            mapping.put(12, AdSourceType.INTERACTION);
            mapping.put(15, AdSourceType.INTERACTION);
            mapping.put(16, AdSourceType.FEED);
            mapping.put(17, AdSourceType.FEED);
            mapping.put(20, AdSourceType.BANNER);
            mapping.put(21, AdSourceType.BANNER);
            mapping.put(23, AdSourceType.BANNER);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        // Entries are put out of numeric order here, with 9 before 4. HashMap ignores insertion
        // order, so lookup results depend only on the key.
        mapping.put(2, AdSourceType.SPLASH);
            mapping.put(3, AdSourceType.FEED);
            mapping.put(9, AdSourceType.FEED);
            mapping.put(4, AdSourceType.FEED);
            mapping.put(5, AdSourceType.FEED);
            mapping.put(6, AdSourceType.REWARD_VIDEO);
            mapping.put(7, AdSourceType.BANNER);
            mapping.put(8, AdSourceType.INTERACTION);
            mapping.put(10, AdSourceType.INTERACTION);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.REWARD_VIDEO);
        mapping.put(2, AdSourceType.FEED);
        mapping.put(3, AdSourceType.INTERACTION);
        mapping.put(4, AdSourceType.BANNER);
        mapping.put(5, AdSourceType.FULL_VIDEO);
        mapping.put(6, AdSourceType.SPLASH);
        mapping.put(7, AdSourceType.INTERACTION);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        // Only code 1 is known for this source type; every other ad type code yields OTHER.
        mapping.put(1, AdSourceType.FEED);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.SPLASH);
        mapping.put(2, AdSourceType.FEED);
        mapping.put(3, AdSourceType.INTERACTION);
        mapping.put(4, AdSourceType.REWARD_VIDEO);
        mapping.put(5, AdSourceType.FULL_VIDEO);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.BANNER);
        mapping.put(2, AdSourceType.FEED);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.REWARD_VIDEO);
        // Code 2 is mapped explicitly to OTHER, which is the same result resolveAdSourceType
        // returns for an unmapped code.
        mapping.put(2, AdSourceType.OTHER);
        mapping.put(3, AdSourceType.FEED);


        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        // Codes 1 and 6 both give REWARD_VIDEO, and codes 2 and 5 both give OTHER.
        mapping.put(1, AdSourceType.REWARD_VIDEO);
        mapping.put(2, AdSourceType.OTHER);
        mapping.put(3, AdSourceType.FEED);
        mapping.put(4, AdSourceType.INTERACTION);
        mapping.put(5, AdSourceType.OTHER);
        mapping.put(6, AdSourceType.REWARD_VIDEO);


        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
          mapping.put(1, AdSourceType.FEED);
          mapping.put(2, AdSourceType.INTERACTION);
          mapping.put(3, AdSourceType.FEED);
          mapping.put(4, AdSourceType.SPLASH);
          mapping.put(5, AdSourceType.REWARD_VIDEO);
          mapping.put(6, AdSourceType.FULL_VIDEO);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.REWARD_VIDEO);
        mapping.put(2, AdSourceType.FEED);
        mapping.put(3, AdSourceType.INTERACTION);
        // Code 4 repeats REWARD_VIDEO from code 1, and code 5 repeats FEED from code 2, so several
        // codes can share one result within a table.
        mapping.put(4, AdSourceType.REWARD_VIDEO);
        mapping.put(5, AdSourceType.FEED);
        mapping.put(7, AdSourceType.BANNER);
        mapping.put(6, AdSourceType.SPLASH);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.REWARD_VIDEO);
        mapping.put(2, AdSourceType.FULL_VIDEO);
        mapping.put(3, AdSourceType.FEED);
        mapping.put(4, AdSourceType.FEED);
        mapping.put(5, AdSourceType.FEED);
        mapping.put(6, AdSourceType.OTHER);
        mapping.put(7, AdSourceType.SPLASH);


        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.REWARD_VIDEO);
        mapping.put(2, AdSourceType.INTERACTION);
        mapping.put(3, AdSourceType.FEED);
        mapping.put(4, AdSourceType.INTERACTION);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.BANNER);
        mapping.put(2, AdSourceType.SPLASH);
        mapping.put(3, AdSourceType.INTERACTION);
        mapping.put(4, AdSourceType.FEED);
        mapping.put(5, AdSourceType.REWARD_VIDEO);
        mapping.put(6, AdSourceType.FULL_VIDEO);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
          mapping.put(1, AdSourceType.SPLASH);
          mapping.put(2, AdSourceType.REWARD_VIDEO);
          mapping.put(4, AdSourceType.INTERACTION);
          mapping.put(3, AdSourceType.FEED);


        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.SPLASH);
        mapping.put(2, AdSourceType.REWARD_VIDEO);
        mapping.put(3, AdSourceType.FULL_VIDEO);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.FEED);
        mapping.put(2, AdSourceType.REWARD_VIDEO);
        mapping.put(3, AdSourceType.INTERACTION);
        mapping.put(4, AdSourceType.SPLASH);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        // This is a single-entry table in which only code 1 resolves, here to REWARD_VIDEO and in
        // the next table to SPLASH.
        mapping.put(1, AdSourceType.REWARD_VIDEO);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.SPLASH);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.SPLASH);
        mapping.put(2, AdSourceType.REWARD_VIDEO);
        mapping.put(3, AdSourceType.FULL_VIDEO);
        mapping.put(4, AdSourceType.INTERACTION);
        mapping.put(5, AdSourceType.BANNER);
        mapping.put(6, AdSourceType.FEED);
        mapping.put(7, AdSourceType.INTERACTION);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        // Codes 2 through 5 and code 7 are absent, so only 1, 6 and 8 resolve to something other
        // than OTHER.
        mapping.put(1, AdSourceType.REWARD_VIDEO);
        mapping.put(8, AdSourceType.FEED);
        mapping.put(6, AdSourceType.FEED);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.SPLASH);
        mapping.put(2, AdSourceType.REWARD_VIDEO);
        mapping.put(4, AdSourceType.INTERACTION);
        mapping.put(5, AdSourceType.BANNER);
        mapping.put(8, AdSourceType.FEED);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(1, AdSourceType.SPLASH);
        mapping.put(2, AdSourceType.REWARD_VIDEO);
        mapping.put(4, AdSourceType.INTERACTION);
        mapping.put(8, AdSourceType.FEED);
        mapping.put(9, AdSourceType.FEED);
        mapping.put(12, AdSourceType.INTERACTION);

        mapping = new HashMap<>();
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);
        mapping.put(2, AdSourceType.REWARD_VIDEO);
        mapping.put(4, AdSourceType.INTERACTION);
        mapping.put(1, AdSourceType.SPLASH);

        mapping = new HashMap<>();
        // This table is registered with no entries, so for this source type every ad type code
        // resolves to OTHER.
        adSourceTypeMappings.put(StringDecryptor.decrypt(""), mapping);

    }

    /**
     * The loader must not be null, because getSource is called on it without a check. For example,
     * if the source type selects the first table and getAdType returns 8, the result is SPLASH.
     * With 4, the inner lookup returns null and the result becomes OTHER.
     */
    public static AdSourceType resolveAdSourceType(AdLoader adLoader) {
        AdSourceType type = null;
        AdSource source = adLoader.getSource();
        // A PlaceholderAdSource is treated like a missing source: it skips the lookup and leaves
        // type null, so it becomes OTHER below.
        if (source != null && !(source instanceof PlaceholderAdSource)) {
            Map<Integer, AdSourceType> mapping = adSourceTypeMappings.get(adLoader.getSource().getSourceType());
            // An unknown source type makes the outer get return null, and the inner lookup is
            // skipped.
            if (mapping != null) {
                type = mapping.get(adLoader.getAdType());
            }
        }
        // This single fallback covers all three misses: an excluded source, an unknown source type
        // and an unknown ad type code.
        if(type == null) {
            type = AdSourceType.OTHER;
        }
        return type;
    }
}
