/*
 * Passes each wheel selection change to ComputeOrderWindow's area adapter as its selected index;
 * nothing is redrawn here.
 */
package cc.android.supu.view;

import com.wheelview.RecycleWheelView;

class WheelSelectListener implements RecycleWheelView.OnSelectItemListener {
	final ComputeOrderWindow owner;

	WheelSelectListener(ComputeOrderWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onSelectChanged(int position) {
		this.owner.areaAdapter.setSelectedIndex(position);
	}
}
