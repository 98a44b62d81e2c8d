/*
 * Holds two bonus pages, history first and gifts second. Both are created once in init and
 * returned to the pager by index.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import elvatec.GiftsFragment
import elvatec.MyBonusHistoryFragment

class TwoTabPagerAdapter(supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager) {

    private var tabs: List<Fragment> = emptyList()

    init {
        tabs = listOf(
                MyBonusHistoryFragment(),
                GiftsFragment())
    }


    /**
     * getCount is 2, so normally only positions 0 and 1 are requested. Any other position returns
     * the history page.
     */
    override fun getItem(position: Int) = when (position) {
        0 -> tabs[0]
        1 -> tabs[1]
        else -> {
            tabs[0]
        }
    }

    override fun getCount() = tabs.size
}
