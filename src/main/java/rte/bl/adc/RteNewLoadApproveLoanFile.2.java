package rte.bl.adc;

import insure.PlanSpec;
import insure.PlanType;
import insure.TLPlan;

import manit.M;
import rte.MrteUsr;
import utility.cfile.XTempList;
import utility.support.DateInfo;
import utility.underwrite.BankAssure;

public class RteNewLoadApproveLoanFile extends MrteUsr{


  String bankCode = "";

  /**
   * Plan "1" maps to L015 and "2" to L016. Any other value is reported as an unspecified plan and
   * skips all plan checks, but the duplicate checks still run.
   */
  String[] checkORICO(XTempList r) throws Exception {

    String errorText = "";
    String planCode = "";

    if (r.get("planCode").trim().compareTo("1") == 0) {
      planCode = "L015";
    }
    else if (r.get("planCode").trim().compareTo("2") == 0) {
      planCode = "L016";
    }

    if (planCode.trim().length() == 0) {
      errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
    } else {
      TLPlan tlp = PlanSpec.getPlan(planCode);
      String birthDate = getDate2(r.get("birthDate").trim());
      String loanApproveDate = getDate2(r.get("approvedDate").trim());
      // Age is the first two characters of the calyymmdd difference between birth date and loan
      // approval date.
      String age = DateInfo.calyymmdd(birthDate, loanApproveDate)
          .substring(0, 2);

      System.out.println("CAL AGE " + birthDate + " " + loanApproveDate +
                         " >> " +
                         age);

      String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
      String notifyDate = getDate2(r.get("notifyDate").trim());

      String effDate = "";
      // Coverage starts 90 days after notifyDate when the first due date is more than 90 days
      // away, otherwise on the first due date. For example, a due date 120 days after notify gives
      // an effDate of notify+90.
      if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
        effDate = DateInfo.nextDay(notifyDate, 90);
      }
      else {
        effDate = loanFirstDueDate;
      }
      if (!tlp.minMaxAge(age, effDate)) {
        errorText +=
            M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" +
            age + ")") +
            "\n";

      }

      String insuranceTerm = getTerm(r.get("insuranceTerm").trim());

