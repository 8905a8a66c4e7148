/*
 * Picks and builds the fragment for a flow step. It uses the same content type strings as
 * ContentFragmentDataFactory and casts the FlowData to the class that factory produces for that
 * string. Only the audio fragment also gets the session id. An unknown type throws
 * UnsupportedOperationException. ritualSetupMatch is parsed by the data factory but has no branch
 * here, so it also reaches that throw.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import com.lorberia.thrive.models.content.Flow.AudioFlowData;
import com.lorberia.thrive.models.content.Flow.FlowData;
import com.lorberia.thrive.models.content.Flow.ImageTextFlowData;
import com.lorberia.thrive.models.content.Flow.QuizFlowData;
import com.lorberia.thrive.models.content.Flow.QuizInputFlowData;
import com.lorberia.thrive.models.content.Flow.QuizResultFlowData;
import com.lorberia.thrive.models.content.Flow.RitualReminderSettingsFlowData;
import com.lorberia.thrive.models.content.Flow.RitualSetupCompleteFlowData;
import com.lorberia.thrive.models.content.Flow.TextFlowData;
import com.lorberia.thrive.models.content.Flow.TextImageTextFlowData;
import com.lorberia.thrive.models.content.Flow.TextQuizFlowData;
import com.lorberia.thrive.models.content.Flow.VideoFlowData;
import com.lorberia.thrive.screens.ritualsetup.fragment.RitualCommitFragment;
import com.lorberia.thrive.screens.ritualsetup.fragment.RitualSettingsFragment;

public class ContentFragmentFactory {

  public static ContentBaseFragment fragmentFactory(String contentType, FlowData flowData, String sessionId) throws Exception {
    ContentBaseFragment baseFragment;

    // Each cast expects flowData to come from flowDataFactory with the same contentType. A
    // mismatched pair throws ClassCastException. Example: "smallImageText" gives
    // ImageTextFlowData, which is passed to ContentSmallImageTextFragment.
    if ("text".equals(contentType)) {
      baseFragment = ContentTextFragment.getInstance((TextFlowData) flowData);
    } else if ("imageText".equals(contentType)) {
      baseFragment = ContentImageTextFragment.getInstance((ImageTextFlowData) flowData);
    } else if ("smallImageText".equals(contentType)) {
      baseFragment = ContentSmallImageTextFragment.getInstance((ImageTextFlowData) flowData);
    } else if ("textImage".equals(contentType)) {
      baseFragment = ContentTextImageFragment.getInstance((ImageTextFlowData) flowData);
    } else if ("textImageText".equals(contentType)) {
      baseFragment = ContentTextImageTextFragment.getInstance((TextImageTextFlowData) flowData);
    } else if("textQuiz".equals(contentType)){
      baseFragment = ContentTextQuizFragment.getInstance((TextQuizFlowData) flowData);
    }  else if ("quiz".equals(contentType)) {
      baseFragment = ContentQuizFragment.getInstance((QuizFlowData) flowData);
    } else if ("quizInput".equals(contentType)) {
      baseFragment = ContentQuizInputFragment.getInstance((QuizInputFlowData) flowData);
    } else if ("quizResult".equals(contentType)) {
      baseFragment = ContentQuizResultFragment.getInstance((QuizResultFlowData) flowData);
    } else if ("audio".equals(contentType)) {
      // The only branch that passes sessionId on.
      baseFragment = ContentAudioFragment.getInstance((AudioFlowData) flowData, sessionId);
    } else if ("video".equals(contentType)) {
      baseFragment = ContentVideoFragment.getInstance((VideoFlowData) flowData);
    } else if ("ritualReminderSettings".equals(contentType)) {
      // The ritual screens live in another package but are assigned as ContentBaseFragment, so
      // they share its title, result and skip hook.
      baseFragment = RitualSettingsFragment.getInstance((RitualReminderSettingsFlowData) flowData);
    } else if ("ritualSetupComplete".equals(contentType)) {
      baseFragment = RitualCommitFragment.getInstance((RitualSetupCompleteFlowData) flowData);
    } else {
      // Also reached by a null contentType, because each check puts the literal first.
      throw new UnsupportedOperationException();
    }

    return baseFragment;
  }
}
