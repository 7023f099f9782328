/*
 * Binds LabelInfo rows to item_row for the battery info list. The ArrayAdapter base inflates or
 * reuses a row, and getView sets its icon, label and value.
 */
package com.alterel.cleanmyandroid.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.model.LabelInfo;

import java.util.ArrayList;

/**
 * A row per battery figure: its icon, label and value.
 */
public class InfoAdapter extends ArrayAdapter<LabelInfo> {

    public InfoAdapter(Activity activity, ArrayList<LabelInfo> items) {
        super(activity, R.layout.item_row, R.id.row_name, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // The base call has already put toString() into row_name; the label overwrites it, and
        // every view is set again because convertView may hold an earlier row.
        LabelInfo info = getItem(position);
        ((ImageView) row.findViewById(R.id.row_icon)).setImageResource(info.iconRes);
        ((TextView) row.findViewById(R.id.row_name)).setText(info.label);
        ((TextView) row.findViewById(R.id.row_value)).setText(info.value);
        return row;
    }
}
