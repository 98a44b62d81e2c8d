/*
 * Shows a country picker for roaming supplementary offers and opens the roaming country screen for
 * the country the user picks. The offer arrives as a parcelable in the fragment arguments through
 * newInstance. onViewReady reads it, or falls back to the saved instance state, and then builds
 * the views and listeners in that order. Once the views are set up the arguments are wiped, so
 * onSaveInstanceState is what keeps the offer across recreation. Picking a country with the next
 * button or the search key looks up its flag, collects the matching offers into
 * AppSession.selectedNorriZo and starts RoamingCountryActivity with the name, flag and filters.
 */
package app.supplementary.roaming

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.RelativeLayout
import app.util.KeyboardTool
import app.util.Logger
import app.util.ScreenVisitTracker
import strings.StringUtils
import com.talnotia.api.pojo.response.supplementaryoffers.helper.RoamingsOffer
import com.talnotia.api.pojo.response.supplementaryoffers.response.Countries
import com.talnotia.ui.activities.norrizo.RoamingCountryActivity
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersViewModel
import com.nar.ecare.R
import app.common.ViewIds
import app.dialog.PopupDialogs
import app.ui.base.BaseFragment
import app.databinding.RoamingDropDownLayoutBinding
import app.session.AppSession
import repository.Repository
import repository.RepositoryProvider

class SupplementaryRoamingFragment : BaseFragment<RoamingDropDownLayoutBinding, Repository, SupplementaryOffersViewModel>() {
    /**
     * Set from the arguments or from the saved state. It stays null when neither carries the
     * offer, and then setupViews shows the no-data layout.
     */
    private var roamingsOffer: RoamingsOffer? = null

    /**
     * Root view passed to onViewReady. It is lateinit, so it must be assigned there before
     * setupViews or setupListeners touch it.
     */
    private lateinit var externalView: View

    private val tag = "SupplementaryOffersRoamingFragment"

