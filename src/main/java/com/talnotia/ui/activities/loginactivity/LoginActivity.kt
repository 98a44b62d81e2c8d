/*
 * Opens the login screen: start puts the use case type and task flags in the intent, and init
 * reads the type back into this activity's view model. Once a LoginFragment's view exists, init
 * also gives the type to that fragment's view model and attaches this activity as its view, so the
 * fragment's replies reach this screen.
 */
package com.talnotia.ui.activities.loginactivity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.ActionBarContainerBinding
import com.nar.ecare.R
import com.talnotia.bases.BaseActivity
import com.talnotia.ui.fragment.login.LoginFragment
import di.ActivityComponent
import di.ComponentFactory

/**
 * Hosts LoginFragment. The fragment's view model reports to this screen, which shows its messages
 * and handles an expired session.
 */
class LoginActivity : BaseActivity<ActionBarContainerBinding, ActivityComponent, LoginViewModel>() {

    override fun getLayoutId(): Int = R.layout.login_activity

    override fun getViewModelFactory(): ActivityComponent = ComponentFactory.createActivityComponent()

    override fun getViewModelClass(): Class<LoginViewModel> = LoginViewModel::class.java

    override fun init() {
        // A missing extra becomes "", which is treated as a plain login.
        val useCaseType = intent.getStringExtra("login.usecase.type.key").orEmpty()
        viewModel.useCaseType = useCaseType
        // Runs each time a LoginFragment's view is created, so a fragment restored after
        // recreation is given the type and view again; false leaves out fragments nested in other
        // fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is LoginFragment) {
                    f.viewModel.useCaseType = useCaseType
                    f.viewModel.attachView(this@LoginActivity)
                }
            }
        }, false)
        // On recreation the fragment manager puts the old fragment back in the container, so one
        // is added only the first time; adding it again would stack two.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, LoginFragment()).commit()
        }
    }

    companion object {
        /**
         * The default empty useCaseType means a plain login.
         */
        fun start(context: Context, useCaseType: String = "") {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra("login.usecase.type.key", useCaseType)
            // A plain login starts a fresh task; adding an account keeps the screens below.
            intent.addFlags(
                if (useCaseType.isEmpty()) Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                else Intent.FLAG_ACTIVITY_NEW_TASK
            )
            context.startActivity(intent)
        }
    }
}
