/*
 * Handles a click on the schedule editor's start-date field. Inside the block given to the
 * activity's loadInter, it builds a date dialog seeded with all of the fragment's current begin
 * and end fields, stores it on the fragment and shows it. On confirm, the chosen values overwrite
 * the begin fields and the start label. When isMore is set, the end fields are zeroed and the end
 * label is emptied. The fragment's remind selection and repeat state are then re-initialised.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.rexkehxhse

import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.wtxuxhhds.oieueyxjs.BeginEndDateSettingDialog
import com.rexgaggxs.ieuexjkas.loadInter
import com.vsarwqw.vxvzrwwd.ClickUtils

class BeginDateClickListener(val fragment: ScheduleEditFragment) : ClickUtils.OnEvent {
    override fun onEventClick() {
        fragment.requireActivity().loadInter {
            // The dialog is kept on the fragment, so the fragment holds the last one built. The
            // second argument is 1 here and 2 in the end-date listener; otherwise the two
            // listeners build it the same way.
            fragment.beginEndSettingDateDialog = BeginEndDateSettingDialog(
                fragment.requireContext(),
                1,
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
                    fragment.mBeginYear = year
                    fragment.mBeginMonth = month
                    fragment.mBeginDay = day
                    fragment.mBeginHour = hour
                    fragment.mBeginMinute = minute

                    // view!! throws if the fragment's view is gone by the time the user confirms.
                    var beginTimeTv = fragment.view!!.findViewById<TextView>(R.id.hfpws_brxj_foje)
                    beginTimeTv.setText(
                        "${fragment.mBeginYear}-${fragment.mBeginMonth}-${fragment.mBeginDay}  ${fragment.mBeginHour}:${fragment.decimalFormat.format(
                            fragment.mBeginMinute
                        )}"
                    )
                    //isMore 时结束时间改为无
                    if (isMore) {
                        // All-zero end fields are how an absent end time is stored; the end-date
                        // listener writes the same form when isOpen is false.
                        fragment.mEndYear = 0
                        fragment.mEndMonth = 0
                        fragment.mEnDay = 0
                        fragment.mEndHour = 0
                        fragment.mEndMinute = 0
                        var endTimeTv =
                            fragment.view!!.findViewById<TextView>(R.id.btr_gorkyve_hyfee_awij)
                        endTimeTv.setText("")
                    }
                    //清空之前的提醒选择
                    fragment.initScheduleRemind()
                    // 开始日期改变后重新初始化重复状态
                    fragment.initRepeatState(fragment.repeatState)
                }

            })
            fragment.beginEndSettingDateDialog?.show()
        }
    }


}
