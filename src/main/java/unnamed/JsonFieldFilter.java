/*
 * Fastjson property pre-filter that limits serialization of one model class to the names given by
 * JSONField annotations on its own declared fields. Because getDeclaredFields skips superclass
 * fields, inherited annotated fields add no names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

public class JsonFieldFilter implements PropertyPreFilter {
    private final Set<String> includeNames = new HashSet<>();
    private final Set<String> excludeNames = new HashSet<>();
    private final Class<?> targetClass;

    public JsonFieldFilter(Class<? extends BaseJsonModel> cls) {
        this.targetClass = cls;
        Field[] fields = cls.getDeclaredFields();
        for (Field f : fields) {
            JSONField j = f.getAnnotation(JSONField.class);
            if (j != null) {
                includeNames.add(j.name());
            }
        }
    }

    public Class<?> getTargetClass() {
        return targetClass;
    }

    /**
     * Null objects and objects outside the target class keep every property. For the target class,
     * an excluded name is dropped first; otherwise a name passes when it is in the include set, or
     * when that set is empty, as for a class with no annotated fields.
     */
    @Override
    public boolean apply(JSONSerializer jsonSerializer, Object o, String s) {
        if (o == null) {
            return true;
        }
        if (this.targetClass != null && !this.targetClass.isInstance(o)) {
            return true;
        }
        if (this.excludeNames.contains(s)) {
            return false;
        }
        if (this.includeNames.size() == 0 || this.includeNames.contains(s)) {
            return true;
        }
        return false;
    }

    /**
     * The constructor adds no exclusions, so callers fill them through this returned set, which is
     * the filter's own.
     */
    public Set<String> getExcludeNames() {
        return excludeNames;
    }

    public Set<String> getIncludeNames() {
        return includeNames;
    }
}
