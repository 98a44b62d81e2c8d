/*
 * Holds a replaceable list of CustomerData; it defaults to null, which differs from an empty list.
 */
package com.talnotia.api.pojo.helperpojo

import com.talnotia.api.pojo.response.customerdata.CustomerData

data class UserAccounts(
    var usersList:List<CustomerData>? = null
);
