/*
 * Builds a partner report for a transaction-date range from four tables. Three of them are the
 * inbound, outbound and admin-work call counts from their own report classes; the fourth counts
 * inbound contact channels and is built here. searchInBoundContact takes the same path as the
 * admin report: it skips cancelled inbound calls, finds the application by temporary policy number
 * in cbranch and then in cimb, and uses the seller's distributor codes to pick the bank row.
 * countContact locates that row, and count adds one to each counter whose flag in the call's
 * contactBy string is "1". Rows are kept in BANK order.
 */
package rte.bl.adc.bcc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cunderwrite.DistributorBean;

import manit.Record;

import rte.MrteUsr;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCallinboundBcc;

import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RteReportPartnerCenter extends MrteUsr{

	//all banks
	public static String[] BANK = Bcc.getBCCBank(true);
	public static int MAX_BANK = BANK.length;
	final String CANCEL = "5";
	public boolean paramOK(Object ob) { return true; }
	
	/**
	 * The tables are returned as {inbound, outbound, admin, contact}; obV is assigned only after
	 * all four succeed, so any exception is printed and null is returned instead of a partial
	 * result.
	 */
	public Object result(Object ob){
		System.out.println("do RteReportPartnerCenter");
		Object[] obV = null;
		Vector vOB = null;
		Vector vIB = null;
		Vector vAW = null;
		Vector vContact = null;
		try{
			Object[] rev = (Object[])ob;
			String sDate = (String)rev[0];
			String nDate = (String)rev[1];
			RteReportPartnerInBound IB = new RteReportPartnerInBound();
			RteReportPartnerOutBound OB = new RteReportPartnerOutBound();
			RteReportPartnerAdmin AW = new RteReportPartnerAdmin();
			vIB = IB.searchReport_2(sDate,nDate);
			vOB = OB.searchReport_2(sDate,nDate);
			vAW = AW.searchReport_2(sDate,nDate);
			vContact = searchInBoundContact(sDate,nDate);
			obV = new Object[]{vIB,vOB,vAW,vContact};
		}catch(Exception e){
			e.printStackTrace();
		}
		System.out.println("end do RteReportPartnerCenter");
		return obV;
	}

	/**
	 * Only calls whose application and distributor are both found add counts; cancelled calls,
	 * calls with no application and calls with no distributor leave the table unchanged.
	 */
	Vector searchInBoundContact(String s,String e)throws Exception{
		Vector v = initVectorContactData();
		String tempPolicyNo = null;
		String salesID = null;
		String strID = null;
		String parentStrID = null;
		String branchTL = null;
		String bankCode = null;
		String bank = null;
		String contact = null;
		String lastStatus = null;
		Record appFile = null;

		XTempList inbFile = new SelectCallinboundBcc().selectBetweenByTransDate(s, e);
		for(boolean ok = inbFile.first();ok;ok = inbFile.next()){	

		if(inbFile.get("lastStatus1").compareTo(CANCEL) == 0){
			System.out.println(tempPolicyNo+" has cancel status in request !, not count "+inbFile.get("lastStatus1"));
		}
		else{
			tempPolicyNo = inbFile.get("tempPolicyNo");
			NbapplicationBean appFileB = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(user,tempPolicyNo);
			if(appFileB == null){
				System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cbranch");
				layout.bean.cimb.NbapplicationBean appFileC = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(user,tempPolicyNo);
				if(appFileC == null){
					System.out.println("not found tempPolicyNo="+tempPolicyNo+" in nbapplication@cimb");
					continue;
				}
				appFile = NbapplicationRecord.getRecord(appFileC);
			}else{
				appFile = layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(appFileB);
			}
			salesID = appFile.get("salesID");
			DistributorBean disFile = new UnderwriteData().getDistributorBySalesID(user,salesID);
			if(disFile == null){
				System.out.println("not found salesID="+salesID+" in distributor@cunderwrite");
			}
			else{
				strID = disFile.getStrID();
				parentStrID = disFile.getParentStrID();
				branchTL = strID.substring(1, 4);
				bankCode = parentStrID.substring(1, 4);
				// The row match below uses the raw bankCode, the same three-character key the
				// admin report matches on, not this abbreviation.
				bank = BankAssure.abb(bankCode);
				contact = inbFile.get("contactBy");
				v = countContact(v,branchTL,bankCode,contact);
			}
			}//end else if(inbFile.get("lastStatus1").compareTo(CANCEL) == 0)
		}
		return v;
	}
	
	/**
	 * Runs the contact count for a fixed range and discards the result; errors are only printed.
	 */
	public static void main(String args[]){
		RteReportPartnerCenter cen = new RteReportPartnerCenter();
		try{
			cen.searchInBoundContact("25591201","25591215");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Rows hold the BANK entry's first two tokens followed by one "0" per entry of
	 * Bcc.detailContact(), so the channel at position i has its counter at index i plus 2.
	 */
	Vector initVectorContactData(){
		Vector v = new Vector();
		String[] contact = Bcc.detailContact();
		for(int i=0;i<BANK.length;i++){
			String[] bank = BANK[i].split(" ");
			String data = bank[0]+" "+bank[1];
			for(int j=0;j<contact.length;j++){
				data = data+" 0";
				System.out.println(bank[0]+" "+bank[1]+" add string value of : "+contact[j]);
			}//end for(j)
			String[] dataSet = data.split(" ");
			v.add(dataSet);
		}
		return v;
	}
	
	/**
	 * Uses the same row lookup as the admin report: the first token must equal branchTL and the
	 * second must equal bank; with no match the bank list is logged and v comes back unchanged.
	 */
	public Vector countContact(Vector v,String branchTL,String bank,String contact){
		String[] s = null;
		int index = -1;
		System.out.println("search for bank:"+bank);
		for(int i=0;i<BANK.length;i++){
			String[] arrBank = BANK[i].split(" ");
			if(branchTL.compareTo(arrBank[0])==0 && bank.compareTo(arrBank[1])==0){
				s = (String[])v.elementAt(i);
				index = i;
				break;
			}
		}
		if(index == -1){
			System.out.print("Err! some data have different from Banks Collections : ");
			for(int i=0;i<BANK.length;i++){
				System.out.println(BANK[i]+" ");
			}
			return v;
		}
		//check contact is select = 1
		s = count(s,contact);
		//add change data. s is pointer , not need
		v.setElementAt(s,index);//return count for bank's partner
		return v;
		
	}
	
	/**
	 * contact is read as a flag string in which position i stands for counter s[i+2], so contactBy
	 * "0101" raises s[3] and s[5] by one each; any character other than "1" is ignored. contactBy
	 * may be at most as long as the channel list, or the index runs past the row.
	 */
	public String[] count(String[] s,String contact){
		int count = 0;
		String listContact = null;
		System.out.println("checking contact... :"+contact);
		for(int i=0;i<contact.length();i++){
			listContact = ""+contact.charAt(i);
			if(listContact.compareTo("1") == 0){
				count = 0;
				count = Integer.parseInt(s[i+2]);
				count++;
				s[i+2] = ""+count;
				System.out.println("at index "+i+" increase 1");
			}
		}//end for(contact)
		return s;
	}
	
	/**
	 * Inclusive lexicographic range check that holds only for fixed-width date strings; an s_e
	 * equal to s or e counts as inside.
	 */
	public static boolean checkDateBorder(String s,String e,String s_e){
		//check current date between start date to end date
		if(s.compareTo(s_e) <= 0 && s_e.compareTo(e) <= 0) {
			return true;
		}
		return false;
	}
}
