package utility.adc.structure;

import java.io.Serializable;
import java.util.Vector;

/**
 * A DSA sales team of a month: its code, manager, head (number, ID and name), VP, target, the
 * BE and RBM above it and its members ({employee ID, name}).
 */
public class DSATeam implements Serializable {
	private static final long serialVersionUID = 1L;
	private String beID = "";
	private String beName = "";
	private String headID = "";
	private String headName = "";
	private String headNo = "";
	private String managerID = "";
	private String managerName = "";
	private String rbmID = "";
	private String rbmName = "";
	private String target = "";
	private String teamCode = "";
	private String vpID = "";
	private String vpName = "";
	private Vector<String[]> member;

	public DSATeam() {
		member = new Vector<String[]>();
	}

	public String getBEID() {
		return beID;
	}

	public void setBEID(String beID) {
		this.beID = beID;
	}

	public String getBEName() {
		return beName;
	}

	public void setBEName(String beName) {
		this.beName = beName;
	}

	public String getHeadID() {
		return headID;
	}

	public void setHeadID(String headID) {
		this.headID = headID;
	}

	public String getHeadName() {
		return headName;
	}

	public void setHeadName(String headName) {
		this.headName = headName;
	}

	public String getHeadNo() {
		return headNo;
	}

	public void setHeadNo(String headNo) {
		this.headNo = headNo;
	}

	public String getManagerID() {
		return managerID;
	}

	public void setManagerID(String managerID) {
		this.managerID = managerID;
	}

	public String getManagerName() {
		return managerName;
	}

	public void setManagerName(String managerName) {
		this.managerName = managerName;
	}

	public String getRBMID() {
		return rbmID;
	}

	public void setRBMID(String rbmID) {
		this.rbmID = rbmID;
	}

	public String getRBMName() {
		return rbmName;
	}

	public void setRBMName(String rbmName) {
		this.rbmName = rbmName;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getVPID() {
		return vpID;
	}

	public void setVPID(String vpID) {
		this.vpID = vpID;
	}

	public String getVPName() {
		return vpName;
	}

	public void setVPName(String vpName) {
		this.vpName = vpName;
	}

	public Vector<String[]> getMember() {
		return member;
	}

	public void setMember(Vector<String[]> member) {
		this.member = member;
	}
}
