/*
 * Immutable error payload whose code and detail are both nullable and default to null.
 */
package com.talnotia.api.pojo.helperpojo

data class AzerAPIErrorHelperResponse(

    val errorCode: Int? = null,

    val errorDetail: String? = null
);
