/*
 * Builds the display data behind BCC call lists. For each temp policy number, detailTempPolicy
 * picks a source (a match-table entry for BAAC, mortgage or no-application policies, an
 * underwriting application, or a call-without-application record) and fills a 20-slot detail array
 * with names, bank, branch and sales-staff contacts. insertTemp joins that array with one
 * call-status row into a colon-separated line in vertorS. getResult sorts those lines, re-reads
 * each call's status history and returns header rows plus matching detail lists. A separate name
 * list, vSearchName, must be created by initVectorName before insertVectorName fills it in sorted
 * order.
 */
package rte.bl.adc.bcc;

import insure.PlanType;

import java.util.Collections;
import java.util.Vector;

import layout.bean.adc.BankbranchBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DsateamBean;
import layout.bean.bcc.CallnoappBean;
import layout.bean.bcc.MatchtemppolicynoBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cbranch.underwrite.NbinsuredRecord;
import layout.bean.cimb.PreferbranchBean;
import layout.bean.cimb.PreferbranchTBean;
import layout.bean.cunderwrite.DistributorBean;
import layout.bean.cunderwrite.DistributorEmployeeBean;
import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mortgage.MortbranchBean;
import layout.bean.mortgage.MortpolicyBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;
import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchTBean;
import layout.bean.salesco.ScdsaBean;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScpersonTBean;
import layout.bean.salesco.ScsmeBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructTBean;
import layout.bean.srvpayroll.EmployeeBean;

import manit.M;
import manit.Mrecord;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.crm.datarequest.BccCenter;
import rte.bl.crm.datarequest.HRData;
import rte.bl.crm.datarequest.PolicyData;
import rte.bl.crm.datarequest.SalesStructureData;
import rte.bl.crm.datarequest.UnderwriteData;
import rte.bl.crm.datarequest.internal.SelectCalladminworkstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallcanxstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCalldetailBcc;
import rte.bl.crm.datarequest.internal.SelectCallinboundstatusBcc;
import rte.bl.crm.datarequest.internal.SelectCallstatusBcc;
import rte.bl.crm.servicerequest.external.PolicyService;

