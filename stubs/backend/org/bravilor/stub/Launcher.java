/*
 * Stand-in for the phone's launcher, with Robolectric as the Android host: it starts the backend
 * stand-in, launches SplashActivity as Android's launcher would, waits out the splash, starts the
 * screen that the splash opened, lets it load and prints the category names that it shows.
 * Start: mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false
 */
package org.bravilor.stub;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.bravilor.repararandroid.R;
import org.bravilor.repararandroid.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	/** Lets the main looper run until done holds, for ten seconds at the most. */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
	}

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		BackendStub.start();
		Activity splash = Robolectric.setupActivity(SplashActivity.class);
		waitFor(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(
				(Class<Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
		ListView list = (ListView) screen.findViewById(R.id.lsv_cat);
		waitFor(() -> list.getAdapter() != null);
		System.out.println(screen.getTitle());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			System.out.println("  " + ((TextView) row.findViewById(R.id.text_categoryname)).getText());
		}
	}
}
