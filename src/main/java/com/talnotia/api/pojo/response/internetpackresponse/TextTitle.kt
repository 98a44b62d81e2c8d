package com.talnotia.api.pojo.response.internetpackresponse

/**
 * Like Description, declares no properties and isn't a data class, so equality is by reference
 * only.
 */
class TextTitle
