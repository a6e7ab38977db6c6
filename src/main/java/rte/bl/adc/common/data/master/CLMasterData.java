/*
 * Answers lookups about one certificate, keyed by a policy number and a certificate number, by
 * reading master records through MortgageData, PolicyData and SelectCertriderMortgage and
 * returning plain strings, string arrays or lists. The certificate record and its detail record
 * are held in fields for the most recent key. isMatchLatestSearch moves that key and clears both
 * fields, so successive getters on the same key share one fetch. Rider values are re-read on each
 * call. Lookup errors are printed and the getters fall back to defaults such as "", "0" or
 * "00000000" rather than passing the exception to the caller.
 */
package rte.bl.adc.common.data.master;

import insure.RiderType;

import java.util.ArrayList;

import layout.bean.mortgage.CertBean;
import layout.bean.mortgage.CertlinkerBean;
import layout.bean.mortgage.CertmappingBean;
import layout.bean.mortgage.DetcertBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.PersonBean;

import manit.M;
import manit.Record;
import manit.rte.UserInfo;

import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.external.SelectCertriderMortgage;

import utility.cfile.XTempList;
import utility.prename.Prename;
import utility.text.RelationshipCode;
import utility.underwrite.BankAssure;

public class CLMasterData {

	/**
	 * Starts as the shared instance, but the constructor replaces it with the caller's user. That
	 * user is passed to every MortgageData and PolicyData call that takes one.
	 */
	private UserInfo user = UserInfo.getInstance();
	private MortgageData md = new MortgageData();
	private PolicyData pd = new PolicyData();

	/**
	 * Key of the last lookup that the cached beans below belong to. Both start as "", so the first
	 * call with a real key always misses.
	 */
	private String latestPolicyNo = "", latestCertNo = "";
	/**
	 * Cached certificate record for latestPolicyNo/latestCertNo. It is null until fetched, or when
	 * the fetch found nothing or failed.
	 */
	private CertBean certBean = null;
	/**
	 * Cached certificate detail record (phones, address, loan number, beneficiaries). It is filled
	 * on its own schedule but shares the same key as certBean.
	 */
	private DetcertBean detcertBean = null;
	
	/**
	 * Rider reader used by getRider. getPremium and getPremiumMigration build their own instance
	 * instead.
	 */
	private SelectCertriderMortgage selCerRi = new SelectCertriderMortgage();
	

	/**
	 * Replaces the default user, so every later lookup runs with u.
	 */
	public CLMasterData(UserInfo u) {
		user = u;
	}

	

