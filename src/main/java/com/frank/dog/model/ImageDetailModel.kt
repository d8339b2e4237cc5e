/*
 * Image reference with width and height; @Parcelize generates the Parcelable code.
 */
package com.frank.dog.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageDetailModel(var image: String = "", var width: Int = 0, var height: Int = 0) :
    Parcelable
