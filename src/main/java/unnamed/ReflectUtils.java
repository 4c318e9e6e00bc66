/*
 * Reflection helpers that mostly return null instead of throwing when the field, method, type or
 * requested index is absent. Parameter and return lookups wrap Method, and type-argument lookups
 * unwrap ParameterizedType. getSuperTypeArgumentAt reads a class's generic superclass, for example
 * T in Foo extends Base<T>, to recover type arguments that erasure hides elsewhere. getFieldValue
 * is the exception: it throws when the field is missing.
 */
package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ReflectUtils {
    public static Class<?> getFieldType(Field field) {
        return field == null ? null : field.getType();
    }
    public static Class<?> toRawClass(Type t) {
        if (t == null) {
            return null;
        }
        if (t instanceof Class) {
            // Plain classes are returned as they are and parameterized types give their raw class;
            // wildcards, type variables and generic arrays give null.
            return (Class)t;
        } else  if (t instanceof ParameterizedType) {
            return (Class)((ParameterizedType)t).getRawType();
        } else {
            return null;
        }
    }
    public static Class<?> getFirstParameterType(Method method) {
        return getParameterType(method, 0);
    }
    public static Type getFirstGenericParameterType(Method method) {
        return getGenericParameterType(method, 0);
    }
    public static Class<?> getParameterType(Method method, int index) {
        Class<?>[] modelTypes = getParameterTypes(method);
        // The length check makes a request for parameter 0 of a no-argument method return null
        // instead of throwing.
        if (modelTypes != null && modelTypes.length > index) {
            return modelTypes[index];
        }
        return null;
    }
    public static Class<?>[] getParameterTypes(Method method) {
        return method == null ? null : method.getParameterTypes();
    }
    public static Type getGenericParameterType(Method method, int index) {
        java.lang.reflect.Type[] modelTypes = getGenericParameterTypes(method);
        if (modelTypes != null && modelTypes.length > index) {
            return modelTypes[index];
        }
        return null;
    }
    public static Type[] getGenericParameterTypes(Method method) {
        return method == null ? null : method.getGenericParameterTypes();
    }
    public static Class<?> getReturnType(Method method) {
        return method == null ? null : method.getReturnType();
    }
    public static Type getGenericReturnType(Method method) {
        return method == null ? null : method.getGenericReturnType();
    }
    public static Type getGenericFieldType(Field field) {
        if (field == null) {
            return null;
        }
        Type type = field.getGenericType();
        // Falls back to the erased type if no generic type is reported.
        if (type == null) {
            type = field.getType();
        }
        return type;
    }

    public static Type getSuperTypeArgument(Class<?> clazz) {
        return getSuperTypeArgumentAt(clazz, 0);
    }

    public static Type getSuperTypeArgumentAt(Class<?> clazz, int index) {
        // A Class is never a ParameterizedType, so this always reads the generic superclass. For
        // Foo extends Base<String, Integer>, index 1 gives Integer, and a non-parameterized
        // superclass gives null.
        Type superType = ((Object) clazz instanceof ParameterizedType) ? clazz : clazz.getGenericSuperclass();
        return getTypeArgument(superType, index);
    }

    public static Type getFirstTypeArgument(Type type) {
        return getTypeArgument(type, 0);
    }

    public static Type getTypeArgument(Type type, int index) {
        Type[] typeArgs = getTypeArguments(type);
        if (typeArgs != null && typeArgs.length > index) {
            return typeArgs[index];
        }
        return null;
    }
    public static Type[] getTypeArguments(Type type) {
        // Anything that is not parameterized, null included, gives null rather than an empty
        // array.
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType)type).getActualTypeArguments();
        }
        return null;
    }


    /** The value of a field as declared by the given class (private fields too). */
    public static Object getFieldValue(Object target, Class<?> declaringClass, String name) throws ReflectiveOperationException {
        // Finds only fields declared directly on declaringClass, not inherited ones; pass a null
        // target to read a static field.
        Field field = declaringClass.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
