/*
 * Builds the usage-history tab pages, choosing in the constructor between a single summary page
 * for corporate customers and summary plus details pages for all others. The pager then reads
 * these pages back by index.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.ui.usagehistory.UsageHistoryDetailsFragment
import app.ui.usagehistory.UsageHistorySummaryFragment

class CustomerTypePagerAdapter(fm: FragmentManager, msisdn: String, private val isCorporateCustomer: Boolean) : FragmentStatePagerAdapter(fm) {

    private var tabs: List<Fragment> = emptyList()

    init {
        // corporate customers only get the summary tab
        if (isCorporateCustomer) {
            tabs = listOf(
                    UsageHistorySummaryFragment()
            )
        } else {
            tabs = listOf(
                    UsageHistorySummaryFragment(),
                    UsageHistoryDetailsFragment())
        }
    }


    /**
     * getCount limits the positions the pager asks for, so a corporate pager only requests
     * position 0. Any position above 1 falls back to the summary page.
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
