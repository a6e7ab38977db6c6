package rte.bl.adc.bay;
import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import java.io.FileOutputStream;
import java.util.Vector;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.Result;
import rte.bl.master.MasterPremium;
import utility.rteutility.PublicRte;
import utility.support.DateInfo;

/**
 * Holds the source record files and the output streams for each extract. A daily run and a monthly
 * run open different sets of streams.
 */
class CreateBAYDataMart {
	
	//policyNo followed by the premiums of the last getPremium call
	String [] allSPremium = null;
	
	
	Mrecord cbFile;
	Mrecord ordFile;
	Mrecord psFile;
	Mrecord nbFile;
	Mrecord smeFile;
	Mrecord crdFile;
	Mrecord accFile;
	Mrecord extFile;
	Mrecord ridFile;
	Mrecord nbrFile;

	//Data File
	FileOutputStream foPM;
	FileOutputStream foRD;
	FileOutputStream foPB;
	FileOutputStream foCOM;
	FileOutputStream foACF;
	FileOutputStream foDUE;
	
	//Control File
	FileOutputStream foPM_C;
	FileOutputStream foRD_C;
	FileOutputStream foPB_C;
	FileOutputStream foCOM_C;
	FileOutputStream foACF_C;
	FileOutputStream foDUE_C;

	//Record Count File
	FileOutputStream foPM_R;
	FileOutputStream foRD_R;
	FileOutputStream foPB_R;
	FileOutputStream foCOM_R;
	FileOutputStream foACF_R;
	FileOutputStream foDUE_R;
	
	//Record Count Control File
	FileOutputStream foPM_RC;
	FileOutputStream foRD_RC;
	FileOutputStream foPB_RC;
	FileOutputStream foCOM_RC;
	FileOutputStream foACF_RC;
	FileOutputStream foDUE_RC;

	String yyyymmdd;

	/**
	 * When false, createFile opens the monthly set, dated by the last day of the month of
	 * yyyymmdd.
	 */
	boolean daily = false;


