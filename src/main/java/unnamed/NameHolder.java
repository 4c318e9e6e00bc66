/*
 * Holds a single name whose equality and hash come from that name alone, with null names allowed.
 */
package unnamed;

public class NameHolder {
    private String name;

    /**
     * equals asks the other object's canEqual, so a subclass that overrides it can refuse equality
     * with plain NameHolders.
     */
    public boolean canEqual(Object other) {
        return other instanceof NameHolder;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NameHolder)) {
            return false;
        }
        NameHolder other = (NameHolder)obj;
        if (!other.canEqual(this)) {
            return false;
        }
        String str1 = getName();
        String str2 = other.getName();
        if (str1 == null) {
            if (str2 == null) {
                return true;
            }
        } else if (str1.equals(str2)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int j = 1;
        String str = getName();
        // 59 times the seed 1 plus the name's hash; a null name uses 43, giving 102.
        j = j * 59 + (str == null ? 43 : str.hashCode());
        return j;
    }

    public String toString() {
        return CipherUtil.decrypt("") + getName() + CipherUtil.decrypt("");
    }
}
