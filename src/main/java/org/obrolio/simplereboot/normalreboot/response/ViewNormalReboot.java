/*
 * Shows the normal reboot screen with two buttons. One opens a fixed donation web address in
 * whatever app handles ACTION_VIEW. The other opens WindMenu, which runs the countdown and issues
 * the reboot command, so no reboot command runs from this screen.
 */
package org.obrolio.simplereboot.normalreboot.response;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import org.obrolio.simplereboot.R;
import org.obrolio.simplereboot.windmenu.response.WindMenu;

public class ViewNormalReboot extends Activity {
	private static String url = "https://www.paypal.com/cgi-bin/webscr?cmd=_donations&business=donate%40mail%2eexample&lc=ID&item_name=donation&item_number=SimpleReboot&currency_code=USD&bn=PP%2dDonationsBF%3abtn_donate_SM%2egif%3aNonHosted";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_reboot);
		
		// findViewById only finds these buttons after setContentView has set the layout; called
		// earlier, it returns null and setOnClickListener throws.
		Button btnPaypall = findViewById(R.id.paypall);
		btnPaypall.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);
			}});
		
		Button btnRestart = findViewById(R.id.btnReboot);
		btnRestart.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
	        	 	// ViewNormalReboot.this is needed because plain this here is the anonymous
	        	 	// listener, not a Context.
	        	 	Intent intent = new Intent(ViewNormalReboot.this, WindMenu.class);
        	 	startActivity(intent);
			}});
	}
}
