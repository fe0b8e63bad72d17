/*
 * Forwards a click to the find-by-phone fragment's own onClick, passing the clicked view so it can
 * tell controls apart.
 */
package cc.android.supu.fragment;

import android.view.View;

class FindByPhoneFirstClickListener
    implements android.view.View.OnClickListener
{

    final FragmentFindByPhone_ phone;

    FindByPhoneFirstClickListener(FragmentFindByPhone_ fragmentfindbyphone_)
    {
        phone = fragmentfindbyphone_;
    }

    @Override
    public void onClick(View view)
    {
        phone.onClick(view);
    }
}
