/*
 * Moves a batch of temporary policies into a job by changing their entry-file edit status. execute
 * unpacks an Object[] of staff code, branch, a list of temporary policy numbers, type and option.
 * It locks the EntryTT DAO opened for the lower-cased type, then checks each policy in turn. A
 * policy passes only if entry, nbapplication and nbinsured records all exist and the entry passes
 * the status rules. Each passing policy gets editStatus set to the option; option "Q" also
 * reassigns the bank-underwrite, nbapplication and appln records to the staff code. The Result
 * carries two lists, successes then failures, and the DAO lock is released in finally.
 */
package rte.bl.adc;

import java.util.ArrayList;

import layout.bean.adc.BankunderwrtBean;
import layout.bean.adc.BankunderwrtRecord;
import layout.bean.adc.EntryTTBean;
import layout.bean.adc.EntryTTRecord;
import layout.bean.cbranch.underwrite.NbapplicationBean;
import layout.bean.cbranch.underwrite.NbapplicationRecord;
import layout.bean.cbranch.underwrite.NbinsuredBean;
import layout.bean.cunderwrite.ApplnYYMMBean;
import layout.bean.cunderwrite.ApplnYYMMRecord;

import manit.Record;
import manit.rte.Result;
import manit.rte.TaskUsr;
import manit.rte.UserInfo;

import rte.bl.dataaccess.PrimaryKey;
import rte.bl.dataaccess.adc.EntryTTDAO;
import rte.bl.underwrite.datarequest.AdcCenter;
import rte.bl.underwrite.datarequest.CbranchCenter;
import rte.bl.underwrite.datarequest.CunderwriteCenter;

public class RteEntryToJob implements TaskUsr{

