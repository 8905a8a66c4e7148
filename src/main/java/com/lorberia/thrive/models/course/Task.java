/*
 * Course-task model whose package-private fields Task$$Parcelable reads and assigns directly,
 * building each instance through the no-argument constructor. The accessors only get and set
 * fields, with no validation or derived values.
 */
package com.lorberia.thrive.models.course;

import com.lorberia.thrive.models.ritual.RitualSetting;

import org.parceler.Parcel;

@Parcel
public class Task {

    String id;
    TaskType taskType;
    Status status;
    UserCourseSection userCourseSection;
    /**
     * completedAt and durationMin are boxed so they can be null, and Task$$Parcelable carries that
     * null through a parcel.
     */
    Long completedAt;
    /**
     * This field is primitive, so it reads 0 when never set and cannot be null.
     */
    long rank;
    String title;

    RitualSetting ritualSetting;
    Long durationMin;

    /**
     * The parameter order differs from the field order: rank comes before ritualSetting, and
     * completedAt and durationMin come last. Several parameters share a type, so swapped arguments
     * still compile.
     */
    public Task(String id, String title, TaskType taskType, Status status, UserCourseSection userCourseSection, long rank, RitualSetting ritualSetting, Long completedAt, Long durationMin) {
        this.id = id;
        this.title = title;
        this.taskType = taskType;
        this.status = status;
        this.userCourseSection = userCourseSection;
        this.rank = rank;
        this.ritualSetting = ritualSetting;
        this.completedAt = completedAt;
        this.durationMin = durationMin;
    }

    /**
     * Leaves every reference field null and rank at 0; Task$$Parcelable.read builds each Task from
     * here.
     */
    public Task() {
    }

    public UserCourseSection getUserCourseSection() {
        return userCourseSection;
    }

    public String getId() {
        return id;
    }

    public Status getStatus() {
        return status;
    }

    public long getRank() {
        return rank;
    }

    public void setUserCourseSection(UserCourseSection userCourseSection) {
        this.userCourseSection = userCourseSection;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public void setCompletedAt(Long completedAt) {
        this.completedAt = completedAt;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }

    public void setRank(long rank) {
        this.rank = rank;
    }

    public RitualSetting getRitualSetting() {
        return ritualSetting;
    }

    public void setRitualSetting(RitualSetting ritualSetting) {
        this.ritualSetting = ritualSetting;
    }

    public Long getCompletedAt() {
        return completedAt;
    }

    public Long getDurationMin() {
        return durationMin;
    }

    public void setDurationMin(Long durationMin) {
        this.durationMin = durationMin;
    }
}
