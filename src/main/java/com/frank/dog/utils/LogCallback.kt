/*
 * A log callback with an empty default body, so implementers override it only when needed.
 */
package com.frank.dog.utils

interface LogCallback {
    fun onLog(log: String) {}
}
