/*
 * Picks one of seven fixed tagline strings uniformly at random on each call, creating a new Random
 * every time.
 */
package com.lorberia.thrive.store;

import java.util.Random;

public class MotivationalQuotesStore {

    private static final String[] quotes = new String[]{
            "An empowered you",
            "Wellness in your pocket",
            "Habits that simply work",
            "Daily Habits, Made Easy",
            "Wellness, Simplified",
            "Small steps to big change",
            "Feel the change",
    };

    public static String getRandomQuote() {
        Random r = new Random();
        // nextInt(7) yields an index from 0 to 6.
        return quotes[r.nextInt(quotes.length)];
    }
}
