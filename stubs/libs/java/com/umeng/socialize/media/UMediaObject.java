// Stand-in for the Umeng social SDK (com.umeng.socialize, old 4.x API): something that can be shared (an image or a platform's share content).
package com.umeng.socialize.media;

public interface UMediaObject {
}
