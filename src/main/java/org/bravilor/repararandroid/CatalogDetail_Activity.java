/*
 * Shows the detail of one catalog entry and lets the user mark it as a favorite, share the app and
 * rate the entry. onCreate binds the views and the rating listener, then starts MyTask. MyTask
 * downloads JSON for the entry id held in Constant.CATEGORYLIST_IDD and parses it into
 * arrayOfcatalogdetail and the shared image list, after which setAdapterToListview fills the views
 * from the first entry and installs the image pager. The favorite and rating handlers read that
 * same first entry, so they do nothing until a load succeeds. The favorite icon is item 1 of the
 * menu saved in onCreateOptionsMenu, so every icon change depends on that menu existing.
 */
package org.bravilor.repararandroid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.bravilor.adapter.CategoryAdapter;
import org.bravilor.favorite.DatabaseHandler;
import org.bravilor.favorite.Pojo;
import org.bravilor.imageloader.ImageLoader;
import org.bravilor.item.Item_Details;
import org.bravilor.util.AlertDialogManager;
import org.bravilor.util.Constant;
import org.bravilor.util.JsonUtils;

public class CatalogDetail_Activity extends SherlockActivity {

	ImageView imgv_catalogdetail;		
	TextView txt_catalogname,txt_catlogprice,txt_catlogtelno,txt_catlogemail,txt_catlogwebsite,tvrating;
	WebView txt_catlogaddress;
	ProgressDialog dialog;
	/**
	 * Filled only by MyTask.onPostExecute and empty until a download parses. Only element 0 is
	 * ever read, and every path that reads it first checks that the list is not empty.
	 */
	ArrayList<Item_Details> arrayOfcatalogdetail;
	/**
	 * Stays null until setAdapterToListview or the favorite menu reads element 0. The rating
	 * listener uses that null to skip changes made before any data is loaded.
	 */
	Item_Details itemcatelist;
	CategoryAdapter catalogdetailtadpter;
	String catalogid,catalogname,catalogprice,catalogaddress,
	catalogmaplati,catalogmaplongi,catalogimage,catalograting;	
	int position;
	RatingBar ratings;
	AlertDialogManager alert = new AlertDialogManager();
	public ImageLoader imageLoader;
	public DatabaseHandler db;
	int textlength = 0;
	/**
	 * Image file names for the pager. It starts as a zero-length array, so the pager shows no
	 * pages until at least one image is parsed.
	 */
	String[] allArrayimages;
	ArrayList<String> allListimages;
	private ArrayList<Item_Details> arraylist;
	ViewPager viewcatalogimg;
	/**
	 * Built during field initialization on the thread that creates the activity. Its constructor
	 * replaces that thread's StrictMode policy with one that permits everything.
	 */
	GrabarRating gr = new GrabarRating(this);
	/**
	 * Holds the last reply text stored by ReciveMensaje, written from GrabarRating's worker
	 * thread.
	 */
	CharSequence mensaje;
	/**
	 * Saved so the favorite methods can change the icon of item 1 later. Until onCreateOptionsMenu
	 * runs it is null, and those methods would throw.
	 */
	private Menu menu;
	private AdView mAdView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalogdetails);
		
		mAdView = (AdView) findViewById(R.id.adView);

		// Marks the emulator as a test device for this ad request.
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR).build();
		
		mAdView.loadAd(adRequest);
		txt_catalogname = (TextView) findViewById(R.id.text_catalogname);
		txt_catlogprice = (TextView) findViewById(R.id.text_catalogprice);
		txt_catlogaddress = (WebView) findViewById(R.id.text_catalogaddress);
		txt_catlogtelno = (TextView) findViewById(R.id.text_catalogtelno);
		txt_catlogemail = (TextView) findViewById(R.id.text_catalogmail);
		txt_catlogwebsite = (TextView) findViewById(R.id.text_catalogwebsite);						
		
		viewcatalogimg = (ViewPager)findViewById(R.id.catalog_slider); 
		
		ratings = (RatingBar) findViewById(R.id.rating);		
		ratings.setNumStars(5);
		ratings.setMax(5);
		// The listener is attached before any data arrives, so it relies on the itemcatelist null
		// check to ignore early changes.
		agregarVotosRatingBar();
		
		tvrating = (TextView)findViewById(R.id.textView7);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.actonbar_bg));
		// The title comes from the static Constant.CATEGORYLIST_NAMEE, not from the launching
		// intent.
		SpannableString s = new SpannableString(Constant.CATEGORYLIST_NAMEE);
		getSupportActionBar().setTitle(s);

		arrayOfcatalogdetail = new ArrayList<Item_Details>();		

		arraylist = new ArrayList<Item_Details>();
		
		imageLoader = new ImageLoader(getApplicationContext());
		
		db = new DatabaseHandler(this);
		
		allListimages = new ArrayList<String>();
		// Sized from the empty list, so this is always a zero-length array at this point.
		allArrayimages = new String[allListimages.size()];
		
		viewcatalogimg.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					
					@Override
					public void onPageSelected(int arg0) {
						
					}
					
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {					
					}
					
					@Override
					public void onPageScrollStateChanged(int arg0) {				
					}
		});		
		
		// When offline no task starts, so arrayOfcatalogdetail stays empty and the favorite and
		// rating actions stay inert.
		if (JsonUtils.isNetworkAvailable(CatalogDetail_Activity.this)) {
			new MyTask().execute("http://backend.example/api-catalog.php?catalog_id=" + Constant.CATEGORYLIST_IDD);

		} else {
			showToast(getString(R.string.conne_msg1));
			alert.showAlertDialog(CatalogDetail_Activity.this,
					getString(R.string.conne_msg2),
					getString(R.string.conne_msg3), false);

		}

	}
	
	public void showToast(String msg) {
		Toast.makeText(CatalogDetail_Activity.this, msg, Toast.LENGTH_LONG)
				.show();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getSupportMenuInflater().inflate(R.menu.catalog_menu, menu);           

        // Must be stored before FirstFav runs, because FirstFav reads this.menu.
        this.menu = menu;

        FirstFav();
		
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		
		// Returns true for every item, including ids not handled below.
		switch (menuItem.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;		

		case R.id.menu_map:
			
			// The shared link is the Play Store URL plus this package name, so the text always
			// points to this app's own listing.
			String appname = getPackageName();	    
		    String url = "http://play.google.com/store/apps/details?id=";
		    

		    try {
		        // Share through the Facebook app if it is installed.
		        Intent shareIntent = new Intent();
		        // setClassName makes the intent explicit, so startActivity throws when that
		        // component is not present, and the catch below handles that case.
		        shareIntent.setClassName("com.facebook.katana", "com.facebook.katana.activity.composer.ImplicitShareIntentHandler");
		        shareIntent.setAction(Intent.ACTION_SEND);
		        shareIntent.setType("text/plain");
		        shareIntent.putExtra(Intent.EXTRA_TEXT, url + appname);
		        startActivity(shareIntent);
		    } catch (Exception e) {
		        // If Facebook app is not installed, use the mobile web version instead
		        String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url + appname;
		        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
		        startActivity(i);
		    }
			break;
		
		case R.id.menu_fav:
			
			
			// Without this guard, get(0) would throw when the menu is used before the detail has
			// loaded.
			if (arrayOfcatalogdetail.isEmpty()) {
				break;
			}
			itemcatelist = arrayOfcatalogdetail
					.get(0);
			catalogid = itemcatelist.getCatlistdetail_Id().toString();
			catalogname = itemcatelist.getCatlistdetail_Name().toString();
			catalogprice = itemcatelist.getCatlistdetail_Price().toString();
			catalogimage = itemcatelist.getCatlistdetail_ListImages();
			catalograting = itemcatelist.getCatlistdetail_ListRating().toString();

			// Acts as a toggle: no stored row for this id adds the entry, and a stored row with
			// the same id removes it. The icon changes inside AddtoFav and RemoveFav.
			List<Pojo> data = db.getFavRow(catalogid);
			Log.e("iddddd",catalogid);
			if (data.size() == 0) {
				AddtoFav(position);
			} else {
			
			if (data.get(0).getCatalogid().equals(catalogid)) {
				RemoveFav(position);
			}
			}
			break;	

		case R.id.menu_share:
			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							" Me gustaría compartir esto con ustedes. Aquí se puede descargar esta aplicación desde Play Store https://play.google.com/store/apps/details?id="
									+ getPackageName());
			sendIntent.setType("text/plain");
			startActivity(sendIntent);

			break;
			
		default:
			break;
			
		}
		
		return true;
		
	}
	
	/**
	 * Precondition: arrayOfcatalogdetail is not empty and the menu exists. It rereads element 0,
	 * stores a five-field Pojo and switches item 1 to the highlighted icon.
	 */
	public void AddtoFav(int position) {

		itemcatelist = arrayOfcatalogdetail
				.get(0);
		catalogid = itemcatelist.getCatlistdetail_Id().toString();
		catalogname = itemcatelist.getCatlistdetail_Name().toString();
		catalogprice = itemcatelist.getCatlistdetail_Price().toString();
		catalogimage = itemcatelist.getCatlistdetail_ListImages();
		catalograting = itemcatelist.getCatlistdetail_ListRating().toString();

		db.AddtoFavorite(new Pojo(catalogid, catalogname, catalogprice, catalogimage, catalograting));
		Toast.makeText(getApplicationContext(), "Agregado a Favoritos..",
				Toast.LENGTH_SHORT).show();

		this.menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.favourite_iconhover));

	}

	/**
	 * Only the id goes into the Pojo, so removal is matched by id alone. The same non-empty-list
	 * and menu preconditions apply as for AddtoFav.
	 */
	public void RemoveFav(int position) {
		
		itemcatelist = arrayOfcatalogdetail
				.get(0);
		catalogid = itemcatelist.getCatlistdetail_Id().toString();		

		db.RemoveFav(new Pojo(catalogid));
		Toast.makeText(getApplicationContext(), "Eliminado de Favoritos",
				Toast.LENGTH_SHORT).show();

		this.menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.fav));

	}
	
	/**
	 * Sets the starting icon from the database using the static entry id rather than the loaded
	 * data, because the menu can be created before MyTask finishes. If a row exists but its id
	 * differs, the menu's default icon is left in place.
	 */
	public void FirstFav() {

		List<Pojo> data = db.getFavRow(String.valueOf(Constant.CATEGORYLIST_IDD));

		if (data.size() == 0) {
			this.menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.fav));
		} else {
			if (data.get(0).getCatalogid()
					.equals(String.valueOf(Constant.CATEGORYLIST_IDD))) {
				this.menu.getItem(1).setIcon(getResources().getDrawable(R.drawable.favourite_iconhover));
			}
		}

	}

	/**
	 * Downloads the detail JSON on a background thread. Parsing and all view updates run in
	 * onPostExecute on the UI thread.
	 */
	private class MyTask extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			pDialog = new ProgressDialog(CatalogDetail_Activity.this);
			pDialog.setMessage(getString(R.string.loading));
			// A progress dialog that cannot be cancelled blocks the screen until onPostExecute
			// dismisses it, whether the load worked or not.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {

			return JsonUtils.getJSONString(params[0]);
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);

			if (pDialog != null && pDialog.isShowing()) {
				pDialog.dismiss();
			}

			// A null or empty reply takes the error branch, yet setAdapterToListview still runs
			// below and returns early because the list is empty.
			if (result != null && result.length() != 0) {

				JSONObject mainJson;
				try {
					mainJson = new JSONObject(result);

					JSONArray jsonArray = mainJson
							.getJSONArray(Constant.CATEGORY_ARRAY_NAME);

					for (int i = 0; i < jsonArray.length(); i++) {

						JSONObject objJson = jsonArray.getJSONObject(i);

						// getString throws JSONException when a key is absent, which ends the
						// whole loop. An object is added only after all ten fields are set, so a
						// half-read object is never stored. Example: if the second object has no
						// name key, the first stays in the list and the rest are skipped.
						Item_Details objItem = new Item_Details();
						objItem.setCatlistdetail_Id(objJson
								.getString(Constant.CATEGORYLISTDETAILS_ID));
						objItem.setCatlistdetail_Name(objJson
								.getString(Constant.CATEGORYLISTDETAILS_NAME));

						objItem.setCatlistdetail_Price(objJson
								.getString(Constant.CATEGORYLISTDETAILS_PRICE));
						objItem.setCatlistdetail_Address(objJson
								.getString(Constant.CATEGORYLISTDETAILS_ADDRESS));
						objItem.setCatlistdetail_Telno(objJson
								.getString(Constant.CATEGORYLISTDETAILS_TELNO));
						objItem.setCatlistdetail_Email(objJson
								.getString(Constant.CATEGORYLISTDETAILS_EMAIL));
						objItem.setCatlistdetail_Website(objJson
								.getString(Constant.CATEGORYLISTDETAILS_WEBSITE));
						objItem.setCatlistdetail_ListImages(objJson
								.getString(Constant.CATEGORYLISTDETAILS_LISTIMAGE));
						objItem.setCatlistdetail_Maplati(objJson
								.getString(Constant.CATEGORYLISTDETAILS_MAPLATI));
						objItem.setCatlistdetail_Maplongi(objJson
								.getString(Constant.CATEGORYLISTDETAILS_MAPLONGI));
						objItem.setCatlistdetail_ListRating(objJson
								.getString(Constant.CATEGORYLISTDETAILS_RATING));				
						
						// Added before its images are read, so an object whose "catalog_images"
						// key is missing is kept without any images.
						arrayOfcatalogdetail.add(objItem);					
						
						// Images from every entry go into one shared list, though only the first
						// entry's text is shown. Two entries with 2 and 3 images give a pager of 5
						// pages.
						JSONArray jsonArraychild = objJson
								.getJSONArray("catalog_images");
						if (jsonArraychild.length() == 0) {
						} else {
							for (int j = 0; j < jsonArraychild.length(); j++) {
								JSONObject thumbnail = jsonArraychild
										.getJSONObject(j);
								
								allListimages.add(thumbnail.getString(Constant.CATEGORYLISTDETAILS_IMAGES));
								// toArray returns a new array whenever the list outgrows the one
								// passed in. Reassigning the result keeps allArrayimages the same
								// length as allListimages: a length-0 array and a one-item list
								// give a new length-1 array.
								allArrayimages = allListimages.toArray(allArrayimages);
						
							}
						}
					}

				} catch (JSONException e) {
					// The error is only printed, so any entries and images parsed before the
					// failure are still shown.
					e.printStackTrace();
				}

				arraylist.addAll(arrayOfcatalogdetail);

			} else {
				showToast(getString(R.string.conne_msg4));
				alert.showAlertDialog(CatalogDetail_Activity.this,
						getString(R.string.conne_msg4),
						getString(R.string.conne_msg5), false);

			}
			// Runs after both success and failure. Its empty-list check is what keeps the views
			// untouched on failure.
			setAdapterToListview();
		}

		public void setAdapterToListview() {
			
			// Nothing was loaded, so there is no detail to show
			if (arrayOfcatalogdetail.isEmpty()) {
				return;
			}
			
			itemcatelist = arrayOfcatalogdetail.get(0);	
			
			txt_catalogname.setText(itemcatelist.getCatlistdetail_Name().toString());
			txt_catlogprice.setText(itemcatelist.getCatlistdetail_Price().toString());	
			// The color resource is read as text, so it must be in a form Color.parseColor
			// accepts, such as "#RRGGBB".
			txt_catlogaddress.setBackgroundColor(Color.parseColor(getString(R.color.background_color)));
			txt_catlogaddress.setFocusableInTouchMode(false);
			txt_catlogaddress.setFocusable(false);
			txt_catlogaddress.getSettings().setDefaultTextEncodingName("UTF-8");
			String mimeTypeadre = "text/html";
			String encodingadre = "utf-8";
			String htmlTextadre = itemcatelist.getCatlistdetail_Address().toString();
			// Wraps the address in a minimal page that sets the text color and declares UTF-8. The
			// address is placed in the body as-is, so it is rendered as HTML.
			String text1 = "<html><head>"
					+ "<style type=\"text/css\">body{color: #525252;}"
					+ "</style>"
					+ "<meta charset=\"UTF-8\">"
					+ "</head>"
					+ "<body>"
					+ htmlTextadre
					+ "</body></html>";
			// With a null base URL, relative links or images inside the address have nothing to
			// resolve against.
			txt_catlogaddress.loadDataWithBaseURL(null, text1, mimeTypeadre, encodingadre, null);
			txt_catlogtelno.setText(itemcatelist.getCatlistdetail_Telno().toString());
			txt_catlogemail.setText(itemcatelist.getCatlistdetail_Email().toString());
			txt_catlogwebsite.setText(itemcatelist.getCatlistdetail_Website().toString());
			
			// Shows the server's stored rating, followed by a label for the user's own vote on the
			// bar.
			tvrating.setText("Rating: "+itemcatelist.getCatlistdetail_ListRating().toString()+"   |   Valorar:");
			
			// The adapter is created after parsing, so its count reflects every image collected by
			// then.
			ImagePagerAdapter adapter = new ImagePagerAdapter();
			viewcatalogimg.setAdapter(adapter);
			
		}
	}
	
	/**
	 * The listener fires on every rating change. fromUser is not checked, so a change made from
	 * code is posted as well.
	 */
	public void agregarVotosRatingBar() {
		try {			
			ratings.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
					
					if (itemcatelist == null) {
						return;
					}
					// The rating is sent as float text, e.g. four stars gives "4.0". The post runs
					// on a new thread started by GrabarRating.
					gr.Ejecutar(String.valueOf(ratings.getRating()), itemcatelist.getCatlistdetail_Id().toString());										
					
					Toast.makeText(CatalogDetail_Activity.this, "Valoro el Post con "+String.valueOf(ratings.getRating()) + " Estrellas", Toast.LENGTH_SHORT).show();
				}
			});			
		} catch (Exception e) {
			// Only errors thrown while attaching the listener reach this catch; errors inside
			// onRatingChanged happen later and are not caught here.
			Toast.makeText(this, "Error ratingbar " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
    }
	
	/**
	 * Called from GrabarRating's worker thread; it only stores the text and does not touch any
	 * view.
	 */
	public void ReciveMensaje(String temp){		
		mensaje = temp;
	  }

	/**
	 * Shows one page per file name in allArrayimages, loading each through the shared ImageLoader.
	 */
	private class ImagePagerAdapter extends PagerAdapter {

		private LayoutInflater inflater;

		public ImagePagerAdapter() {

			inflater = getLayoutInflater();
		}

		@Override
		public int getCount() {

			// Reads the field on each call, so it reflects the array that onPostExecute last
			// assigned.
			return allArrayimages.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			View imageLayout = inflater.inflate(R.layout.viewpager_item,
					container, false);
			assert imageLayout != null;

			ImageView catalog_imageview = (ImageView) imageLayout
					.findViewById(R.id.imageView_viewitem);

			// The page URL is a fixed image path plus the stored name, so "a.jpg" becomes
			// ".../images/a.jpg".
			imageLoader.DisplayImage("http://backend.example/images/" + allArrayimages[position],
					catalog_imageview);

			// Insertion index 0 does not affect lookup, because isViewFromObject matches pages by
			// the view object itself.
			container.addView(imageLayout, 0);

			return imageLayout;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {

			// instantiateItem returns the page view as its key object, so a page and its key are
			// the same object.
			return view.equals(object);
		}
	}

}
