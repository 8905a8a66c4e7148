/*
 * Runs one step of a content flow as either a meditation audio player or a tree-picker screen,
 * chosen by data.isPlay(). The base-class hook onCreateView unpacks the arguments and view models,
 * and onViewCreated then builds views and starts the asynchronous loads. In play mode the audio
 * file is downloaded through FirebaseFileManger, wrapped in MediaMetadataCompat and handed to
 * ContentAudioFragmentViewModel, whose LiveData streams drive the circular progress, the
 * remaining-time text, the growing sapling image and an auto-dim timer. Otherwise the user's tree
 * queue and the shop items fill a ViewPager2 carousel, and the action button writes the chosen
 * tree to the queue before posting an ActionEvent on EventBus. The fields treeURI, the sapling
 * URIs, isDim and timeSinceScreenOnWithMediaPlaying are shared by the async callbacks, the
 * observers and the lifecycle methods.
 */
package com.lorberia.thrive.common.ui.content.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.jackandphantom.circularprogressbar.CircleProgressbar;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.ui.AtomLockedToast;
import com.lorberia.thrive.common.ui.view.RoundedIconButton;
import com.lorberia.thrive.databinding.FragmentContentAudioBinding;
import com.lorberia.thrive.domain.usecase.ShopService;
import com.lorberia.thrive.events.ActionEvent;
import com.lorberia.thrive.events.DimEvent;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.FirebaseFileManger;
import com.lorberia.thrive.helpers.RewardHelper;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.content.Flow;
import com.lorberia.thrive.models.forest.QueueObject;
import com.lorberia.thrive.models.forest.ShopItem;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.screens.content.ContentAudioFragmentViewModel;
import com.lorberia.thrive.screens.content.ContentFlowActivity;
import com.lorberia.thrive.screens.content.ContentViewModelInjector;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.home.game.TreePlantationHelper;
import com.lorberia.thrive.screens.home.game.nursery.HorizontalMarginItemDecoration;
import com.lorberia.thrive.screens.home.game.shop.DialogFragmentShop;
import com.lorberia.thrive.screens.home.game.shop.ShopViewModel;
import com.lorberia.thrive.store.SharedPrefManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * Acts as the activity's back-press handler, receives taps from the carousel adapter and receives
 * tree picks from the shop dialog. The generic base supplies a ShopViewModel and a data-binding
 * object to onCreateView.
 */
public class ContentAudioFragment extends ContentVMBaseFragment<ShopViewModel, FragmentContentAudioBinding> implements ContentFlowActivity.OnBackPressedListener, ContentAudioCircularAdapter.AdapterItemClickListener, DialogFragmentShop.TreeSelectionListener {

    /**
     * Event names passed to AnalyticsManager for the nursery, tree-queue and locked-tree
     * interactions.
     */
    private static String ANALYTICS_EVENT_NURSERY_CLICK = "SHOP_CTA";
    private static String ANALYTICS_EVENT_ADD_TREE_CLICK = "ADD_TREE_CONFIRMATION";
    private static String ANALYTICS_EVENT_ADD_NEXT_TREE = "uA_addTreeToPlantingNext";
    private static String ANALYTICS_EVENT_TREE_IMAGE = "uC_nurseryScreen_treeImage";
    private static String ANALYTICS_EVENT_TREE_LOCKED = "sR_treeLockedToast";

    /**
     * Names of the meditation lifecycle events. START is sent when playback begins, COMPLETED when
     * the player stops, and QUIT and CONTINUE come from the confirmation dialog.
     */
    private static String ANALYTICS_EVENT_MEDITATION_START = "MEDITATION_START";
    private static String ANALYTICS_EVENT_MEDITATION_COMPLETED = "MEDITATION_COMPLETED";
    private static String ANALYTICS_EVENT_MEDITATION_QUIT = "MEDITATION_QUIT";
    private static String ANALYTICS_EVENT_MEDITATION_CONTINUE = "MEDITATION_CONTINUE";

    private static String ANALYTICS_EVENT_MEDITATION_DOWNLOAD_FAILED = "MEDITATION_DOWNLOAD_FAILED";

    /**
     * Bundle keys written by getInstance and read back in onCreateView. KEY_IS_FIRST_MEDITATION is
     * a SharedPrefManager key, read in toggleView.
     */
    private static String KEY_DATA = "data";
    private static String KEY_IS_FIRST_MEDITATION = "IsFirstMeditation";
    private static final String KEY_INTENT_USER_FLOW = "INTENT_USER_FLOW";


    /**
     * Loaded from SharedPrefManager in onCreateView. Its id is the key for every queue read and
     * write in this class.
     */
    UserGameProgress userGameProgress;
    /**
     * Step configuration unwrapped from the arguments. Nearly every branch in this class reads it,
     * so it must be set before onViewCreated runs.
     */
    private Flow.AudioFlowData data;
    /**
     * Built only after a successful download in initiateAudio. Every playMediaIntent call sends
     * this same object.
     */
    private MediaMetadataCompat media;
    private ConstraintLayout relativeLayout;
    private RoundedIconButton actionButton;
    private CircleProgressbar circularProgressContainer;
    private RoundedIconButton mediaControlButton;
    private ContentAudioFragmentViewModel viewModel;
    private TextView titleTV;
    private TextView headerTV;
    private TextView imageDescription;
    private ProgressBar progressBar;
    private AlertDialog alertDialog;
    private Context context;
    /**
     * Whether the screen is currently dimmed. Screen taps and the auto-dim check set it, and
     * onPause, onBackPressed and onAudioCompletion clear it.
     */
    private boolean isDim = false;
    /**
     * Wall-clock time in milliseconds from which the auto-dim delay is measured. A value of 0
     * means the timer is stopped, and isValidForAutoDim then returns false.
     */
    private long timeSinceScreenOnWithMediaPlaying = 0;
    /**
     * Ten seconds of undimmed playback before the position observer dims the screen on its own.
     */
    private final int autoDimDurationThresholdMs = 1000 * 10;
    private ImageView shadowIV;
    public static String AUDIO_CHANNEL_ID = "audio_notification";
    private AlertDialog downloadDialog;
    private String userFlow;
    private FragmentContentAudioBinding fragmentContentAudioBinding;
    private LinearLayout alertDialogueContainer;
    View rootView;
    protected HomeViewModel homeViewModel;
    protected ShopViewModel shopViewModel;
    private ContentAudioCircularAdapter contentAudioCircularAdapter;
    private ImageView imageIV;
    private ViewPager2 circularImagePager;
    /**
     * Image URIs for the three growth stages. fetchUserQueue fills them, and setRewardImageURI
     * replaces any still-null one with the default tree's image.
     */
    private String smallSaplingURI;
    private String mediumSaplingURI;
    private String treeURI = null;
    private String treeName;

