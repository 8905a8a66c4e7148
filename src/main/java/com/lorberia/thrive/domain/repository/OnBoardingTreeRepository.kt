/*
 * Repository of Tree entities keyed by Int, declaring nothing beyond the generic Repository.
 */
package com.lorberia.thrive.domain.repository

import com.lorberia.thrive.models.forest.Tree

interface OnBoardingTreeRepository : Repository<Tree, Int>
