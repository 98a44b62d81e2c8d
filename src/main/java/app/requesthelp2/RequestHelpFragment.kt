/*
 * Drives a help-request form: the user picks a request type from a spinner (a placeholder, a call
 * request and, for prepaid subscribers only, a money request), enters or picks a phone number, and
 * submits it to the view model after a confirmation popup. onCreate registers the contact picker,
 * and onViewReady then builds the type list, subscribes to the view model's result and wires the
 * views, in that order, because the spinner adapter reads the list. Choosing a spinner item sets
 * viewModel.requestTypeCode and shows or hides the number and amount fields. Submitting validates
 * the input and calls generateRequest, and any result the view model emits moves the spinner back
 * to the placeholder, which clears the form.
 */
package app.requesthelp2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat as ContextColorCompat
import app.common.ViewIds
import app.databinding.AddressFormBindingBase
import app.dialog.PopupDialogs
import app.requesthelp.RequestHelpRepository
import app.requesthelp.RequestHelpViewModelFactory
import app.session.AppSession
import app.ui.base.BaseFragment
import app.ui.spinner.PrepaidSpinnerAdapter
import app.ui.spinner.UsageHistorySpinnerAdapter as RequestTypeSpinnerAdapter
import app.util.PermissionDialogs
import app.util.PhonePrefixFormatter
import app.util.ScreenVisitTracker
import app.util.TextStyles
import app.util.getCustomerData
import validation.PhoneNumberValidator
import strings.StringUtils
import com.talnotia.ProjectApplication
import com.talnotia.ui.activities.requesthelp.RequestHelpViewModel
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.nar.ecare.R

class RequestHelpFragment : BaseFragment<AddressFormBindingBase, RequestHelpViewModelFactory, RequestHelpViewModel>() {
    /**
     * Assigned in onCreate, so before then launchContactPicker does nothing because of the safe
     * call.
     */
    private var contactPickerLauncher: ActivityResultLauncher<Void?>? = null
    /**
     * Set only in onViewReady, and only when the activity is present and not finishing; any method
     * that reads it before that throws, since it is lateinit.
     */
    private lateinit var externalView: View
    /**
     * The index of each entry is the spinner position that onItemSelected and onSubmitClick switch
     * on: 0 placeholder, 1 call, 2 money.
     */
    private lateinit var requestTypeList: ArrayList<String>

