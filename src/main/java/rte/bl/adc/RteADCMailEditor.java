/*
 * Maintains mail templates keyed by system mode, bank code and subject. Each template is stored
 * across four record sets: a header holding the sender, a send flag and two day values; numbered
 * "to" rows; numbered "cc" rows; and content split into numbered rows of up to 100 characters.
 * result reads an operation code from the first packet slot and routes the request to listing,
 * showing, inserting, removing or editing. Inserts and removals both handle the header first, then
 * to, cc and content. An edit is a full removal of the old key followed by a fresh insert. The
 * inherited user field is passed to each AdcCenter call.
 */
package rte.bl.adc;

import java.util.Vector;

import layout.bean.adc.EmailccBean;
import layout.bean.adc.EmailcontsBean;
import layout.bean.adc.EmailtoBean;
import layout.bean.adc.SendemailBean;

import manit.M;

import rte.MrteUsr;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CrmData;
import rte.bl.underwrite.datarequest.internal.SelectEmailccAdc;
import rte.bl.underwrite.datarequest.internal.SelectEmailcontsAdc;
import rte.bl.underwrite.datarequest.internal.SelectEmailtoAdc;
import rte.bl.underwrite.datarequest.internal.SelectSendemailAdc;

import utility.cfile.XTempList;

public class RteADCMailEditor extends MrteUsr{

  /**
   * The field has the same name as its type, so CrmData.selectMailsubjectByAll() below resolves to
   * this instance rather than to a static call.
   */
  private  CrmData CrmData = new CrmData ();
  private  AdcCenter AdcCenter = new AdcCenter ();

  /**
   * Operation codes, compared against packet[0] in result; a code matching none of them makes
   * result return null.
   */
  public static final String GET_COMBO = "101" ;
  public static final String SHOW = "102" ;
  public static final String INSERT_REC = "103" ;
  public static final String REMOVE = "104" ;
  public static final String EDIT = "105" ;
  public static final String GET_SUBJECT = "106" ;

  public static final int UPDATE = 0 ;
  public static final int INSERT = 1 ;

  /**
   * Flags placed in the second slot of the arrays returned by both getComboBoxItem overloads.
   */
  public static final String NO_RECORD = "0" ;
  public static final String FOUND_RECORD = "1" ;
  public static final String IS_KEYEXIST = "27" ;

  public RteADCMailEditor(){
  }

  /**
   * Accepts any parameter. A malformed packet fails later in result with a ClassCastException or
   * an index error rather than being rejected here.
   */
  public boolean paramOK(Object param){
    return true;
  }

  @Override
  public Object result(Object param) throws Exception {

    Object rObj = null;

    Object[] packet = (Object[]) param;

    String doMethod = (String) packet[0];

    System.out.println("do : "+doMethod);
    if (doMethod.compareTo(GET_SUBJECT) == 0) {
      // GET_SUBJECT reads packet[1] as the system mode and packet[2] as the bank code.
      rObj = getComboBoxItem((String)packet[1],(String)packet[2]);
    } else if (doMethod.compareTo(GET_COMBO) == 0) {
      rObj = getComboBoxItem();
    } else if (doMethod.compareTo(SHOW) == 0){
      String sysMode = (String)packet[1];
      String bankCode = (String)packet[2];
      String subject = (String)packet[3];
      rObj = getShowRecord(sysMode,bankCode,subject);
    } else if (doMethod.compareTo(INSERT_REC) == 0){
      // packet[1] must be the String[7] header (mode, subject, from, bank, send flag, day1, day2),
      // packet[2] and packet[3] Vectors of String addresses, and packet[4] the content String.
      Object[] record = new Object[] {packet[1],packet[2],packet[3],packet[4]};
      insertNewRecord(record);
      rObj = Boolean.TRUE;
    }  else if (doMethod.compareTo(REMOVE) == 0){
      // The packet order here is subject, bank code, mode, which differs from the mode, bank,
      // subject order used by SHOW.
      Object subject = packet[1];
      Object bankCode = packet[2];
      Object sysMode = packet[3];
      removeRecord(sysMode,subject,bankCode);
      rObj = Boolean.TRUE;
    } else if (doMethod.compareTo(EDIT) == 0) {
      // Copies packet[1] through packet[12]; editRecord gives each slot its meaning.
      Object[] record = new Object[] {packet[1],packet[2],packet[3],packet[4],packet[5],packet[6],packet[7],packet[8],packet[9],
                                      packet[10],packet[11],packet[12]};
      editRecord(record);
      rObj = Boolean.TRUE;
    }

    return rObj;
  }

