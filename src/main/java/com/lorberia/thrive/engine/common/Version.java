/*
 * Holds a dotted numeric version string and orders versions component by component as whole
 * numbers. The compareTo method splits both strings on dots and parses each part as a long.
 * Because equals and hashCode rest on the same parsing, versions that differ only in trailing zero
 * components count as equal. The value can be read from a JSON object's version key or set from a
 * long.
 */
package com.lorberia.thrive.engine.common;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Version implements Serializable, Comparable<Version> {
    private static final long serialVersionUID = 1891878408603512644L;
    public static final String KEY_TYPE = "_type";
    public static final String TYPE = "version";

    private String version;

    public Version() {
    }

    public Version(JSONObject jsonObject) throws JSONException {
        // With a null default, a missing version key leaves the field null, for which hashCode
        // returns 0.
        version = jsonObject.optString("version", null);
    }

    public Version(long i) {
        version = Long.toString(i);
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersion(long i) {
        setVersion(Long.toString(i));
    }

    public String getVersion() {
        return version;
    }

    public void toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_TYPE, TYPE);
            jsonObject.put("version", version);
        } catch (JSONException e) {
        }
    }

    @Override
    public int compareTo(Version o) {
        String versionString = this.getVersion();
        String otherVersionString = o.getVersion();

        // Every component must parse as a long, or Long.parseLong throws NumberFormatException.
        // The comparison is numeric, so "1.10" is greater than "1.9" because 10 > 9 at the second
        // component.
        String[] versionStringElts = versionString.split("\\.");
        String[] otherVersionStringElts = otherVersionString.split("\\.");

        // Missing trailing components count as zero
        int n = Math.max(versionStringElts.length, otherVersionStringElts.length);
        for (int i = 0; i < n; i++) {
            long vEltV;
            if (versionStringElts.length > i)
                vEltV = Long.parseLong(versionStringElts[i]);
            else
                vEltV = 0L;

            long vO = 0L;
            if (otherVersionStringElts.length > i)
                vO = Long.parseLong(otherVersionStringElts[i]);

            // The first differing component decides the result: comparing "2" with "2.0.1" treats
            // "2" as 2, 0, 0 and returns -1 at the third component.
            if (vEltV < vO)
                return -1;
            if (vEltV > vO)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj instanceof Version) {
            Version other = (Version) obj;
            // Equality follows compareTo, so "1.0" equals "1"; hashCode is overridden to
            // match.
            return compareTo(other) == 0;
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (version == null)
            return 0;
        String[] elts = version.split("\\.");
        // Trailing zero components are ignored, as in compareTo
        int end = elts.length;
        while (end > 0 && Long.parseLong(elts[end - 1]) == 0L)
            end--;
        int h = 1;
        for (int i = 0; i < end; i++) {
            long v = Long.parseLong(elts[i]);
            // Folds each long the way Long.hashCode does. For example, "1.2.0" trims to [1, 2],
            // giving h = 31*1+1 = 32, then 31*32+2 = 994, the same as for "1.2".
            h = 31 * h + (int) (v ^ (v >>> 32));
        }
        return h;
    }

    @Override
    public String toString() {
        return this.getVersion();
    }
}
