/*
 * Looks up the policies, applications and contracts held by one person and returns them as display
 * rows plus a sorted summary list. result() picks one search from the choice string. Policy, temp,
 * application, name and phone searches first try to resolve a single reference ID and then rerun
 * the full citizen-ID search; when several IDs match, they return candidate rows instead. The
 * citizen-ID search reads master files, the contract service, bank applications from two
 * underwriting sources and monthly mortgage application files, and deduplicates through
 * vDataPolicy and vDataTempPolicy. checkOnePerson, tmp_referenceID and isOnePerson carry the
 * single-person decision between helpers, and isVIP records which outcome was reached.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.util.Collections;
import java.util.Vector;

import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.ReservedpolicyBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortbranchBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.IndmastBean;
import layout.bean.mstpolicy.IndmastRecord;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.mstpolicy.OrdmastRecord;
import layout.bean.mstpolicy.WhlmastBean;
import layout.bean.mstpolicy.WhlmastRecord;
import layout.bean.universal.UniversallifeBean;
import layout.bean.universal.UniversallifeRecord;
import layout.grouplife.mortgage.Rcert;
import layout.master.Rindmast;
import layout.master.Rordmast;
import layout.master.Rwhlmast;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallnoappBcc;
import rte.bl.crm.servicerequest.external.PolicyService;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.service.Service;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.NewTransactionClient;

/**
 * Search back end for one person's policies and applications. All result state lives in instance
 * fields shared by every search method, so calls on one instance must not overlap. vALLPolicy,
 * isVIP and vNoApp are read back after a search fills them.
 * <p>
 * Entry point for the call-centre search. The instance fields carry state between the helper
 * searches, and result() reads them after the chosen search has run. clearALL runs only from
 * byCitizenID.
 */
public class RteSearchResultALL extends MrteUsr {

	/**
	 * Choice strings matched against element 0 of the result() argument; each one selects one
	 * search branch there.
	 */
	public static String BY_PHONE = "phone";
	public static String BY_POLICY = "policyNo";
	public static String BY_NAME = "firstLastName";
	public static String BY_APP = "applicationNo";
	public static String BY_TEMP = "tempPolicyNo";
	public static String BY_CITIZEN = "referenceNo";
	/**
	 * Dedup keys for policies already emitted: the plain policy number, or plan code plus policy
	 * number for bank MRTA plans; addVDataPolicy writes them and inVDataPolicy reads them.
	 */
	Vector vDataPolicy = new Vector();
	/**
	 * Temp policy numbers already emitted; inVDataPolicy checks these before the policy keys.
	 */
	Vector vDataTempPolicy = new Vector();
	/**
	 * Colon-joined summary strings, one per master record or contract, built by getMaster and
	 * getBAAC and returned as element 0 of result().
	 */
	Vector vALLPolicy = new Vector();
	/**
	 * Rows from searchNoAppByCitizenID, returned as element 3; only the citizen-ID searches
	 * replace this vector.
	 */
	Vector vNoApp = new Vector();
	/**
	 * Outcome code returned as element 2: "N" by default, "Y" from checkVIP, "X" for no data or a
	 * balloon message, "M" when several people matched, "A" when only summary entries were found.
	 */
	String isVIP = "N";
	boolean haveBAY = false;
	/**
	 * Stays true while every ID passed to checkOnePerson equals tmp_referenceID; no method here
	 * sets it back to true.
	 */
	boolean isOnePerson = true;
	/**
	 * First ID seen by checkOnePerson; the policy-number and mortgage application searches blank
	 * it before they scan.
	 */
	String tmp_referenceID = "";
	/**
	 * Builds the temp policy numbers for rows that have no application record of their own, such
	 * as mortgage applications, contract rows and no-app master records.
	 */
	RteGetMatchTempPolicyNo getTempPolicyClass = new RteGetMatchTempPolicyNo();
	
	/**
	 * Empties the summary list and both dedup lists and resets isVIP, so a citizen-ID search does
	 * not inherit entries; vNoApp, tmp_referenceID and isOnePerson are not touched.
	 */
	void clearALL(){
		vALLPolicy.removeAllElements();
		vDataPolicy.removeAllElements();
		vDataTempPolicy.removeAllElements();
		isVIP = "N";
	}

	/**
	 * Accepts only an Object array of 4 or 5 elements, the two layouts result() unpacks; the same
	 * test is logged and then used for the return value.
	 */
	public boolean paramOK(Object o) { 
		System.out.println("CheckParam :" + (CheckParam.checkObjectArray(o, 4) || CheckParam.checkObjectArray(o, 5)));
		if(! (CheckParam.checkObjectArray(o, 4) || CheckParam.checkObjectArray(o, 5)) )
			return false;
		return true;
	}

	// o: [0] = choice, [1] = input1, then either personalType, priority
	// or input2, personalType, priority
	@Override
	public Object result(Object o) throws Exception {
		System.out.println("do RteSearchResultNew");
		Vector sendB = null;
		Object [] rev = (Object [])o;
		String choice = (String)rev[0];
		String input1 = (String)rev[1];
		String input2 = "";
		String personalType = "";
		String priority = "";
		input1 = (String)rev[1];
		
		// With four elements there is no second input; with five, rev[2] is the second input (last
		// name or plan selection) and personalType and priority shift one place right.
		if(rev.length == 4){
			personalType = (String)rev[2];
			priority = (String)rev[3];
		}else if(rev.length == 5){
			input2 = (String) rev[2];
			personalType = (String)rev[3];
			priority = (String)rev[4];
			
		}
		System.out.println("personalType="+personalType);
		System.out.println("priority="+priority);
		
		
		// For policy, application and temp numbers, a non-empty message means the number belongs
		// to the linked part of a balloon plan; isVIP is set to "X" here, and the search branch
		// below still runs and assigns sendB.
		String msgCheck = checkBalloonPolicyNoMsg(choice,input1);
		if(msgCheck.trim().length() != 0){
			isVIP = "X";
			sendB=new Vector();
			sendB.add(msgCheck);
		}

		// Choices are compared exactly; personalType reaches only the application search.
		if (choice.compareTo(BY_CITIZEN) == 0) {
			System.out.println(">>> :"+choice);
			sendB = byCitizenID(input1);
		} 
		else if (choice.compareTo(BY_POLICY) == 0) {
			System.out.println(">>> :"+choice);
			 System.out.println("input1 >>> :"+input1);
			sendB = byPolicyNo(input1);
		} 		
		else if (choice.compareTo(BY_TEMP) == 0) {
			System.out.println(">>> :"+choice);
			sendB = byTempPolicyNo(input1);
		} 
		else if (choice.compareTo(BY_APP) == 0) {
			System.out.println(">>> :"+choice);
			sendB = byApplicationNo(personalType,input1,input2);
		} 
		
		
		else if (choice.compareTo(BY_NAME) == 0) {
			System.out.println(">>> :"+choice);
			sendB = byName(input1,input2);
		} 
		
		else if (choice.compareTo(BY_PHONE) == 0) {
			System.out.println(">>> :"+choice);
			sendB = byPhone(input1);
		} 
		
		// When several people matched, the summary list would mix their policies, so it is emptied
		// and only the candidate rows are returned.
		if(!isOnePerson){
			vALLPolicy.removeAllElements();
		}
		
		
		// Natural String order sorts entries by their leading name part, e.g. "MrAnn Lee:..."
		// sorts before "MrBob Kim:...".
		Collections.sort(vALLPolicy);   //จัดเรียง 
		
		Object[] objArr = new Object[4];
		objArr[0] = vALLPolicy;
		
		// An empty result passes through without filtering.
		if(sendB.size()==0){
			System.out.println("0000001");
			objArr[1] = sendB;
		}else if(!sendB.get(0).equals("ไม่พบข้อมูล")){
			System.out.println("0000002");
			objArr[1] = checkSendB(sendB,priority);
		}else{ //ไมพบข้อมูล
			System.out.println("0000003");
			objArr[1] = sendB;
		}
		
		objArr[2] = isVIP;
		objArr[3] = vNoApp;
		
		for(int i=0; i< vALLPolicy.size(); i++)
		{
			System.out.println("vAllPolicyNo :"+vALLPolicy.get(i));
		}
		
		
		for(int i=0; i< objArr.length; i++)
		{
			System.out.println("vAllPolicyNo Dev :"+objArr[i]);
		}
		
		
		  //  [0] = vALLPolicy
		  //  [1] = result rows
		  //  [2] = isVIP
		  //  [3] = vNoApp
		return objArr ;
	}

	/**
	 * Copies the result rows in order, keeping all of them unless priority is "2", in which case
	 * only rows whose plan code is a consumer-finance MRTA or OL plan survive.
	 */
	private Vector checkSendB(Vector sendB,String priority){
		System.out.println("size ::"+sendB.size()+" : "+sendB);
		Vector	reSendB = new Vector();
		if(priority.compareTo("2")==0){
			int index = 0;
			String planCode = "";
			for (int i=0; i<sendB.size(); i++) {
				System.out.println("i 2 ::"+i);
				String [] str = (String [])sendB.get(i);
				System.out.println("--------------str----------------- "+str.length);
				for(String a :str){
					System.out.println("str *:"+a);
				}
				System.out.println("--------------------------------");
				
				// plan code position depends on the row layout
				int len = str.length;
				// 16-column rows (bank applications, mortgage applications, contracts) and
				// 18-column master rows hold the plan at index 5, while the 9-column candidate
				// rows hold it at index 6; e.g. a searchCbranch row has 16 entries, so str[5] is
				// its plan code.
				if(len == 18|| len == 16 ) 
					planCode =	 str[5];
				
				if(len == 9)	
					planCode =	 str[6];
				
				System.out.println("planCode *:"+planCode);
				if(PlanType.isConsumerFinanceMRTAPlan(planCode) || PlanType.isConsumerFinanceOLPlan(planCode) ){
					// keep only consumer finance MRTA / OL plans
					System.out.println("index 2 :"+index);
					// Inserting at a running index is the same as appending, so kept rows stay in
					// input order.
					reSendB.add(index, str);
					index += 1;
					
				}else{
					System.out.println("ไม่ใช่ ConsumerFinance");
				}
				
				
			}
			
			for ( int i=0; i<reSendB.size(); i++) {
				
				String [] a = (String[])reSendB.get(i);
				for(String b :a){
					System.out.println("reSendB *:"+b);
				}
				System.out.println("--------------------------------");
			}
			
			return reSendB;
			
		}else{
			// Without priority "2" every row is copied unchanged.
			int index = 0;
			for ( int i=0; i<sendB.size(); i++) {
				System.out.println("i !2 ::"+i);
				String [] str = (String [])sendB.get(i);
				for ( int j=0; j<str.length; j++) {
					System.out.println("str  ::"+ str[j]);
				}
				for(String a :str){
					System.out.println("show reSendB :"+a);
				}
				System.out.println("---------------------------------------");
				reSendB.add(index, str);
				index += 1;
			}
			return reSendB;
		}

	}
	
