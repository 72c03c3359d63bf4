package com.heyetxga.ioieueukx

/**
 * One saved WiFi password, stored in the JSON list under "password_list". type is the place:
 * 0 home, 1 office, 2 shop, 3 other.
 */
class WifiPasswordBean {
    var id: Int? = null
    var name: String? = null
    var password: String? = null
    var remarks: String? = null
    var type: Int? = null
}
