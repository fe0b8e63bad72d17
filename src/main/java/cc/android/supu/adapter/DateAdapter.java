/*
 * Builds a month sign-in calendar for a seven-column grid. The first seven cells are weekday
 * titles, then come blank cells up to the month's first weekday, then one cell per day, padded
 * with blanks to whole weeks. The constructor reduces each SignBean's time to a day of month, and
 * the current streak comes from SignInfoBean. onBindViewHolder sizes and labels a cell and stores
 * lastDayPosition and dayNumber in fields. It then calls styleDayCell, which reads those fields to
 * show the check icon, the gift icon or neither, so that order must be kept.
 */
package cc.android.supu.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cc.android.supu.R;
import cc.android.supu.bean.BaseBean;
import cc.android.supu.bean.SignBean;
import cc.android.supu.bean.SignInfoBean;
import cc.android.supu.util.CalendarUtils;
import cc.android.supu.util.DateUtils;
import cc.android.supu.util.ScreenUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 日期适配器
 */
public class DateAdapter extends BaseAdapter {

    /**
     * Length of the run of consecutive signed days ending at the day cell being bound. Any unsigned day up to
     * today resets it, so every fifth consecutive signed day shows the gift icon instead of the
     * check.
     */
    private int consecutiveCount = 0;
    /**
     * Raw sign records; every element is cast to SignBean, so the list must hold only that type.
     */
    private List<BaseBean> signs;
    private Activity activity;
    /**
     * Supplies the streak length read in the constructor and, through isSign(), whether today is
     * already signed, which shifts the gift days projected after today.
     */
    private SignInfoBean signInfo;
    //已签到日列表
    private List<Integer> signedDays;
    //连续签到的天数，初始为数据返回的连续签到天数
    int continuousDays;
    //今天是本月中的哪天
    int today;
    //当月最后一天的位置
    int lastDayPosition;
	//当前格子代表本月中的哪天
	int dayNumber;
	private boolean refreshing;

