/*
 * Stores reward records in the Firestore userRewards collection and looks them up for the
 * signed-in user. One reward is written through its own save callbacks, while a list is written as
 * one batch. Each batched document carries the reward fields plus the user's uid and name, a
 * start-of-day rewardedOn and a createdAtMs. The queries filter on uid and on rewardedOn equal to
 * the start of the given day, so they only find records whose rewardedOn was built the same way.
 * Each method returns its AsyncResult at once and fills it later from a Firestore callback.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.game.RewardEventType
import com.lorberia.thrive.models.game.RewardReferenceType
import com.lorberia.thrive.models.game.RewardType
import com.lorberia.thrive.models.game.UserReward
import java.util.Date
import java.util.HashMap
import java.util.UUID
import javax.inject.Inject

@ModuleScope
class UserRewardRepo @Inject constructor() {
    /**
     * Shared by every write and query below; it is taken from the default FirebaseFirestore
     * instance when the repo is constructed.
     */
    val userRewardsCollection: CollectionReference = FirebaseFirestore.getInstance().collection("userRewards")

    fun create(userReward: UserReward): AsyncResult<EmptyModel> {
        val asyncResult: AsyncResult<EmptyModel> = AsyncResult()
        // Any id already on the reward is replaced by a fresh random UUID, so repeated calls
        // create separate records rather than overwriting one.
        userReward.id = UUID.randomUUID().toString()
        // Success posts an EmptyModel and failure forwards the error, so callers only learn
        // whether the save finished.
        userReward.save(
            { asyncResult.postValue(EmptyModel()) },
            { error -> asyncResult.postError(error) }
        )
        return asyncResult
    }

    fun create(userRewards: List<UserReward>): AsyncResult<EmptyModel> {
        val asyncResult: AsyncResult<EmptyModel> = AsyncResult()
        val firestore = FirebaseFirestore.getInstance()
        // All rewards go into one write batch, which Firestore commits atomically: either every
        // document is written or none is.
        val batch = firestore.batch()
        userRewards.forEach { userReward ->
            userReward.id = UUID.randomUUID().toString()
            val mapV = HashMap<String, Any?>()
            // Every document is stamped with the signed-in user's uid and display name; the !!
            // throws before anything is committed if no user is signed in.
            mapV.put("uid", FirebaseAuth.getInstance().uid)
            mapV.put(
                "uName",
                FirebaseAuth.getInstance().currentUser!!.displayName
            )
            mapV.put("id", userReward.id)
            mapV.put("rewardID", userReward.rewardID)
            mapV.put("rewardType", userReward.rewardType)
            mapV.put("quantity", userReward.quantity)
            mapV.put("rewardDescription", userReward.rewardDescription)
            mapV.put("rewardEventType", userReward.rewardEventType)
            mapV.put("rewardURI", userReward.rewardURI)
            mapV.put("rewardTypeURI", userReward.rewardTypeURI)
            mapV.put("referenceID", userReward.referenceID)
            mapV.put("rewardReferenceType", userReward.rewardReferenceType)
            // rewardedOn comes from the time of writing, not from the reward, and the queries
            // below compare against the same kind of start-of-day value.
            mapV.put("rewardedOn", Utils.getStartOfDay(Date()))
            mapV.put("createdAtMs", System.currentTimeMillis())
            mapV.put("subscriber", "HAPPINESS")
            // The document key equals the stored id field, so each record's id names its own
            // document.
            batch.set(createUserRewardDoc(userReward.id)!!, mapV)
        }
        // Only the outcome of the whole commit reaches the caller; there is no result for each
        // reward.
        batch.commit().addOnSuccessListener { asyncResult.postValue(EmptyModel()) }
            .addOnFailureListener { e -> asyncResult.postError(e) }
        return asyncResult
    }

    private fun createUserRewardDoc(docID: String): DocumentReference? {
        return userRewardsCollection.document(docID)
    }

    fun getRewardByReferenceIDDateType(
        referenceID: String?,
        referenceType: RewardReferenceType?,
        eventType: RewardEventType?,
        date: Date?
    ): AsyncResult<List<UserReward>> {
        val asyncResult: AsyncResult<List<UserReward>> = AsyncResult()
        // Passing both the write time and the query date through Utils.getStartOfDay is what makes
        // equality work. For example, a reward written at 15:30 matches a query for 09:00 on the
        // same day, as long as that helper returns one value per day.
        val todayStartTimestamp = Timestamp(Utils.getStartOfDay(date))
        // Finds the current user's reward for one reference, reference type and event type on that
        // day; limit(1) keeps the posted list to at most one element.
        val response = userRewardsCollection
            .whereEqualTo("referenceID", referenceID)
            .whereEqualTo("uid", FirebaseAuth.getInstance().uid)
            .whereEqualTo("rewardReferenceType", referenceType)
            .whereEqualTo("rewardEventType", eventType)
            .whereEqualTo("rewardedOn", todayStartTimestamp)
            .limit(1)
        // On failure the query error is posted; on success the snapshot is parsed into UserReward
        // objects before posting.
        response.get().addOnFailureListener { e -> asyncResult.postError(e) }
            .addOnSuccessListener { queryDocumentSnapshots ->
                val userReward = FirebaseResponseParserDeprecated.parseResponse(
                    queryDocumentSnapshots,
                    UserReward::class.java
                )
                asyncResult.postValue(userReward)
            }
        return asyncResult
    }

    fun getRewardsByDateType(
        date: Date?,
        rewardType: RewardType?
    ): AsyncResult<List<UserReward>> {
        val asyncResult: AsyncResult<List<UserReward>> = AsyncResult()
        val todayStartTimestamp = Timestamp(Utils.getStartOfDay(date))
        // Returns every reward of one type that the current user got on that day, with no limit on
        // the count.
        val response = userRewardsCollection
            .whereEqualTo("uid", FirebaseAuth.getInstance().uid)
            .whereEqualTo("rewardedOn", todayStartTimestamp)
            .whereEqualTo("uid", FirebaseAuth.getInstance().uid)
            .whereEqualTo("rewardType", rewardType)
        response.get().addOnFailureListener { e -> asyncResult.postError(e) }
            .addOnSuccessListener { queryDocumentSnapshots ->
                val userReward = FirebaseResponseParserDeprecated.parseResponse(
                    queryDocumentSnapshots,
                    UserReward::class.java
                )
                asyncResult.postValue(userReward)
            }
        return asyncResult
    }

}
