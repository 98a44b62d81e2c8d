/*
 * Shows tariff cards in a horizontal DiscreteScrollView carousel with previous and next arrows,
 * plus a view for no data or no results. The cards, page title and two ids come from the arguments
 * bundle built by newInstance, or from saved state after recreation. onViewReady reads them,
 * builds the adapter, wires the arrows and scrolls to the card whose header offeringId matches.
 * Searches arrive through a PairCallback registered in EventRegistry under the page title and
 * filter the adapter. onToggled switches between the carousel and the no-results view, and every
 * helper depends on externalView, which onViewReady sets.
 */
package app.tariffs

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapters2.TariffsCardAdapter
import app.analytics.SearchEventKeys as AnalyticsEvents
import app.analytics.FirebaseEventLogger
import app.callback.PairCallback
import app.callback.TariffCardsCallback as TariffCardsListener
import app.callback.ToggleCallback
import app.common.ViewIds
import app.databinding.TariffCarouselLayoutBinding
import app.main.MainProvider
import app.main.MainViewModelFactory
import com.yarolegovich.discretescrollview.transform.ScaleTransformer as ItemTransformers
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.Logger
import app.util.ScreenVisitTracker
import app.util.TextStyles
import strings.StringUtils
import com.talnotia.api.pojo.response.tariffsresponse.ItemsItem
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.nar.ecare.R
import com.yarolegovich.discretescrollview.DSVOrientation
import com.yarolegovich.discretescrollview.DiscreteScrollView

class TariffCardFragment : BaseFragment<TariffCarouselLayoutBinding, MainViewModelFactory, MainViewModel>(), ToggleCallback {
     override fun getLayoutId(): Int {
          return R.layout.layout_tariff_card_fragment
     }
     override fun isActivityScoped(): Boolean {
          return true
     }

     /**
      * Root view passed to onViewReady. Every helper finds the carousel, arrows and message views
      * through it, so calling a helper before it is assigned throws
      * UninitializedPropertyAccessException.
      */
     private  lateinit var externalView:View;
     /**
      * Stays null when there are no cards, so the search callback then does nothing and logs no
      * analytics event.
      */
     private var adapter: TariffsCardAdapter? = null
     override fun releaseResources() {
     }
     /**
      * Cards from the arguments or saved state. When this is null or empty, the no-data message is
      * shown instead of the carousel.
      */
     private var tariffCardItems: List<ItemsItem>? =  null
     /**
      * The two ids default to empty, which StringUtils.isNotEmpty treats as absent, so no initial
      * scroll happens unless one is supplied.
      */
     private var actionId="";
     private var offeringId="";
     /**
      * Besides being logged, this is the key under which the search callback is stored in
      * EventRegistry's offers map.
      */
     private var pageTitle="";
     private val tag = "TariffCardFragment";