    /**
     * Always true, so onUserQueueFetched trims any loaded queue down to its first entry.
     */
    private final boolean isQueueLimitOne = true;

    /**
     * Holds at most one toast. Before each push, the previous toast is popped and cancelled, so
     * locked-tree messages never pile up on screen.
     */
    private Stack<AtomLockedToast> toastStack = new Stack<>();

    /**
     * Packs the flow data with Parceler and stores the user-flow string under the same keys that
     * onCreateView reads back.
     */
    public static ContentAudioFragment getInstance(Flow.AudioFlowData data, String userFlow) {
        ContentAudioFragment audioFragment = new ContentAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_DATA, Parcels.wrap(data));
        bundle.putString(KEY_INTENT_USER_FLOW, userFlow);
        audioFragment.setArguments(bundle);
       return audioFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the playback view model through the injector's factory, scoped to this fragment
        // rather than its activity.
        viewModel = new ViewModelProvider(this,
                ContentViewModelInjector.INSTANCE.provideContentAudioFragmentViewModel(requireContext()))
                .get(ContentAudioFragmentViewModel.class);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The order of these calls matters. initViews must come before initLayouts and the
        // listener setup, since those use the views it finds. initViewPager must create the
        // adapter before initData's async callback calls notifyDataSetChanged on it.
        super.onViewCreated(view, savedInstanceState);
        initVariable();
        initViews(view);
        initLayouts();
        initListeners();
        fetchUserQueue();
        initViewPager();
        initData();
        // Play mode: observe playback, log the start, then download and play. The other modes show
        // the carousel or a static image instead.
        if (data.isPlay()) {
            initViewModelObserver();
            trackAudioEvents(ANALYTICS_EVENT_MEDITATION_START);
            initiateAudio();
        } else {
            // Outside play mode, game progress is reloaded and the tree-planting helper runs,
            // except on a step whose next route contains "finish".
            if (data.getAction() == null || !data.getAction().getNext().contains("finish")) {
                homeViewModel.fetchUserGameProgressData().addOnSuccessListener(getViewLifecycleOwner(), userGameProgress -> {
                    fetchUserForest(userGameProgress);
                });
            }
        }


        if (data.getAction() == null) {
            actionButton.setVisibility(View.GONE);
        } else {
            actionButton.setButtonLabel(data.getAction().getLabel());
            // The setTextAppearance(int) overload needs API 23. Older devices fall back to the
            // deprecated (Context, int) overload with the same style.
            if (data.getAction().isMarkCompletion() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                titleTV.setTextAppearance(R.style.Black100_TextSize24_ExtraBold);
            }
            else if(data.getAction().isMarkCompletion()){
                titleTV.setTextAppearance(requireContext(), R.style.Black100_TextSize24_ExtraBold);
            }

        }

