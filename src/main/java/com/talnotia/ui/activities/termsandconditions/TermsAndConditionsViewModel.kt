/*
 * Holds a TermsRepository given at construction and adds nothing to BaseViewModel.
 */
package com.talnotia.ui.activities.termsandconditions

import app.terms.TermsRepository
import com.talnotia.bases.BaseViewModel

class TermsAndConditionsViewModel (
    private val termsRepositry: TermsRepository

) : BaseViewModel(){


}
