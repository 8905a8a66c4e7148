/*
 * Loads and replaces a user's game item list, which is stored as one document per id in the
 * userObjects Firestore collection. Both methods return an AsyncResult immediately and fill it
 * from Firestore's success or failure listener. getById substitutes an empty UserGameItems when
 * parsing gives nothing, and updateUserGameItemList overwrites the whole document.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.GameItem
import com.lorberia.thrive.models.forest.UserGameItems
import javax.inject.Inject

@ModuleScope
class UserGameItemRepo @Inject constructor() {
    private val userObjectsCollection =
        FirebaseFirestore.getInstance().collection("userObjects")

    fun getById(id: String): AsyncResult<UserGameItems> {
        val result = AsyncResult<UserGameItems>()
        val document = userObjectsCollection.document(id)
        document.get()
            .addOnFailureListener { result.postError(it) }
            .addOnSuccessListener { documentSnapshot ->
                var userObjects = FirebaseResponseParserDeprecated.parseResponse(
                    documentSnapshot,
                    UserGameItems::class.java
                )
                // When Utils.isNull flags the parser's result, an empty UserGameItems is posted,
                // so callers receive a value instead of null.
                userObjects = if (Utils.isNull(userObjects)) UserGameItems() else userObjects
                result.postValue(userObjects)
            }

        return result
    }

    fun updateUserGameItemList(id: String, userGameItemList: List<GameItem>): AsyncResult<EmptyModel> {
        val result = AsyncResult<EmptyModel>()
        val updateMap = HashMap<String, Any>()
        updateMap["objects"] = userGameItemList
        updateMap["subscriber"] = "HAPPINESS"
        // set without merge replaces the entire document, so any field not in updateMap is
        // dropped; subscriber is written with the same fixed value on every call.
        userObjectsCollection.document(id)
            .set(updateMap)
            .addOnFailureListener { result.postError(it) }
            .addOnSuccessListener { result.postValue(EmptyModel()) }

        return result
    }
}
