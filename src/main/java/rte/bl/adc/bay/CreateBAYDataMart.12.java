package rte.bl.adc.bay;
import insure.PlanType;
import insure.RiderPlan;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import rte.bl.master.MasterPremium;
import utility.cfile.CFile;
import utility.underwrite.uaddr.Fcity;
import utility.underwrite.uaddr.Fstate;

class CreateBAYDataMart {
	Mrecord bmvFile;
	Mrecord xbtFile;
	Mrecord ordFile;
	Mrecord adrFile;
	Mrecord nbFile;
	String yyyymmdd;
	String	lSubStatus = "I";
	String	lstDate = "00000000";

	public String[] getMasterPremium(String pCode,String ver,String extra) throws Exception
	{
		System.out.println("In getMasterPremium:"+pCode+" "+ver+" "+extra);
		MasterPremium mstp = new MasterPremium(pCode,ver);
		System.out.println("call MasterPremium.premiumMaster:"+pCode+" "+ver+" "+extra);
		mstp.premiumMaster(pCode,ver);
		Vector vt = mstp.getValue();
		String rtn = "0";
		String[] res = {"0","0"};
		System.out.println("after call MasterPremium.premiumMaster Vector size:"+vt.size());
		// Only the first element of the result is searched, and only when the result holds more
		// than one element.
		if(!vt.isEmpty() && vt.size()>1){
			Vector vt2 = (Vector)vt.elementAt(0);
			System.out.println("calculate MasterPremium.premiumMaster Vector size:"+vt.size());
			for(int i=0;i<vt2.size();i++){
				String[] r = (String[])vt2.elementAt(i);
				System.out.println("compareRider: r[1]:"+r[1]+":"+extra);
				// The first row whose trimmed code equals extra wins. Without a match, {"0","0"}
				// is returned.
				if(r[0].trim().compareTo(extra) == 0){
					res[0] = r[1];res[1] = r[2];
					System.out.println("Return Premium:"+r[0]+" Prem:"+r[1]+" Extra:"+r[2]);
					return res;
				}
			}
		}
		System.out.println("Return Premium:"+res[0]+"==="+res[1]);
		return res;

	}

	// Maps a three-letter nationality code to a two-letter country code; numeric codes count as Thai
	static public String mapNational(String s){
		// s must be non-null and, for unlisted codes, at least two characters long.
		if(s.compareTo("KIM") == 0)return("KH");
		if(s.compareTo("KOR") == 0)return("KR");
		if(s.compareTo("PRK") == 0)return("KP");
		if(s.compareTo("KAZ") == 0)return("KZ");
		if(s.compareTo("JAM") == 0)return("JM");
		if(s.compareTo("CHN") == 0)return("CN");
		if(s.compareTo("CHE") == 0)return("CH");
		if(s.compareTo("CHL") == 0)return("CL");
		if(s.compareTo("ZIM") == 0)return("ZW");
		if(s.compareTo("TCD") == 0)return("TD");
		if(s.compareTo("SUD") == 0)return("SD");
		if(s.compareTo("SEN") == 0)return("SN");
		if(s.compareTo("SRB") == 0)return("RS");
		if(s.compareTo("SSD") == 0)return("SD");
		if(s.compareTo("DNK") == 0)return("DK");
		if(s.compareTo("TLS") == 0)return("TP");
		if(s.compareTo("TUR") == 0)return("TR");
		if(s.compareTo("TUN") == 0)return("TN");
		if(s.compareTo("TKM") == 0)return("TM");
		if(s.compareTo("BRN") == 0)return("BN");
		if(s.compareTo("BGD") == 0)return("BD");
		if(s.compareTo("BDI") == 0)return("BI");
		if(s.compareTo("BEN") == 0)return("BJ");
		if(s.compareTo("BLR") == 0)return("BY");
		if(s.compareTo("BLZ") == 0)return("BZ");

		if(s.compareTo("PAK") == 0)return("PK");
		if(s.compareTo("PNG") == 0)return("PG");
		if(s.compareTo("PRY") == 0)return("PY");
		if(s.compareTo("PRT") == 0)return("PT");
		if(s.compareTo("POL") == 0)return("PL");

		if(s.compareTo("MLE") == 0)return("ME");
		if(s.compareTo("MLT") == 0)return("MT");
		if(s.compareTo("MDV") == 0)return("MV");
		if(s.compareTo("MAC") == 0)return("MO");
		if(s.compareTo("MDG") == 0)return("MG");
		if(s.compareTo("MEX") == 0)return("MX");
		if(s.compareTo("MOZ") == 0)return("MZ");
		
		if(s.compareTo("UGA") == 0)return("UY");
		if(s.compareTo("UKR") == 0)return("UA");
		if(s.compareTo("LBY") == 0)return("LY");
		if(s.compareTo("LBR") == 0)return("LR");

		if(s.compareTo("SVK") == 0)return("SI");
		if(s.compareTo("SWE") == 0)return("SE");
		if(s.compareTo("ARE") == 0)return("AE");
		if(s.compareTo("GUY") == 0)return("GY");
		if(s.compareTo("COD") == 0)return("CD");
		if(s.compareTo("AUT") == 0)return("AT");
		if(s.compareTo("ARM") == 0)return("AM");
		if(s.compareTo("IRQ") == 0)return("IQ");
		if(s.compareTo("ISR") == 0)return("IL");
		if(s.compareTo("URY") == 0)return("UY");
		if(s.compareTo("SLV") == 0)return("SV");
		if(s.compareTo("EST") == 0)return("EE");
		if(s.compareTo("ANG") == 0)return("AO");
		if(s.compareTo("ISL") == 0)return("IE");
		if(s.compareTo("HND") == 0)return("HN");
		if(s.compareTo("HUN") == 0)return("HN");
		if(s.compareTo("NLD") == 0)return("NL");
		
		if(M.numeric(s.substring(0,2)))return("TH");
		else return(s.substring(0,2));

	}
	
