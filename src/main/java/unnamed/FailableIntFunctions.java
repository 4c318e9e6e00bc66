package unnamed;

public final class FailableIntFunctions {
    public static Object apply(int value) throws Throwable {
        return null;
    }
}
