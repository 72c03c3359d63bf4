/*
 * Shows a zodiac sign and its fortune. loadStar maps the saved list position to an astroid and
 * draws that sign's icon, name and dates. It then has getJiSu run ConstellationFortuneLoader,
 * which stores astroFortuneBean and draws the first tab. Five radio tabs redraw one shared set of
 * ratings, health bar, text sections and lucky labels, each from a different mix of the bean's
 * periods. isInit lets init run once per instance, although initView and every reshow call it.
 * Request 999 reloads the sign, and isFirst2 limits the native ad to one load per initView.
 */
package com.dorrono.uyetejxjja.lksgegxws

import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView

import com.heyetxga.ioieueukx.AstroFortuneBean
import com.jj.wifi.zdbsll.R
import com.dorrono.uyetejxjja.ekxkajees.BaseFragment
import com.rexgaggxs.ieuexjkas.getJiSu
import com.rexgaggxs.ieuexjkas.loadInter
import com.rexgaggxs.ieuexjkas.loadNative
import com.vsarwqw.vxvzrwwd.SpUtils
import com.vsarwqw.vxvzrwwd.StatusBarUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

import kotlinx.coroutines.Job

class ConstellationFragment:BaseFragment() {
    /**
     * Last fortune reply whose msg was "ok", written by ConstellationFortuneLoader. While it is
     * null, every tab method shows 0 ratings and hides all five text sections.
     */
    var astroFortuneBean: AstroFortuneBean? = null
    /**
     * Marker drawn below the selected tab's text. The tab methods pass it as the bottom drawable,
     * and init gives it bounds from its own minimum size.
     */
    private var drawable:Drawable?=null
    /**
     * Lets init do its work once per fragment instance, even though onHiddenChanged calls init
     * each time the fragment is shown.
     */
    private var isInit=false
    var fortuneJob: Job? = null
    /**
     * Sets the isFirst2 flag that onResume consumes, so the native ad loads once for each run of
     * initView.
     */
    override fun initView() {

        SpUtils.set("isFirst2",true)
        init()
    }
    /**
     * Sign id sent as astroid in the fortune request. loadStar derives it from the saved position
     * with an offset of two, wrapping positions 1 and 2 to 11 and 12.
     */
    var astroid=1

