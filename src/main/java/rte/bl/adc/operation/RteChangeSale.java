/*
 * Reassigns a bank-sold application to a new branch, sales employee, lead employee and broker,
 * then records the change. result resolves the new sales and lead IDs through getSalesID, then
 * walks a server list: the cbranch pass rewrites the application, agent, bank movement and
 * mortgage or policy records, and files a job with a before/after comment. The cimb pass, added
 * only for CIMB outside TLP branches, rewrites the CIMB application. The old IDs and branch are
 * captured once, from the first pass that finds an application, and also feed the movesale history
 * row written at the end.
 */
package rte.bl.adc.operation;

import insure.PlanType;

import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankbranchTBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DsamemberBean;
import layout.bean.adc.KsememberBean;
import layout.bean.adc.MovesaleBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.cunderwrite.DistributorEmployeeTBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.rte.Result;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.application.InsertComment;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectMovesaleAdc;
import rte.bl.underwrite.datarequest.internal.SelectPreferCimb;
import rte.bl.underwrite.preunderwrite.InsertJob;

import utility.cfile.XTempList;
import utility.rteutility.PublicRte;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.ProcessID;

public class RteChangeSale  extends MrteUsr
{
	/**
	 * Data-access helpers shared by result and the SME-code helpers; every read and update in this
	 * class goes through these instances together with the inherited user.
	 */
	private AdcCenter AdcCenter = new AdcCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();
	private CbranchCenter CbranchCenter = new CbranchCenter();
	private CimbCenter CimbCenter = new CimbCenter();
	private PolicyData PolicyData = new PolicyData();
	private MortgageData MortgageData = new MortgageData();
	
	public RteChangeSale()
	{
	}


  	/**
  	 * Checks the parameters received for execution
  	 *
  	 * @param input parameters
  	 * @return true = parameter is ok and false = otherwise
  	 */
	public boolean paramOK(Object input)
	{
		return CheckParam.checkStringArray(input,0);
	}

  	/**
  	 * Method that do real job
  	 *
  	 * @param input parameter (String[])
  	 *          <li> [0] =  bankCode
		 *          <li> [1] =  tempPolicyNo
		 *          <li> [2] =  newBranch
		 *          <li> [3] =  newSalecode
		 *          <li> [4] =  newLeadcode
		 *          <li> [5] =  newBroker
		 *          <li> [6] =  tlbranch
  	 * @return Object
  	 *         - always null.
  	 * @throws Exception
  	 */