	/**
	 * Opens four overwriting streams per report name: the data file, the record count file, and a
	 * .ctl for each. Names other than those listed open nothing, and in monthly mode only
	 * COMMISSION and DUELIST are opened.
	 */
	void createFile(String fn,String fhds[]) throws Exception  {
		// Header fields are trimmed and joined with "|", so {" A ","B"} gives "A|B".
		String oneRecord="";

		for (int i=0;i<fhds.length;i++)  {
			if (i!=0) oneRecord+="|";
			oneRecord+=fhds[i].trim();
		}

		String downloadDate = "";

		if (daily) {
			downloadDate = DateInfo.toAD(yyyymmdd);
			// Turns the eight-digit AD date into yyyy-mm-dd for the file name.
			downloadDate = downloadDate.substring(0,4)+"-"+downloadDate.substring(4,6)+"-"+downloadDate.substring(6);
			if (fn.compareTo("POLICY_MAIN")==0) {				
				String fileNamePM = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";

				foPM = new FileOutputStream(fileNamePM,false);

				//R
				String fileNamePM_R = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foPM_R = new FileOutputStream(fileNamePM_R,false);

				//C
				String fileNamePM_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foPM_C = new FileOutputStream(fileNamePM_C,false);

				//C R
				String fileNamePM_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foPM_RC = new FileOutputStream(fileNamePM_RC,false);

				
			} else if (fn.compareTo("POLICY_RIDER")==0){
				String fileNameRD= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foRD = new FileOutputStream(fileNameRD,false);

				//R
				String fileNameRD_R = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foRD_R = new FileOutputStream(fileNameRD_R,false);

				//C
				String fileNameRD_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foRD_C = new FileOutputStream(fileNameRD_C,false);

				//C R
				String fileNameRD_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foRD_RC = new FileOutputStream(fileNameRD_RC,false);

			} else if (fn.compareTo("PAYMENT_BENEFIT")==0) {
				String fileNamePB= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foPB = new FileOutputStream(fileNamePB,false);

				//R
				String fileNamePB_R = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foPB_R = new FileOutputStream(fileNamePB_R,false);

				//C
				String fileNamePB_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foPB_C = new FileOutputStream(fileNamePB_C,false);

				//C R
				String fileNamePB_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foPB_RC = new FileOutputStream(fileNamePB_RC,false);
	
			} else if (fn.compareTo("COMMISSION")==0) {
				String fileNameCOM= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foCOM = new FileOutputStream(fileNameCOM,false);

				//R
				String fileNameCOM_R= "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foCOM_R = new FileOutputStream(fileNameCOM_R,false);

				//C
				String fileNameCOM_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foCOM_C = new FileOutputStream(fileNameCOM_C,false);

				//C R
				String fileNameCOM_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foCOM_RC = new FileOutputStream(fileNameCOM_RC,false);
			} else if (fn.compareTo("ACTION_FLOW")==0) {
				String fileNameACF= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foACF = new FileOutputStream(fileNameACF,false);

				//R
				String fileNameACF_R= "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foACF_R = new FileOutputStream(fileNameACF_R,false);

				//C
				String fileNameACF_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foACF_C = new FileOutputStream(fileNameACF_C,false);

				//C R
				String fileNameACF_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foACF_RC = new FileOutputStream(fileNameACF_RC,false);
			}
		} else {

			//Monthly files are dated with the last day of the month
			downloadDate = DateInfo.toAD(DateInfo.lastDayOfMonth(yyyymmdd));
			downloadDate = downloadDate.substring(0,4)+"-"+downloadDate.substring(4,6)+"-"+downloadDate.substring(6);
			if (fn.compareTo("COMMISSION")==0) {

				// Monthly commission files carry _M_ but reuse the foCOM streams, so one object
				// serves either daily or monthly commission, not both.
				String fileNameCOM_M= "/bankdata/bay/BANC_"+fn+"_TL_M_" + downloadDate + "_000000.000000" + ".dat";
				foCOM = new FileOutputStream(fileNameCOM_M,false);

				//R
				String fileNameCOM_M_R= "/bankdata/bay/BANC_"+fn+"_TL_M_REC_" + downloadDate + "_000000.000000" + ".dat";
				foCOM_R = new FileOutputStream(fileNameCOM_M_R,false);

				//C
				String fileNameCOM_M_C = "/bankdata/bay/BANC_"+fn+"_TL_M_" + downloadDate + "_000000.000000" + ".ctl";
				foCOM_C = new FileOutputStream(fileNameCOM_M_C,false);

				//C R
				String fileNameCOM_M_RC = "/bankdata/bay/BANC_"+fn+"_TL_M_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foCOM_RC = new FileOutputStream(fileNameCOM_M_RC,false);
				
			} else if (fn.compareTo("DUELIST")==0) {
				String fileNameDUE= "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".dat";
				foDUE = new FileOutputStream(fileNameDUE,false);

				//R
				String fileNameDUE_R= "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".dat";
				foDUE_R = new FileOutputStream(fileNameDUE_R,false);

				//C
				String fileNameDUE_C = "/bankdata/bay/BANC_"+fn+"_TL_" + downloadDate + "_000000.000000" + ".ctl";
				foDUE_C = new FileOutputStream(fileNameDUE_C,false);

				//C R
				String fileNameDUE_RC = "/bankdata/bay/BANC_"+fn+"_TL_REC_" + downloadDate + "_000000.000000" + ".ctl";
				foDUE_RC = new FileOutputStream(fileNameDUE_RC,false);
			}

		}
	}



