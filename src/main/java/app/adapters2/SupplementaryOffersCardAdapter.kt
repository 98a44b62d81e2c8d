/*
 * Shows supplementary offers as expandable cards in a RecyclerView and lets a Filter narrow them,
 * either by a substring of the offer name or by a list of popup filter keys. Each bind fills the
 * card header, then posts a delayed task that inflates a details ViewStub and fills its price,
 * rounding, text and roaming sections. The same bind applies the adapter-wide expansion state,
 * sets the card height for the current mode and restores a star rating from the in-app survey held
 * in AppSession. Subscribe and renew clicks go to one of three EventRegistry sinks, and rating
 * clicks open a SurveyDialog that uploads through the matching view model. offers is the list on
 * screen and allOffers the full source. The has* flags are scratch state that setupDetailsSection
 * writes and then reads, so its steps must run in order.
 */
package app.adapters2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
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

import app.data.SecurePreferences
import app.session.AppSession
import app.survey.SurveyDialog
import app.util.EventRegistry
import app.util.LocalizedLabels
import app.util.Logger
import app.util.PackageDialogMessages
import app.util.ServiceHelper
import app.util.ServiceIconMapper
import strings.StringUtils
import app.util.TextStyles
import app.callback.SurveyCompletionCallback
import app.callback.SurveyUploadCallback
import app.callback.VisibilityCallback
import app.ui.views.DetailPriceAttributeView
import app.ui.views.DetailsPriceView
import app.ui.views.DetailsRoamingView
import app.ui.views.RoamingOperatorView
import app.ui.views.RoundingView
import app.ui.views.TextWithPointsView
import app.ui.views.BonusViewItem

import com.talnotia.api.pojo.response.inappsurvey.Surveys
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer as Offer
import com.talnotia.api.pojo.response.predefinedata.Bonus
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementryOffersDetailsAndDescription
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementryOffersHeaders
import com.talnotia.api.pojo.response.mysubscriptions.response.AttributeListItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.PriceItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.RoamingDetailsCountriesListItem
import com.talnotia.api.pojo.response.supplementaryoffers.response.Rounding
import com.talnotia.api.pojo.response.mysubscriptions.response.TextWithTitle
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersViewModel
import com.talnotia.bases.BaseViewModel
import com.talnotia.ui.activities.topup.TopupActivity
import com.nar.ecare.R

import net.cachapa.expandablelayout.ExpandableLayout

import java.util.Locale

/**
 * The list passed in seeds both offers and allOffers. For card height and click routing, isRoaming
 * is checked before isSpecialOffers, so a card with both set is handled as roaming there;
 * preparePackageCardHeader reads the two flags separately. selectedCountryName and
 * selectedCountryFlag are the same for every card. viewModel is read only when a survey is
 * uploaded.
 */
