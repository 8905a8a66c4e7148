/*
 * Buys and plants queued trees with the user's water balance, and builds shop items from stored
 * game items. processQueueTree runs a chain of asynchronous reads: water and progress from
 * getGameInfo, then the user's queue, then the shop items, then the user's game items. Each read
 * starts inside the previous one's success listener, and each listener is bound to the caller's
 * LifecycleOwner. The last queue entry sets both the price and the tree to buy. The bought trees
 * are added to the user's items, and the queue, water balance and item list are written back. Shop
 * items, trees and game items are turned into one another by a Gson round trip.
 */
package com.lorberia.thrive.domain.usecase

import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.GameItemRepo
import com.lorberia.thrive.data.repository.UserGameItemRepo
import com.lorberia.thrive.data.repository.UserGameProgressRepo
import com.lorberia.thrive.data.repository.UserQueueObjectsRepo
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.GameItem
import com.lorberia.thrive.models.forest.QueueObject
import com.lorberia.thrive.models.forest.ShopItem
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.game.RewardType
import com.lorberia.thrive.models.game.UserGameProgress
import javax.inject.Inject

/**
 * Every asynchronous method returns its AsyncResult at once and fills it later from repository
 * listeners.
 */
class ShopService @Inject constructor(
    private val gameItemRepo: GameItemRepo,
    private val userGameItemRepo: UserGameItemRepo,
    private val userQueueObjectsRepo: UserQueueObjectsRepo,
    private val gameProgressRepo: UserGameProgressRepo,
    private val gson: Gson
) {

    /**
     * Builds each repository and a plain Gson directly, for callers that don't use injection.
     */
    constructor() : this(
        GameItemRepo(),
        UserGameItemRepo(),
        UserQueueObjectsRepo(),
        UserGameProgressRepo(),
        Gson()
    )

    fun getDefaultQueueObject(): QueueObject {
        // Throws ClassCastException if the default tree isn't a QueueObject.
        return Utils.getDefaultTree() as QueueObject
    }

    // Get all available shop items
    fun getShopItems(owner: LifecycleOwner): AsyncResult<List<ShopItem>> {
        val shopItemsResult = AsyncResult<List<ShopItem>>()

        // Each game item is written to JSON and parsed back as a ShopItem, so only fields whose
        // JSON names match are carried over. On failure, the repository's exception is posted as
        // the error.
        gameItemRepo.get().addOnSuccessListener(
            owner,
            { gameItems ->
                val shopItems: MutableList<ShopItem> = ArrayList()
                for (gameItem in gameItems) {
                    val shopItem = gson.fromJson(gson.toJson(gameItem), ShopItem::class.java)
                    shopItems.add(shopItem)
                }
                shopItemsResult.postValue(shopItems)
            }
        ).addOnFailureListener(owner) { exception ->
            shopItemsResult.postError(exception)
        }

        return shopItemsResult
    }

    // Get user queue objects
    fun getUserQueueObjects(userGameProgressID: String): AsyncResult<List<QueueObject>> {
        // Straight pass-throughs to the queue repository, keyed by the progress ID.
        return userQueueObjectsRepo.fetchUserQueueObjects(userGameProgressID)
    }

    // Save user queue objects
    fun saveUserQueueObjects(userGameProgressID: String, userQueueItems: List<QueueObject>): AsyncResult<EmptyModel> {
        return userQueueObjectsRepo.saveUserQueueObjects(userGameProgressID, userQueueItems)
    }

    // This method processes all trees in the queue and plants the ones that the user can afford with their available water
    fun processQueueTree(owner: LifecycleOwner, userGameProgressID: String): AsyncResult<List<Tree>> {
        val treesTobePlantedResult = AsyncResult<List<Tree>>()

        // Each step runs inside the previous step's success listener, so it can use the earlier
        // data.
        getGameInfo(owner).addOnSuccessListener(owner) { dataInfo ->
            val availableWater = dataInfo.first
            val gameProgressInfo = dataInfo.second

            userQueueObjectsRepo.fetchUserQueueObjects(userGameProgressID).addOnSuccessListener(owner) { userQueueItems ->
                // Check if the queue is empty
                if (Utils.isEmpty(userQueueItems)) {
                    // The cast assumes the repository hands back an ArrayList. Adding the default
                    // tree gives the later checks a last entry to price.
                    addToDefaultObjectToQueue(userQueueItems as ArrayList<QueueObject>)
                }

                // For example, with 50 water and a last entry costing 30 the chain goes on; with a
                // cost of 80 an empty list is posted.
                if (isSufficientWater(availableWater, userQueueItems)) {
                    val shopItemList: MutableList<ShopItem> = ArrayList()
                    getShopItems(owner).addOnSuccessListener(owner) { shopItems ->
                        shopItemList.addAll(shopItems)

                        userGameItemRepo.getById(userGameProgressID).addOnSuccessListener(owner) { userGameItems ->
                            // Set attributes if not initialized for user game item object
                            if (Utils.isNull(userGameItems.objects)) {
                                userGameItems.objects = ArrayList()
                            }

                            if (Utils.isNull(userGameItems.id)) {
                                userGameItems.id = userGameProgressID
                            }

                            val treesTobePlanted: MutableList<Tree> = ArrayList()
                            // Fills treesTobePlanted in place and returns the water left after
                            // paying for them.
                            val updatedBalance = fetchTreesTobePlanted(availableWater.toLong(), treesTobePlanted as ArrayList<Tree>, shopItemList, userQueueItems as ArrayList<QueueObject>)

                            if (treesTobePlanted.isEmpty()) {
                                treesTobePlantedResult.postValue(treesTobePlanted)
                            } else {
                                // The first tree goes to the sapling position
                                val aliveTree = treesTobePlanted[0]
                                aliveTree.posX = gameProgressInfo.xSaplingPos
                                aliveTree.posY = gameProgressInfo.ySaplingPos
                                aliveTree.isPositionAllocated = true

                                // Trees are stored as game items
                                val gameObjectList = gson.fromJson<MutableList<GameItem>>(
                                    gson.toJson(treesTobePlanted),
                                    object : TypeToken<MutableList<GameItem>>() {}.type
                                )
                                // Appends to the user's existing items rather than replacing them.
                                userGameItems.objects.addAll(gameObjectList)

                                // Update the queue objects in DB
                                userQueueObjectsRepo.saveUserQueueObjects(userGameProgressID, userQueueItems)

                                if (!Utils.isNull(gameProgressInfo)) {
                                    if (gameProgressInfo.rewardQty == null) {
                                        gameProgressInfo.rewardQty = HashMap()
                                    }

                                    // Overwrites the stored water with the remaining balance. For
                                    // example, 50 water and one tree costing 30 stores 20.
                                    gameProgressInfo.rewardQty!![RewardType.WATER.toString()] = updatedBalance

                                    // Update game user progress in DB
                                    gameProgressRepo.updateProgressInfo(gameProgressInfo.rewardQty!!, gameProgressInfo, 0, 0, false)
                                    // Update user game items in DB
                                    userGameItemRepo.updateUserGameItemList(userGameItems.id, userGameItems.objects)
                                    treesTobePlantedResult.postValue(treesTobePlanted)
                                }
                            }
                        }
                    }
                } else {
                    // Posted when the balance is zero or too low, or the last entry has no water
                    // cost.
                    treesTobePlantedResult.postValue(ArrayList()) // Return an empty list
                }
            }
        }

        return treesTobePlantedResult
    }

    // Get tree details from shop items using tree name or ID
    private fun getTreeDetails(treeName: String, treeId: String, shopItemList: List<ShopItem>): Tree? {
        // Tries a match on ID first and falls back to the name. Returns null when neither matches.
        var tree = getTreeFromTreeID(treeId, shopItemList)

        if (tree == null) {
            tree = getTreeFromTreeName(treeName, shopItemList)
        }

        return tree
    }

    private fun getTreeFromTreeID(treeId: String, shopItemList: List<ShopItem>): Tree? {
        for (shopItem in shopItemList) {
            if (shopItem.id == treeId) {
                // The Gson round trip returns a new Tree, so later changes to it don't touch the
                // shop item.
                return gson.fromJson(gson.toJson(shopItem), Tree::class.java)
            }
        }
        return null
    }

    // Collect the trees to plant from the current water balance and return the remaining balance
    private fun fetchTreesTobePlanted(waterBalance: Long, treesTobePlanted: ArrayList<Tree>, shopItemList: List<ShopItem>, userQueueItems: ArrayList<QueueObject>): Long {
        var updatedBalance = waterBalance
        // The price is read once from the last queue entry. Each pass subtracts that same entry's
        // cost while the balance is compared against it. Example: with a balance of 100, a cost of
        // 30 and the tree found in the shop, the balance goes 100 → 70 → 40 → 10, giving three
        // trees and a return value of 10.
        val treeCost = userQueueItems[userQueueItems.size - 1].cost[RewardType.WATER.toString()]

        while (treeCost != null && treeCost <= updatedBalance && Utils.isEmpty(shopItemList) == false) {
            // Always the last entry. Nothing is removed from the queue here.
            val queueObject = userQueueItems[userQueueItems.size - 1]
            val treeName = queueObject.name
            val treeId = queueObject.id
            val shopItem = getTreeDetails(treeName, treeId, shopItemList)

            if (shopItem != null) {
                shopItem.isPositionAllocated = false
                treesTobePlanted.add(shopItem)

                // The count is lowered by one unless it is exactly 1.
                if (queueObject.count == null || queueObject.count != 1L) {
                    queueObject.count = queueObject.count!! - 1
                }

                updatedBalance -= queueObject.cost[RewardType.WATER.toString()]!!

                if (userQueueItems.isEmpty()) {
                    userQueueItems.add(Utils.getDefaultTree() as QueueObject) // Add a default object if empty
                }
            }
        }

        return updatedBalance
    }

    /**
     * Returns the first shop item whose name matches exactly, converted to a Tree.
     */
    fun getTreeFromTreeName(treeName: String, shopItemList: List<ShopItem>): Tree? {
        for (shopItem in shopItemList) {
            if (shopItem.name == treeName) {
                return gson.fromJson(gson.toJson(shopItem), Tree::class.java)
            }
        }
        return null
    }

    // Get the available water and the user game progress
    private fun getGameInfo(owner: LifecycleOwner): AsyncResult<Pair<Int, UserGameProgress>> {
        val gameInfoResult = AsyncResult<Pair<Int, UserGameProgress>>()

        // Water is read from rewardQty under the WATER key and is 0 when the map or the key is
        // missing. It is narrowed to Int with toInt.
        gameProgressRepo.get().addOnSuccessListener(
            owner,
            { data ->
                var availableWater: Long = 0
                if (!Utils.isNull(data)) {
                    availableWater = data.rewardQty?.get(RewardType.WATER.toString()) ?: 0
                }
                gameInfoResult.postValue(availableWater.toInt() to data)
            }
        ).addOnFailureListener(owner) { exception ->
            gameInfoResult.postValue(0 to UserGameProgress()) // Handle error by posting default values
        }

        return gameInfoResult
    }

    // Check if the water covers the cost of the last queued object
    private fun isSufficientWater(water: Int, userQueueItems: List<QueueObject>): Boolean {
        // Only the last queue entry is priced. Zero or negative water, an empty queue or a missing
        // WATER cost all give false.
        if (water > 0 && !userQueueItems.isEmpty()) {
            val treeCost = userQueueItems[userQueueItems.size - 1].cost[RewardType.WATER.toString()]
            return if (treeCost != null) treeCost <= water else false
        }
        return false
    }

    // Add default object to queue
    private fun addToDefaultObjectToQueue(userQueueItems: ArrayList<QueueObject>) {
        // Changes the caller's list in place.
        userQueueItems.add(Utils.getDefaultTree() as QueueObject)
    }
}
