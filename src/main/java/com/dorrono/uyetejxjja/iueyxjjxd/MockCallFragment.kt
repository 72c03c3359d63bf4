/*
 * Lets the user set a delay, a call style, a caller name and number and two checkbox options, then
 * drives a timer by posting CallTimerState events on the default EventBus. Each row tap goes
 * through ClickUtils.doubleClick and does its real work only in the follow-up it hands to
 * loadInter or loadFull. The time and style pickers return through onActivityResult, which
 * rewrites labels. The start button later reads those labels, the checkboxes and the fields to
 * build the event. toPlayOrPause switches on the shared CallTimerStore.timerState, and the
 * EventBus registration made in initView is undone in onDestroyView.
 */
package com.dorrono.uyetejxjja.iueyxjjxd

import android.content.Intent
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.rexgaggxs.ieuexjkas.loadFull
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MockCallFragment : BaseFragment() {

    /**
     * Seconds last chosen in the time picker, starting at 5. The start handler copies it into
     * CallTimerStore.timerSeconds through !!, so it must be non-null by then. onActivityResult
     * sets it to null when the result Intent is null.
     */
    private var selectTime: Int? = 5

    /**
     * Style number from the style picker, starting at 1. Every event that toPlayOrPause builds
     * passes it with !!, so it must be non-null when the start button runs.
     */
    private var selectStyle: Int? = 1


    /**
     * Wires every control on each call and registers this fragment with EventBus. The unregister
     * in onDestroyView balances that registration, so a recreated view registers again.
     */
    override fun initView() {
        val activity = requireActivity()
        val view = requireView().findViewById<RelativeLayout>(R.id.owfi_lpdgw_jtjkfk_ngadnoo)
        StatusBarUtils.setPaddingSmart(activity,view)

        EventBus.getDefault().register(this)

        // When the store flags the last countdown as ended, the state goes back to Idle with zero
        // seconds and the flag is cleared. The start button then reaches the Idle branch of
        // toPlayOrPause instead of a leftover state.
        if (CallTimerStore.timerEnd) {
            CallTimerStore.timerState=CallTimerState.Idle
            CallTimerStore.timerSeconds=0
            CallTimerStore.timerEnd = false
        }


        // Toggling either checkbox only runs loadInter with an empty follow-up. The checked value
        // itself is read later, when toPlayOrPause builds its event.
        requireView().findViewById<CheckBox>(R.id.ewmch_nszvh_arvbf_mnitxe)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                val activity = requireActivity()
                val afterAd = {  }
                loadInter(activity,afterAd)
            }
        requireView().findViewById<CheckBox>(R.id.rtca_adcq_hxexpt)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                val activity = requireActivity()
                val afterAd = {  }
                loadInter(activity,afterAd)
            }

        // The picker's starting value is parsed from the label, not taken from selectTime, so the
        // label text and selectTime must stay in step. A label that is not digits followed by two
        // characters makes toInt throw inside afterAd.
        val timeRow = requireView().findViewById<RelativeLayout>(R.id.oxbkc_hlqeha_svqjqu_vyuxkv)
        ClickUtils.doubleClick(timeRow,object : ClickUtils.OnEvent{
            override fun onEventClick() {
                val activity = requireActivity()
                val afterAd = {
                    val pickIntent = Intent(requireContext(), CallTimePickActivity::class.java)
                    // the label ends with a two-character suffix after the seconds value
                    pickIntent.putExtra("time",requireView().findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text.subSequence(0,requireView().findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text.length-2).toString().toInt())
                    startActivityForResult(pickIntent, 101)
                }
                // The picker opens from afterAd, which is handed to loadInter rather than called
                // here.
                loadInter(activity,afterAd)
            }
        })

        // Only one character is sent back to the style picker. A label ending in "3" yields the
        // substring from length-1 to length, "3", so the round trip holds only for single-digit
        // styles.
        val styleRow = requireView().findViewById<RelativeLayout>(R.id.ntzki_sqopu_vehfkoh_kkocqrd)
        ClickUtils.doubleClick(styleRow,object : ClickUtils.OnEvent{
            override fun onEventClick() {
                val activity = requireActivity()
                val afterAd = {
                    val pickIntent = Intent(requireContext(), CallStylePickActivity::class.java)
                    // the style number is the last character of the label
                    pickIntent.putExtra("style",
                        requireView().findViewById<TextView>(R.id.uwwyz_kuyin_oirpuw_gygabix).text.subSequence(requireView().findViewById<TextView>(
                            R.id.uwwyz_kuyin_oirpuw_gygabix
                        ).text.length-1,requireView().findViewById<TextView>(R.id.uwwyz_kuyin_oirpuw_gygabix).text.length).toString().toInt())
                    startActivityForResult(pickIntent, 101)
                }
                loadInter(activity,afterAd)

            }
        })

        // The name row and the number row open CallerInfoInputDialog with 0 and 1 respectively.
        // Each edit passes through two loadInter calls: one before the dialog opens and one before
        // onSure's text reaches the label.
        val callerNameRow = requireView().findViewById<RelativeLayout>(R.id.yolfv_tdic_kbhblu_pzzasz)
        ClickUtils.doubleClick(callerNameRow,object : ClickUtils.OnEvent{
            override fun onEventClick() {
                val activity = requireActivity()
                val afterAd = {
                    val activity1 = requireActivity()
                    CallerInfoInputDialog(activity1,0).run {
                        setSureListener(object : CallerInfoInputDialog.Listener{
                            // Whatever text arrives here, an empty string included, replaces the
                            // name label, and toPlayOrPause later sends it as the caller name.
                            override fun onSure(content: String) {
                                val activity = requireActivity()
                                val showName =  {
                                    requireView().findViewById<TextView>(R.id.qmh_mybft_amzf_isgym).text=content
                                }
                                loadInter(activity,showName)
                            }
                        })
                        show()
                    }
                }
                loadInter(activity,afterAd)
            }
        })

        val callerNumberRow = requireView().findViewById<RelativeLayout>(R.id.whyz_ciwifhp_kdnr)
        ClickUtils.doubleClick(callerNumberRow,object : ClickUtils.OnEvent{
            override fun onEventClick() {
                val activity = requireActivity()
                val afterAd = {
                    val activity1 = requireActivity()
                    CallerInfoInputDialog(activity1,1).run {
                        setSureListener(object : CallerInfoInputDialog.Listener{
                            // Same flow as the name row, but the text goes to the number label,
                            // which toPlayOrPause sends as the second string of each event.
                            override fun onSure(content: String) {
                                val activity = requireActivity()
                                val showNumber =  {
                                    requireView().findViewById<TextView>(R.id.qaag_vylbet_qkwxmxg).text=content
                                }
                                loadInter(activity,showNumber)
                            }
                        })
                        show()
                    }
                }
                loadInter(activity,afterAd)
            }
        })


        // The start button uses loadFull instead of loadInter. Inside afterAd the order matters:
        // timerSeconds is set before toPlayOrPause because the Idle and Finished branches copy it
        // into their Start event.
        val startButton = requireView().findViewById<TextView>(R.id.tyra_kurky_uewqyz)
        ClickUtils.doubleClick(startButton,object : ClickUtils.OnEvent{
            override fun onEventClick() {

                val activity = requireActivity()
                val afterAd = {
                    stopTimer()

                    CallTimerStore.timerSeconds=selectTime!!
                    toPlayOrPause()


                }
                loadFull(activity,afterAd)


            }
        })



    }

    /**
     * Both pickers share request code 101 and are told apart by resultCode: 102 carries selectTime
     * and 103 carries selectStyle. Any other result leaves the fields and labels as they were. A
     * missing extra gives 0, and a null Intent makes the field null.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 101) {
            if (resultCode == 102) {
                selectTime = data?.getIntExtra("selectTime", 0)
                // Keep this format in step with the parse in the timeRow handler, which drops the
                // last two characters: "30s后" gives 30.
                requireView().findViewById<TextView>(R.id.smf_vghq_ogxier_lysj).text ="${selectTime}s后"
            }
            else if (resultCode == 103) {
                selectStyle = data?.getIntExtra("selectStyle", 0)
                // The styleRow handler reads only the last character back, so a style of 12 would
                // be sent as 2.
                requireView().findViewById<TextView>(R.id.uwwyz_kuyin_oirpuw_gygabix).text ="来电样式${selectStyle}"
            }
        }

    }



    /**
     * Called only from the start button's follow-up, just before timerSeconds is reset from
     * selectTime.
     */
    private fun stopTimer() {
        // Posts Idle and hides the notification with the fixed id TIMER_NOTIF_ID.
        EventBus.getDefault().post(CallTimerState.Idle)
        CallTimerStore.hideNotification(CallTimerStore.TIMER_NOTIF_ID)
    }



    /**
     * Chooses the next event from CallTimerStore.timerState. Idle and Finished post Start with
     * timerSeconds, Paused posts Start resuming from its tick, and Running posts Pause at its
     * tick. Every event carries the name label, the number label, the rtca checkbox, the ewmch
     * checkbox and selectStyle, in that order. Any other state posts nothing.
     */
    private fun toPlayOrPause() {
        when(CallTimerStore.timerState){
            is CallTimerState.Idle->{
                EventBus.getDefault().post(CallTimerState.Start(
                    CallTimerStore.timerSeconds,
                    requireView().findViewById<TextView>(R.id.qmh_mybft_amzf_isgym)
                        .text.toString(),
                    requireView().findViewById<TextView>(R.id.qaag_vylbet_qkwxmxg)
                        .text.toString(),
                    requireView().findViewById<CheckBox>(R.id.rtca_adcq_hxexpt).isChecked,
                    requireView().findViewById<CheckBox>(R.id.ewmch_nszvh_arvbf_mnitxe).isChecked,
                    selectStyle!!
                ))
            }
            is CallTimerState.Paused->{
                // The explicit cast repeats the is-check because timerState is a mutable property
                // of the store, which Kotlin cannot smart-cast.
                EventBus.getDefault().post(CallTimerState.Start((CallTimerStore.timerState as CallTimerState.Paused).tick,
                    requireView().findViewById<TextView>(R.id.qmh_mybft_amzf_isgym)
                        .text.toString(),
                    requireView().findViewById<TextView>(R.id.qaag_vylbet_qkwxmxg)
                        .text.toString(),
                    requireView().findViewById<CheckBox>(R.id.rtca_adcq_hxexpt).isChecked,
                    requireView().findViewById<CheckBox>(R.id.ewmch_nszvh_arvbf_mnitxe).isChecked,
                    selectStyle!!
                ))
            }
            is CallTimerState.Running->{
                EventBus.getDefault().post(CallTimerState.Pause((CallTimerStore.timerState as CallTimerState.Running).tick,

                    requireView().findViewById<TextView>(R.id.qmh_mybft_amzf_isgym)
                        .text.toString(),
                    requireView().findViewById<TextView>(R.id.qaag_vylbet_qkwxmxg)
                        .text.toString(),
                    requireView().findViewById<CheckBox>(R.id.rtca_adcq_hxexpt).isChecked,
                    requireView().findViewById<CheckBox>(R.id.ewmch_nszvh_arvbf_mnitxe).isChecked,
                    selectStyle!!
                ))
            }
            is CallTimerState.Finished->{
                // A finished timer restarts from the full timerSeconds the start handler just
                // stored, not from a tick.
                EventBus.getDefault().post(CallTimerState.Start(CallTimerStore.timerSeconds,

                    requireView().findViewById<TextView>(R.id.qmh_mybft_amzf_isgym)
                        .text.toString(),
                    requireView().findViewById<TextView>(R.id.qaag_vylbet_qkwxmxg)
                        .text.toString(),
                    requireView().findViewById<CheckBox>(R.id.rtca_adcq_hxexpt).isChecked,
                    requireView().findViewById<CheckBox>(R.id.ewmch_nszvh_arvbf_mnitxe).isChecked,
                    selectStyle!!
                ))
            }
        }
    }

    override fun initData() {
        val activity = requireActivity()
        // Uses the Activity-receiver form of loadNative to fill the ad FrameLayout each time
        // initData runs.
        activity.loadNative(requireView().findViewById<FrameLayout>(R.id.ldpsn_odtj_nebqi))

    }



    override fun setLayoutResId(): Int =R.layout.tukiaf_nojhui

    /**
     * Idle and Running events are received on the main thread and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallTimerState.Idle) {
        }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallTimerState.Running) {
    }
    /**
     * Each Finish event received is answered by posting Finished on the same bus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(state: CallTimerState.Finish) {
      EventBus.getDefault().post(CallTimerState.Finished)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in initView.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. For a service that is already running, startService delivers the
        // Intent to that instance instead of creating a second one.
        requireContext().startService(Intent(requireContext(), CallTimerService::class.java))
    }

}
