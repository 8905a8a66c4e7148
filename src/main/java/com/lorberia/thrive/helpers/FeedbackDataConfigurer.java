/*
 * Loads a list of feedback metadata from a raw JSON resource and keeps it in a lazily created
 * singleton. The first getInstance call stores its context and parses the resource with Gson
 * inside the constructor. Later calls return that same instance and ignore their context argument.
 */
package com.lorberia.thrive.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.feedback.Feedback;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FeedbackDataConfigurer {

    private static FeedbackDataConfigurer feedbackDataConfigurer;
    private ArrayList<Feedback.FeedbackMeta> feedbackMetaArrayList;
    private Context mContext;

    /**
     * Synchronized so that two first calls cannot each build and parse a separate instance.
     */
    public static synchronized FeedbackDataConfigurer getInstance(Context context) {
        if (feedbackDataConfigurer == null) {
            feedbackDataConfigurer = new FeedbackDataConfigurer(context);
        }
        return feedbackDataConfigurer;
    }

    private FeedbackDataConfigurer(Context context) {
        this.mContext = context;
        init();
    }

    private void init() {
        try {
            Resources res = mContext.getResources();
            InputStream in_s = res.openRawResource(R.raw.feedbackdata);
            BufferedReader br = new BufferedReader(new InputStreamReader(in_s));
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic List<FeedbackMeta> type, which
            // Gson needs to build FeedbackMeta elements instead of plain maps.
            feedbackMetaArrayList = gson.fromJson(br, new TypeToken<List<Feedback.FeedbackMeta>>() {
            }.getType());
        } catch (Exception e) {
            Log.v("Exception", "exception");
        }
    }
}
