/*
 * Checks that CategoryList_Activity loads only the catalogues of the category set in Constant,
 * titles itself with its name, stores the tapped catalogue for the detail screen and reports an
 * empty answer.
 */
package org.bravilor.repararandroid;

import org.bravilor.stub.BackendStub;
import org.bravilor.stub.Launcher;
import org.bravilor.util.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryList_ActivityTest {

	private CategoryList_Activity open(int categoryid) throws Exception {
		BackendStub.start();
		// Set before setupActivity, because onCreate reads both for the title and the request URL.
		Constant.CATEGORYID = categoryid;
		Constant.CATEGORYNAME = "Categoría " + categoryid;
		CategoryList_Activity activity = Robolectric.setupActivity(CategoryList_Activity.class);
		// The adapter is installed after success and failure alike, so this wait ends either way.
		Launcher.waitFor(() -> activity.lsv_catlist.getAdapter() != null);
		return activity;
	}

	@Test
	public void listsOnlyTheChosenCategoryAndATapOpensTheDetail() throws Exception {
		CategoryList_Activity activity = open(2);
		assertEquals("Categoría 2", activity.getSupportActionBar().getTitle());
		assertEquals(2, activity.lsv_catlist.getAdapter().getCount());
		assertEquals("Lavadoras Sur", CateMainActivityTest.rowText(activity.lsv_catlist, 0, R.id.text_catlistname));
		assertEquals("55 €", CateMainActivityTest.rowText(activity.lsv_catlist, 1, R.id.text_catlistprice));

		shadowOf(activity.lsv_catlist).performItemClick(1);
		assertEquals("22", Constant.CATEGORYLIST_IDD);
		assertEquals("Frío Norte", Constant.CATEGORYLIST_NAMEE);
		assertEquals(CatalogDetail_Activity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anEmptyAnswerIsReported() throws Exception {
		// Category 99 has no catalogues, so the server answers 404, getJSONString returns null and
		// the activity shows the conne_msg4 alert.
		CatalogDetail_ActivityTest.assertAlert(open(99), R.string.conne_msg4);
	}
}
