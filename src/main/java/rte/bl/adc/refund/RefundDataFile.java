/*
 * Holds one DAO for each refund file, plus DAOs for the payin, bill payment, prepaid credit,
 * general suspense, document control and bank branch files. All of them are opened with the
 * caller's user when a subclass is constructed. The inserting and clearing subclasses pick one of
 * these protected fields by numeric file code and call it directly. Adding a file therefore means
 * adding a field and constructor line here, and a branch in each subclass that should handle it.
 */
package rte.bl.adc.refund;

import manit.rte.UserInfo;

import rte.bl.dataaccess.adc.BankbranchDAO;
import rte.bl.dataaccess.adc.BankbranchTDAO;
import rte.bl.dataaccess.adc.BillpaymentDAO;
import rte.bl.dataaccess.adc.DocumentControlDAO;
import rte.bl.dataaccess.adc.GeneralsuspenseDAO;
import rte.bl.dataaccess.adc.PayinDAO;
import rte.bl.dataaccess.adc.PrepaidcreditDAO;
import rte.bl.dataaccess.adc.RefundAccountDAO;
import rte.bl.dataaccess.adc.RefundAdjustDAO;
import rte.bl.dataaccess.adc.RefundBankDAO;
import rte.bl.dataaccess.adc.RefundCashDAO;
import rte.bl.dataaccess.adc.RefundChequeDAO;
import rte.bl.dataaccess.adc.RefundCreditDAO;
import rte.bl.dataaccess.adc.RefundDisbursementDAO;
import rte.bl.dataaccess.adc.RefundPremiumDAO;
import rte.bl.dataaccess.adc.RefundSourceDAO;
import rte.bl.dataaccess.adc.RefundcommentDAO;
import rte.bl.dataaccess.adc.RefundmainDAO;
import rte.bl.dataaccess.adc.RefundprocessDAO;
import rte.bl.dataaccess.adc.RefundseqDAO;

class RefundDataFile {
	protected RefundseqDAO	 refSeq;
	protected RefundmainDAO refMain;
	protected RefundAdjustDAO refAdj;
	protected	RefundSourceDAO refSrc;
	protected RefundDisbursementDAO refDis;
	protected RefundCashDAO refCash;
	protected RefundChequeDAO refChq;
	protected RefundAccountDAO refAcc;
	protected RefundCreditDAO refCre;
	protected RefundPremiumDAO refPrem;
	protected RefundBankDAO refBank;
	protected RefundprocessDAO refPro;
	protected RefundcommentDAO refCom;
	protected DocumentControlDAO docCon;
	protected BillpaymentDAO bill;
	protected PayinDAO pay;
	protected PrepaidcreditDAO cre;
	protected GeneralsuspenseDAO gen;
	protected BankbranchDAO bra;
	protected BankbranchTDAO braT;
	/**
	 * Codes of the detail files that sit under a disbursement. They equal the codes the insert,
	 * update and clear methods use for refCash through refBank.
	 */
	protected short[]			refDisDetailNo;
	
	/**
	 * Each DAO is built in turn from the same user. If any of those constructors throws, the
	 * exception propagates and no instance is returned.
	 */
	RefundDataFile (UserInfo user) throws Exception
	{
		refSeq= new RefundseqDAO(user);
		refMain=new RefundmainDAO(user);
		refAdj=new RefundAdjustDAO(user);
		refSrc=new RefundSourceDAO(user);
		refDis=new RefundDisbursementDAO(user);
		refCash=new RefundCashDAO(user);
		refChq=new RefundChequeDAO(user);
		refAcc=new RefundAccountDAO(user);
		refCre=new RefundCreditDAO(user);
		refPrem=new RefundPremiumDAO(user);
		refBank=new RefundBankDAO(user);
		refPro=new RefundprocessDAO(user);
		refCom=new RefundcommentDAO(user);
		docCon= new DocumentControlDAO(user);
		bill=new BillpaymentDAO(user);
		pay=new PayinDAO(user);
		cre=new PrepaidcreditDAO(user);
		gen=new GeneralsuspenseDAO(user);
		bra=new BankbranchDAO(user);
		braT=new BankbranchTDAO(user);
		// file codes of the disbursement detail files (cash, cheque, account, credit, premium, bank)
		refDisDetailNo=new short[]{
				6,
				7,
				8,
				9,
				10,
				11
		};
	}
	
}
