/*
 * Fragment that lists battery details. onCreateView inflates the layout, registers a
 * BatteryReceiver for ACTION_BATTERY_CHANGED and wires the info button. The receiver then rebuilds
 * the items and adapter on each broadcast, and onDestroyView unregisters it. getInstance returns
 * one shared instance created on first use, and the info button opens BatteryCheckScreen.
 */
package com.alterel.cleanmyandroid.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.adapter.InfoAdapter;
import com.alterel.cleanmyandroid.model.LabelInfo;
import com.alterel.cleanmyandroid.screens.BatteryCheckScreen;

import java.util.ArrayList;

public class BatteryInfoFragment extends Fragment implements View.OnClickListener {

    private static BatteryInfoFragment instance = null;
    private BroadcastReceiver batteryReceiver = new BatteryReceiver(this);
    private ImageButton infoButton;
    ListView listView;
    ArrayList<LabelInfo> items;
    InfoAdapter adapter;

    public static BatteryInfoFragment getInstance() {

        if (instance == null) {
            instance = new BatteryInfoFragment();
        }
        return instance;
    }

    private void registerBatteryReceiver() {

        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // Each registration here is paired with the unregister in onDestroyView, so every view
        // creation adds exactly one active receiver.
        getActivity().registerReceiver(batteryReceiver, intentFilter);
    }

    protected void initViews(View parent) {

        listView = (ListView) parent.findViewById(R.id.lvInformation);
        infoButton = (ImageButton) parent.findViewById(R.id.imb_fragment_battery_info);
        infoButton.setOnClickListener(this);
    }

    /**
     * Empty hook called after initViews; a subclass can override it to work with the looked-up
     * views.
     */
    protected void afterViewInit() {
    }

    @Override
    public void onClick(View v) {

        // Compares by identity, so only the button found in initViews triggers the screen.
        if (v == infoButton) {

            Intent intent = new Intent(getActivity(), BatteryCheckScreen.class);
            startActivity(intent);
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frm_bat_info, container, false);

        // onReceive writes to listView, which initViews sets just after this registration.
        registerBatteryReceiver();
        initViews(view);
        afterViewInit();

        return view;
    }

    @Override
    public void onDestroyView() {

        // Removes the receiver this view's onCreateView registered, so a later onCreateView can
        // register it again without a duplicate.
        getActivity().unregisterReceiver(batteryReceiver);
        super.onDestroyView();
    }
}
