/*
 * A TextView whose every constructor swaps in a light typeface from the app's assets, so
 * code-built and XML-inflated text views match.
 */
package com.alterel.cleanmyandroid.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewLightFont extends TextView {

	public TextViewLightFont(Context context) {
		super(context);
		setType(context);
	}
	
	public TextViewLightFont(Context context, AttributeSet attrs) {
		super(context, attrs);
		setType(context);
	}
	
	public TextViewLightFont(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setType(context);
	}
	
	private void setType(Context context){
		// The font is loaded again for each instance; a missing asset makes createFromAsset throw.
		Typeface type = Typeface.createFromAsset(context.getAssets(),"fonts/icielpanton-light.otf"); 
		setTypeface(type);
	}
}