	public String[] getNextCouponDate(String liner) {
		// Returned as is for CL and R lines, on a service error, and when no entry falls after the
		// processing date.
		String []ldate= new String[]{" ","00000000"};
		if (liner.compareTo("CL")==0 || liner.compareTo("R")==0) return ldate;
		Vector paras = new Vector();
		Record clone = ordFile.copy();
		//Get Year EndContract	
		//Master Plan
		TLPlan plan = PlanSpec.getPlan(ordFile.get("planCode"));
		String endowDate = 
			DateInfo.nextYear(ordFile.get("effectiveDate"),M.ctoi(plan.endowmentYear(ordFile.get("insuredAge"))));
		// The benefit service receives a copy with payPeriod set to the plan's pay years, two
		// digits, followed by "01".
		clone.set("payPeriod",M.setlen(plan.payYear(ordFile.get("insuredAge")),2)+"01");
		
		paras.add(clone.getBytes());
		paras.add(psFile.copy().getBytes());
		System.out.println("Call RteCalculateBenefit:"+yyyymmdd+" "+endowDate);
		paras.add(new String[]{"O",endowDate,"N","N","Y","T"});
		Result result = PublicRte.getResult("blservice","rte.bl.service.benefit.RteCalculateBenefit",paras);
		if (result.status()!=0) {
			System.out.println("ERROR:"+result.value());
		} else {
			Vector vs = (Vector)result.value();
			System.out.println("Return Size:"+vs.size());
			if (vs.isEmpty() || vs.size()==0) return ldate;
			System.out.println("Get Result:"+vs.size());
			for (int i =0;i<vs.size();i++) {
				String []srs = (String[])vs.elementAt(i);
				System.out.println("srs[0]:"+srs[0]);
				System.out.println("srs[1]:"+srs[1]);
				System.out.println("srs[2]:"+srs[2]);
				
				//first entry dated after the processing date
				if (srs[2].compareTo(yyyymmdd) > 0) {
					ldate[0]=srs[0];	
					ldate[1]=srs[2];					
					break;
				}
			}
		}				

		return ldate;
	}

	
	//====================================================================
	public String getAccountNo(String misc) {
		//AccountNo
		if (accFile.equal(misc) && accFile.get("status").charAt(0)!='R')
			return accFile.get("accountNo");
		else
		//CreditNo
		if (crdFile.equal(misc) && crdFile.get("status").charAt(0)!='C')
			return crdFile.get("creditNo");
		else return "";		
	}

	
	//====================================================================
	//0-life premium 1-life extra 2-rider premium 3-rider extra
	public String[] getPremium(String liner) {
		System.out.println("getPremium:"+allSPremium);

		String toall[]=new String[]{"0.00","0.00","0.00","0.00"};
		System.out.println("getPremium:"+nbFile.get("policyNo"));
		// Master records are used when the plan is not bank MRTA and ordFile holds the policy.
		// Otherwise premiums are summed from nbrFile rows sharing the temp policy number.
		if (!PlanType.isBankMRTA(nbFile.get("planCode"))&&ordFile.equal(nbFile.get("policyNo"))) {
			//get MasterPremium
			toall[0]=ordFile.get("lifePremium");
			System.out.println("get Master Premium:"+toall[0]+" "+extFile+" ");
			// Extras apply only when startYear is at or below liner. The life extra replaces
			// toall[1], while other types add to the rider extra only if that rider is in status N
			// or S.
			boolean nd = extFile.equalGreat(ordFile.get("policyNo"));						
			while (nd && extFile.get("policyNo").compareTo(ordFile.get("policyNo")) ==0) {
				System.out.println("A---Master Premium:"+extFile.get("policyNo"));
				if (M.cmps(extFile.get("startYear"),liner)<=0) {
					if (extFile.get("extraType").trim().compareTo(M.stou("ชว"))==0)
						toall[1]=extFile.get("extraPremium");						
					else {

						//Rider
						if (ridFile.equal(ordFile.get("policyNo")+extFile.get("extraType")) && 
							(ridFile.get("riderStatus").charAt(0)=='N'|| ridFile.get("riderStatus").charAt(0)=='S')) {
								toall[3] = M.addnum(toall[3],extFile.get("extraPremium"));
						}						
					}						
				}	
				nd = extFile.next();
			}
			//GET RIDER
			//select normal Rider and Extra Rider	premium
			boolean lckRiderEx = ridFile.equalGreat(ordFile.get("policyNo"))	;		
			// Only riders in status N or S count toward the rider premium.
			while (lckRiderEx && ridFile.get("policyNo").compareTo(ordFile.get("policyNo")) ==0) {											
					if (ridFile.get("riderStatus").charAt(0)=='N' || ridFile.get("riderStatus").charAt(0)=='S') {
					if (ordFile.get("policyNo").compareTo("70071342")==0) {							
						if (ridFile.get("riderType").trim().compareTo(M.stou("รพ"))==0 && M.cmps(liner,"1") > 0)
							ridFile.set("riderPremium","000003100");
					} else
					if (ordFile.get("policyNo").compareTo("7002876")==0) {
						if (ridFile.get("riderType").trim().compareTo("S32")==0&&M.cmps(liner,"1")>0)
							ridFile.set("riderPremium","000011397");
					}	

					toall[2] = M.addnum(toall[2],ridFile.get("riderPremium"));
																					
				}
				lckRiderEx = ridFile.next();
			}					
			System.out.println("Master Premium:"+toall[1]+" "+toall[2]+" "+toall[3]);
		} else {
			System.out.println("get NB Premium:"+nbFile.get("policyNo"));
			boolean nd = nbrFile.equalGreat(nbFile.get("tempPolicyNo"));
			while (nd && nbrFile.get("tempPolicyNo").compareTo(nbFile.get("tempPolicyNo"))==0) {
				if (nbrFile.get("status").charAt(0)=='N'|| nbrFile.get("status").charAt(0)=='S') {
					if (!PlanType.isBankRiderPlan(nbFile.get("planCode"))) {
						toall[0] = M.addnum(toall[0],nbrFile.get("premium"));	
						toall[1] = M.addnum(toall[1],nbrFile.get("extraEM"));
						toall[1] = M.addnum(toall[1],nbrFile.get("extraEU"));
					} else {	
						//get with contract				
						if (nbrFile.get("contract").trim().compareTo(M.stou("ชว"))==0 ) {
							toall[0] = M.addnum(toall[0],nbrFile.get("premium"));
							toall[1] = nbrFile.get("extraEM");
							toall[1] = M.addnum(toall[1],nbrFile.get("extraEU"));
						}							
						else {
							toall[2] = M.addnum(toall[2],nbrFile.get("premium"));																	
							toall[3] = M.addnum(toall[3],nbrFile.get("extraEM"));
							toall[3] = M.addnum(toall[3],nbrFile.get("extraEU"));
						}																	
					}					
				}
				nd = nbrFile.next();					
			}

			System.out.println("NB Premium:"+toall[1]+" "+toall[2]+" "+toall[3]);
		}			
		// allSPremium is rebuilt on each call: the policy number, then the four premiums in output
		// form.
		allSPremium = new String[toall.length+1];
		allSPremium[0] = nbFile.get("policyNo");
		for (int i=0;i<toall.length;i++) {
			// Only positive amounts are reformatted to two decimals. Zero and negative values are
			// kept as they came.
			if (M.cmps(toall[i],"0")>0)
				toall[i] = M.multiply(M.setlen(toall[i],12),"1",2);
			allSPremium[i+1] = toall[i];	
		}		
		System.out.println("Return GetPremium:"+toall[0]+" "+toall[1]+" "+toall[2]+" "+toall[3]);
		return toall;		
	}
	
