/*
 * On select, notifies each DrawerMenuItem whose id differs from the given index; the matching item
 * itself is not notified.
 */
package cc.android.supu.view;

public class SingleSelectionGroup extends AbstractTabSelector {
	@Override
	public void select(int index) {
		for (Object item : items) {
			if (((DrawerMenuItem) item).getItemId() != index) {
				((DrawerMenuItem) item).onChanged();
			}
		}
	}
}
