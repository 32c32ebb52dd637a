/*
 * Robolectric tests that click the reboot screens' buttons and check the activities they start,
 * the dialog, the toast and the commands sent to su. Those commands are read back from the file
 * named by SU_LOG, which is deleted before every test, and time is moved on by idling the main
 * looper.
 */
package org.obrolio.simplereboot;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.obrolio.simplereboot.normalreboot.response.ViewNormalReboot;
import org.obrolio.simplereboot.rebootrecovery.response.ViewRebootRecovery;
import org.obrolio.simplereboot.windmenu.response.WindMenu;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RebootTest {
	/**
	 * If SU_LOG is unset, new File throws a NullPointerException, so the test class can't be
	 * built.
	 */
	private final File log = new File(System.getenv("SU_LOG"));

	@Before
	public void clearLog() {
		log.delete();
	}

	private String su() throws Exception {
		// A missing log reads as empty, so "" means no command reached su.
		return log.exists() ? Files.readString(log.toPath()) : "";
	}

	private static void wait(int seconds) {
		// Moves the main looper's clock forward and runs any posted or delayed work that falls due
		// within that many seconds.
		shadowOf(Looper.getMainLooper()).idleFor(seconds, SECONDS);
	}

	@Test
	public void rebootOpensCountdown() {
		Activity a = Robolectric.setupActivity(ViewNormalReboot.class);
		a.findViewById(R.id.btnReboot).performClick();
		assertEquals(WindMenu.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countdownTicksThenRebootsAsRoot() throws Exception {
		Activity a = Robolectric.setupActivity(WindMenu.class);
		wait(1);
		// After one second the label must show 8 or 9, so either timing of the first tick passes.
		assertTrue(((TextView) a.findViewById(R.id.textInfo)).getText().toString().matches("This device will be reboot in [89] second"));
		assertEquals("", su());
		// Eleven seconds have passed by now, and exactly one reboot line must have been sent.
		wait(10);
		assertEquals("reboot now\n", su());
	}

	@Test
	public void cancelStopsCountdown() throws Exception {
		ActivityController<WindMenu> c = Robolectric.buildActivity(WindMenu.class).setup();
		c.get().findViewById(R.id.btnCancel).performClick();
		assertTrue(c.get().isFinishing());
		// Pausing and stopping the finishing activity before idling checks that no pending tick
		// still sends the reboot.
		c.pause().stop();
		wait(11);
		assertEquals("", su());
	}

	@Test
	public void recoveryShowsDialogRunsRebootAndBackCancels() throws Exception {
		Activity a = Robolectric.setupActivity(ViewRebootRecovery.class);
		a.findViewById(R.id.btnReboot).performClick();
		Dialog pd = ShadowDialog.getLatestDialog();
		assertTrue(pd.isShowing());
		// The command is logged right after the click, before any idling, while the dialog is
		// still showing.
		assertEquals("reboot recovery\n", su());
		pd.onBackPressed();
		// A zero-second idle runs the work already queued by the back press, so the dismissal and
		// the toast take effect.
		wait(0);
		assertFalse(pd.isShowing());
		assertEquals("Load Cancel", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void donateViewsLinkFromBothScreens() {
		for (Class<? extends Activity> screen : java.util.List.of(ViewNormalReboot.class, ViewRebootRecovery.class)) {
			Activity a = Robolectric.setupActivity(screen);
			a.findViewById(R.id.paypall).performClick();
			Intent i = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, i.getAction());
			assertTrue(i.getDataString().startsWith("https://www.paypal.com/cgi-bin/webscr?cmd=_donations"));
		}
	}
}
