/*
 * Keeps cached path data and a progress value, starting at 1, across activity recreation.
 */
package com.frank.dog.ui.path

import androidx.lifecycle.ViewModel
import com.frank.dog.model.PathData

class PathViewModel : ViewModel() {
    var cacheData: PathData? = null
    var cacheProgress = 1
}
