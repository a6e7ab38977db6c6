/*
 * Builds the outbound-call report: one row of 25 text columns for each call-master entry whose
 * transaction date falls in the requested range and that has a matching call-status record. For
 * each entry, searchReport resolves the temporary policy number to policy, certificate,
 * insured-person and premium data. It uses the matched-key group when one exists, and otherwise
 * the new-business application tables. A call-without-application record, when present, overrides
 * those values. It then adds the agent's name and level, channel, mapped call types, statuses and
 * call details. The small helpers wrap Bcc lookups, refund totals, branch names and pay-period
 * arithmetic that searchReport relies on.
 */
package rte.bl.adc.bcc;

import common.datarequest.CommontableData;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.bcc.CallnoappBean;
import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.POSData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;
import rte.bl.crm.servicerequest.external.PolicyService;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.grouplife.mortgage.MortgageService;
import utility.rteutility.PublicRte;
import utility.service.ConsumerUtility;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

/**
 * Report service run through result(); every lookup inside passes the inherited user value to the
 * data classes.
 */
public class RteReportViewAllOB extends MrteUsr{

	/**
	 * Performs no validation, so every argument reaches result() unchecked.
	 */
	public boolean paramOK(Object obj) {
		return true;
	}

	/**
	 * Expects an Object[] holding start date, end date and search filter, in that order. Any
	 * exception, including a bad cast or a failure deep inside searchReport, is printed and null
	 * is returned, because resultTotal is only assigned after searchReport completes.
	 */
	public Object result(Object obj) {
		System.out.println("do RteReportViewAllOB");
		ArrayList resultTotal = null;
		try {
			// A non-array argument or one with fewer than three elements throws here and ends in
			// the null return.
			Object[] conditionArr = (Object[])obj;
			String sDate = (String)conditionArr[0];
			String eDate = (String)conditionArr[1];
			String searchInfoOf = (String)conditionArr[2];
			System.out.println("search date at:"+sDate+" to "+eDate);
			resultTotal = searchReport(sDate,eDate,searchInfoOf);
		}catch(Exception e){
			e.printStackTrace();
		}
		System.out.println("end do RteReportViewAllOB");
		return resultTotal;
	}

