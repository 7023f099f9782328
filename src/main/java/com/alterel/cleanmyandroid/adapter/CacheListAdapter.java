/*
 * Binds CleanItem objects to item_row rows for the cache list. The ArrayAdapter base inflates or
 * reuses a row, then getView fills in the icon, name and cache size.
 */
package com.alterel.cleanmyandroid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.model.CleanItem;
import com.alterel.cleanmyandroid.util.SizeFormatter;

import java.util.ArrayList;

/**
 * A row per app with cache: its icon, name and cache size. The rows follow the list given, which
 * ClearCacheScreen shrinks as it clears.
 */
public class CacheListAdapter extends ArrayAdapter<CleanItem> {

    public CacheListAdapter(ArrayList<CleanItem> items, Context context) {
        // R.id.row_name is the view ArrayAdapter fills with each item's toString(); getView writes
        // the real name over it.
        super(context, R.layout.item_row, R.id.row_name, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        // Every view of the row is set on each call, since a reused row still shows its last item;
        // 2097152 cache bytes show as 2.00 MB.
        CleanItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.row_icon)).setImageBitmap(item.getIcon());
        ((TextView) row.findViewById(R.id.row_name)).setText(item.getName());
        ((TextView) row.findViewById(R.id.row_value)).setText(SizeFormatter.format(item.getCacheSize()));
        return row;
    }
}
