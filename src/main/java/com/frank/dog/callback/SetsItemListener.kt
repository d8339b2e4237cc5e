/*
 * Single click callback that reports an item's pid string; the default does nothing.
 */
package com.frank.dog.callback

interface SetsItemListener {
    fun onItemClick(pid: String) {}
}
