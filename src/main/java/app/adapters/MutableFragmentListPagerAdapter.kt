/*
 * Pages through a caller-supplied fragment list held by reference and rebuilds every page on
 * notifyDataSetChanged. A second field points at that same list.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MutableFragmentListPagerAdapter(fm: FragmentManager, private val fragments: ArrayList<Fragment>) : FragmentStatePagerAdapter(fm) {

    private var pendingFragments = ArrayList<Fragment>()

    /**
     * Assignment shares the list instead of copying it. After init, pendingFragments and fragments
     * are one object.
     */
    init {
        pendingFragments.clear()
        pendingFragments = fragments
    }

    override fun getCount() = fragments.size

    // forces every page to be recreated on notifyDataSetChanged()
    override fun getItemPosition(`object`: Any) = POSITION_NONE

    override fun getItem(position: Int) = fragments[position]
}
