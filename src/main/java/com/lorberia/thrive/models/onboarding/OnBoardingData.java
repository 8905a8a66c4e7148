/*
 * Holds the ordered list of onboarding Step items together with an int id, read through plain
 * getters.
 */
package com.lorberia.thrive.models.onboarding;

import java.util.List;

public class OnBoardingData {

    List<Step> steps;
    int id;

    public List<Step> getSteps() {
        return steps;
    }

    public int getId() {
        return id;
    }

}
