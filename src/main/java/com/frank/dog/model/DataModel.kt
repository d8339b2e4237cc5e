/*
 * Holds three integer values: number, angle and time.
 */
package com.frank.dog.model

data class DataModel(
    var number: Int,
    var angle: Int,
    var time: Int
)
