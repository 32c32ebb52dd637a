/*
 * Writes each command as one line to the standard input of a single su process, then sends exit
 * and waits for su to end, logging I/O or interrupt failures instead of throwing them.
 */
package org.obrolio.simplereboot.shell.business;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Runs commands through su, the way a rooted device grants root.
 */
public class Shell {

	public void RunAsRoot(String[] commands) {
		try {
			Process p = Runtime.getRuntime().exec("su");
			DataOutputStream os = new DataOutputStream(p.getOutputStream());
			for (String command : commands) {
				os.writeBytes(command + "\n");
			}
			// Without exit the shell keeps reading its input, so waitFor would block forever.
			os.writeBytes("exit\n");
			os.flush();
			p.waitFor();
		} catch (IOException | InterruptedException e) {
			Log.e("Shell", "su failed", e);
		}
	}
}
