/*
 * Builds report rows for a daily partnership report from keyed record files: each detail method
 * takes a BankmovementBean, finds the application, insured person, life rider and distributor
 * records for its temp policy number, then derives region, current branch, branch name and zone
 * and appends officer and RM data. Submit, issue, cancel and pending produce one String array
 * each; memo produces a list of arrays. The main files are opened in the constructor into
 * inherited fields and used as cursors: equal(...) positions a file and get(...) reads the
 * positioned record, so reads must follow the lookup they belong to. A failed lookup of a required
 * record ends a detail method with null.
 */
package rte.bl.adc.partnership.DailyReport.cimb.tradition.component;

import insure.PlanType;
import insure.RiderType;

import java.util.ArrayList;

import layout.bean.adc.BankmovementBean;

import manit.M;
import manit.Mrecord;

import utility.adc.BF;
import utility.cfile.CFile;
import utility.cimb.CIMB;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

/**
 * Subclass of CaseDetail that supplies its own file set and branch rule; the region, zone, branch
 * name, officer, RM team and extra-group helpers used below are inherited.
 */
public class CaseDetailCL extends CaseDetail{
	/**
	 * Passed to every BankAssure conversion and to transferToBranch, so plan codes, employee IDs
	 * and branches are all converted under the parent's CIMB_CODE.
	 */
	private static final String CIMB_2 = CIMB_CODE;

