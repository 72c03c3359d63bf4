package com.heyetxga.ioieueukx

/**
 * One agreement of the backend's agreement list: `protocolType` 1 privacy, 2 user, 7 SDK list,
 * 8 detailed list, and the page's address.
 */
class AgreementConfigBean {
    var protocolType: Int? = null
    var protocolUrl: String? = null
}
