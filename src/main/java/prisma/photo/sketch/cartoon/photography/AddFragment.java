/*
 * Builds the pager's second page: a grid backed by the shared list from DataHoler.getround(),
 * where a tap opens the tapped entry's "link" with an ACTION_VIEW intent. The list is read once,
 * when the view is created.
 */
package prisma.photo.sketch.cartoon.photography;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Second page: the apps of DataHoler.getround() in a grid. The grid stays empty while that list
 * is null.
 */
public class AddFragment extends Fragment {

	/**
	 * Stores the page number under HomeFragment.ARG_PAGE in the fragment's arguments.
	 */
	public static AddFragment create(int page) {

		Bundle args = new Bundle();
		args.putInt(HomeFragment.ARG_PAGE, page);
		AddFragment fragment = new AddFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated layout's root must itself be a GridView, since it is cast and returned as
		// the page.
		GridView grid = (GridView) inflater.inflate(R.layout.add_page_omkar,
				container, false);

		// Held in a final local so the click listener indexes the same list the adapter shows;
		// grid position equals list index.
		final ArrayList<HashMap<String, String>> round = DataHoler.getround();
		if (round != null) {
			grid.setAdapter(new Adapter_Add(getActivity(), R.layout.row_grid_omkar, round));
			grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
					// The entry's "link" string is parsed as is and handed to whatever app handles
					// that Uri.
					Intent l = new Intent(Intent.ACTION_VIEW, Uri
							.parse(round.get(position).get("link")));
					startActivity(l);
				}
			});
		}
		// Returned even when no adapter was set.
		return grid;
	}
}
