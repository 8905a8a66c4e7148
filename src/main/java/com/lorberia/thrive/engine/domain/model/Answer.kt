/*
 * Pairs a question with its answer text and the full choice list.
 */
package com.lorberia.thrive.engine.domain.model

data class Answer (val question : String,
                   val answer : String,
                   val allChoices : List<String>)
