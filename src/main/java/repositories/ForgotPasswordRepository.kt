/*
 * Each method reads ApiClient.instance when called and hands the request object to one serverApi
 * method, with no mapping or caching. Three of the calls are the same serverApi methods that
 * OtpVerifyRepository uses.
 */
package repositories

import app.api.ApiClient

import com.talnotia.api.pojo.request.ForgotPasswordRequest
import com.talnotia.api.pojo.request.OTPRequest
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.response.forgotpassword.ForgotPasswordResponse
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.resendpin.ResendPinResponse

import io.reactivex.Observable

/**
 * Thin pass-through to ApiClient serverApi for the forgot-password flow. Each method returns the
 * server call's Observable as is, so callers handle errors.
 */
class ForgotPasswordRepository {

    /**
     * Goes to requestOTP, the same call as OtpVerifyRepository.getOtp.
     */
    fun requestOtp(otpRequest: OTPRequest): Observable<OTPResponse> {
        return ApiClient.instance.serverApi.requestOTP(otpRequest)
    }

    /**
     * Uses its own ResendPinRequest rather than repeating the OTPRequest call.
     */
    fun resendPin(resendPinRequest: ResendPinRequest): Observable<ResendPinResponse> {
        return ApiClient.instance.serverApi.resendPin(resendPinRequest)
    }

    /**
     * This is the only call here that OtpVerifyRepository does not also make.
     */
    fun forgotPassword(forgotPasswordRequest: ForgotPasswordRequest): Observable<ForgotPasswordResponse> {
        return ApiClient.instance.serverApi.forgotPassword(forgotPasswordRequest)
    }

    /**
     * Goes to requestVerifyOTP, the same call as OtpVerifyRepository.verifyOtp.
     */
    fun verifyOtp(otpVerifyRequest: OTPVerifyRequest): Observable<OTPVerifyResponse> {
        return ApiClient.instance.serverApi.requestVerifyOTP(otpVerifyRequest)
    }
}
