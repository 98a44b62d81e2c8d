/*
 * Each method reads ApiClient.instance when called and returns one serverApi Observable unchanged.
 * getOtp, verifyOtp and resendPin hit the same serverApi methods as ForgotPasswordRepository, and
 * only requestDeleteUser is its own. RepositoryProvider.provideViewModelFactory wraps a new
 * instance for OTPVerifyModel.
 */
package repository

import app.api.ApiClient

import com.talnotia.api.pojo.request.OTPRequest
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.response.deleteuser.DeleteUserResponse
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.resendpin.ResendPinResponse

import io.reactivex.Observable

/**
 * Thin pass-through to ApiClient serverApi for deleting the account behind a PIN: request the PIN,
 * verify it, resend it, then delete the customer.
 */
class OtpVerifyRepository {

    /**
     * Goes to requestOTP with the OTPRequest as given.
     */
    fun getOtp(otpRequest: OTPRequest): Observable<OTPResponse> {
        return ApiClient.instance.serverApi.requestOTP(otpRequest)
    }

    fun verifyOtp(otpVerifyRequest: OTPVerifyRequest): Observable<OTPVerifyResponse> {
        return ApiClient.instance.serverApi.requestVerifyOTP(otpVerifyRequest)
    }

    fun resendPin(resendPinRequest: ResendPinRequest): Observable<ResendPinResponse> {
        return ApiClient.instance.serverApi.resendPin(resendPinRequest)
    }

    /**
     * Takes no arguments. requestForDeleteAccount is called without a body, so nothing here names
     * the account.
     */
    fun requestDeleteUser(): Observable<DeleteUserResponse> {
        return ApiClient.instance.serverApi.requestForDeleteAccount()
    }
}
