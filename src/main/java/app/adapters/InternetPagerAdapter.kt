/*
 * Serves up to five caller-supplied fragments as pager pages. Only the visible page is resumed,
 * and the others are held at the started state.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class InternetPagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Positions above 4 fall back to the second fragment, so the list needs at least two entries
     * for that case.
     */
    override fun getItem(position: Int) = when (position) {
        0 -> fragments[0]
        1 -> fragments[1]
        2 -> fragments[2]
        3 -> fragments[3]
        4 -> fragments[4]
        else -> {
            fragments[1]
        }
    }

    override fun getCount() = fragments.size
}
