/*
 * Read-only holder for one mascot message: a title, a subtitle and the hicVisible flag, each
 * exposed by a getter with no setters.
 */
package com.lorberia.thrive.models.maff;

/**
 * One message of the mascot, read from the bundled mascot data; hicVisible tells whether the
 * habit coach is shown with it.
 */
public class MascotData {

    String title;
    String subTitle;
    boolean hicVisible;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean getHicVisible() {
        return hicVisible;
    }

}