      if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "6") > 0) {
        errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" +
            "(" + insuranceTerm + ")") +
            "\n";
      }

      // Age plus term above 70 is rejected. For example, age 65 with a 6-year term gives 71.
      if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
        errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
      }

      // effDate is never after the first due date, so this flags only a due date more than 180
      // days after notifyDate. For example, a due date at notify+200 gives effDate notify+90, a
      // gap of 110 days.
      if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
        errorText +=
            M.stou("วันคุ้มครอง(") + effDate +
            M.stou(")กับวันที่ต้องชำระเงินงวดแรก(") +
            loanFirstDueDate +
            M.stou(")มากกว่า 90 วัน") +
            "\n";
      }

      if (M.cmps(effDate, tlp.issueDate()) < 0) {
        errorText +=
            M.stou("วันเริ่มคุ้มครอง(") + effDate + M.stou(")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") +
            tlp.issueDate() + ")" +
            "\n";
      }

      if (M.cmps(r.get("totalSaAmount"), "200000000") > 0) {
        errorText += M.stou("Sum Assured is out of range(" +
                            r.get("totalSaAmount") + ")") + "\n";
      }



      String interest = r.get("interest");
      String[] interestRange = PlanType.checkInterestRate(planCode, "0");

      System.out.println("planCode "+planCode);
      System.out.println("get interest"+interest);
      System.out.println("interestRange "+interestRange[0]+" - "+interestRange[1]);

      if (M.cmps(interest, interestRange[0]) < 0 ||
          M.cmps(interest, interestRange[1])>0) {
        errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด" +
            "(" + interest + ")") +
            "\n";
      }


      if (planCode.compareTo("L015") == 0 || planCode.compareTo("L016") == 0) {
        if (M.cmps(r.get("net"),"100000")<0||M.cmps(r.get("net"), "10000000") > 0) {
          errorText += M.stou("FA is out of range(" + r.get("net") + ")") +
              "\n";
        }
      }

    }

    if(isDupContractNo(r.get("loanContractNo"),bankCode)){
        errorText +=  M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
    }

    // The dupLoanContractNo column holds "Y" for rows whose contract number repeats within the
    // same file.
    if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") +
          "\n";
    }

    // Returns the row id and the newline-joined messages, or null when the row has no errors.
    if (errorText.trim().length() > 0) {
      return new String[] {r.get("row"), errorText};
    }
    return null;
  }

  /***
   * SGF
   * @param r XTempList
   * @return String[]
   * @throws Exception
   */
  String[] checkSGF(XTempList r) throws Exception {

    System.out.println("=========== checkSGF =========");
    String errorText = "";
    String planCode = r.get("planCode").trim();
    // This local shadows the field and is always BankAssure.SGF. So the block below always runs,
    // and the duplicate lookup always uses SGF.
    String bankCode = BankAssure.SGF;
    System.out.println("planCode "+planCode);
    System.out.println("bankCode "+bankCode);

    if (bankCode != null && bankCode.compareTo(BankAssure.SGF) == 0) {
      TLPlan tlp = PlanSpec.getPlan(planCode);

      String birthDate = getDate2(r.get("birthDate").trim());
      String appDate = getDate2(r.get("receiveAppDate").trim());
      // Age here is the difference in calendar years only, so months are ignored. For example,
      // 2020 minus 1985 gives 35. This relies on getDate2 output starting with a four-digit year.
      String age = M.subnum(appDate.substring(0,4),
                            birthDate.substring(0,4));

      String loanFirstDueDate = getDate2(r.get("loanFirstDueDate").trim());
      String notifyDate = getDate2(r.get("notifyDate").trim());

      String effDate = "";
      if (DateInfo.calDay(notifyDate, loanFirstDueDate) > 90) {
        effDate = DateInfo.nextDay(notifyDate, 90);
      }
      else {
        effDate = loanFirstDueDate;
      }

      if (!tlp.minMaxAge(age, effDate)) {
        errorText +=
            M.stou("อายุผู้เอาประกันภัยไม่อยู่ในช่วงรับประกัน (" +
            age + ")") +
            "\n";
      }
      String insuranceTerm = getTerm(r.get("insuranceTerm").trim());
      System.out.println("TEST 3 ");

      if (DateInfo.calDay(effDate, loanFirstDueDate) > 90) {
        errorText += M.stou("วันคุ้มครอง(") + effDate +
            M.stou(")กับวันที่ต้องชำระงวดแรก(") +
            loanFirstDueDate +
            M.stou(")มากกว่า 90 วัน") +
            "\n";
      }

      if (M.cmps(effDate, tlp.issueDate()) < 0) {
        errorText +=
            M.stou("วันเริ่มคุ้มครอง(") + effDate +
            M.stou( ")ก่อนวันเริ่มสัญญากรมธรรม์หลัก(") +
            tlp.issueDate() + ")" +
            "\n";

      }

      if (M.cmps(appDate, tlp.issueDate()) < 0) {
        errorText += M.stou("วันที่ในใบคำขอ(") + appDate + M.stou(")ก่อนวันวันที่กำหนดขาย(") +
            tlp.issueDate() + ")" +
            "\n";
      }


      String interest = r.get("interest");
      String[] interestRange = PlanType.checkInterestRate(planCode, "0");

      System.out.println("planCode "+planCode);
      System.out.println("get interest"+interest);
      System.out.println("interestRange "+interestRange[0]+" - "+interestRange[1]);

      if (M.cmps(interest, interestRange[0]) < 0||
          M.cmps(interest, interestRange[1])>0) {
        errorText += M.stou("อัตราดอกเบี้ยไม่อยู่ในช่วงที่กำหนด" +
            "(" + interest + ")") +
            "\n";
      }

      System.out.println("MaxAge "+ tlp.minMaxAge(age, effDate));
      // The LE86 rules apply only when the age already passed minMaxAge. The term is zero-padded
      // for checkAgePrem, so "5" becomes "05".
      if (planCode.compareTo("LE86") == 0 && tlp.minMaxAge(age, effDate)) {
        System.out.println("TEST  LE86");
//------ start [ LE86 ] --------------------------
        if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "7") > 0) {
          errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" +
              "(" + insuranceTerm + ")") +
              "\n";
        }

        if (M.cmps(M.addnum(age, insuranceTerm), "70") > 0) {
          errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
        }

        if (M.cmps(r.get("net"),"1500000")>0||M.cmps(r.get("net"), "80000") < 0) {
          errorText += M.stou("FA is out of range(" + r.get("net") + ")") +
              "\n";
        }
        if (!checkAgePrem(r, age, planCode,"0" + insuranceTerm)) {
          errorText += M.stou("อายุที่ระบุไม่ถูกต้อง" +
              "(" + age + ")") +"\n";
        }
