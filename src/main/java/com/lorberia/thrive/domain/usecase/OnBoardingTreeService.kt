/*
 * Gives access to the single onboarding tree kept by OnBoardingTreeRepoImpl, held through the
 * OnBoardingTreeRepository interface. Reading asks getById for id 0, which the repo ignores.
 * Setting goes through create, which posts the tree read back after the write. Each call returns
 * the repo's AsyncResult unchanged.
 */
package com.lorberia.thrive.domain.usecase

import com.lorberia.thrive.data.AsyncResult
import com.lorberia.thrive.data.repository.local.OnBoardingTreeRepoImpl
import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository
import com.lorberia.thrive.models.forest.Tree

import javax.inject.Inject

class OnBoardingTreeService @Inject constructor(onBoardingTreeRepoImpl: OnBoardingTreeRepoImpl) {
    private val onBoardingTreeRepo: OnBoardingTreeRepository = onBoardingTreeRepoImpl

    fun getOnBoardingTree(): AsyncResult<Tree> {
        return onBoardingTreeRepo.getById(0)
    }

    fun setOnBoardingTree(tree: Tree): AsyncResult<Tree> {
        return onBoardingTreeRepo.create(tree)
    }

    /**
     * Clearing writes null through update, which then posts nothing.
     */
    fun clearOnBoardingTree(): AsyncResult<Tree> {
        return onBoardingTreeRepo.update(null)
    }
}
