// Stand-in for OaidListener of the private com.androidx SDK, which no registry here serves: gets
// the device's OAID (null when there is none) from BasisTask.getOaid.
package com.androidx.basis.fore.linser

interface OaidListener {
    fun onResult(oaid: String?)
}
