/*
 * Builds the list of endorsement letters printed between two dates, giving for each the policy
 * number, addressee name, two address lines, letter number and print date. result walks the
 * letters from the minimum print date and reads the policy master, name and address for each. It
 * keeps only policies whose status passes the filter and whose name and address records both
 * exist.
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

public class GetDelayListByDate extends MrteUsr
{
	public boolean paramOK(Object param)
	{
		return CheckParam.checkStringArray(param,0);
	}
	@Override
	public Object result(Object param)throws Exception
	{
		// values[0] and values[1] are the minimum and maximum print dates.
		String[] values=(String [])param;
		String minDate	=		values[0];
		String maxDate	=		values[1];
		Vector vinfo=new Vector();
		PolicyData policyData=new PolicyData();
		NameRecord nameRec=new NameRecord();
		XTempList lstXtemp = (new SelectEndorseLetterAdc()).selectByPrintDate(minDate);
		for( boolean ok=lstXtemp.first();ok;ok=lstXtemp.next())
		{
			// Letters are read from minDate onward, and the loop ends at the first print date
			// above maxDate, so it covers the range only when the list is sorted by print date.
			String polno=lstXtemp.get("policyNo");
			// stop once the print date passes maxDate
			if(M.cmps(lstXtemp.get("printDate"),maxDate)>0)
				break;
			OrdmastBean ordBean = policyData.getOrdmastByPolicyNo(user,polno);
			if( ordBean != null )
			{
				String status=ordBean.getPolicyStatus1();
				System.out.println(polno+" "+status);
				// Skips a policy whose status is #, *, S or X. An empty status is skipped too,
				// since indexOf of an empty string returns 0.
				if("#*SX".indexOf(status)<0)
				{
					NameBean nameBean = policyData.getNameByNameID(user,ordBean.getNameID());
					// A policy lacking a name or contact address record is dropped without notice.
					if( nameBean != null )
					{
						Record name=nameRec.getRecord(nameBean);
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