  ArrayList<String> tempArr = new ArrayList<String>();
  /**
   * Holds exactly two lists after execute: index 0 for successes, index 1 for failures, each row
   * being application number, temp policy number, name, message.
   */
  ArrayList<ArrayList> dataReturn = new ArrayList<ArrayList>();
  String tlbranch = "";
  String option = "";
  String type = "";
  String staffCode = "";
  public static void main(String agrs[]){
    RteEntryToJob crte = new RteEntryToJob();
    // execute reads only slots 0 to 4: staff, branch, policy list, type and option.
    Object[] obj = new Object[6];
    obj[0] = "9005493";
    obj[1] = "889";
    ArrayList<String> data = new ArrayList<String>();
    data.add("VL007369");
    data.add("VL007370");
    data.add("VL007371");
    data.add("VL007372");
    data.add("VL007373");
    data.add("VL007374");
    data.add("VL007375");
    data.add("VL007376");
    data.add("VL007377");
    data.add("VL007378");
    obj[2] = data;
    obj[3] = "cl";
    obj[4] = "Q";
    try{
      crte.execute(UserInfo.getInstance(), obj);
    }catch(Exception e){
      e.printStackTrace();
    }
  }
  public manit.rte.Result execute(UserInfo user, Object data) {
    String res = "";
    System.out.println("At RteEntryToJob");
    Object[] obj = (Object[])data;
    staffCode = obj[0].toString();
    tlbranch = obj[1].toString();
    tempArr = (ArrayList<String>)obj[2];
    type = obj[3].toString();
    option = obj[4].toString();
    EntryTTDAO dao = null;
    try{
      // The lock is taken before any record is read and is released in the finally block,
      // whichever way the method ends.
      dao = new EntryTTDAO(user,type.toLowerCase());
      dao.lock();
      System.out.println("staff = "+staffCode+" type = "+type+" option = "+option);
      ArrayList<String[]> dataOK = new ArrayList<String[]>();
      ArrayList<String[]> dataNotOK = new ArrayList<String[]>();
      CbranchCenter cbranchCenter = new CbranchCenter();
      AdcCenter adcCenter = new AdcCenter();
      CunderwriteCenter unwCenter = new CunderwriteCenter();
      NbapplicationBean nbBean;
      NbinsuredBean nbiBean;
      for(int j = 0 ; j < tempArr.size() ; j ++){
        String appNo = "";
        String name = "";
        // Entry records are looked up by branch plus temporary policy number.
        PrimaryKey key = new PrimaryKey();
        key.addKey("tlbranch",tlbranch);
        key.addKey("tempPolicyNo",tempArr.get(j));
        EntryTTBean entryBean = dao.equal(key);
        if(entryBean == null){
          dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Not in entry file"});
        }else{
          nbBean = cbranchCenter.getNbapplicationByTempPolicyNo(user, tempArr.get(j));
          if(nbBean == null){
            dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Not in nb file"});
          }else{
            nbiBean = cbranchCenter.getNbinsuredByTempPolicyNo(user, tempArr.get(j));
            if(nbiBean==null){
              dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Not in nbi file"});
            }else{
              Record entryFile = EntryTTRecord.getRecord(entryBean);
              // The checks run in this order and the first failure wins. A case entered by the
              // same staff member is rejected first, then anything already at "Q", then anything
              // with entryStatus not "Y", then anything at "E". Only after that does the option
              // have to match. For example, editStatus "L" with option "Q" passes, while
              // editStatus "F" with option "Q" gives "Edit Status is F".
              if(entryFile.get("empID").compareTo(staffCode)==0){
                dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Case your entry"});
              }else if(entryFile.get("editStatus").compareTo("Q")==0){
                dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Have in job"});
              }else if(entryFile.get("entryStatus").compareTo("Y")!=0){
                dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Not Print"});
              }else if(entryFile.get("editStatus").compareTo("E")==0){
                dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Have edit data"});
              }else if(option.compareTo("L")==0 && entryFile.get("editStatus").compareTo("F")!=0){
                dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Edit Status is "+entryFile.get("editStatus")});
              }else if(option.compareTo("Q")==0 && entryFile.get("editStatus").compareTo("L")!=0){
                dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Edit Status is "+entryFile.get("editStatus")});
              }else if(option.compareTo("F")==0 && entryFile.get("editStatus").compareTo("L")!=0){
                dataNotOK.add(new String[]{"" ,tempArr.get(j),"","Edit Status is "+entryFile.get("editStatus")});
              }else{
                appNo = nbBean.getApplicationNo();
                name = nbiBean.getFirstName().trim() + " " + nbiBean.getLastName().trim();
                // Only option "Q" rewrites the three related files; other options change the entry
                // file alone.
                if(option.compareTo("Q")==0){// only nb,adc,appln
                  Record rnb = NbapplicationRecord.getRecord(nbBean);
                  //1. UPD bankunderwrt -> employeeID
                  BankunderwrtBean bunwBean = adcCenter.getBankunderwrtByApplicationNo(user, appNo);
                  if(bunwBean!=null){
                    Record rUnw = BankunderwrtRecord.getRecord(bunwBean);
                    rUnw.set("employeeID",staffCode);
                    // The delete uses the old employeeID and application number, and the changed
                    // record is then inserted, so the row is replaced rather than updated in
                    // place.
                    adcCenter.deleteBankunderwrt(user, bunwBean.getEmployeeID(), bunwBean.getApplicationNo());
                    adcCenter.insertBankunderwrt(user, BankunderwrtRecord.getBankunderwrtBean(rUnw));
                  }
                  //2. UPD nbapplication -> userID
                  rnb.set("userID", staffCode);
                  System.out.println("UP Nbapplication");
                  cbranchCenter.updateNbapplication(user, nbBean, NbapplicationRecord.getNbapplicationBean(rnb));
                  System.out.println("UP Nbapplication OK");
                  //3.UPD appln -> underwriter
                  ApplnYYMMBean applnBean = unwCenter.getApplnYYMMByApplicationNo(user,rnb.get("yymm"), appNo);
                  if(applnBean!=null){
                    Record applnFile = ApplnYYMMRecord.getRecord(applnBean);
                    applnFile.set("underwriter", staffCode);
                    System.out.println("UP Appln");
                    unwCenter.updateApplnYYMM(user, rnb.get("yymm"), applnBean, ApplnYYMMRecord.getApplnYYMMBean(applnFile));
                    System.out.println("UP Appln OK");
                  }
                }
                //4.Upd entry -> editStatus
                EntryTTBean newentryBean = EntryTTRecord.getEntryTTBean(EntryTTRecord.getRecord(entryBean));
                newentryBean.setEditStatus(option);
                entryFile.set("editStatus", option);
                System.out.println("UP Entry");
                dao.update(entryBean, newentryBean,key);
                System.out.println("UP Entry OK");
                // Success rows carry the application number and the insured's trimmed first and
                // last names.
                dataOK.add(new String[]{appNo ,tempArr.get(j),name,"SUCESS"});
              }
            }
          }
        }
      }
      dataReturn.add(dataOK);
      dataReturn.add(dataNotOK);
      // This prints every row of both lists, with a dashed line after each list.
      for(int i=0;i<dataReturn.size();i++){
        ArrayList<String[]> dataPage2 = dataReturn.get(i);
        for(int j=0;j<dataPage2.size();j++){
          for(int k=0;k<dataPage2.get(j).length;k++){
            System.out.print(" :"+dataPage2.get(j)[k]);
          }
          System.out.println("");
        }
        System.out.println("------------------------------------------------");
      }
    }catch(Exception e){
      System.out.println("err : "+e.getMessage());
      e.printStackTrace();
      // Any exception ends the batch and returns the message with code -1 instead of the row
      // lists.
      return new Result(e.getMessage(),-1);
    }finally{
      try{
        dao.release();
      }catch(Exception e){
        e.printStackTrace();
      }
    }
    // Code 0 marks a completed batch; individual failures are reported only in the second list.
    return new Result(dataReturn,0);
  }

}
