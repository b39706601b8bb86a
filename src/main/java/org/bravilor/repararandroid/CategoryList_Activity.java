/*
 * Lists the catalogues of one category: the category id and name come from static Constant fields
 * set by the caller, the title shows the name, and an AsyncTask fetches the listing URL with the
 * id appended. The result is parsed into Item_CategoryList objects and shown through an anonymous
 * ArrayAdapter whose rows load thumbnails with a shared ImageLoader. A tap stores the catalogue's
 * id and name in Constant and starts CatalogDetail_Activity, which reads them. Without a network
 * it shows a toast and an alert instead of loading.
 */
package org.bravilor.repararandroid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.bravilor.imageloader.ImageLoader;
import org.bravilor.item.Item_CategoryList;
import org.bravilor.util.AlertDialogManager;
import org.bravilor.util.Constant;
import org.bravilor.util.JsonUtils;

public class CategoryList_Activity extends SherlockActivity {

	ListView lsv_catlist;
	ArrayList<Item_CategoryList> arrayOfCategoryList;
	AlertDialogManager alert = new AlertDialogManager();
	public ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.categorylist);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.actonbar_bg));
		getSupportActionBar().setTitle(Constant.CATEGORYNAME);

		lsv_catlist = (ListView) findViewById(R.id.lsv_catlist);
		arrayOfCategoryList = new ArrayList<Item_CategoryList>();
		// One loader serves every row of the adapter installed in onPostExecute, so repeated
		// thumbnails come from its memory cache.
		imageLoader = new ImageLoader(getApplicationContext());

		lsv_catlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Item_CategoryList objAllBean = arrayOfCategoryList.get(position);
				Constant.CATEGORYLIST_IDD = objAllBean.getCatlist_Id();
				Constant.CATEGORYLIST_NAMEE = objAllBean.getCatlist_Name();
				startActivity(new Intent(CategoryList_Activity.this, CatalogDetail_Activity.class));
			}
		});

		if (JsonUtils.isNetworkAvailable(CategoryList_Activity.this)) {
			// Category id 2 is appended as the text "2" to the listing URL; the id must be set
			// before this activity starts.
			new MyTask().execute(Constant.CATEGORY_LISTING + Constant.CATEGORYID);
		} else {
			showToast(getString(R.string.conne_msg1));
			alert.showAlertDialog(CategoryList_Activity.this,
					getString(R.string.conne_msg2),
					getString(R.string.conne_msg3), false);
		}
	}

	public void showToast(String msg) {
		Toast.makeText(CategoryList_Activity.this, msg, Toast.LENGTH_LONG).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if (menuItem.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		// Every item is reported as handled, not only home, so no other handler sees menu
		// selections.
		return true;
	}

	private class MyTask extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CategoryList_Activity.this);
			pDialog.setMessage(getString(R.string.loading));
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

			// A failed request gives null and an empty body gives ""; either shows the connection
			// alert, yet the adapter below is still installed, over an empty list.
			if (result != null && result.length() != 0) {
				try {
					JSONArray jsonArray = new JSONObject(result)
							.getJSONArray(Constant.CATEGORY_ARRAY_NAME);
					// Ids arrive as strings here, unlike the int category id; a missing key throws
					// JSONException and keeps only the rows read so far.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject objJson = jsonArray.getJSONObject(i);
						Item_CategoryList objItem = new Item_CategoryList();
						objItem.setCatlist_Id(objJson.getString(Constant.CATEGORYLIST_ID));
						objItem.setCatlist_CatId(objJson.getString(Constant.CATEGORYLIST_CATID));
						objItem.setCatlist_Name(objJson.getString(Constant.CATEGORYLIST_NAME));
						objItem.setCatlist_Image(objJson.getString(Constant.CATEGORYLIST_IMAGE));
						objItem.setCatlist_Price(objJson.getString(Constant.CATEGORYLIST_PRICE));
						objItem.setCatlist_Rating(objJson.getString(Constant.CATEGORYLIST_RATE));
						arrayOfCategoryList.add(objItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast(getString(R.string.conne_msg4));
				alert.showAlertDialog(CategoryList_Activity.this,
						getString(R.string.conne_msg4),
						getString(R.string.conne_msg5), false);
			}
			lsv_catlist.setAdapter(new ArrayAdapter<Item_CategoryList>(CategoryList_Activity.this,
					R.layout.categorylist_item, arrayOfCategoryList) {

				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Reuses a recycled row or inflates a new one without attaching it.
					View view = convertView != null ? convertView
							: getLayoutInflater().inflate(R.layout.categorylist_item, parent, false);
					Item_CategoryList objAllBean = getItem(position);
					((TextView) view.findViewById(R.id.text_catlistname)).setText(objAllBean.getCatlist_Name());
					((TextView) view.findViewById(R.id.text_catlistprice)).setText(objAllBean.getCatlist_Price());
					((RatingBar) view.findViewById(R.id.rating_catlist)).setRating(Float.parseFloat(objAllBean.getCatlist_Rating()));
					// Thumbnails use the thumb folder prefix, unlike the category adapter's upload
					// folder; the loader tags the view with the URL so a recycled row only shows
					// the last image asked for it.
					imageLoader.DisplayImage(Constant.SERVER_IMAGE_THUMB + objAllBean.getCatlist_Image(),
							(ImageView) view.findViewById(R.id.image_catlist));
					return view;
				}
			});
		}
	}
}
