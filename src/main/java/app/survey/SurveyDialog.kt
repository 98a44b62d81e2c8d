/*
 * Shows a one-question survey as a five-star rating dialog and passes the result to a
 * SurveyUploadCallback. Callers use one of the show methods. Each one calls show() first, then
 * loads the survey's first question, its localized texts and its comment setting into the view and
 * into fields. Tapping a star checks every star up to it, shows the matching answer text and
 * records that answer's id. Submit then packs the comment, answer id, question id, tariff,
 * offering type and survey id into an UploadSurvey. All texts follow the language read once when
 * the dialog is built, with English as the fallback.
 */
package app.survey

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.response.inappsurvey.Questions
import com.talnotia.api.pojo.response.inappsurvey.Surveys
import com.talnotia.api.pojo.response.inappsurvey.UploadSurvey
import com.nar.ecare.R
import app.databinding.FormBindingBase
import app.callback.SurveyCompletionCallback as SurveyCallback
import app.callback.SurveyUploadCallback

/**
 * onClickSurveySubmit receives each submitted answer. submit() itself does not dismiss the dialog,
 * so it stays open unless that callback or the close button closes it.
 */
class SurveyDialog(context: Context, private val onClickSurveySubmit: SurveyUploadCallback) :
    Dialog(context) {

    private lateinit var binding: FormBindingBase
    private var currentQuestion: Questions? = null
    /**
     * Read once at construction, so a locale change made while this dialog instance exists does
     * not change its texts.
     */
    private val language = ProjectApplication.localeManager.getLanguage()
    /**
     * -1 means no answer has been picked. Only getAnswerText changes it, as a side effect of
     * showing an answer's text.
     */
    private var selectedAnswerId = -1
    private var surveyId = -1
    /**
     * tariffId and offeringType stay "" unless showSurveyForTariff or showSurveyWithTitle sets
     * them. showSurvey and showWithMessage leave whatever an earlier call on the same instance
     * stored.
     */
    private var tariffId = ""
    private var offeringType = ""
    private var commentEnabled = true
    /**
     * Stays null until setUpdateListener is called, and is forwarded unchanged on submit.
     */
    private var updateListener: SurveyCallback? = null
    /**
     * Holds the localized completion text, or "" when the survey has none for the current
     * language.
     */
    private var transactionCompleteMessage: String = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The transparent window background lets the layout's own shape show. Because the dialog
        // is not cancelable, back and outside taps do nothing, and only the close button dismisses
        // it.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setCancelable(false)
        val inflater = LayoutInflater.from(context)
        // The view is inflated with no parent and then set as the content view. Every show method
        // relies on this binding being ready.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_survey, null, false)
        // The five checkboxes are star positions one to five in order, and all of them funnel into
        // onRatingChanged.
        binding.agreeCheckBox.setOnClickListener(this::onStar1Clicked)
        binding.rememberCheckBox.setOnClickListener(this::onStar2Clicked)
        binding.optionACheckBox.setOnClickListener(this::onStar3Clicked)
        binding.optionBCheckBox.setOnClickListener(this::onStar4Clicked)
        binding.star5CheckBox.setOnClickListener(this::onStar5Clicked)
        binding.closeButton.setOnClickListener(this::onCloseClicked)
        binding.submitButton.setOnClickListener(this::onSubmitClicked)
        setContentView(binding.root)
    }

    @SuppressLint("RtlHardcoded")
    fun showSurvey(survey: Surveys) {
        // show() must come first. On the first show the Dialog runs onCreate, which initializes
        // binding; touching binding earlier would throw for an uninitialized lateinit.
        show()
        transactionCompleteMessage = getOnTransactionComplete(survey)  ?: ""
        surveyId = survey.id
        // Only the first question is used. A null question list leaves currentQuestion null, and
        // the text getters then return null, but an empty list makes get(0) throw.
        currentQuestion = survey.questions?.get(0)
        binding.setQuestion(getQuestionText())
        binding.optionsGroup.visibility = View.GONE
        binding.errorView.gravity = Gravity.CENTER
        // Only the exact, case-sensitive string "enable" turns comments on. Each show resets
        // commentEnabled and the chosen answer, so a reused dialog starts from the new survey.
        commentEnabled = true
        selectedAnswerId = -1
        if (survey.commentEnable == "enable")
            binding.inputEditText.hint = getCommentsTitle(survey)
        else
            commentEnabled = false
    }

    @SuppressLint("RtlHardcoded")
    fun showSurveyForTariff(survey: Surveys, offeringType: String, tariffId: String, starIndex : Int) {
        // Works like showSurvey, but also stores the tariff and offering type and preselects a
        // star from starIndex.
        show()
        transactionCompleteMessage = getOnTransactionComplete(survey) ?: ""
        surveyId = survey.id
        this.tariffId = tariffId
        this.offeringType = offeringType
        currentQuestion = survey.questions?.get(0)
        binding.optionsGroup.visibility = View.GONE
        binding.setQuestion(getQuestionText())

        commentEnabled = true
        selectedAnswerId = -1
        if (survey.commentEnable == "enable") {
            binding.inputEditText.hint = getCommentsTitle(survey)
        } else
            commentEnabled = false
        // Preselection goes straight to selectStars, skipping onRatingChanged. So it sets the
        // answer text and selectedAnswerId but leaves the comment box, title and submit button
        // visibility as they were.
        selectStarByIndex(starIndex)
    }

    @SuppressLint("RtlHardcoded")
    fun showSurveyWithTitle(survey: Surveys, title: String, message: String, tariffId: String, offeringType: String) {
        // Shows the options group with a title and an HTML message, and hides the details view.
        show()
        transactionCompleteMessage = getOnTransactionComplete(survey) ?: ""
        surveyId = survey.id
        currentQuestion = survey.questions?.get(0)
        this.tariffId = tariffId
        this.offeringType = offeringType
        // In this mode the title goes into errorView, which the other show methods use
        // differently.
        binding.errorView.text = title
        binding.setMessage(Html.fromHtml(message))

        binding.optionsGroup.visibility = View.VISIBLE
        binding.setQuestion(getQuestionText())
        binding.detailsView.visibility = View.GONE
        binding.captionView.text = ""
        commentEnabled = true
        selectedAnswerId = -1
        if (survey.commentEnable == "enable") {
            binding.inputEditText.hint = getCommentsTitle(survey)
        } else
            commentEnabled = false
    }

    @SuppressLint("RtlHardcoded")
    fun showWithMessage(survey: Surveys, title: String, message: String) {
        // Same layout as showSurveyWithTitle, but errorView, tariffId and offeringType are left
        // untouched.
        show()
        transactionCompleteMessage = getOnTransactionComplete(survey) ?: ""
        surveyId = survey.id
        currentQuestion = survey.questions?.get(0)
        binding.setMessage(Html.fromHtml(message))
        binding.optionsGroup.visibility = View.VISIBLE
        binding.setQuestion(getQuestionText())
        binding.detailsView.visibility = View.GONE
        binding.captionView.text = ""
        commentEnabled = true
        selectedAnswerId = -1
        if (survey.commentEnable == "enable")
            binding.inputEditText.hint = getCommentsTitle(survey)
        else
            commentEnabled = false
    }

    private fun onStar1Clicked(view: View) {
        onRatingChanged(view as CheckBox)
    }

    private fun onStar2Clicked(view: View) {
        onRatingChanged(view as CheckBox)
    }

    private fun onStar3Clicked(view: View) {
        onRatingChanged(view as CheckBox)

    }

    private fun onStar4Clicked(view: View) {
        onRatingChanged(view as CheckBox)

    }

    private fun onStar5Clicked(view: View) {
        onRatingChanged(view as CheckBox)

    }

    /**
     * Runs on every star tap. It reveals the title and submit button, and shows the comment box
     * only when the survey enabled comments.
     */
    @SuppressLint("NonConstantResourceId")
    private fun onRatingChanged(clickedCheckbox: CheckBox) {

        if (commentEnabled)
            binding.inputEditText.visibility = View.VISIBLE
        else
            binding.inputEditText.visibility = View.GONE
        binding.titleView.visibility = View.VISIBLE
        binding.submitButton.visibility = View.VISIBLE
        // By the time the click listener runs, the CheckBox has already toggled, so isChecked is
        // its new state. Both branches reach the same end state. For example, tapping star 3 while
        // star 5 is lit unchecks it; selectStarsForView then checks stars 1 to 3, unchecks 4 and
        // 5, and shows answers[2].
        if (clickedCheckbox.isChecked) {
            selectStars(clickedCheckbox)
        } else {
            selectStarsForView(clickedCheckbox)
        }
    }

    // Checks every star up to the clicked one and shows the matching answer text
    @SuppressLint("NonConstantResourceId")
    private fun selectStars(view: View) {
        when (view.id) {
            R.id.star1 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = false
                binding.optionACheckBox.isChecked = false
                binding.optionBCheckBox.isChecked = false
                binding.star5CheckBox.isChecked = false
                binding.setAnswer(getAnswerText(0))
            }
            R.id.star2 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = true
                binding.optionACheckBox.isChecked = false
                binding.optionBCheckBox.isChecked = false
                binding.star5CheckBox.isChecked = false
                binding.setAnswer(getAnswerText(1))
            }
            R.id.star3 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = true
                binding.optionACheckBox.isChecked = true
                binding.optionBCheckBox.isChecked = false
                binding.star5CheckBox.isChecked = false
                binding.setAnswer(getAnswerText(2))
            }
            R.id.star4 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = true
                binding.optionACheckBox.isChecked = true
                binding.optionBCheckBox.isChecked = true
                binding.star5CheckBox.isChecked = false
                binding.setAnswer(getAnswerText(3))
            }
            R.id.star5 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = true
                binding.optionACheckBox.isChecked = true
                binding.optionBCheckBox.isChecked = true
                binding.star5CheckBox.isChecked = true
                binding.setAnswer(getAnswerText(4))
            }
            else -> {
            }
        }
    }

    /**
     * Handles a tap that just unchecked a star. It checks that star again along with all lower
     * ones, so a tap never leaves zero stars checked.
     */
    @SuppressLint("NonConstantResourceId")
    private fun selectStarsForView(view: View) {
        when (view.id) {
            R.id.star1 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = false
                binding.optionACheckBox.isChecked = false
                binding.optionBCheckBox.isChecked = false
                binding.star5CheckBox.isChecked = false
                binding.setAnswer(getAnswerText(0))
            }
            R.id.star2 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = true
                binding.optionACheckBox.isChecked = false
                binding.optionBCheckBox.isChecked = false
                binding.star5CheckBox.isChecked = false
                binding.setAnswer(getAnswerText(1))
            }
            R.id.star3 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = true
                binding.optionACheckBox.isChecked = true
                binding.optionBCheckBox.isChecked = false
                binding.star5CheckBox.isChecked = false
                binding.setAnswer(getAnswerText(2))
            }
            R.id.star4 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = true
                binding.optionACheckBox.isChecked = true
                binding.optionBCheckBox.isChecked = true
                binding.star5CheckBox.isChecked = false
                binding.setAnswer(getAnswerText(3))
            }
            R.id.star5 -> {
                binding.agreeCheckBox.isChecked = true
                binding.rememberCheckBox.isChecked = true
                binding.optionACheckBox.isChecked = true
                binding.optionBCheckBox.isChecked = true
                binding.star5CheckBox.isChecked = true
                binding.setAnswer(getAnswerText(4))
            }
            else -> {
            }
        }
    }

    @SuppressLint("NonConstantResourceId")
    private fun selectStarByIndex(index: Int) {
        when (index) {
            1 -> selectStars(binding.agreeCheckBox)
            2 -> selectStars(binding.rememberCheckBox)
            3 -> selectStars(binding.optionACheckBox)
            4 -> selectStars(binding.optionBCheckBox)
            5 -> selectStars(binding.star5CheckBox)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        submit()
    }

    /**
     * Stores the listener that submit() hands to the upload callback along with the answer.
     */
    fun setUpdateListener(updateListOnSuccessfullySurvey: SurveyCallback) {
        this.updateListener = updateListOnSuccessfullySurvey
    }

    /**
     * Reads the current comment text even when the comment box is hidden. A missing answer or
     * question is sent as "-1", and ids are sent as strings.
     */
    private fun submit() {
        val ratingAnswer = UploadSurvey(
            binding.inputEditText.text.toString(),
            selectedAnswerId.toString(),
            currentQuestion?.id?.toString() ?: "-1",
            tariffId,
            offeringType,
            surveyId.toString()
        )
        // The localized completion message and the update listener travel with the answer, leaving
        // the callback to use them after uploading.
        onClickSurveySubmit.onSurveyUploaded(
            ratingAnswer,
            transactionCompleteMessage,
            updateListener
        )
    }

    /**
     * Expects the current question to have an answer at each star position 0 to 4, because get on
     * a shorter list throws. Position 2 stores answers[2].id in selectedAnswerId, or -1 if that
     * answer or the question is null, before returning its text.
     */
    private fun getAnswerText(position: Int): String? {
        val answer = currentQuestion?.answers?.get(position)
        selectedAnswerId = answer?.id ?: -1
        // The language match ignores case: "AZ" picks answerTextAZ, while an unmatched code such
        // as "de" falls back to answerTextEN.
        return if (language.equals("en", ignoreCase = true)) {
            answer?.answerTextEN
        } else if (language.equals("az", ignoreCase = true)) {
            answer?.answerTextAZ
        } else if (language.equals("ru", ignoreCase = true)) {
            answer?.answerTextRU
        } else {
            answer?.answerTextEN
        }
    }

    /**
     * Gives the comment box hint. The language is chosen as in getAnswerText, and a null title
     * simply leaves an empty hint.
     */
    private fun getCommentsTitle(survey: Surveys): String? {
        return if (language.equals("en", ignoreCase = true)) {
            survey.commentsTitleEn
        } else if (language.equals("az", ignoreCase = true)) {
            survey.commentsTitleAz
        } else if (language.equals("ru", ignoreCase = true)) {
            survey.commentsTitleRu
        } else {
            survey.commentsTitleEn
        }
    }

    /**
     * Returns the text shown after a completed upload, using the same language fallback. The show
     * methods turn null into "".
     */
    private fun getOnTransactionComplete(survey: Surveys): String? {
        return if (language.equals("en", ignoreCase = true)) {
            survey.onTransactionCompleteEn
        } else if (language.equals("az", ignoreCase = true)) {
            survey.onTransactionCompleteAz
        } else if (language.equals("ru", ignoreCase = true)) {
            survey.onTransactionCompleteRu
        } else {
            survey.onTransactionCompleteEn
        }
    }

    /**
     * Returns the localized text of currentQuestion, or null before any show method has set a
     * question.
     */
    private fun getQuestionText(): String? {
        return if (language.equals("en", ignoreCase = true)) {
            currentQuestion?.questionTextEN
        } else if (language.equals("az", ignoreCase = true)) {
            currentQuestion?.questionTextAZ
        } else if (language.equals("ru", ignoreCase = true)) {
            currentQuestion?.questionTextRU
        } else {
            currentQuestion?.questionTextEN
        }
    }

}
