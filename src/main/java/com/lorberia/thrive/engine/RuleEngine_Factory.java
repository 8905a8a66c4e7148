/*
 * Builds RuleEngine objects with the no-argument constructor, then fills three fields by field
 * injection rather than constructor arguments. The get method creates the object with newInstance
 * and hands it to the static setters of RuleEngine_MembersInjector, resolving each provider once
 * per call.
 */
package com.lorberia.thrive.engine;

import com.lorberia.thrive.engine.domain.usecase.RuleService;
import com.lorberia.thrive.engine.domain.usecase.UserRuleService;
import com.lorberia.thrive.helpers.FirebaseConfigManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RuleEngine_Factory implements Factory<RuleEngine> {
  private final Provider<RuleService> ruleServiceProvider;

  private final Provider<UserRuleService> userRuleServiceProvider;

  private final Provider<FirebaseConfigManager> configManagerProvider;

  public RuleEngine_Factory(
      Provider<RuleService> ruleServiceProvider,
      Provider<UserRuleService> userRuleServiceProvider,
      Provider<FirebaseConfigManager> configManagerProvider) {
    this.ruleServiceProvider = ruleServiceProvider;
    this.userRuleServiceProvider = userRuleServiceProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public RuleEngine get() {
    // At this point the object lacks its rule service, user rule service and config manager; only
    // the three inject calls below supply them.
    RuleEngine instance = newInstance();
    RuleEngine_MembersInjector.injectRuleService(instance, ruleServiceProvider.get());
    RuleEngine_MembersInjector.injectUserRuleService(instance, userRuleServiceProvider.get());
    RuleEngine_MembersInjector.injectConfigManager(instance, configManagerProvider.get());
    return instance;
  }

  public static RuleEngine_Factory create(
      Provider<RuleService> ruleServiceProvider,
      Provider<UserRuleService> userRuleServiceProvider,
      Provider<FirebaseConfigManager> configManagerProvider) {
    return new RuleEngine_Factory(ruleServiceProvider, userRuleServiceProvider, configManagerProvider);
  }

  /**
   * Does no injection, so a caller using this directly must set the three fields itself, for
   * example through RuleEngine_MembersInjector.
   */
  public static RuleEngine newInstance() {
    return new RuleEngine();
  }
}
