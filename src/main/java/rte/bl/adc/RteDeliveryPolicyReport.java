/*
 * Builds a bank-channel delivery report as an XTempList covering an inclusive range of days.
 * execute checks the four string parameters and calls callProcess, which creates the shared output
 * list in tmpX and then runs getData. getData reads the daily underwriting file one day at a time
 * and keeps records that match the branch code, policy type, delivery bank, delivery route and
 * send/receive state. For each kept record it joins application, distributor, delivery, bank
 * branch, insured, sum and RC data, then inserts one row. searchNameBEAndNameSME supplies each
 * row's BE name, RBM name, macro code and region code from the sales structure.
 */
package rte.bl.adc;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructTBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.external.SelectScsmeSalesco;
import rte.bl.underwrite.datarequest.internal.SelectDailyYYYYMMCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

/**
 * Per-run state lives in the fields user and tmpX, so concurrent execute calls on one instance
 * would share them.
 */
public class RteDeliveryPolicyReport implements TaskUsr {

	/**
	 * Set by execute and passed to every lookup; it stays null if callProcess or getData is called
	 * without execute first.
	 */
	private UserInfo user;

	/**
	 * Each of these fields has the same name as its type, so calls such as
	 * CbranchCenter.getNbapplicationByPolicyNo resolve to the instance field, because a variable
	 * name takes precedence over a type name.
	 */
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private AdcCenter AdcCenter = new AdcCenter();
	private PolicyData PolicyData = new PolicyData();
	private MortgageData MortgageData = new MortgageData();
	private SalesStructureData SalesStructureData = new SalesStructureData();
	private SelectDailyYYYYMMCunderwrite SelectDailyYYYYMMCunderwrite = new SelectDailyYYYYMMCunderwrite();

	/**
	 * Output list created by callProcess and filled by getData, which dereferences it without a
	 * check, so getData needs callProcess to have run first.
	 */
	XTempList tmpX = null;

	/*
	 * @param parameter = String [] {bankCode, tlbranch, startDate, endDate}
	 */
	@Override
	public Result execute(UserInfo user, Object parameter) {

		// A non-array parameter returns code 1 without doing any work; an array with fewer than
		// four elements throws inside the try below and yields code -1.
		if (!(parameter instanceof String[]))
			return new Result("RteDeliveryPolicyReport Invalid Parameter : String [] {bankCode, tlbranch, startDate, endDate}", 1);

		String[] param = (String[]) parameter;
		this.user = user;

		try {
			// This local shadows the field, but it receives the same list object that callProcess
			// stored in the field.
			XTempList tmpX = null;
			tmpX = callProcess(param[0],param[1],param[2],param[3]);
			return new Result(tmpX, 0);
		}

		catch (Exception e) {
			// Any exception, including the insert failure thrown in getData, becomes code -1 with
			// its message, and no partial list is returned.
			System.out.println("RteDeliveryPolicyReport error = " + e.getMessage());
			return new Result("RteDeliveryPolicyReport error = " + e.getMessage(), -1);
		}
	}

	public XTempList callProcess(String bankCode,String tlbranch,String stDate,String enDate) throws Exception{
		System.out.println("RteDeliveryPolicyReport processing... startDate:"+stDate+" endDate:"+enDate);
		// Names and widths pair up by position, 17 of each; for example policyNo has width 8 and
		// sum has width 9, matching the nine-zero default set later.
		String field[] = { "no", "bank", "branchCode", "branchName", "sellerName", "sellerID", "insuredName", "policyNo", "planCode", "sum", "premium", "deliveryDate", "rc", "beName", "rbmName","macro", "region" };
		int len[] = { 4,3,10,60,100,10,100,8,4,9,9,8,14,100,100,3,10};
		
		tmpX = new XTempList(field, len);
		// Rows are keyed on deliveryDate, then policyNo.
		tmpX.addKey(new String[] {"deliveryDate","policyNo"});
		
		return getData(bankCode, tlbranch,stDate,enDate);
	}

