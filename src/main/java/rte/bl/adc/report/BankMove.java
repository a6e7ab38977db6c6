/*
 * Reads bank movements from month files named "bankmove" plus the first six characters of a date.
 * openMove caches the open month in fmove and lastyymm and reopens only when the month changes;
 * getMovement calls it before scanning.
 */
package rte.bl.adc.report;

import java.util.Vector;

import manit.Mrecord;

import utility.cfile.CFile;

public class BankMove {
	Mrecord fmove = null;
	String lastyymm = null;

	public BankMove() {
	}

	public boolean openMove(String dat) throws Exception {

		// dat needs at least six characters. A missing month file returns false and keeps the
		// previous file open.
		if (lastyymm != null && dat.startsWith(lastyymm)) return true;
		if (CFile.isFileExist("adc","bankmove" + dat.substring(0,6)) == false) return false;
		lastyymm = dat.substring(0, 6);
		fmove = CFile.opens("adc", "bankmove" + lastyymm);
		return true;
	}

	public Vector getMovement(String bac, String bcd, String dat) throws Exception {
		Vector ret = new Vector();
		if (!openMove(dat)) return ret;
		Mrecord fmas = CFile.opens("adc", "bankmaster");
		fmove.start(2);
		// Rows are read on key 2 for as long as transType + transDate equals bcd followed by dat
		// from its seventh character.
		String key = bcd + dat.substring(6);
		boolean found = false;
		for (found = fmove.equal(key); found && (fmove.get("transType") + fmove.get("transDate")).compareTo(key)==0; found = fmove.next())
			ret.add(fmove.copy());
		return ret;
	}

}
