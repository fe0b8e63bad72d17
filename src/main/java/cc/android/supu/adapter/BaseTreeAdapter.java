/*
 * Flattens a list of groups into RecyclerView rows: each group gives a parent row, then its child
 * rows, then a footer row, so it takes getChildCount(i) + 2 positions. Subclasses supply only the
 * counts and the per-kind create and bind hooks. The item count, the view type and the group and
 * child indexes are all found by walking the groups in order from group 0, so the counts must
 * agree across one type query and its bind.
 */
package cc.android.supu.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Each group occupies one parent row, its child rows and one footer row.
 */
public abstract class BaseTreeAdapter extends BaseAdapter {

	private static final int TYPE_PARENT = Integer.MIN_VALUE;
	private static final int TYPE_FOOTER = Integer.MAX_VALUE;
	private static final int TYPE_CHILD = Integer.MIN_VALUE + 1;

	public BaseTreeAdapter() {
	}

	/**
	 * 此adapter如果使用GridLayoutManager，在创建的时候使用此构造方法。
	 * 
	 * @param layoutManager
	 *            grid layout manager
	 */
	public BaseTreeAdapter(GridLayoutManager layoutManager) {
		// Registers a span-size lookup built from this adapter and the manager, so the grid asks
		// it how many spans each row takes.
		layoutManager.setSpanSizeLookup(new TreeSpanSizeLookup(this,
				layoutManager));
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder = null;
		// Any view type other than the three constants leaves holder null.
		switch (viewType) {
		case TYPE_PARENT:
			holder = onCreateParentViewHolder(parent, viewType);
			break;
		case TYPE_CHILD:
			holder = onCreateChildViewHolder(parent, viewType);
			break;
		case TYPE_FOOTER:
			holder = onCreateFooterViewHolder(parent, viewType);
			break;
		default:
			break;
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		switch (getItemViewType(pos)) {
		case TYPE_PARENT:
			onBindParentViewHolder(holder, getGroupPosition(pos));
			break;
		case TYPE_CHILD:
			// The child index is counted inside the group, after its parent row.
			onBindChildViewHolder(holder, getGroupPosition(pos),
					getChildPosition(pos));
			break;
		case TYPE_FOOTER:
			onBindFooterViewHolder(holder, getGroupPosition(pos));
			break;
		default:
			break;
		}
	}

	/**
	 * Skips each whole group of childCount + 2 rows until pos falls inside one. With child counts
	 * 2 and 1, pos 5 skips group 0 (4 rows) to leave 1, which is under 3, so group 1. Past the
	 * last row it returns -1.
	 */
	private int getGroupPosition(int pos) {
		int groupPosition = -1;
		for (int i = 0; i < getGroupCount(); i++) {
			if (pos < getChildCount(i) + 2) {
				groupPosition = i;
				break;
			} else {
				pos = pos - getChildCount(i) - 2;
			}
		}
		return groupPosition;
	}

	private int getChildPosition(int pos) {
		int childPosition = -1;
		for (int i = 0; i < getGroupCount(); i++) {
			if (pos < getChildCount(i) + 2) {
				// Subtracts the parent row, so a parent row gives -1 and a footer gives
				// childCount.
				childPosition = pos - 1;
				break;
			} else {
				pos = pos - getChildCount(i) - 2;
			}
		}
		return childPosition;
	}

	@Override
	public int getItemCount() {
		int count = 0;
		for (int i = 0; i < getGroupCount(); i++) {
			count++;
			count += getChildCount(i);
			count++;
		}
		return count;
	}

	@Override
	public int getItemViewType(int pos) {
		int type = 0;
		// Within each group, tests parent, then children, then footer, lowering pos past each.
		// With counts 2 and 1, pos 3 becomes 2 after the parent, is not under 2, drops to 0 and is
		// the footer. If no group holds pos, type stays 0.
		for (int i = 0; i < getGroupCount(); i++) {
			if (pos == 0) {
				type = TYPE_PARENT;
				break;
			} else {
				pos--;
				if (pos < getChildCount(i)) {
					type = TYPE_CHILD;
					break;
				} else {
					pos = pos - getChildCount(i);
					if (pos == 0) {
						type = TYPE_FOOTER;
						break;
					} else {
						pos--;
					}
				}
			}
		}
		new IllegalStateException("BaseTreeAdapter excludes " + pos + ".");
		return type;
	}

	public abstract int getGroupCount();

	public abstract int getChildCount(int groupPosition);

	public abstract RecyclerView.ViewHolder onCreateParentViewHolder(ViewGroup parent,
			int viewType);

	public abstract void onBindParentViewHolder(RecyclerView.ViewHolder holder,
			int groupPosition);

	public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder,
			int groupPosition, int childPosition);

	public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent,
			int viewType);

	public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder holder,
			int groupPosition);

	public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent,
			int viewType);
}
