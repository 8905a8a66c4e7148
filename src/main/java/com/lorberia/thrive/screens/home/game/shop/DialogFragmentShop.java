/*
 * Shows a full-screen dialog with a two-column grid of shop trees and a horizontal planting queue,
 * and lets the user choose which tree is planted next. Setup runs in two steps: onCreateView
 * builds both adapters, then onViewCreated starts the queue and shop-item fetches and sizes the
 * layouts. The queue lives in the list returned by shopViewModel.getUserQueueItems(), and
 * queueCount holds the sum of the entry counts beside it. Each queue change saves the whole list
 * through saveUserQueueObjects and calls updateGameView to refresh the target fragment. Choosing a
 * tree clears the queue and adds that one tree.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorberia.commons.logging.CrashLogger;
import com.lorberia.thrive.R;
import com.lorberia.thrive.common.VMBaseDialogFragment;
import com.lorberia.thrive.common.ui.AtomLockedToast;
import com.lorberia.thrive.common.ui.ItemTouchHelperCallback;
import com.lorberia.thrive.common.ui.OnStartDragListener;
import com.lorberia.thrive.common.ui.content.fragment.ContentAudioFragment;
import com.lorberia.thrive.common.ui.view.SpaceItemDecoration;
import com.lorberia.thrive.databinding.FragmentShopBinding;
import com.lorberia.thrive.helpers.AnalyticsManager;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.QueueObject;
import com.lorberia.thrive.models.forest.ShopItem;
import com.lorberia.thrive.models.game.UserGameProgress;
import com.lorberia.thrive.screens.home.HomeViewModel;
import com.lorberia.thrive.screens.home.game.gamearea.FragmentGame;
import com.lorberia.thrive.screens.home.game.nursery.INurseryCarousel;
import com.lorberia.thrive.screens.home.game.nursery.NurseryCarouselDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import javax.annotation.Nonnull;

/**
 * Acts as the callback for both adapters (item clicks, removal, moves, merges), for the
 * add-confirm dialog and for drag starts, so all queue edits come back through these methods.
 */
