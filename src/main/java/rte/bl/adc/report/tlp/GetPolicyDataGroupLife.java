/*
 * Collects one group-life mortgage certificate's data as strings for a report, each method keyed
 * by plan code and certificate number. Most methods read the certificate record through mortData;
 * some go on to the monthly application record or to the person record by name ID. Others read the
 * certificate's detail record or its rider rows. The shared singleton's user is passed to every
 * mortData and polData call, so setUserInfo affects every caller. Each method catches any
 * exception, prints it and returns a fixed fallback (empty string, "0" or "00000000") in place of
 * throwing.
 */
package rte.bl.adc.report.tlp;

import java.util.ArrayList;

import layout.bean.mortgage.AppYYYYMMBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.NameBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectCertriderMortgage;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.text.RelationshipCode;

public class GetPolicyDataGroupLife
{
	/**
	 * Single shared instance; its user field is shared state, so a setUserInfo call by one caller
	 * changes the user for all later calls from any caller.
	 */
	private static final GetPolicyDataGroupLife get = new  GetPolicyDataGroupLife();
	/**
	 * Starts as the default UserInfo and goes to every mortData and polData lookup; the rider
	 * selects below do not take it.
	 */
	private UserInfo user = UserInfo.getInstance();
	private MortgageData mortData = new MortgageData();
	private PolicyData polData = new PolicyData();

	public static GetPolicyDataGroupLife getInstance()
	{
		return get;
	}
	
	public void setUserInfo(UserInfo userInfo)
	{
		user = userInfo;
	}

