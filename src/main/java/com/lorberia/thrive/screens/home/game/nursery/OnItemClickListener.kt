/*
 * Receives page taps and cancel taps from carousel items, identified by their adapter position.
 */
package com.lorberia.thrive.screens.home.game.nursery

interface OnItemClickListener {
  fun onItemClicked(position: Int)
  fun onCancelClicked()
}
