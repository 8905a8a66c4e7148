/*
 * Lists presenter outcomes; each carries a string equal to its name.
 */
package com.lorberia.thrive.engine.presenter

enum class PresenterStatus( val status : String){
    SHOWN("SHOWN"),
    COMPLETED("COMPLETED"),
    CANCELLED("CANCELLED")
}
