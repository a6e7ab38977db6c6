/*
 * Copies one temporary policy's new-business data from the cbranch tables into the CIMB tables,
 * replacing whatever CIMB already holds for that policy. result first checks the case: there must
 * be a cbranch application, the plan's bank must not be a TLP branch, there must be a distributor
 * for the sales ID, and that distributor's parentStrID must carry the CIMB code. Then, for each
 * table name in filename, in order, getCm reads the CIMB rows and deleteRecord removes them one by
 * one. After that, getTla reads the cbranch rows and insertRecord writes each into CIMB through
 * copyListToRecord. The fields fds, cmaPayDate and cmaRpNo carry state from result into
 * insertRecord, so an instance serves one call at a time.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.cimb.NbaddressBean;
import layout.bean.cimb.NbaddressRecord;
import layout.bean.cimb.NbapplicationBean;
import layout.bean.cimb.NbapplicationRecord;
import layout.bean.cimb.NbbeneficiaryBean;
import layout.bean.cimb.NbbeneficiaryRecord;
import layout.bean.cimb.NbguardianBean;
import layout.bean.cimb.NbguardianRecord;
import layout.bean.cimb.NbinsuredBean;
import layout.bean.cimb.NbinsuredRecord;
import layout.bean.cimb.NborganizationBean;
import layout.bean.cimb.NborganizationRecord;
import layout.bean.cimb.NbpayerBean;
import layout.bean.cimb.NbpayerRecord;
import layout.bean.cimb.NbpersonBean;
import layout.bean.cimb.NbpersonRecord;
import layout.bean.cimb.NbpreviousnameBean;
import layout.bean.cimb.NbpreviousnameRecord;
import layout.bean.cimb.NbriderBean;
import layout.bean.cimb.NbriderRecord;
import layout.bean.cimb.NbtelephoneBean;
import layout.bean.cimb.NbtelephoneRecord;
import layout.bean.cimb.NbunderwriteBean;
import layout.bean.cimb.NbunderwriteRecord;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorRecord;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectNbaddressCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbaddressCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbapplicationCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbbeneficiaryCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbbeneficiaryCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbguardianCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbguardianCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbinsuredCimb;
import rte.bl.underwrite.datarequest.internal.SelectNborganizationCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNborganizationCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbpayerCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbpayerCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbpersonCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbpersonCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbpreviousnameCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbpreviousnameCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbriderCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbtelephoneCimb;
import rte.bl.underwrite.datarequest.internal.SelectNbunderwriteCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNbunderwriteCimb;
import rte.bl.underwrite.datarequest.internal.SelectRefuseCunderwrite;

import utility.cfile.XTempList;
import utility.support.Branch;
import utility.underwrite.BankAssure;

/**
 * Runs as a task through result, or through the static doUpdate helpers, which build a fresh
 * instance for each call so the shared fields start empty.
 */
public class UpdateToCIMB  extends MrteUsr{
	
	/**
	 * Accepts only a String parameter; result reads the temporary policy number from its argument
	 * through toString.
	 */
	public boolean paramOK(Object para){ return para instanceof String; }
	/**
	 * Order matters: nbapplication must stay first, because result saves payDate and tempRpNo from
	 * the CIMB application rows when i is 0, before deleting them, and insertRecord writes them
	 * into the new application row. Each name also needs a branch in getCm and getTla, which
	 * return null for unknown names.
	 */
	String[] filename ={"nbapplication","nbinsured","nbrider","nbguardian",
			"nborganization","nbperson","nbbeneficiary",
			"nbpayer","nbaddress","nbtelephone","nbpreviousname",
			"nbunderwrite"};
	
	/**
	 * Takes the temporary policy number from the first argument, uppercased, so at least one
	 * argument is required.
	 */
	public static void main(String[] args) throws Exception {

		doUpdate(UserInfo.getInstance(),args[0].toUpperCase());
	  
	}
	/**
	 * Acts as the user returned by UserInfo.getInstance.
	 */
	public static void  doUpdate(String tempno) throws Exception {
		UpdateToCIMB upd = new UpdateToCIMB();
		upd.user=UserInfo.getInstance();
		upd.result(tempno);
	}
	public static void doUpdate(UserInfo user,String tempno) throws Exception {
		UpdateToCIMB upd = new UpdateToCIMB();
		upd.user=user;
		upd.result(tempno);
	}
	/**
	 * cbranchCenter reads the source application, cunderwriteCenter the distributor, and
	 * cimbCenter deletes and inserts the CIMB rows.
	 */
	CbranchCenter cbranchCenter=new CbranchCenter();
	CunderwriteCenter cunderwriteCenter=new CunderwriteCenter();
	CimbCenter cimbCenter=new CimbCenter();
	
