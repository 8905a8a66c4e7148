/*
 * Shows the nursery trees as a full-screen, swipeable ViewPager2 carousel in which the
 * neighbouring pages peek in at a smaller size. getInstance packs the list, the starting item and
 * an optional next-tree id into arguments, and onViewCreated unpacks them, fills
 * NurseryCarouselAdapter and jumps to the starting page. Page taps come back through
 * OnItemClickListener and are forwarded to the INurseryCarousel host. That host must be set with
 * setOnCarouselItemClickListener before any tap or dismissal. Locked-tree toasts are tracked in a
 * stack so they can be cancelled when a new one appears or when the dialog closes.
 */
package com.lorberia.thrive.screens.home.game.nursery

import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.lorberia.thrive.R
import com.lorberia.thrive.common.BaseDialogFragment
import com.lorberia.thrive.common.ui.AtomLockedToast
import com.lorberia.thrive.databinding.DialogFragNurseryCarouselBinding
import com.lorberia.thrive.models.forest.ShopItem
import java.util.Stack
import org.parceler.Parcels

class NurseryCarouselDialogFragment :
        BaseDialogFragment<DialogFragNurseryCarouselBinding>(), OnItemClickListener {

    private lateinit var binding: DialogFragNurseryCarouselBinding
    private lateinit var nurseryCarouselAdapter: NurseryCarouselAdapter
    /**
     * Only showLockedToast pushes to this stack, and it pops one toast first, so the stack holds
     * at most one toast at a time.
     */
    private var toastStack = Stack<AtomLockedToast>()
    /**
     * Being lateinit, it throws if onItemClicked or onDismiss runs before
     * setOnCarouselItemClickListener has been called.
     */
    private lateinit var iNurseryCarousel: INurseryCarousel

    override fun onCreateView(instance: Bundle?, binding: DialogFragNurseryCarouselBinding) {
        this.binding = binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialog)
        // Created here, before any view exists, with this fragment as the click listener, so
        // onViewCreated can fill it right away.
        nurseryCarouselAdapter = NurseryCarouselAdapter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.pager) {
            // Keeps one page on each side laid out, so the neighbouring pages are drawn and can
            // peek in from the edges.
            offscreenPageLimit = 1
            val nextItemVisibleWidth = this@NurseryCarouselDialogFragment.resources
                    .getDimension(R.dimen.viewpager_next_item_visible)
            val currentItemHorizontalMarginPx = this@NurseryCarouselDialogFragment.resources
                    .getDimension(R.dimen.viewpager_current_item_horizontal_margin)
            // The offset is the visible peek width plus the margin. For example, with a 20px peek
            // and a 16px margin, a page one position away is moved 36px toward the centre.
            val pageTranslationX = nextItemVisibleWidth + currentItemHorizontalMarginPx
            val pageTransformer: ViewPager2.PageTransformer =
                    ViewPager2.PageTransformer { page: View, position: Float ->
                        page.translationX = -pageTranslationX * position
                        // Height shrinks by a quarter per page of distance: the scale is 1 at
                        // position 0, 0.875 at ±0.5 and 0.75 at ±1.
                        page.scaleY = 1 - (0.25f * Math.abs(position))
                    }
            setPageTransformer(pageTransformer)

            // Uses the same margin dimension that the transform offset adds in, so the spacing and
            // the peek stay consistent.
            addItemDecoration(
                    HorizontalMarginItemDecoration(
                            requireContext(),
                            R.dimen.viewpager_current_item_horizontal_margin
                    )
            )
        }

        val treeList = Parcels.unwrap<ArrayList<ShopItem>>(
                arguments?.getParcelable<Parcelable>(BUNDLE_EXTRA_TREE_LIST))
        val treePosition = Parcels.unwrap<ShopItem>(
                arguments?.getParcelable<Parcelable>(BUNDLE_EXTRA_TREE_POSITION))
        val nextTreeId = arguments?.getString(BUNDLE_EXTRA_NEXT_TREE_ID)

        // Set adapter data
        val index = if (treeList != null) {
            nurseryCarouselAdapter.setItems(treeList)
            treeList.indexOfFirst { treePosition.id == it.id }
        } else 0
        // The adapter is attached only after its items are set, so the first layout already has
        // the full list.
        binding.pager.adapter = nurseryCarouselAdapter
        nurseryCarouselAdapter.setNextTreeId(nextTreeId)
        // Jumps without animation, because this runs before the carousel is first shown.
        binding.pager.setCurrentItem(index, false)

        with(binding.pager) {
            registerOnPageChangeCallback(
                    object : ViewPager2.OnPageChangeCallback() {
                        // This method is triggered when there is any scrolling activity for the
                        // current page
                        override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                        ) {
                            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                            // Hides any error message as soon as the user starts swiping to
                            // another page.
                            binding.errorLayout.visibility = View.GONE
                        }

                        override fun onPageSelected(position: Int) {
                            super.onPageSelected(position)

                            Log.d("NCDF", "onPageSelected: pos: $position")
                            // Forces that position to bind again, so its holder runs bind again
                            // with the current nextTreeId.
                            nurseryCarouselAdapter.notifyItemChanged(position)
                        }
                    }
            )
        }
    }

    fun setOnCarouselItemClickListener(iNurseryCarousel: INurseryCarousel) {
        this.iNurseryCarousel = iNurseryCarousel
    }

    /**
     * Passes the adapter position straight to the host, which has to map it back to its own list.
     */
    override fun onItemClicked(position: Int) {
        iNurseryCarousel.onPlantNextClicked(position)
    }

    override fun onCancelClicked() {
        // Does nothing if the fragment is already detached.
        if (isAdded) {
            dismiss()
        }
    }


    override fun getLayoutResId() = R.layout.dialog_frag_nursery_carousel

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancels every toast still being tracked, so none stays on screen after the carousel
        // closes.
        while (!toastStack.isEmpty()) {
            toastStack.pop().cancel()
        }

        iNurseryCarousel.onDismissed()
    }

    /**
     * Replaces any locked toast that is showing with a new one naming the item's unlockLevel.
     * Because of the stack, repeated taps do not pile up toasts.
     */
    fun showLockedToast(item: ShopItem) {
        if (!toastStack.isEmpty()) {
            val oldToast = toastStack.pop()
            oldToast.cancel()
        }
        val newToast = AtomLockedToast.makeText(
                activity?.baseContext,
                getString(R.string.LOCKED),
                "Unlocks after you reach level ${item.unlockLevel}",
        )
        toastStack.push(newToast)
        newToast.show()
    }

    companion object {
        val BUNDLE_EXTRA_TREE_LIST = "tree_list"
        val BUNDLE_EXTRA_TREE_POSITION = "position"
        val BUNDLE_EXTRA_NEXT_TREE_ID = "next_tree_id"

        /**
         * The starting item is passed as a ShopItem, not an index; onViewCreated finds its
         * position by matching ids.
         */
        fun getInstance(
                treeList: ArrayList<ShopItem>,
                position: ShopItem,
                nextTreeId: String?
        ): NurseryCarouselDialogFragment {
            val bundle = Bundle()
            bundle.putParcelable(BUNDLE_EXTRA_TREE_LIST, Parcels.wrap(treeList))
            bundle.putParcelable(BUNDLE_EXTRA_TREE_POSITION, Parcels.wrap(position))
            bundle.putString(BUNDLE_EXTRA_NEXT_TREE_ID, nextTreeId)
            return NurseryCarouselDialogFragment().apply { arguments = bundle }
        }
    }
}
