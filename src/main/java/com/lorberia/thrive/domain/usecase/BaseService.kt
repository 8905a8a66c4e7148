/*
 * An open class with no members or state of its own.
 */
package com.lorberia.thrive.domain.usecase

open class BaseService {

}
