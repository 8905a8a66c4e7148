/*
 * A confirmation dialog for adding a shop item to the planting queue. The item arrives as a
 * Parceler-wrapped argument and fills in the name, description and image, with the cost hidden.
 * Add passes the item to the target fragment through OnInsertQueue and closes the dialog; Back
 * only closes it. The window is made transparent, given the fade animation and set to 80% of the
 * screen width in onStart.
 */
package com.lorberia.thrive.screens.home.game.shop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorberia.thrive.R;
import com.lorberia.thrive.common.BaseDialogFragment;
import com.lorberia.thrive.databinding.DialogQueueAddConfirmBinding;
import com.lorberia.thrive.helpers.Utils;
import com.lorberia.thrive.models.forest.ShopItem;

import org.parceler.Parcels;

public class DialogQueueAddConfirm extends BaseDialogFragment<DialogQueueAddConfirmBinding> {

    private static String KEY_INTENT_SHOP_ITEM = "intent.selected.shop.item";
    private static final String TITLE = "Shop Add PopUp View";

    private ShopItem item;
    private OnInsertQueue onInsertQueue;
    private DialogQueueAddConfirmBinding binding;

    /**
     * Create instances here, because onCreate reads the item from the argument bundle set in this
     * method.
     */
    public static DialogQueueAddConfirm getInstance(ShopItem item) {
        DialogQueueAddConfirm dialogAddConfirm = new DialogQueueAddConfirm();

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
        return R.layout.dialog_queue_add_confirm;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState, DialogQueueAddConfirmBinding binding) {
        this.binding = binding;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        initListeners();
        setupViews();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The caller must set a target fragment that implements OnInsertQueue, because the Add
        // button calls it without another lookup.
        onInsertQueue = (OnInsertQueue) getTargetFragment();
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

            getDialog().getWindow().setLayout(width, getDialog().getWindow().getAttributes().height);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initListeners() {

        binding.btnBack.setOnClickListener(v -> checkAndDismiss());

        binding.btnAdd.setOnClickListener(v -> onAddButtonClick());
    }

    private void setupViews() {
        binding.tvAddConfirmTree.setText(item.getName() + " Tree");
        binding.tvAddConfirmDesc.setText(item.getDesc());
        binding.tvAddConfirmCost.setVisibility(View.GONE);

        if (!Utils.isNull(getContext())) {
            binding.ivAddConfirmImage.setImageResource(Utils.getDrawableResourceIdentifier(getContext(), item.getTreeURI()));
        }
    }

    /**
     * The queue is updated before the dialog closes, so the target fragment gets the item even if
     * dismissal is skipped.
     */
    private void onAddButtonClick() {
        onInsertQueue.updateQueue(item);
        checkAndDismiss();
    }

    private void checkAndDismiss() {
        // When the dialog is not visible, nothing is dismissed, so repeated taps do not try to
        // dismiss twice.
        if (isVisible()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Implemented by the target fragment to receive the chosen item.
     */
    public interface OnInsertQueue {
        void updateQueue(ShopItem item);
    }

    @Override
    public String getTitle() {
        return TITLE;
    }
}