	/**
	 * Files are opened eagerly here; a failure is printed instead of thrown, so construction
	 * itself never fails on a file error.
	 */
	public CaseDetailCL(){
		try{
			openFiles();
		}catch(Exception e){e.printStackTrace();}
	}
	@Override
	public void openFiles()throws Exception{
		nbappFile    = CFile.opens("nbapplication@cbranch");
		nbinFile     = CFile.opens("nbinsured@cbranch");
		nbriFile     = CFile.opens("nbrider@cbranch");
		disFile0     = CFile.opens("distributor@cunderwrite");
		disFile3     = CFile.opens("distributor@cunderwrite");
		bmoveFile    = CFile.opens("bankmovement@adc");
		bmoveFileC    = CFile.opens("bankmovement@adc");
		staffFile    = CFile.opens("staff@cimb");
		selFile      = CFile.opens("sellerposition@cimb");
		scpFile      = CFile.opens("scperson@salesco");
		scbFile      = CFile.opens("scbranch@salesco");
		scsFile      = CFile.opens("scstruct@salesco");
		braFile      = CFile.opens("branch@cimb");
		preFile      = CFile.opens("prefer@cimb");
		zonFile      = CFile.opens("preferzone@cimb");
		empFile      = CFile.opens("employee@cimb");
	}
	@Override
	public String getCurrentBranchByTempPolicyNo(String tempPolicyNo,String sysDate)throws Exception{
		// Gives an empty string, not null, when the application record is missing.
		if(!nbappFile.equal(tempPolicyNo))return "";
		String caseOwnerBranch = nbappFile.get("caseOwnerBranch");
		// When the seller is in the distributor file, characters 4 to 8 of its parentStrID replace
		// the application's caseOwnerBranch; for example "ABCD00123XY" gives "00123". parentStrID
		// must be at least nine characters long or substring throws.
		if(disFile0.equal(nbappFile.get("salesID"))){
					caseOwnerBranch = disFile0.get("parentStrID").substring(4,9);
		}
					// The code "00PMB" is remapped to "00116" before conversion, so
					// transferToBranch never receives "00PMB" from here.
					if(caseOwnerBranch.compareTo("00PMB")==0)caseOwnerBranch="00116"; 
		return clo.transferToBranch(CIMB_2,caseOwnerBranch,sysDate);
	}
	/**
	 * Returns the 29-value submit row, or null when the application, seller, seller's parent
	 * structure, insured or original seller record is missing; the value order is the column order
	 * of the report.
	 */
	public String[] getSubmitDetail(BankmovementBean bean)throws Exception{
		String numSeq            = "";
		String sourceOfBusiness  = "";
		String smeCode	         = "";
		String EXTRAGROUP	     = "";
		String inputType	     = "";
		String inputCode	     = "";
		String handle		     = "";
		String salesCode 		 = "";
		String salesHandle 		 = "";
		String location		     = "";
		//----------------------------------
		String HMan 	         = "";
		String staPa           = "";
		String nameSMan	       = "";
		String staLn		       = "";
		String nameGMan	       = "";
		String limitLicNum     = "";
		String fimRefNum	     =  "";
		String fimRefSt        = "";
		//----------------------------------
		String phChannel       = "";
		String phCode	         = "";
		String phPlanCts       = "";
	
		String pUsed = "";
		//----------------------------------
		String teamLeadEmp       = "";
		String teamLeadName      = "";
		//----------------------------------
		disFile3.start(3);
		// The application stays positioned on this record, so every later nbappFile.get in this
		// method reads the bean's case.
		if(!nbappFile.equal(bean.getTempPolicyNo()))return null;
		String totalPremium = nbappFile.get("totalPremium");
		String tempPolicyNo = nbappFile.get("tempPolicyNo");
		String planCode = BankAssure.chPlanCode(CIMB_2,nbappFile.get("planCode"));
		// The fax application number is used unless M.itis(faxApp,'0') holds, in which case the
		// submit application number is taken.
		String appNo = (!M.itis(bean.getFaxApp(),'0'))?bean.getFaxApp():bean.getSubmitApp();
		String mode = nbappFile.get("mode");
		String old_length=appNo;
		// The GIO test uses the raw planCode, not the value converted by BankAssure.chPlanCode
		// above.
		String typeOfPlan	    = 	PlanType.isGIOPlan(nbappFile.get("planCode")) ? "GIO" : "NON_GIO";
		String salesID   = nbappFile.get("salesID");
		// Read now because disFile0 is later repositioned on this ID, after which only the
		// original seller's fields can be read.
		String oriSales=nbappFile.get("originSalesID");
		if(!disFile0.equal(salesID)){
			System.out.println("left at equal disFile0");
			return null;
		}
		String parentStrID = disFile0.get("parentStrID");
		// After conversion the branch is five characters, otherwise three: for parentStrID
		// "ABCD00123XY" that is "00123" or "123".
		String disBranch = (CIMB.afterConvert()) ? parentStrID.substring(4,9):parentStrID.substring(6,9);
		String empID     = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String salesName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		
		 // The RM parent key is the employee ID without its first two characters, passed through
		 // M.setlen with 8; if empFile has no such key the name stays blank while rmParent is
		 // still reported.
		 String rmParent	=	extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2),8));
		 String rmParentName	= "";	
		 if(empFile.equal(rmParent))rmParentName = empFile.get("firstName")+" " +empFile.get("lastName");

		if(!disFile3.equal(parentStrID)){
			System.out.println("left at equal disFile3");
			return null;
		}
		// Characters 6 to 8 of the parent's own parentStrID; the first digit picks a letter, so
		// "123" becomes "B23", "245" becomes "P45", and any other lead such as "301" becomes
		// "H01".
		String tmpbkc = disFile3.get("parentStrID").substring(6,9);
		String tmpbkc4 = ((tmpbkc.charAt(0)=='1') ? "B": (tmpbkc.charAt(0)=='2') ? "P" : "H")+tmpbkc.substring(1);

		// The current branch is resolved against the system date rather than any date stored with
		// the case.
		String currentBranch = getCurrentBranchByBranchCode(disBranch,DateInfo.sysDate());
		
		String region = getRegionByBranchCode(currentBranch);
		String branchName = getBranchName(currentBranch);
		// getZone must return a non-empty string unless it contains "H01", since charAt(0) is
		// read; for example "0123" becomes "Z123".
		String zoneCode  = getZone(region,currentBranch);
		// head-office zones are left blank, zones starting with '0' are shown with 'Z'
		if( zoneCode.indexOf("H01")>=0)zoneCode="";
		else if(zoneCode.charAt(0)=='0')zoneCode=zoneCode.replaceFirst("0","Z");
		// The insured is looked up by the bean's temp policy number, not by the tempPolicyNo read
		// from the application.
		if(!nbinFile.equal(bean.getTempPolicyNo())){
			System.out.println("left at equal nbinFile");
			return null;
		}
		
		String idNo      = nbinFile.get("idNo");
		String fName     = nbinFile.get("firstName");
		String lName     = nbinFile.get("lastName");
		
		// From here disFile0 holds the original seller, so empID, salesName and rmParent above
		// remain the current seller's while ori_empID and ori_salesName come from this record.
		if(!disFile0.equal(oriSales)){
			System.out.println("left at equal disFile0");
			return null;
		}
		String ori_empID = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String ori_salesName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		
		// Sum insured is taken from the LIFE rider, keyed by temp policy number followed by
		// RiderType.LIFE; without that rider the column is "0".
		String sumInsured	=	(nbriFile.equal(bean.getTempPolicyNo()+RiderType.LIFE))?nbriFile.get("sum"):"0";
		
		// Unlike the earlier lookups, a missing staff or seller-position record does not drop the
		// row; BF.initRecord is applied and the position is still read from selFile.
		if(!staffFile.equal(empID))
			BF.initRecord(staffFile);

		if(!selFile.equal(staffFile.get("sellerPositionCode")))
			BF.initRecord(selFile);


		String position	=	selFile.get("position");
										
		smeCode = bean.getSmeCode();
		EXTRAGROUP = getExtraGroupBySmeCode(smeCode);
		// Indexes 0 to 3 and 5 are copied into the row, so the officer array must hold at least
		// six entries.
		String[] data4new		=	searchNameOfficer(currentBranch);
		return new String[]{region,currentBranch,branchName
		                   ,tempPolicyNo,totalPremium,planCode,appNo,idNo,fName,lName,empID,salesName,position
		                   ,sumInsured,mode,EXTRAGROUP,ori_empID,ori_salesName,old_length,typeOfPlan,zoneCode
		                   ,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
		                   ,rmParent,rmParentName,getRMTeam(empID)
		                   };
	}
	/**
	 * Returns the 31-value issue row, or null under the same missing-record cases as submit plus
	 * an application number absent from the monthly appln file.
	 */
	public String[] getIssueDetail(BankmovementBean bean)throws Exception{
		String numSeq            = "";
		String sourceOfBusiness  = "";
		String smeCode	         = "";
		String EXTRAGROUP	       = "";
		String inputType	       = "";
		String inputCode	       = "";
		String handle			 = "";
		String salesCode 		 = "";
		String salesHandle 		 = "";
		String location			 = "";
		//----------------------------------
		String HMan 	         = "";
		String staPa           = "";
		String nameSMan			 = "";
		String staLn		       = "";
		String nameGMan			 = "";
		String limitLicNum		 = "";
		String fimRefNum		 =  "";
		String fimRefSt        = "";
		//----------------------------------
		String phChannel       = "";
		String phCode	         = "";
		String phPlanCts       = "";

		String pUsed = "";
		//----------------------------------
		String teamLeadEmp       = "";
		String premiumIT	 	 = null;
		//----------------------------------
		disFile3.start(3);
		if(!nbappFile.equal(bean.getTempPolicyNo()))return null;
		if(!disFile0.equal(nbappFile.get("salesID")))return null;
		String empID     = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
			
		 String rmParent	=	extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2),8));
		 String rmParentName	= "";	
		 if(empFile.equal(rmParent))rmParentName = empFile.get("firstName")+" " +empFile.get("lastName");
		
		String parentStrID = disFile0.get("parentStrID");
		if(!disFile3.equal(parentStrID))return null;
		String tmpbkc = disFile3.get("parentStrID").substring(6,9);
		String tmpbkc4 = ((tmpbkc.charAt(0)=='1') ? "B": (tmpbkc.charAt(0)=='2') ? "P" : "H")+tmpbkc.substring(1);

		String disBranch = (CIMB.afterConvert()) ? disFile0.get("parentStrID").substring(4,9):disFile0.get("parentStrID").substring(6,9);
		String currentBranch = getCurrentBranchByBranchCode(disBranch,DateInfo.sysDate());
		
		String region = getRegionByBranchCode(currentBranch);
		String branchName = getBranchName(currentBranch);
		String zoneCode  = getZone(region,currentBranch);


		if( zoneCode.indexOf("H01")>=0)zoneCode="";
		else if(zoneCode.charAt(0)=='0')zoneCode=zoneCode.replaceFirst("0","Z");
		// The issued policyNo from the application record is reported here, while the bean's temp
		// number goes out as oAppNo.
		String tempPolicyNo = nbappFile.get("policyNo");
		String app = "";
		String plan_code = BankAssure.chPlanCode(CIMB_2,nbappFile.get("planCode"));
		String oriSales=nbappFile.get("originSalesID");
		// Despite its name this holds the seller's converted employee ID, the same value as empID.
		String salesID   = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String salesName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		String typeOfPlan	    = 	PlanType.isGIOPlan(nbappFile.get("planCode")) ? "GIO" : "NON_GIO";
		if(!nbinFile.equal(bean.getTempPolicyNo()))return null;
		String idNo      = nbinFile.get("idNo");
		String fName     = nbinFile.get("firstName");
		String lName     = nbinFile.get("lastName");
		String sumInsured	= (nbriFile.equal(bean.getTempPolicyNo()+RiderType.LIFE))?nbriFile.get("sum"):"0";
										
		String yymm	    = nbappFile.get("yymm");
		String appln = nbappFile.get("applicationNo");
		// The appln file is chosen by the application's yymm; a row is only produced when
		// applicationNo exists in that month's file.
		Mrecord applnF=CFile.opens("appln"+yymm+"@cunderwrite");
		if(!applnF.equal(appln))return null;
		String totalPremium = nbappFile.get("totalPremium");
		String appNo = (!M.itis(bean.getFaxApp(),'0'))?bean.getFaxApp():bean.getSubmitApp();
		
		// Both values come from bean.getIssueDate(), so the issue date fills two columns.
		String issueDate = bean.getIssueDate();
		String issue = bean.getIssueDate();
		if(!disFile0.equal(oriSales))return null;
		String ori_empID = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String ori_salesName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		String oAppNo=bean.getTempPolicyNo();
		String mode = nbappFile.get("mode");		
		
		smeCode = bean.getSmeCode();
		EXTRAGROUP = getExtraGroupBySmeCode(smeCode);
		applnF.close();
		
		String[] data4new		=	searchNameOfficer(currentBranch);	
		return new String[]{region,currentBranch,branchName,tempPolicyNo,app,plan_code,idNo,fName,lName,sumInsured
		                  ,totalPremium,appNo,issue,salesID,salesName,oAppNo,mode,EXTRAGROUP,ori_empID,ori_salesName
						  ,issueDate,typeOfPlan,zoneCode
						  ,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
						  ,rmParent,rmParentName,getRMTeam(empID)
		                  };
	}

	/**
	 * Returns the 29-value cancel row; cancelStat "C", "W" or "B" chooses how policy number,
	 * status and cancel date are found, and cFile is read only for "B". Any other cancelStat
	 * leaves those three values as empty strings.
	 */
	public String[] getWithCancelDetail(BankmovementBean bean,Mrecord cFile,String cancelStat)throws Exception{
		String numSeq            = "";
		String sourceOfBusiness  = "";
		String smeCode	         = "";
		String EXTRAGROUP	       = "";
		String inputType	       = "";
		String inputCode	       = "";
		String handle			=	 "";
		String salesCode 		 = "";
		String salesHandle 		 = "";
		String location			 = "";
		//----------------------------------
		String HMan 	         = "";
		String staPa           = "";
		String nameSMan		     = "";
		String staLn		       = "";
		String nameGMan			 = "";
		String limitLicNum		 = "";
		String fimRefNum		 =  "";
		String fimRefSt        = "";
		//----------------------------------
		String phChannel      = "";
		String phCode	        = "";
		String phPlanCts      = "";

		String pUsed 			 = "";
		//----------------------------------
		String teamLeadEmp       = "";
		//---------------------------------

		String sysDate = "";
		String sysTime = "";
		// The refuse file is opened per call and prepared with start(1) before the lookups by
		// application number or policy number.
		Mrecord refuseFile=CFile.opens("refuse@cunderwrite");
		disFile3.start(3);
		refuseFile.start(1);
		if(!nbappFile.equal(bean.getTempPolicyNo()))return null;
		String salesID   = nbappFile.get("salesID");
		if(!disFile0.equal(salesID))return null;
		String empID     = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));	
		
		String rmParent	=	extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2),8));
		String rmParentName	= "";	
		if(empFile.equal(rmParent))rmParentName = empFile.get("firstName")+" " +empFile.get("lastName");
		
		String parentStrID = disFile0.get("parentStrID");
		if(!disFile3.equal(parentStrID))return null;		
		String totalPremium = nbappFile.get("totalPremium");
		String tmpbkc = disFile3.get("parentStrID").substring(6,9);
		String tmpbkc4 = ((tmpbkc.charAt(0)=='1') ? "B": (tmpbkc.charAt(0)=='2') ? "P" : "H")+tmpbkc.substring(1);
		String disBranch = (CIMB.afterConvert()) ? disFile0.get("parentStrID").substring(4,9):disFile0.get("parentStrID").substring(6,9);
		String currentBranch = getCurrentBranchByBranchCode(disBranch,DateInfo.sysDate());
		
		String region = getRegionByBranchCode(currentBranch);
		String branchName = getBranchName(currentBranch);
		
		String zoneCode  = getZone(region,currentBranch);
		if( zoneCode.indexOf("H01")>=0)zoneCode="";
		else if(zoneCode.charAt(0)=='0')zoneCode=zoneCode.replaceFirst("0","Z");
		String tempPolicyNo="",status="",idNo,fName,lName,sumInsured,cancel_date="",pol_app;

		pol_app=nbappFile.get("applicationNo");
		String oriSales=nbappFile.get("originSalesID");
		String plan_code = BankAssure.chPlanCode(CIMB_2,nbappFile.get("planCode"));
		String smeOfficerName = "";
		String sme_Ind_Group = "";
		String sme_officer_Code = "";
		String own_sme_Ind_Code = "";
		String own_sme_Ind_Name = "";
		String man_Phone_Number = "";
		String emp_ID = "";
		String sales_Name = "";
		String sumInsurePH = "";
		String premiumIT = "";
		String cancelDate = "";
		String im = "";
		emp_ID=BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		sales_Name=disFile0.get("firstName")+" "+disFile0.get("lastName");
		sumInsured	=	(nbriFile.equal(bean.getTempPolicyNo()+RiderType.LIFE))?nbriFile.get("sum"):"0";


		// The refuse record is sought by application number first, then by policy number. Found by
		// application number, its cancelDate is used; otherwise the bean's cancel date is used,
		// and when neither key matches BF.initRecord is applied before status is read.
		if(cancelStat.compareTo("C")==0)
		{
			tempPolicyNo = nbappFile.get("policyNo");
			if(!refuseFile.equal(pol_app))
			{
				if(!refuseFile.equal(tempPolicyNo))
					BF.initRecord(refuseFile);
				cancel_date = bean.getCancelDate();
			}
			else
			{
				cancel_date = refuseFile.get("cancelDate");
			}
			// A refuse status of "#" gives the Free Look Period label and anything else gives the
			// other fixed label; both go through M.stou.
			status = (refuseFile.get("status").compareTo("#")==0) ? M.stou("Free Look Period") : M.stou("\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e32\u0e23\u0e17\u0e33\u0e1b\u0e23\u0e30\u0e01\u0e31\u0e19");
			tempPolicyNo = nbappFile.get("policyNo");
		}
		else if(cancelStat.compareTo("W")==0)
		{
			tempPolicyNo	= bean.getTempPolicyNo();
			status			="";
			cancel_date = bean.getCancelDate();
		}
		else if(cancelStat.compareTo("B")==0)
		{
			tempPolicyNo = bean.getTempPolicyNo();
			status = cFile.get("reason");
			status = BankAssure.cancelReason(status.trim());
			cancelDate = cFile.get("cancelDate");
			if(M.itis(cancelDate,'0') || cancelDate.length()==0)
				cancel_date = bean.getCancelDate();
			else
				cancel_date = cancelDate;
		}
		
		if(!nbinFile.equal(bean.getTempPolicyNo()))return null;
		idNo     	 = nbinFile.get("idNo");
		fName			 = nbinFile.get("firstName");
		lName			 = nbinFile.get("lastName");
		if(!disFile0.equal(oriSales))return null;
		String ori_empID = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String ori_salesName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		// Holds the payment mode; it fills the column after the seller's name.
		String app		= nbappFile.get("mode");

		M.setlen(emp_ID,8);
		if(bean!=null)
		{
			smeCode = bean.getSmeCode();
			EXTRAGROUP = getExtraGroupBySmeCode(smeCode);
			if(M.itis(EXTRAGROUP,'0'))
				M.setlen(emp_ID,8);
		}
		else
		{
			// Without a bean the group comes from the branch: any current branch containing "PB"
			// gives "Private-Banking", others give blank.
			EXTRAGROUP = (currentBranch.indexOf("PB")>=0) ? "Private-Banking": "";
		}
		// The cancel date is repeated in a second column of the row.
		String imCode = cancel_date;
		String typeOfPlan	    = 	PlanType.isGIOPlan(nbappFile.get("planCode")) ? "GIO" : "NON_GIO";
		refuseFile.close();
		
		String[] data4new		=	searchNameOfficer(currentBranch);				
		return new String[]{region,currentBranch,branchName,tempPolicyNo,status,plan_code,idNo,fName,lName,sumInsured,totalPremium,
						cancel_date,emp_ID,sales_Name,app,EXTRAGROUP,ori_empID,ori_salesName
						,imCode,typeOfPlan,zoneCode
		                  ,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
		                  ,rmParent,rmParentName,getRMTeam(empID)
		};
	}

	/**
	 * Returns the 29-value pending row, or null under the same missing-record cases as submit; the
	 * policy number is the bean's temp number and the replacement column stays blank.
	 */
	public String[] getPendingDetail(BankmovementBean bean)throws Exception{
		String numSeq            = "";
		String sourceOfBusiness  = "";
		String smcode	         = "";
		String inputType	     = "";
		String inputCode	     = "";
		String handle			     = "";
		String salesCode 		 = "";
		String salesHandle 		 = "";
		String location			 = "";
		//----------------------------------
		String HMan 	         = "";
		String staPa           = "";
		String nameSMan			 = "";
		String staLn		       = "";
		String nameGMan			 = "";
		String EXTRAGROUP 		 = "";
		String limitLicNum		 = "";
		String fimRefNum		 =  "";
		String fimRefSt        = "";
		//----------------------------------
		String phChannel       = "";
		String phCode	         = "";
		String phPlanCts       = "";

		String pUsed 			 = "";
		//----------------------------------
		String teamLeadEmp      = "";
		//---------------------------------

		String sysDate = "";
		String sysTime = "";
		disFile3.start(3);
		if(!nbappFile.equal(bean.getTempPolicyNo()))return null;
		String salesID=nbappFile.get("salesID");
		String oriSales=nbappFile.get("originSalesID");
		if(!disFile0.equal(salesID))return null;
		String empID   = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
				 String rmParent	=	extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2),8));
				 String rmParentName	= "";	
				 if(empFile.equal(rmParent))rmParentName = empFile.get("firstName")+" " +empFile.get("lastName");

		String parentStrID = disFile0.get("parentStrID");
		if(!disFile3.equal(parentStrID))return null;
		
		String tempPolicyNo	= bean.getTempPolicyNo();
		String type_tempPolicyReplace	= "";
		String totalPremium = nbappFile.get("totalPremium");
		String tmpbkc = disFile3.get("parentStrID").substring(6,9);
		String tmpbkc4 = ((tmpbkc.charAt(0)=='1') ? "B": (tmpbkc.charAt(0)=='2') ? "P" : "H")+tmpbkc.substring(1);
		String disBranch = (CIMB.afterConvert()) ? disFile0.get("parentStrID").substring(4,9):disFile0.get("parentStrID").substring(6,9);
		String currentBranch = getCurrentBranchByBranchCode(disBranch,DateInfo.sysDate());
		
		String region = getRegionByBranchCode(currentBranch);
		String branchName = getBranchName(currentBranch);
		String zoneCode  = getZone(region,currentBranch);
		if( zoneCode.indexOf("H01")>=0)zoneCode="";
		else if(zoneCode.charAt(0)=='0')zoneCode=zoneCode.replaceFirst("0","Z");
		String planCode = BankAssure.chPlanCode(CIMB_2,nbappFile.get("planCode"));
		empID=BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String salesName=disFile0.get("firstName")+" "+disFile0.get("lastName");
		String idNo, fName, lName,sumInsured,application,application2;
		sumInsured	=	(nbriFile.equal(bean.getTempPolicyNo()+RiderType.LIFE))?nbriFile.get("sum"):"0";
		if(!nbinFile.equal(bean.getTempPolicyNo()))return null;
		idNo     = nbinFile.get("idNo");
		fName    = nbinFile.get("firstName");
		lName    = nbinFile.get("lastName");
		// Same choice as in submit: the fax application number unless M.itis holds for it, else
		// the submit number.
		application	= (!M.itis(bean.getFaxApp(),'0'))?bean.getFaxApp():bean.getSubmitApp();
		if(!disFile0.equal(oriSales))return null;
		String ori_empID = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String ori_salesName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		String app		= nbappFile.get("mode");	
		smcode = bean.getSmeCode();
		EXTRAGROUP = getExtraGroupBySmeCode(smcode);
		// without an application date the payment date is reported
		application2	= application;
		if(M.itis(application2,'0') || application2.length()==0)
			application2 = nbappFile.get("payDate");
		String typeOfPlan	    = 	PlanType.isGIOPlan(nbappFile.get("planCode")) ? "GIO" : "NON_GIO";
		String[] data4new		=	searchNameOfficer(currentBranch);
		
		return new String[]{region,currentBranch,branchName,tempPolicyNo,type_tempPolicyReplace,planCode,idNo,fName,lName,sumInsured,totalPremium,application,empID,salesName,app,EXTRAGROUP,ori_empID,ori_salesName,application2,typeOfPlan,zoneCode
		                  ,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
		                  ,rmParent,rmParentName,getRMTeam(empID)
		};
	}
	/**
	 * Returns one or more memo rows of 35 values each, numbered from "01" and advanced with M.inc
	 * after each job-driven row, or null under the same missing-record cases as submit. Status M1
	 * means no usable application data, M2 an application in the monthly appln file with no
	 * qualifying job, and M3 a qualifying extra-premium job or inform message.
	 */
	public ArrayList<String[]> getMemoDetail(BankmovementBean bean,String sql)throws Exception{
		ArrayList<String[]> memo   = new ArrayList<String[]>();
		String numSeq            = "";
		String sourceOfBusiness  = "";
		String smeCode	         = "";
		String EXTRAGROUP	       = "";
		String inputType	       = "";
		String inputCode	       = "";
		String handle			 = "";
		String salesCode 		 = "";
		String salesHandle 		 = "";
		String location			 = "";
		//----------------------------------
		String HMan 	         = "";
		String staPa           = "";
		String nameSMan			 = "";
		String staLn		       = "";
		String nameGMan			 = "";
		String limitLicNum		 = "";
		String fimRefNum		 =  "";
		String fimRefSt        = "";
		//----------------------------------
		String phChannel       = "";
		String phCode	         = "";
		String phPlanCts       = "";
		
		String pUsed 			 = "";
		//----------------------------------
		String teamLeadEmp       = "";
		//---------------------------------
		String reason				= "";
		String reasonText			= "";
		String paymentflag			= "0";
		String numbering			= "01";
//---------------------------------------
		
		disFile3.start(3);

		if(!nbappFile.equal(bean.getTempPolicyNo()))return null;
		String salesID   = nbappFile.get("salesID");
		String oriSales=nbappFile.get("originSalesID");
		if(!disFile0.equal(salesID))return null;
		String empID     = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		
				 String rmParent	=	extraGroup.getRmParent(M.setlen(disFile0.get("employeeID").substring(2),8));
				 String rmParentName	= "";	
				 if(empFile.equal(rmParent))rmParentName = empFile.get("firstName")+" " +empFile.get("lastName");
				
		String parentStrID = disFile0.get("parentStrID");
		if(!disFile3.equal(parentStrID))return null;
		
		String tempPolicyNo = bean.getTempPolicyNo();
		String totalPremium = nbappFile.get("totalPremium");
		String tmpbkc = disFile3.get("parentStrID").substring(6,9);
		String tmpbkc4 = ((tmpbkc.charAt(0)=='1') ? "B": (tmpbkc.charAt(0)=='2') ? "P" : "H")+tmpbkc.substring(1);
		String disBranch = (CIMB.afterConvert()) ? disFile0.get("parentStrID").substring(4,9):disFile0.get("parentStrID").substring(6,9);
		String currentBranch = getCurrentBranchByBranchCode(disBranch,DateInfo.sysDate());
		
		String region = getRegionByBranchCode(currentBranch);
		String branchName = getBranchName(currentBranch);
		String zoneCode  = getZone(region,currentBranch);
		if( zoneCode.indexOf("H01")>=0)zoneCode="";
		else if(zoneCode.charAt(0)=='0')zoneCode=zoneCode.replaceFirst("0","Z");
		String[] data4new		=	searchNameOfficer(currentBranch);
		String officer1 = data4new[1];
		String officer3 = data4new[3];
		// empID_new is the current seller's converted ID; EmpID below, read after disFile0 moves,
		// is the original seller's.
		String empID_new = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String salesName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		String sumInsured	=	(nbriFile.equal(bean.getTempPolicyNo()+RiderType.LIFE))?nbriFile.get("sum"):"0";
		String app = (!M.itis(bean.getFaxApp(),'0'))?bean.getFaxApp():bean.getSubmitApp();
		String application     = nbappFile.get("applicationNo");
		String yymm = nbappFile.get("yymm");
		String plan_code = BankAssure.chPlanCode(CIMB_2,nbappFile.get("planCode"));
		
		String fName, lName;
		if(!nbinFile.equal(bean.getTempPolicyNo()))return null;
		fName    = nbinFile.get("firstName");
		lName    = nbinFile.get("lastName");
		
		if(!disFile0.equal(oriSales))return null;
		String EmpID = BankAssure.chEmpID(CIMB_2,disFile0.get("employeeID"));
		String ori_salesName = disFile0.get("firstName")+" "+disFile0.get("lastName");
		String mode = nbappFile.get("mode");
		
		smeCode = bean.getSmeCode();
		String extraGroup2 = getExtraGroupBySmeCode(smeCode);
		// The pay date falls back to the application's payDate when app is empty or
		// M.itis(app,'0') holds.
		String payDate = app;
		if(M.itis(payDate,'0') || payDate.length()==0)
			payDate = nbappFile.get("payDate");
		
		String typeOfPlan	    = 	PlanType.isGIOPlan(nbappFile.get("planCode")) ? "GIO" : "NON_GIO";
	
		String defaultStatus	  ="M1";
		String defaultDate		  =app;
		// Only a non-empty application number for which M.itis(application,'0') does not hold
		// leads to the job lookup; otherwise a single M1 row dated with app is added below.
		if(!M.itis(application,'0') && application.length()!=0){
			Mrecord applnF = CFile.opens("cunderwrite","appln"+yymm);
			Mrecord jobF = CFile.opens("cunderwrite","job"+yymm);
			if(applnF.equal(application)){
				String status = "M2";
				String statusDate = applnF.get("sysDate");
				int found = 0;
				// one memo row per open extra-premium job and per inform message of the application
				for(boolean more = jobF.great(application); more && jobF.get("applicationNo").compareTo(application)==0; more = jobF.next()){
					// Only jobs for which M.itis(psReceiveDate,'0') holds are considered; the walk
					// started at jobF.great(application) and stops at the first job with another
					// applicationNo.
					if(M.itis(jobF.get("psReceiveDate"),'0')){
						// An extra-premium job adds one row with reason EXTRA, dated by the job's
						// sendDate.
						if(jobF.get("processNo").compareTo(ProcessID.INFORM_EXTRA_PREMIUM)==0){
							status = "M3";
							statusDate = jobF.get("sendDate");
							reason = "EXTRA";
							memo.add(new String[]{region,currentBranch,branchName,empID_new,salesName
									,tempPolicyNo,fName,lName,plan_code,sumInsured,totalPremium,app,mode,extraGroup2,EmpID,ori_salesName
									,officer1,officer3,payDate,typeOfPlan,numbering,status,reason,reasonText,statusDate,paymentflag,zoneCode
									,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
									,rmParent,rmParentName,getRMTeam(empID)});
							numbering = M.inc(numbering);
							found = 1;
						}else if(jobF.get("processNo").compareTo(ProcessID.INFORM)==0
								|| jobF.get("processNo").compareTo(ProcessID.PRE_FATCA_INFORM)==0){
							statusDate = jobF.get("sendDate");
							// The book number is the first six characters of the job's remark; the
							// bookdetail and othertext files are chosen by the first four
							// characters of sendDate.
							String bookNo = jobF.get("remark").substring(0,6);
							Mrecord bookF = CFile.opens("cunderwrite","bookdetail"+jobF.get("sendDate").substring(0,4));
							Mrecord textF = CFile.opens("cunderwrite","othertext"+jobF.get("sendDate").substring(0,4));
							// Every book line sets status to M3, but only messageCode values
							// starting with "I" add a row; the text comes from othertext keyed by
							// bookNo, messageType and sequence, and is blank when absent.
							for(boolean moreBook = bookF.great(bookNo); moreBook && bookF.get("bookNo").compareTo(bookNo)==0; moreBook = bookF.next()){
								status = "M3";
								if(bookF.get("messageCode").startsWith("I")){
									reason = bookF.get("messageCode");
									reasonText = "";
									if(textF.equal(bookF.get("bookNo")+bookF.get("messageType")+bookF.get("sequence")))
										reasonText = textF.get("message");
									memo.add(new String[]{region,currentBranch,branchName,empID_new,salesName
											,tempPolicyNo,fName,lName,plan_code,sumInsured,totalPremium,app,mode,extraGroup2,EmpID,ori_salesName
											,officer1,officer3,payDate,typeOfPlan,numbering,status,reason,reasonText,statusDate,paymentflag,zoneCode
											,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
											,rmParent,rmParentName,getRMTeam(empID)});
									found = 1;
									numbering = M.inc(numbering);
								}
							}
						}
					}
				}
				// status, statusDate, reason and reasonText keep whatever the loop last set, so if
				// book lines were seen but none started with "I", this fallback row carries M3 and
				// that sendDate instead of M2 and the appln sysDate; numbering is still "01" here.
				if(found==0){
					memo.add(new String[]{region,currentBranch,branchName,empID_new,salesName
							,tempPolicyNo,fName,lName,plan_code,sumInsured,totalPremium,app,mode,extraGroup2,EmpID,ori_salesName
							,officer1,officer3,payDate,typeOfPlan,numbering,status,reason,reasonText,statusDate,paymentflag,zoneCode
							,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
							,rmParent,rmParentName,getRMTeam(empID)});
				}
			}else{
				// The application number is present but missing from the appln file, giving one M1
				// row dated with app.
				memo.add(new String[]{region,currentBranch,branchName,empID_new,salesName
						,tempPolicyNo,fName,lName,plan_code,sumInsured,totalPremium,app,mode,extraGroup2,EmpID,ori_salesName
						,officer1,officer3,payDate,typeOfPlan,numbering,defaultStatus,reason,reasonText,defaultDate,paymentflag,zoneCode
						,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
						,rmParent,rmParentName,getRMTeam(empID)});
			}
			// countMemoDays receives the finished rows and sql before they are returned.
			countMemoDays(memo,sql);
			return memo;
		}
		// Reached only when the application number is empty or M.itis(application,'0') holds,
		// giving a single M1 row.
		memo.add(new String[]{region,currentBranch,branchName,empID_new,salesName
				,tempPolicyNo,fName,lName,plan_code,sumInsured,totalPremium,app,mode,extraGroup2,EmpID,ori_salesName
				,officer1,officer3,payDate,typeOfPlan,numbering,defaultStatus,reason,reasonText,defaultDate,paymentflag,zoneCode
				,data4new[0],data4new[1],data4new[2],data4new[3],data4new[5]
				,rmParent,rmParentName,getRMTeam(empID)});
		countMemoDays(memo,sql);

		return memo;
	}

}
