package unnamed;

/**
 * Holds a value that can be retrieved and changed.
 */
public interface ValueHolder {

    /**
     * Returns the value held by this {@code ValueHolder}.
     *
     * @return the held value
     */
    Object getValue();

    /**
     * Sets the value held by this {@code ValueHolder}.
     *
     * @param value the new value to set in this {@code ValueHolder}
     */
    void setValue(Object value);
}
