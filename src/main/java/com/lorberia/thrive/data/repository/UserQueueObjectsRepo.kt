/*
 * Loads and saves the QueueObject list kept in the objects array of one Firestore document per id
 * in the userQueueObjects collection. Fetching rebuilds each entry from the raw maps and saving
 * replaces the whole document, both reporting through an AsyncResult filled from task listeners.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.model.EmptyModel
import com.lorberia.thrive.models.forest.QueueObject
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject

@ModuleScope
class UserQueueObjectsRepo @Inject constructor() {

  private val queueObjects: CollectionReference =
    FirebaseFirestore.getInstance().collection("userQueueObjects")

  fun fetchUserQueueObjects(id: String): AsyncResult<List<QueueObject>> {
    val result = AsyncResult<List<QueueObject>>()
    queueObjects
      .document(id)
      .get()
      .addOnFailureListener { error -> result.postError(error) }
      .addOnSuccessListener { documentSnapshot ->
        val list = ArrayList<QueueObject>()
        // A missing document or a missing objects field reads as null here, so it posts an empty
        // list just as an empty array does, not an error.
        val userQueueObjectMapList = documentSnapshot.get("objects") as List<Map<String, Any?>>?
        if (!userQueueObjectMapList.isNullOrEmpty()) {
          for (userQueueObjectMap: Map<String, Any?> in userQueueObjectMapList) {
            // Entries are built by key, so any field absent from a stored entry becomes null.
            // count is read as Long because Firestore returns whole numbers as Long.
            list.add(QueueObject(
              userQueueObjectMap["id"] as String?,
              userQueueObjectMap["count"] as Long?,
              userQueueObjectMap["name"] as String?,
              userQueueObjectMap["cost"] as Map<String, Long>?,
              userQueueObjectMap["treeURI"] as String?,
              userQueueObjectMap["smallSaplingURI"] as String?,
              userQueueObjectMap["mediumSaplingURI"] as String?,
              userQueueObjectMap["backgroundURI"] as String?,
              userQueueObjectMap["treeMarker"] as String?)
            )
          }
        }
        result.postValue(list)
      }
    return result
  }

  fun saveUserQueueObjects(id: String,
      userQueueObjectList: List<QueueObject>): AsyncResult<EmptyModel> {
    val result = AsyncResult<EmptyModel>()
    val map = HashMap<String, Any>()
    map["objects"] = userQueueObjectList
    map["subscriber"] = "HAPPINESS"
    queueObjects
      .document(id)
      .set(map)
      .addOnFailureListener { error -> result.postError(error) }
      .addOnSuccessListener { result.postValue(EmptyModel()) }
    return result
  }
}
