// Stand-in for com.google.firebase.firestore.Query (Firestore is not served here): filters, order
// and limit over one collection of the in-memory store (LocalStore). A field path may be dotted
// ("tasks.AUDIO.id"). As in Firestore, a document lacking a filtered or ordered field is left out,
// and an inequality only matches values of the same kind (numbers, strings, timestamps, booleans).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    /**
     * Firestore also has ASCENDING, but here only DESCENDING is defined, and any other direction,
     * null included, sorts ascending.
     */
    public enum Direction {
        DESCENDING
    }

    private interface Filter {
        boolean matches(Map<String, Object> data);
    }

    static final Object MISSING = new Object();

    final String path;
    private final List<Filter> filters;
    private final List<String> orderFields;
    private final List<Direction> orderDirections;
    private final long limit;

    Query(String path) {
        this(path, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), -1);
    }

    private Query(String path, List<Filter> filters, List<String> orderFields,
                  List<Direction> orderDirections, long limit) {
        this.path = path;
        this.filters = filters;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
        this.limit = limit;
    }

    private Query with(Filter filter) {
        List<Filter> more = new ArrayList<>(filters);
        more.add(filter);
        return new Query(path, more, orderFields, orderDirections, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        Object wanted = Mapping.encode(value);
        return with(data -> {
            Object actual = field(data, field);
            return actual != MISSING && same(actual, wanted);
        });
    }

    public Query whereIn(String field, List<? extends Object> values) {
        Object wanted = Mapping.encode(values);
        return with(data -> {
            Object actual = field(data, field);
            if (actual == MISSING) {
                return false;
            }
            for (Object value : (List<?>) wanted) {
                if (same(actual, value)) {
                    return true;
                }
            }
            return false;
        });
    }

    public Query whereArrayContains(String field, Object value) {
        Object wanted = Mapping.encode(value);
        return with(data -> {
            Object actual = field(data, field);
            if (!(actual instanceof List)) {
                return false;
            }
            for (Object item : (List<?>) actual) {
                if (same(item, wanted)) {
                    return true;
                }
            }
            return false;
        });
    }

    public Query whereGreaterThanOrEqualTo(String field, Object value) {
        Object bound = Mapping.encode(value);
        return with(data -> {
            Object actual = field(data, field);
            return actual != MISSING && kind(actual) == kind(bound) && compare(actual, bound) >= 0;
        });
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        Object bound = Mapping.encode(value);
        return with(data -> {
            Object actual = field(data, field);
            return actual != MISSING && kind(actual) == kind(bound) && compare(actual, bound) <= 0;
        });
    }

    public Query orderBy(String field, Direction direction) {
        List<String> fields = new ArrayList<>(orderFields);
        List<Direction> directions = new ArrayList<>(orderDirections);
        fields.add(field);
        directions.add(direction);
        return new Query(path, filters, fields, directions, limit).with(data -> field(data, field) != MISSING);
    }

    /**
     * Firestore throws on a limit that is not positive, while here a negative limit means no limit
     * and zero finds nothing.
     */
    public Query limit(long limit) {
        return new Query(path, filters, orderFields, orderDirections, limit);
    }

    public Task<QuerySnapshot> get() {
        return LocalStore.run(this::snapshot);
    }

    /** The listener hears the current results now, then again whenever a write changes them, until removed. */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        synchronized (LocalStore.DOCS) {
            LocalStore.Watch watch = new LocalStore.Watch(this, listener);
            LocalStore.WATCHES.add(watch);
            LocalStore.tell(watch);
            return () -> {
                synchronized (LocalStore.DOCS) {
                    LocalStore.WATCHES.remove(watch);
                }
            };
        }
    }

    /** Runs the query on the store; call under the store's lock. */
    @SuppressWarnings("unchecked")
    QuerySnapshot snapshot() {
        String prefix = path + "/";
        List<String> ids = new ArrayList<>();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry
                : LocalStore.DOCS.subMap(prefix, prefix + Character.MAX_VALUE).entrySet()) {
            String id = entry.getKey().substring(prefix.length());
            if (id.indexOf('/') >= 0) {
                continue;
            }
            boolean matches = true;
            for (Filter filter : filters) {
                matches = matches && filter.matches(entry.getValue());
            }
            if (matches) {
                ids.add(id);
                found.add(entry.getValue());
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            order.add(i);
        }
        Comparator<Integer> comparator = (a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                int result = compare(field(found.get(a), orderFields.get(i)), field(found.get(b), orderFields.get(i)));
                if (result != 0) {
                    return orderDirections.get(i) == Direction.DESCENDING ? -result : result;
                }
            }
            // Ties fall back to ascending id even after a descending order, where Firestore breaks
            // ties in the direction of the last orderBy.
            return ids.get(a).compareTo(ids.get(b));
        };
        Collections.sort(order, comparator);
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        for (int index : order) {
            if (limit >= 0 && documents.size() >= limit) {
                break;
            }
            documents.add(new QueryDocumentSnapshot(ids.get(index), (Map<String, Object>) Mapping.copy(found.get(index))));
        }
        return new QuerySnapshot(documents);
    }

    /** The value at a dotted field path, or MISSING. */
    @SuppressWarnings("unchecked")
    static Object field(Map<String, Object> data, String fieldPath) {
        Object value = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(value instanceof Map) || !((Map<String, Object>) value).containsKey(part)) {
                return MISSING;
            }
            value = ((Map<String, Object>) value).get(part);
        }
        return value;
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return compare(a, b) == 0;
        }
        return Objects.equals(a, b);
    }

    private static int kind(Object value) {
        if (value == null) {
            return 0;
        } else if (value instanceof Boolean) {
            return 1;
        } else if (value instanceof Number) {
            return 2;
        } else if (value instanceof Timestamp) {
            return 3;
        } else if (value instanceof String) {
            return 4;
        } else if (value instanceof List) {
            return 6;
        } else if (value instanceof Map) {
            return 7;
        }
        return 5;
    }

    /** Orders values of different kinds by kind, and values of one kind by value. */
    static int compare(Object a, Object b) {
        int byKind = Integer.compare(kind(a), kind(b));
        if (byKind != 0) {
            return byKind;
        }
        if (a instanceof Long && b instanceof Long) {
            return Long.compare((Long) a, (Long) b);
        } else if (a instanceof Number) {
            // Double.compare puts NaN above every number, where Firestore sorts NaN below all
            // numbers.
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof Boolean) {
            return Boolean.compare((Boolean) a, (Boolean) b);
        } else if (a instanceof Timestamp) {
            return ((Timestamp) a).compareTo((Timestamp) b);
        } else if (a instanceof String) {
            // Java compares strings by UTF-16 code units, where Firestore orders them by their
            // UTF-8 bytes, so some characters outside the basic plane sort differently.
            return ((String) a).compareTo((String) b);
        }
        // Lists and maps all compare equal here, where Firestore compares them by their contents.
        return 0;
    }
}
