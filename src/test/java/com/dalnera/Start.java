/*
 * Asserts nothing. After a first start with fresh preferences, the printed dialog is the privacy
 * one, and the scene is the MenuScene set in onCreate.
 */
package com.dalnera;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.dalnera.manager.GameManager;

/** Starts the game as the host would and prints the dialog and scene it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		Host.start();
		Host.run(3);
		System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		System.out.println("Scene: " + GameManager.getInstance().engine.getScene().getClass().getSimpleName());
	}
}
