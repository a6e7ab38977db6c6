/*
 * Checks whether a policy number may be approved, calling exit with a message at the first check
 * that fails and otherwise returning Boolean.TRUE. result first looks for an individual master
 * record under "O" and, if one is found, checks the PPOS flag, policyStatus1 and
 * ClaimService.haveClaim. Otherwise the number is treated as a certificate: the application bean
 * supplies the plan code needed to load the CertBean, whose status fields and bank claim text are
 * then checked.
 */
package rte.bl.adc;

import insure.PlanType;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.mortgage.CertBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.servicerequest.external.ClaimService;

public class CanApproveFLP extends MrteUsr {

	/**
	 * Accepts a String array of two or three elements: policy number, user ID and an optional PPOS
	 * flag.
	 */
	public boolean paramOK(Object param) {
		if (!CheckParam.checkStringArray(param,2)
				&&!CheckParam.checkStringArray(param,3)) return false;
		return true;
	}

	@Override
	public Object result(Object param) throws Exception {
		String[] args = (String[])param;
		String polno = args[0];
		String userID = args[1];
		boolean isPPOS = false;
		
		// Only an exact "Y" in the third element sets isPPOS; a missing element or any other value
		// leaves it false.
		if(args.length>2) isPPOS = (args[2].compareTo("Y")==0);
		
		PolicyData polData=new PolicyData();
		MortgageData mortgageData = new MortgageData();

		Record mst = polData.getMstRecord(user,polno,"O") ;
		if (mst!=null) {	// Individual policy
			// In this branch a PPOS request is refused for every individual policy, before its
			// status is examined.
			if(isPPOS) exit(M.stou("\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23 Freelook \u0e44\u0e14\u0e49\u0e43\u0e19\u0e23\u0e30\u0e1a\u0e1a\u0e19\u0e35\u0e49"));
			// Any policyStatus1 other than "I" is rejected, and the status value is appended to
			// the message.
			if (mst.get("policyStatus1").compareTo("I")!=0)
				exit(M.stou("\u0e2a\u0e16\u0e32\u0e19\u0e30 \u0e01\u0e18. \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e44\u0e14\u0e49 "+mst.get("policyStatus1")));
			
			System.out.println("===== haveClaim:1");
			// A failure from the claim service becomes an exit carrying the exception text rather
			// than propagating.
			try {
				ClaimService claimService = new ClaimService();
				boolean claim = claimService.haveClaim(new String[] {
						"O",polno,"Y","Y"
				});
				if (claim) {
					exit(M.stou("\u0e21\u0e35\u0e01\u0e32\u0e23\u0e40\u0e23\u0e35\u0e22\u0e01\u0e23\u0e49\u0e2d\u0e07\u0e2a\u0e34\u0e19\u0e44\u0e2b\u0e21\u0e41\u0e25\u0e49\u0e27"));
				}
			} catch (Exception e) {
				exit(e.toString());
			}
			
		} else {

			CbranchCenter cbranchCenter = new CbranchCenter();
			NbapplicationBean nbBean = cbranchCenter.getNbapplicationByPolicyNo(user,polno);
			if(nbBean==null) {
				exit(M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \u0e01\u0e18.\u0e2b\u0e25\u0e31\u0e01"));
			}

			// The certificate is looked up by the plan code from the application, so the
			// application must be found first.
			CertBean certBean = mortgageData.getCertByCertNo(user,nbBean.getPlanCode(),polno);
			if(certBean==null) {
				exit(M.stou("\u0e44\u0e21\u0e48\u0e1e\u0e1a\u0e02\u0e49\u0e2d\u0e21\u0e39\u0e25 \u0e01\u0e18.\u0e2b\u0e25\u0e31\u0e01"));
			}
			// Under PPOS only consumer-finance MRTA plans are refused here; other plans go on to
			// the status checks.
			if(isPPOS) { 
				if (PlanType.isConsumerFinanceMRTAPlan(nbBean.getPlanCode())) {
					exit(M.stou("\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e19\u0e35\u0e49\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33\u0e23\u0e32\u0e22\u0e01\u0e32\u0e23 Freelook \u0e44\u0e14\u0e49\u0e43\u0e19\u0e23\u0e30\u0e1a\u0e1a\u0e19\u0e35\u0e49"));
				}
			} 
			if (certBean.getStatCer().compareTo("I")==0 && certBean.getStatCer2().compareTo("W")==0 ) {
				exit(M.stou("\u0e2a\u0e16\u0e32\u0e19\u0e30 \u0e01\u0e18. \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e44\u0e14\u0e49 "+certBean.getStatCer()
						+" "+certBean.getStatCer2()
						+"\u0e43\u0e2b\u0e49\u0e14\u0e33\u0e40\u0e19\u0e34\u0e19\u0e01\u0e32\u0e23\u0e40\u0e1b\u0e25\u0e35\u0e48\u0e22\u0e19\u0e27\u0e31\u0e19\u0e40\u0e23\u0e34\u0e48\u0e21\u0e2a\u0e31\u0e0d\u0e0d\u0e32\u0e01\u0e48\u0e2d\u0e19"));
			} else if (certBean.getStatCer().compareTo("I")!=0) {
				exit(M.stou("\u0e2a\u0e16\u0e32\u0e19\u0e30 \u0e01\u0e18. \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e22\u0e01\u0e40\u0e25\u0e34\u0e01\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c\u0e44\u0e14\u0e49 "+certBean.getStatCer()));
			}		

			String[] claimText = null ;
			try {
				ClaimService claimService = new ClaimService();
				// This claim query returns text rather than a boolean: element 0 is compared with
				// "true", and element 1 is tested below.
				claimText = claimService.haveClaimForBank(new String[] {
						"M",polno,"Y","Y"
				});
			} catch (Exception e) {
				exit(e.toString());
			}
			
			System.out.println("===== haveClaim:2");
			System.out.println("claimText[0]="+claimText[0]);
			System.out.println("claimText[1]="+claimText[1]);

			// When element 0 is "true", the request is refused with one of two messages chosen by
			// the test of element 1 against '0'; any other text in element 0 lets the check pass.
			if (claimText[0].compareTo("true")==0) {
				if(M.itis(claimText[1],'0')) {
					exit(M.stou("\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c "+nbBean.getPlanCode()+" - "+polno+" \u0e2d\u0e22\u0e39\u0e48\u0e23\u0e30\u0e2b\u0e27\u0e48\u0e32\u0e07\u0e01\u0e32\u0e23\u0e1e\u0e34\u0e08\u0e32\u0e23\u0e13\u0e32\u0e2a\u0e34\u0e19\u0e44\u0e2b\u0e21 \u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33\u0e01\u0e32\u0e23 Freelook/cancel \u0e44\u0e14\u0e49"));
				}
				exit(M.stou("\u0e01\u0e23\u0e21\u0e18\u0e23\u0e23\u0e21\u0e4c "+nbBean.getPlanCode()+" - "+polno+" \u0e21\u0e35\u0e01\u0e32\u0e23\u0e40\u0e04\u0e25\u0e21\u0e2a\u0e34\u0e19\u0e44\u0e2b\u0e21\u0e44\u0e21\u0e48\u0e2a\u0e32\u0e21\u0e32\u0e23\u0e16\u0e17\u0e33 Free Look/ Cancel \u0e44\u0e14\u0e49"));
			}
			
		}

		return Boolean.TRUE;
	}

}
