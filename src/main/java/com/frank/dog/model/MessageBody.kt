/*
 * Chat request body; streaming is on by default and bot_id is taken from AppConfig.
 */
package com.frank.dog.model

import com.frank.dog.base.AppConfig

data class MessageBody(
    val bot_id: String = AppConfig.bot_id,
    val user_id: String = "abc",
    val stream: Boolean = true,
    val additional_messages: List<EnterMessage>
)
