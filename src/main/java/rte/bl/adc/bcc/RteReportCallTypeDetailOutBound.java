/*
 * Builds an outbound call report over the call master records whose transaction date falls between
 * two given dates. Only master rows that have call status rows are used. Each row's customer,
 * bank, branch, sum and premium come from one of two sources. If the temp policy number has a
 * match record, the row's group (BAAC, MORTGAGE or one of the NOAPP groups) chooses the lookups.
 * Otherwise the banca application files are read. Call types, cause and last status are then
 * mapped to text, and the days to first action and to close are counted from the status rows. Each
 * result is appended to a Vector as a 21-element String array.
 */
package rte.bl.adc.bcc;

import common.datarequest.CommontableData;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;
import insure.TLPlan;

import java.util.Vector;

import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortbranchBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;
import manit.rte.Result;

import rte.MrteUsr;
import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallmasterBcc;
import rte.bl.crm.datarequest.internal.SelectCallnoappBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;
import rte.bl.crm.servicerequest.external.PolicyService;

import utility.adc.BankBranch;
import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.grouplife.mortgage.MortgageService;
import utility.rteutility.PublicRte;
import utility.service.ConsumerUtility;
import utility.service.EmployeeInfo;
import utility.underwrite.BankAssure;

/**
 * Report entry point run through MrteUsr, which supplies the user passed to every data lookup.
 * paramOK accepts any argument, so result must get an Object[] whose first two elements are the
 * start and end date strings.
 */
public class RteReportCallTypeDetailOutBound extends MrteUsr {
	
	/**
	 * Status codes, compared as strings against the status1 and lastStatus1 fields of the call
	 * records.
	 */
	public static String OPEN = "1";
	public static String FOLLOWUP = "2";
	public static String RESPONSE = "3";
	public static String CLOSE = "4";
	public static String CANCEL = "5";

	/**
	 * Helper used only on the banca path, for BE and RBE names, area and no-application bank and
	 * branch names.
	 */
	FindDetailForCallBCC2 help = new FindDetailForCallBCC2();
	/**
	 * Shared underwriting data access for the application, distributor, insured and rider lookups
	 * on the banca path.
	 */
	private UnderwriteData cunderwrite = new UnderwriteData();
	
