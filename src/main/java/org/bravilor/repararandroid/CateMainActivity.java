/*
 * Shows the category list: onCreate checks connectivity and, if online, starts an AsyncTask that
 * downloads the category JSON off the UI thread, parses it into Item_Category objects and then
 * installs a CategoryAdapter. A tap copies the chosen category's id and name into static Constant
 * fields and then starts CategoryList_Activity, which reads them, so they must be set before the
 * start. Offline, a toast and an alert are shown and nothing is loaded.
 */
package org.bravilor.repararandroid;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.bravilor.adapter.CategoryAdapter;
import org.bravilor.item.Item_Category;
import org.bravilor.util.AlertDialogManager;
import org.bravilor.util.Constant;
import org.bravilor.util.JsonUtils;

public class CateMainActivity extends SherlockActivity {

	ListView lsv_cat;
	ArrayList<Item_Category> arrayOfCategory;
	CategoryAdapter objAdapter;
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_category);

		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.actonbar_bg));

		lsv_cat = (ListView) findViewById(R.id.lsv_cat);
		arrayOfCategory = new ArrayList<Item_Category>();

		lsv_cat.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// arrayOfCategory is the adapter's backing list, so list positions index it
				// directly.
				Item_Category objAllBean = arrayOfCategory.get(position);
				Constant.CATEGORYID = objAllBean.getCategoryId();
				Constant.CATEGORYNAME = objAllBean.getCategoryName();
				startActivity(new Intent(CateMainActivity.this, CategoryList_Activity.class));
			}
		});

		if (JsonUtils.isNetworkAvailable(CateMainActivity.this)) {
			new MyTask().execute(Constant.CATEGORY_URL);
		} else {
			showToast(getString(R.string.conne_msg1));
			alert.showAlertDialog(CateMainActivity.this,
					getString(R.string.conne_msg2),
					getString(R.string.conne_msg3), false);
		}
	}

	public void showToast(String msg) {
		Toast.makeText(CateMainActivity.this, msg, Toast.LENGTH_LONG).show();
	}

	private class MyTask extends AsyncTask<String, Void, String> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(CateMainActivity.this);
			pDialog.setMessage(getString(R.string.loading));
			// Not cancellable, so the dialog stays until onPostExecute dismisses it.
			pDialog.setCancelable(false);
			pDialog.show();
		}

		/**
		 * Runs on a worker thread; a null result means the request failed.
		 */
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

			// Null and empty both count as no answer; the adapter is still set below, so the list
			// then shows empty.
			if (result != null && result.length() != 0) {
				try {
					JSONArray jsonArray = new JSONObject(result)
							.getJSONArray(Constant.CATEGORY_ARRAY_NAME);
					// If one object lacks a key, getInt or getString throws and the loop stops;
					// the categories parsed before it stay in the list.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject objJson = jsonArray.getJSONObject(i);
						Item_Category objItem = new Item_Category();
						objItem.setCategoryId(objJson.getInt(Constant.CATEGORY_CID));
						objItem.setCategoryName(objJson.getString(Constant.CATEGORY_NAME));
						objItem.setCategoryImageurl(objJson.getString(Constant.CATEGORY_IMAGE));
						arrayOfCategory.add(objItem);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast(getString(R.string.conne_msg4));
				alert.showAlertDialog(CateMainActivity.this,
						getString(R.string.conne_msg4),
						getString(R.string.conne_msg5), false);
			}
			// Set after parsing because the adapter wraps arrayOfCategory; onPostExecute runs on
			// the UI thread, where list changes are allowed.
			objAdapter = new CategoryAdapter(CateMainActivity.this, R.layout.category_item, arrayOfCategory);
			lsv_cat.setAdapter(objAdapter);
		}
	}
}
