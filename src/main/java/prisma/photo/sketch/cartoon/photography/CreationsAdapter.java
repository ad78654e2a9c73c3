/*
 * Binds a list of ImageItem objects to grid cells, each showing a title and a bitmap. getView
 * inflates the row layout only when no recycled view is passed in, caching its two child views in
 * a ViewHolder on the row tag so reused rows skip the lookups.
 */
package prisma.photo.sketch.cartoon.photography;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class CreationsAdapter extends ArrayAdapter {
    private Context context;
    private int layoutResourceId;
    private ArrayList data = new ArrayList();

    public CreationsAdapter(Context context, int layoutResourceId, ArrayList data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder = null;
       
        if (row == null) {
            // The context must be an Activity, or this cast throws.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new ViewHolder();
            holder.imageTitle = (TextView) row.findViewById(R.id.Omkar_text);
            holder.image = (ImageView) row.findViewById(R.id.Omkar_image);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Every element of data must be an ImageItem, or this cast throws.
        ImageItem item = (ImageItem) data.get(position);
        holder.imageTitle.setText(item.getTitle());
        holder.image.setImageBitmap(item.getImage());
        
        // Cell height is a quarter of HomeFragment.height, so a height of 1920 gives 480-pixel
        // cells at full width.
        row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, (HomeFragment.height /4)));
        
        return row;
    }

    static class ViewHolder {
        TextView imageTitle;
        ImageView image;
    }
}
