package cc.android.supu.adapter;

import android.content.Context;

import java.util.List;

import cc.android.supu.bean.greenbean.BrandDetailBean;
import cc.android.supu.util.StringUtils;

/**
 * Brand list of the left menu, under sticky headers of the brand names' first pinyin letter
 * ('#' when that is not a letter).
 */
public class BrandLetterListAdapter extends NameListAdapter<BrandDetailBean> {

    public BrandLetterListAdapter(Context context, List<BrandDetailBean> brands) {
        super(context, brands, "品牌");
    }

    @Override
    CharSequence nameOf(BrandDetailBean item) {
        return item.getBrandName();
    }

    @Override
    public long getHeaderId(int position) {
        String name = getItem(position).getBrandName();
        String key = name == null ? "" : StringUtils.toPinyin(name).toUpperCase();
        char letter = key.length() > 0 ? key.charAt(0) : '#';
        return letter >= 'A' && letter <= 'Z' ? letter : '#';
    }

    @Override
    CharSequence headerOf(int position) {
        return String.valueOf((char) getHeaderId(position));
    }
}
