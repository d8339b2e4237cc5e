/*
 * Displays the ActionModel entries of a ProgramViewModel's actionList as data-bound rows. The
 * adapter keeps no copy of the list: row count, item ids and bound models are all read live from
 * it. Its changes reach the RecyclerView only through the callback, which maps each ObservableList
 * event to the matching notify call.
 */
package com.frank.dog.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.frank.dog.databinding.ItemActionBinding
import com.frank.dog.model.ActionModel
import com.frank.dog.ui.program.ProgramViewModel

/**
 * Keeps rows in step with viewModel.actionList: the callback registered while the adapter is on a
 * RecyclerView forwards each list change to the matching notify call.
 */
class ActionAdapter(private val viewModel: ProgramViewModel) : RecyclerView.Adapter<BindingViewHolder<ItemActionBinding>>() {

    /**
     * The argument is ignored and true is always passed up, so any call here turns stable ids on.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        super.setHasStableIds(true)
    }

    /**
     * With stable ids on, each ActionModel.id must be unique in the list so that RecyclerView can
     * match rows across changes.
     */
    override fun getItemId(position: Int): Long {
        return viewModel.actionList[position].id
    }

    /**
     * The callback must stay the same instance, because removeOnListChangedCallback in
     * onDetachedFromRecyclerView matches it by reference.
     */
    private val callback = object : ObservableList.OnListChangedCallback<ObservableArrayList<ActionModel>>() {
        override fun onChanged(sender: ObservableArrayList<ActionModel>?) {
            notifyDataSetChanged()
        }

        override fun onItemRangeChanged(sender: ObservableArrayList<ActionModel>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart,itemCount)
        }

        override fun onItemRangeInserted(sender: ObservableArrayList<ActionModel>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeInserted(positionStart,itemCount)
        }

        override fun onItemRangeMoved(sender: ObservableArrayList<ActionModel>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
            notifyItemMoved(fromPosition,toPosition)
        }

        override fun onItemRangeRemoved(sender: ObservableArrayList<ActionModel>?, positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart,itemCount)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        viewModel.actionList.addOnListChangedCallback(callback)
    }

    /**
     * Drops the list callback when the adapter leaves its RecyclerView; onAttachedToRecyclerView
     * registers it again when the adapter is set on one.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        viewModel.actionList.removeOnListChangedCallback(callback)
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BindingViewHolder<ItemActionBinding>(
        ItemActionBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    )

    override fun getItemCount() = viewModel.actionList.size

    /**
     * Only the model is set here, and the item layout's binding expressions do the rest of the
     * drawing.
     */
    override fun onBindViewHolder(holder: BindingViewHolder<ItemActionBinding>, position: Int) {
        holder.binding.model = viewModel.actionList[position]
    }
}