    /**
     * The flag is set before any work, so once this method has started, later calls return at
     * once.
     */
    private fun init(){
        if(isInit){
            return
        }
        isInit=true

        val mContext = requireActivity()

        StatusBarUtils.setPaddingSmart(mContext,requireView().findViewById<LinearLayout>(R.id.eewev_njfg_mzju_zhbinq))


        drawable = resources.getDrawable(R.drawable.zneh_tiyv, null)
        /**
         * 这一步必须要做,否则不会显示.
         */
        drawable?.setBounds(
            0,
            0,
            drawable?.minimumWidth!!,
            drawable?.minimumHeight!!
        )
        // The first fortune request starts here, before the listeners are attached. The first tab
        // is drawn only when that request comes back "ok".
        loadStar()

        // The click handler for this text goes through ClickUtils.doubleClick rather than a
        // plain setOnClickListener.
        ClickUtils.doubleClick(requireView().findViewById<TextView>(R.id.jqc_rhlyq_fqawpap_zubbx), ConstellationSwitchClick(this@ConstellationFragment))

        /**
         * 监听选中事件.
         */
        requireView().findViewById<RadioGroup>(R.id.uxg_krflsy_bfvb).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                // Each branch shows an interstitial through loadInter first and then redraws the
                // tab; each passes the same no-op ConstellationTabAdCallback.
                R.id.fdjm_bvcut_eylozo -> {
                    loadInter(requireActivity(),ConstellationTabAdCallback)
                    constellationRadioOne()
                }
                R.id.mfvgk_rtucs_bbri_pxgaamk -> {
                    loadInter(requireActivity(),ConstellationTabAdCallback)
                    constellationRadioTwo()
                }
                R.id.wunnm_awbw_vdwov -> {
                    loadInter(requireActivity(),ConstellationTabAdCallback)
                    constellationRadioThree()
                }
                R.id.ncgui_uktgp_lcvbni_yeueah -> {
                    loadInter(requireActivity(),ConstellationTabAdCallback)
                    constellationRadioFour()
                }
                R.id.hbqg_orvwzgq_xepigfu_hohodx -> {
                    loadInter(requireActivity(),ConstellationTabAdCallback)
                    constellationRadioFive()
                }
            }
        }
    }

    /**
     * Public so ConstellationFortuneLoader can call it after a successful reply. It draws the
     * first tab from today's ratings, the week text sections and today's lucky labels.
     */
    fun constellationRadioOne() {
        // setSelected changes only the view's selected state used by selectors; setChecked is what
        // the RadioGroup tracks.
        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setSelected(true)
        // If another tab is checked, as when a reply arrives while a later tab is open, this fires
        // the RadioGroup listener. The listener runs loadInter and calls this method again, and
        // the nested call finds the button already checked, so it does not fire a second time.
        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setChecked(true)
        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setTypeface(null, Typeface.NORMAL)

        // Only the chosen button keeps the marker, in the bottom slot. The other four are cleared
        // so the previously selected tab loses its marker.
        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setCompoundDrawables(null, null, null, drawable)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setCompoundDrawables(null,null,null,null)

        // Every score falls back to 0 through the Elvis operator, so a null bean or a missing day
        // gives empty ratings instead of failing.
        requireView().findViewById<RatingBar>(R.id.hoerg_vhgoqia_djvw_iphtz).rating = (astroFortuneBean?.result?.today?.summary?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.rid_uvkel_zmivjb).rating = (astroFortuneBean?.result?.today?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.odwo_eauzx_kfava_jaska).rating = (astroFortuneBean?.result?.today?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.xpmze_zcfm_xbtaye).rating = (astroFortuneBean?.result?.today?.career?:0).toFloat()
        // The raw health score is used as the bar's progress. The label below shows it as a share
        // of 5: a score of 4 gives 4.0 / 5 × 100 = 80.0, shown as "80.0%".
        requireView().findViewById<ProgressBar>(R.id.ydnj_lreefp_nvmlf_iadyrb).progress = (astroFortuneBean?.result?.today?.health?:0)
        requireView().findViewById<TextView>(R.id.pqk_izlhn_fokh_bxpfncg).text = (astroFortuneBean?.result?.today?.health?:0).toDouble().div(5).times(100).toString()+"%"

        // Each section is hidden when its text is null or empty and shown with that text
        // otherwise. Visibility is set in both branches because the five tab methods share these
        // views.
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.job)){
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.gdcyu_kjmdddo_vptobcn).text = astroFortuneBean?.result?.week?.job.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.love)){
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.hbhw_vnbxdee_dyhev_nlcixy).text = astroFortuneBean?.result?.week?.love.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.money)){
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.vmnv_mvdrr_lszydh).text = astroFortuneBean?.result?.week?.money.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.career)){
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.fgw_ohms_cbahe).text = astroFortuneBean?.result?.week?.career.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.health)) {
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.mlhbp_zvyturr_oxzrs_lasnkdn).text = astroFortuneBean?.result?.week?.health.toString()
        }
        // These labels add the raw value to a fixed prefix and two tabs by string concatenation,
        // so a null value is written out as the word null.
        requireView().findViewById<TextView>(R.id.xza_ldsfb_xjxa).text = "贵人星座\t\t" + astroFortuneBean?.result?.today?.star
        requireView().findViewById<TextView>(R.id.gjjt_kkkit_dfsxv).text = "幸运颜色\t\t" + astroFortuneBean?.result?.today?.color
        requireView().findViewById<TextView>(R.id.bap_hhqqw_btkxzo).text = "幸运数字\t\t" + astroFortuneBean?.result?.today?.number
        requireView().findViewById<TextView>(R.id.vnib_guijhno_pumx_rsaoiw).text = astroFortuneBean?.result?.today?.presummary.toString()
    }

    /**
     * Draws the second tab: ratings, health and lucky labels come from tomorrow, while the text
     * sections still read the week data.
     */
    private fun constellationRadioTwo() {
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setSelected(true)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setChecked(true)
        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setTypeface(null, Typeface.NORMAL)

        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setCompoundDrawables(null,null,null,null)
        // Same field as the bare drawable used in constellationRadioOne, qualified with the outer
        // instance.
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setCompoundDrawables(null, null, null, this@ConstellationFragment.drawable)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setCompoundDrawables(null,null,null,null)


        requireView().findViewById<RatingBar>(R.id.hoerg_vhgoqia_djvw_iphtz).rating = (astroFortuneBean?.result?.tomorrow?.summary?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.rid_uvkel_zmivjb).rating = (astroFortuneBean?.result?.tomorrow?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.odwo_eauzx_kfava_jaska).rating = (astroFortuneBean?.result?.tomorrow?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.xpmze_zcfm_xbtaye).rating = (astroFortuneBean?.result?.tomorrow?.career?:0).toFloat()
        requireView().findViewById<ProgressBar>(R.id.ydnj_lreefp_nvmlf_iadyrb).progress = (astroFortuneBean?.result?.tomorrow?.health?:0)
        // Same percentage-of-5 conversion as the first tab, applied to tomorrow's health score.
        requireView().findViewById<TextView>(R.id.pqk_izlhn_fokh_bxpfncg).text = (astroFortuneBean?.result?.tomorrow?.health?:0).toDouble().div(5).times(100).toString()+"%"

        // This section block is identical to the first tab's, so both tabs show the same week
        // text.
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.job)){
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.gdcyu_kjmdddo_vptobcn).text = astroFortuneBean?.result?.week?.job.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.love)){
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.hbhw_vnbxdee_dyhev_nlcixy).text = astroFortuneBean?.result?.week?.love.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.money)) {
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.vmnv_mvdrr_lszydh).text = astroFortuneBean?.result?.week?.money.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.career)){
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.fgw_ohms_cbahe).text = astroFortuneBean?.result?.week?.career.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.health)){
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.mlhbp_zvyturr_oxzrs_lasnkdn).text = astroFortuneBean?.result?.week?.health.toString()
        }
        // Tomorrow's values replace today's here. Tabs three to five never write these four
        // labels, so they keep whatever tab one or two wrote last.
        requireView().findViewById<TextView>(R.id.xza_ldsfb_xjxa).text = "贵人星座\t\t" + astroFortuneBean?.result?.tomorrow?.star
        requireView().findViewById<TextView>(R.id.gjjt_kkkit_dfsxv).text = "幸运颜色\t\t" + astroFortuneBean?.result?.tomorrow?.color
        requireView().findViewById<TextView>(R.id.bap_hhqqw_btkxzo).text = "幸运数字\t\t" + astroFortuneBean?.result?.tomorrow?.number
        requireView().findViewById<TextView>(R.id.vnib_guijhno_pumx_rsaoiw).text = astroFortuneBean?.result?.tomorrow?.presummary.toString()
    }

    /**
     * Draws the third tab with the same data as the first, today's ratings and the week sections,
     * but leaves the lucky labels untouched.
     */
    private fun constellationRadioThree() {
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setSelected(true)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setChecked(true)
        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setTypeface(null, Typeface.NORMAL)

        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setCompoundDrawables(null, null, null, this@ConstellationFragment.drawable)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setCompoundDrawables(null,null,null,null)


        requireView().findViewById<RatingBar>(R.id.hoerg_vhgoqia_djvw_iphtz).rating = (astroFortuneBean?.result?.today?.summary?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.rid_uvkel_zmivjb).rating = (astroFortuneBean?.result?.today?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.odwo_eauzx_kfava_jaska).rating = (astroFortuneBean?.result?.today?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.xpmze_zcfm_xbtaye).rating = (astroFortuneBean?.result?.today?.career?:0).toFloat()
        requireView().findViewById<ProgressBar>(R.id.ydnj_lreefp_nvmlf_iadyrb).progress = (astroFortuneBean?.result?.today?.health?:0)
        // Same percentage-of-5 conversion on today's score.
        requireView().findViewById<TextView>(R.id.pqk_izlhn_fokh_bxpfncg).text = (astroFortuneBean?.result?.today?.health?:0).toDouble().div(5).times(100).toString()+"%"

        // Same week source as tabs one and two, so only the tab styling differs from the first
        // tab.
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.job)) {
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.gdcyu_kjmdddo_vptobcn).text = astroFortuneBean?.result?.week?.job.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.love)){
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.hbhw_vnbxdee_dyhev_nlcixy).text = astroFortuneBean?.result?.week?.love.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.money)) {
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.vmnv_mvdrr_lszydh).text = astroFortuneBean?.result?.week?.money.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.career)) {
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.fgw_ohms_cbahe).text = astroFortuneBean?.result?.week?.career.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.week?.health)) {
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.mlhbp_zvyturr_oxzrs_lasnkdn).text = astroFortuneBean?.result?.week?.health.toString()
        }
    }

    /**
     * Draws the fourth tab: today's ratings again, with the five text sections filled from the
     * month data.
     */
    private fun constellationRadioFour() {

        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setSelected(true)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setChecked(true)
        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setTypeface(null, Typeface.BOLD)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setTypeface(null, Typeface.NORMAL)

        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setCompoundDrawables(null, null, null, this@ConstellationFragment.drawable)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setCompoundDrawables(null,null,null,null)


        requireView().findViewById<RatingBar>(R.id.hoerg_vhgoqia_djvw_iphtz).rating = (astroFortuneBean?.result?.today?.summary?: 0).toFloat()
        requireView().findViewById<RatingBar>(R.id.rid_uvkel_zmivjb).rating = (astroFortuneBean?.result?.today?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.odwo_eauzx_kfava_jaska).rating = (astroFortuneBean?.result?.today?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.xpmze_zcfm_xbtaye).rating = (astroFortuneBean?.result?.today?.career?:0).toFloat()
        requireView().findViewById<ProgressBar>(R.id.ydnj_lreefp_nvmlf_iadyrb).progress = (astroFortuneBean?.result?.today?.health?:0)
        // Same percentage-of-5 conversion on today's score.
        requireView().findViewById<TextView>(R.id.pqk_izlhn_fokh_bxpfncg).text = (astroFortuneBean?.result?.today?.health?:0).toDouble().div(5).times(100).toString()+"%"

        // A section missing from the month data is hidden even when week or year had text for it,
        // because every tab resets every section.
        if (TextUtils.isEmpty(astroFortuneBean?.result?.month?.job)) {
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.gdcyu_kjmdddo_vptobcn).text = astroFortuneBean?.result?.month?.job.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.month?.love)) {
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.hbhw_vnbxdee_dyhev_nlcixy).text = astroFortuneBean?.result?.month?.love.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.month?.money)) {
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.vmnv_mvdrr_lszydh).text = astroFortuneBean?.result?.month?.money.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.month?.career)) {
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.fgw_ohms_cbahe).text = astroFortuneBean?.result?.month?.career.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.month?.health)) {
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.GONE)
        }else {
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.mlhbp_zvyturr_oxzrs_lasnkdn).text = astroFortuneBean?.result?.month?.health.toString()
        }
    }

    /**
     * Draws the fifth tab: today's ratings, with the five text sections filled from the year data.
     */
    private fun constellationRadioFive() {

        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setSelected(true)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setChecked(true)
        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setTypeface(null, Typeface.NORMAL)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setTypeface(null, Typeface.BOLD)

        requireView().findViewById<RadioButton>(R.id.fdjm_bvcut_eylozo).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.mfvgk_rtucs_bbri_pxgaamk).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.wunnm_awbw_vdwov).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.ncgui_uktgp_lcvbni_yeueah).setCompoundDrawables(null,null,null,null)
        requireView().findViewById<RadioButton>(R.id.hbqg_orvwzgq_xepigfu_hohodx).setCompoundDrawables(null, null, null, this@ConstellationFragment.drawable)


        requireView().findViewById<RatingBar>(R.id.hoerg_vhgoqia_djvw_iphtz).rating = (astroFortuneBean?.result?.today?.summary?: 0).toFloat()
        requireView().findViewById<RatingBar>(R.id.rid_uvkel_zmivjb).rating = (astroFortuneBean?.result?.today?.love?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.odwo_eauzx_kfava_jaska).rating = (astroFortuneBean?.result?.today?.money?:0).toFloat()
        requireView().findViewById<RatingBar>(R.id.xpmze_zcfm_xbtaye).rating = (astroFortuneBean?.result?.today?.career?:0).toFloat()
        requireView().findViewById<ProgressBar>(R.id.ydnj_lreefp_nvmlf_iadyrb).progress = (astroFortuneBean?.result?.today?.health?:0)
        // Same percentage-of-5 conversion on today's score.
        requireView().findViewById<TextView>(R.id.pqk_izlhn_fokh_bxpfncg).text = (astroFortuneBean?.result?.today?.health?:0).toDouble().div(5).times(100).toString()+"%"

        // Same show-or-hide rule as the other tabs, reading the year data instead.
        if (TextUtils.isEmpty(astroFortuneBean?.result?.year?.job)) {
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.hoys_lupvkb_wjonvz_rkpyjg).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.gdcyu_kjmdddo_vptobcn).text = astroFortuneBean?.result?.year?.job.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.year?.love)) {
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.GONE)

        }else{
            requireView().findViewById<LinearLayout>(R.id.uyqgp_vnldpg_odeklvz_xlbqkng).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.hbhw_vnbxdee_dyhev_nlcixy).text = astroFortuneBean?.result?.year?.love.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.year?.money)) {
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.jivlk_pnvtbmr_kxbk).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.vmnv_mvdrr_lszydh).text = astroFortuneBean?.result?.year?.money.toString()
        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.year?.career)) {
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.mbyh_qszfv_jnieur).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.fgw_ohms_cbahe).text = astroFortuneBean?.result?.year?.career.toString()

        }
        if (TextUtils.isEmpty(astroFortuneBean?.result?.year?.health)){
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.GONE)

        }else {
            requireView().findViewById<LinearLayout>(R.id.wmnnb_gyfpu_pwdifwq).setVisibility(View.VISIBLE)

            requireView().findViewById<TextView>(R.id.mlhbp_zvyturr_oxzrs_lasnkdn).text = astroFortuneBean?.result?.year?.health.toString()
        }
    }

    /**
     * A result for request 999, whatever its resultCode or data, reloads the sign from
     * star_position and starts a new fortune request.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==999){
            loadStar()
        }
    }

    /**
     * Needs exactly 12 entries in StarSignList.list. With any other size or a null list, it
     * returns before touching the views or starting a request.
     */
    private fun loadStar() {
        val starNodeBeanList = StarSignList.list
        if (starNodeBeanList == null || starNodeBeanList.size != 12) return
        var pos: Int = SpUtils.getInt("star_position")
        // A stored 0 is treated as 3, which maps to astroid 1 below and to list index 2.
        if (pos==0){
           pos=3
        }
        // Positions 3 to 12 give astroid p - 2, for example 7 gives 5, and positions 1 and 2 give
        // 11 and 12. A position outside 0 to 12 leaves astroid unchanged and puts the list index
        // below out of range.
        if (pos == 1) {
            astroid = 11
        } else if (pos == 2) {
            astroid = 12
        } else if (pos == 3) {
            astroid = 1
        } else if (pos == 4) {
            astroid = 2
        } else if (pos == 5) {
            astroid = 3
        } else if (pos == 6) {
            astroid = 4
        } else if (pos == 7) {
            astroid = 5
        } else if (pos == 8) {
            astroid = 6
        } else if (pos == 9) {
            astroid = 7
        } else if (pos == 10) {
            astroid = 8
        } else if (pos == 11) {
            astroid = 9
        } else if (pos == 12) {
            astroid = 10
        }
        Log.e("loadStar","$pos == ")

        // The list is 1-based here, so pos 1 reads index 0. The !! operators require that every
        // entry has iconRes, name and time set.
        requireView().findViewById<ImageView>(R.id.xvyh_wggond_pafqkk).setImageResource(starNodeBeanList[pos - 1].iconRes!!)
        requireView().findViewById<TextView>(R.id.htw_jriurl_zasq).text = starNodeBeanList[pos - 1].name!!
        requireView().findViewById<TextView>(R.id.vfifi_vlzvtyh_jgmjfg).text = starNodeBeanList[pos - 1].time!!

        // Runs after the header is drawn, so every reload, including the one for request 999, also
        // refreshes the fortune data the tabs show.
        getRateList()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Shown again: init returns at once after its first run, so hiding and showing neither
        // rebinds listeners nor refetches.
        if (!hidden){
            init()
        }
    }

    /**
     * Passes this fragment to ConstellationFortuneLoader, so the callback can act on this instance once
     * getJiSu finishes.
     */
    private fun getRateList() {
        // A new loader is built on each call, and all of them write to the same fields of this
        // fragment, so the last "ok" reply to arrive is the one displayed.
        getJiSu(requireActivity(), ConstellationFortuneLoader(this@ConstellationFragment))

    }
    override fun onResume() {
        super.onResume()
        // The flag is cleared as soon as it is read, so later resumes skip the ad until initView
        // sets it again.
        if (SpUtils.getBoolean("isFirst2")){
            SpUtils.set("isFirst2",false)
            loadNative(requireActivity(),requireView().findViewById<FrameLayout>(R.id.ldpsn_odtj_nebqi))

        }
    }
    override fun initData() {

    }

    override fun setLayoutResId(): Int {
        return R.layout.wtjx_bnbar_lrznxb
    }
}
