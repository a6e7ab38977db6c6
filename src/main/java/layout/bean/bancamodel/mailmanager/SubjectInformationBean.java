package layout.bean.bancamodel.mailmanager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A mail subject in full: sender, to and cc addresses, content and the program it is linked to.
 */
public class SubjectInformationBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String subjectID = "";
	private String subjectName = "";
	private String group = "";
	private String sender = "";
	private String active = "";
	private ArrayList<String> to;
	private ArrayList<String> cc;
	private String content = "";
	private String programID = "";
	private String programName = "";

	public String getSubjectID() {
		return subjectID;
	}

	public void setSubjectID(String subjectID) {
		this.subjectID = subjectID;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getSender() {
		return sender;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	public ArrayList<String> getTo() {
		return to;
	}

	public void setTo(ArrayList<String> to) {
		this.to = to;
	}

	public ArrayList<String> getCc() {
		return cc;
	}

	public void setCc(ArrayList<String> cc) {
		this.cc = cc;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getProgramID() {
		return programID;
	}

	public void setProgramID(String programID) {
		this.programID = programID;
	}

	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}
}
