/*
 * Shows the stored user accounts and acts on the account callbacks this screen receives. init
 * fills an in-memory list from storage, then gives that same list, this activity as
 * CustomerUpdateCallback, and the view model to ManageAccountListAdapter. onCustomerUpdated hands
 * a chosen account to the main screen to switch to it. onCustomerRefreshed writes the list back to
 * local storage.
 */
package com.talnotia.ui.activities.manageaccount

import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters2.ManageAccountListAdapter
import app.callback.CustomerUpdateCallback
import app.databinding.ManageAccountBindingBase
import app.manageaccount.ManageAccountInjector
import app.manageaccount.ManageAccountViewModelFactory
import app.util.getUserAccounts
import com.nar.ecare.R
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.UserAccounts
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.mainactivity.MainActivity

/**
 * The stored accounts: a tapped account becomes the current one, a removed one is logged out and
 * dropped from the store, and another can be added through the login screen.
 */
class ManageAccountActivity :
    BaseActivity<ManageAccountBindingBase, ManageAccountViewModelFactory, ManageAccountViewModel>(),
    CustomerUpdateCallback {

    /**
     * This is the same list instance the adapter holds, so onCustomerRefreshed saves whatever it
     * contains at that moment.
     */
    private val accounts = ArrayList<CustomerData>()

    override fun getLayoutId(): Int = R.layout.activity_manage_accounts

    override fun getViewModelFactory(): ManageAccountViewModelFactory = ManageAccountInjector.createManageAccountFactory()

    override fun getViewModelClass(): Class<ManageAccountViewModel> = ManageAccountViewModel::class.java

    override fun init() {
        // If no accounts are stored, or usersList is null, the list stays empty.
        getUserAccounts().usersList?.let { accounts.addAll(it) }
        binding.manageAccountRecycler.manageAccountRecycler.layoutManager = LinearLayoutManager(this)
        binding.manageAccountRecycler.manageAccountRecycler.adapter = ManageAccountListAdapter(accounts, this, viewModel)
        binding.addAccountButton.setOnClickListener { LoginActivity.start(this, "login.add.account") }
    }

    override fun onCustomerUpdated(customerData: CustomerData?) {
        // A null account is ignored, and no switch happens.
        customerData ?: return
        MainActivity.switchAccount(this, customerData)
    }

    override fun onCustomerRefreshed(customerData: CustomerData?) {
        val storage = ProjectApplication.instance.localStorage
        // The whole list replaces what is stored under userAccountsKey. The customerData argument
        // is not used here.
        storage.saveUserAccounts(storage.userAccountsKey, UserAccounts(accounts))
    }
}
