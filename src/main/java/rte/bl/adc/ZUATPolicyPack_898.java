/*
 * Builds one colon-separated text export per plan code from every daily underwriting record in a
 * range of months given as start and end yyyymm. run walks the months and joins each daily record
 * with its app25, rider, appdetail, appln and bankappdetail rows, collecting rows in PlanTXT
 * objects keyed by plan code. Four helper lookups chain the policy number through the shared
 * center objects to add pre-ADD premium, plan and remark names, each falling back to a default on
 * a miss or an error. exportPlanTxt then writes each plan's header and rows to its own file under
 * /tmp.
 */
package rte.bl.adc;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ApproveloanBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppdetailBean;

import manit.Masic;
import manit.Mrecord;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;

import utility.cfile.CFile;
import utility.grouplife.mortgage.MortgageService;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

class ZUATPolicyPack_898 {
	static private UserInfo user = UserInfo.getInstance();

	static private CbranchCenter cbc = new CbranchCenter();
	static private AdcCenter adcc = new AdcCenter();
	static private CunderwriteCenter cunw = new CunderwriteCenter();
	static private MortgageData mort = new MortgageData();

	public static void main(String[] args) {
		ZUATPolicyPack_898 cls = new ZUATPolicyPack_898();
		// args[0] and args[1] are the first and last month, both inclusive; with fewer than two
		// arguments this throws before any work starts.
		cls.run(args[0],args[1]);
	}

