/*
 * A Button whose every constructor swaps in a light typeface loaded from the app's assets, so
 * buttons built in code and inflated from XML match.
 */
package com.alterel.cleanmyandroid.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonLightFont  extends Button {
	
	public ButtonLightFont(Context context) {
		super(context);
		setType(context);
	}
	
	public ButtonLightFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType(context);
	}
	
	public ButtonLightFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setType(context);
	}
	
	private void setType(Context context){
		// The font is loaded again on every construction; a missing asset makes createFromAsset
		// throw.
		Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/icielpanton-light.otf"); 
		setTypeface(type);
	}
}
