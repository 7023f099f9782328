/*
 * Hosts the app's three tools as fragments in R.id.container and switches them from the three tab
 * views. The memory booster fragment is put in place at creation. Each switch replaces whatever
 * fragment the container holds, so only one tool shows at a time.
 */
package com.alterel.cleanmyandroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alterel.cleanmyandroid.ui.BatteryInfoFragment;
import com.alterel.cleanmyandroid.ui.CoolerFragment;
import com.alterel.cleanmyandroid.ui.MemoryBoosterFragment;

/**
 * The start: three tabs over one container, the RAM booster first.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        // The activity handles all three tabs itself; onClick tells them apart by view id.
        findViewById(R.id.tab_ram).setOnClickListener(this);
        findViewById(R.id.tab_cpu).setOnClickListener(this);
        findViewById(R.id.tab_battery).setOnClickListener(this);
        showTab(MemoryBoosterFragment.getInstance());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tab_ram) {
            showTab(MemoryBoosterFragment.getInstance());
        } else if (v.getId() == R.id.tab_cpu) {
            showTab(CoolerFragment.getInstance());
        } else {
            // Only three views are registered, so any id other than the first two is the battery
            // tab.
            showTab(BatteryInfoFragment.getInstance());
        }
    }

    private void showTab(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