	public Object result(Object input) throws Exception
	{
		// get parameters
		String[] values = (String[])input;
		// Seven positional values are read, so input must hold at least indexes 0 to 6 in the
		// order listed above.
		String bankCode = values[0];
		String tempno = values[1];
		String nbranch = values[2];
		String nSCode = values[3];
		String nLCode = values[4];
		String nBCode = values[5];
		String tlbranch = values[6];
		
		String today = DateInfo.sysDate();
		
		// Both ID lookups run before any record is touched, so if getSalesID throws here nothing
		// has been updated yet.
		String nSID = getSalesID(bankCode,tlbranch,nbranch,nSCode);
		System.out.println("nSID : " + nSID);
		String nLID = getSalesID(bankCode,tlbranch,nbranch,nLCode);
		System.out.println("nLID : " + nLID);
		// The broker value is used as given, unlike sales and lead codes, which are translated to
		// sales IDs.
		String nBID = nBCode;
		// The old values stay null until a pass finds an application; they go into the comment and
		// the movesale row.
		String oSID = null;
		String oLID = null;
		String oBranch = null;
		String oBID = null;
		// set server
		String[] server = new String[]{"cbranch"};
		// cbranch is always processed; the cimb pass is added only for CIMB when tlbranch is not a
		// TLP branch.
		if (bankCode.compareTo(BankAssure.CIMB) == 0 && !Branch.isTLP(tlbranch))
		{
			server = new String[]{"cbranch","cimb"};
		}
		for (int i=0; i<server.length; i++)
		{
			//*****************//
			// case of cbranch //
			//*****************//
			if (server[i].compareTo("cbranch") == 0)
			{
				NbapplicationBean nbCbranchBean = CbranchCenter.getNbapplicationByTempPolicyNo(user,tempno);
				// A second fetch of the same record supplies the before-image that
				// updateNbapplication receives alongside the changed bean.
				NbapplicationBean nbCbranchOldBean = CbranchCenter.getNbapplicationByTempPolicyNo(user,tempno);
				if (nbCbranchBean != null)
				{
					// Old IDs are taken only from the first pass that finds an application, so the
					// cbranch values win over the cimb ones.
					if (oSID == null)
					{
						oSID = nbCbranchBean.getSalesID();
						oLID = nbCbranchBean.getOriginSalesID();
						DistributorBean disBean =
							CunderwriteCenter.getDistributorBySalesID(user,oSID);
						if (disBean != null)
						{
							// The old branch is characters 4 to 8 of the parent structure ID, e.g.
							// "ABCD12345XYZ" gives "12345".
							oBranch = disBean.getParentStrID().substring(4,9);
						}
					}
					
					nbCbranchBean.setSalesID(nSID);
					nbCbranchBean.setOriginSalesID(nLID);
					CbranchCenter.updateNbapplication(user,nbCbranchOldBean,nbCbranchBean);
					
					// The default ID is kept when no insured record exists or its IdNo is blank;
					// it is later used as the key for the mortgage application lookup.
					String idNo = "0000000000000";
					NbinsuredBean nbinsBean =
						CbranchCenter.getNbinsuredByTempPolicyNo(user,tempno);
					if (nbinsBean != null)
					{
						if (nbinsBean.getIdNo().trim().length() == 0)
						{
							
						}
						else
						{
							idNo = nbinsBean.getIdNo();
							
						}
					}
					
					ApplnYYMMBean applnBean =
						CunderwriteCenter.getApplnYYMMByApplicationNo(user,nbCbranchBean.getYymm(),nbCbranchBean.getApplicationNo());
					ApplnYYMMBean applnOldBean =
						CunderwriteCenter.getApplnYYMMByApplicationNo(user,nbCbranchBean.getYymm(),nbCbranchBean.getApplicationNo());
					if (applnBean != null)
					{
						// The agent becomes the bank code followed by the new branch fitted to
						// five characters by M.setlen.
						applnBean.setAgent(bankCode + M.setlen(nbranch,5));
						CunderwriteCenter.updateApplnYYMM(user,nbCbranchBean.getYymm(),applnOldBean,applnBean);
					}
					
					//**********//
					// job queue//
					//**********//
					
					String jSeq = InsertJob.insertJob(nbCbranchBean.getYymm(),
						nbCbranchBean.getApplicationNo(),ProcessID.BANK_CHANGE_SALE,
						today,today,"00000000",M.stou("เปลี่ยนแปลงสาขา/พนง.ธนาคาร/นายหน้า"));
					
					//**********//
					// comment  //
					//**********//
					
					Vector vCm = new Vector();
					// Index 0 labels the branch line, 1 the sales employee, 2 the lead employee
					// and 3 the broker; for BAY only labels 1 and 2 are replaced.
					String[] topic = new String[]
					{
						M.stou("สาขา"),
						M.stou("ผู้ขาย"),
						M.stou("ผู้แนะนำ"),
						M.stou("นายหน้า")
					};
					if (bankCode.compareTo(BankAssure.BAY) == 0)
					{
						topic[1] = M.stou("พนง.ลูกค้าสัมพันธ์");
						topic[2] = M.stou("พนง.บริการ");
					}
					vCm.add(M.stou("ข้อมูลเดิม"));
					vCm.add(M.stou("----------"));
					
					// Both branch codes are fitted to five characters before the branch lookups;
					// nbranch stays in this form for the rest of the method, including the cimb
					// pass and SME code lookup.
					oBranch = M.setlen(oBranch,5);
					nbranch = M.setlen(nbranch,5);

					// TLP branches read branch names from the T variant of the bank branch table,
					// others from the plain table; a missing branch adds no line.
					if (Branch.isTLP(tlbranch))
					{
						BankbranchTBean bbtBean =
							AdcCenter.getBankbranchtByBranchCode(user,bankCode,oBranch);
						if (bbtBean != null)
						{
							vCm.add(getDesc(topic[0],oBranch,bbtBean.getBankBranchName()));
						}
					}	else {
						BankbranchBean bbBean =
							AdcCenter.getBankbranchByBranchCode(user,bankCode,oBranch);
						if (bbBean != null)
						{
							vCm.add(getDesc(topic[0],oBranch,bbBean.getBankBranchName()));
						}
					}
					// The old sales and lead lines show the employee ID as formatted by
					// BankAssure.chEmpID for this bank.
					DistributorBean disBean =
						CunderwriteCenter.getDistributorBySalesID(user,oSID);
					if (disBean != null)
					{
						vCm.add(getDesc(topic[1],BankAssure.chEmpID(bankCode,disBean.getEmployeeID()),disBean.getFirstName() + " " + disBean.getLastName()));
					}
					disBean = CunderwriteCenter.getDistributorBySalesID(user,oLID);
					if (disBean != null)
					{
						vCm.add(getDesc(topic[2],BankAssure.chEmpID(bankCode,disBean.getEmployeeID()),disBean.getFirstName() + " " + disBean.getLastName()));
					}
					
					
					BankmovementBean bmmBean =
						AdcCenter.getBankmovementByTempPolicyNo(user,bankCode,nbCbranchBean.getTempPolicyNo());
					BankmovementBean bmmOldBean =
						AdcCenter.getBankmovementByTempPolicyNo(user,bankCode,nbCbranchBean.getTempPolicyNo());
					if (bmmBean != null)
					{
						// The old broker comes from the bank movement's license ID, so oBID stays
						// null when no movement exists.
						oBID = bmmBean.getLicenseID();
						// inT selects the T variant of the distributor employee table; an unknown
						// old broker still gets a line with a fixed placeholder name.
						if(BankAssure.inT(tlbranch))
						{
							DistributorEmployeeTBean disEmpTBean =
								CunderwriteCenter.getDistributoremployeetByEmployeeID(user,bankCode,oBID);
							
							if (disEmpTBean != null)
							{
								vCm.add(getDesc(topic[3],oBID,disEmpTBean.getFirstName() + " " + disEmpTBean.getLastName()));
							}
							else
							{
								vCm.add(getDesc(topic[3],oBID,M.stou("ไม่พบข้อมูลนายหน้า")));
							}
						}
						else
						{
							DistributorEmployeeBean disEmpBean =
								CunderwriteCenter.getDistributoremployeeByEmployeeID(user,bankCode,oBID);
							
							if (disEmpBean != null)
							{
								vCm.add(getDesc(topic[3],oBID,disEmpBean.getFirstName() + " " + disEmpBean.getLastName()));
							}
							else
							{
								vCm.add(getDesc(topic[3],oBID,M.stou("ไม่พบข้อมูลนายหน้า")));
							}
						}
						bmmBean.setLicenseID(nBID);
					  // Only CIMB and BAY change the SME code: CIMB takes it from the
					  // preferred-branch data for the broker fitted to eight characters, and BAY
					  // from the team lookup in forSetSMECode_DSA.
					  if (bankCode.compareTo(BankAssure.CIMB) == 0)
					  {
							bmmBean.setSmeCode(forSetSMECode(M.setlen(nBID,8),nbranch));
						}
					  if (bankCode.compareTo(BankAssure.BAY) == 0)
					  	{
							bmmBean.setSmeCode(forSetSMECode_DSA(bankCode,bmmBean.getSmeCode(),nBID));
						}
						AdcCenter.updateBankmovement(user,bmmOldBean,bmmBean);
					}
					// The new-data half mirrors the old-data half, except that a new broker
					// missing from the table adds no line.
					vCm.add(M.stou("ข้อมูลใหม่"));
					vCm.add(M.stou("----------"));

					if (Branch.isTLP(tlbranch))
					{
						BankbranchTBean bbtBean =
							AdcCenter.getBankbranchtByBranchCode(user,bankCode,nbranch);
						if (bbtBean != null)
						{
							vCm.add(getDesc(topic[0],nbranch,bbtBean.getBankBranchName()));
						}
					}
					else
					{
						BankbranchBean bbBean =
							AdcCenter.getBankbranchByBranchCode(user,bankCode,nbranch);
						if (bbBean != null)
						{
							vCm.add(getDesc(topic[0],nbranch,bbBean.getBankBranchName()));
						}
					}
					disBean = CunderwriteCenter.getDistributorBySalesID(user,nSID);
					if (disBean != null)
					{
						vCm.add(getDesc(topic[1],BankAssure.chEmpID(bankCode,disBean.getEmployeeID()),disBean.getFirstName() + " " + disBean.getLastName()));
					}
					disBean = CunderwriteCenter.getDistributorBySalesID(user,nLID);
					if (disBean != null)
					{
						vCm.add(getDesc(topic[2],BankAssure.chEmpID(bankCode,disBean.getEmployeeID()),disBean.getFirstName() + " " + disBean.getLastName()));
					}
					
					if(BankAssure.inT(tlbranch))
					{
						DistributorEmployeeTBean disEmpTBean =
							CunderwriteCenter.getDistributoremployeetByEmployeeID(user,bankCode,nBID);
						if (disEmpTBean != null)
						{
							vCm.add(getDesc(topic[3],nBID,disEmpTBean.getFirstName() + " " + disEmpTBean.getLastName()));
						}
					}
					else
					{
						DistributorEmployeeBean disEmpBean =
							CunderwriteCenter.getDistributoremployeeByEmployeeID(user,bankCode,nBID);
						if (disEmpBean != null)
						{
							vCm.add(getDesc(topic[3],nBID,disEmpBean.getFirstName() + " " + disEmpBean.getLastName()));
						}
					}
					
					InsertComment icomm = new InsertComment();
					icomm.insertComment(nbCbranchBean.getYymm(),nbCbranchBean.getApplicationNo(),jSeq,vCm);
					// Bank MRTA plans update the mortgage certificate and mortgage application
					// codes; other plans update the sales ID on the policy master instead.
					if (PlanType.isBankMRTA(nbCbranchBean.getPlanCode()))
					{
						System.out.println("MIX__________________1");
						String code = "";
						// The code is the bank's short abbreviation plus the branch, with branch
						// length 9 or 10 minus the abbreviation length; e.g. a 3-character
						// abbreviation gives a 6-character branch part, so the code comes to ten
						// characters in both forms when M.setlen returns the length asked.
						if(BankAssure.inT(tlbranch))
						{
							code = "T" + BankAssure.getShortAbb(bankCode,tlbranch) + M.setlen(nbranch,9-BankAssure.getShortAbb(bankCode,tlbranch).length());
						}else{
							code = BankAssure.getShortAbb(bankCode,tlbranch) + M.setlen(nbranch,10-BankAssure.getShortAbb(bankCode,tlbranch).length());
						}
						DetcertBean detBean =
							MortgageData.getDetcertByCertNo(user,nbCbranchBean.getPlanCode(),nbCbranchBean.getPolicyNo());
						DetcertBean detOldBean =
							MortgageData.getDetcertByCertNo(user,nbCbranchBean.getPlanCode(),nbCbranchBean.getPolicyNo());
						if (detBean != null)
						{
							detBean.setCode(code);
							MortgageData.updateDetcert(user,detOldBean,detBean);
						}
						// The period key is "77" plus yymm when yymm is "7777" (giving "777777"),
						// otherwise "25" plus yymm, e.g. "6401" becomes "256401"; the application
						// number is prefixed with "000".
						if (nbCbranchBean.getYymm().trim().compareTo("7777") == 0)
						{
							System.out.println("TEST_____________1:" + nbCbranchBean.getYymm());
							AppYYYYMMBean AppYMBean =
								MortgageData.getAppYYYYMMByIdNo(user,"77" + nbCbranchBean.getYymm(),nbCbranchBean.getPlanCode(),"000" + nbCbranchBean.getApplicationNo(),idNo);
							AppYYYYMMBean AppYMOldBean =
								MortgageData.getAppYYYYMMByIdNo(user,"77" + nbCbranchBean.getYymm(),nbCbranchBean.getPlanCode(),"000" + nbCbranchBean.getApplicationNo(),idNo);
							if (AppYMBean != null)
							{
								System.out.println("TEST_____________1_1:" + code);
								AppYMBean.setCode(code);
								MortgageData.updateAppYYYMM(user,"77" + nbCbranchBean.getYymm(),AppYMOldBean,AppYMBean);
							}
						}else{
							System.out.println("TEST_____________2:" + nbCbranchBean.getYymm());
							AppYYYYMMBean AppYMBean =
								MortgageData.getAppYYYYMMByIdNo(user,"25" + nbCbranchBean.getYymm(),nbCbranchBean.getPlanCode(),"000" + nbCbranchBean.getApplicationNo(),idNo);
							AppYYYYMMBean AppYMOldBean =
								MortgageData.getAppYYYYMMByIdNo(user,"25" + nbCbranchBean.getYymm(),nbCbranchBean.getPlanCode(),"000" + nbCbranchBean.getApplicationNo(),idNo);
							if (AppYMBean != null)
							{
								System.out.println("TEST_____________2_1:" + code);
								AppYMBean.setCode(code);
								MortgageData.updateAppYYYMM(user,"25" + nbCbranchBean.getYymm(),AppYMOldBean,AppYMBean);
							}
						}
					}
					else
					{
						System.out.println("MIX__________________2");
						// update salesID
						OrdmastBean ordBean = applnBean == null ? null : PolicyData.getOrdmastByPolicyNo(user,applnBean.getPolicyNo());
						OrdmastBean ordOldBean = applnBean == null ? null : PolicyData.getOrdmastByPolicyNo(user,applnBean.getPolicyNo());
						if (ordBean != null)
						{
							ordBean.setSalesID(nSID);
							PolicyData.updateOrdmast(user,ordOldBean,ordBean);
						}
				  }
				}
			}
			//****************//
			// case of cimb //
			//****************//
			else if (server[i].compareTo("cimb") == 0)
			{
				
				layout.bean.cimb.NbapplicationBean nbCimbBean = CimbCenter.getNbapplicationByTempPolicyNo(user,tempno);
				layout.bean.cimb.NbapplicationBean nbCimbOldBean = CimbCenter.getNbapplicationByTempPolicyNo(user,tempno);
				if (nbCimbBean != null)
				{
					if (oSID == null)
					{
						oSID = nbCimbBean.getSalesID();
						oLID = nbCimbBean.getOriginSalesID();
						DistributorBean disBean =
							CunderwriteCenter.getDistributorBySalesID(user,oSID);
						if (disBean != null)
						{
							oBranch = disBean.getParentStrID().substring(4,9);
						}
					}
					
					// The CIMB application also stores the new branch as case owner, fitted to
					// five characters.
					nbCimbBean.setCaseOwnerBranch(M.setlen(nbranch,5));
					nbCimbBean.setSalesID(nSID);
					nbCimbBean.setOriginSalesID(nLID);
					CimbCenter.updateNbapplication(user,nbCimbOldBean,nbCimbBean);
					
				}
			}
		}
		// The bank movement is read again after the passes, so the check below sees any update
		// made in the cbranch pass.
		BankmovementBean bmmBean =
			AdcCenter.getBankmovementByTempPolicyNo(user,bankCode,tempno);
		if (bmmBean == null)
		{
		}
		else
		{
			// A movesale row is written only when a bank movement exists and M.itis does not
			// report its issue date as all '0' characters.
			if (M.itis(bmmBean.getIssueDate(),'0'))
			{
			}else{
				// Sequence numbers restart at "001" for each move date; otherwise the last row for
				// today is incremented with M.inc.
				String seqNo = "001";
				XTempList moveFileX = new SelectMovesaleAdc().selectByMoveDate(today);
				if (moveFileX.first())
				{
					moveFileX.last();
					seqNo = M.inc(moveFileX.get("seqNo"));
				}
				
				MovesaleBean moveBean = MovesaleBean.newInstance();
				moveBean.setPolicyRef(tempno);
				moveBean.setMoveDate(today);
				moveBean.setSeqNo(seqNo);
				moveBean.setOldSalesID(oSID);
				moveBean.setNewSalesID(nSID);
				moveBean.setOldLeadID(oLID);
				moveBean.setNewLeadID(nLID);
				moveBean.setOldBrokerID(oBID);
				moveBean.setNewBrokerID(nBID);
				
				AdcCenter.insertMovesale(user,moveBean);
			}
		}
		
		
		// All effects are the updates and inserts above; the return value carries nothing.
		return null;
	}
		
