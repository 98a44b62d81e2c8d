/*
 * Shows a searchable list of tariff cards in a RecyclerView. Each card has a header, a price,
 * subscribe or renew buttons, an optional star rating and three collapsible sections: bonuses,
 * package prices and details. onBindViewHolder fills the header and bonuses at once, then posts
 * the package price and details work so their ViewStubs are inflated and filled 150 ms later by
 * bindPackagePriceSection and bindDetails, which pass each sub-section to a bind helper. The
 * helpers share the adapter's has* flags: a section sets its flag, a helper may clear it when it
 * hides the section, and the separator code at the end reads the result. The three expanded flags
 * are one set for the whole adapter; header clicks write them and updateExpandedState applies them
 * to every card after a full refresh, while TariffsFilter swaps displayedItems between allItems
 * and a name-matched subset.
 */
package app.adapters2

import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.callback.SurveyCompletionCallback as SurveyCallback
import app.callback.SurveyUploadCallback
import app.callback.ToggleCallback
import strings.StringUtils
import app.data.SecurePreferences
import app.session.AppSession
import app.survey.SurveyDialog
import app.tariff.BonusTariffItemView
import app.tariff.CallPaygTariffItemView
import app.tariff.CallTariffItemView
import app.tariff.DetailPriceAttributeView
import app.tariff.DetailsPricesView
import app.tariff.InternetItemView
import app.tariff.InternetPaygItemView
import app.tariff.RoamingDetailsItemView
import app.tariff.RoamingOperatorItemView
import app.tariff.RoundingItemView
import app.tariff.SmsItemView
import app.tariff.SmsPaygItemView
import app.tariff.TextWithPointsItemView
import app.util.EventRegistry
import app.util.LocalizedLabels
import app.util.Logger
import app.util.ServiceHelper
import app.util.ServiceIconMapper
import app.util.TextStyles

import com.talnotia.api.pojo.response.inappsurvey.Surveys
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem
import com.talnotia.api.pojo.response.tariffsresponse.AttributesItem
import com.talnotia.api.pojo.response.tariffsresponse.Call
import com.talnotia.api.pojo.response.tariffsresponse.CallPayg
import com.talnotia.api.pojo.response.tariffsresponse.Details
import com.talnotia.api.pojo.response.tariffsresponse.Header
import com.talnotia.api.pojo.response.tariffsresponse.Internet
import com.talnotia.api.pojo.response.tariffsresponse.InternetPayg
import com.talnotia.api.pojo.response.tariffsresponse.ItemsItem
import com.talnotia.api.pojo.response.tariffsresponse.PackagePrice
import com.talnotia.api.pojo.response.tariffsresponse.PriceItem
import com.talnotia.api.pojo.response.tariffsresponse.RoamingDetailsCountriesListItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.Rounding
import com.talnotia.api.pojo.response.tariffsresponse.Sms
import com.talnotia.api.pojo.response.tariffsresponse.SmsPayg
import com.talnotia.api.pojo.response.tariffsresponse.TextWithTitle
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.nar.ecare.R

import net.cachapa.expandablelayout.ExpandableLayout

/**
 * Takes the tariffs to show, the ToggleCallback that the filter tells whether results are shown,
 * and the MainViewModel, which is used only to upload survey answers. tariffCardItems must be a
 * non-null ArrayList, because init casts it to ArrayList<ItemsItem> and a failed cast throws. The
 * cast keeps the same list instance, so allItems is the caller's list itself.
 */
