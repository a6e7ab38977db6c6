/*
 * Builds a day-by-day policy summary over an inclusive date range and returns two temporary lists:
 * one row per qualifying policy, plus extra rows for additional submit numbers. result chooses one
 * of the two generateReport overloads by mode. Both overloads write into the shared lists ftmp and
 * ftmp2, so createTemp must run first. Mode "1" scans daily underwrite records and keeps only
 * leasing-plan certificates whose status pair is I/W. Any other mode scans certificate mortgage
 * records by status date, excludes that pair, joins them to application and accounting data, and
 * then makes a second pass over the region's daily underwrite records.
 */
package rte.bl.adc.report;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;

import manit.M;
import manit.Record;
import manit.rte.Result;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.FinanceAccountingData;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectCertMortgage;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;

import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.AppFnc;
import utility.underwrite.BankAssure;

public class RteRptDailySummaryPolicy extends MrteUsr {

	/**
	 * Data-access helpers shared by both report paths and by getIdNo; each is created once per
	 * instance.
	 */
	private CbranchCenter cbDAO = new CbranchCenter();
	private CunderwriteCenter cunwDAO = new CunderwriteCenter();
	private PolicyData polData = new PolicyData();
	private MortgageData mortData = new MortgageData();
	private FinanceAccountingData accData = new FinanceAccountingData();
	/**
	 * Each generateReport overwrites these fields; dd holds the characters after the six-character
	 * year-month prefix of the date being processed.
	 */
	String regionCode, policyType, dd;

	public static void main(String[] args) {
		String[] args1={"2","791","M","25620124","25620124"};
		try {
			new RteRptDailySummaryPolicy().result(args1);
		}catch(Exception e){e.printStackTrace();}
	}
	
	/**
	 * Requires a String array of five elements, matching the mode, region, type, start, end order
	 * that result reads.
	 */
	public boolean paramOK(Object obj) {
		return CheckParam.checkStringArray(obj, 5);
	}

	@Override
	public Object result(Object obj) throws Exception {//mode,region,type,start,end
		System.out.println("start date "+DateInfo.sysDate()+", time : "+DateInfo.sysTime(6));
		String[] argv = (String[]) obj;
		String mode = argv[0];
		String region = argv[1];
		String type = argv[2];
		String start = argv[3];
		String end = argv[4];

		System.out.println("- RteRptDailySummaryPolicy -");

		// Both overloads insert directly into ftmp and ftmp2, so these lists must exist before
		// generation; each call to result replaces them with new lists.
		createTemp();
		Object result = new Object();
		Vector vDaily;
		// Only a mode equal to "1" takes the five-argument overload; every other value, including
		// "2", takes the four-argument path.
		if (mode.compareTo("1") == 0)
			vDaily = generateReport(mode, region, type, start, end); // acc
		else
			vDaily = generateReport(region, type, start, end); // adc

		System.out.println("end date : "+DateInfo.sysDate()+", time : "+DateInfo.sysTime(6) );
		// The returned Vector holds ftmp at index 0 and ftmp2 at index 1.
		return vDaily;
	}

	/**
	 * ftmp receives the main report rows; ftmp2 receives the submit numbers that do not belong to
	 * a policy's own tempRpNo.
	 */
	XTempList ftmp;
	XTempList ftmp2;
	String[] field; String[] field2;
	int[] len; int[] len2;
	
	private void createTemp() throws Exception {
		// temp 1
		field = new String[] { "policyDate", // 0
				"hq", // 1
				"policyNo", // 2
				"branch", // 3
				"planCode", // 4
				"insuredName", // 5
				"sum", // 6
				"premium", // 7
				"tempRpNo", // 8
				"submitNo", // 9
				"payDate", // 10
				"firstPay", // 11
				"idNo", // 12
				"totalPremium", "status",
				"effectiveDate","approveDate"};
		// Widths pair with field by position, seventeen of each, so adding a field needs a width
		// at the same index.
		len = new int[] { 8, 1, 8, 3, 4, 100, 12, 12, 12, 12, 8, 3, 13, 12, 10, 8, 8};

		ftmp = new XTempList(field, len);
		// The key orders the main rows by policy date, then the hq flag, status and policy number.
		ftmp.addKey(new String[] { "policyDate", "hq", "status", "policyNo" });
		System.out.println("-->> step 1 :: create temp");

		// temp 2		
		field2 = new String[]{"policyNo","tempRpNo","submitNo","payDate"};
		len2 = new int[]{8,12,12,8};
		
		ftmp2 = new XTempList(field2, len2);		
		// Extra submit-number rows are keyed by policy number and tempRpNo.
		ftmp2.addKey(new String[] { "policyNo","tempRpNo" });
		System.out.println("-->> step 2 :: create temp2");
	}

