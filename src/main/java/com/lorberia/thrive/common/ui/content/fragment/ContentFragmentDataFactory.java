/*
 * Turns a flow step's JSON into a typed FlowData based on the content type string. Most types
 * Gson-map the whole object to one model class. Some types share a class: imageText,
 * smallImageText and textImage all give ImageTextFlowData, and ritualSetupMatch gives
 * TextFlowData. textQuiz is built in two passes, so that each question becomes the Question
 * subclass matching its questionType. An unknown type throws UnsupportedOperationException.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import com.google.gson.Gson;
import com.lorberia.thrive.models.content.Flow.AudioFlowData;
import com.lorberia.thrive.models.content.Flow.FlowData;
import com.lorberia.thrive.models.content.Flow.ImageTextFlowData;
import com.lorberia.thrive.models.content.Flow.Question;
import com.lorberia.thrive.models.content.Flow.QuestionChoice;
import com.lorberia.thrive.models.content.Flow.QuestionFillBlank;
import com.lorberia.thrive.models.content.Flow.QuestionInput;
import com.lorberia.thrive.models.content.Flow.QuizFlowData;
import com.lorberia.thrive.models.content.Flow.QuizInputFlowData;
import com.lorberia.thrive.models.content.Flow.QuizResultFlowData;
import com.lorberia.thrive.models.content.Flow.RitualReminderSettingsFlowData;
import com.lorberia.thrive.models.content.Flow.RitualSetupCompleteFlowData;
import com.lorberia.thrive.models.content.Flow.TextFlowData;
import com.lorberia.thrive.models.content.Flow.TextImageTextFlowData;
import com.lorberia.thrive.models.content.Flow.TextQuizFlowData;
import com.lorberia.thrive.models.content.Flow.VideoFlowData;
import com.lorberia.thrive.models.content.QuestionType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentFragmentDataFactory {

  public static FlowData flowDataFactory(String contentType, JSONObject jsonObject) throws Exception {
    // Serialised once and reused by whichever Gson branch matches. Each branch makes its own Gson
    // instance.
    String jsonString = jsonObject.toString();
    FlowData flowData;

    // The literal comes first in each equals, so a null contentType matches no branch and reaches
    // the final throw instead of causing a NullPointerException.
    if ("text".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, TextFlowData.class);
    } else if ("imageText".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, ImageTextFlowData.class);
    } else if ("smallImageText".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, ImageTextFlowData.class);
    } else if ("textImage".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, ImageTextFlowData.class);
    } else if ("textImageText".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, TextImageTextFlowData.class);
    } else if ("quiz".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, QuizFlowData.class);
    } else if ("quizResult".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, QuizResultFlowData.class);
    } else if ("quizInput".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, QuizInputFlowData.class);
    } else if("textQuiz".equals(contentType)){
      // Gets the JSONObject itself rather than the string, because it must walk the questions
      // array element by element.
      flowData = processTextQuizData(jsonObject);
    }
    else if ("audio".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, AudioFlowData.class);
    } else if ("video".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, VideoFlowData.class);
    } else if ("ritualSetupMatch".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, TextFlowData.class);
    } else if ("ritualReminderSettings".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, RitualReminderSettingsFlowData.class);
    } else if ("ritualSetupComplete".equals(contentType)) {
      flowData = new Gson().fromJson(jsonString, RitualSetupCompleteFlowData.class);
    } else {
      throw new UnsupportedOperationException();
    }

    return flowData;
  }

  private static FlowData processTextQuizData(JSONObject jsonObject) throws Exception{
    // The first pass maps every field. The questions field is then replaced with the typed list
    // built below.
    TextQuizFlowData textQuizFlowData = new Gson().fromJson(jsonObject.toString(), TextQuizFlowData.class);

    List<Question> questions = new ArrayList<>();
    // getJSONArray and getString throw JSONException when "questions" or "questionType" is missing
    // or has the wrong type. The method's throws clause passes this on to the caller.
    JSONArray questionsJSONArray = jsonObject.getJSONArray("questions");
    for (int i = 0; i < questionsJSONArray.length(); i++){
      JSONObject questionJSONObject = questionsJSONArray.getJSONObject(i);

      Question question;
      // valueOf throws IllegalArgumentException for a string that matches no constant. The default
      // branch throws for a constant with no case here.
      switch (QuestionType.valueOf(questionJSONObject.getString("questionType"))){
        case FILL_BLANK:
          question = new Gson().fromJson(questionJSONObject.toString(), QuestionFillBlank.class);
          break;
        case INPUT:
          question = new Gson().fromJson(questionJSONObject.toString(), QuestionInput.class);
          break;

        case MULTI:
          question =  new Gson().fromJson(questionJSONObject.toString(), QuestionChoice.class);
          break;
        default:
          throw new UnsupportedOperationException();
      }

      // Questions keep their JSON order, and ContentQuizAdapter uses these list positions as
      // answer positions.
      questions.add(question);
    }

    textQuizFlowData.setQuestions(questions);

    return textQuizFlowData;
  }
}
