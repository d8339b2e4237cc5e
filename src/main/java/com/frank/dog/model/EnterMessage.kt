/*
 * Open base message that defaults to a user text question, with id set to the creation time in
 * milliseconds.
 */
package com.frank.dog.model

open class EnterMessage(
    var id: Long = System.currentTimeMillis(),
    var viewType: Int = 0,
    var role: String = "user",
    var type: String = "question",
    var content: String? = "",
    var content_type: String = "text"
)
