/*
 * Maps video player states to the base view's loading indicator; both calls do nothing while view
 * is null.
 */
package com.talnotia.ui.activities.tutorials

import tutorial.TutorialsRepository
import com.talnotia.bases.BaseViewModel

class TutorialsViewModel (

    private val tutorialsRepository: TutorialsRepository
) : BaseViewModel() {

    fun onVideoPrepared() {
        view?.hideLoading()
    }

    fun onVideoLoading() {
        view?.showLoading()
    }

}
