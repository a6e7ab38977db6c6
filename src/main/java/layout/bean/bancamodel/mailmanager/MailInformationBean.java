package layout.bean.bancamodel.mailmanager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One mail group of a subject: subject, sender, group, status ("A" active), content and the to and
 * cc addresses. The addresses are gathered one by one in a list (setToArrayList adds one), then
 * copied into an array sized for them (setSizeToArray, setToArray); cc likewise.
 */
public class MailInformationBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String subject = "";
	private String sender = "";
	private String group = "";
	private String status = "";
	private String content = "";
	private String[] toArray = new String[0];
	private String[] ccArray = new String[0];
	private final ArrayList<String> toArrayList = new ArrayList<String>();
	private final ArrayList<String> ccArrayList = new ArrayList<String>();

	public static MailInformationBean newInstance() {
		return new MailInformationBean();
	}

	/** Adds one to address. */
	public void setToArrayList(String to) {
		toArrayList.add(to);
	}

	public ArrayList<String> getToArrayList() {
		return toArrayList;
	}

	/** Makes the to array anew, of that size. */
	public void setSizeToArray(int size) {
		toArray = new String[size];
	}

	public void setToArray(String to, int i) {
		toArray[i] = to;
	}

	public String[] getToArray() {
		return toArray;
	}

	/** Adds one cc address. */
	public void setCCArrayList(String cc) {
		ccArrayList.add(cc);
	}

	public ArrayList<String> getCCArrayList() {
		return ccArrayList;
	}

	/** Makes the cc array anew, of that size. */
	public void setSizeCCArray(int size) {
		ccArray = new String[size];
	}

	public void setCCArray(String cc, int i) {
		ccArray[i] = cc;
	}

	public String[] getCCArray() {
		return ccArray;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
