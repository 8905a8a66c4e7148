/*
 * A read-only holder of one intervention's texts and layout type. It has only getters and no
 * constructor of its own, so its values are set on the fields directly.
 */
package com.lorberia.thrive.models;

/**
 * One app-block intervention, read from the bundled intervention data; viewType selects the row
 * layout in the settings list.
 */
public class InterventionData {

    String title;
    String name;
    String description;
    int viewType;

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getViewType() {
        return viewType;
    }

}
