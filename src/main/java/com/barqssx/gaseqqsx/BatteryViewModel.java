/*
 * Turns each ACTION_BATTERY_CHANGED broadcast into two LiveData values: a BatteryChangeEvent with
 * the percent level, health, formatted voltage and temperature in °C, and a ConnectEvent saying
 * whether a power source is plugged in. The receiver is registered on the application in the
 * constructor and unregistered in onCleared, so it lives exactly as long as the view model.
 * Because this broadcast is sticky, registering delivers the current battery state at once, so
 * observers get a value without waiting for a change.
 */
package com.barqssx.gaseqqsx;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dorrono.uyetejxjja.terxhhshds.BatteryChangeEvent;

import java.util.Locale;

/**
 * The battery as the platform's (sticky) battery broadcast reports it: its level, health, voltage and temperature,
 * and whether a charger is connected.
 */
public class BatteryViewModel extends AndroidViewModel {

    /** Whether a charger is plugged in. */
    public static class ConnectEvent {
        public final boolean isConnected;

        ConnectEvent(boolean isConnected) {
            this.isConnected = isConnected;
        }
    }

    private final MutableLiveData<BatteryChangeEvent> batteryChangeEventMutableLiveData = new MutableLiveData<>();
    private final MutableLiveData<ConnectEvent> batteryConnectEventMutableLiveData = new MutableLiveData<>();

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            // Level is scaled by integer division, so level 45 of scale 50 gives 90 and level 1 of
            // scale 3 gives 33; a scale of 0 or less passes the raw level through. Voltage in
            // millivolts, such as 3852, becomes "3.85V", and Locale.US keeps the decimal point a
            // dot. Temperature in tenths, such as 312, becomes 31.2.
            batteryChangeEventMutableLiveData.setValue(new BatteryChangeEvent(
                    scale > 0 ? level * 100 / scale : level,
                    intent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN),
                    String.format(Locale.US, "%.2fV", voltage / 1000f),
                    intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f));
            // EXTRA_PLUGGED is 0 on battery and nonzero for any charger type, and a missing extra
            // counts as unplugged.
            batteryConnectEventMutableLiveData.setValue(
                    new ConnectEvent(intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0));
        }
    };

    public BatteryViewModel(@NonNull Application application) {
        super(application);
        application.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    public MutableLiveData<BatteryChangeEvent> getBatteryChangeEventMutableLiveData() {
        return batteryChangeEventMutableLiveData;
    }

    public MutableLiveData<ConnectEvent> getBatteryConnectEventMutableLiveData() {
        return batteryConnectEventMutableLiveData;
    }

    @Override
    protected void onCleared() {
        // Uses the same application context as the registration, so the receiver does not outlive
        // a cleared view model.
        getApplication().unregisterReceiver(receiver);
    }
}