	/**
	 * Returns a message naming the main number when the input is the linked part of a balloon
	 * plan, or an empty string otherwise; only the policy, application and temp choices are
	 * checked.
	 */
	String checkBalloonPolicyNoMsg(String choice,String input1) throws Exception{
		UnderwriteData und = new UnderwriteData();
		if(choice.compareTo(BY_POLICY) == 0){
			System.out.println("Dev check input1 :"+input1);
			// A policy number with no bank application is never treated as balloon.
			NbapplicationBean appBean = und.getNbapplicationCbranchByPolicyNo(user,input1);	
			if(appBean == null){
				return "";
			}
			PolicyData pData = new PolicyData();
			// A certificate link found under the application's plan marks the policy as the linked
			// part, and the message quotes the main certificate number from that link.
			CertlinkerBean certLinkBean = pData.getCertlinkerMortgageByCertNoCP(user,appBean.getPlanCode(),input1);
			if(certLinkBean!= null){
				 return input1+" is Balloon Plase search by Main ("+certLinkBean.getCertNoHP()+")" ;
			}
		}else if(choice.compareTo(BY_APP) == 0){
			// Application numbers go through the new-transaction lookup; the Record at index 1
			// supplies the temp policy number, which leads to an applinker and then to the main
			// application.
			Vector v = NewTransactionClient.searchByApplicationNo(input1);
			if(v.size() <= 0)
				return "";
			Record r = (Record) v.elementAt(1);
			String tempPolicyNo = r.get("tempPolicyNo");
			ApplinkerBean appLinkBean = und.getAppLinkerAdcByTempPolicyNoCP(user,tempPolicyNo);
			if(appLinkBean != null){
				NbapplicationBean appBean = und.getNbapplicationCbranchByTempPolicyNo(user,appLinkBean.getTempPolicyNoHP());
				if(appBean != null){
					return input1+" is Balloon Plase search by Main ("+appBean.getApplicationNo()+")" ;
					
				}
			}	
		}
		
		// Temp policy numbers need only the applinker, whose main temp number is quoted.
		if(choice.compareTo(BY_TEMP) == 0){
			ApplinkerBean applinkBean = und.getAppLinkerAdcByTempPolicyNoCP(user,input1);
			if(applinkBean != null){
				return input1+" is Balloon Plase search by Main ("+applinkBean.getTempPolicyNoHP()+")" ;
			}
		}
		return "";
	}
	
	/**
	 * Resolves a phone number to people: one ID reruns the citizen-ID search, several give the
	 * candidate rows flagged "M", none gives the not-found row flagged "X".
	 */
	public  	Vector byPhone(String input1) throws Exception{
		Vector sendB;
		Object objA = searchByPhone(input1);
		if (objA instanceof String) {
			input1 = (String)objA;
			if(input1.trim().length() ==0){
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			}else{
				sendB = byCitizenID(input1);
			}
			
		}else{
			isVIP = "M";
			sendB= (Vector)objA;
		}

		 
		return sendB;
	}
	
	
	/**
	 * Collects distinct insured IDs with this phone number from both telephone tables and returns
	 * the single ID as a String, the 3-column [first, last, ID] rows when several IDs were found,
	 * or a blank String when none.
	 */
	public Object 	searchByPhone(String number) throws Exception{
		Vector vReturn = new Vector();
		Vector vCitizenID = new Vector();
		boolean ch = false;
		UnderwriteData und = new UnderwriteData();
		XTempList nbteleXtempB = und.selectNbtelephoneCbranchByPhoneNo(number);
		for(boolean b = nbteleXtempB.first() ; b ; b = nbteleXtempB.next()){
			
			layout.bean.cbranch.underwrite.NbinsuredBean insBean = 
				 	und.getNbinsuredCbranchByTempPolicyNo(user,nbteleXtempB.get("tempPolicyNo"));
			
			if(insBean != null){
				
				NbapplicationBean nbBeanB = 
					und.getNbapplicationCbranchByTempPolicyNo
					(user,nbteleXtempB.get("tempPolicyNo"));
						
				if(nbBeanB != null){
					// Drops an application only when its policy number passes the M.itis check and
					// its plan has a bank code; if either condition fails, the insured is kept.
					if(!M.itis(nbBeanB.getPolicyNo(),'0') || BankAssure.bankCodeFromPlan(nbBeanB.getPlanCode()) == null){
						// vCitizenID dedups by ID, so one person with several applications gives
						// one row.
						if(!vCitizenID.contains(insBean.getIdNo())){
							vCitizenID.add(insBean.getIdNo());
							vReturn.add(new String[] {insBean.getFirstName(),insBean.getLastName(),insBean.getIdNo()});
						}
					}
				}
			}
		}
		
		//cimb
		XTempList nbtele = und.selectNbtelephoneCimbByPhoneNo(number);
		// The second source has no application or plan checks; only the insured record must exist.
		for(boolean b = nbtele.first() ; b ; b = nbtele.next()){
			layout.bean.cimb.NbinsuredBean insBeanC = 
				 	und.getNbinsuredCimbByTempPolicyNo(user,nbtele.get("tempPolicyNo"));
			if(insBeanC != null){
				if(!vCitizenID.contains(insBeanC.getIdNo())){
					vCitizenID.add(insBeanC.getIdNo());
					vReturn.add(new String[] {insBeanC.getFirstName(),insBeanC.getLastName(),insBeanC.getIdNo()});
				}
			}
		}
		// The count of distinct IDs, not rows, picks the return type, e.g. two applications of one
		// insured still return that single ID.
		if(vCitizenID.size()==0)
			return M.stou("");
		else if(vCitizenID.size()==1)
			return (String)vCitizenID.elementAt(0);
		System.out.println("vPhone = "+vReturn.size());
		return vReturn;
	}
	   
	   
	 // ************************************************************  search by citizen ID
	 public Vector  byCitizenID(String input1) throws Exception{
		System.out.println ("byCitizenID :"+input1);
		// Must run first, because the search helpers add to vALLPolicy and the dedup lists, which
		// would otherwise keep entries from an earlier call.
		clearALL();
		Vector sendB  ;
		sendB = searchByCitizenIDALL(input1);   //ส่งค่าเลข บัตร ปชช
		 
		System.out.println("sendB ::"+sendB.size());
		if(sendB.size()==0&&vALLPolicy.size()==0)
		{
			isVIP = "X";
			sendB.add(M.stou("ไม่พบข้อมูล"));
		}
		else
		if(sendB.size()>0)
		{
			isVIP = checkVIP(input1);    //ใส้ค่า เลขบัตรปชช
		}else{
			isVIP = "A";
		}
		
		// vNoApp is refreshed on each citizen-ID search, including the no-data case.
		vNoApp = searchNoAppByCitizenID(input1);
		
		return sendB;
	 }
	