    companion object {
        /**
         * This key must match the one read in readArguments, checked in clearRoamingArguments and
         * written in onSaveInstanceState.
         */
        fun newInstance(roaming: RoamingsOffer): SupplementaryRoamingFragment {
            val bundle = Bundle()
            bundle.putParcelable("key.roamingsOffer.supplementary", roaming)
            val fragment = SupplementaryRoamingFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun readArguments() {
        // The null check comes first because requireArguments throws when no arguments are set. A
        // missing key leaves the field unchanged.
        if (arguments != null && requireArguments().containsKey("key.roamingsOffer.supplementary")) {
            roamingsOffer = requireArguments().getParcelable("key.roamingsOffer.supplementary")
        }
    }

    private fun setupViews() {
        if (roamingsOffer != null) {
            // A null or empty country list hides the drop-down and the next button and shows the
            // no-data layout, so no country can be picked.
            if (roamingsOffer!!.countries == null || roamingsOffer!!.countries!!.isEmpty()) {
                externalView.findViewById<RelativeLayout>(ViewIds.dropDownLayout).visibility = View.GONE
                externalView.findViewById<View>(ViewIds.noDataFoundLayout).visibility = View.VISIBLE
                externalView.findViewById<Button>(ViewIds.nextButton).visibility = View.GONE
            } else {
                setupCountryAdapter(roamingsOffer!!.countries!!)
                externalView.findViewById<RelativeLayout>(ViewIds.dropDownLayout).visibility = View.VISIBLE
                externalView.findViewById<View>(ViewIds.noDataFoundLayout).visibility = View.GONE
                externalView.findViewById<Button>(ViewIds.nextButton).visibility = View.VISIBLE
            }
        } else {
            externalView.findViewById<Button>(ViewIds.nextButton).visibility = View.GONE
            externalView.findViewById<RelativeLayout>(ViewIds.dropDownLayout).visibility = View.GONE
            externalView.findViewById<View>(ViewIds.noDataFoundLayout).visibility = View.VISIBLE
            Logger.logError("raomV", "value:::NULL", tag, "initUI")
        }
        // The next button is marked selected in every branch, including the ones that hide it.
        requireView().findViewById<Button>(ViewIds.nextButton).isSelected = true
        // The offer is already held in the field, so the arguments are wiped here. If the fragment
        // is later rebuilt from saved state, the offer is read back from the saved instance state.
        clearRoamingArguments()
    }

    private fun setupListeners() {
        externalView.findViewById<Button>(ViewIds.nextButton).setOnClickListener {
            // The next button acts only when the offer holds at least one offer and the field
            // holds a valid string. Otherwise a no-offers popup is shown. If the typed text names
            // no country with a valid flag, the click does nothing.
            if (roamingsOffer != null && roamingsOffer!!.offers != null && roamingsOffer!!.offers!!.isNotEmpty()
                && StringUtils.isValidString(externalView.findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete).text.toString())
            ) {
                val flag = getCountryFlag(externalView.findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete).text.toString())
                if (StringUtils.isValidString(flag)) {
                    KeyboardTool.hideKeyboard(requireActivity())
                    gotoRoamingActivity(externalView.findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete).text.toString(), flag)
                }
            } else {
                PopupDialogs.showMessagePopup(
                    requireContext(),
                    requireActivity(),
                    requireContext().resources.getString(R.string.popup_error_title),
                    requireContext().resources.getString(R.string.supplementary_offers_roaming_no_offers_found_lbl)
                )
            }
        }
        // Only the search action is handled. It returns true when the offer check passes, even if
        // no flag is found. It returns false after the popup or for any other action, which leaves
        // the event unconsumed.
        requireView().findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (roamingsOffer != null && roamingsOffer!!.offers != null && roamingsOffer!!.offers!!.isNotEmpty()
                    && StringUtils.isValidString(externalView.findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete).text.toString())
                ) {
                    val flag = getCountryFlag(externalView.findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete).text.toString())
                    if (StringUtils.isValidString(flag)) {
                        KeyboardTool.hideKeyboard(requireActivity())
                        gotoRoamingActivity(externalView.findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete).text.toString(), flag)
                    }
                    return@setOnEditorActionListener true
                }
                PopupDialogs.showMessagePopup(
                    requireContext(),
                    requireActivity(),
                    requireContext().resources.getString(R.string.popup_error_title),
                    requireContext().resources.getString(R.string.supplementary_offers_roaming_no_offers_found_lbl)
                )
            }
            false
        }
    }

    private fun clearRoamingArguments() {
        if (arguments != null && requireArguments().containsKey("key.roamingsOffer.supplementary")) {
            // This clears every entry in the arguments bundle, not just the offer key.
            requireArguments().clear()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saving the offer here is what lets onViewReady restore it, because the arguments no
        // longer hold it after setupViews has run.
        super.onSaveInstanceState(outState)
        if (roamingsOffer != null) {
            outState.putParcelable("key.roamingsOffer.supplementary", roamingsOffer)
        }
    }

    // Returns the flag of the last country with the given name, or an empty string
    private fun getCountryFlag(countryName: String): String {
        var flag = ""
        // Names are compared with exact, case-sensitive equality. Entries whose flag is not a
        // valid string are skipped, so with countries A (flag f1) followed by A (blank flag) the
        // result is f1.
        for (i in 0 until roamingsOffer!!.countries!!.size) {
            if (roamingsOffer!!.countries!![i]?.name == countryName) {
                if (StringUtils.isValidString(roamingsOffer!!.countries!![i]!!.flag)) {
                    flag = roamingsOffer!!.countries!![i]!!.flag!!
                }
            }
        }
        return flag
    }

    private fun gotoRoamingActivity(countryName: String, countryFlag: String) {
        // The shared selection is emptied first so offers from an earlier pick do not carry over.
        // It is then filled in offer order below.
        AppSession.selectedNorriZo.clear()
        for (i in 0 until roamingsOffer!!.offers!!.size) {
            // Offers without details, without roaming details or with an empty country list are
            // logged and skipped.
            if (roamingsOffer!!.offers!![i] != null
                && roamingsOffer!!.offers!![i]!!.details != null
                && roamingsOffer!!.offers!![i]!!.details!!.roamingDetails != null
                && !roamingsOffer!!.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList.isNullOrEmpty()
            ) {
                for (j in 0 until roamingsOffer!!.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList!!.size) {
                    // A null country name becomes an empty string. Each cleaning step below
                    // removes carriage returns or line feeds and then trims, so " France\r\n"
                    // becomes "France" and then matches a selected "france".
                    var countryToMatch = if (roamingsOffer!!.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList!![j]!!.countryName != null) {
                        roamingsOffer!!.offers!![i]!!.details!!.roamingDetails!!.roamingDetailsCountriesList!![j]!!.countryName!!
                    } else {
                        ""
                    }
                    // Strip escaped and literal line breaks from the country name
                    countryToMatch = Regex("\\r").replace(countryToMatch, "").trim()
                    countryToMatch = Regex("\\n").replace(countryToMatch, "").trim()
                    countryToMatch = Regex("\\r\\n").replace(countryToMatch, "").trim()
                    countryToMatch = Regex("\r").replace(countryToMatch, "").trim()
                    countryToMatch = Regex("\n").replace(countryToMatch, "").trim()
                    countryToMatch = Regex("\r\n").replace(countryToMatch, "").trim()
                    Logger.logError("countryX12", "countryToMatch:::$countryToMatch", tag, "gotoRoamingActivity")
                    // This match ignores case, unlike the flag lookup. An offer whose list names
                    // the country twice is added once.
                    if (countryName.equals(countryToMatch, ignoreCase = true)) {
                        AppSession.selectedNorriZo.add(roamingsOffer!!.offers!![i]!!)
                        break
                    }
                }
            } else {
                Logger.logError("countryX12", "nullll:::", tag, "gotoRoamingActivity")
            }
        }
        // When no offer lists the country, the popup is shown and the activity is not started, and
        // the selection is left empty.
        if (AppSession.selectedNorriZo.isNullOrEmpty()) {
            PopupDialogs.showMessagePopup(
                requireContext(),
                requireActivity(),
                requireContext().resources.getString(R.string.popup_error_title),
                requireContext().resources.getString(R.string.supplementary_offers_roaming_no_offers_found_lbl)
            )
            return
        }
        // The name and flag are always put in the bundle. The filters are added only when the
        // offer has them.
        val bundle = Bundle()
        bundle.putString("selected.country.name.roaming", countryName)
        bundle.putString("selected.country.flag.roaming", countryFlag)
        if (roamingsOffer!!.filters != null) {
            bundle.putParcelable("selected.country.filters.roaming.filters", roamingsOffer!!.filters)
        }
        RoamingCountryActivity.start(requireContext(), bundle)
    }

    /**
     * Null entries and names that are not valid strings are left out. Duplicate names stay in the
     * list in the order given.
     */
    private fun setupCountryAdapter(countries: List<Countries?>) {
        val countryNames = ArrayList<String>()
        for (i in countries.indices) {
            if (countries[i] != null && StringUtils.isValidString(countries[i]!!.name)) {
                countryNames.add(countries[i]!!.name!!)
            }
        }
        externalView.findViewById<AutoCompleteTextView>(ViewIds.countryAutoComplete)
            .setAdapter(ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, countryNames))
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun getViewModelClass(): Class<SupplementaryOffersViewModel> {
        return SupplementaryOffersViewModel::class.java
    }

    override fun createViewModelFactory(): Repository {
        return RepositoryProvider.getInstance()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_packages_roaming_fragment
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("supplementary_offers_roaming")
        // Setup runs only while the hosting activity exists and is not finishing. Otherwise
        // externalView stays unassigned and no listeners are set.
        if (activity != null && !requireActivity().isFinishing) {
            externalView = view
            readArguments()
            // Arguments take priority over saved state. The saved offer is used only when the
            // arguments carried none, as after a recreation once they were wiped.
            if (roamingsOffer == null && savedInstanceState != null) {
                roamingsOffer = savedInstanceState.getParcelable("key.roamingsOffer.supplementary")
            }
            setupViews()
            setupListeners()
        }
    }

    override fun releaseResources() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
