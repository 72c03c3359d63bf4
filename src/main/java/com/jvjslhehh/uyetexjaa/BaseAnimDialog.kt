/*
 * Gives subclasses a dialog with no title and a transparent background whose width is a fraction
 * of the screen. This is built in onCreate before the subclass's init() runs. show() plays the
 * enter animation on the window's decor view. dismiss() plays the exit animation first and closes
 * only when it ends, through closeNow, which bypasses the overriding dismiss.
 */
package com.jvjslhehh.uyetexjaa

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window

/**
 * Base dialog: shows getContentViewId() at setWidthScale() of the screen width, then calls init().
 * The enter animation plays on show; the exit animation plays before the dialog closes (none when
 * null).
 */
abstract class BaseAnimDialog(context: Context) : Dialog(context) {

    abstract fun init()

    abstract fun getContentViewId(): Int

    abstract fun setWidthScale(): Float

    abstract fun setEnterAnim(): AnimatorSet?

    abstract fun setExitAnim(): AnimatorSet?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(getContentViewId())
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            // For example, a 1080-pixel-wide screen and a scale of 0.8 give 864 pixels.
            params.width = (context.resources.displayMetrics.widthPixels * setWidthScale()).toInt()
            it.attributes = params
        }
        init()
    }

    override fun show() {
        super.show()
        setEnterAnim()?.apply {
            setTarget(window?.decorView)
            start()
        }
    }

    override fun dismiss() {
        val exit = setExitAnim()
        // With no exit animation, or when the dialog isn't showing, it closes at once.
        if (exit == null || !isShowing) {
            closeNow()
            return
        }
        exit.setTarget(window?.decorView)
        exit.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                closeNow()
            }
        })
        exit.start()
    }

    private fun closeNow() {
        super.dismiss()
    }
}
