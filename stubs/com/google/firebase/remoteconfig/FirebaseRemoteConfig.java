// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (Remote Config is not served
// here, and its job is a remote service): values are the app's defaults (setDefaultsAsync with an
// XML resource: <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>),
// overridden once fetchAndActivate() runs by the Java properties file (key=value lines) that the
// system property `thrive.remoteconfig` names, if any.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;
    private static Application application;

    private final Map<String, String> defaults = new TreeMap<>();
    private final Map<String, String> activated = new TreeMap<>();

    private FirebaseRemoteConfig() {
    }

    /** One instance a process: under Robolectric each test's new application starts a new one. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null || application != ActivityThread.currentApplication()) {
            instance = new FirebaseRemoteConfig();
            application = ActivityThread.currentApplication();
        }
        return instance;
    }

    /** Nothing to set locally: the fetch interval only matters to the remote service. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        try (XmlResourceParser parser = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag) && key != null) {
                    defaults.put(key, parser.getText());
                    key = null;
                }
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /** Activates the local file's values; answers true when that changed any value. */
    public synchronized Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("thrive.remoteconfig");
        // With no file named, the task succeeds with false and nothing is fetched, where the real
        // call fetches from the remote service.
        if (file == null || file.isEmpty()) {
            return Tasks.forResult(false);
        }
        try (InputStream in = new FileInputStream(file)) {
            Properties properties = new Properties();
            properties.load(in);
            Map<String, String> fetched = new TreeMap<>();
            for (String name : properties.stringPropertyNames()) {
                fetched.put(name, properties.getProperty(name));
            }
            boolean changed = !fetched.equals(activated);
            activated.clear();
            activated.putAll(fetched);
            return Tasks.forResult(changed);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public synchronized Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        for (String key : defaults.keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        for (String key : activated.keySet()) {
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys;
    }

    /** "true", "1", "yes", "y", "on" and "t" (any case) are true; anything else is false. */
    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase(java.util.Locale.US);
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("y")
                || value.equals("on") || value.equals("t");
    }

    /** The value, or "" when the key has none. */
    public synchronized String getString(String key) {
        String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }
}