	/**
	 * Deletes the CIMB row under the current cursor of listCm, keyed by the temporary policy
	 * number plus, depending on the table, contract, type, sequence, addressType, phoneType,
	 * phoneSeq or personType taken from that same row. A name with no branch deletes nothing.
	 */
	void deleteRecord(String fileName,XTempList listCm,UserInfo user) throws Exception {
		if (fileName.compareTo("nbapplication")==0){
			cimbCenter.deleteNbapplication(user,listCm.get("tempPolicyNo"));
		}else if (fileName.compareTo("nbinsured")==0){
			cimbCenter.deleteNbinsured(user,listCm.get("tempPolicyNo"));
		}else if (fileName.compareTo("nbrider")==0){
			cimbCenter.deleteNbrider(user,listCm.get("tempPolicyNo"), listCm.get("contract"));
		}else if (fileName.compareTo("nbguardian")==0){
			cimbCenter.deleteNbguardian(user,listCm.get("tempPolicyNo"));
		}else if (fileName.compareTo("nborganization")==0){
			cimbCenter.deleteNborganization(user,listCm.get("tempPolicyNo"), listCm.get("type"), listCm.get("sequence"));
		}else if (fileName.compareTo("nbperson")==0){
			cimbCenter.deleteNbperson(user,listCm.get("tempPolicyNo"), listCm.get("type"), listCm.get("sequence"));
		}else if (fileName.compareTo("nbbeneficiary")==0){
			cimbCenter.deleteNbbeneficiary(user,listCm.get("tempPolicyNo"), listCm.get("sequence"));
		}else if (fileName.compareTo("nbpayer")==0){
			cimbCenter.deleteNbpayer(user,listCm.get("tempPolicyNo"), listCm.get("sequence"));
		}else if (fileName.compareTo("nbaddress")==0){
			cimbCenter.deleteNbaddress(user,listCm.get("tempPolicyNo"), listCm.get("addressType"), listCm.get("sequence"));
		}else if (fileName.compareTo("nbtelephone")==0){
			cimbCenter.deleteNbtelephone(user,listCm.get("tempPolicyNo"), listCm.get("addressType"), listCm.get("sequence"),listCm.get("phoneType"), listCm.get("phoneSeq"));
		}else if (fileName.compareTo("nbpreviousname")==0){
			cimbCenter.deleteNbpreviousname(user,listCm.get("tempPolicyNo"), listCm.get("personType"),listCm.get("sequence"));
		}else if (fileName.compareTo("nbunderwrite")==0){
			cimbCenter.deleteNbunderwrite(user,listCm.get("tempPolicyNo"));
		}
		
	}
	/**
	 * Reads every CIMB row of the named table for the policy through the matching Cimb select
	 * class; returns null when the name matches no branch.
	 */
	XTempList getCm(String fileName,String tempPolicyNo) throws Exception {
		XTempList listCm=null;
			if (fileName.compareTo("nbapplication")==0){
				listCm=new SelectNbapplicationCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbinsured")==0){
				listCm=new SelectNbinsuredCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbrider")==0){
				listCm=new SelectNbriderCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbguardian")==0){
				listCm=new SelectNbguardianCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nborganization")==0){
				listCm=new SelectNborganizationCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbperson")==0){
				listCm=new SelectNbpersonCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbbeneficiary")==0){
				listCm=new SelectNbbeneficiaryCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbpayer")==0){
				listCm=new SelectNbpayerCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbaddress")==0){
				listCm=new SelectNbaddressCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbtelephone")==0){
				listCm=new SelectNbtelephoneCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbpreviousname")==0){
				listCm=new SelectNbpreviousnameCimb().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbunderwrite")==0){
				listCm=new SelectNbunderwriteCimb().selectByTempPolicyNo(tempPolicyNo);
			}
		return listCm;
	}
	/**
	 * Same dispatch as getCm but against the cbranch tables, giving the source rows that
	 * insertRecord copies.
	 */
	XTempList getTla(String fileName,String tempPolicyNo) throws Exception {
		XTempList listTla=null;
			if (fileName.compareTo("nbapplication")==0){
				listTla=new SelectNbapplicationCbranch().selectByTempPolicyNo(tempPolicyNo);
				
			}else if (fileName.compareTo("nbinsured")==0){
				listTla=new SelectNbinsuredCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbrider")==0){
				listTla=new SelectNbriderCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbguardian")==0){
				listTla=new SelectNbguardianCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nborganization")==0){
				listTla=new SelectNborganizationCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbperson")==0){
				listTla=new SelectNbpersonCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbbeneficiary")==0){
				listTla=new SelectNbbeneficiaryCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbpayer")==0){
				listTla=new SelectNbpayerCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbaddress")==0){
				listTla=new SelectNbaddressCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbtelephone")==0){
				listTla=new SelectNbtelephoneCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbpreviousname")==0){
				listTla=new SelectNbpreviousnameCbranch().selectByTempPolicyNo(tempPolicyNo);
			}else if (fileName.compareTo("nbunderwrite")==0){
				listTla=new SelectNbunderwriteCbranch().selectByTempPolicyNo(tempPolicyNo);
			}
		return listTla;
	}
	/**
	 * Builds an empty record for the named table and fills it from the current row of listTla. It
	 * then converts the record to that table's bean and inserts it through cimbCenter. Only
	 * nbapplication gets fields set after the copy.
	 */
	void insertRecord(String fileName,XTempList listTla,UserInfo user) throws Exception {
		ArrayList<String> fieldsName=listTla.getDefaultFields();
		if (fileName.compareTo("nbapplication")==0){
			Record rec=NbapplicationRecord.getRecord(NbapplicationBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			// When yymm is "7777" and a refuse row exists with the applicationNo as reference
			// number, the status becomes R; otherwise the copied status stays.
			if(listTla.get("yymm").compareTo("7777")==0) {
				XTempList listrefuse=new SelectRefuseCunderwrite().selectByReferenceNo(rec.get("applicationNo"));
				if(listrefuse!=null && listrefuse.recordSize()>0) {
					rec.set("applicationStatus","R");
				}
			}
			// These run after the copy, so the values saved in result replace the cbranch ones.
			// With no CIMB application row, cmaPayDate keeps the M.clears('0',8) value and cmaRpNo
			// keeps its earlier value, null on a fresh instance.
			rec.set("payDate",cmaPayDate);
			rec.set("tempRpNo",cmaRpNo);
			// Takes the five characters at indexes 4 to 8 of the distributor's parentStrID, so
			// result must set fds first and parentStrID needs at least nine characters, or
			// substring throws.
			rec.set("caseOwnerBranch",fds.get("parentStrID").substring(4,9));
			NbapplicationBean bean=NbapplicationRecord.getNbapplicationBean(rec);
			System.out.println("recordBranch >> "+bean.getRecorderBranch());
			cimbCenter.insertNbapplication(user,bean);
		}else if (fileName.compareTo("nbinsured")==0){
			Record rec=NbinsuredRecord.getRecord(NbinsuredBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbinsuredBean bean=NbinsuredRecord.getNbinsuredBean(rec);
			cimbCenter.insertNbinsured(user,bean);
		}else if (fileName.compareTo("nbrider")==0){
			Record rec=NbriderRecord.getRecord(NbriderBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbriderBean bean=NbriderRecord.getNbriderBean(rec);
			cimbCenter.insertNbrider(user,bean);
		}else if (fileName.compareTo("nbguardian")==0){
			Record rec=NbguardianRecord.getRecord(NbguardianBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbguardianBean bean=NbguardianRecord.getNbguardianBean(rec);
			cimbCenter.insertNbguardian(user,bean);
		}else if (fileName.compareTo("nborganization")==0){
			Record rec=NborganizationRecord.getRecord(NborganizationBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NborganizationBean bean=NborganizationRecord.getNborganizationBean(rec);
			cimbCenter.insertNborganization(user,bean);
		}else if (fileName.compareTo("nbperson")==0){
			Record rec=NbpersonRecord.getRecord(NbpersonBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbpersonBean bean=NbpersonRecord.getNbpersonBean(rec);
			cimbCenter.insertNbperson(user,bean);
		}else if (fileName.compareTo("nbbeneficiary")==0){
			Record rec=NbbeneficiaryRecord.getRecord(NbbeneficiaryBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbbeneficiaryBean bean=NbbeneficiaryRecord.getNbbeneficiaryBean(rec);
			cimbCenter.insertNbbeneficiary(user,bean);
		}else if (fileName.compareTo("nbpayer")==0){
			Record rec=NbpayerRecord.getRecord(NbpayerBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbpayerBean bean=NbpayerRecord.getNbpayerBean(rec);
			cimbCenter.insertNbpayer(user,bean);
		}else if (fileName.compareTo("nbaddress")==0){
			Record rec=NbaddressRecord.getRecord(NbaddressBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbaddressBean bean=NbaddressRecord.getNbaddressBean(rec);
			cimbCenter.insertNbaddress(user,bean);
		}else if (fileName.compareTo("nbtelephone")==0){
			Record rec=NbtelephoneRecord.getRecord(NbtelephoneBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbtelephoneBean bean=NbtelephoneRecord.getNbtelephoneBean(rec);
			cimbCenter.insertNbtelephone(user,bean);
		}else if (fileName.compareTo("nbpreviousname")==0){
			Record rec=NbpreviousnameRecord.getRecord(NbpreviousnameBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbpreviousnameBean bean=NbpreviousnameRecord.getNbpreviousnameBean(rec);
			cimbCenter.insertNbpreviousname(user,bean);
		}else if (fileName.compareTo("nbunderwrite")==0){
			Record rec=NbunderwriteRecord.getRecord(NbunderwriteBean.newInstance());
			copyListToRecord(fieldsName,listTla,rec);
			NbunderwriteBean bean=NbunderwriteRecord.getNbunderwriteBean(rec);
			cimbCenter.insertNbunderwrite(user,bean);
		}
		
	}
	/**
	 * Linear, case-sensitive exact match of fieldName against the target layout's field names.
	 */
	boolean okField(String[] fieldsNameNew,String fieldName){
		for(int i=0;i<fieldsNameNew.length;i++)
			if(fieldsNameNew[i].compareTo(fieldName)==0) return true;
		return false;
	}
	/**
	 * Copies only the fields named both in the list's default fields and in the record layout. For
	 * example, list fields payDate and extra with a layout holding only payDate set just payDate.
	 * Layout fields absent from the list keep their new-instance values.
	 */
	void copyListToRecord(ArrayList<String> fieldsName,XTempList listTla,Record rec){
		String[] fieldsNameNew=rec.layout().fieldName();
		for(int i=0;i<fieldsName.size();i++)
			if(okField(fieldsNameNew,fieldsName.get(i))) {
				System.out.println("Field "+fieldsName.get(i)+" "+listTla.get(fieldsName.get(i)));
				rec.set(fieldsName.get(i), listTla.get(fieldsName.get(i)));
			}
			
	}
	/**
	 * Set by result and read by insertRecord for nbapplication: fds is the distributor record, and
	 * cmaPayDate and cmaRpNo hold the pay date and tempRpNo saved from the CIMB application before
	 * it is deleted.
	 */
	Record fds=null;
	String cmaPayDate=null;
	String cmaRpNo=null;
	/**
	 * Always returns null. It returns early, writing nothing, when the cbranch application is
	 * missing, the plan's bank branch is TLP, no distributor matches the sales ID, or the
	 * distributor is not CIMB.
	 */
	public Object result(Object obj) throws Exception {
		System.out.println("update cimb 1");
		String tempno=obj.toString();
		System.out.println("update cimb 2");
		DistributorBean disBean;
		System.out.println("update cimb 3");
		layout.bean.cbranch.underwrite.NbapplicationBean nbappBean=cbranchCenter.getNbapplicationByTempPolicyNo(user,tempno);
		if(nbappBean==null) return null;
		Record fnb=layout.bean.cbranch.underwrite.NbapplicationRecord.getRecord(nbappBean);
		if (Branch.isTLP(BankAssure.codeOfBranch(BankAssure.bankCodeFromPlan(fnb.get("planCode"))))) return null;
		fnb.get("planCode");
		fnb.get("totalPremium");
		System.out.println("update cimb 4");
		disBean=cunderwriteCenter.getDistributorBySalesID(user,fnb.get("salesID"));
		if(disBean==null) return null;
		fds=DistributorRecord.getRecord(disBean);
		System.out.println("update cimb 5");
		// The characters at indexes 1 to 3 of parentStrID must equal BankAssure.CIMB exactly; a
		// string shorter than four characters makes substring throw.
		if(fds.get("parentStrID").substring(1,4).compareTo(BankAssure.CIMB)!=0) return null;
		for(int i=0;i<filename.length;i++){
			System.out.println("UPTOCIMB delete "+filename[i]);
			//Delete Data
			XTempList listCm=getCm(filename[i],tempno);
			// Reset on every table pass; only the pass with i at 0 replaces it from the CIMB rows,
			// and only the nbapplication insert reads it.
			cmaPayDate=M.clears('0',8);
			// Each row is deleted while the cursor is on it, and the save at i 0 must come before
			// that delete. With several application rows, the last one read supplies the values.
			for(boolean ok=listCm.first();ok;ok=listCm.next()){
				if(i==0){
					cmaPayDate=listCm.get("payDate");
					cmaRpNo=listCm.get("tempRpNo");
				}
				deleteRecord(filename[i],listCm,user);
			}
			// The inserts follow all deletes of the same table, so a row with an existing key is
			// replaced rather than added twice.
			XTempList listTla=getTla(filename[i],tempno);
			System.out.println("UPTOCIMB insert "+filename[i]);
			for(boolean ok=listTla.first();ok;ok=listTla.next()){
				insertRecord(filename[i],listTla,user);
			}
		}
			
		return null;
	}
}
