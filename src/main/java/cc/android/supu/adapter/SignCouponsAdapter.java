/*
 * Drives a grid list whose first row is a sign-in header and whose remaining rows are recommended
 * goods cards. Goods rows read GoodsLikeBean entries from goodsList. The header reads the
 * SignInfoBean given at construction and shows points, consecutive days, days left to the next
 * multiple of five and a reward amount derived from the streak. A shared click listener routes the
 * header's buttons to other activities, and the sign button calls back into the hosting
 * SignCouponsActivity, so the activity passed in must be of that type.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.util.ScreenUtils;
import cc.android.supu.util.ImageUtil;
import cc.android.supu.util.MoneyFormat;
import cc.android.supu.util.AppPrefs;
import cc.android.supu.activity.AgreementActivity_;
import cc.android.supu.activity.CouponsActivity_;
import cc.android.supu.activity.GoodDetailsActivity_;
import cc.android.supu.activity.PointsActivity_;
import cc.android.supu.activity.ScoreDrawActivity_;
import cc.android.supu.activity.ShareActivity_;
import cc.android.supu.activity.SignActivity_;
import cc.android.supu.activity.SignCouponsActivity;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.GoodsLikeBean;
import cc.android.supu.bean.SignInfoBean;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 签到、优惠券页面的适配器
 */
public class SignCouponsAdapter extends HeaderFooterAdapter {
    private Activity activity;
    private List<BaseBean> goodsList;
    /**
     * Kept by reference and read on every header bind, so a caller can update this bean and rebind
     * the header to show the new values.
     */
    private SignInfoBean signInfo;
    /**
     * rewardAmount, continuousDays and dayRemainder are scratch values rewritten by each
     * bindHeader call, not state carried between binds.
     */
    private int rewardAmount;//奖励金额（元）
    private int continuousDays;//连续签到天数
    private int dayRemainder;//签到天数与5的余数
    /**
     * glm is handed to HeaderFooterAdapter; goodsList may be null, which counts as zero goods
     * rows.
     */
    public SignCouponsAdapter(SignInfoBean signInfoBean,List<BaseBean> goodsList,GridLayoutManager glm,Activity activity) {
        super(glm);
        this.activity= activity;
        this.goodsList = goodsList;
        this.signInfo = signInfoBean;
    }

