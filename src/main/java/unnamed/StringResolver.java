package unnamed;

import androidx.annotation.Nullable;

public interface StringResolver {
    @Nullable String resolveString(String key);
}
