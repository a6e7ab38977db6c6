/*
 * The constructor does the whole job when main creates the object. It walks the source file from
 * first to last, builds both destination rows field by field, and inserts them together before
 * moving on. An else-if chain decides where each source field lands, and unmatched names go to the
 * address file when its layout has them.
 */
package rte.bl.adc;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;
import utility.underwrite.BankAssure;

/**
 * Moves every approveloancimbod row into approveloan plus approveloanaddress, then the "B" block
 * of oldapproveloanlog (the CIMB overdraft lots, as the loader types them) into approveloanlog.
 */
public class ZMoveApproveLoanOD {
	
	public static void main(String args[]) {
		try {
			ZMoveApproveLoanOD mvl = new ZMoveApproveLoanOD();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public ZMoveApproveLoanOD() throws Exception {
		String type = BankAssure.CIMB;
		Mrecord  srcrec  = CFile.opens("approveloancimbod@adc");
		Mrecord  destrec = CFile.opens("approveloan@adc");
		Mrecord  destadd = CFile.opens("approveloanaddress@adc");
		// get srcrec layout
		String[] src = srcrec.layout().fieldName();
		String[] dadd = destadd.layout().fieldName();
		for(boolean ok = srcrec.first(); ok; ok = srcrec.next()) {
			// Resetting both buffers per row stops values leaking from the previous source row.
			// seRecord runs after the reset so the zeros it writes are not blanked again.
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
					destrec.set("loanTerm", M.multiply(srcrec.get(src[i]), "12", 0));
				}
				else
				if(src[i].compareTo("appNo") == 0) {
					destrec.set("applicationNo", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("salesID") == 0) {
					destrec.set("salesCode", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("approveDate") == 0) {
					destrec.set("approvedDate", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("termInsured") == 0) {
					// termInsured and applicatType map to destrec's insuranceTerm and
					// applicantType. They are copied without trimming, unlike the fall-through
					// fields.
					destrec.set("insuranceTerm", srcrec.get(src[i]));
				}
				else
				if(src[i].compareTo("applicatType") == 0) {
					destrec.set("applicantType", srcrec.get(src[i]));
				}
				else
				if(isAddressField(src[i], dadd))
					destadd.set(src[i], srcrec.get(src[i]).trim());
				else
				if(destrec.layout().type(src[i]) == 'N') {
					// The field type is read from destrec's layout, not the source's. A numeric
					// value such as " 12 " is trimmed, then added to "0" at the destination scale
					// before it is stored.
					destrec.set(src[i], M.addnum(srcrec.get(src[i]).trim(), "0", destrec.layout().scale(src[i])));
				}
				else
					destrec.set(src[i], srcrec.get(src[i]).trim());
			}
			
			destrec.insert();
			destadd.insert();
		}
		
		// move old log to new log
		String logtype = "B";
		
		Mrecord srclogrec = CFile.opens("oldapproveloanlog@adc");
		Mrecord destlogrec = CFile.opens("approveloanlog@adc");
		
		String[] srclog = srclogrec.layout().fieldName();
		
		// Reads only the run of rows with type "B" from where equalGreat lands. The first other
		// type ends it.
		for(boolean nok = srclogrec.equalGreat(logtype); nok && srclogrec.get("type").compareTo(logtype) == 0; nok = srclogrec.next()) {
			destlogrec.set(' ');
			for(int i=0; i<srclog.length; i++) {
				// bankCode takes the place of type, so the old type letters are not carried into
				// the new log.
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
	
	/**
	 * Overwrites each numeric field of the record with zero formed by M.addnum at that field's
	 * scale. Non-numeric fields keep what set(' ') left.
	 */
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
