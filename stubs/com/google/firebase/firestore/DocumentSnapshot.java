// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Firestore is not served here): a
// copy of one document of the in-memory store as it was read; no data when it does not exist.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {

    private final String id;
    private final Map<String, Object> data;

    DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    /** The fields, or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) Mapping.copy(data);
    }

    /** The value at a (possibly dotted) field path, or null. */
    public Object get(String field) {
        if (data == null) {
            return null;
        }
        Object value = Query.field(data, field);
        return value == Query.MISSING ? null : Mapping.copy(value);
    }

    public String getString(String field) {
        // A non-string value throws ClassCastException here, while the real getter throws a
        // RuntimeException naming the field.
        return (String) get(field);
    }

    public Long getLong(String field) {
        Number value = (Number) get(field);
        return value == null ? null : value.longValue();
    }

    /** The document as an object of the type, mapped by field names (see Mapping); null if none. */
    @SuppressWarnings("unchecked")
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : (T) Mapping.decode(data, valueType);
    }
}