	/**
	 * Walks the call-master rows one at a time. Rows with no call status, or excluded by the
	 * filter, produce no output row. When searchInfoOf is "2", only plans that PlanType reports as
	 * consumer-finance MRTA or OL are kept. An unknown group name or a failed call-type lookup
	 * throws, which aborts the whole report.
	 */
	public ArrayList<String[]> searchReport(String sDate,String eDate,String searchInfoOf) throws Exception{

		ArrayList<String[]> resultTotal = new ArrayList<String[]>();

		Vector resultBetween = new Vector();
		String resultQuery[] = null;
		String aResultQ[] = null;

		PolicyData pD = new PolicyData();

		String tempPolicyNo = "";
		String userID = "";
		String transDate = "";
		String statusDate = "";
		String statusTime = "";

		String userName = "";
		// Constant second column of every row, marking the row as outbound or email contact.
		String data2 = "OB/Email";
		String data3 = "";
		String data4 = "";
		String data5 = "";
		String planCode = "";
		String planName = "";
		String policyNo = "";
		String certNo = "";
		String firstName = "";
		String lastName = "";
		String idNo = "";
		String data14 = "";
		String channel = "";
		String tlbranch = "";
		String branchName = "";
		String productName ="";
		String planCodeType ="";
		// Default shown when no effective date is found; reset to the same value for application
		// and call-without-application rows.
		String effectiveDate ="00000000";
		String appNo = "";
		String data20 = "";
		String data21 = "";
		String data22 = "";
		String detail = "";
		String data24 = "";
		String data25 = "";
		String premiumAmoun = ""; //premium
		String data27 = "";
		String data28 = "";

		String refundPremium = "";
        String refundMemo = "";

		// The driving query; its columns tempPolicyNo, transDate, transTime, statusDate,
		// statusTime, causeType, callType1 and callType2 are read per row below.
		XTempList tempList = new SelectCallmasterBcc().selectBetweenByTransDate(sDate,eDate);

System.out.println("checkf :"+tempList.first());

		int nn1 = 0;
		// Iterates with first()/next() on the XTempList cursor; each get() inside reads the
		// current row.
		for(boolean temptemp = tempList.first();temptemp; temptemp = tempList.next()) {
		  	// The status lookup uses the full key of the current master row, so only the status
		  	// entry recorded for that exact call time is matched.
		  	XTempList tempCallstatus = new SelectCallstatusBcc().selectByTransTime(
		  	tempList.get("tempPolicyNo"),tempList.get("transDate"),tempList.get("transTime"),tempList.get("statusDate"),tempList.get("statusTime"));
			// Master rows without a status record are dropped entirely and add nothing to the
			// result.
			if(tempCallstatus.first() ){
				tempPolicyNo = tempList.get("tempPolicyNo");
				userID = tempCallstatus.get("userID");
				transDate = tempList.get("transDate");
				statusDate = tempList.get("statusDate");
				statusTime = tempList.get("statusTime");
				String status1= tempCallstatus.get("status1");
				String status2= tempCallstatus.get("status2");


				System.out.println("tempPolicyNo OB:"+tempPolicyNo);


				// A matched-key record decides which source describes the policy; with no match
				// the code falls through to the new-business application tables in the else
				// branch.
				MatchtemppolicynoBean matchtemppolicynoBean =
					new BccCenter().getMatchtemppolicynoByTempPolicyNo(
					user,
					tempPolicyNo);
				if(matchtemppolicynoBean != null){

				System.out.println("-----------------OB------------------");

				System.out.println("type :: "+matchtemppolicynoBean.getType());
				String gname = Bcc.getGroupName(matchtemppolicynoBean.getType());
				// The key is colon-separated, and its layout depends on the group. For example, a
				// BAAC key "P1:123:25600101" yields planCode "P1", policyNo "123" and
				// effectiveDate "25600101".
				String[] keyTempPolno = matchtemppolicynoBean.getKey().split(":");
				System.out.println("gname :: "+gname);
				// Group names are compared exactly; only BAAC, MORTGAGE, MORTGAGE_NOAPP and
				// BANCA_NOAPP are handled, and anything else throws at the end of this chain.
				if(gname.compareTo("BAAC") == 0){
			System.out.println("------------- BAAC --------------");
					planCode = keyTempPolno[0];
					policyNo = keyTempPolno[1];
					effectiveDate = keyTempPolno[2];
	System.out.println("planCode:"+planCode);
	System.out.println("policyNo :"+policyNo);
	System.out.println("effectiveDate :"+effectiveDate);
					tlbranch = Bcc.getTLBranchGovByName(BankAssure.BAAC);
	System.out.println("tlbranch :"+tlbranch);
					// The empty if-body is the keep case; every other plan skips to the next
					// master row via continue.
					if(searchInfoOf.compareTo("2")==0){
						 if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode) ){
						 }else{
							continue;
						 }
					}
					// Contract details come from a remote call to the grouplife module. A non-zero
					// status leaves the previously held values in place for this row instead of
					// throwing.
					Result result = PublicRte.getResult("blgrouplife",
						"rte.bl.grouplife.baac.RteSearchContractDetail",
						new String[]{planCode, policyNo, effectiveDate});

					if(result.status() == 0){

						resultQuery = (String[])result.value();

						for(int i=0;i<resultQuery.length;i++)
							System.out.println(" i="+i+" > "+resultQuery[i]);
						// Fixed positions of the returned array: 1 and 2 are names, 5 feeds the
						// branch abbreviation, 8 is the product text, 10 the premium and 44 the
						// policy number.
						branchName = Bcc.getAbb799(resultQuery[5]);

						policyNo = resultQuery[44];
						firstName = resultQuery[1];
						lastName = resultQuery[2];
						premiumAmoun = resultQuery[10];
						// The plan code is the first space-separated token of the product text, so
						// "P1 Some Plan" gives "P1".
						planCode = (resultQuery[8].split(" "))[0];
						planName = PlanSpec.getPlan(planCode).name();
						// The ID number is read from index 47 only when the array has exactly 48
						// entries; otherwise it is blanked.
						if(resultQuery.length==48) {
					        idNo = resultQuery[47];
						}else {
					        idNo = "";
						}
						productName = resultQuery[8];
						certNo = "";

					}
				}else if(gname.compareTo("MORTGAGE") == 0){
			// For MORTGAGE keys, part 0 is a year value, part 1 the plan code, part 2 the
			// application number and part 3 the citizen ID.
			System.out.println("-------------- MORT GAGE --------------");
					appNo = keyTempPolno[2];
					idNo = keyTempPolno[3];
					planCode = keyTempPolno[1];
					// Drops the first two characters of the year part; "25" is prefixed again when
					// querying the monthly application table below.
					String yearBE = (keyTempPolno[0]).substring(2);
			System.out.println("planCode :"+planCode);
			System.out.println("appNo :"+appNo);
			System.out.println("citizenID :"+idNo);
			System.out.println("planCode :"+planCode);
			System.out.println("policyNo :"+policyNo);
					if(searchInfoOf.compareTo("2")==0){
						 if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode) ){
						 }else{
							continue;
						 }
					}
					// Looks for an issued certificate by application number first. If none is
					// found, it retries with the plan code converted by
					// ConsumerUtility.newPolicyNo.
					CertBean certBean =
					new PolicyData().getCertMortgageByAppNo(
						user,
						planCode,
						appNo);

					if(certBean == null){
						String newPlanCode = ConsumerUtility.newPolicyNo(planCode);
						certBean =
							new PolicyData().getCertMortgageByAppNo(
							user,
							newPlanCode,
							appNo);
					}
					if(certBean != null){
					System.out.println("-------------- certFile ");
						policyNo = certBean.getPolicyNo();
						certNo = certBean.getCertNo();
						String nameID = certBean.getNameID();
						// From here planCode holds the certificate's policy number, which is the
						// key used for the PlanType checks, the premium tables and the
						// mortgage-policy lookup below.
						planCode = certBean.getPolicyNo();
						String personID = "";
						String sex = "";
						NameBean nameBean =
						new PolicyData().getNameMstpersonByNameID(
							user,
							nameID);

						if(nameBean != null){
							firstName = nameBean.getFirstName();
							lastName = nameBean.getLastName();
							personID = nameBean.getPersonID();
							PersonBean personbean = new PolicyData().getPerSonMstpersonByPersonID(user,personID);
							if(personbean != null){
								idNo = personbean.getReferenceID();
								sex = personbean.getSex();
							}
						}
                                                // Consumer-finance plans are priced from the rate
                                                // tables, while other plans sum the stored premiums
                                                // on the certificate and its riders.
                                                if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode) ){
		System.out.println("is ConsumerFinance");
						 	// The age for rating comes from the certificate age and the first two
						 	// characters of the pay period, combined through M.addnum and M.subnum
						 	// with "1". A pay period shorter than two characters throws here.
						 	String age1 = M.subnum(M.addnum(certBean.getAge(),certBean.getPayPeriod().substring(0,2)), "1");
						 	// Without a recorded sex no rate lookup is attempted and the premium
						 	// is reported as "0".
						 	if(sex.trim().length() != 0){
								if(PlanType.isMRTAPAPlan(planCode)){
									// For MRTA PA plans, the premium is the sum of the "premium"
									// field over every record returned for rider type "S". It is
									// only assigned when the vector is non-null and its first
									// element is non-null.
									Vector vPremium1 = PlanSpec.getPlan(planCode).riderType("S",age1,"2",certBean.getPackage());
									String pA1 = "0";
									if(vPremium1 != null && vPremium1.elementAt(0) != null ){
										for(int j=0; j<vPremium1.size(); j++) {
											pA1 = M.addnum(pA1,((Record)vPremium1.elementAt(j)).get("premium"));
										}
										premiumAmoun = pA1;
									}
								}else{
									String familyType = certBean.getFamilyType();
									// Normalises the family type so the rate lookup only ever sees
									// "1" or "2"; for example "3" or a blank becomes "2".
									if(familyType.compareTo("1")!= 0) familyType = "2";
									System.out.println("familyType OB :"+familyType);
									premiumAmoun =
										MortgageService.getAllConsumerFinance(
											certBean.getPolicyNo(),
											certBean.getMode(),
											age1,
											sex,
											certBean.getPackage(),
											familyType,
											certBean.getCertNo())[0];
								}
							}else{
								premiumAmoun = "0";
							}
						}else{

System.out.println("ไม่ใช่ ConsumerFinance");

							// Non-consumer-finance premium is life + TPD + additional + extra +
							// extra TPD, then per-rider premium and extra premium are added.
							premiumAmoun = M.addnum(certBean.getLifePremium(),certBean.getTpdPremium());
							premiumAmoun = M.addnum(premiumAmoun,certBean.getAddPremium());
							premiumAmoun = M.addnum(premiumAmoun,certBean.getExtraPremium());
							premiumAmoun = M.addnum(premiumAmoun,certBean.getExtraTpdPremium());

							XTempList riderList = new PolicyData().selectCertriderByCertNo(certBean.getPolicyNo(),certBean.getCertNo());
							for(boolean flRider = riderList.first(); flRider; flRider = riderList.next()) {
                                                               	// Riders reported as TPD or ADD are excluded, as are
                                                               	// the two rider-type codes compared in the next
                                                               	// check. The TPD and additional amounts are already
                                                               	// counted from the certificate itself.
                                                               	if( !RiderType.isTPD(riderList.get("riderType")) && !RiderType.isADD(riderList.get("riderType")) ) {
                                                                	if( riderList.get("riderType").compareTo(M.stou("ททท")) != 0 && riderList.get("riderType").compareTo(M.stou("อออ")) != 0 ){
System.out.println("riderType = "+riderList.get("riderType"));
System.out.println("premium = "+riderList.get("premium"));
System.out.println("extraPremium = "+riderList.get("extraPremium"));

									premiumAmoun = M.addnum(premiumAmoun,riderList.get("premium"));
									premiumAmoun = M.addnum(premiumAmoun,riderList.get("extraPremium"));

System.out.println("premiumAmoun = "+premiumAmoun);

									}
								}
							}
						}

