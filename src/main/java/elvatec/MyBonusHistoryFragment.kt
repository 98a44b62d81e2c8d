/*
 * Displays ElvaTecViewModel's bonus history in binding.listRecycler and toggles between the list
 * and an empty state signalled by listDivider. onViewReady registers the history observer first
 * and then sets a linear layout manager. Each emission replaces the adapter. Unlike GiftsFragment,
 * views are reached through the binding rather than a stored root view.
 */
package elvatec

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters2.MyBonusHistoryAdapter
import app.databinding.RecyclerListBinding
import app.ui.base.BaseFragment
import app.util.ScreenVisitTracker
import bonuses.BonusesRemoteDataSource
import bonuses.BonusesRepository
import com.talnotia.ui.activities.elvatec.ElvaTecViewModel
import com.nar.ecare.R

/**
 * Shows bonus history from ElvaTecViewModel, which GiftsFragment also uses with the same
 * activity scope setting.
 */
class MyBonusHistoryFragment :
    BaseFragment<RecyclerListBinding, BonusesRepository, ElvaTecViewModel>() {

    private var adapter: MyBonusHistoryAdapter? = null

    override fun createViewModelFactory(): BonusesRepository = BonusesRepository(BonusesRemoteDataSource())

    override fun getLayoutId(): Int = R.layout.layout_my_bonus_history

    override fun getViewModelClass(): Class<ElvaTecViewModel> = ElvaTecViewModel::class.java

    override fun isActivityScoped(): Boolean = true


    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    //observe bonus history
    private fun observeHistory() {
        // Observed with viewLifecycleOwner, so the subscription ends with the view; only a
        // non-null empty list selects the empty state, and anything else builds a new adapter.
        viewModel.getBonusHistoryLiveData().observe(viewLifecycleOwner,
            Observer { dataResponse ->
                if (dataResponse != null && dataResponse.isEmpty()) {
                    showEmptyState()
                } else {
                    adapter = MyBonusHistoryAdapter(requireContext(), dataResponse!!)
                    binding.listRecycler.setAdapter(adapter)
                    showHistoryList()
                }
            })
    }

    //show history list
    private fun showHistoryList() {
        binding.listRecycler.visibility = View.VISIBLE
        binding.listDivider.visibility = View.GONE
        // Selection is what makes a TextView with marquee ellipsizing scroll; showEmptyState does
        // not clear it.
        binding.subtitleText.isSelected=true
    }

    //show empty state
    private fun showEmptyState() {
        // Here the divider serves as the empty indicator: it is shown when there are no entries
        // and hidden while the list is visible.
        binding.listDivider.visibility = View.VISIBLE
        binding.listRecycler.visibility = View.GONE
    }

    private fun setupRecyclerView() {
        binding.listRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.listRecycler.setHasFixedSize(true)
    }


    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("my_bonus_history")
        // If the activity is gone or finishing, neither the observer nor the layout manager is set
        // up.
        if (activity == null || requireActivity().isFinishing) {
            return
        }

        observeHistory()

        setupRecyclerView()
    }

    override fun releaseResources() {

    }

    override fun clearViews() {
        viewCache.clear()
    }
    val viewCache = mutableMapOf<Int, View>()
}
