/*
 * Shows a plans screen. On init it sets up the shared header, wires the buttons, starts observing
 * the view model's two LiveData streams and then asks for subscriptions. A non-empty subscription
 * list shows the plan list and the migrate button. An empty or missing list shows a no-plans text
 * and a redirect button that opens an external link. A plan picked through PlanCallback is stored,
 * and the migrate button calls the view model only once a plan is stored; each migration reply is
 * shown in a popup.
 */
package com.talnotia.ui.activities.evrevan

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.PlansAdapter
import app.callback.PlanCallback
import app.common.ViewIds
import app.databinding.NarHomeBaseBinding
import app.dialog.PopupDialogs
import app.evrevan.EvreVanModule
import app.evrevan.EvreVanViewModelFactory
import app.session.AppSession
import app.util.ScreenVisitTracker
import com.talnotia.api.pojo.response.nartvmigrationresponse.EvreVanMigrationResponse
import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.EvreVanSubscriptionResponse
import com.talnotia.api.pojo.response.nartvsubscriptionsresponse.PlansItem
import com.talnotia.bases.BaseActivity
import com.nar.ecare.R

class EvreVanActivity : BaseActivity<NarHomeBaseBinding, EvreVanViewModelFactory, EvreVanViewModel>(),
    PlanCallback {

    /**
     * Set only by onPlanSelected; while it is null the migrate button does nothing.
     */
    private var selectedPlan: PlansItem? = null
    /**
     * Keyed by view id and filled by findViewCached, so later lookups of the same id skip
     * findViewById.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks up a view by id, keeping found views for later calls
    private inline fun <reified T : View> findViewCached(id: Int): T {
        // T is reified, so the cast is checked: asking for the wrong view type for an id throws
        // ClassCastException, even when the view comes from the cache.
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }
    override fun getLayoutId(): Int {
        return R.layout.activity_evrevan
    }
    override fun getViewModelClass(): Class<EvreVanViewModel> {
        return EvreVanViewModel::class.java
    }

    override fun getViewModelFactory(): EvreVanViewModelFactory {
        return EvreVanModule.createViewModelFactory()
    }

    override fun init() {
        ScreenVisitTracker.instance.trackScreenVisit("nar_tv")

        setupViews()
        setClickListeners()
        observeSubscriptions()
        observeMigration()

        // This is the only request made on entry, and its result arrives through the observer
        // registered just above.
        viewModel.fetchSubscriptions()
    }

    /**
     * Replaces any earlier choice. The stored item only gates the migrate button and is not read
     * anywhere else.
     */
    override fun onPlanSelected(item: PlansItem) {
        selectedPlan = item
    }

    companion object Launcher {
        fun start(context: Context) {
            val intent = Intent(context, EvreVanActivity::class.java)
            // NEW_TASK lets start be called with a Context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The activity itself, passed to PlansAdapter as the PlanCallback argument.
     */
    private val planSelectionListener = this

    private fun setClickListeners() {
        findViewCached<ImageView>(ViewIds.backButton).setOnClickListener(::onBackButtonClick)

        findViewCached<Button>(ViewIds.migrateButton).setOnClickListener(::onMigrateButtonClick)
        findViewCached<Button>(ViewIds.redirectButton).setOnClickListener(::onRedirectButtonClick)
    }

    private fun setupViews() {
        initViews()
    }

    private fun initViews() {
        findViewCached<ImageView>(ViewIds.headerBackground).apply {
            setImageDrawable(resources.getDrawable(R.drawable.bubblestripcut))
        }
        findViewCached<ImageView>(ViewIds.headerIcon).apply {
            visibility = View.GONE
        }
        findViewCached<ImageView>(ViewIds.headerSecondaryIcon).apply {
            visibility = View.GONE
        }
        findViewCached<ImageView>(ViewIds.backButton).apply {
            visibility = View.VISIBLE
        }
        findViewCached<TextView>(ViewIds.headerTitle).apply {
            visibility = View.GONE
            text = getString(R.string.evrevan_title)
        }

        findViewCached<ImageView>(ViewIds.headerTertiaryIcon).apply {
            visibility = View.GONE
        }

    }

    private fun observeSubscriptions() {
        // Each response decides the layout. For example, 3 subscriptions show the list and the
        // migrate button with a new adapter, while 0, a null list, null data or a null response
        // all take the else branch and show the redirect option instead.
        viewModel.subscriptionLiveData.observe(this) { response ->
            if (response?.data?.subscriptions.isNullOrEmpty().not()) {
                findViewCached<Button>(ViewIds.migrateButton).visibility = View.VISIBLE
                findViewCached<RecyclerView>(ViewIds.plansList).visibility = View.VISIBLE
                findViewCached<Button>(ViewIds.redirectButton).visibility = View.GONE
                findViewCached<TextView>(ViewIds.noPlansText).visibility = View.GONE
                binding.narRecycler.layoutManager =
                    LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
                // The adapter takes an ArrayList, so the subscription list is cast to ArrayList; a
                // list of any other List type would make this cast throw.
                val adapter = PlansAdapter(
                    response?.data?.subscriptions as ArrayList<PlansItem>?,
                    planSelectionListener,
                    this
                )
                binding.narRecycler.adapter = adapter
            } else {
                findViewCached<Button>(ViewIds.migrateButton).visibility = View.GONE
                findViewCached<RecyclerView>(ViewIds.plansList).visibility = View.GONE
                findViewCached<Button>(ViewIds.redirectButton).visibility = View.VISIBLE
                findViewCached<TextView>(ViewIds.noPlansText).visibility = View.VISIBLE
            }
        }
    }

    private fun observeMigration() {
        // Each migration reply becomes a single popup with an OK button and the server's
        // resultDesc as its message; a null response or a null resultDesc makes the !! throw.
        viewModel.migrationLiveData.observe(this) { response ->
            PopupDialogs.showSimpleMessageDialog(
                this,
                this,
                getString(R.string.popup_ok),
                response?.resultDesc!!
            )
        }
    }

    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }

    private fun onMigrateButtonClick(view: View) {
        // Without a chosen plan no request is sent. The chosen plan is not passed on, because the
        // view model builds its request without it.
        selectedPlan?.let {
            viewModel.requestMigration()
        }
    }

    private fun onRedirectButtonClick(view: View) {
        // Reads the Android redirect link from session data; a null anywhere in the chain, or an
        // empty string, leaves the click doing nothing.
        val link = AppSession.instance.predefinedData?.evreVan?.evreVanRedirectionLinkAndroid
        if (!link.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
            startActivity(intent)
        }
    }

}
