/*
 * Lists five products by pairing a mipmap image with a string name of the same index. It reports
 * each tap with the row's adapter position.
 */
package com.frank.dog.adapter

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.frank.dog.R
import com.frank.dog.base.MyApplication
import com.frank.dog.databinding.ItemProductBinding

class ProductAdapter : RecyclerView.Adapter<BindingViewHolder<ItemProductBinding>>() {

    /**
     * imageList and nameList are parallel arrays. getItemCount uses imageList.size, so nameList
     * must be at least as long and kept in the same order.
     */
    private val imageList = arrayOf(
        R.mipmap.dog2,
        R.mipmap.dog,
        R.mipmap.car_2,
        R.mipmap.car_1,
        R.mipmap.car_big,
    )

    var itemClickListener:((Int)->Unit)? = null

    val resources: Resources = MyApplication.context.resources

    private val nameList = arrayOf(
        R.string.jql,
        R.string.robotDog,
        R.string.driftCar,
        R.string.engineering,
        R.string.bigCar
    )

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BindingViewHolder<ItemProductBinding>(
        ItemProductBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
    )

    override fun getItemCount() = imageList.size

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemProductBinding>,
        position: Int
    ) {
        holder.binding.tvName.setText(nameList[position])
        holder.binding.ivPicture.setImageResource(imageList[position])
        holder.itemView.setOnClickListener {
            // The position is read when the tap happens, not when the row was bound, so it follows
            // later moves. It can be RecyclerView.NO_POSITION (-1) if the holder has left the
            // adapter.
            itemClickListener?.invoke(holder.adapterPosition)
        }
    }
}
