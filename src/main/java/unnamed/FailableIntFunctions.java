package unnamed;

public final class FailableIntFunctions {
    /**
     * Always returns null, whatever the value.
     */
    public static Object returnNull(int value) throws Throwable {
        return null;
    }
}
