/*
 * Named action holding per-leg integers; id defaults to creation time in milliseconds, and
 * data-class equality compares leg by reference.
 */
package com.frank.dog.model

data class ActionModel(
    var id: Long = System.currentTimeMillis(),
    var name: String = "",
    val leg: IntArray
)
