/*
 * Builds and shows modal dialogs over a caller's Activity or Context through static methods that
 * share no state. Each method inflates one of several layouts, fills in the message view and wires
 * the yes and no buttons. It marks the dialog non-cancelable, so back presses and outside taps do
 * not close it, and calls show last. Button handlers dismiss the dialog first and then, depending
 * on the method, start another activity, finish the calling Activity or notify a listener. Methods
 * that take a free-text message return without showing anything when it is null or empty.
 */
package com.ixvavia.smartcommute.smartcommuteemployeapp.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvavia.smartcommute.smartcommuteemployeapp.R;
import com.ixvavia.smartcommute.smartcommuteemployeapp.SCApplication;
import com.ixvavia.smartcommute.smartcommuteemployeapp.activity.SOSActivity;
import com.ixvavia.smartcommute.smartcommuteemployeapp.impl.DialogCallbackListner;

public class AlertDialogManager {

	/**
	 * Asks for confirmation before opening SOSActivity. Yes starts that activity from the given
	 * Activity, and No only closes the prompt.
	 */
	public static void showSosConfirmationDialog(final Activity context){
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
		dialog.setContentView(R.layout.custom_b2c_dialog);
		dialog.setCancelable(false);
		TextView messageText = (TextView)dialog.findViewById(R.id.messageView);		
		messageText.setText("Generate SOS Alert?");
		Button okBtn = (Button) dialog.findViewById(R.id.buttonYes);
		Button cancelButton = (Button) dialog.findViewById(R.id.buttonNo);
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed before the launch, so coming back to this Activity shows
				// no leftover prompt.
				dialog.dismiss();
				EmpIntent sosActivityIntent = new EmpIntent(context, SOSActivity.class);
				context.startActivity(sosActivityIntent);
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show(); 
	}

	/**
	 * Offers to install a separate app. Yes opens its store listing through a market: URI, and No
	 * only closes the prompt. Unlike the other message dialogs, this one uses the dialog_box
	 * layout.
	 */
	public static void showSosGenerateDialog(final Activity context){ 
		final Dialog dialog = new Dialog(context,android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
		dialog.setContentView(R.layout.dialog_box);
		dialog.setCancelable(false);
		TextView messageText = (TextView)dialog.findViewById(R.id.messageView);		
		String htmlmsg="<b><font color=\"black\">Install Himmat Application?</font></b><br><br><small>Himmat Application not installed in your device.</small>";
		// Html.fromHtml turns the tags into styled text, so the first line shows bold and black
		// and the second line smaller.
		messageText.setText(Html.fromHtml(htmlmsg));
		Button okBtn = (Button) dialog.findViewById(R.id.buttonYes);
		Button cancelButton = (Button) dialog.findViewById(R.id.buttonNo);
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			dialog.dismiss();
			Intent goMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.ixvavia.delhi"));
			try {
				context.startActivity(goMarket);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(context, "No app found to open the store.", Toast.LENGTH_LONG).show();
			}
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Shows a one-button notice whose OK finishes the given Activity, for cases where the current
	 * screen cannot continue.
	 */
	public static void showDialogWithOkAndFinishCurrentActivity(final Activity context,
			String title, String message) {
		if(TextUtils.isEmpty(message)){
			return;
		} else {
			final Dialog dialog = new Dialog(context,android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
			dialog.setContentView(R.layout.custom_b2c_dialog);
			dialog.setCancelable(false);
			TextView messageText = (TextView)dialog.findViewById(R.id.messageView);		
			messageText.setText(message);
			Button okBtn = (Button) dialog.findViewById(R.id.buttonYes);
			Button cancelButton = (Button) dialog.findViewById(R.id.buttonNo);
			// With No hidden, OK is the only way out, so every path out of this dialog ends the
			// Activity.
			cancelButton.setVisibility(View.GONE);
			okBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					context.finish();
				}
			});
			dialog.show();
		}
	}
	
	/**
	 * Two-argument form that passes an empty title to the method above.
	 */
	public static void showDialogWithOkAndFinishCurrentActivity(Activity context,
			String message) {
		showDialogWithOkAndFinishCurrentActivity(context, "",message);
	}