	/**
	 * Returns address, city, state and zip code. City and state are both derived from the tumbon
	 * code.
	 */
	String[] getAddressForeign(){
		String[] addr;
		String tmb = adrFile.get("tumbon");
		String ct = Fcity.getName(tmb);
		String st = Fstate.getName(Fcity.getState(tmb));
		addr = new String[4];
		addr[0] = adrFile.get("address");
		addr[1] = "";
		addr[2] = "";
		addr[3] = adrFile.get("zipCode");
		addr[1] = ct;
		addr[2] = st;
		return (addr);
	}
	String getRiderName(RiderPlan r,String code){
		
		if(code.compareTo(M.stou("รพ")) == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม ค่ารักษาพยาบาลรายวัน (รพ.)"));
		if(code.compareTo(M.stou("อ01")) == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม การประกันภัยอุบัติเหตุ(อ.1)"));
		if(code.compareTo(M.stou("อ02")) == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม การประกันภัยอุบัติเหตุ(อ.2)"));
		// These four codes share one rider name. Any code not listed here falls back to the plan's
		// full name.
		if(code.compareTo("S12") == 0 || code.compareTo("S18") == 0 || code.compareTo("S24") == 0 ||
				code.compareTo("S32") == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม การประกันสุขภาพ (สพ.80)"));
		if(code.compareTo(M.stou("ฆจ1")) == 0)return(M.stou("สัญญาแนบท้ายฆาตกรรมและจลาจล(ฆจ.1)"));
		if(code.compareTo(M.stou("ฆจ2")) == 0)return(M.stou("สัญญาแนบท้ายฆาตกรรมและจลาจล(ฆจ.2)"));
		if(code.compareTo(M.stou("คบ2")) == 0)return(M.stou("สัญญาพิเศษเพิ่มเติม คุ้มครองการชำระเบี้ยประกันภัย(คบ.)"));
		return(r.fullName());
	}
	String getLastStatusDate(String w)
	{
		return(getLastStatusDate(w,"M"," "));
	}	
	/**
	 * Picks the latest applicable status date and stores it in lstDate, and may change lSubStatus.
	 * Dates are compared as yyyymmdd strings, so string order is date order. Later steps override
	 * earlier ones: submitApp, then a non-zero faxApp, then a non-zero issueDate.
	 */
	String getLastStatusDate(String w,String mode,String last)
	{
		lstDate = bmvFile.get("submitApp");
		if(!M.itis(bmvFile.get("faxApp"),'0'))lstDate = bmvFile.get("faxApp");
		if(!M.itis(bmvFile.get("issueDate"),'0')){
			lstDate = bmvFile.get("issueDate");	
			lSubStatus = "I";
		}
		// A cancel date counts only if it falls after the issue date and on or before the as-of
		// date w.
		if(!M.itis(bmvFile.get("cancelDate"),'0') && 
		   	bmvFile.get("cancelDate").compareTo(bmvFile.get("issueDate")) > 0 &&
			bmvFile.get("cancelDate").compareTo(w) <= 0)
		{
			lstDate = bmvFile.get("cancelDate");	
		}
		System.out.println("In getLastStatusDate:"+mode+" "+nbFile.get("policyNo")+" lstDate:"+lstDate);
		// Mode 'R' returns here, before the order and transaction records are consulted.
		if(mode.charAt(0) == 'R')return(lstDate);
		System.out.println("In getLastStatusDate:"+nbFile.get("policyNo")+" "+nbFile.get("planCode"));
		if(!PlanType.isBankMRTA(nbFile.get("planCode"))){
			if(ordFile.equal(nbFile.get("policyNo"))){
				System.out.println("In getLastStatusDate:"+nbFile.get("policyNo")+" "+nbFile.get("planCode")+" "+ordFile.get("policyStatusDate1"));
				if(!M.itis(ordFile.get("policyStatusDate1"),'0') && 
						ordFile.get("policyStatusDate1").trim().length() != 0){

					// When the status changed exactly on w and the previous status was 'I', the
					// date from the bmv record is kept.
					if(ordFile.get("policyStatusDate1").compareTo(w) == 0 && last.charAt(0)=='I'){
						return(lstDate);
					}
					if(ordFile.get("policyStatusDate1").compareTo(w) <= 0){	
						if(ordFile.get("policyStatus1").charAt(0) == 'I' && 
								ordFile.get("policyStatus2").trim().length() == 0	){
							lstDate = bmvFile.get("issueDate");	
						}
						lstDate = ordFile.get("policyStatusDate1");
					}
					// Scans every transaction keyed by the temporary policy number, starting from
					// the first key not below it. Only 'R' transaction codes count, and a later
					// qualifying record overwrites an earlier one.
					boolean h = xbtFile.equalGreat(nbFile.get("tempPolicyNo"));
					while(h && xbtFile.get("policyRef").compareTo(nbFile.get("tempPolicyNo")) == 0){
						if(xbtFile.get("transCode").trim().length() > 0 && 
								xbtFile.get("transCode").charAt(0) == 'R'){
							if(mode.charAt(0) == 'R' && xbtFile.get("transFlag").charAt(0)=='+')return(lstDate);
								// The transaction year comes from yyyymmdd. For example, yyyymmdd
								// "20240315" with mmdd "0110" gives "20240110", which applies only
								// if on or before w.
								if((yyyymmdd.substring(0,4)+xbtFile.get("mmdd")).compareTo(w) <= 0){
									lstDate = yyyymmdd.substring(0,4)+xbtFile.get("mmdd");
									lSubStatus = xbtFile.get("transCode");
								}
							System.out.println("In getLastStatusDate: return "+nbFile.get("policyNo")+" "+lSubStatus+" "+lstDate);
						}
						h = xbtFile.next();
					}
				}
			}
		}
		System.out.println("In getLastStatusDate: return "+nbFile.get("policyNo")+" "+lstDate);
		return(lstDate);
	}
	
	Mrecord orpFile;
    /**
     * Looks in orpFile first, then in the receipt control file for the year of currentDate. For
     * example, "20240315" opens "orctrl2024@receipt". currentDate needs at least four characters.
     */
    boolean receiptOk(String rno,String reasons,String currentDate,String printt) throws Exception
	{
		boolean ok = false;
         Mrecord ord = orpFile;
	   System.out.println("in ReceiptOK:"+rno);
	   if(!ord.equal(rno)){
			  String filec = "orctrl"+currentDate.substring(0,4)+"@receipt";
			  ord =CFile.opens(filec);
		}
		System.out.println("Check Receipt");
		if(ord.equal(rno))
		{
			System.out.println("Check Receipt Status:"+ord.get("currentStatus")+" "+ord.get("sysDate")+" "+yyyymmdd);
			ok = true;
		}else{
			System.out.println("Not Found Receipt:"+rno+" "+currentDate);
		}
		return ok;
	}

	/**
	 * Returns null unless the receipt exists and has a non-blank grace period. ordFile is read as
	 * currently positioned, so it must already hold this policy.
	 */
	String[] getStatusFromReceipt(String rno,String currentDate) throws Exception
	{
		String[] rtn = null;
		String  substatus = "I";
		String	status = "I";
		Mrecord ord= orpFile;
		if(!ord.equal(rno)){
			String filec = "orctrl"+currentDate.substring(0,4)+"@receipt";
			ord =CFile.opens(filec);
		}
		System.out.println("In getStatusFromReceipt:"+nbFile.get("policyNo")+" "+rno+" "+currentDate);
		if(ord.equal(rno) && ord.get("gracePeriod").trim().length() > 0)
		{
			// A policy whose current status is 'D', dated before currentDate, yields no status.
			if(ordFile.get("policyStatus1").charAt(0)=='D' && ordFile.get("policyStatusDate1").compareTo(currentDate) < 0){
				return(rtn);
			}
			// The receipt's grace period code selects the sub-status and the expected earlier policy status
			String grace = ord.get("gracePeriod");
			if(grace.charAt(0)== 'A'){
				substatus = "R11";
				status = "J";
			}else if(grace.charAt(0)== 'E'){
				substatus = "R12";
				status = "A";
			}else if(grace.charAt(0)== 'U'){
				substatus = "R10";
				status = "L";
			}else if(grace.charAt(0)== 'R'){
				substatus = "R13";
				status = "R";
			}
			System.out.println("getStatusFromReceipt subStatus:"+substatus);
			// An unrecognised grace code leaves both substatus and status at "I", so this test
			// still passes.
			if(substatus.trim().length() != 0){
				// The result is {substatus, old status date}. It is returned only when the old
				// status matches the one expected for the grace code and its date is set and on or
				// before the pay date.
				if(status.charAt(0) == ordFile.get("oldPolicyStatus1").charAt(0) && 
					!M.itis(ordFile.get("oldPolicyStatusDate1"),'0') &&
					ordFile.get("oldPolicyStatusDate1").compareTo(ord.get("payDate")) <= 0){
					if(!M.itis(ordFile.get("policyStatusDate1"),'0') && 
							ordFile.get("policyStatusDate1").compareTo(currentDate) == 0){
						rtn	 = new String[2];
    		    		rtn[0] = substatus;rtn[1] = ordFile.get("oldPolicyStatusDate1");
					}else if(substatus.compareTo("R10") == 0 && ordFile.get("policyStatus1").charAt(0) == 'I' && M.itis(ordFile.get("policyStatusDate1"),'0')){
						rtn	 = new String[2];
    		    		rtn[0] = substatus;rtn[1] = ordFile.get("oldPolicyStatusDate1");
					}else{
						System.out.println("XXXXXXXXXXXXXXXXXX:"+ordFile.get("oldPolicyStatus1")+" "+ordFile.get("oldPolicyStatusDate1"));
					}
				}else if(ordFile.get("oldPolicyStatus1").charAt(0) == 'I' && ordFile.get("oldPolicyStatusDate1").compareTo(ord.get("payDate")) <= 0){
						rtn	 = new String[2];
	    		    	rtn[0] = "I";rtn[1] = ordFile.get("oldPolicyStatusDate1");
				}else{
						System.out.println("YYYYYYYYYYYYYYYYYYYYYYY:"+ordFile.get("oldPolicyStatus1")+" "+ordFile.get("oldPolicyStatusDate1"));
				}
			}
		}
		if(rtn != null){
			System.out.println("Found getStatusFromReceipt subStatus:"+ordFile.get("policyNo")+" "+rtn[0]+" "+rtn[1]);
		}
		return(rtn);
	}
}
