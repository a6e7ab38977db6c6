package layout.bean.bancamodel.bcc;

import java.io.Serializable;

/**
 * The calls of one call type on one date, counted by sub-type: sub-type i (from 1) is counted in
 * entry i - 1 and titled by title[i - 1].
 */
public class CallTypeValueBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String date;
	private final String callType;
	private final String[] title;
	private final int[] count;

	public CallTypeValueBean(String date, String callType, String[] title) {
		this.date = date;
		this.callType = callType;
		this.title = title;
		this.count = new int[title.length];
	}

	/** Counts one call when date and call type are this bean's; sub-types past the titles are not counted. */
	public void count(String date, String callType, String subType) {
		if (!this.date.equals(date) || !this.callType.equals(callType))
			return;
		int i = Integer.parseInt(subType.trim()) - 1;
		if (i >= 0 && i < count.length)
			count[i]++;
	}

	public String getDate() {
		return date;
	}

	public String getCallType() {
		return callType;
	}

	public String[] getTitle() {
		return title;
	}

	public int[] getCount() {
		return count;
	}
}
