/*
 * Plain event holder: next and taskEventType are fixed at construction, while markCompletion and
 * ritualSetting can still be changed afterwards.
 */
package com.lorberia.thrive.events;

import com.lorberia.thrive.models.course.TaskEventType;
import com.lorberia.thrive.models.ritual.RitualSetting;

/**
 * Posted by a content step when the user takes an action: next names the node to go to
 * ("$finish" ends the flow), markCompletion asks to mark the task done, and the ritual setting
 * steps pass on the setting being built.
 */
public class ActionEvent {
    private final String next;
    private boolean markCompletion;
    private final TaskEventType taskEventType;
    /**
     * Null unless setRitualSetting is called; no constructor takes it.
     */
    private RitualSetting ritualSetting;

    public ActionEvent(String next, TaskEventType taskEventType) {
        // The two-argument form never asks for completion; to ask for it, pass true through the
        // three-argument form.
        this(next, false, taskEventType);
    }

    public ActionEvent(String next, boolean markCompletion, TaskEventType taskEventType) {
        this.next = next;
        this.markCompletion = markCompletion;
        this.taskEventType = taskEventType;
    }

    public String getNext() {
        return next;
    }

    public boolean isMarkCompletion() {
        return markCompletion;
    }

    /**
     * Lets code that holds the event change the completion request after the event was built.
     */
    public void setMarkCompletion(boolean markCompletion) {
        this.markCompletion = markCompletion;
    }

    public TaskEventType getTaskEventType() {
        return taskEventType;
    }

    public RitualSetting getRitualSetting() {
        return ritualSetting;
    }

    public void setRitualSetting(RitualSetting ritualSetting) {
        this.ritualSetting = ritualSetting;
    }
}
