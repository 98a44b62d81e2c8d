/*
 * Keeps the notification list in LiveData and loads it from the repository when asked.
 * fetchNotifications shows loading, does the work on the IO scheduler and delivers on main, and
 * reports failures to the attached view.
 */
package com.talnotia.ui.activities.notification

import androidx.lifecycle.MutableLiveData
import app.data.RxSchedulers
import app.notification.NotificationRepository
import com.talnotia.api.pojo.response.notification.NotificationsListItem
import com.talnotia.bases.BaseViewModel
import io.reactivex.disposables.Disposable

class NotificationViewModel(mNotificationRepositry: NotificationRepository) : BaseViewModel() {
    private val repository = mNotificationRepositry
    private lateinit var disposable: Disposable
    private val  notificationsLiveData = MutableLiveData<List<NotificationsListItem>>()

    fun getNotifications() = notificationsLiveData

    fun fetchNotifications() {
        view?.showLoading()
    disposable = repository.fetchNotifications()
        .onErrorReturn { null }
            .compose(RxSchedulers.applyIoToMain())
            .subscribe(
                    { result ->
                        view?.hideLoading()
                        // The list is posted only when handleResponse returns false. With no view
                        // attached, null == false is false, so nothing is posted; a null
                        // notificationsList also leaves the old value in place.
                        if (view?.handleResponse(result) == false) {
                            result.data.notificationsList?.let { notificationlistdata ->
                                notificationsLiveData.value = notificationlistdata

                            }
                        }


                    },
                    { error ->
                        view?.hideLoading()
                        view?.onError(error)
                    }

            )
        // The subscription goes into the inherited disposables collection together with any
        // earlier fetches.
        disposable?.let { disposables?.add(it) }
    }


}
