/*
 * Subclassing TypeToken keeps List<MemberBabyBirthdayBean> visible to Gson when loadUser parses
 * birthdays.
 */
package cc.android.supu.util;

import cc.android.supu.bean.MemberBabyBirthdayBean;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class BabyBirthdayListType extends
        TypeToken<List<MemberBabyBirthdayBean>> {
}
