package rte.bl.underwrite.application;

import java.util.ArrayList;

import rte.MrteUsr;
import utility.underwrite.AppSet;

/**
 * Stores a whole application back (files: see AppFiles): parameter the parts as LoadApplication
 * gives them (AppSet.sent()); resultForBL takes the AppSet itself. Answers the application
 * number.
 */
public class UpdateRgApplication extends MrteUsr {

	public boolean paramOK(Object param) {
		return param instanceof ArrayList && ((ArrayList<?>) param).size() == AppSet.PARTS;
	}

	public Object result(Object param) throws Exception {
		return resultForBL(new AppSet((ArrayList<?>) param));
	}

	public Object resultForBL(AppSet set) throws Exception {
		new AppFiles(set.yymm, set.appno).store(set);
		return set.appno;
	}
}
