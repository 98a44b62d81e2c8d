/*
 * Holds three mutable strings that can't be null and have no defaults, so every constructor call
 * must pass all three.
 */
package com.talnotia.api.pojo.helperpojo.menus

data class HorizontalChildMenusHelperModel(
    var identifier: String,
    var title: String,
    var sortOrder: String
)
