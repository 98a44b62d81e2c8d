/*
 * Wraps one optional message string that is null when absent.
 */
package com.talnotia.api.pojo.response.nartvmigrationresponse

data class Data(val message:String ?=null)
