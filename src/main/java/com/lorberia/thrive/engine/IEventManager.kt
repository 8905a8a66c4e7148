package com.lorberia.thrive.engine

import androidx.appcompat.app.AppCompatActivity

import com.lorberia.thrive.engine.common.Task
import com.lorberia.thrive.engine.domain.model.RuleStatus
import com.lorberia.thrive.engine.presenter.Presenter
import com.lorberia.thrive.engine.presenter.PresenterStatus

/**
 * Entry point of the event engine: holds the current user id, records events and turns applicable
 * rules into presenters.
 */
interface IEventManager {

    /*
    * init with the previously stored UID, if any
    * */
    fun init()

    /*
    * init with current UID
    *
    * @param uid Unique String identifier of User.
    * */
    fun init(uid: String)

    /**
     *  Get Presenter if already applicable if any
     *  NULL if no presenter to launch
     */
    fun getPendingInteraction(): Presenter?

    /*
    * This method will record the event and, if a rule applies, store a UserRule in persistent DB
    * and return the interaction created with that UserRule
    *
    * @param eventLabel event String value
    *
    * @return Presenter Task<presenter!,exception>
    * */
    fun trackEvent(eventLabel: String): Task<Presenter>?

    fun trackEventAndLaunchInteraction(eventLabel: String, activity: AppCompatActivity): Task<PresenterStatus>

    /*
    * This method will update target and status of a UserRule stored in persistent DB
    *
    * @param targetID String
    * @param status RuleStatus Current State
    * @param userRuleID String Record Identifier From Persistent Storage
    * */
    fun updateUserRule(targetID: String, status: RuleStatus, userRuleID: String): Task<Void?>

    /*
    * This method will update the shown flag of a UserRule stored in persistent DB
    *
    * @params shown Boolean True or False
    * @param userRuleID String Record Identifier From Persistent Storage
    * */
    fun updateUserRule(shown: Boolean, userRuleID: String): Task<Void?>

    /*
    * Should Clear User Information which Event Manager Stored
    * */
    fun clearUID();


    /*
    * Unique id of the current user
    * */
    fun getUID(): String;

}
