/*
 * Wraps one nullable content string, which stays null unless supplied.
 */
package com.talnotia.api.pojo.response.forgotpassword

data class Tnc(

	val content: String? = null
)
