/*
 * Shows five fixed text rows named by the title and a 1-based index. For example, the title "A"
 * gives "A-1" through "A-5".
 */
package com.frank.dog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.frank.dog.databinding.ItemContentBinding

class ContentAdapter(private val title: String) :
    RecyclerView.Adapter<BindingViewHolder<ItemContentBinding>>() {

    var itemClickListener:(()->Unit)? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BindingViewHolder<ItemContentBinding>(
        ItemContentBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    )

    /**
     * The row count is fixed and does not depend on any data.
     */
    override fun getItemCount() = 5

    override fun onBindViewHolder(holder: BindingViewHolder<ItemContentBinding>, position: Int) {
        holder.binding.content = "$title-${position + 1}"

        // Only the text view takes the tap, and the listener is given no position, so every row
        // reports the same event.
        holder.binding.tvContent.setOnClickListener {
            itemClickListener?.invoke()
        }
    }


}
