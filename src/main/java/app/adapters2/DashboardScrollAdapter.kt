/*
 * Shows exactly two dashboard rows of free resources: position 0 holds the main bonuses from
 * dataList, and position 1 holds the roaming resources from roamingDataList. Each row either shows
 * a language-picked no-data message or hosts a horizontal DashboardMiddleAdapter list of its
 * items. Only the main row shows the exchange icon that opens ExchangeServiceActivity.
 */
package app.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.HomePageFreeResourcesHelperModel
import com.talnotia.ui.activities.exchangeservice.ExchangeServiceActivity
import com.nar.ecare.R

/**
 * roamingDataList may be null; a null list is treated the same as an empty one.
 */
class DashboardScrollAdapter(
    private val context: Context,
    private val dataList: ArrayList<HomePageFreeResourcesHelperModel>,
    private val roamingDataList: ArrayList<HomePageFreeResourcesHelperModel>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val screenTag = "DashboardScrollViewRecyclerAdapter"

    /**
     * A fresh manager is made on each bind because a LayoutManager can be attached to only one
     * RecyclerView at a time, and each of the two rows hosts its own list.
     */
    private fun createLayoutManager(): LinearLayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_dashboard_scroll_item, parent, false)
        return DashboardViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as DashboardViewHolder)
        // getItemCount is fixed at 2, so else only ever handles position 1.
        when (position) {
            0 -> {
                viewHolder.resourceText.text = context.getString(R.string.main_bonuses)
                viewHolder.resourceTypeIcon.setImageResource(R.drawable.ic_ordinary)
                viewHolder.exchangeIcon.visibility = View.VISIBLE
                viewHolder.exchangeIcon.isClickable = true
                // Both visibility states are set in each branch because a recycled holder may come
                // from a row in the other state.
                if (dataList.isEmpty()) {
                    viewHolder.noDataText.visibility = View.VISIBLE
                    viewHolder.centerRecycler.visibility = View.GONE
                    viewHolder.noDataText.text = getNoDataMessage()
                } else {
                    viewHolder.noDataText.visibility = View.GONE
                    viewHolder.centerRecycler.visibility = View.VISIBLE
                    viewHolder.centerRecycler.layoutManager = createLayoutManager()
                    viewHolder.centerRecycler.adapter = DashboardMiddleAdapter(context, dataList)
                }
            }
            else -> {
                viewHolder.resourceText.text = context.getString(R.string.my_subscriptions_roaming_tab_title)
                viewHolder.resourceTypeIcon.setImageResource(R.drawable.ic_roaming)
                viewHolder.exchangeIcon.visibility = View.INVISIBLE
                viewHolder.exchangeIcon.isClickable = false
                if (roamingDataList.isNullOrEmpty()) {
                    viewHolder.noDataText.visibility = View.VISIBLE
                    viewHolder.centerRecycler.visibility = View.GONE
                    viewHolder.noDataText.text = getNoDataMessage()
                } else {
                    viewHolder.noDataText.visibility = View.GONE
                    viewHolder.centerRecycler.visibility = View.VISIBLE
                    viewHolder.centerRecycler.layoutManager = createLayoutManager()
                    // isNullOrEmpty lets Kotlin treat roamingDataList as non-null here. The
                    // roaming row passes an extra true flag that the main row omits.
                    viewHolder.centerRecycler.adapter = DashboardMiddleAdapter(context, roamingDataList, true)
                }
            }
        }
        // Set for both rows; on the roaming row the icon is invisible, and invisible views receive
        // no touches.
        viewHolder.exchangeIcon.setOnClickListener {
            ExchangeServiceActivity.launch(context = context)
        }
    }

    /**
     * Picks the text from the language code given by ProjectApplication.localeManager, not from
     * string resources. Any code other than en, az or ru yields an empty message.
     */
    private fun getNoDataMessage(): String {
        val noDataMessage = when (ProjectApplication.localeManager.getLanguage()) {
            "en" -> {
                "No data available."
            }
            "az" -> {
                "Məlumat yoxdur."
            }
            "ru" -> {
                "Данные отсутствуют."
            }
            else -> {
                ""
            }
        }
        return noDataMessage
    }

    /**
     * Always 2, whatever the lists hold, so both rows exist even when both lists are empty.
     */
    override fun getItemCount(): Int {
        return 2
    }

    private inner class DashboardViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val noDataText: TextView = row.findViewById(R.id.dashBoardNoData)
        val resourceText: TextView = row.findViewById(R.id.resourceText)
        val resourceTypeIcon: ImageView = row.findViewById(R.id.resourceTypeTV)
        val exchangeIcon: ImageView = row.findViewById(R.id.imageViewExchange)
        val centerRecycler: RecyclerView = row.findViewById(R.id.centerContentRecycler)
    }
}