        titleTV.setText(data.getTitle());
        headerTV.setText(data.getHeader());
        // The default size is the 14sp dimension converted to pixels. A positive size from data
        // overrides it and is also applied as raw pixels, because of COMPLEX_UNIT_PX.
        int headerTextSize = (int) getResources().getDimensionPixelSize(R.dimen.text_size_14sp);
        if (data.getHeaderTextSize() > 0) headerTextSize = data.getHeaderTextSize();
        headerTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSize);
        // Shows the static duration text in large type until the position observer replaces it
        // with a countdown.
        if (data.getDuration() != null) {
            imageDescription.setText(data.getDuration());
            imageDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_48sp));
        }
        circularProgressContainer.setBackground(Utils.getDrawable(getContext(), data.getBackgroundImageUri()));
        // The action button is hidden when data has no action, so this handler only runs with a
        // non-null action. When the alert flag is set, the handler opens the confirmation dialog,
        // and that dialog's quit button calls handleNextAction later.
        actionButton.setOnClickListener(v -> {
            if (data.getAction().isShowAlertDialog()) showAlertDialog();
            else handleNextAction();
        });

        if (data.isPlay()) {
            // In play mode every touch on the root flips the dim state. Returning false leaves the
            // event unconsumed, so normal touch handling still runs.
            rootView.setOnTouchListener((view1, event) -> {
                isDim = !isDim;
                handleDimEvent(isDim);
                return false;
            });
        }
    }

    private void initVariable() {
        context = getContext();
    }

    /**
     * Sorts the items by unlock level in ascending order, then replaces the contents of
     * shopViewModel's shop list. That same list was given to the adapter in initViewPager.
     */
    private void onShopItemsFetched(List<ShopItem> shopItems) {
        Collections.sort(shopItems, (o1, o2) -> o1.getUnlockLevel().compareTo(o2.getUnlockLevel()));
        shopViewModel.getShopItems().clear();
        shopViewModel.getShopItems().addAll(shopItems);
        // Searches for the queued tree's position. For example, if the sorted URIs are [a, b, c]
        // and treeURI is b, the carousel opens on item 1. If nothing matches, itemPosition ends up
        // equal to the list size.
        int itemPosition = 0;
        for (ShopItem shopItem : shopItems) {
            if (shopItem.getTreeURI().compareTo(treeURI) == 0) break;
            itemPosition++;
        }
        // Jumps without a smooth-scroll animation, so the carousel opens directly on the queued
        // tree.
        circularImagePager.setCurrentItem(itemPosition, false);
        contentAudioCircularAdapter.notifyDataSetChanged();
        toggleView(true);
    }

    /**
     * Replaces the cached queue with the fetched list, and mutates the passed list in place.
     */
    private void onUserQueueFetched(List<QueueObject> userQueueObjects) {
        shopViewModel.getUserQueueItems().clear();
        // An empty queue is given the default tree, so later code can always read item 0.
        if (userQueueObjects.isEmpty()) {
            userQueueObjects.add(Utils.getDefaultTree());
        }
        // Keeps only the first entry, saves the trimmed queue and logs it. For example, [x, y, z]
        // is stored back as [x].
        if (isQueueLimitOne && userQueueObjects.size() > 1) {
            QueueObject currentQueueObject = userQueueObjects.get(0);
            userQueueObjects.clear();
            userQueueObjects.add(currentQueueObject);
            shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId(), userQueueObjects);

            HashMap<String, Object> properties = new HashMap<>();
            properties.put("treeName", currentQueueObject.getName());
            properties.put("launchSourceScreen", "playMeditationScreen");
            properties.put("treeStatus", "unlocked");
            AnalyticsManager.track(getContext(), ANALYTICS_EVENT_TREE_IMAGE, properties);
        }
        shopViewModel.getUserQueueItems().addAll(userQueueObjects);
    }

    /**
     * Shows the progress bar, then fetches shop items only when the cache is empty. With a filled
     * cache the views are shown again at once.
     */
    private void fetchShopItems() {
        toggleView(false);
        if (Utils.isEmpty(shopViewModel.getShopItems())) {
            shopViewModel.fetchShopItems(this).addOnSuccessListener(this, this::onShopItemsFetched);
        } else {
            toggleView(true);
        }
    }

    /**
     * Loads the queue, normalizes it through onUserQueueFetched, and uses the first entry's tree
     * URI to pick the carousel position before fetching shop items. fetchUserQueue also assigns
     * treeURI from its own async result, so whichever callback finishes last sets the final value.
     */
    private void initData() {
        toggleView(false);
        shopViewModel.fetchUserQueueObjects(userGameProgress.getId()).addOnSuccessListener(this, new Observer<List<QueueObject>>() {
            @Override
            public void onChanged(@Nullable List<QueueObject> queueObjects) {
                onUserQueueFetched(queueObjects);
                ArrayList<QueueObject> queueObjectArrayList = shopViewModel.getUserQueueItems();
                if (queueObjectArrayList != null && queueObjectArrayList.size() > 0) {
                    treeURI = queueObjectArrayList.get(0).getTreeURI();
                    fetchShopItems();
                }
            }
        });
    }

    /**
     * Links the playback LiveData streams to the UI for the lifetime of the fragment's view.
     */
    private void initViewModelObserver() {
        viewModel.getCurrentPlaybackState().observe(getViewLifecycleOwner(), state -> {
            // A STOPPED state is treated as the end of the meditation.
            if (state == PlaybackStateCompat.STATE_STOPPED) {
                onAudioCompletion();
            }
        });

        // New metadata only restores the large text size that the countdown uses.
        viewModel.getMediaMetadata().observe(getViewLifecycleOwner(), nowPlayingMetadata -> {
            imageDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_48sp));
        });

        // Converts the position to a percentage of the duration. For example, 30,000 ms of 120,000
        // ms gives 25%, animated over 100 ms.
        viewModel.getMediaPosition().observe(getViewLifecycleOwner(), aLong -> {
            ContentAudioFragmentViewModel.NowPlayingMetadata nowPlayingMetadata = viewModel.getMediaMetadata().getValue();
            if (nowPlayingMetadata != null) {
                float progress = (aLong * 100.f) / nowPlayingMetadata.getDuration();
                circularProgressContainer.setProgressWithAnimation(progress, 100);
                // Caps the position at the duration so the remaining time shown is never negative.
                // A position of 125,000 ms in a 120,000 ms track shows 0.
                aLong = aLong > nowPlayingMetadata.getDuration() ? nowPlayingMetadata.getDuration() : aLong;
                imageDescription.setText(
                        Utils.getDisplayString((nowPlayingMetadata.getDuration() - aLong))
                );
                // Every position tick also checks whether the auto-dim delay has passed.
                if (isValidForAutoDim() && !isDim) {
                    isDim = true;
                    handleDimEvent(true);
                }
            }
        });

        // A pause stops the auto-dim timer. Playback restarts it only when the timer is stopped
        // and the fragment is resumed. The button label follows the state.
        viewModel.isMediaPlaying().observe(getViewLifecycleOwner(), isPlaying -> {
            if (!isPlaying) {
                setTime(0);
            } else if (timeSinceScreenOnWithMediaPlaying == 0 && isResumed()) {
                setTime(System.currentTimeMillis());
            }
            mediaControlButton.setButtonLabel(isPlaying ? "Pause" : "Resume");
        });


    }

    /**
     * Any exception thrown by analytics is swallowed so that tracking cannot interrupt the UI.
     */
    private void trackClick(String eventType) {
        try {
            AnalyticsManager.track(getContext(), eventType);
        } catch (Exception ignored) {
        }
    }

    /**
     * Removes any earlier dialog tagged "shopDialog" inside the same transaction, so only one is
     * shown. It is added to the back stack and cannot be cancelled by the user. Tree choices made
     * in it come back through updateTreeSelection.
     */
    private void showDialogFragmentShop() {
        trackClick(ANALYTICS_EVENT_NURSERY_CLICK);
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        Fragment prev = getParentFragmentManager().findFragmentByTag("shopDialog");
        if (prev != null) {
            fragmentTransaction.remove(prev);
        }
        fragmentTransaction.addToBackStack(null);
        DialogFragmentShop dialogFragmentShop = new DialogFragmentShop();
        dialogFragmentShop.setCancelable(false);
        dialogFragmentShop.setUpTreeSelectionListener(this);
        dialogFragmentShop.setTargetFragment(this, 4);
        dialogFragmentShop.show(fragmentTransaction, "shopDialog");
    }

    /**
     * Setting a listener, even an empty one, makes these views clickable, so they consume taps on
     * themselves.
     */
    private void initListeners() {
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        circularImagePager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initViews(View view) {
        titleTV = view.findViewById(R.id.tv_title);
        headerTV = view.findViewById(R.id.tv_sub_header);
        relativeLayout = view.findViewById(R.id.rl_image);
        circularProgressContainer = view.findViewById(R.id.circular_progress);
        imageIV = view.findViewById(R.id.iv_image);
        imageDescription = view.findViewById(R.id.tv_description);
        actionButton = view.findViewById(R.id.btn_next);
        mediaControlButton = view.findViewById(R.id.btn_media_control);
        progressBar = view.findViewById(R.id.tv_progress);

        shadowIV = view.findViewById(R.id.shadow);
        circularImagePager = view.findViewById(R.id.circular_image_pager);
        // The tree image starts hidden. setImageURI decides when to show it and which drawable to
        // use.
        imageIV.setVisibility(View.INVISIBLE);
    }

    /**
     * The adapter is given shopViewModel's shop list, and onShopItemsFetched later refills that
     * list. An offscreen limit of 1 keeps the neighbouring pages built, so the transformer can
     * show them peeking in from the sides.
     */
    private void initViewPager() {
        contentAudioCircularAdapter = new ContentAudioCircularAdapter(getContext(), shopViewModel.getShopItems(), this, shopViewModel);
        circularImagePager.setAdapter(contentAudioCircularAdapter);
        circularImagePager.setOffscreenPageLimit(1);
        circularImagePager.setPageTransformer(new CustomPageTransformer());
        circularImagePager.addItemDecoration(new HorizontalMarginItemDecoration(requireContext(), R.dimen.viewpager_current_item_horizontal_margin));
    }

    /**
     * Places carousel pages by their position offset: 0 is the centred page and -1 or 1 are its
     * neighbours.
     */
    class CustomPageTransformer implements ViewPager2.PageTransformer {

        @Override
        public void transformPage(@NonNull View page, float position) {
            float nextItemVisibility = requireContext().getResources().getDimension(R.dimen.viewpager_next_item_visible);
            float currentItemHorizontalMarginPx = requireContext().getResources().getDimension(R.dimen.viewpager_current_item_horizontal_margin);
            // Pulls each page toward the centre in proportion to its offset. For example, with a
            // 40 px visible edge and a 20 px margin, a page at position 1 shifts left by 60 px.
            float pageTranslationX = nextItemVisibility + currentItemHorizontalMarginPx;
            page.setTranslationX(-pageTranslationX * position);
            // Shrinks the height by a quarter per page of offset: 1.0 at the centre and 0.75 at
            // position 1 or -1.
            float MAX_SCALE = 0.25f;
            float scaleFactor = MAX_SCALE * position;
            page.setScaleY(1 - Math.abs(scaleFactor));
        }
    }

    /**
     * Sizes the views as fractions of the screen dimensions. The image container is square,
     * because both its width and height use the screen height.
     */
    private void initLayouts() {
        ConstraintLayout.LayoutParams descriptionLayout = (ConstraintLayout.LayoutParams) imageDescription.getLayoutParams();
        descriptionLayout.bottomMargin = Utils.getSizeAsPerScreenHeight(0.04);
        imageDescription.setLayoutParams(descriptionLayout);

        ConstraintLayout.LayoutParams mediaControlBtnLayout = (ConstraintLayout.LayoutParams) mediaControlButton.getLayoutParams();
        mediaControlBtnLayout.width = Utils.getSizeAsPerScreenWidth(0.68);
        mediaControlButton.setLayoutParams(mediaControlBtnLayout);

        ConstraintLayout.LayoutParams actionBtnLayout = (ConstraintLayout.LayoutParams) actionButton.getLayoutParams();
        actionBtnLayout.width = Utils.getSizeAsPerScreenWidth(0.68);
        actionButton.setLayoutParams(actionBtnLayout);

        ConstraintLayout.LayoutParams rlImageLayout = (ConstraintLayout.LayoutParams) relativeLayout.getLayoutParams();
        rlImageLayout.height = Utils.getSizeAsPerScreenHeight(0.36);
        rlImageLayout.width = Utils.getSizeAsPerScreenHeight(0.36);
        relativeLayout.setLayoutParams(rlImageLayout);

        ConstraintLayout.LayoutParams circularImagePagerLayout = (ConstraintLayout.LayoutParams) circularImagePager.getLayoutParams();
        circularImagePagerLayout.height = Utils.getSizeAsPerScreenHeight(0.46);
        circularImagePager.setLayoutParams(circularImagePagerLayout);


        // If 0.36 of the screen height is 720 px, the image gets an 86 px bottom margin. Its
        // height is 288 px in play mode, where it starts as a small sapling, and 432 px otherwise.
        ConstraintLayout.LayoutParams imageIVLayout = (ConstraintLayout.LayoutParams) imageIV.getLayoutParams();
        imageIVLayout.bottomMargin = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.12);
        if (data.isPlay())
            imageIVLayout.height = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.4);
        else
            imageIVLayout.height = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.6);
        imageIV.setLayoutParams(imageIVLayout);
    }

    /**
     * Turns on touch on the progress ring so the user can drag it to seek. The same callback also
     * swaps the growth-stage image as the progress value changes.
     */
    private void setupCircularProgressBar() {
        circularProgressContainer.setVisibility(View.VISIBLE);
        circularProgressContainer.enabledTouch(true);
        circularProgressContainer.setOnProgressbarChangeListener(new CircleProgressbar.OnProgressbarChangeListener() {
            @Override
            public void onProgressChanged(CircleProgressbar progressbar, float progress, boolean fromUser) {
                ContentAudioFragmentViewModel.NowPlayingMetadata nowPlayingMetadata = viewModel.getMediaMetadata().getValue();
                // Only user drags seek. For example, 40% of a 200,000 ms track seeks to 80,000 ms.
                // The auto-dim timer restarts because the user is interacting.
                if (fromUser && nowPlayingMetadata != null) {
                    int seekDuration = (int) (nowPlayingMetadata.getDuration() * progress / 100);
                    setTime(System.currentTimeMillis());
                    viewModel.seekTo(seekDuration);
                }
                // The image is swapped only once fetchUserQueue and setRewardImageURI have set all
                // three stage URIs.
                if (circularProgressContainer != null &&
                        smallSaplingURI != null &&
                        mediumSaplingURI != null &&
                        treeURI != null &&
                        context != null) {
                    // Below 50% the small sapling is shown at 0.4 of the container size, from 50%
                    // up to just under 100% the medium sapling at 0.7, and at exactly 100% the
                    // grown tree at 0.6. A progress of exactly 0 leaves the image unchanged.
                    if (progress > 0 && progress < 50) {
                        ConstraintLayout.LayoutParams imageIVLayout = (ConstraintLayout.LayoutParams) imageIV.getLayoutParams();

                        imageIVLayout.bottomMargin = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.12);
                        imageIVLayout.height = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.4);
                        imageIV.setLayoutParams(imageIVLayout);
                        imageIV.setImageDrawable(Utils.getDrawable(getContext(), smallSaplingURI));

                    } else if (progress >= 50 && progress < 100) {
                        ConstraintLayout.LayoutParams imageIVLayout = (ConstraintLayout.LayoutParams) imageIV.getLayoutParams();
                        imageIVLayout.bottomMargin = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.12);
                        imageIVLayout.height = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.7);

                        imageIV.setLayoutParams(imageIVLayout);
                        imageIV.setImageDrawable(Utils.getDrawable(getContext(), mediumSaplingURI));

                    } else if (progress == 100) {
                        ConstraintLayout.LayoutParams imageIVLayout = (ConstraintLayout.LayoutParams) imageIV.getLayoutParams();
                        imageIVLayout.bottomMargin = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.12);
                        imageIVLayout.height = (int) (Utils.getSizeAsPerScreenHeight(0.36) * 0.6);
                        imageIV.setLayoutParams(imageIVLayout);
                        imageIV.setImageDrawable(Utils.getDrawable(getContext(), treeURI));
                    }
                }

            }

            @Override
            public void onStartTracking(CircleProgressbar progressbar) {

            }

            @Override
            public void onStopTracking(CircleProgressbar progressbar) {

            }
        });
    }

    /**
     * When the tree comes from the queue, the image and the content stay hidden behind the
     * progress bar until the queue arrives. Otherwise the image from data is shown at once.
     */
    private void fetchUserQueue() {
        if (data.isTreeFromQueue()) {
            toggleView(false);
            imageIV.setVisibility(View.INVISIBLE);
        } else {
            setImageURI();
        }

        new ShopService().getUserQueueObjects(userGameProgress.getId()).addOnSuccessListener(this, queueObjects -> {
            // Uses the last queue entry's tree. An empty or null result keeps the current treeURI.
            treeURI = queueObjects == null || queueObjects.isEmpty() ? treeURI : queueObjects.get(queueObjects.size() - 1).getTreeURI();
            smallSaplingURI = Utils.getSmallSapling(queueObjects);
            mediumSaplingURI = Utils.getMediumSapling(queueObjects);
            treeName = Utils.getTreeName(queueObjects);
            // Once the URIs are known, the callback fills in the tree name, reveals the content,
            // refreshes the image and records the reward tree, in that order.
            showGrownTreeName();
            toggleView(true);
            setImageURI();
            setRewardImageURI();
        });
    }

    /**
     * For example, with the timer started at 1,000,000 ms, a tick at 1,010,000 ms gives a 10,000
     * ms gap, which reaches the threshold and returns true.
     */
    private boolean isValidForAutoDim() {
        if (timeSinceScreenOnWithMediaPlaying == 0) return false;
        return System.currentTimeMillis() - timeSinceScreenOnWithMediaPlaying >= autoDimDurationThresholdMs;
    }

    /**
     * Fades the title, header, image container and media button to alpha 0 when dimming, or back
     * to 1 when brightening. The countdown text is never hidden; only its colour changes, to white
     * when dimmed and black otherwise.
     */
    private void toggleScreenColor(boolean isDim) {
        AnimatorSet animatorSet = new AnimatorSet();
        int animationDuration = getResources().getInteger(R.integer.content_audio_fragment_dim_animation);
        int viewVisibility = isDim ? View.INVISIBLE : View.VISIBLE;
        int alpha = isDim ? 0 : 1;
        int stringID = isDim ? R.color.text_forever_white : R.color.black_100;

        animatorSet.playTogether(
                ObjectAnimator.ofFloat(
                        relativeLayout, View.ALPHA, alpha),
                ObjectAnimator.ofFloat(
                        titleTV, View.ALPHA, alpha),
                ObjectAnimator.ofFloat(
                        headerTV, View.ALPHA, alpha),
                ObjectAnimator.ofFloat(
                        mediaControlButton, View.ALPHA, alpha),
                ObjectAnimator.ofArgb(
                        imageDescription, "textColor", getResources().getColor(stringID)
                )
        );

        animatorSet.setDuration(animationDuration);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // When brightening, the views are made visible at the start so the fade-in can be
                // seen. When dimming, they are hidden only in onAnimationEnd, after the fade-out
                // finishes.
                if (!isDim) {
                    relativeLayout.setVisibility(viewVisibility);
                    titleTV.setVisibility(viewVisibility);
                    headerTV.setVisibility(viewVisibility);
                    mediaControlButton.setVisibility(viewVisibility);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                relativeLayout.setVisibility(viewVisibility);
                titleTV.setVisibility(viewVisibility);
                headerTV.setVisibility(viewVisibility);
                mediaControlButton.setVisibility(viewVisibility);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Reloads the user's game progress and refreshes their forest.
     */
    public void updateQueue() {
        homeViewModel.fetchUserGameProgressData().addOnSuccessListener(getViewLifecycleOwner(), userGameProgress -> {
            fetchUserForest(userGameProgress);
        });
    }

    /**
     * Stores the fresh progress in the shared home view model before planting, then publishes the
     * updated item list whenever the helper reports it.
     */
    private void fetchUserForest(UserGameProgress userGameProgress) {
        homeViewModel.getUserGameProgress().setValue(userGameProgress);
        TreePlantationHelper treePlantationHelper = TreePlantationHelper.getInstance();
        treePlantationHelper.plantTree(homeViewModel, getViewLifecycleOwner(), userGameProgress).addTreeListListener(userGameItems -> {
            homeViewModel.getUserGameItemList().setValue(userGameItems);
        });
    }

    /**
     * Fills the "$treeName" placeholder with the name taken from the queue. For example, "You grew
     * a $treeName" with treeName "Oak" becomes "You grew a Oak", shown in 25sp text.
     */
    private void showGrownTreeName() {
        if (data.getImageDescription() != null) {
            imageDescription.setText(data.getImageDescription().replace("$treeName", treeName));
            imageDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_25sp));
        }
    }

    /**
     * Exactly one of the static image container and the carousel is visible after each call.
     */
    private void toggleViewPager(boolean showViewPager) {
        int viewPagerVisibility = showViewPager ? View.VISIBLE : View.GONE;
        int relativeVisibility = showViewPager ? View.GONE : View.VISIBLE;
        relativeLayout.setVisibility(relativeVisibility);
        circularImagePager.setVisibility(viewPagerVisibility);
    }

    /**
     * Shows the content views and hides the progress bar when isShow is true, and does the reverse
     * when it is false. It also decides whether the carousel or the static image is shown.
     */
    private void toggleView(boolean isShow) {
        int visibleViews = isShow ? View.VISIBLE : View.GONE;
        int progressVisibility = isShow ? View.GONE : View.VISIBLE;
        boolean isFirstTimeUser = SharedPrefManager.getInstance(requireContext()).getBoolean(requireContext(), KEY_IS_FIRST_MEDITATION);

        Log.d("CFA", "toggleView: Play status = " + data.isPlay());
        if(data.getAction() != null)
        Log.d("CFA", "toggleView: Play status = " + data.getAction().getNext());
        Log.d("CFA", "toggleView: isSHow = " + isShow);
        // Play mode and "finish" steps always show the static image. Other steps show the
        // carousel, except for first-time users, where the pager's visibility is left as it was.
        if ((data.isPlay()) || (data.getAction() != null && data.getAction().getNext().contains("finish"))) {
            toggleViewPager(false);
        } else {
            if (!isFirstTimeUser)
                toggleViewPager(true);
        }

        titleTV.setVisibility(visibleViews);
        headerTV.setVisibility(visibleViews);
        imageDescription.setVisibility(visibleViews);
        if (data.getAction() != null) actionButton.setVisibility(visibleViews);

        // Raises the spinner above its siblings so the loading state draws on top of the other
        // views.
        if (!isShow) {
            progressBar.bringToFront();
        }

        progressBar.setVisibility(progressVisibility);
    }

    /**
     * Shows the queued tree when the step asks for one and it is known. Otherwise the step's own
     * image is shown when there is an action, and replaced by the small sapling when there is no
     * action but a sapling URI exists.
     */
    private void setImageURI() {
        if (data.isTreeFromQueue() && treeURI != null) {
            imageIV.setImageDrawable(Utils.getDrawable(getContext(), treeURI));
            imageIV.setVisibility(View.VISIBLE);
        } else {
            imageIV.setImageDrawable(Utils.getDrawable(getContext(), this.data.getImageUri()));
            if (data.getAction() != null) {
                imageIV.setVisibility(View.VISIBLE);
            } else if (smallSaplingURI != null) {
                imageIV.setImageDrawable(Utils.getDrawable(getContext(), smallSaplingURI));
                imageIV.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills any missing URI from the default tree, so the sapling stages and the reward never use
     * a null image. The final tree URI is then passed to RewardHelper.
     */
    private void setRewardImageURI() {
        if (treeURI == null) treeURI = Utils.getDefaultTree().getTreeURI();
        if (mediumSaplingURI == null) mediumSaplingURI = Utils.getDefaultTree().getMediumSaplingURI();
        if (smallSaplingURI == null) smallSaplingURI = Utils.getDefaultTree().getSmallSaplingURI();
        RewardHelper.INSTANCE.setTreeUri(treeURI);
    }

    /**
     * Routes containing "audio" first check the carousel's current tree. Every other route posts
     * the ActionEvent straight away.
     */
    private void handleNextAction() {
        String nextRoute = data.getAction().getNext();
        Log.d("CAF", "handleNextAction: " + nextRoute);
        Log.d("CAF", "handleNextAction: " + data.getAction().getTaskEventType());
        Context context = getContext();
        if (nextRoute.contains("audio")) {  // queue the currently selected tree if it is unlocked
            ContentAudioCircularAdapter circularAdapter = contentAudioCircularAdapter;
            ShopItem currentItem = circularAdapter.getItem(circularImagePager.getCurrentItem());
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("treeName", currentItem.getName());
            properties.put("sourceScreen", "playMeditationScreen");
            properties.put("gameLevel", currentItem.getUnlockLevel());
            Log.d("CAF", "handleNextAction: Current Item = " + currentItem.getTreeURI());
            // A locked tree posts no ActionEvent, so the user stays on this step and only sees the
            // toast.
            if (Utils.isTreeUnlocked(context, currentItem.getUnlockLevel())) {
                updateQueueItems(currentItem);
                properties.put("treeStatus", "unlocked");
                AnalyticsManager.track(context, ANALYTICS_EVENT_ADD_NEXT_TREE, properties);
                EventBus.getDefault().post(new ActionEvent(data.getAction().getNext(), data.getAction().isMarkCompletion(), data.getAction().getTaskEventType()));
            } else {
                // Cancels the previous locked toast before showing a new one, so repeated taps
                // show only one message.
                if (!toastStack.isEmpty()) {
                    toastStack.pop().cancel();
                }
                AtomLockedToast toast = AtomLockedToast.makeText(context, context.getString(R.string.LOCKED), "Unlocks after you reach level " + currentItem.getUnlockLevel());
                toastStack.push(toast);
                toast.show();
                properties.put("treeStatus", "locked");
                AnalyticsManager.track(context, ANALYTICS_EVENT_TREE_LOCKED, properties);
            }
        } else {
            EventBus.getDefault().post(new ActionEvent(data.getAction().getNext(), data.getAction().isMarkCompletion(), data.getAction().getTaskEventType()));
        }
    }

    /**
     * Broadcasts the dim state to other EventBus subscribers. Dimming stops the auto-dim timer,
     * and brightening restarts it only when it is not already running, so an active countdown is
     * not reset.
     */
    private void handleDimEvent(boolean isDim) {
        EventBus.getDefault().post(new DimEvent(isDim));
        if (isDim) timeSinceScreenOnWithMediaPlaying = 0;
        else {
            if (timeSinceScreenOnWithMediaPlaying == 0) {
                setTime(System.currentTimeMillis());
            }
        }
        toggleScreenColor(isDim);
    }

    /**
     * The dialog is built the first time it is needed and reused on later calls.
     */
    private void showAlertDialog() {
        if (alertDialog != null) {
            alertDialog.show();
            return;
        }

        alertDialogueContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.alert_dialog_tree_withered, null);
        LinearLayout btn_continue = alertDialogueContainer.findViewById(R.id.btn_cancel);

        LinearLayout btn_quit = alertDialogueContainer.findViewById(R.id.btn_yes);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);
        builder.setView(alertDialogueContainer);
        alertDialog = builder.create();

        btn_continue.setOnClickListener(v -> {
            alertDialog.dismiss();
            trackAudioEvents(ANALYTICS_EVENT_MEDITATION_CONTINUE);
        });

        // Quitting stops playback before routing onward, so the audio does not continue into the
        // next step.
        btn_quit.setOnClickListener(v -> {
            alertDialog.dismiss();
            viewModel.stopMedia();
            trackAudioEvents(ANALYTICS_EVENT_MEDITATION_QUIT);
            handleNextAction();
        });

        // Returning true consumes every key while the dialog is open. Back, on key release, closes
        // the dialog.
        alertDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                alertDialog.dismiss();
            }
            return true;
        });

        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void hideAlertDialog() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Shows a blocking downloading dialog, then fetches the file. On success it builds the
     * metadata with a fixed media id and the local file path and starts playback. On failure it
     * switches the dialog to retry mode, logs the failure event and records the exception.
     */
    private void initiateAudio() {
        String audioURI = data.getAudioUri();
        FirebaseFileManger firebaseFileManger = FirebaseFileManger.getInstance();
        showDownloadDialog(true);

        firebaseFileManger.getAudioByUri(audioURI, getContext(),
                file -> {
                    hideDownloadDialog();
                    media = new MediaMetadataCompat.Builder()
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "1")
                            .putString(MediaMetadataCompat.METADATA_KEY_TITLE, data.getTitle())
                            .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, data.getArtist())
                            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, Uri.fromFile(file).getPath())
                            .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON_URI, String.valueOf(R.drawable.ic_sapling))
                            .build();
                    playAudio();
                },
                e -> {
                    showDownloadDialog(false);
                    viewModel.trackAudioEvents(ANALYTICS_EVENT_MEDITATION_DOWNLOAD_FAILED, e.getMessage());
                    CrashLogger.INSTANCE.logAndPrintException(e);
                });
    }

    /**
     * Dismisses any earlier download dialog first, so only one is shown. It returns early when the
     * fragment is no longer attached, because building the dialog needs the fragment's inflater
     * and context.
     */
    private void showDownloadDialog(boolean isDownloading) {
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }

        if (!isAdded()) return;

        LinearLayout downloadProgressContainer = (LinearLayout) getLayoutInflater().inflate(R.layout.alert_download_audio, null);
        TextView btnRetry = downloadProgressContainer.findViewById(R.id.button_retry);
        TextView btnQuit = downloadProgressContainer.findViewById(R.id.button_quit);
        ProgressBar downloadProgress = downloadProgressContainer.findViewById(R.id.download_progress);
        TextView downloadProgressStatus = downloadProgressContainer.findViewById(R.id.download_message);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AppCompatAlertDialogStyle);

        if (!isDownloading) {
            btnRetry.setText("Retry");
            btnRetry.setVisibility(View.VISIBLE);
            btnQuit.setText("Go Back");
            btnQuit.setVisibility(View.VISIBLE);
            downloadProgress.setVisibility(View.GONE);
            // Retry runs the whole download again. Go Back finishes the host activity.
            btnRetry.setOnClickListener(v -> {
                initiateAudio();
            });
            btnQuit.setOnClickListener(v -> {
                getActivity().finish();
            });
            downloadProgressStatus.setText(R.string.download_failed);
        } else {
            downloadProgress.setVisibility(View.VISIBLE);
            btnRetry.setVisibility(View.GONE);
            downloadProgressStatus.setText(R.string.ongoing_download);
        }

        builder.setCancelable(false);
        builder.setView(downloadProgressContainer);
        downloadDialog = builder.create();
        downloadDialog.setCanceledOnTouchOutside(false);
        downloadDialog.show();
    }

    private void hideDownloadDialog() {
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }

    /**
     * Keeps the screen on during playback; onPause clears that flag. Any exception from starting
     * playback or setting up the controls is logged rather than thrown.
     */
    private void playAudio() {
        try {
            if (getActivity() != null)
                getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            playMediaIntent();
            setupMediaControlBtn();
            setupCircularProgressBar();
        } catch (Exception exception) {
            CrashLogger.INSTANCE.logAndPrintException(exception);
        }
    }

    /**
     * The button always calls the same play request. Its Pause or Resume label comes from the
     * isMediaPlaying observer.
     */
    private void setupMediaControlBtn() {
        mediaControlButton.setVisibility(View.VISIBLE);
        mediaControlButton.setOnClickListener(v -> {
            playMediaIntent();
        });
    }

    private void playMediaIntent() {
        viewModel.playMedia(media, true, userFlow);
    }

    /**
     * Returning to the screen starts the auto-dim delay again from now.
     */
    @Override
    public void onResume() {
        super.onResume();
        setTime(System.currentTimeMillis());
        setTime(System.currentTimeMillis());
    }

    /**
     * Stops the auto-dim timer, restores full brightness, closes the confirmation dialog and lets
     * the screen turn off again.
     */
    @Override
    public void onPause() {
        super.onPause();
        setTime(0);
        if (isDim) {
            handleDimEvent(false);
            isDim = false;
        }
        hideAlertDialog();
        if (getActivity() != null)
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setTime(long time) {
        timeSinceScreenOnWithMediaPlaying = time;
    }

    /**
     * Closes both dialogs and stops playback when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideDownloadDialog();
        hideAlertDialog();
        if (!Utils.isNull(viewModel))
            viewModel.stopMedia();

    }

    /**
     * In play mode, back opens the quit confirmation and returns true to consume the press.
     * Otherwise the screen is brightened and false lets the activity handle back.
     */
    @Override
    public boolean onBackPressed() {
        if (data.isPlay()) {
            showAlertDialog();
            return true;
        } else {
            if (isDim) {
                handleDimEvent(false);
                isDim = false;
            }
            return false;
        }
    }

    /**
     * Any exception thrown by analytics is swallowed so that tracking cannot interrupt the UI.
     */
    private void trackAudioEvents(String eventType) {
        try {
            AnalyticsManager.track(getActivity(), eventType);
        } catch (Exception ignored) {
        }
    }

    /**
     * Restores brightness, shows the completed text and logs completion. It then posts the
     * onComplete action as a sticky event, so a subscriber that registers later still receives it.
     */
    private void onAudioCompletion() {
        if (isDim) {
            handleDimEvent(false);
            isDim = false;
        }
        imageDescription.setText("COMPLETED!");
        imageDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_18sp));
        trackAudioEvents(ANALYTICS_EVENT_MEDITATION_COMPLETED);

        if (data.getOnComplete() == null) return;
        EventBus.getDefault().postSticky(new ActionEvent(data.getOnComplete().getNext(), data.getOnComplete().isMarkCompletion(), data.getOnComplete().getTaskEventType()));
    }

    /**
     * Runs before onViewCreated and sets data, userFlow, userGameProgress and both view models,
     * all of which the later init steps read. It also records the completion task type with
     * RewardHelper when there is one.
     */
    @Override
    protected void onCreateView(@Nullable Bundle savedInstanceState, ShopViewModel viewModel, FragmentContentAudioBinding fragmentBinding) {
        data = Parcels.unwrap(getArguments().getParcelable(KEY_DATA));
        userFlow = getArguments().getString(KEY_INTENT_USER_FLOW);
        if (!Utils.isNull(data.getOnComplete()))
            RewardHelper.INSTANCE.setTaskEventType(data.getOnComplete().getTaskEventType());
        userGameProgress = SharedPrefManager.getInstance(getContext()).getUserGameProgress();
        rootView = fragmentBinding.getRoot();
        homeViewModel = getActivityViewModel(HomeViewModel.class);
        shopViewModel = viewModel;
        fragmentContentAudioBinding = fragmentBinding;
    }

    @Override
    protected Class<ShopViewModel> getViewModel() {
        return ShopViewModel.class;
    }

    /**
     * An unlocked tree replaces the queue and opens the shop dialog. A locked tree only shows the
     * locked toast, replacing any earlier one.
     */
    @Override
    public void showShopItemsDialog(ShopItem shopItem) {
        if (Utils.isTreeUnlocked(context, shopItem.getUnlockLevel())) {
            updateQueueItems(shopItem);
            showDialogFragmentShop();
        } else {
            if (!toastStack.isEmpty()) toastStack.pop().cancel();
            AtomLockedToast toast = AtomLockedToast.makeText(context, context.getString(R.string.LOCKED), "Unlocks after you reach level " + shopItem.getUnlockLevel());
            toastStack.push(toast);
            toast.show();
        }
    }

    private void trackClick(String eventType, ShopItem shopItem) {
        try {
            Map<String, Object> properties = new HashMap<>();
            properties.put("Tree Name", shopItem.getName());
            AnalyticsManager.track(getContext(), eventType, properties);
        } catch (Exception ignored) {
        }
    }

    /**
     * Replaces the user's queue with the given tree.
     */
    @Override
    public void updateQueueItems(ShopItem shopItem) {
        // Because the list is cleared first, updateQueue always appends a new entry with count 1,
        // so the saved queue becomes just this tree.
        shopViewModel.getUserQueueItems().clear();
        updateQueue(shopItem);
    }

    /**
     * Adds the item to the end of the queue, or increases the last entry's count when that entry
     * matches by name or by id. For example, [Oak×1] plus Oak gives [Oak×2], and plus Pine gives
     * [Oak×1, Pine×1]. The whole list is then saved under the user's id.
     */
    public void updateQueue(ShopItem item) {
        QueueObject lastQueueItem = null;
        int queueSize = shopViewModel.getUserQueueItems().size();
        if (queueSize != 0) {
            lastQueueItem = shopViewModel.getUserQueueItems().get(queueSize - 1);
        }
        if (queueSize == 0 || !(lastQueueItem.getName().equals(item.getName()) || lastQueueItem.getId().equals(item.getId()))) {
            shopViewModel.getUserQueueItems().add(new QueueObject(
                    item.getId(),
                    (long) 1,
                    item.getName(),
                    item.getCost(),
                    item.getTreeURI(),
                    item.getSmallSaplingURI(),
                    item.getMediumSaplingURI(),
                    item.getBackgroundURI(),
                    item.getTreeMarker()
            ));

        } else {
            lastQueueItem.setCount(lastQueueItem.getCount() + 1);
        }
        shopViewModel.saveUserQueueObjects(userGameProgress.getId(), shopViewModel.getUserQueueItems());
    }

    /**
     * Called by the shop dialog. Scrolls the carousel with animation to the chosen tree.
     */
    @Override
    public void updateTreeSelection(int treeIndex) {
        circularImagePager.setCurrentItem(treeIndex, true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_content_audio;
    }

    interface ContentAudioFragmentTreeClickListener {
        void onViewPagerTreeClick(int position);
    }

}
