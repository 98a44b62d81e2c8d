/*
 * Same three nullable fields as the horizontal model, but a separate type, so instances of the two
 * are never equal.
 */
package com.talnotia.api.pojo.helperpojo.menus

data class VerticalMenuHelperModel(
    var identifier: String? = null,
    var title: String? = null,
    var sortOrder: String? = null
)
