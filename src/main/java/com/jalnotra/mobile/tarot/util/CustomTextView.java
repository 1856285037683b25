package com.jalnotra.mobile.tarot.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTextView extends TextView {
	//global variable for the typeface
	private static Typeface customTypeface;
	//the path to the font file
	private static final String CUSTOM_FONT = "fonts/ChantelliAntiqua.ttf";
	
	//3 constructor overloads 
	public CustomTextView(Context context) {
		// Every constructor applies the font, so views inflated from XML and views created in code
		// look the same.
		super(context);
		//make sure to send it all the context and views
		setCustomFont(context, this);
	}

	public CustomTextView(Context context, AttributeSet attrs) {
		super(context,attrs);
		setCustomFont(context, this);
	}

	public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		setCustomFont(context, this);
	}

	/**
	 * The typeface is loaded from assets once and cached in a static field shared by all views;
	 * the first caller's context supplies the assets.
	 */
	public static void setCustomFont(Context context, TextView textview) {
		//if the custom typeface is not set, we load it
		if (customTypeface == null) {
			customTypeface = Typeface.createFromAsset(context.getAssets(),CUSTOM_FONT);
		}
		//install the custom typeface.
		textview.setTypeface(customTypeface);
	}
}
