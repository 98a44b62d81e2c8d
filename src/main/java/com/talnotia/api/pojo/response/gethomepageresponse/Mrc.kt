/*
 * Groups mrc title, status, limit, currency and date fields as nullable Strings; omitting every
 * argument yields an all-null instance.
 */
package com.talnotia.api.pojo.response.gethomepageresponse

data class Mrc(
	val mrcDateLabel: String? = null,
	val mrcType: String? = null,
	val mrcInitialDate: String? = null,
	val mrcStatus: String? = null,
	val mrcTitleLabel: String? = null,
	val mrcTitleValue: String? = null,
	val mrcLimit: String? = null,
	val mrcCurrency: String? = null,
	val mrcDate: String? = null
)
