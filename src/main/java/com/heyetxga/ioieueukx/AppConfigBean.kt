package com.heyetxga.ioieueukx

/**
 * A config entry of the backend: `configValue` is the JSON text of the value, `status` 1 means the
 * entry is switched on.
 */
class AppConfigBean {
    var configKey: String? = null
    var configValue: String? = null
    var status: Int? = null
}
