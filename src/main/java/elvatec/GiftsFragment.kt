/*
 * Shows supplementary offers from ElvaTecViewModel as a gift list, switching between a
 * RecyclerView and a no-data view. onViewReady stores the root view, registers a LiveData
 * observer, and then configures the RecyclerView. Each emission either shows the empty state or
 * builds a fresh adapter. Views are found through externalView by ViewIds rather than through the
 * binding.
 */
package elvatec

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters2.MyBonusGiftsAdapter
import app.common.ViewIds
import app.databinding.BonusGiftsLayoutBinding
import app.ui.base.BaseFragment
import app.util.ScreenVisitTracker
import bonuses.BonusesRemoteDataSource
import bonuses.BonusesRepository
import com.talnotia.ui.activities.elvatec.ElvaTecViewModel
import com.nar.ecare.R

class GiftsFragment : BaseFragment<BonusGiftsLayoutBinding, BonusesRepository, ElvaTecViewModel>() {

    /**
     * Set in onViewReady before observing; every view lookup in this class reads it, so it must be
     * assigned before any emission arrives.
     */
    private lateinit var externalView: View

    private var adapter: MyBonusGiftsAdapter? = null

    override fun createViewModelFactory(): BonusesRepository = BonusesRepository(BonusesRemoteDataSource())

    override fun getViewModelClass(): Class<ElvaTecViewModel> = ElvaTecViewModel::class.java

    override fun isActivityScoped(): Boolean = true

    override fun getLayoutId(): Int = R.layout.layout_gifts

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private fun observeBonuses() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed, and a
        // recreated view does not pile up duplicate observers.
        viewModel.getSupplementaryOffersLiveData().observe(viewLifecycleOwner,
            Observer { supplementaryOffers ->
                if (supplementaryOffers.isEmpty()) {
                    showEmptyState()
                } else {
                    // A new adapter replaces the old one on every non-empty emission instead of
                    // the existing one being updated.
                    adapter = MyBonusGiftsAdapter(requireContext(), supplementaryOffers)
                    externalView.findViewById<RecyclerView>(ViewIds.recyclerView).setAdapter(adapter)
                    showBonusList()
                }
            })
    }

    private fun showBonusList() {
        externalView.findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.VISIBLE
        externalView.findViewById<View>(ViewIds.noDataFound).visibility = View.GONE
    }

    //show empty state
    private fun showEmptyState() {
        externalView.findViewById<View>(ViewIds.noDataFound).visibility = View.VISIBLE
        externalView.findViewById<RecyclerView>(ViewIds.recyclerView).visibility = View.GONE
    }

    private fun setupRecyclerView() {
        externalView.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = LinearLayoutManager(requireContext())
        externalView.findViewById<RecyclerView>(ViewIds.recyclerView).setHasFixedSize(true)
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("gifts_fragment")
        // Returning here skips assigning externalView and registering the observer, leaving the
        // screen unconfigured.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        externalView=view
        observeBonuses()
        setupRecyclerView()
    }

    override fun releaseResources() {

    }

    override fun clearViews() {
        viewCache.clear()
    }

    val viewCache = mutableMapOf<Int, View>()
}
