/*
 * Manages a user's rule assignments through IUserRuleRepository. It reads a user's rules, either
 * all of them or filtered by status, creates new ones, and changes a rule's status or shown flag
 * by ID. RuleStatus values are passed as their enum constant names, so the status strings that are
 * stored and queried follow the constant spellings.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.data.repository.UserRuleRepository
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.domain.model.UserRule
import com.lorberia.thrive.engine.domain.repository.IUserRuleRepository
import com.lorberia.thrive.helpers.Utils
import javax.inject.Inject

class UserRuleService @Inject constructor(
    userRuleRepository: UserRuleRepository
) {
    private val userRuleRepository: IUserRuleRepository = userRuleRepository

    fun getUserRules(uid: String, status: RuleStatus): com.lorberia.thrive.engine.common.Task<List<UserRule>>{
        return userRuleRepository.getByUIDAndStatus(uid, status.name)
    }

    fun getUserRules(uid: String): com.lorberia.thrive.engine.common.Task<List<UserRule>>{
        return userRuleRepository.getByUID(uid)
    }

    fun createUserRule(userRule: UserRule): com.lorberia.thrive.engine.common.Task<UserRule>{
        // Any ID already on the caller's UserRule is overwritten before create, so every new rule
        // gets a fresh one.
        userRule.id = Utils.getUniqueString()
        return userRuleRepository.create(userRule)
    }

    fun updateUserRuleStatus(userRuleID: String, ruleStatus: RuleStatus): com.lorberia.thrive.engine.common.Task<Void?>{
        return userRuleRepository.updateUserRuleStatus(userRuleID, ruleStatus.name)
    }

    fun updateUserRuleShown(userRuleID: String, shown: Boolean): com.lorberia.thrive.engine.common.Task<Void?>{
        return userRuleRepository.updateUserRuleShown(userRuleID, shown)
    }
}