    /**
     * Reduces each record's optTime to its day of month by formatting with "dd" and parsing the
     * result, so a record at any time on the 7th adds 7. Duplicates stay in the list but do not
     * change contains() checks. Only the day number is kept, so a record from another month would
     * mark the same day number in this grid.
     */
    public DateAdapter(List<BaseBean> list, SignInfoBean signInfo, Activity activity) {
        signs = list;
        this.activity = activity;
        this.signInfo = signInfo;
        signedDays = new ArrayList<Integer>();
        for (int i = 0; i < list.size(); i++) {
            SignBean sign = (SignBean) list.get(i);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
            int signedDay = Integer.parseInt(DateUtils.formatTime(sign.getOptTime(), simpleDateFormat));
            signedDays.add(signedDay);
        }
        continuousDays = signInfo.getContinuousDays();
    }
    
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_sign, null);
        return new DayHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DayHolder holder = (DayHolder) viewHolder;
        ViewGroup.LayoutParams lp = holder.cellLayout.getLayoutParams();
        
        // getItemCount()/7 is the row count including the title row. For 42 items (6 rows), a
        // title cell is the screen width less 26 dp, split into seven, and a day cell is the width
        // less 25 dp. Titles are 3/5 as high as wide, day cells 4/5.
        if (position < 7) {
        	lp.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(this.getItemCount() / 7 + 20)) / 7;
        	lp.height = lp.width * 3 / 5;
        	holder.cellLayout.setLayoutParams(lp);
        	// Title cells never show the right divider.
        	holder.lineRight.setVisibility(View.GONE);
		} else {
			holder.lineRight.setVisibility(View.VISIBLE);
			lp.width = (ScreenUtils.getScreenWidth(activity) - ScreenUtils.dpToPx(this.getItemCount() / 7 + 20 -1)) / 7;
			lp.height = lp.width * 4 / 5;
			holder.cellLayout.setLayoutParams(lp);
		}
        
        if (position < 7) {
            // WEEK_NAMES is indexed by column 0 to 6, and day 1 lands in column firstDayOfWeek, so
            // the two must count weekdays in the same order.
            holder.dayText.setText(CalendarUtils.WEEK_NAMES[position]);
            holder.dayText.setTextColor(Color.parseColor("#FFFFFF"));
            holder.dayText.setGravity(Gravity.CENTER);
            
            // The end titles take drawables with rounded outer corners; the middle five get a flat
            // fill.
            if (position == 0) {
            	holder.cellLayout.setBackgroundResource(R.drawable.bg_date_left_corners);
			} else if (position == 6) {
				holder.cellLayout.setBackgroundResource(R.drawable.bg_date_right_corners);
			} else {
				holder.cellLayout.setBackgroundColor(Color.parseColor("#9FD73E"));
			}
            
        } else if (position < CalendarUtils.firstDayOfWeek(CalendarUtils.currentYear(), CalendarUtils.currentMonth()) + 7) {
			// Blank cells before day 1 are positions 7 up to 6 + firstDayOfWeek.
			holder.dayText.setText("");
			holder.dayText.setTextColor(Color.parseColor("#999999"));
        } else {
            holder.dayText.setGravity(Gravity.TOP | Gravity.LEFT);
            // Puts back the layout's own text colors, since a recycled title cell was set to
            // white.
            holder.dayText.setTextColor(holder.dayTextColors);
            // With firstDayOfWeek 3 and 31 days this is 3 + 31 + 6 = 40, and 40 - 6 - 3 gives day
            // 31. It is kept in a field because styleDayCell compares against it.
            lastDayPosition = CalendarUtils.firstDayOfWeek(CalendarUtils.currentYear(), CalendarUtils.currentMonth()) + CalendarUtils.daysInMonth(CalendarUtils.currentYear(), CalendarUtils.currentMonth()) + 6;
            // With firstDayOfWeek 3, position 10 gives 10 - 6 - 3 = 1.
            dayNumber = position - 6 - CalendarUtils.firstDayOfWeek(CalendarUtils.currentYear(), CalendarUtils.currentMonth());
			// Cells after the last day only pad the final week and stay empty.
			if (position > lastDayPosition) {
				holder.dayText.setText("");
			} else {
				holder.dayText.setText(dayNumber
				        + "");
			}
        }
        // dayNumber is only updated for day-area positions; the title and leading-blank branches
        // of styleDayCell do not read it.
        styleDayCell(holder.cellLayout, holder.checkIcon, holder.giftIcon, position, dayNumber);
        
        if (position > 6) {
        	// The seventh column of each day row, where position + 1 is a multiple of 7, drops its
        	// right divider.
        	if ((position + 1) % 7 == 0) {
        		holder.lineRight.setVisibility(View.GONE);
			} else {
				holder.lineRight.setVisibility(View.VISIBLE);
			}
		}
        
        // Hides the bottom divider on the last row: with 42 items, (6 - 1) * 7 - 1 = 34, so
        // positions 35 to 41.
        if ((this.getItemCount() / 7 - 1) * 7 -1 < position) {
        	holder.bottomLine.setVisibility(View.GONE);
        } else {
        	holder.bottomLine.setGravity(Gravity.NO_GRAVITY);
        	holder.bottomLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts leading blanks, days and the title row, then rounds up to whole weeks. Example:
        // firstDayOfWeek 3 with 31 days gives 41; 41 % 7 = 6, so one cell is added for 42.
        int maxDayOfMonth = 0;
        maxDayOfMonth = CalendarUtils.firstDayOfWeek(CalendarUtils.currentYear(), CalendarUtils.currentMonth());
        maxDayOfMonth += CalendarUtils.daysInMonth(CalendarUtils.currentYear(), CalendarUtils.currentMonth());
		maxDayOfMonth += 7;//多一行给星期标题
        int div = maxDayOfMonth % 7;
		return (div != 0) ? (maxDayOfMonth + (7 - div)) : maxDayOfMonth;
    }

    /**
     * 根据date返回该日是否已签到
     */
    private boolean isSigned(int day) {
        // Compares each record's day of month through CalendarUtils instead of the signedDays
        // list; an empty list gives false.
        for (BaseBean b : signs) {
            if (CalendarUtils.dayOfMonthOf((((SignBean)b).getOptTime()))
                    == day) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置单个日期摆放样式
     *
     * @param dayCell  外层布局
     * @param position 当前view在adapter的position
     * @param day      该cell代表当月哪天
     */
    private void styleDayCell(RelativeLayout dayCell, ImageView checkIcon, ImageView giftIcon, int position, int day) {

        // Every branch sets both icon visibilities, and every day-area branch also sets the
        // background, so a recycled holder carries no icon or background over.
        if (position < 7) { // 前7个item是星期标题

        	checkIcon.setVisibility(View.GONE);
        	giftIcon.setVisibility(View.GONE);

        } else if (position < CalendarUtils.firstDayOfWeek(CalendarUtils.currentYear(), CalendarUtils.currentMonth()) + 7) { 
        	checkIcon.setVisibility(View.GONE);
        	giftIcon.setVisibility(View.GONE);
			dayCell.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else if (position > lastDayPosition) {//格式化日面板最后一日之后
        	checkIcon.setVisibility(View.GONE);
        	giftIcon.setVisibility(View.GONE);
			dayCell.setBackgroundColor(activity.getResources().getColor(R.color.white));
        } else {
        	// today is recomputed on each bind from the device clock's day of month.
        	today = Integer.parseInt(DateUtils.formatNow(new SimpleDateFormat("dd")));//获取今天是本月中的哪天

			// Same test as dayNumber > today, since dayNumber = position - 6 - firstDayOfWeek.
			if (position > today + 6 + CalendarUtils.firstDayOfWeek(CalendarUtils.currentYear(),
			        CalendarUtils.currentMonth())) {//今天之后的日期
				dayCell.setBackgroundColor(activity.getResources().getColor(R.color.white));
				// Each later day counts one more than the day before it, measured from today.
				int streak = continuousDays + day - today;//不管今天有没有签到都加1
				// If today is signed, the streak already counts today, so a later day is a gift
				// day when streak is a nonzero multiple of 5. Example: continuousDays 3 and day =
				// today + 2 give 5.
				if (signInfo.isSign()) {//如果有签到
					if ((streak) % 5 == 0 && (streak / 5) != 0) {
						checkIcon.setVisibility(View.GONE);
						giftIcon.setVisibility(View.VISIBLE);
					} else {
						checkIcon.setVisibility(View.GONE);
						giftIcon.setVisibility(View.GONE);
					}
				} else {//如果今天还没签到
					// With today unsigned, the projection adds one as if today will be signed:
					// continuousDays 3 and day = today + 1 give 4 + 1 = 5, a gift day.
					if ((streak + 1) % 5 == 0 && ((streak + 1) / 5) != 0) {
						checkIcon.setVisibility(View.GONE);
						giftIcon.setVisibility(View.VISIBLE);
					} else {
						checkIcon.setVisibility(View.GONE);
						giftIcon.setVisibility(View.GONE);
					}
				}
			} else if (signedDays.contains(day)) {
				// The run is counted back from this day, not taken from continuousDays. With days
				// 1 to 5 signed, day 5 gives 5 and shows the gift, while day 4 gives 4 and shows
				// the check.
				consecutiveCount = signedRunEndingAt(day);
				dayCell.setBackgroundColor(activity.getResources().getColor(R.color.white));
				if (consecutiveCount != 0 && consecutiveCount % 5 == 0) {
					checkIcon.setVisibility(View.GONE);
					giftIcon.setVisibility(View.VISIBLE);
				} else {
					checkIcon.setVisibility(View.VISIBLE);
					giftIcon.setVisibility(View.GONE);
				}

			} else {
				consecutiveCount = 0;
				// An unsigned today shows the gift when signing it would make the streak a
				// multiple of 5, such as continuousDays 4. Other unsigned past days take the grey
				// page background.
				if ((continuousDays + 1) % 5 == 0 && ((continuousDays + 1) / 5) != 0 && day == today) {
					checkIcon.setVisibility(View.GONE);
					giftIcon.setVisibility(View.VISIBLE);
					dayCell.setBackgroundColor(activity.getResources().getColor(R.color.white));
				} else {
					checkIcon.setVisibility(View.GONE);
					giftIcon.setVisibility(View.GONE);
					dayCell.setBackgroundColor(activity.getResources().getColor(R.color.allActivityBackground_normal));
				}
			}
        }
    }

    /**
     * Counts how many days from day backward are all signed, stopping at day 1 so it never reaches
     * the previous month; an unsigned day gives 0. With signed days {3, 4, 5}, day 5 gives 3. Each
     * step scans the list with contains().
     */
    private int signedRunEndingAt(int day) {
        int n = 0;
        while (day - n >= 1 && signedDays.contains(day - n)) {
            n++;
        }
        return n;
    }

    /**
     * 是否为奖励日
     */
    private boolean isRewardDay(int day) {
        // True for any positive day when the reported streak is a multiple of 5, a streak of 0
        // included.
        return !(0 >= day) && (signInfo.getContinuousDays() + 0) % 5 == 0;
    }

    /**
     * Looks up the cell views once per inflated item; dayTextColors keeps the layout's original
     * text colors for day cells.
     */
    private class DayHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public RelativeLayout cellLayout;
        public ImageView checkIcon;
        public ImageView giftIcon;
        public TextView lineRight;
        public TextView bottomLine;
        public ColorStateList dayTextColors;

        public DayHolder(View itemView) {
            super(itemView);
            dayText = (TextView) itemView.findViewById(R.id.tv_title);
            lineRight = (TextView) itemView.findViewById(R.id.sign_line_right);
            cellLayout = (RelativeLayout) itemView.findViewById(R.id.rl_title);
            checkIcon = (ImageView) itemView.findViewById(R.id.icon_sign_check);
            giftIcon = (ImageView) itemView.findViewById(R.id.icon_sign_gift);
            bottomLine = (TextView) itemView.findViewById(R.id.line_bottom);
            dayTextColors = dayText.getTextColors();
        }
    }
}
