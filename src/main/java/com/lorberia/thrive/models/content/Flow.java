/*
 * Plain data holders for each kind of flow node, plus the Action, Choice and Question pieces the
 * nodes share. None has logic beyond getters, and only Question.answer, TextQuizFlowData.questions
 * and AudioFlowData.artist can be changed after parsing. Every class is marked for Parceler and
 * keeps a public no-arg constructor. The wrappers' read methods call that constructor and then
 * assign fields one by one.
 */
package com.lorberia.thrive.models.content;

import com.lorberia.thrive.models.course.TaskEventType;

import org.parceler.Parcel;

import java.util.List;

/**
 * The node types of a content flow. Each node's data is parsed by Gson from the flow's JSON by
 * ContentFragmentDataFactory and handed to its fragment through Parceler, so the fields keep the
 * JSON names and stay package-private for the Flow$...$$Parcelable wrappers. An Action or Choice
 * names the next node ("$finish" ends the flow).
 */
public class Flow {

    /**
     * Empty common base so every node kind can be held as one type; it has no fields, so the shown
     * wrappers write only the subclass's own fields.
     */
    @Parcel
    public static class FlowData {
        public FlowData() {
        }
    }

    /**
     * There are no setters, so values come only from parsing or a parcel read; a key missing from
     * the JSON leaves a boolean false and an object field null.
     */
    @Parcel
    public static class Action {
        String label;
        String next;
        boolean markCompletion;
        /**
         * Gson maps this enum from its constant name unless the enum declares other names; an
         * unknown name leaves it null, so callers must handle null.
         */
        TaskEventType taskEventType;
        boolean tapToNavigate;
        boolean showAlertDialog;

        public Action() {
        }

        public String getLabel() {
            return label;
        }

        public String getNext() {
            return next;
        }

        public boolean isMarkCompletion() {
            return markCompletion;
        }

        public TaskEventType getTaskEventType() {
            return taskEventType;
        }

        public boolean isTapToNavigate() {
            return tapToNavigate;
        }

        public boolean isShowAlertDialog() {
            return showAlertDialog;
        }
    }

    /**
     * next and taskEventType are kept per option, so each option can lead to its own node; correct
     * is false unless the JSON sets it true.
     */
    @Parcel
    public static class Choice {
        String next;
        TaskEventType taskEventType;
        boolean correct;
        String label;
        String value;

        public Choice() {
        }

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }

        public boolean isCorrect() {
            return correct;
        }

        public String getNext() {
            return next;
        }

