/*
 * Collects the server calls UsageHistoryViewModel gets through its factory: usage details and
 * summary, OTP verification, passport verification and PIN resend, each mapped one to one onto a
 * server API method.
 */
package app.usage

import app.api.ApiClient
import com.talnotia.api.pojo.request.OTPVerifyRequest
import com.talnotia.api.pojo.request.PaymentHistoryRequest
import com.talnotia.api.pojo.request.ResendPinRequest
import com.talnotia.api.pojo.request.UsageDetailsRequest
import com.talnotia.api.pojo.request.VerifyPassportRequest
import com.talnotia.api.pojo.response.otpverifyresponse.OTPVerifyResponse
import com.talnotia.api.pojo.response.resendpin.ResendPinResponse
import com.talnotia.api.pojo.response.usagedetailsresponse.UsageDetailsResponse
import com.talnotia.api.pojo.response.usagehistoryresponse.UsageHistorySummaryResponse
import com.talnotia.api.pojo.response.verifypassportresponse.VerifyPassportResponse
import io.reactivex.Observable

/**
 * Holds no state; each method passes its request to the shared server API and returns that call's
 * Observable unchanged, so subscribing and threading are left to callers.
 */
class UsageHistoryRepository {
    /**
     * Sends the UsageDetailsRequest unchanged and emits the detailed usage response.
     */
    fun requestUsageDetails(usageDetailsRequest: UsageDetailsRequest): Observable<UsageDetailsResponse> {
        return ApiClient.instance.serverApi.getUsageDetails(usageDetailsRequest)
    }

    /**
     * Takes a PaymentHistoryRequest rather than a usage-specific request and emits the usage
     * summary.
     */
    fun requestUsageSummary(paymentHistoryRequest: PaymentHistoryRequest): Observable<UsageHistorySummaryResponse> {
        return ApiClient.instance.serverApi.requestUsageHistorySummary(paymentHistoryRequest)
    }

    /**
     * Passes the OTP verification request to requestVerifyOTP and emits its OTPVerifyResponse.
     */
    fun verifyOtp(otpVerifyRequest: OTPVerifyRequest): Observable<OTPVerifyResponse> {
        return ApiClient.instance.serverApi.requestVerifyOTP(otpVerifyRequest)
    }


    /**
     * Forwards the passport verification request and emits the server's VerifyPassportResponse.
     */
    fun verifyPassport2(verifyPassportRequest: VerifyPassportRequest): Observable<VerifyPassportResponse> {
        return ApiClient.instance.serverApi.verifyPassport(verifyPassportRequest)
    }

    /**
     * Asks the server to resend the PIN and emits its ResendPinResponse.
     */
    fun resendPin2(resendPinRequest: ResendPinRequest): Observable<ResendPinResponse> {
        return ApiClient.instance.serverApi.resendPin(resendPinRequest)
    }



}
