/*
 * Transfers each approveloanorico row into approveloan and approveloanaddress under the
 * BankAssure.ORICO bank code, then carries the type "D" rows of oldapproveloanlog into
 * approveloanlog. main only constructs the object. The constructor opens all five files and runs
 * both copies in order, using isAddressField to route unmatched fields and seRecord to pre-zero
 * numbers.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZMoveApproveLoanORICO {
	
	public static void main(String args[]) {
		try {
			ZMoveApproveLoanORICO mvl = new ZMoveApproveLoanORICO();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public ZMoveApproveLoanORICO() throws Exception {
		String type = BankAssure.ORICO;
		Mrecord  srcrec  = CFile.opens("approveloanorico@adc");
		Mrecord  destrec = CFile.opens("approveloan@adc");
		Mrecord  destadd = CFile.opens("approveloanaddress@adc");
		// get srcrec layout
		String[] src = srcrec.layout().fieldName();
		String[] dadd = destadd.layout().fieldName();
		for(boolean ok = srcrec.first(); ok; ok = srcrec.next()) {
			destrec.set(' ');
			// Must follow destrec.set(' '), which would otherwise wipe the zeros this writes into
			// numeric fields.
			seRecord(destrec);
			destadd.set(' ');
			for(int i=0; i<src.length; i++) {
				System.out.println("Field >> "+src[i]);
				// Each source field is handled by the first matching case only. type contributes
				// no data, because bankCode is always the ORICO constant for both destinations.
				if(src[i].compareTo("type") == 0) {
					destrec.set("bankCode", type);
					destadd.set("bankCode", type);
				}
				else
				if(src[i].compareTo("loanID") == 0) {
					destrec.set(src[i], srcrec.get(src[i]).trim());
					destadd.set(src[i], srcrec.get(src[i]).trim());
				}
				else
				if(src[i].compareTo("loanContactNo") == 0) {
					destrec.set("loanContractNo", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("province") == 0) {
					destadd.set("homeProvince", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("postcode") == 0) {
					destadd.set("homePostcode", srcrec.get(src[i]));
				}
				else 
				if(src[i].compareTo("loanTerm") == 0) {
					// Multiplies by 12 at scale 0, so 3 becomes 36. The source value is not
					// trimmed first.
					destrec.set("loanTerm", M.multiply(srcrec.get(src[i]), "12", 0));
				}
				else
				if(src[i].compareTo("productCode") == 0) {
					destrec.set("planCode", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("approveDate") == 0) {
					destrec.set("approvedDate", srcrec.get(src[i]));
				}
				else
				if(isAddressField(src[i], dadd))
					destadd.set(src[i], srcrec.get(src[i]).trim());
				else
				if(destrec.layout().type(src[i]) == 'N') {
					destrec.set(src[i], M.addnum(srcrec.get(src[i]).trim(), "0", destrec.layout().scale(src[i])));
				}
				else
					destrec.set(src[i], srcrec.get(src[i]).trim());
			}
			
			destrec.insert();
			destadd.insert();
		}
		
		// move old log to new log
		String logtype = "D";
		
		Mrecord srclogrec = CFile.opens("oldapproveloanlog@adc");
		Mrecord destlogrec = CFile.opens("approveloanlog@adc");
		
		String[] srclog = srclogrec.layout().fieldName();
		
		// The loop starts from where equalGreat positions on "D" and stops as soon as type
		// differs. If there are no "D" rows, nothing is inserted.
		for(boolean nok = srclogrec.equalGreat(logtype); nok && srclogrec.get("type").compareTo(logtype) == 0; nok = srclogrec.next()) {
			destlogrec.set(' ');
			for(int i=0; i<srclog.length; i++) {
				if(srclog[i].compareTo("type") == 0)
					destlogrec.set("bankCode", type);
				else	
					destlogrec.set(srclog[i], srclogrec.get(srclog[i]).trim());
			}
			
			destlogrec.insert();
		}
	}
	
	/**
	 * Called only after every named case has failed. A match means destadd has a field of exactly
	 * that name, compared case-sensitively.
	 */
	boolean isAddressField(String name, String[] list) {
		for(int i=0; i<list.length; i++) {
			System.out.println("ADDRESS = "+list[i]);
			if(list[i].compareTo(name) == 0)
				return true;
		}
		return false;
	}
	
	void seRecord(Mrecord src) {
		String un[] = src.layout().fieldName();
		for(int i=0; i<un.length; i++) {
			if(src.layout().type(un[i]) == 'N') {
				int scale = src.layout().scale(un[i]);
				src.set(un[i], M.addnum("0", "0", scale));
			}
		}
	}	
}
