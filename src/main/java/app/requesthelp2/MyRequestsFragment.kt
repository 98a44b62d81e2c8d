/*
 * Shows the user's own help requests as a vertical list, or a no-data text when the list is null
 * or empty. onViewReady records a screen visit, returns early if the host activity is missing or
 * finishing, stores the root view, and subscribes to the view model's list of the user's requests
 * for the lifetime of the view. Each emission rebuilds the adapter from the list alone; unlike the
 * incoming screen, the view model is not passed to it. Views are found by id in the stored root
 * view.
 */
package app.requesthelp2

import app.adapters2.MyRequestsAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import collections.CollectionSorter
import com.talnotia.api.pojo.response.requesthelp.MyRequest
import com.talnotia.ui.activities.requesthelp.RequestHelpViewModel
import com.nar.ecare.R
import app.common.ViewIds
import app.databinding.MyRequestsBindingBase
import app.requesthelp.RequestHelpRepository
import app.requesthelp.RequestHelpViewModelFactory
import app.util.ScreenVisitTracker

class MyRequestsFragment : BaseFragment<MyRequestsBindingBase, RequestHelpViewModelFactory, RequestHelpViewModel>() {

    /**
     * Assigned in onViewReady just before observing starts; the show methods read it, so they must
     * not run before that point.
     */
    private lateinit var externalView: View

    override fun createViewModelFactory(): RequestHelpViewModelFactory =
        RequestHelpViewModelFactory(repository = RequestHelpRepository())

    override fun clearViews() {
        // Nothing to clear: no views are cached here
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_my_requests
    }

    override fun onViewReady(view: View, bundle: Bundle?) {
        val screenVisitTracker = ScreenVisitTracker
        screenVisitTracker.trackScreenVisit("my_requests_fragment")


        // Safety: don't do anything if activity is gone
        val activity = activity ?: return
        // An early return here leaves externalView unset and attaches no observer.
        if (activity.isFinishing) {
            return
        }
        externalView = view
        observeRequests()

    }

    private fun observeRequests() {

        // The observer is bound to this fragment's view lifecycle.
        viewModel.getMyRequests().observe(viewLifecycleOwner) { requests ->

            onRequestsLoaded(requests)
        }
    }


    private fun onRequestsLoaded(requests: List<MyRequest>?) {
        // Null and empty lists are treated alike and show the empty state.
        if (requests.isNullOrEmpty()) {
            showEmptyState()
        } else {
            showRequests(requests)
        }

    }

    private fun showEmptyState() {
        val textNoData = externalView.findViewById<View>(
            ViewIds.textNoData
        )
        val recyclerView = externalView.findViewById<RecyclerView>(
            ViewIds.myRequestsList
        )
        textNoData.visibility = View.VISIBLE
        recyclerView.visibility = View.GONE
    }

    private fun showRequests(requests: List<MyRequest>) {
        // The adapter gets the list returned by CollectionSorter.toList, not requests directly.
        val listGifts: List<MyRequest> = CollectionSorter.toList<MyRequest>(requests)

        val recyclerView = externalView.findViewById<RecyclerView>(
            ViewIds.myRequestsList
        )

        // The layout manager and adapter are replaced on every emission.
        recyclerView.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL, false
        )

        val adapterMyRequests: MyRequestsAdapter = MyRequestsAdapter(
            requireActivity(),
            listGifts
        )
        // The same id is looked up again from the same root, which gives the RecyclerView found
        // above.
        val myRequestsRV = externalView.findViewById<RecyclerView>(
            ViewIds.myRequestsList
        )
        myRequestsRV.adapter = adapterMyRequests

        // These visibility switches happen without checking the activity again, unlike the
        // incoming requests screen.
        externalView.findViewById<RecyclerView>(ViewIds.myRequestsList).visibility = View.VISIBLE

        externalView.findViewById<View>(ViewIds.textNoData).visibility = View.GONE
    }


    override fun getViewModelClass(): Class<RequestHelpViewModel> =
        RequestHelpViewModel::class.java


    override fun isActivityScoped(): Boolean = true


    override fun releaseResources() {
    }

    /**
     * clearViews runs after the base teardown and currently does nothing here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}
