/*
 * Checks that SplashActivity, once its splash ends, starts CateMainActivity and finishes itself.
 */
package org.bravilor.repararandroid;

import android.content.Intent;

import org.bravilor.stub.Launcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void opensCategoriesAfterTheSplashAndFinishes() throws Exception {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// The test waits for finishing instead of assuming it happened during setup, then reads
		// the intent started on the way.
		Launcher.waitFor(() -> splash.isFinishing());
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(CateMainActivity.class.getName(), next.getComponent().getClassName());
	}
}
