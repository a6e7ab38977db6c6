/*
 * Writes every staff record to /tmp/ZListStaff.txt as colon-separated lines under a header line.
 * For each record, it looks up the three section codes and the seller position code with equal on
 * the organization and sellerposition records, then adds the found names. A code with no match
 * leaves its name field empty. Any exception stops the listing and prints its message, and the
 * file is still closed.
 */
package rte.bl.adc;

import java.io.FileOutputStream;

import manit.M;
import manit.Mrecord;

import utility.cfile.CFile;

class
ZListStaff{

public static void
main(String[] args){

	FileOutputStream	f	= null;
	try{
		f	= new FileOutputStream("/tmp/ZListStaff.txt");
		Mrecord		staff			= CFile.opens("staff@cimb");
		Mrecord		organization	= CFile.opens("organization@cimb");
		Mrecord		sellerPosition	= CFile.opens("sellerposition@cimb");
		String		s				= "";

		s	+= "employeeID:preName:firstName:lastName:licenseNo:licenseExpire:strSectionCode:StrSectionName:workSectionCode:workSectionName:extraSectionCode:extraSectionName:positionCode:employeeStatus"; 
		s	+= "\n";

		f.write(M.utos(s));

		for(boolean b = staff.first(); b; b = staff.next()){
			s				= "";
			s				+= staff.get("employeeID");
			s				+= ":";
			s				+= staff.get("preName");
			s				+= ":";
			s				+= staff.get("firstName");
			s				+= ":";
			s				+= staff.get("lastName");
			s				+= ":";
			s				+= staff.get("licenseNo");
			s				+= ":";
			s				+= staff.get("licenseExpire");
			s				+= ":";
			s				+= staff.get("strSection");
			s				+= ":";
			// equal positions the organization record, so get reads the name of the section just
			// matched.
			if(organization.equal(staff.get("strSection")))	s	+= organization.get("sectionThai");
			s				+= ":";
			s				+= staff.get("workSection");
			s				+= ":";
			if(organization.equal(staff.get("workSection")))	s	+= organization.get("sectionThai");
			s				+= ":";
			s				+= staff.get("extraSection");
			s				+= ":";
			if(organization.equal(staff.get("extraSection")))	s	+= organization.get("sectionThai");
			s				+= ":";
			if(sellerPosition.equal(staff.get("sellerPositionCode")))	s	+= sellerPosition.get("position");
			s				+= ":";
			s				+= staff.get("employeeStatus");
			// Data lines end with a trailing colon that the header lacks.
			s				+= ":";
			s				+= "\n";

			f.write(M.utos(s));
		}
	}catch(Exception e){
		System.out.println("ERROR----:" + e.getMessage());
	}finally{
		try{
			if(f != null)	f.close();
		}catch(Exception e){
			System.out.println("ERROR----:" + e.getMessage());
		}
	}
}

}
