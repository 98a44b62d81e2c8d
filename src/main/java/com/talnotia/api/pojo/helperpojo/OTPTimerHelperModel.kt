/*
 * Immutable value holding two nullable Boolean flags and a nullable timer text.
 */
package com.talnotia.api.pojo.helperpojo

data class OTPTimerHelperModel
    (val flag:Boolean? = null,
     val timerText:String? = null,
     val showHideFlag:Boolean? = null
     );
