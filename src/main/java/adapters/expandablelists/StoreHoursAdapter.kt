/*
 * Shows stores as expandable groups, each header carrying the store's name, address and a faqplus
 * or faqminus icon, with one child row per entry in the store's timing list giving a day and its
 * timings. Every view is inflated fresh on each call and convertView is ignored, so nothing from
 * an earlier row carries over. All data is read by position straight from the stores list, which
 * the adapter neither copies nor changes.
 */
package adapters.expandablelists

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.TextView
import com.talnotia.api.pojo.response.storelocator.StoresItem
import com.nar.ecare.R

class StoreHoursAdapter(private val context: Context,
                                     private val stores : List<StoresItem> )
    :BaseExpandableListAdapter() {

    /**
     * A null timing list gives zero children, so the !! reads of timing in getChild and
     * getChildView are reached only for stores that have one; a store with seven timing entries
     * shows seven rows.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return if(stores[groupPosition].timing == null){
            0
        }else{
            stores[groupPosition].timing!!.size
        }
    }

    /**
     * Every child of a group gets the group's position as its id, so children within one group
     * share an id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChild(parentPosition: Int, childPosititon: Int): Any {
       return stores[parentPosition].timing!![childPosititon]
    }

    override fun getGroupCount(): Int {
        return stores.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getGroup(groupPosition: Int): Any {
        return stores[groupPosition]
    }

    /**
     * Day rows are display-only and are not selectable.
     */
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getChildView(
        groupPostion: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // A new row is inflated on every call, without a parent, rather than reusing convertView.
        val headerInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val contentView = headerInflater.inflate(R.layout.store_day_item, null)
        contentView.findViewById<TextView>(R.id.weekdayTV).text = stores[groupPostion].timing!![childPosition].day
        contentView.findViewById<TextView>(R.id.offOnStatus).text = stores[groupPostion].timing!![childPosition].timings

        return contentView
    }

    override fun getGroupView(
        groupPostion: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val headerInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val headerLayout = headerInflater.inflate(R.layout.store_title_item, null)
        headerLayout.findViewById<TextView>(R.id.storeTitleTV).text = stores[groupPostion].store_name
        headerLayout.findViewById<TextView>(R.id.addressTV).text = stores[groupPostion].address
        // The icon follows isExpanded each time the header is built: faqminus when the group is
        // open, faqplus when it is closed.
        if (isExpanded) {
            headerLayout.findViewById<ImageView>(R.id.IconIV).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(
                    context,
                    R.drawable.faqminus
                )
            )
        } else {
            headerLayout.findViewById<ImageView>(R.id.IconIV).setImageDrawable(
                androidx.core.content.ContextCompat.getDrawable(
                    context,
                    R.drawable.faqplus
                )
            )
        }



        return headerLayout
    }
}
