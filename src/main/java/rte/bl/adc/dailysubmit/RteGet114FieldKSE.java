/*
 * Builds a monthly sales summary for the KSE sheets. result takes a date and a sheet name. getData
 * reads one bank data file per day, keeps rows with year field "1", status "A" and a seller found
 * in the ksemember and kseteam files, and turns each into a nine-field record.
 * getApprovedByTeamLead or getApprovedByRM then sums those records per team manager or per member,
 * taking the groups from RteGetAllTeamKSE or RteGetAllMemberKSE. Counts and premiums are held as
 * strings and added with M.addnum.
 */
package rte.bl.adc.dailysubmit;

import insure.PlanType;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.util.Hashtable;
import java.util.Vector;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteGet114FieldKSE extends Mrte{
	
	/**
	 * Zero-based column positions in a split data line; a line needs at least 66 fields, as SELLER
	 * is 65, or reading it throws and ends the run, and split drops trailing empty fields, so
	 * those do not count.
	 */
	int	PRODUCT_CODE	=8;
	int	YEAR			=12;
	int	STATUS			=13;
	int	STATUS_CODE		=15;
	int	PREM			=48;
	int	SELLER			=65;
	int	POLICY_NO		=9;

	public boolean paramOK(Object param){ return true; }
	
	/**
	 * param must be a String array with an eight-character year-month-day date at index 0 and the
	 * sheet name at index 1; anything shorter or of another type throws.
	 */
	public Object result(Object param)throws Exception{
	
		System.out.println("At RteGet114FieldKSE");
		String[] s= (String[])param;
		return getData(s[0],s[1]);
	} 

	public RteGet114FieldKSE()throws Exception{
	}

	
	
	private Vector getData(String date, String sheetName) throws Exception
	{
		Mrecord kseTeamFile = CFile.opens("kseteam@adc");
		Mrecord kseMemberFile = CFile.opens("ksemember@adc");
		Vector<String[]> vField = new Vector<String[]>();
		Vector<Hashtable<String, String>> vSheet = new Vector<Hashtable<String, String>>();
		
		String aBeginDate="";			
		String aEndDate="";
		
		RteCheckFaxConfirmDateDaily checkFaxConfirmDateDaily = new RteCheckFaxConfirmDateDaily();
		
		// On the 1st the range starts on the first of the previous month, whose year and month
		// come from the day before; on any other day it starts on the first of the current month.
		// The end is always the run date.
		if (date.substring(6,8).compareTo("01")==0){ //Check if current date is 1st then get latest first date of month until end date
			aBeginDate = DateInfo.nextDay(date, -1).substring(0, 6) + "01";
			aEndDate =date;
		}else{
			aBeginDate =date.substring(0, 6) + "01";
			aEndDate =date;
		}
	
		System.out.println("BeginDate = " + aBeginDate);
		System.out.println("EndDate"  + aEndDate);			
		System.out.println("CommDate =" + checkFaxConfirmDateDaily.getConfirmCommissionDay(date));
		
		// Files are read only on the 1st or when getConfirmCommissionDay returns something other
		// than "00"; otherwise vField stays empty and the chosen sheet lists every group with zero
		// counts.
		if ((date.substring(6,8).compareTo("02") < 0) || ((date.substring(6,8).compareTo("02") >= 0) && (checkFaxConfirmDateDaily.getConfirmCommissionDay(date).compareTo("00") != 0))){ 
					
		// The start is advanced before its file is read, so the start day's own file is skipped: a
		// run on the 15th reads the 2nd through the 15th, and a run on the 1st reads the previous
		// month's 2nd through its last day and then the 1st.
		while (aBeginDate.compareTo(aEndDate) < 0) {				
			aBeginDate = DateInfo.nextDay(aBeginDate, 1);
								
			//FileName = /bankdata/bay/ITF_BANC_D_TL_DATA_<yymmdd>.txt
			String fileName = "/bankdata/bay/ITF_BANC_D_TL_DATA_" + DateInfo.toAD(aBeginDate).substring(2) + ".txt";
			System.out.println("FileName =" + fileName);
			// The file name uses the day after DateInfo.toAD with its first two characters
			// dropped; a missing file makes FileInputStream throw and ends getData, and finally
			// closes any stream that did open.
			DataInputStream data = new DataInputStream(new BufferedInputStream(new FileInputStream(fileName)));
			try {
			String strline = data.readLine();
	
			while (strline != null) {        
				
				String[] s1 = new String[9];
				String teamID = "";
				String memberID = "";
				String teamCode = "";
				
				// Pipes become semicolons before the split, so both characters act as field
				// separators.
				strline = strline.replace('|',';');
				String[] s = strline.split(";");	
				// The seller, passed through M.setlen to eight characters, keys ksemember; that
				// record's teamCode then keys kseteam, and rows whose member or team is not found
				// are logged and dropped.
				if ((s[YEAR].trim().compareTo("1") == 0) && (s[STATUS].trim().compareTo("A") == 0)) {
					if (M.numeric(s[SELLER].trim())) {
						System.out.println("IMF__1 :" + s[POLICY_NO]);
						if (kseMemberFile.equal(M.setlen(s[SELLER],8))) {
							teamCode = kseMemberFile.get("teamCode");
							if (kseTeamFile.equal(teamCode)) {
								System.out.println("IMF__2 :" + s[POLICY_NO]);
								memberID = kseMemberFile.get("employeeID");
								teamID = kseTeamFile.get("teamManagerID");		
						
								// Record layout read by both summary methods: 0 team manager ID, 1
								// member employee ID, 2 product code, 3 year, 4 status, 5 status
								// code, 6 premium, 7 seller, 8 policy number; fields 2 to 8 keep
								// their untrimmed text.
								s1[0] = teamID;
								s1[1] = memberID;
								s1[2] = s[PRODUCT_CODE];
								s1[3] = s[YEAR];
								s1[4] = s[STATUS];
								s1[5] = s[STATUS_CODE];
								s1[6] = s[PREM];
								s1[7] = s[SELLER];
								s1[8] = s[POLICY_NO];
								vField.add(s1);
							} else {
								System.out.println("YOU______teamFile NOT " + teamCode);
							}
						} else {
							System.out.println("YOU______memFile NOT " + M.setlen(s[SELLER],8));
						}							
					} else {
							System.out.println("NOT sData[YEAR] :" + s[YEAR]+"|"+"sData[STATUS] :" + s[STATUS]);
					}	
				} else {
					System.out.println("NOT sData[YEAR] :" + s[YEAR]+"|"+"sData[STATUS] :" + s[STATUS]);
				}
	        			
			strline = data.readLine();
			}  
			} finally {
				data.close();
			}
		System.out.println("____________________________________________________");
		}
	}
		System.out.println("vField.size()" + vField.size());
			
		for (int i = 0; i < vField.size(); i++) {
			String[] ts = vField.elementAt(i);
			
			System.out.println("No. " + i);
			System.out.println("TeamID " + ts[0]);
			System.out.println("MemberID " + ts[1]);
			System.out.println("Product_Code " + ts[2]);
			System.out.println("Policy_Year " + ts[3]);
			System.out.println("Status " + ts[4]);
			System.out.println("Status_Code " + ts[5]);
			System.out.println("Net_Premium " + ts[6]);
			System.out.println("Seller " + ts[7]);
			System.out.println("Policy_No " + ts[8]);
			System.out.println("|||||||__________________________________");
		} 
  				
		// Any other sheet name leaves vSheet empty, so an empty Vector is returned.
		if(sheetName.compareTo("Team Lead TL")==0){
			vSheet = getApprovedByTeamLead(vField);
		}else if(sheetName.compareTo("RM TL")==0){
			vSheet = getApprovedByRM(vField);
		} 
			 
		for (int k = 0; k < vSheet.size(); k++) {
			Hashtable<String, String> ht = vSheet.get(k);
			System.out.println("teamID >>>"+ht.get("teamID"));
			System.out.println("memberID >>>"+ht.get("memberID"));
			System.out.println("GIOCase >>>"+ht.get("GIOCase"));
			System.out.println("GIOPrem >>>"+ht.get("GIOPrem"));
			
			System.out.println("NONGIOCase >>>"+ht.get("NONGIOCase"));
			System.out.println("NONGIOPrem >>>"+ht.get("NONGIOPrem"));
			
			System.out.println("MRTACase >>>"+ht.get("MRTACase"));
			System.out.println("MRTAPrem >>>"+ht.get("MRTAPrem"));
			
			System.out.println("TotalCase >>>"+ht.get("TotalCase"));
			System.out.println("TotalPrem >>>"+ht.get("TotalPrem"));
			System.out.println("RESULT________________________________________________________");
			
		}
		
		return vSheet;
	}
	
	/**
	 * Makes one row per team from RteGetAllTeamKSE.getAllTeam() with every counter at "0", then
	 * adds each record to the row whose teamID equals field 0; records matching no team are
	 * ignored.
	 */
	private Vector <Hashtable<String, String>> getApprovedByTeamLead(Vector<String[]> vData) throws Exception {
		int j=0;
		String[] s;
		Hashtable<String, String> h = null;
		// Policy numbers already counted, shared across all teams: a policy adds one case only the
		// first time it is seen, while every row still adds its premium.
		Vector<String> vChkPol = new Vector<String>();
		boolean chkPol=true;
		XTempList vTeam = new RteGetAllTeamKSE().getAllTeam();
		Vector<Hashtable<String, String>> vH = new Vector<Hashtable<String, String>>();
		
		for( boolean chk = vTeam.first() ; chk ; chk = vTeam.next()){
			h = new Hashtable<String, String>();
			h.put("teamID", vTeam.get("teamID"));
			h.put("GIOCase", "0");
			h.put("GIOPrem", "0");
			h.put("NONGIOCase", "0");
			h.put("NONGIOPrem", "0");
			h.put("MRTACase", "0");
			h.put("MRTAPrem", "0");
			h.put("TotalCase", "0");
			h.put("TotalPrem", "0");
			System.out.println("teamID >>>"+h.get("teamID"));
			System.out.println("GIOCase >>>"+h.get("GIOCase"));
			System.out.println("GIOPrem >>>"+h.get("GIOPrem"));
			System.out.println("NONGIOCase >>>"+h.get("NONGIOCase"));
			System.out.println("NONGIOPrem >>>"+h.get("NONGIOPrem"));
			System.out.println("MRTACase >>>"+h.get("MRTACase"));
			System.out.println("MRTAPrem >>>"+h.get("MRTAPrem"));
			System.out.println("TotalCase >>>"+h.get("TotalCase"));
			System.out.println("TotalPrem >>>"+h.get("TotalPrem"));
			System.out.println("________________________________________________________");
			vH.add(h);
		}
		
	System.out.println("vH.size() "+vH.size());
	while (j < vData.size()) {
        s = vData.get(j);

        int k = 0;
        
        while (k < vH.size()) {
        	
        	h = vH.get(k);

			if (h.get("teamID").compareTo(s[0]) == 0){
				
				// Example: two rows for one policy with premiums 100 and 50 give TotalCase 1 and
				// TotalPrem 150, and the same split applies in the product bucket.
				if(vChkPol.contains(s[8])){
					chkPol=false;
				}else{
					chkPol=true;
					vChkPol.add(s[8]);
				}				
						
				if(chkPol){
					h.put("TotalCase", M.addnum(h.get("TotalCase"),"1"));	
				}
				h.put("TotalPrem", M.addnum(h.get("TotalPrem"),s[6]));				
				
				// Bank MRTA is tested before GIO, so a code both PlanType tests accept counts as
				// MRTA; anything else is NONGIO, and the totals grow alongside the bucket.
				if (PlanType.isBankMRTA(s[2])) {
					if(chkPol){
						h.put("MRTACase", M.addnum(h.get("MRTACase"),"1"));
					}
					h.put("MRTAPrem", M.addnum(h.get("MRTAPrem"),s[6]));						
				} else if (PlanType.isGIOPlan(s[2])) {	
					if(chkPol){
						h.put("GIOCase", M.addnum(h.get("GIOCase"),"1"));
					}
					h.put("GIOPrem", M.addnum(h.get("GIOPrem"),s[6]));					
				} else {						
					if(chkPol){
						h.put("NONGIOCase", M.addnum(h.get("NONGIOCase"),"1"));
					}
					h.put("NONGIOPrem", M.addnum(h.get("NONGIOPrem"),s[6]));						
				}
		}
        	k++;
		}
    	j++;		
	}
	return vH;
	}
		
	/**
	 * Works as getApprovedByTeamLead but groups per member from RteGetAllMemberKSE.getAllMember(),
	 * matching field 1; the seen-policy list is again shared across all members.
	 */
	private Vector<Hashtable<String, String>> getApprovedByRM(Vector<String[]> vData) throws Exception {
		int j=0;
		String[] s;
		Hashtable<String, String> h = null;
		Vector<String> vChkPol = new Vector<String>();
		boolean chkPol=true;
		XTempList vMem = new RteGetAllMemberKSE().getAllMember();
		Vector<Hashtable<String, String>> vH = new Vector<Hashtable<String, String>>();
		
		System.out.println("getApprovedByRM :"+vMem.recordSize());
		
		for( boolean chk = vMem.first() ; chk ; chk = vMem.next()){
			h = new Hashtable<String, String>();
			h.put("memberID", vMem.get("memberID"));
			h.put("GIOCase", "0");
			h.put("GIOPrem", "0");
			h.put("NONGIOCase", "0");
			h.put("NONGIOPrem", "0");
			h.put("MRTACase", "0");
			h.put("MRTAPrem", "0");
			h.put("TotalCase", "0");
			h.put("TotalPrem", "0");
			System.out.println("memberID >>>"+h.get("memberID"));
			System.out.println("GIOCase >>>"+h.get("GIOCase"));
			System.out.println("GIOPrem >>>"+h.get("GIOPrem"));
			System.out.println("NONGIOCase >>>"+h.get("NONGIOCase"));
			System.out.println("NONGIOPrem >>>"+h.get("NONGIOPrem"));
			System.out.println("MRTACase >>>"+h.get("MRTACase"));
			System.out.println("MRTAPrem >>>"+h.get("MRTAPrem"));
			System.out.println("TotalCase >>>"+h.get("TotalCase"));
			System.out.println("TotalPrem >>>"+h.get("TotalPrem"));
			System.out.println("________________________________________________________");
			vH.add(h);
		}
		
		System.out.println("vH.size() "+vH.size());
		while (j < vData.size()) {
            s = vData.get(j);

            int k = 0;
            while (k < vH.size()) {
                h =  vH.get(k);

				if (h.get("memberID").compareTo(s[1]) == 0){
					System.out.println("h.memberID "+h.get("memberID"));
					System.out.println("s[1] "+s[1]);
					if(vChkPol.contains(s[8])){
						System.out.println("LOG1 :" + s[1]+" Pol:"+s[8]);
						chkPol=false;
					}else{
						chkPol=true;
						vChkPol.add(s[8]);
						System.out.println("LOG ADD :" + s[1]+" Pol:"+s[8]);
					}						
							
					if(chkPol){
						h.put("TotalCase", M.addnum(h.get("TotalCase"),"1"));	
					}
					h.put("TotalPrem", M.addnum(h.get("TotalPrem"),s[6]));				
					
					if (PlanType.isBankMRTA(s[2])) {
						if(chkPol){
							h.put("MRTACase", M.addnum(h.get("MRTACase"),"1"));
						}
						h.put("MRTAPrem", M.addnum(h.get("MRTAPrem"),s[6]));						
					} else if (PlanType.isGIOPlan(s[2])) {	
						if(chkPol){
							h.put("GIOCase", M.addnum(h.get("GIOCase"),"1"));
						}
						h.put("GIOPrem", M.addnum(h.get("GIOPrem"),s[6]));					
					} else {						
						if(chkPol){
							h.put("NONGIOCase", M.addnum(h.get("NONGIOCase"),"1"));
						}
						h.put("NONGIOPrem", M.addnum(h.get("NONGIOPrem"),s[6]));						
					}
				}
            	k++;
            }
        	j++;
        }
		return vH;
	}

	/**
	 * Only creates an instance, exiting with 0, or with 1 if construction throws; no data is read.
	 */
	public static void main(String[] argv){
		try{
		    new RteGet114FieldKSE();
			System.exit(0);
	    }
		catch(Exception e){
			e.printStackTrace();
			System.out.println("Error (RteGet114FieldKSE.java) : " +e.getMessage());
			System.exit(1);
		}
	}
}
