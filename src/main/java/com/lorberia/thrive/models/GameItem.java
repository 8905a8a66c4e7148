/*
 * A plain data holder with a no-argument constructor and getters only; none of its package-private
 * fields has a setter here. Firestore derives each stored key from a getter name. The JSON
 * conversion matches fields by name, so renaming a field changes both the stored key and what
 * ShopItem and Tree receive.
 */
package com.lorberia.thrive.models;

import com.lorberia.thrive.models.forest.TreeStage;

import java.util.Date;
import java.util.Map;

/**
 * A game object as stored in Firestore (the "objects" catalogue and a user's game items). It is
 * converted to and from ShopItem and Tree through JSON, so it carries the fields of both under the
 * same names. Firestore writes it through its getters.
 */
public class GameItem extends FirebaseBaseModel {
    String name;
    String desc;
    /**
     * Maps a key to a Long amount; null when the item carries no cost.
     */
    Map<String, Long> cost;
    String type;
    /**
     * Numbers and flags use boxed types, so a key missing from the stored data stays null instead
     * of becoming 0 or false.
     */
    Long unlockCost;
    Long unlockLevel;
    String treeURI;
    String smallSaplingURI;
    String mediumSaplingURI;
    String largeSaplingURI;
    String backgroundURI;
    String themeColor;
    String treeMarker;
    TreeStage treeStage;
    Double waterPerMinute;
    Long posX;
    Long posY;
    /**
     * Dates map to Firestore timestamps.
     */
    Date createdOn;
    Date lastFetchedOn;
    String state;
    Long maxWater;
    Boolean isPositionAllocated;

    public GameItem() {
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public Map<String, Long> getCost() {
        return cost;
    }

    public String getType() {
        return type;
    }

    public Long getUnlockCost() {
        return unlockCost;
    }

    public Long getUnlockLevel() {
        return unlockLevel;
    }

    public String getTreeURI() {
        return treeURI;
    }

    public String getSmallSaplingURI() {
        return smallSaplingURI;
    }

    public String getMediumSaplingURI() {
        return mediumSaplingURI;
    }

    public String getLargeSaplingURI() {
        return largeSaplingURI;
    }

    public String getBackgroundURI() {
        return backgroundURI;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getTreeMarker() {
        return treeMarker;
    }

    public TreeStage getTreeStage() {
        return treeStage;
    }

    public Double getWaterPerMinute() {
        return waterPerMinute;
    }

    public Long getPosX() {
        return posX;
    }

    public Long getPosY() {
        return posY;
    }

    public Date getCreatedOn() {
        return createdOn;
    }

    public Date getLastFetchedOn() {
        return lastFetchedOn;
    }

    public String getState() {
        return state;
    }

    public Long getMaxWater() {
        return maxWater;
    }

    /**
     * Named with get plus the field name, so the property taken from this getter is
     * isPositionAllocated, the same as the field.
     */
    public Boolean getIsPositionAllocated() {
        return isPositionAllocated;
    }
}
