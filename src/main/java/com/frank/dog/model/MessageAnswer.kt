/*
 * Answer record of nine string fields, each starting as an empty string rather than null.
 */
package com.frank.dog.model

class MessageAnswer {
    var id: String = ""
    var conversation_id: String = ""
    var bot_id: String = ""
    var role: String = ""
    var type: String = ""
    var content: String = ""
    var content_type: String = ""
    var chat_id: String = ""
    var section_id: String = ""
}