class SupplementaryOffersCardAdapter(private val context: Context, supplementaryOffersList: List<Offer?>?,
                                     private val isRoaming: Boolean, private val selectedCountryName: String,
                                     private val selectedCountryFlag: String, private val isSpecialOffers: Boolean,
                                     private val offersSearchResultListener: VisibilityCallback, private val pageTitle: String, private val viewModel: BaseViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    /**
     * The list currently displayed and indexed by position in getItemCount, binding and click
     * handlers. publishResults replaces it with filter results. It must be non-null once the
     * adapter is attached, because getItemCount dereferences it with !!.
     */
    private var offers: List<Offer?>? = supplementaryOffersList
    /**
     * isHeaderExpanded and isDetailsExpanded belong to the adapter, not to one card. A click on
     * any card sets them, and notifyDataSetChanged makes updateExpansion apply the same state to
     * every card. Both start false, which updateExpansion treats as its initial case.
     */
    private var isHeaderExpanded = false
    private var isDetailsExpanded = false
    /**
     * The five has* flags hold meaning only during one setupDetailsSection call. They are set as
     * each section is bound and read at the end to choose divider visibility, and the next card's
     * call overwrites them. The posted inflateDetails callbacks all run on the main thread, so one
     * card's calls finish before another card's begin.
     */
    private var hasRounding = false
    private var hasTextWithTitle = false
    private var hasTextWithoutTitle = false
    private var hasTextWithPoints = false
    private var hasRoamingDetails = false
    private val tag = "SupplementaryOffersCardAdapter"
    /**
     * The unfiltered source list. Every filter pass searches this list rather than offers, so a
     * query can widen again after narrowing, and a blank query restores it whole.
     */
    private var allOffers = supplementaryOffersList
    /**
     * Created lazily by getFilter and reused for the adapter's lifetime.
     */
    private var offersFilter: OffersFilter? = null
    /**
     * Milliseconds that onBindViewHolder waits before running inflateDetails for a card.
     */
    private val postDelay: Long = 150

    /**
     * Looks up each child view of one inflated card row once, so binds reuse the references when
     * RecyclerView recycles the holder for another offer. The fields typed nullable are read with
     * ?. or !! by the adapter. detailsViewStub is consumed on its first inflate, and
     * inflatedDetailsView then holds the inflated view.
     */
    inner class OfferViewHolder(row: View) : RecyclerView.ViewHolder(row) {
        var headerHolder: ConstraintLayout
        var renewSubscribedButtonHolder: LinearLayout
        var renewButton: Button
        var subscribedButton: Button
        var topUpButton: Button
        var subscribeButton: Button
        var mainContainer: RelativeLayout
        var roamingCountryName: TextView
        var roamingCountryFlag: ImageView
        var packageRoamingHolderLayout: ConstraintLayout
        var detailsViewStub: ViewStub
        var detailsLayoutTitleLabel: TextView
        var packageNameLabel: TextView
        var packageNameValue: TextView
        var packageValidityLabel: TextView
        var packageValidityValue: TextView
        var packageNameValidityHolderLayout: ConstraintLayout
        var bonusesExpandableLayout: ExpandableLayout
        var bonusesContentLayout: LinearLayout
        private var bonusLayoutHolder: RelativeLayout
        var detailsLayout: LinearLayout
        var detailsLayoutExpandIcon: ImageView
        var detailsHeaderLayout: RelativeLayout
        var detailsExpandableLayout: ExpandableLayout
        /**
         * ratingStarsLayout is shown or hidden by preparePackageCardHeader and then may be hidden
         * again by the survey check in onBindViewHolder, which runs later in the same bind.
         */
        var ratingStarsLayout: ConstraintLayout?
        var star1: CheckBox?
        var star2: CheckBox?
        var star3: CheckBox?
        var star4: CheckBox?
        var star5: CheckBox?
        var packageBonusPrice: TextView?
        var bonusLayout: ConstraintLayout?
        var inflatedDetailsView: View? = null

        init {
            // All lookups search itemView, the row inflated in onCreateViewHolder from
            // layout_supplementary_offers_card_adapter.
            headerHolder = itemView.findViewById(R.id.headerHolder)
            renewSubscribedButtonHolder = itemView.findViewById(R.id.renewSubscribedButtonHolder)
            renewButton = itemView.findViewById(R.id.renewButton)
            subscribedButton = itemView.findViewById(R.id.subscribedButton)
            topUpButton = itemView.findViewById(R.id.topUpButton)
            subscribeButton = itemView.findViewById(R.id.subscribeButton)
            mainContainer = itemView.findViewById(R.id.mainContainer)
            roamingCountryName = itemView.findViewById(R.id.roamingCountryName)
            roamingCountryFlag = itemView.findViewById(R.id.roamingCountryFlag)
            packageRoamingHolderLayout = itemView.findViewById(R.id.packageRoamingHolderLayout)
            detailsViewStub = itemView.findViewById(R.id.detailsViewStub)
            detailsLayoutTitleLabel = itemView.findViewById(R.id.detailsLayoutTitleLabel)
            packageNameLabel = itemView.findViewById(R.id.packageNameLabel)
            packageNameValue = itemView.findViewById(R.id.packageNameValue)
            packageValidityLabel = itemView.findViewById(R.id.packageValidityLabel)
            packageValidityValue = itemView.findViewById(R.id.packageValidityValue)
            packageNameValidityHolderLayout = itemView.findViewById(R.id.packageNameValidityHolderLayout)
            bonusesExpandableLayout = itemView.findViewById(R.id.bonusesExpandableLayout)
            bonusesContentLayout = itemView.findViewById(R.id.bonusesContentLayout)
            bonusLayoutHolder = itemView.findViewById(R.id.layoutInsideScrollView)
            detailsLayout = itemView.findViewById(R.id.detailsLayout)
            detailsLayoutExpandIcon = itemView.findViewById(R.id.detailsLayoutExpandIcon)
            detailsHeaderLayout = itemView.findViewById(R.id.detailsHeaderLayout)
            detailsExpandableLayout = itemView.findViewById(R.id.detailsExpandableLayout)
            ratingStarsLayout = itemView.findViewById(R.id.ratingStarsLayout)

            // The five rating checkboxes. bindSurveyAnswer checks them from star1 upward to show
            // the stored rating.
            star1 = itemView.findViewById(R.id.star1)
            star2 = itemView.findViewById(R.id.star2)
            star3 = itemView.findViewById(R.id.star3)
            star4 = itemView.findViewById(R.id.star4)
            star5 = itemView.findViewById(R.id.star5)
            packageBonusPrice = itemView.findViewById(R.id.packageBonusPrice)
            bonusLayout = itemView.findViewById(R.id.bonusLayout)
        }

    }

    /**
     * Returns the same OffersFilter on every call after the first. Android's Filter runs
     * performFiltering on a worker thread and publishResults on the main thread, so all calls
     * share one filter and its request queue.
     */
    override fun getFilter(): Filter {
        if (offersFilter == null) {
            offersFilter = OffersFilter()
        }
        return offersFilter!!
    }

    /**
     * Builds the filtered list from allOffers in performFiltering and swaps it into offers in
     * publishResults. A result count of 0 means the on-screen list is kept.
     */
    private inner class OffersFilter : Filter() {
        /**
         * Returns empty results, with count 0, for a null constraint and for a search with no
         * matches. Returns all of allOffers for a blank constraint. Otherwise it returns only the
         * matches.
         */
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()

            // A null constraint leaves results empty, so publishResults keeps the current list and
            // reports false to the listener.
            if (constraint != null) {

                // The trim predicate drops spaces and control characters, so a constraint such as
                // "   " counts as blank and restores the full list.
                if (constraint.toString().trim { it <= ' ' }.length == 0) {
                    offersSearchResultListener.onVisibilityChanged(true)
                    results.values = allOffers
                    results.count = allOffers!!.size
                } else {
                    // Matches are appended with no de-duplication. In popup mode an offer is added
                    // once per matching key, so a repeated key such as "data" given twice adds its
                    // offers twice.
                    val filterList = ArrayList<Offer?>()

                    // Queries starting with the "fromPopup" marker are matched against appOfferFilter.
                    // Any other query is matched against the offer name.
                    if (constraint.toString().startsWith("fromPopup")) {
                        // The marker is removed and the remainder is split on "offersep42" into
                        // keys. For "fromPopupdataoffersep42voice" the keys are "data" and "voice".
                        // Empty keys, such as the one a trailing separator produces, are skipped
                        // by the hasValue check below.
                        val constraintKey = constraint.toString()
                            .replace("fromPopup", "")
                            .split("offersep42")
                        // Logs the raw constraint before it is split, not the individual keys.
                        Logger.logError("keyConstraint","constraintKey111:::$constraint", tag, "appliedFilterSearch")
                        // Keys form the outer loop and offers the inner one, so results are
                        // grouped by key. With keys "voice" then "data", every voice offer comes
                        // before any data offer, each group in allOffers order.
                        for (i in constraintKey.indices) {
                            val singleKey = constraintKey[i]
                            for (singleOffer in allOffers!!) {
                                if (singleOffer != null && singleOffer.header != null) {
                                    // An offer is a candidate only with a non-null header and a
                                    // non-blank appOfferFilter, and only non-blank keys are
                                    // compared. The match is whole-string and ignores case, with
                                    // no substring matching in this mode.
                                    if (singleOffer.header!!.appOfferFilter != null && StringUtils.hasValue(singleOffer.header!!.appOfferFilter) && StringUtils.hasValue(
                                            singleKey
                                        )
                                    ) {
                                        Logger.logError("keyConstraint","keyConstraint:::$singleKey", tag, "appliedFilterSearch")
                                        if (singleOffer.header!!.appOfferFilter!!.equals(
                                                singleKey, true)
                                        ) {
                                            Logger.logError("keyConstraint","foundResult:::", tag, "appliedFilterSearch")
                                            filterList.add(singleOffer)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // Name mode lowercases both sides with the default locale and matches by
                        // substring. For example, "Net" matches an offer named "Internet 5GB".
                        // Offers with a null header are skipped. A null offer, or a header with a
                        // null offerName, fails on !!.
                        for (singleOffer in allOffers!!) {
                            if (singleOffer!!.header != null) {
                                val name = singleOffer.header!!.offerName!!.lowercase(Locale.getDefault())
                                val search = constraint.toString().lowercase(Locale.getDefault())
                                if (name.contains(search)) {
                                    filterList.add(singleOffer)
                                }
                            }
                        }
                    }

                    // The listener is told whether anything matched. With no matches, results
                    // keeps count 0, so the previous list stays on screen.
                    if (filterList.size > 0) {
                        offersSearchResultListener.onVisibilityChanged(true)
                        results.values = filterList
                        results.count = filterList.size
                    } else {
                        offersSearchResultListener.onVisibilityChanged(false)
                    }
                }
            }
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // onVisibilityChanged is called once from performFiltering on the worker thread, then again
            // here on the main thread with the same outcome.
            if (results.count > 0) {
                // Repeats the visibility outcome on the main thread, where the listener can safely
                // change views.
                offersSearchResultListener.onVisibilityChanged(true)
                // The cast holds because performFiltering only ever stores a List<Offer?> in
                // values.
                offers = results.values as List<Offer?>
                // Rebinds every visible card, because both the list size and its order may have
                // changed.
                notifyDataSetChanged()
            } else {
                // offers is left as it was, so the last successful list stays displayed while the
                // listener hears false.
                offersSearchResultListener.onVisibilityChanged(false)
            }

        }
    }

    /**
     * The view type is ignored, and every row uses the same card layout. attachToRoot is false
     * because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup
        , p1: Int
    ): RecyclerView.ViewHolder {
        // Inflates from the parent's context, so the row picks up the parent's theme.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_supplementary_offers_card_adapter, parent, false)
        return OfferViewHolder(view)
    }

    /**
     * Rebinds a single card. It is used as the survey completion callback, so the card re-reads
     * its rating after the dialog finishes.
     */
    private fun refreshItem(position: Int) {
        notifyItemChanged(position)
    }

    /**
     * Binds in a fixed order: button and section labels, header, the posted details task,
     * expansion state, click listeners, card height, then the stored rating. The rating runs after
     * the header because it may hide the star row that preparePackageCardHeader showed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The star count shown on this card. The rating click listener captures it, so the survey
        // dialog opens with the current value.
        var rateStars = 0
        val viewHolder = holder as OfferViewHolder
        // Labels are set on every bind because a recycled holder may come from any offer and mode.
        viewHolder.topUpButton.setText(LocalizedLabels.topUpText)
        viewHolder.subscribeButton.setText(LocalizedLabels.subscribeText)
        viewHolder.renewButton.setText(LocalizedLabels.renewText)
        viewHolder.subscribedButton.setText(LocalizedLabels.subscribedText)
        viewHolder.subscribeButton.isSelected = true
        viewHolder.topUpButton.isSelected = true
        viewHolder.renewButton.isSelected = true
        viewHolder.subscribedButton.isSelected = true
        viewHolder.detailsLayoutTitleLabel.text = LocalizedLabels.detailsText
        // Header and details are bound only when the list is non-empty. The offer at this position
        // must be non-null, because each access uses !!.
        if (offers != null && !offers!!.isEmpty()) {
            if (offers!![position]!!.header != null) {
                // Shown explicitly because a recycled holder may have hidden it for a header-less
                // offer.
                viewHolder.packageNameValidityHolderLayout.visibility = View.VISIBLE
                preparePackageCardHeader(
                    offers!![position]!!.header!!,
                    viewHolder
                )
            } else viewHolder.packageNameValidityHolderLayout.visibility = View.GONE
            // Reset to visible first, then hidden only when the offer has no details.
            viewHolder.detailsLayout.visibility = View.VISIBLE
            // Details inflation is deferred by postDelay milliseconds on a Handler tied to the
            // calling thread's looper, here the main thread. The lambda captures this bind's
            // position. inflateDetails later compares it with the current list size before
            // binding.
            if (offers!![position]!!.details != null) Handler().postDelayed(
                {
                    inflateDetails(
                        viewHolder,
                        this,
                        position
                    )
                }, postDelay
            ) else viewHolder.detailsLayout.visibility = View.GONE
        }

        // Applied on every bind, so the shared flags decide this card's open section whatever
        // state the recycled holder was left in.
        updateExpansion(position, viewHolder)
        setupClickListeners(viewHolder, position)

        // Heights come from dimension resources by mode: roaming uses _400sdp or _420sdp, special
        // offers _425sdp, and others _360sdp or _380sdp. On API level 23 (Build.VERSION_CODES.M)
        // the smaller roaming or regular value is used; special offers use one height on all
        // levels.
        if (isRoaming) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                val params = viewHolder.mainContainer.layoutParams
                params.height = context.resources.getDimensionPixelSize(R.dimen._400sdp)
                viewHolder.mainContainer.layoutParams = params
            } else {
                val params = viewHolder.mainContainer.layoutParams
                params.height = context.resources.getDimensionPixelSize(R.dimen._420sdp)
                viewHolder.mainContainer.layoutParams = params
            }
        } else if (isSpecialOffers) {
            val params = viewHolder.mainContainer.layoutParams
            params.height = context.resources.getDimensionPixelSize(R.dimen._425sdp)
            viewHolder.mainContainer.layoutParams = params
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                val params = viewHolder.mainContainer.layoutParams
                params.height = context.resources.getDimensionPixelSize(R.dimen._360sdp)
                viewHolder.mainContainer.layoutParams = params
            } else {
                val params = viewHolder.mainContainer.layoutParams
                params.height = context.resources.getDimensionPixelSize(R.dimen._380sdp)
                viewHolder.mainContainer.layoutParams = params
            }
        }

        // The rating is restored only when the session's in-app survey data contains a survey
        // found by "bundle_subscribed".
        val data = AppSession.instance.inAppSurvey?.data
        if (data?.findSurvey("bundle_subscribed") != null) {
            val list = data.userSurveys
            if (list != null) {
                // Each user survey entry is checked. If several entries share this offer's
                // offeringId, the last matching one decides rateStars and the star state.
                for (i in 0 until list.size) {
                    // Each survey entry must have a non-null offeringId, because of !!. An offer
                    // with a null header gives a null id on the right, which matches no entry.
                    if (list[i].offeringId!! == offers!![position]!!.header?.offeringId) {
                        val surveys = if (list[i].answer != null && list[i].surveyId != null) {
                            // A surveyId that is not an integer becomes 0 and is passed to
                            // findSurveyById.
                            val id: Int = list[i].surveyId!!.toIntOrNull() ?: 0
                            data.findSurveyById(id)
                        } else {
                            null
                        }

                        if (surveys != null) {
                            val oId = list[i].answerId
                            val qId = list[i].questionId
                            // Both ids must pass StringUtils.isNumeric before they are converted.
                            // Otherwise rateStars stays 0 and the star checkboxes are left as they
                            // were.
                            if(StringUtils.isNumeric(oId) && StringUtils.isNumeric(qId)) {
                                rateStars = bindSurveyAnswer(oId!!.toInt(),
                                    qId!!.toInt(), surveys, viewHolder)
                            }
                        } else {
                            // Called with a null survey, bindSurveyAnswer clears all five stars
                            // and returns 0.
                            rateStars = bindSurveyAnswer(0, 0, null, viewHolder)
                        }
                    }
                }
            } else {
                // With no user survey list the star row is hidden, overriding the VISIBLE that
                // preparePackageCardHeader sets for subscribed offers.
                viewHolder.ratingStarsLayout?.visibility = View.GONE
            }
        } else {
            viewHolder.ratingStarsLayout?.visibility = View.GONE
        }

        // Registered on every bind, so the latest position and star count replace those of any
        // earlier bind of this holder.
        viewHolder.ratingStarsLayout?.setOnClickListener {
            onRatingClick(
                position,
                rateStars
            )
        }
    }

    /**
     * An offer without a header or offeringId has nothing to rate.
     */
    private fun onRatingClick(
        position: Int,
        rateStars: Int
    ) {
        // header?.offeringId turns a missing header or id into null, and the elvis operator then
        // returns without opening anything.
        val offeringId = offers!![position]!!.header?.offeringId ?: return
        submitRating(context, offeringId, rateStars, position)
    }

    /**
     * Keeps a page counter in SecurePreferences under "key.bundle.subscribed.page". It reads the
     * counter, adds one and writes it back on every path. If a survey with questions is shown, the
     * counter is reset to 0 before the write. For example, a stored 3 becomes 4 when no dialog is
     * shown and 0 when one is.
     */
    private fun submitRating(context: Context, tariff: String, answerStar: Int, position: Int) {
        var surveyDialog: SurveyDialog? = null
        var pageCount = SecurePreferences(context).getInt("key.bundle.subscribed.page")
        pageCount += 1

        val inAppSurvey = AppSession.instance.inAppSurvey
        val surveys = inAppSurvey?.data?.findSurvey("bundle_subscribed")

        if (surveys != null) {
            // The upload callback sends the answer through whichever view model this adapter was
            // given, matched by runtime type. For any other BaseViewModel nothing is uploaded, but
            // the dialog is still dismissed. surveyDialog is read inside the callback, after the
            // assignment has finished.
            surveyDialog = SurveyDialog(context, object : SurveyUploadCallback {

                override fun onSurveyUploaded(
                    uploadSurvey: UploadSurvey,
                    onTransactionComplete: String,
                    callback: SurveyCompletionCallback?
                ) {
                    when (viewModel) {
                        is SupplementaryOffersViewModel -> viewModel.submitSurvey(context, uploadSurvey, onTransactionComplete, callback)
                        is com.talnotia.ui.activities.norrizo.RoamingCountryViewModel -> viewModel.submitSurvey(context, uploadSurvey, onTransactionComplete, callback)
                        is com.talnotia.ui.activities.specialoffers.SpecialOffersViewModel -> viewModel.uploadSurvey(context, uploadSurvey, onTransactionComplete, callback)
                    }
                    // Dismisses only a dialog still on screen.
                    if (surveyDialog?.isShowing == true) {
                        surveyDialog?.dismiss()
                    }
                }
            })

            // The dialog is shown only when the survey has a question list. Otherwise the dialog
            // object is built but never shown.
            if (surveys.questions != null) {
                pageCount = 0
                // On completion only this card is rebound, so it re-reads its stars from the
                // session survey data.
                surveyDialog!!.setUpdateListener(object : SurveyCompletionCallback {
                    override fun onComplete() {
                        refreshItem(position)
                    }
                })
                // Passes the offer's offeringId as the tariff and the card's current star count as
                // the starting answer.
                surveyDialog!!.showSurveyForTariff(surveys, "2", tariff, answerStar)
            }

        }
        // Runs whether or not a dialog was shown, so the counter always moves forward or resets.
        SecurePreferences(context).putInt("key.bundle.subscribed.page", pageCount)
    }

    /**
     * Turns a stored answer id into a star count by its index in the question's answers. The
     * answer at index k checks k+1 stars and returns k+1. For example, with answer ids [11, 12,
     * 13, 14, 15] and answerId 13, stars 1 to 3 are checked and 3 is returned. Only the first five
     * answers are compared. A null survey, question or answer list clears every star and returns
     * 0.
     */
    private fun bindSurveyAnswer(
        answerId: Int, questionId: Int, surveys: Surveys?,
        viewHolder: OfferViewHolder
    ): Int {
        if (surveys != null) {

            // questionId is looked up inside the given survey, so an id from another survey
            // returns null and clears the stars.
            val question = surveys.findQuestion(questionId)

            if (question != null) {
                val answers = question.answers
                if (answers != null) {
                    // Indexes are checked in ascending order, so if two answers share an id, the
                    // lower index wins.
                    if (answers.isNotEmpty() && answers[0].id == answerId) {
                        viewHolder.star1?.isChecked = true
                        viewHolder.star2?.isChecked = false
                        viewHolder.star3?.isChecked = false
                        viewHolder.star4?.isChecked = false
                        viewHolder.star5?.isChecked = false
                        return 1
                    }
                    if (answers.size > 1 && answers[1].id == answerId) {
                        viewHolder.star1?.isChecked = true
                        viewHolder.star2?.isChecked = true
                        viewHolder.star3?.isChecked = false
                        viewHolder.star4?.isChecked = false
                        viewHolder.star5?.isChecked = false
                        return 2
                    }
                    if (answers.size > 2 && answers[2].id == answerId) {
                        viewHolder.star1?.isChecked = true
                        viewHolder.star2?.isChecked = true
                        viewHolder.star3?.isChecked = true
                        viewHolder.star4?.isChecked = false
                        viewHolder.star5?.isChecked = false
                        return 3
                    }
                    if (answers.size > 3 && answers[3].id == answerId) {
                        viewHolder.star1?.isChecked = true
                        viewHolder.star2?.isChecked = true
                        viewHolder.star3?.isChecked = true
                        viewHolder.star4?.isChecked = true
                        viewHolder.star5?.isChecked = false
                        return 4
                    }
                    if (answers.size > 4 && answers[4].id == answerId) {
                        viewHolder.star1?.isChecked = true
                        viewHolder.star2?.isChecked = true
                        viewHolder.star3?.isChecked = true
                        viewHolder.star4?.isChecked = true
                        viewHolder.star5?.isChecked = true
                        return 5
                    }
                } else {
                    viewHolder.star1?.isChecked = false
                    viewHolder.star2?.isChecked = false
                    viewHolder.star3?.isChecked = false
                    viewHolder.star4?.isChecked = false
                    viewHolder.star5?.isChecked = false
                    return 0
                }
            } else {
                viewHolder.star1?.isChecked = false
                viewHolder.star2?.isChecked = false
                viewHolder.star3?.isChecked = false
                viewHolder.star4?.isChecked = false
                viewHolder.star5?.isChecked = false
                return 0
            }
        } else {
            viewHolder.star1?.isChecked = false
            viewHolder.star2?.isChecked = false
            viewHolder.star3?.isChecked = false
            viewHolder.star4?.isChecked = false
            viewHolder.star5?.isChecked = false
        }

        // Reached when surveys is null, or when the answer list exists but none of its first five
        // ids match. In that second case the checkboxes are left unchanged.
        return 0
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners(viewHolder: OfferViewHolder, position: Int) {
        viewHolder.headerHolder.setOnClickListener {
            onHeaderClick(
                viewHolder,
                this
            )
        }
        viewHolder.detailsHeaderLayout.setOnClickListener {
            onDetailsClick(
                viewHolder,
                this
            )
        }
        viewHolder.subscribeButton.setOnClickListener {
            onSubscribeClick(
                this,
                position
            )
        }
        viewHolder.renewButton.setOnClickListener {
            onRenewClick(
                this,
                position
            )
        }
        viewHolder.topUpButton.setOnClickListener {
            onTopUpClick(
                this
            )
        }
    }

    /**
     * Switches between two exclusive states: bonuses open with details closed, or details open
     * with bonuses closed. This card's layouts animate right away. The shared flags then drive
     * notifyDataSetChanged, so every card shows the same section. For example, tapping a header
     * while bonuses are open leaves all cards showing details.
     */
    private fun onHeaderClick(viewHolder: OfferViewHolder, adapter: SupplementaryOffersCardAdapter) {
        if (viewHolder.bonusesExpandableLayout.isExpanded) {
            adapter.collapseBonuses(viewHolder)
            adapter.isHeaderExpanded = false
            adapter.expandDetails(viewHolder)
            adapter.isDetailsExpanded = true
        } else {
            adapter.expandBonuses(viewHolder)
            adapter.isHeaderExpanded = true
            adapter.collapseDetails(viewHolder)
            adapter.isDetailsExpanded = false
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Mirrors onHeaderClick from the details side. Tapping an open details header returns all
     * cards to bonuses, so after any click exactly one section is open.
     */
    private fun onDetailsClick(viewHolder: OfferViewHolder, adapter: SupplementaryOffersCardAdapter) {
        if (viewHolder.detailsExpandableLayout.isExpanded) {
            adapter.expandBonuses(viewHolder)
            adapter.isHeaderExpanded = true
            adapter.collapseDetails(viewHolder)
            adapter.isDetailsExpanded = false
        } else {
            adapter.collapseBonuses(viewHolder)
            adapter.isHeaderExpanded = false
            adapter.expandDetails(viewHolder)
            adapter.isDetailsExpanded = true
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Reads the offer header into the seven event arguments, each with its own fallback. A blank
     * or null name, offeringId, loyaltyPoints or loyaltyBonusOnPurchase becomes "", and
     * enabledForLoyalty becomes "0". For example, a header with offeringId "123" and no loyalty
     * fields sends "123", its name, "1", "0", "" and "".
     */
    private fun onSubscribeClick(adapter: SupplementaryOffersCardAdapter, position: Int) {
        val offerName: String
        var offeringId: String
        var enabledForLoyalty = "0"
        val loyaltyPoints: String
        var loyaltyBonusOnPurchase = ""

        // Only the position's header is checked for null. The offer element itself must be
        // non-null, because of !!.
        if (adapter.offers != null && adapter.offers!!.isNotEmpty() && adapter.offers!![position]!!.header != null) {
            offerName = if (adapter.offers!![position]!!.header!!.offerName != null && StringUtils.hasValue(
                    adapter.offers!![position]!!.header!!.offerName
                )
            ) adapter.offers!![position]!!.header!!.offerName!! else ""

            offeringId =
                if (adapter.offers!![position]!!.header!!.offeringId != null && StringUtils.hasValue(
                        adapter.offers!![position]!!.header!!.offeringId
                    )
                ) adapter.offers!![position]!!.header!!.offeringId!! else ""

            enabledForLoyalty =
                if (adapter.offers!![position]!!.header!!.enabledForLoyalty != null && StringUtils.hasValue(
                        adapter.offers!![position]!!.header!!.enabledForLoyalty
                    )
                ) adapter.offers!![position]!!.header!!.enabledForLoyalty!! else "0"

            loyaltyPoints =
                if (adapter.offers!![position]!!.header!!.loyaltyPoints != null && StringUtils.hasValue(
                        adapter.offers!![position]!!.header!!.loyaltyPoints
                    )
                ) adapter.offers!![position]!!.header!!.loyaltyPoints!! else ""

            loyaltyBonusOnPurchase =
                if (adapter.offers!![position]!!.header!!.loyaltyBonusOnPurchase != null && StringUtils.hasValue(
                        adapter.offers!![position]!!.header!!.loyaltyBonusOnPurchase
                    )
                ) adapter.offers!![position]!!.header!!.loyaltyBonusOnPurchase!! else ""

        } else {
            // Without a header, enabledForLoyalty and loyaltyBonusOnPurchase keep their declared
            // defaults, "0" and "".
            offerName = ""; offeringId = ""; loyaltyPoints = ""
        }
        // Roaming is checked first. Special offers go to specialOffersCardAdapterEvents, and everything else
        // goes to supplementaryOffersCardAdapterEventsAlt. All three send the activation charge
        // message.
        if (adapter.isRoaming)
            // Each sink has a different method name (onDetails, onAddressSaved, onDataReceived),
            // but all three take the same seven arguments in the same order, with a constant "1"
            // as the fourth.
            EventRegistry.getRoamingCardAdapterEvents().onDetails(PackageDialogMessages.activationChargeMessage, offeringId, offerName, "1", enabledForLoyalty, loyaltyPoints, loyaltyBonusOnPurchase)
        else if (adapter.isSpecialOffers)
            EventRegistry.getSpecialOffersCardAdapterEvents().onAddressSaved(PackageDialogMessages.activationChargeMessage, offeringId, offerName, "1", enabledForLoyalty, loyaltyPoints, loyaltyBonusOnPurchase)
        else
            EventRegistry.getSupplementaryOffersCardAdapterEventsAlt().onDataReceived(PackageDialogMessages.activationChargeMessage, offeringId, offerName, "1", enabledForLoyalty, loyaltyPoints, loyaltyBonusOnPurchase)

    }

    /**
     * Gathers fields exactly as onSubscribeClick does, so a change to the extraction needs making
     * in both methods.
     */
    private fun onRenewClick(adapter: SupplementaryOffersCardAdapter, position: Int) {
        val offerName: String
        var offeringId: String
        var enabledForLoyalty = "0"
        val loyaltyPoints: String
        var loyaltyBonusOnPurchase = ""

        if (adapter.offers != null && adapter.offers!!.isNotEmpty() && adapter.offers!![position]!!.header != null) {
            offerName = if (adapter.offers!![position]!!.header!!.offerName != null && StringUtils.hasValue(
                    adapter.offers!![position]!!.header!!.offerName
                )
            ) adapter.offers!![position]!!.header!!.offerName!! else ""

            offeringId =
                if (adapter.offers!![position]!!.header!!.offeringId != null && StringUtils.hasValue(
                        adapter.offers!![position]!!.header!!.offeringId
                    )
                ) adapter.offers!![position]!!.header!!.offeringId!! else ""

            enabledForLoyalty =
                if (adapter.offers!![position]!!.header!!.enabledForLoyalty != null && StringUtils.hasValue(
                        adapter.offers!![position]!!.header!!.enabledForLoyalty
                    )
                ) adapter.offers!![position]!!.header!!.enabledForLoyalty!! else "0"

            loyaltyPoints =
                if (adapter.offers!![position]!!.header!!.loyaltyPoints != null && StringUtils.hasValue(
                        adapter.offers!![position]!!.header!!.loyaltyPoints
                    )
                ) adapter.offers!![position]!!.header!!.loyaltyPoints!! else ""

            loyaltyBonusOnPurchase =
                if (adapter.offers!![position]!!.header!!.loyaltyBonusOnPurchase != null && StringUtils.hasValue(
                        adapter.offers!![position]!!.header!!.loyaltyBonusOnPurchase
                    )
                ) adapter.offers!![position]!!.header!!.loyaltyBonusOnPurchase!! else ""

        } else {
            offerName = ""; offeringId = ""; loyaltyPoints = ""
        }
        // Same routing as onSubscribeClick; only the regular case sends
        // replacePackageMessage instead of the activation charge message.
        if (adapter.isRoaming)
            EventRegistry.getRoamingCardAdapterEvents().onDetails(PackageDialogMessages.activationChargeMessage, offeringId, offerName, "1", enabledForLoyalty, loyaltyPoints, loyaltyBonusOnPurchase)
        else if (adapter.isSpecialOffers)
            EventRegistry.getSpecialOffersCardAdapterEvents().onAddressSaved(PackageDialogMessages.activationChargeMessage, offeringId, offerName, "1", enabledForLoyalty, loyaltyPoints, loyaltyBonusOnPurchase)
        else
            EventRegistry.getSupplementaryOffersCardAdapterEventsAlt().onDataReceived(PackageDialogMessages.replacePackageMessage, offeringId, offerName, "1", enabledForLoyalty, loyaltyPoints, loyaltyBonusOnPurchase)

    }

    /**
     * Opens the top-up screen. FLAG_ACTIVITY_NEW_TASK lets startActivity work when the adapter's
     * context is not an Activity.
     */
    private fun onTopUpClick(adapter: SupplementaryOffersCardAdapter) {
        val intent = Intent(adapter.context, TopupActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        adapter.context.startActivity(intent)
    }

    // Inflates the details stub once and binds the offer details into it
    private fun inflateDetails(viewHolder: OfferViewHolder, adapter: SupplementaryOffersCardAdapter, position: Int) {
        // Setting layoutResource only matters before the first inflate. After that the stub has no
        // parent and the assignment has no visible effect.
        viewHolder.detailsViewStub.layoutResource =
            R.layout.layout_packages_details_content_layout
        // ViewStub.inflate removes the stub from its parent, so the parent check limits inflation
        // to once per holder. Later binds reuse the view stored on the holder.
        if (viewHolder.detailsViewStub.parent != null) {
            viewHolder.inflatedDetailsView = viewHolder.detailsViewStub.inflate()
        }
        val detailsView = viewHolder.inflatedDetailsView
        // Binds only when the captured position is still inside the current list, so a task posted
        // before a filter shrank the list does nothing. The details must be non-null, because of
        // !!. That holds at posting time, since onBindViewHolder posts this only for offers with
        // details.
        if (detailsView != null && position < adapter.offers?.size!!) {
            setupDetailsSection(
                detailsView, adapter.offers!![position]?.details!!
            )
        }
    }

    /**
     * Fills one inflated details view in a fixed order: prices, rounding, text with title, text
     * with points, text without title, then roaming. Each section records its presence in a has*
     * flag. A bind method may clear its flag again, so a flag must be set before its bind method
     * runs. The last pass shows a section's divider only when a later section is present.
     */
    private fun setupDetailsSection(
        detailsView: View
        , details: SupplementryOffersDetailsAndDescription
    ) {
        val detailsRoundingHeaderLayout: LinearLayout =
            detailsView.findViewById(R.id.detailsRoundingHeaderLayout)
        val viewBelowDetailsRoundingContentLayout: View =
            detailsView.findViewById(R.id.viewBelowDetailsRoundingContentLayout)
        val detailsTextWithTitleText: TextView =
            detailsView.findViewById(R.id.detailsTextWithTitleText)
        detailsTextWithTitleText.typeface = TextStyles.normalTypeface
        val viewBelowDetailsTextWithTitleHeaderLabel: View =
            detailsView.findViewById(R.id.viewBelowDetailsTextWithTitleHeaderLabel)
        val viewBelowDetailsTextWithPointsContentLayout: View =
            detailsView.findViewById(R.id.viewBelowDetailsTextWithPointsContentLayout)
        val detailsRoamingHeaderLabel: TextView =
            detailsView.findViewById(R.id.detailsRoamingHeaderLabel)
        detailsRoamingHeaderLabel.typeface = TextStyles.selectedTypeface
        val detailsTextWithPointsContentLayout: LinearLayout =
            detailsView.findViewById(R.id.detailsTextWithPointsContentLayout)
        val detailPricesHeaderLayout: LinearLayout =
            detailsView.findViewById(R.id.detailPricesHeaderLayout)
        val detailsTextWithTitleHeaderLabel: TextView =
            detailsView.findViewById(R.id.detailsTextWithTitleHeaderLabel)
        detailsTextWithTitleHeaderLabel.typeface = TextStyles.selectedTypeface
        val detailRoamingContentLayout: LinearLayout =
            detailsView.findViewById(R.id.detailRoamingContentLayout)
        val detailsTextWithoutTitleLabel: TextView =
            detailsView.findViewById(R.id.detailsTextWithoutTitleLabel)
        detailsTextWithoutTitleLabel.typeface = TextStyles.normalTypeface
        val viewBelowDetailsTextWithoutTitleLabel: View =
            detailsView.findViewById(R.id.viewBelowDetailsTextWithoutTitleLabel)
        val detailsRoamingHeaderIcon: ImageView =
            detailsView.findViewById(R.id.detailsRoamingHeaderIcon)
        val detailsTextWithPointsHeaderLabel: TextView =
            detailsView.findViewById(R.id.detailsTextWithPointsHeaderLabel)
        detailsTextWithPointsHeaderLabel.typeface = TextStyles.selectedTypeface
        val detailsTextWithPointsHeaderIcon: ImageView =
            detailsView.findViewById(R.id.detailsTextWithPointsHeaderIcon)
        val detailsTextWithPointsHeaderLayout: LinearLayout =
            detailsView.findViewById(R.id.detailsTextWithPointsHeaderLayout)
        // Shown only for a non-empty price list. bindPriceItems clears and rebuilds its rows.
        if (details.price != null && !details.price.isNullOrEmpty()) {
            detailPricesHeaderLayout.visibility = View.VISIBLE
            bindPriceItems(details.price!!, detailsView)
        } else {
            detailPricesHeaderLayout.visibility = View.GONE
        }
        // hasRounding is set before bindRounding because that method sets it back to false when
        // the rounding has no attributes.
        if (details.rounding != null) {
            hasRounding = true
            bindRounding(details.rounding!!, detailsView)
        } else {
            detailsRoundingHeaderLayout.visibility = View.GONE
            hasRounding = false
        }
        // As with rounding, bindTextWithTitle may clear hasTextWithTitle when both its title and
        // text are blank.
        if (details.textWithTitle != null) {
            hasTextWithTitle = true
            bindTextWithTitle(details.textWithTitle!!, detailsView)
        } else {
            detailsTextWithTitleHeaderLabel.visibility = View.GONE
            detailsTextWithTitleText.visibility = View.GONE
            hasTextWithTitle = false
        }
        // The points section counts as present unless its list is null or empty. Its header row is
        // hidden separately when both title and titleIcon are blank, even when points exist.
        if (details.textWithPoints != null) {
            hasTextWithPoints = true
            if (details.textWithPoints!!.title != null && StringUtils.hasValue(
                    details.textWithPoints!!.title
                )
            ) {
                detailsTextWithPointsHeaderLabel.text = details.textWithPoints!!.title
                detailsTextWithPointsHeaderLabel.isSelected = true
            }
            if (details.textWithPoints!!.titleIcon != null && StringUtils.hasValue(
                    details.textWithPoints!!.titleIcon
                )
            ) {
                detailsTextWithPointsHeaderIcon
                    .setImageResource(ServiceIconMapper.getServiceIcon(
                        details.textWithPoints!!.titleIcon!!
                    ))
            }
            // Non-empty points are rebuilt by bindPointsList. An empty list hides the content and
            // clears the flag.
            if (details.textWithPoints!!.pointsList != null && !details.textWithPoints!!.pointsList!!.isEmpty()) {
                bindPointsList(details.textWithPoints!!.pointsList!!, detailsView)
            } else {
                detailsTextWithPointsContentLayout.visibility = View.GONE
                hasTextWithPoints = false
            }
            if (!StringUtils.hasValue(details.textWithPoints!!.title) && !StringUtils.hasValue(
                    details.textWithPoints!!.titleIcon
                )
            ) {
                detailsTextWithPointsHeaderLayout.visibility = View.GONE
            }
            if (!StringUtils.hasValue(details.textWithPoints!!.title) && !StringUtils.hasValue(
                    details.textWithPoints!!.titleIcon
                )
            ) if (details.textWithPoints!!.pointsList == null || details.textWithPoints!!.pointsList!!.isEmpty()) {
                hasTextWithPoints = false
                detailsTextWithPointsContentLayout.visibility = View.GONE
            }
        } else {
            detailsTextWithPointsContentLayout.visibility = View.GONE
            hasTextWithPoints = false
        }
        // Text without title counts as present only when its description is non-blank.
        if (details.textWithOutTitle != null) {
            hasTextWithoutTitle = true
            if (details.textWithOutTitle!!.description != null && StringUtils.hasValue(
                    details.textWithOutTitle!!.description
                )
            ) {
                detailsTextWithoutTitleLabel.text = details.textWithOutTitle!!.description
            } else {
                detailsTextWithoutTitleLabel.visibility = View.GONE
                hasTextWithoutTitle = false
            }
        } else {
            detailsTextWithoutTitleLabel.visibility = View.GONE
            hasTextWithoutTitle = false
        }
        // hasRoamingDetails is true whenever the roamingDetails object exists, even if its label
        // and country list both end up hidden.
        if (details.roamingDetails != null) {
            hasRoamingDetails = true
            Logger.logError("roamX","roamingDetails is not null", tag, "setupDetailsSection")
            if (details.roamingDetails!!.descriptionAbove != null && StringUtils.hasValue(
                    details
                        .roamingDetails!!.descriptionAbove
                )
            ) {
                detailsRoamingHeaderLabel.text = details.roamingDetails!!.descriptionAbove
            } else {
                detailsRoamingHeaderLabel.visibility = View.GONE
            }
            if (details.roamingDetails!!.roamingIcon != null && StringUtils.hasValue(
                    details
                        .roamingDetails!!.roamingIcon
                )
            ) {
                detailsRoamingHeaderIcon
                    .setImageResource(ServiceIconMapper.getServiceIcon(
                        details.roamingDetails!!.roamingIcon!!
                    ))
            }
            // One row per country is rebuilt by bindRoamingCountries. An empty list hides the
            // content area.
            if (details.roamingDetails!!.roamingDetailsCountriesList != null && !details.roamingDetails!!.roamingDetailsCountriesList!!.isEmpty()) {
                bindRoamingCountries(details.roamingDetails!!.roamingDetailsCountriesList!!, detailsView)
            } else {
                detailRoamingContentLayout.visibility = View.GONE
            }
        } else {
            hasRoamingDetails = false
            Logger.logError("roamX","roamingDetails is null", tag, "setupDetailsSection")
            detailsRoamingHeaderLabel.visibility = View.GONE
            detailRoamingContentLayout.visibility = View.GONE
        }

        // The nested branches reduce to one rule: the rounding divider is visible only if text
        // with title, text without title, points or roaming is present. With rounding and roaming
        // only, it is visible; with rounding alone, it is hidden. When hasRounding is false, the
        // divider's visibility is not changed.
        if (hasRounding) {
            viewBelowDetailsRoundingContentLayout.visibility = View.VISIBLE
            if (!hasTextWithTitle) {
                viewBelowDetailsRoundingContentLayout.visibility = View.GONE
                if (!hasTextWithoutTitle) {
                    viewBelowDetailsRoundingContentLayout.visibility = View.GONE
                    if (!hasTextWithPoints) {
                        viewBelowDetailsRoundingContentLayout.visibility = View.GONE
                        if (!hasRoamingDetails) {
                            viewBelowDetailsRoundingContentLayout.visibility = View.GONE
                        } else {
                            viewBelowDetailsRoundingContentLayout.visibility = View.VISIBLE
                        }
                    } else {
                        viewBelowDetailsRoundingContentLayout.visibility = View.VISIBLE
                    }
                } else {
                    viewBelowDetailsRoundingContentLayout.visibility = View.VISIBLE
                }
            } else {
                viewBelowDetailsRoundingContentLayout.visibility = View.VISIBLE
            }
        }
        // Same rule for the titled text divider: it is visible only if text without title, points
        // or roaming follows.
        if (hasTextWithTitle) {
            viewBelowDetailsTextWithTitleHeaderLabel.visibility = View.VISIBLE
            if (!hasTextWithoutTitle) {
                viewBelowDetailsTextWithTitleHeaderLabel.visibility = View.GONE
                if (!hasTextWithPoints) {
                    viewBelowDetailsTextWithTitleHeaderLabel.visibility = View.GONE
                    if (!hasRoamingDetails) {
                        viewBelowDetailsTextWithTitleHeaderLabel.visibility = View.GONE
                    } else {
                        viewBelowDetailsTextWithTitleHeaderLabel.visibility = View.VISIBLE
                    }
                } else {
                    viewBelowDetailsTextWithTitleHeaderLabel.visibility = View.VISIBLE
                }
            } else {
                viewBelowDetailsTextWithTitleHeaderLabel.visibility = View.VISIBLE
            }
        }
        // The divider under text without title is visible only if points or roaming follows.
        if (hasTextWithoutTitle) {
            viewBelowDetailsTextWithoutTitleLabel.visibility = View.VISIBLE
            if (!hasTextWithPoints) {
                viewBelowDetailsTextWithoutTitleLabel.visibility = View.GONE
                if (!hasRoamingDetails) {
                    viewBelowDetailsTextWithoutTitleLabel.visibility = View.GONE
                } else {
                    viewBelowDetailsTextWithoutTitleLabel.visibility = View.VISIBLE
                }
            } else {
                viewBelowDetailsTextWithoutTitleLabel.visibility = View.VISIBLE
            }
        }
        // The points divider is visible only when roaming details follow.
        if (hasTextWithPoints) {
            viewBelowDetailsTextWithPointsContentLayout.visibility = View.VISIBLE
            if (!hasRoamingDetails) {
                viewBelowDetailsTextWithPointsContentLayout.visibility = View.GONE
            } else {
                viewBelowDetailsTextWithPointsContentLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Fills the top of a card: the roaming country strip, one of three action-button layouts, the
     * name, price, loyalty bonus, validity and bonus rows. isTopUp "1" shows only the top-up
     * button. Otherwise isAlreadySusbcribed "true", in any case, shows the subscribed button and
     * star row, plus renew when btnRenew is "1". Any other value shows subscribe and hides the
     * stars. A name or validity that is blank keeps the holder's previous text.
     */
    private fun preparePackageCardHeader(
        header: SupplementryOffersHeaders
        , viewHolder: OfferViewHolder
    ) {
        // The country name and flag come from the constructor, so every roaming card shows the
        // same country.
        if (isRoaming) {
            Logger.logError("countrySent","isRoamingTrue:::$selectedCountryName", tag, "preparePackageCardHeader")
            viewHolder.packageRoamingHolderLayout.visibility = View.VISIBLE
            if (StringUtils.hasValue(selectedCountryName)) {
                viewHolder.roamingCountryName.text = selectedCountryName
                viewHolder.roamingCountryName.isSelected = true
            }
            if (StringUtils.hasValue(selectedCountryFlag)) {
                viewHolder.roamingCountryFlag.setImageDrawable(
                    ServiceHelper.loadCountryFlag(
                        context,
                        selectedCountryFlag
                    )
                )
            }
        } else {
            Logger.logError("countrySent","isRoamingFalse:::", tag, "preparePackageCardHeader")
            viewHolder.packageRoamingHolderLayout.visibility = View.GONE
        }
        // Compared with exactly "1", and checked before subscription state, so a top-up offer
        // never shows subscribe or renew. This branch leaves the star row as the holder had it.
        if (header.isTopUp != null && StringUtils.hasValue(
                header.isTopUp
            ) && header.isTopUp == "1"
        ) {
            viewHolder.subscribeButton.visibility = View.GONE
            viewHolder.topUpButton.visibility = View.VISIBLE
            viewHolder.renewSubscribedButtonHolder.visibility = View.GONE
            viewHolder.subscribedButton.visibility = View.GONE
            viewHolder.renewButton.visibility = View.GONE
        } else {
            if (header.isAlreadySusbcribed != null && StringUtils.hasValue(
                    header.isAlreadySusbcribed
                )
            ) {
                if (header.isAlreadySusbcribed.equals("true", true)) {
                    // With btnRenew == "1", the holder and the renew button are made visible. The
                    // subscribed button keeps whatever visibility it already had on this holder.
                    if (header.btnRenew != null && StringUtils.hasValue(
                            header.btnRenew
                        ) && header.btnRenew == "1"
                    ) {
                        viewHolder.subscribeButton.visibility = View.GONE
                        viewHolder.topUpButton.visibility = View.GONE
                        viewHolder.renewSubscribedButtonHolder.visibility = View.VISIBLE
                        viewHolder.subscribedButton.visibility = View.VISIBLE
                        viewHolder.renewButton.visibility = View.VISIBLE
                        // ratingStarsLayout is used with !!, so the layout must contain the star
                        // row.
                        viewHolder.ratingStarsLayout!!.visibility = View.VISIBLE
                    } else {
                        viewHolder.subscribeButton.visibility = View.GONE
                        viewHolder.topUpButton.visibility = View.GONE
                        viewHolder.renewSubscribedButtonHolder.visibility = View.VISIBLE
                        viewHolder.subscribedButton.visibility = View.VISIBLE
                        viewHolder.renewButton.visibility = View.GONE
                        viewHolder.ratingStarsLayout!!.visibility = View.VISIBLE
                    }
                } else {
                    viewHolder.renewSubscribedButtonHolder.visibility = View.GONE
                    viewHolder.subscribeButton.visibility = View.VISIBLE
                    viewHolder.topUpButton.visibility = View.GONE
                    viewHolder.ratingStarsLayout!!.visibility = View.GONE
                }
            } else {
                viewHolder.renewSubscribedButtonHolder.visibility = View.GONE
                viewHolder.subscribeButton.visibility = View.VISIBLE
                viewHolder.topUpButton.visibility = View.GONE
                viewHolder.ratingStarsLayout!!.visibility = View.GONE
            }
        }
        if (header.offerName != null && StringUtils.hasValue(
                header.offerName
            )
        ) {
            viewHolder.packageNameLabel.text = header.offerName
            viewHolder.packageNameLabel.isSelected = true
        }
        // Special offers show any non-blank price. A numeric price, including "0", is formatted by
        // buildPriceWithSuperscriptCurrency with the given currency symbol. A non-numeric price is
        // shown as plain text.
        if (isSpecialOffers) {
            if (header.price != null && StringUtils.hasValue(header.price)) {
                viewHolder.packageNameValue.visibility = View.VISIBLE
                if (StringUtils.isNumeric(header.price)) {
                    val priceSuperScript = header.price
                    viewHolder.packageNameValue.text = TextStyles.buildPriceWithSuperscriptCurrency(
                        context,
                        priceSuperScript!!,
                        "\u20BC",
                        0.20f,
                        R.dimen._10ssp
                    )
                    viewHolder.packageNameValue.isSelected = true
                } else {
                    viewHolder.packageNameValue.text = header.price
                    viewHolder.packageNameValue.isSelected = true
                }
            } else {
                viewHolder.packageNameValue.visibility = View.GONE
            }
        } else
            if ((header.price != null && StringUtils.hasValue(header.price) && header.price == "0") || (header.price != null && StringUtils.hasValue(
                    header.price
                ) && header.price == "0.00")
            ) {
                viewHolder.packageNameValue.visibility = View.GONE
            } else if (header.price != null && StringUtils.hasValue(
                    header.price
                )
            ) {
                viewHolder.packageNameValue.visibility = View.VISIBLE
                if (StringUtils.isNumeric(header.price)) {
                    // Any other numeric price that parses to 0.0 is hidden too, while "5" shows
                    // formatted. A non-numeric price such as "Free" is shown as plain text.
                    if (header.price!!.toDouble() == 0.00) {
                        viewHolder.packageNameValue.visibility = View.GONE
                    } else {
                        val priceSuperScript = header.price
                        viewHolder.packageNameValue.text =
                            TextStyles.buildPriceWithSuperscriptCurrency(
                                context,
                                priceSuperScript!!,
                                "\u20BC",
                                0.20f,
                                R.dimen._10ssp
                            )
                        viewHolder.packageNameValue.isSelected = true
                    }
                } else {
                    viewHolder.packageNameValue.text = header.price
                    viewHolder.packageNameValue.isSelected = true
                }
            }
        // The bonus row keeps its current visibility only when the predefined bonus has showBonus
        // "1" and the offer's enabledForLoyalty is "1". The row then shows loyaltyPoints. A null
        // enabledForLoyalty fails the equals check and hides the row. This method never sets
        // bonusLayout to visible.
        val bonusObject: Bonus? = AppSession.instance.predefinedData?.bonus
        if (bonusObject?.showBonus == "1") {
            if(header.enabledForLoyalty.equals("1")) {
                viewHolder.packageBonusPrice?.text = header.loyaltyPoints
            } else {
                viewHolder.bonusLayout?.visibility = View.GONE
            }
        } else viewHolder.bonusLayout?.visibility = View.GONE
        if (header.validityTitle != null && StringUtils.hasValue(
                header.validityTitle
            )
        ) {
            viewHolder.packageValidityLabel.text = header.validityTitle
            viewHolder.packageValidityLabel.isSelected = true
        }
        if (header.validityValue != null && StringUtils.hasValue(
                header.validityValue
            )
        ) {
            viewHolder.packageValidityValue.text = header.validityValue
            viewHolder.packageValidityValue.isSelected = true
        }
        // Bonus rows are rebuilt from the header's attributeList. An empty or null list hides the
        // container.
        if (header.attributeList != null && !header.attributeList!!.isEmpty()) {
            viewHolder.bonusesContentLayout.visibility = View.VISIBLE
            bindBonuses(header.attributeList!!, viewHolder)
        } else {
            viewHolder.bonusesContentLayout.visibility = View.GONE
        }
    }

    /**
     * Clears the container, then adds one BonusViewItem per attribute in list order. Every row
     * except the last shows its divider. The value text joins value and unit with a space: "5" and
     * "GB" give "5 GB", and two missing parts give " ".
     */
    private fun bindBonuses(
        bonusList: List<AttributeListItem>
        , viewHolder: OfferViewHolder
    ) {
        viewHolder.bonusesContentLayout.removeAllViews()
        for (i in bonusList.indices) {
            val bonusViewItem = BonusViewItem(context)
            if (i == bonusList.size - 1) {
                bonusViewItem.viewBelowBonusViewItemLayout.visibility = View.GONE
            } else {
                bonusViewItem.viewBelowBonusViewItemLayout.visibility = View.VISIBLE
            }
            if (bonusList[i].iconMap != null && StringUtils.hasValue(
                    bonusList[i].iconMap
                )
            ) {
                bonusViewItem.bonusViewItemIcon
                    .setImageResource(ServiceIconMapper.getServiceIcon(bonusList[i].iconMap!!))
            }
            if (bonusList[i].title != null && StringUtils.hasValue(
                    bonusList[i].title
                )
            ) {
                bonusViewItem.bonusViewItemLabel.text = bonusList[i].title
                bonusViewItem.bonusViewItemLabel.typeface = TextStyles.selectedTypeface
                bonusViewItem.bonusViewItemLabel.isSelected = true
            }
            val value = if (bonusList[i].value != null && StringUtils.hasValue(bonusList[i].value)) bonusList[i].value!! else ""
            val unit = if (bonusList[i].unit != null && StringUtils.hasValue(bonusList[i].unit)) bonusList[i].unit!! else ""
            val size = "$value $unit"
            bonusViewItem.bonusViewItemValue.text = size
            bonusViewItem.bonusViewItemValue.typeface = TextStyles.selectedTypeface
            bonusViewItem.bonusViewItemValue.isSelected = true
            viewHolder.bonusesContentLayout.addView(bonusViewItem)
        }
    }

    /**
     * Clears the price container and adds one DetailsPriceView per price item. A value with
     * currency "azn", in any case, is always formatted with the superscript currency. Otherwise a
     * numeric value is formatted and any other value is shown as plain text. For example, "Free"
     * with "AZN" is formatted, but "Free" with no currency is shown plainly. Each item's
     * attributes become nested rows under the same rules, keyed on the unit "manat".
     */
    private fun bindPriceItems(
        priceList: List<PriceItem>
        , detailsView: View
    ) {
        val detailPricesHeaderLayout: LinearLayout =
            detailsView.findViewById(R.id.detailPricesHeaderLayout)
        detailPricesHeaderLayout.removeAllViews()
        for (i in priceList.indices) {
            val detailsPriceView = DetailsPriceView(context)
            if (priceList[i].iconName != null && StringUtils.hasValue(
                    priceList[i].iconName
                )
            ) {
                detailsPriceView.detailsPriceIcon
                    .setImageResource(ServiceIconMapper.getServiceIcon(priceList[i].iconName!!))
            }
            if (priceList[i].title != null && StringUtils.hasValue(
                    priceList[i].title
                )
            ) {
                detailsPriceView.detailsHeaderLabel.text = priceList[i].title
                detailsPriceView.detailsHeaderLabel.isSelected = true
            }
            if (priceList[i].value != null && StringUtils.hasValue(
                    priceList[i].value
                )
            ) {
                if (priceList[i].offersCurrency != null && StringUtils.hasValue(
                        priceList[i].offersCurrency
                    )
                ) {
                    if (priceList[i].offersCurrency.equals("azn", true)) {
                        val finalPrice = priceList[i].value
                        detailsPriceView.detailsHeaderValue.text =
                            TextStyles.buildPriceWithSuperscriptCurrency(context, finalPrice!!,
                                "₼", 0.25f, R.dimen._10ssp)
                        detailsPriceView.detailsHeaderValue.isSelected = true
                    } else if (StringUtils.isNumeric(priceList[i].value)) {
                        val finalPrice = priceList[i].value
                        detailsPriceView.detailsHeaderValue.text =
                            TextStyles.buildPriceWithSuperscriptCurrency(context, finalPrice!!,
                                "₼", 0.25f, R.dimen._10ssp)
                        detailsPriceView.detailsHeaderValue.isSelected = true
                    } else {
                        detailsPriceView.detailsHeaderValue.text = priceList[i].value
                        detailsPriceView.detailsHeaderValue.isSelected = true
                    }
                } else if (StringUtils.isNumeric(priceList[i].value)) {
                    val finalPrice = priceList[i].value
                    detailsPriceView.detailsHeaderValue.text =
                        TextStyles.buildPriceWithSuperscriptCurrency(context, finalPrice!!,
                            "₼", 0.25f, R.dimen._10ssp)
                    detailsPriceView.detailsHeaderValue.isSelected = true
                } else {
                    detailsPriceView.detailsHeaderValue.text = priceList[i].value
                    detailsPriceView.detailsHeaderValue.isSelected = true
                }
            }

            // Hide the item layout when there is neither a value nor a title
            if (StringUtils.hasValue(priceList[i].value) || StringUtils.hasValue(priceList[i].title)) {
            } else {
                // The hidden item is still added to the container, where GONE takes no space.
                detailsPriceView.detailsPriceViewItemLayout.visibility = View.GONE
            }
            if (priceList[i].attributeList != null && !priceList[i].attributeList!!
                    .isEmpty()
            ) {
                // Nested rows are cleared before rebuilding, so rebinding the same
                // DetailsPriceView does not stack rows.
                detailsPriceView.detailsContentLayout.removeAllViews()
                run {
                    var j = 0
                    // Walks the attributes by index. The list is re-read through !! on each pass.
                    while (j < priceList[i].attributeList!!.size) {
                        val detailPriceAttributeView = DetailPriceAttributeView(context)
                        if (priceList[i].attributeList!![j].title != null && StringUtils.hasValue(
                                priceList[i].attributeList!![j].title
                            )
                        ) {
                            detailPriceAttributeView.detailPriceAttributeViewItemLabel.text =
                                priceList[i].attributeList!![j].title
                            detailPriceAttributeView.detailPriceAttributeViewItemLabel.isSelected =
                                true
                        }
                        if (priceList[i].attributeList!![j].value != null && StringUtils.hasValue(
                                priceList[i].attributeList!![j].value
                            )
                        ) {
                            if (priceList[i].attributeList!![j].unit != null && StringUtils.hasValue(
                                    priceList[i].attributeList!![j].unit
                                )
                            ) {
                                if (priceList[i].attributeList!![j].unit!!.equals("manat", true)) {
                                    val finalValue = priceList[i].attributeList!![j].value
                                    detailPriceAttributeView.detailPriceAttributeItemValue.text =
                                        TextStyles.buildPriceWithSuperscriptCurrency(context, finalValue!!, "₼", 0.25f, R.dimen._10ssp)
                                    detailPriceAttributeView.detailPriceAttributeItemValue.isSelected = true
                                } else if (StringUtils.isNumeric(priceList[i].attributeList!![j].value)) {
                                    val finalValue = priceList[i]
                                        .attributeList!![j].value
                                    detailPriceAttributeView.detailPriceAttributeItemValue.text =
                                        TextStyles.buildPriceWithSuperscriptCurrency(context, finalValue!!, "₼", 0.25f, R.dimen._10ssp)
                                    detailPriceAttributeView.detailPriceAttributeItemValue.isSelected =
                                        true
                                } else {
                                    detailPriceAttributeView.detailPriceAttributeItemValue.text =
                                        priceList[i]
                                            .attributeList!![j].value
                                    detailPriceAttributeView.detailPriceAttributeItemValue.isSelected =
                                        true
                                }
                            } else if (StringUtils.isNumeric(priceList[i].attributeList!![j].value)) {
                                val finalValue = priceList[i].attributeList!![j].value
                                detailPriceAttributeView.detailPriceAttributeItemValue.text =
                                    TextStyles.buildPriceWithSuperscriptCurrency(context, finalValue!!, "₼", 0.25f, R.dimen._10ssp)
                                detailPriceAttributeView.detailPriceAttributeItemValue.isSelected = true
                            } else {
                                detailPriceAttributeView.detailPriceAttributeItemValue.text = priceList[i]
                                    .attributeList!![j].value
                                detailPriceAttributeView.detailPriceAttributeItemValue.isSelected = true
                            }
                        }
                        // Hide the item layout when there is neither a value nor a title
                        if (StringUtils.hasValue(priceList[i].attributeList!![j].value)
                            || StringUtils.hasValue(priceList[i].attributeList!![j].title)
                        ) {
                        } else {
                            // The empty attribute row is still added, hidden, keeping one child
                            // per attribute.
                            detailPriceAttributeView.detailPriceAttributeViewItemLayout.visibility = View.GONE
                        }
                        detailsPriceView.detailsContentLayout.addView(detailPriceAttributeView)
                        j++
                    }
                }
            } else {
                // Items without attributes hide their nested container, and the item row itself
                // stays.
                detailsPriceView.detailsContentLayout.visibility = View.GONE
            }
            // Price items are added in list order, each after its nested rows are complete.
            detailPricesHeaderLayout.addView(detailsPriceView)
        }
    }

    /**
     * Fills the rounding header's title, value and icon, each only when non-blank, then the
     * attribute rows. With no attributes it hides the content and clears hasRounding. The header
     * can still show in that case, while setupDetailsSection leaves the divider below it
     * unchanged.
     */
    private fun bindRounding(
        rounding: Rounding
        , detailsView: View
    ) {
        val detailsRoundingHeaderIcon: ImageView =
            detailsView.findViewById(R.id.detailsRoundingHeaderIcon)
        val detailsRoundingHeaderLabel: TextView =
            detailsView.findViewById(R.id.detailsRoundingHeaderLabel)
        detailsRoundingHeaderLabel.typeface = TextStyles.selectedTypeface
        val detailsRoundingHeaderValue: TextView =
            detailsView.findViewById(R.id.detailsRoundingHeaderValue)
        detailsRoundingHeaderValue.typeface = TextStyles.normalTypeface
        val detailsRoundingContentLayout: LinearLayout =
            detailsView.findViewById(R.id.detailsRoundingContentLayout)
        val viewBelowDetailsRoundingContentLayout: View =
            detailsView.findViewById(R.id.viewBelowDetailsRoundingContentLayout)
        if (rounding.title != null && StringUtils.hasValue(rounding.title)) {
            detailsRoundingHeaderLabel.text = rounding.title
            detailsRoundingHeaderLabel.isSelected = true
        }
        if (rounding.value != null && StringUtils.hasValue(rounding.value)) {
            detailsRoundingHeaderValue.text = rounding.value
            detailsRoundingHeaderValue.isSelected = true
        }
        if (rounding.iconName != null && StringUtils.hasValue(rounding.iconName)) {
            detailsRoundingHeaderIcon
                .setImageResource(ServiceIconMapper.getServiceIcon(rounding.iconName!!))
        }
        if (rounding.attributeList != null && !rounding.attributeList!!.isEmpty()) {
            bindRoundingAttributes(rounding.attributeList!!, detailsView)
        } else {
            detailsRoundingContentLayout.visibility = View.GONE
            hasRounding = false
        }
    }

    /**
     * Clears the rounding container and adds one RoundingView per attribute. Only the unit
     * "manat", in any case, gets the superscript currency format. Other units show the bare value
     * without the unit text: value "1" with unit "minute" shows "1". A missing unit also shows the
     * bare value.
     */
    private fun bindRoundingAttributes(
        attributesList: List<AttributeListItem>
        , detailsView: View
    ) {
        val detailsRoundingContentLayout: LinearLayout =
            detailsView.findViewById(R.id.detailsRoundingContentLayout)
        detailsRoundingContentLayout.removeAllViews()
        for (i in attributesList.indices) {
            val roundingView = RoundingView(context)
            if (attributesList[i].title != null && StringUtils.hasValue(
                    attributesList[i].title
                )
            ) {
                roundingView.roundingViewItemLabel.text = attributesList[i].title
                roundingView.roundingViewItemLabel.isSelected = true
            }
            if (attributesList[i].value != null && StringUtils.hasValue(
                    attributesList[i].value
                )
            ) {
                if (attributesList[i].unit != null && StringUtils.hasValue(
                        attributesList[i].unit
                    )
                ) {
                    if (attributesList[i].unit.equals("manat", true)) {
                        val finalValue = attributesList[i].value
                        roundingView.roundingViewItemValue.text =
                            TextStyles.buildPriceWithSuperscriptCurrency(context, finalValue!!,
                                "₼", 0.25f, R.dimen._10ssp)
                        roundingView.roundingViewItemValue.isSelected = true
                    } else {
                        roundingView.roundingViewItemValue.text = attributesList[i].value!!
                        roundingView.roundingViewItemValue.isSelected = true
                    }
                } else {
                    roundingView.roundingViewItemValue.text = attributesList[i].value
                    roundingView.roundingViewItemValue.isSelected = true
                }
            }
            detailsRoundingContentLayout.addView(roundingView)
        }
    }

    /**
     * Sets the title and body separately, hiding whichever is blank. When both are blank it clears
     * hasTextWithTitle, so setupDetailsSection hides the divider under this section.
     */
    private fun bindTextWithTitle(
        textWithTitle: TextWithTitle
        , detailsView: View
    ) {
        val detailsTextWithTitleHeaderLabel: TextView =
            detailsView.findViewById(R.id.detailsTextWithTitleHeaderLabel)
        val detailsTextWithTitleText: TextView =
            detailsView.findViewById(R.id.detailsTextWithTitleText)
        val viewBelowDetailsTextWithTitleHeaderLabel: View =
            detailsView.findViewById(R.id.viewBelowDetailsTextWithTitleHeaderLabel)
        if (textWithTitle.title != null && StringUtils.hasValue(textWithTitle.title)) {
            detailsTextWithTitleHeaderLabel.text = textWithTitle.title
            detailsTextWithTitleHeaderLabel.isSelected = true
        } else {
            detailsTextWithTitleHeaderLabel.visibility = View.GONE
        }
        if (textWithTitle.text != null && StringUtils.hasValue(textWithTitle.text)) {
            detailsTextWithTitleText.text = textWithTitle.text
        } else {
            detailsTextWithTitleText.visibility = View.GONE
        }
        if (StringUtils.hasValue(textWithTitle.title) || StringUtils.hasValue(textWithTitle.text)) {
        } else {
            hasTextWithTitle = false
            detailsTextWithTitleText.visibility = View.GONE
            detailsTextWithTitleHeaderLabel.visibility = View.GONE
        }
    }

    /**
     * Clears the points container and adds one TextWithPointsView per entry in order. A null or
     * blank entry hides its value text, and the second check may also hide the whole row. Every
     * entry still adds a child view.
     */
    private fun bindPointsList(
        pointsList: List<String?>
        , detailsView: View
    ) {
        val detailsTextWithPointsContentLayout: LinearLayout =
            detailsView.findViewById(R.id.detailsTextWithPointsContentLayout)
        detailsTextWithPointsContentLayout.removeAllViews()
        for (i in pointsList.indices) {
            val textWithPointsView = TextWithPointsView(context)
            if (pointsList[i] != null && StringUtils.hasValue(pointsList[i].toString())) {
                textWithPointsView.textWithPointsViewItemValue.text = pointsList[i].toString()
            } else {
                textWithPointsView.textWithPointsViewItemValue.visibility = View.GONE
            }
            // Hide the item layout when the point text is empty
            if (StringUtils.hasValue(pointsList[i].toString())) {
            } else {
                textWithPointsView.textWithPointsViewItemLayout.visibility = View.GONE
            }
            detailsTextWithPointsContentLayout.addView(textWithPointsView)
        }
    }

    /**
     * Clears the roaming container and adds one DetailsRoamingView per country, with its name,
     * flag and operator rows. Operator rows are cleared before rebuilding. A blank operator entry
     * still adds a row with empty text.
     */
    private fun bindRoamingCountries(
        roamingCountriesList: List<RoamingDetailsCountriesListItem>
        , detailsView: View
    ) {
        val detailRoamingContentLayout: LinearLayout =
            detailsView.findViewById(R.id.detailRoamingContentLayout)
        detailRoamingContentLayout.removeAllViews()
        for (i in roamingCountriesList.indices) {
            val detailsRoamingView = DetailsRoamingView(context)
            if (roamingCountriesList[i].countryName != null && StringUtils.hasValue(
                    roamingCountriesList[i].countryName
                )
            ) {
                detailsRoamingView.detailsRoamingCountryLabel.text =
                    roamingCountriesList[i].countryName
                detailsRoamingView.detailsRoamingCountryLabel.isSelected = true
            }
            if (roamingCountriesList[i].flag != null && StringUtils.hasValue(
                    roamingCountriesList[i].flag
                )
            ) {
                detailsRoamingView.detailsRoamingCountryFlag.setImageDrawable(
                    ServiceHelper.loadCountryFlag(
                        context,
                        roamingCountriesList[i].flag!!
                    )
                )
            }
            if (roamingCountriesList[i].operatorList != null && !roamingCountriesList[i].operatorList!!
                    .isEmpty()
            ) {
                // Each DetailsRoamingView is new here, so the clear only matters if
                // getroamingOperatorsLayout starts with children.
                detailsRoamingView.getroamingOperatorsLayout().removeAllViews()
                for (j in roamingCountriesList[i].operatorList!!.indices) {
                    val roamingOperatorView = RoamingOperatorView(context)
                    if (roamingCountriesList[i].operatorList!![j] != null && StringUtils.hasValue(
                            roamingCountriesList[i].operatorList!![j]
                        )
                    ) {
                        roamingOperatorView.roamingOperatorViewItemValue.text =
                            roamingCountriesList[i]
                                .operatorList!![j].toString()
                        roamingOperatorView.roamingOperatorViewItemValue.isSelected = true
                    }
                    detailsRoamingView.getroamingOperatorsLayout().addView(roamingOperatorView)
                }
            }
            detailRoamingContentLayout.addView(detailsRoamingView)
        }
    }

    /**
     * Counts the displayed, possibly filtered list, not allOffers.
     */
    override fun getItemCount(): Int {
        return offers!!.size
    }

    // Collapse method
    private fun collapseBonuses(viewHolder: OfferViewHolder) {
        // Bonus expansion changes only the layout, with no icon or color change, unlike the
        // details methods below.
        viewHolder.bonusesExpandableLayout.collapse()
    }

    private fun expandBonuses(viewHolder: OfferViewHolder) {
        viewHolder.bonusesExpandableLayout.expand()
    }

    /**
     * Along with collapsing, shows the faqplus icon and the purplish_brown label color, so the
     * details header shows its closed state.
     */
    private fun collapseDetails(viewHolder: OfferViewHolder) {
        viewHolder.detailsExpandableLayout.collapse()
        viewHolder.detailsLayoutExpandIcon.setImageResource(R.drawable.faqplus)
        viewHolder.detailsLayoutTitleLabel
            .setTextColor(context.resources.getColor(R.color.purplish_brown))
    }

    /**
     * Shows the faqminus icon and colorPrimary for the open state.
     */
    private fun expandDetails(viewHolder: OfferViewHolder) {
        viewHolder.detailsExpandableLayout.expand()
        viewHolder.detailsLayoutExpandIcon.setImageResource(R.drawable.faqminus)
        viewHolder.detailsLayoutTitleLabel
            .setTextColor(context.resources.getColor(R.color.colorPrimary))
    }

    /**
     * Applies the shared expansion flags to one card. With neither flag set, the initial case, it
     * opens bonuses for offers with a header and details for the rest, without collapsing the
     * other section. Once a flag is set, the header flag is checked first. The click handlers
     * always set exactly one of the two, so only one branch applies.
     */
    private fun updateExpansion(position: Int, viewHolder: OfferViewHolder) {
        if (!isDetailsExpanded && !isHeaderExpanded) {
            Logger.logError("tarX123", "allllll false", tag, "expandedPosition NOT")
            // offers[position] is dereferenced with !!, so this runs only for a non-null offer at
            // a valid position.
            if (offers!![position]!!.header != null) {
                expandBonuses(viewHolder)
            } else {
                expandDetails(viewHolder)
            }
        } else {
            Logger.logError("tarX123", "anyone true", tag, "expandedPosition")
            if (isHeaderExpanded) {
                Logger.logError("tarX123","isHeaderLayoutExpanded", tag, "isHeaderLayoutExpanded")
                collapseDetails(viewHolder)
                expandBonuses(viewHolder)
            } else if (isDetailsExpanded) {
                Logger.logError("tarX123","isDetailsLayoutExpanded", tag, "isDetailsLayoutExpanded")
                collapseBonuses(viewHolder)
                expandDetails(viewHolder)
            }
        }
    }
}
