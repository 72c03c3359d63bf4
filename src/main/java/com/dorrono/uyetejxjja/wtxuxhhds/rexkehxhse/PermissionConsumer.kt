/*
 * Reacts to an RxPermissions result for the schedule editor. A grant goes straight to
 * toAddSchedule. A denial shows an explain dialog whose open action sends the user to this app's
 * system details settings and whose cancel action still calls toAddSchedule.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import android.content.Intent
import android.net.Uri
import android.provider.Settings

import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.PermissionExplainDialog
import com.tbruyelle.rxpermissions2.Permission

import io.reactivex.functions.Consumer

internal class PermissionConsumer<T>(private val fragment: ScheduleEditFragment) : Consumer<Permission> {
    override fun accept(permission: Permission) {
        if (permission.granted) {
            fragment.toAddSchedule()
        } else {
            PermissionExplainDialog(fragment.requireActivity(), "为确保日程正常提醒，需要您授权相应的储存权限！").apply {
                setOpenListen(object : PermissionExplainDialog.Listener {
                    override fun open() {
                        // This path only opens settings and does not call toAddSchedule; only a
                        // grant or cancel does.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri =
                            Uri.fromParts("package", fragment.requireActivity().packageName, null)
                        intent.data = uri
                        fragment.startActivity(intent)
                    }

                    override fun cancel() {
                        fragment.toAddSchedule()
                    }
                })
            }.show()
        }
    }

}
