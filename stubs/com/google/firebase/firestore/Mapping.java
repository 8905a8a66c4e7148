// Stand-in part of com.google.firebase.firestore (not served here): turns app objects into the
// store's plain values and back, by field names.
// Stored values: null, String, Boolean, Long, Double, Timestamp, List and Map<String, Object>.
// Writing: Integer/Short/Byte -> Long, Float -> Double, Date -> Timestamp, enums -> their name,
// arrays/collections -> List, maps -> Map (keys by name), other objects -> Map of their bean
// getters (getX/isX) and public fields.
// Reading (toObject): a no-argument constructor, then per stored field a setter (setX) or else a
// field of that name (case aside); enums by name; Date and Timestamp both; nested objects, lists
// and maps by their declared generic types. Unknown fields are skipped.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Mapping {

    private static final int MAX_DEPTH = 500;

    private Mapping() {
    }

    // ---- app object -> stored value ----

    static Object encode(Object value) {
        return encode(value, 0);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> encodeMap(Object value) {
        Object encoded = encode(value, 0);
        if (!(encoded instanceof Map)) {
            throw new IllegalArgumentException("A document must be a map or an object, not " + value);
        }
        return (Map<String, Object>) encoded;
    }

    private static Object encode(Object value, int depth) {
        if (depth > MAX_DEPTH) {
            throw new IllegalArgumentException("Object nesting too deep (a cycle?)");
        }
        if (value == null || value instanceof String || value instanceof Boolean || value instanceof Long
                || value instanceof Double || value instanceof Timestamp || value instanceof FieldValue) {
            return value;
        }
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Character) {
            // Firestore refuses Character values; this stub stores them as one-letter strings.
            return value.toString();
        }
        if (value instanceof Date) {
            return new Timestamp((Date) value);
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object key = entry.getKey();
                // Firestore throws on map keys that are not strings, while here every key becomes
                // a string, an enum by its name and anything else by String.valueOf.
                map.put(key instanceof Enum ? ((Enum<?>) key).name() : String.valueOf(key),
                        encode(entry.getValue(), depth + 1));
            }
            return map;
        }
        if (value instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object item : (Collection<?>) value) {
                list.add(encode(item, depth + 1));
            }
            return list;
        }
        // Firestore refuses to store arrays and asks for lists, while this stub turns them into
        // lists.
        if (value.getClass().isArray()) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                list.add(encode(Array.get(value, i), depth + 1));
            }
            return list;
        }
        // Unlike Firestore, no annotations such as @Exclude, @PropertyName or @ServerTimestamp are
        // read here: every getter and public field is written under its own name.
        Map<String, Object> map = new LinkedHashMap<>();
        try {
            for (Method method : value.getClass().getMethods()) {
                String name = method.getName();
                if (Modifier.isStatic(method.getModifiers()) || method.getParameterTypes().length != 0
                        || method.getDeclaringClass() == Object.class) {
                    continue;
                }
                String property = null;
                if (name.startsWith("get") && name.length() > 3) {
                    property = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (method.getReturnType() == boolean.class || method.getReturnType() == Boolean.class)) {
                    property = name.substring(2);
                }
                if (property != null) {
                    method.setAccessible(true);
                    map.put(decapitalize(property), encode(method.invoke(value), depth + 1));
                }
            }
            for (Field field : value.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    map.put(field.getName(), encode(field.get(value), depth + 1));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Can't read " + value.getClass().getName(), e);
        }
        return map;
    }

    private static String decapitalize(String name) {
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    /** A deep copy of a stored value, so callers can't change the store through it. */
    @SuppressWarnings("unchecked")
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                map.put(entry.getKey(), copy(entry.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<Object>) value) {
                list.add(copy(item));
            }
            return list;
        }
        return value;
    }

    // ---- stored value -> app object ----

    @SuppressWarnings("unchecked")
    static Object decode(Object value, Type type) {
        Class<?> raw = rawClass(type);
        if (value == null) {
            return null;
        }
        if (raw == Object.class) {
            return copy(value);
        }
        if (raw == String.class) {
            // Firestore refuses to read a number or a boolean into a String, while this stub gives
            // its text.
            if (value instanceof String || value instanceof Number || value instanceof Boolean) {
                return value.toString();
            }
        } else if (raw == boolean.class || raw == Boolean.class) {
            if (value instanceof Boolean) {
                return value;
            }
        } else if (value instanceof Number && (raw.isPrimitive() || Number.class.isAssignableFrom(raw))) {
            Number number = (Number) value;
            if (raw == int.class || raw == Integer.class) {
                // A long outside int's range is cut short by intValue here, where Firestore
                // throws.
                return number.intValue();
            } else if (raw == long.class || raw == Long.class) {
                return number.longValue();
            } else if (raw == double.class || raw == Double.class) {
                return number.doubleValue();
            } else if (raw == float.class || raw == Float.class) {
                return number.floatValue();
            } else if (raw == short.class || raw == Short.class) {
                return number.shortValue();
            } else if (raw == byte.class || raw == Byte.class) {
                return number.byteValue();
            } else if (raw == Number.class) {
                return number;
            }
        } else if (raw.isEnum()) {
            if (value instanceof String) {
                return Enum.valueOf((Class<Enum>) raw, (String) value);
            }
        } else if (raw == Date.class) {
            if (value instanceof Timestamp) {
                return ((Timestamp) value).toDate();
            }
            if (value instanceof Date) {
                return value;
            }
        } else if (raw == Timestamp.class) {
            if (value instanceof Timestamp) {
                return value;
            }
            if (value instanceof Date) {
                return new Timestamp((Date) value);
            }
        } else if (raw.isArray() && value instanceof List) {
            List<?> list = (List<?>) value;
            Type item = type instanceof GenericArrayType
                    ? ((GenericArrayType) type).getGenericComponentType() : raw.getComponentType();
            Object array = Array.newInstance(raw.getComponentType(), list.size());
            for (int i = 0; i < list.size(); i++) {
                Array.set(array, i, decode(list.get(i), item));
            }
            return array;
        } else if (Collection.class.isAssignableFrom(raw) || raw == Iterable.class) {
            if (value instanceof List) {
                Type item = typeArgument(type, 0);
                Collection<Object> collection = Set.class.isAssignableFrom(raw)
                        ? new LinkedHashSet<>() : new ArrayList<>();
                for (Object element : (List<?>) value) {
                    collection.add(decode(element, item));
                }
                return collection;
            }
        } else if (Map.class.isAssignableFrom(raw)) {
            if (value instanceof Map) {
                Class<?> keyClass = rawClass(typeArgument(type, 0));
                Type item = typeArgument(type, 1);
                Map<Object, Object> map = new LinkedHashMap<>();
                for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
                    // Firestore reads maps only with String keys, while this stub also takes enum
                    // keys by name.
                    Object key = keyClass.isEnum()
                            ? Enum.valueOf((Class<Enum>) keyClass, entry.getKey()) : entry.getKey();
                    map.put(key, decode(entry.getValue(), item));
                }
                return map;
            }
        } else if (value instanceof Map) {
            return toBean((Map<String, Object>) value, raw);
        }
        throw new IllegalArgumentException("Can't convert a " + value.getClass().getSimpleName()
                + " (" + value + ") to " + type.getTypeName());
    }

    static <T> T toBean(Map<String, Object> data, Class<T> type) {
        T bean;
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            bean = constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(type.getName() + " needs a constructor without arguments", e);
        }
        Map<String, List<Method>> setters = new LinkedHashMap<>();
        for (Method method : type.getMethods()) {
            if (method.getName().startsWith("set") && method.getName().length() > 3
                    && method.getParameterTypes().length == 1 && !Modifier.isStatic(method.getModifiers())) {
                String key = method.getName().substring(3).toLowerCase(Locale.US);
                if (!setters.containsKey(key)) {
                    setters.put(key, new ArrayList<>());
                }
                setters.get(key).add(method);
            }
        }
        Map<String, Field> fields = new LinkedHashMap<>();
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())) {
                fields.put(field.getName().toLowerCase(Locale.US), field);
            }
        }
        // Like Firestore, a property with only a getter (a Kotlin val) is set through its field.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                String key = field.getName().toLowerCase(Locale.US);
                if (!Modifier.isStatic(field.getModifiers()) && !fields.containsKey(key) && !setters.containsKey(key)) {
                    field.setAccessible(true);
                    fields.put(key, field);
                }
            }
        }
        // A stored field with neither a setter nor a field is skipped silently, where Firestore
        // logs a warning.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            String key = entry.getKey().toLowerCase(Locale.US);
            try {
                if (setters.containsKey(key)) {
                    setProperty(bean, setters.get(key), entry.getValue());
                } else if (fields.containsKey(key)) {
                    Field field = fields.get(key);
                    Object decoded = decode(entry.getValue(), field.getGenericType());
                    if (decoded != null || !field.getType().isPrimitive()) {
                        field.set(bean, decoded);
                    }
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new IllegalArgumentException("Can't set field '" + entry.getKey() + "' of "
                        + type.getName() + ": " + e.getMessage(), e);
            }
        }
        return bean;
    }

    /** Tries each setter of that name (they may be overloaded) until one takes the value. */
    private static void setProperty(Object bean, List<Method> setters, Object value)
            throws ReflectiveOperationException {
        // Firestore throws on a class whose setters for one name are overloaded with different
        // types, while this stub tries them in turn.
        RuntimeException failure = null;
        for (Method setter : setters) {
            Object decoded;
            try {
                decoded = decode(value, setter.getGenericParameterTypes()[0]);
            } catch (RuntimeException e) {
                failure = e;
                continue;
            }
            if (decoded != null || !setter.getParameterTypes()[0].isPrimitive()) {
                setter.setAccessible(true);
                setter.invoke(bean, decoded);
            }
            return;
        }
        throw failure;
    }

    private static Type typeArgument(Type type, int index) {
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[index];
        }
        return Object.class;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return Array.newInstance(rawClass(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof TypeVariable) {
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        }
        return Object.class;
    }
}
