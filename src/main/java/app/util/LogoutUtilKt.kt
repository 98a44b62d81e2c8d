/*
 * Logs the current account out. When more than one saved account exists, it removes the current
 * one from the stored account list and opens account management. Otherwise it clears all local
 * storage, resets AppSession and opens the login screen. logout only calls handleLogout while the
 * activity is not finishing.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import strings.StringUtils.isNotEmpty
import app.session.AppSession
import com.talnotia.ProjectApplication
import com.talnotia.api.pojo.helperpojo.UserAccounts
import com.talnotia.api.pojo.response.customerdata.CustomerData
import com.talnotia.ui.activities.loginactivity.LoginActivity
import com.talnotia.ui.activities.manageaccount.ManageAccountActivity

fun logout(context: Context,activity: Activity, flag:Boolean, fromClass:String, fromMethod:String) {
        // A finishing activity skips the whole logout, including the log.
        if(!activity.isFinishing()){
            handleLogout(context,activity)
            Logger.logError("logXOutY1289","LOGGED OUT",fromClass,fromMethod)
        }
}

fun handleLogout(context: Context, activity: Activity) {
    val currentUser = AppSession.customerData
    // The in-memory session's MSISDN wins, and the stored customer data is the fallback;
    // getMsisdn2 gives "" when that is empty too.
    val msisdn = if (currentUser != null && isNotEmpty(
            currentUser.msisdn
        )
    ) currentUser.msisdn!! else getMsisdn2()
    var list = ArrayList<CustomerData>()
    if (getUserAccounts() != null && getUserAccounts().usersList != null) {
        list = getUserAccounts().usersList as ArrayList<CustomerData>
    }
    // With one saved account or none, the else branch wipes everything instead.
    if (list.size > 1) {
        // Other accounts remain: drop the current one and go to account management
        Logger.logError(
            "listXSize",
            "size:::${list.size}",
            "LogoutUtil",
            "subscribe"
        )
        val newList = java.util.ArrayList<CustomerData>()
        list.forEach {
            // Removes every entry with the current MSISDN, duplicates included; with saved
            // accounts A, B and C and B current, A and C are saved back. If nothing matches, the
            // list is saved unchanged.
            if (it.msisdn != msisdn) {
                newList.add(it)
            }
        }
        ProjectApplication.instance.localStorage.save(
            ProjectApplication.instance.localStorage.userAccountsKey, UserAccounts(newList)
        )
        ProjectApplication.instance.localStorage.putBoolean(
            ProjectApplication.instance.localStorage.multiAccountFlagKey,true
        )
        val intent:Intent = Intent(context,ManageAccountActivity::class.java)
        // Clearing the task leaves ManageAccountActivity as the only screen, so back does not
        // return to the logged-out account.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
        activity.finish()

    } else {
        Logger.logError(
            "listXSize",
            "size:::0${list.size}",
            "LogoutUtil",
            "subscribe"
        )
        Logger.logError("logout", "logging out", "LogoutUtil", "removeCurrentUser")
        // clear() removes every stored entry, including cached responses, flags and the account
        // list, before AppSession.reset drops the in-memory state.
        ProjectApplication.instance.localStorage.clear()
        AppSession.reset()
        LoginActivity.start(context)
        activity.finish()


    }
}

/**
 * Object form of logout, for callers that address it through a holder.
 */
object LogoutUtil {
    fun logout(context: Context, activity: Activity, flag: Boolean, fromClass: String, fromMethod: String) =
        app.util.logout(context, activity, flag, fromClass, fromMethod)
}
