package layout.bean.bancamodel.mailmanager;

import java.io.Serializable;

/**
 * A mail group of a subject and whether it is active.
 */
public class BasicGroupInformation implements Serializable {
	private static final long serialVersionUID = 1L;
	private String group = "";
	private String active = "";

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
