/*
 * Answers per-field questions about one policy, returning its master data as strings, name and
 * address arrays, and rider sums. Many getters share a one-record cache. isMatchLatestSearch
 * compares the requested policy number with the last one asked for and clears ordBean when it
 * differs, and the getter then reloads the OrdmastBean through PolicyData.getOrdmastByPolicyNo.
 * Name, person, address and phone lookups chain from that record's IDs, while rider rows and
 * beneficiaries are queried afresh on every call. Most lookup failures are printed and turned into
 * fixed defaults such as "", "0", "00000000", blank arrays or null instead of being thrown.
 */
package rte.bl.adc.common.data.master;

import insure.PlanSpec;
import insure.RiderType;
import insure.TLPlan;

import java.util.ArrayList;

import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.CertmappingBean;
import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectBeneficiaryMstperson;
import rte.bl.underwrite.datarequest.external.SelectRiderMstpolicy;

import utility.address.AbsoluteAddressFnc;
import utility.address.AbsoluteAddressForm;
import utility.address.AddressFnc;
import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.support.DateInfo;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;

/**
 * An instance holds a single cached policy record, so calls that alternate between two policy
 * numbers reload the record at every switch, while repeated calls for one policy reuse it.
 */
public class OLMasterData
{
	/**
	 * The constructor overwrites this with its argument, so the getInstance value only lasts until
	 * the constructor body runs.
	 */
	private UserInfo user = UserInfo.getInstance();
	private MortgageData md = new MortgageData();
	private PolicyData pd = new PolicyData();
	/**
	 * Key for the cached ordBean. It starts empty, so the first call with any non-empty number
	 * takes the reload path.
	 */
	private String latestPolicyNo = "";
	/**
	 * A null value means no record is held for latestPolicyNo: nothing has been fetched yet, the
	 * lookup found nothing, or the lookup threw.
	 */
	private OrdmastBean ordBean = null;
	private SelectRiderMstpolicy selRider = new SelectRiderMstpolicy();
	private SelectBeneficiaryMstperson selBene = new SelectBeneficiaryMstperson();
	public OLMasterData(UserInfo user)
	{
		this.user = user;
	}
	/**
	 * On a hit it changes nothing. On a miss it adopts policyNo as the new key and drops ordBean
	 * before returning false, so the caller must fetch next. A failed fetch therefore leaves the
	 * key set with a null record, and the following call for the same number fetches again,
	 * because every caller also tests ordBean for null.
	 */
	private boolean isMatchLatestSearch(String policyNo)
	{
		if(latestPolicyNo.equals(policyNo))
		{
			return true;
		}
		else
		{
			latestPolicyNo = policyNo;
			ordBean = null;
		}
		return false;
	}
	public boolean isInMasterOL(String policyNo)
	{
		try{
			// The match check must run first: on a miss it nulls ordBean, so the null test that
			// follows sees the cleared value and forces a reload instead of reusing the previous
			// policy's record.
			if(isMatchLatestSearch(policyNo) && ordBean!=null) 
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		// The answer rests only on whether a record is now held. A lookup that threw is reported
		// as false, the same as a policy that is absent.
		if(ordBean != null) 
		{
			return true;
		}
		return false;
	}
	public boolean isMigration(String planCode,String policyNo)
	{
		try{
			// A policy counts as migrated only when a Certmapping row exists for the plan code and
			// number. A lookup that throws also yields false.
			CertmappingBean mapBean = md.getCertmappingByCertNo(user,planCode,policyNo);
			if(mapBean == null) 
			{
				return false;
			}
			return true;
		}catch(Exception e){e.printStackTrace();}
		return false;
	}
	public String[] getMainCase(String planCode,String policyNo)
	{
		try{
			CertlinkerBean linkBean = md.getCertlinkerByCertNoCP(user,planCode,policyNo);
			// Returns the pair {policyNoHP, certNoHP} from the link row found for the given
			// certificate. When there is no link row, or the lookup fails, the result is {"", ""}.
			if(linkBean!=null) return new String[]{linkBean.getPolicyNoHP(),linkBean.getCertNoHP()};
		}catch(Exception e){e.printStackTrace();}				
		return new String[]{"",""};
	}
	public ArrayList<String[]> getSubCase(String planCode,String policyNo)
	{
		ArrayList<String[]> l = new ArrayList<String[]>();
		try{
			// Collects every linked {policyNoCP, certNoCP} pair in the order the XTempList yields
			// them. If the lookup throws, the pairs added so far are returned, and with no rows
			// the list is empty.
			XTempList tmp = md.selectCertlinkerByCertNoHP(planCode,policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				l.add(new String[]{tmp.get("policyNoCP"),tmp.get("certNoCP")});
			}
			return l;
		}catch(Exception e){e.printStackTrace();}
		return l;
	}
	public String[] getBank(String planCode,String policyNo)
	{
		// Both codes are derived from the plan code alone. The result is {branch, bankCode, bank
		// name}, with the name looked up from that bank and branch.
		String branch = BankAssure.branchCodeFromPlan(planCode);
		String bankCode = BankAssure.bankCodeFromPlan(planCode);
		return new String[]{branch,bankCode,BankAssure.name(bankCode,branch)};
	}
	public String getOccupationCode(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		// An empty string stands for "no record", and it comes back both when the policy is
		// missing and when the fetch failed.
		return (ordBean == null)?"":ordBean.getOccupationCode();
	}
	public String getEffectiveDate(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		// Date getters fall back to "00000000" instead of "", so callers receive an
		// eight-character date string either way.
		return (ordBean == null)?"00000000":ordBean.getEffectiveDate();
	}
	public String getFirstPayDate(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		return (ordBean == null)?"00000000":ordBean.getPayDate();
	}
	public String getMode(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		return (ordBean == null)?"":ordBean.getMode();
	}
	public String getPlanPA(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		return (ordBean == null)?"":ordBean.getPlanPA();
	}
	public String getYear(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		// Takes the first two characters of the pay period as a number, which drops a leading
		// zero: "0510" gives "5" and "1510" gives "15". This line sits outside the try, so a pay
		// period that is shorter than two characters or not numeric raises an error to the caller.
		return (ordBean == null)?"":""+Integer.parseInt(ordBean.getPayPeriod().substring(0,2));
	}
	public String getInsuredTerm(String planCode,String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean == null) return "";
			// The term comes from the plan's endowmentYear for the insured age stored on the
			// record. An unknown plan code gives "".
			TLPlan plan = PlanSpec.getPlan(planCode);
			return (plan == null)?"":plan.endowmentYear(ordBean.getInsuredAge());
		}catch(Exception e){e.printStackTrace();}
		return "";
	}
	public String getDueDate(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		return (ordBean == null)?"00000000":ordBean.getDueDate();
	}
	public ArrayList<String[]> getBeneficiary(String policyNo)
	{
		ArrayList<String[]> l = new ArrayList<String[]>();
		// Four blank {name, relationship, percent} rows are prefilled, so callers always receive
		// four entries. Slots that no beneficiary fills stay blank.
		l.add(new String[]{"","",""});
		l.add(new String[]{"","",""});
		l.add(new String[]{"","",""});
		l.add(new String[]{"","",""});
		try{
			String name1;
			String relation1;
			String percent1;
			int i = 0;
			// Rows are tried by group: "I" first, then "O" if that is empty, then "W" if that is
			// empty too. Only the first non-empty group is used.
			XTempList tmp = selBene.selectByPolicyNo("I",policyNo);
			if(tmp.recordSize() == 0)
			{
				tmp = selBene.selectByPolicyNo("O",policyNo);
				if(tmp.recordSize() == 0) tmp = selBene.selectByPolicyNo("W",policyNo);
			}
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				// The full prename is joined directly to the first name with no separator, and
				// only the first and last names are separated by a space.
				name1 = Prename.getFull(tmp.get("preName"))+tmp.get("firstName")+" "+tmp.get("lastName");
				relation1 = RelationshipCode.getRelationshipName(tmp.get("relationshipCode"));
				percent1 = tmp.get("percentShare");
				// Beneficiaries fill the slots in row order. For example, two rows fill slots 0
				// and 1, and slots 2 and 3 stay blank.
				l.set(i++,new String[]{name1,relation1,percent1});
			}
			return l;
		}catch(Exception e){e.printStackTrace();}
		return l;
	}
	public String getLifeSum(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		return (ordBean == null)?"0":ordBean.getSum();
	}
	public String getPremium(String policyNo)
	{
		String premium = "0";
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			// The life premium is added only when a record is held. Rider premiums below are still
			// accumulated when the policy record is missing.
			if(ordBean!=null) premium = M.addnum(premium,ordBean.getLifePremium());
			XTempList tmp = pd.selectRiderByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				// Rider rows whose type equals the value M.stou returns for this literal are left
				// out of the total. Every other rider's premium is fed into the running total.
				if(!tmp.get("riderType").equals(M.stou("ชว"))) premium = M.addnum(premium,tmp.get("riderPremium"));
			}
			return premium;
		}catch(Exception e){e.printStackTrace();}
		return premium;
	}
	public String getLifePremium(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		return (ordBean == null)?"0":ordBean.getLifePremium();
	}
	/**
	 * Returns "0" for any policy, as do the HS sum, extra rider premium, extra rate, height and
	 * weight getters further down.
	 */
	public String getExtraLifePremium(String policyNo)
	{
		return "0";
	}
	/**
	 * Uses the same rider exclusion as getPremium but leaves out the life premium. A failure
	 * partway through returns the total reached so far.
	 */
	public String getRiderPremium(String policyNo)
	{
		String premium = "0";
		try{
			XTempList tmp = pd.selectRiderByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(!tmp.get("riderType").equals(M.stou("ชว"))) premium = M.addnum(premium,tmp.get("riderPremium"));
			}
			return premium;
		}catch(Exception e){e.printStackTrace();}
		return premium;
	}
	public String getADBSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isADB(tmp.get("riderType")))
				{
					// Each matching row overwrites sum instead of adding to it, so the last match
					// wins. For example, rows matching with 100000 and then 50000 give "50000".
					// With no match the result is "0".
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getADDSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isADD(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getTPDSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isTPD(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getTDSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isTD(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getAMESum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isAME(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getMESum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isME(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getHASum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isHA(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getHBSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isHB(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getMCSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isMC(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getMASum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isMA(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getFIDSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isFID(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getFITSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isFIT(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getPASum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				// Selects rows through RiderType.isDD. As in the other sum getters, the last
				// matching row's sum is returned.
				if(RiderType.isDD(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getHSSum(String policyNo)
	{
		return "0";
	}
	public String getICUSum(String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				if(RiderType.isICU(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getCISum(String riderCI,String policyNo)
	{
		String sum = "0";
		try{
			XTempList tmp = selRider.selectByPolicyNo(policyNo);
			for(boolean b=tmp.first();b;b=tmp.next())
			{
				// Matches the caller's rider type by exact string equality instead of through a
				// RiderType test. The last matching row's sum is returned.
				if(riderCI.equals(tmp.get("riderType")))
				{
					sum = tmp.get("riderSum");
				}
			}
			return sum;
		}catch(Exception e){e.printStackTrace();}
		return sum;
	}
	public String getExtraRiderPremium(String policyNo)
	{
		return "0";
	}
	public String getExtraRate(String policyNo)
	{
		return "0";
	}
	public String getPayPeriod(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		return (ordBean == null)?"0":ordBean.getPayPeriod();
	}
	public String getPolicyExpiredDate(String planCode,String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean==null) return "";
			TLPlan plan = PlanSpec.getPlan(planCode);
			// Adds the plan's endowment years for the insured age to the effective date through
			// DateInfo.nextYear. If endowmentYear returns a non-numeric value, parseInt throws
			// inside the try and the result is "".
			return (plan==null)?"":DateInfo.nextYear(ordBean.getEffectiveDate(),Integer.parseInt(plan.endowmentYear(ordBean.getInsuredAge())));
		}catch(Exception e){e.printStackTrace();}
		return "";
	}
	public String getInsuredAge(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		return (ordBean == null)?"0":ordBean.getInsuredAge();
	}
	public String[] getInsuredName(String policyNo)
	{
		String[] name = new String[]{"","",""};
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean!=null)
			{
				// The name is resolved through the record's nameID. The result stays {"", "", ""}
				// when the record or name row is missing, and entry 0 holds the full prename.
				NameBean nameBean = pd.getNameByNameID(user,ordBean.getNameID());
				if(nameBean!=null)
				{
					name[0] = Prename.getFull(nameBean.getPreName());
					name[1] = nameBean.getFirstName();
					name[2] = nameBean.getLastName();
				}
			}
		}catch(Exception e){e.printStackTrace();}
		return name;
	}
	public String getInsuredGender(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				;// cached record is reused
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean==null) return "";
			// Each link in the chain, from record to name to person, returns "" when missing, so a
			// blank gender does not show which step failed.
			NameBean nameBean = pd.getNameByNameID(user,ordBean.getNameID());
			if(nameBean==null) return "";
			PersonBean perBean = pd.getPersonByPersonID(user,nameBean.getPersonID());
			if(perBean==null) return "";
			return perBean.getSex();
		}catch(Exception e){e.printStackTrace();}
		return "";
	}
	public String getInsuredCitizenID(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean==null) return "";
			NameBean nameBean = pd.getNameByNameID(user,ordBean.getNameID());
			if(nameBean==null) return "";
			PersonBean perBean = pd.getPersonByPersonID(user,nameBean.getPersonID());
			if(perBean==null) return "";
			// A reference ID that contains "COMP" is not returned as is. It is used as a key into
			// the compensate-ID record, and that record's referenceID is returned. Any other
			// reference ID is returned directly.
			if(perBean.getReferenceID().indexOf("COMP")<0) return perBean.getReferenceID();
			Record comRec = pd.getCompensateidRecordByCompensateID(user,perBean.getReferenceID());
			if(comRec==null) return "";
			return comRec.get("referenceID");
		}catch(Exception e){e.printStackTrace();}
		return "";
	}
	public String getInsuredBirthDate(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean==null) return "";
			NameBean nameBean = pd.getNameByNameID(user,ordBean.getNameID());
			if(nameBean==null) return "";
			PersonBean perBean = pd.getPersonByPersonID(user,nameBean.getPersonID());
			if(perBean==null) return "";
			return perBean.getBirthDate();
		}catch(Exception e){e.printStackTrace();}
		return "";
	}
	public String getHomePhone(String policyNo)
	{
		String contactAddressID = "";
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean==null) return "";
			contactAddressID = ordBean.getContactAddressID();
			// The phone is read from the contact address's telephone record, keyed by a type
			// letter and "1". The office and mobile getters differ only in the letter.
			Record telRec = pd.getTelephoneRecord(user,contactAddressID,"H","1");//HOME
			if(telRec==null) return "";
			return telRec.get("phoneNo");
		}catch(Exception e){e.printStackTrace();}
		return "";
	}
	public String getOfficePhone(String policyNo)
	{
		String contactAddressID = "";
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean==null) return "";
			contactAddressID = ordBean.getContactAddressID();
			Record telRec = pd.getTelephoneRecord(user,contactAddressID,"O","1");//OFFICE
			if(telRec==null) return "";
			return telRec.get("phoneNo");
		}catch(Exception e){e.printStackTrace();}
		return "";
	}
	public String getMobilePhone(String policyNo)
	{
		String contactAddressID = "";
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean==null) return "";
			contactAddressID = ordBean.getContactAddressID();
			Record telRec = pd.getTelephoneRecord(user,contactAddressID,"M","1");//MOBILE
			if(telRec==null) return "";
			return telRec.get("phoneNo");
		}catch(Exception e){e.printStackTrace();}
		return "";
	}
	public String[] getInsuredContactAddress(String policyNo)
	{
		String contactAddressID = "";
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			if(ordBean!=null)
			{
				contactAddressID = ordBean.getContactAddressID();
				AddressBean addBean = pd.getAddressByAddressID(user,contactAddressID);
				if(addBean!=null)
				{
					// Returns a five-entry array: the first line of the formatted address, the
					// three parts that formatTAP gives for the tumbon, and the zip code. The
					// second address line is not used.
					String[] addr = AddressFnc.format2LineAddress(addBean.getAddress(),"","");
					String[] ampPro = AddressFnc.formatTAP(true,addBean.getTumbon());
					return new String[]{addr[0],ampPro[0],ampPro[1],ampPro[2],addBean.getZipCode()};
				}
			}
		}catch(Exception e){e.printStackTrace();}
		return new String[]{"","","","",""};
	}
	public AbsoluteAddressForm getInsuredContactAddressAbsolute(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
			// Unlike the string getters, this returns null when the record or address is missing
			// or a lookup throws, so callers must check for null.
			if(ordBean==null) return null;
			AddressBean bean = pd.getAddressByAddressID(user,ordBean.getContactAddressID());
			if(bean==null) return null;
			return AbsoluteAddressFnc.getAbsoluteAddressForm(bean.getAddress(),bean.getTumbon(),bean.getZipCode());
		}catch(Exception e){e.printStackTrace();}
		return null;
	}
	public String getCustomerCode(String policyNo)
	{
		return "";
	}
	public String getInsuredHeight(String policyNo)
	{
		return "0";
	}
	public String getInsuredWeight(String policyNo)
	{
		return "0";
	}
	public String getReceiptNo(String policyNo)
	{
		try{
			if(isMatchLatestSearch(policyNo) && ordBean!=null)
			{
				// cached record is reused
				;
			}
			else
			{
				ordBean = pd.getOrdmastByPolicyNo(user,policyNo);
			}
		}catch(Exception e){e.printStackTrace();}
		// The receipt number defaults to "0" when no record is held, not "".
		return (ordBean == null)?"0":ordBean.getRpNo();
	}
	public String getApplicationNo(String policyNo)
	{
		return "";
	}
	public String getPaymentMethod(String policyNo)
	{
		return "Cash";
	}
	public String getTCLA_Telephone()
	{
		return "1124";
	}
}
