/*
 * Shows FAQs as a category spinner above an expandable question list, showing a locally cached FAQ
 * response first and asking the view model for fresh data. init wires the toolbar, observers and
 * click handlers. It then either shows the cache and calls refreshFaq, or, with no usable cache,
 * calls loadFaq when the network is up or shows a no-internet dialog. Results arrive on two
 * LiveData streams: faqResult, where null or empty values raise an error dialog, and faqRefresh,
 * where such values are ignored. Both valid paths save the response with saveFaq and rebuild the
 * spinner and list through populateFaqList, which onMessage later filters by a key.
 */
package com.talnotia.ui.activities.faq

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import adapters.expandablelists.FaqListAdapter
import app.callback.MessageCallback
import app.common.ViewIds
import app.databinding.ExpandableSpinnerBinding
import app.dialog.PopupDialogs
import app.ui.spinner.FaqSpinnerAdapter
import app.util.InternetConnectivityChecker
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.getFaq
import app.util.saveFaq
import strings.StringUtils
import com.talnotia.api.pojo.helperpojo.faqhelpers.FAQListHelperModel
import com.talnotia.api.pojo.helperpojo.faqhelpers.FAQSpinnerHelperModel
import com.talnotia.api.pojo.response.faqresponse.FAQResponse
import com.talnotia.bases.BaseActivity
import com.talnotia.widgets.spinners.RoamingSpinner
import com.nar.ecare.R
import factory.ViewModelFactory
import factory.ViewModelFactoryProvider
import java.util.Collections