  /**
   * Lists the subjects for one mode and bank. The list always starts with a fixed entry, so index
   * 0 is never a stored subject. The flag is FOUND_RECORD even when nothing matched.
   */
  public Object[] getComboBoxItem(String sysMode, String bankCode) throws Exception{
    Vector send = new Vector();
    send.addElement(M.stou("\u0e44\u0e21\u0e48\u0e40\u0e25\u0e37\u0e2d\u0e01"));
    String s = "";
    XTempList subFileX = new SelectSendemailAdc().selectByBankCode(sysMode,bankCode);
    for(boolean ok = subFileX.first(); ok ; ok = subFileX.next()){
      // The stored subject is trimmed before being listed, so padding in the column does not reach
      // the caller.
      s =subFileX.get("subject");
      s = s.trim();
      send.addElement(s);
    }
    Object[] Obj = new Object[]
    {
        send,FOUND_RECORD
    };
    return Obj;
  }


  /**
   * Lists subjects across all records. The flag is NO_RECORD when there are no rows, and then
   * only the fixed first entry is returned; otherwise it is FOUND_RECORD.
   */
  public Object[] getComboBoxItem() throws Exception{
    Vector send = new Vector();
    send.addElement(M.stou("\u0e44\u0e21\u0e48\u0e40\u0e25\u0e37\u0e2d\u0e01"));
   String s = null ;
    XTempList subFileX = CrmData.selectMailsubjectByAll();
     // first() both tests for an empty result and positions the cursor; the loop calls it again to
     // start from the first row.
     if(!subFileX.first()){
    Object obj[]=  new Object[]
        {send,NO_RECORD
     };
     return obj;
     }
    boolean ok = subFileX.first();
    while (ok) {
      s =subFileX.get("subject");
      s = s.trim();
      send.addElement(s);
      ok = subFileX.next();
    }

    Object[] Obj = new Object[]
    {
        send,FOUND_RECORD
    };

    return Obj ;

  }

  public Object[] getShowRecord(String sysMode,String bankCode,String sub) throws Exception {
    // Result layout: [from, to Vector, cc Vector, content, send flag, day1, day2]. showSubject
    // throws on an unknown key before the other three lookups run.
    String[] send = showSubject(sysMode,bankCode,sub);
    Vector to = showTo(sysMode,bankCode,sub);
    Vector cc = showCC(sysMode,bankCode,sub);
    String con = showContent(sysMode,bankCode,sub);
    Object Obj[] = {send[0],to,cc,con,send[1],send[2],send[3]};
    return Obj;
  }

  public String[] showSubject(String sysMode,String bankCode,String sub) throws Exception {
    // A missing header is treated as an error, so showing an unknown key throws instead of
    // returning empty parts.
    SendemailBean subBean = AdcCenter.getSendemailBySubject(user,sysMode,bankCode,sub);
    if (subBean == null) {
      throw new Exception("impossible!, equal : sendemail@adc error = ");
    }
    String from = subBean.getFrom();
    String sendBE = subBean.getSendBE();
    String day1 = subBean.getDay1();
    String day2 = subBean.getDay2();
    return new String[]{from,sendBE,day1,day2};
  }

  public Vector showTo (String sysMode,String bankCode,String sub) throws Exception {
    Vector vTo = new Vector();
    String str = null ;
    // Only the "to" column is collected, in the order the rows come back; an unknown key gives an
    // empty Vector.
    XTempList toFileX = new SelectEmailtoAdc().selectEmailtoBySubject(sysMode,bankCode,sub);
    for(boolean ok = toFileX.first(); ok ; ok = toFileX.next()){
      str = toFileX.get("to");
      vTo.addElement(str);
    }
    return vTo;
  }

  public Vector showCC (String sysMode,String bankCode,String sub) throws Exception {
    Vector vCC = new Vector();
    String str = null ;
    XTempList ccFileX = new SelectEmailccAdc().selectEmailccBySubject(sysMode,bankCode,sub);
    for(boolean ok = ccFileX.first(); ok ; ok = ccFileX.next()){
      str = ccFileX.get("cc");
      vCC.addElement(str);
    }
    return vCC;
  }

  public String showContent(String sysMode,String bankCode,String sub) throws Exception {
    String content = "" ;
    XTempList conFileX = new SelectEmailcontsAdc().selectEmailContsBySubject(sysMode,bankCode,sub);
    // Rows are joined in query order with no separator; with no rows the result is the empty
    // string.
    for(boolean ok = conFileX.first(); ok ; ok = conFileX.next())
      content += conFileX.get("content");
    return content;
  }

