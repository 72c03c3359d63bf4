package com.vhegegxuaye.mvieuehksks

/**
 * Reply of the app's backend: `code` 200 means success, `data` carries the payload and `msg` the
 * server's message.
 */
class ApiResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
}
