package cc.android.supu.bean;

import java.util.List;

/**
 * One mother-child activity as parentage/getPCActivityDetails returns it (parse 29); content is
 * HTML and schedules are the sessions a member can register for.
 */
public class MCDetailBean extends BaseBean {
	private String activityId;
	private String activityName;
	private String image;
	private String address;
	private long startTime;
	private String content;
	private List<MCScheduleBean> schedules;

	public String getActivityId() {
		return activityId;
	}

	public String getActivityName() {
		return activityName;
	}

	public String getImage() {
		return image;
	}

	public String getAddress() {
		return address;
	}

	public long getStartTime() {
		return startTime;
	}

	public String getContent() {
		return content;
	}

	public List<MCScheduleBean> getSchedules() {
		return schedules;
	}
}
