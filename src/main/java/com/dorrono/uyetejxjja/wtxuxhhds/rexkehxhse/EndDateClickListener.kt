/*
 * Handles a click on the end-date field. Inside the block given to loadInter, it builds the same
 * date dialog as the start-date listener, seeded with every current begin and end field, stores it
 * on the fragment and shows it. On confirm, isOpen decides the outcome: either the chosen values
 * become the end fields and the end label, or the end fields are zeroed and the label is cleared.
 * Unlike the start listener, it leaves remind and repeat state untouched.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.BeginEndDateSettingDialog
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

class EndDateClickListener(val fragment: ScheduleEditFragment) : ClickUtils.OnEvent {
    override fun onEventClick() {
        fragment.requireActivity().loadInter {
            // The second argument is 2 here and 1 in the start-date listener. Begin fields are
            // passed in, but only end values are written back.
            fragment.beginEndSettingDateDialog = BeginEndDateSettingDialog(
                fragment.requireContext(),
                2,
                fragment.mBeginYear,
                fragment.mBeginMonth,
                fragment.mBeginDay,
                fragment.mBeginHour,
                fragment.mBeginMinute,
                fragment.mEndYear,
                fragment.mEndMonth,
                fragment.mEnDay,
                fragment.mEndHour,
                fragment.mEndMinute
            )
            fragment.beginEndSettingDateDialog?.setOnSelectButtonListener(object :
                BeginEndDateSettingDialog.OnSelectButtonListener {
                override fun sure(
                    isOpen: Boolean,
                    year: Int,
                    month: Int,
                    day: Int,
                    hour: Int,
                    minute: Int,
                    isMore: Boolean
                ) {
                    // isMore is ignored here; only isOpen picks the branch.
                    if (isOpen) {
                        fragment.mEndYear = year
                        fragment.mEndMonth = month
                        fragment.mEnDay = day
                        fragment.mEndHour = hour
                        fragment.mEndMinute = minute

                        var endTimeTv =
                            fragment.view!!.findViewById<TextView>(R.id.btr_gorkyve_hyfee_awij)
                        endTimeTv.setText(
                            "${fragment.mEndYear}-${fragment.mEndMonth}-${fragment.mEnDay}  ${fragment.mEndHour}:${fragment.decimalFormat.format(
                                fragment.mEndMinute
                            )}"
                        )
                    } else {
                        fragment.mEndYear = 0
                        fragment.mEndMonth = 0
                        fragment.mEnDay = 0
                        fragment.mEndHour = 0
                        fragment.mEndMinute = 0

                        var endTimeTv =
                            fragment.view!!.findViewById<TextView>(R.id.btr_gorkyve_hyfee_awij)
                        endTimeTv.setText("")
                    }
                }
            })
            fragment.beginEndSettingDateDialog?.show()
        }
    }
}
