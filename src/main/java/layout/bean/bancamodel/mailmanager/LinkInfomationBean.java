package layout.bean.bancamodel.mailmanager;

import java.io.Serializable;

/**
 * A program linked to a mail subject.
 */
public class LinkInfomationBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String programID = "";
	private String programName = "";
	private String subjectID = "";
	private String subjectName = "";
	private String group = "";
	private String active = "";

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

	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
