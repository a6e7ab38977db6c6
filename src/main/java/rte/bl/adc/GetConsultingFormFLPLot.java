/*
 * Builds the field strings for a freelook consulting form from one ID, used both as an application
 * number and as a lot ID. It reads the appln record through an ApplnYYMMDAO built with "0000", the
 * freelook lot log for the lot, and the first lot detail row. That row's applicationNo, without
 * its first character, keys the Flpdetail text lines. The result holds the bank short
 * abbreviation, the first character of the lot file name, total sum, total premium, a fixed
 * "00000000", the sys date and the ID, then each non-blank detail text. Each missing record throws
 * an Exception.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.FreelooklotlogBean;
import layout.bean.cunderwrite.ApplnYYMMBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.FreelooklotlogDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.underwrite.datarequest.internal.SelectFlpdetailCunderwrite;
import rte.bl.underwrite.datarequest.internal.SelectFreelooklotAdc;

import utility.cfile.XTempList;
import utility.underwrite.BankAssure;

public class GetConsultingFormFLPLot extends MrteUsr {
	
	String tlBranch;
	String bankCode;
	String yymm;
	
	boolean checkCon;
	
	public boolean paramOK(Object param) {
		return CheckParam.checkStringArray(param,1);
	}
	
	public Object result(Object param) throws Exception{
		System.out.println("NEW RTE");
		String[] param1 = (String[])param;
		           
		String appNo = param1[0];
		
		ApplnYYMMBean applnbean = getApplnByApplicationNo(appNo, "0000");
		if (applnbean==null) throw new Exception(M.stou("ไม่พบข้อมูลใน appln"));
		
		FreelooklotlogBean lotlogbean = getFreelooklotlogByLotID(appNo);
		if (lotlogbean==null) throw new Exception(M.stou("ไม่พบข้อมูลใน Freelook lot"));

		SelectFreelooklotAdc lotFileacc = new SelectFreelooklotAdc();
		XTempList lotFileX = lotFileacc.selectByLotID(appNo);
		// Only the first lot detail row is used; the detail text comes from that one application
		// alone.
		if (!lotFileX.first()) throw new Exception(M.stou("ไม่พบข้อมูลใน Freelook lot Detail"));
		
		String yymm= lotFileX.get("applicationNo").substring(1);
		SelectFlpdetailCunderwrite flpdetailCUN = new SelectFlpdetailCunderwrite();
		// Dropping the first character turns an applicationNo of "A123456" into the policy key
		// "123456".
		XTempList listFlpDetail = flpdetailCUN.selectByPolicyNo(lotFileX.get("applicationNo").substring(1));
		System.out.println("DETAIL >> "+lotFileX.get("applicationNo").substring(1) +" "+listFlpDetail.recordSize());
		
		ArrayList<String> resultArr 	= new ArrayList<String>();
		resultArr.add(BankAssure.getShortAbb(lotlogbean.getBankCode()));
		resultArr.add(lotlogbean.getFilename().charAt(0)+"");
		resultArr.add(applnbean.getTotalSum());
		resultArr.add(applnbean.getTotalPrem());
		resultArr.add("00000000");
		resultArr.add(applnbean.getSysDate());
		resultArr.add(appNo);
		boolean dok = listFlpDetail.first();
		while(dok){
			System.out.println("TEXT >> "+listFlpDetail.get("text").trim());
			// Blank texts are skipped after trimming, so the number of entries past the seventh
			// equals the non-blank lines, not the detail row count.
			if (listFlpDetail.get("text").trim().length()>0) resultArr.add(listFlpDetail.get("text").trim());
			dok = listFlpDetail.next();
		}
		
		System.out.println("TEXT ARR >> "+resultArr.size());
		
		return resultArr.toArray(new String[resultArr.size()]);
	}
	
	/**
	 * Looks up a lot log by exact lotID through the DAO's equal; the caller treats null as not
	 * found.
	 */
	private FreelooklotlogBean getFreelooklotlogByLotID(String lotID) throws Exception{
		FreelooklotlogDAO lotlogDAO = new FreelooklotlogDAO(user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("lotID", lotID);
		return lotlogDAO.equal(pk);
	}

	/**
	 * The yymm argument picks the table the DAO opens, and applicationNo is the only key field.
	 */
	private ApplnYYMMBean getApplnByApplicationNo(String appNo, String yymm) throws Exception{
		ApplnYYMMDAO applnDAO = new ApplnYYMMDAO(user, yymm);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("applicationNo", appNo);
		return applnDAO.equal(pk);
	}
	
	/**
	 * Runs result for args[0] and discards the array, so only the trace lines show.
	 */
	public static void main(String args[]) throws Exception{
		String args1[] = new String[]{args[0]};
		GetConsultingFormFLPLot flp = new GetConsultingFormFLPLot();
		flp.result(args1);
		
	}
}
