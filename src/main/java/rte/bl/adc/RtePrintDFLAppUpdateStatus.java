/*
 * Marks data entry records as printed. updateData takes a branch, a bank code and a list of
 * {tempPolicyNo, type} pairs. For each pair, updatePrintStatus loads the branch's record from the
 * "ol" or "cl" table, copies it, sets its print status to "Y" and writes it back.
 */
package rte.bl.adc;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.EntryTTBean;
import layout.bean.adc.EntryTTRecord;

import rte.MrteUsr;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.EntryTTDAO;

public class RtePrintDFLAppUpdateStatus extends MrteUsr {
	
	public boolean paramOK(Object detail) {
		return true;
	}
	
	public Object result(Object detail) throws Exception {
		System.out.println("=== At RtePrintDFLAppUpdateStatus New Rte ===");
		return updateData(detail);
	}
	
	String bankCode = "";
	String tlbranch = "";
	
	ArrayList arr;

	
	Vector vdata = new Vector();
	
	public Object updateData(Object detail) throws Exception {
		Object[] obj = (Object[])detail;
		
		tlbranch = (String)obj[0];
		bankCode = (String)obj[1];
		arr = (ArrayList)obj[2];

	
		EntryTTDAO entryOLDAO = new EntryTTDAO(user,"ol");
		EntryTTDAO entryCLDAO = new EntryTTDAO(user,"cl");
		
		String[] ss;
		for(int i=0;i<arr.size();i++){
			ss = (String[])arr.get(i);
			// Only "ol", in any letter case, selects the ol table; every other type goes to the cl
			// table.
			if(ss[1].toLowerCase().compareTo("ol")==0){
				updatePrintStatus(ss[0],entryOLDAO);
			}else{
				updatePrintStatus(ss[0],entryCLDAO);
			}
		}
		return "";
	}
	
	
	/**
	 * A missing record is skipped without error. An exception is printed and rethrown, so the
	 * pairs after it in the list are left unchanged.
	 */
	void updatePrintStatus(String tempNo,EntryTTDAO entryDAO) throws Exception{
		try{
			PrimaryKey key = new PrimaryKey();
			key.addKey("tlbranch"   ,tlbranch);
			key.addKey("tempPolicyNo",tempNo);
			EntryTTBean oldentryBean = entryDAO.equal(key);
			
			System.out.println("updaterRefNo key >> "+tlbranch+tempNo);
			if(oldentryBean!=null){
				EntryTTBean newentryBean = EntryTTRecord.getEntryTTBean(EntryTTRecord.getRecord(oldentryBean));
				newentryBean.setPrintStatus("Y");
				entryDAO.update(oldentryBean,newentryBean,key);
			}
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		}
	}


}
