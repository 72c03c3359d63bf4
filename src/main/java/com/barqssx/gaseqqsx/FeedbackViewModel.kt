package com.barqssx.gaseqqsx

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.heyetxga.ioieueukx.FeedbackRequest
import com.vhegegxuaye.mvieuehksks.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Feedback's view model: sends the feedback to the backend and passes on the message the backend
 * answers (accepted or why not). A failed request passes nothing on.
 */
class FeedbackViewModel : ViewModel() {

    val feedback = MutableLiveData<String>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    fun sendFeedback(req: FeedbackRequest) {
        scope.launch {
            val response = try {
                ApiClient(1).service.addFeedback(req)
            } catch (e: Exception) {
                return@launch
            }
            response.msg?.let { feedback.value = it }
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
