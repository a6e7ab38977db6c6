/*
 * Reads underwriting application, rider and extra records from files partitioned by a yymm suffix,
 * through static lookups. A shared static Vector keeps one UnwApp per yymm. The first request for
 * a month opens that month's three files, and later requests reuse the open handles.
 */
package rte.bl.adc.master;

import java.util.Vector;

import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;

public class UnwApp {
	private Mrecord app,rid,ext;
	private String yymm;
	private static Vector v = null;
	public static Record getAppRec(String yymm,String applicationNo) throws Exception { return getObject(yymm).getAppRec(applicationNo); }
	public static Record[] getRider(String yymm,String applicationNo) throws Exception  { return getObject(yymm).getRider(applicationNo); }
	public static Record[] getExtra(String yymm,String applicationNo) throws Exception  { return getObject(yymm).getExtra(applicationNo); }
	/**
	 * Linear search of the cache. A miss creates and stores a new instance, so the cache grows by
	 * one entry per distinct yymm and is never pruned.
	 */
	private static UnwApp getObject(String yymm) throws Exception {
		int i;
		if (v==null) v = new Vector();
		for (i=0;i<v.size();i++) {
			UnwApp uw = (UnwApp)v.get(i);
			if (uw.yymm.compareTo(yymm)==0) return uw;
		}
		UnwApp uw = new UnwApp(yymm);
		v.add(uw);
		return uw;
	}
	private UnwApp(String yymm) throws Exception {
		this.yymm = yymm;
		openFiles();
	}
	private Record getAppRec(String applicationNo) {
		if (!app.equal(applicationNo)) return null;
		return app.copy();
	}
	private Record[] getRider(String applicationNo) {
		// Positions with great() and then collects consecutive records while applicationNo still
		// matches.
		boolean  ok = rid.great(applicationNo);
		Vector v = new Vector();
		while (ok && rid.get("applicationNo").compareTo(applicationNo)==0) {
			v.add(rid.copy());
			ok = rid.next();
		}
		// No matching record gives null rather than an empty array, so callers must check for
		// null.
		Record [] r = v.isEmpty() ? null : new Record[v.size()];
		for (int i=0;r!=null&&i<r.length;i++) r[i] = (Record)v.get(i);
		return r;
	}
	private Record[] getExtra(String applicationNo) {
		boolean  ok = ext.great(applicationNo);
		Vector v = new Vector();
		while (ok && ext.get("applicationNo").compareTo(applicationNo)==0) {
			v.add(ext.copy());
			ok = ext.next();
		}
		Record [] r = v.isEmpty() ? null : new Record[v.size()];
		for (int i=0;r!=null&&i<r.length;i++) r[i] = (Record)v.get(i);
		return r;
	}
		
	private void openFiles() throws Exception {
		app = CFile.opens("cunderwrite","appln"+yymm);
		rid = CFile.opens("cunderwrite","hrid"+yymm);
		ext = CFile.opens("cunderwrite","ext"+yymm);
	}
}
