/*
 * Robolectric test that asks the package manager for every launcher activity of the app under
 * test, sets each one up and prints its title followed by the text of every TextView in its
 * window, in child order. It asserts nothing, so it fails only if an activity class can't be
 * loaded or set up.
 */
package org.obrolio.simplereboot;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: does the launcher's part, starting each MAIN/LAUNCHER entry and printing its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		for (ResolveInfo r : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0)) {
			// setup takes the activity through create, start and resume, so its views exist before
			// printing.
			Activity a = Robolectric.buildActivity(Class.forName(r.activityInfo.name).asSubclass(Activity.class)).setup().get();
			System.out.println("== " + a.getTitle());
			print(a.getWindow().getDecorView());
		}
	}

	/**
	 * Buttons and other TextView subclasses print their text and stop there; other leaves are
	 * skipped.
	 */
	private static void print(View v) {
		if (v instanceof TextView) {
			System.out.println(((TextView) v).getText());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
