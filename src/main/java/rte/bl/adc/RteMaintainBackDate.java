/*
 * Maintains the list of back dates in adc through a single task entry point. The first string
 * selects insert, update, delete or get, and the remaining strings are dates. Each operation
 * creates its own AdcCenter. Success messages and found/not-found messages come back in a Result
 * with code 0, while any exception is returned as its message with code -1.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BackdateBean;

import manit.M;
import manit.rte.Result;
import manit.rte.Task;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.internal.SelectBackdateAdc;

import utility.cfile.XTempList;

public class RteMaintainBackDate implements Task {
	public static final String INSERT = "insert!";
	public static final String UPDATE = "update!";
	public static final String DELETE = "delete!";
	public static final String GET 	  = "get!";
	
	private UserInfo user;
	
	public Result execute(Object param) {
		Object sendB = null;
		// params[0] is the mode, params[1] is the date (the old date for update), and params[2] is
		// the new date for update.
		String[] params = (String[])param;
		String doMet = params[0];
		try
		{
			// The checks are not chained with else, but the four constants differ, so at most one
			// branch runs; an unknown mode returns a null payload with code 0.
			if (doMet.compareTo(INSERT) == 0)  sendB = insertData(params[1]);
			if (doMet.compareTo(UPDATE) == 0)  sendB = updateData(params[1],params[2]);
			if (doMet.compareTo(DELETE) == 0)  sendB = deleteData(params[1]);
			if (doMet.compareTo(GET) == 0) 	sendB = getData();
		}
		catch (Exception e)
		{			
			// The helpers rethrow with fixed text, so the caller sees, for example,
			// "backdate.delete() error" rather than the underlying cause.
			String err = e.getMessage();
			return new Result(err,-1);
		}
		return new Result(sendB,0);
	}
	
	/**
	 * A missing date produces a message rather than an exception, so the caller still gets code 0.
	 */
	String deleteData(String date) throws Exception {
		BackdateBean backBean = new AdcCenter().getBackdateByBackDate(user,date);
		if(backBean==null) return M.stou("ไม่สามารถลบข้อมูลได้เนื่องจากไม่พบข้อมูล");
		try{
			new AdcCenter().deleteBackdate(user, backBean.getBackDate());
		}catch(Exception e){
			throw new Exception("backdate.delete() error");
		}
		return M.stou("ลบข้อมูลเรียบร้อยแล้ว"); 
	}
	
	/**
	 * Rejects the change when the new date already exists, then reloads the record under the old
	 * date and changes only its back date before handing the old and new beans to updateBackdate.
	 */
	String updateData(String olddate,String newdate) throws Exception {
		BackdateBean backNewBean = new AdcCenter().getBackdateByBackDate(user,newdate);
		BackdateBean backOldBean = new AdcCenter().getBackdateByBackDate(user,newdate);
		if(backNewBean!=null) return M.stou("ไม่สามารถแก้ไขข้อมูลได้เนื่องซ้ำกับข้อมูลเดิม");
		backNewBean =  new AdcCenter().getBackdateByBackDate(user,olddate);
		backOldBean =  new AdcCenter().getBackdateByBackDate(user,olddate);
		if(backNewBean==null) return M.stou("ไม่สามารถแก้ไขข้อมูลได้เนื่องจากไม่พบข้อมูลเดิม");
	
		backNewBean.setBackDate(newdate);
		try{
			new AdcCenter().updateBackdate(user,backOldBean, backNewBean);
		}catch(Exception e){
			throw new Exception("backdate.update() error");
		}
		
		return M.stou("แก้ไขข้อมูลเรียบร้อยแล้ว"); 
	}
	
	
	
	/**
	 * No existence check is made here; any failure of the insert comes back as the generic insert
	 * error.
	 */
	String insertData(String date) throws Exception{
		BackdateBean backBean = BackdateBean.newInstance();
		backBean.setBackDate(date);
	
		try{
			new AdcCenter().insertBackdate(user, backBean);
		}catch(Exception e){
			throw new Exception("backdate.insert() error");
		}
		return M.stou("บันทึกข้อมูลเรียบร้อยแล้ว"); 
	}
	
	
	Vector getData() throws Exception{
		Vector vData = new Vector();
		XTempList backXtemp = new SelectBackdateAdc().selectAll();
		
		// Walks the list from last to first, so the vector holds the dates in the reverse of
		// selectAll order; an empty list gives an empty vector.
		for (boolean ok = backXtemp.last(); ok; ok = backXtemp.previous()) {
			vData.add(backXtemp.get("backDate"));
		}
		return vData;
	}
}
