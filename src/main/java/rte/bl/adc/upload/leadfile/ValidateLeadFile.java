/*
 * Checks every lead row with thirteen field validators and records the outcome in the row itself
 * under the key validation. That value is an empty string when the row passed, or comma-joined
 * messages when it did not. Rows are changed in place, so callers see the results through the same
 * list they passed in. A status mismatch does not fail a row but blanks its Status field.
 */
package rte.bl.adc.upload.leadfile;

import java.util.ArrayList;
import java.util.Hashtable;

import utility.adc.validation.ValidateData;
import utility.adc.validation.leadfile.ValidateBirthDate;
import utility.adc.validation.leadfile.ValidateCitizenID;
import utility.adc.validation.leadfile.ValidateControl;
import utility.adc.validation.leadfile.ValidateCycle;
import utility.adc.validation.leadfile.ValidateGender;
import utility.adc.validation.leadfile.ValidateHomePhone;
import utility.adc.validation.leadfile.ValidateLeadID;
import utility.adc.validation.leadfile.ValidateLoadDate;
import utility.adc.validation.leadfile.ValidateMarriageStatus;
import utility.adc.validation.leadfile.ValidateMobilePhone;
import utility.adc.validation.leadfile.ValidateName;
import utility.adc.validation.leadfile.ValidateOfficePhone;
import utility.adc.validation.leadfile.ValidateREF2;
import utility.adc.validation.leadfile.exception.InValidDataException;
import utility.adc.validation.leadfile.exception.InValidDataLengthException;
import utility.adc.validation.leadfile.exception.MarriageStatusNotMatchException;

class ValidateLeadFile {
	
	/**
	 * return true if any record has invalid data or length
	 * 
	 * @param list
	 * @return
	 */
	boolean validateList(ArrayList<Hashtable<String, String>> list){
		
		boolean hasInvalid = false;
		int i = 0;
		for(Hashtable<String, String> rec : list){
			
			// The key exists from the start of each record's check and is overwritten with the
			// collected messages at the end.
			rec.put("validation", "");
			
			// Splits on single spaces, so "A  B" gives ["A", "", "B"]: p=A, f empty, l=B; p, f and
			// l are used only in the log line below.
			String[] nameSplit = rec.get("Name").split(" ");
			
			String p 	  = "",
					f     = "",
					l   = "";
			
			for(int j=0;j<nameSplit.length;j++){
				
				if(j == 0){
					
					p = nameSplit[0];
					
				}else if(j == 1){
					
					f = nameSplit[1];
					
				}else{
					
					l = (l.trim().length() == 0) ? nameSplit[j] : l + " " + nameSplit[j];
					
				}
			}
			
			System.out.println("VALIDATE RECORD "+(i+1)+" >> p:"+p+", f:"+f+", l:"+l);
			
			
			// Validators run in this list order, which is also the order in which their messages
			// appear.
			ArrayList<ValidateData> turn = new ArrayList<ValidateData>();
			
			turn.add(new ValidateName(rec.get("Name")));
			turn.add(new ValidateBirthDate(rec.get("Date_of_Birth"), rec.get("REF_1")));
			turn.add(new ValidateGender(rec.get("Gender")));
			turn.add(new ValidateMarriageStatus(rec.get("Status")));
			
			turn.add(new ValidateOfficePhone(rec.get("Tel_Office")));
			turn.add(new ValidateMobilePhone(rec.get("Tel_Mobile")));
			turn.add(new ValidateHomePhone(rec.get("Tel_Home")));
			
			turn.add(new ValidateLoadDate(rec.get("Load_date")));
			turn.add(new ValidateLeadID(rec.get("Lead_id")));
			turn.add(new ValidateCitizenID(rec.get("CustID")));
			turn.add(new ValidateControl(rec.get("Control")));
			
			turn.add(new ValidateCycle(rec.get("Cycle")));
			turn.add(new ValidateREF2(rec.get("REF_2")));
			
			String val_message = "";
			
			// The label lets the general handler leave only the loop over validators, so checking
			// moves on to the next record.
			search_invalid:
				for(ValidateData v : turn){
					
					try{
						
						v.validate();
						
					}catch(MarriageStatusNotMatchException e){
						// This handler is tried before the others, so a status mismatch adds no
						// message and leaves hasInvalid unchanged; the blanked Status later lands
						// as "" in slot 17 of the upload array.
						rec.put("Status", "");
						System.out.println(e.getMessage() + " >> \u0e43\u0e2b\u0e49\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e40\u0e1b\u0e47\u0e19\u0e0a\u0e48\u0e2d\u0e07\u0e27\u0e48\u0e32\u0e07");
					}catch(InValidDataException e){
						hasInvalid = true;
						System.out.println("\tthis record invalid data : "+e.getMessage());
						// Messages accumulate with ", ": failures with messages A then B give "A,
						// B".
						val_message = val_message.trim().length() == 0 ? e.getMessage() : val_message+", "+e.getMessage();
					}catch(InValidDataLengthException e){
						hasInvalid = true;
						System.out.println("\tthis record invalid length : "+e.getMessage());
						val_message = val_message.trim().length() == 0 ? e.getMessage() : val_message+", "+e.getMessage();
					}catch(Exception e){
						e.printStackTrace();
						// Any other exception replaces the collected messages with its own, skips
						// this record's remaining checks and sets hasInvalid.
						hasInvalid = true;
						val_message = e.getMessage();
						break search_invalid;
					}
				}
			
			i++;
			
			// Holds "" when every validator passed or only a status mismatch occurred, which
			// PrepareDataToInsertCase treats as accepted.
			rec.put("validation", val_message);
		}
		
		return hasInvalid;
	}

}
