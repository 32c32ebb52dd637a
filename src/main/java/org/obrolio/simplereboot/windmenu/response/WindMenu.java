/*
 * Counts down ten seconds on screen and then passes a reboot command to Shell.RunAsRoot, unless
 * the user leaves first. The inner CountDown writes the remaining seconds to tv on each tick and
 * reboots in onFinish. onStop cancels the timer, so pressing Cancel (which calls finish) or
 * leaving the screen stops the reboot.
 */
package org.obrolio.simplereboot.windmenu.response;

import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.obrolio.simplereboot.R;
import org.obrolio.simplereboot.shell.business.Shell;

public class WindMenu extends Activity {

	private CountDown cd;
	private TextView tv;

	/**
	 * The durations are in milliseconds: 10 000 in total, with a tick every 1 000.
	 */
	private final long startTime = 10 * 1000;
	private final long interval = 1 * 1000;

	@Override
	protected void onStop() {
		super.onStop();
		cd.cancel();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wind_timer);

		// The timer starts before tv is assigned. This works because the first onTick arrives
		// later through the main thread's message queue, after onCreate has returned.
		cd = new CountDown(startTime, interval);
		cd.start();

		tv = findViewById(R.id.textInfo);
		Button btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	protected class CountDown extends CountDownTimer {

		public CountDown(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			reboot();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division truncates, so 9 500 ms left shows 9, and a tick with under 1 000 ms
			// left shows 0.
			tv.setText("This device will be reboot in "
					+ millisUntilFinished / 1000 + " second");
		}

		private void reboot() {
			String[] command = { "reboot now" };
			Shell shell = new Shell();
			shell.RunAsRoot(command);
		}
	}
}