  public void insertNewRecord(Object[] record) throws Exception {

    // The header array layout is [sysMode, subject, from, bankCode, sendBE, day1, day2];
    // editRecord builds it in this same order.
    String[] sub = (String[])record[0];
    Vector to = (Vector)record[1];
    Vector cc = (Vector)record[2];
    String con = (String) record[3];

    String sysMode = sub[0];
    String subject = sub[1];
    String from = sub[2];
    String bankCode = sub[3];
    String toBE = sub[4];
    String day1 = sub[5];
    String day2 = sub[6];
    System.out.println("\n\n receive++");
    printV(to);
    printV(cc);
    System.out.println("\n\n");

    // Each step writes immediately, so if a later step throws, the rows already written stay in
    // place.
    insertSubject(sysMode,subject,from,bankCode,toBE,day1,day2);
    insertTo(sysMode,subject,to,bankCode);
    insertCC(sysMode,subject,cc,bankCode);
    insertContent(sysMode,subject,con,bankCode);
 }

  public void insertSubject(String sysMode,String sub,String from,String bankCode,String toBE,
                                String day1,String day2) throws Exception {

    SendemailBean subBean = SendemailBean.newInstance();
    subBean.setSysMode(sysMode);
    subBean.setBankCode(bankCode);
    subBean.setSubject(sub);
    subBean.setFrom(from);
    subBean.setSendBE(toBE);
    subBean.setDay1(day1);
    subBean.setDay2(day2);
    try {
      AdcCenter.insertSendemail(user,subBean);
    } catch (Exception e) {
      throw new Exception("insert : sendemail@adc error = "+e);
    }
  }

  public void insertTo(String sysMode,String sub,Vector to,String bankCode) throws Exception {
    String s = null;
    // seq numbers the rows from 1 in list order; i advances only after a successful insert, and a
    // failed insert throws out of the loop.
    int seq = 1;
    for (int i = 0; i<to.size(); ) {
      s = (String) to.elementAt(i);
      EmailtoBean toBean = EmailtoBean.newInstance();
      toBean.setSysMode(sysMode);
      toBean.setSubject(sub);
      toBean.setBankCode(bankCode);
      toBean.setSeq(M.setlen(Integer.toString(seq),2));
      toBean.setTo(s);
    try {
        AdcCenter.insertEmailto(user,toBean);
      seq++;
      i++;
    } catch (Exception e) {
        throw new Exception("insert : emailto@adc error = "+e);
      }
    }
   }

  public void insertCC(String sysMode,String sub,Vector cc,String bankCode) throws Exception {
    String s = null;
    int seq = 1;
    // Same numbering as insertTo: one row per cc address, seq counting from 1.
    for (int i = 0; i<cc.size(); ) {
      s =(String) cc.elementAt(i);
      EmailccBean ccBean = EmailccBean.newInstance();
      ccBean.setSysMode(sysMode);
      ccBean.setBankCode(bankCode);
      ccBean.setSubject(sub);
      ccBean.setSeq(M.setlen(Integer.toString(seq),2));
      ccBean.setCc(s);
    try {
        AdcCenter.insertEmailcc(user,ccBean);
      seq++;
      i++;
    } catch (Exception e) {
        throw new Exception("insert : emailcc@adc error = "+e);
      }
    }
  }

  // Stores the content as consecutive records of up to 100 characters each
  public void insertContent (String sysMode,String sub,String con,String bankCode) throws Exception {
    String s = con ;
    int i = s.length() ;
    int tmp = i ;
    int x = 0 ;
    int seq = 1 ;
    // Worked case: 250 characters give tmp 250 and chunk 0–100, then 150 and chunk 100–200, then
    // 50 and chunk 200–250. tmp then reaches -50, ending the loop with seq values 1 to 3. Empty
    // content writes no rows.
    while (tmp > 0) {
      EmailcontsBean conBean = EmailcontsBean.newInstance();
      conBean.setSysMode(sysMode);
      conBean.setBankCode(bankCode);
      conBean.setSubject(sub);
      conBean.setSeq(M.setlen(Integer.toString(seq),2));
      // A full chunk is taken while at least 100 characters remain; otherwise the remaining tmp
      // characters are taken from offset x*100.
      if (tmp >= 100 ) {
        conBean.setContent(s.substring(x*100,x*100+100));
      } else {
        conBean.setContent(s.substring(x*100,x*100+tmp));
      }
      try {
        AdcCenter.insertEmailconts(user,conBean);
        tmp = tmp -100 ;
        seq++;
        x++;
      } catch (Exception e) {
        throw new Exception("insert : emailconts@adc error = "+e);
      }
    }
  }

