/*
 * Mutable holder for one resource's display values; every field, including units and sortOrder, is
 * a nullable String defaulting to null.
 */
package com.talnotia.api.pojo.helperpojo

data class HomePageFreeResourcesHelperModel
    (var resourcesTitleLabel:String? = null,
     var resourceType: String? = null,
     var resourceInitialUnits:String? = null,
     var resourceRemainingUnits:String? = null,
     var resourceUnitName:String? = null,
     var resourceDiscountedText:String? = null,
     var remainingFormatted:String? = null,
     var sortOrder:String? = null
     );