	/**
	 * Returns "Y" as soon as the running premium total for this person reaches vipPremium,
	 * otherwise "N". The total first sums master ordmast policies under the person's names, then
	 * bank applications, and carries over between the two parts.
	 */
	private String checkVIP (String idNo)throws Exception{
		System.out.println("MASTER checkVIP = "+idNo);
		String refID = idNo;
		String totPremium = "0";
		String vipPremium = "300000";
		PolicyData pData = new PolicyData();
		PersonBean perBean = pData.getPersonMstpersonByReferenceID(user,refID);
		if(perBean != null)
		{
			System.out.println("xxx "+perBean.getPersonID());
			XTempList nameXtemp = pData.selectNameMstpersonByPersonID(perBean.getPersonID());
			// Each name ID of the person may hold its own ordmast policies, so every name is
			// scanned.
			for(boolean nok = nameXtemp.first() ; nok ; nok = nameXtemp.next())
			{
				System.out.println("xxxx "+nameXtemp.get("nameID"));
				System.out.println(nameXtemp.get("nameID"));
				XTempList ordXtemp = pData.selectOrdmastByNameID(nameXtemp.get("nameID"));
				for(boolean mok = ordXtemp.first() ; mok ; mok = ordXtemp.next())
				{
					System.out.println("VIPpolicy >>>> "+ordXtemp.get("policyNo"));
					// Only branch 805 policies whose first status is one of the characters in
					// "IRAJ" and that have a bank application contribute.
					if(ordXtemp.get("branch").compareTo("805") == 0)
					{
						if(("IRAJ").indexOf(ordXtemp.get("policyStatus1")) >= 0)
						{
							UnderwriteData uData = new UnderwriteData();
							NbapplicationBean nb3Bean = uData.getNbapplicationCbranchByPolicyNo(user,ordXtemp.get("policyNo"));
							if(nb3Bean != null)
							{
								String prem = "0";
								// Mode "9" uses the total premium directly; mode "0" combines "12"
								// with the total premium and first pay through the M helpers, and
								// other modes use the mode value in place of "12".
								if(nb3Bean.getMode().compareTo("9")==0)
								{
									prem = nb3Bean.getTotalPremium();
								}
								else if(nb3Bean.getMode().compareTo("0")==0)
								{
									prem = M.multiply("12",
										M.divide(nb3Bean.getTotalPremium(),
												nb3Bean.getFirstPay(),0),0);
								}
								else
								{
									prem = M.multiply(nb3Bean.getMode(),
										M.divide(nb3Bean.getTotalPremium(),	
											nb3Bean.getFirstPay(),0),0);
								}
								totPremium = M.addnum(totPremium,prem);
							}
							
							System.out.println("totPremium >> "+totPremium);
							// Checked after each qualifying policy, so the method returns at the
							// first point the threshold is met and skips the remaining records.
							if(M.cmps(totPremium, vipPremium) >= 0)
								return "Y";
						}
					}
				}
			}
		}
		
		// Reached only if the master policies stayed under the threshold; totPremium keeps its
		// value, so both parts add up.
		System.out.println("APP checkVIP = "+idNo);
		UnderwriteData und = new UnderwriteData();   
		XTempList insuredXtemp = und.selectNbinsuredCbranchByIdNo(idNo);   //idNo  ,ใส่ค่าเลขบัตรปชช
		for(boolean ok = insuredXtemp.first() ; ok ; ok = insuredXtemp.next())
		{
			NbapplicationBean nb0Bean = und.getNbapplicationCbranchByTempPolicyNo(user,insuredXtemp.get("tempPolicyNo"));
			if(nb0Bean != null)
			{
				System.out.println("planCode = "+nb0Bean.getPlanCode());
				System.out.println("bankCode = "+BankAssure.bankCodeFromPlan(nb0Bean.getPlanCode()));
				// Only applications whose plan maps to the BankAssure.BAY bank code, whose status
				// is not "M", and whose yymm fails the M.itis check go further.
				if(BankAssure.bankCodeFromPlan(nb0Bean.getPlanCode()) != null)
				{
					System.out.println("TEST 1 ");
					if(BankAssure.bankCodeFromPlan(nb0Bean.getPlanCode()).compareTo(BankAssure.BAY) == 0)
					{
						System.out.println("TEST 2 ");
						if(nb0Bean.getApplicationStatus().compareTo("M")!=0)
						{
							System.out.println("TEST 3 ");
							if(!M.itis(nb0Bean.getYymm(),'7'))				
							{
								System.out.println("TEST 4");
								// The application must also appear in the monthly application file
								// for its yymm with status P or N before its premium counts.
								ApplnYYMMBean applnBean = und.getApplnByYYMMByApplicationNo(user,nb0Bean.getYymm(),nb0Bean.getApplicationNo());
								if(applnBean != null)
								{
									System.out.println("TEST 5 ");
									if(("PN").indexOf(applnBean.getStatus()) >= 0)
									{
										System.out.println("TEST 6 ");
										// The same premium rule as the master part, by mode.
										String prem = "0";
										if(nb0Bean.getMode().compareTo("9")==0)
										{
											prem = nb0Bean.getTotalPremium();
											System.out.println("TEST 7 :"+prem);
										}
										else if(nb0Bean.getMode().compareTo("0")==0)
										{
											prem = M.multiply("12",
												M.divide(nb0Bean.getTotalPremium(),
														nb0Bean.getFirstPay(),0),0);
											System.out.println("TEST 8 :"+prem);
										}
										else
										{
											prem = M.multiply(nb0Bean.getMode(),
												M.divide(nb0Bean.getTotalPremium(),	
													nb0Bean.getFirstPay(),0),0);
											System.out.println("TEST 9 :"+prem);
										}
										
									    System.out.println("TEST 10 ");
										totPremium = M.addnum(totPremium,prem);
										
										System.out.println("totPremium >> "+totPremium);
										if(M.cmps(totPremium, vipPremium) >= 0)
											return "Y";
									}
								}
							}
						}
					}
				}
			}
		}
		return "N";
	}
	
	   
	/**
	 * Fills one row vector: master and contract rows first, then open applications. The order
	 * matters, because the application searches skip policies that addVDataPolicy already recorded
	 * from master rows.
	 */
	public Vector searchByCitizenIDALL(String citizenID) throws Exception 
	{
	   System.out.println("do searchByCitizenID");
	   
	   String s="";
	   Vector vReturn = new Vector();
	  
		System.out.println("vReturn=1 >> "+vReturn.size());
		// ************************************************************
		// Search master files and BAAC contracts

		searchOtherByCitizenID(vReturn,citizenID);
		 
		//*************************************************************
		System.out.println("vReturn=2 >> "+vReturn.size());
		for(int i=0; i< vReturn.size(); i++)
		{
			System.out.println("sendB  1 ::"+vReturn.get(i));
			String[] row = (String[])vReturn.get(i);
			for(String a : row )
			{
				System.out.println("sendB Dev 1:"+a+"  "+row.length);
				
			}
		}
		
		//***************************************
		searchAppByCitizenID(vReturn,citizenID);
		System.out.println("vReturn=3 >> "+vReturn.size());
	  
		
		return vReturn  ;
	 }
	 
	
	/**
	 * Master rows arrive as 18-column rows and contract rows as 16-column rows because byName is
	 * false; both also add summary entries to vALLPolicy.
	 */
	public void searchOtherByCitizenID(Vector vReturn, String citizenID) throws Exception {
		System.out.println("DEV TEST searchOtherByCitizenID :"+citizenID);
		//********************************************** *** Start master file
		Vector[] vMaster = new PolicyService().searchMasterByIDNo(new String[]{citizenID});
		getMaster(vMaster,vReturn,false);
		System.out.println("---- out SearchMasterByIDNo -----");
		
		//===================================================
		Vector	vbaac = new PolicyService().rteSearchAllContract(new String [] {"C",citizenID });
		getBAAC(vbaac,vReturn,false);  
	}

	
	
	
/************************************ search open app******************************************************/
	public void searchAppByCitizenID(Vector vReturn, String citizenID) throws Exception {
		System.out.println("do searchAppByCitizenID citizenID >> "+citizenID);
		 // Every bank-application row carries this due date.
		 String due = "00000000";
		 String pno = null;
		 
		 
		 String list[] = {"cbranch","cimb"};
		 for(int i =0 ; i < list.length; i++){
			 if(list[i].compareTo("cbranch") == 0){
				 vReturn = searchCbranch(vReturn,citizenID,due,list[i]);
			 }
			 else if(list[i].compareTo("cimb") == 0){
				 vReturn = searchCimb(vReturn,citizenID,due,list[i]);
			 }
		 }  
		 
		 String bankC = "";
		 System.out.println("open app000000 .....start");
		 // The "000000" file is read once before the monthly files.
		 XTempList appX = new PolicyData().selectAppYYYYMMMortgageByIdNo("000000",citizenID);
		 for(boolean st = appX.first(); st ; st = appX.next()){
			 System.out.println("month >> "+0);
			 // Plans with a bank code are covered by searchCbranch and searchCimb, so they are
			 // skipped here.
			 if(BankAssure.bankCodeFromPlan(appX.get("policyNo"))!=null){
				continue;
			}
			
			// An application that already has a certificate appears as a master row instead, so it
			// is skipped.
			CertBean certBean = new PolicyData().getCertMortgageByAppNo(user,appX.get("policyNo"),appX.get("appNo"));
			if(certBean != null){
				continue;
			}
				 
			bankC = "";
			// The mortgage policy name supplies both the partner name and, through
			// Bcc.getTLBranchGovByName, the branch column; without a policy record both use an
			// empty name.
			MortpolicyBean polBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,appX.get("policyNo"));
			if(polBean != null){
				bankC = polBean.getName();
			}
				
		    // The mortgage application has no temp policy number of its own, so one is built from
		    // the month, plan, application number and ID.
		    String tempPolicyNo = getTempPolicyClass.getTempPolicy("000000",appX.get("policyNo"),appX.get("appNo"),citizenID,"","0000000","MORTGAGE","N");
			System.out.println("preName 1 :"+appX.get("preName"));
			// 16-column row; rows from the "000000" file use zeros for both the month field and
			// the yymm field.
			vReturn.addElement(
					new String[]{appX.get("preName"),appX.get("firstName"),appX.get("lastName")
					,tempPolicyNo,appX.get("appNo")
					,appX.get("policyNo"),"00000000"
					,Bcc.getTLBranchGovByName(bankC),"00000000",bankC,"",citizenID,"000000"
					,appX.get("statApp"),"00000000","MORTGAGE"});
			
			checkOnePerson(citizenID);
		 } 
		 
		 // walk back month by month until two lookups have failed
		 String month  = DateInfo.sysDate().substring(0,6);
		 int count = 0;
		 // count rises only when a lookup or its processing throws; a lookup failure hits continue
		 // before the month step, so the same month is tried again, and two failures end the loop.
		 while(count < 2){
			try{
				try{
					System.out.println("month >> "+month);
					appX = new PolicyData().selectAppYYYYMMMortgageByIdNo(month,citizenID);
				}catch (Exception e){
					count++;
					continue;
				}
				for(boolean st = appX.first(); st ; st = appX.next()){
					System.out.println("Dev check loop for appX");
					if(BankAssure.bankCodeFromPlan(appX.get("policyNo"))!=null){
						continue;
					}
					
					CertBean certBean = new PolicyData().getCertMortgageByAppNo(user,appX.get("policyNo"),appX.get("appNo"));
					if(certBean != null){
						continue;
					}
						 
					bankC = "";
					MortpolicyBean polBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,appX.get("policyNo"));   
					if(polBean != null){
						bankC = polBean.getName();
					}
					
					String tempPolicyNo = getTempPolicyClass.getTempPolicy(month,appX.get("policyNo"),appX.get("appNo"),citizenID,"","0000000","MORTGAGE","N");
					System.out.println("preName 2 :"+appX.get("preName"));
					// Monthly rows carry the month and its last four digits as yymm, e.g. "202405"
					// gives "2405".
					vReturn.addElement(
							new String[]{appX.get("preName"),appX.get("firstName"),appX.get("lastName")
							,tempPolicyNo,appX.get("appNo")
							,appX.get("policyNo"),"00000000"
							,Bcc.getTLBranchGovByName(bankC),month,bankC,"",citizenID,month.substring(2)
							,appX.get("statApp"),"00000000","MORTGAGE"});  
					checkOnePerson(citizenID);
				 } 
				// When the month part is "01", the year part goes through M.dec and the month
				// becomes "12"; otherwise only the month part goes through M.dec.
				if(M.match(2, month, 4, "01", 0))
					month = M.dec(month.substring(0,4))+"12";
				else
					month = month.substring(0,4)+M.dec(month.substring(4));
			}catch (Exception e){
				e.printStackTrace();
				count++;
			}
		}
	}
	
	 //===================================================Gen=====================================================================
	 public Vector searchCbranch(Vector vReturn,String citizenID,String due, String list) throws Exception{
		 Vector sendB  = vReturn;
		 String partnership = null;
		 UnderwriteData und = new UnderwriteData();
		 XTempList insureX = und.selectNbinsuredCbranchByIdNo(citizenID);
		 for(boolean ok = insureX.first() ; ok ; ok = insureX.next()){
			 
			 NbapplicationBean appBean = und.getNbapplicationCbranchByTempPolicyNo(user,insureX.get("tempPolicyNo"));
			 	if(appBean == null){
					continue;
				}
				
				 // Only bank-coded plans are kept here; the mortgage part of searchAppByCitizenID
				 // handles the rest.
				 if(BankAssure.bankCodeFromPlan(appBean.getPlanCode())==null){
					 continue;
				 }
				 
			 // skip balloon plans that already have an applinker
				if(PlanType.isBalloon(appBean.getPlanCode())){
					ApplinkerBean appLink1Bean = und.getAppLinkerAdcByTempPolicyNoCP(user,insureX.get("tempPolicyNo"));
					if(appLink1Bean!= null){
						continue;
					}
				}
				
				//จาก insureBean -> appBean -> และ Band Assure
				DistributorBean disBean = und.getDistributorBySalesID(user, appBean.getSalesID());
				// Without a distributor there is no bank or branch code, so the application is
				// dropped.
				if(disBean != null){
					 partnership = appBean.getCaseOwnerBranch();
					 // parentStrID must hold at least 9 characters: characters 1-3 are the bank
					 // code and 4-8 the branch code, e.g. "A00212345" gives bank "002" and branch
					 // "12345".
					 String bankC = disBean.getParentStrID().substring(1,4);
					 String branchCode = disBean.getParentStrID().substring(4,9);
					
					 // Skips applications already emitted from master rows or from an earlier
					 // source.
					 if(!inVDataPolicy(appBean.getPlanCode(),appBean.getPolicyNo(),appBean.getTempPolicyNo())){
						 System.out.println("tempPolicyNo Cbranc *:"+insureX.get("tempPolicyNo"));
						 System.out.println("preName Cbranc *:"+insureX.get("preName"));
						 System.out.println("preName Cbranc :"+Prename.getAbb(insureX.get("preName")));
						 sendB.addElement(
								new String[]{Prename.getAbb(insureX.get("preName")),insureX.get("firstName"),insureX.get("lastName")
								,insureX.get("tempPolicyNo"),appBean.getApplicationNo()
								,appBean.getPlanCode(),appBean.getPolicyNo()
								,partnership,due,bankC,branchCode,citizenID
								,appBean.getYymm()
								," ",appBean.getEffectiveDate()
								,"BANCA"});
							
								// Feeds the single-person decision and records the keys for later
								// dedup.
								checkOnePerson(citizenID);
							addVDataPolicy(appBean.getPlanCode(),appBean.getPolicyNo(),appBean.getTempPolicyNo());
					 }
						
				}
			 
		 }
		 
		 return sendB;
	 }
	 
	 
