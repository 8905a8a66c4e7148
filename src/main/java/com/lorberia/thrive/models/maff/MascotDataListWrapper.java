/*
 * Holds a list of MascotData items together with an int id, read through plain getters.
 */
package com.lorberia.thrive.models.maff;

import java.util.List;

public class MascotDataListWrapper {

    List<MascotData> data;
    int id;

    public List<MascotData> getData() {
        return data;
    }

    public int getId() {
        return id;
    }

}
