package unnamed;

/**
 * A {@link KeyedItem} holding a {@link String}.
 */
public class StringKeyedItem extends KeyedItem<String> {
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