//===================================================cimb====================================================================================
	
	public Vector searchCimb(Vector vReturn,String citizenID,String due, String list) throws Exception{
		// Works like searchCbranch on the second source, except that any application with an
		// applinker is skipped, not only balloon plans, and partnership is BankAssure.CIMB rather
		// than the case-owner branch.
		Vector sendB = vReturn;
		String partnership = null;
		UnderwriteData und = new UnderwriteData();
		XTempList insureX = und.selectNbinsuredCimbByIdNo(citizenID);
		for(boolean ok = insureX.first() ; ok ; ok = insureX.next()){
				
				layout.bean.cimb.NbapplicationBean appBean = und.getNbapplicationCimbByTempPolicyNo
								(user,insureX.get("tempPolicyNo"));
			 
			 	if(appBean == null){ 
					continue;
				}
				
				//จาก insureBean -> appBean -> และ Band Assure
				if(BankAssure.bankCodeFromPlan(appBean.getPlanCode())==null){
					continue;
				}
				
				// Applications linked through an applinker are left out; the balloon check in
				// checkBalloonPolicyNoMsg uses the same lookup.
				ApplinkerBean appLink1Bean = und.getAppLinkerAdcByTempPolicyNoCP(user,insureX.get("tempPolicyNo"));
				if(appLink1Bean!= null){
						continue;
				}
				
				DistributorBean disBean = und.getDistributorBySalesID(user, appBean.getSalesID());
				if(disBean != null){
					 partnership = BankAssure.CIMB;
					 String bankC = disBean.getParentStrID().substring(1,4);
					 String branchCode = disBean.getParentStrID().substring(4,9);
					 
					 if(!inVDataPolicy(appBean.getPlanCode(),appBean.getPolicyNo(),appBean.getTempPolicyNo())){
							System.out.println("preName Cimb :"+Prename.getAbb(insureX.get("preName")));
							sendB.addElement(
								new String[]{Prename.getAbb(insureX.get("preName")),insureX.get("firstName"),insureX.get("lastName")
								,insureX.get("tempPolicyNo"),appBean.getApplicationNo()
								,appBean.getPlanCode(),appBean.getPolicyNo(),partnership,due,bankC,branchCode,citizenID
								,appBean.getYymm()
								," ",appBean.getEffectiveDate()
								,"BANCA"}
							);
					
							checkOnePerson(citizenID);
							addVDataPolicy(appBean.getPlanCode(),appBean.getPolicyNo(),appBean.getTempPolicyNo());
						}
					
				}
		 
		}
		
			 return sendB;
	}
	
