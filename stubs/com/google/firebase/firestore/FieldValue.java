// Stand-in for com.google.firebase.firestore.FieldValue (Firestore is not served here): markers
// that a write to the in-memory store replaces with the server's time or a grown array.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.List;

public abstract class FieldValue {

    FieldValue() {
    }

    /** What the field becomes, given its value before the write (null if none). */
    abstract Object apply(Object old);

    public static FieldValue serverTimestamp() {
        return new FieldValue() {
            @Override
            Object apply(Object old) {
                // Device time at the write, whereas real Firestore stores the server's commit time
                // and local snapshots show null until then.
                return Timestamp.now();
            }
        };
    }

    /** Adds each element that the array does not hold yet. */
    public static FieldValue arrayUnion(Object... elements) {
        Object added = Mapping.encode(elements);
        return new FieldValue() {
            @Override
            Object apply(Object old) {
                List<Object> array = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object element : (List<?>) added) {
                    boolean present = false;
                    for (Object item : array) {
                        present = present || Query.same(item, element);
                    }
                    if (!present) {
                        array.add(element);
                    }
                }
                return array;
            }
        };
    }
}
