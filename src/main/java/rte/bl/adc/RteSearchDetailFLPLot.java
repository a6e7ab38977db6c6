/*
 * Returns the detail rows of one lot. For each SelectFreelooklotAdc record with the given lotID,
 * it looks up the policy, its certificate and the insured's name, and combines them with the lot's
 * contract fields into a six-field String[]. getData does the work, and result only unpacks the
 * single parameter.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.mortgage.CertBean;
import layout.bean.mstperson.NameBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.MortgageData;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectFreelooklotAdc;

import utility.cfile.XTempList;
import utility.underwrite.bankassurecomps.PolicyCL;

public class RteSearchDetailFLPLot extends MrteUsr{

	public boolean paramOK( Object param )
	{
		// Delegates to CheckParam.checkStringArray with a count of 1, the lot ID.
		return CheckParam.checkStringArray( param, 1 );
	}
	
	Vector getData( String lotID ) throws Exception
	{
		XTempList lotFileX = new SelectFreelooklotAdc().selectByLotID( lotID );
		
		Vector vData = new Vector();
		
		for( boolean ok = lotFileX.first(); ok; ok = lotFileX.next() )
		{
			 // applicationNo without its first character is used as the policy number, e.g.
			 // "X1234567" becomes "1234567"; a new CbranchCenter is created for each record.
			 NbapplicationBean nbbean = new CbranchCenter().getNbapplicationByPolicyNo(  user, lotFileX.get( "applicationNo" ).substring(1) );
			 // A missing application aborts the whole call with an exception naming that number,
			 // so no partial Vector is returned.
			 if( nbbean == null ) throw new Exception( M.stou( "ไม่มีข้อมูล " ) + lotFileX.get( "applicationNo" ).substring(1) );
			 // The certificate is found by plan code and policy number, and its nameID then gives
			 // the insured's name.
			 CertBean certBean = new MortgageData().getCertByCertNo( user, nbbean.getPlanCode(), nbbean.getPolicyNo());
			 NameBean namebean = new PolicyData().getNameByNameID( user, certBean.getNameID());
			 // Columns: PolicyCL.codeToBA of the plan code joined to the policy number with "-",
			 // contractNo, first and last name separated by a space, contractDate, holdDate,
			 // totalPremium.
			 vData.add( new String[]{PolicyCL.codeToBA(nbbean.getPlanCode())+"-"+nbbean.getPolicyNo(),
					lotFileX.get( "contractNo" ),namebean.getFirstName()+" "+namebean.getLastName(),
					lotFileX.get( "contractDate" ),lotFileX.get( "holdDate" ),nbbean.getTotalPremium() });
		}
		return vData;
	}

	@Override
	public Object result(Object param) throws Exception {
		
		String[] para = (String[]) param;
		
		String lotID = para[0];
		
		return getData(lotID);
	}
	
	public static void main(String[] args) throws Exception
	{
		
		String[] param = new String[]{args[0]};
		
		RteSearchDetailFLPLot cla = new RteSearchDetailFLPLot();
		
		Object o = cla.result(param);
	
		// Prints every field of each row, followed by a separator line.
		for(int i=0;i<((Vector)o).size();i++){
			String[] ss = (String[])((Vector)o).elementAt(i);
			for(int j=0;j<ss.length;j++){
				System.out.println(" >>>> " + ss[j]);
			}
			System.out.println("==============================================");
		}
		
	}
}
