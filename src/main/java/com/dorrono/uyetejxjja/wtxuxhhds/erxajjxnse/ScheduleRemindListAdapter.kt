/*
 * Lists a schedule's reminders, each as a label naming its offset and the moment it fires. The
 * start comes from setBeginDate, which must run before rows are bound, or every start field is 0.
 * Each row writes the start as text, lets addTime parse it and subtract the offset in seconds,
 * then prints the result from a Calendar shared by all rows. A type outside 2 to 9 sets neither
 * text.
 */
package com.dorrono.uyetejxjja.wtxuxhhds.erxajjxnse

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.wtxuxhhds.RemindBean
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class ScheduleRemindListAdapter :
    BaseQuickAdapter<RemindBean, BaseViewHolder>(R.layout.ethslpj_chcchu, null) {
    /**
     * Start fields in calendar form: month runs 1 to 12, printed directly by type 2 and parsed
     * through MM by addTime.
     */
    private var beginYear: Int = 0
    private var beginMonth: Int = 0
    private var beginDay: Int = 0
    private var beginHour: Int = 0
    private var beginMinute: Int = 0

    /**
     * Pads minutes to two digits; hours, days and months print unpadded.
     */
    private var decimalFormat = DecimalFormat("00")

    /**
     * Shared scratch Calendar: each row sets its time before reading fields, so no value carries
     * over from one row to the next.
     */
    private var calendar = Calendar.getInstance()

    override fun convert(holder: BaseViewHolder, item: RemindBean) {
        // The type picks the offset before the start: 2 on time, 3 five minutes, 4 ten, 5 thirty, 6
        // one hour, 7 one day, 8 three days, 9 custom.
        when (item.type) {
            // On time: shows the stored start itself with no Calendar step, so hour 9 and minute 5
            // print as 9:05.
            2 -> {
                holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "正点提醒:")
                holder.setText(
                    R.id.drc_kxmp_wvcvk,
                    "$beginYear-$beginMonth-$beginDay  $beginHour:${
                        decimalFormat.format(
                            beginMinute
                        )
                    }"
                )
            }

            3 -> {
                holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "5分钟前提醒:")
                // -300 seconds is five minutes: a start of 9:03 prints 8:58, and a start of 0:02
                // rolls back to 23:57 of the previous day, with month and year following through
                // Calendar.
                val date = addTime(
                    "$beginYear-$beginMonth-$beginDay  $beginHour:$beginMinute",
                    -300
                )
                calendar.time = date
                // Calendar.MONTH counts from 0, hence the +1, which prints months 1 to 12 like the
                // start.
                holder.setText(
                    R.id.drc_kxmp_wvcvk,
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                        calendar.get(Calendar.DAY_OF_MONTH)
                    }  ${calendar.get(Calendar.HOUR_OF_DAY)}:${
                        decimalFormat.format(
                            calendar.get(Calendar.MINUTE)
                        )
                    }"
                )
            }

            4 -> {
                holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "10分钟前提醒:")
                // Types 4 to 8 repeat this step with only the label and offset changed: -600,
                // -1800, -3600, -86400 and -259200 seconds.
                val date = addTime(
                    "$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute",
                    -600
                )
                calendar.time = date
                holder.setText(
                    R.id.drc_kxmp_wvcvk,
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                        calendar.get(Calendar.DAY_OF_MONTH)
                    }  ${calendar.get(Calendar.HOUR_OF_DAY)}:${
                        decimalFormat.format(
                            calendar.get(Calendar.MINUTE)
                        )
                    }"
                )
            }

            5 -> {
                holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "30分钟前提醒:")
                val date = addTime(
                    "$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute",
                    -1800
                )
                calendar.time = date
                holder.setText(
                    R.id.drc_kxmp_wvcvk,
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                        calendar.get(Calendar.DAY_OF_MONTH)
                    }  ${calendar.get(Calendar.HOUR_OF_DAY)}:${
                        decimalFormat.format(
                            calendar.get(Calendar.MINUTE)
                        )
                    }"
                )
            }

            6 -> {
                holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "1小时前提醒:")
                val date = addTime(
                    "$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute",
                    -3600
                )
                calendar.time = date
                holder.setText(
                    R.id.drc_kxmp_wvcvk,
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                        calendar.get(Calendar.DAY_OF_MONTH)
                    }  ${calendar.get(Calendar.HOUR_OF_DAY)}:${
                        decimalFormat.format(
                            calendar.get(Calendar.MINUTE)
                        )
                    }"
                )
            }

            7 -> {
                holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "1天前提醒:")
                val date = addTime(
                    "$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute",
                    -86400
                )
                calendar.time = date
                holder.setText(
                    R.id.drc_kxmp_wvcvk,
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                        calendar.get(Calendar.DAY_OF_MONTH)
                    }  ${calendar.get(Calendar.HOUR_OF_DAY)}:${
                        decimalFormat.format(
                            calendar.get(Calendar.MINUTE)
                        )
                    }"
                )
            }

            8 -> {
                holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "3天前提醒:")
                val date = addTime(
                    "$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute",
                    -86400 * 3
                )
                calendar.time = date
                holder.setText(
                    R.id.drc_kxmp_wvcvk,
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                        calendar.get(Calendar.DAY_OF_MONTH)
                    }  ${calendar.get(Calendar.HOUR_OF_DAY)}:${
                        decimalFormat.format(
                            calendar.get(Calendar.MINUTE)
                        )
                    }"
                )
            }

            9 -> {
                // Starts at 0, so a customType other than 1, 2 or 3 sets no label and shows the
                // start itself.
                var minutes = 0
                // data is scaled by customType: 1 means minutes, 2 hours, 3 days; data 2 with
                // customType 2 gives 120 minutes.
                when (item.customType) {
                    1 -> {
                        holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "${item.data}分钟前提醒")
                        minutes = item.data
                    }

                    2 -> {
                        holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "${item.data}小时前提醒")
                        minutes = 60 * item.data
                    }

                    3 -> {
                        holder.setText(R.id.oxnq_tuve_unpz_jmjopq, "${item.data}天前提醒")
                        minutes = 60 * 24 * item.data
                    }
                }

                // Minutes become seconds for addTime: 120 minutes is -7200.
                val date = addTime(
                    "$beginYear-$beginMonth-$beginDay $beginHour:$beginMinute",
                    -60 * minutes
                )
                calendar.time = date
                holder.setText(
                    R.id.drc_kxmp_wvcvk,
                    "${calendar.get(Calendar.YEAR)}-${calendar.get(Calendar.MONTH) + 1}-${
                        calendar.get(Calendar.DAY_OF_MONTH)
                    }  ${calendar.get(Calendar.HOUR_OF_DAY)}:${
                        decimalFormat.format(
                            calendar.get(Calendar.MINUTE)
                        )
                    }"
                )
            }
        }
    }

    /**
     * Parses date with the pattern yyyy-MM-dd HH:mm and shifts it by seconds, with negative values
     * moving earlier. On a ParseException the trace is printed and the Calendar's time from
     * getInstance, the current moment, is returned unshifted.
     */
    fun addTime(date: String, seconds: Int): Date {
        // A new formatter and Calendar on each call keep addTime from touching the shared calendar
        // field.
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
        val calendar: Calendar = Calendar.getInstance()
        try {
            calendar.time = sdf.parse(date)
            calendar.add(
                Calendar.SECOND,
                seconds
            )
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return calendar.time
    }

    /**
     * Stores the start used by every row; rows already bound show the new start only after they
     * are bound again.
     */
    fun setBeginDate(year: Int, month: Int, day: Int, hours: Int, minutes: Int) {
        beginYear = year
        beginMonth = month
        beginDay = day
        beginHour = hours
        beginMinute = minutes
    }
}
