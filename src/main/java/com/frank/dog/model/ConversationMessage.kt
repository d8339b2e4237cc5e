/*
 * Message that adds an observable content field, starting empty, for data binding.
 */
package com.frank.dog.model

import androidx.databinding.ObservableField

class ConversationMessage : EnterMessage() {
    val observableContent = ObservableField<String>("")
}
