// Stand-in for the ad-slot entry of the private com.androidx ad SDK (what
// BasisTask.getBasisEntryByPID returns and LuckWork loads), which no registry here serves.
package com.androidx.basis

class BasisEntry(val pid: String)
