/*
 * Shows each Blacklist entry as a row with its date, time and number, and lets the user unblock it
 * through two dialogs. Binding fills the texts and attaches a menu click handler that keeps the
 * row's position. The click opens the blacklist dialog, whose onUnblock opens a confirmation
 * dialog carrying an UnblockCallback, which later reads the entry at that position. The adapter's
 * context must be a RequestHelpSettingsActivity, because both dialog calls cast it to that type.
 */
package app.adapters2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callback.BlacklistAdapterEvents
import app.dialog.PopupDialogs
import com.talnotia.api.pojo.response.requesthelp.Blacklist
import com.talnotia.ui.activities.requesthelpsettings.RequestHelpSettingsActivity
import com.talnotia.ui.activities.requesthelpsettings.RequestHelpSettingsViewModel
import com.nar.ecare.R

class BlacklistAdapter(
    val context: Context,
    val blacklists: List<Blacklist>,
    val viewModel: RequestHelpSettingsViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = BlacklistAdapter::class.simpleName.toString()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return BlacklistAdapter.BlacklistViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_item_blacklist, parent, false))
    }

    /**
     * The listener keeps i, the position at bind time; the lint check about such captured
     * positions is suppressed.
     */
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as BlacklistViewHolder).run {
            // Row texts use the row's context, while the dialogs use the adapter's context.
            val context = holder.itemView.context

            dateView.text = context.getString(R.string.date_time, blacklists[i].date, blacklists[i].time)
            numberView.text = context.getString(R.string.show_number, blacklists[i].blacklistMsisdn)

            menuView.setOnClickListener {
                onItemMenuClick(context, this@BlacklistAdapter, i, it)
            }
        }
    }

    override fun getItemCount() = blacklists.size

    private fun onItemMenuClick(context: Context, adapter: BlacklistAdapter, position: Int, view: View?) {
        // The number is formatted the same way as in the row and is shown in both dialogs.
        val number = context.getString(R.string.show_number, adapter.blacklists.get(position).blacklistMsisdn)

        PopupDialogs.showBlacklistDialog(adapter.context, (adapter.context as RequestHelpSettingsActivity), number, object : BlacklistAdapterEvents {
            override fun onUnblock() {
                val heading = adapter.context.getString(R.string.request_for_help_heading)
                val msg = adapter.context.getString(R.string.request_for_help_confirmation_message_unblock, number)
                // The entry is looked up only when the user confirms, using the stored position.
                PopupDialogs.showConfirmationDialog(adapter.context, (adapter.context as RequestHelpSettingsActivity), heading, msg, UnblockCallback(adapter, position))
            }
        })
    }

    private class BlacklistViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        val dateView: TextView = row.findViewById(R.id.incoming_requests_tv_date)
        val numberView: TextView = row.findViewById(R.id.incoming_requests_tv_number)
        val menuView: ImageView = row.findViewById(R.id.incoming_requests_iv_menu)
    }

}