//==========================================================================================================================================
/********************************************************************************************************************************/	
	public  Vector searchNoAppByCitizenID(String input)  throws Exception{
		// Returns 16-column rows built from SelectCallnoappBcc records for this ID; only name,
		// genNo, bank code, branch code and citizen ID are filled, and the other columns are
		// blanks or a zero date.
		Vector v = new Vector();
	 	XTempList noappXtemp = new SelectCallnoappBcc().selectByCitizenID(input);
		for(boolean ok = noappXtemp.first() ; ok ; ok = noappXtemp.next()){
			v.add(new String[]{" ",noappXtemp.get("firstName").trim()
				,noappXtemp.get("lastName").trim(),noappXtemp.get("genNo").trim()
				," "," "," "
				," "," "
				,noappXtemp.get("bankCode").trim(),noappXtemp.get("branchCode"),noappXtemp.get("citizenID")
				,
				" "," "
				,"00000000"," "});
		}
		return v;
	}
	
	 
	 /********************************************************************************************************************************/	
	 public Vector byPolicyNo(String input1) throws Exception{
		Vector sendB;
		Object objA = searchByPolicyNoALL(input1);
		if (objA instanceof String) {
			input1 = (String)objA;
			System.out.println("input1 :"+input1);
			System.out.println("input1.trim() :"+input1.trim().length());
			if(input1.trim().length() == 0){
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			}
			else{
				sendB = byCitizenID(input1);
			}
		}else{
			isVIP = "M";
			sendB= (Vector)objA;
		}

		 
		return sendB;
	}
	 
	/**
	 * Finds who holds this policy or certificate number across mortgage certificates, the three
	 * master files, bank applications and reserved policies, adding 9-column candidate rows [ID,
	 * first, last, branch, partner, partner branch, plan, policy, application]. Returns
	 * tmp_referenceID when every match shared one ID, and the rows otherwise.
	 */
	public Object searchByPolicyNoALL(String policyNo) throws Exception{
		System.out.println("do searchByPolicyNoALL"+policyNo);
			
		Vector vMore = new Vector();

		String partner = "";
		String branch = "";
		String partnerBranchName = "";
		String application = "";
		tmp_referenceID = "";

		boolean found = false;
		
		// Every mortgage policy is probed for a certificate with this number, so the cost grows
		// with the number of mortgage policies.
		XTempList mortX = new PolicyData().selectMortpolicyMortgageAll();
		for(boolean ok = mortX.first() ; ok ; ok = mortX.next()){
			
			//เช็ก  Policy no.
			CertBean certBean = new PolicyData().getCertMortgageByCertNo
												(user,mortX.get("policyNo"),policyNo);
			// A certificate counts only when its detail, branch, name and person records all
			// exist.
			if(certBean == null){
				continue;
			}
			else{
				
				DetcertBean dcertBean = new PolicyData().getDetcertMortgageByCertNo
												(user,mortX.get("policyNo"),policyNo);
				if(dcertBean == null){
					continue;
				}
				
				MortbranchBean mbranchBean =new PolicyData().getMortbranchMortgageByCode(user,dcertBean.getCode());
				if(mbranchBean == null){
					continue;
				}
				
				NameBean nameBean = new PolicyData().getNameMstpersonByNameID(user,certBean.getNameID());
				if(nameBean == null){
					continue;
				}
				
				PersonBean perBean = new PolicyData().getPerSonMstpersonByPersonID(user,nameBean.getPersonID());
				if(perBean == null){
					continue;
				}
				
				branch = Bcc.getTLBranchGovByName(mortX.get("name"));
				partner = "";
				partnerBranchName = "";
				// Bank MRTA certificates take branch and partner from the bank application when
				// one exists and then need its distributor; without an application, the mortgage
				// policy's TL branch is used and the partner stays blank.
				if(PlanType.isBankMRTA(certBean.getPolicyNo())){
					System.out.println("---CL---");
					NbapplicationBean nbBean = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,policyNo);
					if(nbBean == null){
						found = true;
						
						MortpolicyBean policyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,certBean.getPolicyNo());
						if(policyBean != null){
							branch = policyBean.getTlbranch();
						}
						partner = "";		
						partnerBranchName = "";
					}else{
						DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user, nbBean.getSalesID());
						if(disBean == null){
							continue;
						}
						found = true;
						branch = nbBean.getCaseOwnerBranch();
						partner = BankAssure.abb(disBean.getParentStrID().substring(1,4));
						partnerBranchName = disBean.getParentStrID().substring(4,9);
						
						// The distributor at the parent structure ID supplies a readable branch
						// name that replaces the code.
						DistributorBean dis3Bean = new UnderwriteData().getDistributorByStrID(user, disBean.getParentStrID());
						if(dis3Bean != null){
							partnerBranchName = dis3Bean.getFirstName(); 
						}
						
					}
				}else{
					// Other certificates take the partner from the mortgage policy name, the
					// partner branch name from the certificate's branch code, and the branch from
					// the partner name.
					String branchCode = "";
					DetcertBean detcertBean = new PolicyData().getDetcertMortgageByCertNo(user,mortX.get("policyNo"),policyNo);
					if(detcertBean != null){
						branchCode = detcertBean.getCode();
					}
					MortpolicyBean policyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,mortX.get("policyNo"));
					if(policyBean != null){
						partner = policyBean.getName();	
					}
					
				
					
					if(branchCode.trim().length()>0){
						MortbranchBean mBranch = new PolicyData().getMortbranchMortgageByCode(user,branchCode);
						if(mBranch != null){
							partnerBranchName = mBranch.getName();
						}
					}
						
					branch = Bcc.getTLBranchGovByName(partner);
					
				}	
				
					System.out.println("partner :"+partner);
					System.out.println("branch :"+branch);
					System.out.println("partner 01 :"+Bcc.getAbb799(partner));
					System.out.println("partnerBranchName :"+partnerBranchName);
					vMore.add(new String[]{perBean.getReferenceID(),nameBean.getFirstName(),nameBean.getLastName()
					,branch,Bcc.getAbb799(partner),partnerBranchName
					,certBean.getPolicyNo(),policyNo,certBean.getAppNo()});
					
					checkOnePerson(perBean.getReferenceID());
					
				
				System.out.println("---cert---");
			}
		}
		
		// Each of the three master files that holds this policy number adds its own row.
		String[] mstFileName = new String[]{"ordmast","indmast","whlmast"};
		for(int i=0 ; i<mstFileName.length ; i++){
	
			Record mstRec = null;
			if(mstFileName[i].compareTo("ordmast") == 0){
				OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(user,policyNo);
				if(ordBean == null){
					continue;
				}
				System.out.println("---ordmast01---");
				mstRec = OrdmastRecord.getRecord(ordBean);
			}else if(mstFileName[i].compareTo("indmast") == 0){
				IndmastBean inBean = new PolicyData().getIndmastByPolicyNo(user,policyNo);
				if(inBean == null){
					continue;
				}
				System.out.println("---indmast---");
				mstRec = IndmastRecord.getRecord(inBean);
			}else if(mstFileName[i].compareTo("whlmast") == 0){
				WhlmastBean whlBean = new PolicyData().getWhlmastByPolicyNo(user,policyNo);
				if(whlBean == null){
					continue;
				}
				System.out.println("---whlmast---");
				mstRec = WhlmastRecord.getRecord(whlBean);
			}

			// mstRec was set by whichever file branch matched; a missing bean skips the file
			// before this point.
			NameBean nameBean = new PolicyData().getNameMstpersonByNameID(user,mstRec.get("nameID"));
			if(nameBean == null){
				System.out.println("nameBean == null");
				continue;
			}
			
			PersonBean perBean = new PolicyData().getPerSonMstpersonByPersonID(user,nameBean.getPersonID());
			if(perBean == null){
				System.out.println("perBean == null");
				continue;
			}
			
			application = "";  //appNo
			NbapplicationBean nbBean = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,policyNo);
			// Without a bank application, the application column gets twelve zeros.
			if(nbBean == null){
				application = "000000000000";
			}else{
				application = nbBean.getApplicationNo();
			}
			
			found = true;
			partner = "";
			partnerBranchName = "";
			branch = "";		
			System.out.println("master >> "+mstRec.get("planCode"));
		
			
				// DM branches show "DM"; branches with a group partner show the branch code plus
				// the distributor's bank abbreviation and branch code; all others show "AG".
				if(Branch.isDM(mstRec.get("branch"))){
					branch = "DM" ;	
				}
				else if(BankAssure.getGroupPartner(mstRec.get("branch")).trim().length()>0){
					branch = mstRec.get("branch");
					System.out.println("branch : "+branch);
					DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user, mstRec.get("salesID"));
					if(disBean != null){
						partner = BankAssure.abb(disBean.getParentStrID().substring(1,4));
						System.out.println("partner : "+partner);
						partnerBranchName = disBean.getParentStrID().substring(4,9);
						System.out.println("partnerBranchName : "+partnerBranchName);
					}
				}else{
					branch = "AG";
				}
			System.out.println();
					vMore.add(new String[]{perBean.getReferenceID(),nameBean.getFirstName(),nameBean.getLastName()
						,branch,Bcc.getAbb799(partner),partnerBranchName
						,mstRec.get("planCode"),policyNo,application});
				
				checkOnePerson(perBean.getReferenceID());
			
			System.out.println("---ordmast---");
		}
		
		// Runs while found is still false; found is set by bank MRTA certificates and master
		// records, but not by the other certificates. A bank application whose case-owner branch
		// has a group partner supplies the row.
		if(!found){
			NbapplicationBean nbBean = new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,policyNo);
			NbinsuredBean nbiBean = null;
			if(nbBean != null){
					nbiBean = new UnderwriteData()
							.getNbinsuredCbranchByTempPolicyNo(user,nbBean.getTempPolicyNo());
					if(nbiBean != null && BankAssure.getGroupPartner(nbBean.getCaseOwnerBranch()).trim().length()>0){
						branch = nbBean.getCaseOwnerBranch();		
						DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user,nbBean.getSalesID());
						if(disBean != null){
							partner = BankAssure.abb(disBean.getParentStrID().substring(1,4));
							partnerBranchName = disBean.getParentStrID().substring(4,9);
						}
						vMore.add(new String[]{nbiBean.getIdNo(),nbiBean.getFirstName(),nbiBean.getLastName()
							,branch,Bcc.getAbb799(partner),partnerBranchName
							,nbBean.getPlanCode(),policyNo,nbBean.getApplicationNo()});
						
						checkOnePerson(nbiBean.getIdNo());
						
					}	
			}
		}
		
		// A reserved policy links by its temp number to an application, whose insured supplies the
		// row.
		if(!found){
			ReservedpolicyBean resBean = new UnderwriteData().getReservedpolicyAdcByPolicyNo(user,policyNo);
			if(resBean!= null){
				NbapplicationBean nbBean = new UnderwriteData().getNbapplicationCbranchByTempRpNo(user,resBean.getTempPolicyNo());
				NbinsuredBean nbiBean = null;
				if(nbBean != null){
					nbiBean = new UnderwriteData()
							.getNbinsuredCbranchByTempPolicyNo(user,nbBean.getTempPolicyNo());
					
					if(nbiBean!=null){
						DistributorBean disBean = new UnderwriteData().getDistributorBySalesID(user,nbBean.getSalesID());
						if(disBean != null){
							branch = nbBean.getCaseOwnerBranch();
							partner = BankAssure.abb(disBean.getParentStrID().substring(1,4));
							partnerBranchName = disBean.getParentStrID().substring(4,9);
						}
						vMore.add(new String[]{nbiBean.getIdNo(),nbiBean.getFirstName(),nbiBean.getLastName()
								,branch,Bcc.getAbb799(partner),partnerBranchName
								,nbBean.getPlanCode(),policyNo,nbBean.getApplicationNo()});
							
						checkOnePerson(nbiBean.getIdNo());
						found=true;
					}
				}
			}
		}
		
		// The dump is logging only; isOnePerson alone decides the return type.
		if(!isOnePerson){
			for(int n = 0; n < vMore.size(); n++){
				String[] v = (String[])vMore.get(n);
				for(int j = 0; j < v.length; j++){
					System.out.println("vMore ::"+v[j]);
				}
				System.out.println("---------------------------");
			}
			return vMore ;
		}else{
			return tmp_referenceID;
		}
	}
	
	
	
	 /********************************************************************************************************************************/	
	public Vector byTempPolicyNo(String input1) throws Exception{
		Vector sendB;
		Object objA = searchCitizenIDByTempPolicyNo(input1);
		input1 = (String)objA;
		if(input1.trim().length() ==0){
			isVIP = "X";
			sendB = new Vector();
			sendB.add(M.stou("ไม่พบข้อมูล"));
		}else{
			sendB = byCitizenID(input1);
		}
		return sendB;
	}
	
	/**
	 * Returns the reference ID for a temp policy number, or "" when no application and insured
	 * pair is found.
	 */
	public Object searchCitizenIDByTempPolicyNo(String tempPolicyNo)throws Exception{
		UnderwriteData und = new UnderwriteData();
		String nameID = "";  

			layout.bean.cbranch.underwrite.NbapplicationBean appCbranch;
			appCbranch = und.getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
			layout.bean.cbranch.underwrite.NbinsuredBean insureCbranch;
			insureCbranch = und.getNbinsuredCbranchByTempPolicyNo(user,tempPolicyNo);
		    // The second source is checked only for existence; if neither source has the pair, ""
		    // is returned.
		    if(appCbranch == null || insureCbranch == null){
		    	layout.bean.cimb.NbapplicationBean appCimb;
		    	appCimb = und.getNbapplicationCimbByTempPolicyNo(user,tempPolicyNo);
				layout.bean.cimb.NbinsuredBean insureCimb;
				insureCimb = und.getNbinsuredCimbByTempPolicyNo(user,tempPolicyNo);
				if(appCimb == null || insureCimb == null){
					return "";
				}
		}
		
		if(appCbranch==null){
			return "";  
		}
		
		System.out.println("ApplicationStatus : "+appCbranch.getApplicationStatus());
		// Applications not in status "M" answer with the insured's ID from the application.
		if(appCbranch.getApplicationStatus().compareTo("M")!=0){
			return insureCbranch.getIdNo();
		}else{
			// For status "M", plans that are not bank MRTA look for the policy in the three master
			// files, while bank MRTA plans take the certificate's name ID. A person record found
			// through that key supplies the reference ID; otherwise the insured's ID is used.
			if(!PlanType.isBankMRTA(appCbranch.getPlanCode())){
				String[] mstFileName = new String[]{"ordmast","indmast","whlmast"};
				for(int i=0;i<mstFileName.length;i++){
					if(mstFileName[i].compareTo("ordmast") == 0){
						OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(user,appCbranch.getPolicyNo());
							if(ordBean != null){
								nameID = appCbranch.getPolicyNo(); 
									break;
							}
					}
					
					if(mstFileName[i].compareTo("indmast") == 0){
						IndmastBean indBean = new PolicyData().getIndmastByPolicyNo(user,appCbranch.getPolicyNo());
							if(indBean != null){
								nameID = appCbranch.getPolicyNo();
								break;
							}
					}
					if(mstFileName[i].compareTo("whlmast") == 0){
						WhlmastBean whlBean = new PolicyData().getWhlmastByPolicyNo(user,appCbranch.getPolicyNo());
							if(whlBean != null){
								nameID = appCbranch.getPolicyNo(); 
								break;
							}
					}
				}
			}else{
			  	CertBean certBean = new PolicyData().getCertMortgageByCertNo
			  										(user,appCbranch.getPlanCode(),appCbranch.getPolicyNo());
				 if(certBean != null){ 
					 nameID = certBean.getNameID();
				 }
					 
			}
			
			if(nameID.trim().length() == 0){
				return insureCbranch.getIdNo();
			}else{
				NameBean nameBean = new PolicyData().getNameMstpersonByNameID(user,nameID);  		 
				if(nameBean != null){
					PersonBean perBean = new PolicyData().getPerSonMstpersonByPersonID(user,nameBean.getPersonID());
					if(perBean!= null){
						return perBean.getReferenceID();
					}
				}else{
					return insureCbranch.getIdNo();
				}
			}
		}
		return insureCbranch.getIdNo();
	}
	
	
	
	
	/**
	* ********************************************************************************************************************************
	*/
	public Vector byApplicationNo(String personalType, String input1, String input2) throws Exception{
		Vector sendB;
		Object objA = searchByApplicationNo(input1,input2);
		if (objA instanceof String) {
			input1 = (String)objA;
			if(input1.trim().length() ==0){
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			}else{
				sendB = byCitizenID(input1);
			}
			
		}else{
			isVIP = "M";
			sendB= (Vector)objA;
		}
		System.out.println("check sendB :"+sendB);

		return sendB;
	}
	
	/**
	 * A 12-character number is treated as a mortgage application and searched with planSelecet;
	 * other numbers go through the new-transaction lookup and then the temp-policy resolution.
	 */
	public Object searchByApplicationNo(String applicationNo,String planSelecet) throws Exception{    
		
		if(applicationNo.trim().length()==12){
			return searchByApplicationNoMortgage(applicationNo,planSelecet);
		}else{
			Vector v = NewTransactionClient.searchByApplicationNo(applicationNo);
			if(v.size() <= 0){
				return "";
			}	
		
			// The Record at index 1 supplies the temp number; a blank temp number, or one passing
			// the M.itis check, gives "".
			Record r = (Record) v.elementAt(1);  
			String tempPolicyNo = r.get("tempPolicyNo");  
			
			if(tempPolicyNo.length()==0 || M.itis(tempPolicyNo,'0')){ 
				return "";
			}else{
				return searchCitizenIDByTempPolicyNo(tempPolicyNo);
			}
		}
		
	}
	
	/**
	 * Scans mortgage application files for this number under each plan in planSelecet, first the
	 * "000000" file and then every month from start to end inclusive. Example:
	 * "202401:202403:P1:P2" does 2 lookups in "000000" and 2 in each of 202401, 202402 and 202403,
	 * 8 in all. Returns "" when no ID was seen, the ID when one person matched, and the 9-column
	 * rows otherwise.
	 */
	public Object searchByApplicationNoMortgage(String applicationNo,String planSelecet) throws Exception{
		Vector vMore = new Vector();
		System.out.println("searchByApplicationNoMortgage >> "+planSelecet);

		System.out.println("searchByApplicationNoMortgage start = "+DateInfo.sysTime(6));
		
		tmp_referenceID = "";
		XTempList fapp = null;
		String[] sPlan = planSelecet.split(":");  //	yyyymm:yyyymm:plan:plan...
		for(int i=2; i<sPlan.length ; i++){
			System.out.println("key = "+sPlan[i]+applicationNo);
			fapp = new PolicyData().SelectAppYYYYMMMortgageByAppNo("000000",sPlan[i],applicationNo);
			for(boolean okapp = fapp.first() ; okapp ; okapp = fapp.next()){
				String certNo = "0000000";
				String policyNo = fapp.get("policyNo");
				
				MortpolicyBean mPolBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,policyNo);
				// Applications whose plan has no mortgage policy record are dropped.
				if(mPolBean == null){
					continue;
				}
				
				vMore.add(new String[]{fapp.get("idNo"),fapp.get("firstName"),fapp.get("lastName")
					,Bcc.getTLBranchGovByName(mPolBean.getName()),Bcc.getAbb799(mPolBean.getName())
					,"",fapp.get("policyNo"),"",fapp.get("appNo")});

				checkOnePerson(fapp.get("idNo"));
			}

		}
		String yyyymm = sPlan[0];
		// Six-digit year-months compare as strings in date order, so the end month is included.
		while(yyyymm.compareTo(sPlan[1]) <= 0){
			System.out.println("searchByApplicationNoMortgage yyyymm >> "+yyyymm);
			for(int i=2; i<sPlan.length ; i++){
				fapp = new PolicyData().SelectAppYYYYMMMortgageByAppNo(yyyymm,sPlan[i],applicationNo);
				for(boolean okapp = fapp.first() ; okapp ; okapp = fapp.next()){
					String certNo = "0000000";
					String policyNo = fapp.get("policyNo");
					
					System.out.println("DEV check PolicyNo :"+policyNo);
					MortpolicyBean mPolBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,policyNo);
					if(mPolBean == null){
						continue;
					}

						vMore.add(new String[]{fapp.get("idNo"),fapp.get("firstName"),fapp.get("lastName")
									,Bcc.getTLBranchGovByName(mPolBean.getName())
									,Bcc.getAbb799(mPolBean.getName())
									,"",fapp.get("policyNo"),"",fapp.get("appNo")});
						
						System.out.println("vMore >> "+vMore.size());
						checkOnePerson(fapp.get("idNo"));
				}
			}
			yyyymm = DateInfo.nextMonth(yyyymm).substring(0,6);
		}
		System.out.println("searchByApplicationNoMortgage end = "+DateInfo.sysTime(6));
		
		if(tmp_referenceID.trim().length() == 0){
			return "";
		}
		
		if(isOnePerson){
			return tmp_referenceID;
		}
		return vMore;
	}	
	
	
	 /********************************************************************************************************************************/	
	public Vector byName(String input1, String input2) throws Exception{
		Vector sendB;
		Object objA = searchByName(input1,input2);
		if (objA instanceof String) {
			input1 = (String)objA;
			if(input1.trim().length() ==0){
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			}else{
				sendB = byCitizenID(input1);
			}
			
		}else{
			isVIP = "M";
			sendB= (Vector)objA;
		}
		 
		return sendB;
	}
	
	
	
	/**
	 * Gathers 9-column candidate rows from master files, the contract service, mortgage
	 * applications and bank applications matching the names. Returns "" when checkOnePerson never
	 * received an ID, that ID when all matches shared it, and the rows otherwise.
	 */
	public Object searchByName(String fname, String lname) throws Exception{
		System.out.println("do searchByName");
		Object oRes=null;
		fname = fname.trim();
		lname = lname.trim();
		Vector vMore = new Vector();  
		
		//======================================== Master File
		Vector[] vec = new PolicyService().searchMasterFromName(new String[]{fname,lname,"P"});
		// byName true makes getMaster and getBAAC emit the 9-column layout instead of the full
		// row.
		getMaster(vec,vMore,true);   
		  
		//bcc
		Vector resbaac = new PolicyService().rteSearchAllContract(new String [] {"N",fname,lname});  
		System.out.println("vMore 1 >"+vMore.size());
		getBAAC(resbaac,vMore,true);  
		System.out.println("vMore 2 >"+vMore.size());
		
		//======================================================================	
		System.out.println("+++++ search by f&l name +++++");
		// Rows from this call never reach checkOnePerson, so mortgage applications alone do not
		// affect the single-person result.
		searchByLastNameMortgage(fname,lname,vMore);   //ไม่ Bank
		searchByLastNameBanca(fname,lname,vMore);
		
		if(tmp_referenceID.trim().length() == 0){
			return "";
		}
		
		System.out.println("isOnePerson = "+isOnePerson);
		if(isOnePerson){
			return tmp_referenceID;
		}
		return vMore;
	}
