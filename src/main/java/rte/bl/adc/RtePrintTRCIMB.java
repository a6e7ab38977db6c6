/*
 * Collects CIMB applications for plan GI26 between two dates for printing. getData takes a start
 * date and an end date. It makes one pass over bank movement rows by submit date and a second pass
 * by fax date. For each row it joins the application, insured, life rider and address records by
 * temp policy number, and drops rows missing any of these or having another plan. Each kept row
 * becomes a sixteen-column String[] in vdata, and exceptions return their message instead of the
 * vector.
 */
package rte.bl.adc;

import insure.RiderType;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbaddressBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbriderBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.internal.SelectBankmovementAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class RtePrintTRCIMB extends MrteUsr {
	
	public boolean paramOK(Object detail) {
		return true;
	}
	
	/**
	 * Command-line entry: args[0] is the start date and args[1] is the end date, and the result is
	 * discarded.
	 */
	public static void main(String[] agrs) {
		RtePrintTRCIMB rte = new RtePrintTRCIMB();
		rte.getData(agrs);
	}
	
	public Object result(Object detail) throws Exception {
		System.out.println("At RtePrintTRCIMB");
		String[] detailObj = (String[]) detail;
		return getData(detailObj);
	}
	
	String startDate="",endDate="";
	/**
	 * The bank code and branch are fixed, so callers pass only the two dates.
	 */
	String bankCode = BankAssure.CIMB;
	String tlbranch = BankAssure.TLBRANCH_CIMB;
	String temp="";
	String appNo ="";
	String fullName ="";
	String status="";
	String[] data;
	String month = "";
	/**
	 * This field is never cleared, so each call on one object appends to earlier results.
	 */
	Vector vdata = new Vector();
	String type = "";
	String saveDate = "";
	
	private AdcCenter adcCenter = new AdcCenter();
	private CbranchCenter cbranchCenter = new CbranchCenter();
	
	public Object getData(Object detail) {
		try {
			String[] obj = (String[]) detail;
			startDate = obj[0];
			endDate   = obj[1];
			
			NbapplicationBean nbappBean =null;
			NbinsuredBean nbinBean =null;
			NbriderBean nbridBean= null;
			NbaddressBean nbaddBean = null;
			
			// The rows submitted from startDate on (to endDate); the loop stops at the first row
			// whose submitApp sorts after endDate. Dates compare as strings and need the same
			// fixed-width format.
			XTempList bXtemp = new SelectBankmovementAdc().selectBetweenSubmitApp(bankCode, startDate, endDate);
			for(boolean ok=bXtemp.first();ok && endDate.compareTo(bXtemp.get("submitApp"))>=0;ok=bXtemp.next()){
				
				nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, bXtemp.get("tempPolicyNo"));
				if(nbappBean==null) continue;
				// The plan code must equal "GI26" exactly; rows with any other plan are dropped.
				if(nbappBean.getPlanCode().compareTo("GI26")!=0) continue;
				
				nbinBean = cbranchCenter.getNbinsuredByTempPolicyNo(user, bXtemp.get("tempPolicyNo"));
				if(nbinBean==null) continue;
				
				nbridBean = cbranchCenter.getNbriderByContract(user, bXtemp.get("tempPolicyNo"), RiderType.LIFE);
				if(nbridBean==null) continue;
				
				// The address is fetched with the fixed arguments "I" and "1"; if none is found,
				// the row is dropped.
				nbaddBean = cbranchCenter.getNbaddressBySequence(user, bXtemp.get("tempPolicyNo"), "I", "1");
				if(nbaddBean==null) continue;
				
				// Columns: submit date, temp policy number, full name, ID number, plan, rider sum,
				// total premium, effective date, title, first name, last name, address, tumbon,
				// zip code, temp receipt number, pay date.
				vdata.add(
						new String[]{
								bXtemp.get("submitApp"),
								bXtemp.get("tempPolicyNo"),
								nbinBean.getFirstName()+" "+nbinBean.getLastName(),
								nbinBean.getIdNo(),
								nbappBean.getPlanCode(),
								nbridBean.getSum(),
								nbappBean.getTotalPremium(),
								nbappBean.getEffectiveDate(),
								nbinBean.getPreName(),
								nbinBean.getFirstName(),
								nbinBean.getLastName(),
								nbaddBean.getAddress(),
								nbaddBean.getTumbon(),
								nbaddBean.getZipCode(),
								nbappBean.getTempRpNo(),
								nbappBean.getPayDate()
						}
								);
			}
			
		
			// The second pass reads rows with faxApp from startDate and stops at the first faxApp
			// that sorts after endDate. This picks up records faxed within the range but submitted
			// outside it.
			bXtemp = new SelectBankmovementAdc().selectByFaxApp(bankCode, startDate);
			for(boolean ok=bXtemp.first();ok && endDate.compareTo(bXtemp.get("faxApp"))>=0;ok=bXtemp.next()){
				// already taken by the submit date search above
				if(bXtemp.get("submitApp").compareTo(startDate)>=0 && bXtemp.get("submitApp").compareTo(endDate)<=0)continue;
							
				nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, bXtemp.get("tempPolicyNo"));
				if(nbappBean==null) continue;
				if(nbappBean.getPlanCode().compareTo("GI26")!=0) continue;
				
				nbinBean = cbranchCenter.getNbinsuredByTempPolicyNo(user, bXtemp.get("tempPolicyNo"));
				if(nbinBean==null) continue;
				
				nbridBean = cbranchCenter.getNbriderByContract(user, bXtemp.get("tempPolicyNo"), RiderType.LIFE);
				if(nbridBean==null) continue;
				
				
				nbaddBean = cbranchCenter.getNbaddressBySequence(user, bXtemp.get("tempPolicyNo"), "I", "1");
				if(nbaddBean==null) continue;
				
				vdata.add(
						new String[]{
								bXtemp.get("submitApp"),
								bXtemp.get("tempPolicyNo"),
								nbinBean.getFirstName()+" "+nbinBean.getLastName(),
								nbinBean.getIdNo(),
								nbappBean.getPlanCode(),
								nbridBean.getSum(),
								nbappBean.getTotalPremium(),
								nbappBean.getEffectiveDate(),
								nbinBean.getPreName(),
								nbinBean.getFirstName(),
								nbinBean.getLastName(),
								nbaddBean.getAddress(),
								nbaddBean.getTumbon(),
								nbaddBean.getZipCode(),
								nbappBean.getTempRpNo(),
								nbappBean.getPayDate()
						}
								);
			}
		    System.out.println("Data size = "+vdata.size());
		    return vdata;
		} catch (Exception e) {
			e.printStackTrace();

			return e.getMessage();
		}
	
	}

	
	
	String[] getAddress(){
		return data;
		
	}


}
