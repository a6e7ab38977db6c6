package rte.bl.underwrite.application;

import java.util.ArrayList;

import rte.CheckParam;
import rte.MrteUsr;
import utility.underwrite.AppSet;

/**
 * Loads a whole application: parameter {yymm, applicationNo}; answers its parts as an ArrayList
 * in the order of AppSet's PART_ constants (files: see AppFiles). An application that is not in
 * appln + yymm@cunderwrite ends the task with status 9. getAppSet gives the last loaded one.
 */
public class LoadApplication extends MrteUsr {

	private ArrayList<Object> parts;

	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param, 2);
	}

	public Object result(Object param) throws Exception {
		String[] p = (String[]) param;
		parts = new AppFiles(p[0], p[1]).load();
		if (parts == null)
			exit("no application " + p[1] + " in appln" + p[0] + "@cunderwrite", 9);
		return parts;
	}

	/** The application of the last load; null when none was loaded. */
	public AppSet getAppSet() {
		return parts == null ? null : new AppSet(parts);
	}
}
