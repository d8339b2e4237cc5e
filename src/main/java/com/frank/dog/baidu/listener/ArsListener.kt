/*
 * Callback for a final result string; the default body does nothing.
 */
package com.frank.dog.baidu.listener

interface ArsListener {
    fun onAsrFinalResult(result: String) {}
}
