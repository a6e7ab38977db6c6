/*
 * Holds the input for inserting a new case: an application object, a branch code and a list of
 * health answers. They are kept together as one serializable unit.
 */
package rte.bl.adc.service.digitalforlife.model;

import java.io.Serializable;
import java.util.ArrayList;

import rte.bl.branch.mca.tlnewapp.client.Nbapplication;

public class InsertNewCaseData implements Serializable
{ 
	
	private static final long serialVersionUID = 25620118L;
	
	private Nbapplication nbapplication;
	private String branchCode;
	/**
	 * Starts as an empty list rather than null, so a caller that never sets answers reads an empty
	 * list; the setter can still replace it with null.
	 */
	private ArrayList<HealthAnswer> healthAnswerList = new ArrayList<HealthAnswer>();
	
	public Nbapplication getNbapplication() {
		return nbapplication;
	}
	public void setNbapplication(Nbapplication nbapplication) {
		this.nbapplication = nbapplication;
	}
	public String getBranchCode() {
		return branchCode;
	}
	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}
	public ArrayList<HealthAnswer> getHealthAnswerList() {
		return healthAnswerList;
	}
	public void setHealthAnswerList(ArrayList<HealthAnswer> healthAnswerList) {
		this.healthAnswerList = healthAnswerList;
	}

	
	
	
	

}
