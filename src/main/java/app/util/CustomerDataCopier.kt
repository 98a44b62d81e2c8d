/*
 * Writes the fields of a given CustomerData into the CustomerData already held by AppSession, then
 * returns that session object rather than a new one. Every assignment dereferences the session
 * value with !!, so it must be non-null before the call; otherwise the first assignment throws
 * before anything is written. Most properties copy one to one, but a few take their value from a
 * source property with a different name.
 */
package app.util

import app.session.AppSession
import com.talnotia.api.pojo.response.customerdata.CustomerData

/**
 * The argument is only read. The caller gets back the same instance as
 * AppSession.instance.customerData, so later changes to the result also change the session.
 */
fun copyCustomerData(oldCustomerData: CustomerData): CustomerData {
    AppSession.instance.customerData!!.lastName = oldCustomerData.lastName
    AppSession.instance.customerData!!.groupType = oldCustomerData.groupType
    AppSession.instance.customerData!!.lateOnPopup = oldCustomerData.lateOnPopup
    AppSession.instance.customerData!!.gender = oldCustomerData.gender
    AppSession.instance.customerData!!.loyaltySegment = oldCustomerData.loyaltySegment
    AppSession.instance.customerData!!.rateusAndroid = oldCustomerData.rateusAndroid
    AppSession.instance.customerData!!.puk = oldCustomerData.puk
    AppSession.instance.customerData!!.firstPopup = oldCustomerData.firstPopup
    // language is filled from billingLanguage, not from a language property of the source, so
    // language and billingLanguage end up with the same source value.
    AppSession.instance.customerData!!.language = oldCustomerData.billingLanguage
    // title likewise comes from popupTitle, and popupTitle is copied again below, so both hold the
    // source's popupTitle.
    AppSession.instance.customerData!!.title = oldCustomerData.popupTitle
    AppSession.instance.customerData!!.expiryDate = oldCustomerData.expiryDate
    AppSession.instance.customerData!!.customerStatus = oldCustomerData.customerStatus
    AppSession.instance.customerData!!.popupContent = oldCustomerData.popupContent
    AppSession.instance.customerData!!.customerType = oldCustomerData.customerType
    AppSession.instance.customerData!!.offeringName = oldCustomerData.offeringName
    AppSession.instance.customerData!!.pin = oldCustomerData.pin
    AppSession.instance.customerData!!.sim = oldCustomerData.sim
    AppSession.instance.customerData!!.imageURL = oldCustomerData.imageURL
    AppSession.instance.customerData!!.customerId = oldCustomerData.customerId
    AppSession.instance.customerData!!.offeringNameDisplay =
            oldCustomerData.offeringNameDisplay
    AppSession.instance.customerData!!.msisdn = oldCustomerData.msisdn
    AppSession.instance.customerData!!.email = oldCustomerData.email
    AppSession.instance.customerData!!.brandName = oldCustomerData.brandName
    AppSession.instance.customerData!!.rateusIos = oldCustomerData.rateusIos
    AppSession.instance.customerData!!.subscriberType = oldCustomerData.subscriberType
    AppSession.instance.customerData!!.hideNumberTariffIds =
            oldCustomerData.hideNumberTariffIds
    AppSession.instance.customerData!!.entityId = oldCustomerData.entityId
    AppSession.instance.customerData!!.offeringId = oldCustomerData.offeringId
    AppSession.instance.customerData!!.token = oldCustomerData.token
    AppSession.instance.customerData!!.firstName = oldCustomerData.firstName
    AppSession.instance.customerData!!.accountId = oldCustomerData.accountId
    AppSession.instance.customerData!!.billingLanguage = oldCustomerData.billingLanguage
    AppSession.instance.customerData!!.dob = oldCustomerData.dob
    AppSession.instance.customerData!!.popupTitle = oldCustomerData.popupTitle
    AppSession.instance.customerData!!.brandId = oldCustomerData.brandId
    AppSession.instance.customerData!!.statusDetails = oldCustomerData.statusDetails
    AppSession.instance.customerData!!.middleName = oldCustomerData.middleName
    AppSession.instance.customerData!!.magCustomerId = oldCustomerData.magCustomerId
    AppSession.instance.customerData!!.effectiveDate = oldCustomerData.effectiveDate
    // status takes customerStatus, the same source value already written to customerStatus above.
    AppSession.instance.customerData!!.status = oldCustomerData.customerStatus
    AppSession.instance.customerData!!.specialOffersTariffData =
            oldCustomerData.specialOffersTariffData
    AppSession.instance.customerData!!.groupIds = oldCustomerData.groupIds
    // Properties of the session object that are not assigned above are left as they were.
    return AppSession.instance.customerData!!
}
