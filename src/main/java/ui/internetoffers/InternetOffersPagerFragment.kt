/*
 * Shows one tab's list of offers as cards, either as a vertical list or as a horizontal card
 * carousel, and keeps that list in step with events sent through EventRegistry. newInstance packs
 * the title, offers and optional item position into the arguments. onViewReady reads them back,
 * registers the listeners, builds the adapter and wires the arrow buttons. The title must be read
 * first, because the filter listener and the adapter both depend on it. From then on, search
 * strings reach the adapter's filter, and onVisibilityChanged switches between the list and the
 * no-results panel.
 */
package ui.internetoffers

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.SupplementaryOffersCardAdapter
import app.callback.AdapterChangeListener
import app.callback.OffersStateListener
import app.callback.TokenCallback
import app.callback.VisibilityCallback
import app.databinding.LayoutInternetOffersPaggerFragmentBinding
import repository.Repository
import repository.RepositoryProvider
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import com.talnotia.api.pojo.response.internetpackresponse.Offer
import com.talnotia.api.pojo.response.supplementaryoffers.helper.SupplementaryOffer
import com.talnotia.ui.activities.supplementaryoffers.SupplementaryOffersViewModel
import com.talnotia.widgets.supplementaryoffers.PackagesRecyclerView
import com.nar.ecare.R
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView

/**
 * Acts as the VisibilityCallback that it hands to its own adapter, so the adapter can reach
 * showSearchResult through onVisibilityChanged.
 */
