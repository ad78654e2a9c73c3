/*
 * Adapter for a grid of promoted apps. Each row shows the entry's "appname" as text and has
 * Picasso load its "image" string into the row's picture. It borrows CreationsAdapter's ViewHolder
 * to cache each row's two views.
 */
package prisma.photo.sketch.cartoon.photography;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds promoted-app entries, "appname" and "image" each, to grid rows.
 */
public class Adapter_Add extends ArrayAdapter<HashMap<String, String>> {
    /**
     * Used both for the row inflater and for Picasso; getView casts it to Activity, so it must be
     * one.
     */
    private Context context;
    /**
     * Row layout for every item; it must contain Omkar_text and Omkar_image, or the holder fields
     * stay null and binding fails.
     */
    private int layoutResourceId;

    public Adapter_Add(Context context, int layoutResourceId, ArrayList<HashMap<String, String>> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        // The holder is found by id only when a row is first inflated, then kept as the row's tag,
        // so a recycled row skips the lookups.
        CreationsAdapter.ViewHolder holder = null;

        if (row == null) {
            // A context that is not an Activity makes this cast throw ClassCastException.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new CreationsAdapter.ViewHolder();
            holder.imageTitle = (TextView) row.findViewById(R.id.Omkar_text);
            holder.image = (ImageView) row.findViewById(R.id.Omkar_image);
            row.setTag(holder);
        } else {
            holder = (CreationsAdapter.ViewHolder) row.getTag();
        }

        // A missing key in the map gives null from get, which is what the text and image calls
        // then receive.
        HashMap<String, String> item = getItem(position);
        holder.imageTitle.setText(item.get("appname"));
        Picasso.with(context).load(item.get("image")).into(holder.image);

        return row;
    }
}
