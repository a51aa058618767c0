/*
 * Shows a non-cancelable dialog with a policy link each time this is constructed, until its close
 * button has been pressed once. The flag is kept in private preferences. The constructor only
 * reads it, and only the button's handler sets it to false. The builder is set up on the calling
 * thread, while creating and showing the dialog is posted to the UI thread.
 */
package com.dalnera.cookies;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import blaze.monster.runner.R;

import com.dalnera.manager.GameManager;

public final class CookieConsent {
	AlertDialog.Builder dialogBuilder;
		
	public CookieConsent(final Activity activity) {

		final SharedPreferences prefs = activity.getSharedPreferences("cookie_google_play_policy",
				Context.MODE_PRIVATE);

		// A missing key reads as true, so a fresh install shows the dialog.
		if (prefs.getBoolean("isFirstRun", true)) {
			final Spanned cookiesMessage = Html.fromHtml(GameManager.getInstance().activity
					.getString(R.string.cookies_message1)
					+ "<a href=\"http://www.google.com/intl/pl/policies/privacy/partners/\"> "
					+ GameManager.getInstance().activity.getString(R.string.cookies_message2)
					+ "</a>");

			this.dialogBuilder = new AlertDialog.Builder(activity);
			dialogBuilder
					.setTitle(GameManager.getInstance().activity
							.getString(R.string.cookies_title));
			dialogBuilder.setMessage(cookiesMessage);
			// Back presses and outside taps cannot dismiss it, so the button is the only way the
			// flag gets written.
			dialogBuilder.setCancelable(false);

			dialogBuilder.setNeutralButton(GameManager.getInstance().activity
					.getString(R.string.cookies_close),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							prefs.edit().putBoolean("isFirstRun", false)
									.commit();
						}
					});
			
			activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					// The dialog is created and shown before the message view is looked up,
					// because that view exists only once the dialog is shown.
					AlertDialog dialog = dialogBuilder.create();
					dialog.show();

					// make the link in the message clickable
					TextView messageText = dialog
							.findViewById(android.R.id.message);
					messageText.setTextColor(activity.getResources().getColor(android.R.color.primary_text_dark_nodisable));
					messageText.setMovementMethod(LinkMovementMethod.getInstance());
				}
			});
		}
	}
}
