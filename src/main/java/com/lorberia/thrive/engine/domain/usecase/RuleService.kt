/*
 * Returns every Rule through IRuleRepository.get, and holds the injected RuleRepository only
 * through that interface. If the repository does not override get, the BaseRepository default
 * throws.
 */
package com.lorberia.thrive.engine.domain.usecase

import com.lorberia.thrive.engine.data.repository.RuleRepository
import com.lorberia.thrive.engine.domain.model.Rule
import com.lorberia.thrive.engine.domain.repository.IRuleRepository
import javax.inject.Inject

class RuleService @Inject constructor(
    ruleRepository: RuleRepository
) {
    private val ruleRepository: IRuleRepository = ruleRepository

    fun getAllRule(): com.lorberia.thrive.engine.common.Task<List<Rule>> {
        return ruleRepository.get()
    }
}
