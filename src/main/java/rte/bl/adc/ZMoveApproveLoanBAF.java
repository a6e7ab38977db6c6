/*
 * Copies every row of approveloanbafle02 into approveloan and approveloanaddress, renaming or
 * reformatting fields as it goes, then copies the type "C" block of oldapproveloanlog into
 * approveloanlog. The constructor does all the work, and main only calls it. isAddressField
 * decides which unmatched fields go to the address file, and seRecord pre-fills destrec. Every
 * written row carries the BankAssure.BAF code in bankCode.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

public class ZMoveApproveLoanBAF {
	
	public static void main(String args[]) {
		try {
			ZMoveApproveLoanBAF mvl = new ZMoveApproveLoanBAF();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public ZMoveApproveLoanBAF() throws Exception {
		String type = BankAssure.BAF;
		Mrecord  srcrec  = CFile.opens("approveloanbafle02@adc");
		Mrecord  destrec = CFile.opens("approveloan@adc");
		Mrecord  destadd = CFile.opens("approveloanaddress@adc");
		// get srcrec layout
		String[] src = srcrec.layout().fieldName();
		String[] dadd = destadd.layout().fieldName();
		for(boolean ok = srcrec.first(); ok; ok = srcrec.next()) {
			// Both buffers are refilled for each row so no value carries over from the previous
			// one. seRecord then zeroes destrec's numeric fields, so numeric fields the source
			// lacks still hold a number.
			destrec.set(' ');
			seRecord(destrec);
			destadd.set(' ');
			for(int i=0; i<src.length; i++) {
				System.out.println("Field >> "+src[i]);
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
				if(src[i].compareTo("loanTerm") == 0) {
					// Scaled by 12 with no decimals, so a source value of 5 is stored as 60.
					destrec.set("loanTerm", M.multiply(srcrec.get(src[i]), "12", 0));
				}
				else
				if(src[i].compareTo("appNo") == 0) {
					destrec.set("applicationNo", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("approveDate") == 0) {
					destrec.set("approvedDate", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("sa") == 0) {
					// Adding "0" at totalSaAmount's own scale reformats sa to the destination
					// precision. The other renamed fields are copied untrimmed.
					destrec.set("totalSaAmount", M.addnum(srcrec.get(src[i]).trim(), "0", destrec.layout().scale("totalSaAmount")));
				}
				else
				if(src[i].compareTo("loanContactNo") == 0) {
					destrec.set("loanContractNo", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("subDist") == 0) {
					destadd.set("address2", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("dist") == 0) {
					destadd.set("address3", srcrec.get(src[i]));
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
				if(src[i].compareTo("productCode") == 0) {
					destrec.set("planCode", srcrec.get(src[i]));
				}
				else
				if(isAddressField(src[i], dadd))
					destadd.set(src[i], srcrec.get(src[i]).trim());
				else
				if(destrec.layout().type(src[i]) == 'N') {
					// Reached only when no named case matched and destadd has no field of this
					// name. destrec then takes the trimmed value under the same name, with numbers
					// normalised to its scale.
					destrec.set(src[i], M.addnum(srcrec.get(src[i]).trim(), "0", destrec.layout().scale(src[i])));
				}
				else
					destrec.set(src[i], srcrec.get(src[i]).trim());
			}
			
			destrec.insert();
			destadd.insert();
		}
		
		// move old log to new log
		String logtype = "C";
		
		Mrecord srclogrec = CFile.opens("oldapproveloanlog@adc");
		Mrecord destlogrec = CFile.opens("approveloanlog@adc");
		
		String[] srclog = srclogrec.layout().fieldName();
		
		// The loop starts from where equalGreat positions on "C" and ends at the first row of
		// another type, so only the contiguous "C" run moves. If there are no "C" rows, nothing is
		// inserted.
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
