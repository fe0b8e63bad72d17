/*
 * Adds a returned object, stored as Object and cast to T without a check when read, so a value of
 * the wrong type fails only where the caller uses it as T.
 */
package cc.android.supu.bean;

public class ResultSingleBean<T> extends ResultBean {
	/**
	 * 请求返回对象
	 */
	private Object RetObj;

	public T getRetObj() {
		return (T) RetObj;
	}

	public void setRetObj(Object RetObj) {
		this.RetObj = RetObj;
	}
}
