/*
 * Pages through a caller-supplied fragment list held by reference. The page count follows the list
 * size, and each notifyDataSetChanged rebuilds every page.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class RefreshableFragmentListPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {
    override fun getCount() = fragments.size

    // forces every page to be recreated on notifyDataSetChanged()
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    /**
     * Positions must lie within 0 to fragments.size - 1.
     */
    override fun getItem(position: Int) = fragments[position]
}
