/*
 * Lets data-binding layouts set an imageUrl attribute, which Glide loads into the ImageView; null
 * urls are skipped.
 */
package com.frank.dog.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

object ImaHelper {
    @BindingAdapter("imageUrl")
    @JvmStatic
    fun loadImage(view: ImageView, url: String?) {
        url?.let {
            Glide.with(view).load(it).into(view)
        }
    }
}
