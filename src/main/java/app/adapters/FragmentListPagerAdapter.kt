/*
 * Pages through a fragment list that the caller supplies and this adapter holds by reference. If
 * the caller edits that list and then calls notifyDataSetChanged, every page is rebuilt.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class FragmentListPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {
    override fun getCount() = fragments.size

    // forces every page to be recreated on notifyDataSetChanged()
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    /**
     * Valid positions run from 0 to fragments.size - 1, which matches getCount.
     */
    override fun getItem(position: Int) = fragments[position]
}
