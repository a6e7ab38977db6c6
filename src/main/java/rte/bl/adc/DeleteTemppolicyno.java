/*
 * A standalone program that deletes two hard-coded sets of rider records. main runs deleteNbrider,
 * which removes rider entries found by contract number, and then deleteCertrider, which removes
 * mortgage certificate riders found by policy number. Both steps share one try block, so an
 * exception in the first step means the second never runs. For each identifier the record is
 * fetched, its fields are printed, and it is deleted. Identifiers with no record are only logged.
 * Every lookup and delete uses UserInfo.getInstance().
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbriderBean;
import layout.bean.mortgage.CertriderBean;

import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.mortgage.CertriderDAO;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.PolicyData;

public class DeleteTemppolicyno {
	

	public static void main(String[] args) {
		DeleteTemppolicyno del = new DeleteTemppolicyno();
		try{
		del.deleteNbrider();
		del.deleteCertrider();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
		
	/**
	 * Each contract number is looked up with the fixed code "B78". The delete is keyed on the temp
	 * policy number and contract read from the fetched bean, not on the array entry. Any exception
	 * ends the loop, so later contracts are left unprocessed.
	 */
	public void deleteNbrider() throws Exception {
		String[] temp = new String[] { "TW019380", "TW019384", "TW019385",
				"TW019390", "TW019394", "TW019875", "TW019882", "TW019884",
				"TW019888", "TW021892", "TW022676", "TW024538", "TW024646",
				"TW024648", "TW024861", "TW025494", "TW018877", "TW016882",
				"TW019878", "TW019874", "TW019869", "TW019872", "TW019855",
				"TW019858", "TW019860", "TW019861", "TW019864", "TW019880",
				"TW020118", "TW021548", "TW021547" };
		for (int i = 0; i < temp.length; i++) {
			NbriderBean nbBean = new CbranchCenter().getNbriderByContract(
					UserInfo.getInstance(), temp[i], "B78");
			if (nbBean != null) {
				System.out.println(".......temppolicyno is Not Null.......");
				System.out.println("temppolicyno  :" + nbBean.getTempPolicyNo());
				System.out.println("contract :" + nbBean.getContract());
				System.out.println("sum :" + nbBean.getSum());
				System.out.println("premium :" + nbBean.getPremium());
				System.out.println("extraEM :" + nbBean.getExtraEM());
				System.out.println("extraEU :" + nbBean.getExtraEU());
				System.out.println("extraYear :" + nbBean.getExtraYear());
				System.out.println("status :" + nbBean.getStatus());

				new CbranchCenter().deleteNbrider(UserInfo.getInstance(), nbBean
						.getTempPolicyNo(), nbBean.getContract());
				
				System.out.println("........Delete NbriderSuccess.......");
			} else {
				System.out.println("temppolicyno isNull :" + temp[i]);
			}
		}
	}
	
	/**
	 * Each policy number is looked up with the fixed codes "PL37" and "B78". Deletion goes through
	 * the overload below, using the policy number, certificate number and rider type from the
	 * fetched bean. An exception stops the loop at that entry.
	 */
	public void deleteCertrider() throws Exception {
		String[] policyno = new String[] { "02141230", "02142563", "02143233",
		"02143284", "02143311", "02149508", "02155341", "02155342",
		"02155343", "02155344", "02155349", "02155351", "02155461",
		"02156940", "02156941" };
			for (int i = 0; i < policyno.length; i++) {
				CertriderBean riBean = new PolicyData().getCertriderMortgage(UserInfo.getInstance(), "PL37", policyno[i], "B78");
				if (riBean != null) {
					System.out.println("......policyno is Not Null.....");
					System.out.println("policyNo :" + riBean.getPolicyNo());
					System.out.println("certNo :" + riBean.getCertNo());
					System.out.println("ridetType :" + riBean.getRiderType());
					System.out.println("sum :" + riBean.getSum());
					System.out.println("premium :" + riBean.getPremium());
					System.out.println("extraPremium :" + riBean.getExtraPremium());
					System.out.println("riderStatus :" + riBean.getRiderStatus());
					System.out.println("riderStatusDate :" + riBean.getRiderStatusDate());
					System.out.println("effectiveDate :" + riBean.getEffectiveDate());
					System.out.println("reserve :" + riBean.getReserve());
					this.deleteCertrider(UserInfo.getInstance(), riBean.getPolicyNo(), riBean.getCertNo(), riBean.getRiderType());
					System.out.println(".......Delete certrider Success......");
				} else {
					System.out.println("policyno isNull :" + policyno[i]);
				}
			}
	}	
		
		
		/**
		 * Builds a three-part primary key from the policy number, certificate number and rider
		 * type, then deletes through CertriderDAO as the given user.
		 */
		public void deleteCertrider(UserInfo user, String policyNo,String certNo,String riderType) throws Exception {
			
			PrimaryKey key = new PrimaryKey();
			key.addKey("policyNo", policyNo);
			key.addKey("certNo", certNo);
			key.addKey("riderType", riderType);
			
			CertriderDAO dao = new CertriderDAO(user);
			dao.delete(key);
		}
}