    /**
     * Registered as a property initializer, so the registration happens while the fragment is
     * constructed, before it is created. The Boolean grant result goes to onPermissionResult.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        onPermissionResult(it)
    }

    override fun getViewModelClass(): Class<RequestHelpViewModel> = RequestHelpViewModel::class.java

    override fun getLayoutId(): Int = R.layout.layout_request

    override fun isActivityScoped(): Boolean = true

    override fun initUi() {}

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        ScreenVisitTracker.trackScreenVisit("request_help")
        // When there is no activity, or it is finishing, none of the setup runs and externalView
        // stays uninitialized.
        if (activity != null && !requireActivity().isFinishing) {
            externalView = view
            loadRequestTypes()
            observeViewModel()
            setupViews()
        }
    }

    private fun loadRequestTypes() {
        requestTypeList = ArrayList()
        requestTypeList.add(requireContext().getString(R.string.request_for_help_invalid_request_type))
        requestTypeList.add(requireContext().getString(R.string.request_for_help_title_call))

        // The subscriber type is matched case-insensitively, so "prepaid" also counts; for any
        // other type the list holds two entries.
        if ("Prepaid".equals(getCustomerData().subscriberType, ignoreCase = true)) {
            requestTypeList.add(requireContext().getString(R.string.request_for_help_title_money))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // PickContact hands back the chosen contact's URI, or null if the user backs out.
        contactPickerLauncher = registerForActivityResult(ActivityResultContracts.PickContact()) { uri: Uri? ->
            onContactPicked(uri)
        }
    }

    private fun setupViews() {
        val phoneNumber = requireView().findViewById<TextInputEditText>(ViewIds.userNameET)
        PhonePrefixFormatter.applyPhonePrefix(phoneNumber)

        applyFonts()

        requireView().findViewById<Button>(ViewIds.requestButton).apply {
            text = getRequestTitle()
            isSelected = true
        }

        val spinnerRequestType = externalView.findViewById<Spinner>(ViewIds.requestTypeSpinner)
        spinnerRequestType.adapter = RequestTypeSpinnerAdapter(requireContext(), requestTypeList.toTypedArray())

        // Restores the chosen type: "Call" selects position 1, and any other non-empty value
        // selects position 2.
        if (StringUtils.isNotEmpty(viewModel.requestType)) {
            if (viewModel.requestType == "Call") {
                externalView.findViewById<Spinner>(ViewIds.requestTypeSpinner).setSelection(1)
            } else {
                externalView.findViewById<Spinner>(ViewIds.requestTypeSpinner).setSelection(2)
            }
        }

        // If the predefined data or any field along the chain is null, the amount spinner gets no
        // adapter, so its selectedItem stays null and onSubmitClick reports an invalid amount.
        val moneyTransferAmount = AppSession.getPredefinedData()?.requestForHelp?.moneyTransferAmount
        if (moneyTransferAmount != null) {
            val spinnerMoneyAmount = externalView.findViewById<Spinner>(ViewIds.moneyAmountSpinner)
            spinnerMoneyAmount.adapter = PrepaidSpinnerAdapter(
                requireContext(),
                moneyTransferAmount)
        }

        externalView.findViewById<ConstraintLayout>(ViewIds.requestTypeLayout)?.setOnClickListener {
            onRequestTypeClick(it)
        }

        externalView.findViewById<ConstraintLayout>(ViewIds.moneyAmountLayout)?.setOnClickListener {
            onMoneyAmountClick(it)
        }

        // Maps position to code: 0 gives an empty code and hides the number, contacts and amount
        // views; 1 gives "2" and shows the number views; every later position gives "1" and shows
        // the amount row too. onSubmitClick reads these codes, so they must stay in step.
        externalView.findViewById<Spinner>(ViewIds.requestTypeSpinner).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                when (position) {
                    0 -> {
                        viewModel.requestTypeCode = ""
                        externalView.findViewById<TextInputLayout>(ViewIds.userNameInputLayout).visibility = View.GONE
                        // Clearing the text keeps a number from an earlier request from being
                        // resent after the form is reset.
                        externalView.findViewById<TextInputEditText>(ViewIds.userNameET).setText("")
                        externalView.findViewById<ImageView>(ViewIds.contactsIcon).visibility = View.GONE
                        externalView.findViewById<View>(ViewIds.userNameDivider).visibility = View.GONE
                        externalView.findViewById<ConstraintLayout>(ViewIds.moneyAmountLayout).visibility = View.GONE
                    }
                    1 -> {
                        viewModel.requestTypeCode = "2"
                        externalView.findViewById<TextInputLayout>(ViewIds.userNameInputLayout).visibility = View.VISIBLE
                        externalView.findViewById<ImageView>(ViewIds.contactsIcon).visibility = View.VISIBLE
                        externalView.findViewById<View>(ViewIds.userNameDivider).visibility = View.VISIBLE
                        externalView.findViewById<ConstraintLayout>(ViewIds.moneyAmountLayout).visibility = View.GONE
                    }
                    else -> {
                        viewModel.requestTypeCode = "1"
                        externalView.findViewById<TextInputLayout>(ViewIds.userNameInputLayout).visibility = View.VISIBLE
                        externalView.findViewById<ImageView>(ViewIds.contactsIcon).visibility = View.VISIBLE
                        externalView.findViewById<View>(ViewIds.userNameDivider).visibility = View.VISIBLE
                        externalView.findViewById<ConstraintLayout>(ViewIds.moneyAmountLayout).visibility = View.VISIBLE
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        requireView().findViewById<Button>(ViewIds.requestButton).setOnClickListener {
            onSubmitClick(it)
        }

        requireView().findViewById<ImageView>(ViewIds.contactsIcon).setOnClickListener {
            onContactsClick(it)
        }
    }

    /**
     * Any language other than "en" or "az" gets the Russian label.
     */
    private fun getRequestTitle(): String = when (ProjectApplication.getLocaleManager().getLanguage()) {
        "en" -> "Request"
        "az" -> "Sorğu"
        else -> "Запрос"
    }

    private fun applyFonts() {
        requireView().findViewById<TextInputLayout>(ViewIds.userNameInputLayout)
            .setDefaultHintTextColor(ContextColorCompat.getColorStateList(requireContext(), R.color.brown_grey))
        requireView().findViewById<TextInputEditText>(ViewIds.userNameET).typeface = TextStyles.selectedTypeface
    }

    override fun createViewModelFactory(): RequestHelpViewModelFactory =
        RequestHelpViewModelFactory(RequestHelpRepository())

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun observeViewModel() {
        // The observer is tied to the fragment's view. Every emitted value resets the form, whatever the
        // value is.
        viewModel.getGenerateSuccess().observe(viewLifecycleOwner) {
            resetRequestType(it)
        }
    }

