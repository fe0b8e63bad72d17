/*
 * Share-result listener for inviting friends that shows a toast when sharing completes. Code 200
 * gives the success text, and every other code gives the failure text. onStart is empty, and the
 * platform and entity are ignored.
 */
package cc.android.supu.fragment;

import cc.android.supu.common.CustomToast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class InvitingFriendsShareListener implements SocializeListeners.SnsPostListener {
	final FragmentInvitingFriends fragment;

	InvitingFriendsShareListener(FragmentInvitingFriends fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int eCode,
			SocializeEntity entity) {
		// Success needs the exact code 200; a code such as 201 still shows the failure toast.
		if (eCode == 200) {
			CustomToast.showToast("分享成功", this.fragment.getActivity());
		} else {
			CustomToast.showToast("分享失败", this.fragment.getActivity());
		}
	}
}
