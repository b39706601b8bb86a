/*
 * Binds each category to a row: the name goes into a text view and the image is fetched by an
 * ImageLoader from the upload folder URL plus the item's image path. The adapter owns one
 * ImageLoader, so that loader's memory cache lasts as long as the adapter.
 */
package org.bravilor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.bravilor.imageloader.ImageLoader;
import org.bravilor.item.Item_Category;
import org.bravilor.repararandroid.R;
import org.bravilor.util.Constant;

public class CategoryAdapter extends ArrayAdapter<Item_Category> {

	private Activity activity;
	private int row;
	public ImageLoader imageLoader;

	public CategoryAdapter(Activity act, int resource, List<Item_Category> arrayList) {
		super(act, resource, arrayList);
		this.activity = act;
		this.row = resource;
		imageLoader = new ImageLoader(activity);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// A recycled row keeps its inflated layout, so only a null convertView inflates a new one,
		// with attachToRoot false because the list attaches it itself.
		if (view == null) {
			view = activity.getLayoutInflater().inflate(row, parent, false);
		}
		Item_Category objAllBean = getItem(position);
		((TextView) view.findViewById(R.id.text_categoryname)).setText(objAllBean.getCategoryName());
		imageLoader.DisplayImage(Constant.SERVER_IMAGE_UPFOLDER + objAllBean.getCategoryImageurl(),
				(ImageView) view.findViewById(R.id.image_category));
		return view;
	}
}
