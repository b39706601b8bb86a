/*
 * Checks that CateMainActivity lists the categories served by the local backend, that a tap stores
 * the category in Constant and starts CategoryList_Activity, and that a missing network raises the
 * offline alert.
 */
package org.bravilor.repararandroid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.bravilor.stub.BackendStub;
import org.bravilor.stub.Launcher;
import org.bravilor.util.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CateMainActivityTest {

	static String rowText(ListView list, int position, int id) {
		// Passing a null convertView inflates a fresh row, so the text read is exactly what
		// getView binds for that position.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheCategoriesAndATapOpensItsList() throws Exception {
		BackendStub.start();
		CateMainActivity activity = Robolectric.setupActivity(CateMainActivity.class);
		Launcher.waitFor(() -> activity.lsv_cat.getAdapter() != null);
		assertEquals(2, activity.lsv_cat.getAdapter().getCount());
		assertEquals("Electrodomésticos", rowText(activity.lsv_cat, 1, R.id.text_categoryname));

		shadowOf(activity.lsv_cat).performItemClick(1);
		// The second row's category id is 2, and its name is stored too, because the next screen
		// reads both.
		assertEquals(2, Constant.CATEGORYID);
		assertEquals("Electrodomésticos", Constant.CATEGORYNAME);
		assertEquals(CategoryList_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void noNetworkIsReported() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes isNetworkAvailable false, so no request is made.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.setupActivity(CateMainActivity.class);
		CatalogDetail_ActivityTest.assertAlert(context, R.string.conne_msg2);
	}
}
