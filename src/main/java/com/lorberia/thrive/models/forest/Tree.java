/*
 * Stores a tree's data as mutable fields: image URIs, a cost map, water figures, a grid position,
 * two dates, a state string and a TreeStage. The @Parcel annotation pairs the class with
 * Tree$$Parcelable, which reads and writes these package-private fields directly, not through the
 * accessors. Numbers and the position flag are boxed, so each one can be null, and each is carried
 * through a parcel with a presence flag.
 */
package com.lorberia.thrive.models.forest;

import java.util.Date;
import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class Tree {
    TreeStage treeStage;
    String largeSaplingURI;
    String treeMarker;
    String smallSaplingURI;
    String mediumSaplingURI;
    String id;
    String name;
    String desc;
    /**
     * Values may be null; Tree$$Parcelable keeps null values, and keeps a null map apart from an
     * empty one.
     */
    Map<String, Long> cost;
    Double waterPerMinute;
    Long posX;
    Long posY;
    Date createdOn;
    Date lastFetchedOn;
    String state;
    Long maxWater;
    Long unlockLevel;
    String treeURI;
    Boolean isPositionAllocated;

    public TreeStage getTreeStage() {
        return treeStage;
    }

    public void setTreeStage(TreeStage treeStage) {
        this.treeStage = treeStage;
    }

    public String getLargeSaplingURI() {
        return largeSaplingURI;
    }

    public void setLargeSaplingURI(String largeSaplingURI) {
        this.largeSaplingURI = largeSaplingURI;
    }

    public String getTreeMarker() {
        return treeMarker;
    }

    public void setTreeMarker(String treeMarker) {
        this.treeMarker = treeMarker;
    }

    public String getSmallSaplingURI() {
        return smallSaplingURI;
    }

    public void setSmallSaplingURI(String smallSaplingURI) {
        this.smallSaplingURI = smallSaplingURI;
    }

    public String getMediumSaplingURI() {
        return mediumSaplingURI;
    }

    public void setMediumSaplingURI(String mediumSaplingURI) {
        this.mediumSaplingURI = mediumSaplingURI;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Returns the stored map itself rather than a copy, so a caller's changes alter this Tree.
     */
    public Map<String, Long> getCost() {
        return cost;
    }

    public void setCost(Map<String, Long> cost) {
        this.cost = cost;
    }

    public Double getWaterPerMinute() {
        return waterPerMinute;
    }

    public void setWaterPerMinute(Double waterPerMinute) {
        this.waterPerMinute = waterPerMinute;
    }

    public Long getPosX() {
        return posX;
    }

    public void setPosX(Long posX) {
        this.posX = posX;
    }

    public Long getPosY() {
        return posY;
    }

    public void setPosY(Long posY) {
        this.posY = posY;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public Date getLastFetchedOn() {
        return lastFetchedOn;
    }

    public void setLastFetchedOn(Date lastFetchedOn) {
        this.lastFetchedOn = lastFetchedOn;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Long getMaxWater() {
        return maxWater;
    }

    public void setMaxWater(Long maxWater) {
        this.maxWater = maxWater;
    }

    public Long getUnlockLevel() {
        return unlockLevel;
    }

    public void setUnlockLevel(Long unlockLevel) {
        this.unlockLevel = unlockLevel;
    }

    public String getTreeURI() {
        return treeURI;
    }

    public void setTreeURI(String treeURI) {
        this.treeURI = treeURI;
    }

    /**
     * Returns the boxed flag, which stays null until it is set; unboxing a null result in a
     * condition throws NullPointerException.
     */
    public Boolean isPositionAllocated() {
        return isPositionAllocated;
    }

    /**
     * The setter name drops the "is" prefix but still writes isPositionAllocated.
     */
    public void setPositionAllocated(Boolean positionAllocated) {
        isPositionAllocated = positionAllocated;
    }
}
