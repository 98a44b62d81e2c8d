/*
 * Supplies a fixed two-page pager, a store map and a store list. Page titles are localized and
 * read from string resources.
 */
package app.adapters

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.storelocator2.StoreListFragment
import app.storelocator2.StoreLocatorMapFragment
import com.nar.ecare.R

class MapsStorePagerAdapter(private val context: Context, private val fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager) {

    /**
     * Every position other than 1 gets the map title.
     */
    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.title_activity_maps)
            1 -> context.getString(R.string.storelist)
            else -> context.getString(R.string.title_activity_maps)
        }
    }

    /**
     * This builds a new fragment on each call. The base adapter calls getItem only when the
     * fragment manager holds no fragment yet for that position, so existing pages are reused.
     */
    override fun getItem(position: Int) = when (position) {
        0 -> StoreLocatorMapFragment()
        1 -> StoreListFragment()
        else -> StoreLocatorMapFragment()
    }

    override fun getCount() = 2
}
