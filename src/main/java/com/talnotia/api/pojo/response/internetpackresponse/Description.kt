/*
 * An empty class with no properties, constructor parameters or other members.
 */
package com.talnotia.api.pojo.response.internetpackresponse

class Description