//------ end  [ LE86 ] --------------------------
      }

      // The LE87 rules apply only when the age passed minMaxAge. They allow a term of 1 to 5 and
      // an age up to 65.
      if (planCode.compareTo("LE87") == 0 && tlp.minMaxAge(age, effDate)) {
        System.out.println("TEST  LE86");
//------ start [ LE87 ] --------------------------
        if (M.cmps(insuranceTerm, "1") < 0 || M.cmps(insuranceTerm, "5") > 0) {
          errorText += M.stou("ระยะเวลาเอาประกันภัยไม่อยู่ในช่วงรับประกัน" +
              "(" + insuranceTerm + ")") +
              "\n";
        }

        if (M.cmps(age,"65") > 0){
            System.out.println("Test Age "+M.addnum(age, insuranceTerm));
            System.out.println("Age "+(M.cmps(M.addnum(age, insuranceTerm), "65") > 0));
            errorText += M.stou("อายุ+ระยะเวลาเอาประกันมากกว่า 70 ปี") + "\n";
        }

        if (M.cmps(r.get("net"),"50000")>0||M.cmps(r.get("net"), "15000") < 0) {
          errorText += M.stou("FA is out of range(" + r.get("net") + ")") +
              "\n";
        }
        if (!checkAgePrem(r, age, planCode,"0" + insuranceTerm)) {
          errorText += M.stou("อายุที่ระบุไม่ถูกต้อง" +
              "(" + age + ")") +"\n";
        }
//------ end [ LE87 ] --------------------------
      }

    }else{
        errorText += M.stou("ไม่ระบุแผนประกัน") + "\n";
    }

    // The title and sex must agree only when sex is given. A blank sex skips this check.
    if((r.get("preName").trim().compareTo(M.stou("นาง"))==0     ||
        r.get("preName").trim().compareTo(M.stou("นางสาว"))==0)&&
        r.get("sex").trim().length()>0&&
        r.get("sex").trim().compareTo("F")!=0){
        errorText +=  M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
    }



    if(r.get("preName").trim().compareTo(M.stou("นาย"))==0&&
        r.get("sex").trim().length()>0&&
        r.get("sex").trim().compareTo("M")!=0){
        errorText +=  M.stou("ข้อมูลชื่อและเพศผู้เอาประกันภัยไม่ถูกต้อง") + "\n";
    }

    if(isDupContractNo(r.get("loanContractNo"),bankCode)){
        errorText +=  M.stou("LOAN_CONTRACT_NUMBER ซ้ำในฐานข้อมูล") + "\n";
    }

    if (r.get("dupLoanContractNo").compareTo("Y") == 0) {
      errorText += M.stou("LOAN_CONTRACT_NUMBER ซ้ำในไฟล์เดียวกัน") +
          "\n";
    }

    if (errorText.trim().length() > 0) {
      return new String[] {r.get("row"), errorText};
    }
    return null;
  }


}
