/*
 * Shows one dashboard row per free-resource item: title, formatted remaining amount, unit name and
 * a progress bar of remaining versus initial units. A divider separates the rows and is hidden
 * after the last one. Each row has two tap targets. The add icon opens SupplementaryOffersActivity
 * and the redirection area opens MySubscriptionsActivity. Both pass the same tab extra, which is
 * "ROAMING" when the adapter was built with isRoaming and the item's resourceType otherwise.
 */
package app.adapters2

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.util.Logger
import com.talnotia.api.pojo.helperpojo.HomePageFreeResourcesHelperModel
import com.talnotia.ui.activities.mysubscriptions.MySubscriptionsActivity
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersActivity
import com.nar.ecare.R

class DashboardMiddleAdapter(
    private val mContext: Context,
    private val mList: ArrayList<HomePageFreeResourcesHelperModel>,
    private val isRoaming: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val logTag = "DashboadMiddleRecycler"

    /**
     * Holds the views of layout_dashboard_middle_item that onBindViewHolder and setClickListeners
     * fill and wire.
     */
    private inner class MiddleViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val titleView: TextView = row.findViewById(R.id.titleTV)
        val verticalView: View = row.findViewById(R.id.verticalView)
        val titleAddIcon: ImageView = row.findViewById(R.id.titleAddIcon)
        val valueView: TextView = row.findViewById(R.id.valueTV)
        val progressBar: ProgressBar = row.findViewById(R.id.progressBar)
        val resourceUnitNameView: TextView = row.findViewById(R.id.resourceUnitName)
        val subscriptionsRedirectionArea: ConstraintLayout =
            row.findViewById(R.id.subscriptionsRedirectionArea)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast always succeeds because onCreateViewHolder only creates MiddleViewHolder
        // instances.
        val middleHolder: MiddleViewHolder = holder as MiddleViewHolder

        middleHolder.titleView.text = mList[position].resourcesTitleLabel
        middleHolder.valueView.text = mList[position].remainingFormatted
        middleHolder.valueView.isSelected = true
        middleHolder.resourceUnitNameView.text = mList[position].resourceUnitName

        // Remaining share of the initial units, in percent
        val initialUnits = mList[position].resourceInitialUnits!!.toDouble()
        val remainingUnits = mList[position].resourceRemainingUnits!!.toDouble()
        // The share is computed in Double and then truncated by toInt. For example, 512 of 2048
        // gives 25.0, so 25, and 2047 of 2048 gives 99.95, so 99. The !! above throws if either
        // unit count is null. An initial count of 0 gives NaN, which becomes 0, or Infinity, which
        // becomes Int.MAX_VALUE.
        val progress = remainingUnits * 100 / initialUnits
        val percent = progress.toInt()

        Logger.logError("percentageMiddle", "percentage:::$percent", logTag, "onBindViewHolder")

        // Every branch leaves the bar at percent. The 0 and 100 cases set the same value the else
        // branch would.
        when (percent) {
            0 -> {
                middleHolder.progressBar.progress = 0
            }

            100 -> {
                middleHolder.progressBar.progress = 100
            }

            else -> {
                middleHolder.progressBar.progress = percent
            }
        }

        // Both branches are needed because holders are recycled. A row that was once last keeps
        // its hidden divider unless it is made visible again.
        if (position == mList.size - 1) {
            middleHolder.verticalView.visibility = View.GONE
        } else {
            middleHolder.verticalView.visibility = View.VISIBLE
        }

        // Listeners are set again on every bind, so they always refer to the position that was
        // just bound.
        setClickListeners(middleHolder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                R.layout.layout_dashboard_middle_item,
                parent,
                false
            )
        return MiddleViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Both listeners build the same extra under "key.dash.board.intent.data.for.tabs" and differ
     * only in the activity they start. Each reads resourceType from mList at tap time, using the
     * position captured at bind.
     */
    private fun setClickListeners(holder: MiddleViewHolder, position: Int) {
        holder.titleAddIcon.setOnClickListener {
            Logger.logError("selectedTitleX", "titleClicked:::${mList[position].resourceType}", logTag, "initUIEvents")
            val intent = Intent(mContext, SupplementaryOffersActivity::class.java)
            if (isRoaming) {
                // In roaming mode every row opens the same "ROAMING" tab, whatever its own
                // resource type.
                intent.putExtra("key.dash.board.intent.data.for.tabs", "ROAMING")
            } else {
                intent.putExtra("key.dash.board.intent.data.for.tabs", mList[position].resourceType)
            }
            mContext.startActivity(intent)
        }

        holder.subscriptionsRedirectionArea.setOnClickListener {
            Logger.logError("selectedTitleX", "titleClicked:::${mList[position].resourceType}", logTag, "initUIEvents")
            val intent = Intent(mContext, MySubscriptionsActivity::class.java)
            if (isRoaming) {
                intent.putExtra("key.dash.board.intent.data.for.tabs", "ROAMING")
            } else {
                intent.putExtra("key.dash.board.intent.data.for.tabs", mList[position].resourceType)
            }
            mContext.startActivity(intent)
        }
    }
}