//  ****************************************************************************************************************
	public void searchByLastNameBanca(String fname,String lname,Vector vMore) throws Exception{

		System.out.println("--searchByLastNameBanca--");
		 String list[] = {"cbranch","cimb"};
		 for(int i =0 ; i < list.length; i++){
			 if(list[i].compareTo("cbranch") == 0){
				 cBranch(fname,lname,vMore);
			 }
			 else if(list[i].compareTo("cimb") == 0){
				 cimb(fname,lname,vMore);
			 }
		 } 
	}
	
	//=========================================================================================================================
	
	public void cBranch(String fname,String lname,Vector vMore) throws Exception{
		String partnership = null;
		String salesID = null;

		UnderwriteData und = new UnderwriteData();
		XTempList nbiFile = und.selectNbinsuredCbranchByLastName(lname);
		
		for(boolean ok= nbiFile.first();ok;ok=nbiFile.next()){
			if(!nbiFile.get("firstName").startsWith(fname)){
					continue;
			}
				
			NbapplicationBean appBean = 
				 	und.getNbapplicationCbranchByTempPolicyNo(user,nbiFile.get("tempPolicyNo"));
			if(appBean == null){
					continue;
			}
				
			if(BankAssure.bankCodeFromPlan(appBean.getPlanCode())==null){
					continue;
			}
							 
			if(inVDataPolicy(appBean.getPlanCode(),appBean.getPolicyNo(),appBean.getTempPolicyNo())){
					continue;
			}
	
			partnership = appBean.getCaseOwnerBranch();
			salesID = appBean.getSalesID();
						
			DistributorBean disBean = und.getDistributorBySalesID(user,salesID);
			if(disBean != null){
				// The bank code from characters 1-3 of parentStrID is shown as its abbreviation;
				// characters 4-8 become the branch code.
				String bankC = BankAssure.abb(disBean.getParentStrID().substring(1,4));
				String branchCode = disBean.getParentStrID().substring(4,9);
						
				vMore.add(new String[]{ 
					nbiFile.get("idNo"),nbiFile.get("firstName"),nbiFile.get("lastName")
					,partnership,bankC,appBean.getPlanCode(),appBean.getPolicyNo()
					,branchCode,appBean.getApplicationNo()});
						
				checkOnePerson(nbiFile.get("idNo"));
				addVDataPolicy(appBean.getPlanCode(),appBean.getPolicyNo(),appBean.getTempPolicyNo());
			}	
		}
	}
	
	/**
	 * Same filters and row layout as cBranch, reading the second source's tables; unlike
	 * searchCimb, applications with an applinker are not skipped.
	 */
	public void cimb(String fname,String lname,Vector vMore) throws Exception{
		String partnership = null;
		String salesID = null;

		UnderwriteData und = new UnderwriteData();
		XTempList nbiFile = und.selectNbinsuredCimbByLastName(lname);
		for(boolean ok= nbiFile.first();ok;ok=nbiFile.next()){
			if(!nbiFile.get("firstName").startsWith(fname)){
					continue;
			}
			
			layout.bean.cimb.NbapplicationBean appBean = und.getNbapplicationCimbByTempPolicyNo
											(user,nbiFile.get("tempPolicyNo"));
			if(appBean == null){
					continue;
			}
			
			if(BankAssure.bankCodeFromPlan(appBean.getPlanCode())==null){
					continue;
			}
					
			if(inVDataPolicy(appBean.getPlanCode(),appBean.getPolicyNo(),appBean.getTempPolicyNo())){
				continue;
			}

			partnership = appBean.getCaseOwnerBranch();
			salesID = appBean.getSalesID();
							
			DistributorBean disBean = und.getDistributorBySalesID(user,salesID);
			if(disBean != null){
				String bankC = BankAssure.abb(disBean.getParentStrID().substring(1,4));
				String branchCode = disBean.getParentStrID().substring(4,9);
								
				vMore.add(new String[]{ 
					nbiFile.get("idNo"),nbiFile.get("firstName"),nbiFile.get("lastName")
					,partnership,bankC,appBean.getPlanCode(),appBean.getPolicyNo()
					,branchCode,appBean.getApplicationNo()});
					
					checkOnePerson(nbiFile.get("idNo"));
					addVDataPolicy(appBean.getPlanCode(),appBean.getPolicyNo(),appBean.getTempPolicyNo());					
				}		
		 
		}
}



