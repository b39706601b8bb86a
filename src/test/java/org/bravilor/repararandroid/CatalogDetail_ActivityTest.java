/*
 * Drives CatalogDetail_Activity under Robolectric against the local HTTP server that BackendStub
 * starts, checking the loaded fields, the favourite toggle and its icon, sharing, rating, the up
 * button and the error reports. Each test opens the screen through open, which sets the static
 * Constant fields the activity reads and waits for loading to end; menus are built by hand and
 * items are chosen through onMenuItemSelected, as the window would do.
 */
package org.bravilor.repararandroid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.Menu;
import android.view.Window;

import org.bravilor.stub.BackendStub;
import org.bravilor.stub.Launcher;
import org.bravilor.util.Constant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CatalogDetail_ActivityTest {

	/**
	 * start launches the server only once, so calling it on every open is harmless; the wait ends
	 * on either a toast or a filled rating line, so failed and successful loads both return.
	 */
	private CatalogDetail_Activity open(String catalogid) throws Exception {
		BackendStub.start();
		Constant.CATEGORYLIST_IDD = catalogid;
		Constant.CATEGORYLIST_NAMEE = "Catálogo " + catalogid;
		CatalogDetail_Activity activity = Robolectric.setupActivity(CatalogDetail_Activity.class);
		Launcher.waitFor(() -> ShadowToast.getLatestToast() != null || activity.tvrating.length() > 0);
		return activity;
	}

	/** The options menu, as the window creates it. */
	private Menu menuOf(CatalogDetail_Activity activity) {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		return menu;
	}

	private void select(CatalogDetail_Activity activity, Menu menu, int id) {
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(id));
	}

	private int favouriteIcon(Menu menu) {
		// Returns the drawable resource the favourite icon was created from, which tells the two
		// icon states apart.
		return shadowOf(menu.findItem(R.id.menu_fav).getIcon()).getCreatedFromResId();
	}

	static void assertAlert(Context context, int title) {
		// Compares the title of the most recent alert dialog with the string resource.
		assertEquals(context.getString(title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void showsTheLoadedCatalogue() throws Exception {
		CatalogDetail_Activity activity = open("11");
		assertEquals("Taller Centro", activity.txt_catalogname.getText().toString());
		assertEquals("25 €", activity.txt_catlogprice.getText().toString());
		assertEquals("910000001", activity.txt_catlogtelno.getText().toString());
		assertEquals("centro@taller.example", activity.txt_catlogemail.getText().toString());
		assertEquals("http://centro.taller.example", activity.txt_catlogwebsite.getText().toString());
		assertEquals("Rating: 4.0   |   Valorar:", activity.tvrating.getText().toString());
		assertEquals(2, activity.viewcatalogimg.getAdapter().getCount());
		// The address is loaded into a web view as HTML, so the check reads the data passed to
		// loadDataWithBaseURL.
		assertTrue(shadowOf(activity.txt_catlogaddress).getLastLoadDataWithBaseURL().data.contains("<b>Calle Mayor 1 #2</b>, Madrid</body>"));
	}

	@Test
	public void favouriteIsStoredThenRemoved() throws Exception {
		CatalogDetail_Activity activity = open("12");
		Menu menu = menuOf(activity);
		assertEquals(R.drawable.fav, favouriteIcon(menu));

		select(activity, menu, R.id.menu_fav);
		assertEquals(1, activity.db.getFavRow("12").size());
		assertEquals("Agregado a Favoritos..", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.favourite_iconhover, favouriteIcon(menu));
		// A fresh activity on the same id reads the stored row from the database, so the filled
		// icon shows from the start.
		assertEquals(R.drawable.favourite_iconhover, favouriteIcon(menuOf(open("12"))));

		select(activity, menu, R.id.menu_fav);
		assertEquals(0, activity.db.getFavRow("12").size());
		assertEquals("Eliminado de Favoritos", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.fav, favouriteIcon(menu));
	}

	@Test
	public void shareSendsTheStoreLink() throws Exception {
		CatalogDetail_Activity activity = open("11");
		select(activity, menuOf(activity), R.id.menu_share);
		Intent sent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=org.bravilor.repararandroid"));
	}

	@Test
	public void facebookShareUsesTheAppOrElseTheWebSharer() throws Exception {
		CatalogDetail_Activity activity = open("11");
		Menu menu = menuOf(activity);
		String link = "http://play.google.com/store/apps/details?id=org.bravilor.repararandroid";
		select(activity, menu, R.id.menu_map);
		Intent app = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.facebook.katana", app.getComponent().getPackageName());
		assertEquals(link, app.getStringExtra(Intent.EXTRA_TEXT));

		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u=" + link));
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
		// checkActivities(true) makes starting an intent that nothing resolves fail, so the
		// Facebook app intent can no longer start and the second select must fall back to the
		// registered web sharer.
		shadowOf(activity.getApplication()).checkActivities(true);
		select(activity, menu, R.id.menu_map);
		assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
	}

	@Test
	public void ratingReachesTheBackendAndChangesTheNextLoad() throws Exception {
		CatalogDetail_Activity activity = open("21");
		activity.ratings.setRating(2);
		assertEquals("Valoro el Post con 2.0 Estrellas", ShadowToast.getTextOfLatestToast());
		// The server reports the mean of the data file's rating and every vote since, so (r + 2.0)
		// / 2 = 3.5 means catalogue 21 starts at 5.0.
		Launcher.waitFor(() -> activity.mensaje != null);
		assertEquals("Rating: 3.5   |   Valorar:", open("21").tvrating.getText().toString());

		// The server records votes only for known ids, so id 99 gets a 404, which the test expects
		// to surface as a conne_msg2 toast.
		activity.itemcatelist.setCatlistdetail_Id("99");
		activity.ratings.setRating(4);
		Launcher.waitFor(() -> ShadowToast.showedToast(activity.getString(R.string.conne_msg2)));
		assertTrue(ShadowToast.showedToast(activity.getString(R.string.conne_msg2)));
	}

	@Test
	public void upGoesBack() throws Exception {
		CatalogDetail_Activity activity = open("11");
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void noNetworkOrAnEmptyAnswerIsReported() throws Exception {
		CatalogDetail_Activity activity = open("99");
		assertAlert(activity, R.string.conne_msg4);
		// Rating and favourite actions on a screen that never loaded must not throw.
		activity.ratings.setRating(3);
		select(activity, menuOf(activity), R.id.menu_fav);

		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network the next open makes no request and shows the offline alert and
		// toast.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertAlert(open("11"), R.string.conne_msg2);
		assertEquals(activity.getString(R.string.conne_msg1), ShadowToast.getTextOfLatestToast());
	}
}