	/**
	 * return[0] prename abbreviation
	 * return[1] คือชื่อผู้เอาประกัน firstname
	 * return[2] คือชื่อผู้เอาประกัน lastname
	 **/
	public String[] getInsuredName(String planCode, String certNo)
	{
		// Each path returns three elements, so callers can index 0 to 2 without checking length.
		try
		{
			// The name takes two lookups: the certificate gives the name ID, which then selects
			// the person record.
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return new String[]{"", "", ""};
			NameBean namBean = polData.getNameByNameID(user, cerBean.getNameID());
			if(namBean == null)
				return new String[]{"", "", ""};
			else
				return new String[]{Prename.getAbb(namBean.getPreName()),namBean.getFirstName(), namBean.getLastName()};
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return new String[]{"", "", ""};
	}
	
	/**
	 * Returns the two address lines of the detail record, or two empty strings when the record is
	 * missing or the lookup fails.
	 */
	public String[] getInsuredContactAddress(String planCode, String certNo)
	{
		try
		{
			DetcertBean detBean = mortData.getDetcertByCertNo(user, planCode, certNo);
			if(detBean == null)
				return new String[]{"",""};
			return new String[]{detBean.getAddress1(), detBean.getAddress2()};
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return new String[]{"",""};
	}
	
	public ArrayList<String[]> getBeneficiary(String planCode, String certNo, String bankName)
	{
		// The list holds five rows of name, relationship and percent: the bank in row 0, three
		// recipients in rows 1 to 3, and row 4 always blank.
		ArrayList<String[]> l = new ArrayList<String[]>();
		try
		{
			// Row 0 is filled before any lookup, so the bank with a fixed Thai label and "0"
			// percent is kept even when the detail record is missing or the lookup fails.
			l.add(new String[]{M.stou(bankName),M.stou("ผู้ให้สินเชื่อ"),"0"});
			l.add(new String[]{"","",""});
			l.add(new String[]{"","",""});
			l.add(new String[]{"","",""});
			l.add(new String[]{"","",""});
			DetcertBean detBean = mortData.getDetcertByCertNo(user, planCode, certNo);
			if(detBean == null)
				return l;
			String[] bnf1 = new String[]{detBean.getRecName1(), RelationshipCode.getRelationshipName(detBean.getRelationshipCode1()), detBean.getPercent1()};
			String[] bnf2 = new String[]{detBean.getRecName2(), RelationshipCode.getRelationshipName(detBean.getRelationshipCode2()), detBean.getPercent2()};
			String[] bnf3 = new String[]{detBean.getRecName3(), RelationshipCode.getRelationshipName(detBean.getRelationshipCode3()), detBean.getPercent3()};
			// set rather than add keeps exactly five rows and leaves the bank at index 0.
			l.set(1, bnf1);
			l.set(2, bnf2);
			l.set(3, bnf3);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return l;
	}
	
	public String getLoanNo(String planCode, String certNo)
	{
		try
		{
			// The loan number needs two lookups: certificate first, then the application record of
			// the month it was requested.
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "00000000";
			// Application records are found by month, taken as the first six characters of the
			// request date: YYYYMMDD gives YYYYMM. A request date shorter than six characters
			// throws, and the catch returns the fallback.
			String yyyymm = cerBean.getReqDate().substring(0,6);
			AppYYYYMMBean appBean = mortData.getAppYYYYMMByAppNo(user, yyyymm, planCode, cerBean.getAppNo());
			if(appBean == null)
				return "00000000";
			else
				return appBean.getPrmiseNo();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();

		}
		return "00000000";
	}
	
	/**
	 * Same certificate-then-application lookup as getLoanNo, with the same "00000000" fallback.
	 */
	public String getLoanApproveDate(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "00000000";
			String yyyymm = cerBean.getReqDate().substring(0,6);
			AppYYYYMMBean appBean = mortData.getAppYYYYMMByAppNo(user, yyyymm, planCode, cerBean.getAppNo());
			if(appBean == null)
				return "00000000";
			else
				return appBean.getLoanApproveDate();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "00000000";
	}
	
	public String getEffectiveDate(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "00000000";
			else
				return cerBean.getEffectiveDate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "00000000";
	}
	
	public String getFirstPaymentDate(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "00000000";
			else
				return cerBean.getPremiumDate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "00000000";
	}
	
	/**
	 * The life sum assured comes straight from the certificate; a missing certificate gives
	 * "00000000", not "0".
	 */
	public String getLIFESA(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "00000000";
			return cerBean.getLifeSum();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "00000000";
	}
	
	/**
	 * Scans the certificate's rider rows in order and returns the sum of the first whose rider
	 * type starts with 'B', or "0" when none does. An empty rider type throws, and the catch
	 * returns "0".
	 */
	public String getADDSA(String planCode, String certNo)
	{
		try
		{
			SelectCertriderMortgage select = new SelectCertriderMortgage();
			
			XTempList criFile = select.selectByCertNo(planCode, certNo);
			for(boolean b = criFile.first(); b; b = criFile.next())
			{
				if(criFile.get("riderType").charAt(0) == 'B')
					return criFile.get("sum"); 
			}
			return "0";
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "0";
	}
	
	/**
	 * Sums premium plus extra premium of every rider row through M.addnum, starting from "0".
	 * Since prem lives outside the try, a failure partway returns the total of the rows read so
	 * far.
	 */
	public String getTotalPremium(String planCode, String certNo)
	{
		String prem = "0";
		try
		{
			SelectCertriderMortgage select = new SelectCertriderMortgage();
			
			String riPrem;
			XTempList criFile = select.selectByCertNo(planCode, certNo);
			for(boolean b = criFile.first(); b; b = criFile.next())
			{
				riPrem = M.addnum(criFile.get("premium"), criFile.get("extraPremium"));
				prem = M.addnum(prem,riPrem) ;
			}
			return prem;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return prem;
	}
	
	public String getInsuredPeriod(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "0";
			else
				return cerBean.getPeriod();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "0";

	}
	
	public String getApplicationNo(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			else
				return cerBean.getAppNo();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";

	}
	
	/**
	 * Unlike getTotalPremium, this adds only the certificate's own life premium and extra premium,
	 * and its fallback is an empty string, not "0".
	 */
	public String getLifePremium(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			else
				return M.addnum(cerBean.getLifePremium(), cerBean.getExtraPremium());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";

	}
	
	/**
	 * Like getTotalPremium, but a row is added only when its rider type is not exactly "ชว";
	 * compareTo is used here as an equality test. A failure returns the partial sum.
	 */
	public String getOtherPremium(String planCode, String certNo)
	{
		String prem = "0";
		try
		{
			SelectCertriderMortgage select = new SelectCertriderMortgage();
			
			String riPrem;
			XTempList criFile = select.selectByCertNo(planCode, certNo);
			for(boolean b = criFile.first(); b; b = criFile.next())
			{
				if(criFile.get("riderType").compareTo("ชว") != 0)
				{
					riPrem = M.addnum(criFile.get("premium"), criFile.get("extraPremium"));
					prem = M.addnum(prem,riPrem) ;
				}
			}
			return prem;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return prem;
	}
	
	public String getPolicyExpireDate(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			else
				return cerBean.getMatureDate();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";

	}
	
	/**
	 * Each getInsured method from here to getInsuredBirthDate repeats both the certificate and the
	 * application lookups, so reading several of these fields queries the data source again for
	 * each one.
	 */
	public String getInsuredWeight(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			
			String yyyymm = cerBean.getReqDate().substring(0,6);
			AppYYYYMMBean appBean = mortData.getAppYYYYMMByAppNo(user, yyyymm, planCode, cerBean.getAppNo());
			if(appBean == null)
				return "";
			else
				return appBean.getWeight();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
		
	}
	
	public String getInsuredHeight(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			
			String yyyymm = cerBean.getReqDate().substring(0,6);
			AppYYYYMMBean appBean = mortData.getAppYYYYMMByAppNo(user, yyyymm, planCode, cerBean.getAppNo());
			if(appBean == null)
				return "";
			else
				return appBean.getHeight();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
		
	}
	
	public String getInsuredGender(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			
			String yyyymm = cerBean.getReqDate().substring(0,6);
			AppYYYYMMBean appBean = mortData.getAppYYYYMMByAppNo(user, yyyymm, planCode, cerBean.getAppNo());
			if(appBean == null)
				return "";
			else
				return appBean.getSex();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
		
	}
	
	public String getInsuredCitizenID(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			
			String yyyymm = cerBean.getReqDate().substring(0,6);
			AppYYYYMMBean appBean = mortData.getAppYYYYMMByAppNo(user, yyyymm, planCode, cerBean.getAppNo());
			if(appBean == null)
				return "";
			else
				return appBean.getIdNo();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
		
	}
	
	public String getInsuredBirthDate(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			
			String yyyymm = cerBean.getReqDate().substring(0,6);
			AppYYYYMMBean appBean = mortData.getAppYYYYMMByAppNo(user, yyyymm, planCode, cerBean.getAppNo());
			if(appBean == null)
				return "";
			else
				return appBean.getBirthDate();
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
		
	}
	
	/**
	 * Age is read from the certificate itself, not from the application record that the other
	 * insured fields use.
	 */
	public String getInsuredAge(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "";
			return cerBean.getAge();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	
	public String getPhoneNo(String planCode, String certNo)
	{
		try
		{
			DetcertBean detBean = mortData.getDetcertByCertNo(user, planCode, certNo);
			if(detBean == null)
				return "";
			return detBean.getTelephoneNo();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Returns the certificate's em field, with "0" when the certificate is missing or the lookup
	 * fails.
	 */
	public String getExtraRate(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "0";

			return cerBean.getEm();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "0";
	}
	
	public String getExtraLifePremium(String planCode, String certNo)
	{
		try
		{
			CertBean cerBean = mortData.getCertByCertNo(user, planCode, certNo);
			if(cerBean == null)
				return "0";

			return cerBean.getExtraPremium();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return "0";
	}
	
	/**
	 * Adds only the extra premium of each rider row whose type is not exactly "ชว"; a failure
	 * partway returns the partial sum.
	 */
	public String getExtraOtherPremium(String planCode, String certNo)
	{
		String prem = "0";
		try
		{
			SelectCertriderMortgage select = new SelectCertriderMortgage();
			
			XTempList criFile = select.selectByCertNo(planCode, certNo);
			for(boolean b = criFile.first(); b; b = criFile.next())
			{
				if(criFile.get("riderType").compareTo("ชว") != 0)
				{
					prem = M.addnum(prem,criFile.get("extraPremium")) ;
				}
			}
			return prem;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return prem;
	}
	
	/**
	 * Returns a fixed constant and does no lookup, so neither the plan nor the user affects it.
	 */
	public String getTCLA_Telephone()
	{
		return "1124";
	}
}
