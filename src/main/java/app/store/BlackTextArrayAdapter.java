/*
 * Array adapter over string labels that forces each row's text to black after the base adapter has
 * bound it.
 */
package app.store;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.example.smartapp.SecondActivity;

import java.util.List;

public class BlackTextArrayAdapter extends ArrayAdapter<String> {

    /**
     * The activity argument is ignored; only the context, the layout id and the items reach the
     * superclass.
     */
    public BlackTextArrayAdapter(SecondActivity activity, Context context, int layoutId, List<String> items) {
        super(context, layoutId, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        // The cast requires the row layout's root to be a TextView, as with simple_list_item_1
        // used by InstalledAppsClickListener.
        TextView textView = (TextView) itemView;
        textView.setTextColor(Color.BLACK);
        return itemView;
    }
}
