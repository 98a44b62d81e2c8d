/*
 * Gives the sign-up flow its server calls: requesting an OTP, verifying it, resending a pin and
 * saving the customer.
 */
package signup

import app.api.ApiClient

import com.talnotia.api.pojo.request.OTPRequest
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.request.SaveCustomerRequest
import com.talnotia.api.pojo.response.otpgetresponse.OTPResponse
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.resendpin.ResendPinResponse
import com.talnotia.api.pojo.response.savecustomerresponse.SaveCustomerResponse

import io.reactivex.Observable

class SignUpRepository {

    /**
     * Each method forwards one request object to the matching serverApi call and returns its
     * Observable unsubscribed, so when and on which thread the request runs is left to the
     * subscriber.
     */
    fun requestOtp(otpRequest: OTPRequest): Observable<OTPResponse> {
        return ApiClient.instance.serverApi.requestOTP(otpRequest)
    }

    /**
     * Sends the customer details that the sign-up flow collects and returns the server's save
     * response as an Observable.
     */
    fun saveCustomer(
        saveCustomerRequest: SaveCustomerRequest
    ): Observable<SaveCustomerResponse> {
        return ApiClient.instance.serverApi.requestSaveCustomer(saveCustomerRequest)
    }

    fun verifyOtp(otpVerifyRequest: OTPVerifyRequest): Observable<OTPVerifyResponse> {
        return ApiClient.instance.serverApi.requestVerifyOTP(otpVerifyRequest)
    }

    fun resendPin(resendPinRequest: ResendPinRequest): Observable<ResendPinResponse> {
        return ApiClient.instance.serverApi.resendPin(resendPinRequest)
    }
}
