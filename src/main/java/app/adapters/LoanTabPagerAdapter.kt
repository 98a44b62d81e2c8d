/*
 * Holds three fixed loan pages that are created once when the adapter is built and returned by
 * index. The state-saving base class may destroy off-screen pages and later restore them from
 * saved state.
 */
package app.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.loan.request.LoanFragment
import app.loan.request.PaymentHistoryFragment
import app.loan.request.RequestFragment

class LoanTabPagerAdapter(supportFragmentManager: FragmentManager) : FragmentStatePagerAdapter(supportFragmentManager) {

    private val tabs = listOf(
            LoanFragment(),
            RequestFragment(),
            PaymentHistoryFragment()
    )

    /**
     * Any position outside 0 to 2 returns the first page.
     */
    override fun getItem(position: Int) = when (position) {
        0 -> tabs[0]
        1 -> tabs[1]
        2 -> tabs[2]
        else -> {
            tabs[0]
        }
    }

    override fun getCount() = tabs.size
}
