/*
 * Reads and writes user rule documents in the Firestore collection "userRules", converting between
 * UserRule domain objects and UserRuleEntity records through FirebaseResponseParser. Each method
 * starts a Firestore operation, either directly or through the base class's firebaseCreate and
 * firebaseUpdate, and returns a Task at once. Later, the success listener converts the result and
 * calls onSuccess, and the failure listener passes the exception to onError. Callers must
 * therefore wait on the returned Task rather than expect a result when the method returns.
 */
package com.lorberia.thrive.engine.data.repository

import android.util.Log

import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.data.repository.FirebaseResponseParser
import com.lorberia.thrive.engine.common.FirebaseBaseRepositoryV2
import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.data.entity.UserRuleEntity
import com.lorberia.thrive.engine.domain.model.UserRule
import com.lorberia.thrive.engine.domain.repository.IUserRuleRepository
import com.lorberia.thrive.models.FirebaseBaseModel

import javax.inject.Inject

class UserRuleRepository @Inject constructor()
    : FirebaseBaseRepositoryV2<UserRuleEntity>(), IUserRuleRepository {

    override val collectionRef: String get() = "userRules"

    /**
     * This is a getter, not a stored property, so a new parser is built on every access.
     */
    override val firebaseResponseParser: FirebaseResponseParser<UserRuleEntity> get() = FirebaseResponseParser(UserRuleEntity::class.java)

    override fun create(entity: UserRule): Task<UserRule> {
        val task = Task<UserRule>()

        val firebaseModel = firebaseResponseParser.domainToEntity(entity)
        // The listener's entity parameter shadows the method argument, so inside it entity is the
        // value firebaseCreate produced, which is then converted back into a UserRule.
        super.firebaseCreate(firebaseModel)
            .addOnSuccessListener { entity ->
                val model = firebaseResponseParser.classConversion(entity, UserRule::class.java)
                task.onSuccess(model)
            }.addOnFailureListener { exception ->
                task.onError(exception)
            }

        return task
    }

    override fun getByUIDAndStatus(uid: String, status: String): Task<List<UserRule>> {
        val task = Task<List<UserRule>>()

        // Both filters are exact equality matches, so only documents whose uid and status fields
        // both equal the arguments are returned; a query that matches nothing still takes the
        // success path.
        firebaseFirestore.collection(collectionRef)
            .whereEqualTo("uid", uid)
            .whereEqualTo("status", status)
            .get()
            .addOnSuccessListener { querySnapshot ->
                val parsedResponse = firebaseResponseParser.parseResponse(querySnapshot)
                // The anonymous TypeToken subclass keeps the generic type List<UserRule> at
                // runtime, which erasure would otherwise drop, so listConversion can build typed
                // elements.
                val type = object : TypeToken<List<UserRule>>() {
                }.type
                val parsedEntityToClass: List<UserRule> = firebaseResponseParser.listConversion(parsedResponse, type)
                task.onSuccess(parsedEntityToClass)
            }.addOnFailureListener { exception ->
                task.onError(exception)
            }

        return task
    }

    override fun getByUID(uid: String): Task<List<UserRule>> {
        val task = Task<List<UserRule>>()

        // This works like getByUIDAndStatus but filters on uid alone, so rules of every status
        // come back.
        firebaseFirestore.collection(collectionRef)
            .whereEqualTo("uid", uid)
            .get()
            .addOnSuccessListener { querySnapshot ->
                val parsedResponse = firebaseResponseParser.parseResponse(querySnapshot)
                Log.d("URR", "getByUID: ParsedResponse = $parsedResponse")
                val type = object : TypeToken<List<UserRule>>() {
                }.type

                val parsedEntityToClass: List<UserRule> = firebaseResponseParser.listConversion(parsedResponse, type)
                task.onSuccess(parsedEntityToClass)
            }.addOnFailureListener { exception ->
                task.onError(exception)
            }

        return task
    }

    override fun update(entity: UserRule): Task<UserRule> {
        val task = Task<UserRule>()

        val firebaseModel = firebaseResponseParser.domainToEntity(entity)
        // This follows the same flow as create; inside the listener, entity is the value returned
        // by firebaseUpdate.
        super.firebaseUpdate(firebaseModel)
            .addOnSuccessListener { entity ->
                val model = firebaseResponseParser.classConversion(entity, UserRule::class.java)
                task.onSuccess(model)
            }.addOnFailureListener { exception ->
                task.onError(exception)
            }

        return task
    }

    override fun updateUserRuleStatus(userRuleID: String, ruleStatus: String): Task<Void?> {
        val task = Task<Void?>()
        val documentRef = firebaseFirestore
            .collection(collectionRef)
            .document(userRuleID)

        // Only the status field changes and other fields stay as they are; Firestore's update
        // fails when no document has the id userRuleID, and that failure reaches onError.
        documentRef.update("status", ruleStatus)
            .addOnSuccessListener {
                // The update yields no payload, so the Task completes with null.
                task.onSuccess(null)
            }
            .addOnFailureListener { exception ->
                task.onError(exception)
            }

        return task
    }

    override fun updateUserRuleShown(userRuleID: String, shown: Boolean): Task<Void?> {
        val task = Task<Void?>()
        val documentRef = firebaseFirestore
            .collection(collectionRef)
            .document(userRuleID)

        // This is the same single-field update as updateUserRuleStatus, applied to the shown flag.
        documentRef.update("shown", shown)
            .addOnSuccessListener {
                task.onSuccess(null)
            }
            .addOnFailureListener { exception ->
                task.onError(exception)
            }

        return task
    }
}
