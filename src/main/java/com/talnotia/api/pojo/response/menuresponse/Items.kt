/*
 * Menu entry shaped like Item that also holds a nullable list of Item children.
 */
package com.talnotia.api.pojo.response.menuresponse

 data class Items(
        var title: String? = null,
        var sortOrder: String? = null,
        var identifier: String? = null,
        val item: List<Item>? = null)
