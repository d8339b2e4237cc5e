/*
 * Receives stream lifecycle events and answers, either as raw text or as a parsed MessageAnswer;
 * every default does nothing.
 */
package com.frank.dog.callback

import com.frank.dog.model.MessageAnswer

interface SSEListener {
    fun onOpen(){}
    fun onClosed(){}
    fun onFailure(){}
    fun receiveAnswer(data: String){}
    fun receiveAnswer(data: MessageAnswer) {}
}
