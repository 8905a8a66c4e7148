/*
 * Loads the bundled raw JSON resource of intervention entries once, through Gson, into a lazily
 * created process-wide singleton. The constructor parses the file right away, so the list is ready
 * as soon as getInstance returns and callers read it with getInterventionDataList.
 */
package com.lorberia.thrive.common.interventions;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorberia.thrive.R;
import com.lorberia.thrive.models.InterventionData;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InterventionDataConfigurer {
    private static InterventionDataConfigurer interventionDataConfigurer = null;
    private Context context;
    private ArrayList<InterventionData> interventionDataList;

    /**
     * Create singleton intervention data configurer instance
     */
    private InterventionDataConfigurer(Context context) {
         this.context = context;
         readFileAndInitInterventionList(context);
    }

    /**
     * returns Instance of intervention data configurer
     */
    public static synchronized InterventionDataConfigurer getInstance(Context context) {
        // The context from the first call is the one kept; contexts passed on later calls are
        // ignored because the instance already exists.
        if (interventionDataConfigurer == null) {
            interventionDataConfigurer = new InterventionDataConfigurer(context);
        }
        return interventionDataConfigurer;
    }

    /**
     * Reads interventiondata.json file, maps it to Intervention pojo class and initializes the interventionDataList
     */
    private void readFileAndInitInterventionList(Context context) {
        try {
            InputStream inputStream = context.getResources().openRawResource(R.raw.interventiondata);
            Reader reader = new BufferedReader(new InputStreamReader(inputStream));
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds InterventionData objects rather than plain maps.
            Type type = new TypeToken<List<InterventionData>>() {
            }.getType();
            interventionDataList = new Gson().fromJson(reader, type);
        } catch (Exception e) {
            // Any failure, such as a missing resource or malformed JSON, is only logged and leaves
            // interventionDataList null, so getInterventionDataList can return null.
            Log.v("Exception", "exception");
        }
    }

    public ArrayList<InterventionData> getInterventionDataList() {
        return interventionDataList;
    }
}
