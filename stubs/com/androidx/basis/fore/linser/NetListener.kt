// Stand-in for NetListener of the private com.androidx SDK, which no registry here serves: told
// when BasisTask.getConfAll has finished.
package com.androidx.basis.fore.linser

abstract class NetListener {
    abstract fun onFinish()
}