	/**
	 * Returns true when the key equals the cached one. Otherwise it stores the new key and drops
	 * both cached beans so that no record from the old key can leak into the new answers. Callers
	 * also test the bean for null, because a matching key does not guarantee a fetched record. For
	 * example, two empty keys match the initial "" values while certBean is still null. A record
	 * that was not found is also fetched again on every call, since nothing is cached for it.
	 */
	private boolean isMatchLatestSearch(
			String policyNo, String certNo) {
		
		if (latestPolicyNo.equals(policyNo)
				&& latestCertNo.equals(certNo))
			return true;
		
		latestPolicyNo = policyNo;
		latestCertNo = certNo;
		certBean = null;
		detcertBean = null;
		
		return false;
	}
	
	
	/**
	 * A certificate counts as present only if getCertByCertNo returned a record. A failed lookup
	 * leaves certBean null, so it returns false. The record fetched here is reused by the later
	 * getters for the same key.
	 */
	public boolean isInMasterCL(String policyNo, String certNo) {
		
		try {
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user,
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean!=null;
		
	}
	
	/**
	 * Is not cached: it queries the mapping table on each call and returns false both when no
	 * mapping exists and when the query throws.
	 */
	public boolean isMigration(String policyNo, String certNo) {
		
		try {
			CertmappingBean mapBean = md.getCertmappingByCertNo(
					user, 
					policyNo,
					certNo);
			
			return mapBean!=null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	
	/**
	 * Given a linked (CP) certificate, returns the {policyNoHP, certNoHP} pair it links to. It
	 * returns {"", ""} when there is no link or the lookup fails.
	 */
	public String[] getMainCase(String policyNoCP, String certNoCP) {
		
		try {
			CertlinkerBean linkBean = md.getCertlinkerByCertNoCP(user, policyNoCP, certNoCP);
			
			if (linkBean!=null)
				return new String[] { linkBean.getPolicyNoHP(), linkBean.getCertNoHP() };
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[] { "", "" };

	}
	
	/**
	 * Inverse of getMainCase: collects every {policyNoCP, certNoCP} pair linked to the given HP
	 * certificate. If the query fails partway through the loop, the pairs read so far are still
	 * returned.
	 */
	public ArrayList<String[]> getSubCase(String policyNoHP, String certNoHP) {
		
		ArrayList<String[]> l = new ArrayList<String[]>();
	
		try {
			XTempList tmp = md.selectCertlinkerByCertNoHP(
					policyNoHP, 
					certNoHP);
			// XTempList cursor idiom: first() and next() return false once there are no more rows,
			// so an empty result yields an empty list.
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				l.add(new String[] { tmp.get("policyNoCP"), tmp.get("certNoCP") });
			}
			return l;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return l;
	}
	

	

	

	/**
	 * Derived from policyNo alone through BankAssure; no record is read. It returns {branch,
	 * bankCode, bank name}, with the name looked up from both codes.
	 */
	public String[] getBank(String policyNo, String certNo) {
		String branch = BankAssure.branchCodeFromPlan(policyNo);
		String bankCode = BankAssure.bankCodeFromPlan(policyNo);

		return new String[] { branch, bankCode, BankAssure.name(bankCode, branch) };
	}

	public String getEffectiveDate(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// "00000000" is the eight-digit empty-date default used throughout this class when no
		// certificate exists.
		return certBean==null?"00000000":certBean.getEffectiveDate();
	}

	public String getFirstPayDate(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"00000000":certBean.getPremiumDate();

	}

	public String getMode(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Empty string when there is no certificate. A blank mode on an existing certificate is
		// reported as "9", and otherwise the stored mode is returned untrimmed.
		return certBean==null?"":certBean.getMode().trim().length()==0?"9":certBean.getMode();
	}

	public String getPlanPA(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"":certBean.getPackage();
	}

	public String getYear(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Takes the first two characters of payPeriod as an integer and drops the leading zero.
		// For example, "05" followed by anything gives "5". A blank payPeriod gives "1", and no
		// certificate gives "".
		return certBean==null?"":certBean.getPayPeriod().trim().length()==0?"1":Integer.parseInt(certBean.getPayPeriod().substring(0, 2))+"";
	}

	public String getInsuredTerm(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"":certBean.getPeriod();
	}

	public String getDueDate(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Three outcomes: "" with no certificate, "00000000" when the stored due date is blank,
		// and otherwise the stored value.
		return certBean==null?"":certBean.getDueDate().trim().length()==0?"00000000":certBean.getDueDate();
	}

	/**
	 * Returns one row per rider of the certificate as {riderType, sum, premium, extraPremium}. The
	 * list is empty when there are no riders or the query fails before the first row.
	 */
	public ArrayList<String[]> getRider(
			String policyNo, String certNo) {
		
		ArrayList<String[]> l = new ArrayList<String[]>();
		
		try {
			XTempList criFile = selCerRi.selectByCertNo(policyNo, certNo);
			for (boolean b = criFile.first(); b; b = criFile.next()) {
				
				l.add(new String[]{ criFile.get("riderType"),  criFile.get("sum"),  criFile.get("premium"),  criFile.get("extraPremium") });
				
			}
			return l;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return l;
	}

	public String getLifeSum(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"0":certBean.getLifeSum();
	}

	/**
	 * The rider-sum getters below all follow this pattern: scan every rider row, keep the sum of
	 * the last row whose type the RiderType test accepts, and return "0" when none match. If
	 * several rows match, the last one in cursor order wins.
	 */
	public String getADBSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isADB(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	
	public String getADDSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isADD(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	
	public String getTPDSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isTPD(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sum;
		
	}
	
	public String getAMESum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isAME(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	public String getMESum(
			String policyNo, String certNo) {
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isME(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sum;
	}
	public String getTDSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isTD(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	public String getHASum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isHA(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sum;
		
	}
	public String getHBSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isHB(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	public String getMCSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isMC(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	public String getMASum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isMA(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	/**
	 * Selects rows with RiderType.isDD, not a PA-named test.
	 */
	public String getPASum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isDD(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	/**
	 * Returns "0" for any key; no rider data is consulted.
	 */
	public String getHSSum(
			String policyNo, String certNo) {
		
		return "0";
	}
	public String getICUSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isICU(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	public String getFIDSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isFID(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	
	public String getFITSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(RiderType.isFIT(tmp.get("riderType"))){
					sum = tmp.get("sum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}
	
	/**
	 * Unlike the fixed-type getters, the rider type to match is supplied by the caller. The value
	 * is read from the "riderSum" column rather than "sum". A null riderCI throws inside the try,
	 * so the method returns "0".
	 */
	public String getCISum(
			String riderCI,
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				if(riderCI.equals(tmp.get("riderType"))){
					sum =  tmp.get("riderSum");
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return sum;
		
	}
	
	public String getIPDSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				// A row matches when its type equals any entry of RiderType.IPD. As in the other
				// sum getters, a later matching row overwrites an earlier one.
				for(String rt : RiderType.IPD){
					if(rt.equals(tmp.get("riderType"))){
						sum = tmp.get("riderSum");
					}
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;

	}
	
	public String getOPDSum(
			String policyNo, String certNo) {
		
		String sum = "0";
		try {
			XTempList tmp = md.selectCertriderByCertNo(
					policyNo, 
					certNo);
			for (boolean b = tmp.first(); b; b=tmp.next()) {
				
				// Same matching as getIPDSum but against RiderType.OPD, again reading "riderSum".
				for(String rt : RiderType.OPD){
					if(rt.equals(tmp.get("riderType"))){
						sum = tmp.get("riderSum");
					}
				}
			}
			
			return sum;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sum;
	}

	/**
	 * Builds the total premium as a string: the certificate's life premium plus its extra premium,
	 * then each rider row's premium plus extra premium, all accumulated through M.addnum. With no
	 * certificate only the rider part is added. If any step throws, the total built up to that
	 * point is returned.
	 */
	public String getPremium(
			String policyNo, String certNo) {
		
		String premium = "0";
		String lifePrem, riPrem;
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
			
			if(certBean!=null){
				lifePrem =  M.addnum(certBean.getLifePremium(), certBean.getExtraPremium());
				premium = M.addnum(premium, lifePrem );
			}
			
			XTempList criFile = new SelectCertriderMortgage().selectByCertNo(policyNo, certNo);
			
			for(boolean b = criFile.first(); b; b = criFile.next()){
				
				riPrem = M.addnum(criFile.get("premium"), criFile.get("extraPremium"));
				premium = M.addnum(premium, riPrem );
				
			}
			
			return premium;
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return premium;
	}
	
	/**
	 * Same accumulation as getPremium, but rider rows are left out when their type is either of
	 * the two codes tested below or their riderStatus is "T".
	 */
	public String getPremiumMigration(
			String policyNo, String certNo) {
		
		String premium = "0";
		String lifePrem, riPrem;
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
			
			if(certBean!=null){
				lifePrem =  M.addnum(certBean.getLifePremium(), certBean.getExtraPremium());
				premium = M.addnum(premium, lifePrem );
			}
			
			XTempList criFile = new SelectCertriderMortgage().selectByCertNo(policyNo, certNo);
			
			for(boolean b = criFile.first(); b; b = criFile.next()){
				
				// compareTo(...) != 0 on strings is plain inequality here. A row must differ from
				// both type codes and from status "T" to be added.
				if(criFile.get("riderType").compareTo("106")!=0 && criFile.get("riderType").compareTo("ชว")!=0 && criFile.get("riderStatus").compareTo("T")!=0){
					riPrem = M.addnum(criFile.get("premium"), criFile.get("extraPremium"));
					premium = M.addnum(premium, riPrem );
				}
				
			}
			
			return premium;
			
		} catch (Exception e) {
			
			e.printStackTrace();
		}
		
		return premium;
	}

	/**
	 * Life premium including its extra part. getExtraLifePremium returns the extra part alone.
	 */
	public String getLifePremium(
			String policyNo, String certNo) {
		
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"0": M.addnum(certBean.getLifePremium(), certBean.getExtraPremium());
	}

	public String getExtraLifePremium(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"0":certBean.getExtraPremium();
	}

	/**
	 * Rider-only total (premium plus extra) over md.selectCertriderByCertNo rows, leaving out the
	 * same two rider types as getPremiumMigration. Unlike that method, it does not filter on
	 * riderStatus.
	 */
	public String getRiderPremium(
			String policyNo, String certNo) {
		
		String premium = "0";
		
		try {
			XTempList criFile0 = md.selectCertriderByCertNo(policyNo, certNo);
			for (boolean b = criFile0.first(); b; b=criFile0.next()) {
				
				if(criFile0.get("riderType").compareTo("ชว")!=0 && criFile0.get("riderType").compareTo("106")!=0){
					
					String riPrem = M.addnum(criFile0.get("premium"), criFile0.get("extraPremium") );
					premium = M.addnum(premium, riPrem);
					
				}
			}
			
			return premium;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return premium;

	}

	/**
	 * Adds only the extraPremium column, with the same two rider types left out as in
	 * getRiderPremium.
	 */
	public String getExtraRiderPremium(
			String policyNo, String certNo) {
		
		String extra = "0";
		
		try {
			XTempList criFile0 = md.selectCertriderByCertNo(policyNo, certNo);
			for (boolean b = criFile0.first(); b; b=criFile0.next()) {
				
				if(criFile0.get("riderType").compareTo("ชว")!=0 && criFile0.get("riderType").compareTo("106")!=0){
					extra = M.addnum(extra, criFile0.get("extraPremium") );
				}
			}
			
			return extra;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return extra;
	}

	public String getExtraRate(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"0":certBean.getEm();
	}

	public String getPayPeriod(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"0":certBean.getPeriod();
		
	}

	public String getPolicyExpiredDate(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return certBean==null?"00000000":certBean.getMatureDate();
	}

	public String getInsuredAge(
			String policyNo, String certNo) {
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Returns the stored age when a certificate exists, and "00000000" when it does not.
		return certBean==null?"00000000":certBean.getAge();
	}

	/**
	 * Returns {full prename, first name, last name}. The prename code is expanded through
	 * Prename.getFull. Every element stays "" when the certificate or its name record is missing.
	 */
	public String[] getInsuredName(
			String policyNo, String certNo) {
		
		String name[] = { "", "", "" };
		NameBean nameBean;
		
		try {
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
			
			if(certBean!=null){
				nameBean = pd.getNameByNameID(user, certBean.getNameID());
				
				if(nameBean!=null){
					name[0] = Prename.getFull(nameBean.getPreName());
					name[1] = nameBean.getFirstName();
					name[2] = nameBean.getLastName();
				}
				
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return name;
	}

	/**
	 * Walks certificate to name record (by nameID) to person record (by personID) and returns the
	 * person's sex. Any missing link along the chain returns "".
	 */
	public String getInsuredGender(
			String policyNo, String certNo) {
		
		
		NameBean nameBean;
		PersonBean perBean;
		
		try {
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
			
			if(certBean==null)
				return "";
			
			nameBean = pd.getNameByNameID(user, certBean.getNameID());
			
			if(nameBean==null) 
				return "";
		
			perBean = pd.getPersonByPersonID(user, nameBean.getPersonID());
			
			if(perBean==null)
				return "";
			
			return perBean.getSex();
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return "";
	}

	/**
	 * Follows the same certificate-name-person chain as getInsuredGender. A referenceID that does
	 * not contain "COMP" is returned as is. One that does is used as a key into the compensate
	 * records, and that record's own referenceID is returned, or "" if none is found.
	 */
	public String getInsuredCitizenID(
			String policyNo, String certNo) {
		
		
		NameBean nameBean;
		PersonBean perBean;
		Record comRec;
		
		try {
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
			
			if(certBean==null)
				return "";
			
			nameBean = pd.getNameByNameID(user, certBean.getNameID());
			
			if(nameBean==null) 
				return "";
		
			perBean = pd.getPersonByPersonID(user, nameBean.getPersonID());
			
			if(perBean==null)
				return "";
			
			if(perBean.getReferenceID().indexOf("COMP")<0)
				return perBean.getReferenceID();
			
			
			comRec = pd.getCompensateidRecordByCompensateID(user, perBean.getReferenceID());
			
			if(comRec==null)
				return "";
			
			return comRec.get("referenceID");

		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Same certificate-name-person chain as getInsuredGender, returning the person's birth date,
	 * or "" at the first missing link.
	 */
	public String getInsuredBirthDate(
			String policyNo, String certNo) {
	
		NameBean nameBean;
		PersonBean perBean;
		
		try {
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
			
			if(certBean==null)
				return "";
			
			nameBean = pd.getNameByNameID(user, certBean.getNameID());
			
			if(nameBean==null) 
				return "";
		
			perBean = pd.getPersonByPersonID(user, nameBean.getPersonID());
			
			if(perBean==null)
				return "";
			
			return perBean.getBirthDate();
		
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return "";
	}

	/**
	 * The phone and loan getters use the detail record, which is cached separately from certBean
	 * but under the same key. A detail lookup does not discard a certificate already cached for
	 * that key.
	 */
	public String getHomePhone(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || detcertBean==null) {
				detcertBean = md.getDetcertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return detcertBean==null?"":detcertBean.getTelephoneNo();
		
	}

	public String getOfficePhone(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || detcertBean==null) {
				detcertBean = md.getDetcertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return detcertBean==null?"":detcertBean.getTelephoneNo();
		
	}

	public String getMobilePhone(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || detcertBean==null) {
				detcertBean = md.getDetcertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return detcertBean==null?"":detcertBean.getTelephoneNo();
		
	}
	
	public String getLoanNo(String policyNo, String certNo){
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || detcertBean==null) {
				detcertBean = md.getDetcertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Trimmed loan (premise) number, or "" when no detail record is found.
		return detcertBean==null?"":detcertBean.getPrmiseNo().trim();
		
	}

	/**
	 * Returns {address1, address2, address3, province, zipCode}, or five empty strings when no
	 * detail record is found.
	 */
	public String[] getInsuredContactAddress(
			String policyNo, String certNo) {
		
		String address1 = "";
		String address2 = "";
		String address3 = "";

		String province="", zipCode="";
		String[] ss;

		try {
			if (!isMatchLatestSearch(policyNo, certNo) || detcertBean==null) {
				detcertBean = md.getDetcertByCertNo(
						user, 
						policyNo,
						certNo);
			}

			if (detcertBean != null) {

				address1 = detcertBean.getAddress1();

				// The detail's second address line is split on single spaces. Doubled spaces
				// therefore produce empty tokens, and those tokens count toward the length.
				ss = detcertBean.getAddress2().split(" ");

				// Only splits when there are at least three tokens: the last token is the zip
				// code, the one before it is the province, and the rest are joined, each followed
				// by a space, into address3. For example, "Soi 5 Bangkok 10110" gives address3
				// "Soi 5 ", province "Bangkok" and zip "10110". With two or fewer tokens, all
				// three fields stay "".
				if (ss.length > 2) {
					for (int i = 0; i < ss.length; i++) {
						if (i == ss.length-1)
							zipCode = ss[i];
						else if (i == ss.length-1-1)
							province = ss[i];
						else
							address3 += ss[i] + " ";
					}
				}

				return new String[] { address1, address2, address3, province, zipCode };
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new String[] { "", "", "", "", "" };
	}

	/**
	 * Always returns five rows of {name, relationship, percent}. Row 0 is the lender (bankName)
	 * with percent "0". Rows 1 to 3 come from the detail record's three recipients. Row 4 is
	 * always blank.
	 */
	public ArrayList<String[]> getBeneficiary(
			String policyNo, String certNo, String bankName) {
		
		String percent1, percent2, percent3, relation1, relation2, relation3;

		ArrayList<String[]> l = new ArrayList<String[]>();
		
		// The lender row is fixed before any lookup, so it appears even when the detail record is
		// missing and the method returns early.
		l.add(new String[] { M.stou(bankName), M.stou("ผู้ให้สินเชื่อ"), "0" });
		l.add(new String[] { "", "", "" });
		l.add(new String[] { "", "", "" });
		l.add(new String[] { "", "", "" });
		l.add(new String[] { "", "", "" });

		try {
			if (!isMatchLatestSearch(policyNo, certNo) || detcertBean==null) {
				detcertBean = md.getDetcertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// This check sits outside the try, so a failed or empty detail lookup returns the preset
		// rows with only the lender filled in.
		if (detcertBean == null)
			return l;
		
		// A recipient with a blank name gets blank relationship and percent. The relationship code
		// is then not looked up at all, and any stored code or percent is ignored.
		relation1 = detcertBean.getRecName1().trim().length() == 0 ? "" : RelationshipCode.getRelationshipName(detcertBean.getRelationshipCode1());
		percent1 = detcertBean.getRecName1().trim().length() == 0 ? "" : detcertBean.getPercent1();

		relation2 = detcertBean.getRecName2().trim().length() == 0 ? "" : RelationshipCode.getRelationshipName(detcertBean.getRelationshipCode2());
		percent2 = detcertBean.getRecName2().trim().length() == 0 ? "" : detcertBean.getPercent2();

		relation3 = detcertBean.getRecName3().trim().length() == 0 ? "" : RelationshipCode.getRelationshipName(detcertBean.getRelationshipCode3());
		percent3 = detcertBean.getRecName3().trim().length() == 0 ? "" : detcertBean.getPercent3();
		
		String[] bene1 = new String[] {detcertBean.getRecName1().trim(), relation1.trim(), percent1};
		String[] bene2 = new String[] {detcertBean.getRecName2().trim(), relation2.trim(), percent2};
		String[] bene3 = new String[] {detcertBean.getRecName3().trim(), relation3.trim(), percent3};
		
		// set() overwrites the placeholder rows in place, which keeps the lender at index 0 and
		// the blank row at index 4.
		l.set(1, bene1);
		l.set(2, bene2);
		l.set(3, bene3);
		
		return l;
	}
	
	
	/**
	 * This and the getters that follow, other than getReceiptNo, return fixed values and ignore
	 * their arguments; no record is read.
	 */
	public String getCustomerCode(
			String policyNo, String certNo) {
		
		return "";
	}

	


	public String getMarkupRate(
			String policyNo, String certNo) {
		
		
		return "";
	}

	public String getLoanApproveDate(
			String policyNo, String certNo) {

		return "00000000";
	}

	public String getInsuredHeight(
			String policyNo, String certNo) {

		return "0";
	}

	public String getInsuredWeight(
			String policyNo, String certNo) {
		
		return "0";
	}
	
	public String getReceiptNo(
			String policyNo, String certNo) {
		
		try {
			
			if (!isMatchLatestSearch(policyNo, certNo) || certBean==null) {
				certBean = md.getCertByCertNo(
						user, 
						policyNo,
						certNo);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Trimmed receipt number from the certificate, or "" when no certificate is found.
		return certBean==null?"":certBean.getRpNo().trim();
	}
	
	public String getApplicationNo(
			String policyNo, String certNo){
		
		return "";
		
	}
	
	public String getPaymentMethod(
			String policyNo, String certNo){
		
		return "Cash";
	}
	
	/**
	 * Takes no key and returns a fixed string.
	 */
	public String getTCLA_Telephone(){
		
		return "1124";
	}

}
