/*
 * Reads level definitions from the levels collection, either by level number or by the reward
 * quantity a player has reached. Both queries fetch at most one document and parse it with
 * FirebaseResponseParserDeprecated. Each then posts the first parsed level on the AsyncResult it
 * returned.
 */
package com.lorberia.thrive.data.repository

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.RepoException
import com.lorberia.thrive.helpers.FirebaseResponseParserDeprecated
import com.lorberia.thrive.helpers.Utils
import com.lorberia.thrive.models.game.Level
import javax.inject.Inject

@ModuleScope
class LevelRepo @Inject constructor() {

    /**
     * Collection reference made once per repository and shared by both queries.
     */
    private val levelsCollection = FirebaseFirestore.getInstance().collection("levels")

    /**
     * Takes the first level with this number; if none matches, an error is posted.
     */
    fun getLevelInformation(levelNumber: Int): AsyncResult<Level> {
        val result = AsyncResult<Level>()

        levelsCollection.whereEqualTo("number", levelNumber)
            .limit(1)
            .get()
            .addOnFailureListener {
                result.postError(it)
            }
            .addOnSuccessListener { querySnapshot ->

                FirebaseResponseParserDeprecated.parseResponse<Level>(
                    querySnapshot,
                    Level::class.java
                ).also {
                    // getOrNull keeps an empty parse from throwing, so a missing level reaches the
                    // error branch instead.
                    val level = it.getOrNull(0)
                    if (level != null) result.postValue(level) else result.postError(RepoException("No level $levelNumber"))
                }
            }
        return result
    }

    /**
     * Picks the level whose band holds the quantity. Sorting by rangeMin descending, keeping
     * values not above currentRewardQty and limiting to one gives the largest rangeMin at or below
     * it. With rangeMin values 0, 100 and 250 and a quantity of 180, the level starting at 100 is
     * posted.
     */
    fun getLevelInformationByRewardQty(currentRewardQty: Long): AsyncResult<Level> {
        val result = AsyncResult<Level>()

        levelsCollection
            .orderBy("rangeMin", Query.Direction.DESCENDING)
            .whereLessThanOrEqualTo("rangeMin", currentRewardQty)
            .limit(1)
            .get()
            .addOnFailureListener {
                result.postError(it)
            }
            .addOnSuccessListener { querySnapshot ->

                if (!Utils.isEmpty(querySnapshot)) {

                    FirebaseResponseParserDeprecated.parseResponse<Level>(
                        querySnapshot,
                        Level::class.java
                    ).also {
                        result.postValue(it.getOrNull(0)!!)
                    }
                }
            }
        return result
    }
}