	/*
	 * daily policy 2 : accounting to adc
	 * mode : start,end ; 
	 * mode=1 is acc2adc
	 * mode=2 is adc
	 */
	
	private Vector generateReport(String mode, String regionCode,
			String policyType, String inStartDate, String inEndDate)
			throws Exception {
		System.out.println("- generateReport1 "+mode+" "+regionCode+ " "+ policyType+" "+inStartDate+" "+inEndDate);
		Vector vResult = new Vector();

		this.regionCode = regionCode;
		this.policyType = policyType;
		String startDate = inStartDate;

		// Dates are compared as strings, which orders fixed-width yyyymmdd values correctly; if
		// start is after end the body never runs and both lists come back empty.
		while (M.cmps(startDate, inEndDate) <= 0) {
			System.out.println("gen daily for "+startDate);
			// The month part selects the monthly daily-underwrite table, and dd filters it to one
			// day.
			String yymm = startDate.substring(0, 6);
			dd = startDate.substring(6);
			
			XTempList utmp = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(
					yymm, regionCode, policyType, dd);
			
			for (boolean b = utmp.first(); b; b = utmp.next()) {
				System.out.println("regionCode : "+utmp.get("regionCode"));
				System.out.println("**chk regionCode : "+utmp.get("regionCode"));
				// A row is kept only when its region equals the requested one and Branch.isTLP
				// accepts that region.
				if(regionCode.equals(utmp.get("regionCode")) &&Branch.isTLP(utmp.get("regionCode"))){
					System.out.println("planCode : "+utmp.get("planCode")+", policyNo : "+utmp.get("policyNo"));
					CertBean tCer = mortData.getCertByCertNo(user,
						utmp.get("planCode"), utmp.get("policyNo") );
					if(tCer != null && tCer.getStatCer().equals("I") && tCer.getStatCer2().equals("W")){
						System.out.println("statCer : "+tCer.getStatCer()+", statCer2 : "+tCer.getStatCer2());
						// The row must also have a plan code that one of the three BankAssure
						// leasing checks accepts.
						if(BankAssure.isLeasingPlan(utmp.get("planCode")) || BankAssure.isNISSANLeasing(utmp.get("planCode")) || BankAssure.isTOYOTALeasing(utmp.get("planCode"))){
							// premium stays "0" when no application is found for the policy
							// number.
							String premium="0";
							NbapplicationBean nb = cbDAO.getNbapplicationByPolicyNo(user, utmp.get("policyNo"));
							if(nb!=null)
								premium = nb.getTotalPremium();
							
							ftmp.initRecord();
							ftmp.set("status", tCer.getStatCer()+"_"+tCer.getStatCer2());
							ftmp.set("policyDate", yymm+dd);
							ftmp.set("hq", AppFnc.hqPolicyNo(utmp.get("policyNo"))? "Y": "N");
							ftmp.set("policyNo", utmp.get("policyNo"));
							ftmp.set("branch", utmp.get("branch"));
							ftmp.set("planCode", utmp.get("planCode"));
							ftmp.set("insuredName", utmp.get("insuredName"));// description
							ftmp.set("sum", utmp.get("lifeSum"));
							ftmp.set("premium", premium);
							ftmp.set("tempRpNo", utmp.get("tempRpNo"));
							ftmp.set("submitNo", utmp.get("submitNo"));
							ftmp.set("payDate", utmp.get("payDate"));
							ftmp.set("idNo", utmp.get("idNo"));
							ftmp.set("totalPremium", utmp.get("totalPremium"));
							ftmp.set("effectiveDate", utmp.get("effectiveDate"));
							// The daily record's policyDate holds only the day, since it is
							// matched against dd elsewhere, so the month prefix is prepended to
							// form a full date.
							ftmp.set("approveDate", yymm+utmp.get("policyDate"));
							
							// A non-numeric firstPay, for example blank, is stored as "1".
							if (!M.numeric(utmp.get("firstPay")))
								ftmp.set("firstPay", "1");
							else
								ftmp.set("firstPay", utmp.get("firstPay"));
							
							// Multi Submit No. start
							ApplnYYMMBean applAdd = cunwDAO.getApplnYYMMByApplicationNo(user,
									utmp.get("yymm"), utmp.get("applicationNo"));
							if (applAdd != null) {
								// Calls the blbranch GetTempRpNo service with the application's
								// temp policy number and pay date; each element of the result is
								// read as a String array of tempRpNo, submitNo and payDate.
								Result ret = PublicRte.getResult("blbranch", "rte.bl.branch.newcase.GetTempRpNo",new String[]{applAdd.getTempPolicyNo(), applAdd.getPayDate()});
								// exit is called only when the status is non-zero and the region
								// is not ADC; for ADC regions processing continues with
								// ret.value().
								if (ret.status() != 0 && !Branch.isADC(regionCode)){
									exit(ret.value().toString(), ret.status());
								}

								
								Vector vSubmit = (Vector) ret.value();

								for (int i = 0; i < vSubmit.size(); i++) {
									String[] strComp = (String[]) vSubmit.get(i);
									// The entry matching the row's own tempRpNo overwrites
									// submitNo on the main row, and every other entry becomes an
									// ftmp2 row. For example, three entries with one match give
									// one update and two ftmp2 rows.
									if (strComp[0].compareTo(utmp.get("tempRpNo")) == 0) {
										ftmp.set("submitNo", strComp[1]);
									} else { // add step all submitNo
										ftmp2.initRecord();
										ftmp2.set("policyNo", utmp.get("policyNo"));
										ftmp2.set("tempRpNo", strComp[0]);
										ftmp2.set("submitNo", strComp[1]);
										ftmp2.set("payDate", strComp[2]);

										ftmp2.insert();
										System.out.println("insert ftmp2 "+utmp.get("policyNo"));
									}
								}
							}
							// Multi Submit No. end

							ftmp.insert();
							System.out.println("insert ftmp "+utmp.get("regionCode")+" "+ utmp.get("policyType")+" "+utmp.get("policyDate"));
						}
					}
				}
			}
			// Advances by one calendar day, so month boundaries move yymm to the next table on the
			// following pass.
			startDate = M.nextdate(startDate, 1);
		}
		// ftmp and ftmp2 accumulate rows across all days, so the lists cover the whole range.
		vResult.add(ftmp);
		vResult.add(ftmp2);
		
		return vResult;
	}

