/*
 * Pairs two required lists, requestToMe and myRequests; an empty list is valid, but null is not.
 */
package com.talnotia.api.pojo.response.requesthelp

data class Data(
    val requestToMe: List<IncomingRequest>,
    val myRequests: List<MyRequest>
)
