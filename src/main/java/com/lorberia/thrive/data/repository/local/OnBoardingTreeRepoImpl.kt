package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.common.dagger.ModuleScope
import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.store.SharedPrefManager

import javax.inject.Inject

@ModuleScope
class OnBoardingTreeRepoImpl @Inject constructor() : OnBoardingTreeRepository {

    @Inject
    lateinit var mPreferenceUtils: SharedPrefManager

    /**
     * Writes the tree to preferences, then posts what preferences return (nothing when no tree is
     * stored), so callers see the stored value rather than the argument.
     */
    override fun update(entity: Tree?): AsyncResult<Tree> {
        val asyncResult = AsyncResult<Tree>()
        mPreferenceUtils.setOnBoardingTree(entity)
        asyncResult.postValue(mPreferenceUtils.getOnBoardingTree() ?: return asyncResult)
        return asyncResult
    }

    /**
     * The id is ignored; only one onboarding tree is stored.
     */
    override fun getById(id: Int?): AsyncResult<Tree> {
        val asyncResult = AsyncResult<Tree>()
        asyncResult.postValue(mPreferenceUtils.getOnBoardingTree() ?: return asyncResult)
        return asyncResult
    }

    /**
     * Calling this throws NotImplementedError.
     */
    override fun delete(entity: Tree?): AsyncResult<Tree> {
        TODO("Not yet implemented")
    }

    override fun get(): AsyncResult<List<Tree>> {
        val asyncResult = AsyncResult<List<Tree>>()
        // A one-element list holding the single stored tree, or an empty list when none is stored.
        asyncResult.postValue(listOfNotNull(mPreferenceUtils.getOnBoardingTree()))
        return asyncResult
    }

    /**
     * Same write-then-read-back as update.
     */
    override fun create(entity: Tree?): AsyncResult<Tree> {
        val asyncResult = AsyncResult<Tree>()
        mPreferenceUtils.setOnBoardingTree(entity)
        asyncResult.postValue(mPreferenceUtils.getOnBoardingTree())
        return asyncResult
    }
}
