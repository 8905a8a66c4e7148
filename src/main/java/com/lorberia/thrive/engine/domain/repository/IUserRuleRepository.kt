/*
 * UserRule repository that adds list queries by UID, optionally filtered by a status string, and
 * single-field updates by rule ID that yield Task<Void?> instead of the entity.
 */
package com.lorberia.thrive.engine.domain.repository

import com.lorberia.thrive.engine.domain.model.UserRule

interface IUserRuleRepository: BaseRepository<UserRule, String> {

    fun getByUID(uid: String): com.lorberia.thrive.engine.common.Task<List<UserRule>>

    fun getByUIDAndStatus(
        uid: String,
        status: String
    ): com.lorberia.thrive.engine.common.Task<List<UserRule>>

    fun updateUserRuleStatus(userRuleID: String, status: String): com.lorberia.thrive.engine.common.Task<Void?>

    fun updateUserRuleShown(userRuleID: String, shown: Boolean): com.lorberia.thrive.engine.common.Task<Void?>
}
