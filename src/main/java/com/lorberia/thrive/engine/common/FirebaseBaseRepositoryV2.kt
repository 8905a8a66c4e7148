/*
 * Wraps one Firestore collection in create, read and update calls that report back through the
 * engine's own Task. Each call makes a fresh Task, starts the Firestore request and returns the
 * Task at once, so listeners are attached while the request runs. firebaseResponseParser turns
 * snapshots into models and models into maps, and documents are keyed by the model's id.
 */
package com.lorberia.thrive.engine.common

import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.QuerySnapshot
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.models.FirebaseBaseModel

/**
 * Base repository for the v2 engine that reads and writes models of one Firestore collection.
 */
abstract class FirebaseBaseRepositoryV2<M : FirebaseBaseModel> {

    val firebaseFirestore: FirebaseFirestore = FirebaseFirestore.getInstance()

    /**
     * Must be non-null before any call below, since each call applies !! and would throw
     * NullPointerException.
     */
    abstract val collectionRef: String?
    abstract val firebaseResponseParser: FirebaseResponseParser<M>

    /**
     * Task keeps a success result and replays it to a listener added later, but it does not keep
     * an error, so a failure listener attached after the request fails never fires.
     */
    fun firebaseGetAll(): Task<List<M>> {
        val task = Task<List<M>>()
        firebaseFirestore.collection(collectionRef!!)
            .get()
            .addOnSuccessListener { querySnapshot: QuerySnapshot ->
                task.onSuccess(firebaseResponseParser.parseResponse(querySnapshot))
            }
            .addOnFailureListener { exception -> task.onError(exception) }
        return task
    }

    fun firebaseGetById(id: String): Task<M> {
        val task = Task<M>()
        firebaseFirestore.collection(collectionRef!!)
            .document(id)
            .get()
            .addOnSuccessListener { documentSnapshot: DocumentSnapshot ->
                task.onSuccess(firebaseResponseParser.parseResponse(documentSnapshot))
            }
            .addOnFailureListener { exception -> task.onError(exception) }
        return task
    }

    /**
     * Reports the same model that was passed in once set has replaced the whole document at its
     * id.
     */
    fun firebaseCreate(firebaseBaseModel: M): Task<M> {
        val task = Task<M>()
        firebaseFirestore.collection(collectionRef!!)
            .document(firebaseBaseModel.id)
            .set(firebaseResponseParser.parseObjectToMap(firebaseBaseModel))
            .addOnSuccessListener { _ -> task.onSuccess(firebaseBaseModel) }
            .addOnFailureListener { exception -> task.onError(exception) }
        return task
    }

    fun firebaseUpdate(firebaseBaseModel: M): Task<M> {
        val task = Task<M>()
        firebaseFirestore.collection(collectionRef!!)
            .document(firebaseBaseModel.id)
            .update(firebaseResponseParser.parseObjectToMap(firebaseBaseModel))
            .addOnSuccessListener { _ -> task.onSuccess(firebaseBaseModel) }
            .addOnFailureListener { exception -> task.onError(exception) }
        return task
    }

    fun firebaseDelete(firebaseBaseModel: M): Task<M> {
        // Deletion is not performed; the returned task never completes.
        val task = Task<M>()
        return task
    }
}