class TariffsCardAdapter(private var context: Context, tariffCardItems: List<ItemsItem>?,
                         tariffsSearchResultListener: ToggleCallback, private val viewModel: MainViewModel): RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * Tag passed to every Logger.logError call in this adapter.
     */
    private val logTag = "TariffsCardAdapter"

    /**
     * Delay in milliseconds between binding a card and inflating and filling its package price and
     * details stubs.
     */
    private val viewStubDelayMs:Long = 150
    /**
     * Delay in milliseconds between a section header click and the notifyDataSetChanged call that
     * rebinds all cards with the new expanded flags.
     */
    private val refreshDelayMs:Long = 20
    /**
     * TariffsFilter calls this with true whenever results are shown. It calls it with false when a
     * non-blank key matches no tariff, or when the published count is zero.
     */
    private var resultsListener = tariffsSearchResultListener
    /**
     * allItems is the unfiltered list from the constructor, and displayedItems is what
     * getItemCount and every bind read. Both start as the same instance. publishResults replaces
     * displayedItems with either allItems or a fresh list of matches, and nothing in the adapter
     * modifies allItems.
     */
    private var allItems: ArrayList<ItemsItem>?
    private var displayedItems: ArrayList<ItemsItem>?
    private var searchFilter: TariffsFilter? = null

    /**
     * Expanded state of the three sections, one set for the whole adapter rather than per card.
     * Each header click branch sets exactly one of them true and the other two false, so at most
     * one is true. updateExpandedState reads them on each bind, giving bonus priority over package
     * price over details, and falls back to a default section when all are false.
     */
    private var bonusExpanded = false
    private var packagePriceExpanded = false
    private var detailsExpanded = false


    /**
     * Scratch flags for the package price and details sub-sections of the card being bound. Each
     * is set true before its bind helper runs, the helper may reset it to false when it hides that
     * sub-section, and the separator code at the end of bindPackagePriceSection or bindDetails
     * reads them. They only hold the last card bound, so they mean something only inside one of
     * those calls, which run one at a time on the main thread.
     */
    private var hasCall:Boolean = false
    private var hasSms:Boolean = false
    private var hasInternet:Boolean = false
    private var hasCallPayg:Boolean = false
    private var hasInternetPayg:Boolean = false
    private var hasSmsPayg:Boolean = false
    private var hasRounding:Boolean = false
    private var hasTextWithTitle:Boolean = false
    private var hasTextWithoutTitle:Boolean = false
    private var hasTextWithPoints:Boolean = false
    private var hasRoaming:Boolean = false

    /**
     * Both fields point at the constructor list. Until a filter result is published, getItemCount
     * returns that list's size.
     */
    init {
        allItems = tariffCardItems as ArrayList<ItemsItem>
        displayedItems = allItems
    }

    /**
     * Matches tariff names against a search key. Under the android.widget.Filter contract,
     * performFiltering runs on a worker thread and publishResults on the UI thread, so only
     * publishResults changes displayedItems and notifies the RecyclerView. resultsListener is also
     * called from performFiltering, and so from the worker thread.
     */
    private inner class TariffsFilter : Filter() {

        /**
         * Returns allItems for a null or blank key, a new list of tariffs whose header name
         * contains the key, or empty results when nothing matches. Empty results carry count 0 and
         * no values. publishResults handles count 0 by keeping the current list and reporting
         * false.
         */
        override fun performFiltering(constraint: CharSequence?): Filter.FilterResults {
            val filterResults = Filter.FilterResults()

            if (constraint != null) {

                // trim leading and trailing whitespace
                var start = 0
                // For an empty key, end is -1, the loop never runs, and the trimmed key comes out
                // empty.
                var end = constraint.length - 1
                var startPadding = true

                // The first phase moves start past characters at or below the space character.
                // Once a visible character is found, the second phase moves end back the same way
                // and stops at the first visible one. Example: "  gold " has length 7, so start
                // stops at 2 and end at 5, giving "gold". An all-blank key pushes start past end,
                // and subSequence(start, end + 1) then gives an empty sequence.
                while (start <= end) {

                    if (startPadding) {

                        if (constraint[start] <= ' ') {

                            start += 1

                        } else {

                            startPadding = false
                        }
                    } else {
                        if (constraint[end] <= ' ') {

                            end -= 1

                        } else {
                            break
                        }
                    }
                }

                val trimmedValue = constraint.subSequence(start, end + 1)
                // A blank key returns the full list and reports true at once. publishResults then
                // reports again from the count, which is false only if allItems is empty.
                if (trimmedValue.toString().isEmpty()) {
                    // The raw constraint, with its blanks, is logged, not the trimmed key.
                    Logger.logError("conXY", "searchKey:::" + constraint, logTag, "showingConstraint")
                    resultsListener.onToggled(true)
                    filterResults.values = allItems
                    filterResults.count = allItems!!.size

                    return filterResults
                } else {
                    Logger.logError("conXY", "searchKey:::" + constraint, logTag, "showingConstraint")
                    // resultData is a fresh list, so publishing it leaves allItems as it is.
                    val resultData = ArrayList<ItemsItem>()

                    // match tariffs whose name contains the search key
                    for (item in allItems!!) {

                        // The scan walks allItems in order, so matches keep the order of the full
                        // list. Tariffs without a header can never match. A header whose name is
                        // null makes the force-unwrap below throw inside performFiltering.
                        if (item.header != null) {

                            var itemName: String = ""
                            itemName = item.header!!.name!!

                            val seq1 = itemName.lowercase(java.util.Locale.getDefault())
                            // Matching uses trimmedValue, so surrounding blanks of the key are
                            // ignored. Both sides are lowercased with the default locale. Example:
                            // key "GOLD" matches the name "Gold Plus".
                            val seq2 = trimmedValue.toString().lowercase(java.util.Locale.getDefault())

                            if (seq1.contains(seq2)) {
                                resultData.add(item)
                            }

                        }

                    }

                    // When nothing matches, control falls through to the final return with default
                    // FilterResults, whose count is 0.
                    if (resultData.size > 0) {
                        resultsListener.onToggled(true)

                        filterResults.values = resultData
                        filterResults.count = resultData.size

                        return filterResults

                    } else {
                        // Reports an empty search result. The list on screen stays as it was,
                        // because publishResults ignores a count of 0.
                        resultsListener.onToggled(false)
                    }

                }

            } else {
                // A null key shows all tariffs without calling the listener here. publishResults
                // then reports true if allItems is not empty.
                filterResults.values = allItems
                filterResults.count = allItems!!.size

            }

            return filterResults
        }

        /**
         * Applies a result only when its count is positive, then redraws the whole list with
         * notifyDataSetChanged. A zero count, from a failed search or an empty allItems, only
         * reports false, so the items shown before stay on screen at the same positions.
         */
        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {


            if (results.count > 0) {
                resultsListener.onToggled(true)
                // values is either allItems or the resultData list built in performFiltering, both
                // ArrayList instances, so this cast holds for every result this filter produces.
                displayedItems = results.values as ArrayList<ItemsItem>
                notifyDataSetChanged()

            } else {
                resultsListener.onToggled(false)
            }
        }
    }

    /**
     * Creates the filter on the first call and returns the same instance on every later call.
     */
    override fun getFilter(): Filter {

        if (searchFilter == null) {

            searchFilter = TariffsFilter()
        }

        return searchFilter!!
    }

    /**
     * Size of the filtered list, not of allItems. Every position i seen by binds and click
     * handlers is an index into displayedItems.
     */
    override fun getItemCount(): Int {

        return displayedItems!!.size
    }

    /**
     * Looks up every view of layout_tariff_card_items once per holder. Each non-null field is
     * filled through a cast, so the layout must contain those ids with those view types or the
     * constructor throws. The rating views are looked up without a cast and may be null; every use
     * goes through ?., so a card layout without them still binds.
     */
    inner class TariffCardViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        var subscribeDisabledButton:Button
        var subscribeButton:Button
        var subscribedButton:Button
        var renewButton:Button
        var detailsExpandIcon:ImageView
        var bonusTitleLabel:TextView
        var detailsExpandable:ExpandableLayout
        var detailsHeader:RelativeLayout
        var packagesHeader:RelativeLayout
        var bonusesLayout:LinearLayout
        var packagesExpandable:ExpandableLayout
        var bonusesExpandable:ExpandableLayout
        var bonusHeader:RelativeLayout
        var bonusesContent:LinearLayout
        var bonusExpandIcon:ImageView
        var packagesExpandIcon:ImageView
        var packagesTitleLabel: TextView
        var detailsTitleLabel: TextView
        var detailsViewStub: ViewStub
        var packagePriceViewStub: ViewStub
        var tariffNameLabel: TextView
        var tariffDescriptionLabel: TextView
        var tariffPriceLabel:TextView
        var ratingStarsLayout: ConstraintLayout?
        var ratingStar1: CheckBox?
        var ratingStar2: CheckBox?
        var ratingStar3: CheckBox?
        var ratingStar4: CheckBox?
        var ratingStar5: CheckBox?

        init {
            subscribeDisabledButton = row.findViewById<View>(R.id.subscribeDisabledButton) as Button
            subscribeButton = row.findViewById<View>(R.id.subscribeButton) as Button
            renewButton = row.findViewById<View>(R.id.renewButton) as Button
            subscribedButton = row.findViewById<View>(R.id.subscribedButton) as Button
            detailsExpandIcon = row.findViewById<View>(R.id.detailsLayoutExpandIcon) as ImageView
            bonusTitleLabel = row.findViewById<View>(R.id.bonusLayoutTitleLabel) as TextView
            detailsExpandable = row.findViewById<View>(R.id.detailsExpandableLayout) as ExpandableLayout
            detailsHeader = row.findViewById<View>(R.id.detailsHeaderLayout) as RelativeLayout
            packagesHeader = row.findViewById<View>(R.id.packagesHeaderLayout) as RelativeLayout
            bonusesLayout = row.findViewById<View>(R.id.bonusesLayout) as LinearLayout
            packagesExpandable = row.findViewById<View>(R.id.packagesExpandableLayout) as ExpandableLayout
            bonusesExpandable = row.findViewById<View>(R.id.bonusesExpandableLayout) as ExpandableLayout
            bonusHeader = row.findViewById<View>(R.id.bonusHeaderLayout) as RelativeLayout
            bonusesContent = row.findViewById<View>(R.id.bonusesContentLayout) as LinearLayout
            bonusExpandIcon = row.findViewById<View>(R.id.bonusLayoutExpandIcon) as ImageView
            packagesExpandIcon = row.findViewById<View>(R.id.packagesLayoutExpandIcon) as ImageView
            packagesTitleLabel = row.findViewById<View>(R.id.packagesLayoutTitleLabel) as TextView
            detailsTitleLabel = row.findViewById<View>(R.id.detailsLayoutTitleLabel) as TextView
            detailsViewStub = row.findViewById<View>(R.id.detailsViewStub) as ViewStub
            packagePriceViewStub = row.findViewById<View>(R.id.packagePriceViewStub) as ViewStub
            tariffNameLabel = row.findViewById<View>(R.id.tariffNameLabel) as TextView
            tariffDescriptionLabel = row.findViewById<View>(R.id.tariffDescriptionLabel) as TextView
            tariffPriceLabel = row.findViewById<View>(R.id.tariffPriceLabel) as TextView

            ratingStarsLayout = row.findViewById<ConstraintLayout>(R.id.ratingStarsLayout)

            ratingStar1 = row.findViewById<CheckBox>(R.id.star1)
            ratingStar2 = row.findViewById<CheckBox>(R.id.star2)
            ratingStar3 = row.findViewById<CheckBox>(R.id.star3)
            ratingStar4 = row.findViewById<CheckBox>(R.id.star4)
            ratingStar5 = row.findViewById<CheckBox>(R.id.star5)

        }
    }

    /**
     * Binds the card at position i in a fixed order: button texts and states, button choice by
     * subscribable, header and bonuses, the posted package price and details sections, and the
     * saved survey stars. It then applies the expanded sections and sets the click listeners. A
     * missing header skips the header text and bonuses, but the posted sections, expanded state
     * and listeners are still set up.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        val viewHolder = holder as TariffCardViewHolder

        // Button texts come from LocalizedLabels on every bind. The disabled subscribe button uses
        // the same text as the active one.
        viewHolder.subscribeButton.text = LocalizedLabels.subscribeText
        viewHolder.subscribeDisabledButton.text = LocalizedLabels.subscribeText
        viewHolder.renewButton.text = LocalizedLabels.renewText
        viewHolder.subscribedButton.text = LocalizedLabels.subscribedText

        // All four buttons are put in the selected state on every bind. For a TextView, this is
        // also the state that lets marquee ellipsizing scroll when the layout asks for it.
        viewHolder.subscribeButton.setSelected(true)
        viewHolder.renewButton.setSelected(true)
        viewHolder.subscribedButton.setSelected(true)
        viewHolder.subscribeDisabledButton.setSelected(true)

        // Star count shown for this card, from 0 to 5. The rating click listener below captures
        // it, so the dialog opens with the count computed in this bind.
        var selectedRateStars = 0

        when {
            displayedItems != null && displayedItems!![i] != null -> {

                when {
                    // subscribable chooses which of the four buttons is visible and whether the
                    // star rating may show. Example: "2" shows the subscribed button and the
                    // stars, and "3" shows the renew button and the stars. "1" shows the active
                    // subscribe button and "0" the disabled one, and both hide the stars. The star
                    // layout can still be hidden further down when no survey data exists.
                    displayedItems!![i].subscribable != null -> {
                        when {
                            StringUtils.isNotEmpty(displayedItems!![i].subscribable) -> {

                                when {

                                    displayedItems!![i].subscribable == "0" -> {
                                        Logger.logError("subscribableTX", "subscribable:::0", logTag, "subscribable")
                                        viewHolder.subscribeDisabledButton.visibility = View.VISIBLE
                                        viewHolder.subscribeButton.visibility = View.GONE
                                        viewHolder.renewButton.visibility = View.GONE
                                        viewHolder.subscribedButton.visibility = View.GONE

                                        viewHolder.ratingStarsLayout?.visibility = View.GONE
                                    }

                                    displayedItems!![i].subscribable == "2" -> {
                                        Logger.logError("subscribableTX", "subscribable:::2", logTag, "subscribable")

                                        viewHolder.subscribeDisabledButton.visibility = View.GONE
                                        viewHolder.subscribeButton.visibility = View.GONE
                                        viewHolder.renewButton.visibility = View.GONE
                                        viewHolder.subscribedButton.visibility = View.VISIBLE

                                        viewHolder.ratingStarsLayout?.visibility = View.VISIBLE
                                    }

                                    displayedItems!![i].subscribable == "1" -> {
                                        Logger.logError("subscribableTX", "subscribable:::1", logTag, "subscribable")

                                        viewHolder.subscribeDisabledButton.visibility = View.GONE
                                        viewHolder.subscribeButton.visibility = View.VISIBLE
                                        viewHolder.renewButton.visibility = View.GONE
                                        viewHolder.subscribedButton.visibility = View.GONE

                                        viewHolder.ratingStarsLayout?.visibility = View.GONE
                                    }

                                    displayedItems!![i].subscribable == "3" -> {
                                        Logger.logError("subscribableTX", "subscribable:::3", logTag, "subscribable")
                                        viewHolder.subscribeDisabledButton.visibility = View.GONE
                                        viewHolder.subscribeButton.visibility = View.GONE
                                        viewHolder.renewButton.visibility = View.VISIBLE
                                        viewHolder.subscribedButton.visibility = View.GONE

                                        viewHolder.ratingStarsLayout?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }

                // The header is read once. Header texts, price and bonuses are all skipped when it
                // is null.
                val header = displayedItems!![i].header
                if (header != null) {

                    when {
                        header.bonusLabel != null && StringUtils.isNotEmpty(header.bonusLabel) -> {
                            viewHolder.bonusTitleLabel.text = header.bonusLabel
                        }
                    }

                    bindHeader(header, viewHolder)

                    // The bonus area shows only for a non-empty attribute list.
                    // bindBonusAttributes rebuilds its rows from scratch on each bind.
                    val attributes = header.attributes
                    when {
                        attributes != null && attributes.isNotEmpty() -> {
                            viewHolder.bonusesLayout.visibility = View.VISIBLE
                            viewHolder.bonusesContent.visibility = View.VISIBLE
                            bindBonusAttributes(attributes, viewHolder)
                        }
                        else -> {
                            viewHolder.bonusesLayout.visibility = View.GONE
                            viewHolder.bonusesContent.visibility = View.GONE
                        }
                    }
                }

                //init package price section
                if (displayedItems!![i].packagePrice != null) {
                    val adapter = this
                    val packagePrice = displayedItems!![i].packagePrice!!
                    // Handler() binds to the current thread's Looper, here the main thread. The
                    // section is built viewStubDelayMs (150 ms) after the bind, not during it.
                    // The package price is read at bind time, so later changes of displayedItems
                    // do not affect the callback.
                    Handler().postDelayed({
                        // Setting the layout resource only matters before the first inflate. After
                        // that, the stub has left the view hierarchy, its parent is null, and the
                        // view from the first inflation, kept in the tag, is reused.
                        viewHolder.packagePriceViewStub.setLayoutResource(R.layout.layout_tariffs_package_price)
                        if (viewHolder.packagePriceViewStub.parent != null) {
                            // The inflated view is kept as the stub's tag, so the binding below
                            // uses this holder's own view.
                            viewHolder.packagePriceViewStub.tag = viewHolder.packagePriceViewStub.inflate()
                        }

                        when {
                            // The section title keeps its layout text unless packagePriceLabel is
                            // non-empty.
                            packagePrice.packagePriceLabel != null && StringUtils.isNotEmpty(packagePrice.packagePriceLabel) -> {
                                viewHolder.packagesTitleLabel.text = packagePrice.packagePriceLabel
                            }
                        }

                        // On the first run the stub still has a parent, so the inflate above sets
                        // the tag. On later runs the stub is detached and the tag still holds that
                        // view, so this cast finds the view to fill.
                        adapter.bindPackagePriceSection(viewHolder.packagePriceViewStub.tag as View, packagePrice)

                    }, viewStubDelayMs)
                }

                //init details section
                if (displayedItems!![i].details != null) {
                    val adapter = this
                    val details = displayedItems!![i].details!!

                    // Posted with the same viewStubDelayMs as the package price block and after
                    // it. Messages with equal delay run in posting order on the main looper, so
                    // for one bind the package price section is built first.
                    Handler().postDelayed({
                        viewHolder.detailsViewStub.setLayoutResource(R.layout.layout_tariffs_details_content_layout)
                        // The same rule as the package price stub applies here. Only a
                        // still-attached stub is inflated, and its view is kept as the stub's
                        // tag, which the binding below uses.
                        if (viewHolder.detailsViewStub.parent != null) {
                            viewHolder.detailsViewStub.tag = viewHolder.detailsViewStub.inflate()
                        }

                        when {
                            details.detailLabel != null && StringUtils.isNotEmpty(details.detailLabel) -> {
                                viewHolder.detailsTitleLabel.text = details.detailLabel
                            }
                        }

                        // bindDetails rewrites the shared detail has* flags for this card before
                        // reading them for its separators.
                        adapter.bindDetails(viewHolder.detailsViewStub.tag as View, details)

                    }, viewStubDelayMs)
                }

                // restore the saved star rating of this tariff
                val surveyPrefs = AppSession.inAppSurvey
                // Survey data is global session state. Without it, or without a survey keyed
                // "tariff_subscribed", hasSurvey stays false and the stars are hidden.
                val surveyData = surveyPrefs?.data

                var hasSurvey = false
                when {
                    surveyData != null && surveyData.findSurvey("tariff_subscribed") != null -> {
                        val userAnswers = surveyData.userSurveys
                        when {
                            userAnswers != null -> {
                                // Stars are cleared and the count reset to 0 before the answers
                                // are scanned. A card without a matching answer therefore shows no
                                // checked stars.
                                selectedRateStars = bindSurveyAnswers(0, 0, null, viewHolder)
                                for (x in 0 until userAnswers.size) {
                                    when {
                                        // The user answer's offeringId is force-unwrapped; a tariff
                                        // without a header matches none. If several answers match
                                        // this tariff, the last one decides the stars.
                                        userAnswers[x].offeringId!! == displayedItems!![i].header?.offeringId -> {
                                            // surveyId is a string. A non-numeric id becomes 0 and
                                            // is looked up as id 0. A missing answer or surveyId
                                            // skips the lookup, which counts as no survey and
                                            // clears the stars.
                                            val surveyId = userAnswers[x].surveyId
                                            val survey = if (userAnswers[x].answer != null && surveyId != null) {
                                                surveyData.findSurveyById(surveyId.toIntOrNull() ?: 0)
                                            } else {
                                                null
                                            }
                                            when {
                                                survey != null -> {
                                                    val ans = userAnswers[x].answerId
                                                    val qid = userAnswers[x].questionId
                                                    when {
                                                        // The answer and question ids are parsed only when
                                                        // both pass StringUtils.isNumeric. Otherwise, the
                                                        // stars keep what earlier steps set.
                                                        StringUtils.isNumeric(ans) && StringUtils.isNumeric(qid) -> {
                                                            selectedRateStars = bindSurveyAnswers(ans!!.toInt(), qid!!.toInt(), survey, viewHolder)
                                                        }
                                                    }
                                                }
                                                else -> {
                                                    selectedRateStars = bindSurveyAnswers(0, 0, null, viewHolder)
                                                }
                                            }
                                        }
                                    }
                                }
                                // hasSurvey becomes true once the user answer list exists, even
                                // when no answer matched this tariff. The star layout then keeps
                                // the visibility chosen from subscribable.
                                hasSurvey = true
                            }
                        }
                    }
                }

                when {
                    // Without survey data the stars are hidden. This overrides the VISIBLE set
                    // above for subscribable "2" or "3".
                    !hasSurvey -> {
                        viewHolder.ratingStarsLayout?.visibility = View.GONE
                    }
                }

                // At click time, the listener reads displayedItems with the position i from this
                // bind and force-unwraps the header and its offeringId, so the card needs both. It
                // opens the survey with the star count from this bind.
                viewHolder.ratingStarsLayout?.setOnClickListener {
                    val header = displayedItems!![i].header!!
                    val offeringID = header.offeringId!!
                    showSurvey(context, offeringID, selectedRateStars, i)
                }

            }
        }

        // Runs on every bind, whether or not the data checks above passed, and applies the
        // adapter-wide expanded flags to this card.
        updateExpandedState(i, viewHolder)

        // Listeners are set again on each bind, so they capture this holder and this position.
        setClickListeners(viewHolder, i)
    }

    /**
     * Checks the first stars up to the rating whose answer id matches, and returns that count.
     * Answers are taken in list order, so answers[k] stands for k + 1 stars. Example: answer ids
     * [11, 12, 13, 14, 15] with answerId 13 checks stars 1 to 3 and returns 3. A null survey, an
     * unknown question or a null answer list clears all stars and returns 0. An answerId not among
     * the first five answers leaves the boxes as they are and returns 0.
     */
    private fun bindSurveyAnswers(answerId: Int, questionId: Int, survey: Surveys?, viewHolder: TariffCardViewHolder): Int {
        when {
            survey != null -> {
                val question = survey.findQuestion(questionId)
                when {
                    question != null -> {
                        val answers = question.answers
                        when {
                            answers != null -> {
                                when {
                                    answers.isNotEmpty() && (answers[0].id == answerId) -> {
                                        viewHolder.ratingStar1?.isChecked = true
                                        viewHolder.ratingStar2?.isChecked = false
                                        viewHolder.ratingStar3?.isChecked = false
                                        viewHolder.ratingStar4?.isChecked = false
                                        viewHolder.ratingStar5?.isChecked = false
                                        return 1
                                    }
                                    answers.size > 1 && (answers[1].id == answerId) -> {
                                        viewHolder.ratingStar1?.isChecked = true
                                        viewHolder.ratingStar2?.isChecked = true
                                        viewHolder.ratingStar3?.isChecked = false
                                        viewHolder.ratingStar4?.isChecked = false
                                        viewHolder.ratingStar5?.isChecked = false
                                        return 2
                                    }
                                    answers.size > 2 && (answers[2].id == answerId) -> {
                                        viewHolder.ratingStar1?.isChecked = true
                                        viewHolder.ratingStar2?.isChecked = true
                                        viewHolder.ratingStar3?.isChecked = true
                                        viewHolder.ratingStar4?.isChecked = false
                                        viewHolder.ratingStar5?.isChecked = false
                                        return 3
                                    }
                                    answers.size > 3 && (answers[3].id == answerId) -> {
                                        viewHolder.ratingStar1?.isChecked = true
                                        viewHolder.ratingStar2?.isChecked = true
                                        viewHolder.ratingStar3?.isChecked = true
                                        viewHolder.ratingStar4?.isChecked = true
                                        viewHolder.ratingStar5?.isChecked = false
                                        return 4
                                    }
                                    answers.size > 4 && (answers[4].id == answerId) -> {
                                        viewHolder.ratingStar1?.isChecked = true
                                        viewHolder.ratingStar2?.isChecked = true
                                        viewHolder.ratingStar3?.isChecked = true
                                        viewHolder.ratingStar4?.isChecked = true
                                        viewHolder.ratingStar5?.isChecked = true
                                        return 5
                                    }
                                }
                            }
                            else -> {
                                viewHolder.ratingStar1?.isChecked = false
                                viewHolder.ratingStar2?.isChecked = false
                                viewHolder.ratingStar3?.isChecked = false
                                viewHolder.ratingStar4?.isChecked = false
                                viewHolder.ratingStar5?.isChecked = false
                                return 0
                            }
                        }
                    }
                    else -> {
                        viewHolder.ratingStar1?.isChecked = false
                        viewHolder.ratingStar2?.isChecked = false
                        viewHolder.ratingStar3?.isChecked = false
                        viewHolder.ratingStar4?.isChecked = false
                        viewHolder.ratingStar5?.isChecked = false
                        return 0
                    }
                }
            }
            else -> {

                viewHolder.ratingStar1?.isChecked = false
                viewHolder.ratingStar2?.isChecked = false
                viewHolder.ratingStar3?.isChecked = false
                viewHolder.ratingStar4?.isChecked = false
                viewHolder.ratingStar5?.isChecked = false
            }
        }

        return 0
    }

    /**
     * There is only one view type, so every position gets a card inflated without attaching it to
     * the parent, as RecyclerView requires.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TariffCardViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_tariff_card_items, parent, false))
    }

    /**
     * Rebinds one position. onBindViewHolder runs again for it and reads the survey answers afresh
     * from AppSession.
     */
    private fun redrawItem(i: Int) {
        notifyItemChanged(i)
    }

    /**
     * Opens the rating dialog for one tariff and updates a page counter in SecurePreferences. The
     * counter is the stored value plus one, but it is written as 0 when a survey with questions is
     * shown. Example: stored 2 and no "tariff_subscribed" survey writes 3, while stored 2 with a
     * survey that has questions writes 0. The counter is written after the checks in both cases.
     */
    private fun showSurvey(context: Context, offeringID: String, selectedRateStars: Int, position: Int) {
        var surveyDialog: SurveyDialog? = null
        var pageValue = SecurePreferences(context).getInt("key.tariff.subscribed.page") + 1

        val inAppSurvey = AppSession.inAppSurvey
        if (inAppSurvey?.data != null) {
            val surveys = inAppSurvey.data!!.findSurvey("tariff_subscribed")
            if (surveys != null) {
                // The upload callback forwards the answer to the view model, then dismisses the
                // dialog if it is still showing. surveyDialog is a captured var, and it is
                // assigned as soon as the constructor returns, before the dialog is shown.
                surveyDialog = SurveyDialog(context, object : SurveyUploadCallback {
                    override fun onSurveyUploaded(uploadSurvey: UploadSurvey, onTransactionComplete: String, updateListener: SurveyCallback?) {
                        viewModel.uploadSurvey(context, uploadSurvey, onTransactionComplete, updateListener)
                        if (surveyDialog != null && surveyDialog!!.isShowing) {
                            surveyDialog?.dismiss()
                        }
                    }
                })
                if (surveys.questions != null) {
                    pageValue = 0
                    // When the survey completes, only this card is rebound, so its stars reflect
                    // the new answer.
                    surveyDialog.setUpdateListener(object : SurveyCallback {
                        override fun onComplete() {
                            redrawItem(position)
                        }
                    })
                    surveyDialog.showSurveyForTariff(surveys, "1", offeringID, selectedRateStars)
                }
            }
        }

        SecurePreferences(context).putInt("key.tariff.subscribed.page", pageValue)
    }

    /**
     * Applies the adapter-wide flags to one card. With all flags false, it opens the bonus section
     * when the header has bonus attributes and the package section otherwise, without collapsing
     * the others; a card without a header is then left unchanged. Otherwise exactly one section is
     * opened, checked in the order bonus, package price, details, and the other two are collapsed.
     * Example: after a click sets packagePriceExpanded, every rebound card shows its package
     * section and hides bonus and details.
     */
    private fun updateExpandedState(i:Int, viewHolder: TariffsCardAdapter.TariffCardViewHolder) {
        val details = detailsExpanded
        val packagePrice = packagePriceExpanded
        val bonus = bonusExpanded

        if (!details && !packagePrice && !bonus) {
            Logger.logError("tarX123", "allllll false", logTag, "expandedPosition NOT")
            val header = displayedItems!![i].header
            if (header != null) {
                val attributes = header.attributes
                when {
                    attributes != null && attributes.isNotEmpty() -> {
                        expandBonusLayout(viewHolder)
                    }
                    else -> {
                        expandPackagesLayout(viewHolder)
                    }
                }
            }
        } else if (details || packagePrice || bonus) {
            Logger.logError("tarX123", "anyone true", logTag, "expandedPosition")
            when {
                bonus -> {
                    Logger.logError("tarX123", "isBonusLayoutExpanded", logTag, "isBonusLayoutExpanded")
                    collapsePackagesLayout(viewHolder)
                    collapseDetailsLayout(viewHolder)
                    expandBonusLayout(viewHolder)
                }
                packagePrice -> {
                    Logger.logError("tarX123", "isPackagePricesLayoutExpanded", logTag, "isPackagePricesLayoutExpanded")
                    collapseBonusLayout(viewHolder)
                    collapseDetailsLayout(viewHolder)
                    expandPackagesLayout(viewHolder)
                }
                details -> {
                    Logger.logError("tarX123", "isDetailsLayoutExpanded", logTag, "isDetailsLayoutExpanded")
                    collapseBonusLayout(viewHolder)
                    collapsePackagesLayout(viewHolder)
                    expandDetailsLayout(viewHolder)
                }
            }
        }
    }

    /**
     * Sets the three header toggles and the two action buttons. Each header click changes this
     * card's sections at once and writes the adapter-wide flags to match. 20 ms later it calls
     * notifyDataSetChanged, so every card is rebound and updateExpandedState applies the same
     * flags to all of them.
     */
    private fun setClickListeners(viewHolder: TariffCardViewHolder, i: Int) {
        // A click on a collapsed bonus header opens bonus alone. A click on an open bonus header
        // changes no flag, so bonus stays open after the refresh.
        viewHolder.bonusHeader.setOnClickListener {
            when {
                !viewHolder.bonusesExpandable.isExpanded -> {
                    expandBonusLayout(viewHolder)
                    bonusExpanded = true
                    collapseDetailsLayout(viewHolder)
                    detailsExpanded = false
                    collapsePackagesLayout(viewHolder)
                    packagePriceExpanded = false
                }
            }
            // Posted with refreshDelayMs, so the rebind of every card, which also re-posts each
            // card's section builds, happens after this click handler returns.
            Handler().postDelayed({ notifyDataSetChanged() }, refreshDelayMs)
        }

        viewHolder.packagesHeader.setOnClickListener {
            when {
                // Closing an open package section moves the open section to bonus when the card
                // has bonus attributes, or to details otherwise. Opening a closed package section
                // closes the other two. A card without a header changes nothing here, but the
                // refresh below still runs.
                viewHolder.packagesExpandable.isExpanded -> {
                    val header = displayedItems!![i].header
                    if (header != null) {
                        val attributes = header.attributes
                        when {
                            attributes != null && attributes.isNotEmpty() -> {
                                expandBonusLayout(viewHolder)
                                bonusExpanded = true
                                collapseDetailsLayout(viewHolder)
                                detailsExpanded = false
                                collapsePackagesLayout(viewHolder)
                                packagePriceExpanded = false
                            }
                            else -> {
                                collapseBonusLayout(viewHolder)
                                bonusExpanded = false
                                expandDetailsLayout(viewHolder)
                                detailsExpanded = true
                                collapsePackagesLayout(viewHolder)
                                packagePriceExpanded = false
                            }
                        }
                    }
                }
                else -> {
                    collapseBonusLayout(viewHolder)
                    bonusExpanded = false
                    collapseDetailsLayout(viewHolder)
                    detailsExpanded = false
                    expandPackagesLayout(viewHolder)
                    packagePriceExpanded = true
                }
            }
            Handler().postDelayed({ notifyDataSetChanged() }, refreshDelayMs)
        }

        viewHolder.detailsHeader.setOnClickListener {
            when {
                // Mirrors the package header. Closing details falls back to bonus when bonus
                // attributes exist, and to packages otherwise. Opening details closes the other
                // two.
                viewHolder.detailsExpandable.isExpanded -> {
                    val header = displayedItems!![i].header
                    if (header != null) {
                        val attributes = header.attributes
                        when {
                            attributes != null && attributes.isNotEmpty() -> {
                                expandBonusLayout(viewHolder)
                                bonusExpanded = true
                                collapseDetailsLayout(viewHolder)
                                detailsExpanded = false
                                collapsePackagesLayout(viewHolder)
                                packagePriceExpanded = false
                            }
                            else -> {
                                collapseBonusLayout(viewHolder)
                                bonusExpanded = false
                                collapseDetailsLayout(viewHolder)
                                detailsExpanded = false
                                expandPackagesLayout(viewHolder)
                                packagePriceExpanded = true
                            }
                        }
                    }
                }
                else -> {
                    collapseBonusLayout(viewHolder)
                    bonusExpanded = false
                    expandDetailsLayout(viewHolder)
                    detailsExpanded = true
                    collapsePackagesLayout(viewHolder)
                    packagePriceExpanded = false
                }
            }
            Handler().postDelayed({ notifyDataSetChanged() }, refreshDelayMs)
        }

        // Reports a subscribe request with the card's offeringId and name, each empty when the
        // header or field is missing. The offering key comes from ServiceHelper.getOfferingKey of
        // the id. The fourth argument is the literal "1", in the position where the renew handler
        // passes the card's subscribable.
        viewHolder.subscribeButton.setOnClickListener {
            var offeringId = ""
            var offeringName = ""
            val items = displayedItems
            // isNotEmpty guards against an empty list, but i must still be a valid index of
            // displayedItems at click time.
            if (items != null && items.isNotEmpty()) {
                val header = items[i].header
                if (header != null && StringUtils.isNotEmpty(header.offeringId)) {
                    offeringId = header.offeringId!!
                }
                if (header != null && StringUtils.isNotEmpty(header.name)) {
                    offeringName = header.name!!
                }
            }
            EventRegistry.getTariffsSubscriptionsEvents().onDetailsLoaded(ServiceHelper.getOfferingKey(offeringId), offeringName, offeringId, "1")
        }

        // Fires the same event as subscribe, but passes the card's own subscribable string, or an
        // empty one when it is missing.
        viewHolder.renewButton.setOnClickListener {
            var subscribable = ""
            if (displayedItems != null && displayedItems!![i] != null &&
                    displayedItems!![i].subscribable != null &&
                    StringUtils.isNotEmpty(displayedItems!![i].subscribable)) {
                subscribable = displayedItems!![i].subscribable!!
            }

            var offeringId = ""
            var offeringName = ""
            val items = displayedItems
            if (items != null && items.isNotEmpty()) {
                val header = items[i].header
                if (header != null && StringUtils.isNotEmpty(header.offeringId)) {
                    offeringId = header.offeringId!!
                }
                if (header != null && StringUtils.isNotEmpty(header.name)) {
                    offeringName = header.name!!
                }
            }
            EventRegistry.getTariffsSubscriptionsEvents().onDetailsLoaded(ServiceHelper.getOfferingKey(offeringId), offeringName, offeringId, subscribable)
        }
    }

    /**
     * Each collapse helper closes its ExpandableLayout and shows the faqplus icon with a
     * purplish_brown title. Each expand helper opens it with the faqminus icon and colorPrimary.
     * These six helpers are the only places where section icons and title colors change, so the
     * pairs must stay in step.
     */
    private fun collapseBonusLayout(viewHolder: TariffCardViewHolder) {
        viewHolder.bonusesExpandable.collapse()


        viewHolder.bonusExpandIcon.setImageResource(R.drawable.faqplus)
        viewHolder.bonusTitleLabel.setTextColor(context.resources.getColor(R.color.purplish_brown))

    }

    private fun collapsePackagesLayout(viewHolder: TariffCardViewHolder) {
        viewHolder.packagesExpandable.collapse()


        viewHolder.packagesExpandIcon.setImageResource(R.drawable.faqplus)
        viewHolder.packagesTitleLabel.setTextColor(context.resources.getColor(R.color.purplish_brown))

    }

    private fun collapseDetailsLayout(viewHolder: TariffCardViewHolder) {
        viewHolder.detailsExpandable.collapse()



        viewHolder.detailsExpandIcon.setImageResource(R.drawable.faqplus)
        viewHolder.detailsTitleLabel.setTextColor(context.resources.getColor(R.color.purplish_brown))

    }

    private fun expandBonusLayout(viewHolder: TariffCardViewHolder) {
        viewHolder.bonusesExpandable.expand()


        viewHolder.bonusExpandIcon.setImageResource(R.drawable.faqminus)
        viewHolder.bonusTitleLabel.setTextColor(context.resources.getColor(R.color.colorPrimary))

    }

    private fun expandPackagesLayout(viewHolder: TariffCardViewHolder) {
        viewHolder.packagesExpandable.expand()

        viewHolder.packagesExpandIcon.setImageResource(R.drawable.faqminus)
        viewHolder.packagesTitleLabel.setTextColor(context.resources.getColor(R.color.colorPrimary))

    }

    private fun expandDetailsLayout(viewHolder: TariffCardViewHolder) {
        viewHolder.detailsExpandable.expand()

        viewHolder.detailsExpandIcon.setImageResource(R.drawable.faqminus)
        viewHolder.detailsTitleLabel.setTextColor(context.resources.getColor(R.color.colorPrimary))

    }

    /**
     * Writes name, price and description into the card header; name and description are set only
     * when non-empty. The price line joins priceLabel and priceValue: both give "label: value",
     * one gives just that one, and neither gives an empty text. Example: priceLabel "Monthly" and
     * priceValue "10" give "Monthly: 10".
     */
    private fun bindHeader(header: Header, viewHolder: TariffCardViewHolder) {
        when {
            StringUtils.isNotEmpty(header.name) -> {
                viewHolder.tariffNameLabel.text = header.name
                viewHolder.tariffNameLabel.setSelected(true)
            }
        }

        var tariffValue = ""
        var tariffLabel = ""

        if (StringUtils.isNotEmpty(header.priceLabel)) {
            tariffLabel = header.priceLabel!!
        }

        if (StringUtils.isNotEmpty(header.priceValue)) {
            tariffValue = header.priceValue!!
        }

        var combinedTariffValue = ""

        if (StringUtils.isNotEmpty(tariffLabel) && StringUtils.isNotEmpty(tariffValue)) {

            combinedTariffValue = tariffLabel + ": " + tariffValue

        } else if (StringUtils.isNotEmpty(tariffLabel) && !StringUtils.isNotEmpty(tariffValue)) {

            combinedTariffValue = tariffLabel

        } else if (!StringUtils.isNotEmpty(tariffLabel) && StringUtils.isNotEmpty(tariffValue)) {

            combinedTariffValue = tariffValue
        }

        when {
            StringUtils.isNotEmpty(tariffValue) -> {

                viewHolder.tariffPriceLabel.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, combinedTariffValue, "\u20BC", 0.25f, R.dimen._10ssp))
                viewHolder.tariffPriceLabel.setSelected(true)

            }
            else -> {

                viewHolder.tariffPriceLabel.setText(combinedTariffValue)
                viewHolder.tariffPriceLabel.setSelected(true)
            }

        }


        when {
            StringUtils.isNotEmpty(header.tariffDescription) -> {
                viewHolder.tariffDescriptionLabel.text = header.tariffDescription

            }
        }
    }

    /**
     * Rebuilds the bonus rows. Old rows are removed first, so repeated binds of a recycled holder
     * do not stack rows. Each attribute becomes one BonusTariffItemView with an optional icon and
     * title, and every row except the last gets its bottom separator.
     */
    private fun bindBonusAttributes(attributes: List<AttributesItem>, viewHolder: TariffCardViewHolder) {
        viewHolder.bonusesContent.removeAllViews()

        for (i in 0 until attributes.size) {
            val item = BonusTariffItemView(context)

            // no separator below the last bonus
            when {
                i == attributes.size - 1 -> {
                    item.bonusBottomView.visibility = View.GONE
                }
                else -> {
                    item.bonusBottomView.visibility = View.VISIBLE
                }
            }

            when {
                attributes[i].iconName != null && StringUtils.isNotEmpty(attributes[i].iconName) -> {
                    // ServiceIconMapper turns the icon name into a drawable resource id. A null or
                    // empty name leaves the icon from the item layout.
                    val resId = ServiceIconMapper.getServiceIcon(attributes[i].iconName!!)
                    item.bonusViewItemIcon.setImageResource(resId)
                }
            }

            when {
                StringUtils.isNotEmpty(attributes[i].title) -> {
                    item.bonusViewItemLabel.text = attributes[i].title
                    item.bonusViewItemLabel.setSelected(true)
                }
            }

            // value and metrics default to empty strings. When ServiceHelper.isHighlightedMetric
            // accepts metrics, the row shows metrics alone in the red tariff color. Otherwise it
            // shows value and metrics joined by a space. Example: value "5" and metrics "GB" show
            // "5 GB", and both empty show a single space.
            var value = ""
            if (StringUtils.isNotEmpty(attributes[i].value)) {
                value = attributes[i].value!!
            }

            var metrics = ""
            if (StringUtils.isNotEmpty(attributes[i].metrics)) {
                metrics = attributes[i].metrics!!
            }

            when {
                ServiceHelper.isHighlightedMetric(metrics) -> {
                    item.bonusViewItemValue.text = metrics
                    item.bonusViewItemValue.setTextColor(context.resources.getColor(R.color.colorTariffsRedValue))
                    item.bonusViewItemValue.setSelected(true)
                }
                else -> {
                    val valueWithMetrics = value + " " + metrics
                    item.bonusViewItemValue.text = valueWithMetrics
                    item.bonusViewItemValue.setSelected(true)
                }
            }

            viewHolder.bonusesContent.addView(item)
        }
    }

    /**
     * Fills the inflated package price view from pPrice. All twelve header and content views are
     * first made visible, so a view hidden on an earlier bind of this holder can show again. Each
     * of the six sub-sections then sets its has* flag and binds, or clears the flag and hides
     * itself, and bind helpers may also clear the flag. Separators are decided last from the final
     * flags, in the order call, sms, internet, call payg, sms payg, internet payg.
     */
    private fun bindPackagePriceSection(view: View, pPrice: PackagePrice) {

        val call_content_layout_header = view.findViewById<LinearLayout>(R.id.callPricesHeaderLayout)
        val bottom_view_calls = view.findViewById<View>(R.id.viewBelowCallsContentLayout)

        val sms_content_layout_header = view.findViewById<ConstraintLayout>(R.id.smsPricesHeaderLayout)
        val bottom_view_sms = view.findViewById<View>(R.id.viewBelowSmsContentLayout)

        val internet_content_layout_header = view.findViewById<ConstraintLayout>(R.id.internetPricesHeaderLayout)
        val bottom_view_internet = view.findViewById<View>(R.id.viewBelowInternetContentLayout)

        val callpayg_content_layout_header = view.findViewById<LinearLayout>(R.id.callpaygPricesHeaderLayout)
        val bottom_view_callpayg = view.findViewById<View>(R.id.viewBelowCallpaygContentLayout)

        val smspayg_content_layout_header = view.findViewById<ConstraintLayout>(R.id.smspaygPricesHeaderLayout)
        val bottom_view_smspayg = view.findViewById<View>(R.id.viewBelowSmspaygContentLayout)

        val internetpayg_content_layout_header = view.findViewById<ConstraintLayout>(R.id.internetpaygPricesHeaderLayout)


        val internetpayg_content_layout_header_content = view.findViewById<LinearLayout>(R.id.internetpaygContentLayout)
        val smspayg_content_layout_header_content = view.findViewById<LinearLayout>(R.id.smspaygContentLayout)
        val callpayg_content_layout_header_content = view.findViewById<LinearLayout>(R.id.callpaygContentLayout)
        val internet_content_layout_header_content = view.findViewById<LinearLayout>(R.id.internetContentLayout)
        val sms_content_layout_header_content = view.findViewById<LinearLayout>(R.id.smsContentLayout)
        val call_content_layout_header_content = view.findViewById<LinearLayout>(R.id.callsContentLayout)

        listOf(call_content_layout_header, sms_content_layout_header, internet_content_layout_header, callpayg_content_layout_header, smspayg_content_layout_header, internetpayg_content_layout_header,
                call_content_layout_header_content, sms_content_layout_header_content, internet_content_layout_header_content, callpayg_content_layout_header_content, smspayg_content_layout_header_content, internetpayg_content_layout_header_content)
                .forEach { it.visibility = View.VISIBLE }


        when {
            // The flag is set before bindCall because bindCall can reset it when the call header
            // or attributes are empty, and the separator code must see that outcome.
            pPrice.call != null -> {
                hasCall = true
                val call = pPrice.call
                bindCall(view, call!!)
            }
            else -> {
                hasCall = false

                call_content_layout_header.visibility = View.GONE
                call_content_layout_header_content.visibility = View.GONE
            }
        }

        when {
            // The remaining five sub-sections follow the call pattern. Each sets its flag before
            // the bind helper, which may clear it, or clears it and hides its header and content
            // when the data is absent.
            pPrice.sms != null -> {

                hasSms = true

                val sms = pPrice.sms
                bindSms(view, sms!!)
            }
            else -> {
                hasSms = false

                sms_content_layout_header.visibility = View.GONE
                sms_content_layout_header_content.visibility = View.GONE
            }

        }

        when {
            pPrice.internet != null -> {

                hasInternet = true

                val internet = pPrice.internet
                bindInternet(view, internet!!)
            }
            else -> {

                hasInternet = false

                internet_content_layout_header.visibility = View.GONE
                internet_content_layout_header_content.visibility = View.GONE
            }

        }

        when {
            pPrice.callPayg != null -> {

                hasCallPayg = true

                val callPayg = pPrice.callPayg
                bindCallPayg(view, callPayg!!)
            }
            else -> {

                hasCallPayg = false

                callpayg_content_layout_header.visibility = View.GONE
                callpayg_content_layout_header_content.visibility = View.GONE
            }

        }

        when {
            pPrice.smsPayg != null -> {

                hasSmsPayg = true

                val smsPayg = pPrice.smsPayg
                bindSmsPayg(view, smsPayg!!)
            }
            else -> {
                hasSmsPayg = false

                smspayg_content_layout_header.visibility = View.GONE
                smspayg_content_layout_header_content.visibility = View.GONE
            }

        }

        when {
            pPrice.internetPayg != null -> {

                hasInternetPayg = true

                val internetPayg = pPrice.internetPayg
                bindInternetPayg(view, internetPayg!!)
            }
            else -> {

                hasInternetPayg = false

                internetpayg_content_layout_header.visibility = View.GONE
                internetpayg_content_layout_header_content.visibility = View.GONE
            }

        }

        // separators below the sections
        when {
            // Example for the call separator: with call, sms payg and internet payg present, it
            // stays visible; with only call present, it ends hidden.
            hasCall -> {

                bottom_view_calls.visibility = View.VISIBLE

                when {
                    // The call separator is hidden only when no later section exists. The other
                    // package separators depend only on the very next section, and their deeper
                    // checks only set GONE again, never back to VISIBLE.
                    !hasSms && !hasInternet && !hasCallPayg && !hasSmsPayg && !hasInternetPayg -> {

                        bottom_view_calls.visibility = View.GONE

                        when {
                            !hasInternet -> {
                                bottom_view_calls.visibility = View.GONE

                                when {
                                    !hasCallPayg -> {
                                        bottom_view_calls.visibility = View.GONE
                                        when {
                                            !hasSmsPayg -> {
                                                bottom_view_calls.visibility = View.GONE

                                                when {
                                                    !hasInternetPayg -> {

                                                        bottom_view_calls.visibility = View.GONE
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        when {
            // The sms separator is hidden whenever internet is absent, even if a payg section
            // follows. Example: sms and call payg present with internet absent leaves this
            // separator hidden.
            hasSms -> {
                bottom_view_sms.visibility = View.VISIBLE
                when {
                    !hasInternet -> {
                        bottom_view_sms.visibility = View.GONE
                        when {
                            !hasCallPayg -> {
                                bottom_view_sms.visibility = View.GONE
                                when {
                                    !hasSmsPayg -> {
                                        bottom_view_sms.visibility = View.GONE
                                        when {
                                            !hasInternetPayg -> {

                                                bottom_view_sms.visibility = View.GONE

                                            }
                                        }


                                    }
                                }


                            }

                        }

                    }
                }
            }
        }

        when {
            // The internet separator shows only when call payg is present.
            hasInternet -> {
                bottom_view_internet.visibility = View.VISIBLE
                when {
                    !hasCallPayg -> {
                        bottom_view_internet.visibility = View.GONE
                        when {
                            !hasSmsPayg -> {
                                bottom_view_internet.visibility = View.GONE
                                when {
                                    !hasInternetPayg -> {

                                        bottom_view_internet.visibility = View.GONE

                                    }
                                }


                            }

                        }

                    }
                }
            }
        }

        when {
            // The call payg separator shows only when sms payg is present.
            hasCallPayg -> {
                bottom_view_callpayg.visibility = View.VISIBLE
                when {
                    !hasSmsPayg -> {
                        bottom_view_callpayg.visibility = View.GONE
                        when {
                            !hasInternetPayg -> {

                                bottom_view_callpayg.visibility = View.GONE

                            }

                        }

                    }
                }
            }
        }

        when {
            // The smsPayg separator follows hasInternetPayg alone, which bindInternetPayg clears
            // when that section is hidden.
            hasSmsPayg -> {
                bottom_view_smspayg.visibility = View.VISIBLE
                when {
                    !hasInternetPayg -> {
                        bottom_view_smspayg.visibility = View.GONE

                    }
                }
            }
        }

        //hasInternetPayg - nothing after


    }

    /**
     * Fills the inflated details view in the order prices, rounding, text with title, text with
     * points, text without title and roaming, then sets separators. As in the package price
     * section, each part sets its has* flag and binds or hides. Helpers such as bindRounding and
     * bindTextWithTitle can clear a flag that was set true before they ran. Prices have no flag
     * and take part in no separator.
     */
    private fun bindDetails(view: View, details: Details) {

        val detailsPrices = details.price


        val details_rounding_layout_header = view.findViewById<LinearLayout>(R.id.detailsRoundingHeaderLayout)
        val bottom_view_details_rounding = view.findViewById<View>(R.id.viewBelowDetailsRoundingContentLayout)

        val text_with_title = view.findViewById<TextView>(R.id.detailsTextWithTitleText)
        val bottom_view_text_with_title_label = view.findViewById<View>(R.id.viewBelowDetailsTextWithTitleHeaderLabel)

        val text_with_points_content_layout = view.findViewById<LinearLayout>(R.id.detailsTextWithPointsContentLayout)
        val bottom_view_text_with_points_layout = view.findViewById<View>(R.id.viewBelowDetailsTextWithPointsContentLayout)

        val text_roaming_header = view.findViewById<TextView>(R.id.detailsRoamingHeaderLabel)
        val roaming_content_layout_header = view.findViewById<LinearLayout>(R.id.detailRoamingContentLayout)

        val text_with_points_header_label = view.findViewById<TextView>(R.id.detailsTextWithPointsHeaderLabel)
        val text_with_points_header_icon = view.findViewById<ImageView>(R.id.detailsTextWithPointsHeaderIcon)
        val text_with_points_header_layout = view.findViewById<LinearLayout>(R.id.detailsTextWithPointsHeaderLayout)

        val text_with_title_header_label = view.findViewById<TextView>(R.id.detailsTextWithTitleHeaderLabel)
        val text_with_title_header_layout = view.findViewById<LinearLayout>(R.id.textWithTitleHeaderLayout)

        val text_with_out_title_header_label = view.findViewById<TextView>(R.id.detailsTextWithoutTitleLabel)
        val bottom_view_text_without_title_label = view.findViewById<View>(R.id.viewBelowDetailsTextWithoutTitleLabel)

        when {

            // Detail prices are rebuilt into detailPricesHeaderLayout. An empty or null list hides
            // that whole layout.
            detailsPrices != null && detailsPrices.isNotEmpty() -> {
                val prices = detailsPrices
                bindDetailPrices(prices, view)
            }

            else -> {
                val prices_header_layout = view.findViewById<LinearLayout>(R.id.detailPricesHeaderLayout)
                prices_header_layout.visibility = View.GONE
            }

        }

        when {
            // hasRounding is set first because bindRounding clears it when the rounding has no
            // attributes.
            details.rounding != null -> {

                hasRounding = true

                val detailsRounding = details.rounding
                bindRounding(detailsRounding!!, view)
            }
            else -> {
                details_rounding_layout_header.visibility = View.GONE
                hasRounding = false

            }

        }

        when {
            details.textWithTitle != null -> {
                hasTextWithTitle = true

                val detailsTextWithTitle = details.textWithTitle

                // The title icon is set only when titleIcon is non-empty. bindTextWithTitle hides
                // the header layout itself when both title and text are empty.
                val title_icon = detailsTextWithTitle!!.titleIcon
                when {
                    title_icon != null && StringUtils.isNotEmpty(detailsTextWithTitle!!.titleIcon) -> {
                        val title_icon_view = view.findViewById<ImageView>(R.id.textWithTitleHeaderIcon)
                        val resId = ServiceIconMapper.getServiceIcon(detailsTextWithTitle!!.titleIcon!!)
                        title_icon_view.setImageResource(resId)

                    }
                }

                bindTextWithTitle(detailsTextWithTitle!!, view)
            }
            else -> {

                hasTextWithTitle = false

                text_with_title_header_layout.visibility = View.GONE
                text_with_title_header_label.visibility = View.GONE
                text_with_title.visibility = View.GONE

            }

        }

        when {
            // Text with points can show a header, a list or both. Example: title "Includes", no
            // icon and two points shows the header label and both rows. No title, no icon and no
            // points clears the flag and hides everything.
            details.textWithPoints != null -> {
                hasTextWithPoints = true

                val detailsTextWithPoints = details.textWithPoints

                val points_icon = detailsTextWithPoints!!.titleIcon
                when {
                    detailsTextWithPoints!!.title != null && StringUtils.isNotEmpty(detailsTextWithPoints!!.title) -> {
                        text_with_points_header_label.text = detailsTextWithPoints.title
                        text_with_points_header_label.setSelected(true)
                    }
                }

                when {
                    points_icon != null && StringUtils.isNotEmpty(detailsTextWithPoints!!.titleIcon) -> {
                        val resId = ServiceIconMapper.getServiceIcon(detailsTextWithPoints!!.titleIcon!!)
                        text_with_points_header_icon.setImageResource(resId)

                    }
                }

                when {
                    // The points list decides whether the block shows at all. A title without
                    // points is hidden too, because this branch hides the header layout, icon and
                    // label and clears the flag.
                    detailsTextWithPoints!!.pointsList != null && detailsTextWithPoints!!.pointsList!!.isNotEmpty() -> {
                        val textWithPointsList = detailsTextWithPoints!!.pointsList

                        bindTextWithPoints(textWithPointsList!!, view)
                    }
                    else -> {
                        hasTextWithPoints = false

                        text_with_points_content_layout.visibility = View.GONE
                        text_with_points_header_layout.visibility = View.GONE
                        text_with_points_header_icon.visibility = View.GONE
                        text_with_points_header_label.visibility = View.GONE

                    }
                }

                when {
                    // With neither title nor icon, the header row is hidden while any points still
                    // show.
                    !StringUtils.isNotEmpty(detailsTextWithPoints!!.title) &&
                            !StringUtils.isNotEmpty(detailsTextWithPoints!!.titleIcon) ->
                        text_with_points_header_layout.visibility = View.GONE
                }
                when {
                    !StringUtils.isNotEmpty(detailsTextWithPoints!!.title) &&
                            !StringUtils.isNotEmpty(detailsTextWithPoints!!.titleIcon)

                    -> {

                        when {
                            (detailsTextWithPoints!!.pointsList == null || detailsTextWithPoints!!.pointsList!!.isEmpty()) -> {
                                hasTextWithPoints = false

                                text_with_points_content_layout.visibility = View.GONE
                            }
                        }

                    }
                }

            }
            else -> {
                hasTextWithPoints = false

                text_with_points_content_layout.visibility = View.GONE
                text_with_points_header_layout.visibility = View.GONE
            }

        }

        when {
            // Text without title counts as present only when its description is non-empty.
            details.textWithOutTitle != null -> {
                hasTextWithoutTitle = true

                val detailsTextWithOutTitle = details.textWithOutTitle
                when {
                    detailsTextWithOutTitle!!.description != null && StringUtils.isNotEmpty(detailsTextWithOutTitle!!.description) -> {
                        text_with_out_title_header_label.text = detailsTextWithOutTitle!!.description

                    }
                    else -> {

                        text_with_out_title_header_label.visibility = View.GONE
                        hasTextWithoutTitle = false
                    }
                }


            }
            else -> {
                text_with_out_title_header_label.visibility = View.GONE
                hasTextWithoutTitle = false
            }

        }

        when {
            // hasRoaming stays true whenever roamingDetails exists, even when both its description
            // and its country list are empty. The earlier separators then still show.
            details.roamingDetails != null -> {
                hasRoaming = true

                Logger.logError("roamX", "roamingDetails is not null", logTag, "setupDetailsSection")


                val roamingDetails = details.roamingDetails!!

                when {
                    roamingDetails.descriptionAbove != null &&
                            StringUtils.isNotEmpty(roamingDetails.descriptionAbove) -> {
                        text_roaming_header.text = roamingDetails.descriptionAbove
                    } else -> {

                    text_roaming_header.visibility = View.GONE

                }
                }

                val roaming_icon = roamingDetails.roamingIcon
                when {
                    roaming_icon != null && StringUtils.isNotEmpty(roamingDetails.roamingIcon) -> {
                        val title_icon_view = view.findViewById<ImageView>(R.id.detailsRoamingHeaderIcon)
                        val resId = ServiceIconMapper.getServiceIcon(roamingDetails.roamingIcon!!)
                        title_icon_view.setImageResource(resId)

                    }
                }

                val countriesList = roamingDetails.roamingDetailsCountriesList

                when {
                    countriesList != null && countriesList.isNotEmpty() -> {
                        bindRoamingCountries(countriesList, view)

                    }
                    else -> {
                        roaming_content_layout_header.visibility = View.GONE

                    }
                }

            }
            else -> {

                Logger.logError("roamX", "roamingDetails is null", logTag, "setupDetailsSection")


                text_roaming_header.visibility = View.GONE
                roaming_content_layout_header.visibility = View.GONE
                hasRoaming = false

            }
        }


        // a separator is shown only if a later section is present

        when {
            // Example: with rounding and roaming only, each nested check fails until the innermost
            // else, which shows the separator; with rounding alone it ends hidden.
            hasRounding -> {

                bottom_view_details_rounding.visibility = View.VISIBLE

                when {
                    !hasTextWithTitle -> {

                        bottom_view_details_rounding.visibility = View.GONE

                        when {
                            !hasTextWithoutTitle -> {

                                bottom_view_details_rounding.visibility = View.GONE
                                when {
                                    !hasTextWithPoints -> {

                                        bottom_view_details_rounding.visibility = View.GONE
                                        when {
                                            !hasRoaming -> {

                                                bottom_view_details_rounding.visibility = View.GONE
                                            }
                                            else -> {

                                                bottom_view_details_rounding.visibility = View.VISIBLE
                                            }
                                        }
                                    }
                                    else -> {

                                        bottom_view_details_rounding.visibility = View.VISIBLE


                                    }
                                }
                            }
                            else -> {

                                bottom_view_details_rounding.visibility = View.VISIBLE


                            }
                        }
                    }
                    else -> {

                        bottom_view_details_rounding.visibility = View.VISIBLE
                    }
                }
            }


        }

        when {
            // The text with title separator follows the same rule, over text without title, text
            // with points and roaming.
            hasTextWithTitle -> {
                bottom_view_text_with_title_label.visibility = View.VISIBLE

                when {
                    !hasTextWithoutTitle -> {

                        bottom_view_text_with_title_label.visibility = View.GONE

                        when {
                            !hasTextWithPoints -> {
                                bottom_view_text_with_title_label.visibility = View.GONE

                                when {
                                    !hasRoaming -> {

                                        bottom_view_text_with_title_label.visibility = View.GONE
                                    }
                                    else -> {
                                        bottom_view_text_with_title_label.visibility = View.VISIBLE


                                    }

                                }

                            }
                            else -> {
                                bottom_view_text_with_title_label.visibility = View.VISIBLE

                            }
                        }
                    }
                    else -> {

                        bottom_view_text_with_title_label.visibility = View.VISIBLE

                    }

                }
            }

        }

        when {
            // The text without title separator looks only at text with points and roaming.
            hasTextWithoutTitle -> {
                bottom_view_text_without_title_label.visibility = View.VISIBLE

                when {
                    !hasTextWithPoints -> {

                        bottom_view_text_without_title_label.visibility = View.GONE

                        when {
                            !hasRoaming -> {

                                bottom_view_text_without_title_label.visibility = View.GONE
                            }
                            else -> {

                                bottom_view_text_without_title_label.visibility = View.VISIBLE
                            }
                        }
                    }
                    else -> {
                        bottom_view_text_without_title_label.visibility = View.VISIBLE
                    }

                }

            }

        }

        when {
            // The text with points separator shows only when roaming follows. Roaming has no
            // separator of its own here.
            hasTextWithPoints -> {
                bottom_view_text_with_points_layout.visibility = View.VISIBLE

                when {
                    !hasRoaming -> {

                        bottom_view_text_with_points_layout.visibility = View.GONE
                    }
                    else -> {

                        bottom_view_text_with_points_layout.visibility = View.VISIBLE


                    }

                }

            }

        }


    }

    /**
     * Rebuilds the roaming country list after clearing old rows. Each country becomes a
     * RoamingDetailsItemView with an optional name and flag, and one RoamingOperatorItemView per
     * operator entry, filled only for non-empty entries. A country with nothing filled is still
     * added as a row.
     */
    private fun bindRoamingCountries(roamingCountries: List<RoamingDetailsCountriesListItem>, view: View) {

        val country_content_layout_header_content = view.findViewById<LinearLayout>(R.id.detailRoamingContentLayout)
        country_content_layout_header_content.removeAllViews()

        for (i in 0 until roamingCountries.size) {

            val countryItem = RoamingDetailsItemView(context)

            when {
                roamingCountries[i].countryName != null -> {

                    when {
                        StringUtils.isNotEmpty(roamingCountries[i].countryName) -> {

                            countryItem.detailsRoamingCountryLabel.text = roamingCountries[i].countryName
                            countryItem.detailsRoamingCountryLabel.setSelected(true)
                        }
                    }
                }
            }

            when {
                roamingCountries[i].flag != null -> {

                    when {
                        StringUtils.isNotEmpty(roamingCountries[i].flag) -> {

                            // The flag drawable comes from ServiceHelper.loadCountryFlag, given
                            // the flag string as it is.
                            countryItem.detailsRoamingCountryFlag.setImageDrawable(ServiceHelper.loadCountryFlag(context, roamingCountries[i].flag!!))
                        }
                    }
                }
            }

            var tempBrands = roamingCountries[i].operatorList
            when {
                tempBrands != null && tempBrands.isNotEmpty() -> {

                    // The operator container is cleared before its rows are added, so it holds
                    // only this country's operators.
                    countryItem.getroamingOperatorsLayout().removeAllViews()

                    for (y in 0 until roamingCountries[i].operatorList!!.size) {
                        val roamingBrandsItem = RoamingOperatorItemView(context)

                        when {
                            roamingCountries[i].operatorList!![y] != null &&
                                    StringUtils.isNotEmpty(roamingCountries[i].operatorList!![y]) -> {
                                roamingBrandsItem.roamingOperatorViewItemValue.text = roamingCountries[i].operatorList!![y].toString()
                                roamingBrandsItem.roamingOperatorViewItemValue.setSelected(true)
                            }
                        }

                        countryItem.getroamingOperatorsLayout().addView(roamingBrandsItem)

                    }
                }
            }

            country_content_layout_header_content.addView(countryItem)

        }


    }

    /**
     * Fills the text with title block. The title is set only when non-empty, and the text is shown
     * or hidden by its own presence. When both are empty, it hides the title, the text and the
     * header layout and clears hasTextWithTitle, which bindDetails reads afterwards for
     * separators.
     */
    private fun bindTextWithTitle(textWithTitle: TextWithTitle, view: View) {
        val details_text_with_title_header_label = view.findViewById<TextView>(R.id.detailsTextWithTitleHeaderLabel)
        val details_text_with_title_text = view.findViewById<TextView>(R.id.detailsTextWithTitleText)
        val bottom_view_details_text_with_title_header_label = view.findViewById<View>(R.id.viewBelowDetailsTextWithTitleHeaderLabel)

        val header_layout_content = view.findViewById<LinearLayout>(R.id.textWithTitleHeaderLayout)

        when {
            textWithTitle.title != null && StringUtils.isNotEmpty(textWithTitle.title) -> {
                details_text_with_title_header_label.text = textWithTitle.title
                details_text_with_title_header_label.setSelected(true)

            }
        }

        when {
            textWithTitle.text != null && StringUtils.isNotEmpty(textWithTitle.text) -> {
                details_text_with_title_text.text = textWithTitle.text

            }
            else -> {
                details_text_with_title_text.visibility = View.GONE
            }
        }

        when {
            !StringUtils.isNotEmpty(textWithTitle.title) &&
                    !StringUtils.isNotEmpty(textWithTitle.text) -> {
                hasTextWithTitle = false

                details_text_with_title_text.visibility = View.GONE
                details_text_with_title_header_label.visibility = View.GONE
                header_layout_content.visibility = View.GONE

            }
        }
    }

    /**
     * Adds one TextWithPointsItemView per entry after clearing old rows. An empty string hides
     * both the text and its row layout, so the row takes no space but is still added.
     */
    private fun bindTextWithPoints(textWithPoints: List<String?>, view: View) {
        val details_text_with_points_content_layout = view.findViewById<LinearLayout>(R.id.detailsTextWithPointsContentLayout)

        details_text_with_points_content_layout.removeAllViews()

        for (i in 0 until textWithPoints.size) {
            val item = TextWithPointsItemView(context)

            when {
                textWithPoints[i] != null && StringUtils.isNotEmpty(textWithPoints[i].toString()) -> {

                    item.textWithPointsViewItemValue.text = textWithPoints[i].toString()

                }
                else -> {

                    item.textWithPointsViewItemValue.visibility = View.GONE

                }
            }

            when {
                !StringUtils.isNotEmpty(textWithPoints[i].toString()) -> {

                    item.textWithPointsViewItemLayout.visibility = View.GONE

                }

            }

            details_text_with_points_content_layout.addView(item)
        }
    }

    /**
     * Fills the rounding header and description, then its attribute rows. An absent or empty
     * attribute list hides the content layout and clears hasRounding, even when a title or value
     * was set. bindDetails then skips the rounding separator.
     */
    private fun bindRounding(rounding: Rounding, view: View) {
        val rounding_header_icon = view.findViewById<ImageView>(R.id.detailsRoundingHeaderIcon)
        val details_rounding_header_label = view.findViewById<TextView>(R.id.detailsRoundingHeaderLabel)
        val details_rounding_header_value = view.findViewById<TextView>(R.id.detailsRoundingHeaderValue)
        val details_rounding_description = view.findViewById<TextView>(R.id.detailsRoundingDescription)

        val rounding_content_layout = view.findViewById<LinearLayout>(R.id.detailsRoundingContentLayout)
        val bottom_view = view.findViewById<View>(R.id.viewBelowDetailsRoundingContentLayout)

        when {
            rounding.title != null && StringUtils.isNotEmpty(rounding.title) -> {
                details_rounding_header_label.text = rounding.title
                details_rounding_header_label.setSelected(true)

            }
        }
        when {
            rounding.value != null && StringUtils.isNotEmpty(rounding.value) -> {
                details_rounding_header_value.text = rounding.value
                details_rounding_header_value.setSelected(true)

            }
        }


        when {
            // The description is the only part set VISIBLE explicitly, so it shows again when a
            // later bind of this view has one.
            rounding.description != null && StringUtils.isNotEmpty(rounding.description) -> {
                details_rounding_description.visibility = View.VISIBLE
                details_rounding_description.text = rounding.description
                details_rounding_description.setSelected(true)

            }
            else -> {
                details_rounding_description.visibility = View.GONE
            }
        }

        when {
            rounding.iconName != null && StringUtils.isNotEmpty(rounding.iconName) -> {

                val resId = ServiceIconMapper.getServiceIcon(rounding.iconName!!)
                rounding_header_icon.setImageResource(resId)

            }
        }

        val attributes = rounding.attributeList

        when {
            attributes != null && attributes.isNotEmpty() -> {
                bindRoundingAttributes(attributes, view)
            }
            else -> {
                rounding_content_layout.visibility = View.GONE
                hasRounding = false
            }
        }
    }

    private fun bindRoundingAttributes(attributes: List<AttributeListItem>, view: View) {
        val details_rounding_content_layout = view.findViewById<LinearLayout>(R.id.detailsRoundingContentLayout)
        details_rounding_content_layout.removeAllViews()
        for (i in attributes.indices) {
            val item = RoundingItemView(context)


            when {
                attributes[i].title != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].title) -> {
                            item.roundingViewItemLabel.text = attributes[i].title
                            item.roundingViewItemLabel.setSelected(true)
                        }
                    }
                }
            }

            when {
                attributes[i].value != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].value) -> {

                            when {
                                attributes[i].unit != null -> {

                                    when {
                                        StringUtils.isNotEmpty(attributes[i].unit) -> {

                                            when {
                                                attributes[i].unit.equals("manat", true) -> {

                                                    var value: CharSequence = attributes[i].value!!
                                                    item.roundingViewItemValue.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, value, "\u20BC", 0.25f, R.dimen._10ssp))
                                                    item.roundingViewItemValue.setSelected(true)
                                                }
                                                else -> {
                                                    item.roundingViewItemValue.text = attributes[i].value!!
                                                    item.roundingViewItemValue.setSelected(true)
                                                }
                                            }
                                        }
                                        else -> {

                                            item.roundingViewItemValue.text = attributes[i].value
                                            item.roundingViewItemValue.setSelected(true)
                                        }
                                    }

                                }
                                else -> {

                                    item.roundingViewItemValue.text = attributes[i].value
                                    item.roundingViewItemValue.setSelected(true)
                                }
                            }
                        }
                    }

                }
            }


            when {
                !StringUtils.isNotEmpty(attributes[i].title) &&
                        !StringUtils.isNotEmpty(attributes[i].value) -> {

                    item.roundingViewItemLayout.visibility = View.GONE
                }
            }

            details_rounding_content_layout.addView(item)

        }

    }

    private fun bindDetailPrices(prices: List<PriceItem>, view: View) {

        val prices_header_layout = view.findViewById<LinearLayout>(R.id.detailPricesHeaderLayout)
        prices_header_layout.removeAllViews()

        for (i in 0 until prices.size) {
            val item = DetailsPricesView(context)

            when {
                prices[i].iconName != null -> {

                    when {
                        StringUtils.isNotEmpty(prices[i].iconName) -> {
                            val resId = ServiceIconMapper.getServiceIcon(prices[i].iconName!!)
                            item.detailsPriceIcon.setImageResource(resId)

                        }
                    }

                }
            }

            when {
                prices[i].title != null -> {

                    when {
                        StringUtils.isNotEmpty(prices[i].title) -> {
                            item.detailsHeaderLabel.text = prices[i].title
                            item.detailsHeaderLabel.setSelected(true)
                        }
                    }
                }
            }

            when {
                prices[i].value != null -> {
                    when {
                        StringUtils.isNotEmpty(prices[i].value) -> {
                            when {
                                prices[i].offersCurrency != null -> {
                                    when {
                                        StringUtils.isNotEmpty(prices[i].offersCurrency) -> {
                                            when {
                                                prices[i].offersCurrency.equals("azn", true) -> {

                                                    var value: CharSequence = prices[i].value!!
                                                    item.detailsHeaderValue.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, value, "\u20BC", 0.25f, R.dimen._10ssp))
                                                    item.detailsHeaderValue.setSelected(true)
                                                }
                                                else -> {
                                                    item.detailsHeaderValue.text = prices[i].value
                                                    item.detailsHeaderValue.setSelected(true)
                                                }
                                            }
                                        }
                                        else -> {

                                            item.detailsHeaderValue.text = prices[i].value
                                            item.detailsHeaderValue.setSelected(true)
                                        }
                                    }
                                }
                                else -> {

                                    item.detailsHeaderValue.text = prices[i].value
                                    item.detailsHeaderValue.setSelected(true)
                                }
                            }

                        }
                    }
                }
            }


            when {
                !StringUtils.isNotEmpty(prices[i].value) &&
                        !StringUtils.isNotEmpty(prices[i].title) -> {

                    item.detailsPriceViewItemLayout.visibility = View.GONE
                }
            }

            when {
                prices[i].attributeList != null &&
                        prices[i].attributeList!!.isNotEmpty() -> {

                    // Nested attribute rows are cleared before new ones are added, as the outer
                    // price list is.
                    item.detailsContentLayout.removeAllViews()

                    for (y in 0 until prices[i].attributeList!!.size) {

                        var attribute = DetailPriceAttributeView(context)

                        when {
                            prices[i].attributeList!![y].title != null
                                    && StringUtils.isNotEmpty(prices[i].attributeList!![y].title) -> {

                                attribute.detailPriceAttributeViewItemLabel.text = prices[i].attributeList!![y].title
                                attribute.detailPriceAttributeViewItemLabel.setSelected(true)
                            }
                        }

                        when {
                            prices[i].attributeList!![y].value != null &&
                                    StringUtils.isNotEmpty(prices[i].attributeList!![y].value) -> {


                                // Attribute values follow a different rule from the price value. A
                                // unit of "manat" in any case formats the value. With no unit, a
                                // value that StringUtils.isNumeric accepts is formatted too. Any
                                // other unit shows it plain. Example: value "2" with unit "min" is
                                // plain, while value "2" with no unit is formatted when isNumeric
                                // accepts it.
                                when {
                                    prices[i].attributeList!![y].unit != null &&
                                            StringUtils.isNotEmpty(prices[i].attributeList!![y].unit) ->{

                                        when {
                                            prices[i].attributeList!![y].unit!!.equals("manat", true) -> {

                                                var value: CharSequence = prices[i].attributeList!![y].value!!
                                                attribute.detailPriceAttributeItemValue.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, value, "\u20BC", 0.25f, R.dimen._10ssp))
                                                attribute.detailPriceAttributeItemValue.setSelected(true)
                                            }
                                            else -> {
                                                attribute.detailPriceAttributeItemValue.text = prices[i].attributeList!![y].value
                                                attribute.detailPriceAttributeItemValue.setSelected(true)
                                            }
                                        }

                                    }
                                    else -> {

                                        when {
                                            StringUtils.isNumeric(prices[i].attributeList!![y].value) -> {

                                                var value: CharSequence = prices[i].attributeList!![y].value!!
                                                attribute.detailPriceAttributeItemValue.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, value, "\u20BC", 0.25f, R.dimen._10ssp))
                                                attribute.detailPriceAttributeItemValue.setSelected(true)
                                            }
                                            else -> {

                                                attribute.detailPriceAttributeItemValue.text = prices[i].attributeList!![y].value
                                                attribute.detailPriceAttributeItemValue.setSelected(true)
                                            }

                                        }
                                    }
                                }

                            }
                        }

                        when {
                            !StringUtils.isNotEmpty(prices[i].attributeList!![y].value) &&
                                    !StringUtils.isNotEmpty(prices[i].attributeList!![y].title) -> {
                                attribute.detailPriceAttributeViewItemLayout.visibility = View.GONE

                            }
                        }

                        item.detailsContentLayout.addView(attribute)

                    }
                }

                else -> {

                    item.detailsContentLayout.visibility = View.GONE
                    item.viewBelowPriceDetailsContentLayoutLayout.visibility = View.GONE

                }
            }

            prices_header_layout.addView(item)

        }


    }

    /**
     * Fills the sms header and its rows. If both title and titleValue are empty, the header and
     * content are hidden, hasSms is cleared and the attributes are not read. A header with an
     * empty attribute list is hidden the same way. The icon is set before these checks, so it is
     * set even when the section ends hidden.
     */
    private fun bindSms(view: View, sms: Sms) {
        val sms_header_icon = view.findViewById<ImageView>(R.id.smsPricesIcon)
        val sms_header_label = view.findViewById<TextView>(R.id.smsHeaderLabel)
        val sms_header_value = view.findViewById<TextView>(R.id.smsHeaderValue)

        val sms_prices_header_layout = view.findViewById<ConstraintLayout>(R.id.smsPricesHeaderLayout)
        val sms_content_layout = view.findViewById<LinearLayout>(R.id.smsContentLayout)
        val bottom_view = view.findViewById<View>(R.id.viewBelowSmsContentLayout)

        when {
            sms.title != null && StringUtils.isNotEmpty(sms.title) -> {
                sms_header_label.text = sms.title
                sms_header_label.setSelected(true)

            }
        }
        when {
            sms.titleValue != null && StringUtils.isNotEmpty(sms.titleValue) -> {
                sms_header_value.text = sms.titleValue
                sms_header_value.setSelected(true)

            }
        }

        when {
            sms.iconName != null && StringUtils.isNotEmpty(sms.iconName) -> {

                val resId = ServiceIconMapper.getServiceIcon(sms.iconName!!)
                sms_header_icon.setImageResource(resId)

            }
        }

        when {
            !StringUtils.isNotEmpty(sms.title) &&
                    !StringUtils.isNotEmpty(sms.titleValue) -> {

                sms_prices_header_layout.visibility = View.GONE
                hasSms = false

                sms_content_layout.visibility = View.GONE
                return
            }
        }

        val attributes = sms.attributes

        when {
            attributes != null && attributes.isNotEmpty() -> {
                bindSmsAttributes(attributes, view)


            }
            else -> {
                sms_prices_header_layout.visibility = View.GONE
                hasSms = false

                sms_content_layout.visibility = View.GONE
            }
        }
    }

    private fun bindSmsAttributes(attributes: List<AttributesItem>, view: View) {

        val sms_content_layout = view.findViewById<LinearLayout>(R.id.smsContentLayout)
        sms_content_layout.removeAllViews()

        for (i in attributes.indices) {
            var item = SmsItemView(context)

            when {
                attributes[i].title != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].title) -> {

                            Logger.logError("adapteras1289", "label1::::" + attributes[i].title, logTag, "setSmsAttributes")
                            item.getSMSViewItemLabel().text = attributes[i].title!!.trim()
                            item.getSMSViewItemLabel().setSelected(true)
                        }
                    }
                }
            }

            when {
                attributes[i].value != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].value) -> {

                            var value:CharSequence = attributes[i].value!!.trim()
                            item.getSMSViewItemValue().setText(TextStyles.buildPriceWithSuperscriptCurrency(context, value, "\u20BC", 0.25f, R.dimen._10ssp))
                            item.getSMSViewItemValue().setSelected(true)
                        }
                    }

                }
            }

            when {
                !StringUtils.isNotEmpty(attributes[i].title) &&
                        !StringUtils.isNotEmpty(attributes[i].value) -> {
                    item.getsmsViewItemLayout().visibility = View.GONE
                }
            }

            sms_content_layout.addView(item)
        }
    }

    /**
     * Same header rules as bindSms, for the sms payg block and hasSmsPayg. An empty title and
     * titleValue, or an empty attribute list, hide header and content.
     */
    private fun bindSmsPayg(view: View, smsPayg: SmsPayg) {
        val sms_header_icon = view.findViewById<ImageView>(R.id.smspaygPricesIcon)
        val sms_header_label = view.findViewById<TextView>(R.id.smspaygHeaderLabel)
        val sms_header_value = view.findViewById<TextView>(R.id.smspaygHeaderValue)

        val sms_content_layout = view.findViewById<LinearLayout>(R.id.smspaygContentLayout)
        val bottom_view = view.findViewById<View>(R.id.viewBelowSmspaygContentLayout)
        val sms_prices_header_layout = view.findViewById<ConstraintLayout>(R.id.smspaygPricesHeaderLayout)


        when {
            smsPayg.title != null && StringUtils.isNotEmpty(smsPayg.title) -> {
                sms_header_label.text = smsPayg.title
                sms_header_label.setSelected(true)

            }
        }
        when {
            smsPayg.titleValue != null && StringUtils.isNotEmpty(smsPayg.titleValue) -> {
                sms_header_value.text = smsPayg.titleValue
                sms_header_value.setSelected(true)

            }
        }

        when {
            smsPayg.iconName != null && StringUtils.isNotEmpty(smsPayg.iconName) -> {

                val resId = ServiceIconMapper.getServiceIcon(smsPayg.iconName!!)
                sms_header_icon.setImageResource(resId)

            }
        }

        when {
            !StringUtils.isNotEmpty(smsPayg.title) &&
                    !StringUtils.isNotEmpty(smsPayg.titleValue) -> {

                sms_prices_header_layout.visibility = View.GONE
                hasSmsPayg = false

                sms_content_layout.visibility = View.GONE
                return
            }
        }

        val attributes = smsPayg.attributes

        when {
            attributes != null && attributes.isNotEmpty() -> {
                bindSmsPaygAttributes(attributes, view)

            }
            else -> {
                sms_prices_header_layout.visibility = View.GONE
                hasSmsPayg = false

                sms_content_layout.visibility = View.GONE
            }
        }
    }

    private fun bindSmsPaygAttributes(attributes: List<AttributesItem>, view: View) {
        val sms_content_layout = view.findViewById<LinearLayout>(R.id.smspaygContentLayout)
        sms_content_layout.removeAllViews()

        for (i in attributes.indices) {
            var item = SmsPaygItemView(context)

            when {
                attributes[i].title != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].title) -> {
                            item.smspaygViewItemLabel.text = attributes[i].title
                            item.smspaygViewItemLabel.setSelected(true)
                        }
                    }
                }
            }

            when {
                attributes[i].valueRight != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].valueRight) -> {

                            var value: CharSequence = attributes[i].valueRight!!
                            item.smspaygViewItemValue.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, value, "\u20BC", 0.25f, R.dimen._10ssp))
                            item.smspaygViewItemValue.setSelected(true)
                        }
                    }

                }
            }

            when {
                !StringUtils.isNotEmpty(attributes[i].title) &&
                        !StringUtils.isNotEmpty(attributes[i].valueRight) -> {
                    item.smspaygViewItemLayout.visibility = View.GONE
                }
            }

            sms_content_layout.addView(item)
        }
    }

    /**
     * Same rules as bindSms, for the internet block. An empty title and titleValue, or an empty
     * attribute list, hide header and content and clear hasInternet.
     */
    private fun bindInternet(view: View, internet: Internet) {
        val internet_header_icon = view.findViewById<ImageView>(R.id.internetPricesIcon)
        val internet_header_label = view.findViewById<TextView>(R.id.internetHeaderLabel)
        val internet_header_value = view.findViewById<TextView>(R.id.internetHeaderValue)

        val internet_content_layout = view.findViewById<LinearLayout>(R.id.internetContentLayout)
        val bottom_view = view.findViewById<View>(R.id.viewBelowInternetContentLayout)
        val internet_prices_header_layout = view.findViewById<ConstraintLayout>(R.id.internetPricesHeaderLayout)

        when {
            internet.title != null && StringUtils.isNotEmpty(internet.title) -> {
                internet_header_label.text = internet.title
                internet_header_label.setSelected(true)

            }
        }
        when {
            internet.titleValue != null && StringUtils.isNotEmpty(internet.titleValue) -> {
                internet_header_value.text = internet.titleValue
                internet_header_value.setSelected(true)

            }
        }

        when {
            internet.iconName != null && StringUtils.isNotEmpty(internet.iconName) -> {

                val resId = ServiceIconMapper.getServiceIcon(internet.iconName!!)
                internet_header_icon.setImageResource(resId)

            }
        }

        when {
            !StringUtils.isNotEmpty(internet.title) &&
                    !StringUtils.isNotEmpty(internet.titleValue) -> {

                internet_prices_header_layout.visibility = View.GONE
                hasInternet = false

                internet_content_layout.visibility = View.GONE
                return
            }
        }

        val attributes = internet.attributes

        when {
            attributes != null && attributes.isNotEmpty() -> {
                bindInternetAttributes(view, attributes)


            }
            else -> {

                internet_prices_header_layout.visibility = View.GONE
                hasInternet = false

                internet_content_layout.visibility = View.GONE
            }
        }
    }

    private fun bindInternetAttributes(view: View, attributes: List<AttributesItem>) {
        val internet_content_layout = view.findViewById<LinearLayout>(R.id.internetContentLayout)
        internet_content_layout.removeAllViews()

        for (i in attributes.indices) {
            var item = InternetItemView(context)

            when {
                attributes[i].title != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].title) -> {

                            Logger.logError("adapteras1289", "label1::::" + attributes[i].title, logTag, "setupInternetAttributes")
                            item.internetViewItemLabel.text = attributes[i].title!!.trim()
                            item.internetViewItemLabel.setSelected(true)
                        }
                    }
                }
            }

            when {
                attributes[i].value != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].value) -> {

                            var value:CharSequence = attributes[i].value!!.trim()
                            item.internetViewItemValue.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, value, "\u20BC", 0.25f, R.dimen._10ssp))
                            item.internetViewItemValue.setSelected(true)
                        }
                    }

                }
            }

            when {
                !StringUtils.isNotEmpty(attributes[i].title) &&
                        !StringUtils.isNotEmpty(attributes[i].value) -> {

                    item.internetViewItemLayout.visibility = View.GONE
                }
            }

            internet_content_layout.addView(item)
        }
    }

    /**
     * Same header rules as the other sections, clearing hasInternetPayg when the section is
     * hidden.
     */
    private fun bindInternetPayg(view: View, internetPayg: InternetPayg) {
        val internet_header_icon = view.findViewById<ImageView>(R.id.internetpaygPricesIcon)
        val internet_header_label = view.findViewById<TextView>(R.id.internetpaygHeaderLabel)
        val internet_header_value = view.findViewById<TextView>(R.id.internetpaygHeaderValue)

        val internet_content_layout = view.findViewById<LinearLayout>(R.id.internetpaygContentLayout)
        val internet_prices_header_layout = view.findViewById<ConstraintLayout>(R.id.internetpaygPricesHeaderLayout)

        when {
            internetPayg.title != null && StringUtils.isNotEmpty(internetPayg.title) -> {
                internet_header_label.text = internetPayg.title
                internet_header_label.setSelected(true)

            }
        }
        when {
            internetPayg.titleValue != null && StringUtils.isNotEmpty(internetPayg.titleValue) -> {
                internet_header_value.text = internetPayg.titleValue
                internet_header_value.setSelected(true)

            }
        }

        when {
            internetPayg.iconName != null && StringUtils.isNotEmpty(internetPayg.iconName) -> {

                val resId = ServiceIconMapper.getServiceIcon(internetPayg.iconName!!)
                internet_header_icon.setImageResource(resId)

            }
        }

        when {
            !StringUtils.isNotEmpty(internetPayg.title) &&
                    !StringUtils.isNotEmpty(internetPayg.titleValue) -> {

                internet_prices_header_layout.visibility = View.GONE
                hasInternetPayg = false
                internet_content_layout.visibility = View.GONE
                return
            }
        }

        val attributes = internetPayg.attributes

        when {
            attributes != null && attributes.isNotEmpty() -> {
                bindInternetPaygAttributes(view, attributes)


            }
            else -> {
                internet_prices_header_layout.visibility = View.GONE
                hasInternetPayg = false

                internet_content_layout.visibility = View.GONE
            }
        }
    }

    /**
     * Internet payg rows read value, not valueRight, and trim title and value, as the internet
     * rows do.
     */
    private fun bindInternetPaygAttributes(view: View, attributes: List<AttributesItem>) {
        val internet_content_layout = view.findViewById<LinearLayout>(R.id.internetpaygContentLayout)
        internet_content_layout.removeAllViews()


        for (i in attributes.indices) {
            var item = InternetPaygItemView(context)

            when {
                attributes[i].title != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].title) -> {

                            Logger.logError("adapteras1226", "label1::::" + attributes[i].title, logTag, "setInternetPayGAttributes")
                            item.internetViewItemLabel.text = attributes[i].title!!.trim()
                            item.internetViewItemLabel.setSelected(true)
                        }
                    }
                }
            }

            when {
                attributes[i].value != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].value) -> {

                            var value:CharSequence = attributes[i].value!!.trim()
                            item.internetViewItemValue.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, value, "\u20BC", 0.25f, R.dimen._10ssp))
                            item.internetViewItemValue.setSelected(true)
                        }
                    }

                }
            }

            when {
                !StringUtils.isNotEmpty(attributes[i].title) &&
                        !StringUtils.isNotEmpty(attributes[i].value) -> {

                    item.internetViewItemLayout.visibility = View.GONE
                }
            }

            internet_content_layout.addView(item)
        }
    }

    /**
     * Fills the call header and rows. The left header value and the vertical bar show only for the
     * "Double titles" template with a non-empty titleValueLeft. Otherwise both are INVISIBLE,
     * which keeps their space in the layout. The header is hidden, hasCall cleared and attributes
     * skipped only when title, titleValueRight and titleValueLeft are all empty. titleValueLeft
     * counts in that check even when the template check made it invisible.
     */
    private fun bindCall(view: View, call: Call) {
        val call_header_icon = view.findViewById<ImageView>(R.id.callPricesIcon)
        val call_header_label = view.findViewById<TextView>(R.id.callHeaderLabel)
        val call_header_value_right = view.findViewById<TextView>(R.id.callHeaderValueRight)
        val call_header_value_left = view.findViewById<TextView>(R.id.callHeaderValueLeft)

        val call_content_layout = view.findViewById<LinearLayout>(R.id.callsContentLayout)
        val bottom_view = view.findViewById<View>(R.id.viewBelowCallsContentLayout)
        val call_prices_header_layout = view.findViewById<LinearLayout>(R.id.callPricesHeaderLayout)
        val vertical_view_bar = view.findViewById<View>(R.id.callVerticalViewBar)

        when {
            call.title != null && StringUtils.isNotEmpty(call.title) -> {
                call_header_label.text = call.title
                call_header_label.setSelected(true)

            }
        }
        when {
            call.titleValueRight != null && StringUtils.isNotEmpty(call.titleValueRight) -> {
                call_header_value_right.text = call.titleValueRight
                call_header_value_right.setSelected(true)

            }
        }

        // An absent template becomes an empty string. That matches neither double template in
        // bindCallAttributes, so every row's left column is INVISIBLE.
        var priceTemplate = call.priceTemplate ?: ""
        // The template reaches bindCallAttributes as given. Only "Double titles" in any case also
        // shows the left header value and the bar.
        when {
            call.priceTemplate != null && StringUtils.isNotEmpty(call.priceTemplate) &&
                    call.priceTemplate.equals("Double titles", true) -> {

                priceTemplate = call.priceTemplate!!

                when {
                    call.titleValueLeft != null && StringUtils.isNotEmpty(call.titleValueLeft) -> {
                        call_header_value_left.text = call.titleValueLeft
                        call_header_value_left.setSelected(true)

                    }
                    else -> {
                        call_header_value_left.visibility = View.INVISIBLE
                        vertical_view_bar.visibility = View.INVISIBLE
                    }
                }

            }
            else -> {
                call_header_value_left.visibility = View.INVISIBLE
                vertical_view_bar.visibility = View.INVISIBLE
            }
        }

        when {
            call.iconName != null && StringUtils.isNotEmpty(call.iconName) -> {
                val resId = ServiceIconMapper.getServiceIcon(call.iconName!!)
                call_header_icon.setImageResource(resId)

            }

        }


        when {

            !StringUtils.isNotEmpty(call.title) &&
                    !StringUtils.isNotEmpty(call.titleValueRight) &&
                    !StringUtils.isNotEmpty(call.titleValueLeft) -> {

                call_prices_header_layout.visibility = View.GONE
                hasCall = false

                call_content_layout.visibility = View.GONE
                return
            }
        }

        var attributes = call.attributes

        when {
            // An empty attribute list hides the header too, so a call block never shows a header
            // without rows.
            attributes != null && attributes.isNotEmpty() -> {

                bindCallAttributes(attributes, view, priceTemplate)

            }

            else -> {
                call_prices_header_layout.visibility = View.GONE
                hasCall = false

                call_content_layout.visibility = View.GONE
            }
        }
    }

    private fun bindCallAttributes(attributes: List<AttributesItem>, view: View, priceTemplate: String) {

        val call_content_layout = view.findViewById<LinearLayout>(R.id.callsContentLayout)
        call_content_layout.removeAllViews()


        for (i in 0 until attributes.size) {
            var item = CallTariffItemView(context)

            when {
                attributes[i].title != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].title) -> {
                            item.callViewItemLabel.text = attributes[i].title!!.trim()
                            item.callViewItemLabel.setSelected(true)
                        }
                    }
                }
            }

            //left value is shown only for double templates
            when {
                (priceTemplate.equals("Double titles", true) ||
                        priceTemplate.equals("Double values", true)) -> {

                    when {
                        attributes[i].valueLeft != null -> {

                            when {
                                StringUtils.isNotEmpty(attributes[i].valueLeft) -> {

                                    val value = attributes[i].valueLeft!!.trim()
                                    var valueForSpannable: CharSequence = value

                                    when {
                                        StringUtils.isNumeric(value) -> {

                                            valueForSpannable = value

                                            item.callViewItemValueLeft.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, valueForSpannable, "\u20BC", 0.25f, R.dimen._10ssp))
                                            item.callViewItemValueLeft.setSelected(true)

                                        }

                                        else -> {

                                            item.callViewItemValueLeft.text = valueForSpannable
                                            item.callViewItemValueLeft.setSelected(true)
                                        }
                                    }
                                }
                                else -> {
                                    item.colValueLeft.visibility = View.INVISIBLE
                                }
                            }
                        }
                        else -> {
                            item.colValueLeft.visibility = View.INVISIBLE
                        }
                    }
                }
                else -> {
                    item.colValueLeft.visibility = View.INVISIBLE
                }
            }

            //always show right value
            when {
                attributes[i].valueRight != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].valueRight) -> {

                            val value = attributes[i].valueRight!!.trim()
                            var valueForSpannable: CharSequence = value

                            when {
                                StringUtils.isNumeric(value) -> {

                                    valueForSpannable = value

                                    item.callViewItemValueRight.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, valueForSpannable, "\u20BC", 0.25f, R.dimen._10ssp))
                                    item.callViewItemValueRight.setSelected(true)
                                }
                                else -> {

                                    item.callViewItemValueRight.text = valueForSpannable
                                    item.callViewItemValueRight.setSelected(true)
                                }

                            }
                        }
                    }

                }
            }

            when {
                // A row is hidden only when title, valueRight and valueLeft are all empty.
                // valueLeft counts even when the template hides the left column.
                !StringUtils.isNotEmpty(attributes[i].title) &&
                        !StringUtils.isNotEmpty(attributes[i].valueRight) &&
                        !StringUtils.isNotEmpty(attributes[i].valueLeft) -> {

                    item.callViewItemLayout.visibility = View.GONE
                }
            }

            call_content_layout.addView(item)
        }

    }

    /**
     * Call payg follows bindCall with two differences. The header is hidden when title and
     * titleValueRight are both empty, whatever titleValueLeft holds. The attribute check also logs
     * which branch it took.
     */
    private fun bindCallPayg(view: View, callPayg: CallPayg) {
        val callpayg_header_icon = view.findViewById<ImageView>(R.id.callpaygPricesIcon)
        val callpayg_header_label = view.findViewById<TextView>(R.id.callpaygPricesLabel)
        val callpayg_header_value_left = view.findViewById<TextView>(R.id.callpaygPricesValueLeft)
        val callpayg_header_value_right = view.findViewById<TextView>(R.id.callpaygPricesValueRight)

        val callpayg_content_layout = view.findViewById<LinearLayout>(R.id.callpaygContentLayout)
        val bottom_view = view.findViewById<View>(R.id.viewBelowCallpaygContentLayout)
        val callpayg_prices_header_layout = view.findViewById<LinearLayout>(R.id.callpaygPricesHeaderLayout)
        val vertical_view_bar = view.findViewById<View>(R.id.callPayGVerticalViewBar)

        when {
            callPayg.title != null && StringUtils.isNotEmpty(callPayg.title) -> {
                callpayg_header_label.text = callPayg.title
                callpayg_header_label.setSelected(true)

            }
        }
        when {
            callPayg.titleValueRight != null && StringUtils.isNotEmpty(callPayg.titleValueRight) -> {
                callpayg_header_value_right.text = callPayg.titleValueRight
                callpayg_header_value_right.setSelected(true)

            }
        }

        // As in bindCall, an absent template becomes an empty string and matches neither double
        // template.
        var priceTemplate = callPayg.priceTemplate ?: ""
        when {
            // The template reaches bindCallPaygAttributes as given. Only "Double titles" also
            // shows the left header value and the bar.
            callPayg.priceTemplate != null && StringUtils.isNotEmpty(callPayg.priceTemplate) &&
                    callPayg.priceTemplate.equals("Double titles", true) -> {

                priceTemplate = callPayg.priceTemplate!!

                when {
                    callPayg.titleValueLeft != null && StringUtils.isNotEmpty(callPayg.titleValueLeft) -> {
                        callpayg_header_value_left.text = callPayg.titleValueLeft
                        callpayg_header_value_left.setSelected(true)

                    }
                    else -> {
                        callpayg_header_value_left.visibility = View.INVISIBLE
                        vertical_view_bar.visibility = View.INVISIBLE
                    }
                }

            }
            else -> {
                callpayg_header_value_left.visibility = View.INVISIBLE
                vertical_view_bar.visibility = View.INVISIBLE
            }
        }

        when {
            callPayg.iconName != null && StringUtils.isNotEmpty(callPayg.iconName) -> {
                val resId = ServiceIconMapper.getServiceIcon(callPayg.iconName!!)
                callpayg_header_icon.setImageResource(resId)

            }

        }

        when {

            !StringUtils.isNotEmpty(callPayg.title) &&
                    !StringUtils.isNotEmpty(callPayg.titleValueRight) -> {

                callpayg_prices_header_layout.visibility = View.GONE
                hasCallPayg = false

                callpayg_content_layout.visibility = View.GONE
                return
            }
        }

        var attributes = callPayg.attributes

        when {
            attributes != null && attributes.isNotEmpty() -> {

                bindCallPaygAttributes(attributes, view, priceTemplate)
                Logger.logError("callPagX1", "notempty nor null", logTag, "setCallPayGAttributesCheck")

            }

            else -> {
                Logger.logError("callPagX1", "empty or null", logTag, "setCallPayGAttributesCheck")
                callpayg_prices_header_layout.visibility = View.GONE
                hasCallPayg = false

                callpayg_content_layout.visibility = View.GONE
            }
        }


    }

    /**
     * Call payg rows follow bindCallAttributes, except that titles and values are not trimmed and
     * the right value is filled before the left one.
     */
    private fun bindCallPaygAttributes(attributes: List<AttributesItem>, view: View, priceTemplate: String) {
        val callpayg_content_layout = view.findViewById<LinearLayout>(R.id.callpaygContentLayout)
        callpayg_content_layout.removeAllViews()

        for (i in attributes.indices) {
            var item = CallPaygTariffItemView(context)

            when {
                attributes[i].title != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].title) -> {
                            item.callpaygViewItemLabel.text = attributes[i].title
                            item.callpaygViewItemLabel.setSelected(true)
                        }
                    }
                }
            }

            when {
                attributes[i].valueRight != null -> {

                    when {
                        StringUtils.isNotEmpty(attributes[i].valueRight) -> {

                            val value = attributes[i].valueRight
                            var valueForSpannable: CharSequence = value!!

                            when {
                                StringUtils.isNumeric(value) -> {

                                    valueForSpannable = value

                                    item.callpaygViewItemValueRight.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, valueForSpannable, "\u20BC", 0.25f, R.dimen._10ssp))
                                    item.callpaygViewItemValueRight.setSelected(true)
                                }
                                else -> {

                                    item.callpaygViewItemValueRight.text = valueForSpannable
                                    item.callpaygViewItemValueRight.setSelected(true)
                                }

                            }
                        }
                    }

                }
            }

            //left value is shown only for double templates
            when {
                (priceTemplate.equals("Double titles", true) ||
                        priceTemplate.equals("Double values", true)) -> {

                    when {
                        attributes[i].valueLeft != null -> {

                            when {
                                StringUtils.isNotEmpty(attributes[i].valueLeft) -> {

                                    val value = attributes[i].valueLeft
                                    var valueForSpannable: CharSequence = value!!

                                    when {
                                        StringUtils.isNumeric(value) -> {

                                            valueForSpannable = value

                                            item.callpaygViewItemValueLeft.setText(TextStyles.buildPriceWithSuperscriptCurrency(context, valueForSpannable, "\u20BC", 0.25f, R.dimen._10ssp))
                                            item.callpaygViewItemValueLeft.setSelected(true)
                                        }
                                        else -> {

                                            item.callpaygViewItemValueLeft.text = valueForSpannable
                                            item.callpaygViewItemValueLeft.setSelected(true)
                                        }

                                    }
                                }
                                else -> {

                                    item.colValueLeft.visibility = View.INVISIBLE
                                }
                            }
                        }
                        else -> {

                            item.colValueLeft.visibility = View.INVISIBLE
                        }
                    }
                }
                else -> {

                    item.colValueLeft.visibility = View.INVISIBLE
                }
            }

            when {
                !StringUtils.isNotEmpty(attributes[i].title) &&
                        !StringUtils.isNotEmpty(attributes[i].valueRight) &&
                        !StringUtils.isNotEmpty(attributes[i].valueLeft) -> {
                    item.callpaygViewItemLayout.visibility = View.GONE

                }
            }

            callpayg_content_layout.addView(item)
        }

    }


}
