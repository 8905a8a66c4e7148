/*
 * A dialog shown after a shop item is picked. It reads the item from a Parceler-wrapped argument,
 * and onStart makes the window transparent, faded and 80% of the screen width. If the tree is
 * unlocked, it says the tree will be planted next, removes the background dim and dismisses itself
 * after 2.5 seconds. Otherwise it shows the unlock level and the tree's details until Back is
 * tapped.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseDialogFragment;
import com.lorberia.thrive.databinding.DialogQueueAddSuccessBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.ShopItem;

import org.parceler.Parcels;

public class DialogAddSuccess extends BaseDialogFragment<DialogQueueAddSuccessBinding> {

    private static String KEY_INTENT_SHOP_ITEM = "intent.selected.shop.item";
    private static final String TITLE = "Shop Add Toast View";

    private ShopItem item;
    private DialogQueueAddSuccessBinding binding;

    /**
     * The item is passed as fragment arguments, so it is rebuilt from the bundle if the fragment
     * is re-created. Create instances here, because onCreate reads that argument.
     */
    public static DialogAddSuccess getInstance(ShopItem item) {
        DialogAddSuccess dialogAddConfirm = new DialogAddSuccess();

        Bundle args = new Bundle();
        args.putParcelable(KEY_INTENT_SHOP_ITEM, Parcels.wrap(item));
        dialogAddConfirm.setArguments(args);

        return dialogAddConfirm;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.item = Parcels.unwrap(getArguments().getParcelable(KEY_INTENT_SHOP_ITEM));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_queue_add_success;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, DialogQueueAddSuccessBinding binding) {
        // Kept for the listener and view setup in onViewCreated, which rely on this binding being
        // set first.
        this.binding = binding;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        initListeners();
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (!Utils.isNull(window)) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));                 // transparent bg and layout
            window.getAttributes().windowAnimations = R.style.DialogFadeAnimation;       // animation for dialog

            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();                 // dimension metrics of the screen
            int width = (int) (displayMetrics.widthPixels * 0.8);                               // 80% of the screen width

            // Only the width changes; the height stays whatever the window attributes already
            // hold.
            getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {
        binding.btnBack.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void setupViews() {

        binding.ivAddedImage.setImageResource(Utils.getDrawableResourceIdentifier(binding.ivAddedImage.getContext(), item.getTreeURI()));

        // The unlock check uses Utils.isTreeUnlocked with the item's unlock level.
        if (item != null && Utils.isTreeUnlocked(getContext(), item.getUnlockLevel())) {

            binding.tvAddedTitle.setText("Planting Next");
            binding.tvAddedDesc.setText(item.getName() + " will be planted after you \nmeditate next");
            binding.llTreeDetails.setVisibility(View.GONE);

            // Without the dim, the success message shows like a toast over the shop and then goes
            // away by itself.
            removeBackgroundDim();
            startAutoDismiss();

        } else {

            binding.tvAddedTitle.setText("LOCKED!");
            binding.tvAddedDesc.setText("Unlocks at level " + item.getUnlockLevel() + "!");
            // The locked case reuses the tree detail block, with the cost hidden.
            setupTreeDescriptionViews();

        }
    }

    private void setupTreeDescriptionViews() {

        binding.llTreeDetails.setVisibility(View.VISIBLE);
        binding.tvAddConfirmTree.setText(item.getName() + " Tree");
        binding.tvAddConfirmDesc.setText(item.getDesc());
        binding.tvAddConfirmCost.setVisibility(View.GONE);

        if (!Utils.isNull(getContext())) {
            binding.ivAddConfirmImage.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), item.getTreeURI()));
        }
    }

    private void removeBackgroundDim() {

        Window window = getDialog().getWindow();
        if (!Utils.isNull(window))
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    private void startAutoDismiss() {
        // The Handler with no arguments posts to the Looper of the thread that calls it, and the
        // check runs 2500 ms later.
        new Handler().postDelayed(this::checkAndDismiss, 2500);
    }

    private void checkAndDismiss() {
        // Dismisses only if the dialog is still shown and resumed. If the user already closed it
        // or left the screen, it is left alone. dismissAllowingStateLoss avoids the exception a
        // normal dismiss throws after the state has been saved.
        if (isVisible() && getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
