package unnamed;

public class HashKeyGenerator implements NameGenerator {

    @Override
    public String generate(String input) {
        return String.valueOf(input.hashCode());
    }

}
