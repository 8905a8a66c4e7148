/*
 * Binds the shared Firestore calls to the objects collection for GameItem. Each repository method
 * passes straight through to its base counterpart.
 */
package com.lorberia.thrive.data.repository

import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.repository.GameItemRepository
import com.lorberia.thrive.models.GameItem
import javax.inject.Inject

@ModuleScope
class GameItemRepo @Inject constructor() : FirebaseBaseRepository<GameItem>(),
    GameItemRepository {

    override val collectionRef: String = "objects"
    /**
     * Parses query and document snapshots into GameItem instances and turns items back into field
     * maps for writes.
     */
    override val firebaseResponseParser: FirebaseResponseParser<GameItem> =
        FirebaseResponseParser(GameItem::class.java)

    override fun getById(id: Long): AsyncResult<GameItem> {
        // The numeric id becomes the document key as its decimal text, so 42 reads the document
        // keyed "42".
        return super.firebaseGetById(id.toString())
    }

    override fun get(): AsyncResult<List<GameItem>> {
        return super.firebaseGetAll()
    }

    override fun create(gameItem: GameItem): AsyncResult<GameItem> {
        return super.firebaseCreate(gameItem)
    }

    override fun update(gameItem: GameItem): AsyncResult<GameItem> {
        return super.firebaseUpdate(gameItem)
    }

    override fun delete(gameItem: GameItem): AsyncResult<GameItem> {
        return super.firebaseDelete(gameItem)
    }

}
