/*
 * Holds feedback form data. FeedbackMeta carries a form's title and Question list, and save writes
 * it together with the asking task's id and title as one document under the form's own id.
 * Question holds one prompt with its type name and required flag, and setAnswer records the answer
 * before the form is saved.
 */
package com.lorberia.thrive.models.feedback;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feedback forms: a FeedbackMeta is a form (title and questions, from the bundled feedback data
 * or the Firestore "feedbacks" collection); once answered for a task it is saved to
 * "userFeedbacks".
 */
public class Feedback {

    public static class FeedbackMeta {
        String id;
        String title;
        List<Question> questions;
        String taskId;
        String taskTitle;

        public FeedbackMeta() {
        }

        /**
         * id must be set first, since it names the document. set replaces any existing document
         * with that id, so saving the same form twice keeps only the last answers. uid is null
         * when no user is signed in. The listeners run once the write succeeds or fails.
         */
        public void save(OnSuccessListener<Void> onSuccessListener, OnFailureListener onFailureListener) {
            Map<String, Object> document = new HashMap<>();
            document.put("id", id);
            document.put("uid", FirebaseAuth.getInstance().getUid());
            document.put("title", title);
            document.put("questions", questions);
            document.put("taskId", taskId);
            document.put("taskTitle", taskTitle);
            // The time comes from the device clock, in milliseconds since the epoch.
            document.put("createdAtMs", System.currentTimeMillis());
            FirebaseFirestore.getInstance().collection("userFeedbacks").document(id)
                    .set(document)
                    .addOnSuccessListener(onSuccessListener)
                    .addOnFailureListener(onFailureListener);
        }

        public String getTitle() {
            return title;
        }

        public List<Question> getQuestions() {
            return questions;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public void setTaskTitle(String taskTitle) {
            this.taskTitle = taskTitle;
        }
    }

    /**
     * One question of a form; questionType is a QuestionType name and answer the user's answer.
     */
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

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
