// Stand-in for ResourceCallback of the private com.androidx ad SDK, which no registry here
// serves: told when an ad shows and when it closes.
package com.androidx.provider.callback

interface ResourceCallback {
    fun onClose()
    fun onShow()
}
