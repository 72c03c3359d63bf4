/*
 * Base for the app's screens. onCreate registers a receiver for the clear broadcast, sets the
 * layout from setLayoutId, and then calls initView and initData in that order. onDestroy
 * unregisters the receiver.
 */
package com.dorrono.uyetejxjja.ekxkajees

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity


abstract class BaseActivity : AppCompatActivity() {

    // The launch sends "clearactivity_action" before it opens home: every open screen closes.
    private val clearReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    abstract fun setLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerReceiver(clearReceiver, IntentFilter("clearactivity_action"))
        setContentView(setLayoutId())
        // initView runs before initData, so subclasses can count on their views existing when data
        // loads.
        initView(savedInstanceState)
        initData()
    }

    override fun onDestroy() {
        unregisterReceiver(clearReceiver)
        super.onDestroy()
    }
}
