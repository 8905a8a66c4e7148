/*
 * Gives Firestore-backed repositories shared read, create and update calls over one collection,
 * named by the subclass through collectionRef and mapped by its firebaseResponseParser. Each call
 * builds an AsyncResult, starts a Firestore task and returns the result at once. The task's
 * listeners later post either the parsed value or the exception. Updates find their document
 * through the model's id, which firebaseCreate sets to the generated key.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.FirebaseBaseModel

abstract class FirebaseBaseRepository<M : FirebaseBaseModel> {

    /**
     * Each call below asserts this is non-null, so a subclass must supply it before any of them
     * runs.
     */
    abstract val collectionRef: String?
    abstract val firebaseResponseParser: FirebaseResponseParser<M>

    /**
     * Fetched once when the repository is built, and shared by every call here and by the queries
     * subclasses write themselves.
     */
    val firebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    fun firebaseGetAll(): AsyncResult<List<M>> {
        val result = AsyncResult<List<M>>()

        // The whole collection is read in one query, with no filter or limit.
        firebaseFirestore.collection(collectionRef!!)
            .get()
            .addOnSuccessListener { querySnapshot ->
                result.postValue(firebaseResponseParser.parseResponse(querySnapshot))
            }
            .addOnFailureListener {
                result.postError(it)
            }
        return result
    }

    fun firebaseGetById(id: String): AsyncResult<M> {
        val result = AsyncResult<M>()

        firebaseFirestore.collection(collectionRef!!)
            .document(id)
            .get()
            .addOnSuccessListener { documentSnapshot ->
                result.postValue(firebaseResponseParser.parseResponse(documentSnapshot))
            }
            .addOnFailureListener {
                result.postError(it)
            }
        return result
    }

    fun firebaseCreate(firebaseBaseModel: M): AsyncResult<M> {
        val result = AsyncResult<M>()

        // The document key is a fresh unique string, not the model's id; the model is posted back
        // with the new key as its id, so later updates reach this document.
        val key = Utils.getUniqueString()
        firebaseFirestore.collection(collectionRef!!)
            .document(key)
            .set(firebaseResponseParser.parseObjectToMap(firebaseBaseModel))
            .addOnSuccessListener {
                // This is set only after the write succeeds, so a failed create leaves the model's
                // id as it was.
                firebaseBaseModel.id = key
                result.postValue(firebaseBaseModel)
            }
            .addOnFailureListener {
                result.postError(it)
            }
        return result
    }

    fun firebaseUpdate(firebaseBaseModel: M): AsyncResult<M> {
        val result = AsyncResult<M>()
        // Firestore's update fails when no document has this id. That error is posted; no new
        // document is made.
        firebaseFirestore.collection(collectionRef!!)
            .document(firebaseBaseModel.id)
            .update(firebaseResponseParser.parseObjectToMap(firebaseBaseModel))
            .addOnSuccessListener {
                result.postValue(firebaseBaseModel)
            }
            .addOnFailureListener {
                result.postError(it)
            }
        return result
    }

    // Deletion is not performed; the returned result is never posted to.
    fun firebaseDelete(firebaseBaseModel: M): AsyncResult<M> {
        val result = AsyncResult<M>()
        return result
    }

}
