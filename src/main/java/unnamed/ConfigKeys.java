/*
 * Groups string constants into nested interfaces by area: SDK and network, events, preferences, UI
 * views, tracking, ads, statistics and cache. Every constant is produced by a call to
 * CipherUtil.decrypt rather than written as a literal, so its value is only known at run time. As
 * interface fields they are implicitly public, static and final, and each is computed once, when
 * its declaring interface is initialized. Code reads them through qualified names such as
 * ConfigKeys.AdKeys.AdEventKeys.key5.
 */
package unnamed;

public interface ConfigKeys {
    /**
     * These top-level constants belong to ConfigKeys itself; initializing a nested interface does
     * not run these calls, since each interface is initialized on its own.
     */
    String key1 = CipherUtil.decrypt("");
    String key2 = CipherUtil.decrypt("");
    String key3 = CipherUtil.decrypt("");

    /**
     * Nests a network group under the SDK group, giving two levels of qualification for the same
     * key1, key2 naming scheme.
     */
    interface SdkKeys {
        String key1 = CipherUtil.decrypt("");

        interface SdkNetKeys {
            String key1 = CipherUtil.decrypt("");
            String key2 = CipherUtil.decrypt("");
        }
    }

    /**
     * Event constants; EventTypeKeys holds three keys numbered from key1.
     */
    interface EventKeys {
        String key1 = CipherUtil.decrypt("");

        interface EventTypeKeys {
            String key1 = CipherUtil.decrypt("");
            String key2 = CipherUtil.decrypt("");
            String key3 = CipherUtil.decrypt("");
        }
    }

    /**
     * Preference constants, with PrefStoreKeys one level deeper.
     */
    interface PrefKeys {
        String key1 = CipherUtil.decrypt("");

        interface PrefStoreKeys {
            String key1 = CipherUtil.decrypt("");
            String key2 = CipherUtil.decrypt("");
            String key3 = CipherUtil.decrypt("");
        }
    }

    /**
     * UI constants; UiViewKeys holds eight keys, key1 to key8.
     */
    interface UiKeys {
        String key1 = CipherUtil.decrypt("");

        interface UiViewKeys {
            String key1 = CipherUtil.decrypt("");
            String key2 = CipherUtil.decrypt("");
            String key3 = CipherUtil.decrypt("");
            String key4 = CipherUtil.decrypt("");
            String key5 = CipherUtil.decrypt("");
            String key6 = CipherUtil.decrypt("");
            String key7 = CipherUtil.decrypt("");
            String key8 = CipherUtil.decrypt("");
        }
    }

    /**
     * Tracking group with one key at each level.
     */
    interface TrackKeys {
        String key1 = CipherUtil.decrypt("");

        interface TrackEventKeys {
            String key1 = CipherUtil.decrypt("");
        }
    }

    /**
     * The ad group is the largest: AdEventKeys holds fifty-three keys, numbered key1 to key53
     * without gaps.
     */
    interface AdKeys {
        String key1 = CipherUtil.decrypt("");

        /**
         * Accessing any one of these keys initializes AdEventKeys and so runs all fifty-three
         * decrypt calls at once.
         */
        interface AdEventKeys {
            String key1 = CipherUtil.decrypt("");
            String key2 = CipherUtil.decrypt("");
            String key3 = CipherUtil.decrypt("");
            String key4 = CipherUtil.decrypt("");
            String key5 = CipherUtil.decrypt("");
            String key6 = CipherUtil.decrypt("");
            String key7 = CipherUtil.decrypt("");
            String key8 = CipherUtil.decrypt("");
            String key9 = CipherUtil.decrypt("");
            String key10 = CipherUtil.decrypt("");
            String key11 = CipherUtil.decrypt("");
            String key12 = CipherUtil.decrypt("");
            String key13 = CipherUtil.decrypt("");
            String key14 = CipherUtil.decrypt("");
            String key15 = CipherUtil.decrypt("");
            String key16 = CipherUtil.decrypt("");
            String key17 = CipherUtil.decrypt("");
            String key18 = CipherUtil.decrypt("");
            String key19 = CipherUtil.decrypt("");
            String key20 = CipherUtil.decrypt("");
            String key21 = CipherUtil.decrypt("");
            String key22 = CipherUtil.decrypt("");
            String key23 = CipherUtil.decrypt("");
            String key24 = CipherUtil.decrypt("");
            String key25 = CipherUtil.decrypt("");
            String key26 = CipherUtil.decrypt("");
            String key27 = CipherUtil.decrypt("");
            String key28 = CipherUtil.decrypt("");
            String key29 = CipherUtil.decrypt("");
            String key30 = CipherUtil.decrypt("");
            String key31 = CipherUtil.decrypt("");
            String key32 = CipherUtil.decrypt("");
            String key33 = CipherUtil.decrypt("");
            String key34 = CipherUtil.decrypt("");
            String key35 = CipherUtil.decrypt("");
            String key36 = CipherUtil.decrypt("");
            String key37 = CipherUtil.decrypt("");
            String key38 = CipherUtil.decrypt("");
            String key39 = CipherUtil.decrypt("");
            String key40 = CipherUtil.decrypt("");
            String key41 = CipherUtil.decrypt("");
            String key42 = CipherUtil.decrypt("");
            String key43 = CipherUtil.decrypt("");
            String key44 = CipherUtil.decrypt("");
            String key45 = CipherUtil.decrypt("");
            String key46 = CipherUtil.decrypt("");
            String key47 = CipherUtil.decrypt("");
            String key48 = CipherUtil.decrypt("");
            String key49 = CipherUtil.decrypt("");
            String key50 = CipherUtil.decrypt("");
            String key51 = CipherUtil.decrypt("");
            String key52 = CipherUtil.decrypt("");
            String key53 = CipherUtil.decrypt("");
        }
    }

    /**
     * Statistics group; StatEventKeys holds key1 to key4.
     */
    interface StatKeys {
        String key1 = CipherUtil.decrypt("");

        interface StatEventKeys {
            String key1 = CipherUtil.decrypt("");
            String key2 = CipherUtil.decrypt("");
            String key3 = CipherUtil.decrypt("");
            String key4 = CipherUtil.decrypt("");
        }
    }

    /**
     * Cache keys sit directly in CacheKeys with no nested interface.
     */
    interface CacheKeys {
        String key1 = CipherUtil.decrypt("");
        String key2 = CipherUtil.decrypt("");
        String key3 = CipherUtil.decrypt("");
    }
}