  public void removeRecord(Object mode,Object subject,Object bankCode) throws Exception {

    String sysMode = (String)mode;
    String sub = (String)subject;
    String bCode = (String)bankCode;

    // The header is removed first; removeSubject throws when it is missing, so an unknown key
    // leaves the to, cc and content rows untouched.
    removeSubject(sysMode,sub,bCode);
    removeTo(sysMode,sub,bCode);
    removeCC(sysMode,sub,bCode);
    removeContent(sysMode,sub,bCode);
  }

  public void removeSubject (String sysMode,String sub,String bankCode) throws Exception {
     System.out.println("sysMode = "+sysMode);
     System.out.println("bankCode = "+bankCode);
     System.out.println("sub = "+sub);
    // The existence check gives a distinct error for a missing key, separate from a failure of the
    // delete itself.
    SendemailBean subBean = AdcCenter.getSendemailBySubject(user,sysMode,bankCode,sub);
    if (subBean == null) {
      throw new Exception("impossible!, equal can not found: sendemail@adc error = ");
    }
    try{
      AdcCenter.deleteSendemail(user,sysMode,bankCode,sub);
    } catch (Exception e) {
      throw new Exception("remove : sendemail@adc error = "+e);
    }
  }

  public void removeTo(String sysMode,String sub,String bankCode) throws Exception {
    // Each delete uses the key values read back from the row itself, including its seq, so all
    // matching rows are removed one by one.
    XTempList toFileX = new SelectEmailtoAdc().selectEmailtoBySubject(sysMode,bankCode,sub);
    for(boolean ok = toFileX.first(); ok ; ok = toFileX.next()){
      try{
          AdcCenter.deleteEmailto(user,toFileX.get("sysMode"),
                                        toFileX.get("subject"),
                                        toFileX.get("bankCode"),
                                        toFileX.get("seq"));
      } catch (Exception e) {
        throw new Exception("remove : emailto@adc error = "+e);
      }
    }
  }

  public void removeCC (String sysMode,String sub,String bankCode) throws Exception {
    XTempList ccFileX = new SelectEmailccAdc().selectEmailccBySubject(sysMode,bankCode,sub);
    for(boolean ok = ccFileX.first(); ok ; ok = ccFileX.next()){
      try{
          AdcCenter.deletetEmailcc(user,ccFileX.get("sysMode"),
                                        ccFileX.get("subject"),
                                        ccFileX.get("bankCode"),
                                        ccFileX.get("seq"));
      } catch (Exception e) {
        throw new Exception("remove : emailcc@adc error = "+e);
      }
    }
  }

  public void removeContent (String sysMode,String sub,String bankCode) throws Exception {
    XTempList conFileX = new SelectEmailcontsAdc().selectEmailContsBySubject(sysMode,bankCode,sub);
    for(boolean ok = conFileX.first(); ok ; ok = conFileX.next()){
      try{
          AdcCenter.deletetEmailconts(user,conFileX.get("sysMode"),
                                        conFileX.get("subject"),
                                        conFileX.get("bankCode"),
                                        conFileX.get("seq"));
      } catch (Exception e) {
        throw new Exception("remove : emailconts@adc error = "+e);
      }
    }
  }

  public void editRecord(Object[] record) throws Exception{

     // Record layout: 0 old subject, 1 new subject, 2 from, 3 to, 4 cc, 5 content, 6 old bank, 7
     // new bank, 8 send flag, 9 day1, 10 day2, 11 mode. The mode is shared by the old and new
     // keys.
     String oldBank = (String)record[6];
     String oldSub = (String)record[0];
     String newBank = (String)record[7];
     String newSub = (String)record[1];
     String from = (String)record[2];
     Vector to = (Vector)record[3];
     Vector cc = (Vector)record[4];
     String con = (String)record[5];
     String toBE= (String)record[8];
     String day1= (String)record[9];
     String day2= (String)record[10];
     String sysMode = (String)record[11];

     String[] subFrom = new String[] {sysMode,newSub,from,newBank,toBE,day1,day2};
     Object[] insert = new Object[] {subFrom,to,cc,con};
     // Removal runs before the insert, so keeping the same key works. If the insert then fails,
     // the old template is already gone.
     removeRecord(sysMode,oldSub,oldBank);
     insertNewRecord(insert);
 }

 /**
  * Writes each element to standard output; each element must be a String or the cast throws.
  */
 private void printV(Vector v){
   String s = null;
   for(int i =0; i<v.size(); i++) {
     s = (String) v.elementAt(i);
     System.out.println(s);
   }
 }

}
