/*
 * Holds a list of GameItem objects on top of FirebaseBaseModel, through a plain getter and setter
 * that store and return the list itself.
 */
package com.lorberia.thrive.models.forest;

import com.lorberia.thrive.models.FirebaseBaseModel;
import com.lorberia.thrive.models.GameItem;

import java.util.List;

public class UserGameItems extends FirebaseBaseModel {
    List<GameItem> objects;

    public List<GameItem> getObjects() {
        return objects;
    }

    public void setObjects(List<GameItem> objects) {
        this.objects = objects;
    }
}
