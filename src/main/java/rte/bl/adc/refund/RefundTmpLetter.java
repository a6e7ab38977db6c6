/*
 * Builds the text of a refund letter and its bank letter from a stored refund record. result first
 * finds the book's section, either from the refusal row matching the reference or from the given
 * year and book number. It then loads the refund through RefundDataGetter and fills a TmpLetter
 * field by field. Type G refunds take a short path that fills the fields from the refund amount
 * and, for "B" references, from a bill-payment row. Other types read the application, refusal,
 * riders, plan and underwriter. Both paths return a two-element array: the letter lines from
 * CFile.toString and the lines from RteBankLetter.
 */
package rte.bl.adc.refund;

import insure.PlanSpec;
import insure.PlanType;
import insure.RiderType;

import layout.bean.adc.AdcfreelookBean;
import layout.bean.adc.ApplinkerBean;
import layout.bean.adc.BillpaymentBean;
import layout.bean.adc.DocumentControlBean;
import layout.bean.adc.DocumentControlRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.BookdetailYYYYBean;
import layout.bean.cunderwrite.EmployeeBean;
import layout.bean.cunderwrite.OthertextYYYYBean;
import layout.bean.cunderwrite.RefuseBean;
import layout.bean.cunderwrite.RefuseRecord;
import layout.bean.cunderwrite.UbookYYYYBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.adc.letter.RteBankLetter;
import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.AdcfreelookDAO;
import rte.bl.dataaccess.adc.ApplinkerDAO;
import rte.bl.dataaccess.adc.BillpaymentDAO;
import rte.bl.dataaccess.adc.DocumentControlDAO;
import rte.bl.dataaccess.cunderwrite.ApplnYYMMDAO;
import rte.bl.dataaccess.cunderwrite.BookdetailYYYYDAO;
import rte.bl.dataaccess.cunderwrite.EmployeeDAO;
import rte.bl.dataaccess.cunderwrite.OthertextYYYYDAO;
import rte.bl.dataaccess.cunderwrite.RefuseDAO;
import rte.bl.dataaccess.cunderwrite.UbookYYYYDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;

import utility.cfile.CFile;
import utility.support.CClass;
import utility.underwrite.BookID;
import utility.underwrite.UNW;
import utility.underwrite.tempfile.TmpLetter;

public class RefundTmpLetter extends MrteUsr{
	/**
	 * Runs result with the command-line arguments; any exception is printed here and not rethrown.
	 */
	public static void main(String[] args)throws Exception{
		try{
	    	RefundTmpLetter rteAnyBean = new RefundTmpLetter();
    		rteAnyBean.result(args);
	    }catch(Exception e){
    		e.printStackTrace();
    	}
	}
	/**
	 * result reads param[0] and param[1] without further checks, so a caller must pass at least
	 * type and reference.
	 */
	public boolean paramOK(Object objParam){
		return CheckParam.checkStringArray(objParam,0);
	}

	/**
	 * Returns {yyyy, bookNo} from the refusal row matched on reference number with key number 1,
	 * or null when no row matches; for type C the first character is dropped, so "C1234567" is
	 * looked up as "1234567".
	 */
	private String[] getYYYYBookNo(String refundType, String refundReference)throws Exception{
		String policyNo = refundReference;
		if(refundType.compareTo("C")==0)	policyNo = refundReference.substring(1);
		RefuseDAO fusDAO = new RefuseDAO(user);
		PrimaryKey fusKey = new PrimaryKey();
		fusKey.addKey("referenceNo",policyNo);fusKey.setKeyNumber(1);
		RefuseBean fusBean;
		if ( (fusBean = fusDAO.equal(fusKey))== null)return null;
		return new String[]{fusBean.getYyyy(),fusBean.getBookNo()};
	}

