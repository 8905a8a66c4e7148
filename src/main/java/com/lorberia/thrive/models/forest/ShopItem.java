/*
 * Shop item model whose package-private fields ShopItem$$Parcelable reads and sets directly,
 * building instances through the implicit no-argument constructor. The accessors are plain gets
 * and sets with no checks, and toString gives a readable summary.
 */
package com.lorberia.thrive.models.forest;

import java.util.Map;

import org.parceler.Parcel;

@Parcel
public class ShopItem {

    String id;
    String name;
    String desc;
    /**
     * ShopItem$$Parcelable keeps a null map as -1, and it writes -1 for each null value inside the
     * map as well.
     */
    Map<String, Long> cost;
    String type;
    /**
     * unlockCost and unlockLevel are boxed so null survives a parcel; null is encoded as -1
     * instead of 1 plus the value.
     */
    Long unlockCost;
    Long unlockLevel;
    String treeURI;
    String smallSaplingURI;
    String mediumSaplingURI;
    String largeSaplingURI;
    /**
     * backgroundURI and themeColor have getters only, so code outside this class changes them only
     * through package-level field access, as ShopItem$$Parcelable.read does.
     */
    String backgroundURI;
    String themeColor;
    String treeMarker;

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

    public Map<String, Long> getCost() {
        return cost;
    }

    public void setCost(Map<String, Long> cost) {
        this.cost = cost;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getUnlockCost() {
        return unlockCost;
    }

    public void setUnlockCost(Long unlockCost) {
        this.unlockCost = unlockCost;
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

    public String getBackgroundURI() {
        return backgroundURI;
    }

    public String getThemeColor() {
        return themeColor;
    }

    /**
     * Leaves out largeSaplingURI, backgroundURI and themeColor. String fields are quoted even when
     * null, so an unset id shows as id='null'.
     */
    @Override
    public String toString() {
        return "ShopItem{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", cost=" + cost +
                ", type='" + type + '\'' +
                ", unlockCost=" + unlockCost +
                ", unlockLevel=" + unlockLevel +
                ", treeURI='" + treeURI + '\'' +
                ", smallSaplingURI='" + smallSaplingURI + '\'' +
                ", mediumSaplingURI='" + mediumSaplingURI + '\'' +
                ", treeMarker='" + treeMarker + '\'' +
                '}';
    }
}