    @Override
    public void bindBasicItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodsViewHolder h = (GoodsViewHolder) holder;
        ViewGroup.LayoutParams lp = h.image.getLayoutParams();
        // Image height is half of the screen width less 16dp, e.g. a 1080px screen where 16dp is
        // 48px gives (1080 - 48) / 2 = 516px.
        lp.height = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dip2px(16.0F))
                / 2;
        h.image.setLayoutParams(lp);
        // Image mode 3 skips setting any URI; every other mode loads the original-size image.
        if(AppPrefs.getInstance().getImageMode()!=3){
            h.image.setImageURI(ImageUtil.getOriginalImageUri(getGoods(position).getDefaultImage()));
        }
        h.name.setText(getGoods(position).getGoodsName());
        h.price.setText(MoneyFormat.formatPrice(getGoods(position).getSupuPrice()));
        h.marketPrice.setText(MoneyFormat.formatPrice(getGoods(position).getMarketPrice()));
        // Strike-through marks the market price as the old price; anti-aliasing is set in the same
        // call because setFlags replaces all paint flags.
        h.marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The listener captures the bound position, so it opens the details of the goods that sat
        // at that index when the row was bound.
        h.mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 详情
                GoodDetailsActivity_.intent(activity).goodsId(getGoods(position).getGoodsId()).start();
            }
        });
    }

    @Override
    public int getBasicItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public int getBasicItemType(int position) {
        // Goods rows use a single view type, so createBasicItemViewHolder ignores type.
        return 0;
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public boolean hasHeader() {
        // The header row is built by createHeaderViewHolder and filled by bindHeaderViewHolder; no
        // footer is shown.
        return true;
    }
    private GoodsLikeBean getGoods(int position) {
        // Unchecked cast: every entry in goodsList must be a GoodsLikeBean or binding throws
        // ClassCastException.
        return (GoodsLikeBean) goodsList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder createBasicItemViewHolder(ViewGroup parent, int type) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_goods, parent, false);
        return new GoodsViewHolder(view);
    }


    @Override
    public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent, int type) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_sign_coupons_header, parent, false);
        return new SignHeaderViewHolder(view);
    }

    @Override
    public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // All seven clickable views share one listener that dispatches on view id, and the texts
        // are filled by bindHeader afterwards.
        super.bindHeaderViewHolder(holder, position);
        SignHeaderViewHolder h= (SignHeaderViewHolder)holder;
        h.signButton.setOnClickListener(clickListener);
        h.luckButton.setOnClickListener(clickListener);
        h.couponButton.setOnClickListener(clickListener);
        h.shareButton.setOnClickListener(clickListener);
        h.taskButton.setOnClickListener(clickListener);
        h.scoreLayout.setOnClickListener(clickListener);
        h.calendarLayout.setOnClickListener(clickListener);
        bindHeader(h,signInfo);
    }
    /**
     * One instance serves every header click; the switch picks the target by view id, and ids not
     * listed do nothing.
     */
    private View.OnClickListener clickListener= new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_sign:
                    //签到
                    ((SignCouponsActivity)activity).requestSign();
                    break;
                case R.id.sign_luck:
                    //幸运大转盘
                    ScoreDrawActivity_.intent(activity).start();
                    break;
                case R.id.sign_coupon:
                    //领取优惠券
                    CouponsActivity_.intent(activity).start();
                    break;
                case R.id.sign_share:
                    //邀请好友
                    ShareActivity_.intent(activity).start();
                    break;
                case R.id.sign_task:
                    //天天赚积分
                    PointsActivity_.intent(activity).start();
                    break;
                case R.id.sign_score:
                    //我的积分
                    AgreementActivity_.intent(activity).type(6).start();
                    break;
                case R.id.sign_calendar:
                    //查看签到日历
                    SignActivity_.intent(activity).start();
                    break;
            }
        }
    };
    /**
     * Holds the views of one goods card inflated from item_like_goods.
     */
    private class GoodsViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout mainView;
        public SimpleDraweeView image;
        public TextView name;
        public TextView price;
        public TextView marketPrice;

        public GoodsViewHolder(View view) {
            super(view);
            mainView = (LinearLayout) view.findViewById(R.id.item_main_view);
            image = (SimpleDraweeView) view.findViewById(R.id.item_goods_img);
            name = (TextView) view.findViewById(R.id.item_goods_name);
            price = (TextView) view.findViewById(R.id.item_goods_price);
            marketPrice = (TextView) view.findViewById(R.id.item_goods_price_market);
        }
    }
    /**
     * Holds the header views; the score and calendar rows are layouts, the rest are text views and
     * buttons.
     */
    private class SignHeaderViewHolder extends RecyclerView.ViewHolder{

        public TextView score;
        public TextView signDays;
        public TextView signDay;
        public TextView signYuan;
        public Button signButton;
        public Button luckButton;
        public Button couponButton;
        public Button shareButton;
        public Button taskButton;
        private RelativeLayout scoreLayout;
        private RelativeLayout calendarLayout;

        public SignHeaderViewHolder(View view){
            super(view);
            score= (TextView) view.findViewById(R.id.tv_score);
            signDays= (TextView) view.findViewById(R.id.tv_sign_days);
            signDay= (TextView) view.findViewById(R.id.tv_sign_day);
            signYuan= (TextView) view.findViewById(R.id.tv_sign_yuan);
            signButton= (Button) view.findViewById(R.id.btn_sign);
            luckButton= (Button) view.findViewById(R.id.sign_luck);
            couponButton= (Button) view.findViewById(R.id.sign_coupon);
            shareButton= (Button) view.findViewById(R.id.sign_share);
            taskButton= (Button) view.findViewById(R.id.sign_task);
            scoreLayout= (RelativeLayout) view.findViewById(R.id.sign_score);
            calendarLayout= (RelativeLayout) view.findViewById(R.id.sign_calendar);
        }
    }
    /**
     * Fills the header from the bean; the day count text is set before the streak is reduced
     * modulo 30 for the reward lookup, so the displayed count is the raw value.
     */
    private void bindHeader(SignHeaderViewHolder holder,SignInfoBean signInfoBean){
        holder.score.setText(String.valueOf(signInfoBean.getPoints()));
        continuousDays= signInfoBean.getContinuousDays();
        // Remainder within the current five-day cycle, e.g. 12 days gives 2, so the header shows 5
        // - 2 = 3 days left; 10 days gives 0 and shows 5.
        dayRemainder= continuousDays%5;
        String s=String.format(activity.getResources().getString(R.string.sign_coupons_day), 5 - dayRemainder);
        SpannableStringBuilder style=new SpannableStringBuilder(s);
        // Colors only the character at index 3 red, so the formatted string needs at least four
        // characters; for non-negative streaks 5 - dayRemainder is a single digit from 1 to 5.
        style.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.textColor_red)),3,4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.signDay.setText(style);
        holder.signDays.setText(String.format(activity.getResources().getString(R.string.sign_coupons_days),continuousDays));
        //根据签到天数计算奖励金额
        if (continuousDays <= 30) {
            if (continuousDays < 10) {
                rewardAmount = 5;
            } else if (continuousDays < 15) {
                rewardAmount = 35;
            } else if (continuousDays < 25) {
                rewardAmount = 5;
            } else if (continuousDays < 30) {
                rewardAmount = 45;
            } else if (continuousDays == 30) {
                rewardAmount = 5;
            }
        }else{
            // Longer streaks restart the table every 30 days, e.g. 42 becomes 12 and earns 35,
            // while 60 becomes 0 and earns 5.
            continuousDays =continuousDays % 30;
            if (continuousDays < 10) {
                rewardAmount = 5;
            } else if (continuousDays < 15) {
                rewardAmount = 35;
            } else if (continuousDays < 25) {
                rewardAmount = 5;
            } else if (continuousDays < 30) {
                rewardAmount = 45;
            }
        }
        holder.signYuan.setText(String.format(activity.getResources().getString(R.string.sign_coupons_yuan),rewardAmount));
        // A user who has already signed sees a disabled button labeled as signed; otherwise the
        // label invites signing.
        if (signInfoBean.isSign()){
            holder.signButton.setEnabled(false);
            holder.signButton.setText("已签到");
        } else {
            holder.signButton.setText("立即签到");
        }

    }
}