import utility.adc.BF;
import utility.adc.Bcc;
import utility.cfile.XTempList;
import utility.cimb.CIMB;
import utility.prename.Prename;
import utility.salesco.SalesCo;
import utility.support.Branch;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class FindDetailForCallBCC2
{
	/**
	 * Temporary list built by createTempFile, with a sort key over source, status1, statusDate,
	 * statusTime, bankName, firstName and lastName.
	 */
	XTempList tmpFile;
	
	/**
	 * Collects one colon-separated line per call row added by insertTemp. It grows across calls,
	 * and getResult sorts and reads every entry it holds.
	 */
	Vector vertorS = new Vector();
	/**
	 * Length of every detail array from detailTempPolicy. Slots 0 to 19 exist, slot 19 holds the
	 * status date, and any slot no route fills stays "".
	 */
	int iMax = 20;
	
	/**
	 * Null until initVectorName runs, then a list of String[7] rows {bankName, bankBranch,
	 * prename, firstName, lastName, yymm, bankCode} kept in order by insertVectorNameBySort.
	 */
	private Vector vSearchName;
	
	/**
	 * Passed to every data lookup in this class. It starts as the UserInfo singleton and
	 * setUserInfo can replace it.
	 */
	private UserInfo user = UserInfo.getInstance();
	
	public FindDetailForCallBCC2(){}

	/**
	 * initVectorName <br>
	 * @return void
	 */
	public void initVectorName()
	{
		// Must run before insertVectorName, since insertVectorNameBySort reads vSearchName's size
		// and a null list would throw.
		vSearchName = new Vector();
	}

	/**
	 * setUserInfo
	 * @param u UserInfo
	 */
	public void setUserInfo(UserInfo u)
	{
		this.user = u;
	}
	
	/**
	 * insertVectorName <br>
	 * Adds the rows of v to the sorted name list, skipping rows whose
	 * name fields do not contain the targets. <br>
	 * @param v
	 * @param targetPreName
	 * @param targetLastName
	 * @throws Exception
	 */
	public void insertVectorName(
			Vector v, 
			String targetPreName, 
			String targetLastName) throws Exception
	{
		System.out.println("=do insertVectorName");
		
		String abbbank = null, bank=null, abb=null, branch=null; 
		BankbranchBean bankbranchBean;
		
		String prename = null, firstName=null, lastName=null, strid=null;

		
		// Each element of v must be an Object[] with at least 12 slots. Slots 1, 2, 4, 6, 9, 10
		// and 11 are read as strings.
		int size = v.size();
		
		for(int i = 0; i < size; i++)
		{
			Object[] obj = (Object [])v.elementAt(i);
			//bankCode
			abbbank = (String) obj[9];
			
			// The abbreviation from BankAssure.abb becomes the bankName sort key, while the raw
			// code in slot 9 is still used for the branch lookup.
			abb = BankAssure.abb(abbbank);
			
			//branchCode
			branch = (String) obj[10];
			
			//bank branch
			bankbranchBean = new UnderwriteData().getBankBranchAdcByBankBranchCode(this.user, abbbank, branch);

			// A missing bank branch yields "" rather than null, so the compareTo calls in the sort
			// never meet a null branch name.
			if (bankbranchBean != null )
			{
				bank = bankbranchBean.getBankBranchName();
			}
			else
			{
				bank = "";
			}
			
			prename = (String) obj[4];
			
		    firstName = (String) obj[6];
			
			lastName = (String) obj[1];
			
			// The filter below drops a row when obj[1] is non-blank and lacks targetPreName, or
			// when obj[2] is non-blank and lacks targetLastName. Blank fields always pass, and an
			// empty target matches everything because indexOf("") is 0. Example: obj[1]="SMITH"
			// with targetPreName "SM" is kept; "JONES" is skipped.
			strid = (String) obj[2];
			
			String sname = (String) obj[11];
			
			//skip rows whose names do not contain the targets
			if( lastName.trim().length() != 0 && lastName.indexOf(targetPreName) < 0 )
			{
				System.out.println("not add vector name bcuz can not found " + targetPreName + " in " + lastName);
				continue;
			}
			
			if( strid.trim().length() != 0 && strid.indexOf(targetLastName) < 0 )
			{
				System.out.println("not add vector name bcuz can not found " + targetLastName + " in " + strid);
				continue;
			}
			
			// obj[2] goes into the yymm position and obj[11] into the bankCode position, so obj[2]
			// is the second sort key after obj[1].
			insertVectorNameBySort(
					abb,
					bank, 
					prename, 
					firstName, 
					lastName, 
					strid,
					sname);
		}
	}
	
	/**
	 * insertVectorNameBySort <br>
	 * Inserts one name row into vSearchName keeping the list sorted. <br>
	 * @param bankName
	 * @param bankBranch
	 * @param prename
	 * @param firstName
	 * @param lastName
	 * @param yymm
	 * @param bankCode
	 */
	private void insertVectorNameBySort(
				String bankName, 
				String bankBranch, 
				String prename,
				String firstName,
				String lastName, 
				String yymm,
				String bankCode) 
	{	
		System.out.println("=do insertVectorNameBySort");
		
		// v is the field itself, so every add below changes vSearchName directly.
		Vector v = this.vSearchName;
		
		// An empty list needs no search; the first row goes in at index 0.
		if( v.size() == 0 )
		{
			// no data in vector.
			System.out.println("	insert vector name:" + 
					bankName + "|" + 
					bankBranch + "|" +
					prename + "|" + 
					firstName + "|" + 
					lastName + "|" + 
					yymm + "|" +
					bankCode);
			
			v.add(0, new String[]{bankName, bankBranch, prename, firstName, lastName, yymm, bankCode});
			
			return;
		}
		
		System.out.println("	current v.size():" + v.size());
		
		String exbname = null, exbbranch=null, prename_ex = null, firstname_ex=null, lastname_ex=null, yymm_ex=null, exbankcode=null;
		
		//find the position: ordered by lastName, then yymm, bankName and bankBranch
		int size = v.size();
		// Rows are scanned from the front. The new row goes before the first row it does not sort
		// after, comparing lastName, then yymm, then bankName, then bankBranch. Example: existing
		// last names "A","C" and new "B": at i=0 "B" > "A" and is not the last row, so the scan
		// continues; at i=1 "B" < "C" inserts at 1.
		for(int i = 0; i < size; i++)
		{
			System.out.println("	loop round:" + i );
			
			Object obj[] = (Object [])v.get(i);
			
			exbname = (String) obj[0];
			
			exbbranch = (String) obj[1];
	
			prename_ex = (String) obj[2];
			
			firstname_ex = (String) obj[3];
			
			lastname_ex = (String) obj[4];
			
			yymm_ex = (String) obj[5];
			
			exbankcode = (String) obj[6];
			
			System.out.println("		try to insert:" + 
					bankName + "|" + 
					bankBranch + "|" +
					prename + "|" + 
					firstName + "|" + 
					lastName + "|" + 
					yymm + "|" +
					bankCode);
			
			// String.compareTo is case-sensitive and lexical, and a null field throws
			// NullPointerException.
			if (lastName.compareTo(lastname_ex) < 0)
			{
				System.out.println("			#1 insert vector name by fname at " + i);
				v.add(i, new String[]{bankName, bankBranch, prename, firstName, lastName, yymm, bankCode});
				
				return;
			}
			else if ( lastName.compareTo(lastname_ex) == 0 )
			{
				if (yymm.compareTo(yymm_ex) < 0)
				{
					System.out.println("			#2 insert vector name by lname at " + i);
					v.add(i, new String[]{bankName, bankBranch, prename, firstName, lastName, yymm, bankCode});
					
					return;
				}
				else if ( yymm.compareTo(yymm_ex) == 0 )
				{
					if (bankName.compareTo(exbname) < 0)
					{
						System.out.println("			#3 insert vector name by bank at " + i);
						v.add(i, new String[]{bankName, bankBranch, prename, firstName, lastName, yymm, bankCode});
						
						return;
					}
					else if ( bankName.compareTo(exbname) == 0 )
					{
						// Using <= means a row equal on all four keys goes in front of its
						// existing twin, so duplicates are kept rather than merged.
						if (bankBranch.compareTo(exbbranch) <= 0 )
						{
							System.out.println("			#4 insert vector name by branch at " + i);
							v.add(i, new String[]{bankName, bankBranch, prename, firstName, lastName, yymm, bankCode});
							
							return;
						}
					}
				}
				
				// With an equal lastName and a greater yymm at the last row, no later position
				// exists, so the row is appended. Equal yymm with a greater bank falls through to
				// the append after the loop.
				if (yymm.compareTo(yymm_ex) > 0 && i == size - 1)
				{
					System.out.println("			#5 insert vector name by branch at last");
					v.add(new String[]{bankName, bankBranch, prename, firstName, lastName, yymm, bankCode});
					return;
				}
			}
			
			// A lastName greater than that of the final row means the new row belongs at the end.
			if (lastName.compareTo(lastname_ex) > 0 && i == size - 1)
			{
				System.out.println("			#6 insert vector name by branch at last");
				v.add(new String[]{bankName, bankBranch, prename, firstName, lastName, yymm, bankCode});
				return;
			}
		}
		
		//append when no earlier position was found
		v.add(new String[]{bankName, bankBranch, prename, firstName, lastName, yymm, bankCode});
	}
	
	/**
	 * Returns the live list, not a copy, so changes by the caller change the sorted list.
	 */
	public Vector getVectorName()
	{
		return this.vSearchName;
	}
	
	/**
	 * One detail row per input number, in input order. The preallocated inner arrays are replaced
	 * by those detailTempPolicy returns, and an empty input gives an empty result.
	 */
	String [][]detailTempPolicy(String arrTempPolicyNo[]) throws Exception
	{
		String str[][] = new String[arrTempPolicyNo.length][this.iMax];
		
		int loop = arrTempPolicyNo.length;
		
		for(int indx=0; indx < loop; indx++)
		{
			str[indx] = detailTempPolicy(arrTempPolicyNo[indx]);
		}
		return str;
	}
	
	/**
	 * Lists the mortgage certificates for the application number and name id, resolves each
	 * certificate's name to a person, and returns the certNo of the first whose referenceID equals
	 * citizenId. It returns "" when none match or the list is empty.
	 */
	String getCertNo(String policyNo, String nameId, String citizenId) throws Exception
	{
		XTempList cTemp = new PolicyData().selectCertMortgageByAppNo(policyNo, nameId);
		String certNo = "";
		
		for(boolean b = cTemp.first(); b; b=cTemp.next() )
		{
			NameBean nBean = new PolicyData().getNameMstpersonByNameID(user, cTemp.get("nameID"));
			
			if( nBean != null )
			{
				System.out.println("personID :" + nBean.getPersonID());
				PersonBean pbn = new PolicyData().getPerSonMstpersonByPersonID(this.user, nBean.getPersonID());
				
				if( pbn != null && pbn.getReferenceID().compareTo(citizenId) == 0 )	
				{
					certNo = cTemp.get("certNo");
					break;
				}
			}
		}
		
		return certNo;		
	}
	
	/**
	 * detailTempPolicy <br>
	 * @param tempPolicyNo
	 * @return String[]
	 * @throws Exception
	 */

	String[] detailTempPolicy(String tempPolicyNo) throws Exception
	{
		// nBean holds the application record and bBean the insured record. Both are used only on
		// the underwriting-application route.
		Record bBean = null;
		Record nBean = null; 
		
		String salesId ="";
		String strid = "";
		DistributorBean distributorBean;
		// Fixed value written to slot 19 on every route just before return.
		String statusDate = "00000000";
		// Every slot starts as "" so slots a route skips (15 on all routes, for example) are never
		// null when insertTemp pads them.
		String tempDetail[] = new String[this.iMax];
		for(int indx=0; indx < this.iMax; indx++)		
		{
			tempDetail[indx] = "";
		}
		System.out.println("detailTempPolicy :" + tempPolicyNo);
		
		// A match-table entry selects the route by its group name. Without one, numbers not
		// starting with "aa" go to the application lookup and "aa" numbers go to the
		// call-without-application lookup.
		MatchtemppolicynoBean matchtemppolicynoBean = 
				new BccCenter().getMatchtemppolicynoByTempPolicyNo(this.user, tempPolicyNo);

		if( matchtemppolicynoBean != null )
		{
			String gname = Bcc.getGroupName(matchtemppolicynoBean.getType());
			// The key is split on ':'. The BAAC route reads parts 0 to 2, MORTGAGE parts 0 to 3
			// and the NOAPP routes parts 0 and 1; a shorter key throws
			// ArrayIndexOutOfBoundsException.
			String keyarr[] = matchtemppolicynoBean.getKey().split(":");
			
			System.out.println("detailTempPolicy keyarr :" + matchtemppolicynoBean.getKey());
			System.out.println("detailTempPolicy gname :" + gname);
			
			//try to check from baac
			if( gname.compareTo("BAAC") == 0 )
			{
				// The contract array is indexed up to 36, so the service must return at least 37
				// entries. Slot 1 is the literal "799 " followed by the Bcc abbreviation of entry
				// 5.
				String ss[] = new PolicyService().searchContractDetail(new String[]{keyarr[0], keyarr[1], keyarr[2]});
				tempDetail[0] = tempPolicyNo.trim();
				tempDetail[1] = "799 " + Bcc.getAbb799(ss[5]);
				tempDetail[2] = ss[6];	//branch
				tempDetail[3] = "00000000";	//aplication no
				tempDetail[4] = keyarr[1];	//policy no
				tempDetail[5] = ss[1];		//first name
				tempDetail[6] = ss[2];		//last name
				tempDetail[7] = getPreName(ss[0]).trim();	//pre name
								
				tempDetail[8] = ss[8];	//planCode
				tempDetail[9] = "";		//nameBE
				tempDetail[10] = "";	//nameRBE
				tempDetail[11] = "";	//telBE
				tempDetail[12] = "";	//telRBE
				tempDetail[13] = ss[5];	//bankcode
				tempDetail[14] = ss[36];	//branchcode
				tempDetail[16] = "";
				tempDetail[17] = "";	//smecode
				tempDetail[18] = "BAAC";
			}
			//check for mortgage
			else if( gname.compareTo("MORTGAGE") == 0 )
			{
				// keyarr[1] serves both as the mortgage policy key for later lookups and as the
				// plan code in slot 8.
				String appNo = keyarr[1];
				
				tempDetail[0] = tempPolicyNo.trim();
				tempDetail[3] = keyarr[2];
				tempDetail[8] = keyarr[1];		//planCode
				tempDetail[9] = "";			//nameBE
				tempDetail[10] = "";		//nameRBE
				tempDetail[11] = "";		//telBE
				tempDetail[16] = "";
				tempDetail[17] = "";	//smecode
				
				String branchcode = "";
				
				// The application record gives a first branch code and names. Later lookups may
				// overwrite both: certificate names replace these names, and the detcert code
				// replaces this branch code.
				AppYYYYMMBean appyyyymmbean = 
						new PolicyData().getAppYYYYMMMortgageByIdNo(this.user, keyarr[0], keyarr[1], keyarr[2], keyarr[3]);
				
				if( appyyyymmbean != null )
				{
					branchcode = appyyyymmbean.getCode();
					tempDetail[5] = appyyyymmbean.getFirstName();	//first name
					tempDetail[6] = appyyyymmbean.getLastName();	//last name
					tempDetail[7] = getPreName(appyyyymmbean.getPreName()).trim();	//pre name
				}
				
				// Key parts 1, 2 and 3 are passed as application number, name id and citizen id to
				// find this person's certificate.
				String policyno = getCertNo(keyarr[1], keyarr[2], keyarr[3]);
				System.out.println("MORTGAGE policyno :" + policyno);	
				
				CertBean cbn = new PolicyData().getCertMortgageByCertNo(this.user, appNo, policyno);
				
				if( cbn != null )
				{
					System.out.println("nameID :" + cbn.getNameID());
					
					NameBean nbn = new PolicyData().getNameMstpersonByNameID(this.user, cbn.getNameID());
					
					if( nbn != null )
					{
						tempDetail[5] = nbn.getFirstName().trim();	//first name
						tempDetail[6] = nbn.getLastName().trim();	//last name
						tempDetail[7] = getPreName(nbn.getPreName()).trim();	//pre name
						tempDetail[4] = policyno.trim();	//policyno
						tempDetail[8] = appNo.trim();		//planCode
					}
				}
				
				DetcertBean dcbn = new PolicyData().getDetcertMortgageByCertNo(this.user, appNo, policyno);
				
				if( dcbn != null )
				{
					// When a detcert row exists its code wins over the one from the application
					// record.
					branchcode = dcbn.getCode();
				}
				
				MortpolicyBean mn = new PolicyData().getMortpolicyMortgageByPolicyNo(this.user, appNo);
				
				if( mn != null )
				{
					tempDetail[13] = mn.getName(); //bank
					tempDetail[1] = "799 " + Bcc.getAbb799(mn.getName()); //bank
				}
							
				// The branch name is looked up only when some branch code remains non-blank. Slot
				// 14 gets the code either way.
				if( branchcode.trim().length() > 0 )
				{
					MortbranchBean mnn = new PolicyData().getMortbranchMortgageByCode(this.user, branchcode);
					
					if( mnn != null )
					{
						tempDetail[2] = mnn.getName();	//branch
					}
				}
				
				tempDetail[14] = branchcode;
				
				tempDetail[18] = "MORTGAGE";
				// Drops the first two characters of key part 0 for the yymm slot. For example
				// "ABxxxx" becomes "xxxx", and a part shorter than two characters throws.
				tempDetail[16] = keyarr[0].substring(2);
			}
			else if( gname.compareTo("MORTGAGE_NOAPP") == 0 || gname.compareTo("BANCA_NOAPP") == 0  )
			{				
				// For no-application keys, part 0 is the plan code and part 1 the policy number.
				String planCode = keyarr[0];
				String policyNo = keyarr[1];				
				
				tempDetail[0] = tempPolicyNo.trim();
				tempDetail[3] = "00000000";	//aplication no
				tempDetail[4] = policyNo.trim();	//policy no
				
				//get name_id
				String nameId = "";
				
				MortpolicyBean mortpolicy = new PolicyData().getMortpolicyMortgageByPolicyNo(this.user, planCode);
				
				// Bank MRTA plans, or any plan with a mortgage policy record, take the name from
				// the certificate. Other plans use the policy master, which also supplies salesId;
				// on the certificate path salesId keeps its initial "".
				if( PlanType.isBankMRTA(planCode) || PlanType.isBankMRTA_YRT(planCode) ||  
						mortpolicy != null )
				{					
					//find from cert
					CertBean cb = new PolicyData().getCertMortgageByCertNo(this.user, planCode, policyNo);
					
					if( cb != null )
					{
						nameId = cb.getNameID();
					}
					//find for bank and branch
										
					if( mortpolicy != null )
					{
					String bankCode = Bcc.getAbb799(mortpolicy.getName());
					
					// Slot 1 becomes the mortgage policy's Tlbranch value, a space and the Bcc
					// abbreviation of its name.
					tempDetail[1] = mortpolicy.getTlbranch() + " " + bankCode;
					}
					
					DetcertBean dcbn = new PolicyData().getDetcertMortgageByCertNo(this.user, planCode, policyNo);
					
					if( dcbn != null )
					{
						String code = dcbn.getCode();
						
						MortbranchBean mnn = new PolicyData().getMortbranchMortgageByCode(this.user, code);
						
						// The branch name is used only when the detcert code is non-blank and the
						// branch lookup found a row.
						if( code.trim().length() > 0 && mnn != null )
						{
							tempDetail[2] = mnn.getName();	//branch
						}
					}
					
					tempDetail[18] = "MORTGAGE_NOAPP";
				}
				else
				{
					OrdmastBean ordmast = new PolicyData().getOrdmastByPolicyNo(this.user, policyNo);
					
					if( ordmast != null )
					{
						nameId = ordmast.getNameID();
						
						salesId = ordmast.getSalesID();
						ordmast.getPolicyNo();
						ordmast.getPlanCode();
					}
					
					tempDetail[18] = "BANCA_NOAPP";
				}
				
				System.out.println("nameID :" + nameId);
				
				//get name
				NameBean nameBean = new PolicyData().getNameMstpersonByNameID(this.user, nameId);
				
				if( nameBean != null )
				{
					tempDetail[5] = nameBean.getFirstName().trim();	//first name
					tempDetail[6] = nameBean.getLastName().trim();	//Last name
					tempDetail[7] = getPreName(nameBean.getPreName()).trim();	//pre name
				}
				
				//get strID
				DistributorBean dbnbean = new UnderwriteData().getDistributorBySalesID(this.user, salesId);
				
				if( dbnbean != null )
				{
					// Both StrIDs must be at least 9 characters. Characters 1 to 3 of the sales
					// StrID give the bank shown first, and of the parent StrID the bank code. The
					// branch is characters 4 to 8, or only 6 to 8 for CIMB before its conversion.
					// Example: parent "BABC12345" gives bank "ABC" and branch "12345", or "345" in
					// the CIMB case.
					String bankAbb = dbnbean.getStrID().substring(1, 4).trim();
					
					String sbnbank = dbnbean.getParentStrID().substring(1, 4).trim();
					String tname="";
					String sbnbranch;
					
					if( BankAssure.CIMB.compareTo(sbnbank) == 0 && !CIMB.afterConvert()  )
					{
						sbnbranch = dbnbean.getParentStrID().substring(6,9);
					}
					else
					{
						sbnbranch = dbnbean.getParentStrID().substring(4,9);
					}
					
					tempDetail[1] = bankAbb + " " + BankAssure.abb(sbnbank);	//bank
					
					System.out.println("Yel tempDetail[1] :" + tempDetail[1]);
					
					strid = dbnbean.getParentStrID();
					
					//get distributor for name and salesid
					DistributorBean dbn = new UnderwriteData().getDistributorByStrID(this.user, strid);
					
					if( dbn != null )
					{
						// First and last names are joined with no space and cut to 30 characters,
						// the width insertTemp gives slot 2.
						tname = dbn.getFirstName().trim() + dbn.getLastName().trim();
						
						if( tname.length() > 30 )
							tname = tname.substring(0,30);
						
						tempDetail[2] = tname;
						
						System.out.println("Yel tempDetail[2] :" + tempDetail[2]);
					}
					
					// bankAbb fills the branchCode parameter that decides the TLP check. The five
					// results map to slots 9 to 12 and 17.
					String rstr[] = searchNameByBranch(bankAbb, sbnbank, sbnbranch, tempPolicyNo);
					
					tempDetail[9] = rstr[0].trim();
					tempDetail[10] = rstr[1].trim();
					tempDetail[11] = rstr[2].trim();
					tempDetail[12] = rstr[3].trim();
					tempDetail[13] = sbnbank;
					tempDetail[14] = sbnbranch;
					
					tempDetail[17] = rstr[4].trim();	//smecode	
				}			
			}
			else
			{
				// Any other group name stops the lookup with an exception whose message ends with
				// the temp policy number.
				throw new Exception(M.stou("เกิดข้อผิดพลาด " + tempPolicyNo));
			}
		}
		else if( tempPolicyNo.substring(0, 2).compareTo("aa") != 0 )
		{
			// Both the cbranch and the CIMB application are fetched, and the cbranch one wins when
			// both exist. The insured record is taken from the same source.
			NbapplicationBean nbapplicationBean_c = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(this.user, tempPolicyNo);
			
			layout.bean.cimb.NbapplicationBean nbapplicationBean_s = new UnderwriteData().getNbapplicationCimbByTempPolicyNo(this.user, tempPolicyNo);
			
			NbinsuredBean nbinsuredBean = null;
			
			if (nbapplicationBean_c != null )
			{				
				nBean = NbapplicationRecord.getRecord(nbapplicationBean_c).copy();
				
				nbinsuredBean = new UnderwriteData().getNbinsuredCbranchByTempPolicyNo(this.user, tempPolicyNo);

				if (nbinsuredBean != null )
				{
					bBean = NbinsuredRecord.getRecord(nbinsuredBean).copy();
				}
			}
			else if( nbapplicationBean_s != null )
			{
				nBean = layout.bean.cimb.NbapplicationRecord.getRecord(nbapplicationBean_s).copy();
				
				layout.bean.cimb.NbinsuredBean nbns =
						new UnderwriteData().getNbinsuredCimbByTempPolicyNo(this.user, tempPolicyNo);
				
				if( nbns != null )
				{
					bBean = layout.bean.cimb.NbinsuredRecord.getRecord(nbns).copy();
				}
			}
			
			if( nBean == null )
			{
				// When neither application exists, a blank cbranch record, initialized, stands in
				// so the reads below still have fields.
				nBean = NbapplicationRecord.getRecord(NbapplicationBean.newInstance());
				
				BF.initRecord(nBean);
			}
			
			// A blank insured record lets the name fallback below read fields without a null
			// check.
			if( bBean == null )
			{
				bBean = NbinsuredRecord.getRecord(NbinsuredBean.newInstance());
			}
			
			String policyNo = nBean.get("policyNo");
			String planCode = nBean.get("planCode");
			
			salesId = nBean.get("salesID");
			
			//get data from mstpolicy and get name , salesid
			if( !M.itis(nBean.get("policyNo"), '0') )
			{
				String nameId = "";
				
				//get name_id
				if( PlanType.isBankMRTA(planCode) || PlanType.isBankMRTA_YRT(planCode) )
				{					
					//find from cert
					CertBean cb = new PolicyData().getCertMortgageByCertNo(this.user, nBean.get("planCode"), nBean.get("policyNo"));
					
					if( cb != null )
					{
						nameId = cb.getNameID();
					}
				}
				else
				{
					OrdmastBean ordmast = new PolicyData().getOrdmastByPolicyNo(this.user, nBean.get("policyNo"));
					
					if( ordmast != null )
					{
						nameId = ordmast.getNameID();
						
						salesId = ordmast.getSalesID();
						policyNo = ordmast.getPolicyNo();
						planCode = ordmast.getPlanCode();
					}
				}
				
				//get name
				NameBean nameBean = new PolicyData().getNameMstpersonByNameID(this.user, nameId);
				
				if( nameBean != null )
				{
					tempDetail[5] = nameBean.getFirstName().trim();	//first name
					tempDetail[6] = nameBean.getLastName().trim();	//Last name
					tempDetail[7] = getPreName(nameBean.getPreName()).trim();	//pre name
				}
			}
			
			//fall back to the insured's name
		    if( (tempDetail[5]+tempDetail[6]+tempDetail[7]).trim().length() == 0 )
		    {
			    // Runs only when the master-data lookup left first, last and pre name all blank.
			    tempDetail[5] = bBean.get("firstName").trim();	//first name
			    tempDetail[6] = bBean.get("lastName").trim();	//Last name
			    tempDetail[7] = getPreName(bBean.get("preName").trim());	//pre name
		    }

			// Same derivation of bank, branch and staff as on the no-application route, but driven
			// by the application's or policy master's sales id.
			distributorBean = new UnderwriteData().getDistributorBySalesID(this.user, salesId);
			
			if( distributorBean != null )
			{
				String bankAbb = distributorBean.getStrID().substring(1,4).trim();

				//get bank for show
				String bank = distributorBean.getParentStrID().substring(1,4).trim();
				String tname="";
				String branch;

				if( BankAssure.CIMB.compareTo(bank) == 0 && !CIMB.afterConvert() )
				{
				    branch = distributorBean.getParentStrID().substring(6,9);
				}
				else
				{
				    branch = distributorBean.getParentStrID().substring(4,9);
				}
					
				tempDetail[1] =  bankAbb + " " + BankAssure.abb(bank);	//bank
				
				strid = distributorBean.getParentStrID();
					
				//get distributor for name and salesid
				DistributorBean dbn = new UnderwriteData().getDistributorByStrID(this.user, strid);
					
				if( dbn != null )
				{
					tname = dbn.getFirstName().trim() + dbn.getLastName().trim();
					
					if( tname.length() > 30 )
						tname = tname.substring(0,30);
					
					tempDetail[2] = tname;
				}
					
				distributorBean = new UnderwriteData().getDistributorBySalesID(this.user, salesId);
					
				// As on the no-application route, the first argument fills the branchCode
				// parameter used for the TLP test.
				String rstr[] = searchNameByBranch(bankAbb, bank, branch, tempPolicyNo);
					
				tempDetail[9] = rstr[0].trim();
				tempDetail[10] = rstr[1].trim();
				tempDetail[11] = rstr[2].trim();
				tempDetail[12] = rstr[3].trim();
				tempDetail[13] = bank;
				tempDetail[14] = branch;
							
				tempDetail[17] = rstr[4].trim();	//smecode	
			}					
			
			// These slots are set after the distributor block from the application record. When
			// neither application existed they come from the blank record.
			tempDetail[3] = nBean.get("applicationNo").trim();	//aplication no
		    tempDetail[16] = nBean.get("yymm").trim();
		   
		    tempDetail[0] = tempPolicyNo.trim();
		    tempDetail[4] = policyNo.trim();	//policy no
		    tempDetail[8] = planCode.trim();
		    
		    tempDetail[18] = "BANCA";
		}
		else
		{
			// "aa" numbers are call-without-application records. If none is found, every slot but
			// 19 stays "".
			CallnoappBean callnoappBean = new BccCenter().getCallnoappByGenNo(this.user, tempPolicyNo);
			
			if (callnoappBean != null )
			{
				tempDetail[0] = tempPolicyNo.trim();
				// The citizen id fills the application-number slot and the temp number doubles as
				// the policy number.
				tempDetail[3] = callnoappBean.getCitizenID();	//applicationNo
				tempDetail[4] = tempPolicyNo.trim();
				tempDetail[5] = callnoappBean.getFirstName();
				tempDetail[6] = callnoappBean.getLastName();
				
				String bankcode = callnoappBean.getBankCode();
				String branchcode = callnoappBean.getBranchCode();
				
				// Its five results fill the same slots as searchNameByBranch on the other routes:
				// 9 to 12 and 17.
				String rstr[] = searchBEForNoApp(bankcode, branchcode);
				
				tempDetail[9] = rstr[0].trim();
				tempDetail[10] = rstr[1].trim();
				tempDetail[11] = rstr[2].trim();
				tempDetail[12] = rstr[3].trim();
				tempDetail[13] = bankcode;
				tempDetail[14] = branchcode;
							
				tempDetail[17] = rstr[4].trim();	//smecode
				
				rstr = searchBankNameAndBranchNameForNoapp(bankcode, branchcode);
				
				tempDetail[1] =  BankAssure.abb(bankcode);	//bank
				
				tempDetail[2] =  rstr[1];	//branch
				
				tempDetail[18] = "BANCA";
			}
		}
		
		// statusDate is the fixed value set at the start; insertTemp takes its status date from
		// the call record instead.
		tempDetail[19] = statusDate;
		
		for(int indx=0; indx < tempDetail.length; indx++)		
		{
			System.out.println("tempDetail : " + tempDetail[indx] + " : " + indx);
		}
		
		return tempDetail;
	}
	
	/**
	 * Returns three slots. Slot 0 is the bank-level distributor's first name and slot 2 is
	 * characters 1 to 3 of a salesID, where the bank-level hit overwrites the branch-level one;
	 * slot 1 is left "".
	 */
	String []searchBankNameAndBranchNameForNoapp(
			String bankCode, 
			String branchCode) throws Exception
	{
		System.out.println("--searchBankNameAndBranchNameForNoapp--");
		
		String rstr[] = new String[]{"","","",};
		
		XTempList bankList = null;
		
		System.out.println("bankCode :" + bankCode + " branchCode :" + branchCode);
		
		bankList = new UnderwriteData().selectDistributorByStrID("B" + bankCode + branchCode);
		
		// Only the first row is examined, and it counts only if its strID is longer than the
		// prefix and starts with it. Example: bank "ABC" and branch "12345" give prefix
		// "BABC12345" (9 characters), so strID must exceed 9 characters.
		if( bankList.first())
		{
			if( bankList.get("strID").trim().length() > 9 && 
					bankList.get("strID").substring(0, 9).compareTo("B" + bankCode + branchCode) == 0 )
			{
				System.out.println("bankfag B");
				rstr[2] = bankList.get("salesID").substring(1,4);
				
				System.out.println("salesID B:" + rstr[2]);
			}
		}
		
		bankList = new UnderwriteData().selectDistributorByStrID("D" + bankCode);
		//to bank level
		if( bankList.first())
		{
			// The bank-level prefix is "D" plus the bank code, 4 characters when the code has 3.
			if( bankList.get("strID").trim().length() > 4 && 
					bankList.get("strID").substring(0, 4).compareTo("D" + bankCode) == 0 )
			{
				System.out.println("bankfag D");
				rstr[0] = bankList.get( "firstName" );
				rstr[2] = bankList.get("salesID").substring(1,4);
				
				System.out.println("salesID D:" + rstr[2]);
			}
		}
		
		return rstr;
	}
	
	void createTempFile() throws Exception
	{
		//use to sort data
		//add key
		String []cKey = new String[]
				{
					"source", 
					"status1", 
					"statusDate", 
					"statusTime",
					"bankName",
					"firstName",
					"lastName",
				};
		
		// cName, cType, cLen and cScale are parallel by index, so column k's name, type, width and
		// scale sit at position k. Each holds 26 entries, and adding a column needs an entry in
		// all four.
		String []cName = new String[]
				{
					"status1",
					"receiveDate",
					"callType1",
					"bankName",
					"bankBranch",
					"firstName",
					"lastName",
					"applicationNo",
					"policyNo",
					"callType2",
					"causeType",
					"nameBE",
					"nameRBE",
					"tempPolicyNo",
					"planCode",
					"transDate",
					"transTime",
					"preName",
					"telBE",
					"telRBE",
					"source",
					"statusDate",
					"statusTime",
					"yymm",
					"bankCode",
					"branchCode"
				};	
		
		char []cType = new char[]
				{
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T',
					'T'
				};

		// Widths follow cName's order; for example "source" is 3 wide, which fits values like
		// "1IB" from sourceInTemp.
		int []cLen = new int[]
				{
					1,
					8,
					2,
					4,
					30,
					30,
					30,
					9,
					8,
					7,
					8,
					90,
					90,
					8,
					4,
					8,
					6,
					20,
					40,
					40,
					3,
					8,
					6,
					4,
					3,
					5
				};

		int []cScale = new int[]
				{
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0,
					0
				};
		
		tmpFile = new XTempList(cName, cType, cLen, cScale);

		// The key is added after the columns exist and names only columns defined above.
		tmpFile.addKey(cKey);
	}
	
	/**
	 * Adds a digit so that a plain string sort of insertTemp lines orders sources IB, OB, AW, CX.
	 * Example: "OB" becomes "2OB". Any other value gives "".
	 */
	String sourceInTemp(String source) 
	{
		if( source.compareTo("IB") == 0 )
			return "1" + source;
		else if( source.compareTo("OB") == 0 )
			return "2" + source;
		else if( source.compareTo("AW") == 0 )
			return "3" + source;
		else if( source.compareTo("CX") == 0 )
			return "4" + source;
		
		return "";
	}
	
	/**
	 * Trims the input and returns the Prename abbreviation, or the trimmed input when Prename has
	 * none. A null argument throws NullPointerException at the trim.
	 */
	public static String getPreName(String prename) throws Exception
	{
		prename = prename.trim();
		
		String prenameAbb = Prename.getAbb(prename);
		
		if( prenameAbb != null )
			return prenameAbb;
		else
			return prename;
	}
	
	String getBankBranchName(String bankCode, String branchCode) throws Exception
	{
		String branchName = "";
		
		BankbranchBean bankbranchBean = new UnderwriteData().getBankBranchAdcByBankBranchCode(this.user, bankCode, branchCode);
		
		if( bankbranchBean != null )
		{
			// Branch names longer than 30 characters are cut to 30.
			branchName = bankbranchBean.getBankBranchName().length() > 30 ? 
					bankbranchBean.getBankBranchName().substring(0, 30) : 
						bankbranchBean.getBankBranchName();
		}
		
		return branchName;
	}
	
	void insertTemp(
			Record dcpd
			, String detail[]
			, String source) throws Exception
	{
		System.out.println("--insertTemp--");
		
		System.out.println("tempPolicyNo :" + dcpd.get("tempPolicyNo"));
		System.out.println("transDate :" + dcpd.get("transDate"));
		System.out.println("transtime :" + dcpd.get("transTime"));

		XTempList dQuota = null;

		// The source picks which call-status table is queried for this tempPolicyNo, transDate and
		// transTime. Any other source leaves dQuota null, so the next call throws
		// NullPointerException.
		if( source.compareTo("OB") == 0 )
		{
			dQuota = new SelectCallstatusBcc().
					selectByTransTime(dcpd.get("tempPolicyNo"), dcpd.get("transDate"), dcpd.get("transTime"));			
		}
		else if( source.compareTo("IB") == 0 )
		{
			dQuota = new SelectCallinboundstatusBcc().
					selectByTransTime(dcpd.get("tempPolicyNo"), dcpd.get("transDate"), dcpd.get("transTime"));
		}
		else if( source.compareTo("AW") == 0 )
		{
			dQuota = new SelectCalladminworkstatusBcc().
					selectByTransTime(dcpd.get("tempPolicyNo"), dcpd.get("transDate"), dcpd.get("transTime"));
		}
		else if( source.compareTo("CX") == 0 )
		{
			dQuota = new SelectCallcanxstatusBcc().
					selectByTransTime(dcpd.get("tempPolicyNo"), dcpd.get("transDate"), dcpd.get("transTime"));				
		}
		
		dQuota.printCurrentRecord();
		
		// last() is false only for an empty result, and then no line is added. Otherwise status1
		// is read from the last row.
		if( !dQuota.last() )
		{
			return;
		}
		
		String txt = "";
		
		// Each value goes through BF.padding with a fixed width and space fill, then ':'. After
		// split(":") the field positions are 0 source, 1 status1, 2 statusDate, 3 statusTime, 4
		// bank, 5 first, 6 last, 7 receiveDate, 8 callType1, 9 branch, 10 applicationNo, 11
		// policyNo, 12 callType2, 13 causeType, 14/15 nameBE/RBE, 16 tempPolicyNo, 17 planCode,
		// 18/19 transDate/Time, 20 preName, 21/22 telBE/RBE, 23 yymm, 24 bankCode, 25 branchCode,
		// 26 smecode, 27 group.
		txt = txt + BF.padding(3, sourceInTemp(source), ' ') + ":";
		txt = txt + BF.padding(1, dQuota.get("status1"), ' ') + ":";
		txt = txt + BF.padding(8, dcpd.get("statusDate"), ' ') + ":";
		txt = txt + BF.padding(6, dcpd.get("statusTime"), ' ') + ":";
		txt = txt + BF.padding(4, detail[1], ' ') + ":";
		txt = txt + BF.padding(30, detail[5], ' ') + ":";
		txt = txt + BF.padding(30, detail[6], ' ') + ":";
		txt = txt + BF.padding(8, dcpd.get("receiveDate"), ' ') + ":";
		txt = txt + BF.padding(2, dcpd.get("callType1"), ' ') + ":";
		txt = txt + BF.padding(30, detail[2], ' ') + ":";
		txt = txt + BF.padding(12, detail[3], ' ') + ":";
		txt = txt + BF.padding(15, detail[4], ' ') + ":";
		txt = txt + BF.padding( 7, dcpd.get("callType2"), ' ') + ":";
		
		// causeType is taken for OB, AW and IB rows; CX rows get an empty field.
		txt = txt + BF.padding(8, 
				source.compareTo("OB") == 0 ? dcpd.get("causeType") :
				source.compareTo("AW") == 0 ? dcpd.get("causeType") :
				source.compareTo("IB") == 0 ? dcpd.get("causeType") : ""
				, ' ') + ":";
		txt = txt + BF.padding(90, detail[9], ' ') + ":";
		txt = txt + BF.padding(90, detail[10], ' ') + ":";
		txt = txt + BF.padding(8, detail[0], ' ') + ":";
		txt = txt + BF.padding(4, detail[8], ' ') + ":";
		txt = txt + BF.padding(8, dcpd.get("transDate"), ' ') + ":";
		txt = txt + BF.padding(6, dcpd.get("transTime"), ' ') + ":";
		
		txt = txt + BF.padding(20, detail[7], ' ') + ":";
		
		txt = txt + BF.padding(40, detail[11], ' ') + ":";
		txt = txt + BF.padding(40, detail[12], ' ') + ":";
		txt = txt + BF.padding(4, detail[16], ' ') + ":";
		txt = txt + BF.padding(3, detail[13], ' ') + ":";
		txt = txt + BF.padding(5, detail[14], ' ') + ":";
		
		//add smecode
		txt = txt + BF.padding(5, detail[17], ' ') + ":";
		// The group goes in unpadded. When it is "", split drops the trailing empty fields,
		// leaving 27 parts, which is why getResult guards index 27.
		txt = txt + detail[18] + ":";
		
		// The leading source, status and name fields decide where this line lands when getResult
		// sorts vertorS. A ':' inside any value would shift every later field.
		vertorS.add(txt);
	}

	Vector[] getResult() throws Exception
	{
		System.out.println("- getResult- ");
		
		XTempList dQuota=null;
		
		// v[0] holds header rows and v[1] the matching detail lists. Entry k of each describes the
		// same line of vertorS.
		Vector v[] = new Vector[2];	//0,1
		v[0] = new Vector();	//call
		v[1] = new Vector();		//call detail
		
		System.out.println("start " + DateInfo.sysTime(6));
		// Natural string order sorts by the leading padded fields: source digit, then status1,
		// statusDate and statusTime.
		Collections.sort(vertorS);
		System.out.println("end " + DateInfo.sysTime(6));
		
		System.out.println("vertorS :" + vertorS.size());
		
		for(int indx=0; indx < vertorS.size(); indx++)		
		{
			String ss[] = ((String)vertorS.elementAt(indx)).split(":");
			
			for(String test : ss)
			{
				System.out.println("ss[0] Y ::" + test);
			}

			if( ss[0].compareTo("1IB") == 0 )
			{
				// Fields 16, 18 and 19 are trimmed to strip padding before they are used as
				// tempPolicyNo, transDate and transTime keys.
				dQuota = new SelectCallinboundstatusBcc().selectByTransTime(ss[16].trim(), ss[18].trim(), ss[19].trim());
			}
			else if( ss[0].compareTo("2OB") == 0 )
			{
				dQuota = new SelectCallstatusBcc().selectByTransTime(ss[16].trim(), ss[18].trim(), ss[19].trim());
			}
			else if( ss[0].compareTo("3AW") == 0 )
			{
				dQuota = new SelectCalladminworkstatusBcc().selectByTransTime(ss[16].trim(), ss[18].trim(), ss[19].trim());
			}
			else if( ss[0].compareTo("4CX") == 0 )
			{
				dQuota = new SelectCallcanxstatusBcc().selectByTransTime(ss[16].trim(), ss[18].trim(), ss[19].trim());
			}
			
			String comment = "";
			
			Vector v2 = new Vector();
			
			for( boolean b = dQuota.first(); b; b=dQuota.next() )
			{
				dQuota.printCurrentRecord();
				
				comment = "";
				// All detail texts for one status row are joined with no separator into a single
				// comment.
				XTempList cTempList = new SelectCalldetailBcc().selectByTempPolicyNo(
						dQuota.get("tempPolicyNo"), 
						dQuota.get("statusDate"), 
						dQuota.get("statusTime"));
				for( boolean b2 = cTempList.first(); b2; b2=cTempList.next() )
				{
					cTempList.printCurrentRecord();
					comment = comment + cTempList.get("detail");
				}

				String updateBy= "";
				
				//update by should show user name not user id
				EmployeeBean employeeBean = new HRData().getEmployeeByEmployeeID(this.user, dQuota.get("userID"));
				
				if( employeeBean != null )
				{
					layout.bean.srvpayroll.NameBean nameBean = 
							new HRData().getNameByNameID(this.user, employeeBean.getNameID());
					
					if( nameBean != null )
					{
						updateBy = getPreName(nameBean.getPreNameCode()) + nameBean.getFirstName() + " " + nameBean.getLastName();
					}
				}
				
				if( updateBy.trim().length() == 0 )
					updateBy = dQuota.get("userID");
				
				String status2 = "";
				
				// Only outbound and cancel rows carry status2; the others leave it "".
				if( ss[0].compareTo("2OB") == 0 )
				{
					status2 = dQuota.get("status2");
				}
				else if( ss[0].compareTo("4CX") == 0 )
				{
					status2 = dQuota.get("status2");
				}
				
				
				// Each status row becomes {statusDate, statusTime, comment, status1, updateBy,
				// status2}.
				v2.add(new String[]
				{
					dQuota.get("statusDate"),
					dQuota.get("statusTime"),
					comment,	//commnent
					dQuota.get("status1"),
					updateBy,
					status2,
				});
			}
			
			//create vector detail.
			v[0].add(new String[]
			{
					new String(ss[16].trim()),	//tempPolicyNo
					new String(ss[18].trim()),	//transDate
					new String(ss[19].trim()),	//transTime
					new String(ss[7].trim()),	//receiveDate
					new String(ss[4].trim()),	//bankName
					new String(ss[9].trim()),	//bankBranch
					new String(ss[10].trim()),	//applicationNo
					new String(ss[11].trim()),	//policyNo
					new String(ss[17].trim()),	//planCode
					new String(ss[20].trim()),	//preName
					new String(ss[5].trim()),	//firstName
					new String(ss[6].trim()),	//lastName
					new String(ss[8].trim()),	//callType1
					new String(ss[1].trim()),	//status1
					new String(ss[12].trim()),	//callType2
					new String(ss[13].trim()),	//causeType
					new String(ss[14].trim()),	//nameBE
					new String(ss[15].trim()),	//nameRBE
				
					new String(ss[21].trim()),	//telBE
				
					new String(ss[22].trim()),	//telRBE
					
					ss[0].trim().substring(1),	//source
					new String(ss[2].trim()),	//statusDate
				
					new String(ss[23].trim()),	//yymm
					new String(ss[24].trim()),	//bankCode
					new String(ss[25].trim()),	//branchCode
					new String(ss[26].trim()),	//smecode
					
					new String(ss.length > 27 ? ss[27].trim() : ""),	//group
			});
			
			//add detail
			v[1].add(v2);
		}
		
		return v;
	}
	
	/**
	 * Five slots: 0 and 2 are the branch's sales person's name and mobile, 1 and 3 the parent's,
	 * and 4 stays "". An empty bank flag or a missing branch row returns all blanks.
	 */
	public String []searchBEForNoApp(
			String bankCode, 
			String branchCode) throws Exception
	{
		String rstr[] = new String[]{"","","","",""};
		
		String bankFlag = BankAssure.charBank(bankCode);
		
		if( bankFlag.trim().length() == 0 )
			return rstr;		
		
		// M.setlen(branchCode, 5) gives the key used for the branch lookup.
		branchCode = M.setlen(branchCode, 5);
		
		ScbranchBean scb = new SalesStructureData().getScbranchByBranchCode(user, bankFlag, branchCode);
		
		if( scb == null )
			return rstr;

		ScstructBean scst = new SalesStructureData().getScstructBySalesID(user, bankFlag, scb.getSalesID());
		
		if( scst != null )
		{
			ScpersonBean scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, scst.getSalesID());
			
			if( scpb != null  )
			{
				rstr[0] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();
				rstr[2] = scpb.getMobilePhone();
			}
			
			scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, scst.getParentID());
			
			if( scpb != null  )
			{
				rstr[1] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();			
				rstr[3] = scpb.getMobilePhone();
			}
		}
		
		return rstr;
	}
	
	public String []searchNameByBranch(
			String bankCode, 
			String bankBranchCode, 
			String tempPolicyNo) throws Exception
	{	
		// Derives the branch code from the bank code, then delegates.
		return searchNameByBranch(
				BankAssure.codeOfBranch(bankCode),
				bankCode,
				bankBranchCode,
				tempPolicyNo);
	}
	
	/**
	 * Fills the same five slots as searchBEForNoApp. A TLP branch code or an empty bank flag
	 * returns blanks. Staff found by branch come first; for BAY a bank movement record can then
	 * replace them with DSA-team or SME staff and set slot 4.
	 */
	public String []searchNameByBranch(
			String branchCode,
			String bankCode, 
			String bankBranchCode, 
			String tempPolicyNo) throws Exception
	{	
		String rstr[] = new String[]{"","","","",""};
		
		if( Branch.isTLP(branchCode) )
			return rstr;
		
		String bankFlag = BankAssure.charBank(bankCode);
		
		if( bankFlag.trim().length() == 0 )
			return rstr;		
		
		ScstructBean scst = null;
		ScpersonBean scpb = null;
		String branch = M.setlen(bankBranchCode, 5);
		
		//SEARCH
		ScbranchBean scb = new SalesStructureData().getScbranchByBranchCode(user, bankFlag, branch);
		
		if( scb != null )
		{
			scst = new SalesStructureData().getScstructBySalesID(user, bankFlag, scb.getSalesID());
			
			//incase can not found branchcode.
			if( scst != null )
			{
				// Above the lowest level per SalesCo, one person fills both the BE and RBE slots.
				// Otherwise the parent fills RBE.
				if( !SalesCo.isLowLastLevel(bankFlag, scst.getSalesPosition()))
				{
					scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, scst.getSalesID());
					
					if( scpb  != null )
					{
						rstr[0] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();
						rstr[2] = scpb.getMobilePhone();
					
						rstr[1] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();
						rstr[3] = scpb.getMobilePhone();
					}
				}
				else
				{
					scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, scst.getSalesID());
					
					if( scpb != null  )
					{
						rstr[0] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();
						rstr[2] = scpb.getMobilePhone();
					}
					
					scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, scst.getParentID());
					
					if( scpb != null  )
					{
						rstr[1] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();			
						rstr[3] = scpb.getMobilePhone();
					}
				}
			}
		}
		
		BankmovementBean bnm = null;
		
		// The movement record is fetched for every bank, but only BAY uses it below.
		bnm = new UnderwriteData().getBankmovementAdcByTempPolicyNo(user, bankCode, tempPolicyNo);
		
		//FIND FROM SME
		if( bankCode.compareTo(BankAssure.BAY) == 0 && bnm != null )
		{
			ScdsaBean scd = new SalesStructureData().getScdsaByTeamCode(user, bankFlag, bnm.getSmeCode());
				
			if( scd != null )
			{
				scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, scd.getSalesID());
				
				if( scpb != null  )
				{
					rstr[0] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();
					rstr[2] = scpb.getMobilePhone();
				}
				
				scst = new SalesStructureData().getScstructBySalesID(user, bankFlag, scd.getSalesID());
				
				if( scst != null )
				{
					if( !SalesCo.isLowLastLevel(bankFlag, scst.getSalesPosition()))
					{
						// Above the lowest level the BE is copied into RBE. A parent found next
						// still overwrites it.
						rstr[1] = rstr[0];
						rstr[3] = rstr[2];
					}
					
					scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, scst.getParentID());
					
					if( scpb != null  )
					{
						rstr[1] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();			
						rstr[3] = scpb.getMobilePhone();
					}
				}				
			}
			
			// Codes starting with "DSA" or longer than 5 skip the SME lookup. Otherwise the first
			// SME row's person replaces slots 0 and 2, and slot 4 gets the code even when no row
			// is found.
			if( !bnm.getSmeCode().startsWith("DSA") && bnm.getSmeCode().trim().length() <= 5 )
			{
				System.out.println("bankCode :" + bankCode + " | tempPolicyNo :" + tempPolicyNo);
				System.out.println("bankFlag :" + bankFlag + " | SmeCode :" + bnm.getSmeCode());
				XTempList listTemp = new SalesStructureData().selectScsmeBySmeCode(bankFlag, bnm.getSmeCode());
				
				if( listTemp.first() )
				{								
					scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, listTemp.get("salesID"));
					if( scpb != null )
					{
						rstr[0] = getPreName(scpb.getPreName()) + scpb.getFirstName() + " " + scpb.getLastName();
						rstr[2] = scpb.getMobilePhone();
					}
				}
							
				rstr[4] = bnm.getSmeCode();
			}
		}
		
		return rstr;
	}

	public String []searchNameBEAndNameSME(
			String bankCode, 
			String bankBranchCode, 
			String tempPolicyNo)
	throws Exception
	{
		// Derives the branch code from the bank code, then delegates.
		return searchNameBEAndNameSME(
				BankAssure.codeOfBranch(bankCode),
				bankCode, 
				bankBranchCode, 
				tempPolicyNo);
	}
	
	//SME ROUND
	public String []searchNameBEAndNameSME(
			String branchCode,
			String bankCode, 
			String bankBranchCode, 
			String tempPolicyNo) throws Exception
			{	
		// Three slots: 0 is the DSA manager or branch person, 1 the SME or DSA team text, 2 the
		// person above. The movement record is always read with BAY's code but used only when
		// bankCode is BAY.
		String rstr[] = new String[]{"","",""};
		
		String bankFlag = BankAssure.charBank(bankCode);
		
		if( bankFlag.trim().length() == 0 )
			return rstr;
		
		System.out.println("BE And SME Temp : " + tempPolicyNo);
		
		//check sme
		BankmovementBean bnm = new UnderwriteData().
				getBankmovementAdcByTempPolicyNo(user, BankAssure.BAY, tempPolicyNo); 
		
		if( bankCode.compareTo(BankAssure.BAY) == 0 && bnm != null 
				&& bnm.getSmeCode().trim().length() != 0 )
		{
			System.out.println("smeCode :" + bnm.getSmeCode() );
			
			// SME naming applies to codes up to 5 characters and reads the distributor at strID
			// "B" + bankCode + code + "V".
			if( bnm.getSmeCode().trim().length() <= 5 )
			{
				//insert sme name
				ScsmeBean sme = new SalesStructureData().getScsMeByBankFlag(user, bankFlag, bnm.getSmeCode());
				
				if( sme != null )
				{
					DistributorBean distributorBean = new UnderwriteData().getDistributorByStrID(
							this.user, "B" + bankCode + bnm.getSmeCode() + "V");
					
					if( distributorBean != null )
					{
						rstr[1] = bnm.getSmeCode() + " " + 
						distributorBean.getFirstName();	//first name
					}
				}
			}
			
			System.out.println("temoCode :" + bnm.getSmeCode() );

			// Codes up to 7 characters are tried as DSA teams. Example: "12345" passes both this
			// and the SME check, while a 7-character code only this one. A found team fills the
			// slots and returns early; otherwise the branch search below runs, keeping any SME
			// text in slot 1.
			if( bnm.getSmeCode().trim().length() <= 7 )
			{				
				//insert dsa name
				//check have dsa
				DsateamBean dsateamBean = new UnderwriteData().getDsateamADCByTeamCode(user, bankCode, bnm.getSmeCode());
				
				if( dsateamBean != null )
				{
					//dsa
					rstr[1] = dsateamBean.getTeamCode();
					
					//check have dsm
					DistributorEmployeeBean distributorEmployeeBean = new UnderwriteData().
							getDistributorEmployeeByEmployeeID(user, bankCode, dsateamBean.getTeamManagerID());
					
					if( distributorEmployeeBean != null )
					{
						//insert dsa name
						rstr[1] = dsateamBean.getTeamCode() + " " + 
								distributorEmployeeBean.getFirstName() + " " + distributorEmployeeBean.getLastName();
					}
					
					System.out.println("bankFlag Y:" + bankFlag);
					System.out.println("SmeCode()Y :" + bnm.getSmeCode());
					
					//get dsm
					ScdsaBean sDsa = new SalesStructureData().getScdsaByTeamCode( user, bankFlag, bnm.getSmeCode() );
	
					if( sDsa != null )
					{
						ScpersonBean scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, sDsa.getSalesID());
						
						if( scpb != null )
						{
							//insert dsm name
							rstr[0] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
									scpb.getFirstName() + " " + scpb.getLastName();
						}
					
						//search sales main
						ScstructBean st = new SalesStructureData().getScstructBySalesID(user, bankFlag, sDsa.getSalesID());
						
						if( st != null )
						{
							// Above the lowest level the manager doubles as the person above.
							// Otherwise the parent is looked up.
							if( !SalesCo.isLowLastLevel(bankFlag, st.getSalesPosition()))
							{
								rstr[2] = rstr[0];
							}
							else
							{
								scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, st.getParentID());
								
								if( scpb != null )
								{
									rstr[2] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
											scpb.getFirstName() + " " + scpb.getLastName();
								}
							}
						}
					}

					return rstr;
				}
			}
		}

		// TLP branches use the T sales-structure tables and the others the standard ones. Both
		// fill only slots 0 and 2 of the array passed in.
		if( Branch.isTLP(branchCode) )
			return searchNoSMET(bankBranchCode, bankFlag, rstr);
		else
			return searchNoSME(bankBranchCode, bankFlag, rstr);
			}


	//find branch manager
	public String []searchNoSMET(
			String branch, 
			String bankFlag,
			String rstr[])throws Exception
	{
		// Changes and returns the caller's array. Slot 0 gets the branch's own person. Above the
		// lowest level that person also fills slot 2 and the method returns; otherwise the parent
		// struct's person goes into slot 2.
		ScpersonTBean scpb = null;

		branch = M.setlen(branch, 5);

		System.out.println("--searchNoSMET--bankFlag :" + bankFlag + " branchCode: " + branch);

		ScbranchTBean scb = new SalesStructureData().getScbranchTByBranchCode(user, bankFlag, branch);

		if( scb != null )
		{
			ScstructTBean st = new SalesStructureData().getScstructTBySalesID(user, bankFlag, scb.getSalesID());

			if( st != null )
			{
				scpb = new SalesStructureData().getScpersonTBySalesID(user, bankFlag, st.getSalesID());

				if( scpb != null )
				{
					rstr[0] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
							scpb.getFirstName() + " " + scpb.getLastName();

					if( !SalesCo.isLowLastLevel(bankFlag, st.getSalesPosition()))
					{
						rstr[2] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
								scpb.getFirstName() + " " + scpb.getLastName();
						
						return rstr;
					}
				}
				
				// Also reached when no person was found for the branch struct, so slot 2 can be
				// set while slot 0 stays as passed.
				st = new SalesStructureData().getScstructTBySalesID(user, bankFlag, st.getParentID());

				if( st != null )
				{
					scpb = new SalesStructureData().getScpersonTBySalesID(user, bankFlag, st.getSalesID());

					if( scpb != null )
					{
						rstr[2] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
								scpb.getFirstName() + " " + scpb.getLastName();
					}
				}
			}
		}

		return rstr;
	}
	
	//find branch manager
	public String []searchNoSME(
			String branch, 
			String bankFlag,
			String rstr[])throws Exception
	{
		// Same climb as searchNoSMET, using the standard sales-structure tables.
		ScpersonBean scpb = null;

		System.out.println("--searchNoSME--");

		branch = M.setlen(branch, 5);

		ScbranchBean scb = new SalesStructureData().getScbranchByBranchCode(user, bankFlag, branch);

		if( scb != null )
		{
			ScstructBean st = new SalesStructureData().getScstructBySalesID(user, bankFlag, scb.getSalesID());

			if( st != null )
			{
				scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, st.getSalesID());

				if( scpb != null )
				{
					rstr[0] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
							scpb.getFirstName() + " " + scpb.getLastName();

					if( !SalesCo.isLowLastLevel(bankFlag, st.getSalesPosition()))
					{
						rstr[2] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
								scpb.getFirstName() + " " + scpb.getLastName();
						
						return rstr;
					}
				}
				
				// Reached when the person is at the lowest level or was not found. The parent
				// struct's own person becomes slot 2.
				st = new SalesStructureData().getScstructBySalesID(user, bankFlag, st.getParentID());

				if( st != null )
				{
					scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, st.getSalesID());

					if( scpb != null )
					{
						rstr[2] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
								scpb.getFirstName() + " " + scpb.getLastName();
					}
				}
			}
		}

		return rstr;
	}
	
	/**
	 * The same names as the two-argument form, for callers that hold scperson, scbranch and
	 * scstruct open; those are the files the lookup reads, so they are not used again here.
	 */
	public String []searchFullNameByBranch(String bankCode, String branchCode, Mrecord scperson,
			Mrecord scbranch, Mrecord scstruct) throws Exception
	{
		return searchFullNameByBranch(bankCode, branchCode);
	}

	/**
	 * Two slots: 0 the branch's sales person and 1 its parent. Each is formatted salesID, two
	 * spaces, pre-name abbreviation, a space, first name, a space, last name. An empty bank flag
	 * or any missing row leaves "".
	 */
	public String []searchFullNameByBranch(String bankCode, String branchCode) throws Exception
	{
		String bankFlag = BankAssure.charBank(bankCode);
		
		if( bankFlag.trim().length() == 0 )
			return new String[]{"",""};
		
		String rstr[] = new String[]{"",""};
		
		String branch = M.setlen(branchCode, 5);
		
		ScbranchBean scb = new SalesStructureData().getScbranchByBranchCode(user, bankFlag, branch);
		
		if( scb != null )
		{
			ScstructBean st = new SalesStructureData().getScstructBySalesID(user, bankFlag, scb.getSalesID());
			
			if( st != null )
			{
				ScpersonBean scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, st.getSalesID());
				
				if( scpb != null )
				{
					rstr[0] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
							" " + scpb.getFirstName() + " " + scpb.getLastName();
				}
				
				scpb = new SalesStructureData().getScpersonBySalesID(user, bankFlag, st.getParentID());
				
				if( scpb != null )
				{
					rstr[1] = scpb.getSalesID() + "  " + getPreName(scpb.getPreName()) + 
							" " + scpb.getFirstName() + " " + scpb.getLastName();
				}
			}
		}
		
		return rstr;
	}
	
	/*
	 * AREA CODE
	 */
	
	public String getArea(String temp)
	{
		DistributorBean salesBean = null;
		DistributorBean bankBean = null;
		BankmovementBean bnbean = null;
		
		try
		{		
			NbapplicationBean nbn = new UnderwriteData().getNbapplicationCbranchByTempPolicyNo(this.user, temp);
			
			//check from nb
			if( nbn == null )
				return "";
				
			//get sale branch
			salesBean = new UnderwriteData().getDistributorBySalesID(this.user, nbn.getSalesID());
				
			if( salesBean == null )
				return "";
				
			//get bank 
			bankBean = new UnderwriteData().getDistributorByStrID(this.user, salesBean.getParentStrID());
						
			if( bankBean == null )
				return "";
			
			//get sme 
			bnbean = new UnderwriteData().getBankmovementAdcByTempPolicyNo(this.user,
					bankBean.getStrID().substring(1, 4), temp);
			
			if( bnbean == null )
				return "";
						
			// Characters 1 to 3 of the sales StrID are what the TLP checks below test.
			String branch = salesBean.getStrID().substring(1, 4);
				
			String bank = bankBean.getStrID().substring(1,4);
			
			String smeCode = bnbean.getSmeCode();
			
			if(smeCode.trim().length() == 0 )
			{
				if( bank.compareTo(BankAssure.BAY) == 0 )
				{
					// The BAY region code is cut to its first two characters; a shorter code
					// throws and ends as "".
					return BankAssure.getRegionCode(BankAssure.BAY, bankBean.getParentStrID()).substring(0, 2);
				}
				else if( bank.compareTo(BankAssure.CIMB) == 0 )
				{
					String branchCode = BankAssure.getBranchCode(BankAssure.CIMB, bankBean.getStrID());
						
					// TLP sales branches read the T prefer-branch table and return its zone code
					// unchanged, or "" when no row exists.
					if( Branch.isTLP(branch) )
					{
						PreferbranchTBean pre = null;
						
						pre = new UnderwriteData().getPreferBranchTCimbByBranchCode(this.user, branchCode);
						
						if( pre != null )
						{					
							if( Branch.isTLP(branch) )
							{
								return pre.getZoneCode();
							}
							else
							{
								return "Z" + Integer.parseInt(pre.getZoneCode());
							}
						}
						
						return "";
					}
					
					PreferbranchBean pre = new UnderwriteData().getPreferBranchCimbByBranchCode(this.user, branchCode);
					
					if( pre != null )
					{
						if( Branch.isTLP(branch) )
						{
							return pre.getZoneCode();
						}
						else
						{
							// Integer.parseInt drops leading zeros, so zone "007" becomes "Z7". A
							// non-numeric zone throws and is caught as "".
							return "Z" + Integer.parseInt(pre.getZoneCode());
						}
					}
				}
				
				return "";
			}
			//is dsa
			else if( bank.compareTo(BankAssure.BAY) == 0 )
			{
				DsateamBean dsateamBean = new UnderwriteData().getDsateamADCByTeamCode(user, BankAssure.BAY, smeCode);
				
				if( dsateamBean != null )
				{
					//dsa
					return "DSA";	
				}
				else
				{
					//check sme
					System.out.println("smeCode BAY :" + smeCode);
					
					// Only codes of at most 5 characters, matched on flag "B" and the exact code,
					// count as SME.
					if( smeCode.trim().length() > 5 )
						return "";
						
					ScsmeBean sme = new SalesStructureData().getScsMeByBankFlag(user, "B", smeCode);
						
					if( sme != null && sme.getBankFlag().compareTo("B") == 0 && sme.getSmeCode().compareTo(smeCode) == 0 )	
					{					
						return "SME";
					}
				}				
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			
			return "";
		}
		
		return "";
	}
}