	 /**
	  * Shows the terms-of-use text. Accepting only closes the dialog, while declining also
	  * finishes the Activity, so the user cannot stay on that screen without accepting. It uses
	  * the default dialog theme rather than the translucent one.
	  */
	 public static void showTocDialog(final Activity context, final SessionManager pref) {
			final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
				dialog.setContentView(R.layout.terms_dialog_box);
				dialog.setCancelable(false);
				TextView tv = (TextView) dialog.findViewById(R.id.tv_terms_and_condition);
			    tv.setText(R.string.termsofuse);
			    Button submitbtn = (Button) dialog.findViewById(R.id.buttonYes);
			    Button cancelButton = (Button) dialog.findViewById(R.id.buttonNo);
			    submitbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss(); 
					}
				});
				cancelButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						context.finish(); 
					}
				});
		dialog.show();
		}
	
	 /**
	  * Works like showTocDialog, with the same accept and decline handling, but shows the
	  * privacy-policy text.
	  */
	 public static void showPrivatePolicyDialog(final Activity context, final SessionManager pref) {
			final Dialog dialog = new Dialog(context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
				dialog.setContentView(R.layout.terms_dialog_box);
				dialog.setCancelable(false);
				TextView tv = (TextView) dialog.findViewById(R.id.tv_terms_and_condition);
			    tv.setText(R.string.privacypolicy);
			    Button submitbtn = (Button) dialog.findViewById(R.id.buttonYes);
			    Button cancelButton = (Button) dialog.findViewById(R.id.buttonNo);
			    submitbtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss(); 
					}
				});
				cancelButton.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss(); 
					context.finish();
					}
				});
		dialog.show();
		}

	/**
	 * Plain OK-only notice. Besides the empty-message check, it also returns early when context is
	 * null, so no Dialog is built without one.
	 */
	public static void showAlertDialogWithOk(Context context, String title, String message) {
		if(TextUtils.isEmpty(message)){
			return;
		} else if(context == null){
			return;
		} else {
			final Dialog dialog = new Dialog(context,android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
			dialog.setContentView(R.layout.custom_b2c_dialog);
			dialog.setCancelable(false);
			TextView messageText = (TextView)dialog.findViewById(R.id.messageView);		
			messageText.setText(message);
			Button cancelButton = (Button) dialog.findViewById(R.id.buttonNo);
			cancelButton.setVisibility(View.GONE);
			Button okBtn = (Button) dialog.findViewById(R.id.buttonYes);
			okBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			dialog.show();
		}
	}
	/**
	 * OK-only notice that calls listener.onOkPressed after dismissing. A null listener is allowed,
	 * and then OK just closes the dialog.
	 */
	public static void showAlertDialogWithOkAndCallback(Context context,
			String title, String message, final DialogCallbackListner listener) {
		if(TextUtils.isEmpty(message)){
			return;
		} else {
			final Dialog dialog = new Dialog(context,android.R.style.Theme_Translucent);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
			dialog.setContentView(R.layout.custom_b2c_dialog);
			dialog.setCancelable(false);
			TextView messageText = (TextView)dialog.findViewById(R.id.messageView);		
			messageText.setText(message);
			Button cancelButton = (Button) dialog.findViewById(R.id.buttonNo);
			cancelButton.setVisibility(View.GONE);
			Button okBtn = (Button) dialog.findViewById(R.id.buttonYes);
			okBtn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					if(listener != null) listener.onOkPressed();
				}
			});
			dialog.show();
		}
	}
	/**
	 * Explains that location is needed and sends the user to the system location settings. OK is
	 * the only button and does not finish anything.
	 */
	public static void showLocationSettingDialogAndFinishApplicationIfNotAgree(
			final Activity context) {
		final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
		dialog.setContentView(R.layout.custom_b2c_dialog);
		dialog.setCancelable(false);
		TextView messageText = (TextView)dialog.findViewById(R.id.messageView);		
		// The text is read through SCApplication.mContext rather than through the passed Activity.
		messageText.setText(SCApplication.mContext.getString(R.string.location_dialog_msg));
		Button okBtn = (Button) dialog.findViewById(R.id.buttonYes);
		Button cancelButton = (Button) dialog.findViewById(R.id.buttonNo);
		cancelButton.setVisibility(View.GONE);
		okBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no settings screen can be resolved, a toast asks the user to turn location on
				// by hand. In either case the dialog is dismissed afterwards.
				try {
					EmpIntent intent = new EmpIntent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(context, "Please enable location settings manually.", Toast.LENGTH_LONG).show();
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	/**
	 * Shows the custom_block_dialog layout with its own fixed content. Its single button only
	 * dismisses it.
	 */
	public static void showBlockerDialog(Activity activity) {
		final Dialog topDialog =new Dialog(activity,android.R.style.Theme_Translucent);
		topDialog.requestWindowFeature(Window.FEATURE_NO_TITLE );
		topDialog.setContentView(R.layout.custom_block_dialog);
		topDialog.setCancelable(false);
		TextView messageText = (TextView)topDialog.findViewById(R.id.messageView);		
		Button oktopBtn = (Button) topDialog.findViewById(R.id.buttonYes);
		oktopBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				topDialog.dismiss();

			}
		});
		topDialog.show();
	}
}
