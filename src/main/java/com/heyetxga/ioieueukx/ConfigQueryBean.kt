package com.heyetxga.ioieueukx

/**
 * Config query sent to the backend: which app, which channel and which config key.
 */
class ConfigQueryBean {
    var appSource: String? = null
    var channelName: String? = null
    var configKey: String? = null
}
