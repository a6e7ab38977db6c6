/*
 * Produces a daily freelook return file for BAY deliveries. searchData reads deliveries in a
 * print-date window and resolves a customer ID for each one through the branch application,
 * insured, policy master, name and person records. Deliveries with a receive date become rows of
 * {policyNo, cusId, fkDate, hoDate}. main writes each row as a "TL|" pipe-delimited line to a .dat
 * file and writes one control record with the row count to a .ctl file. It then exits with status
 * 0, or 1 on any exception. setUserInfo replaces the default UserInfo and must be called before
 * searchData to take effect.
 */
package rte.bl.adc;

import java.io.FileOutputStream;
import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectDeliveryADC;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteFreelookReturnDaily {
	private UserInfo user = UserInfo.getInstance();
	
	
	public RteFreelookReturnDaily() {
	}

	public void setUserInfo(UserInfo userInfo) {
		this.user = userInfo;
	}
	
	public Vector searchData(String date) throws Exception {
		// The begin date is the month before date as DateInfo.nextMonth gives it. The two-argument
		// form then starts the window at the first day of that month.
		String startDate = DateInfo.nextMonth(date, -1);
		return searchData(startDate, date);
	}
	
	/**
	 * Reads the deliveries printed from the first day of beginDate's month (for example "yyyyMM15"
	 * gives "yyyyMM01") to date. cusId carries over from the previous record when a lookup returns
	 * null.
	 */
	public Vector searchData(String beginDate, String date) throws Exception {
		Vector vData = new Vector();
		String policyNo="";
		String cusId = "";
		String fkDate = "";
		String hoDate = "";
		System.out.println(">>>>"+date.substring(0, 6) + "01");
		CbranchCenter cbranchCenter = new CbranchCenter();
		PolicyData policyData = new PolicyData();
		XTempList delivery = new SelectDeliveryADC().selectBetweenPrintDate(BankAssure.BAY, beginDate.substring(0, 6) + "01", date);
		for(boolean d = delivery.first(); d; d = delivery.next()){
			// Reading stops at the first delivery printed after date, so any later records in the
			// list are not read.
			if(delivery.get("printDate").compareTo(date) > 0) break;
			NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(user, delivery.get("policyNo"));
			if(nbBean != null) {
				NbinsuredBean insBean = cbranchCenter.getNbinsuredByTempPolicyNo(user, nbBean.getTempPolicyNo());
				if(insBean != null) {
					cusId = insBean.getIdNo();
					
					OrdmastBean ordBean = policyData.getOrdmastByPolicyNo(user, nbBean.getPolicyNo());
					if(ordBean != null) {
						NameBean nameBean = policyData.getNameByNameID(user, ordBean.getNameID());
						if(nameBean != null) {
							PersonBean psBean = policyData.getPersonByPersonID(user, nameBean.getPersonID());
							// A missing or empty reference ID keeps the insured ID.
							if(psBean != null && psBean.getReferenceID() != null && psBean.getReferenceID().length() > 0 && !psBean.getReferenceID().startsWith("COM")) cusId = psBean.getReferenceID();
						}
					}
				}
			}
			policyNo = delivery.get("policyNo");
			hoDate = DateInfo.toAD(delivery.get("printDate"));
			// Only deliveries with a receive date are output. When M.dateok rejects the raw
			// receive date, the print date is used as fkDate instead.
			if(!M.itis(delivery.get("receiveDate"),'0')){
				fkDate = DateInfo.toAD(delivery.get("receiveDate"));
				if(!M.dateok(delivery.get("receiveDate"))) fkDate = hoDate;
				vData.add(new String[]{policyNo, cusId, fkDate, hoDate});
			}
		}
		return vData;
	}
	
	public static void main(String[] args) {
		try {
			// args[0] is the begin date and args[1] the report date; both must be present.
			String pDate = args[1];
			String eDate = DateInfo.toAD(pDate);
			// The converted date is assumed to be at least eight characters and is reformatted
			// from yyyyMMdd to yyyy-MM-dd for the file name.
			eDate = eDate.substring(0, 4)+"-"+eDate.substring(4, 6)+"-"+eDate.substring(6, 8);
			
			String fName = "/bankdata/bay/BANC_FREELOOK_TL_"+eDate+"_000000.000000";
			// Passing false truncates any existing file of the same name rather than appending to
			// it.
			FileOutputStream fFLP = new FileOutputStream(fName+".dat", false);
			FileOutputStream fFLP_C = new FileOutputStream(fName+".ctl", false);
			
			RteFreelookReturnDaily rfr = new RteFreelookReturnDaily();
			Vector vFLP = rfr.searchData(args[0], pDate);
			
			String[] sFLP ;
			String tFLP;
			// A ten-character counter, advanced by M.inc once per written row, that ends up as the
			// row count in the control record.
			String countFLP = "0000000000";
			for(int i=0;i<vFLP.size();i++){
				sFLP = (String[])vFLP.elementAt(i);
				tFLP = "TL|";
				for(int is=0;is<sFLP.length;is++)
					tFLP += sFLP[is]+"|";
				// Each line ends with the current system date twice, after the four row fields.
				tFLP+=DateInfo.toAD(DateInfo.sysDate())+"|"+DateInfo.toAD(DateInfo.sysDate());
				fFLP.write(M.utos(tFLP+"\n"));
				countFLP = M.inc(countFLP);
			}
			
			String crt = DateInfo.toAD(pDate);
			String dataDate = DateInfo.toAD(DateInfo.sysDate());
			dataDate = dataDate.substring(0, 4)+"-"+dataDate.substring(4, 6)+"-"+dataDate.substring(6, 8);			
			// The control record is the report date at midnight, then today's start and end times,
			// then "0000000001", then the row count padded to ten characters.
			crt = crt.substring(0, 4)+"-"+crt.substring(4, 6)+"-"+crt.substring(6, 8)+" 00:00:00.000000"+dataDate+" 00:00:00.000000"+dataDate+" 23:59:59.999999"+"0000000001";
			fFLP_C.write(M.utos(crt + M.setlen(countFLP, 10) + ""));
			
			fFLP_C.write((char)10);		
			
			fFLP.close();
			fFLP_C.close();
			
			System.exit(0);
		} catch (Exception e) {
			e.printStackTrace();
			e.printStackTrace();
			System.out.println("Error (RteFreelookReturnDaily.java) : "+e.getMessage());
			System.exit(1);
		}
	}
}
