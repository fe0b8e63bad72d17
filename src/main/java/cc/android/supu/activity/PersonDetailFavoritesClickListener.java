package cc.android.supu.activity;

import android.view.View;

/**
 * Click on the favorites row (R.id.person_detail_favorites). Forwards the click to PersonDetailActivity.setContent.
 */
class PersonDetailFavoritesClickListener implements View.OnClickListener {

    final PersonDetailActivity activity;

    PersonDetailFavoritesClickListener(PersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setContent(v);
    }
}