	/**
	 * Months are compared as strings, so both bounds need the same fixed-width form. Any exception
	 * ends the whole run with a printed message and skips the export, so no file is written.
	 */
	void run(String syyyymm,String eyyyymm) {
		try {
			ArrayList<PlanTXT> planTxtL = new ArrayList<PlanTXT>();
			String yyyymm = syyyymm;

			while (yyyymm.compareTo(eyyyymm)<=0) {
				Mrecord dy = Masic.opens("daily" + yyyymm + "@cunderwrite");
				Mrecord apprider = Masic.opens("apprider@mortgage");
				Mrecord appdet = Masic.opens("appdetail@mortgage");
				Mrecord bappdet = Masic.opens("bankappdetail@adc");
				
				for (boolean ok=dy.first();ok;ok=dy.next()) {
					// Each daily record names its own application month in yymm, so one daily file
					// can draw on several app25 files; records whose app file is absent add no
					// row.
					String filename = "app25"+dy.get("yymm")+"@mortgage";
					if (CFile.isFileExist(filename)) {
						Mrecord app = Masic.opens("app25"+dy.get("yymm")+"@mortgage");
						String h = "";
						String s = "";
						
						if (app.equal(dy.get("planCode")+"000"+dy.get("applicationNo"))) {
							h = "certNo:plan:Life Premium:Extra premium:TPD Premium:TPD Extra:";
							s = dy.get("policyNo")+":"+dy.get("planCode")+":"+app.get("lifePremium")+":"+app.get("extraPremium")+":"+app.get("tpdPremium")+":"+app.get("extraTpdPremium")+":";
							String rid = "";
							
							// great positions on the first key above the prefix, and the loop runs
							// while the rider's appNo, minus its first three characters, equals
							// the application number. Riders under the "25"+yymm prefix are read
							// here and those under "777777" in the next loop, and both append to
							// the same header and row.
							for (boolean aok = apprider.great("25"+dy.get("yymm")+dy.get("planCode")+"000"+dy.get("applicationNo"));aok && apprider.get("appNo").substring(3).compareTo(dy.get("applicationNo"))==0;aok=apprider.next()) {
								h+="rider:sum:premium:";
								rid+=apprider.get("riderType")+":"+apprider.get("sum")+":"+apprider.get("premium")+":";
							}
								
							for (boolean aok = apprider.great("777777"+dy.get("planCode")+"000"+dy.get("applicationNo"));aok && apprider.get("appNo").substring(3).compareTo(dy.get("applicationNo"))==0;aok=apprider.next()) {
								h+="rider:sum:premium:";
								rid+=apprider.get("riderType")+":"+apprider.get("sum")+":"+apprider.get("premium")+":";
							}

							String carType = "";
							String RV = "0";
							String m = "0";
							String fee = "0";
							String interest = "0.0";
							String i_interest = "0.0000";
							String j_interest = "0.0000";
							
							// The appdetail key is the rider key plus the app's idNo; without a
							// match, carType stays empty, interest stays at its zero string and
							// fee, m and RV stay "0".
							if (appdet.equal("25"+dy.get("yymm")+dy.get("planCode")+"000"+dy.get("applicationNo")+app.get("idNo"))) {
								carType = appdet.get("carType");
								interest = appdet.get("interest");
								// Other plans take the else further down, which sets i_interest
								// straight from appdetail and leaves j_interest at "0.0000".
								if (BankAssure.isTOYOTALeasing(dy.get("planCode")) || BankAssure.isNISSANLeasing(dy.get("planCode"))) {
									i_interest = appdet.get("interest");
								// m is 2 for L037 and L033, 12 for L034, L029 and L030, and stays
								// "0" for other leasing plans.
								if (dy.get("planCode").compareTo("L037")==0 || dy.get("planCode").compareTo("L033")==0) {
									m = "2";
								} else {
									if (dy.get("planCode").compareTo("L034")==0 || dy.get("planCode").compareTo("L029")==0 || dy.get("planCode").compareTo("L030")==0) {
										m = "12";
									}
								}
									
								if (appdet.get("remark1").compareTo("02")==0 || appdet.get("remark1").compareTo("06")==0 || appdet.get("remark1").compareTo("08")==0) {
									carType = "2";
								}
								
								// An empty remark2 leaves the fee at "0".
								if (appdet.get("remark2").startsWith("4")) {
									fee = "800";	
								}
									
								if (dy.get("planCode").compareTo("L034")==0 || dy.get("planCode").compareTo("L030")==0) {
									if (appdet.get("remark2").startsWith("2")) {
										
									} else {
										if (appdet.get("remark2").startsWith("4")) {
											
										} else {
											
										}
									}
								}
									
								Mrecord appln = Masic.opens("appln"+dy.get("yymm")+"@cunderwrite");
									
								if (appln.equal(dy.get("applicationNo"))) {
									System.out.println("====> "+dy.get("policyNo")+" "+dy.get("planCode")+" "+app.get("period")+" "+app.get("loanAmount")+" "+appln.get("totalPrem")+" "+i_interest+" "+appdet.get("remark2"));
									System.out.println(dy.get("policyNo")+" ====> get i from j "+i_interest);
									// The raw appdetail interest moves to j_interest, and
									// i_interest becomes the rate MortgageService derives from it
									// together with the plan, period, loan amount, total premium
									// and remark2. If no appln row matches, i_interest keeps the
									// raw rate and j_interest stays "0.0000".
									j_interest = i_interest;
									i_interest = MortgageService.getInterestFromJ(dy.get("planCode"), app.get("period"), app.get("loanAmount"), appln.get("totalPrem"), i_interest, appdet.get("remark2"));
										
									// RV is the balloonAmount found under the appln tempPolicyNo
									// and stays "0" without a match.
									if (bappdet.equal(appln.get("tempPolicyNo")))
										RV = bappdet.get("balloonAmount");
								}
								appln.close();
							} else {
								i_interest = appdet.get("interest");
							}
						}
						
						// When the first appdetail key found nothing or gave a blank carType, the
						// "777777" key is tried for carType alone.
						if (carType.trim().length()==0 && appdet.equal("777777" + dy.get("planCode")+"000"+dy.get("applicationNo")+app.get("idNo"))) {
							carType = appdet.get("carType");
						}
						
						// Each lookup runs its own chain of center calls per record, so a failed
						// lookup shows as a default column value and does not stop the run.
						String receivePremiumBeforeADD = getReceivePremiumBeforeADD(dy.get("regionCode"), dy.get("policyNo"));
						String planCodeBeforeADD = getPlanBeforeADD(dy.get("regionCode"), dy.get("policyNo"));
						String remark1 = getRemark1(dy.get("regionCode"), dy.get("policyNo"), dy.get("idNo"));
						String remark2 = getRemark2(dy.get("regionCode"), dy.get("policyNo"), dy.get("idNo"));
						
						// Header and row end with the same fourteen fields in the same order; rid
						// sits ahead of them in the row to match the rider groups added to h.
						h += "loanAmount:em:sex:age:carType:i_interest:jr_interest:fee:m:RV:receive premium(For ADD):previous plan(For ADD):remark1:remark2";				
						s += rid+app.get("loanAmount")+":"+app.get("em")+":"+app.get("sex")+":"+app.get("age")+":"+carType+":"+i_interest+":"+j_interest+":"+fee+":"+m+":"+RV+":"+receivePremiumBeforeADD+":"+planCodeBeforeADD+":"+remark1+":"+remark2;						
								
						// A plan's header is taken from its first row only, so later rows of that
						// plan with a different rider count carry more or fewer rider groups than
						// the header.
						PlanTXT pt = getPlanTxt(planTxtL, dy.get("planCode"));
						
						if (pt==null) {
							pt = new PlanTXT();
							pt.setPlanCode(dy.get("planCode"));
							pt.setHeader(h);
							pt.addTxt(s);
							planTxtL.add(pt);
						} else {
							pt.addTxt(s);
						}
					}
					app.close();
					}
				}
				dy.close();
				apprider.close();
				appdet.close();
				bappdet.close();
				yyyymm = DateInfo.nextMonth(yyyymm+"01", 1).substring(0, 6);
			}
			
			exportPlanTxt(planTxtL, syyyymm, eyyyymm);
		} catch(Exception e) {
			System.out.println("err - "+e.getMessage());
		}
	}
	
