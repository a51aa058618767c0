/*
 * Checks the privacy dialog's first-run rule. The first start shows the dialog, its neutral button
 * stores isFirstRun as false in cookie_google_play_policy, and a second start then shows no
 * dialog.
 */
package com.dalnera.cookies;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dalnera.GameActivity;
import com.dalnera.Host;

@RunWith(RobolectricTestRunner.class)
public class CookieConsentTest {
	@Test
	public void showsOnFirstStartUntilClosed() {
		final GameActivity activity = Host.start();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Privacy", shadowOf(dialog).getTitle().toString());
		assertTrue(shadowOf(dialog).getMessage().toString().contains("the privacy policy"));

		// run(0) executes whatever is already due on the main looper before the preference is
		// read.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		Host.run(0);
		assertFalse(activity.getSharedPreferences("cookie_google_play_policy", Context.MODE_PRIVATE)
				.getBoolean("isFirstRun", true));

		// Reset here so that a null latest dialog proves the second start showed none, instead of
		// finding the first dialog again.
		ShadowAlertDialog.reset();
		Host.start();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
