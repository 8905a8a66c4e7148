// Stand-in for the Firestore service behind com.google.firebase.firestore (not served here): the
// in-memory document tree that FirebaseFirestore and its references read and write.
//
// Seeding. At the first FirebaseFirestore.getInstance(), if the system property `thrive.seed`
// names a JSON file, its documents are loaded. Tests may also call
// FirebaseFirestore.seedJson(String), FirebaseFirestore.seedDocument(path, map) and
// FirebaseFirestore.resetStore(). The JSON format:
//
//   { "collection": {                      top level: collection name -> documents
//       "docId": {                         document id -> its fields
//         "name": "text", "rank": 1,       plain JSON values; integers become Long
//         "when": {"$timestamp": "2024-01-31T00:00:00Z"},  a Timestamp (ISO-8601 or epoch millis)
//         "collection:sub": { "subDocId": { ... } }         a sub-collection of this document
//       } } }
//
// Every operation runs at once under one lock; its gms Task is completed before it is returned,
// and the Task's listeners run on the main Looper. Snapshot listeners are told on the main Looper.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.concurrent.Callable;

final class LocalStore {

    static final String SUB_COLLECTION_PREFIX = "collection:";

    /** Full document path ("coll/id/sub/id") -> fields. */
    static final TreeMap<String, Map<String, Object>> DOCS = new TreeMap<>();
    static final List<Watch> WATCHES = new ArrayList<>();
    private static final Random RANDOM = new Random();

    private LocalStore() {
    }

    static final class Watch {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        List<Object> last;

        Watch(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }
    }

    static <T> Task<T> run(Callable<T> operation) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        try {
            T result;
            synchronized (DOCS) {
                result = operation.call();
            }
            source.setResult(result);
        } catch (Exception e) {
            source.setException(e instanceof FirebaseFirestoreException ? e
                    : new FirebaseFirestoreException(String.valueOf(e.getMessage()), e));
        }
        return source.getTask();
    }

    static void onMain(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return id.toString();
    }

    /** Tells each snapshot listener whose results changed; call after a write, under the lock. */
    static void changed() {
        for (Watch watch : WATCHES) {
            tell(watch);
        }
    }

    static void tell(Watch watch) {
        QuerySnapshot snapshot = watch.query.snapshot();
        List<Object> now = new ArrayList<>();
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            now.add(document.getId());
            now.add(document.getData());
        }
        if (now.equals(watch.last)) {
            return;
        }
        watch.last = now;
        onMain(() -> watch.listener.onEvent(snapshot, null));
    }

    // ---- seeding ----

    static void loadJson(String json) throws Exception {
        JSONObject root = new JSONObject(json);
        synchronized (DOCS) {
            loadCollections("", root);
            changed();
        }
    }

    private static void loadCollections(String parent, JSONObject collections) throws Exception {
        for (Iterator<String> names = collections.keys(); names.hasNext(); ) {
            String name = names.next();
            JSONObject documents = collections.getJSONObject(name);
            for (Iterator<String> ids = documents.keys(); ids.hasNext(); ) {
                String id = ids.next();
                String path = parent + name + "/" + id;
                JSONObject fields = documents.getJSONObject(id);
                Map<String, Object> data = new LinkedHashMap<>();
                for (Iterator<String> keys = fields.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    if (key.startsWith(SUB_COLLECTION_PREFIX)) {
                        JSONObject sub = new JSONObject();
                        sub.put(key.substring(SUB_COLLECTION_PREFIX.length()), fields.getJSONObject(key));
                        loadCollections(path + "/", sub);
                    } else {
                        data.put(key, fromJson(fields.get(key)));
                    }
                }
                DOCS.put(path, data);
            }
        }
    }

    private static Object fromJson(Object value) throws Exception {
        if (value == JSONObject.NULL) {
            return null;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(fromJson(array.get(i)));
            }
            return list;
        }
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            if (object.length() == 1 && object.has("$timestamp")) {
                Object time = object.get("$timestamp");
                return time instanceof Number
                        ? new Timestamp(new java.util.Date(((Number) time).longValue()))
                        : new Timestamp(java.util.Date.from(Instant.parse((String) time)));
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        return value;
    }
}
