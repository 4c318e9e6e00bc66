/*
 * Immutable header name and value pair with value-based equality, hashing and a readable toString
 * form.
 */
package unnamed;

import android.text.TextUtils;

public final class HttpHeader {
    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return this.name;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, then compares both fields with TextUtils.equals, which
        // tolerates nulls.
        if (obj == null || HttpHeader.class != obj.getClass()) {
            return false;
        }
        HttpHeader httpHeader = (HttpHeader) obj;
        if (TextUtils.equals(this.name, httpHeader.name) && TextUtils.equals(this.value, httpHeader.value)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields as 31 * name hash + value hash, so equal headers hash
        // alike.
        return (this.name.hashCode() * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "Header[name=" + this.name + ",value=" + this.value + "]";
    }
}
