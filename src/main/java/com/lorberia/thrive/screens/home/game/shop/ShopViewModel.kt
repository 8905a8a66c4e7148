/*
 * Gives the shop screen a view model that forwards each request to the injected ShopService and
 * returns its AsyncResult unchanged. It also holds two lists that the screen can fill and reuse.
 */
package com.lorberia.thrive.screens.home.game.shop

import androidx.lifecycle.LifecycleOwner

import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.domain.usecase.ShopService
import com.lorberia.thrive.models.forest.QueueObject
import com.lorberia.thrive.models.forest.ShopItem
import com.lorberia.thrive.models.forest.Tree

import javax.inject.Inject

class ShopViewModel @Inject constructor(private val shopService: ShopService) : BaseViewModel() {

    val shopItems = ArrayList<ShopItem>()
    val userQueueItems = ArrayList<QueueObject>()

    fun processQueueTree(
        owner: LifecycleOwner,
        userId: String
    ): AsyncResult<List<Tree>> {
        return shopService.processQueueTree(owner, userId)
    }

    fun fetchShopItems(owner: LifecycleOwner): AsyncResult<List<ShopItem>> {
        return shopService.getShopItems(owner)
    }

    fun fetchUserQueueObjects(id: String): AsyncResult<List<QueueObject>> {
        return shopService.getUserQueueObjects(id)
    }

    /**
     * The parameter shadows the userQueueItems property, so the list passed in is the one saved,
     * not the list held here.
     */
    fun saveUserQueueObjects(
        id: String,
        userQueueItems: List<QueueObject>
    ): AsyncResult<EmptyModel> {
        return shopService.saveUserQueueObjects(id, userQueueItems)
    }

}
