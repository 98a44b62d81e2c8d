/*
 * View model for the top-up menu; it only keeps a TopUpRepository.
 */
package com.talnotia.ui.activities.topupmenu

import app.topup2.TopUpRepository
import com.talnotia.bases.BaseViewModel

class TopUpMenuViewModel(

    private val topupRepository: TopUpRepository
) : BaseViewModel() {

}
