/*
 * Feeds a ViewPager2 from a fixed array of prebuilt fragments. There is one page per entry, and
 * createFragment returns the entry at that index.
 */
package com.frank.dog.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerAdapter(
    fragmentActivity: FragmentActivity,
    val list: Array<Fragment>
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount() = list.size

    override fun createFragment(position: Int) = list[position]
}
