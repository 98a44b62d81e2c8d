/*
 * Holds one survey answer. Every field is a string that defaults to empty, so callers pass only
 * the fields they have.
 */
package com.talnotia.api.pojo.response.inappsurvey

data class UploadSurvey(
    val comment: String = "",
    val answerId: String = "",
    val questionId: String = "",
    val offeringIdSurvey: String = "",
    val offeringTypeSurvey: String = "",
    val surveyId: String = ""
)
