package com.lorberia.thrive.common.dagger

import dagger.Module

/**
 * Installed in every fragment subcomponent; it declares no bindings of its own.
 */
@Module
class FragmentBuilderModule
