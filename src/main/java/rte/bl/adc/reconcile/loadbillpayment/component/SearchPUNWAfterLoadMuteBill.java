/*
 * Builds report rows for edited bill payments of one bank and pay-date range, each with customer
 * name, plan, sum, premium, pay date, branch name and a pre-underwriting result text. For each
 * edited payment, CheckFIYC is run on the citizen ID and name, PlanSpec supplies the plan name and
 * DistributorDAO the branch name. A missing plan or distributor leaves that name empty, and any
 * exception is printed and then rethrown.
 */
package rte.bl.adc.reconcile.loadbillpayment.component;

import insure.PlanSpec;
import insure.TLPlan;

import java.util.ArrayList;
import java.util.Vector;

import layout.bean.adc.EditedmutebillpaymentBean;
import layout.bean.bancamodel.reconcile.loadbillpayment.PUNWAfterLoadMuteBillBean;
import layout.bean.cunderwrite.DistributorBean;

import manit.M;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.cunderwrite.DistributorDAO;
import rte.search.underwrite.checker.CheckFIYC;

public class SearchPUNWAfterLoadMuteBill 
{
	public ArrayList<PUNWAfterLoadMuteBillBean> searchByPayDate(UserInfo user, String tlBranch,String bankCode, String startPayDate, String endPayDate) throws Exception
	{
		ArrayList<PUNWAfterLoadMuteBillBean> retL = new ArrayList<PUNWAfterLoadMuteBillBean>();
		try 
		{
			DistributorDAO disDAO = new DistributorDAO(user);
			
			ArrayList<EditedmutebillpaymentBean> resL = new SearchEditedMuteBillPayment().searchByPayDate(user,tlBranch,bankCode,startPayDate, endPayDate,"PLAN_TYPE_ALL");
			for(EditedmutebillpaymentBean mbean : resL)
			{
				// CheckFIYC gets an Object array of two vectors, one of IDs and one of first- and
				// last-name pairs, here each holding a single customer.
				Vector<String> vId = new Vector<String>();
				vId.add(mbean.getCitizenID());
				Vector<String[]> vName = new Vector<String[]>();
				vName.add(new String[]{mbean.getCust_firstName(),mbean.getCust_lastName()});
				boolean punwResult = 	(Boolean)new CheckFIYC().result(new Object[]{vId,vName});
				String punwDesc = getPUNWResultDesc(punwResult);
				// M.setlen sets the branch code to five characters before it becomes part of the
				// distributor key.
				String branchCode = M.setlen(mbean.getBranchCode(),5);
				TLPlan tlp = PlanSpec.getPlan(mbean.getPlanCode());
				String planName = tlp != null ? tlp.name() : "";
				PrimaryKey pk = new PrimaryKey();
				// The key is "B", the bank code, the five-character branch code and "V", read
				// through key number 3; bank "002" with branch "00015" gives "B00200015V".
				pk.addKey("strID", "B"+mbean.getBankCode()+branchCode+"V");
				pk.setKeyNumber(3);
				DistributorBean disBean = disDAO.equal(pk);
				PUNWAfterLoadMuteBillBean pbean = new PUNWAfterLoadMuteBillBean();
				pbean.setBranchName(disBean != null ? disBean.getFirstName() : "");
				pbean.setPreName(mbean.getCust_preName());
				pbean.setFirstName(mbean.getCust_firstName());
				pbean.setLastName(mbean.getCust_lastName());
				pbean.setPlanCode(mbean.getPlanCode());
				pbean.setPlanName(planName);
				pbean.setSum(mbean.getSum());
				pbean.setPremium(mbean.getAmount());
				pbean.setPayDate(mbean.getPayDate());
				pbean.setPunwResult(punwDesc);
				pbean.setRemark("");
				retL.add(pbean);
			}
			return retL;
		}
		catch (Exception e) 
		{
			e.printStackTrace();
			throw e;
		}
	}
	
	private String getPUNWResultDesc(boolean punwResult)
	{
		// A false CheckFIYC result gives the first text and true gives the second.
		return !punwResult? M.stou("รับประกัน") : M.stou("รอพิจารณา");
	}
}
