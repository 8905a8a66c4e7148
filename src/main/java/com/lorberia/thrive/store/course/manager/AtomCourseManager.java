/*
 * Supplies the course list through a callback, either from the SharedPrefManager copy when
 * isCachedAtomCourseDataValid allows it or from CourseStore. Each successful fetch is saved back
 * into SharedPrefManager before it is passed on. One instance is shared through getInstance.
 */
package com.lorberia.thrive.store.course.manager;

import android.content.Context;

import com.lorberia.thrive.models.CustomErrorModel;
import com.lorberia.thrive.models.course.Course;
import com.lorberia.thrive.store.DataCallbackInterface;
import com.lorberia.thrive.store.SharedPrefManager;
import com.lorberia.thrive.store.course.dbhelper.CourseStore;

import java.util.List;

public class AtomCourseManager {

    private static AtomCourseManager atomCourseManager;
    private Context context;
    private SharedPrefManager sharedPrefManager;

    private AtomCourseManager(Context context) {
        this.context = context;
        sharedPrefManager = SharedPrefManager.getInstance(this.context);
    }

    /**
     * Not synchronized. The context from the first call is kept and later ones are ignored.
     */
    public static AtomCourseManager getInstance(Context context) {
        if (atomCourseManager == null) {
            atomCourseManager = new AtomCourseManager(context);
        }
        return atomCourseManager;
    }

    public void getCourseData(final DataCallbackInterface<List<Course>, CustomErrorModel> callback) {
        if (!isCachedAtomCourseDataValid()) {
            CourseStore.getInstance().getCourseData(new DataCallbackInterface<List<Course>, CustomErrorModel>() {
                @Override
                public void onSuccess(List<Course> courses) {
                    // Stored before the callback, so a caller that reads SharedPrefManager inside
                    // onSuccess already sees the new list.
                    sharedPrefManager.setAtomCourseData(courses);
                    callback.onSuccess(courses);
                }

                @Override
                public void onFailure(CustomErrorModel error) {
                    // Errors are passed through unchanged and nothing is cached.
                    callback.onFailure(error);
                }
            });
        } else {
            callback.onSuccess(sharedPrefManager.getAtomCourseData());
        }
    }

    private boolean isCachedAtomCourseDataValid() {
        return false;
    }
}