	public XTempList getData(String bankCode,String tlbranch,String stDate,String enDate) throws Exception {

		XTempList dailyFileX = null;

		boolean chk;
		String strName = "",strNum = "";
		int no = 0;
		// Replaced for each row by searchNameBEAndNameSME, in the order BE name, RBM name, macro,
		// region.
		String[] detailBE = { "","","","" };

		// String comparison works as a date test only because both bounds use the same
		// fixed-length, year-first form; enDate is included, and if stDate is later than enDate
		// the loop never runs and the empty list is returned. Each continue below belongs to the
		// inner loop, so it moves to the next daily record, and the date still advances at the end
		// of this body.
		for (String date = stDate; date.compareTo(enDate) <= 0; ) {
			System.out.println("MACK Search By Date :"+date+"("+date.substring(6)+")|"+stDate.substring(0,6)+"|"+enDate);
			// Each day is read from the daily file of its own month.
			dailyFileX = SelectDailyYYYYMMCunderwrite.selectByPolicyDate(date.substring(0,6),date.substring(6));
			for (chk = dailyFileX.first(); chk; chk = dailyFileX.next()) {
				// The expected region code is recomputed from bankCode and tlbranch for every
				// daily record.
				if (dailyFileX.get("regionCode").compareTo(BankAssure.codeOfBranch(bankCode, tlbranch)) == 0) {	
					if(dailyFileX.get("policyType").compareTo("O")==0 || dailyFileX.get("policyType").compareTo("P")==0){
						// Counts records that pass the region and type filters, not inserted rows,
						// and appears only in log output.
						no++;
						System.out.print("No. : " + no);
						System.out.print(" | policyNo@daily : " + dailyFileX.get("policyNo"));
						System.out.print(" | regionCode : " + dailyFileX.get("regionCode"));
						System.out.println(" | codeOfBranch : " + BankAssure.codeOfBranch(bankCode, tlbranch));
						NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, dailyFileX.get("policyNo"));
						if(nbBean==null){
							System.out.println("nbapplication@cbranch not found policyNo@nbapp : " + dailyFileX.get("policyNo"));
							continue;
						}
						DistributorBean disBean = CunderwriteCenter.getDistributorBySalesID(user, nbBean.getSalesID());
						if(disBean==null)   {
							System.out.println("distributor@cunderwrite not found salesID:"+nbBean.getSalesID());
							continue;
						}
						System.out.print("No. : " + no);
						System.out.print(" | policyNo@nbapp : " + nbBean.getPolicyNo());
						System.out.print(" | saleID@dis :"+disBean.getSalesID()+" | sellerName :"+disBean.getFirstName()+" "+disBean.getLastName());
						System.out.println(" | sellerID :"+disBean.getEmployeeID());
						DeliveryBean delBean = AdcCenter.getDeliveryByPolicyNo(user, nbBean.getPolicyNo());
						if(delBean==null) {
							System.out.println("delivery@adc not found policyNo@deli "+nbBean.getPolicyNo());
							continue;
						}
						System.out.print("No. : " + no);
						System.out.println(" | policyNo@deli : " + nbBean.getPolicyNo());
						// The delivery must belong to the requested bank; otherwise the policy is
						// skipped.
						if(delBean.getBranch().compareTo(bankCode) != 0) {
							System.out.println("delivery@adc not found branch : " + delBean.getBranch()+" bankCode : "+bankCode);
							continue;
						}
						System.out.print("No. : " + no);
						System.out.println(" | branch@deli : " + delBean.getBranch()+" | bankCode : "+bankCode);
						if(delBean.getViaAdr().trim().compareTo("B") != 0) {
							System.out.println("delivery@adc polNo "+delBean.getPolicyNo()+" viaAdr:"+delBean.getViaAdr()+" it not B");
							continue;
						}
						// Passes only when M.itis returns false for the send date and true for the
						// receive date, both tested against '0'.
						if(!M.itis(delBean.getSendDate(), '0') && M.itis(delBean.getReceiveDate(), '0')) { 
							System.out.print("policyNo@nb : " + nbBean.getPolicyNo());
							System.out.print(" | planCode : " + nbBean.getPlanCode());
							System.out.print(" | premium : " + nbBean.getTotalPremium());
							System.out.println(" | sendDate : " + delBean.getSendDate()+" | viaAdr : "+delBean.getViaAdr());
							// find bankName from BankBranch@del.Branch + Dis.bankBranch
							System.out.println(" bankBranchCode : " + disBean.getParentStrID().substring(4, 9));
							System.out.println(" branch@del : " + delBean.getBranch());
							
							// The bank branch is keyed by the delivery branch and by characters 4
							// to 8 of the distributor's parent structure ID, the same slice later
							// stored as branchCode.
							BankbranchBean bbBean = AdcCenter.getBankbranchByBranchCode(user, delBean.getBranch(), disBean.getParentStrID().substring(4, 9));
							if (bbBean == null) {
								System.out.println("bankbranch@adc not found bankBranch:"+delBean.getBranch()+disBean.getParentStrID().substring(4, 9));
								continue;
							}
							System.out.println(" bankBranchCode : " + disBean.getParentStrID()+" | bankBranchName : " + bbBean.getBankBranchName());
							detailBE = searchNameBEAndNameSME(bankCode,disBean.getParentStrID().substring(4, 9),nbBean.getTempPolicyNo(),tlbranch);
							System.out.println("name BE :"+M.stou(detailBE[0]));
							System.out.println("name RBM :"+M.stou(detailBE[1]));
							System.out.println("reqion :"+M.stou(detailBE[2]));
							System.out.println("areaCode :"+M.stou(detailBE[3]));
							
							// initRecord starts a new row; insuredName, sum and rc get placeholder
							// values that stay unless later lookups overwrite them.
							tmpX.initRecord();
							tmpX.set("bank", bankCode); // bankCode
							tmpX.set("branchCode",disBean.getParentStrID().substring(4, 9));
							tmpX.set("branchName",bbBean.getBankBranchName());
							tmpX.set("sellerName",disBean.getFirstName()+" "+disBean.getLastName());
							// Drops the first two characters of the employee ID; an ID shorter
							// than two characters throws, and the whole report then returns -1.
							tmpX.set("sellerID",disBean.getEmployeeID().substring(2));
							tmpX.set("insuredName"," ");
							tmpX.set("policyNo",nbBean.getPolicyNo());
							tmpX.set("planCode",nbBean.getPlanCode());
							tmpX.set("sum","000000000");
							tmpX.set("premium",nbBean.getTotalPremium());
							tmpX.set("deliveryDate",delBean.getSendDate());
							tmpX.set("rc"," ");
							tmpX.set("beName",detailBE[0]);
							tmpX.set("rbmName",detailBE[1]);
							tmpX.set("macro",detailBE[2]);
							tmpX.set("region",detailBE[3]);
							
							System.out.println("_____________________10 ");
							// Name precedence: the application's insured name is set first and is
							// then overwritten by the policy-master name or the certificate name
							// when either is found.
							NbinsuredBean insBean = CbranchCenter.getNbinsuredByTempPolicyNo(user, nbBean.getTempPolicyNo());
							if (insBean!=null){
								tmpX.set("insuredName",insBean.getFirstName()+" "+insBean.getLastName());
							}
							
							System.out.println("_____________________11 ");
							// strName and strNum are used only for logging; the trailing digit
							// shows which source supplied the value.
							if (insBean!=null)
								strName = insBean.getFirstName()+" "+insBean.getLastName()+"1";
							System.out.println("_____________________12 ");
							// If the policy master exists, its status and sum apply; otherwise the
							// certificate is looked up by plan code and policy number; if neither
							// is found, sum keeps its nine zeros.
							OrdmastBean ordBean =  PolicyData.getOrdmastByPolicyNo(user, nbBean.getPolicyNo());
							if(ordBean != null) {
								// A status whose first character is not 'I' skips the insert
								// below, so the prepared row is never written; an empty status
								// string would throw.
								System.out.println("_____________________13 ");
								// only in-force policies are reported
								if(ordBean.getPolicyStatus1().charAt(0) !='I')
									continue;
								NameBean nmBean = PolicyData.getNameByNameID(user, ordBean.getNameID());
								if(nmBean != null)
									tmpX.set("insuredName",nmBean.getFirstName()+" "+nmBean.getLastName());
								tmpX.set("sum", ordBean.getSum());
								if(nmBean != null)
									strName = nmBean.getFirstName()+" "+nmBean.getLastName()+"2";
								strNum = ordBean.getSum()+"1";
							}
							else { // left join 
								System.out.println("_____________________14 ");
								CertBean cerBean = MortgageData.getCertByCertNo(user,nbBean.getPlanCode(), nbBean.getPolicyNo());
								if(cerBean != null) {
									NameBean nmBean = PolicyData.getNameByNameID(user, cerBean.getNameID());
									if(nmBean != null) 
										tmpX.set("insuredName",nmBean.getFirstName()+" "+nmBean.getLastName());
									tmpX.set("sum", cerBean.getLifeSum());
									if(nmBean != null)
										strName = nmBean.getFirstName()+" "+nmBean.getLastName()+"3";
									strNum = cerBean.getLifeSum()+"2";
								}
							}
							System.out.println("_____________________15 ");
							// The bank-movement lookup uses characters 1 to 3 of the parent
							// structure ID plus the temporary policy number, and its deliver date
							// feeds the post-delivery search.
							BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user,disBean.getParentStrID().substring(1, 4),nbBean.getTempPolicyNo());
							if(bmmBean != null){
								System.out.println("_____________________16 ");
								XTempList pDelFileX = new SelectPostdeliveryAdc().selectByStatus("P",bmmBean.getDeliverDate(),nbBean.getPolicyNo(),delBean.getViaAdr(),delBean.getSendDate(),"S" );
								// When the post-delivery search returns any record, rc becomes
								// that list's rcNo value followed by a comma.
								if(pDelFileX.recordSize()!=0){
									tmpX.set("rc",pDelFileX.get("rcNo")+",");
								}
							}
							System.out.println(" Result name : "+strName+" | Result number : "+strNum);
							// write in file
							if (!tmpX.insert())
								throw new Exception("cannot insert to tempfile Error");	
							
							System.out.println("end__________________date >>>>>>>>>>"+date);
						}
						
					}
					else{
						System.out.println("Not PolicyType O && P: "+dailyFileX.get("policyType"));
					}
				}
			}

