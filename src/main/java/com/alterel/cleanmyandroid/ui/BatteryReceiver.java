/*
 * Turns a battery-status intent into seven labelled rows and installs them on the fragment's list.
 * It reads each extra with a fallback default. Only when EXTRA_PRESENT is true does it replace the
 * fragment's items and adapter; otherwise the list keeps its previous contents. It writes the
 * fragment's package-private fields directly, so listView must already be set.
 */
package com.alterel.cleanmyandroid.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.adapter.InfoAdapter;
import com.alterel.cleanmyandroid.model.LabelInfo;
import com.alterel.cleanmyandroid.util.BatteryText;

import java.util.ArrayList;

class BatteryReceiver extends BroadcastReceiver {

    final BatteryInfoFragment fragment;

    BatteryReceiver(BatteryInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        int level, voltage, temperature, scale, plugged, status, health;
        String technology;
        boolean present = intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);

        technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
        final String UNKNOWN = "Unknown";
        // Only an empty string is replaced with Unknown.
        if (technology != null && technology.equals("")) {
            technology = UNKNOWN;
        }

        plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
        scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

        if (present) {
            // Scales the level to a percent, e.g. level 45 of scale 50 gives 90; a missing level
            // (-1) or a scale of -1 or 0 shows 0 instead of dividing.
            int levelPercent = (level >= 0 && scale > 0) ? (level * 100) / scale : 0;

            fragment.items = new ArrayList<>();
            fragment.items.add(new LabelInfo(R.drawable.ic_level1, "Battery Level", levelPercent + "%"));
            // Temperature arrives in tenths of a degree Celsius, and integer division drops the
            // fraction, e.g. 365 shows 36°C.
            fragment.items.add(new LabelInfo(R.drawable.ic_temperature, "Temperature", temperature / 10 + "\u00b0C"));
            // Voltage arrives in millivolts, e.g. 4123 shows 4.123 V.
            fragment.items.add(new LabelInfo(R.drawable.ic_vol, "Voltage", (voltage / 1000f) + " V"));
            // BatteryText maps the BatteryManager health, plug and status constants to display
            // text.
            fragment.items.add(new LabelInfo(R.drawable.ic_heath1, "Health", BatteryText.healthName(health)));
            fragment.items.add(new LabelInfo(R.drawable.ic_plug1, "Plugged", BatteryText.plugTypeName(plugged)));
            fragment.items.add(new LabelInfo(R.drawable.ic_status1, "Status", BatteryText.statusName(status)));
            fragment.items.add(new LabelInfo(R.drawable.ic_tech1, "Technology", "" + technology));

            // A new adapter is built on every broadcast from the freshly built list.
            fragment.adapter = new InfoAdapter(fragment.getActivity(), fragment.items);
            fragment.listView.setAdapter(fragment.adapter);
        }
    }
}
