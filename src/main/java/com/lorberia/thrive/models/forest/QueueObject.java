/*
 * Hand-written Parcelable for an item with an id, count, name, cost map, several URI strings and a
 * marker string. writeToParcel and the protected Parcel constructor must handle the nine fields in
 * the same order, and CREATOR calls that constructor. Unlike the Parceler wrappers, nothing here
 * tracks shared instances.
 */
package com.lorberia.thrive.models.forest;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class QueueObject implements Parcelable {

    String id;
    /**
     * The count is boxed, so null is a valid value, and the flag byte in writeToParcel carries it
     * across a parcel.
     */
    Long count;
    String name;
    Map<String, Long> cost;
    String treeURI;

    public String getMediumSaplingURI() {
        return mediumSaplingURI;
    }

    public void setMediumSaplingURI(String mediumSaplingURI) {
        this.mediumSaplingURI = mediumSaplingURI;
    }

    public String getSmallSaplingURI() {
        return smallSaplingURI;
    }

    public void setSmallSaplingURI(String smallSaplingURI) {
        this.smallSaplingURI = smallSaplingURI;
    }

    String smallSaplingURI;
    String mediumSaplingURI;
    /**
     * This field is private and has no setter, so only the full constructor or a parcel read sets
     * it.
     */
    private String backgroundURI;
    private String treeMarker;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getCount() {
        return count;
    }

    public void setCount(Long count) {
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Map<String, Long> getCost() {
        return cost;
    }

    public void setCost(Map<String, Long> cost) {
        this.cost = cost;
    }

    public String getTreeURI() {
        return treeURI;
    }

    public void setTreeURI(String treeURI) {
        this.treeURI = treeURI;
    }

    public String getBackgroundURI() {
        return backgroundURI;
    }

    public QueueObject(String id, Long count, String name, Map<String, Long> cost, String treeURI, String smallSaplingURI, String mediumSaplingURI, String backgroundURI, String treeMarker) {
        this.id = id;
        this.count = count;
        this.name = name;
        this.cost = cost;
        this.treeURI = treeURI;
        this.smallSaplingURI = smallSaplingURI;
        this.mediumSaplingURI = mediumSaplingURI;
        this.backgroundURI = backgroundURI;
        this.treeMarker = treeMarker;
    }

    public String getTreeMarker() {
        return treeMarker;
    }

    public void setTreeMarker(String treeMarker) {
        this.treeMarker = treeMarker;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // A null count is written as one 0x00 byte with no long. Otherwise 0x01 is written, then
        // the value; for example, a count of 3 writes 0x01 and then 3L.
        if (count == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeLong(this.count);
        }
        dest.writeString(this.name);
        dest.writeMap(this.cost);
        dest.writeString(this.treeURI);
        dest.writeString(this.smallSaplingURI);
        dest.writeString(this.mediumSaplingURI);
        dest.writeString(this.backgroundURI);
        dest.writeString(this.treeMarker);
    }

    protected QueueObject(Parcel in) {
        this.id = in.readString();
        // Only an exact 0x00 byte means null, and any other byte reads a long, which matches the
        // 0x01 write.
        if (in.readByte() == 0x00) {
            count = null;
        } else {
            count = in.readLong();
        }
        this.name = in.readString();
        // readHashMap yields a HashMap, so a cost map that was set as another Map type comes back
        // as a HashMap. The class loader passed in is used for the values inside the map.
        this.cost = in.readHashMap(Long.class.getClassLoader());
        this.treeURI = in.readString();
        this.smallSaplingURI = in.readString();
        this.mediumSaplingURI = in.readString();
        this.backgroundURI = in.readString();
        this.treeMarker = in.readString();
    }

    /**
     * Android finds this static field to rebuild the object, and newArray only creates an empty
     * array of the given size.
     */
    public static final Parcelable.Creator<QueueObject> CREATOR = new Parcelable.Creator<QueueObject>() {
        @Override
        public QueueObject createFromParcel(Parcel source) {
            return new QueueObject(source);
        }

        @Override
        public QueueObject[] newArray(int size) {
            return new QueueObject[size];
        }
    };

    /**
     * Leaves every field null.
     */
    public QueueObject() {

    }
}
