/*
 * Lists, adds, replaces and removes prefer records keyed by employee ID, choosing the action from
 * an operation code. execute reads the code from the first element of the parameter array and the
 * payload from the second, then calls one handler. The save, update and delete handlers first look
 * up the stored bean through CimbCenter and act on what they find. Results use status 0 for
 * success and -1 for errors; save instead returns status 1 with the stored record when the
 * employee already has one.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cimb.PreferBean;

import manit.M;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.internal.SelectPreferCimb;

import utility.cfile.XTempList;

public class RteFrmMainPrefer implements TaskUsr{

	public Result execute(UserInfo user, Object param) {
		Result result = null;
		String[] field = null;
		String employeeID = null;
		try{
			Object[] obj = (Object[])param;
			// Only codes 1 to 4 match a case, so any other code leaves result null and execute
			// returns null.
			int opType = M.ctoi((String) obj[0]);
			switch (opType) {
			case 1: // getAll
				result = getAllData();
				break;
			case 2: // save
				field = (String[]) obj[1];
				result = saveProcess(user,field);
				break;
			case 3: // update
				field = (String[]) obj[1];
				result = updateProcess(user,field);
				break;
			case 4: // delete
				employeeID =(String)obj[1];
				result = deleteProcess(user,employeeID);
				break;

			}
		}catch(Exception e){
			// A parameter of the wrong shape, such as a non-array or a missing second element,
			// throws here and comes back as status -1 with the exception message.
			return new Result("error RteFrmMainPrefer:"+e.getMessage(), -1);
		}
		return result;
	}

	public Result getAllData(){
		Result result = null;
		try{
			Vector  vData = new Vector();
			XTempList prefXtemp = new SelectPreferCimb().selectAll();
			 // Each row becomes a two-element array of employee ID and prefer type, so an empty
			 // table gives an empty Vector with status 0.
			 for (boolean hasRow = prefXtemp.first(); hasRow;hasRow = prefXtemp.next()){
				 String fields[]={prefXtemp.get("employeeID"),prefXtemp.get("preferType")};
				 vData.add(fields);
			 }
			 result  = new Result(vData, 0);
		}catch(Exception e){
			return new Result("error getAllData :"+e.getMessage(), -1);
		}
		return result;
	}

	public Result saveProcess(UserInfo user, String[] field){
		Result result = null;
		try{
			PreferBean prefBean = null;
			// field[0] holds the employee ID and field[1] the prefer type; the same layout is used
			// by updateProcess.
			prefBean = new CimbCenter().getPreferByEmployeeID(user, field[0]);
			// When a record already exists, nothing is written and status 1 returns the stored ID
			// and type, so the caller can tell a duplicate from a new save.
			if(prefBean != null){
				String strFld[] = {prefBean.getEmployeeID(),prefBean.getPreferType()};
				result = new Result(strFld, 1);
			}else{
				prefBean = new PreferBean();
				prefBean.setEmployeeID(field[0]);
				prefBean.setPreferType(field[1]);

				try{
					new CimbCenter().insertPrefer(user, prefBean);
					result = new Result("save Complete", 0);
				}catch(Exception e){
					e.printStackTrace();
					result = new Result("can not save", -1);
				}
			}
		}catch(Exception e){
			return new Result("error saveProcess:"+e.getMessage(), -1);
		}
		return result;
	}

	public Result updateProcess(UserInfo user, String[] field){
		Result result = null;
		try{
			PreferBean prefBean = null;
			prefBean = new CimbCenter().getPreferByEmployeeID(user, field[0]);
			if(prefBean != null){ // xx ถ้าส่งมาแล้วเหมือนกับที่เลือกเดิม จะ =null หรือไม่...
				try{
					// Deletion is keyed by employee ID, branch code and start date taken from the
					// stored bean. The same bean is reused for the insert, so its branch code and
					// start date carry over and only the type changes.
					new CimbCenter().deletePrefer(user, prefBean.getEmployeeID() , prefBean.getBranchCode(), prefBean.getStartDate());
					// The old type is kept so the original row can be written back if the new
					// insert fails.
					String oldPreferType = prefBean.getPreferType();
					prefBean.setEmployeeID(field[0]);
					prefBean.setPreferType(field[1]);

					try{
						new CimbCenter().insertPrefer(user, prefBean);
						result = new Result("update Complete", 0);
					}catch(Exception e){
						e.printStackTrace();
						// The old row has already been deleted when this insert fails, so it is inserted again.
						prefBean.setPreferType(oldPreferType);
						try{
							new CimbCenter().insertPrefer(user, prefBean);
						}catch(Exception e2){
							e2.printStackTrace();
						}
						// Status is -1 even when the restoring insert succeeds; a failed restore
						// is only printed.
						result = new Result("cannot insert after delete", -1);
					}
				}catch(Exception e){
					e.printStackTrace();
					result = new Result("can not delete in update Process", -1);
				}
			}else{
				 // No stored record means nothing is deleted or inserted; the message passes
				 // through M.stou.
				 result = new Result(M.stou("ไม่พบข้อมูลที่ต้องการแก้ไข"),-1);
			}
		}catch(Exception e){
			return new Result("error updateProcess:"+e.getMessage(), -1);
		}
		return result;
	}

	public Result deleteProcess(UserInfo user, String empID){
		Result result = null;
		try{
			PreferBean prefBean = null;
			// The lookup supplies the branch code and start date that deletePrefer needs; an
			// unknown ID returns -1 without calling delete.
			prefBean = new CimbCenter().getPreferByEmployeeID(user, empID);
			if(prefBean != null){ // xx ถ้าส่งมาแล้วเหมือนกับที่เลือกเดิม จะ =null หรือไม่...
				try{
					new CimbCenter().deletePrefer(user, prefBean.getEmployeeID() , prefBean.getBranchCode(), prefBean.getStartDate());
					result = new Result("delete Complete", 0);
				}catch(Exception e){
					e.printStackTrace();
					result = new Result("can not delet empID="+empID, -1);
				}
			}else{
				result = new Result("can not find empID="+empID+" "+"for delete", -1);
			}
		}catch(Exception e){
			return new Result("error deletProcess:"+e.getMessage(), -1);
		}
		return result;
	}
}
