/*
 * Thin wrapper over UserGameItemRepo: it reads a user's game items by ID and writes a new item
 * list, forwarding each call unchanged.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.repository.UserGameItemRepo
import com.lorberia.thrive.models.GameItem
import javax.inject.Inject

class UserGameItemService @Inject constructor(
    private val userGameItems: UserGameItemRepo
) {

    fun getById(id: String) = userGameItems.getById(id)

    fun updateUserGameItems(id: String, userGameItemList: List<GameItem>) = userGameItems.updateUserGameItemList(id, userGameItemList)

}