				// Refund totals are looked up by policy number and certificate number for
				// certificate-based rows.
				String[] temp = getCrftemp(policyNo,certNo);
				refundPremium = temp[0];
				refundMemo = temp[1];

				}else{
					// With no certificate, the application is read from the monthly application
					// table using the rebuilt year, plan code, application number and ID. Its five
					// premium parts are summed.
					AppYYYYMMBean appyyyymmBean = new PolicyData().getAppYYYYMMMortgageByIdNo(user,
						"25"+yearBE, planCode, appNo, idNo);

                                       if(appyyyymmBean != null){
			System.out.println("-------------- no cert ");
										policyNo = appyyyymmBean.getPolicyNo();
										certNo = "";
										firstName = appyyyymmBean.getFirstName();
										lastName = appyyyymmBean.getLastName();
										idNo = appyyyymmBean.getIdNo();
										premiumAmoun = M.addnum(appyyyymmBean.getLifePremium(),
										appyyyymmBean.getExtraPremium());
										premiumAmoun = M.addnum(premiumAmoun,
										appyyyymmBean.getTpdPremium());
                                               premiumAmoun = M.addnum(premiumAmoun,
														appyyyymmBean.getExtraTpdPremium());
										premiumAmoun = M.addnum(premiumAmoun,
                                                			appyyyymmBean.getAddPremium());


									// Here the refund query is keyed by plan code and policy
									// number, unlike the certificate case above.
									String[] temp1 = getCrftemp(planCode,policyNo);
									refundPremium = temp1[0];
									refundMemo = temp1[1];
									}
				}
				// When a mortgage-policy record exists for planCode, its branch abbreviation, plan
				// name and TL branch override the values set above, even after a certificate was
				// found.
				MortpolicyBean mB =
				new PolicyData().getMortpolicyMortgageByPolicyNo(
					user,
					planCode);

				if(mB != null){
					System.out.println("-------------- policyFile ");
					String abbCode= mB.getName();
					branchName = Bcc.getAbb799(abbCode);
					productName = mB.getPlanName();
					tlbranch = mB.getTlbranch();
				}
				System.out.println("-------------- END MORT GAGE --------------");
				}else if (gname.compareTo("MORTGAGE_NOAPP") == 0 || gname.compareTo("BANCA_NOAPP") == 0 ){
					// For the NOAPP groups, key part 0 is the plan code and part 1 the number used
					// as the certificate number in the first lookup.
					policyNo = keyTempPolno[1];
					planCode = keyTempPolno[0];
					String yearB = "";
			System.out.println("planCode :"+planCode);
			System.out.println("policyNo :"+policyNo);
					if(searchInfoOf.compareTo("2")==0){
						 if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode) ){
						 }else{
							continue;
						 }
					}
					// The certificate is looked up by certificate number; the fallback below
					// reuses the by-application-number lookup with the converted plan code.
					CertBean certBean
					= new PolicyData().getCertMortgageByCertNo(
						user,
						planCode,
						policyNo);

					if(certBean == null){
						String newPlanCode = ConsumerUtility.newPolicyNo(planCode);
						certBean =
							new PolicyData().getCertMortgageByAppNo(
							user,
							newPlanCode,
							appNo);
					}

					String nameID;
					// Without a certificate, the ordinary policy master is used instead (else
					// branch); nameID is set in both branches before the name lookup that follows.
					if(certBean != null){

						policyNo = certBean.getPolicyNo();
						certNo = certBean.getCertNo();
						nameID = certBean.getNameID();
						effectiveDate = certBean.getEffectiveDate();
						planCode = certBean.getPolicyNo();

						// In this branch the consumer-finance premium is only computed when the
						// name record exists. Sex stays blank if the person record is missing, and
						// it is passed as-is to the rate lookup.
						if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode) ){
					System.out.println("is ConsumerFinance");
							 NameBean nameBean = pD.getNameMstpersonByNameID(user, certBean.getNameID());
                                                  	String sex = "";
                                                  	if(nameBean != null){
                                                        	PersonBean personBean = pD.getPerSonMstpersonByPersonID(user, nameBean.getPersonID());
                                                        	if (personBean != null ){
                                                                 	sex =  personBean.getSex();
                                                        	}
                                                        	// Same age derivation as the MORTGAGE branch:
                                                        	// certificate age combined with the first two
                                                        	// characters of the pay period and "1".
                                                        	String age = M.subnum(M.addnum(certBean.getAge(),certBean.getPayPeriod().substring(0, 2)), "1");
								if(PlanType.isMRTAPAPlan(planCode)){
									Vector vPremium = PlanSpec.getPlan(planCode).riderType("S",age,"2",certBean.getPackage());
									String pA = "0";
									if(vPremium != null && vPremium.elementAt(0) != null ){
										for(int j=0; j<vPremium.size(); j++) {
											pA = M.addnum(pA,((Record)vPremium.elementAt(j)).get("premium"));
										}
										premiumAmoun = pA;
									}
								}else{
									String familyType = certBean.getFamilyType();
									if(familyType.compareTo("1")!= 0) familyType = "2";
									System.out.println("CFfamilyType OB :"+familyType);
									premiumAmoun =
										MortgageService.getAllConsumerFinance(
											certBean.getPolicyNo(),
											certBean.getMode(),
											age,
                                                                                	sex,
                                                                                	certBean.getPackage(),
                                                                                	familyType,
                                                                                	certBean.getCertNo())[0];
								}
							 }
						}else{
					System.out.println("ไม่ใช่ ConsumerFinance");
							premiumAmoun = M.addnum(certBean.getLifePremium(),certBean.getTpdPremium());
							premiumAmoun = M.addnum(premiumAmoun,certBean.getAddPremium());
							premiumAmoun = M.addnum(premiumAmoun,certBean.getExtraPremium());
							premiumAmoun = M.addnum(premiumAmoun,certBean.getExtraTpdPremium());

							XTempList riderList = new PolicyData().selectCertriderByCertNo(certBean.getPolicyNo(),certBean.getCertNo());
							for(boolean flRider = riderList.first(); flRider; flRider = riderList.next()) {
                                                               	if( !RiderType.isTPD(riderList.get("riderType")) && !RiderType.isADD(riderList.get("riderType")) ) {
                                                                	if( riderList.get("riderType").compareTo(M.stou("ททท")) != 0 && riderList.get("riderType").compareTo(M.stou("อออ")) != 0 ){
System.out.println("riderType = "+riderList.get("riderType"));
System.out.println("premium = "+riderList.get("premium"));
System.out.println("extraPremium = "+riderList.get("extraPremium"));

									premiumAmoun = M.addnum(premiumAmoun,riderList.get("premium"));
									premiumAmoun = M.addnum(premiumAmoun,riderList.get("extraPremium"));

System.out.println("premiumAmoun rider = "+premiumAmoun);

									}
								}
							}
						}
						// Mortgage-policy details override branch, product and TL branch when the
						// plan code has a record.
						MortpolicyBean mB =
						new PolicyData().getMortpolicyMortgageByPolicyNo(
							user,
							planCode);

						if(mB != null){
							System.out.println("-------------- policyFile ");
							String abbCode= mB.getName();
							branchName = Bcc.getAbb799(abbCode);
							productName = mB.getPlanName();
							tlbranch = mB.getTlbranch();
						}

				// Refund totals for the certificate case, keyed by policy and certificate numbers.
				String[] temp2 = getCrftemp(policyNo,certNo);
				refundPremium = temp2[0];
				refundMemo = temp2[1];
					}else{
						// Ordinary policy master lookup by the number from the key; a missing
						// policy skips the master row with continue.
						OrdmastBean ord =
							new PolicyData().getOrdmastByPolicyNo(
								user,
								policyNo);
						if(ord == null){
							continue;
						}
						policyNo = ord.getPolicyNo();
						certNo = "";
						effectiveDate = ord.getEffectiveDate();
						nameID = ord.getNameID();
						premiumAmoun = ord.getLifePremium();
						tlbranch = ord.getBranch();
						// A policy whose first status is "F" has no next period. Otherwise the
						// next period is derived from the pay period and mode in "O" format
						// (two-character year followed by month).
						String nextPeriod = ord.getPolicyStatus1().equals("F") ? ""
							: nextPayPeriod(ord.getPayPeriod(), ord.getMode(), "O");
						String mode = ord.getMode();
						// Modes other than "9" and blank report the master premium for the next
						// period: element 9 of the vector from rteMasterPremium. With no next
						// period the premium becomes "0"; modes "9" and blank keep the life
						// premium.
						if(mode.compareTo("9") != 0 && mode.trim().length() != 0){
							if(nextPeriod.length() != 0){
								System.out.println("nextPeriod :"+nextPeriod);
								premiumAmoun = (String)new PolicyService().rteMasterPremium(
									new String[]{ord.getPolicyNo(), nextPeriod}).elementAt(9);
							}else{
								premiumAmoun = "0";
							}
						}
						// Falls back to the branch-file name when codeOfBranch yields "000" for
						// the policy's branch.
						branchName = BankAssure.codeOfBranch(ord.getBranch());
						if(branchName.compareTo("000") == 0){
							System.out.println("00000000 :");
							System.out.println("Branchf :"+ord.getBranch());
							branchName = getBranchBrafile(ord.getBranch());
						}
						productName =
							PlanSpec.getPlan(ord.getPlanCode()).name();
						// Refund totals here use planCode and policyNo, matching the
						// no-certificate mortgage case.
						String[] temp2 = getCrftemp(planCode,policyNo);
						refundPremium = temp2[0];
						refundMemo = temp2[1];
					}
					// Name and ID come from the person master via nameID from either branch. A
					// missing name record leaves personID blank for the person lookup that
					// follows.
					NameBean nameBean =
					new PolicyData().getNameMstpersonByNameID(
						user,
						nameID);
					String personID = "";
					if(nameBean != null){
						firstName = nameBean.getFirstName();
						lastName = nameBean.getLastName();
						personID = nameBean.getPersonID();
					}
					PersonBean personbean = new PolicyData().getPerSonMstpersonByPersonID(user,personID);
					if(personbean != null){
						idNo = personbean.getReferenceID();
					}
					// Final override of branch, product and TL branch from the mortgage-policy
					// record, applied to both certificate and policy-master results.
					MortpolicyBean mB =
					new PolicyData().getMortpolicyMortgageByPolicyNo(
						user,
						planCode);

					if(mB != null){
						System.out.println("-------------- policyFile ");
						String abbCode= mB.getName();
						branchName = Bcc.getAbb799(abbCode);
						productName = mB.getPlanName();
						tlbranch = mB.getTlbranch();
					}
				}else{
					// Any other group name stops the report with an exception that carries the
					// temporary policy number.
					throw new Exception(M.stou("เกิดข้อผิดพลาด "+tempPolicyNo));
				}
			} else {

				// Unmatched temp numbers are looked up as new-business applications, first in the
				// cbranch table and then in the cimb table; both are converted to a Record so the
				// fields below are read the same way.
				NbapplicationBean nbapplicationBean =  new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
				Record nbapplication=null;
				if(nbapplicationBean == null){
System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cbranch");
					layout.bean.cimb.NbapplicationBean cbNApp
					= new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user,tempPolicyNo);
					if(cbNApp!=null) nbapplication=NbapplicationRecord.getRecord(cbNApp);
				}else{
					nbapplication=layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nbapplicationBean);
				}

				// If neither table has the application, this block is skipped and the
				// call-without-application check below supplies the row data.
				if(nbapplication!=null) {

				certNo = "";
				effectiveDate = "00000000"; refundPremium = ""; refundMemo = "";
				// nbapplication
				policyNo =
				nbapplication.get("policyNo");

				String strID = nbapplication.get("salesID");
				planCode =
				nbapplication.get("planCode");

				// The application's total premium is reported unless a later step replaces it.
				premiumAmoun = nbapplication.get("totalPremium");
				productName =
				PlanSpec.getPlan(planCode).name();

				System.out.println("------------------- policyNo : "+ policyNo);
				// The consumer-finance filter is applied only after the application is found,
				// because the plan code comes from it.
				if(searchInfoOf.compareTo("2")==0){
					 if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode) ){
					 }else{
						continue;
					 }
				}

				// Bank MRTA applications are resolved to a certificate for certificate number,
				// effective date and refunds; other plans use the ordinary policy master.
				if (PlanType.isBankMRTA(planCode)) {
System.out.println("planCode :"+planCode);
System.out.println("policyNo :"+policyNo);
					CertBean certbean =
					new PolicyData().getCertMortgageByCertNo(
						user,
						planCode,
						policyNo);

System.out.println("certBean :"+(certbean!=null));

				// Same fallback as the other branches: retry the by-application-number lookup with
				// the plan code converted by ConsumerUtility.newPolicyNo.
				if(certbean == null){
					String newPlanCode = ConsumerUtility.newPolicyNo(planCode);
					certbean =
						new PolicyData().getCertMortgageByAppNo(
						user,
						newPlanCode,
						appNo);
				}

				if(certbean != null){
					policyNo = certbean.getPolicyNo();
					certNo = certbean.getCertNo();
					effectiveDate = certbean.getEffectiveDate();
					planCode = certbean.getPolicyNo();
					String[] temp3 = getCrftemp(policyNo,certNo);
					refundPremium = temp3[0];
					refundMemo = temp3[1];
				}

				}else{
				// For non-MRTA applications, the policy master supplies the product name and
				// effective date; without it these keep the application-based values.
				OrdmastBean ord =
					new PolicyData().getOrdmastByPolicyNo(
						user,
						policyNo);
				if(ord != null){
					policyNo = ord.getPolicyNo();
					productName =
						PlanSpec.getPlan(ord.getPlanCode()).name();
					effectiveDate = ord.getEffectiveDate();
					String[] temp2 = getCrftemp(planCode,policyNo);
                                	refundPremium = temp2[0];
                                	refundMemo = temp2[1];
				}
			}
				// Branch and TL branch come from the distributor of the sales ID, taking
				// characters 1 to 3 of the parent and own structure IDs. For example "X123..."
				// gives "123".
				DistributorBean distributorBean
				= new UnderwriteData().getDistributorBySalesID(user,strID);
				if( distributorBean != null){
					branchName = BankAssure.abb(
					distributorBean.getParentStrID().substring(1,4));
					tlbranch = distributorBean.getStrID().substring(1,4);
				}

				// nbinsured
				NbinsuredBean nbinsuredBean
				= new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(user,tempPolicyNo);

				// Insured names and ID come from cbranch, then cimb, in the same order as the
				// application lookup.
				Record nbinsured=null;
				if(nbinsuredBean == null){
System.out.println("not found temppolicyNo="+tempPolicyNo+" in nbinsured@cbranch");

					layout.bean.cimb.NbinsuredBean cbNIns
					= new UnderwriteData().getNbinsuredCimbByTempPolicyNo(user,tempPolicyNo);
					if(cbNIns!=null) nbinsured=NbinsuredRecord.getRecord(cbNIns);
				}else{
					nbinsured=layout.bean.cbranch.underwrite.NbinsuredRecord.getRecord(nbinsuredBean);
				}
				firstName = nbinsured.get("firstName");
				lastName = nbinsured.get("lastName");
				idNo = nbinsured.get("idNo");

				// getFullPlanCode currently returns the code unchanged.
				planCode = getFullPlanCode(planCode);

				System.out.println("\n");
				}

				// callnoapp
				CallnoappBean callnoappBean =
				new BccCenter().getCallnoappByGenNo(user,tempPolicyNo);

				// A call-without-application record for the temp number overrides everything
				// above. The policy shows as the temp number in parentheses, the premium is "0",
				// and plan, product, channel, effective date and refund fields are cleared.
				if(callnoappBean != null){
					branchName = BankAssure.abb(callnoappBean.getBankCode());
					firstName = callnoappBean.getFirstName();
					lastName = callnoappBean.getLastName();
					policyNo = "("+tempPolicyNo+")";
					idNo = callnoappBean.getCitizenID();
					premiumAmoun = "0";
					certNo = "";

					channel = "";
					productName = "";
					planCode = "";
					effectiveDate = "00000000";
					data21 = "";
					data22 = "";
					tlbranch = "";
					refundPremium = "";
					refundMemo = "";
				}
			}

				// Agent details are looked up for the user ID from the call-status row.
				EmployeeInfo e = new EmployeeInfo();
				String[] usersInfo = e.searchEmployeeInfo(userID,PublicRte.isRemote());
				// The displayed name joins entries 6 and 7 of the employee-info array with a
				// space.
				userName = usersInfo[6] +" "+usersInfo[7];