     /**
      * When true, the carousel is shown and the no-data view hidden, while the arrows are left
      * unchanged. When false, the carousel and both arrows are hidden and the no-results text is
      * shown.
      */
     private fun updateSearchResultVisibility(foundResults:Boolean) {
          if (foundResults) {
               Logger.logError("foundResults", "found:::", tag, "foundSearchResult")
               externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).visibility = View.VISIBLE
               externalView.findViewById<View>(ViewIds.noDataView).visibility = View.GONE;
          }
          else
          {
               Logger.logError("foundResults", "not found:::", tag, "foundSearchResult")
               externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).visibility = View.GONE
               externalView.findViewById<View>(ViewIds.noDataView).visibility = View.VISIBLE;
               externalView.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.GONE
               externalView.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.GONE
               externalView.findViewById<TextView>(ViewIds.noDataMessage).setText(TextStyles.getNoResultsMessage())
               externalView.findViewById<TextView>(ViewIds.noDataMessage).setSelected(true);
          }
     }

     /**
      * Builds a PairCallback that filters the adapter by searchKey and logs a search analytics
      * event. It is stored in EventRegistry.getOffersMap() under compKey (the page title), so
      * searches sent for that title reach this fragment's adapter. The pagetitlekey argument is
      * only logged.
      */
     private fun initSearchEvents(compKey: String) {
          val savingTariffListenerOf = compKey;
          val offersListener = object : PairCallback {
               override
               fun onPairResult(searchKey: String, pagetitlekey: String) {
                    Logger.logError(
                         "searchToX1",
                         "searchKey:::" + searchKey + " pagetitlekey:::" + pagetitlekey,
                         tag,
                         "initSearchEvents"
                    )
                    // With no cards the adapter was never built, so the search is ignored and no
                    // event is sent.
                    if (adapter != null) {
                         adapter!!.getFilter().filter(searchKey)
                         FirebaseEventLogger.logSearchEvent(
                              AnalyticsEvents.searchEventName(),
                              AnalyticsEvents.searchScreenName(), searchKey
                         )
                    }
               }
          }

          Logger.logError(
               "saveLisX",
               "savingTariffListenerOf:::" + savingTariffListenerOf,
               tag,
               "initSearchEvents"
          )
          EventRegistry.getOffersMap().put(savingTariffListenerOf, offersListener)

     }

     /**
      * Puts a TariffCardsListener with no overridden members into EventRegistry, so a listener is
      * registered as soon as the view is ready.
      */
     private fun setupEmptyListener() {
          EventRegistry
               .setTariffCardsEvents(object : TariffCardsListener {
                    // Empty implementation as default
               })
     }

     /**
      * Only wired to the previous arrow after a non-empty list has been given to the adapter, so
      * tariffCardItems and the carousel adapter are non-null here. The target must lie inside both
      * the card list and the adapter count; at position 0 the target is -1, so nothing scrolls.
      */
     private fun scrollToPreviousItem() {

          val currentPosition = externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).getCurrentItem()
          val targetPosition = currentPosition - 1
          if (targetPosition >= 0 && targetPosition < tariffCardItems!!.size && targetPosition < externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).adapter!!.getItemCount()) {
               externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).smoothScrollToPosition(targetPosition)
          }
     }

     /**
      * Same bounds check going forward: with 3 cards at position 2 the target is 3, which is out
      * of range, so the tap does nothing.
      */
     private fun scrollToNextItem() {
          val currentPosition = externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).getCurrentItem()
          val targetPosition = currentPosition + 1

          if (targetPosition >= 0 && targetPosition < tariffCardItems!!.size && targetPosition < externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).adapter!!.getItemCount()) {
               externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).smoothScrollToPosition(targetPosition)
          }
     }

     /**
      * Runs on every carousel item change. Arrows show only when both the list and the adapter
      * hold at least two cards; for example, with 3 cards, position 0 hides previous, position 2
      * hides next, and position 1 shows both.
      */
     private fun updateArrowVisibility(position: Int) {
          if (tariffCardItems!!.size > 1 && externalView!!.findViewById<DiscreteScrollView>(ViewIds.carouselView).adapter!!.itemCount > 1) {

               when (position) {
                    0 -> { // First item
                         externalView!!.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.GONE
                         externalView!!.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.VISIBLE
                    }

                    // Checked after the 0 branch. The outer size check makes the last index at
                    // least 1, so the two branches never overlap.
                    tariffCardItems?.size?.minus(1) -> { // Last item
                         externalView!!.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.VISIBLE
                         externalView!!.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.GONE
                    }

                    else -> { // Middle items
                         externalView!!.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.VISIBLE
                         externalView!!.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.VISIBLE
                    }
               }
          } else {
               // Hide both arrows if less than 2 cards
               externalView!!.findViewById<ImageView>(ViewIds.previousArrow).visibility = View.GONE
               externalView!!.findViewById<ImageView>(ViewIds.nextArrow).visibility = View.GONE
          }
     }

     /**
      * The visibility change is posted to the UI thread and skipped when the fragment has no
      * activity or that activity is finishing.
      */
     override  fun onToggled(searchResultState: Boolean) {
          if (this.getActivity() != null && !this.requireActivity().isFinishing()) {
               requireActivity().runOnUiThread {
                    // Update on the main thread
                    updateSearchResultVisibility(searchResultState)

               }
          }
     }

     override
     /**
      * The steps run in a fixed order. externalView is set first because every helper uses it,
      * then the arguments are read, then saved state is read only if no cards came from the
      * arguments. After that it builds the carousel or the no-data view, scrolls to a target card,
      * registers search, and finally clears the arguments.
      */
     protected fun onViewReady(viewV: View, savedInstanceState: Bundle?) {
          ScreenVisitTracker.trackScreenVisit("tariffs")

          // When the activity is missing or finishing, none of this runs and externalView stays
          // unassigned.
          if (this.getActivity() != null && !this.requireActivity().isFinishing()) {

               externalView = viewV;
               // Set empty listener as default
               setupEmptyListener()

               // newInstance always puts all four keys with non-null strings, so the !! reads
               // below hold for bundles it built.
               if(arguments!=null&&arguments!!.containsKey("tariffs.card.items.data")){
                    tariffCardItems = arguments!!.getParcelableArrayList<ItemsItem>("tariffs.card.items.data")
               }
               if(arguments!=null&&arguments!!.containsKey("tariffs.data.page.title.data")){
                    pageTitle = arguments!!.getString("tariffs.data.page.title.data")!!;
               }
               if(arguments!=null&&arguments!!.containsKey("tar.iff.redirection.index")){
                    actionId = arguments!!.getString("tar.iff.redirection.index")!!;
               }
               if(arguments!=null&&arguments!!.containsKey("tariff.offer.id.data.key")){
                    offeringId = arguments!!.getString("tariff.offer.id.data.key")!!;
               }
               // After recreation the emptied arguments hold no keys, so the saved state is used.
               if(tariffCardItems==null&&savedInstanceState!=null&&savedInstanceState.containsKey("tariffs.card.items.data")){
                    tariffCardItems = savedInstanceState.getParcelableArrayList<ItemsItem>("tariffs.card.items.data")
                    pageTitle = savedInstanceState.getString("tariffs.data.page.title.data") ?: ""
                    actionId = savedInstanceState.getString("tar.iff.redirection.index") ?: ""
                    offeringId = savedInstanceState.getString("tariff.offer.id.data.key") ?: ""
               }



               if(tariffCardItems!=null&&tariffCardItems!!.isNotEmpty()){
                    externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).setVisibility(View.VISIBLE);
                    externalView.findViewById<View>(ViewIds.noDataView).setVisibility(View.GONE);
                    // Setup DiscreteScrollView
                    externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).orientation = DSVOrientation.HORIZONTAL
                    externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).itemTransformer = ItemTransformers
                         .Builder().build()

                    // A maximum of 0 for view type 0 means card views of that type are never kept
                    // for reuse, so each position gets a newly created view instead of a rebound
                    // one.
                    externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).recycledViewPool.setMaxRecycledViews(0, 0)
                    // Setup adapter
                    adapter = TariffsCardAdapter(requireContext(), tariffCardItems,this,viewModel)
                    externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).adapter = adapter;


                    // Item change listener to update arrow visibility
                    externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).addOnItemChangedListener { viewHolder, adapterPosition ->
                         updateArrowVisibility(adapterPosition)
                    }
                    // Click listeners for arrows
                    externalView.findViewById<ImageView>(ViewIds.previousArrow).setOnClickListener {
                         scrollToPreviousItem()
                    }

                    externalView.findViewById<ImageView>(ViewIds.nextArrow).setOnClickListener {
                         scrollToNextItem()
                    }
               }
               else
               {
                    // With a missing or empty list, the arrows and carousel are hidden, the
                    // no-data message is shown, and the adapter and arrow listeners are never set
                    // up.
                    externalView.findViewById<ImageView>(ViewIds.previousArrow).setVisibility(View.GONE);
                    externalView.findViewById<ImageView>(ViewIds.nextArrow).setVisibility(View.GONE);
                    externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).setVisibility(View.GONE);
                    externalView.findViewById<View>(ViewIds.noDataView).setVisibility(View.VISIBLE);
                    externalView.findViewById<TextView>(ViewIds.noDataMessage).setText(TextStyles.getNoDataMessage())
                    externalView.findViewById<TextView>(ViewIds.noDataMessage).setSelected(true);
               }


               // A non-empty offeringId takes priority, and actionId is then never checked even if
               // no card matches. The carousel scrolls to the first card whose header offeringId
               // equals the id; for example, a match on the third of four cards scrolls to index
               // 2.
               if(StringUtils.isNotEmpty(offeringId)){
                    if(tariffCardItems!=null){
                         for(i in 0 until tariffCardItems!!.size){
                              val header = tariffCardItems!![i].header
                              if(header!=null && header?.offeringId!=null){
                                   if (StringUtils.isNotEmpty(header.offeringId) && offeringId == header.offeringId) {
                                        // Scrolling is requested in the same pass that set the
                                        // adapter. The break stops at the first match, so
                                        // duplicate header ids lead to the earliest card.
                                        externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).smoothScrollToPosition(i)
                                        break
                                   }
                              }
                         }
                    }
               }
               else{
                    // The server-provided actionId is compared with each header's offeringId, the
                    // same field used for the dashboard id.
                    if(StringUtils.isNotEmpty(actionId)){

                         Logger.logError("acX","actionId:::"+actionId,tag,"showingActionId");
                         for(i in 0 until tariffCardItems!!.size){
                              val header = tariffCardItems!![i].header
                              if(header!=null && header?.offeringId!=null){
                                   if (StringUtils.isNotEmpty(header.offeringId) && actionId == header.offeringId) {
                                        externalView.findViewById<DiscreteScrollView>(ViewIds.carouselView).smoothScrollToPosition(i)
                                        break
                                   }
                              }
                         }
                    }
                    else{
                         Logger.logError("acX","noActionId:::",tag,"showingActionId");
                    }
               }
               Logger.logError("tPTX","pageTitle:::"+pageTitle,tag,"showingPageTitle");

               // Registration is repeated on each view creation, keyed by whatever pageTitle ended
               // up as after arguments and saved state.
               initSearchEvents(pageTitle);
               // clear() removes every key, not only the cards, so from here on the fragment's
               // state lives only in its fields and in what onSaveInstanceState writes.
               if(arguments!=null&&arguments!!.containsKey("tariffs.card.items.data")){
                    arguments!!.clear()
               }
               if(arguments!=null&&arguments!!.containsKey("key.offering.id.bundle.data.fragment.key")){
                    arguments!!.clear()
               }
          }

     }

     override fun getViewModelClass(): Class<MainViewModel>
          = MainViewModel::class.java

     override
     protected fun createViewModelFactory(): MainViewModelFactory {
          return MainProvider.createFactory()

     }

     override fun onDestroyView() {
          super.onDestroyView();
     }

     /**
      * Saves the four values only when cards exist, copying them into an ArrayList because
      * putParcelableArrayList takes one. With null cards nothing is written, so the restore branch
      * in onViewReady is skipped.
      */
     override fun onSaveInstanceState(outState: Bundle) {
          super.onSaveInstanceState(outState)
          if(tariffCardItems!=null){
               outState.putParcelableArrayList("tariffs.card.items.data", ArrayList(tariffCardItems!!))
               outState.putString("tariffs.data.page.title.data", pageTitle)
               outState.putString("tar.iff.redirection.index", actionId)
               outState.putString("tariff.offer.id.data.key", offeringId)
          }
     }


     companion object {
          /**
           * Packs the four values under the same keys that onViewReady and onSaveInstanceState
           * use. The list is cast to ArrayList, so passing a List that is not an ArrayList at
           * runtime throws ClassCastException.
           */
          fun newInstance(
               tariffCardItems: List<ItemsItem>,
               actionIdFromServer: String,
               offeringIdFromDashBoard: String,
               pTitle: String): TariffCardFragment {
               val fragment = TariffCardFragment()
               val args = Bundle()
               args.putString("tariffs.data.page.title.data", pTitle);
               args.putString("tariff.offer.id.data.key", offeringIdFromDashBoard);
               args.putString("tar.iff.redirection.index", actionIdFromServer);
               args.putParcelableArrayList("tariffs.card.items.data", tariffCardItems as ArrayList<ItemsItem>);
               fragment.arguments = args
               return fragment
          }
     }
     override fun onAttach(activity: Activity) {
          super.onAttach(activity);
     }
}
