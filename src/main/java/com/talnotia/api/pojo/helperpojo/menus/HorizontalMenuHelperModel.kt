/*
 * Holds three mutable nullable strings, null by default, with data-class equality, copy and
 * toString.
 */
package com.talnotia.api.pojo.helperpojo.menus

data class HorizontalMenuHelperModel(
    var identifier: String? = null,
    var title: String? = null,
    var sortOrder: String? = null
)
