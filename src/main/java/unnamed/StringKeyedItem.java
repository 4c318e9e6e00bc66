package unnamed;

/**
 * A {@link CodeValueHolder} holding a {@link String}.
 */
public class StringKeyedItem extends CodeValueHolder<String> {
    public static final int DEFAULT_TYPE = 0;
    public StringKeyedItem() {
    }

    public StringKeyedItem(int type) {
        super(type);
    }

    public StringKeyedItem(int type, String key) {
        super(type, key);
    }
}