	/**
	 * Follows the policy number to its new-business application, then to the approved loan keyed
	 * by the plan's bank code and the application's temp policy number, and returns that loan's
	 * premium; any miss or exception gives "0".
	 */
	private String getReceivePremiumBeforeADD(String tlbranch, String policyNo) {
		try {
			NbapplicationBean appbean = cbc.getNbapplicationByPolicyNo(user, policyNo);
			if (appbean == null)
				return "0";
			ApproveloanBean lonbean = adcc.getApproveloanByCertNo(user, BankAssure.bankCodeFromPlan(appbean.getPlanCode()), appbean.getTempPolicyNo());
			if (lonbean == null)
				return "0";
																					
			return lonbean.getPremium();						
		} catch (Exception e) {
			return "0";
		}
	}
	
	/**
	 * Same application and loan chain as getReceivePremiumBeforeADD, plus one step: the
	 * application filed under the loan's own temp policy number supplies the plan code. Any miss
	 * or exception gives an empty string.
	 */
	private String getPlanBeforeADD(String tlbranch, String policyNo) {
		try {
			NbapplicationBean appbean = cbc.getNbapplicationByPolicyNo(user, policyNo);
			if (appbean == null)
				return "";
			ApproveloanBean lonbean = adcc.getApproveloanByCertNo(user, BankAssure.bankCodeFromPlan(appbean.getPlanCode()), appbean.getTempPolicyNo());
			if (lonbean == null)
				return "";
				 
			appbean = cbc.getNbapplicationByTempPolicyNo(user, lonbean.getTempPolicyNo());
			if (appbean == null)
				return "";
			
			return appbean.getPlanCode();
		} catch (Exception e) {
			return "";
		}
	}
	
	private String getRemark1(String tlbranch, String policyNo, String idNo) {
		try {
			NbapplicationBean appbean = cbc.getNbapplicationByPolicyNo(user, policyNo);
			if (appbean == null)
				return "";
			ApproveloanBean lonbean = adcc.getApproveloanByCertNo(user, BankAssure.bankCodeFromPlan(appbean.getPlanCode()), appbean.getTempPolicyNo());
			// With no loan under the cert number, the application is fetched again by temp policy
			// number, using the linker's HP temp policy number when a link exists and the original
			// otherwise.
			if (lonbean == null) {
				String useTempPolicyNo = appbean.getTempPolicyNo();
				ApplinkerBean linkBean = adcc.getApplinkerByTempPolicyNoCP(user, appbean.getTempPolicyNo());
				lonbean = adcc.getApproveloanByTempPolicyNo(user, BankAssure.bankCodeFromPlan(appbean.getPlanCode()), appbean.getTempPolicyNo());
				if (linkBean != null)
					useTempPolicyNo = linkBean.getTempPolicyNoHP();
				appbean = cbc.getNbapplicationByTempPolicyNo(user, useTempPolicyNo);
				if (appbean == null)
					return "";
			} 
			
			DistributorBean disBean = cunw.getDistributorBySalesID(user, appbean.getSalesID());
			String bankCode = ""; 
			
			// bankCode is characters 1 to 3 of the parent ID, e.g. "A123456" gives "123"; a parent
			// ID shorter than four characters throws, so the method returns an empty string.
			if (disBean != null)
				bankCode = disBean.getParentStrID().substring(1, 4);
			// The key rebuilds the mortgage app key from the application: "25" plus its yymm, its
			// plan code, "000" plus its application number, and the caller's idNo.
			AppdetailBean appdetBean = mort.getAppdetailByIdNo(user, "25" + appbean.getYymm(), appbean.getPlanCode(), "000" + appbean.getApplicationNo(), idNo);
			if (appdetBean == null)
				return "";
			
			System.out.println("ADD REMARK 1 "+tlbranch+" "+bankCode+" "+appdetBean.getRemark1()+" >> "+BankAssure.getRemark1Name(tlbranch, bankCode, appdetBean.getRemark1()));
															
			return BankAssure.getRemark1Name(tlbranch, bankCode, appdetBean.getRemark1());						
		} catch (Exception e) {
			return "";
		}
	}
	
