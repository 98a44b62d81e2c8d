/*
 * Presents supplementary offer filters as a full-screen, transparent, untitled dialog fragment.
 * newInstance packs the filters and a roaming flag into the fragment's arguments, and onCreate
 * reads them back. onCreateDialog strips the title and frame, and onCreateView inflates the
 * layout, sets localized button labels, wires Reset and Apply, and fills the list. Reset empties
 * the shared AppSession pendingActionIds and redraws the list; Apply fires the supplementary
 * offers filter event from EventRegistry and leaves what follows to its listener.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.OfferFilterAdapter
import app.common.ViewIds
import app.session.AppSession
import app.util.EventRegistry
import app.util.Logger
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFilter
import com.talnotia.api.pojo.response.supplementaryoffers.helper.OfferFiltersMain
import com.nar.ecare.R

class SupplementaryOffersFilterDialog : DialogFragment() {
    private val logTag = "SupplementaryOffersFilterPopup"
    private var fromRoaming: Boolean = false

    private var adapter: OfferFilterAdapter? = null
    /**
     * Cached in onCreateView. The bind and populate helpers dereference it with !!, so they must
     * run only after it is set.
     */
    private var rootView: View? = null
    private var filters: OfferFiltersMain? = null


    /**
     * With null filters nothing is bound, and the list stays without an adapter.
     */
    private fun populateOffersList() {
        filters?.let {
            Logger.logError("sizeoffilter", "size:::" + it.app!!.size, logTag, "showFilterAlert");

            // Create the adapter
            adapter = OfferFilterAdapter(requireContext(), it.app!! as ArrayList<OfferFilter>)
            // Create layout for the RecyclerView
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            // Bind layout and adapter to the RecyclerView
            rootView!!.findViewById<RecyclerView>(ViewIds.filterList)!!.layoutManager = layoutManager
            rootView!!.findViewById<RecyclerView>(ViewIds.filterList)!!.adapter = adapter
        }
    }

    private fun getApplyLabel(): String {
        // Picks the label by the current language code. en and az get their own text, and every
        // other code, including ru, gets the Russian label.
        return when(ProjectApplication.localeManager.language) {
            "en" -> "Apply"
            "az" -> "T\u0259tbiq et"
            "ru" -> "Применять"
            else -> "Применять"
        }
    }

    private fun getResetLabel(): String {
        return when(ProjectApplication.localeManager.language) {
            "en" -> "Reset"
            "az" -> "Silmək"
            "ru" -> "Сбросить"
            else -> "Сбросить"
        }
    }

    private fun bindButtonLabels() {
        rootView!!.findViewById<Button>(ViewIds.applyButton)!!.text = getApplyLabel()
        rootView!!.findViewById<TextView>(ViewIds.resetButton)!!.text = getResetLabel()
    }

    private fun bindClickListeners() {
        // Clearing the shared set affects every reader of AppSession.instance.pendingActionIds,
        // not just this dialog. notifyDataSetChanged then makes the adapter rebind every row.
        rootView!!.findViewById<TextView>(ViewIds.resetButton)!!.setOnClickListener {
            AppSession.instance.pendingActionIds.clear()
            adapter?.notifyDataSetChanged()
        }
        // Apply does not dismiss the fragment itself.
        rootView!!.findViewById<Button>(ViewIds.applyButton)!!.setOnClickListener {
            EventRegistry.instance.getSupplementaryOffersFilterEvents().onAction()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws if the fragment was created without a bundle, so instances
        // should come from newInstance, which supplies both keys.
        filters = requireArguments().getParcelable("offers.filters.supplementary");
        fromRoaming = requireArguments().getBoolean("offers.from.roaming.supplementary");
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // MATCH_PARENT on both axes makes the window fill the screen. With the transparent
        // background, only the inflated layout is visible.
        dialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflate the View from the XML file
        val rootView = inflater.inflate(R.layout.dialog_filter_fragment, container, true);
        this.rootView = rootView

        // These three helpers run only after rootView is assigned above, which all of them depend
        // on.
        bindButtonLabels()
        bindClickListeners()
        populateOffersList()

        return rootView;
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object FACTORY {
        /**
         * Arguments set here are kept by the fragment framework when the fragment is recreated,
         * unlike constructor parameters.
         */
        fun newInstance(filters: OfferFiltersMain, fromRoaming: Boolean): SupplementaryOffersFilterDialog {
            val myFragment = SupplementaryOffersFilterDialog()

            val args = Bundle()
            args.putParcelable("offers.filters.supplementary", filters);
            args.putBoolean("offers.from.roaming.supplementary", fromRoaming);

            myFragment.setArguments(args)
            return myFragment
        }
    }
}
