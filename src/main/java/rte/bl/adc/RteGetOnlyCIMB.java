/*
 * Returns {idNo, firstName, lastName} from the insured record of a temp policy number, but only
 * when the temp policy has no application yet. Otherwise it returns an empty array.
 */
package rte.bl.adc;

import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cimb.NbinsuredBean;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CimbCenter;

public class RteGetOnlyCIMB extends MrteUsr
{
	public RteGetOnlyCIMB() {}

	/**
	 * Accepts any parameter, so a non-String reaches the cast in result and throws
	 * ClassCastException there.
	 */
	public boolean paramOK(Object param)
	{
		return true;
	} //paramOk

	public Object result(
		Object param) throws Exception
	{
		System.out.println("========== RteGetOnlyCIMB ==========");
		String tpol = (String)param;
		System.out.println("tpol = "+tpol);


		return searchData(tpol);
	}

	/**
	 * Both lookups always run. An existing application wins, and the insured record is used only
	 * when there is no application.
	 */
	String[] searchData(String tpol) throws Exception
	{
		String[] data = null;

		CbranchCenter cbranchCenter = new CbranchCenter ( );
		CimbCenter cimbCenter = new CimbCenter ( );

		NbapplicationBean nbappBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tpol);
		NbinsuredBean nbiBean = cimbCenter.getNbinsureByTempPolicyNo(user, tpol);
		
		if ( nbappBean != null )
		{
			data = new String[0]; //> nb has already found.
		}
		else
		{
			if ( nbiBean == null ) 
			{
				data = new String[0]; //> even old, still not found.
			}
			else
			{
				data = new String[] {nbiBean.getIdNo(), nbiBean.getFirstName(), nbiBean.getLastName()};
			} //else
		} //else


		return data;
	} //searchData
}
