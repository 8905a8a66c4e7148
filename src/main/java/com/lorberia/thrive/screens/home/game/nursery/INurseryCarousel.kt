/*
 * Callbacks from the nursery carousel to its host: plant-next taps and dismissal.
 */
package com.lorberia.thrive.screens.home.game.nursery

interface INurseryCarousel {
  fun onPlantNextClicked(position: Int)
  fun onDismissed()
}