System.out.println("userID :"+userID);
				// The priority feeds getLevelInfo; a non-numeric non-blank priority throws there
				// and aborts the report.
				String priority = Bcc.getPriorityBCCUser(userID);
System.out.println("policyNo :"+policyNo);

//-------------------------------------------- level info
				String levelInfo = getLevelInfo(priority);
//------------------------------------------------------------------

			if(tlbranch.trim().length() != 0){
				// Channel is only derived when a TL branch is known; otherwise it keeps its
				// current value.
				channel = BankAssure.getGroupPartnerShortNameByTLbranch(tlbranch);
			}
System.out.println("channel :"+channel);
				// Call Master
				String causetype1 = tempList.get("causeType");


/* ---------------------- แปลง string (typeCallCode) ---------------------------------------------------------------*/
System.out.println("View All calltype1 OB:"+tempList.get("callType1"));
		// Maps the raw call type through a remote service in "O" mode. Any non-zero status aborts
		// the whole report, not just this row.
		Result result = PublicRte.getResult("blcunderwrite","rte.bl.adc.bcc.RteGetMatchCallType",
			new String[]{"O",tempList.get("callType1")});
		if(result.status() != 0){
			throw new Exception(M.stou("เกิดข้อผิดพลาด"));
		}
		String frCallType1 = (String)result.value();