	/*
	 * daily policy from adc full cycle underwrite 2 : ak from adm_branch in bal
	 * account
	 */

	private Vector generateReport(String regionCode, String policyType,
			String startDate, String endDate) throws Exception {//cert mortgage stat
		System.out.println("- generateReport2 "+regionCode+ " "+ policyType+" "+startDate+" "+endDate);
		this.regionCode = regionCode;
		this.policyType = policyType;
		Vector vResult = new Vector();
		String stDate = startDate; 
		while (M.cmps(stDate, endDate) <= 0) {

			dd = stDate.substring(6);
			System.out.println("==>> search cert before");
			//search certmortage
			XTempList ctmp1 = new SelectCertMortgage().selectByStatDate2(" ", stDate);
			
			for (boolean b = ctmp1.first(); b; b = ctmp1.next()) {
				System.out.println("statDate : "+ctmp1.get("statDate2")+", certNo : "+ctmp1.get("certNo")+", statCer : "+ctmp1.get("statCer")+", statCer2 : "+ctmp1.get("statCer2"));
				// I/W certificates are skipped here, the reverse of the five-argument overload.
				if(ctmp1.get("statCer").equals("I") && ctmp1.get("statCer2").equals("W"))
					continue;
				
				System.out.println("--step #1 certNo : "+ctmp1.get("certNo"));
				String effDate = ctmp1.get("effectiveDate");
				String temp = "00000000";
				String certYymm = ctmp1.get("certyyyymm");
				Record Rec = cunwDAO.getDailyYYYYMMRecordByPolicyNo(user, certYymm, ctmp1.get("certNo"));

				if (Rec != null) {
					System.out.println("**chk regionCode : "+Rec.get("regionCode"));
					// A certificate whose daily record belongs to a region that Branch.isTLP
					// rejects is dropped.
					if(!Branch.isTLP(Rec.get("regionCode")))
						continue;
					
					// Combines the certificate's year-month with the day-only policyDate to give a
					// full policy date.
					temp = certYymm + Rec.get("policyDate");
				}
				
				if(M.itis(temp,'0')){
					System.out.println("continue with policyDate 0");
					continue;
				}
				else{
					// The later of the policy date and the effective date is the reporting day,
					// and the certificate is kept only when that day equals stDate. For example,
					// with a policy date of the 15th and an effective date of the 10th, the
					// certificate appears only on the 15th.
					if(temp.compareTo(effDate) >= 0){//policy date=>eff date
						if(temp.compareTo(stDate)!=0){
							System.out.println("continue with policyDate no match date");
							continue;
						}
					}
					else if(effDate.compareTo(stDate)!=0){//eff date=>policy date
						System.out.println("continue with effectiveDate no match date");
						continue;
					}
					
					// When the certificate's status date is not the processed day, the daily
					// record is read again and its day must equal dd.
					if(M.cmps(ctmp1.get("statDate2"), stDate)!=0){
						Record rec1 = cunwDAO.getDailyYYYYMMRecordByPolicyNo(user, certYymm, ctmp1.get("certNo"));
						if(rec1==null){
							System.out.println("continue >> #1");
							continue;
						}
						
						if(M.cmps(rec1.get("policyDate"), dd)!=0){
							System.out.println("continue >> #2");
							continue;
						}
					}	
					NbapplicationBean nb = cbDAO.getNbapplicationByPolicyNo(user,ctmp1.get("certNo"));
					if (nb!=null) {
						Record mainNb = NbapplicationRecord.getRecord(nb);
						System.out.println("--step2 tempPolicyNo : "+nb.getTempPolicyNo());
						// The application's case owner branch must equal the requested region;
						// otherwise the certificate is dropped.
						if(!regionCode.equals(nb.getCaseOwnerBranch())){
							System.out.println("continue >> #not match partner "+nb.getCaseOwnerBranch());
							continue;
						}
						
						// get account
						XTempList accTmp = accData.selectUnwtoaccByTempPolicy(nb.getTempPolicyNo());
						// Only the first accounting row for the temp policy number is used; with
						// no row, nothing is inserted for this certificate.
						if(accTmp.first()){
							ftmp.initRecord();
							ftmp.set("policyDate", stDate);
							ftmp.set("hq", AppFnc.hqPolicyNo(accTmp.get("policyNo"))? "Y": "N");
							ftmp.set("policyNo", accTmp.get("policyNo"));
							ftmp.set("branch", accTmp.get("branch"));
							ftmp.set("planCode", mainNb.get("planCode"));
							ftmp.set("insuredName", accTmp.get("name"));// description
							ftmp.set("sum", ctmp1.get("lifeSum"));
							ftmp.set("premium", mainNb.get("totalPremium"));
							ftmp.set("tempRpNo", mainNb.get("tempRpNo"));
							ftmp.set("submitNo", accTmp.get("submitNo"));
							ftmp.set("payDate", mainNb.get("payDate"));
							// Resolves the certificate's nameID to a reference id through getIdNo.
							ftmp.set("idNo", getIdNo(ctmp1.get("nameID")));
							ftmp.set("totalPremium", accTmp.get("totalPremium"));
							ftmp.set("effectiveDate", mainNb.get("effectiveDate"));
							// Here approveDate is taken from the application's policyDate as
							// stored, without the month prefix used in the other paths.
							ftmp.set("approveDate", mainNb.get("policyDate"));
							if (!M.numeric(mainNb.get("firstPay")))
								ftmp.set("firstPay", "1");
							else
								ftmp.set("firstPay", mainNb.get("firstPay"));
							
							ftmp.set("status", ctmp1.get("statCer")+"_"+ctmp1.get("statCer2"));
							// Multi Submit No. start
							ApplnYYMMBean applAdd = cunwDAO.getApplnYYMMByApplicationNo(user, mainNb.get("yymm"), mainNb.get("applicationNo"));
							if (applAdd != null) {
								Result ret = PublicRte.getResult("blbranch", "rte.bl.branch.newcase.GetTempRpNo",new String[]{applAdd.getTempPolicyNo(), applAdd.getPayDate()});
								if (ret.status() != 0 && !Branch.isADC(regionCode)){
									exit(ret.value().toString(), ret.status());
								}
								
								Vector vSubmit = (Vector) ret.value();

								for (int i = 0; i < vSubmit.size(); i++) {
									String[] strComp = (String[]) vSubmit.get(i);
									if (strComp[0].compareTo(mainNb.get("tempRpNo")) == 0) {
										ftmp.set("submitNo", strComp[1]);
									} else { //step all submitNo
										ftmp2.initRecord();
										ftmp2.set("policyNo", mainNb.get("policyNo"));
										ftmp2.set("tempRpNo", strComp[0]);
										ftmp2.set("submitNo", strComp[1]);
										ftmp2.set("payDate", strComp[2]);

										ftmp2.insert();
										System.out.println("insert ftmp2 "+mainNb.get("policyNo"));
									}
								}
							}
							// Multi Submit No. end

							ftmp.insert();
							System.out.println("insert ftmp policyDate "+stDate+", hq "+ftmp.get("hq" )+", status "+ctmp1.get("statCer")+"_"+ctmp1.get("statCer2")+", policyNo : "+mainNb.get("policyNo"));
						}
					}
				}
			}

			// After the cert loop ctmp1 is rekeyed and repositioned.
			ctmp1.addKey(new String[]{"policyNo","certNo"});
			ctmp1.start(0);

			// ==> ค้นหาราย policy ที่มี adm_branch_daily ของ Partner
			String yymm = stDate.substring(0, 6);
			// Second pass for the same day, over daily underwrite rows that the certificate scan
			// would not find by status date.
			XTempList utmp = new SelectDailyYYYYMMCunderwrite().selectByPolicyDate(yymm, regionCode,  policyType, dd);
			System.out.println("\tDaily Only yyyymm:"+yymm +" regionCode:"+regionCode+" policyType:"+policyType+" date:"+stDate+" size:"+utmp.recordSize()+" can first:"+utmp.first());
			for (boolean b = utmp.first(); b; b = utmp.next()) {
				System.out.println("\t\trecord ==>");
				
				// The region is checked in two steps, first equality with the requested region and
				// then Branch.isTLP.
				if(!regionCode.equals(utmp.get("regionCode"))){
					System.out.println("\t\tcontinue #1");
					continue;	
				}
				if(!Branch.isTLP(utmp.get("regionCode"))){
					System.out.println("\t\tcontinue #2");
					continue;	
				}
				
				System.out.println("\t\tplanCode : "+utmp.get("planCode")+", policyNo : "+utmp.get("policyNo"));
				CertBean cer = mortData.getCertByCertNo(user,
						utmp.get("planCode"), utmp.get("policyNo"));
				// Daily rows without a matching certificate are dropped in this pass.
				if (cer != null) {
				
					if(cer.getStatCer().equals("I") && cer.getStatCer2().equals("W")){
						System.out.println("\t\tcontinue #3");
						continue;	
					}
					
					if(cer.getStatCer().equals("I") && cer.getStatCer2().equals(" ") && !BankAssure.isTLPProduct(utmp.get("planCode")) ){
						System.out.println("\t\tcontinue #4");
						continue;
					}
					
					// A blank statCer2 with a non-zero status date passes only when that date
					// equals stDate; an all-zero date always passes this check.
					if(cer.getStatCer2().equals(" ") && !M.itis(cer.getStatDate2(), '0') && M.cmps(cer.getStatDate2(),stDate)!=0){
						System.out.println("\t\tcontinue #5");
						continue;
					}
					
					String premium="0";
					NbapplicationBean nb = cbDAO.getNbapplicationByPolicyNo(user, utmp.get("policyNo"));
					if(nb!=null)
						premium = nb.getTotalPremium();
					
					ftmp.set("status", cer.getStatCer()+"_"+cer.getStatCer2());
					System.out.println("\t\tset ftmp");
					ftmp.initRecord();
					ftmp.set("policyDate", stDate);
					ftmp.set("hq", AppFnc.hqPolicyNo(utmp.get("policyNo"))? "Y": "N");
					ftmp.set("policyNo", utmp.get("policyNo"));
					ftmp.set("branch", utmp.get("branch"));
					ftmp.set("planCode", utmp.get("planCode"));
					ftmp.set("insuredName", utmp.get("insuredName"));// description
					ftmp.set("sum", utmp.get("lifeSum"));
					ftmp.set("premium", premium);					
					ftmp.set("tempRpNo", utmp.get("tempRpNo"));
					ftmp.set("submitNo", utmp.get("submitNo"));
					ftmp.set("payDate", utmp.get("payDate"));
					ftmp.set("idNo", utmp.get("idNo"));
					ftmp.set("totalPremium", utmp.get("totalPremium"));
					ftmp.set("effectiveDate", utmp.get("effectiveDate"));
					// The month prefix is prepended because the daily record's policyDate holds
					// only the day.
					ftmp.set("approveDate", yymm+ utmp.get("policyDate"));// การอนุมัติ
					
					if (!M.numeric(utmp.get("firstPay")))
						ftmp.set("firstPay", "1");
					else
						ftmp.set("firstPay", utmp.get("firstPay"));
					ftmp.set("status", cer.getStatCer()+"_"+cer.getStatCer2());
					
					// Multi Submit No. start
					ApplnYYMMBean applAdd = cunwDAO.getApplnYYMMByApplicationNo(user, utmp.get("yymm"), utmp.get("applicationNo"));
					if (applAdd != null) {
						Result ret = PublicRte.getResult("blbranch", "rte.bl.branch.newcase.GetTempRpNo",new String[]{applAdd.getTempPolicyNo(), applAdd.getPayDate()});
						if (ret.status() != 0 && !Branch.isADC(regionCode)){
							exit(ret.value().toString(), ret.status());
						}

						Vector vSubmit = (Vector) ret.value();
						// Same split as the other paths: the matching tempRpNo updates this row's
						// submitNo, and every other entry goes to ftmp2 under this policy number.
						for (int i = 0; i < vSubmit.size(); i++) {
							String[] strComp = (String[]) vSubmit.get(i);
							if (strComp[0].compareTo(utmp.get("tempRpNo")) == 0) {
								ftmp.set("submitNo", strComp[1]);
							} else {
								ftmp2.initRecord();
								ftmp2.set("policyNo", utmp.get("policyNo"));
								ftmp2.set("tempRpNo", strComp[0]);
								ftmp2.set("submitNo", strComp[1]);
								ftmp2.set("payDate", strComp[2]);

								ftmp2.insert();
							}
						}
					}
					// Multi Submit No. end
					ftmp.insert();
					System.out.println("insert ftmp "+utmp.get("regionCode")+" "+ utmp.get("policyType")+" "+utmp.get("policyDate")+" "+cer.getStatCer()+"_"+cer.getStatCer2());

				}
			}
			stDate = M.nextdate(stDate, 1);
		}
		vResult.add(ftmp);
		vResult.add(ftmp2);
		// Sizes are the totals over the whole date range, since the lists are never cleared
		// between days.
		System.out.println("ftmp size "+ftmp.recordSize());
		System.out.println("ftmp2 size "+ftmp2.recordSize());
		return vResult;
	}
	
	/**
	 * Looks up the name, then the person, and returns the person's referenceID; it returns "" when
	 * either lookup finds nothing.
	 */
	private String getIdNo(String nameId) throws Exception {
		String temp = "";
		NameBean nm= polData.getNameByNameID(user, nameId);
		if(nm!=null){
			PersonBean per = polData.getPersonByPersonID(user, nm.getPersonID());
			if(per!=null){
				temp = per.getReferenceID();
				// A reference id starting with "COM" is replaced by the referenceID of its
				// compensate record, and it is kept unchanged when that record is missing.
				if(temp.startsWith("COM")){
					Record rec = polData.getCompensateidRecordByCompensateID(user, temp);
					if(rec!=null)
						temp = rec.get("referenceID");
				}
			}
		}
		return temp;
	}
}