	/*
	    Parameters: refund type, refund reference, optionally yyyy and letter number
	    Returns the letter lines and the bank letter lines
	 */
	public Object result(Object objParam)throws Exception{
		String[] param = (String[])objParam;
		String refType = param[0];
		String refKey = param[1];
		
		String yyyy = "";
		String bookNo = "";
		// Default section, kept whenever no book row is found for the year and book number.
		String section = "1910";
		// With only type and reference, year and book number come from the refusal row; bookNo
		// itself stays empty on this path, so the printed letterNo is blank.
		if(param.length == 2){
			String[] dummy = getYYYYBookNo(refType,refKey);
			if( dummy != null ){
				UbookYYYYDAO bookDAO = new UbookYYYYDAO(user,dummy[0]);
				PrimaryKey bookKey = new PrimaryKey();
				bookKey.addKey("bookNo",dummy[1]);
				UbookYYYYBean bookBean;
				if((bookBean = bookDAO.equal(bookKey))!=null){
					section = bookBean.getSection();
				}
			}
		}else if(param.length > 2){
			// With more than two parameters, param[2] and param[3] are read directly, so a third
			// parameter needs a fourth.
			yyyy = param[2];
			bookNo = param[3];
			System.out.println("letterNo=" + bookNo);
			
			UbookYYYYDAO bookDAO = new UbookYYYYDAO(user,yyyy);
			PrimaryKey bookKey = new PrimaryKey();
			bookKey.addKey("bookNo",bookNo);
			UbookYYYYBean bookBean;
			if((bookBean = bookDAO.equal(bookKey))!=null){
				section = bookBean.getSection();
			}
		}
		
		System.out.println("letterNo=" + bookNo);
		System.out.println("refType=" + refType);
		System.out.println("refKey=" + refKey);
		System.out.println("section=" + section);
		
		CbranchCenter cbranch = new CbranchCenter();
		RefundDataGetter getter = new RefundDataGetter(user);
		DocumentControlDAO docDAO = new DocumentControlDAO(user);
		BillpaymentDAO bilDAO = new BillpaymentDAO(user);
		AdcfreelookDAO adcDAO = new AdcfreelookDAO(user);
		EmployeeDAO empDAO = new EmployeeDAO(user);
		
		// refRec is used below without a null check, so the refund must exist for the given type
		// and reference.
		Record refRec = getter.getRefundByReference(refType,refKey);
				
		TmpLetter tmp = new TmpLetter();
		
		System.out.println("REFUND ID : " + refRec.get("refundID"));
		PrimaryKey docKey = new PrimaryKey();
		// Document-control key is the letter year, "F" followed by the refund's letter number, and
		// sendTo "I"; letter number "00012" gives bookNo "F00012".
		docKey.addKey("yyyy",refRec.get("letterYYYY"));docKey.addKey("bookNo","F"+refRec.get("letterNo"));docKey.addKey("sendTo","I");
		
		DocumentControlBean docBean = docDAO.equal(docKey);
				
		Record lRec = (docBean == null)?null:DocumentControlRecord.getRecord(docBean) ;
			
		String [] addr = UNW.format2LineAddress(refRec.get("address"),refRec.get("tumbon"),refRec.get("zipCode"));
		
		tmp.set(' ');
		// Without a document-control row the letter number is written as "XXXXX".
		tmp.set("letterNo",(lRec==null)?"XXXXX":lRec.get("letterNo"));
		tmp.set("section",section);
		System.out.println("RefundTmpLetter >> section = " + tmp.get("section"));
		tmp.set("sendDate",refRec.get("completeDate"));
		// R gives BookID.PRE_REFUSE, O or G gives "RF", and any other refund type gives
		// BookID.BOD_APPROVE_FLP.
		tmp.set("bookType",
			(refRec.get("refundType").compareTo("O")!=0 
			&& refRec.get("refundType").compareTo("G")!=0)
			?(refRec.get("refundType").compareTo("R")==0)?BookID.PRE_REFUSE:BookID.BOD_APPROVE_FLP
			:"RF");
		tmp.set("insuredType","N");
		tmp.set("insuredName",UNW.getFullForLetter(refRec));
		tmp.set("address1",addr[0]);
		tmp.set("address2",addr[1]);
		tmp.set("bookNo",refRec.get("bookNo"));
		tmp.set("yyyy"  ,refRec.get("yyyy"));
		tmp.set("withSI","N");
		String yymm = null;
		String appno = null; 
		String fkey = null;
		ApplnYYMMBean alnBean;
		ApplnYYMMDAO alnDAO;
		if(refRec.get("refundType").compareTo("G")==0){
			tmp.set("refuseStatus","");
			
			// G refunds have no application, so premium and approved premium both come from the
			// refund amount with the dot removed and set to length 9.
			tmp.set("premium",M.setlen(M.undot(refRec.get("refundAmount")),9));	
			tmp.set("approvePrem",M.setlen(M.undot(refRec.get("refundAmount")),9));
			tmp.set("planCode","");
			tmp.set("planName","");
			System.out.println("bankCode:" + refRec.get("bankCode") + " id:" + refRec.get("refundID") );
			getter.getSourceDetail(refRec.get("bankCode"),refRec.get("refundID"));
			String bankBranch = "";
			
			// A reference starting with 'B' names a bill-payment transaction: the rest of the
			// reference, set to length 12, is the transaction id under the refund's bank code.
			if( refRec.get("refundReference").charAt(0) == 'B' ){
				System.out.println( "PayBY == BillPayment ");
				PrimaryKey bilKey = new PrimaryKey();
				bilKey.addKey("bankCode",refRec.get("bankCode"));
				bilKey.addKey("transID",M.setlen(refRec.get("refundReference").substring(1),12));
				BillpaymentBean bilBean = bilDAO.equal(bilKey);

				if(bilBean != null){
					// The plan code is the first four characters of reference1 when it has at
					// least four; a blank or shorter value leaves the plan fields empty.
					String planCode = (bilBean.getReference1().length()>= 4)
								?bilBean.getReference1().substring(0,4):"";
					if(planCode.trim().length()!=0){
						tmp.set("planCode",planCode);
						tmp.set("planName",PlanSpec.getPlan(planCode).name());
					}
					
					// The five-character branch is appended to the bank code for the bank letter;
					// it stays empty without a 'B' reference or a bill-payment row.
					bankBranch = M.setlen(bilBean.getBranchCode(),5);
				
				}
	
			} // if B
		
			tmp.set("coverSum","000000000");
			tmp.set("paid","");
			tmp.set("branch","");
			tmp.set("yymm","");
			tmp.set("applicationNo","");
			tmp.set("unwname","");
			tmp.set("extension","");

			String[][] ret = new String[2][];
			ret[0] = CFile.toString(tmp);
			
			RteBankLetter bnk = new RteBankLetter();
			System.out.println("call=== RteBankLetter===0:" + refRec.get("bookNo") + "1:" +
				"2:" + refRec.get("bankCode") + bankBranch);
			ret[1] = (String[])bnk.result(new String[]{refRec.get("bookNo"),"",
				refRec.get("bankCode")+bankBranch});
			System.out.println("after call== RteBankLetter===0");
			return ret;
		}

	  else if (refRec.get("refundType").compareTo("O")== 0 
			   || refRec.get("refundType").compareTo("R")==0 ){
			// O and R references hold a nine-character application number followed by yymm, so
			// "AB1234567" plus "0101" gives appno "AB1234567" and yymm "0101"; the refusal key is
			// the application number.
			yymm = refRec.get("refundReference").substring(9);
			appno = refRec.get("refundReference").substring(0,9);
			fkey = appno;
		
		}
		else {
		
			// For other types yymm is "0000", the application number is "K" plus the reference
			// after its first character, and the refusal key drops the "K" again: "C1234567" gives
			// appno "K1234567" and fkey "1234567".
			yymm	= "0000";
			appno	= "K"+refRec.get("refundReference").substring(1);
			fkey	= appno.substring(1);
			
			PrimaryKey adcKey = new PrimaryKey();
			adcKey.addKey("policyNo",appno.substring(1));
			
			AdcfreelookBean adcBean = adcDAO.equal(adcKey); 
			
			if( adcBean != null)tmp.set("payTo",adcBean.getPayTo());
		
		}
		
		alnDAO = new ApplnYYMMDAO(user,yymm);
		PrimaryKey alnKey = new PrimaryKey();
		alnKey.addKey("applicationNo",appno);
	
		alnBean = alnDAO.equal(alnKey);
		// Every later field reads alnBean, so a missing application ends the run with this
		// message.
		if (alnBean == null)exit("Application Not Found");
		
		RefuseDAO fusDAO = new RefuseDAO(user);
		PrimaryKey fusKey = new PrimaryKey();
		fusKey.addKey("referenceNo",fkey);fusKey.setKeyNumber(1);
		RefuseBean fusBean;
		Record fRec = ((fusBean = fusDAO.equal(fusKey))== null)?
						null:RefuseRecord.getRecord(fusBean).copy();
		// refuseStatus is a single space when no refusal row matches.
		tmp.set("refuseStatus",(fRec==null)?" ":fRec.get("status"));
		tmp.set("premium",alnBean.getTotalPaid());
		tmp.set("approvePrem",alnBean.getTotalPrem());
		tmp.set("planCode",alnBean.getPlanCode());
		tmp.set("planName",PlanSpec.getPlan(alnBean.getPlanCode()).name());
		// coverSum starts at "0" and later steps overwrite it in order: the rider found here plus
		// any balloon-linked life sum, then the DD rider for PA plans, then the ML23 rider, so the
		// last rider found wins.
		tmp.set("coverSum","0");
		NbriderBean ridBean = cbranch.getNbriderByContract(user,alnBean.getTempPolicyNo(), M.stou("\u0e0a\u0e27"));
		if( ridBean != null ){
			
			String balloon_sum = "0";
			String balloon_premium = "0";
			// For a plan with a balloon counterpart, the linker row maps this temp policy to the
			// linked one, whose LIFE rider sum is added to this rider's sum.
			String plan = PlanType.getBalloonPlan(alnBean.getPlanCode());
			if( plan.trim().length() > 0 ){	
				ApplinkerDAO linDAO = new ApplinkerDAO(user);
				PrimaryKey linKey = new PrimaryKey(); 
				linKey.addKey("tempPolicyNoHP",alnBean.getTempPolicyNo());
				ApplinkerBean linBean = linDAO.equal(linKey);
            	
				if( linBean != null ){
					NbapplicationBean appBean = cbranch.getNbapplicationByTempPolicyNo(user,linBean.getTempPolicyNoCP());
					if( appBean != null ){
						balloon_premium = appBean.getTotalPremium();
						NbriderBean ridLocalBean = cbranch.getNbriderByContract(user, linBean.getTempPolicyNoCP(), RiderType.LIFE);
						if( ridLocalBean != null ){
							balloon_sum = ridLocalBean.getSum();
						}
		            }

				}
			}
			System.out.println("letter 8");
			tmp.set("coverSum",M.addnum(balloon_sum,ridBean.getSum())); 
		}
		if( PlanType.isPAPlan(alnBean.getPlanCode()) ){
			ridBean = cbranch.getNbriderByContract(user,alnBean.getTempPolicyNo(),"DD");
			if(ridBean != null)tmp.set("coverSum",ridBean.getSum());
		}		
		if( alnBean.getPlanCode().trim().compareTo("ML23")== 0 ){
			ridBean = cbranch.getNbriderByContract(user,alnBean.getTempPolicyNo(), M.stou("\u0e2d\u0e2d\u0e2d"));
			if(ridBean != null)
				tmp.set("coverSum",ridBean.getSum());
		}
		// paid is "Y" when yymm is all zeros (the non-O/R path); otherwise it is "N" only when the
		// application status is "O".
		tmp.set("paid",(M.itis(yymm,'0'))?"Y":(alnBean.getStatus().compareTo("O")==0)?"N":"Y");
		tmp.set("branch",alnBean.getBranch());
		tmp.set("yymm",yymm);
		tmp.set("applicationNo",appno);
		
		// For R refunds the text is the refusal text for detail 03/01 plus any other-text message
		// under the same key; an application with status "A" then replaces it with a fixed text.
		if( refRec.get("refundType").compareTo("R") == 0 ){
			bookNo  = refRec.get("bookNo");
			UbookYYYYDAO bookDAO = new UbookYYYYDAO(user,refRec.get("yyyy"));
			PrimaryKey bookKey = new PrimaryKey();
			bookKey.addKey("bookNo",bookNo);
			UbookYYYYBean bookBean = bookDAO.equal(bookKey);
			if(bookBean != null){
			
				BookdetailYYYYDAO detDAO = new BookdetailYYYYDAO(user,refRec.get("yyyy"));
				OthertextYYYYDAO txtDAO = new OthertextYYYYDAO(user,refRec.get("yyyy"));
				PrimaryKey detKey = new PrimaryKey();
				detKey.addKey("bookNo",bookNo);detKey.addKey("messageType","03");detKey.addKey("sequence","01");
				BookdetailYYYYBean detBean = detDAO.equal(detKey);
				if( detBean != null ){ 
				
					// The field of utility.underwrite.RefuseText is named by the first five
					// characters of the message code; a null value gives empty text.
					Object value = CClass.getFieldValue("utility.underwrite.RefuseText",detBean.getMessageCode().substring(0,5));
					String text = (value==null)?"":value.toString();
					PrimaryKey txtKey = new PrimaryKey();
					txtKey.addKey("bookNo",bookNo);txtKey.addKey("messageType","03");txtKey.addKey("sequence","01");
					OthertextYYYYBean txtbean = txtDAO.equal(txtKey); 
					if(txtbean !=null)
						text += txtbean.getMessage(); 
					tmp.set("text",text); 
				
				}
				
				if( alnBean.getStatus().compareTo("A") == 0){
					tmp.set("text", M.stou("\u0e17\u0e48\u0e32\u0e19\u0e21\u0e35\u0e1b\u0e31\u0e0d\u0e2b\u0e32\u0e2a\u0e38\u0e02\u0e20\u0e32\u0e1e\u0e1a\u0e32\u0e07\u0e1b\u0e23\u0e30\u0e01\u0e32\u0e23"));
				}
				
			}
		}
		
		// unwname extension
		PrimaryKey empKey = new PrimaryKey();
		// Underwriter name and extension are set only when the application's underwriter number
		// matches an employee row.
		empKey.addKey("employeeNo",alnBean.getUnderwriter());
		EmployeeBean empBean = empDAO.equal(empKey);
		if(empBean != null){
			tmp.set("unwname",empBean.getFirstName() + " " + empBean.getLastName());
			tmp.set("extension",empBean.getExtendedNo());
		}

		String[][] ret = new String[2][];
		ret[0] = CFile.toString(tmp);
		
		RteBankLetter bnk = new RteBankLetter();
		System.out.println("RefundTmpLetter >> bookNo = " + refRec.get("bookNo"));
		// For non-G refunds the bank letter receives book number, yymm and application number,
		// while the G path passes an empty second argument and bank code plus branch.
		ret[1] = (String[])bnk.result(new String[]{refRec.get("bookNo"),yymm,appno});
		
		System.out.println("RefundTmpLetter >> section = " + tmp.get("section"));
		return ret;
	}

}
