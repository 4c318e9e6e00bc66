/*
 * Specialises CodeValueHolder to KeyValuePair values; the constructors only forward the type and
 * pair to the base class.
 */
package unnamed;

public class KeyValuePairItem extends CodeValueHolder<KeyValuePair>
{
    public static final int DEFAULT_TYPE=0;
    public KeyValuePairItem()
    {
        super();
    }

    public KeyValuePairItem(int type)
    {
        super(type);
    }

    public KeyValuePairItem(int type,
                            KeyValuePair pair)
    {
        super(type,pair);
    }
}
