package com.dorrono.uyetejxjja.barwssvw

import com.heyetxga.ioieueukx.ConfigQueryBean
import com.vsarwqw.vxvzrwwd.ChannelUtils
import com.vsarwqw.vxvzrwwd.ClickUtils

internal class UpdateCheckClick(private val outer: SettingsActivity) : ClickUtils.OnEvent {
    override fun onEventClick() {
        // The update check: the reply reaches the screen through startObserve, which shows the
        // update dialog or "您已是最新版本".
        val bean = ConfigQueryBean()
        bean.appSource = "zdbsll"
        bean.channelName = ChannelUtils.getChannel(outer)
        bean.configKey = "version_message_info"
        outer.mViewModel.getUpdate(bean)
    }
}
