package rte.bl.adc.partnership;

import layout.bean.cimb.BranchBean;
import layout.bean.salesco.ScbranchBean;
import layout.bean.salesco.ScbranchRecord;
import layout.bean.salesco.ScpersonBean;
import layout.bean.salesco.ScstructBean;
import layout.bean.salesco.ScstructRecord;

import manit.M;
import manit.Record;

import rte.CheckParam;
import rte.MrteUsr;
import rte.bl.underwrite.datarequest.CimbCenter;
import rte.bl.underwrite.datarequest.SalesStructureData;
import rte.bl.underwrite.datarequest.external.SelectScbranchSalesco;
import rte.bl.underwrite.datarequest.external.SelectScstructSalesco;
import rte.bl.underwrite.datarequest.internal.SelectBranchCimb;

import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;
import utility.underwrite.DateFnc;

public class RteLoadSalesCo extends MrteUsr {

  public boolean paramOK(Object param) {
    return CheckParam.checkObjectArray(param,0);
  }

  @Override
  public Object result(Object param) throws Exception {
    Object[] inTemp = (Object[])param;
    String salesType = (String) inTemp[0];
    XTempList temp = (XTempList) inTemp[1];

    String bankCode = utility.underwrite.BankAssure.CIMB;
    String bankChar = utility.underwrite.BankAssure.charBank(bankCode);
    BranchBean brnBean;
    ScpersonBean scpBean;
    ScbranchBean scbBean;
    ScstructBean strBean;
    boolean chkStatus = false;

    for (boolean hasRow = temp.first(); hasRow; hasRow = temp.next()) {
      // The first two characters of the five-character form from M.setlen are dropped before the
      // branch lookup.
      brnBean = new CimbCenter().getBranchByBranchCode(user,M.setlen(temp.get("branchCode"),5).substring(2));
      temp.set("statusB", (brnBean != null ? "Y" : "I"));

      scpBean = new SalesStructureData().getScpersonBySalesID(user, bankChar, temp.get("BE"));
      temp.set("statusBE", (scpBean != null ? "Y" : "I"));

      scpBean = new SalesStructureData().getScpersonBySalesID(user, bankChar, temp.get("VP"));
      temp.set("statusVP", (scpBean != null ? "Y" : "I"));

      scpBean = new SalesStructureData().getScpersonBySalesID(user, bankChar, temp.get("BH"));
      temp.set("statusBH", (scpBean != null ? "Y" : "I"));

      // The flags set above are saved to the current row with update before next() moves on.
      temp.update();
      chkStatus = chkStatus || temp.get("statusB").compareTo("I") == 0 || temp.get("statusBE").compareTo("I") == 0 ||
      temp.get("statusVP").compareTo("I") == 0 || temp.get("statusBH").compareTo("I") == 0 ;
    }

    XTempList brnXtemp = new SelectBranchCimb().selectAll();
    for (boolean hasRow = brnXtemp.first(); hasRow; hasRow = brnXtemp.next()) {
      // A CIMB branch is skipped when temp.equal finds its five-character code in the list, when
      // its code is "000", or when it is not numeric.
      if (temp.equal(M.setlen(brnXtemp.get("branchCode"),5))
      || brnXtemp.get("branchCode").compareTo("000") == 0
      || !M.numeric(brnXtemp.get("branchCode"))) {
        // branch already listed or not a branch code
      } else {
        // Added rows go through the final loop too. With BE, VP and BH all "00000", they get an
        // scbranch row and at most a VP entry "00000" under the root.
        temp.set("branchCode",M.setlen(brnXtemp.get("branchCode"),5));
        temp.set("BE","00000");
        temp.set("VP","00000");
        temp.set("BH","00000");
        temp.set("statusB","D");
        temp.insert();
        chkStatus = true;
      }
    }

    DateFnc.decMonth(DateInfo.sysDate().substring(2,6));

    // Every existing scbranch and scstruct row for this bank flag is deleted, so the inserts below
    // replace the whole structure rather than merge into it.
    XTempList scbXtemp = new SelectScbranchSalesco().selectByBankFlag(bankChar);
    for (boolean hasRow = scbXtemp.first(); hasRow; hasRow = scbXtemp.next()) {
      new SalesStructureData().deleteScbranch(user, scbXtemp.get("bankFlag"), scbXtemp.get("branchCode"));
    }

    XTempList strXtemp = new SelectScstructSalesco().selectByBankFlag(bankChar);
    for (boolean hasRow = strXtemp.first(); hasRow; hasRow = strXtemp.next()) {
      new SalesStructureData().deleteScstruct(user, strXtemp.get("bankFlag"), strXtemp.get("salesID"));
    }
    // strXtemp is reused as a buffer. Its fields are set and converted through getRecord into the
    // root ScstructBean: salesID 90000, parent 99999, position BD.
    strXtemp.set("bankFlag",bankChar);
    strXtemp.set("salesID","90000");
    strXtemp.set("parentID","99999");
    strXtemp.set("salesPosition","BD");
    Record strRec = strXtemp.getRecord(ScstructRecord.getRecord(ScstructBean.newInstance()));
    strBean = ScstructRecord.getScstructBean(strRec);
    new SalesStructureData().insertScstruct(user, strBean);

    for (boolean hasRow = temp.first(); hasRow; hasRow = temp.next()) {

      // scbXtemp is reused the same way to build one scbranch row per list row, with BE as
      // salesID. areaCode is the branch's region code, or empty when the branch is unknown.
      scbXtemp.set("bankFlag",bankChar);
      scbXtemp.set("branchCode",M.setlen(temp.get("branchCode"),5));
      scbXtemp.set("salesID",temp.get("BE"));
      brnBean = new CimbCenter().getBranchByBranchCode(user,M.setlen(temp.get("branchCode"),5).substring(2));
      if (brnBean != null) {
        scbXtemp.set("areaCode",brnBean.getRegionCode());
      } else {
        scbXtemp.set("areaCode","");
      }
      Record rec = scbXtemp.getRecord(ScbranchRecord.getRecord(ScbranchBean.newInstance()));
      scbBean = ScbranchRecord.getScbranchBean(rec);
      new SalesStructureData().insertScbranch(user, scbBean);

      // BE gets its own entry under BH only when it differs from both VP and BH. If BE equals VP,
      // the person is recorded as VP alone.
      if (temp.get("BE").compareTo(temp.get("VP")) == 0
      || temp.get("BE").compareTo(temp.get("BH")) == 0) {
        // dont insert
      } else {
        strBean = new SalesStructureData().getScstructBySalesID(user, bankChar, temp.get("BE"));
        // Checking first means a sales ID shared by several branches is inserted once, so the
        // parent from the first row that names it wins.
        if (strBean != null) {
          // existing entry is left unchanged
        } else {
          strBean = ScstructBean.newInstance();
          strBean.setBankFlag(bankChar);
          strBean.setSalesID(temp.get("BE"));
          strBean.setParentID(temp.get("BH"));
          strBean.setSalesPosition("BE");
          new SalesStructureData().insertScstruct(user, strBean);
        }
      }

      if (temp.get("BH").compareTo(temp.get("VP")) == 0) {
        // dont insert
      } else {
        strBean = new SalesStructureData().getScstructBySalesID(user, bankChar, temp.get("BH"));
        if (strBean != null) {
          // existing entry is left unchanged
        } else {
          strBean = ScstructBean.newInstance();
          strBean.setBankFlag(bankChar);
          strBean.setSalesID(temp.get("BH"));
          strBean.setParentID(temp.get("VP"));
          strBean.setSalesPosition("BH");
          new SalesStructureData().insertScstruct(user, strBean);
        }
      }

      // VP is always hung directly under the root 90000, unless an entry for that ID already
      // exists.
      strBean = new SalesStructureData().getScstructBySalesID(user, bankChar, temp.get("VP"));
      if (strBean != null) {
        // existing entry is left unchanged
      } else {
        strBean = ScstructBean.newInstance();
        strBean.setBankFlag(bankChar);
        strBean.setSalesID(temp.get("VP"));
        strBean.setParentID("90000");
        strBean.setSalesPosition("VP");
        new SalesStructureData().insertScstruct(user, strBean);
      }
    }
    return Boolean.TRUE;
  }
}
