package com.heyetxga.ioieueukx

/**
 * The offered version, parsed from the configValue of "version_message_info": version name,
 * what is new, where to get it, and mustUpdate 1 when the update is forced (0 otherwise).
 */
class VersionInfo {
    var versionId: String? = null
    var versionBody: String? = null
    var downloadUrl: String? = null
    var mustUpdate: Int? = null
}
