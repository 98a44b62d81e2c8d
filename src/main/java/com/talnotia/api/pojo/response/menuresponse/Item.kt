/*
 * Innermost menu entry whose title, sort order and identifier are all nullable.
 */
package com.talnotia.api.pojo.response.menuresponse

data class Item(
        var title: String? = null,
        var sortOrder: String? = null,
        var identifier: String? = null)
