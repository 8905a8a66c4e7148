package com.lorberia.thrive.events

import com.lorberia.thrive.models.Message

/**
 * Posted after the messages store changed; carries the latest messages when they were fetched.
 */
class MessagesUpdatedEvent @JvmOverloads constructor(
    val messages: ArrayList<Message>? = null
)