System.out.println("View All call1 OB:"+frCallType1);
//--------------------------------------------------------------------------------------------------------------------------------

				// Status2
				status2 = getStatus2(frCallType1,status1,causetype1,status2);
				status1 = getStatus1(status1);
				// Cause Type
				String causeType = Bcc.getCause(frCallType1, causetype1);
				// Spaces in the cause text become '/', so "A B" is shown as "A/B".
				causeType = causeType.replace(' ','/');
				String callType1 = getCallType1(frCallType1);
				String callType2 = getCallType2(frCallType1,tempList.get("callType2"));

				// Call detail lines are fetched by temp policy number plus the status date and
				// time of this call.
				XTempList tempList2 = new SelectCalldetailBcc().selectByTempPolicyNo(
				tempPolicyNo,
				statusDate,
				statusTime);

				// Each detail line is appended with a trailing newline into one multi-line cell.
				for(boolean detailCall = tempList2.first();detailCall;detailCall = tempList2.next()) {
					detail += tempList2.get("detail")+"\n";
				}
			// Before the row is built, a policy number for which M.itis(policyNo,'0') holds is
			// replaced by the temp number in parentheses, the same form used for
			// call-without-application rows.
			System.out.println("productName :"+productName);
				//policyNo
				if(M.itis(policyNo,'0'))
					policyNo= "("+tempPolicyNo+")";

				// Column order is fixed: date, contact type, agent, level, policy, certificate,
				// ID, names, channel, branch, product, plan, effective date, call types, cause,
				// detail, statuses, premium, two blank columns, and refund amount and memo.
				aResultQ = new String[]{
				transDate,
				data2,
				userName,
				levelInfo,
				policyNo,
				certNo,
				idNo,
				firstName,
				lastName,
				channel,
				branchName,
				productName,
				planCode,
				effectiveDate,
				callType1,
				callType2,
				causeType,
				detail,
				status1,
				status2,
				premiumAmoun,
				data21,
				data22,
				refundPremium,
				refundMemo};


			 	// nn1 always equals the current list size, so this appends at the end.
			 	resultTotal.add(nn1, aResultQ);
				nn1++;
				// detail accumulates with +=, so it must be cleared here or the next row would
				// include this call's lines.
				detail = "";
				System.out.println("\n\n");

			}
		}
		System.out.println("SUCCESS SEARCH REPORT");
		// Prints every column of every row to standard output before returning.
		for(int i=0;i<resultTotal.size();i++){
			String[] dataArr = resultTotal.get(i);
			for(int ii=0;ii<dataArr.length;ii++){
				System.out.println("data v : "+ii+" : "+dataArr[ii]);
			}
			System.out.println("-------------------------"+i);
		}
		return resultTotal;
	}
	/**
	 * Returns "" when the branch file has no record for the code.
	 */
	String getBranchBrafile(String branchCode)throws Exception{

		CommontableData Cd = new CommontableData();

		String branchname = "";
		XTempList temp = Cd.getBrafileByBranch(branchCode);
		if(temp.first()){
			 branchname = temp.get("branchName");
			 // Keeps the name from the first space at or after index 1, including that space. For
			 // example "B Main" gives " Main". A name without such a space makes indexOf return
			 // -1, and substring throws.
			 branchname = branchname.substring(branchname.indexOf(' ',1));
		}

		return branchname;
	}

    /**
     * Only the "O" format is used in this file, with period "YYMM"; the "I" format expects
     * "YYYYMM" and returns "MM/YYYY".
     */
    String nextPayPeriod(String payPeriod, String mode, String type) {
        String np = ""; // next pay period
        // For "I", the month and year halves are stepped with M.inc and M.cmps against "12", and
        // the result is joined as month "/" year.
        if (type.equals("I")) {
            String y = payPeriod.substring(0, 4); // year
            String m = payPeriod.substring(4); // month
            if (M.cmps(m, "12") == 0) {
                m = "01";
                y = M.inc(y);
            } else {
                m = M.inc(m);
            }
            np = m + "/" + y;
        } else {
            // "O" splits the period into a two-character year and the remaining month characters.
            // For example "6012" gives y "60" and m "12".
            String y = payPeriod.substring(0, 2); // year
            String m = payPeriod.substring(2); // month
            // Only modes '0', '1', '2' and '4' change the period; any other mode returns the
            // period unchanged, rebuilt as y + m. An empty mode throws at charAt(0).
            switch (mode.charAt(0)) {
                case '0': // monthly
                    m = M.inc(m);
                    if (M.cmps(m, "12") > 0) { // m > 12
                        m = "01";
                        y = M.inc(y);
                    }
                    break;
                case '1': // annual
                    y = M.inc(y);
                    break;
                case '2':
                    m = M.inc(m);
                    if (M.cmps(m, "02") > 0) { // m > 2
                        m = "01";
                        y = M.inc(y);
                    }
                    break;
                case '4':
                    m = M.inc(m);
                    if (M.cmps(m, "04") > 0) { // m > 4
                        m = "01";
                        y = M.inc(y);
                    }
            }
            // The result keeps the "YYMM" layout of the input, so "6012" with an unhandled mode
            // returns "6012".
            np = y + m;
        }
        return np;
    }//nextPayPeriod

	/**
	 * Runs the report over a fixed ten-day range with an empty filter, which keeps all plan types.
	 */
	public static void main(String args[])throws Exception{
		RteReportViewAllOB r = new RteReportViewAllOB();
		r.searchReport("25600101","25600110","");
	}

	/**
	 * Identity mapping, so application rows show the plan code from the application or
	 * certificate.
	 */
	String getFullPlanCode(String planCode){
		return planCode;
	}

	/**
	 * Converts the mapped call-type code to its display text through Bcc.
	 */
	String getCallType1(String callTypeCode){
		return Bcc.getCallType1(callTypeCode);
	}

	/**
	 * Call-type 2 text is looked up under the "OB" title set.
	 */
	String getCallType2(String callTypeCode, String callType2Code){
		return Bcc.getTitle(callTypeCode, callType2Code,"OB");
	}

	String getStatus1(String status1){
		status1 = Bcc.getStatus1(status1);
		return status1;
	}

	/**
	 * Passes an empty final argument to Bcc.getStatus2.
	 */
	String getStatus2(String callTypeCode, String status1Code,
	String causeType, String status2Code){
		return Bcc.getStatus2(callTypeCode, status1Code,
		causeType,status2Code,"");
	}

	/**
	 * Sums refund premiums from the C, R and F request types, queried in that order. The memo is
	 * the remark of the last row read, so an F row's remark wins over R and C. Both values stay ""
	 * when there are no rows.
	 */
	public String[] getCrftemp(String planCode,String policyNo)throws Exception{

		String refundPremium = "";
		String refundMemo = "";

		System.out.println("planCode OB :"+planCode);
                System.out.println("policyNo OB :"+policyNo);

		XTempList temp;

		POSData posData = new POSData();

		// The parameter names are positional; callers pass either plan code and policy number, or
		// policy number and certificate number.
		temp = posData.selectCrftempNewserviceByCertNo("C",planCode,policyNo);
		 for(boolean more = temp.first(); more; more = temp.next()) {
			refundPremium = M.addnum(refundPremium,temp.get("refundPremium"));
			// Each row overwrites the memo; only the final remark survives.
			refundMemo = temp.get("remark");
		}

		temp = posData.selectCrftempNewserviceByCertNo("R",planCode,policyNo);
		 for(boolean more = temp.first(); more; more = temp.next()) {
			refundPremium = M.addnum(refundPremium,temp.get("refundPremium"));
			refundMemo = temp.get("remark");
		}

		temp = posData.selectCrftempNewserviceByCertNo("F",planCode,policyNo);
		 for(boolean more = temp.first(); more; more = temp.next()) {
			refundPremium = M.addnum(refundPremium,temp.get("refundPremium"));
			refundMemo = temp.get("remark");
		}

		System.out.println("refundPre OB :"+refundPremium);
		System.out.println("refundMemo OB :"+refundMemo);

		return new String[]{refundPremium,refundMemo};
	}

	/**
	 * Maps priority 1 to "Non BCC", 2 to "Retention" and 7 to 9 to "BCC User", each through
	 * M.stou. Any other number gives "".
	 */
	public String getLevelInfo(String priority){
		System.out.println("priority :"+priority);
		String per = "";
		// A blank priority returns "" without parsing; a non-numeric one throws
		// NumberFormatException at parseInt.
		if(priority.trim().length() == 0) return per;

			switch(Integer.parseInt(priority)){
				case 1: per = M.stou("Non BCC");
					break;
				case 2: per = M.stou("Retention");
					break;
				case 7:
				case 8:
				case 9: per = M.stou("BCC User");
					break;
				default:
				    break;
			}
		System.out.println("priority :"+priority+" : "+per);
		return per;
	}
	/**
	 * Returns the prefix, three spaces and the plan name. For example "ABC" with plan name "Life"
	 * gives "ABC   Life".
	 */
	public static String getPlanCode(char type,String prefixPlanCode){
        String planConvert = "";
        // The return value of planCodes is discarded; only getPlan's result is used.
        PlanSpec.planCodes(type);
        TLPlan plan = PlanSpec.getPlan(prefixPlanCode);
        planConvert = prefixPlanCode+"   "+plan.name();
        return planConvert;
    }

	/**
	 * Delegates to RteReportAgentPerformance.countBetweenDate.
	 */
	int countDay(String from,String to)throws Exception{
		return RteReportAgentPerformance.countBetweenDate(from, to);
	}

	/**
	 * Inclusive range test by string comparison, which orders correctly only for same-length digit
	 * dates. For example "25600101" to "25600110" contains "25600110".
	 */
	public static boolean checkDateBorder(String startDate, String endDate, String currentDate) {
		if(startDate.compareTo(currentDate) <=0 && currentDate.compareTo(endDate) <=0 ){
			return true;
		}else return false;
	}
	/**
	 * Returns "" when M.itis(userName,'0') holds; otherwise it asks EmployeeInfo for the name.
	 */
	String getUserName(String userName){
		if(M.itis(userName,'0')) return new String("");
		return EmployeeInfo.getUserName(userName);
	}

}
