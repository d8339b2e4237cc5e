/*
 * Groups one conversation's title and id with its messages; list may be null.
 */
package com.frank.dog.model

data class ChatHistoryModel(
    var title: String = "",
    var conversation_id: String = "",
    var list: List<EnterMessage>? = null
)
