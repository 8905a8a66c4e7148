/*
 * Sets three dependencies on an already constructed RuleEngine by assigning its fields directly,
 * so those fields must not be private, and must be public if this class leaves the package. The
 * injectMembers method resolves all three providers and calls the static setters.
 * RuleEngine_Factory calls the same static setters after creating its own instance, so both paths
 * assign the fields in the same order.
 */
package com.lorberia.thrive.engine;

import com.lorberia.thrive.engine.domain.usecase.RuleService;
import com.lorberia.thrive.engine.domain.usecase.UserRuleService;
import com.lorberia.thrive.helpers.FirebaseConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RuleEngine_MembersInjector implements MembersInjector<RuleEngine> {
  private final Provider<RuleService> ruleServiceProvider;

  private final Provider<UserRuleService> userRuleServiceProvider;

  private final Provider<FirebaseConfigManager> configManagerProvider;

  public RuleEngine_MembersInjector(Provider<RuleService> ruleServiceProvider,
      Provider<UserRuleService> userRuleServiceProvider,
      Provider<FirebaseConfigManager> configManagerProvider) {
    this.ruleServiceProvider = ruleServiceProvider;
    this.userRuleServiceProvider = userRuleServiceProvider;
    this.configManagerProvider = configManagerProvider;
  }

  public static MembersInjector<RuleEngine> create(Provider<RuleService> ruleServiceProvider,
      Provider<UserRuleService> userRuleServiceProvider,
      Provider<FirebaseConfigManager> configManagerProvider) {
    return new RuleEngine_MembersInjector(
        ruleServiceProvider, userRuleServiceProvider, configManagerProvider);
  }

  @Override
  public void injectMembers(RuleEngine instance) {
    // Every call resolves the providers again, so injecting the same RuleEngine twice can replace
    // its fields with other objects, depending on what the providers return.
    injectRuleService(instance, ruleServiceProvider.get());
    injectUserRuleService(instance, userRuleServiceProvider.get());
    injectConfigManager(instance, configManagerProvider.get());
  }

  public static void injectRuleService(RuleEngine instance,
      RuleService ruleService) {
    instance.ruleService = ruleService;
  }

  public static void injectUserRuleService(RuleEngine instance,
      UserRuleService userRuleService) {
    instance.userRuleService = userRuleService;
  }

  public static void injectConfigManager(RuleEngine instance,
      FirebaseConfigManager configManager) {
    instance.configManager = configManager;
  }
}
