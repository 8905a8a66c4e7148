/*
 * Read-only holder for an onboarding step's title and subtitle, exposed through getters only.
 */
package com.lorberia.thrive.models.onboarding;

/**
 * One onboarding step, read from the bundled onboarding data.
 */
public class Step {

    String title;
    String subTitle;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

}
