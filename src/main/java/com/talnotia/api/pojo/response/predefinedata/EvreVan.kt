/*
 * Holds redirection links per platform: the Android, iOS and English web links are strings, while
 * the Russian and Azeri web links are typed Any.
 */
package com.talnotia.api.pojo.response.predefinedata

data class EvreVan(
	val evreVanRedirectionLinkWebRussian: Any? = null,
	val evreVanRedirectionLinkAndroid: String? = null,
	val evreVanRedirectionLinkWebEnglish: String? = null,
	val evreVanRedirectionLinkIos: String? = null,
	val evreVanRedirectionLinkWebAzeri: Any? = null
)
