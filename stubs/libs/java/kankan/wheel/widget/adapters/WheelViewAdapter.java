// Stand-in for the android-wheel library (kankan.wheel.widget.adapters): supplies a wheel's item views.
package kankan.wheel.widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