public class DialogFragmentShop
  extends VMBaseDialogFragment<ShopViewModel, FragmentShopBinding>
  implements ShopItemsAdapter.ItemClickListener, ShopUserQueueAdapter.ItemClickListener,
  DialogQueueAddConfirm.OnInsertQueue, OnStartDragListener, ShopUserQueueAdapter.OnRemoveItem,
  ShopUserQueueAdapter.OnItemMove, ShopUserQueueAdapter.MergeItems {
    public static final String TAG = "DialogFragmentShop";
    private static final String TITLE = "Shop View";
    /**
     * Event names passed to AnalyticsManager.track, either directly or through the trackClick
     * overloads.
     */
    private static String ANALYTICS_EVENT_ADD_TREE_CLICK = "ADD_TREE_CONFIRMATION";
    private static String ANALYTICS_EVENT_ADD_NEXT_TREE = "uA_addTreeToPlantingNext";
    private static String ANALYTICS_EVENT_QUEUE_ACTION_REMOVE = "REMOVE_TREE_QUEUE";
    private static String ANALYTICS_EVENT_QUEUE_ACTION_MOVE = "MOVE_TREE_QUEUE";
    private static String ANALYTICS_EVENT_CLICK_LOCKED_TREE = "CLICK_LOCKED_TREE";
    private static String ANALYTICS_EVENT_TREE_LOCKED = "sR_treeLockedToast";
    private static String ANALYTICS_EVENT_TREE_IMAGE = "uC_nurseryScreen_treeImage";
    private FragmentShopBinding fragmentShopBinding;

    private ShopUserQueueAdapter shopUserQueueAdapter;
    private HomeViewModel homeViewModel;
    private ItemTouchHelper itemTouchHelper;
    private ShimmerFrameLayout shimmerContainer;
    /**
     * Total of all entry counts, not the number of entries. updateQueueCount sets it, updateQueue
     * and addDefaultQueueObject add one, removeFromQueue subtracts one. Zero is what isQueueEmpty
     * treats as an empty queue.
     */
    private Integer queueCount;
    /**
     * Always true, so onUserQueueFetched cuts any stored queue longer than one entry down to its
     * first entry.
     */
    private final boolean isQueueLimitOne = true;
    private ShopViewModel shopViewModel;
    /**
     * Set while the nursery carousel is open so a second tap cannot open another one. It is
     * cleared on dismissal or on a successful plant-next.
     */
    private boolean carouselOpened = false;
    private ShopItemsAdapter shopItemsAdapter;
    /**
     * Shared with shopItemsAdapter through setToastStack. closeToastStack pops and cancels every
     * toast when the shop closes.
     */
    private Stack<AtomLockedToast> toastStack = new Stack<>();

    /**
     * Must be set through setUpTreeSelectionListener before onButtonClick or the carousel's
     * plant-next path runs, because both call it directly.
     */
    private TreeSelectionListener treeSelectionListener;
    public interface TreeSelectionListener {
        public void updateTreeSelection(int position);
    }

    /**
     * queueCount starts at zero, so isQueueEmpty reports empty until the fetched queue is counted.
     */
    public DialogFragmentShop() {
        // Empty constructor required for DialogFragment
        this.queueCount = 0;
    }

    @Override
    protected Class<ShopViewModel> getViewModel() {
        return ShopViewModel.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nonnull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The Dialog subclass sends back presses to onShopExitRequest, the same path as the close
        // button, so back cannot close the shop while the queue is empty.
        return new Dialog(getActivity(), getTheme()){

            @Override
            public void onBackPressed(){
                DialogFragmentShop.this.onShopExitRequest();
            }
        };
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, ShopViewModel viewModel, FragmentShopBinding viewDataBinding) {
        // Runs before onViewCreated. The adapters made in initViews therefore exist when the fetch
        // callbacks from initData fire.
        this.homeViewModel = getActivityViewModel(HomeViewModel.class);
        this.shopViewModel = viewModel;
        this.fragmentShopBinding = viewDataBinding;
        initViews();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_shop;
    }

    private void setupViews() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // initData only starts asynchronous fetches. Their results arrive later through
        // onUserQueueFetched and onShopItemsFetched.
        initData();
        initLayouts();
        initListeners();
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog window fill the screen, dims what is behind it by half, removes the
        // window background and applies the up/down animation style.
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.windowAnimations = R.style.DialogUpDownAnimation;

            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(null);
            window.setDimAmount(0.5f);
        }
    }

    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Sizes and margins are fractions of the screen height or width, computed by the Utils
     * helpers. Each cast requires the view's parent to supply RelativeLayout or LinearLayout
     * params, otherwise it throws ClassCastException.
     */
    private void initLayouts() {
        //Initializing layouts
        ViewGroup.LayoutParams params = fragmentShopBinding.shopFl.getLayoutParams();
        ((RelativeLayout.LayoutParams) params).topMargin = Utils.getSizeAsPerScreenHeight(0.08);
        ((RelativeLayout.LayoutParams) params).leftMargin = Utils.getSizeAsPerScreenWidth(0.05);
        ((RelativeLayout.LayoutParams) params).rightMargin = Utils.getSizeAsPerScreenWidth(0.05);
        fragmentShopBinding.shopFl.setLayoutParams(params);

        ViewGroup.LayoutParams paramsheader = fragmentShopBinding.headerTv.getLayoutParams();
        ((LinearLayout.LayoutParams) paramsheader).width = Utils.getSizeAsPerScreenWidth(0.71);
        ((LinearLayout.LayoutParams) paramsheader).topMargin = Utils.getSizeAsPerScreenHeight(0.02);
        fragmentShopBinding.headerTv.setLayoutParams(paramsheader);

        ViewGroup.LayoutParams rvparams = fragmentShopBinding.rvShop.getLayoutParams();
        ((LinearLayout.LayoutParams) rvparams).width = Utils.getSizeAsPerScreenWidth(0.75);
        ((LinearLayout.LayoutParams) rvparams).topMargin = Utils.getSizeAsPerScreenHeight(0.02);
        fragmentShopBinding.rvShop.setLayoutParams(rvparams);

        ViewGroup.LayoutParams llHeaderparams = fragmentShopBinding.llHeader.getLayoutParams();
        ((LinearLayout.LayoutParams) llHeaderparams).height = Utils.getSizeAsPerScreenHeight(0.30);
        ((LinearLayout.LayoutParams) llHeaderparams).leftMargin = Utils.getSizeAsPerScreenWidth(0.10);
        fragmentShopBinding.llHeader.setLayoutParams(llHeaderparams);

        ViewGroup.LayoutParams rlHeaderTitleparams = fragmentShopBinding.rlHeaderTitle.getLayoutParams();
        ((RelativeLayout.LayoutParams) rlHeaderTitleparams).topMargin = Utils.getSizeAsPerScreenHeight(0.03);
        ((RelativeLayout.LayoutParams) rlHeaderTitleparams).rightMargin = Utils.getSizeAsPerScreenWidth(0.08);
        fragmentShopBinding.rlHeaderTitle.setLayoutParams(rlHeaderTitleparams);

        ViewGroup.LayoutParams rlHeaderContentparams = fragmentShopBinding.rlHeaderContent.getLayoutParams();
        ((RelativeLayout.LayoutParams)rlHeaderContentparams).topMargin = Utils.getSizeAsPerScreenHeight(0.08);
        fragmentShopBinding.rlHeaderContent.setLayoutParams(rlHeaderContentparams);

        ViewGroup.LayoutParams llRvLayoutParams = fragmentShopBinding.llRvDetails.getLayoutParams();
        ((RelativeLayout.LayoutParams) llRvLayoutParams).leftMargin = Utils.getSizeAsPerScreenWidth(0.025);
        ((RelativeLayout.LayoutParams) llRvLayoutParams).rightMargin = Utils.getSizeAsPerScreenWidth(0.05);
        fragmentShopBinding.llRvDetails.setLayoutParams(llRvLayoutParams);
    }
    private void initData() {
        // The game progress LiveData must already hold a value, because its id selects whose queue
        // is fetched.
        UserGameProgress userGameProgress = homeViewModel.getUserGameProgress().getValue();
        shopViewModel.fetchUserQueueObjects(userGameProgress.getId()).addOnSuccessListener(this, new Observer<List<QueueObject>>() {
            @Override
            public void onChanged(List<QueueObject> userQueueObjects) {
                // onUserQueueFetched adds a default tree when the fetched list is empty, so the
                // queue read back here has an entry at index 0 for the tracking below.
                onUserQueueFetched(userQueueObjects);
                ArrayList<QueueObject> userQueueItems = shopViewModel.getUserQueueItems();
                if (userQueueItems != null && userQueueItems.size() >0) {
                    // Highlights the queue's head tree in the shop grid.
                    shopItemsAdapter.setUpdateTreeSelection(userQueueItems.get(0).getId());
                }
                HashMap<String, Object> trackParams = new HashMap<>();
                trackParams.put("treeName", userQueueItems.get(0).getName());
                trackParams.put("launchSourceScreen", "gameScreen");
                trackParams.put("treeStatus", "unlocked");
                AnalyticsManager.track(getContext(), ANALYTICS_EVENT_TREE_IMAGE, trackParams);
            }
        });

        // Runs alongside the queue fetch, and does nothing when the view model already has shop
        // items.
        fetchShopItems();
    }

    private void initViews() {
        // Two columns, with horizontal and vertical spacing that scale with the screen width.
        fragmentShopBinding.rvShop.setLayoutManager(new GridLayoutManager(getContext(), 2));
        fragmentShopBinding.rvShop.addItemDecoration( new SpaceItemDecoration(
                Utils.getSizeAsPerScreenWidth(0.03),Utils.getSizeAsPerScreenWidth(0.0125)
                ));
        // onShopItemsFetched later clears and refills the list returned by getShopItems, then
        // notifies this adapter.
        shopItemsAdapter = new ShopItemsAdapter(getContext(), shopViewModel.getShopItems());
        shopItemsAdapter.setClickListener(this);
        shopItemsAdapter.setToastStack(toastStack);
        fragmentShopBinding.rvShop.setAdapter(shopItemsAdapter);
        shimmerContainer = fragmentShopBinding.shimmerLoader;
        initQueueView();
    }

    public void setUpTreeSelectionListener(TreeSelectionListener treeSelectionListener) {
        this.treeSelectionListener = treeSelectionListener;
    }

    private void initQueueView(){
        // Reverse layout combined with stack-from-end lays queue items out from the end of the row
        // toward the start.
        LinearLayoutManager linearLayoutManager= new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        linearLayoutManager.setStackFromEnd(true);
        fragmentShopBinding.rvQueue.setLayoutManager(linearLayoutManager);
        shopUserQueueAdapter = new ShopUserQueueAdapter(getContext(), true);
        shopUserQueueAdapter.setClickListener(this);
        shopUserQueueAdapter.setRemoveListener(this);
        shopUserQueueAdapter.setMoveListener(this);
        shopUserQueueAdapter.setMergeListener(this);
        fragmentShopBinding.rvQueue.setAdapter(shopUserQueueAdapter);
        // The callback wraps the queue adapter so ItemTouchHelper can drive drags. onStartDrag
        // hands drags to this helper.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(shopUserQueueAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(fragmentShopBinding.rvQueue);
    }

    private void initListeners() {
        fragmentShopBinding.closeBtn.setOnClickListener((View v) -> this.onShopExitRequest() );
    }

    @Override
    public void removeFromQueue(TextView countView, int position) {
        ArrayList<QueueObject> userQueueItems = shopViewModel.getUserQueueItems();
        QueueObject queueObject = userQueueItems.get(position);
        Long currentCount = queueObject.getCount();
        if (currentCount>1) {
            currentCount = currentCount -1L;
            queueObject.setCount(currentCount);
            countView.setText(currentCount.toString());
            shopUserQueueAdapter.notifyItemChanged(position);
        } else {
            userQueueItems.remove(position);
            shopUserQueueAdapter.notifyItemRemoved(position);
        }
        trackClick(this.ANALYTICS_EVENT_QUEUE_ACTION_REMOVE, queueObject);
        // Saves the whole list for the current user after each removal.
        shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId() , userQueueItems );
        shopUserQueueAdapter.setUserQueueObjects(userQueueItems);
        shopUserQueueAdapter.notifyDataSetChanged();

        queueCount --;
        updateGreenHouseCount();
        updateGameView();
    }

    @Override
    public boolean moveItem(int from, int to) {
        QueueObject itemMoved = shopViewModel.getUserQueueItems().get(from);
        if (from < to) {
            for (int i = from; i < to; i++) {
                Collections.swap(shopViewModel.getUserQueueItems(), i, i + 1);
            }
        } else {
            for (int i = from; i > to; i--) {
                Collections.swap(shopViewModel.getUserQueueItems(), i, i - 1);
            }
        }
        trackClick(this.ANALYTICS_EVENT_QUEUE_ACTION_MOVE, itemMoved);
        shopUserQueueAdapter.notifyItemMoved(from, to);
        updateGameView();
        return true;
    }

    @Override
    public void onChange() {
        ArrayList<QueueObject> userQueueItems = shopViewModel.getUserQueueItems();
        for (int i=userQueueItems.size() -1;i>0; i--) {
            QueueObject object1 = userQueueItems.get(i);
            QueueObject object2 = userQueueItems.get(i-1);
            if (object1.getName().compareTo(object2.getName()) == 0) {
                // The later entry keeps the combined count and the earlier one is dropped.
                Long newCount = object2.getCount() + object1.getCount();
                object1.setCount(newCount);
                userQueueItems.remove(i-1);
                shopUserQueueAdapter.notifyItemRemoved(i-1);
                shopUserQueueAdapter.notifyItemChanged(i);
                shopUserQueueAdapter.setUserQueueObjects(userQueueItems);
            }
        }
        shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId() ,shopViewModel.getUserQueueItems());
        shopUserQueueAdapter.notifyDataSetChanged();
        updateGameView();
    }

    private void fetchShopItems() {
        // Only requests when the list is empty, so items already held by the view model are shown
        // without a new fetch.
        if(Utils.isEmpty(shopViewModel.getShopItems())){
            shopViewModel.fetchShopItems(this).addOnSuccessListener(this, this::onShopItemsFetched);
        }
    }

    /**
     * One flag drives both the shimmer and the loader overlay. Making the overlay clickable while
     * visible keeps taps from reaching the grid underneath.
     */
    private void toggleProgressLoader(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        shimmerContainer.setVisibility(visibility);
        fragmentShopBinding.loader.setVisibility(visibility);
        fragmentShopBinding.loader.setClickable(isVisible);
    }

    /**
     * Close button and back press action
     */
    private void onShopExitRequest() {
        // With an empty queue the shop stays open: it shows the "empty" check dialog and inserts
        // the default tree, so the next exit attempt can close.
        if(isQueueEmpty()){
            showDialogQueueCheck("empty");
            addDefaultQueueObject();
        } else {
            closeToastStack();
            try {
                // dismissAllowingStateLoss lets the dialog close even after state is saved. An
                // IllegalStateException from closing is ignored.
                dismissAllowingStateLoss();
            }catch(IllegalStateException e) {
                // catch dialog issue
            }
        }
    }

    private void closeToastStack() {
        // clear toast
        while (!toastStack.isEmpty()) {
            // Cancels each pending locked-tree toast so none stays on screen after the shop
            // closes.
            AtomLockedToast toast = toastStack.pop();
            toast.cancel();
        }
    }

    private void showDialogQueueCheck(String checkType){
        // Removes any earlier dialog tagged "checkDialog" in the same transaction, adds it to the
        // back stack and sets this fragment as target with request code 1.
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        Fragment prev = getParentFragmentManager().findFragmentByTag("checkDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        DialogFragment dialogQueueCheck = DialogQueueCheck.getInstance(checkType);
        dialogQueueCheck.setTargetFragment(this, 1);
        dialogQueueCheck.show(ft, "checkDialog");
    }

    private boolean isQueueEmpty() {
        // Checks the summed count, not the list size.
        if (queueCount == 0)
            return true;
        return false;
    }

    private void addDefaultQueueObject() {
        // Appends the default tree, counts it, saves the list and announces the insert at the last
        // index.
        shopViewModel.getUserQueueItems().add(Utils.getDefaultTree());
        queueCount ++;
        updateGreenHouseCount();
        shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId() ,shopViewModel.getUserQueueItems());
        shopUserQueueAdapter.notifyItemInserted(shopViewModel.getUserQueueItems().size() - 1);
    }

    @Override
    public void onTreeClick(int position) {
        ShopItem shopItem = shopItemsAdapter.getItem(position);
        openTreeDetail(shopItem);
    }

    @Override
    public void onButtonClick(int position) {
        ShopItem shopItem = shopItemsAdapter.getItem(position);
        ArrayList<QueueObject> userQueueItems = shopViewModel.getUserQueueItems();
        fragmentShopBinding.tvTreeName.setText(shopItem.getName());
        userQueueItems.clear();
        queueCount = 0;
        shopUserQueueAdapter.notifyDataSetChanged();
        updateQueue(shopItem);
        treeSelectionListener.updateTreeSelection(position);
    }

    private void openTreeDetail(ShopItem selectedShopItem) {
        // Ignores taps while a carousel is already open.
        if (carouselOpened)
            return;
        carouselOpened = true;

        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        Fragment prev = getParentFragmentManager().findFragmentByTag("nursery_carosuel_details_dialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        // The carousel gets the full shop list, the tapped item and the adapter's current
        // selectedTreeId.
        NurseryCarouselDialogFragment newFragment = NurseryCarouselDialogFragment.Companion.getInstance(shopViewModel.getShopItems(), selectedShopItem,
                shopItemsAdapter.selectedTreeId);
        AnalyticsManager.track(getContext(), "pU_nurseryScreen_treePopUp");
        newFragment.setOnCarouselItemClickListener(new INurseryCarousel() {
            @Override
            public void onPlantNextClicked(int position) {
                // position indexes the shop grid adapter. The tracking parameters built below
                // describe the item the carousel opened with, while the queue change uses
                // newShopItem.
                ShopItem newShopItem = shopItemsAdapter.getItem(position);
                HashMap<String, Object> trackParams = new HashMap<>();
                trackParams.put("treeName", selectedShopItem.getName());
                trackParams.put("sourceScreen", "nurseryScreen_plantTreePopup");
                trackParams.put("gameLevel", selectedShopItem.getUnlockLevel());
                // A locked tree only shows a toast, and only while the carousel is visible. The
                // queue stays unchanged.
                if(!Utils.isTreeUnlocked(getContext(), newShopItem.getUnlockLevel())) {

                    if (newFragment.isVisible()) {
                        newFragment.showLockedToast(newShopItem);
                        trackParams.put("treeStatus", "locked");
                        AnalyticsManager.track(getContext(), ANALYTICS_EVENT_TREE_LOCKED, trackParams);
                    }
                } else {
                    ArrayList<QueueObject> userQueueItems = shopViewModel.getUserQueueItems();
                    // Same replacement as onButtonClick, followed by closing the carousel,
                    // clearing the guard and moving the grid highlight to the new tree.
                    userQueueItems.clear();
                    queueCount = 0;
                    shopUserQueueAdapter.notifyDataSetChanged();
                    updateQueue(newShopItem);
                    fragmentShopBinding.tvTreeName.setText(newShopItem.getName());
                    newFragment.dismissAllowingStateLoss();
                    carouselOpened = false;
                    shopItemsAdapter.setUpdateTreeSelection(newShopItem.getId());
                    shopItemsAdapter.notifyDataSetChanged();
                    treeSelectionListener.updateTreeSelection(position);
                    trackParams.put("treeStatus", "unlocked");
                    AnalyticsManager.track(getContext(), ANALYTICS_EVENT_ADD_NEXT_TREE, trackParams);
                }
            }

            @Override
            public void onDismissed() {
                // Shows the shop again, since it was hidden while the carousel was open.
                carouselOpened = false;
                getView().setVisibility(View.VISIBLE);
            }
        });
        newFragment.show(ft, "nursery_carosuel_details_dialog");
        // Hides the shop view behind the carousel. onDismissed makes it visible again.
        getView().setVisibility(View.INVISIBLE);
    }

    @Override
    public void onQueueItemClick(View view, int position) {
        ImageButton removeButton =  view.findViewById(R.id.btn_item_remove);
        if (removeButton.getVisibility() == View.INVISIBLE) {
            removeButton.setVisibility(View.VISIBLE);
        } else {
            removeButton.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void updateQueue(ShopItem shopItem){
        String remarks = "new";
        int size = shopViewModel.getUserQueueItems().size();
        QueueObject queueObject = null;
        if (size != 0) {
            queueObject = shopViewModel.getUserQueueItems().get(size - 1);
        }
        // Checking size first keeps queueObject from being read while it is still null.
        if ( (size != 0) && (queueObject.getName().equals(shopItem.getName()) || queueObject.getId().equals(shopItem.getId())) ) {
            queueObject.setCount(queueObject.getCount() + 1);
            remarks = "inc";
        } else {
            shopViewModel.getUserQueueItems().add(new QueueObject(shopItem.getId(), 1L, shopItem.getName(), shopItem.getCost(),
                    shopItem.getTreeURI(),   shopItem.getSmallSaplingURI(), shopItem.getMediumSaplingURI(), shopItem.getBackgroundURI(),
                    shopItem.getTreeMarker()));
        }
        queueCount = queueCount + 1;

        updateGreenHouseCount();
        shopUserQueueAdapter.setUserQueueObjects(shopViewModel.getUserQueueItems());
        if (queueCount == 1) {
            shopUserQueueAdapter.notifyItemInserted(0);
            fragmentShopBinding.rvQueue.scrollToPosition(0);
        } else {
            if(remarks.equals("inc")) {
                shopUserQueueAdapter.notifyItemChanged(shopViewModel.getUserQueueItems().size()-1);
            } else {
                shopUserQueueAdapter.notifyItemInserted(shopViewModel.getUserQueueItems().size()-1);
            }
            fragmentShopBinding.rvQueue.smoothScrollToPosition(shopViewModel.getUserQueueItems().size() - 1);
        }
        // The list is saved for the current user only after the adapter has been notified and the
        // add has been tracked.
        String userId = homeViewModel.getUserGameProgress().getValue().getId();
        trackClick(this.ANALYTICS_EVENT_ADD_TREE_CLICK, shopItem);
        shopViewModel.saveUserQueueObjects(userId , shopViewModel.getUserQueueItems());
        updateGameView();
    }

    private void updateGameView() {

        try {
            Fragment prev = getTargetFragment();
            if (prev instanceof FragmentGame) {
                ((FragmentGame) prev).updateQueue();
            } else {
                ((ContentAudioFragment) prev).updateQueue();
            }
        } catch (Exception e) {
            CrashLogger.INSTANCE.logAndPrintException(e);
        }
    }



    /**
     * Replaces any earlier "successDialog" before showing. Unlike the check dialog, this
     * transaction is not added to the back stack.
     */
    private void showDialogAddSuccess(ShopItem shopItem){
        FragmentTransaction ft = getParentFragmentManager().beginTransaction();
        Fragment prev = getParentFragmentManager().findFragmentByTag("successDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        DialogAddSuccess dialogAddSuccess = DialogAddSuccess.getInstance(shopItem);
        dialogAddSuccess.show(ft, "successDialog");
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }

    /**
     * Sorts the fetched shop items by unlock level and refreshes the grid.
     *
     * @param items fetched shop items
     */
    private void onShopItemsFetched(List<ShopItem> items) {
        // Sorts ascending by unlock level, so levels 3, 1, 2 come out in the order 1, 2, 3.
        Collections.sort(items, (item1, item2) -> item1.getUnlockLevel().compareTo(item2.getUnlockLevel()));
        // The list is cleared and refilled in place rather than replaced, so the reference
        // returned by getShopItems stays the same.
        shopViewModel.getShopItems().clear();
        shopViewModel.getShopItems().addAll(items);
        this.shopItemsAdapter.notifyDataSetChanged();
        toggleProgressLoader(false);
    }

    private void onUserQueueFetched(List<QueueObject> queueObjects) {
        // processedQueue refers to the same list as queueObjects, so an empty fetch gets the
        // default tree added to that list itself. This default entry is not saved here.
        shopViewModel.getUserQueueItems().clear();
        List<QueueObject> processedQueue = queueObjects;
        if (queueObjects.isEmpty()) {
            processedQueue.add(Utils.getDefaultTree());
        }
        if (isQueueLimitOne) {
            // A fetched queue such as [A,B,C] is cut to [A], and the cut list is saved right away.
            if (queueObjects.size() > 1) {
                QueueObject obj = queueObjects.get(0);
                queueObjects.clear();
                queueObjects.add(obj);
                shopViewModel.saveUserQueueObjects(homeViewModel.getUserGameProgress().getValue().getId(), queueObjects);
            }
        }
        if(queueObjects.size() > 0)
            fragmentShopBinding.tvTreeName.setText(queueObjects.get(0).getName());
        // Copies the processed entries into the view model list, then recounts queueCount from
        // their counts.
        shopViewModel.getUserQueueItems().addAll(queueObjects);
        shopUserQueueAdapter.setUserQueueObjects(shopViewModel.getUserQueueItems());
        shopUserQueueAdapter.notifyDataSetChanged();
        updateQueueCount();
        updateGreenHouseCount();
    }

    private void updateQueueCount() {
        // Sums the Long counts of the entries, so entries with counts 2 and 3 give 5.
        int count = 0;
        for (QueueObject queueObject : shopViewModel.getUserQueueItems()) {
            count +=  queueObject.getCount();
        }
        queueCount = count;
    }

    private void updateGreenHouseCount() {
        // The label is fixed text and does not depend on queueCount.
        fragmentShopBinding.greenhouseCount.setText("Planting Next");

    }

    private void trackClick(String trackTitle, ShopItem shopItem) {
        // Any exception while tracking is swallowed, so an analytics failure cannot interrupt the
        // queue change that triggered it.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("Tree Name", shopItem.getName());
            AnalyticsManager.track(getContext(), trackTitle, params);
        } catch (Exception ex) {}
    }

    private void trackClick(String trackTitle, QueueObject queueobject) {
        // Same as the ShopItem overload, but it takes the tree name from a queue entry.
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("Tree Name", queueobject.getName());
            AnalyticsManager.track(getContext(), trackTitle, params);
        } catch (Exception ex) {}
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
