/*
 * Shows the stores held in the store locator view model as an expandable list, narrowed by two
 * spinners for city and type that are filled from the same response. Each observed result that has
 * a store list replaces the list adapter and rebuilds both spinners. A selection in either spinner
 * reads the other spinner's current choice and passes the pair to filterStores. filterStores
 * rebuilds the adapter from the matching stores and switches between the list and the no-data
 * layout. Position zero of either spinner means no restriction and is turned into the locale's all
 * label before filtering.
 */
package app.storelocator2

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.lifecycle.Observer
import app.databinding.StoreFilterBindingBase
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.ui.base.BaseFragment
import app.util.ScreenVisitTracker
import adapters.expandablelists.StoreHoursAdapter
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.storelocator.StoreLocatorResponse
import com.talnotia.api.pojo.response.storelocator.StoresItem
import com.talnotia.ui.activities.storelocator.StoreLocatorViewModel
import com.nar.ecare.R

class StoreListFragment : BaseFragment<StoreFilterBindingBase, MainViewModelFactory,StoreLocatorViewModel>() {
    /**
     * Replaced by a new adapter on every observed result and every filter run; it is never updated
     * in place.
     */
    lateinit var mStoreList: StoreHoursAdapter
    /**
     * Reset at the start of each filterStores call and set once any store is kept.
     */
    private var hasMatches = false
    private fun showList(){
        binding.noDataFoundLayout.visibility=View.GONE
        binding.storelist.visibility=View.VISIBLE
    }
    private fun showEmptyState(){
        binding.noDataFoundLayout.visibility=View.VISIBLE
        binding.storelist.visibility=View.GONE
    }
    /**
     * This label is what filterStores compares against, and both listeners map position zero to
     * it, so the item text at position zero is never compared with stores. Language en gives All,
     * and any language other than en and az gets the third value.
     */
    private fun getAllOption(): String {
        return when(ProjectApplication.localeManager.language) {
            "en" -> "All"
            "az" -> "Hamısı"
            else -> "Все"
        }
    }

    fun setupSpinners(
        mStoreListResponse: StoreLocatorResponse
    ) {
        // The casts assume the response lists are ArrayList instances; these same lists back the
        // spinner adapters, whose first entries act as the no-filter choice.
        val mCityList = mStoreListResponse.data.city as ArrayList<String>
        val mCategoryList = mStoreListResponse.data.type as ArrayList<String>

        val cityAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, mCityList)
        cityAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.citySpinner.adapter = cityAdapter
        binding.citySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                var mSelectedCity = binding.citySpinner.getItemAtPosition(position).toString()

                if (position == 0) {
                    mSelectedCity = getAllOption() // "All"
                }

                // The other spinner is read at its current position, so a change in either spinner
                // filters by both choices.
                val mSelectedCategory = if (binding.catogerySpinner.selectedItemPosition == 0) getAllOption() else binding.catogerySpinner.selectedItem.toString()
                filterStores(mSelectedCity, mSelectedCategory)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        val categoryAdapter = ArrayAdapter(requireContext(), R.layout.spinner_item, mCategoryList)
        categoryAdapter.setDropDownViewResource(R.layout.spinner_dropdown)
        binding.catogerySpinner.adapter = categoryAdapter
        binding.catogerySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The city gets the same position-zero mapping used in the city listener.
                val mSelectedCity =  if (binding.citySpinner.selectedItemPosition == 0) getAllOption() else binding.citySpinner.selectedItem.toString()
                var mSelectedCategory = binding.catogerySpinner.getItemAtPosition(position).toString()

                if (position == 0) {
                    mSelectedCategory = getAllOption() // "All"
                }
                filterStores(mSelectedCity, mSelectedCategory)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }


    /**
     * Keeps a store when each filter is the all label or is contained in the store's city or type,
     * and a null city or type never matches a specific filter. For example, city all with category
     * X keeps only stores whose type contains X. It reads the latest observed result, so
     * storeResult must hold a value first.
     */
    fun filterStores(mCity: String, mCategory: String) {
        hasMatches = false
        val mStoreResponse = viewModel.storeResult.value!!
        val mStoresList = mStoreResponse!!.data.stores
        if (mStoresList != null) {
            val subList = mStoresList.flatMap { item ->
                when {
                    // Both All
                    mCity == getAllOption() && mCategory == getAllOption() -> {
                        hasMatches = true
                        listOf(item)
                    }

                    // Only category is All → match city
                    mCategory == getAllOption() -> {
                        if (item.city?.contains(mCity) == true) {
                            hasMatches = true
                            listOf(item)
                        } else {
                            emptyList()
                        }
                    }

                    // Only city is All → match category
                    mCity == getAllOption() -> {
                        if (item.type?.contains(mCategory) == true) {
                            hasMatches = true
                            listOf(item)
                        } else {
                            emptyList()
                        }
                    }

                    // Both specific
                    item.city?.contains(mCity) == true && item.type?.contains(mCategory) == true -> {
                        hasMatches = true
                        listOf(item)
                    }

                    else -> emptyList<StoresItem>()
                }
            }.toMutableList()

            // The new adapter is bound even when nothing matched, so an older list never stays
            // behind the empty state.
            mStoreList = StoreHoursAdapter(requireContext(), subList)
            binding.storelist.setAdapter(mStoreList)
            if (!hasMatches)
                subList.clear()
            if (subList.isNotEmpty()) {
                showList()
            } else {
                showEmptyState()
            }
        }
    }


    fun observeStores() {

        // Each result with a store list shows every store and rebuilds both spinners, which
        // resets the chosen filters. One without (a refused refresh) leaves the list shown.
        viewModel.storeResult.observe(viewLifecycleOwner, Observer {
            // Results without a store list, or results arriving while the activity is gone or
            // finishing, change nothing on screen.
            if (activity != null &&!activity!!.isFinishing && it?.data?.stores != null) {
                mStoreList =
                    StoreHoursAdapter(context!!, it!!.data.stores!!)
                binding.storelist.setAdapter(mStoreList)
                setupSpinners(it)
            }
        })


    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("store_list")
        // Observation starts only while the host activity is present and not finishing; otherwise
        // the fragment shows nothing.
        if (this.activity != null && !requireActivity().isFinishing) {
            observeStores()
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_store_list
    override fun createViewModelFactory(): MainViewModelFactory {
        return MainProvider.createFactory()
    }

    override fun getViewModelClass(): Class<StoreLocatorViewModel> = StoreLocatorViewModel::class.java

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun isActivityScoped(): Boolean {
        return true
    }

    override fun releaseResources() {

    }

}