			// Advances by one day, so month boundaries switch the daily file read at the top of
			// the loop.
			date = DateInfo.nextDay(date, 1);
		}

		return tmpX;
	}

	/**
	 * Returns {BE name, RBM name, macro, region}; any entry not resolved stays an empty string.
	 * BAY policies are tried first through their SME code, and every other case uses the bank
	 * branch's sales structure.
	 */
	public String[] searchNameBEAndNameSME(String bankCode,String branchCode,String tempPolicyNo,String tlbranch) throws Exception{
		String[] ss = {"","","",""};
		System.out.println("_____________________1");  
		// get from BMM
		if(bankCode.compareTo(BankAssure.BAY ) == 0){
			String bankFlag = BankAssure.charBank(bankCode);
			BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user,BankAssure.BAY,tempPolicyNo);
			if(bmmBean != null ){
				// SME codes starting with DSA or KSE, a missing bank movement, or an empty SME
				// result all fall through to the branch lookup below with ss still empty.
				if(!bmmBean.getSmeCode().startsWith("DSA") && !bmmBean.getSmeCode().startsWith("KSE")){
					XTempList scsmeFileX = new SelectScsmeSalesco().selectBySmeCode(bankFlag, bmmBean.getSmeCode()); 
					if(scsmeFileX.recordSize()!=0){
						// Only the first SME record's salesID is used.
						scsmeFileX.first();
						ScpersonBean perBean = SalesStructureData.getScpersonBySalesID(user, bankFlag,scsmeFileX.get("salesID"));
						if(perBean!=null) ss[0] = Prename.getFull(perBean.getPreName())+perBean.getFirstName()+" "+perBean.getLastName();
						// Macro becomes "SME" only when this distributor exists, but region is set
						// to the SME code either way.
						DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, bankFlag+bankCode+bmmBean.getSmeCode()+"V");
						if(disBean!=null) ss[2] = "SME";
						ss[3] = bmmBean.getSmeCode();
						// The RBM is the person at the parent node of the SME salesperson's
						// structure entry.
						ScstructBean strBean = SalesStructureData.getScstructBySalesID(user, bankFlag,scsmeFileX.get("salesID"));
						if(strBean!=null){
							 strBean = SalesStructureData.getScstructBySalesID(user, bankFlag,strBean.getParentID());
							 if(strBean!=null){
								 perBean = SalesStructureData.getScpersonBySalesID(user, bankFlag,strBean.getSalesID());
								 if(perBean!=null) ss[1] = Prename.getFull(perBean.getPreName())+perBean.getFirstName()+" "+perBean.getLastName();
							 }
						}
						return ss;
					}
				}
			}	
		}
		
		String bankFlag = BankAssure.charBank(bankCode);
		// CIMB branch codes pass through M.setlen with length 5 before any lookup.
		if(bankCode.compareTo(BankAssure.CIMB ) == 0)
			branchCode = M.setlen(branchCode, 5);
		// inT selects the T variants of the branch, structure and person tables and the
		// distributor ID form "B"+bankCode+branchCode+"B".
		if(BankAssure.inT(tlbranch)){// find tlbranch
			ScbranchTBean braBean = SalesStructureData.getScbranchtByBranchCode(user, bankFlag,branchCode);
			if(braBean!=null){
				DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, "B"+bankCode+branchCode+"B");
				if(disBean!=null){
					// Both codes come from the parent structure ID: if its characters 5 to 8 are
					// "0712", macro is "07" and region is "0712".
					ss[2] = disBean.getParentStrID().substring(5, 7);
					ss[3] = disBean.getParentStrID().substring(5, 9);
				}
				ScstructTBean strBean = SalesStructureData.getScstructtBySalesID(user, bankFlag,braBean.getSalesID());
				if(strBean!=null){
					ScpersonTBean perBean = SalesStructureData.getScpersontBySalesID(user, bankFlag,strBean.getSalesID());
					if(perBean!=null) {
						ss[0] = Prename.getFull(perBean.getPreName())+perBean.getFirstName()+" "+perBean.getLastName(); 
						// When the branch's own salesperson holds position SM or BH, that same
						// name is also used as the RBM and the method returns without climbing the
						// structure.
						if(strBean.getSalesPosition().compareTo("SM")==0|| strBean.getSalesPosition().compareTo("BH")==0) {
							ss[1] = Prename.getFull(perBean.getPreName())+perBean.getFirstName()+" "+perBean.getLastName();
							return ss;
						}
					}
					// The climb to the parent node happens even when no person record was found
					// for the branch's salesperson.
					strBean = SalesStructureData.getScstructtBySalesID(user, bankFlag,strBean.getParentID());
					if(strBean!=null){
						perBean = SalesStructureData.getScpersontBySalesID(user, bankFlag,strBean.getSalesID());
						if(perBean!=null) ss[1] = Prename.getFull(perBean.getPreName())+perBean.getFirstName()+" "+perBean.getLastName();
					}
				}
			}
		}
		else{
			System.out.println("_____________________2"+bankFlag+"|"+branchCode); 
			ScbranchBean braBean = SalesStructureData.getScbranchByBranchCode(user, bankFlag,branchCode);
			if(braBean!=null){
				System.out.println("_____________________2_1");  
				// The non-T path builds the distributor ID as bankFlag+bankCode+branchCode+"V".
				DistributorBean disBean = CunderwriteCenter.getDistributorByStrID(user, bankFlag+bankCode+branchCode+"V");
				if(disBean!=null){
					System.out.println("_____________________3");  
					ss[2] = disBean.getParentStrID().substring(5, 7);
					ss[3] = disBean.getParentStrID().substring(5, 9);
				}
				ScstructBean strBean = SalesStructureData.getScstructBySalesID(user, bankFlag,braBean.getSalesID());
				if(strBean!=null){
					ScpersonBean perBean = SalesStructureData.getScpersonBySalesID(user, bankFlag,strBean.getSalesID());
					if(perBean!=null) {
						System.out.println("_____________________4");
						ss[0] = Prename.getFull(perBean.getPreName())+perBean.getFirstName()+" "+perBean.getLastName(); 
						if(strBean.getSalesPosition().compareTo("SM")==0|| strBean.getSalesPosition().compareTo("BH")==0) {
							ss[1] = Prename.getFull(perBean.getPreName())+perBean.getFirstName()+" "+perBean.getLastName();
							return ss;
						}
					}
					strBean = SalesStructureData.getScstructBySalesID(user, bankFlag,strBean.getParentID());
					if(strBean!=null){
						System.out.println("_____________________5");
						perBean = SalesStructureData.getScpersonBySalesID(user, bankFlag,strBean.getSalesID());
						if(perBean!=null) ss[1] = Prename.getFull(perBean.getPreName())+perBean.getFirstName()+" "+perBean.getLastName();
					}
				}
			}
		}
		System.out.println("searchNameBEAndNameSME() "+ss[0]+"|"+ss[1]+"|"+ss[2]+"|"+ss[3]);  
		return ss;
	}
	
	
}