//=================================================================================================================================================================
public void searchByLastNameMortgage(String fname, String lname, Vector vMore) throws Exception{
	System.out.println("-- searchByLastNameMortgage--");
	XTempList fapp = null;
		fapp = new PolicyData().selectAppYYYYMMMortgageByLastName("000000",lname);
		for(boolean okapp = fapp.first() ; okapp ; okapp = fapp.next()){
			if(PlanType.isBankMRTA(fapp.get("policyNo"))){
				continue;
			}
			
			CertBean certBean = new PolicyData().getCertMortgageByAppNo(user,fapp.get("policyNo"),fapp.get("appNo"));
			if(certBean != null){
				continue;
			}else{
				// A blank fname is tested explicitly here, so it turns off the first-name filter.
				if(fname.trim().length()>0 && !fapp.get("firstName").startsWith(fname)){
					continue;
				}
				
				String partner = "";
				
				MortpolicyBean mPolBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,fapp.get("policyNo"));
				if(mPolBean != null){
					partner = mPolBean.getName();
				}
					
					vMore.addElement(
						new String[]{fapp.get("idNo"),fapp.get("firstName"),fapp.get("lastName")
						,Bcc.getTLBranchGovByName(partner),Bcc.getAbb799(partner)
						,"",fapp.get("policyNo"),"00000000"
						,fapp.get("appNo")});
			}
			
		}
	// walk back month by month until two lookups have failed
	String month = DateInfo.sysDate().substring(0,6);   
	 
	int count = 0;
	// Same stop rule as searchAppByCitizenID: a failed lookup is retried for the same month, and
	// the second failure ends the scan.
	while(count < 2){
		try{
			try{
				fapp = new PolicyData().selectAppYYYYMMMortgageByLastName(month,lname);
			}catch (Exception e){
				count++;
				continue;
			}
			for(boolean okapp = fapp.first() ; okapp ; okapp = fapp.next()){
				if(PlanType.isBankMRTA(fapp.get("policyNo"))){
					continue;
				}
				System.out.println("lastName = "+fapp.get("lastName"));
				
				CertBean certBean = new PolicyData().
					getCertMortgageByAppNo(user,fapp.get("policyNo"),fapp.get("appNo"));
				if(certBean != null){
					continue;
				}else{
					if(fname.trim().length()>0 && !fapp.get("firstName").startsWith(fname)){
						continue;
					}
					
					String partner = "";
				
					MortpolicyBean mPolBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,fapp.get("policyNo"));
					if(mPolBean != null){
						partner = mPolBean.getName();
					}
						
						vMore.addElement(
								new String[]{fapp.get("idNo"),fapp.get("firstName"),fapp.get("lastName")
								,Bcc.getTLBranchGovByName(partner),Bcc.getAbb799(partner)
								,"",fapp.get("policyNo"),"00000000"
								,fapp.get("appNo")});
				}
		
			} 
			
			if(M.match(2, month, 4, "01", 0))
				month = M.dec(month.substring(0,4))+"12";
			else
				month = month.substring(0,4)+M.dec(month.substring(4));
		}catch (Exception e){
			e.printStackTrace();
			count++;
		}
	}
}	

	// tracks policies already added to the results
	private  boolean inVDataPolicy(String planCode, String policyNo, String tempPolicyNo)
	{
		// Tells whether an application or policy was already emitted: a known temp number matches
		// first; a blank policy number, or one passing the M.itis check, never matches; otherwise
		// the key rule of addVDataPolicy applies.
		if(tempPolicyNo.trim().length()>0 && vDataTempPolicy.contains(tempPolicyNo)){
			return true;
		}
		else if(policyNo.trim().length() == 0 || M.itis(policyNo,'0')){
			return false;
		}
		else{
			// Bank MRTA keys join plan and policy, e.g. plan "M01" and policy "0000123" give
			// "M010000123"; other plans use the policy number alone.
			if(PlanType.isBankMRTA(planCode)){
				return vDataPolicy.contains(planCode+policyNo);
			}
			else{
				return vDataPolicy.contains(policyNo);
			}
		}
	}
	
	/**
	 * Records the keys that inVDataPolicy checks; each list holds a given key at most once.
	 */
	private  void addVDataPolicy(String planCode, String policyNo, String tempPolicyNo)
	{
		if(tempPolicyNo.trim().length()>0 && !vDataTempPolicy.contains(tempPolicyNo)){
			vDataTempPolicy.add(tempPolicyNo);
		}

		// A blank policy number, or one passing the M.itis check, adds no policy key, but the temp
		// number above is still recorded.
		if(policyNo.trim().length() == 0 || M.itis(policyNo,'0')){
			// no policy number to record
		}
		else if(PlanType.isBankMRTA(planCode) && !vDataPolicy.contains(planCode+policyNo)){
			vDataPolicy.add(planCode+policyNo);
		}
		else if(!vDataPolicy.contains(policyNo)){
			vDataPolicy.add(policyNo);
		}

	}
	
	/**
	 * Keeps the first ID in tmp_referenceID and clears isOnePerson when a different ID arrives.
	 * Example: IDs "A", "A", "B" leave tmp_referenceID at "A" and isOnePerson false, and every
	 * later call returns at once.
	 */
	private void checkOnePerson(String idNo){
		System.out.println("checkOnePerson = "+idNo);
		if(!isOnePerson)
			return;
		if(tmp_referenceID.trim().length()==0)
			tmp_referenceID = idNo;
		if(tmp_referenceID.compareTo(idNo)!=0)
			isOnePerson = false;
	}
	

	/**
	 * Turns contract-service rows into one summary entry and one result row each, using the
	 * 9-column layout when byName is true and the 16-column layout otherwise; databaac[11] serves
	 * as the holder's ID.
	 */
	public void getBAAC(Vector vbaac, Vector vReturn, boolean byName) throws Exception
	{
		System.out.println("---getBAAC---"+vbaac.size());
		for(int i = 0 ; i < vbaac.size() ; i++){
			String[] databaac = (String[])vbaac.elementAt(i);
			for(int t=0; t<databaac.length; t++)
			{
				System.out.println("databaac["+t+"] = "+databaac[t]);
			}
			
			// Fills the same colon slots as getMaster: name, branch, databaac[17] as bank, plan,
			// policy, databaac[15] as sum, databaac[14] as date, databaac[13] as status, then
			// empty application and temp fields.
			vALLPolicy.add(
			databaac[0]+databaac[1]+" "+databaac[2]
			+":"+BankAssure.TLBRANCH_BAAC
			+":"+databaac[17]
			+":"+databaac[5]		//plancode
			+":"+databaac[6]		//policyNo
			+":"+databaac[15]
			+":"+M.addnum("0", databaac[14], 0)
			+":"+databaac[13]
			+":::");
			
			// Contract rows have no temp policy number, so one is built from plan, policy and
			// databaac[14] with the "BAAC" tag.
			String tempPolicyNo = getTempPolicyClass.getTempPolicy("",databaac[5],"","",databaac[6],databaac[14],"BAAC","N");
			
			if(byName){
				vReturn.add(new String[] {databaac[11],databaac[1],databaac[2],
					Bcc.getTLBranchGovByName(BankAssure.BAAC)
					,databaac[17],databaac[10],databaac[5]
					,databaac[6],""});
			}else{
				vReturn.addElement(
						new String[]{databaac[0],databaac[1],databaac[2]
						,tempPolicyNo,"000000000000",databaac[5],databaac[6]
						,BankAssure.BAAC,databaac[8],""
						,databaac[10],databaac[11],"0000",databaac[13]
						,databaac[14],"BAAC"});
			}
			checkOnePerson(databaac[11]);
		}
	}
	
	/**
	 * Converts the master-file vectors into result rows and summary entries. Each record needs a
	 * name and a person record; its plan, policy, status, application link and partner fields are
	 * then filled by source type. A row is emitted only for partner branches or mortgage
	 * certificates, or for branch 798 when byName is set, while each record that gets past the
	 * lookups adds one vALLPolicy entry and passes its ID to checkOnePerson.
	 */
	public void getMaster(Vector[] vMaster, Vector vReturn, boolean byName) throws Exception
	{
		System.out.println("---getMaster---"+vMaster.length);
		String partnership = "";
		String salesID = "";
		for(int i=0;i<vMaster.length;i++){
			// Empty source vectors are skipped; index 3 holds raw byte arrays, and the other
			// indexes go through their record classes.
			if(vMaster[i].size()>0){
				System.out.println("-------------------------"+i);
				Vector vData = null;
				if(i==0){
					// Ordmast
					 Rordmast rOrd = new Rordmast();
					 vData = rOrd.setRecord(vMaster[i]);
				}
				else if(i==1){
					// Indmast
					 Rindmast rInd = new Rindmast();
					 vData = rInd.setRecord(vMaster[i]);
				}
				else if(i==2){
					// Whlmast
					 Rwhlmast rWhl = new Rwhlmast();
					 vData = rWhl.setRecord(vMaster[i]);   
				}
				else if(i==3){
					// universal life
					 Vector vUni = vMaster[i];
					 if(vUni.size()>0){
						vData = new Vector();
					 }
					 for(int j=0; j<vUni.size(); j++){
					  		UniversallifeBean uniBean = UniversallifeBean.newInstance();
					  		Record rec = UniversallifeRecord.getRecord(uniBean);
					  		// Each byte array fills a new universal life record.
					  		rec.putBytes((byte[])vUni.get(j));
					  		vData.add(rec);
				   	}
				}else if(i==4){
					// Mortgage
					 Rcert rCert = new Rcert();
					 vData = rCert.setRecord(vMaster[i]);   
				}
				
				if(vData!=null){
					System.out.println("LN 1121");
					// The first pass over vData only logs field names; the second pass builds the
					// rows.
					for(int di=0;di<vData.size() ;di++){
						Record r = (Record)vData.elementAt(di);
						for(String field : r.layout().fieldName()){
							System.out.println("layout :"+field);
						}
					}
					System.out.println("-----------");
				   for(int di=0;di<vData.size() ;di++){
				   		Record r = (Record)vData.elementAt(di);
				   		System.out.println("policyNo = "+r.get("policyNo"));
						String tempPolicyNo = "";
						String planCode = "";
						String policyNo = "00000000";
						String sum = "0";
						String prem = "0";
						String effDate = "00000000";
						String status = "";
						String citizenID = "";
						// Records without a name or person record are skipped and add nothing, not
						// even a summary entry.
						NameBean nameBean = new PolicyData().getNameMstpersonByNameID(user,r.get("nameID"));
						if(nameBean==null){
							continue;
						}else{
							PersonBean perBean = new PolicyData().getPerSonMstpersonByPersonID(user,nameBean.getPersonID());
							if(perBean==null){
								continue;
							}else{
									citizenID = perBean.getReferenceID();
									String dueDate = "00000000";
									String yymm = "";
									String bankName = "";
									String branchName = "";
									String branchCode = "";
									String appNo = "";
									String gg = "";	
									String bankC  = "";
									salesID = "";
									
									tempPolicyNo="";
									// Mortgage certificates keep the plan code in policyNo and the
									// certificate number in certNo, so both are remapped.
									if(i==4){System.out.println("master cert");
										planCode = r.get("policyNo");
										policyNo = r.get("certNo");
										System.out.println("planCode :"+planCode);
										System.out.println("policyNo :"+policyNo);
										// Certificates whose plan has no mortgage policy record
										// are skipped.
										MortpolicyBean policyBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,planCode);
										if(policyBean == null){
											continue;
										}
										
										// Migration plans take partnership from the plan's branch
										// code; other certificates map the mortgage policy name to
										// a TL branch.
										if(checkMigration(planCode)){
											partnership = BankAssure.branchCodeFromPlan(planCode);
										}else{
											partnership = Bcc.getTLBranchGovByName(policyBean.getName());
										}			
										bankName = Bcc.getAbb799(policyBean.getName());
										status = r.get("statCer");
										sum = r.get("lifeSum");
										gg  = "MORTGAGE";
										System.out.println("master partnership = "+partnership);
										System.out.println("master bankName = "+bankName);
										System.out.println("master status = "+status);
										
										// Characters 2-5 of reqDate give yymm, e.g. "20240315"
										// gives "2403".
										yymm = r.get("reqDate").substring(2,6);
										
										appNo = r.get("appNo");
										// Certificates whose appNo passes the M.itis check get the
										// MORTGAGE_NOAPP tag and a generated temp number.
										if(M.itis(r.get("appNo"), '0')){
											gg = "MORTGAGE_NOAPP";
											tempPolicyNo = getTempPolicyClass.getTempPolicy("",r.get("policyNo"),"","",r.get("certNo"),"","MORTGAGE_NOAPP","N");
										}
										
									}else{if(i==0){
										// ordmast records have their two status fields replaced by
										// Service.currentStatus, so status below uses the returned
										// values.
										String[] ps = Service.currentStatus(r.get("policyNo"),r.get("policyStatus1"),r.get("policyStatusDate1"),r.get("policyStatus2"),r.get("policyStatusDate2"),r.get("dueDate"));
										r.set("policyStatus1",ps[0]);
										r.set("policyStatusDate1",ps[1]);
										r.set("policyStatus2",ps[2]);
										r.set("policyStatusDate2",ps[3]);
									}
									
									planCode = r.get("planCode");			//ดึง plan
									policyNo = r.get("policyNo");			//ดึง policy
									sum = r.get("sum");
									status = r.get("policyStatus1");
									
									// Only ordmast and whlmast records supply a due date; the
									// others keep "00000000".
									if(i==0 || i==2){
										dueDate = r.get("dueDate");
									}
										partnership = r.get("branch");
										salesID = r.get("salesID");
									}	
									    System.out.println("planCode + policyNo : "+planCode+" "+policyNo);
										System.out.println("appNo1 :"+appNo);
										System.out.println("tempPolicyNo1 :"+tempPolicyNo);
									MortpolicyBean mortBean = new PolicyData().getMortpolicyMortgageByPolicyNo(user,planCode);							
									//check plan
									if(PlanType.isBankMRTA(planCode) || PlanType.isBankMRTA_YRT(planCode) || mortBean != null){
										CertBean certBean = new PolicyData().getCertMortgageByCertNo(user,planCode,policyNo);
										if(certBean != null){
											NbapplicationBean nbBean = 
															new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,certBean.getPolicyNo());
											
												 if(nbBean != null && planCode.compareTo(nbBean.getPlanCode()) == 0)
												 {
													 gg = "MORTGAGE";
													 tempPolicyNo = nbBean.getTempPolicyNo();
													 appNo = nbBean.getApplicationNo();
													 yymm = nbBean.getYymm();
												 }
												 else if(nbBean == null){
													gg = "MORTGAGE_NOAPP"; 
													tempPolicyNo = getTempPolicyClass.getTempPolicy("",r.get("policyNo"),"","",r.get("certNo"),"","MORTGAGE_NOAPP","N");
												 }
												 
												 System.out.println("cert tempPolicyNo "+tempPolicyNo);
										}
									}else if(!PlanType.isBankMRTA(planCode)
												&& !PlanType.isBankMRTA_YRT(planCode)
												&& mortBean == null){
										OrdmastBean ordBean = new PolicyData().getOrdmastByPolicyNo(user,policyNo);										
										if(ordBean != null){
											if(salesID.trim().length() == 0)
												salesID = ordBean.getSalesID();
											gg = "BANCA";
											partnership = ordBean.getBranch();
											
											NbapplicationBean nbBean = 
														new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,ordBean.getPolicyNo());
											 
											 
												 if(nbBean != null && planCode.compareTo(nbBean.getPlanCode()) == 0)
												 {	

													 tempPolicyNo = nbBean.getTempPolicyNo();
													 appNo = nbBean.getApplicationNo();
													 yymm = nbBean.getYymm();
												 }
												 else if(nbBean == null && Branch.isADC(ordBean.getBranch())){
													gg = "BANCA_NOAPP";
													tempPolicyNo = getTempPolicyClass.getTempPolicy("",r.get("planCode"),"","",r.get("policyNo"),"","BANCA_NOAPP","N");
												 }
												 
											 System.out.println("ord tempPolicyNo "+tempPolicyNo);
										}
									}
									
									// A bank application for this policy number with a matching
									// plan overrides the temp number, application, yymm and
									// partnership set above and tags the row BANCA.
									NbapplicationBean nbBean = 
											new UnderwriteData().getNbapplicationCbranchByPolicyNo(user,policyNo);
									 if(nbBean != null && planCode.compareTo(nbBean.getPlanCode()) == 0){
										tempPolicyNo = nbBean.getTempPolicyNo();
										appNo = nbBean.getApplicationNo();
										yymm = nbBean.getYymm();
										
										if(salesID.trim().length() == 0)
											salesID = nbBean.getSalesID();
										gg = "BANCA";
										partnership = nbBean.getCaseOwnerBranch();
									}
									 
									 System.out.println("nb tempPolicyNo "+tempPolicyNo);
									 System.out.println("planCode + policyNo = "+planCode+" "+policyNo);
									 System.out.println("appNo2 "+appNo);
									 System.out.println("tempPolicyNo2 "+tempPolicyNo);
									 
									// Mortgage certificates are tested first, so their records'
									// branch field is never read; DM branches end as "TELE".
									if(i==4 || !Branch.isDM(r.get("branch"))){
										// Rows are emitted only here and for branch 798 when
										// byName is set; "AG" and "TELE" records reach vALLPolicy
										// but not vReturn.
										if(i==4 || BankAssure.getGroupPartner(r.get("branch")).trim().length()>0){
											
											System.out.println("salesID = "+salesID);
											DistributorBean disBean = 
												new UnderwriteData().getDistributorBySalesID(user, salesID);
											// Both distributor levels must exist before the bank
											// code, bank name, branch code and branch name replace
											// their defaults.
											if(disBean != null){
												DistributorBean dis3Bean = 
												new UnderwriteData().getDistributorByStrID(user, disBean.getParentStrID());
												if(dis3Bean != null){
													branchName = dis3Bean.getFirstName();
													bankC = disBean.getParentStrID().substring(1,4);
													bankName = BankAssure.abb(bankC);
													branchCode = disBean.getParentStrID().substring(4,9);
												}
																
											}
											
											if(byName){
												vReturn.add(new String[] {citizenID,nameBean.getFirstName(),nameBean.getLastName()
														,partnership,bankName
														,branchName,planCode 
														,policyNo, appNo});
											}else{
												vReturn.addElement(
														new String[]{Prename.getAbb(nameBean.getPreName()).trim()
														,nameBean.getFirstName(),nameBean.getLastName()
														,tempPolicyNo,appNo
														,planCode,policyNo,partnership
														,dueDate,bankC,branchCode,citizenID
														,yymm,status,r.get("effectiveDate")
														,gg,"",""});
											}
											 // Recorded without a temp number, so the later
											 // application searches skip this policy by its policy
											 // key.
											 addVDataPolicy(planCode,policyNo,"");
										}else{
											if(r.get("branch").compareTo("798") == 0){ 
												bankName = "TLI";
												if(byName){
													vReturn.add(new String[] {citizenID,nameBean.getFirstName(),nameBean.getLastName()
														,partnership,bankName
														,branchName,planCode 
														,policyNo, appNo});
												}
											}else{
												partnership = "AG";
											}
										}
									}else{
										partnership = "TELE";
									}
									System.out.println("planCode ::"+planCode);
									System.out.println("policyNo ::"+policyNo);
									System.out.println("partnership ::"+partnership);
					
									checkOnePerson(citizenID);
									
									// Summary format is
									// name:partnership:bank:plan:policy:sum:effective
									// date:status:application:temp:, e.g. "MrAnn
									// Lee:ABC:XYZ:P01:123:100000:20240101:I:A1:T1:".
									vALLPolicy.add(Prename.getAbb(nameBean.getPreName()).trim()+nameBean.getFirstName()+" "+nameBean.getLastName()
										+":"+partnership
										+":"+bankName
										+":"+planCode
										+":"+policyNo
										+":"+sum
										+":"+r.get("effectiveDate")
										+":"+status
									 	+":"+appNo
									 	+":"+tempPolicyNo
									 	+":");
							}
						}
				   }
				}
			}
		}
	}

	/**
	 * True only when planCode equals an entry of PlanType.CONSUMER_FINANCE_MIGRATION_PLAN; equals
	 * makes the match exact, including case and spaces.
	 */
	public boolean checkMigration(String planCode){
		String[] plan = PlanType.CONSUMER_FINANCE_MIGRATION_PLAN;
		for(int i=0;i<plan.length;i++){
			if(planCode.equals(plan[i])){
				return true;
			}
		}
		return false;
	}

	/**
	 * Gives the same outcomes as byPhone(String), but routes a single ID through the two-argument
	 * byCitizenID; result() calls the overloads without personalType.
	 */
	public Vector byPhone(String personalType, String input1) throws Exception {
		Object objA = searchByPhone(input1);
		Vector sendB = null;

		if (objA instanceof String) {
			input1 = (String) objA;

			if (input1.trim().length() == 0) {
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			} else {
				sendB = byCitizenID(personalType, input1);
			}
		} else { // Vector
			isVIP = "M";
			sendB = (Vector) objA;
		}

		return sendB;
	}

	/**
	 * Same checks as byCitizenID(String) in a different order: "X" plus the not-found row when
	 * nothing was found, "A" when only summary entries exist, otherwise checkVIP.
	 */
	public Vector byCitizenID(String personalType, String input1) throws Exception {
		clearALL();

		Vector sendB = searchByCitizenIDALL(input1);

		if (sendB.size() == 0 && vALLPolicy.size() == 0) {
			isVIP = "X";
			sendB.add(M.stou("ไม่พบข้อมูล"));
		} else if (sendB.size() <= 0) {
			isVIP = "A";
		} else {
			isVIP = checkVIP(input1);
		}

		vNoApp = searchNoAppByCitizenID(input1);

		return sendB;
	}

	/**
	 * Same dispatch as byPolicyNo(String), routing a single ID through the two-argument
	 * byCitizenID.
	 */
	public Vector byPolicyNo(String personalType, String input1) throws Exception {
		Object objA = searchByPolicyNoALL(input1);
		Vector sendB = null;

		if (objA instanceof String) {
			input1 = (String) objA;

			if (input1.trim().length() == 0) {
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			} else {
				sendB = byCitizenID(personalType, input1);
			}
		} else { // Vector
			isVIP = "M";
			sendB = (Vector) objA;
		}

		return sendB;
	}

	/**
	 * Same as byTempPolicyNo(String), routing the resolved ID through the two-argument
	 * byCitizenID.
	 */
	public Vector byTempPolicyNo(String personalType, String input1) throws Exception {
		Object objA = searchCitizenIDByTempPolicyNo(input1);
		input1 = (String) objA;
		Vector sendB;
		if (input1.trim().length() == 0) {
			isVIP = "X";
			sendB = new Vector();
			sendB.add(M.stou("ไม่พบข้อมูล"));
		} else {
			sendB = byCitizenID(personalType, input1);
		}
		return sendB;
	}

	/**
	 * Same dispatch as byName(String, String), routing a single ID through the two-argument
	 * byCitizenID.
	 */
	public Vector byName(String personalType, String input1, String input2) throws Exception {
		Object objA = searchByName(input1, input2);
		Vector sendB = null;

		if (objA instanceof String) {
			input1 = (String) objA;

			if (input1.trim().length() == 0) {
				isVIP = "X";
				sendB = new Vector();
				sendB.add(M.stou("ไม่พบข้อมูล"));
			} else {
				sendB = byCitizenID(personalType, input1);
			}
		} else { // Vector
			isVIP = "M";
			sendB = (Vector) objA;
		}

		return sendB;
	}
}
