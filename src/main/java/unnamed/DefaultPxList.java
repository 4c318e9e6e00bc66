package unnamed;

public class DefaultPxList extends CodeValueHolder<KeyValuePair>
{
    public static final int DEFAULT_SIZE=0;
    public DefaultPxList()
    {
        super();
    }

    public DefaultPxList(int capacity)
    {
        super(capacity);
    }

    public DefaultPxList(int initialCapacity,
                         KeyValuePair layout)
    {
        super(initialCapacity,layout);
    }
}
