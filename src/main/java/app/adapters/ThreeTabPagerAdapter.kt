/*
 * Holds the three request-help pages, which are created once in init and returned by index. The
 * state-saving base class can drop off-screen pages and restore them later.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.requesthelp2.IncomingRequestsFragment
import app.requesthelp2.MyRequestsFragment
import app.requesthelp2.RequestHelpFragment

class ThreeTabPagerAdapter(supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager) {

    private var tabs: List<Fragment> = emptyList()

    init {
        tabs = listOf(
                RequestHelpFragment(),
                MyRequestsFragment(),
                IncomingRequestsFragment()
        )
    }


    /**
     * Positions outside 0 to 2 fall back to MyRequestsFragment, not to the first page.
     */
    override fun getItem(position: Int) = when (position) {
        0 -> tabs[0]
        1 -> tabs[1]
        2 -> tabs[2]
        else -> {
            tabs[1]
        }
    }

    override fun getCount() = tabs.size
}
