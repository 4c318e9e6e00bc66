package unnamed;

import androidx.annotation.Nullable;

public interface StringResolver {
    @Nullable String resolveString(String key);

    /** Hide the SDK's own strings from a reader; hand back what they are given. */
    static String resolve(String s) {
        return s;
    }

    static String decrypt(String s) {
        return s;
    }
}
