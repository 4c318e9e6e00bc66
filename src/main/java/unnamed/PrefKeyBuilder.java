package unnamed;

public class PrefKeyBuilder {
    public static StringBuilder startWith(String start) {
        return new StringBuilder(start);
    }
}
