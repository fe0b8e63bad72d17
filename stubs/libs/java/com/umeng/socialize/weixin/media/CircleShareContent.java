// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): share content for WeChat Moments.
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
