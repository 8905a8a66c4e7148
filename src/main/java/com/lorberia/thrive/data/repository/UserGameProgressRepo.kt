/*
 * Reads and writes the signed-in user's game progress document in the Firestore userGameProgress
 * collection. get finds it by matching its uid field to the current auth uid, while every update
 * method addresses it by document id, so callers need an id from get or create first. Each method
 * returns an AsyncResult at once and fills it later from the Firestore task listeners: EmptyModel
 * on a successful write, the exception on failure. Writes use field-path updates, so only the
 * named fields, or single entries of the rewardQty and userStreaks maps, change.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.RepoException
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.models.game.StreakType
import com.lorberia.thrive.models.game.UserGameProgress
import com.lorberia.thrive.models.game.UserReward
import com.lorberia.thrive.models.game.UserStreak
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

@ModuleScope
class UserGameProgressRepo @Inject constructor() {

  private val userGameProgressCollection: CollectionReference =
      FirebaseFirestore.getInstance().collection("userGameProgress")

  fun create(userGameProgress: UserGameProgress): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    // A fresh random id is set on the object before saving, replacing any id it already had, so
    // the caller's object then carries the id that later update calls need.
    userGameProgress.id = UUID.randomUUID().toString()
    userGameProgress.save({ documentReference ->
      result.postValue(EmptyModel())
    }, { exception ->
      result.postError(exception)
    })
    return result
  }

  fun get(): AsyncResult<UserGameProgress> {
    val result = AsyncResult<UserGameProgress>()
    // limit(1) means that if several documents share this uid, only one of them is read.
    val query =
        userGameProgressCollection.whereEqualTo("uid",
            FirebaseAuth.getInstance().uid).limit(1)
    query.get()
        .addOnFailureListener { result.postError(it) }
        .addOnSuccessListener { snapshot: QuerySnapshot ->
          // A user with no progress document yet gets an error, not a value.
          val value: UserGameProgress? =
              FirebaseResponseParserDeprecated.parseResponse(snapshot,
                  UserGameProgress::class.java).getOrNull(0)
          if (value != null) result.postValue(value) else result.postError(RepoException("No game progress for this user"))
        }
    return result
  }

  fun updateUserRewards(rewardTypeQuantitiesMap: Map<String, Long>,
      userGameProgress: UserGameProgress): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    val map = HashMap<String, Any>()
    // Dotted keys update single entries of the nested map fields
    for ((rewardType, rewardQuantity) in rewardTypeQuantitiesMap.entries) {
      // For example {"gold": 12} becomes the field path rewardQty.gold set to 12, which replaces
      // that count rather than adding to it, while other entries in rewardQty stay as they are.
      map["rewardQty.$rewardType"] = rewardQuantity
    }
    val reference = userGameProgressCollection.document(userGameProgress.id)
    // update never creates a document; if no document has this id, the task fails and the error is
    // posted to the result.
    reference.update(map)
        .addOnSuccessListener { result.postValue(EmptyModel()) }
        .addOnFailureListener { exception ->
          result.postError(exception)
        }
    return result
  }

  fun updateStreak(userGameProgress: UserGameProgress,
      streakType: StreakType): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    val map = HashMap<String, Any?>()
    // Copies the streak already held on the object under the same key the field path uses, so the
    // caller must change userStreaks before calling; if there is no entry for the key, null is
    // written to that field.
    map["userStreaks.$streakType"] = userGameProgress.userStreaks[streakType.toString()]
    val reference = userGameProgressCollection.document(userGameProgress.id)
    reference.update(map)
        .addOnSuccessListener { result.postValue(EmptyModel()) }
        .addOnFailureListener { exception ->
          result.postError(exception)
        }
    return result
  }

  fun updateSaplingInfo(xPos: Long, yPos: Long, saplingPlanted: Boolean,
      gameProgressId: String): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    val map = HashMap<String, Any>()
    map["xSaplingPos"] = xPos
    map["ySaplingPos"] = yPos
    map["saplingPlanted"] = saplingPlanted
    val reference = userGameProgressCollection.document(gameProgressId)
    reference.update(map)
        .addOnSuccessListener { result.postValue(EmptyModel()) }
        .addOnFailureListener { exception ->
          result.postError(exception)
        }
    return result
  }

  fun updateUserRewardsAndStreaks(rewardTypeQuantitiesMap: HashMap<String, Long>,
      userGameProgress: UserGameProgress,
      streakMap: Map<String, UserStreak>): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    val map = HashMap<String, Any>()
    for ((rewardType, rewardQuantity) in rewardTypeQuantitiesMap.entries) {
      map["rewardQty.$rewardType"] = rewardQuantity
    }
    for ((key, value) in streakMap) {
      map["userStreaks.$key"] = value
    }
    val reference = userGameProgressCollection.document(userGameProgress.id)
    // All reward and streak fields go in one update call, so they are applied to the document
    // together or not at all.
    reference.update(map)
        .addOnSuccessListener { result.postValue(EmptyModel()) }
        .addOnFailureListener { exception ->
          result.postError(exception)
        }
    return result
  }

  fun updateUserLevel(levelNumber: Int, levelID: String,
      userGameProgressID: String?): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    val map = HashMap<String, Any>()
    map["level"] = levelNumber
    map["levelID"] = levelID
    // If the id is null, the !! throws NullPointerException here, before any request is made,
    // instead of posting an error to the result.
    val reference = userGameProgressCollection.document(userGameProgressID!!)
    reference.update(map)
        .addOnSuccessListener { result.postValue(EmptyModel()) }
        .addOnFailureListener { exception ->
          result.postError(exception)
        }
    return result
  }

  fun updateUserReward(userReward: UserReward, userGameProgressID: String?,
      existingQuantity: Long): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    val map = HashMap<String, Any>()
    // Writes the new total rather than an increment. With existingQuantity 5 and quantity 3 the
    // field becomes 8, so existingQuantity must be the value currently stored.
    map["rewardQty.${userReward.rewardType}"] = existingQuantity + userReward.quantity
    val reference = userGameProgressCollection.document(userGameProgressID!!)
    reference.update(map)
        .addOnSuccessListener { result.postValue(EmptyModel()) }
        .addOnFailureListener { exception ->
          result.postError(exception)
        }
    return result
  }

  fun updateProgressInfo(rewardTypeQuantitiesMap: MutableMap<String, Long>,
      userGameProgress: UserGameProgress,
      xPos: Int,
      yPos: Int, saplingPlanted: Boolean): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    val map = HashMap<String, Any>()
    for ((key, value) in rewardTypeQuantitiesMap) {
      map["rewardQty.$key"] = value
    }
    // These are the same fields updateSaplingInfo writes, here sent in the same update as the
    // rewards. Int positions here and Long ones there are both stored as Firestore integers.
    map["xSaplingPos"] = xPos
    map["ySaplingPos"] = yPos
    map["saplingPlanted"] = saplingPlanted
    val reference: DocumentReference = userGameProgressCollection.document(userGameProgress.id)
    reference.update(map)
        .addOnSuccessListener { result.postValue(EmptyModel()) }
        .addOnFailureListener { exception ->
          result.postError(exception)
        }
    return result
  }
}