	private String getRemark2(String tlbranch, String policyNo, String idNo) {
		try {
			NbapplicationBean appbean = cbc.getNbapplicationByPolicyNo(user, policyNo);
			if (appbean == null)
				return "";
			ApproveloanBean lonbean = adcc.getApproveloanByCertNo(user, BankAssure.bankCodeFromPlan(appbean.getPlanCode()), appbean.getTempPolicyNo());
			if (lonbean == null) {
				String useTempPolicyNo = appbean.getTempPolicyNo();
				ApplinkerBean linkBean = adcc.getApplinkerByTempPolicyNoCP(user, appbean.getTempPolicyNo());
				lonbean = adcc.getApproveloanByTempPolicyNo(user, BankAssure.bankCodeFromPlan(appbean.getPlanCode()), appbean.getTempPolicyNo());
				if (linkBean != null)
					useTempPolicyNo = linkBean.getTempPolicyNoHP();
				appbean = cbc.getNbapplicationByTempPolicyNo(user, useTempPolicyNo);
				if (appbean == null)
					return "";
			} 
			
			DistributorBean disBean = cunw.getDistributorBySalesID(user, appbean.getSalesID());
			String bankCode = ""; 
			
			if (disBean != null)
				bankCode = disBean.getParentStrID().substring(1, 4);
			AppdetailBean appdetBean = mort.getAppdetailByIdNo(user, "25" + appbean.getYymm(), appbean.getPlanCode(), "000" + appbean.getApplicationNo(), idNo);
			if (appdetBean == null)
				return "";

			System.out.println("ADD REMARK 2 "+tlbranch+" "+bankCode+" "+appdetBean.getRemark2()+" >> "+BankAssure.getRemark2Name(tlbranch, bankCode, appdetBean.getRemark2()));
			
			return BankAssure.getRemark2Name(tlbranch, bankCode, appdetBean.getRemark2());						
		} catch (Exception e) {
			return "";
		}
	}
	
	/**
	 * Linear search that keeps one PlanTXT per plan code; null tells run that this plan has not
	 * been seen yet.
	 */
	private PlanTXT getPlanTxt(ArrayList<PlanTXT> pL, String planCode) {
		for (PlanTXT pt: pL) {
			if (pt.getPlanCode().equals(planCode))
				return pt;
		}
		
		return null;
	}
	
	/**
	 * Writes one file per plan, named by plan code and month range and replacing any earlier file
	 * of that name, with the header first and each row on its own line in the platform default
	 * charset.
	 */
	private void exportPlanTxt(ArrayList<PlanTXT> pL, String syyyymm, String eyyyymm) throws Exception {
		for (PlanTXT pt: pL) {			
			FileOutputStream fo = new FileOutputStream(new File("/tmp/CHECK_POLICY_PACK_" + pt.getPlanCode() + "_" + syyyymm + "_TO_" + eyyyymm + ".txt"));
			
			System.out.println("PRINT "+pt.getPlanCode());
			fo.write((pt.getHeader() + "\n").getBytes());
			System.out.println("HEAD "+pt.getHeader());
			
			for (String s: pt.getTxtL()) {
				fo.write((s + "\n").getBytes());
				System.out.println("LINE "+s);
			}
				
			fo.close();				
			System.out.println("--------------------------------------------------------");
		}
	}
	
	/**
	 * Non-static inner class, so each instance needs the enclosing object that run supplies; rows
	 * are kept in the order they were added.
	 */
	class PlanTXT {
		String planCode = "";
		String header = "";
		ArrayList<String> txtL = new ArrayList<String>();
		public String getPlanCode() {
			return planCode;
		}
		public void setPlanCode(String planCode) {
			this.planCode = planCode;
		}
		public String getHeader() {
			return header;
		}
		public void setHeader(String header) {
			this.header = header;
		}
		public ArrayList<String> getTxtL() {
			return txtL;
		}
		public void setTxtL(ArrayList<String> txtL) {
			this.txtL = txtL;
		}
		public void addTxt(String s) {
			txtL.add(s);			
		}
	}
}
