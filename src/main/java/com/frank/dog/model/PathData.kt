/*
 * X and Y data built up in two mutable StringBuilders, plus an integer length.
 */
package com.frank.dog.model

data class PathData(var xData: StringBuilder, var yData: StringBuilder, var length: Int)
