/*
 * Runs the tarot screen's opening animation and wires help icons to pop-up dialogs. animaTarotista
 * waits, swaps in the reader image, then slides it and the background horizontally while passing
 * animation events to the caller's listener. Each setHelpDialog click builds a new dialog from the
 * help_dialog layout that shows the given text and closes when its body is tapped.
 */
package com.jalnotra.mobile.tarot.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotra.mobile.tarot.R;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.view.ViewPropertyAnimator;

/**
 * Utilidades de la pantalla del tarot: animacion de la tarotista y dialogos de ayuda.
 */

public class TarotHelper{
	/**
	 * Called on the UI thread, the runnable runs there 500 ms later, and the container and image
	 * widths used below are read at that moment.
	 */
	public static void animaTarotista(final Activity activity, final AnimatorListenerAdapter al){
		new Handler().postDelayed(new Runnable() {
			public void run() {
				ImageView bg = (ImageView)activity.findViewById(R.id.bg);
	    		final ImageView tarot = (ImageView)activity.findViewById(R.id.tarot);			
				ViewPropertyAnimator.animate(bg).setDuration(1500);
				ViewPropertyAnimator.animate(tarot).setDuration(1500);
				// Only the image's animator gets the listener, so al hears the start and end of
				// the reader's slide, not the background's.
				ViewPropertyAnimator.animate(tarot).setListener(al);
				Bitmap tarot_eyes_open = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tarotista);
        		tarot.setImageBitmap(tarot_eyes_open);
				FrameLayout container = (FrameLayout)activity.findViewById(R.id.container);
        		// The target x puts the image's left edge a tenth of its own width left of the
        		// container's centre; for example, a container of 800 px and an image of 300 px
        		// give 400 - 30 = 370.
        		int xValue = container.getWidth() / 2 - (tarot.getWidth() / 10 );
        		ViewPropertyAnimator.animate(tarot).x(xValue);
				ViewPropertyAnimator.animate(bg).x(0);	            
            }
		}, 500 );
	}
	
	public static void setHelpDialog(final Context context, ImageView help_icon, int  help_text_id){
		// Resolves the string resource and delegates, so both overloads install the same click
		// listener.
		setHelpDialog(context, help_icon,  context.getString(help_text_id));
	}
	public static void setHelpDialog(final Context context, ImageView help_icon, final String help_text){

		 help_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LayoutInflater factory = LayoutInflater.from(context);
	            final View textEntryView = factory.inflate(R.layout.help_dialog, null);
	            
	            TextView tv_help = (TextView)textEntryView.findViewById(R.id.tv_help_text);
	            tv_help.setText(help_text);
	            
	            // A new view and Dialog are created on every click, so a dismissed dialog is never
	            // reused.
	            final Dialog dialog = new Dialog(context);
	        	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	        	dialog.setContentView(textEntryView);
	        	dialog.setTitle("");
	        	dialog.setCancelable(true);
	        	LinearLayout ll_help_layout= (LinearLayout)textEntryView.findViewById(R.id.ll_help_layout);
	        	ll_help_layout.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						
					}
				});
	        	dialog.show();
			}
		});
	}
}
