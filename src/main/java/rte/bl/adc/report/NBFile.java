/*
 * Opens eight new-business tables under one prefix and fills a caller's Record with the data of
 * one policy. search takes the plan and premium from the application and the insured's ID and
 * name. It adds the life rider sum, the insured's first address and the phones found by getPhone.
 * getAddress and getPhone shape the address and phone rows for that Record.
 */
package rte.bl.adc.report;

import insure.RiderType;

import manit.Mrecord;
import manit.Record;

import utility.cfile.CFile;
import utility.underwrite.UNW;

public class NBFile {
	Mrecord app, ins, rid, pay, prs, org, adr, tel;
	public NBFile(String prefix) throws Exception {
		app = CFile.opens(prefix,"nbapplication");
		ins = CFile.opens(prefix,"nbinsured");
		rid = CFile.opens(prefix, "nbrider");
		pay = CFile.opens(prefix, "nbpayer");
		prs = CFile.opens(prefix, "nbperson");
		org = CFile.opens(prefix, "nborganization");
		adr = CFile.opens(prefix, "nbaddress");
		tel = CFile.opens(prefix, "nbtelephone");
	}
	
	private String[] getPhone(String policyNo, String addressType, String sequence) {
		String key = new StringBuffer().append(policyNo).append(addressType).append(sequence).toString();
		String[] phones = {"","",""};
		// Reads every telephone row whose policy, address type and sequence together equal the
		// key. Rows of type "F" are skipped, "M" fills slot 0 and any other type fills slot 1.
		// Later rows overwrite earlier ones, and slot 2 is never filled.
		boolean great = tel.great(key);
		while(great && key.compareTo(new StringBuffer().append(tel.get("tempPolicyNo")).append(tel.get("addressType")).append(tel.get("sequence")).toString()) == 0) {
			if(tel.get("phoneType").compareTo("F") != 0) {
				if(tel.get("phoneType").compareTo("M")==0)
					phones[0] = tel.get("phoneNo");
				else {
					// An extension is appended after '#', so "0200" with extension "15" becomes
					// "0200#15".
					if(tel.get("extension").trim().length() == 0)
						phones[1] = tel.get("phoneNo");
					else
						phones[1] = new StringBuffer().append(tel.get("phoneNo")).append("#").append(tel.get("extension")).toString();
				}
			}
			great = tel.next();
		}
		return phones;
	}
	
	private String getAddress(Record record) {
		String[] lines = UNW.format2LineAddress(record.get("address"), record.get("tambon"), record.get("zipCode"));
		String address = new StringBuffer().append(lines[0].trim()).append(" ").append(lines[1].trim()).toString();
		// Cuts the text at the last occurrence of the zip code, so "12 Road Town 10110" with zip
		// "10110" gives "12 Road Town ". If the zip code is not found, the full text is returned.
		int lastIndexOf = address.lastIndexOf(record.get("zipCode"));
		if (lastIndexOf < 0) return address;
		return address.substring(0, lastIndexOf);
	}
	
	public boolean search(String policyNo, Record record) {
		// Both misses return before the record is touched, so on false the caller's Record is
		// unchanged.
		if (!app.equal(policyNo)) return false; //Not found
		if (!ins.equal(policyNo)) return false; //Not found
		record.set("planCode", app.get("planCode"));
		record.set("idNo", ins.get("idNo"));
		record.set("firstName", ins.get("firstName"));
		record.set("lastName", ins.get("lastName"));
		// The sum stays "0" unless a life rider row keyed by the policy and RiderType.LIFE exists.
		record.set("sum", "0");
		if (rid.equal(new StringBuffer().append(policyNo).append(RiderType.LIFE).toString()))
			record.set("sum", rid.get("sum"));
		record.set("premium", app.get("totalPremium"));
		// Without an "I1" address row, address and zipcode keep whatever values the Record already
		// held.
		if (adr.equal(new StringBuffer().append(policyNo).append("I1").toString())) {
			record.set("address", getAddress(adr.copy()));
			record.set("zipcode", adr.get("zipCode"));
		}
		String[] phone = getPhone(policyNo, "I", "1");
		record.set("mobilePhone", phone[0]);
		record.set("homePhone", phone[1]);
		record.set("officePhone", phone[2]);
		record.set("sellerID", app.get("salesID"));
		record.set("referID", app.get("originSalesID"));
		return true;
	}
	
}
