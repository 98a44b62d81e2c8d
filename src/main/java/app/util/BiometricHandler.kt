/*
 * Runs one fingerprint scan through FingerprintManager and reports the outcome to the login flow.
 * authenticate starts the scan with this object as its callback and keeps the CancellationSignal
 * that cancelAuthentication later cancels. Both calls must therefore go to the same instance.
 */
package app.util

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal

/**
 * Error and success are forwarded to EventRegistry.fingerPrintScannerToLoginCallBack, while a
 * finger that does not match and help messages are only logged.
 */
class BiometricHandler : FingerprintManager.AuthenticationCallback() {

    /**
     * Null until authenticate runs; each authenticate replaces it, so cancelAuthentication only
     * reaches the most recent scan.
     */
    private var cancellationSignal:CancellationSignal? = null

    fun authenticate(manager:FingerprintManager){
        cancellationSignal = CancellationSignal()
       // Passes no crypto object, flags 0 and no handler; this instance receives every callback.
       manager.authenticate(null,cancellationSignal,0,this,null)
    }

    fun cancelAuthentication(){
        // If authenticate was never called, the signal is null and only the log below runs. The
        // listener is set after cancel(), and a CancellationSignal that is already cancelled runs
        // a newly set listener at once, so logCancellation is called here.
        cancellationSignal?.let {
            it.cancel()
            it.setOnCancelListener { logCancellation() }
        }

        Logger.logError(
            "cancellationSignal",
            "stopAuthentication:::called",
            "BiometricHandler",
            "stopAuthentication"
        )
    }

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence?) {
        super.onAuthenticationError(errorCode, errString)
        Logger.logError(
            "cancellationSignal",
            "onAuthenticationError:::$errString",
            "BiometricHandler",
            "onAuthenticationError"
        )
        // A null errString reaches the callback as the text "null", because toString is called on
        // the nullable value.
        EventRegistry.getFingerPrintScannerToLoginCallBack().onError(errorCode,errString.toString())
    }

    override fun onAuthenticationFailed() {
        super.onAuthenticationFailed()
        Logger.logError(
            "cancellationSignal",
            "onAuthenticationFailed:::",
            "BiometricHandler",
            "onAuthenticationFailed"
        )
        // A finger that does not match is not terminal: the sensor keeps listening, so the scanner
        // is left open.
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence?) {
        super.onAuthenticationHelp(helpCode, helpString)
        Logger.logError(
            "cancellationSignal",
            "onAuthenticationHelp:::$helpString",
            "BiometricHandler",
            "onAuthenticationHelp"
        )
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult?) {
        super.onAuthenticationSucceeded(result)
        Logger.logError(
            "cancellationSignal",
            "onAuthenticationSucceeded:::",
            "BiometricHandler",
            "onAuthenticationSucceeded"
        )
        EventRegistry.getFingerPrintScannerToLoginCallBack().onFinish()
    }

    private fun logCancellation(){
        Logger.logError(
            "cancellationSignal",
            "cancellation signal cancelled success",
            "BiometricHandler",
            "stopAuthentication"
        )
    }
}
