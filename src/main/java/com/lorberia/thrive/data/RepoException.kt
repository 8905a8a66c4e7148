/*
 * Wraps a message, which may be null, as an Exception for AsyncResult failure reports.
 */
package com.lorberia.thrive.data

class RepoException(message: String?) : Exception(message)
