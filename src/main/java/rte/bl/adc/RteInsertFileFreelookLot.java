/*
 * Records one uploaded freelook text file as a lot, together with its policy rows. result takes a
 * list whose element 0 holds the file name and whose later elements are data rows, and it
 * generates a lot ID. It reads the branch and bank codes from the first field of the first data
 * row. checkFile then rejects a file name that is already logged, or a branch and bank that still
 * have a lot queried with status "N". If both checks pass, one log row is written with approval
 * status "N", followed by one lot row per data row.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.FreelooklotBean;
import layout.bean.adc.FreelooklotlogBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.FreelooklotDAO;
import rte.bl.dataaccess.adc.FreelooklotlogDAO;

import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteInsertFileFreelookLot extends MrteUsr {
	String yymm ; 
	/**
	 * Only the list type is checked. result still needs element 0 to hold the file name and at
	 * least one data row, and insertPolicy reads each data row up to index 6.
	 */
	public boolean paramOK(Object obj) {
		return obj instanceof ArrayList ;
		
	}
	
	/**
	 * Writes the single log row for the lot. Approval status starts as "N", and the approve date
	 * is set to today's date when the row is inserted.
	 */
	public void insertLog(String txtFielName ,String lotID ,String userID ,String tlbranch,String bankCode) throws Exception{
		FreelooklotlogDAO lotlogDAO = new FreelooklotlogDAO(this.user);

		FreelooklotlogBean bean = FreelooklotlogBean.newInstance();
		bean.setLotID(lotID) ;
		bean.setFilename(txtFielName) ;
		bean.setSysDate(DateInfo.sysDate());
		bean.setSysTime(DateInfo.unformatTime(DateInfo.sysTime(6)));
		bean.setApproveStatus("N") ;
		bean.setApproveDate(DateInfo.sysDate());
		bean.setUserID(userID) ;
		bean.setTlbranch(tlbranch);
		bean.setBankCode(bankCode) ;
		System.out.println(bean.toString());
		lotlogDAO.insert(bean);
	}
	/**
	 * Starts at index 1 because index 0 holds the file name. The same bean is overwritten and
	 * inserted for every row. For example, the row
	 * {"LE01","00050363","","","123456789","25600920","25601120"} gives application number
	 * "K00050363", contract number "123456789", contract date "25600920" and hold date "25601120".
	 */
	public void insertPolicy(ArrayList data,String lotID) throws Exception{
		FreelooklotDAO freelooklot = new FreelooklotDAO(user);
		
		FreelooklotBean bean2 = new FreelooklotBean() ;
		FreelooklotBean bean = FreelooklotBean.newInstance();
		
		for(int i = 1 ; i < data.size() ; i++ ){
			String sdata[] = (String[])data.get(i);
			bean.setLotID(lotID);
			bean.setApplicationNo("K"+sdata[1]) ;
			bean.setContractNo(sdata[4]);
			bean.setContractDate(sdata[5]);
			bean.setHoldDate(sdata[6]);
			bean.toString();
			freelooklot.insert(bean);
			
		}
	}
	
	/**
	 * The file name is the lookup key, so a name already in the log is rejected whatever its
	 * approval status; the message includes the stored date, time and status.
	 */
	void checkFile(String txtFielName ,String tlbranch ,String bankCode) throws Exception  {
		//reject a file that was loaded before
		FreelooklotlogDAO lotlogDAO = new FreelooklotlogDAO(this.user);
		PrimaryKey pk = new PrimaryKey();
		pk.addKey("filename",txtFielName);
		pk.setKeyNumber(1);
		FreelooklotlogBean bean = lotlogDAO.equal(pk);
		if(bean!=null) throw new Exception(M.stou("เคยโหลด file ")+txtFielName+ M.stou(" แล้ว เมื่อ ")+" "+bean.getSysDate()+M.stou(" เวลา ")+bean.getSysTime()+M.stou(" สถานะดำเนินการ ")+bean.getApproveStatus() );
		
		//reject while another file is still waiting for approval
		String oldData[] = (String[])new RteSearchFileFLPLot().result(new String[] {tlbranch,bankCode,"N"});
		// A non-blank first field returned by the search means a pending lot already exists for
		// this branch and bank with status "N".
		if(oldData[0].trim().length() != 0) throw new Exception(M.stou("มี file รอดำเนินการอยู่ไม่สามารถโหลดได้อีก"));
		
		
	}
	public Object result(Object obj) throws Exception{
		ArrayList param = (ArrayList)obj ;
		String lotID = new GenFreelookLotID().genLotID(user) ;
		// A null user falls back to the fixed ID "9009999", which is how main can run without a
		// user.
		String userID = user==null ? "9009999" : user.getUserID();
		String txtFielName = ((String[])param.get(0))[0];
		// Both codes come from the first field of the first data row. A list holding only the file
		// name makes param.get(1) throw IndexOutOfBoundsException.
		String tlbranch =BankAssure.branchCodeFromPlan(((String[])param.get(1))[0]);
		String bankCode =BankAssure.bankCodeFromPlan(((String[])param.get(1))[0]);
		// The checks run before anything is written, so a rejected file leaves no log row and no
		// lot rows.
		checkFile(txtFielName,tlbranch,bankCode) ;
		
		insertLog(txtFielName,lotID,userID,tlbranch,bankCode);
		// Nothing here undoes the log row if a lot-row insert throws partway through the loop.
		insertPolicy(param,lotID);
		return Boolean.TRUE ;
	}
	public static void main(String args[]) throws Exception{
		
		
		ArrayList listData = new ArrayList();
		listData.add(new String[]{"C_19012018_09"}) ; //เก็บชื่อ file .txt
		listData.add(new String[]{"LE01" ,"00050363","" ,"","123456789","25600920","25601120"}); // dummy data
		listData.add(new String[]{"LE01" ,"00050364","" ,"","123456789","25600920","25601120"}); // dummy data
		
		RteInsertFileFreelookLot rte = new RteInsertFileFreelookLot(); 
		rte.result(listData);
		
	
	}
	
}
