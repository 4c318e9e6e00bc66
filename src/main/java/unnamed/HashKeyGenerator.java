/*
 * Names cached files by the input's String hashCode in decimal, so different inputs can collide.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

public class HashKeyGenerator implements FileNameGenerator {

    @Override
    public String generate(String input) {
        return String.valueOf(input.hashCode());
    }

}
