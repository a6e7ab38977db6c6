/*
 * Works out how much has been paid toward a temporary policy under one submit number, splitting
 * the payment into cash, credit card and cheque lines. result picks a return mode and calls
 * forReturn. forReturn takes the application's pay date from the cbranch store, or else the
 * hbranch store, to choose which submit files to read, then sums premiums in each file and prices
 * each payment kind. Chains of linked cheques are collected by findCheque and priced by
 * getChequeDetail. getChequeDetail also sets the instance flag waitingCheque, which the status
 * mode returns together with the accumulated total.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.cbranch.bpc.AttachchequeBean;
import layout.bean.cbranch.bpc.ChequeBean;
import layout.bean.cbranch.bpc.ChequeRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.BillingCollectionData;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.HbranchCenter;
import rte.bl.underwrite.datarequest.external.SelectDsubmitCbranch;
import rte.bl.underwrite.datarequest.external.SelectDsubmitYYCbranch;
import rte.bl.underwrite.datarequest.internal.SelectNboldsubmitCbranch;
import rte.bl.underwrite.datarequest.internal.SelectPrepaidcreditAdc;

import utility.branch.PayBy;
import utility.branch.SMFunction;
import utility.branch.cheque.ChequeInfo;
import utility.cfile.XTempList;
import utility.support.BankInfo;
import utility.support.DateInfo;

public class GetPayDetailADC extends MrteUsr
{

  /**
   * Passes when CheckParam accepts the parameter as an object array of size 2 or 3, the two shapes
   * result handles.
   */
  public boolean paramOK(Object param)
  {
    if (!CheckParam.checkObjectArray( param, 2) &&
        !CheckParam.checkObjectArray( param, 3)) {
       return false;
    }
    return true;
  }

  public Object result(Object param) throws Exception
  {
    Object[] s = (Object[]) param;
    // Two elements select mode 2 (STATUS), which returns the waiting flag and total; with three,
    // the leading Boolean chooses DETAIL or TOTAL.
    if (s.length==2)
    {
      String tempPolicyNo = s[0].toString();
      String submitNo = s[1].toString();
      return forReturn(2, tempPolicyNo, submitNo);
    }
    else
    if (s.length==3)
    {
      boolean inDetail = ((Boolean) s[0]).booleanValue();
      String tempPolicyNo = s[1].toString();
      String submitNo = s[2].toString();
      return forReturn(inDetail?DETAIL:TOTAL, tempPolicyNo, submitNo);
    }
    else
      return null;
  }
  /**
   * Command-line driver taking temp policy number (upper-cased), submit number and mode. Mode 0
   * prints each detail row from index 1, because index 0 holds the total; mode 1 prints the total;
   * mode 2 prints the waiting flag and the total.
   */
  public static void main(String[] args) throws Exception
  {
    GetPayDetailADC det = new GetPayDetailADC();
    int status = M.ctoi(args[2]);
    Object o = det.forReturn(status,args[0].toUpperCase(), args[1]);
    if (status==0)
    {
      Vector v = (Vector)o;
      for (int i=1; i< v.size(); i++)
      {
        String[] s = (String[])v.get(i);
        for (int j=0; j<s.length ; j++)
        {
          System.out.print(s[j]+" | ");
        }
        System.out.println("");
      }
    }
    else
      if (status==1)
      {
        System.out.println(o.toString());
      }
      else
        if (status==2)
        {
          Object[] x = (Object[])o;
          System.out.println("0 "+x[0].toString());
          System.out.println("1 "+x[1].toString());
         }
  }
  /**
   * Set to true inside getChequeDetail for cheques in a pending state; only the STATUS mode
   * returns it.
   */
  boolean waitingCheque = false;
  int getMode=DETAIL ;
  final static int DETAIL =0;
  final static int TOTAL =1;
  final static int STATUS =2;
  /**
   * Shared source for the cheque and attached-cheque lookups made by forReturn.
   */
  BillingCollectionData bpcData = new BillingCollectionData();
  public Object forReturn(int getMode, String tempPolicyNo, String submitNo) throws Exception
  {
    String[] dsFile = null;
    HbranchCenter hbranchCenter = new HbranchCenter();
    CbranchCenter cbranchCenter = new CbranchCenter();
    // Tries the cbranch application first and the hbranch one second, stopping at the first hit.
    for (int n=1 ; n<=2 ; n++)
    {
      if (n==1)
      {
        NbapplicationBean nbBean = cbranchCenter.getNbapplicationByTempPolicyNo( user, tempPolicyNo);
        if (nbBean!=null)
        {
          System.out.println("PayDate "+nbBean.getPayDate());
          dsFile =SMFunction.dsubFiles(nbBean.getPayDate()) ;
          break;
        }
      }
      else
      {
          layout.bean.hbranch.NbapplicationBean nbBean = hbranchCenter.getNbapplicationByTempPolicyNo( user, tempPolicyNo);
          if (nbBean!=null)
          {
            System.out.println("PayDate "+nbBean.getPayDate());
            dsFile = SMFunction.dsubFiles(nbBean.getPayDate());
            break;
          }
      }
    }
    if (dsFile==null) {
      // no application found: use the submit files for the current date
      dsFile =SMFunction.dsubFiles(DateInfo.sysDate());
    }


    String accPaid="0";
    Vector vDet = new Vector();
    boolean found=false;
    // accPaid accumulates across every submit file, while totalPrem, totalPaid and found restart
    // for each file.
    for (int d =0; d < dsFile.length ; d++)
    {
      String totalPaid="0";
      String totalPrem="0";
      System.out.println("dsubmit file = "+dsFile[d]);
      XTempList fds = null;
      if ( d==0 )
          fds=new SelectDsubmitCbranch().selectBySubmitNo(submitNo);
      else
      {
        // Files after the first are read by the last two characters of their name, e.g. a name
        // ending in 45 gives yy "45".
        String yy = dsFile[d].substring( dsFile[d].length()-2 );
        fds=new SelectDsubmitYYCbranch().selectBySubmitNo(yy, submitNo);
      }
      String paymentID = "";
      boolean haveCheque = false;
      boolean haveCredit = false;
      String payBy ="";
      String sysDate =M.clears('0', 8);
      found=false;
      // Positions at the first row with key not below submitNo and stops once submitNo changes.
      // Rows with originalStatus B are ignored. Premiums are summed for matching temp policy rows,
      // and the last matching row supplies paymentID and payBy.
      for (boolean ok = fds.equalGreat(submitNo) ; ok && fds.get("submitNo").compareTo(submitNo)==0; ok = fds.next() )
      {
        if (fds.get("originalStatus").compareTo("B")!=0)
        {
          if (fds.get("tempPolicyNo").compareTo(tempPolicyNo)==0)
          {
            paymentID = fds.get("paymentID");
            totalPrem = M.addnum(totalPrem,fds.get("premium") );
            payBy =fds.get("paymentType");
            sysDate=fds.get("sysDate");
            found =true;
          }
        }
      }
      if (found)
      {
        boolean osub = false;
        // premiums from the old submit file replace the current total
        XTempList odsub = new SelectNboldsubmitCbranch().selectBySubmitNo(submitNo);
        // totalPrem is cleared only on the first old row, so later rows accumulate, e.g. a current
        // total of 1000 with old rows 600 and 300 becomes 900.
        for (boolean dok = odsub.first() ; dok ; dok = odsub.next())
        {
          if (!osub)
            totalPrem="0";
          totalPrem = M.addnum(totalPrem,odsub.get("premium") );
          osub=true;

        }
        // The first three characters of the submit number act as the branch key for cheque
        // lookups.
        String branch = submitNo.substring(0,3);
        // Type 1 starts as fully paid in cash; any prepaid credit rows found for the policy turn
        // the rows' type into 7 and take their amounts out of the cash part.
        if (payBy.charAt(0)=='1')
        {
            totalPaid = totalPrem;

            // cash part is what remains after the credit card amounts
            String inCash= totalPrem;

            XTempList fcr = new SelectPrepaidcreditAdc().selectByKey1( tempPolicyNo, submitNo);
            for (boolean ok=fcr.first() ; ok ; ok=fcr.next()) {
              System.out.println("credit found");
              payBy="7";
              String cdAmount = M.rshift( M.undot(fcr.get("amount")), 2,'0');
              String txt = PayBy.getCreditType(fcr.get("cardType")) +" "+ fcr.get("creditNo");
              // Example: premium 1000, an active card of 600 and a voided card of 200 give
              // totalPaid 800 and inCash 200, so a cash line of 200 is added.
              if (fcr.get("transStatus").compareTo("V")==0)
              {
                // void
                vDet.add( new String[]{PayBy.getDesc(payBy), cdAmount, getMonthInstallment( fcr.get("monthInstallment") ) , M.stou("ยกเลิก")+txt });
                totalPaid =  M.subnum(totalPaid, cdAmount);
                inCash =  M.subnum(inCash, cdAmount);

              }

              else
              {
                  vDet.add( new String[]{PayBy.getDesc(payBy), cdAmount, getMonthInstallment( fcr.get("monthInstallment") ), txt });
                  inCash =  M.subnum(inCash, cdAmount);

              }

            }

            if ( M.cmps(inCash , "0") > 0)
            {
              vDet.add( new String[]{PayBy.getDesc('1'), inCash, "", ""});

            }

          }
          else
             if ( payBy.charAt(0)=='7' && !M.itis(paymentID, '0'))
             {
              // Type 7 applies only when M.itis(paymentID, '0') is false; its card rows come from
              // the cheque table by branch and payment ID.
              totalPaid = totalPrem;

              // cash part is what remains after the credit card amounts
              String inCash= totalPrem;

              XTempList fcr = bpcData.selectChequeByPaymentID( branch, paymentID);
              for (boolean ok=fcr.first() ; ok ; ok=fcr.next()) {
                System.out.println("credit found");

                String cdAmount = M.rshift( M.undot(fcr.get("amount")), 2,'0');
                String txt = PayBy.getCreditType(fcr.get("cardType")) +" "+ fcr.get("creditNo");
                if (fcr.get("status").compareTo("C")==0)
                {
                // void
                   vDet.add( new String[]{PayBy.getDesc(payBy), cdAmount, "" , M.stou("ยกเลิก")+txt });
                   totalPaid =  M.subnum(totalPaid, cdAmount);
                   inCash =  M.subnum(inCash, cdAmount);

                }

                else
                {
                   vDet.add( new String[]{PayBy.getDesc(payBy), cdAmount, "" , txt });
                   // Reserve X rows add to the paid total instead of reducing cash, e.g. premium
                   // 1000 with a 300 reserve-X row gives totalPaid 1300 and inCash 1000.
                   if (fcr.get("reserve").compareTo("X")==0)
                    totalPaid = M.addnum(totalPaid, cdAmount );
                   else
                    inCash =  M.subnum(inCash, cdAmount);
                }
               }
              if ( M.cmps(inCash , "0") > 0)
              {
                vDet.add( new String[]{PayBy.getDesc('1'), inCash, "", ""});

              }
            }
            else
            if (!M.itis(paymentID, '0'))
            {
              // premium paid by cheque, possibly with cash
              boolean partialClear= false;
              // find sum of cash
              String inCash =  totalPrem;
              System.out.println("Cash = "+inCash);
              // In the cheque path the paid total is rebuilt from zero, adding each cheque's real
              // amount and then the cash left over.
              totalPaid = "0";
              Vector vCheque = new Vector();
              // Gathers the cheques under this payment ID together with every cheque reached
              // through their linkDishonourCheque chain.
              findCheque(vCheque, branch, paymentID, submitNo);

              for (int i=0;i<vCheque.size() ; i++)
              {
                Record cqRec = (Record)vCheque.get(i);
                System.out.println( cqRec.get("chequeNo")
                    +" "+cqRec.get("paymentID")
                    +" "+cqRec.get("status")
                    +" "+cqRec.get("linkDishonourCheque") ) ;

                String[] detail = getChequeDetail(cqRec) ;
                String chqAmount = detail[0];
                String realAmount = detail[1];
                String descript = detail[2];
                String clearID = detail[3];
                System.out.println("===== " + i + "========");
                System.out.println("==== Cheque Amount = " + detail[0]);
                System.out.println("==== Real Amount = " + detail[1]);
                System.out.println("==== Detail = " + detail[2]);
                String xClearID = (detail[3]==null) ? "NULL" :detail[3];
                System.out.println("==== ClearID = " + xClearID );
                System.out.println("=======================");
                // Cheques carrying this payment ID take the submit's payment description; cheques
                // reached through a link get the clearing-cheque label.
                String payType = (cqRec.get("paymentID").compareTo(paymentID)==0) ? PayBy.getDesc(payBy): M.stou("เช็คเคลียร์เช็ค");

                vDet.add( new String[]{ payType, realAmount, "", descript });
                // Only the submit's own cheques are taken out of the cash part, using the face
                // amount rather than the real amount.
                if (cqRec.get("paymentID").compareTo(paymentID)==0)
                  inCash =  M.subnum(inCash, chqAmount);

                totalPaid = M.addnum(totalPaid, realAmount);

                // For bounced or matched cheques, cash attached to clear them is also counted,
                // capped at the cheque amount, e.g. attached 700 on a 500 cheque counts 500.
                if (cqRec.get("status").compareTo("B")==0 || cqRec.get("status").compareTo("M")==0 )
                {
                    System.out.println( "try to find attachcheque ja " + cqRec.get("linkDishonourCheque"));
                    AttachchequeBean attachchequeBean = bpcData.getAttachchequeByBranchAndPaymentID( user, cqRec.get("branch"),  cqRec.get("linkDishonourCheque"));
                    if (attachchequeBean !=null)
                    {
                      System.out.println("Equal ok = "+ attachchequeBean.getAmount() );
                      String amount = M.rshift( M.undot(attachchequeBean.getAmount()), 2,'0');
                      if ( M.cmps( amount, chqAmount)>0)
                         amount = chqAmount;
                      vDet.add( new String[]{M.stou("เงินสดเคลียร์เช็ค"), amount, "",""} );
                      totalPaid = M.addnum(totalPaid, amount);
                    }
                }

              }
              // Whatever premium the own cheques did not cover is treated as cash paid.
              totalPaid = M.addnum(totalPaid ,inCash);
              if ( M.cmps(inCash , "0") > 0)
              {
                vDet.add( new String[]{M.stou("เงินสด"), inCash, "",""} );
              }
            }
           accPaid = M.addnum( totalPaid, accPaid);
           System.out.println("acc TOTAL PAID = "+ totalPaid + " "+accPaid);
      }
    }
    // Drops any fraction: "1500.75" becomes "1500", and a value starting with "." becomes "0".
    int dot = accPaid.indexOf(".");
    if (dot==0)
      accPaid="0";
    else
     if (dot>0)
       accPaid = accPaid.substring(0, dot);
    // DETAIL returns the rows with the total inserted at index 0; TOTAL returns the total string;
    // any other mode returns the waiting flag and the total.
    if (getMode==DETAIL )
    {
      vDet.insertElementAt(accPaid, 0);
       return vDet;
    }
    else
      if (getMode==TOTAL )
      {
        return accPaid;
      }
      else
      {
          return new Object[]{new Boolean(waitingCheque) , accPaid} ;
      }
  }
  private void findCheque(Vector vCq, String branch, String paymentID, String submitNo) throws Exception
  {
    XTempList listcq = new BillingCollectionData().selectChequeByPaymentID( branch, paymentID);
    // Stops at the first row whose submitNo differs, so only a leading run of matching rows is
    // read. Each kept cheque with a non-zero link is followed recursively and its results are
    // appended to the same vector.
    for ( boolean ok = listcq.first() ; ok && listcq.get("submitNo").compareTo(submitNo) == 0 ; ok = listcq.next() )
    {
        Record cq = listcq.getRecord(ChequeRecord.getRecord(ChequeBean.newInstance()));
        vCq.add( cq.copy());

        // follow the cheque that cleared this one
        if (!M.itis(cq.get("linkDishonourCheque"),'0'))
          findCheque(vCq, branch, cq.get("linkDishonourCheque") , submitNo) ;
    }

  }
  /**
   * Returns {cheque amount, amount counted as paid, status description, clearing link or null}.
   */
  private String[] getChequeDetail(Record qrec)
  {
      // Cheque amount is virtualAmount minus balance, e.g. 1000 and 200 give 800 before
      // formatting.
      String chqAmt = M.rshift( M.undot (M.subnum(qrec.get("virtualAmount"),qrec.get("balance"))), 2,'0');
      String cqStatus =ChequeInfo.getStatusName(qrec.get("status").charAt(0));
      String amount =M.rshift( M.undot (qrec.get("amount")),2,'0');
      String cDet =cqStatus+":"+ DateInfo.formatDate(1,qrec.get("statusDate") )+ M.stou("[เลขที่ ")+qrec.get("chequeNo")+M.stou(" ธ.")+BankInfo.getBankName(qrec.get("bankCode") )+"]";
      String realAmt="0";
      String clearID =null;
     switch (qrec.get("status").charAt(0))
     {
      // For statuses B, M and Q, the virtual amount counts as paid only when the cheque has no
      // clearing link; a linked cheque counts 0 and exposes the link.
      case 'B' :
      case 'M' :
      case 'Q' :
        clearID=qrec.get("linkDishonourCheque");
        if ( M.itis(clearID, '0'))
        {
            realAmt = qrec.get("virtualAmount");
        }
        else
        {
            realAmt = "0";
        }
      break;
      // For statuses C and D, nothing counts as paid. A C cheque whose mprint is neither E nor D
      // either marks the submit as waiting when it has no link, or exposes its link.
      case 'C' :
      case 'D' :
        waitingCheque = (qrec.get("status").charAt(0) == 'N')? true : waitingCheque;
      realAmt = "0";
      if (qrec.get("status").charAt(0) == 'C'
          && qrec.get("mprint") .compareTo("E")!=0
          && qrec.get("mprint") .compareTo("D")!=0)
      {
            if (M.itis(qrec.get("linkDishonourCheque"),'0'))
            {
              waitingCheque=true;
            }
            else
            {
              clearID=qrec.get("linkDishonourCheque");
            }
      }
      break;
      // For statuses N, P and X, the submit is marked waiting. When virtualAmount and balance are
      // both zero, the full amount is returned in both amount slots; otherwise control falls
      // through to the Y case and counts the cheque amount.
      case 'N' :
      case 'P' :
      case 'X' :
      {
        waitingCheque=true;
        if (M.cmps(qrec.get("virtualAmount") , "0")==0 &&
            M.cmps(qrec.get("balance") , "0")==0 )
        {
            return new String[]{amount , amount, cDet, clearID};
        }
      }
      case 'Y' :
             realAmt =chqAmt ;
       break;
     }
    // Any status not listed keeps realAmt at "0".
    return new String[]{chqAmt , realAmt, cDet, clearID};
  }
  /**
   * Blank input gives an empty string, numeric input gets the month suffix appended, and anything
   * else is returned unchanged.
   */
  private String getMonthInstallment(String monthInstallment) {
    if (monthInstallment.trim().length()==0)
      return "";
    if (  M.numeric( monthInstallment))
      return monthInstallment+M.stou(" เดือน");
    return monthInstallment;
  }
}
