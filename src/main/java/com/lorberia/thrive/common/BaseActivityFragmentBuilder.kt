/*
 * Declares an empty Dagger module that has no bindings.
 */
package com.lorberia.thrive.common

import dagger.Module

@Module
abstract class BaseActivityFragmentBuilder {

}
