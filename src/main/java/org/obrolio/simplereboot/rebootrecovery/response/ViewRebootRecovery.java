/*
 * Recovery reboot screen. A donation button opens a fixed web address, and the reboot button shows
 * a progress dialog and then passes the recovery reboot command to Shell.RunAsRoot. The dialog is
 * kept in pd so the cancel listener can close it through closeDialog, which also clears the field.
 */
package org.obrolio.simplereboot.rebootrecovery.response;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import org.obrolio.simplereboot.R;
import org.obrolio.simplereboot.shell.business.Shell;

public class ViewRebootRecovery extends Activity{
	/**
	 * Refers to the dialog currently on screen, and is null before the first click or after
	 * closeDialog.
	 */
	private ProgressDialog pd = null;
	private static String url = "https://www.paypal.com/cgi-bin/webscr?cmd=_donations&business=donate%40mail%2eexample&lc=ID&item_name=donation&item_number=SimpleReboot&currency_code=USD&bn=PP%2dDonationsBF%3abtn_donate_SM%2egif%3aNonHosted";
	@Override
	 protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_reboot_recovery);
		
		Button btnPaypall = findViewById(R.id.paypall);
		btnPaypall.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}});
		
		Button btnRestart = findViewById(R.id.btnReboot);
		btnRestart.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				// The arguments are an empty title, the message, indeterminate set to true and
				// cancelable set to false. The next line makes it cancelable anyway, so the back
				// key fires the cancel listener below.
				pd = ProgressDialog.show(ViewRebootRecovery.this, "","Reboot recovery progress..", true,false);
				 pd.setCancelable(true);
		            pd.setOnCancelListener(new DialogInterface.OnCancelListener() {

		                @Override
		                public void onCancel(DialogInterface dialog) {
		                    closeDialog();
		                    Toast.makeText(getApplicationContext(), "Load Cancel", Toast.LENGTH_LONG).show();
		                }
		            });
		    		// The whole command line is one string in a one-element array. It is passed
		    		// from the click handler on the main thread right after the dialog appears,
		    		// without waiting for any user input.
		    		String[] command = { "reboot recovery" };
		    		Shell shell = new Shell();
		    		shell.RunAsRoot(command);
		        }
			});
	}
	/**
	 * The null check makes repeated calls do nothing, because after the first dismissal pd is
	 * null.
	 */
	private void closeDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }
}