	private String getDesc(String topic, String code, String desc)
	{
		// Builds one comment line as label, code and name separated by single spaces.
		return topic + " " + code + " " + desc;
	}
	
	private String getSalesID(String bankCode, String tlbranch,
		String bankBranch, String empID) throws Exception
	{
		// Asks the remote HrteSale service on blbranch with the mode "E", bank, branch, employee
		// code and tlbranch; a non-zero status is rethrown with the service's value as message,
		// otherwise that value is the sales ID.
		String[] forRTE = {"E",bankCode,bankBranch,empID,tlbranch};
		Result res = PublicRte.getResult("blbranch",
			"rte.bl.branch.newcase.HrteSale",forRTE);
		if (res.status() != 0)
		{
			throw new Exception(res.value().toString());
		}
		return res.value().toString();
	}	
	/**
	 * Picks the BAY SME code in priority order: the KSE member's team code, then the DSA member's
	 * team code, then "00000000" if the current code starts with "DSA", else the current code
	 * unchanged. Both lookups run even when the first one matches.
	 */
	String forSetSMECode_DSA(String bankCode, String smeCode, String empID) throws Exception
		{
			System.out.println("forSetSMECode_DSA key = " + bankCode + "|" + empID + "|" + smeCode);
			KsememberBean kseBean = AdcCenter.getKsememberByEmployeeID(user,empID);
			DsamemberBean dsaBean = AdcCenter.getDsamemberByEmployeeID(user,bankCode,empID);
			
			if (kseBean != null)
			{
				return kseBean.getTeamCode();
			}
			if (dsaBean != null)
			{
				return dsaBean.getTeamCode();
			}
			if (smeCode.startsWith("DSA"))
			{
				return "00000000";
			}
		
			return smeCode;
		}
		/**
		 * Scans the preferred-branch rows for the employee and returns the branch code of the
		 * first row whose branch equals branch or whose preferType is "C"; since rows are checked
		 * in order, an earlier "C" row wins over a later exact match. No match returns an empty
		 * string.
		 */
		String forSetSMECode(String empID,String branch) throws Exception
		{
			System.out.println("forSsetSMECode=====:" + empID + " branch:" + branch);
			XTempList preferFileX = new SelectPreferCimb().selectByEmployeeID(empID);
			boolean ok = preferFileX.first();
			while (ok)
			{
				System.out.println("IN ===:" + preferFileX.get("employeeID") + " branch:" +preferFileX.get("branchCode") );
				if (branch.compareTo(preferFileX.get("branchCode")) == 0)
				{
					return preferFileX.get("branchCode");
				}
				else if (preferFileX.get("preferType").compareTo("C") == 0)
				{
					return preferFileX.get("branchCode");
				}
				ok = preferFileX.next();
			}
			System.out.println("Return blank ===:" + preferFileX.get("employeeID") + " branch:" +preferFileX.get("branchCode") );
			return "";
		}
}
