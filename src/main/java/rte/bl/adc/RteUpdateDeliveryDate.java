/*
 * Records delivery-related dates on delivery@adc records for a batch of policies and picks the
 * action from the first character of type. Each vp entry is {policyNo, date or text, employeeID}.
 * The policy is resolved to its application through CbranchCenter, then the delivery record is
 * read twice, as an untouched copy and a copy to modify. Type '0' sets the send date and AR flag,
 * '1' sets receive dates, '2' adds a returned "R" policy-delivery row, and '3' deletes such rows.
 * The delivery record is then updated, and for '0' and '2' the bank-movement record as well.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.BanclogBean;
import layout.bean.adc.BankmovementBean;
import layout.bean.adc.DeliveryBean;
import layout.bean.adc.PolicydeliveryBean;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cunderwrite.RekpfileBean;

import manit.M;

import rte.CheckParam;
import rte.MrteUsr;
import rte.RteException;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;
import rte.bl.underwrite.datarequest.internal.SelectBanclogAdc;
import rte.bl.underwrite.datarequest.internal.SelectPolicydeliveryAdc;
import rte.bl.underwrite.datarequest.internal.SelectPostdeliveryAdc;

import utility.cfile.XTempList;
import utility.support.DateInfo;

public class RteUpdateDeliveryDate extends MrteUsr
{
  /**
   * The fields share their class names, so calls such as AdcCenter.updateDelivery below go to
   * these instances.
   */
  private AdcCenter AdcCenter = new AdcCenter();
  private CbranchCenter CbranchCenter = new CbranchCenter();
	private CunderwriteCenter CunderwriteCenter = new CunderwriteCenter();

	public RteUpdateDeliveryDate()
	{
	}

  /**
   * Builds a one-entry batch from five arguments: bank code, type, policy number, date and
   * employee ID. viaAdr keeps its default.
   */
  public static void main (String[] args)
  {
    try
    {
      Vector vp = new Vector();
      vp.addElement(new String[] {args[2],args[3],args[4]});
      new RteUpdateDeliveryDate().result(new Object[] {args[0],args[1],vp});
    }
    catch (Exception e)
    {
      System.out.println("Exception = "+e.getMessage());
    }
  }

	public boolean paramOK (Object param)
	{
  	// A fourth element, when present, is the viaAdr code.
  	if(CheckParam.checkObjectArray(param,3) || CheckParam.checkObjectArray(param,4)) return true;
  	else return false;
	}
	public Object result (Object param) throws Exception
	{
		Object[] pa = (Object[])param;
		String bankCode = (String)pa[0];
		String type = (String)pa[1];
		Vector vp = (Vector)pa[2];

  	// With no fourth element, the AR flag below becomes "1", because only a viaAdr starting with
  	// 'B' gives "X".
  	String viaAdr = "P";
  	if(pa.length >= 4)
    {
    	viaAdr = (String)pa[3];
    }

		System.out.println("bankCode: "+bankCode+" type:"+type+" ");
		System.out.println("========== RteUpdateDeliveryDate ==========");
		System.out.println("vp.size()="+vp.size());

		for (int i=0;i<vp.size();i++)
		{
			String str[] = (String[])vp.elementAt(i);
			System.out.println("str[0] :"+str[0]);
			NbapplicationBean nbBean = CbranchCenter.getNbapplicationByPolicyNo(user, str[0]);
			// A missing application or delivery record returns false mid-batch. Earlier entries in
			// vp have already been written by then.
			if(nbBean == null)
				return new Boolean(false);
			System.out.println("_____________________________1_1");
			DeliveryBean delBean = AdcCenter.getDeliveryByApplicationNo(user,nbBean.getYymm(),nbBean.getApplicationNo());
			DeliveryBean delOldBean = AdcCenter.getDeliveryByApplicationNo(user,nbBean.getYymm(),nbBean.getApplicationNo());
			if (delBean == null)
			{
				return new Boolean(false);
			}
			else
			{
				System.out.println("_____________________________1_2");
				if(type.charAt(0) == '0')
				{
					System.out.println("_____________________________1_3");
					// Only a send date that passes the M.itis check and differs from today's
					// system date takes the logged or "K"-row path. Otherwise the else below
					// overwrites the send date directly.
					if(!M.itis(delBean.getSendDate(),'0') && delBean.getSendDate().compareTo(DateInfo.sysDate()) != 0)
					{
						RekpfileBean rekBean = CunderwriteCenter.getRekpfileByPolicyNo(user, str[0]);
						// With no rekpfile record, the old send date is logged and replaced. With
						// one, a "K" policy-delivery row records the new date and delBean keeps
						// its send date.
						if(rekBean == null)
						{
							System.out.println("_____________________________2");
							String seqNo = "0001";
  						BanclogBean logBean = BanclogBean.newInstance();
							XTempList logFileX = new SelectBanclogAdc().selectByChangeDate(delBean.getBranch(),"U",delBean.getPolicyNo(),DateInfo.sysDate());
							// seqNo starts at "0001", and M.inc is applied once for each banclog
							// row already found for this branch, key type "U", policy and today's
							// date.
							for (boolean ok = logFileX.first(); ok; ok = logFileX.next())
							{
								seqNo = M.inc(seqNo);
  						}
  						logBean.setBankCode(delBean.getBranch());
  						logBean.setKeyType("U");
  						logBean.setKey(delBean.getPolicyNo());
  						logBean.setChangeDate(DateInfo.sysDate());
  						logBean.setSeqNo(seqNo);
  						logBean.setChangeType("SD");
  						// The detail holds the previous send date and today's date, not the new
  						// date str[1].
  						logBean.setDetail(delBean.getSendDate()+"|"+DateInfo.sysDate());
  						logBean.setEmployeeID(str[2]);
  						System.out.println("logBean.setBankCode:"+delBean.getBranch());
  						System.out.println("logBean.setKey:"+delBean.getPolicyNo());
  						System.out.println("logBean.setChangeDate:"+DateInfo.sysDate());
  						System.out.println("logBean.setSeqNo:"+seqNo);
  						System.out.println("logBean.setChangeType:SD");
  						System.out.println("logBean.setDetail:"+delBean.getSendDate()+"|"+DateInfo.sysDate());
  						System.out.println("logBean.setEmployeeID:"+str[2]);

  						try
  						{
  							AdcCenter.insertBanclog(user, logBean);
  						}
  						catch(Exception ie)
  						{
  							// A failed log insert stops the whole batch before this entry's
  							// delivery record is updated.
  							throw new RteException(M.stou("ไม่สามารถบันทึก Log File ได้ ERROR:")+ie,2);
  						}
  						delBean.setSendDate(str[1]);
  					}
  					else
  					{
  						System.out.println("_____________________________1_4");
  						PolicydeliveryBean pdelBean = PolicydeliveryBean.newInstance();
  	  				pdelBean.setPolicyNo(str[0]);
  	  				pdelBean.setInsertType("K");
  	  				pdelBean.setReceiverPolicy("");
  	  				pdelBean.setReceivePolicyDate("00000000");
  	  				pdelBean.setSendDate(str[1]);
  	  				pdelBean.setSysDate(DateInfo.sysDate());
  	  				pdelBean.setEmployeeID(str[2]);
  	  				AdcCenter.insertPolicydelivery(user, pdelBean);
  					}
					}
  				else
					{
  					delBean.setSendDate(str[1]);
					}
				// Reached on every type '0' path.
				if(viaAdr.charAt(0) == 'B')
    		{
    	  	delBean.setAR("X");
    		}
    		else
    		{
  				delBean.setAR("1");
    		}
				}
				else if(type.charAt(0) == '1')
				{			
					// Dates are compared as strings. A date ordering before the send date aborts
					// the call with RteException code 2.
					if (str[1].compareTo(delBean.getSendDate()) < 0)
					{
						throw new RteException(M.stou("วันที่ต้องไม่ก่อนวันส่ง AR (")+DateInfo.formatDate(1,delBean.getSendDate())+")",2);
					}
					// Deliveries with viaAdr "I" get receive and print dates, and all others get
					// bank receive and bank-to-TL dates.
					if(delBean.getViaAdr().compareTo("I") == 0)
					{
						delBean.setReceiveDate(str[1]);
						delBean.setPrintDate(DateInfo.sysDate());
					}
					else
					{
  					delBean.setBankReceiveDate(str[1]);
  					delBean.setBankToTLDate(DateInfo.sysDate());						
					}
				}
				else if(type.charAt(0) == '2')
				{
					System.out.println("_____________________________2_2");
					if (str[1].compareTo(delBean.getSendDate()) < 0)
					{
						throw new RteException(M.stou("วันที่ต้องไม่ก่อนวันส่ง AR (")+DateInfo.formatDate(1,delBean.getSendDate())+")",2);
					}
					// Type '2' must also not precede the delivery's receive date.
					if (str[1].compareTo(delBean.getReceiveDate()) < 0)
					{
						throw new RteException(M.stou("วันที่ต้องไม่ก่อนวันรับ AR (")+DateInfo.formatDate(1,delBean.getReceiveDate())+")",2);
					}
					String rcNo = "";
					String policyNo = str[0];
					XTempList posFileX = new SelectPostdeliveryAdc().selectByReferenceNo(policyNo);
					for (boolean ok = posFileX.first(); ok; ok = posFileX.next())
					{
						// The scan stops at the first row whose referenceNo differs. rcNo keeps
						// the last earlier row whose send date equals the delivery's, or stays
						// empty.
						if (posFileX.get("referenceNo").compareTo(policyNo) != 0)
							break;
						else
						{
							if(posFileX.get("sendDate").compareTo(delBean.getSendDate()) == 0)
							{
								rcNo = posFileX.get("rcNo");
							}
						}
					}
					
					PolicydeliveryBean pdelBean = PolicydeliveryBean.newInstance();
    			pdelBean.setPolicyNo(str[0]);
    			pdelBean.setInsertType("R");
    			pdelBean.setReceiverPolicy(M.stou("ตีกลับ"));
    			pdelBean.setReceivePolicyDate("00000000");
    			// For type '2', str[1] carries receiver text rather than a date, cut to its first
    			// 100 characters after trimming.
    			if(str[1].trim().length() > 100)
    			{
      			pdelBean.setReceiverAR(str[1].trim().substring(0,100));
    			}
    			else
    			{
    				pdelBean.setReceiverAR(str[1].trim());
    			}
    			pdelBean.setReceiverARDate(DateInfo.sysDate());
    			pdelBean.setSendDate(delBean.getSendDate());
    			pdelBean.setSysDate(DateInfo.sysDate());
    			pdelBean.setEmployeeID(str[2]);
    			pdelBean.setRcNo(rcNo);
    			
    			System.out.println("setPolicyNo :"+pdelBean.getPolicyNo());
  				System.out.println("setInsertType :"+pdelBean.getInsertType());
  				System.out.println("setReceiverPolicy :"+pdelBean.getReceiverPolicy());
  				System.out.println("setReceivePolicyDate :"+pdelBean.getReceivePolicyDate());
  				System.out.println("setReceiverAR :"+pdelBean.getReceiverAR());
  				System.out.println("setReceiverARDate :"+pdelBean.getReceiverARDate());
  				System.out.println("setSendDate :"+pdelBean.getSendDate());
  				System.out.println("setSysDate :"+pdelBean.getSysDate());
  				System.out.println("setEmployeeID :"+pdelBean.getEmployeeID());
  				System.out.println("setRcNo :"+pdelBean.getRcNo());

    			AdcCenter.insertPolicydelivery(user, pdelBean);
				}
				else if(type.charAt(0) == '3')
				{
					// Removes every "R" row selected for this policy and the delivery's current
					// send date.
					XTempList pdelFileX = new SelectPolicydeliveryAdc().selectBySendDate(str[0],"R","0000000000000",delBean.getSendDate());
  				for (boolean ok = pdelFileX.first(); ok; ok = pdelFileX.next())
  				{
  					AdcCenter.deletePolicydelivery(user,pdelFileX.get("policyNo"),pdelFileX.get("insertType"),pdelFileX.get("rcNo"),pdelFileX.get("sendDate"));
  				}
				}

				try
				{
					// Runs for every type, including '3' and unrecognised characters where delBean
					// is unchanged. A failure is rethrown as a plain Exception.
					AdcCenter.updateDelivery(user,delOldBean,delBean);
				}
				catch(Exception E)
				{
					throw new Exception("Error : update delivery@adc error = "+E);
				}
			
				System.out.println("RteUpdateDeliveryDate bank.equal("+bankCode+nbBean.getTempPolicyNo()+")"+" type="+type+" str[1]="+str[1]);
				// The test is on the whole type string, not its first character: "0" and "2" pass,
				// but "0A" does not, although it took the '0' branch above.
				if ("02".indexOf(type) >= 0)
				{
					BankmovementBean bmmBean = AdcCenter.getBankmovementByTempPolicyNo(user, bankCode,nbBean.getTempPolicyNo());
					BankmovementBean bmmOldBean = AdcCenter.getBankmovementByTempPolicyNo(user, bankCode,nbBean.getTempPolicyNo());
					if(bmmBean == null)
					{
						// A missing bank-movement record throws after the delivery record for this
						// entry was already updated.
						throw new RteException(M.stou("ปรับปรุงข้อมูลไม่สำเร็จ : เนื่องจากไม่พบ bankCode+tempPolicyNo="+bankCode+ nbBean.getTempPolicyNo()+" ในแฟ้ม "+" bankmovment@adc"),2);
					}
					else
					{
						// '0' copies the new send date into the deliver date, and '2' stamps today
						// as the return date.
						if(type.charAt(0)=='0') bmmBean.setDeliverDate(str[1]);
						else if(type.charAt(0)=='2') bmmBean.setReturnDate(DateInfo.sysDate());
					}
					try
					{
						AdcCenter.updateBankmovement(user, bmmOldBean,bmmBean);
					}
					catch(Exception E)
					{
						throw new Exception("Error : update bankmovement@adc error="+E);
					}
				}
			}
		}
		return new Boolean(true);
	}
}