	//====================================================================
	//====================================================================		
	String getPayTime(String line,String tIssD) {
		//0  Monthly
		//1  Yearly
		//2  Half Year
		//4  Quarter
		//9  One Time
		int ln=M.ctoi(line);
		// Half year (line "2") with tIssD "0301" gives (3-1)*2+1 = 5, returned as "05". Monthly
		// with "0207" gives (2-1)*12+7 = 19. An unknown mode leaves l at 0 and returns the second
		// pair of digits. tIssD needs at least four characters.
		int l=0;
		String llll = tIssD;
		llll = llll.substring(0,2);
		int ttp = M.ctoi(llll);		
		int ttd = M.ctoi(tIssD.substring(2,4));
		switch(ln) {
			case 1: 
				return M.setlen(M.itoc(ttp),2); 					
			case 2:
				l=2;				
				break;
			case 4: 
				l=4;break;
			case 0: 
				l=12;break;
			case 9:
				return M.setlen(M.itoc(1),2);
			default: break;
		}
		return M.setlen(M.itoc((ttp-1)*l + ttd),2);		
	}
	// Result
	//ML Mortage Loan Home Loan
	//SME Small Medium Book
	//OD  OverDrat
	//PL  Hire Purchase 	
	
	String collateralType(String s) {
		// Only the first character decides the type, and anything else maps to an empty string.
		switch(s.charAt(0)) {
			case '1':return "ML";
			case '2':return "SME";
			case '3':return "OD";
			case '4':return "PL";
			default: return "";					
		}
	}	
	
	//====================================================================		
	String bayMode(String s) {
		// Digits 0 to 4 index the array, with 3 giving an empty mode. 9 is tested first because it
		// lies past the end of the array.
		if (s.charAt(0)=='9') return "SP";
		String paymodes[]= new String[]{"M","A","S","","Q"};
		return paymodes[M.ctoi(s)];
	}
	//====================================================================
	String[] getMapSMECode(String smeCode) {
		//Map SMECode		
		String []smeMap = new String[]{smeCode,smeCode};
		// Non-numeric codes are looked up under key 1, then key 0 is restored so later lookups on
		// smeFile use it again. Without a match both entries are the given code.
		if (!M.numeric(smeCode))
			smeFile.start(1);
		
		if (smeFile.equal(smeCode)) {
			smeMap = new String[]{smeFile.get("smeCode"),smeFile.get("mapsmeCode")};			
		}				
		//Change Active File
		if (!M.numeric(smeCode))
			smeFile.start(0);
		return smeMap;
	}
	//====================================================================
	//Utility
	//====================================================================
	String forCloseBranch(String lastBranch,String trnBranch) {
		// The key is the last branch followed by the transaction branch. The move applies only
		// when transferDate is before the system date, not the processing date.
		if (cbFile.equal(lastBranch+trnBranch)	&& cbFile.get("transferDate").compareTo(DateInfo.sysDate()) < 0) {
			return cbFile.get("currentBrnTrans");
		}				
		return trnBranch;			
	}	
	
	public Vector getMasterPremium(String effecDate,String termString) throws Exception {
		MasterPremium mp = new MasterPremium(effecDate,termString);
		mp.premiumMaster(ordFile.get("policyNo"),ordFile.get("payPeriod"));
		Vector vecRes = mp.getValue();
		Vector vex = new Vector();
		// Only a result with more than one element yields its first element. A single-element
		// result gives an empty vector.
		if (!vecRes.isEmpty() && vecRes.size()>1)
			vex = (Vector) vecRes.elementAt(0);
		return vex;
	}		
}
