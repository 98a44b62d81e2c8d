/*
 * Serves up to three caller-supplied fragments as ordered pages, and only the visible page is
 * resumed.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class OrderedTabPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Positions above 2 fall back to the first fragment.
     */
    override fun getItem(position: Int) = when (position) {
        0 -> fragments[0]
        1 -> fragments[1]
        2 -> fragments[2]
        else -> {
            fragments[0]
        }
    }

    override fun getCount() = fragments.size
}
