/*
 * Converts validated lead rows into the positional arrays and text lines used to insert cases.
 * Each record yields a 73-slot upload array and a 32-slot phone array, added to their lists in the
 * same order so index k in both refers to the same row. Each record also yields one pipe-delimited
 * line, routed to the accepted or rejected list by its validation key. The result is a raw
 * ArrayList holding seven lists in fixed positions.
 */
package rte.bl.adc.upload.leadfile;

import java.util.ArrayList;
import java.util.Hashtable;

import utility.support.DateInfo;

class PrepareDataToInsertCase {
	
	/**
	 * Every record must hold all fourteen header keys plus a validation key, otherwise get returns
	 * null and trim throws; ValidateLeadFile.validateList supplies the validation key.
	 */
	ArrayList<String[]> prepareForStringArrayOfArrayList(String tlbranch, String bankCode, String planCode, String planName, ArrayList<Hashtable<String, String>> dataList){
		
		ArrayList lists = new ArrayList();
		
		ArrayList<String> 	num_yes_list = new ArrayList<String>();
		ArrayList<String> 	num_no_list = new ArrayList<String>();
		ArrayList<String[]> members_list	= new ArrayList<String[]>();
		ArrayList<String> 	members_p1_list = new ArrayList<String>();
		ArrayList<String[]> upload_list		= new ArrayList<String[]>();
		ArrayList<String[]> upload_p2_list 	= new ArrayList<String[]>();
		ArrayList<String[]> 	upload_p5_list 	= new ArrayList<String[]>();
		
		String[] res = null;
		String[] res_p = null;
		
		for(Hashtable<String, String> record : dataList){
			res = new String[73];
			res_p = new String[32];
			
			// Pre-filling with empty strings makes every slot that no column maps to "" rather
			// than null.
			for(int i=0;i<res.length;i++){
				res[i] = "";
			}
			
			for(int i=0;i<res_p.length;i++){
				res_p[i] = "";
			}
			
			// Splits on runs of spaces after trimming: "A B C D" gives A for slot 9, B for slot 10
			// and the rest, "C D", joined by single spaces for slot 11; a one-word name leaves
			// slots 10 and 11 empty.
			String[] name_parts = record.get("Name").trim().split(" +");
			String n = ""; String s = ""; String f = "";
			for(int i=0;i<name_parts.length;i++){
				
				if(i == 0){
					
					f = name_parts[0];
					
				}else if(i == 1){
					
					s = name_parts[1];
					
				}else{
					
					n = n.trim().length() == 0 ? name_parts[i] : n+" "+name_parts[i];
					
				}
			}
			
			//[1]	REF_BANK
			res[1] = bankCode;
			//[2]	LOAD_DATE_YEAR
			res[2] = DateInfo.sysDate().substring(2, 4);
			//[4]	PRODUCT_CODE
			res[4] = planCode;
			//[6]	PRODUCT_NAME_THAI
			res[6] = planName;
			//[9]	BORROWER_NAME
			res[9] = f.trim();
			//[10]	BORROWER_SURNAME
			res[10] = s.trim();
			//[11]	BORROWER_OTHER
			res[11] = n.trim();
			//[19]	BORROWER_DOB
			res[19] = record.get("Date_of_Birth").trim();
			res[15] = record.get("Gender").trim();
			res[17] = record.get("Status").trim();
			//[45]	REF_DATE_YYMMDD
			res[45] = record.get("Load_date").trim();
			//[60]	REF_1
			res[60] = record.get("Lead_id").trim();
			//[20]	CUSTOMER_ID
			res[20] = record.get("CustID").trim();
			//[61]	REF_2
			res[61] = record.get("Cycle").trim();
			//[44]	REF_3
			res[44] = record.get("REF_1").trim();
			res[30] = record.get("Control").trim();
			res[52] = record.get("REF_2").trim();
			//_p[29]	tel - office
			res_p[29] = record.get("Tel_Office").trim();
			//_p[16]	mobile phone
			res_p[16] = record.get("Tel_Mobile").trim();
			//_p[15]	home phone
			res_p[15] = record.get("Tel_Home").trim();
			
			upload_list.add(res);
			upload_p2_list.add(res_p);
			
			// Builds the line from the untrimmed values in header order, each wrapped in double
			// quotes and separated by |.
			String _p1 = 
					'"'+record.get("Name")+'"'+"|"+
					'"'+record.get("Date_of_Birth")+'"'+"|"+
					'"'+record.get("Gender")+'"'+"|"+
					'"'+record.get("Status")+'"'+"|"+
					'"'+record.get("Tel_Office")+'"'+"|"+
					'"'+record.get("Tel_Mobile")+'"'+"|"+
					'"'+record.get("Tel_Home")+'"'+"|"+
					'"'+record.get("Load_date")+'"'+"|"+
					'"'+record.get("Lead_id")+'"'+"|"+
					'"'+record.get("CustID")+'"'+"|"+
					'"'+record.get("Control")+'"'+"|"+
					'"'+record.get("Cycle")+'"'+"|"+
					'"'+record.get("REF_1")+'"'+"|"+
					'"'+record.get("REF_2")+'"';
			// An empty validation value sends the line to the accepted list; otherwise the
			// messages are put in front with a | separator, as in messages|"A B"|...
			if(record.get("validation").trim().length() == 0){
				num_yes_list.add(_p1);
			}else{
				num_no_list.add(record.get("validation")+"|"+_p1);
			}
		}
		
		// The add order fixes each list's position: 0 accepted lines, 1 rejected lines, 2 upload
		// arrays, 4 phone arrays; this method adds nothing to the lists at 3, 5 and 6.
		lists.add(num_yes_list);
		lists.add(num_no_list);
		lists.add(upload_list);
		lists.add(members_list);
		lists.add(upload_p2_list);
		lists.add(members_p1_list);
		lists.add(upload_p5_list);
		
		return lists;
	}
	
}
