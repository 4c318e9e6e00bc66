package unnamed;

public final class Version implements Comparable {
    /**
     * 版本号，默认为 1.0.0
     */
    private int major = 1;
    private int minor = 0;
    public int patch = 0;


    private Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public Version(String version) {
        try {
            String[] versionStrings = version.split("\\.");
            major = Integer.parseInt(versionStrings[0]);
            minor = Integer.parseInt(versionStrings[1]);
            patch = Integer.parseInt(versionStrings[2]);
        } catch (Exception e) {
        }

    }

    private boolean sameMajorAndMinor(Version version) {
        if (version == null) {
            return false;
        }

        return major == version.major && minor == version.minor;
    }

    /**
     * According to the METHODS OF {@link Comparable} WE SHOULD ONLY RETURN  EITHER POSITIVE
     * INTEGER, ZERO OR NEGATIVE INTEGER.
     *
     * @param other the version to compare with
     * @return If version1 < version2, return negative integer. Else if version1 > version2, return
     * positive integer. Return zero otherwise
     */
    public final int compareVersion(Version other) {
        if (other == null) {
            return 1;

        }

        if (major != other.major) {
            return major - other.major;
        }
        if (minor != other.minor) {
            return minor - other.minor;
        }
        return patch - other.patch;
    }


    @Override
    public final int compareTo(Object o) {
        return compareVersion((Version) o);
    }

    @Override
    public final String toString() {
        return major + "." + minor + "." + patch;
    }
}
