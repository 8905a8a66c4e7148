/*
 * Shows the result screen after a quiz answer: a title, an optional image, an HTML-rendered body
 * and a list of actions, plus a streak bonus row and a per-answer reward line when the answer was
 * correct. Flow data and a reward list arrive in the fragment arguments and are unwrapped with
 * Parceler in onCreateView. onViewCreated then loads the stored game session, binds the views and
 * decides which rows are visible. The two reward lookups scan the same list for a QUIZ_ANSWERED
 * reward tied to a streak or to the task. The streak counter is read from the session, so the
 * session must be loaded before getStreakCount runs.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.content.adapter.ContentActionsAdapter;
import com.lorberia.thrive.common.ui.view.ImageLoaderView;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.models.game.GameSession;
import com.lorberia.thrive.models.game.Reward;
import com.lorberia.thrive.models.game.RewardEventType;
import com.lorberia.thrive.models.game.RewardReferenceType;
import com.lorberia.thrive.models.game.StreakType;
import com.lorberia.thrive.models.game.UserStreak;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.List;

import org.parceler.Parcels;

public class ContentQuizResultFragment extends ContentBaseFragment {

    private static String KEY_DATA = "data";
    private static final String KEY_INTENT_REWARDS = "INTENT_REWARDS";
    private Flow.QuizResultFlowData data;

    private TextView contentTV, contentTitleTV;
    private RecyclerView actionsRV;
    private TextView streakTV, streakRewardTV, currentAnswerTV, currentRewardTV;
    private ImageLoaderView contentIV;
    private LinearLayout streakViewLL;
    private SharedPrefManager sharedPrefManager;
    private GameSession gameSession;

    private ContentActionsAdapter actionsAdapter;
    /**
     * May be null; both lookups return the first matching entry, so later entries with the same
     * reference and event type are never shown.
     */
    private List<Reward> rewards;

    /**
     * Stores the flow data under KEY_DATA in the arguments bundle, which the fragment manager
     * keeps when it recreates the fragment, so onCreateView can unwrap it again each time.
     */
    public static ContentQuizResultFragment getInstance(Flow.QuizResultFlowData data) {
        ContentQuizResultFragment fragment = new ContentQuizResultFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, Parcels.wrap(data));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getArguments() must be non-null here, which holds only when the fragment was built
        // through getInstance or given a bundle by its host.
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        // The host flow puts the task's rewards under this key; with null rewards both reward
        // lookups return null and no reward rows show.
        rewards = Parcels.unwrap(getArguments().getParcelable(KEY_INTENT_REWARDS));
        return inflater.inflate(R.layout.fragment_content_quiz_result_image_text, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        sharedPrefManager = SharedPrefManager.getInstance(getContext());
        // This snapshot of the session is what getStreakCount reads, so it has to be set before
        // the reward checks below run.
        gameSession = sharedPrefManager.getGameSession();

        contentTV = (TextView) view.findViewById(R.id.tv_content);
        streakViewLL = (LinearLayout) view.findViewById(R.id.ll_streak_view);
        streakTV = (TextView) view.findViewById(R.id.tv_streak);
        streakRewardTV = (TextView) view.findViewById(R.id.tv_streak_reward);
        actionsRV = (RecyclerView) view.findViewById(R.id.rv_actions);
        contentTitleTV = (TextView) view.findViewById(R.id.tv_content_title);
        contentIV = (ImageLoaderView) view.findViewById(R.id.iv_content);
        currentRewardTV = (TextView) view.findViewById(R.id.tv_current_reward);
        currentAnswerTV = (TextView) view.findViewById(R.id.tv_current_answer_title);

        String contentTitle = data.getContentTitle();
        // These defaults hide the reward line, the answer title and the streak row; only a correct
        // answer with an enabled reward turns them on.
        int currentRewardVisibility = View.GONE;
        String currentAnswerText = "";
        int streakViewVisibility = View.GONE;

        if (data.isAnswerCorrect()) {

            // Example: a streak reward with quantity 5 and a stored counter of 3 shows "3 Streak
            // Bonus" and " +15" followed by the reward type name. With no stored counter the count
            // is 0, so the bonus reads " +0".
            if (getQuizStreakReward() != null && Utils.isStreakFrontEnabledInConfig(StreakType.QUIZ_ANSWERED)) {
                streakTV.setText(getStreakCount() + " Streak Bonus");
                streakRewardTV.setText(" +" + getQuizStreakReward().getQuantity() * getStreakCount() + " " + getQuizStreakReward().getType().toString());
                streakViewVisibility = View.VISIBLE;
            }

            // Both the task reward and its type's config flag are required. With quantity 10 the
            // line reads "+10" plus the type name.
            if (getQuizReward() != null && Utils.isRewardFrontEnabledInConfig(getQuizReward().getType())) {
                currentAnswerText = getQuizCorrectAnswerTitle();
                currentRewardTV.setText(getQuizCorrectAnswerRewardText());
                currentRewardVisibility = View.VISIBLE;
            }
        }

        // Visibility is applied once after the branch, so a wrong answer leaves both reward views
        // hidden.
        streakViewLL.setVisibility(streakViewVisibility);
        currentRewardTV.setVisibility(currentRewardVisibility);
        setContentTitle(contentTitle);
        // The empty default from a wrong or unrewarded answer makes setCurrentAnswerTitle hide the
        // title view.
        setCurrentAnswerTitle(currentAnswerText);
        setContentImage(data.getImageId());
        // Raw newlines would be treated as spaces by Html.fromHtml and merge the paragraphs, so
        // they become <br> first; the content must be non-null.
        String contentBody = data.getContent().replace("\n", "<br>");
        contentTV.setText(Html.fromHtml(contentBody));
        actionsAdapter = new ContentActionsAdapter(getContext(), data.getActions());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        actionsRV.setLayoutManager(linearLayoutManager);
        actionsRV.setAdapter(actionsAdapter);
        // Turns off the list's own nested scrolling so it does not join a scrolling parent's
        // nested scroll.
        actionsRV.setNestedScrollingEnabled(false);
    }

    private void setContentTitle(String title) {
        if (title != null) {
            contentTitleTV.setVisibility(View.VISIBLE);
            contentTitleTV.setText(title);
        } else {
            contentTitleTV.setVisibility(View.GONE);
        }
    }

    private void setCurrentAnswerTitle(String title) {
        // A null title (per Utils.isNull) hides the view, and so does a title made only of
        // whitespace.
        if (!Utils.isNull(title) && !title.trim().isEmpty()) {
            currentAnswerTV.setVisibility(View.VISIBLE);
            currentAnswerTV.setText(title);
        } else {
            currentAnswerTV.setVisibility(View.GONE);
        }
    }

    /**
     * A null id hides the image view; any other id is passed on to ImageLoaderView.
     */
    private void setContentImage(@Nullable String imageId) {
        if (imageId == null) {
            contentIV.setVisibility(View.GONE);
        } else {
            contentIV.setVisibility(View.VISIBLE);
            contentIV.setImageDrawable(imageId);
        }
    }

    /**
     * Returns the first reward whose reference is STREAK and whose event is QUIZ_ANSWERED, or null
     * when rewards is null or nothing matches. It is not cached, so each call scans the list
     * again.
     */
    private Reward getQuizStreakReward() {
        if (rewards != null) {
            for (Reward reward : rewards) {
                if (reward.getReferenceType().equals(RewardReferenceType.STREAK)
                        && reward.getEventType().equals(RewardEventType.QUIZ_ANSWERED)) {
                    return reward;
                }
            }
        }
        return null;
    }

    /**
     * Same scan as getQuizStreakReward but for a TASK reference; null means no per-answer reward
     * line is shown.
     */
    private Reward getQuizReward() {
        if (rewards != null) {
            for (Reward reward : rewards) {
                if (reward.getReferenceType().equals(RewardReferenceType.TASK)
                        && reward.getEventType().equals(RewardEventType.QUIZ_ANSWERED)) {
                    return reward;
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 when the session's streak map is empty per Utils.isEmpty or has no QUIZ_ANSWERED
     * key.
     */
    private int getStreakCount() {
        int counter = 0;
        if (!Utils.isEmpty(gameSession.getStreakCount()) && gameSession.getStreakCount().containsKey(StreakType.QUIZ_ANSWERED.toString())) {
            // Counter of the QUIZ_ANSWERED streak from the stored game session, only used for display here
            UserStreak userStreak = gameSession.getStreakCount().get(StreakType.QUIZ_ANSWERED.toString());
            counter = userStreak.getCounter();
        }
        return counter;
    }

    private String getQuizCorrectAnswerTitle() {
        return "Current Answer ";
    }

    /**
     * Called only after onViewCreated has checked that getQuizReward() is non-null; it runs the
     * lookup twice more to build "+quantity type".
     */
    private String getQuizCorrectAnswerRewardText() {
        return "+" + getQuizReward().getQuantity() + " " + getQuizReward().getType().toString();
    }
}
