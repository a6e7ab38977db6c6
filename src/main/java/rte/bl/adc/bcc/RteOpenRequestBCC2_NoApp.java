/*
 * Builds a 36-slot string array describing the callnoapp record whose key is the first element of
 * the String[] argument. Every slot starts empty. When the record is found, its bank and branch
 * codes drive name lookups in the distributor file and in FindDetailForCallBCC2. Six slots are set
 * to eight zeros in every case.
 */
package rte.bl.adc.bcc;

import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;

public class RteOpenRequestBCC2_NoApp extends Mrte{

	/**
	* Comment		: parameter validatity checking.
	* @param		value : parameter(s) to be checked.
	* @return		boolean.
	*/
	public boolean paramOK(Object value){

		return true;
	}
	String nextPeriod = "";
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
		/**
		* Comment		: do result.
		* @param		value : parameter(s) to be used in.
		* @return		Object as a result of this task
		* @throws		Exception : if error occurs
		*/
	public Object result(Object value) throws Exception{

        
				
				String key = ((String[])value)[0];
				String SMEName = "" ;
				String[] getName = null;
				String[] retV = new String[36];
				
				for(int i = 0; i < retV.length; i++)
				{
					retV[i] = "";					
				}
				
				
				Mrecord callApp = CFile.opens("bcc","callnoapp");
		        	
		        	//MAIN FILE
		        	boolean found = callApp.equal(key);
		        	if(found)
		        	{
		        		String bankCode = callApp.get("bankCode");
		            	String branchCode = callApp.get("branchCode");
		            	
		            	Mrecord file = CFile.opens("cunderwrite","distributor");
				        
							
							// FIND BE NAME
							
							file.start(3);	
							// A match is accepted only if the current record's strID is longer
							// than 9 characters and starts with B plus bank and branch. For
							// example, bank 012 and branch 34567 give the prefix B01234567; codes
							// whose joined length is not 8 never match here.
							if(file.equalGreat("B" + bankCode + branchCode)
							&& file.get("strID").trim().length() > 9
							&& file.get("strID").substring(0,9).compareTo("B" + bankCode + branchCode) == 0 )
							{
								// First and last names are joined with no separator.
								SMEName     = file.get("firstName") + file.get("lastName");
								retV[3] = SMEName;
							}
							
							if(file.equalGreat("D" + bankCode)
							&& file.get("strID").trim().length() > 4
							&& file.get("strID").substring(0,4).compareTo("D" + bankCode) == 0 )
							{
								retV[2] = file.get("firstName");
							}
						
						// The helper lookup runs only when both codes are non-blank. Its results
						// map as index 1 to slot 29, index 0 to slot 30 and index 2 to slot 31.
						if(bankCode.trim().length() != 0 && branchCode.trim().length() != 0 ){
							getName = help.searchNameBEAndNameSME(bankCode,branchCode,key);
							retV[29] = getName[1];//nameBE
							retV[30] = getName[0];//nameSME
							retV[31] = getName[2];//nameBC
						}
						
						retV[33] = branchCode; 
						retV[34] = bankCode;
		        	}
		        	
		        // These slots are set whether or not the key was found.
		        retV[35] = "no";
		        retV[8] = "00000000";
		        retV[10] = "00000000";
		        retV[12] = "00000000";
		        retV[15] = "00000000";
		        retV[18] = "00000000";
		        retV[32] = "00000000";
			        					
		return retV;
	}
}
