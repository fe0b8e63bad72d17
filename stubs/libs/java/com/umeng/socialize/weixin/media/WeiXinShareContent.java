// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): share content for a WeChat friend.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class WeiXinShareContent extends BaseShareContent {
}