        public TaskEventType getTaskEventType() {
            return taskEventType;
        }
    }

    /**
     * answer starts as whatever the JSON holds, or null if absent; id, questionType and required
     * are fixed once parsed.
     */
    @Parcel
    public static class Question {
        String question;
        String answer;
        String id;
        String questionType;
        boolean required;

        public Question() {
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestionType() {
            return questionType;
        }

        public String getAnswer() {
            return answer;
        }

        public String getId() {
            return id;
        }

        public boolean isRequired() {
            return required;
        }

        /**
         * Changes only this instance; a Question read back from a parcel is a new object, so an
         * answer set on it does not reach the one that was written.
         */
        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }

    /**
     * choices is null when the JSON has none, so callers must check before iterating.
     */
    @Parcel
    public static class QuestionChoice extends Question {
        List<Choice> choices;

        public QuestionChoice() {
        }

        public List<Choice> getChoices() {
            return choices;
        }
    }

    @Parcel
    public static class QuestionFillBlank extends Question {
        String prefix;
        String inputHint;
        String suffix;

        public QuestionFillBlank() {
        }

        public String getPrefix() {
            return prefix;
        }

        public String getInputHint() {
            return inputHint;
        }

        public String getSuffix() {
            return suffix;
        }
    }

    @Parcel
    public static class QuestionInput extends Question {
        String inputHint;

        public QuestionInput() {
        }

        public String getInputHint() {
            return inputHint;
        }
    }

    /**
     * Carries a list of actions rather than one; its tapToNavigate is separate from the flag of
     * the same name on each Action. gravity and contentTextAlignment stay raw strings, and any
     * mapping to layout values happens where they are read.
     */
    @Parcel
    public static class TextFlowData extends FlowData {
        boolean tapToNavigate;
        String gravity;
        String contentTitle;
        List<Action> actions;
        String content;
        String contentTextAlignment;

        public TextFlowData() {
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getContent() {
            return content;
        }

        public String getContentTextAlignment() {
            return contentTextAlignment;
        }

        public String getGravity() {
            return gravity;
        }

        public List<Action> getActions() {
            return actions;
        }

        public boolean isTapToNavigate() {
            return tapToNavigate;
        }
    }

    @Parcel
    public static class ImageTextFlowData extends FlowData {
        String imageId;
        String contentTitle;
        List<Action> actions;
        String content;

        public ImageTextFlowData() {
        }

        public String getImageId() {
            return imageId;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getContent() {
            return content;
        }

        public List<Action> getActions() {
            return actions;
        }
    }

    /**
     * Has no getters, so its fields are reachable only from code in this package.
     */
    @Parcel
    public static class ImageTextQuizFlowData extends FlowData {
        String imageId;
        List<Question> questions;
        List<Action> actions;
        String content;

        public ImageTextQuizFlowData() {
        }
    }

    @Parcel
    public static class TextImageTextFlowData extends FlowData {
        String contentSubTitle;
        String contentTitle;
        String imageId;
        String content;
        List<Action> actions;

        public TextImageTextFlowData() {
        }

        public String getContentSubTitle() {
            return contentSubTitle;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getImageId() {
            return imageId;
        }

        public String getContent() {
            return content;
        }

        public List<Action> getActions() {
            return actions;
        }
    }

    /**
     * Holds a single action alongside the list of choices; each choice also carries its own next
     * and taskEventType.
     */
    @Parcel
    public static class QuizFlowData extends FlowData {
        String imageId;
        String question;
        Action action;
        List<Choice> choices;
        String subHeader;

        public QuizFlowData() {
        }

        public String getQuestion() {
            return question;
        }

        public List<Choice> getChoices() {
            return choices;
        }

        public String getSubHeader() {
            return subHeader;
        }

        public String getImageId() {
            return imageId;
        }

        public Action getAction() {
            return action;
        }
    }

    @Parcel
    public static class QuizInputFlowData extends FlowData {
        String imageId;
        String question;
        String answer;
        String inputHint;
        Action action;
        String content;

        public QuizInputFlowData() {
        }

        public String getQuestion() {
            return question;
        }

        public String getContent() {
            return content;
        }

        public String getImageId() {
            return imageId;
        }

        public String getInputHint() {
            return inputHint;
        }

        public Action getAction() {
            return action;
        }
    }

    /**
     * Gson keys by field name, so the JSON must use isAnswerCorrect for this flag; it is false
     * when absent.
     */
    @Parcel
    public static class QuizResultFlowData extends FlowData {
        String imageId;
        boolean isAnswerCorrect;
        String contentTitle;
        List<Action> actions;
        String content;

        public QuizResultFlowData() {
        }

        public boolean isAnswerCorrect() {
            return isAnswerCorrect;
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public String getImageId() {
            return imageId;
        }

        public String getContent() {
            return content;
        }

        public List<Action> getActions() {
            return actions;
        }
    }

    /**
     * Its questions list has a setter, which swaps the whole list reference rather than copying
     * it.
     */
    @Parcel
    public static class TextQuizFlowData extends FlowData {
        String contentTitle;
        List<Question> questions;
        Action action;

        public TextQuizFlowData() {
        }

        public String getContentTitle() {
            return contentTitle;
        }

        public Action getAction() {
            return action;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        public void setQuestions(List<Question> questions) {
            this.questions = questions;
        }
    }

    /**
     * Holds two Actions, action and onComplete, each null when absent. headerTextSize is 0 and the
     * booleans false when their keys are missing. duration is kept as an unparsed string.
     */
    @Parcel
    public static class AudioFlowData extends FlowData {
        boolean play;
        Action action;
        Action onComplete;
        String title;
        String header;
        int headerTextSize;
        String duration;
        String backgroundImageUri;
        String imageUri;
        String imageDescription;
        boolean treeFromQueue;
        String audioUri;
        String artist;

        public AudioFlowData() {
        }

        public boolean isPlay() {
            return play;
        }

        public Action getAction() {
            return action;
        }

        public Action getOnComplete() {
            return onComplete;
        }

        public String getTitle() {
            return title;
        }

        public String getHeader() {
            return header;
        }

        public int getHeaderTextSize() {
            return headerTextSize;
        }

        public String getDuration() {
            return duration;
        }

        public String getBackgroundImageUri() {
            return backgroundImageUri;
        }

        public String getImageUri() {
            return imageUri;
        }

        public String getImageDescription() {
            return imageDescription;
        }

        public boolean isTreeFromQueue() {
            return treeFromQueue;
        }

        public String getAudioUri() {
            return audioUri;
        }

        public String getArtist() {
            return artist;
        }

        /**
         * The only setter in this class; it changes this instance alone.
         */
        public void setArtist(String artist) {
            this.artist = artist;
        }
    }

    @Parcel
    public static class VideoFlowData extends FlowData {
        String title;
        String videoUri;
        Action action;

        public VideoFlowData() {
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUri() {
            return videoUri;
        }

        public Action getAction() {
            return action;
        }
    }

    /**
     * anchors and locations are plain string lists, null when absent; gravity, contentTitle,
     * content and contentTextAlignment have no getters and are reachable only inside this package.
     */
    @Parcel
    public static class RitualReminderSettingsFlowData extends FlowData {
        String gravity;
        Action action;
        List<String> locations;
        String contentTitle;
        List<String> anchors;
        String content;
        String contentTextAlignment;

        public RitualReminderSettingsFlowData() {
        }

        public List<String> getAnchors() {
            return anchors;
        }

        public List<String> getLocations() {
            return locations;
        }

        public Action getAction() {
            return action;
        }
    }

    @Parcel
    public static class RitualSetupCompleteFlowData extends FlowData {
        String gravity;
        Action action;
        String contentTitle;
        String content;
        String contentTextAlignment;

        public RitualSetupCompleteFlowData() {
        }

        public Action getAction() {
            return action;
        }
    }
}
