package com.barqssx.gaseqqsx

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heyetxga.ioieueukx.AppConfigBean
import com.heyetxga.ioieueukx.ConfigQueryBean
import com.vhegegxuaye.mvieuehksks.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Settings' view model: asks the backend for a config entry (the update check asks for
 * "version_message_info") and hands the entry to the screen through getData().
 */
class SettingsViewModel : ViewModel() {

    private val data = MutableLiveData<AppConfigBean>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun getData(): LiveData<AppConfigBean> = data

    /** A failed request or a reply without code 200 and data posts nothing. */
    fun getUpdate(bean: ConfigQueryBean) {
        scope.launch {
            val response = try {
                ApiClient(1).service.getUpdate(bean)
            } catch (e: Exception) {
                return@launch
            }
            if (response.code == 200 && response.data != null) {
                data.value = response.data
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
