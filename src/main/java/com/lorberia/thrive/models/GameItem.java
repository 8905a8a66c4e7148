package com.lorberia.thrive.models;

import com.lorberia.thrive.models.forest.TreeStage;

import java.util.Date;
import java.util.Map;

/**
 * A game object as stored in Firestore (the "objects" catalogue and a user's game items). It is
 * converted to and from ShopItem and Tree through JSON, so it carries the fields of both under the
 * same names.
 */
public class GameItem extends FirebaseBaseModel {
    String name;
    String desc;
    Map<String, Long> cost;
    String type;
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
    Date createdOn;
    Date lastFetchedOn;
    String state;
    Long maxWater;
    Boolean isPositionAllocated;

    public GameItem() {
    }
}
