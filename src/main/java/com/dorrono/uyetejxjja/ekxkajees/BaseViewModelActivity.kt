package com.dorrono.uyetejxjja.ekxkajees

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * Base screen with a view model: the view model comes from initVM() before the layout is set up,
 * and startObserve() runs once the views exist.
 */
abstract class BaseViewModelActivity<VM : ViewModel> : BaseActivity() {

    @get:JvmName("mViewModel")
    @set:JvmName("mViewModel")
    lateinit var mViewModel: VM

    abstract fun initVM(): VM

    abstract fun startObserve()

    fun getMViewModel(): VM? = mViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        mViewModel = initVM()
        super.onCreate(savedInstanceState)
        startObserve()
    }
}
