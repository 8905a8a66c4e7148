/*
 * Binds one shop sapling into a reused nursery card and switches between a locked layout and an
 * unlocked one based on the player's level. The view references are looked up once when the holder
 * is built. bind then fills the text and images, picks which of the two containers shows, and
 * wires clicks to the supplied OnItemClickListener. In the unlocked layout the card is marked
 * selected when its id matches nextTreeId, and the tint list from generateColorStateList turns
 * that selected state into a highlighted background.
 */
package com.lorberia.thrive.screens.home.game.nursery

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.lorberia.thrive.R
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.forest.ShopItem

class SaplingDetailViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        shopItem: ShopItem,
        itemClickListener: OnItemClickListener,
        position: Int,
        nextTreeId: String?
    ) {
        treeNameTV.text = shopItem.name
        treeIV.setImageDrawable(Utils.getDrawable(view.context, shopItem.treeURI))
        treeDes.text = shopItem.desc
        // Utils decides the unlock from the item's unlockLevel, and everything below splits on
        // this one flag.
        val isUnlocked = Utils.isTreeUnlocked(view.context, shopItem.unlockLevel)
        if (isUnlocked) {

            if (!TextUtils.isEmpty(shopItem.backgroundURI)) {
                background.setImageResource(
                    Utils.getDrawableResourceIdentifier(
                        view.context,
                        shopItem.backgroundURI
                    )
                )
                Log.d("SVH", "bind: Background URI : " + shopItem.backgroundURI)
            }
            container2.visibility = View.VISIBLE
            container.visibility = View.GONE
            container2.backgroundTintList = generateColorStateList()

            // The match ignores case, so a nextTreeId of "oak" selects an item whose id is "Oak".
            // A null or blank nextTreeId always takes the else branch.
            if (!nextTreeId.isNullOrBlank() && nextTreeId.equals(shopItem.id, true)) {
                tvLabel2.text = view.context.getString(R.string.planting_next)
                tvLabel2.setTextColor(Color.WHITE)
                icon.setColorFilter(Color.WHITE)
                // isSelected drives the tint list: with state_selected set, the container's tint
                // resolves to selectedColor.
                container2.isSelected = true
                container2.backgroundTintMode = null
            } else {
                tvLabel2.text = view.context.getString(R.string.plant_next)
                icon.setColorFilter(
                    ContextCompat.getColor(
                        view.context,
                        R.color.black_100
                    )
                )
                tvLabel2.setTextColor(ContextCompat.getColor(view.context, R.color.black_1000))
                container2.isSelected = false
                // Unselected cards blend the tint with the background using MULTIPLY, while the
                // selected branch sets the tint mode to null.
                container2.backgroundTintMode = PorterDuff.Mode.MULTIPLY
            }

            // Holders are reused, so the dark filter from the locked branch must be cleared here,
            // or an unlocked card could keep the shade of a locked card bound earlier.
            treeIV.colorFilter = null
            treeIV.setImageResource(
                Utils.getDrawableResourceIdentifier(
                    view.context,
                    shopItem.largeSaplingURI
                )
            )

        } else {
            background.setImageResource(
                Utils.getDrawableResourceIdentifier(
                    view.context,
                    "bg_locked_tree"
                )
            )
            container2.visibility = View.GONE
            container.visibility = View.VISIBLE
            // Black at alpha 200 with SRC_ATOP darkens only the sapling's drawn pixels and leaves
            // its transparent areas untouched.
            treeIV.setColorFilter(Color.argb(200, 0, 0, 0), PorterDuff.Mode.SRC_ATOP)
            treeIV.setImageResource(
                Utils.getDrawableResourceIdentifier(
                    view.context,
                    shopItem.largeSaplingURI
                )
            )
            // Only locked cards show the required level; for example, an unlockLevel of 5 gives
            // "Level 5".
            tvLabel.text = "Level ${shopItem.unlockLevel}"
        }




        // The listeners are replaced on each bind and capture the position passed in, so a click
        // reports the index from bind time, not the adapter's current one.
        container.setOnClickListener {
            itemClickListener.onItemClicked(position)
        }
        container2.setOnClickListener {
            itemClickListener.onItemClicked(position)
        }
        cross.setOnClickListener {
            itemClickListener.onCancelClicked()
        }

    }

    /**
     * These lookups run during construction, before any bind call, so bind can use them directly.
     */
    val treeNameTV = view.findViewById<TextView>(R.id.tree_name)
    val treeIV = view.findViewById<ImageView>(R.id.tree)
    val treeDes = view.findViewById<TextView>(R.id.tree_description)
    val tvLabel = view.findViewById<TextView>(R.id.tv_label)
    val tvLabel2 = view.findViewById<TextView>(R.id.tv_label_2)

    val container = view.findViewById<LinearLayout>(R.id.container_1)
    val container2 = view.findViewById<LinearLayout>(R.id.container_2)
    val cross = view.findViewById<ImageView>(R.id.cross)
    val background = view.findViewById<ShapeableImageView>(R.id.background)
    val icon = view.findViewById<ImageView>(R.id.icon2)
    val treeShadow = view.findViewById<ImageView>(R.id.tree_shadow)
    private val lockedThemeColor = "#9FBCF1"


    /**
     * ColorStateList returns the color of the first state spec that matches, so the order matters.
     * A selected view gets selectedColor before any later entry is checked, and a view that is
     * neither selected nor checked matches -state_checked and gets uncheckedColor.
     */
    fun generateColorStateList(
        selectedColor: Int = Color.parseColor(lockedThemeColor),
        unSelectedColor: Int = Color.TRANSPARENT,
        checkedColor: Int = Color.parseColor(lockedThemeColor),
        uncheckedColor: Int = Color.WHITE,
        activeColor: Int = Color.parseColor(lockedThemeColor),
        inactiveColor: Int = Color.WHITE,
        pressedColor: Int = Color.parseColor(lockedThemeColor),
        focusedColor: Int = Color.WHITE
    ): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_active),
            intArrayOf(-android.R.attr.state_active),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(android.R.attr.state_focused)
        )
        val colors = intArrayOf(
            selectedColor,
            checkedColor,
            uncheckedColor,
            activeColor,
            inactiveColor,
            pressedColor,
            focusedColor
        )
        return ColorStateList(states, colors)
    }

}
