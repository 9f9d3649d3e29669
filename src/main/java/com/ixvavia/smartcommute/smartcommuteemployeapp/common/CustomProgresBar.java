/*
 * Non-cancelable full-screen progress dialog that uses the customDialog style and a
 * progress-background layout.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.common.utils.SmartLogger;

public class CustomProgresBar extends Dialog {

	private static final String TAG = "CustomProgresBar";
public CustomProgresBar(Context activity) {
		super(activity, R.style.customDialog);
  }
    @Override
  protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);	
	  setContentView(R.layout.custom_progress_background);
	  setCancelable(false);
}
    @Override
    public void dismiss() {  
    	try {
			if(this.isShowing())
			super.dismiss(); 
		} catch (IllegalArgumentException e) {
			SmartLogger.e(TAG, e.getLocalizedMessage());
		} catch (Exception e) {
			SmartLogger.e(TAG, e.getLocalizedMessage()); 
		} 
	}
}
