/*
 * Hosts a screen with no behaviour of its own. It records a "dummy" screen visit when its view is
 * ready. When the fragment attaches, it notifies the registered action-bar listener. It shares the
 * activity-scoped MainViewModel built through MainProvider's factory, and it empties its view
 * cache when the view is destroyed.
 */
package com.talnotia.ui.fragment.dummy

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.databinding.PlainBinding
import app.main.MainProvider
import app.main.MainViewModelFactory
import app.ui.base.BaseFragment
import app.util.EventRegistry
import app.util.ScreenVisitTracker
import com.talnotia.ui.activities.mainactivity.MainViewModel
import com.nar.ecare.R

class DummyFragment : BaseFragment<PlainBinding, MainViewModelFactory, MainViewModel>() {
    private val tag: String = "DummyFragment"

    override fun getLayoutId() = R.layout.dummy_fragment

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("dummy")
    }

    override fun isActivityScoped() = true

    override fun releaseResources() {
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // If no action-bar listener is registered at attach time, nothing happens.
        if (EventRegistry.getActionBarEvents() != null) {
            EventRegistry.getActionBarEvents()!!.onFragmentAttached()
        }
    }

    override fun getViewModelClass(): Class<MainViewModel> = MainViewModel::class.java

    override fun createViewModelFactory(): MainViewModelFactory = MainProvider.createFactory()

    override fun clearViews() {
        views.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }

    private val views = mutableMapOf<Int, View>()
}