class FaqActivity : BaseActivity<ExpandableSpinnerBinding, ViewModelFactory, FaqViewModel>(),
    MessageCallback {
    /**
     * The response currently shown; each valid load or refresh result replaces it and is written
     * back with saveFaq.
     */
    private var faqResponse: FAQResponse? = null
    /**
     * Rebuilt by every populateFaqList call; onMessage filters through it and does nothing while
     * it is still null.
     */
    private var faqAdapter: FaqListAdapter? = null
    private var spinnerAdapter: FaqSpinnerAdapter? = null

    companion object {
        /**
         * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a non-activity Context such as
         * the application context.
         */
        fun start(context: Context) {
            val  starter = Intent(context, FaqActivity::class.java)
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(starter)
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_faq_fragment

    override fun getViewModelClass(): Class<FaqViewModel> = FaqViewModel::class.java

    override fun getViewModelFactory(): ViewModelFactory =
        ViewModelFactoryProvider.instance.viewModelFactory()

    private val TAG = FaqActivity::class.java.simpleName

    override fun init() {
        ScreenVisitTracker.trackScreenVisit("faq")
        setupToolbar()
        observeFaqData()
        setupClickListeners()

        findViewById<TextView>(ViewIds.faqCategoryTitle).let { dropdownTextView ->
            dropdownTextView.isSelected = true
        }
        // get cached faqs and refresh
        val bubbles = getFaq()
        // The cache counts as usable only when its data is non-null and its string form is
        // non-empty; the cached list is then shown at once and refreshFaq follows, with its result
        // coming through faqRefresh.
        if (bubbles.data != null && StringUtils.isNotEmpty(bubbles.data.toString())) {
            faqResponse = bubbles
            populateFaqList(faqResponse!!)
            saveFaq(faqResponse!!)
            viewModel.refreshFaq()
        } else {
            if (InternetConnectivityChecker.isNetworkAvailable(applicationContext)) {
                // The first load is posted to the current thread's Looper with a 50 ms delay
                // rather than run inside init; its result arrives through faqResult.
                Handler().postDelayed({
                    // call webService
                    viewModel.loadFaq()
                }, 50)
            } else {
                // With no cache and no network nothing is requested, so populateFaqList is never
                // reached on this path.
                PopupDialogs.showSimpleMessageDialog(
                    applicationContext,
                    this@FaqActivity,
                    "",
                    resources.getString(R.string.message_no_internet)
                )
            }
        }
    }

    private fun setupToolbar() {
        (findViewById<ImageView>(ViewIds.toolbarBackground)).setImageDrawable(
            resources.getDrawable(
                R.drawable.bubblestripcut
            )
        )
        (findViewById<ImageView>(ViewIds.toolbarLogo)).visibility =
            View.GONE
        (findViewById<ImageView>(ViewIds.toolbarMenuIcon)).visibility =
            View.GONE
        (findViewById<ImageView>(ViewIds.backButton)).visibility =
            View.VISIBLE
        (findViewById<TextView>(ViewIds.toolbarTitle)).visibility =
            View.VISIBLE
        (findViewById<TextView>(ViewIds.toolbarTitle)).text = resources.getString(R.string.faq_screen_title)
        (findViewById<ImageView>(ViewIds.toolbarActionIcon)).visibility =
            View.GONE
    }


    private fun observeFaqData() {
        val observer = Observer<FAQResponse> { response: FAQResponse? ->
            if (!this@FaqActivity.isFinishing) {
                if (response != null) {
                    // A non-null response is accepted only when its string form is non-empty and
                    // data is set; otherwise the server-error dialog appears and faqResponse keeps
                    // its earlier value.
                    if (StringUtils.isNotEmpty(response.toString()) && response.data != null) {
                        faqResponse = response
                        faqResponse?.let { saveFaq(it) }
                        populateFaqList(faqResponse!!)
                        Logger.logError(
                            "faqResponse",
                            "response:::${response}",
                            TAG,
                            "subscribe"
                        )
                    } else {
                        Logger.logError(
                            "faqResponse",
                            "response:::No1",
                            TAG,
                            "subscribe"
                        )
                        PopupDialogs.showSimpleMessageDialog(
                            this@FaqActivity,
                            this@FaqActivity,
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.server_stopped_responding_please_try_again)
                        )
                    }
                } else {
                    // LiveData passes null here only when null was set as the value; this path
                    // shows the same dialog as an empty response.
                    Logger.logError(
                        "faqResponse",
                        "response:::No2",
                        TAG,
                        "subscribe"
                    )
                    PopupDialogs.showSimpleMessageDialog(
                        this@FaqActivity,
                        this@FaqActivity,
                        resources.getString(R.string.popup_error_title),
                        resources.getString(R.string.server_stopped_responding_please_try_again)
                    )
                }
            }
        }
        // The activity is the lifecycle owner, so LiveData delivers only while it is active and
        // drops the observer when it is destroyed.
        viewModel.faqResult.observe(this, observer)

        // The refresh path caches the new response and rebuilds the list from it. A
        // failed or empty refresh is ignored, so the cached list stays on screen.
        val observerRefresh = Observer<FAQResponse> { response: FAQResponse? ->
            if (!this@FaqActivity.isFinishing) {
                // Unlike faqResult, no toString check is made here; a non-null data field is
                // enough.
                if (response != null && response.data != null) {
                    faqResponse = response
                    faqResponse?.let { saveFaq(it) }
                    populateFaqList(faqResponse!!)
                    Logger.logError(
                        "adapterXF",
                        "notified",
                        TAG,
                        "faqResponseBackgroundData"
                    )
                }
            }
        }
        viewModel.faqRefresh.observe(this, observerRefresh)
    }

    /**
     * The header text and its arrow both forward taps to the spinner's performClick, so tapping
     * either acts like tapping the spinner.
     */
    private fun setupClickListeners() {
        (findViewById<ImageView>(ViewIds.backButton)).setOnClickListener { onBackPressed() }

        (findViewById<TextView>(ViewIds.faqCategoryTitle)).setOnClickListener { findViewById<RoamingSpinner>(ViewIds.faqCategorySpinner).performClick() }

        (findViewById<ImageView>(ViewIds.faqCategoryArrow)).setOnClickListener { findViewById<RoamingSpinner>(ViewIds.faqCategorySpinner).performClick() }
    }

    /**
     * Flattens every category's questions into one list of FAQListHelperModel, each tagged with
     * its category title, and collects the non-empty titles for the spinner. When faqlist is null
     * or empty it does nothing, so the previous adapters stay in place and the loading view is not
     * hidden.
     */
    private fun populateFaqList(faqResponse: FAQResponse) {
        if (faqResponse.data.faqlist != null && !faqResponse.data.faqlist!!.isEmpty()) {
            // fill spinner adapter and faq helper models
            val faqSpinnerHelperModelArrayList: ArrayList<FAQSpinnerHelperModel> =
                ArrayList()
            val faqListHelperModels: ArrayList<FAQListHelperModel> =
                ArrayList()
            // Category and question entries must be non-null: a null one makes the !! operators
            // throw.
            for (i in 0 until faqResponse.data.faqlist!!.size) {
                var spinnerItem: String?
                if (StringUtils.isNotEmpty(faqResponse.data.faqlist!![i]!!.title)) {
                    // The header shows the first category's title only when that title is
                    // non-empty; spinner entries come only from non-empty titles, so spinner
                    // positions can differ from faqlist indices.
                    spinnerItem = faqResponse.data.faqlist!![i]!!.title!!
                    faqSpinnerHelperModelArrayList.add(FAQSpinnerHelperModel(spinnerItem))

                    // add to header
                    if (i == 0) {
                        (findViewById<TextView>(ViewIds.faqCategoryTitle)).text = spinnerItem

                    }
                } else {
                    // Questions under an untitled category are tagged with an empty category name.
                    spinnerItem = ""
                }

                // fill data
                if (faqResponse.data.faqlist!![i]!!.qalist != null) {
                    // After each category is appended, the whole accumulated list is re-sorted
                    // with SortOrderComparator. Collections.sort is stable, so equal orders keep
                    // insertion order. Example: category A with orders 2 and 1, then B with 1,
                    // ends as A's 1, B's 1, A's 2.
                    for (j in 0 until faqResponse.data.faqlist!![i]!!.qalist!!.size) {
                        val faqModel = faqResponse.data.faqlist!![i]!!.qalist!![j]!!
                        // A missing answer or question becomes an empty string, and a missing sort
                        // order becomes "0".
                        val faqAnswer = if (StringUtils.isNotEmpty(faqModel.answer)) {
                            faqModel.answer!!
                        } else {
                            ""
                        }
                        val faqQuestion = if (StringUtils.isNotEmpty(faqModel.question)) {
                            faqModel.question!!
                        } else {
                            ""
                        }
                        val faqSortOrder = if (StringUtils.isNotEmpty(faqModel.sortOrder)) {
                            faqModel.sortOrder!!
                        } else {
                            "0"
                        }

                        faqListHelperModels.add(
                            FAQListHelperModel(
                                faqQuestion,
                                faqAnswer,
                                faqSortOrder,
                                spinnerItem
                            )
                        )
                    }

                    // sort the list with sort order
                    Collections.sort(faqListHelperModels, SortOrderComparator())
                }
            }
            // Both adapters are rebuilt from scratch on every call, replacing those from any
            // earlier response.
            spinnerAdapter = FaqSpinnerAdapter(
                this@FaqActivity,
                faqSpinnerHelperModelArrayList,
                this@FaqActivity
            )
            findViewById<RoamingSpinner>(ViewIds.faqCategorySpinner).adapter = spinnerAdapter

            // expandable list view
            faqAdapter = FaqListAdapter(this@FaqActivity, this@FaqActivity, faqListHelperModels)
            findViewById<ExpandableListView>(ViewIds.faqListView).setAdapter(faqAdapter)
            findViewById<ExpandableListView>(ViewIds.faqListView).visibility = View.VISIBLE

            // This is the only place the loading view is hidden, which happens once a non-empty
            // faqlist has been shown.
            findViewById<View>(ViewIds.loadingView).visibility = View.GONE
        }
    }

    /**
     * searchKey is both the list filter text and the new header title. Android's Filter.filter
     * runs asynchronously, so the list updates after this method returns.
     */
    override fun onMessage(searchKey: String) {
        if (faqAdapter != null) {
            faqAdapter!!.filter.filter(searchKey)
        }

        (findViewById<TextView>(ViewIds.faqCategoryTitle)).text = searchKey
        (findViewById<RoamingSpinner>(ViewIds.faqCategorySpinner)).onDetachedFromWindow()
    }

}
