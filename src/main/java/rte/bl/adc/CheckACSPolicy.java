/*
 * Scans a colon-separated text file line by line, finds matching people in the person files and
 * writes their qualifying policy records from both policy files to a fixed output path. A line is
 * matched by last name then first name when its last-name field is filled, otherwise by first name
 * and phone number. For each matching person, policies keyed by nameID in indmast and ordmast are
 * kept only when effectiveDate reaches a fixed threshold, then passed to writeOutputFile. The four
 * record files are opened once, shared by every line, and closed in finally.
 */
package rte.bl.adc;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

//CheckACSPolicy.java
//Read input file, change line feed to colon, then search into utility.cfile
//	and write out replace start of line to policyNo
//	filename = args[0]
public class CheckACSPolicy {
	
	public static void main (String args[]) {
		if (args.length == 1) new CheckACSPolicy(args[0]);
	}

    CheckACSPolicy(String filename) {          
    	// A one-byte buffer decoded as ISO8859-1 maps each byte to exactly one char, so byte 10
    	// can be tested as a line feed.
    	byte b[] = new byte[1];
		Mrecord msttemen = null, msttemph = null, mindmast = null, mordmast = null;
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(filename);
			String filename2 = "/home/oper/data_out.txt";
			out = new FileOutputStream(filename2);
			msttemen = CFile.opens("name@mstperson");
			msttemph = CFile.opens("telephone@mstperson");
			mindmast = CFile.opens("indmast@mstpolicy");
			mordmast = CFile.opens("ordmast@mstpolicy");
			// Key 1 is chosen once for both policy files, and every nameID equal() lookup below
			// runs under it.
			mindmast.start(1);
			mordmast.start(1);
			String line = "";
			// Only text followed by a line feed is processed; bytes after the last line feed stay
			// in line when input ends.
			while (in.read(b) != -1) {
				String str = new String(b,"ISO8859-1");
				if (str.charAt(0) != 10 ) {
					line += str;
				}
				else {
					boolean ok;
					// Fields by position: s[2] first name, s[3] last name, s[4] phone, and s[0] is
					// overwritten when output is written; for "a:b:F:L:02-1" the last name "L" is
					// filled, so the name branch runs.
					String s[] = line.split(":");
					System.out.println("line = " + s[0]);
					// The last name takes priority; the phone is used only when the last-name
					// field is blank.
					if (s[3].trim().length() > 0){		//Last name search mstpersen by name
						// Key 3 is set again on every line because the phone branch switches
						// msttemen to key 2.
						msttemen.start(3);
						// equal() positions on the first person with this last name, and the loop
						// walks on until lastName changes, covering every person who shares it.
						for (ok=msttemen.equal(M.stou(s[3])); ok &&  msttemen.get("lastName").equals(M.stou(s[3])) ; ok=msttemen.next()) {
							System.out.println("..........LASTNAME MATCH");
							if (msttemen.get("firstName").equals(M.stou(s[2]))){
								for (ok=mindmast.equal(msttemen.get("nameID")); ok && mindmast.get("nameID").equals(msttemen.get("nameID")); ok=mindmast.next()) {
									// The comparison is a string comparison against a fixed value;
									// a record is written only when M.cmps returns zero or more.
									if (M.cmps(mindmast.get("effectiveDate"), "25520914") >= 0 ) {
										System.out.println("policyNo = " + mindmast.get("policyNo")); 
										writeOutputFile (out, mindmast, s);
									}
								}
								// One person can produce output from both indmast and ordmast.
								for (ok=mordmast.equal(msttemen.get("nameID")); ok && mordmast.get("nameID").equals(msttemen.get("nameID")); ok=mordmast.next()) {
									if (M.cmps(mordmast.get("effectiveDate"), "25520914") >= 0 ) {
										System.out.println("policyNo = " + mordmast.get("policyNo"));
										writeOutputFile (out, mordmast, s);
									}
								}
							}
						}
					}
					else if (s[4].trim().length() > 0) {     //Telephon No. search mstpersen by telephone
						// Dashes are removed before the exact phone comparison, so "02-123-4567"
						// becomes "021234567".
						String ph[] = s[4].split("-");
						s[4] = "";
						for(int i=0; i < ph.length; i++) {
							s[4] += ph[i];
						}
						msttemen.start(2);
						// The phone branch narrows by first name only, so the phone match on the
						// contact address is what separates people who share that name.
						for (ok=msttemen.equal(M.stou(s[2])); ok &&  msttemen.get("firstName").equals(M.stou(s[2])) ; ok=msttemen.next()) {
							System.out.println(".....FIRSTNAME MATCH : " + M.stou(s[2]));
							//check by indmast
							for (ok=mindmast.equal(msttemen.get("nameID")); ok && mindmast.get("nameID").equals(msttemen.get("nameID")); ok=mindmast.next()) {
								if (M.cmps(mindmast.get("effectiveDate"), "25520914") >= 0 ) {
									// msttemph is positioned by the policy's contactAddressID, and
									// the policy is written once for each phone row there that
									// matches.
									for (ok=msttemph.equal(mindmast.get("contactAddressID")); ok && msttemph.get("addressID").equals(mindmast.get("contactAddressID")); ok=msttemph.next()) {
										if (M.cmps(s[4], msttemph.get("phoneNo")) == 0)  {
											System.out.println("policyNo = " + mindmast.get("policyNo"));
											writeOutputFile (out, mindmast, s);
										}
									}
								}
							}
							//check by ordmast
							for (ok=mordmast.equal(msttemen.get("nameID")); ok && mordmast.get("nameID").equals(msttemen.get("nameID")); ok=mordmast.next()) {
								if (M.cmps(mordmast.get("effectiveDate"), "25520914") >= 0 ) {
									for (ok=msttemph.equal(mordmast.get("contactAddressID")); ok && msttemph.get("addressID").equals(mordmast.get("contactAddressID")); ok=msttemph.next()) {
										if (M.cmps(s[4], msttemph.get("phoneNo")) == 0)  {
											System.out.println("policyNo = " + mordmast.get("policyNo"));
											writeOutputFile (out, mordmast, s);
										}
									}
								}
							}
						}
					}
					// The buffer is cleared only after a line feed, so each line starts fresh.
					line = "";
				}			
			}
		}
		catch (Exception e) {
			// Any exception ends the whole scan, and the remaining lines are not read.
			System.out.println("ERROR : " + e.getMessage());
		}
        finally {
        	try{
        		if (in != null)in.close();
        		if (out != null) out.close();
        		if (msttemen != null) msttemen.close();
        		if (msttemph != null) msttemph.close();
        		if (mindmast != null) mindmast.close();
        		if (mordmast != null) mordmast.close();
        	}
        	catch(Exception e){}
        }
    }
   
    /**
     * Replaces s[0] with effectiveDate:payDate:policyNo and writes every field with a trailing
     * colon; s = {"x","a"} with E, P, N gives "E:P:N:a:".
     */
    void writeOutputFile(FileOutputStream fs, Mrecord m, String s[]) {
    	s[0] = m.get("effectiveDate") + ":" + m.get("payDate") + ":" + m.get("policyNo");
    	try {
    		for (int i=0; i < s.length; i++) {
    			fs.write((s[i] + ":").getBytes());
    		}  
    	}
    	catch (IOException e) {
    		System.out.println("IOException while write output file : " + e.getMessage());
    	}
    }
    
}