    private fun resetRequestType(success: Boolean?) {
        // Selecting position 0 makes the spinner listener clear the number and hide the fields.
        // Android does not call the listener again if the spinner is already at 0.
        externalView.findViewById<Spinner>(ViewIds.requestTypeSpinner).setSelection(0)
    }

    private fun onSubmitClick(view: View) {
        // Strips the displayed prefix, so "+994 501234567" becomes "501234567". That bare form is
        // what gets validated, compared with the subscriber's own number and sent.
        val phoneNumber = requireView().findViewById<TextInputEditText>(ViewIds.userNameET).text.toString()
            .replace("+994 ", "")
        var moneyTransferAmount = ""

        // Checked in order: the placeholder type first, then the number's validity. A number that
        // fails validation falls through to the invalid-number dialog.
        when {
            externalView.findViewById<Spinner>(ViewIds.requestTypeSpinner).selectedItemPosition == 0 -> {
                PopupDialogs.showSimpleMessageDialog(
                    requireContext(),
                    requireActivity(),
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.request_for_help_invalid_request_type)
                )
            }
            PhoneNumberValidator.isValid(phoneNumber) -> {
                // The match only succeeds when msisdn is stored in the same bare form as the
                // stripped input.
                if (AppSession.getCustomerData()?.msisdn == phoneNumber) {
                    PopupDialogs.showSimpleMessageDialog(
                        requireContext(),
                        requireActivity(),
                        resources.getString(R.string.popup_error_title),
                        getString(R.string.you_cannot_request_your_own_number)
                    )
                    return
                }

                // Code "1" is set for spinner positions 2 and above, the money request.
                if (viewModel.requestTypeCode.equals("1", ignoreCase = true)) {
                    val selectedItem = requireView().findViewById<Spinner>(ViewIds.moneyAmountSpinner).selectedItem
                    // Without amounts in the predefined data the spinner has none to pick.
                    if (selectedItem == null) {
                        PopupDialogs.showSimpleMessageDialog(
                            requireContext(),
                            requireActivity(),
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.error_msg_invalid_amount)
                        )
                        return
                    }
                    moneyTransferAmount = selectedItem.toString()
                }

                // For call requests moneyTransferAmount stays "", and that empty string is what
                // generateRequest receives.
                val title = requireContext().getString(R.string.request_for_help_heading)
                val confirmMessage = if (viewModel.requestTypeCode == "1") {
                    requireContext().getString(R.string.request_for_help_money_confirmation_message, phoneNumber)
                } else {
                    requireContext().getString(R.string.request_for_help_call_confirmation_message, phoneNumber)
                }

                // The request is sent only when the user taps the popup's yes button; cancelling
                // just closes the popup.
                showConfirmationDialog(title, confirmMessage) {
                    viewModel.generateRequest(requireActivity(), phoneNumber, moneyTransferAmount)
                }
            }
            else -> {
                PopupDialogs.showSimpleMessageDialog(
                    requireContext(),
                    requireActivity(),
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.request_for_help_invalid_number)
                )
            }
        }
    }

    private fun onContactsClick(view: View) {
        if (hasContactsPermission()) {
            launchContactPicker()
        } else {
            requestContactsPermission()
        }
    }

    private fun onContactPicked(uri: Uri?) {
        if (uri != null) {
            // Reads the _ID from the first row of the picked contact. If the query returns null,
            // contactId is null, the phone selection becomes "= null", no rows match, and the
            // invalid-number dialog appears.
            val cursor = requireContext().contentResolver.query(uri, null, null, null, null)
            cursor?.moveToFirst()
            val contactId = cursor?.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
            cursor?.close()

            val cursorPhone = requireContext().contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                null,
                null
            )
            // A contact without a phone number yields an empty cursor
            val hasPhone = cursorPhone?.moveToFirst() == true
            // Only the contact's first phone row is used, even when it has several numbers.
            val contactNumber = if (hasPhone) cursorPhone?.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)) else null
            cursorPhone?.close()

            if (contactNumber.isNullOrEmpty()) {
                PopupDialogs.showSimpleMessageDialog(
                    requireContext(),
                    requireActivity(),
                    resources.getString(R.string.popup_error_title),
                    resources.getString(R.string.request_for_help_invalid_number)
                )
            } else {
                // Removes spaces and dashes, so "+994 50-123-45-67" becomes "+994501234567".
                val formattedNumber = contactNumber.replace(" ", "").replace("-", "")

                // Bring the number to the "+994 XXXXXXXXX" form shown in the input field
                when {
                    // Puts a space after the country prefix, so "+994501234567" becomes "+994
                    // 501234567" and onSubmitClick can strip it again.
                    formattedNumber.contains("+994") -> {
                        externalView.findViewById<TextInputEditText>(ViewIds.userNameET)
                            .setText(formattedNumber.replace("+994", "+994 "))
                    }
                    // Numbers shorter than nine characters cannot supply a local part, so the
                    // field is emptied and an error is shown.
                    formattedNumber.length < 9 -> {
                        externalView.findViewById<TextInputEditText>(ViewIds.userNameET).setText("")
                        PopupDialogs.showSimpleMessageDialog(
                            requireContext(),
                            requireActivity(),
                            resources.getString(R.string.popup_error_title),
                            resources.getString(R.string.request_for_help_invalid_number)
                        )
                    }
                    else -> {
                        // Keeps the last nine characters as the local number: "0501234567" (10
                        // characters) gives "501234567", shown as "+994 501234567".
                        val last9Digits = formattedNumber.substring(formattedNumber.length - 9)
                        val prefixedNumber = "+994 $last9Digits"
                        externalView.findViewById<TextInputEditText>(ViewIds.userNameET).setText(prefixedNumber)
                    }
                }
            }
        }
    }

    private fun onRequestTypeClick(view: View) {
        // performClick opens the spinner's dropdown, so tapping anywhere on the surrounding row
        // acts like tapping the spinner.
        externalView.findViewById<Spinner>(ViewIds.requestTypeSpinner).performClick()
    }

    private fun onMoneyAmountClick(view: View) {
        externalView.findViewById<Spinner>(ViewIds.moneyAmountSpinner).performClick()
    }

    /**
     * Runs on the main thread, because the activity-result callback is delivered there.
     */
    private fun onPermissionResult(isGranted: Boolean) {
        if (isGranted) {
            launchContactPicker()
        } else {
            // A denial shows an explanatory dialog rather than asking again.
            context?.let { PermissionDialogs.showShareContactDialog(it) }
        }
        // Runs whether or not permission was granted: the loader is shown, then hidden 150 ms
        // later by a callback posted to this thread's looper.
        viewModel.showLoader()
        Handler(Looper.myLooper()!!).postDelayed({ refreshModel() }, 150)
    }

    private fun hasContactsPermission(): Boolean {
        return ContextColorCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.READ_CONTACTS
        ) == PackageManager.PERMISSION_GRANTED
    }

    private fun launchContactPicker() {
        // PickContact takes no input, hence the null argument.
        contactPickerLauncher?.launch(null)
    }

    private fun requestContactsPermission() {
        permissionLauncher.launch(Manifest.permission.READ_CONTACTS)
    }

    private fun refreshModel() {
        viewModel.hideLoader()
    }

    private fun showConfirmationDialog(title: String, message: String, onConfirm: () -> Unit) {
        // Showing a dialog on a finishing activity is skipped, so the request is simply not
        // offered.
        if (requireActivity().isFinishing) return

        val builder = AlertDialog.Builder(requireActivity())
        val inflater = requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.confirmation_popup, null)
        builder.setView(dialogView)
        val alertDialog = builder.create()

        // A transparent window background lets the inflated popup layout supply its own shape; the
        // window exists once create() has returned.
        alertDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog.show()

        val popupTitle = dialogView.findViewById<TextView>(R.id.popupTitle)
        popupTitle.typeface = TextStyles.normalTypeface
        popupTitle.text = title

        val popupMessage = dialogView.findViewById<TextView>(R.id.popupMessage)
        popupMessage.typeface = TextStyles.normalTypeface
        popupMessage.text = message

        val yesButton = dialogView.findViewById<Button>(R.id.yesButton)
        yesButton.typeface = TextStyles.selectedTypeface

        val noButton = dialogView.findViewById<Button>(R.id.noButton)
        noButton.typeface = TextStyles.selectedTypeface

        // For any language other than en, az or ru, both buttons keep the labels from the layout.
        val language = ProjectApplication.getLocaleManager().getLanguage()
        if (language == "en") {
            yesButton.text = getString(R.string.request_for_help_button_title_request)
            noButton.text = "Cancel"
        }
        if (language == "az") {
            yesButton.text = getString(R.string.request_for_help_button_title_request)
            noButton.text = "Ləğv et"
        }
        if (language == "ru") {
            yesButton.text = getString(R.string.request_for_help_button_title_request)
            noButton.text = "Отменить"
        }

        // The popup is dismissed before onConfirm runs, so the request starts with the dialog
        // already closed.
        yesButton.setOnClickListener {
            alertDialog.dismiss()
            onConfirm.invoke() }
        noButton.setOnClickListener { alertDialog.dismiss() }
    }
}
