/*
 * Builds QERecordBean rows for a QE report over a range of dates. result or SearchQE turns two
 * dates into every day between them, opens the shared Mrecord fields, runs search, and closes the
 * files in a finally block. search walks qeans for each date and joins each record to
 * nbapplication, bankmovement under the BAY bank code, ordmast, distributor and nbrider. It copies
 * plan, premium, branch, seller and QE answer fields into a bean. open must run before search,
 * which uses the handles without opening them.
 */
package rte.bl.adc.delivery;

import java.util.ArrayList;

import layout.bean.bancamodel.report.delivery.QERecordBean;

import manit.M;
import manit.Mrecord;

import rte.Mrte;

import utility.cfile.CFile;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteSearchReportQE extends Mrte {

	/**
	 * File handles shared by open, search and closeFiles; they stay null until open runs.
	 */
	Mrecord nbappFile;
	Mrecord entryFile;
	Mrecord bmmFile;
	Mrecord ordFile;
	Mrecord qeFile;
	Mrecord disFile;
	Mrecord bankbrFile;
	Mrecord nbrFile;
	/**
	 * A second distributor handle on index 3, so the branch record is found without moving
	 * disFile's position.
	 */
	Mrecord dis3File ;
	Mrecord nbapp0File;
	
	@Override
	public boolean paramOK(Object param) {		
		return true;
	}
	
	/**
	 * Creating the instance runs the constructor's fixed-range search; main does nothing else.
	 */
	public static void main(String args[]){
		try {
			new RteSearchReportQE();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The constructor itself runs a search over a fixed range and prints the count, so creating an
	 * instance reads the files; a failure of that search is printed and counts as no rows.
	 */
	public RteSearchReportQE(){		
		ArrayList<QERecordBean> arrl = new ArrayList();
		String firstDate = "25610801";
		String lasterDate = "25610810";
				
		try {
			arrl = SearchQE(firstDate,lasterDate);
		} catch (Exception e) {
			// SearchQE has printed it; this search of the fixed range only prints its count
		}
		System.out.println("! Done : "+ arrl.size());
	}	
	
	/**
	 * Expects an Object[] whose first two entries are the first and last date strings, such as
	 * 25610801 and 25610810.
	 */
	public Object result(Object param) throws Exception{
		
		System.out.println("------  RteSearchReportQE ------");
		
		Object[] obj = (Object[]) param;
		
		String firstDate = (String) obj[0];
		String lasterDate = (String) obj[1];
		
		System.out.println("FirstDate  :"+firstDate);
		System.out.println("LasterDate :"+lasterDate);
		
		ArrayList<QERecordBean> arrl = new ArrayList();
				
		arrl = SearchQE(firstDate, lasterDate);
		
		return arrl;
	}
	
	
	/**
	 * Both dates are included. A first date after the last gives an empty list, and an exception
	 * is printed and thrown on to the caller.
	 */
	public ArrayList SearchQE(String firstDate,String lastDate) throws Exception{
		
		System.out.println("------  SearchQE ------");
		
		ArrayList<QERecordBean> conL = new ArrayList();
		
		try {
			// open assigns the handles search reads. If it throws part-way, the finally block
			// still closes those already opened.
			open();
			System.out.println(M.ctoi(firstDate) <= M.ctoi(lastDate));
			System.out.println("tlbranch : "+BankAssure.TLBRANCH_BAY);
			System.out.println("Start Date : "+firstDate);
			System.out.println("End Date: "+lastDate);
			
			ArrayList <String> arr = new ArrayList();
			
			// Collects each day from firstDate to lastDate, both included, so 25610801 to 25610810
			// gives ten dates. The comparison goes through M.ctoi, so the dates must be numeric
			// strings in the same layout.
			for( ; M.ctoi(firstDate) <= M.ctoi(lastDate) ; firstDate = DateInfo.nextDay(firstDate, 1)){
				arr.add(firstDate);
			}						
						
			conL = search(arr);
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Runs whether search succeeds or fails. Null handles are skipped and a failing close
			// is printed, so the remaining files still close.
			closeFiles();
		}		
		
		return conL;
	}
	
	private void closeFiles(){
		Mrecord[] files = {nbappFile, bmmFile, ordFile, qeFile, disFile, nbrFile, dis3File, nbapp0File};
		for (Mrecord f : files) {
			try {
				if (f != null) f.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void open()throws Exception{
		nbappFile 	= CFile.opens("nbapplication@cbranch");						
		bmmFile 	= CFile.opens("bankmovement@adc");
		ordFile 	= CFile.opens("ordmast@mstpolicy");
		qeFile		= CFile.opens("qeans@adc");
		disFile 	= CFile.opens("distributor@cunderwrite");
		nbrFile		= CFile.opens("nbrider@cbranch");
		
		// nbappFile on index 3 is looked up by policy number from qeans, qeFile on index 1 by
		// date, and dis3File on index 3 by parentStrID.
		nbappFile.start(3);
		qeFile.start(1);
		dis3File 	= CFile.opens("distributor@cunderwrite");
		dis3File.start(3);
		nbapp0File  = CFile.opens("nbapplication@cbranch");
	}
	
	/**
	 * For each date, qeFile is positioned with equal and walked with next. A QE record yields a
	 * bean only when its policy is in nbapplication and bankmovement holds the bank code plus the
	 * temporary policy number.
	 */
	public ArrayList search(ArrayList <String> arr){
		
		System.out.println("--------- search Data -----------");
		
		System.out.println("--------- Test -----------");
				
		ArrayList<QERecordBean> conL = new ArrayList();
		
		String approveDate = "";
		String Macro = "";
		String Plan = "";
		String SA = "";
		String Premium = "";
		String region = "";
		String br_code = "";
		String br_name = "";
		String pol_no = "";
		String sellerID = "";
		String haveQue = "";
		String haveQE = "";
		String qeComp = "";
		String qe1_Name = "";
		String qe2_Signat = "";
		String qe3_SA = "";
		String qe4_Pages = "";
		String qe5 = "";
		String qe6 = "";
		
		String tempPolicyNo = "";
		String salesID = "";
		
		String tlbranch = BankAssure.TLBRANCH_BAY;
		String bankcode =  BankAssure.BAY;
		
		System.out.println("tlbranch :"+tlbranch);
		System.out.println("Size Arr "+arr.size());
		for(int i = 0 ; i < arr.size() ; i ++){
			
			String date = arr.get(i);
			
			boolean ok = qeFile.equal(date);
			
			// The walk continues while saveDate is not later than date and stops at the first
			// later save date.
			while (ok & date.compareTo(qeFile.get("saveDate")) >= 0) {
				
				QERecordBean qeBean = new QERecordBean();
				// Reset for each record, so a failed lookup never leaves seller, branch or SA
				// values from the previous record.
				SA = sellerID = br_code = br_name = region = Macro = "";
				
				String policyNo = qeFile.get("policyNo");

				if (nbappFile.equal(policyNo)) {
					
				// bankmovement เก็บ tempolicy ไม่ใช่ policy   
				tempPolicyNo = nbappFile.get("tempPolicyNo"); // tempolicy
					System.out.println("bankCode : " + bankcode);
					System.out.println("tempPolicyNo :" + tempPolicyNo);
				// Without a bankmovement match the QE record is skipped and no bean is added.
				if (bmmFile.equal(bankcode + tempPolicyNo)) {
							
						// qe file
							haveQE			= qeFile.get("quotation");
							haveQue			= qeFile.get("questionnaire");
							qe1_Name		= qeFile.get("qe1");
							qe2_Signat		= qeFile.get("qe2");
							qe3_SA			= qeFile.get("qe3");
							qe4_Pages		= qeFile.get("qe4");
							qe5				= qeFile.get("qe5");
							qe6				= qeFile.get("qe6");
														
							// qeComp is Y only when qe1 through qe5 are all Y; qe6 plays no part.
							if(qe1_Name.compareTo("Y")==0 && 
									qe2_Signat .compareTo("Y")==0 && 
									qe3_SA .compareTo("Y")==0 && 
									qe4_Pages .compareTo("Y")==0 && 
									qe5.compareTo("Y")==0 ){
								qeComp = "Y";
								System.out.println("qeComp == Y "+qeComp);
							}else{
								qeComp = "N";
								System.out.println("qeComp == N "+qeComp);
							}
							
					//----------------------------------- nbappFile ------------------------------					
							Plan = nbappFile.get("planCode"); 
							pol_no = nbappFile.get("policyNo");
							Premium = M.edits(nbappFile.get("totalPremium")); 
							salesID = nbappFile.get("salesID"); 
							approveDate = DateInfo.formatDate(1, bmmFile.get("approveDate"));
							
							System.out.println("--- nbappFile ---");
							System.out.println("plan "+Plan);
							System.out.println("polno "+pol_no);
							System.out.println("premium "+Premium);
							System.out.println("salesID "+salesID);
							if(ordFile.equal(pol_no)){
								System.out.println("Test 1 ------------------------------->");
							// When the policy is in ordmast, its salesID replaces the one from
							// nbapplication.
							salesID = ordFile.get("salesID");							
							}
							System.out.println("salesID "+salesID);
							//------ sellerID --------- Distributor ----------
							if(disFile.equal(salesID))
							{
								System.out.println("--- disFile ---");								
								// sellerID is characters 2 to 9 of employeeID. With no distributor
								// match it stays empty, which also skips the branch lookup below.
								sellerID = disFile.get("employeeID").substring(2,10);
							}
							
							//---------------------- get br_code, br_Name, Region, Marcro -------------							
							if(sellerID.length() > 0 && dis3File.equal(disFile.get("parentStrID"))){
								
								// br_code is characters 4 to 8 of strID, region is characters 5 to
								// 8 of the branch's parentStrID, and Macro is region's first two
								// characters. So parentStrID "012345678" gives region "5678" and
								// Macro "56".
								br_code = dis3File.get("strID").substring(4, 9);
								br_name = dis3File.get("firstName");
								region	= dis3File.get("parentStrID").substring(5, 9);
								Macro	= region.substring(0, 2);								
								
								System.out.println("-------------- sellerID ---------------");
								System.out.println("sellerID "+sellerID);
								System.out.println("region "+region);
								System.out.println("macro "+Macro);
								System.out.println("brID "+br_code);
								System.out.println("brName "+br_name);
								System.out.println("-----------------------------");
	
							}
						
							
							//------ SA ------------- nbrFile -----------------------
							if(nbrFile.equal(nbappFile.get("tempPolicyNo")+M.stou("ชว"))){
								
								SA = M.edits(nbrFile.get("sum"));
								System.out.println("SA ------> "+SA);
							}
							if(nbappFile.get("planCode").compareTo("ML23")==0 
									&& nbrFile.equal(nbappFile.get("tempPolicyNo")+M.stou("อออ"))){
								
								SA = M.edits(nbrFile.get("sum"));		
							}
							if(ordFile.equal(policyNo)){
								System.out.println("ordFile");
								
								M.edits(nbrFile.get("sum"));
							}
							
							//------- สิ่งที่ต้องเก็บ ---------------
							qeBean.setApproveDate(approveDate);
							qeBean.setTmpPol(pol_no);
							qeBean.setMacro(Macro);
							qeBean.setRegion(region);
							qeBean.setBrCode(br_code);
							qeBean.setBrName(br_name);
							qeBean.setSellerID(sellerID);
							qeBean.setPlan(Plan);
							qeBean.setSa(SA);
							qeBean.setPremium(Premium);
							qeBean.setHaveQue(haveQue);
							qeBean.setHaveQE(haveQE);
							qeBean.setQeComplete(qeComp);
							// Setters pair by position: qe2 goes to signature, qe3 to prem, qe4 to
							// twofirst, qe5 to dateBefore and qe6 to insurance.
							qeBean.setName(qe1_Name);
							qeBean.setPrem(qe3_SA);
							qeBean.setSignature(qe2_Signat);
							qeBean.setTwofirst(qe4_Pages);
							qeBean.setInsurance(qe6);
							qeBean.setDateBefore(qe5);
							
							System.out.println("ApproveDate "+qeBean.getApproveDate());
							System.out.println("Pol_no "+qeBean.getTmpPol());
							System.out.println("Macro "+qeBean.getMacro());
							System.out.println("Region "+qeBean.getRegion());
							System.out.println("Br_Code "+qeBean.getBrCode());
							System.out.println("Br_Name"+qeBean.getBrName());
							System.out.println("sellerID"+qeBean.getSellerID());
							System.out.println("Plan "+qeBean.getPlan());
							System.out.println("SA "+qeBean.getSa());
							System.out.println("Premium "+qeBean.getPremium());
							System.out.println("haveQue "+qeBean.getHaveQue());
							System.out.println("haveQE "+qeBean.getHaveQE());
							System.out.println("qeComp "+qeBean.getQeComplete());
							System.out.println("qe1"+qeBean.getName());
							System.out.println("qe2"+qeBean.getPrem());
							System.out.println("qe3"+qeBean.getSignature());
							System.out.println("qe4"+qeBean.getTwofirst());
							System.out.println("qe5"+qeBean.getInsurance());
							System.out.println("qe6"+qeBean.getDateBefore());
							
							//----------------------------------
														
							conL.add(qeBean);
						}
				} // if end
				
				// Advances qeFile on index 1; false ends the walk for this date.
				ok = qeFile.next();
			} // while end
			
			System.out.println("--------------------------------------------");
		}
		return conL;
	}
	
}
