/*
 * Creates square TextView cells with a drawable background, adds them to a FlowView and returns
 * them in creation order. The screen size is read once in the constructor, and each cell's side is
 * MiscUtil.scale applied to 25 and the screen height.
 */
package com.alterel.cleanmyandroid.customview;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alterel.cleanmyandroid.R;
import com.alterel.cleanmyandroid.util.MiscUtil;

import java.util.ArrayList;

public class CellViewFactory {
	private Context context;
	
	int screenWidth;
	int screenHeight;
	
	public CellViewFactory(Context context) {
		this.context = context;
		
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}
	
	public ArrayList<TextView> createCells(FlowView parent, int amount) {
		ArrayList<TextView> cells = new ArrayList<TextView>();
		
		for (int i = 0; i < amount; i++) {
			TextView cell = new TextView(context);
			// These plain ViewGroup.LayoutParams fail FlowView's checkLayoutParams, so addView
			// converts them through FlowView's copying generateLayoutParams.
			cell.setLayoutParams(new ViewGroup.LayoutParams(MiscUtil.scale(25, screenHeight), MiscUtil.scale(25, screenHeight)));			
			cell.setBackgroundResource(R.drawable.cell_bg);		

			// Cells are attached here, so the caller receives views that already belong to the
			// parent.
			parent.addView(cell);
			cells.add(cell);
		}
		
		return cells;
	}
}
