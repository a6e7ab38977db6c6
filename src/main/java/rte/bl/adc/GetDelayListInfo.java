/*
 * Builds the same six-field letter list as the by-date lookup, but selects letters by policy
 * number. It starts the list at the minimum policy number and stops at the first one above the
 * maximum. Each policy must pass the same status filter and have both a name and a contact address
 * record to appear in the result.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.mstperson.AddressBean;
import layout.bean.mstperson.NameBean;
import layout.bean.mstperson.NameRecord;
import layout.bean.mstpolicy.OrdmastBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.PolicyData;
import rte.bl.underwrite.datarequest.internal.SelectEndorseLetterAdc;

import utility.cfile.XTempList;
import utility.underwrite.UNW;

public class GetDelayListInfo extends MrteUsr {

	public boolean paramOK(Object param)
	{
		return CheckParam.checkStringArray(param,0);
	}
	@Override
	public Object result(Object param)throws Exception
	{
		// values[0] and values[1] are the lowest and highest policy numbers of the range.
		String[] values=(String [])param;
		String min	=		values[0];
		String max	=		values[1];
		Vector vinfo=new Vector();
		PolicyData policyData=new PolicyData();
		XTempList lstXtemp = (new SelectEndorseLetterAdc()).selectByPolicyNo(min);
		for( boolean ok=lstXtemp.first();ok;ok=lstXtemp.next())
		{
			String polno=lstXtemp.get("policyNo");
			// stop once the policy number passes max
			if(M.cmps(lstXtemp.get("policyNo"),max)>0)
				break;
			OrdmastBean ordBean = policyData.getOrdmastByPolicyNo(user,polno);
			if( ordBean != null )
			{
				String status=ordBean.getPolicyStatus1();
				System.out.println(polno+" "+status);
				// Policies whose status is #, *, S or X are skipped, and so is an empty status,
				// because indexOf of an empty string returns 0.
				if("#*SX".indexOf(status)<0)
				{
					NameBean nameBean = policyData.getNameByNameID(user,ordBean.getNameID());
					// Rows lacking a name or address record are left out of the result without
					// notice.
					if( nameBean != null )
					{
						Record name= NameRecord.getRecord(nameBean);
						AddressBean adrBean = policyData.getAddressByAddressID(user,ordBean.getContactAddressID());
						if( adrBean != null)
						{
							String[] dat=new String[6];
							String[] address=UNW.format2LineAddress(adrBean.getAddress(),adrBean.getTumbon(),adrBean.getZipCode());
							dat[0]=polno;
							dat[1]=UNW.getFullForLetter(name);
							dat[2]=address[0];
							dat[3]=address[1];
							dat[4]=lstXtemp.get("letterNo");
							dat[5]=lstXtemp.get("printDate");
							vinfo.add(dat);
						}
					}
				}
			}

		}
		return vinfo;
	}


}
