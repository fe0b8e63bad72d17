/*
 * Holds one activity rule with its reply code, message, totals and the gift, ticket and goods
 * lists tied to it. Apart from getPropList, every method only reads or writes one field. Money
 * values such as clearanceAmount, disAmount, cashAmount, totalAmount and propPrice are kept as
 * Strings, so any sum or comparison needs a parse by the caller. Int fields start at 0 and object
 * fields at null until a setter runs, so a bean whose result was never set reads 0, the same code
 * that marks success.
 */
package cc.android.supu.bean;

import java.util.ArrayList;
import java.util.List;

public class ActBean extends BaseBean {
    
    /** 单品活动【优惠价】 */
    private String            clearanceAmount;
    
    /** 扩展信息【优惠金额】 */
	private String disAmount;
	
    /**现金*/
    private String cashAmount;
	
    /** 扩展信息【分成比例】.*/
    private String divide;

	/** 扩展信息【积分】 */
	private int point;
	
	/** 活动类型 */
	private int actType;
	
	/** 活动规则的ID */
	private int id;

	/**是否选中*/
	private boolean isSelected;
	
	/** 消息名称 */
	private String message;
	
	/** 响应码. 0:成功 非0:失败 */
	private int result;
	
	/** 总金额 */
	private String totalAmount;
	
	/** 全选 */
	private int allSelect;
	
	/** 数量 */
	private int count;
	
	/** 道具 0:兑换券 1:现金券 2:赠品 */
	private int propType;
	
	/** 道具参考价格 */
	private String propPrice;
	
	/** 商品数量 */
	private int goodNum;
	
	/** 道具赠品集合 */
	private List<GiftBean> propList;
	
	/** 票券集合 */
	private List<ActTicketBean> ticketList;
	
	/** 商品集合 */
	private List<CartGoodsBean> goodList;
	
	/** 活动主题 */
	private String actTopic;
	
	/** 活动图标 */
	private String actIcon;
	
	public String getClearanceAmount() {
        return clearanceAmount;
    }

    public void setClearanceAmount(String clearanceAmount) {
        this.clearanceAmount = clearanceAmount;
    }

    public String getDisAmount() {
        return disAmount;
    }

    public void setDisAmount(String disAmount) {
        this.disAmount = disAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getDivide() {
        return divide;
    }

    public void setDivide(String divide) {
        this.divide = divide;
    }

    public int getPoint() {
		return point;
	}

	public void setPoint(int point) {
		this.point = point;
	}

	public int getActType() {
		return actType;
	}

	public void setActType(int actType) {
		this.actType = actType;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getTotalAmount() {
		return totalAmount;
	}

	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}

	public int getAllSelect() {
		return allSelect;
	}

	public void setAllSelect(int allSelect) {
		this.allSelect = allSelect;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPropType() {
		return propType;
	}

	public void setPropType(int propType) {
		this.propType = propType;
	}

	public String getPropPrice() {
		return propPrice;
	}

	public void setPropPrice(String propPrice) {
		this.propPrice = propPrice;
	}

	public int getGoodNum() {
		return goodNum;
	}

	public void setGoodNum(int goodNum) {
		this.goodNum = goodNum;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Paired with setIsSelected rather than setSelected, so code that sets and reads this flag
	 * must use these two names; the flag is false until set.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	/**
	 * Never returns null: when no list was set, or null was set, it creates an empty ArrayList and
	 * stores it. Items added to the returned list therefore stay in the bean, and a second call
	 * returns that same list.
	 */
	public List<GiftBean> getPropList() {
		if (propList == null) {
			propList = new ArrayList<GiftBean>();
		}
		return propList;
	}

	/**
	 * Keeps the given list itself, not a copy, so later changes by the caller show through
	 * getPropList; passing null makes the next getPropList call start a fresh empty list.
	 */
	public void setPropList(List<GiftBean> propList) {
		this.propList = propList;
	}

	/**
	 * Unlike getPropList, this returns null when no list was set, so callers must check before
	 * iterating; getGoodList behaves the same way.
	 */
	public List<ActTicketBean> getTicketList() {
		return ticketList;
	}

	public void setTicketList(List<ActTicketBean> ticketList) {
		this.ticketList = ticketList;
	}
	
	public List<CartGoodsBean> getGoodList() {
        return goodList;
    }

    public void setGoodList(List<CartGoodsBean> goodList) {
        this.goodList = goodList;
    }

    public String getActTopic() {
        return actTopic;
    }

    public void setActTopic(String actTopic) {
        this.actTopic = actTopic;
    }

    public String getActIcon() {
        return actIcon;
    }

    public void setActIcon(String actIcon) {
        this.actIcon = actIcon;
    }

}
