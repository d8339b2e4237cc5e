/*
 * Wraps an inflated item view and binds it once; the !! throws if the view has no binding.
 */
package com.frank.dog.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

class BindingViewHolder<T : ViewDataBinding>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val binding = DataBindingUtil.bind<T>(itemView)!!
}
