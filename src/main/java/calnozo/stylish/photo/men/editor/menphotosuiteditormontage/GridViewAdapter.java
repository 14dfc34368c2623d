/*
 * Supplies a grid with one tile per entry of a file-path array, each tile a transparent square
 * holding the image decoded from that path; tiles are built new on every request.
 */
package calnozo.stylish.photo.men.editor.menphotosuiteditormontage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class GridViewAdapter extends BaseAdapter {
	private Activity activity;
	/**
	 * Its length sets the item count, and each index picks the file shown at that grid position.
	 */
	private String[] filepath;

	public GridViewAdapter(Activity activity, String[] filepath,
			String[] filename) {
		this.activity = activity;
		this.filepath = filepath;
	}

	@Override
	public int getCount() {
		return filepath.length;
	}

	@Override
	public Object getItem(int position) {
		// Item and id are both the position, so a selection maps back to filepath by index.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(activity);
		RelativeLayout bg = new RelativeLayout(activity);
		bg.setBackgroundResource(R.color.transparent);
		// Sizes are raw pixels: the 312 cell surrounds a 310 image whose 10-pixel padding leaves
		// 290 for drawing.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(312,
				312);
		bg.setLayoutParams(params);
		// decodeFile returns null for an unreadable file, which leaves the tile blank.
		Bitmap bm = BitmapFactory.decodeFile(filepath[position]);
		imageView.setLayoutParams(new AbsListView.LayoutParams(310, 310));
		imageView.setPadding(10, 10, 10, 10);
		imageView.setImageBitmap(bm);
		bg.addView(imageView);
		return bg;
	}
}
