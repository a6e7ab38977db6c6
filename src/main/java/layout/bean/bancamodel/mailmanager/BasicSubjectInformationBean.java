package layout.bean.bancamodel.mailmanager;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A mail subject with its groups.
 */
public class BasicSubjectInformationBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String subjectID = "";
	private String subjectName = "";
	private ArrayList<BasicGroupInformation> groupList;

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

	public ArrayList<BasicGroupInformation> getGroupList() {
		return groupList;
	}

	public void setGroupList(ArrayList<BasicGroupInformation> groupList) {
		this.groupList = groupList;
	}
}
