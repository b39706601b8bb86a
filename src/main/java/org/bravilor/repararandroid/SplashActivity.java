package org.bravilor.repararandroid;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * Shows the splash layout for about two seconds, then opens CateMainActivity and closes itself.
 */
public class SplashActivity extends SherlockActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		getSupportActionBar().hide();
		 // Waiting happens on a plain thread so the UI thread stays free to draw the splash
		 // screen.
		 Thread splashThread = new Thread() {
	            @Override
	            public void run() {
	                try {
	                    int waited = 0;
	                    while(waited < 2000) {
	                       sleep(100);
	                       waited += 100;
	                    }
	                 } catch (InterruptedException e) {
	                    // do nothing
	                 } finally {
	                    // Runs in finally, so even an interrupted wait still moves on to the main
	                    // screen, unless the user has closed the splash.
	                    Intent intent = new Intent(getApplicationContext(),CateMainActivity.class);
	                    if (!isFinishing()) startActivity(intent);
	                    // Finishing removes the splash from the back stack, so Back does not
	                    // return to it.
	                    finish();
	                 }
	            }
	         };
	         splashThread.start();
	}
}