class InternetOffersPagerFragment : BaseFragment<LayoutInternetOffersPaggerFragmentBinding,
                                                        Repository,
                                                        SupplementaryOffersViewModel>(), VisibilityCallback {

    /**
     * Root view given to onViewReady. It is lateinit, so it holds nothing until onViewReady gets
     * past its activity check, and every findViewById here goes through it.
     */
    private lateinit var externalView: View

    /**
     * Stays null until initFragmentData reads the parcelable list; setupOffers treats null and
     * empty the same way.
     */
    private var tabOffers:ArrayList<Offer>? = null

    /**
     * Built only by setupOffers when there are offers; while it is null, filter strings are logged
     * and dropped, and adapter-change events are skipped by the safe call.
     */
    private var offersAdapter: SupplementaryOffersCardAdapter? = null

    //This map will cache resolved view references.
    private val viewCache = mutableMapOf<Int,View>()

    private val TAG = "InternetOffersPagerFragment"

    /**
     * Compared, ignoring case, against nine localized tab titles to choose which filter slot in
     * EventRegistry this fragment fills. A title matching none of them registers no filter
     * listener.
     */
    private var tabTitle:String = ""

    /**
     * -1 means there is nothing to jump to; any other value is an adapter position that
     * setupOffers scrolls to once.
     */
    private var foundOfferItemPos:Int = -1


    companion object Factory {
        /**
         * The offers list must be an ArrayList at runtime, or the cast on the parcelable put
         * throws ClassCastException. The key strings here must match those read in
         * initFragmentData and removed in clearArguments.
         */
        fun newInstance(
            foundOfferItemPos: Int,
            tabTitle:String,
            supplementaryOffers:List<Offer>): InternetOffersPagerFragment {
            val f = InternetOffersPagerFragment()
            val arguments = Bundle()
            arguments.putString("tab.title.sup.offers",tabTitle)
            arguments.putInt("founded.offers.item.position",foundOfferItemPos)
            arguments.putParcelableArrayList("tab.offers.internet.offers",supplementaryOffers as ArrayList<Offer>)
            f.arguments = arguments
            return f
        }
    }

    /**
     * Only the found-item position is dropped, so a recreated fragment still reads its title and
     * offers. Once dropped, a later initFragmentData leaves foundOfferItemPos with the value it
     * already holds.
     */
    private fun clearArguments(){
        arguments?.remove("founded.offers.item.position")
    }

    /**
     * Registers a listener that rebinds every visible card through notifyDataSetChanged whenever
     * the adapter-changed event fires.
     */
    private fun initAdapterNotifyEvents(){
        val listener = object : AdapterChangeListener {
            override fun onAdapterChanged() {
                Logger.logError("AdapterXu","called",TAG,"initAdapterNotifyDataSetEvents")
                offersAdapter?.notifyDataSetChanged()
            }

        }
        EventRegistry.setCtaEventsAlt(listener)
    }

    /**
     * The anonymous object overrides nothing, so this compiles only because every
     * OffersStateListener member has a default body.
     */
    private fun initStateListener(){
        val listener = object : OffersStateListener {

        }
        EventRegistry.setSupplementaryOffersAdapterUpdateEvents(listener)
    }

    /**
     * Each key is checked on its own, so a missing key leaves that field at its default. The title
     * uses !!, so a key that is present but holds null throws.
     */
    private fun initFragmentData(){
        if(arguments != null && requireArguments().containsKey("tab.title.sup.offers")){
            this.tabTitle = requireArguments().getString("tab.title.sup.offers")!!
        }

        if(arguments != null && requireArguments().containsKey("founded.offers.item.position")){
            this.foundOfferItemPos = requireArguments().getInt("founded.offers.item.position")
        }

        if(arguments != null && requireArguments().containsKey("tab.offers.internet.offers")){
            this.tabOffers = requireArguments().getParcelableArrayList<Offer>("tab.offers.internet.offers")
        }

        Logger.logError("DYNAMIC_LINK_TAG", "foundOfferItemPos = $foundOfferItemPos",TAG,"initFragmentData")

    }

    /**
     * Must run after initFragmentData, since the branch below picks the registry slot from
     * tabTitle.
     */
    private fun initOfferFilterListener(){
        val listener = object : TokenCallback {
            // Ignored while the activity is missing or finishing. Android's Filter runs the
            // filtering off the main thread and publishes the result later, so the list changes
            // after this returns.
            override fun onToken(filterString: String) {
                activity?.let {
                    if(!it.isFinishing){
                        Logger.logError("offerFilterString","string:::${filterString}",TAG,"initOfferFilterListener")
                        if(offersAdapter == null){
                            Logger.logError("offerFilterString","adapter is null:::",TAG,"initOfferFilterListener")
                            return
                        }
                        offersAdapter?.filter?.filter(filterString)
                    }
                }
            }

        }
        if(getString(R.string.supplementary_offers_call_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterCallListener(listener)
        }else if(getString(R.string.supplementary_offers_internet_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterInternetListener(listener)
        }else if(getString(R.string.supplementary_offers_sms_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterSmsListener(listener)
        }else if(getString(R.string.supplementary_offers_campaign_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterCampaignListener(listener)
        }else if(getString(R.string.supplementary_offers_tm_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterTmListener(listener)
        }else if(getString(R.string.supplementary_offers_hybrid_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterHybridListener(listener)
        }else if(getString(R.string.supplementary_offers_voiceInclusiveOffers_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterVoiceInclusiveListener(listener)
        }else if(getString(R.string.supplementary_offers_internetInclusiveOffers_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterInternetInclusiveListener(listener)
        }else if(getString(R.string.supplementary_offers_smsInclusiveOffers_tab_title).equals(tabTitle,true)){
            EventRegistry.setOfferFilterSmsInclusiveListener(listener)
        }
    }

    /**
     * true shows the card container and hides the empty panel; false does the reverse and fills
     * the empty panel with the no-results message.
     */
    private fun showSearchResult(found:Boolean){
        if(found){
            Logger.logError("foundResults","found:::",TAG,"foundSearchResult")
            externalView.findViewById<RelativeLayout>(R.id.relativePackagesContainer).visibility = View.VISIBLE
            externalView.findViewById<View>(R.id.clNoPackages).visibility = View.GONE
        }else{
            Logger.logError("foundResults","not found:::",TAG,"foundSearchResult")
            externalView.findViewById<RelativeLayout>(R.id.relativePackagesContainer).visibility = View.GONE
            externalView.findViewById<View>(R.id.clNoPackages).visibility = View.VISIBLE
            externalView.findViewById<TextView>(R.id.tvNoPackages).text = TextStyles.getNoResultsMessage()
            externalView.findViewById<TextView>(R.id.tvNoPackages).isSelected = true
        }
    }

    private fun setupOffers(){

        // Shows the no-data panel and still drops the saved position, so a recreated fragment does
        // not try to scroll an empty list.
        if(tabOffers == null || tabOffers.isNullOrEmpty()){
            externalView.findViewById<RelativeLayout>(R.id.relativePackagesContainer).visibility = View.GONE
            externalView.findViewById<View>(R.id.clNoPackages).visibility = View.VISIBLE
            externalView.findViewById<TextView>(R.id.tvNoPackages).text = TextStyles.getNoDataMessage()
            externalView.findViewById<TextView>(R.id.tvNoPackages).isSelected = true

            clearArguments()

            return
        }

        // A value of 1 selects the vertical list; any other value selects the horizontal carousel.
        var pageCounter = EventRegistry.getPageIndex()

        if(pageCounter == 1) {

            // Vertical list variant
            externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).visibility = View.VISIBLE
            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).visibility = View.GONE
            // Sets the pool limit to zero for view type 0, so cards of that type are always
            // created fresh and never reused from the pool.
            externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).recycledViewPool.setMaxRecycledViews(0,0)
            externalView.findViewById<View>(R.id.clNoPackages).visibility = View.GONE
            externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).layoutManager = LinearLayoutManager(context,
                RecyclerView.VERTICAL,false)
            // Each Offer is reduced to a SupplementaryOffer that carries only its header and
            // details.
            offersAdapter = SupplementaryOffersCardAdapter(requireContext(),tabOffers?.map { SupplementaryOffer(it.header, it.details) },false,"","",false,this,tabTitle,viewModel)
            externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).adapter = offersAdapter

            // scrollToPosition is applied at the next layout pass, so calling it right after
            // setting the adapter is enough.
            if(foundOfferItemPos != -1) externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).scrollToPosition(foundOfferItemPos)

            val layoutManager = externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).layoutManager as LinearLayoutManager

            // Only the vertical variant gets the scroll listener, because the up and down arrows
            // belong to it.
            addPagingScrollListener(layoutManager)

            // Called after the scroll, so the position is used once and not again when the view is
            // rebuilt from the same arguments.
            clearArguments()
        } else {

            // Horizontal discrete scroll variant
            externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).visibility = View.GONE
            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).visibility = View.VISIBLE
            externalView.findViewById<View>(R.id.clNoPackages).visibility = View.GONE

            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).recycledViewPool.setMaxRecycledViews(0,0)
            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).setOrientation(DSVOrientation.HORIZONTAL)
            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).setItemTransformer(com.yarolegovich.discretescrollview.transform.ScaleTransformer.Builder().build())
            offersAdapter = SupplementaryOffersCardAdapter(requireContext(),tabOffers?.map { SupplementaryOffer(it.header, it.details) },false,"","",false,this,tabTitle,viewModel)
            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).adapter = offersAdapter

            if(foundOfferItemPos != -1) externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).scrollToPosition(this.foundOfferItemPos)

            // Only the carousel reports page changes, and onPageSelected currently does nothing
            // with them.
            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).addOnItemChangedListener { viewHolder, adapterPosition ->
                onPageSelected(adapterPosition)
            }

            clearArguments()

        }

    }

    private fun setupNavigationButtons(){
        externalView.findViewById<ImageView>(R.id.left_nav).setOnClickListener {
            scrollToPrevious()
        }
        externalView.findViewById<ImageView>(R.id.right_nav).setOnClickListener {
            scrollToNext()
        }
    }

    private fun onPageSelected(position:Int){
    }

    /**
     * Targets currentItem - 1 and ignores the click when that falls outside both the offer count
     * and the adapter count; at item 0 the target is -1 and nothing happens. If the cached
     * carousel is not found, the position is null and the click is ignored.
     */
    private fun scrollToPrevious(){
        val position: Int? = (findViewCached(R.id.packages_view_scrollable) as DiscreteScrollView?)?.let {
            it.currentItem - 1
        }
        if(position!=null && position >= 0 && position < tabOffers!!.size && position < externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).adapter!!.itemCount){
            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable)?.smoothScrollToPosition(position)
        }
    }

    /**
     * With 5 offers and currentItem 4, the target is 5, which is not below 5, so the click is
     * ignored at the last card.
     */
    private fun scrollToNext() {
        val position: Int? = (findViewCached(R.id.packages_view_scrollable) as DiscreteScrollView?)?.let {
            it.currentItem + 1
        }
        if(position!=null && position >= 0 && position < tabOffers!!.size && position < externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable).adapter!!.itemCount){
            externalView.findViewById<DiscreteScrollView>(R.id.packages_view_scrollable)?.smoothScrollToPosition(position)
        }
    }

    private fun addPagingScrollListener(layoutManager:LinearLayoutManager){
        externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).addOnScrollListener(ScrollListener(layoutManager))
    }

    /**
     * Recomputes the up and down arrows on every scroll step of the vertical list.
     */
    inner class ScrollListener(private val layoutManager:LinearLayoutManager) : RecyclerView.OnScrollListener(){
        override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(rv, dx, dy)

            val visibleItemCount = layoutManager.childCount
            val totalItemCount = layoutManager.itemCount
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            // Exclusive end of the visible range: with first 3 and 4 children, last is 7, so
            // positions 3 to 6 are on screen. childCount also counts partly visible rows.
            val lastVisibleItem = firstVisibleItem + visibleItemCount

            // 0: in between, 1: top reached, 2: bottom reached
            var arrow_pos = 0
            if (!rv.canScrollVertically(1)){
                // Scroll reached bottom
                arrow_pos = 2
            }


            // Checked after the bottom test, so a list that fits on screen and can scroll neither
            // way ends up with 1, not 2.
            if (!rv.canScrollVertically(-1)){
                // Scroll reached top
                arrow_pos = 1

            }

            updateScrollArrows(firstVisibleItem,lastVisibleItem,visibleItemCount,arrow_pos)

       }

        override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
            super.onScrollStateChanged(rv, newState)
        }
    }

    /**
     * First sets the arrows from the visible range, then lets the edge flag override them.
     * Visibility is written only when it differs. For example, with 10 items, first 0 and 4
     * children, last is 4, so up is hidden and down is shown.
     */
    private fun updateScrollArrows(first:Int, last:Int,childCount:Int,position:Int) {
        // With fewer than two children there is nothing to page through, so both arrows are
        // hidden.
        if(childCount < 2){
            if(externalView.findViewById<ImageView>(R.id.down_nav)?.visibility == View.VISIBLE) externalView.findViewById<ImageView>(R.id.down_nav)?.visibility = View.GONE
            if(externalView.findViewById<ImageView>(R.id.up_nav)?.visibility == View.VISIBLE) externalView.findViewById<ImageView>(R.id.up_nav)?.visibility = View.GONE
        }else{
            if(first == 0){
                if(externalView.findViewById<ImageView>(R.id.up_nav).visibility == View.VISIBLE) externalView.findViewById<ImageView>(R.id.up_nav).visibility = View.GONE
            }else{
                if(externalView.findViewById<ImageView>(R.id.up_nav).visibility == View.GONE) externalView.findViewById<ImageView>(R.id.up_nav).visibility = View.VISIBLE
            }

            // When last equals the item count, the final item is attached, so there is nothing
            // below and the down arrow is hidden.
            if(tabOffers!!.size == last || externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).adapter!!.itemCount == last){
                if(externalView.findViewById<ImageView>(R.id.down_nav).visibility == View.VISIBLE) externalView.findViewById<ImageView>(R.id.down_nav).visibility = View.GONE
            }else{
                if(externalView.findViewById<ImageView>(R.id.down_nav).visibility == View.GONE) externalView.findViewById<ImageView>(R.id.down_nav).visibility = View.VISIBLE
            }
        }

        // Overrides the range result only when the list has more than one item; at the top only
        // down is shown, and at the bottom only up.
        if(position == 1 && (externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).adapter!!.itemCount > 1)){
            if(externalView.findViewById<ImageView>(R.id.down_nav).visibility == View.GONE) externalView.findViewById<ImageView>(R.id.down_nav).visibility = View.VISIBLE
            if(externalView.findViewById<ImageView>(R.id.up_nav).visibility == View.VISIBLE) externalView.findViewById<ImageView>(R.id.up_nav).visibility = View.GONE
        }else if(position == 2 && (externalView.findViewById<PackagesRecyclerView>(R.id.packages_view).adapter!!.itemCount > 1)){
            if(externalView.findViewById<ImageView>(R.id.down_nav).visibility == View.VISIBLE) externalView.findViewById<ImageView>(R.id.down_nav).visibility = View.GONE
            if(externalView.findViewById<ImageView>(R.id.up_nav).visibility == View.GONE) externalView.findViewById<ImageView>(R.id.up_nav).visibility = View.VISIBLE
        }
    }

    override fun clearViews() {
      viewCache.clear()
    }

    /**
     * Cached views belong to the destroyed hierarchy; clearing them makes findViewCached look up
     * the new view after recreation.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        clearViews()

    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("internet_offers_pager")

        // Returns before externalView is assigned, so none of the setup below runs.
        if(activity == null || requireActivity().isFinishing) return

        this.externalView = view
        // Order matters: the arguments must be read before the filter slot and the adapter that
        // depend on tabTitle and tabOffers are set up.
        initFragmentData()
        initStateListener()
        initOfferFilterListener()
        initAdapterNotifyEvents()
        setupOffers()
        setupNavigationButtons()
    }

    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun initObservers() {
    }

    override fun createViewModelFactory(): Repository {
        return RepositoryProvider.getInstance()
    }

    /**
     * runOnUiThread runs at once when already on the main thread and posts otherwise, so callers
     * on any thread can toggle the views.
     */
    override fun onVisibilityChanged(visibility: Boolean) {
        activity?.runOnUiThread { showSearchResult(visibility) }
    }


    /**
     * Looks up through the fragment's current view, not externalView. Only views that are found
     * get cached; a missing id is looked up again on each call.
     */
    fun findViewCached(id:Int):View? {
        //If cached return view
        val view:View? = viewCache[id]
        if(view!=null) return view

        //Find the view in the fragment's root view
        val findView = this.view?.findViewById<View>(id)?:return null

        //cache view and return view
        viewCache[id] = findView

        return findView
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_internet_offers_pagger_fragment
    }

    override fun getViewModelClass(): Class<SupplementaryOffersViewModel> {
       return SupplementaryOffersViewModel::class.java
    }

}
