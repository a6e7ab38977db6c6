/*
 * Walks movesale@adc on key 1 from key value 25591101 onward. For each policyRef found in both
 * nbapplication@cimb and nbapplication@cbranch, it prints both sales IDs and then copies
 * originSalesID and salesID from the cbranch record into the cimb record.
 */
package rte.bl.adc;

import manit.Mrecord;

import utility.cfile.CFile;

public class ZUpdateAtCIMB {
	public static void main(String[] val) {
		try {
			new ZUpdateAtCIMB();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ZUpdateAtCIMB() throws Exception {
		Mrecord applFile = CFile.opens("movesale@adc");
		applFile.start(1);
		Mrecord cbexcFile = CFile.opens("nbapplication@cbranch");
		Mrecord salesFileCB = CFile.opens("nbapplication@cimb");

		// The loop has no upper key bound, so it runs until next() returns false.
		boolean loop = applFile.equalGreat("25591101");
		while (loop) {
			if (salesFileCB.equal(applFile.get("policyRef"))&&cbexcFile.equal(applFile.get("policyRef"))) {
				System.out.println(applFile.get("policyRef")+":"+cbexcFile.get("originSalesID")+"::"+salesFileCB.get("originSalesID"));
				System.out.println(applFile.get("policyRef")+":"+cbexcFile.get("salesID")+"::"+salesFileCB.get("salesID"));
				salesFileCB.set("originSalesID", cbexcFile.get("originSalesID"));
				salesFileCB.set("salesID", cbexcFile.get("salesID"));
				salesFileCB.update();
			}
			loop = applFile.next();
		}
	}
}