	/**
	 * Always true, so a bad argument surfaces only inside result, where its cast fails and the
	 * exception is caught.
	 */
	public boolean paramOK(Object val) {
		return true;
	}
	
/**
 * Unpacks the two dates and delegates to searchReport_2. Any exception, including one thrown
 * midway through the search, is printed and makes this return null rather than a partial report.
 */
public Object result(Object val) {
	System.out.println("do RteReportCallTypeDetailOutBound");
	Vector sendB = null;
	try {
		Object[] rev = (Object[])val;
		String sDate = (String)rev[0];
		String nDate = (String)rev[1];
		System.out.println("search date at:"+sDate+" to "+nDate);
		sendB = searchReport_2(sDate,nDate);
	}catch(Exception e) {
		e.printStackTrace();
	}
	System.out.println("end do RteReportCallTypeDetailOutBound");
	return sendB;
}

/**
 * Walks the master cursor row by row and appends one String[21] per master row that has status
 * rows. Rows without status are skipped. A NOAPP row with neither a cert nor an ordmast record is
 * also skipped. An unknown group name, or a failed call-type match, throws and ends the whole
 * search.
 */
public Vector searchReport_2(String sDate,String nDate) throws Exception {
	
	Vector vector = new Vector();
	Vector temp = new  Vector();
	PolicyData policyData = new PolicyData();
	
	// Row fields are declared once before the loop and reassigned per master row; a branch that
	// does not assign a field leaves the value from the previous row in place.
	String date = "00000000";
	String tempPolicyNo = "";
	String salesID = "";
	String parentStrID = "";
	
	String bankCode = "";
	String bank = "";
	String branchCode = "";
	String branch = "";
	String tlbranch = "";
	
	String nameRBE = "";
	String nameBE = "";
	
	String policyNo = "";
	String name = "";
	String sum = "";
	String[] nameB = null;
	String planCode = "";
	String lifePremium = "";
	
	String callType1 = "";
	String callType2 = "";
	String causeType = "";
	String lastStatus = "";
	String user = "";
	String nReq = "";
	String transTime = "";
	String statusDate = "";
	String statusTime = "";
	String receiveDate = "";
	String appNo = "";
	String effDate = "";
	String type  = "BANCA";
	String citizenID = "";
	String yymm = "";
	String nameId = "";
	
	int firstActionDays = 0;
	int openToCloseDays = 0;
	
	// An empty selection returns the empty vector without touching the cursor.
	XTempList masFile = new SelectCallmasterBcc().selectBetweenByTransDate(sDate,nDate);
	if(masFile.isEmpty()) return vector;
		boolean hasMaster = masFile.first();
		while(hasMaster) {
			
		boolean hasStatus;
		
		// Status rows are keyed by the same temp policy number, transaction date and time as the
		// master row, so each call carries its own status history.
		XTempList staFile = new SelectCallstatusBcc().selectByTransTime(masFile.get("tempPolicyNo"),masFile.get("transDate"),
				masFile.get("transTime"));
		
		if(!staFile.isEmpty()) {
		
			String area = "";
			System.out.println("-------------------tempPolicyNo : "+masFile.get("tempPolicyNo"));
			date = masFile.get("transDate");
			transTime = masFile.get("transTime");
			tempPolicyNo = masFile.get("tempPolicyNo");
			
			callType1 = masFile.get("callType1");
			callType2 = masFile.get("callType2");
			
			// nReq is "0" only when the master's lastStatus1 is CANCEL ("5"); every other value
			// counts as one request.
			if(masFile.get("lastStatus1").compareTo(CANCEL)==0){
				nReq = "0";
			}else{
				nReq = "1";
			}
			
			//temppolicyno not have in matchtemppolicyno
			//is not OB name
			MatchtemppolicynoBean matchFile = new BccCenter().getMatchTemppolicyNoBytempPolicyNo(super.user,tempPolicyNo); 
			// A match record means the call is OB. tlbranch defaults to "799" and the BE names and
			// area are cleared; the NOAPP branch may later replace tlbranch from the mortgage
			// policy.
			if(matchFile != null) { //OB
				System.out.println("-----------------OB------------------");
				String gname = "";
				tlbranch = "799";
				nameRBE = "";
				nameBE = "";
				area = "";
				System.out.println("type :: "+matchFile.getType());
				gname = Bcc.getGroupName(matchFile.getType());
				// The key is colon separated, and what each position holds depends on the group:
				// BAAC uses plan:policy:effDate, MORTGAGE uses period:plan:appNo:citizenID, and
				// the NOAPP groups use plan:policy.
				String[] keyarr = (matchFile.getKey()).split(":");
				System.out.println("gname :"+gname);
				if(gname.compareTo("BAAC")==0) {
					String ssBaac[] = null;
					System.out.println("------------- BAAC --------------");
					effDate = keyarr[2];
					policyNo = keyarr[1];
					planCode = keyarr[0];
					System.out.println("planCode:"+planCode);
					System.out.println("appNo :"+appNo);
					// Remote contract search in the group-life service; status 0 means a contract
					// was found and its value is a String[] read by fixed positions below.
					Result resbaac = PublicRte.getResult("blgrouplife","rte.bl.grouplife.baac.RteSearchContractDetail",new String[]{planCode,policyNo,effDate});
					if(resbaac.status()==0) {// found
						ssBaac = (String[])resbaac.value();
						for(int i=0;i<ssBaac.length;i++){
							System.out.println(" i="+i+" > "+ssBaac[i]);
						}
						
						bank = Bcc.getAbb799(ssBaac[5]); //bankCode
						branchCode = ssBaac[36];	    //branchCode
						branch = ssBaac[6]; //branch

						
						policyNo = ssBaac[44];
						name = ssBaac[0]+" "+ssBaac[1]+" "+ssBaac[2]; //preName firstName lastName
						sum = ssBaac[9];
						lifePremium = ssBaac[10];
						
						// Only the first space-separated token of the returned plan field is kept;
						// for example "ABC 12" gives "ABC".
						String[] subPlanCode = ssBaac[8].split(" ");
						planCode = subPlanCode[0];
						
						
					}else { //not found
						// When no contract is found, every report field is blanked except the
						// policy number, which is taken from the key.
						bank = "";
						branchCode = "";
						branch = "";
						policyNo = keyarr[1];
						name = "";
						sum = "";
						lifePremium = "";
						planCode = "";
					}
					
				}else if(gname.compareTo("MORTGAGE")==0) {
					System.out.println("-------------- MORT GAGE --------------");
					appNo = keyarr[2];
					citizenID = keyarr[3];
					planCode = keyarr[1];
					// yymm drops the first two characters of the key's first part, and the
					// application period key is formed by prefixing "25" to it.
					yymm = keyarr[0].substring(2);
					
					System.out.println("planCode :"+planCode);
					System.out.println("appNo :"+appNo);
					System.out.println("citizenID :"+citizenID);
					
					// When the application exists, branch code and sum come from it, and
					// lifePremium is the life, extra, TPD, extra TPD and additional premiums
					// accumulated with M.addnum; a cert found below overrides these.
					AppYYYYMMBean appFileMG = policyData.getAppYYYYMMMortgageByIdNo(super.user,"25"+yymm,planCode,appNo,citizenID);
					if(appFileMG!=null) {
						System.out.println("-------------- appFileMG ");
						branchCode = appFileMG.getCode();
						sum = appFileMG.getLifeSum();
						lifePremium = M.addnum(appFileMG.getLifePremium(),appFileMG.getExtraPremium());
					    lifePremium = M.addnum(lifePremium,appFileMG.getTpdPremium());
					    lifePremium = M.addnum(lifePremium,appFileMG.getExtraTpdPremium());
					    lifePremium = M.addnum(lifePremium,appFileMG.getAddPremium());
					   
					}
					System.out.println("planCode :"+planCode);
					System.out.println("policyNo :"+policyNo);
					CertBean certFileMG = policyData.getCertMortgageByAppNo(super.user,planCode,appNo);
					// Without a cert, planCode is replaced by
					// ConsumerUtility.newPolicyNo(planCode). The replaced code is what the
					// mortgage policy lookup further down uses.
					if(certFileMG==null) {
						String newPlan = ConsumerUtility.newPolicyNo(planCode);
						planCode = newPlan;
					}
					if(certFileMG!=null) {
						
						System.out.println("-------------- certFile ");
						sum = certFileMG.getLifeSum();
						policyNo = certFileMG.getCertNo();
						nameId = certFileMG.getNameID();
						
						// Consumer finance plans price the premium from age, sex and package
						// instead of reading the stored premium fields.
						if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)) {
							System.out.println("is ConsumerFinance");
							//olplan
							//get nameID
							//get person id
							//get sex
							
							NameBean nameBean = policyData.getNameMstpersonByNameID(this.user,certFileMG.getNameID());
							String sex = "";
							// If the name record is missing, none of the premium steps below run
							// and lifePremium keeps its value from the application or earlier.
							if(nameBean!=null) {
								
								PersonBean person = policyData.getPerSonMstpersonByPersonID(this.user,nameBean.getPersonID());
								if(person!=null) {
									sex = person.getSex();
								}
								//age
								String age = M.addnum(certFileMG.getAge(),certFileMG.getPayPeriod().substring(0,2));
								age = M.subnum(age,"1");
								//check paplan
								if(PlanType.isMRTAPAPlan(planCode)) {
									System.out.println("--PA--");
									TLPlan  tlp = PlanSpec.getPlan(planCode);
									// For PA plans the riders of the cert's package are looked up,
									// and the premium becomes the sum of each rider's "premium"
									// field, starting from "0".
									Vector riders = tlp.riderType("S",age,"2",certFileMG.getPackage());
									//find premium
									String premium = "0";
									if(riders != null && riders.elementAt(0) != null) {
										for(int i=0;i<riders.size(); i++){
											Record rider = (Record)riders.elementAt(i);
											premium = M.addnum(premium,rider.get("premium"));
										}
										lifePremium = premium;
									}
								}else {
									System.out.println("--NOT PA--");
									String[] confPremiums = MortgageService.getAllConsumerFinance(
											certFileMG.getPolicyNo(),
											certFileMG.getMode(),
											age,
											sex,
											certFileMG.getPackage(), 
											certFileMG.getFamilyType(),
											certFileMG.getCertNo());
									
									lifePremium = confPremiums[0]; //total premium of cert
								}
							}
							
						}else {
							System.out.println("ไม่ใช้ ConsumerFinance");
							//not olplan
							lifePremium = M.addnum(certFileMG.getLifePremium(),certFileMG.getExtraPremium());
						    lifePremium = M.addnum(lifePremium,certFileMG.getTpdPremium());
						    lifePremium = M.addnum(lifePremium,certFileMG.getExtraTpdPremium());
						    lifePremium = M.addnum(lifePremium,certFileMG.getAddPremium());
						}
						//get name from cert
						NameBean nameFile = policyData.getNameMstpersonByNameID(super.user, nameId);
						if(nameFile!=null) {
							name = FindDetailForCallBCC2.getPreName(nameFile.getPreName())+" "+nameFile.getFirstName()+" "+nameFile.getLastName();
						}
						// The detcert read has its own try, so a failure there is printed and the
						// row keeps the branch code from the application instead of aborting the
						// report.
						try {
							//get branch from cert
						DetcertBean detcertFile = policyData.getDetcertMortgageByCertNo(super.user,planCode,appNo);
						if(detcertFile!=null) {
							System.out.println("-------------- detcertFil ");
							branchCode = detcertFile.getCode();
						}
						}catch(Exception e) {
							e.printStackTrace();
						}
						
					}else {
						//get data from application
						appFileMG = policyData.getAppYYYYMMMortgageByIdNo(super.user,"25"+yymm,planCode,appNo,citizenID);
						if(appFileMG!=null) {
							System.out.println("-------------- no cert ");
							sum = appFileMG.getLifeSum();
							policyNo = appFileMG.getPolicyNo();
							
							name = FindDetailForCallBCC2.getPreName(appFileMG.getPreName())+" "+
									appFileMG.getFirstName()+" "+appFileMG.getLastName();
							branchCode = appFileMG.getCode();
						}
					}
					//get abb from policy
					MortpolicyBean policyFile = policyData.getMortpolicyMortgageByPolicyNo(super.user, planCode);
					if(policyFile!=null) {
						System.out.println("-------------- policyFile ");
						bank = Bcc.getAbb799(policyFile.getName());
					}
					//get branch name
					MortbranchBean branchFile = policyData.getMortbranchMortgageByCode(super.user,branchCode);
					if(branchCode.trim().length()>0) {
						if(branchFile!=null) {
							System.out.println("-------------- branchCode ");
							branch = branchFile.getName();
						}
					}
						
					System.out.println("-------------- END MORT GAGE --------------");
				}else if(gname.compareTo("MORTGAGE_NOAPP")==0 || gname.compareTo("BANCA_NOAPP")==0){
					planCode = keyarr[0];
					policyNo = keyarr[1];
					System.out.println("planCode :"+planCode);
					System.out.println("policyNo :"+policyNo);
					
					// The cert is looked up by cert number under the key's plan code, then retried
					// under the code from ConsumerUtility.newPolicyNo.
					CertBean certBean = new PolicyData().getCertMortgageByCertNo(this.user,planCode,policyNo);
					if(certBean==null) {
						String newPlan = ConsumerUtility.newPolicyNo(planCode);
						certBean = new PolicyData().getCertMortgageByCertNo(this.user,newPlan,policyNo);
					}
					if(certBean!=null) {
						
						policyNo = certBean.getCertNo();
						nameId = certBean.getNameID();
						sum = certBean.getLifeSum();
						// From here planCode is the cert's own policy number, so the plan checks
						// and later lookups use it rather than the key's value.
						planCode = certBean.getPolicyNo();
						
						if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode)) {
							System.out.println("is ConsumerFinance");
							//olplan
							//get nameID
							//get person id
							//get sex
							
							NameBean nameBean = policyData.getNameMstpersonByNameID(this.user,certBean.getNameID());
							String sex = "";
							if(nameBean!=null) {
								
								PersonBean person = policyData.getPerSonMstpersonByPersonID(this.user,nameBean.getPersonID());
								if(person!=null) {
									sex = person.getSex();
								}
								//age
								String age = M.addnum(certBean.getAge(),certBean.getPayPeriod().substring(0,2));
								age = M.subnum(age,"1");
								//check paplan
								if(PlanType.isMRTAPAPlan(planCode)) {
									TLPlan  tlp = PlanSpec.getPlan(planCode);
									Vector riders = tlp.riderType("S",age,"2",certBean.getPackage());
									//find premium
									String premium = "0";
									if(riders != null && riders.elementAt(0) != null) {
										for(int i=0;i<riders.size(); i++){
											Record rider = (Record)riders.elementAt(i);
											premium = M.addnum(premium,rider.get("premium"));
										}
										lifePremium = premium;
									}
								}else {
									String[] confPremiums = MortgageService.getAllConsumerFinance(
											certBean.getPolicyNo(),
											certBean.getMode(),
											age,
											sex,
											certBean.getPackage(), 
											certBean.getFamilyType(),
											certBean.getCertNo());
									
									lifePremium = confPremiums[0]; //total premium of cert
								}
							}
							
						}else {
							System.out.println("ไม่ใช้ ConsumerFinance");
							// Base premium is the life, TPD, additional, extra and extra TPD
							// premiums of the cert; cert riders then add more.
							lifePremium = M.addnum(certBean.getLifePremium(),certBean.getTpdPremium());
							lifePremium = M.addnum(lifePremium,certBean.getAddPremium());
							lifePremium = M.addnum(lifePremium,certBean.getExtraPremium());
							lifePremium = M.addnum(lifePremium,certBean.getExtraTpdPremium());
							
							//get sub rider info from certRider
							//sum for other rider
							XTempList ridcertXTemp = new PolicyData().selectCertriderByCertNo(certBean.getPolicyNo(),certBean.getCertNo());
							// Each cert rider adds its premium and extra premium, except TPD and
							// ADD riders and the two rider type codes compared below, which are
							// skipped.
							boolean hasRider = ridcertXTemp.first();
							while(hasRider){
								//get riderType
								if(RiderType.isTPD(ridcertXTemp.get("riderType")) || RiderType.isADD(ridcertXTemp.get("riderType")) || 
										ridcertXTemp.get("riderType").compareTo(M.stou("ททท"))==0 || 
										ridcertXTemp.get("riderType").compareTo(M.stou("อออ"))==0 ){
									//None
								}else{
										System.out.println("riderType = "+ridcertXTemp.get("riderType"));
		                                System.out.println("premium = "+ridcertXTemp.get("premium"));
		                                System.out.println("extraPremium = "+ridcertXTemp.get("extraPremium"));
		                               
		                                lifePremium = M.addnum(lifePremium, ridcertXTemp.get("premium"));
		                                lifePremium = M.addnum(lifePremium, ridcertXTemp.get("extraPremium"));
		                                
		                                System.out.println("premiumAmoun rider = "+lifePremium);
								}
								
								hasRider = ridcertXTemp.next();
	                        }
						}
						
						//get branchCode
						DetcertBean detcertFile = policyData.getDetcertMortgageByCertNo(super.user, planCode, policyNo);
					    if(detcertFile != null) {
					    	System.out.println("-------------- detcertFil ");
					    	branchCode = detcertFile.getCode();
					        
					        //get branchName
					        System.out.println("-------------- branchCode :"+branchCode);
					        
					        MortbranchBean branchBean = new PolicyData().getMortbranchMortgageByCode(this.user,branchCode);
					        if(branchBean!=null) {
					        	System.out.println("branchBean != null");
					        	branch = branchBean.getName();
					        }else {
					        	System.out.println("branchBean == null");
					        	branchCode = "";
					        	branch = "";
					        }
					        
					    }else {
					    	System.out.println("branchBean == null");
					    	branchCode = "";
				        	branch = "";
					    }
					}else {
						//not cert
						//NO_CERT
						OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(this.user,policyNo);
						if(ordBean!=null) {
							policyNo = ordBean.getPolicyNo();
						    sum = ordBean.getSum();//SUM
						    nameId = ordBean.getNameID();
						  
						    lifePremium = ordBean.getLifePremium();       
								    	    
						    // A policy with status "F" has no next period; otherwise the period
						    // after payPeriod is computed with type "O".
						    String nextPeriod = ordBean.getPolicyStatus1().equals("F")? "": nextPayPeriod(ordBean.getPayPeriod(),ordBean.getMode(),"O");
						    String mode = ordBean.getMode();
						    // For modes other than "9" or blank, the premium is element 9 of the
						    // master premium for the next period, or "0" when there is none; mode
						    // "9" or blank keeps the ordmast premium.
						    if(mode.compareTo("9")!=0 && mode.trim().length()!=0) {
					        	if(nextPeriod.length()!=0) {
					        		System.out.println("nextPeriod :"+nextPeriod);
					        		Vector premiumResult = new PolicyService().rteMasterPremium(new String[]{ordBean.getPolicyNo(),nextPeriod });
					        		lifePremium = (String)(premiumResult.elementAt(9)); 
					        	}else {
					        		lifePremium = "0";
					        	}
					        }
						    
						    //get branchCode
						    DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(this.user,ordBean.getSalesID());
						    if(disBean != null) {
						    	DistributorBean dis3Bean = new UnderwriteData().getDistributorByStrID(this.user,disBean.getParentStrID());
						    	if(dis3Bean!=null) {
						    		//get branchCode
						    		if(BankAssure.CIMB.compareTo(bankCode)==0 && !CIMB.afterConvert()){
						    			branchCode = dis3Bean.getStrID().substring(6,9);
						    		}else{
						    			branchCode = dis3Bean.getStrID().substring(4,9);
						    		}
						    		
						    		branch = dis3Bean.getFirstName()+dis3Bean.getLastName();
						    		System.out.println("branchCode :"+branchCode);
						    	}else {
						    		System.out.println("dis3Bean == null");
						    		branchCode = "";
						        	branch = "";
						    	}
						    }else {
						    	System.out.println("disBean == null");
						    	branchCode = "";
					        	branch = "";
						    }
						}else {
							hasMaster = masFile.next();
							continue;
						}
					}
					
					// The name is rebuilt from nameId, which either the cert or the ordmast record
					// supplied; person stays "" when no name record exists.
					NameBean nameBean = new PolicyData().getNameMstpersonByNameID(this.user,nameId);
					String person = "";
					if(nameBean != null) {
						name = FindDetailForCallBCC2.getPreName(nameBean.getPreName())+" "+nameBean.getFirstName()+" "+nameBean.getLastName() ;
						person = nameBean.getPersonID();
					}
					
					//get citizenID
					PersonBean perBean = new PolicyData().getPerSonMstpersonByPersonID(this.user,person);
					if(perBean != null) {
						citizenID = perBean.getReferenceID();
					}
					
					//get abb from policy
					MortpolicyBean policyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(this.user, planCode);
					if(policyBean!=null) {
						System.out.println("-------------- policyFile ");
						bank = Bcc.getAbb799(policyBean.getName());
						tlbranch = policyBean.getTlbranch();
					}
					
				}else {
					// Any other group name throws, which ends the whole search and makes result
					// return null.
					throw new Exception(M.stou("เกิดข้อผิดพลาด "+tempPolicyNo));
				}
					
				
			}else{ //banca
			
				// Banca applications are read from cbranch first and from cimb if absent; both are
				// turned into a Record, so later code reads fields by name whichever file matched.
				NbapplicationBean appTemp = cunderwrite.getNbapplicationCbranchByTempPolicyNo(super.user,tempPolicyNo);
				Record appFile = (appTemp==null)? null: NbapplicationRecord.getRecord(appTemp);

		        if(appFile == null) {
		        	System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cbranch");
		        	layout.bean.cimb.NbapplicationBean appFileC = cunderwrite.getNbapplicationCimbByTempPolicyNo(super.user,tempPolicyNo);
		        	if(appFileC == null) {
			        	System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cimb");
			        }else{
			        	System.out.println("change from nbapplication@cbranch to nbapplication@cimb");
			        	appFile = layout.bean.cimb.NbapplicationRecord.getRecord(appFileC);
			        }
		        }
		        
		        if(appFile != null) {
		            policyNo = appFile.get("policyNo");
		            salesID = appFile.get("salesID");
		            lifePremium = appFile.get("totalPremium");
		            System.out.println("------------------- policyNo : "+ policyNo);
		          
		        }
		        
		        // With no distributor, all bank, branch and BE fields are blanked for the row.
		        DistributorBean disFile = cunderwrite.getDistributorBySalesID(super.user,salesID);
		        
		        if(disFile == null) {
		        	System.out.println("not found salesID="+salesID+" in distributor@cunderwrite");
		        	bankCode = "";
				    bank = "";
				    branchCode = "";
					branch = "";
					nameRBE = "";
					nameBE = "";
					tlbranch = "";
		        }else{
		        	parentStrID = disFile.getParentStrID();
					// Bank and branch codes are slices of parentStrID; for example "A00212345"
					// gives bankCode "002" and branchCode "12345", and tlbranch is characters 1 to
					// 3 of the distributor's own strID.
					bankCode = parentStrID.substring(1,4);  
					bank = BankAssure.abb(bankCode);
					branchCode = disFile.getParentStrID().substring(4,9);
					tlbranch = disFile.getStrID().substring(1,4);
					branch = BankBranch.getBankBranchName(tlbranch,bankCode,branchCode);
					nameB = help.searchNameBEAndNameSME(tlbranch,bankCode,branchCode,tempPolicyNo);
					// Element 0 is the BE name and element 2 the RBE name. A trimmed value longer
					// than six characters drops its first seven, so "0012345 NAME" becomes " NAME"
					// and a seven-character value becomes empty.
					nameBE = nameB[0].trim().length()>6? nameB[0].trim().substring(7): nameB[0].trim(); 
					nameRBE = nameB[2].trim().length()>6? nameB[2].trim().substring(7): nameB[2].trim(); //NameRBE
		        }
				// Insured name follows the same cbranch-then-cimb fallback as the application.
				NbinsuredBean insureTemp = cunderwrite.getNbinsuredCbranchByTempPolicyNo(super.user,tempPolicyNo);
				Record insureFile = (insureTemp==null)? null: NbinsuredRecord.getRecord(insureTemp);
		        
				if(insureFile == null) {
		        	System.out.println("not found temppolicyNo="+tempPolicyNo+" in nbinsured@cbranch");
		        	layout.bean.cimb.NbinsuredBean insureFileC = cunderwrite.getNbinsuredCimbByTempPolicyNo(super.user,tempPolicyNo);
		        	if(insureFileC == null) {
			        	System.out.println("not found temppolicyNo="+tempPolicyNo+" in nbinsured@cimb");
			        }else{
			        	System.out.println("change from nbinsured@cbranch to nbinsured@cimb");
			        	insureFile = layout.bean.cimb.NbinsuredRecord.getRecord(insureFileC);
			        }
		        }
		        if(insureFile != null) {
		        	 name = FindDetailForCallBCC2.getPreName(insureFile.get("preName"))+" "+insureFile.get("firstName")+" "+insureFile.get("lastName");
		        }
		        
		        if(appFile != null) {
		        	planCode = appFile.get("planCode");
		        }
		        
		        // Sum and premium are taken from the first source found: ordmast, then the
		        // mortgage cert, then the cbranch rider, then the cimb rider. If none is found,
		        // sum is "0" and lifePremium keeps the application total.
		        sum = "0";
		        OrdmastBean ordFile = policyData.getOrdmastByPolicyNo(super.user,policyNo);
		        if(ordFile == null) {
		        	CertBean certFile = policyData.getCertMortgageByCertNo(super.user, planCode, policyNo);
		            if(certFile == null) {
		            	NbriderBean riderFile = cunderwrite.getNbriderCbranchByContract(super.user,tempPolicyNo,"ชว");
		            	if(riderFile == null) {
		            		layout.bean.cimb.NbriderBean riderFileC = cunderwrite.getNbriderCimbByContract(super.user,tempPolicyNo,"ชว");
		            		if(riderFileC != null) {
		            			System.out.println(tempPolicyNo + " get from riderFileC");
		            			sum = riderFileC.getSum();
		            			lifePremium = riderFileC.getPremium();
		            		}
		            	}else {
		            		System.out.println(tempPolicyNo + " get from riderFile");
		            		sum = riderFile.getSum();
		                    lifePremium = riderFile.getPremium();
		            	}		            	
		            }else {
		            	sum = certFile.getLifeSum();
		            	lifePremium = certFile.getLifePremium();
		            }
		        }else{
		            sum = ordFile.getSum();
		            lifePremium = ordFile.getLifePremium();
		        }
		        
		        planCode = getFullPlanCode(planCode);
		        
		        System.out.println("\n");
		        
		        XTempList noappFile = new SelectCallnoappBcc().selectByGenNo(tempPolicyNo);
		        // A no-application call record, when present, overrides the row from its last
		        // entry. It sets bank, branch, BE names and customer name, blanks sum, premium and
		        // plan code, and shows the temp number in parentheses as the policy number.
		        if(noappFile.last()){
		        	bankCode = noappFile.get("bankCode");
					bank = BankAssure.abb(bankCode);
					branchCode = noappFile.get("branchCode");
					branch = BankBranch.getBankBranchName(bankCode,branchCode);
					tlbranch = "";
					planCode = "";
					nameB = help.searchNameBEAndNameSME(bankCode,branchCode,tempPolicyNo);
					nameBE = nameB[0].trim().length()>6? nameB[0].trim().substring(7): nameB[0].trim(); 
					nameRBE = nameB[2].trim().length()>6? nameB[2].trim().substring(7): nameB[2].trim(); //NameRBE
					name = noappFile.get("firstName")+" "+noappFile.get("lastName");
					sum = "";
					lifePremium = "";
					policyNo = "("+tempPolicyNo+")";
					String[] bankBranchNames = help.searchBankNameAndBranchNameForNoapp(bankCode,branchCode);
					// TL branch is the third element of the bank and branch name lookup.
					tlbranch = bankBranchNames[2];
		        }
		        area = help.getArea(tempPolicyNo);
			}
			causeType = masFile.get("causeType");
			
			// The cause lookup uses the raw callType1 from the master row, so it must run before
			// callType1 is replaced by its mapped text below.
			causeType = Bcc.getCause(callType1,causeType);
			causeType = causeType.replace(' ','/');
			
			System.out.println("calltype1 OB:"+masFile.get("callType1"));
			// The call type match is a remote call with direction "O"; a non-zero status throws
			// and stops the report.
			Result resCallType = PublicRte.getResult("blcunderwrite","rte.bl.adc.bcc.RteGetMatchCallType",new String[]{"O",masFile.get("callType1")});
			if(resCallType.status()!=0){throw new Exception(M.stou("เกิดข้อผิดพลาด"));}
			String call1 = (String)resCallType.value();
			
			System.out.println("call 1 :"+call1);
			callType1 = getCallType1(call1);
			callType2 = getCallType2(call1,masFile.get("callType2"));
			
			
			
			//lastStatus
			//get lastStatus from statusFile
			hasStatus = staFile.last();
			lastStatus = staFile.get("status1").trim();
			if(lastStatus.length()==0) {
				System.out.println("missing status 1 at:"+tempPolicyNo+" status1 is:"+lastStatus+" set to:1");
				lastStatus = "1";
			}
			lastStatus = getStatus1(lastStatus);
			
			
			System.out.println("last status is "+lastStatus);
			
			//user
			//get user from masterFile 
			receiveDate = masFile.get("receiveDate");
			user = masFile.get("receiverID");
			// getUserName gives "" for an all-zero receiver ID. In that case the user comes from
			// the status row the cursor is on, which is still the last row because first() is only
			// called after this point.
			user = getUserName(user);
			if(user.trim().length() == 0) {
				user = getUserName(staFile.get("userID"));
			}
			
			System.out.println("\n");
			
			statusDate = staFile.get("statusDate");
			statusTime = staFile.get("statusTime");
			
			
			System.out.println("\n");
			
			
			//1stAction day 
			hasStatus = staFile.first();
			boolean counted1 = false;
			while(hasStatus) {
				System.out.println("this round loop 1st acction :  "+ getStatus(staFile.get("status1")));
				System.out.println("xun match! input "+tempPolicyNo+" "+date+" "+transTime);
				System.out.println("xun get to comp. "+staFile.get("tempPolicyNo")+" "+staFile.get("transDate")+" "+staFile.get("transTime"));
				if( (staFile.get("status1").compareTo(FOLLOWUP)==0 || 
						staFile.get("status1").compareTo(RESPONSE)==0 || 
						staFile.get("status1").compareTo(CLOSE)==0	) ) {	
					
					System.out.println("xun count this 1st action by : "+getStatus(staFile.get("status1")));
					firstActionDays = countDay(receiveDate,staFile.get("statusDate"));
					counted1 = true;
					break;
				}
				System.out.println("\n");
				hasStatus = staFile.next();
			}
			if(!counted1 ) {
				System.out.println("xun 1st action count to current by : "+ getStatus(staFile.get("status1"))+" days:-1");
				firstActionDays = -1;
			}
			
			
			
			
			
			//closeday 
			System.out.println("\n");
		    // Close days track the latest unbroken run of RESPONSE or CLOSE. The first such row
		    // sets the count, and a later row of another status clears it, so the next RESPONSE or
		    // CLOSE recounts. For example OPEN, RESPONSE, FOLLOWUP, CLOSE counts to the CLOSE row,
		    // and OPEN, RESPONSE, FOLLOWUP gives -1.
		    hasStatus = staFile.first();
		    boolean counted2 = false;
		    while(hasStatus) {
		    	System.out.println("in loop to close:  "+ getStatus(staFile.get("status1")));
		    	System.out.println("xun match! input "+tempPolicyNo+" "+date+" "+transTime);
		    	System.out.println("xun get to comp. "+staFile.get("tempPolicyNo")+" "+staFile.get("transDate")+" "+staFile.get("transTime"));
		    	if(!counted2 && staFile.get("status1").compareTo(RESPONSE)==0) {
		    		System.out.println("1.xun count to close by : "+getStatus(staFile.get("status1")));
			    	openToCloseDays = countDay(receiveDate,staFile.get("statusDate"));
		    		counted2 = true;
		    	}else if(!counted2 && staFile.get("status1").compareTo(CLOSE)==0) {
		    		System.out.println("2.xun count to close by : "+getStatus(staFile.get("status1")));
			    	openToCloseDays = countDay(receiveDate,staFile.get("statusDate"));
			    	counted2 = true;
		    	}else if(counted2 && !(staFile.get("status1").compareTo(RESPONSE)==0 || staFile.get("status1").compareTo(CLOSE)==0)  ) {
		    		System.out.println("3.xun count to other by : "+getStatus(staFile.get("status1")));
		    		counted2 = false;
		    	}
		    	
		    	System.out.println("\n");
		    	hasStatus = staFile.next();
			}
		    if(!counted2 ) {
		    	System.out.println("xun close count to current by : "+ getStatus(staFile.get("status1"))+" days:-1");
				openToCloseDays = -1;
		    }
		    //append result row

			vector.addElement(new String[]{
					date,
					tlbranch,
					bank,
					branchCode,
					branch,
					nameRBE,
					nameBE,
					policyNo,
					name,
					sum,
					lifePremium,
					planCode,
					callType1,
					callType2,
					causeType,       
					lastStatus,		
					user,
					nReq,
					(firstActionDays+""),
					(openToCloseDays+""),
					area
					});
			System.out.println("\n\n");
		}else {
			System.out.println("data:"+masFile.get("tempPolicyNo")+"|"+masFile.get("transDate")+"|"+masFile.get("transTime")+" in callmaster@bcc not have in callstatus@bcc");
		}
		
		// The master cursor advances only here or in the skip path of the NOAPP branch, which
		// advances before its continue.
		hasMaster = masFile.next();
	}
		
		System.out.println("SUCCESS SEARCH REPORT");
	return vector;
}

	/**
	 * Returns the branch name from the first brafile row for the TL branch, or "" when there is
	 * none.
	 */
	String getBranchBrafile(String tlbranch) throws Exception {
		XTempList barFile = new CommontableData().getBrafileByBranch(tlbranch);
		if(barFile.first()) return barFile.get("branchName");
		
		return "";
	}
	
	/**
	 * Computes the pay period after payPeriod. Type "I" reads a four-character year and a month,
	 * wraps month 12 to 01 with the year incremented, and returns "period/year". Other types read
	 * a two-character year and the period after it. The mode's first character sets the period
	 * count: '0' wraps after 12, '2' after 02 and '4' after 04, and '1' only increments the year.
	 * Any other mode returns the input period unchanged as year+period.
	 */
	String nextPayPeriod(String payPeriod,String mode,String type) {
		String showPeriod = "";
		
		if(type.equals("I")) {
			String year = payPeriod.substring(0,4);
			String period = payPeriod.substring(4);
			if (M.cmps(period,"12") == 0){ period = "01"; year = M.inc(year);}
			else{period = M.inc(period);}
			showPeriod = period+"/"+year;
		}else {
			String year = payPeriod.substring(0,2);
			String period = payPeriod.substring(2);
			switch (mode.charAt(0)){
	            case '0' :
	                period = M.inc(period);
	                if (M.cmps(period, "12") > 0) {
	                    period = "01";
	                    year = M.inc(year);
	                }
	                break;
	            case '1' :
	                year = M.inc(year);
	                break;
	            case '2' :
	                period = M.inc(period);
	                if (M.cmps(period, "02") > 0) {
	                    period = "01";
	                    year = M.inc(year);
	                }
	                break;
	            case '4' :
	                period = M.inc(period);
	                if (M.cmps(period, "04") > 0) {
	                    period = "01";
	                    year = M.inc(year);
	                }
	                break;
	        }
			showPeriod = year+period;
		}
		
		return showPeriod;
	}

	/**
	 * Maps a numeric status string to its name; codes outside 1 to 5 give "", and a non-numeric
	 * string throws NumberFormatException.
	 */
	String getStatus(String status) {
		int statusCode = Integer.parseInt(status);
		String statusName = "";
		switch(statusCode) {
		case 1 :
			statusName = "OPEN";
			break;
		case 2 :
			statusName = "FOLLOW";
			break;
		case 3 :
			statusName = "RESPONSE";
			break;
		case 4 :
			statusName = "CLOSE";
			break;
		case 5 :
			statusName = "CANCEL";
			break;
		}
		return statusName;
	}

	/**
	 * Day count between two date strings, delegated to RteReportAgentPerformance.countBetweenDate.
	 */
	int countDay(String startDate,String endDate) throws Exception {
		return  RteReportAgentPerformance.countBetweenDate(startDate,endDate);
	}

	/**
	 * Counts the master rows for a temp policy number and date whose matched call type 1 and raw
	 * call type 2 both equal the given values. It makes one remote match call per row and throws
	 * on any non-zero status.
	 */
	int countDuplicate(String date, String tempPolicyNo, String callType1,String callType2) throws Exception {
		Result resCallType;
		int count = 0;
		XTempList masFile = new SelectCallmasterBcc().selectByTempPolicyNo(tempPolicyNo,date);
		System.out.println("do  counting !");
		boolean has;
		String call1 = "";
		has = masFile.first();
		while(has) {
			System.out.println("calltype1 OB:"+masFile.get("callType1"));
			resCallType = PublicRte.getResult("blcunderwrite","rte.bl.adc.bcc.RteGetMatchCallType",new String[]{"O",masFile.get("callType1")});
			if(resCallType.status()!=0){throw new Exception(M.stou("เกิดข้อผิดพลาด"));}
			call1 = (String)resCallType.value();
			System.out.println(masFile.get("tempPolicyNo")+"compare"+tempPolicyNo);
			System.out.println(masFile.get("transDate")+"compare"+date);
			System.out.println(call1+"compare"+callType1);
			System.out.println(masFile.get("callType2")+"compare"+callType2);
			if(call1.compareTo(callType1)==0 && masFile.get("callType2").compareTo(callType2)==0) {
				System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>add count 1 !");
				count++;
			}
			has  = masFile.next();
		}
		System.out.println("this round count result is :"+count);
		return count;
	}

	/**
	 * Inclusive range check by string comparison, so check equal to either bound returns true; it
	 * orders dates correctly only when all three strings have the same fixed-width format.
	 */
	public static boolean checkDateBorder(String sDate,String nDate,String check) {
		if(sDate.compareTo(check)>0 || check.compareTo(nDate)>0) return false;
		return true;
	}

	/**
	 * An ID that M.itis reports as all '0' characters maps to "" without calling EmployeeInfo.
	 */
	String getUserName(String userID) {
		if(M.itis(userID,'0')) return new String("");
		return EmployeeInfo.getUserName(userID);
	}

	/**
	 * Returns the plan code unchanged.
	 */
	String getFullPlanCode(String planCode) {
		return planCode;
	}
	
	String getCallType1(String callType1) {//get type1 in call 1, masterRecord is top level key
		return Bcc.getCallType1(callType1);
	}
	String getCallType2(String callType1,String callType2) {//return text of title string by top level key
		return Bcc.getTitle(callType1,callType2);
	}
	/**
	 * Maps a raw status code to its display text through Bcc.getStatus1.
	 */
	String getStatus1(String status) {
		return Bcc.getStatus1(status);
	}
	
	/**
	 * Runs the search over a fixed date range and discards the result; the output is only the
	 * console logging.
	 */
	public static void main(String[] args) throws Exception {
		 String sDate = "25610801";
		 String nDate = "25610810";
		
		 new RteReportCallTypeDetailOutBound().searchReport_2(sDate,nDate);
	}
	
}
