/*
 * Holds one required screen name; unlike its siblings it has no Json key annotation.
 */
package com.talnotia.api.pojo.request

data class VisitScreen (val screenName : String)
