package com.ytetgxja.uyetxkka

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import com.androidx.basis.BasisTask
import com.androidx.utils.PlateInsideActivityUtil
import com.barqssx.gaseqqsx.SettingsViewModel
import com.barqssx.gaseqqsx.FeedbackViewModel
import com.umeng.commonsdk.UMConfigure
import com.vsarwqw.vxvzrwwd.ChannelUtils
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * The application: holds the app context, tracks activities for the SDK and starts Koin. Umeng
 * starts only from initSDK(), after the user has agreed (the splash decides when).
 */
class WifiToolApplication : Application() {

    companion object {
        @SuppressLint("StaticFieldLeak")
        lateinit var CONTEXT: Context
    }

    private val viewModels = module {
        viewModel { SettingsViewModel() }
        viewModel { FeedbackViewModel() }
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        PlateInsideActivityUtil.getInstance().init(this)
        // A process starts Koin once; stopping first only matters where one process builds
        // several applications (Robolectric tests).
        stopKoin()
        startKoin {
            androidContext(this@WifiToolApplication)
            modules(viewModels)
        }
    }

    /** Third-party SDKs that may start only after the agreement: Umeng analytics. */
    fun initSDK() {
        UMConfigure.init(this, null, ChannelUtils.getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, null)
    }

    /** Tells the ad SDK that the user has agreed, for channels whose agreement skips its dialog. */
    fun initwork() {
        BasisTask.setAgree(true)
    }
}
