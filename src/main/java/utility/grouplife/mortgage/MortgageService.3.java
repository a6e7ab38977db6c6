package utility.grouplife.mortgage;

import manit.M;

public class MortgageService {

  public static String getLifePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    // Life cover is passed to getPremium as rider letter "L". Unlike the other riders, it has only
    // the full twelve-argument form.
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "L", interestRate, carType, vatRate, loanTerm);
  }

  // *************************** For TPD
  // *********************************************************************************************
  public static String getTpdPremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // Forms without a policy number pass an empty string as policyNo, not null.
    return getPremium("", type, rate, age, sex, term, sum, cash, "T");
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash) throws Exception {
    // TPD goes to getPremium as "T". Each longer overload adds one trailing argument and forwards
    // it unchanged.
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T");
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T", interestRate);
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T", interestRate, carType);
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T", interestRate, carType, vatRate);
  }

  public static String getTpdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "T", interestRate, carType, vatRate, loanTerm);
  }

  public static String getTdPremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // TD is passed as "P", not "T", because "T" is already TPD's letter. Swapping them would send
    // the other rider's code.
    return getPremium("", type, rate, age, sex, term, sum, cash, "P");
  }

  // *************************** For TD
  // ********************************************************************************************
  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P");
  }

  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P", interestRate);
  }

  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P", interestRate, carType);
  }

  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P", interestRate, carType, vatRate);
  }

  public static String getTdPremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "P", interestRate, carType, vatRate, loanTerm);
  }

  // ********************************** For Accident
  // **************************************************************************************
  public static String getAccidentPremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // Accident cover uses rider letter "A". getCVArray uses the same letter to pick the ADD plan
    // column.
    return getPremium("", type, rate, age, sex, term, sum, cash, "A");
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A");
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash, String interestRate) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A", interestRate);
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash, String interestRate, String carType) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A", interestRate, carType);
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash, String interestRate, String carType, String vatRate)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A", interestRate, carType, vatRate);
  }

  public static String getAccidentPremium(String policyNo, String type, String rate, String age, String sex,
      String term, String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "A", interestRate, carType, vatRate,
        loanTerm);
  }

  // ************************** For AME
  // ************************************************************************************
  public static String getAmePremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // AME uses "M". getCVArray also accepts "M5" and "M1", which have no premium entry point here.
    return getPremium("", type, rate, age, sex, term, sum, cash, "M");
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M");
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M", interestRate);
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType) throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M", interestRate, carType);
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M", interestRate, carType, vatRate);
  }

  public static String getAmePremium(String policyNo, String type, String rate, String age, String sex, String term,
      String sum, String cash, String interestRate, String carType, String vatRate, String loanTerm)
      throws Exception {
    return getPremium(policyNo, type, rate, age, sex, term, sum, cash, "M", interestRate, carType, vatRate, loanTerm);
  }

  // ***********************************************************************************************************************
  public static String getPremium(String type, String rate, String age, String sex, String term, String sum,
      String cash) throws Exception {
    // When the last argument is omitted, a single space is sent, not an empty string.
    return getPremium(type, rate, age, sex, term, sum, cash, " ");
  }

  public static String getPremium(String type, String rate, String age, String sex, String term, String sum)
      throws Exception {
    // When cash is also omitted, "Y" is sent as cash.
    return getPremium(type, rate, age, sex, term, sum, "Y", " ");
  }

  public static boolean isBAYType(String type) {
    // The comparison is case-insensitive, and a null type throws NullPointerException here.
    type = type.toUpperCase();
    if (!type.equals("A") && !type.equals("B") && !type.equals("C") && !type.equals("D")) {
      return false;
    }
    return true;
  }

  public static boolean isBankMRTAType(String type, String rate) {
    type = type.toUpperCase();
    // F qualifies only together with rate "02". Rate is read only when type is F, so a null rate
    // is harmless for other types. The rate match is case-sensitive.
    if (!type.equals("A") && !type.equals("B") && !type.equals("C") && !type.equals("D")
        && !(type.equals("F") && rate.equals("02"))) {
      return false;
    }
    return true;
  }

  public static boolean isTITUSType(String type) {
    type = type.toUpperCase();
    // Only "X", in either case, counts as TITUS. getSAArray and getCVArray branch on this.
    return type.equals("X");
  }

  /*************************** Sum Assured Start **********************************************************************************/
  /*
   * Mapping type & SA plan rate for TITUS
   */
  private static String[][] sa_mapping = { { "ML30", "01" }, { "ML31", "01" }, { "ML32", "01" }, { "ML33", "01" },
      { "ML37", "01" }, { "ML38", "01" }, { "ML34", "01" }, { "ML35", "01" }, { "ML36", "01" }, { "OD07", "00" },
      { "PL01", "02" }, { "PL02", "02" }, { "OD08", "00" }, { "LE01", "02" }, { "LE02", "02" }, { "LE03", "02" },
      { "LE04", "02" }, { "PL03", "02" }, { "LE13", "02" }, { "LE14", "02" }, { "LE15", "03" }, { "LE16", "03" },
      { "LE17", "00" }, { "LE18", "00" }, { "LE19", "00" }, { "LE20", "04" }, { "LE21", "04" }, { "LE22", "00" },
      { "LE23", "00" }, { "PL04", "05" }, { "PL05", "05" }, { "PL06", "05" }, { "PL07", "05" }, { "PL08", "06" },
      { "PL09", "06" }, { "PL10", "00" }, { "LE05", "03" }, { "LE06", "03" }, { "LE07", "00" }, { "LE08", "03" },
      { "LE24", "04" }, { "LE26", "03" }, { "LE27", "03" }, { "LE28", "03" } };

  /**
   * This is a linear search where the first match wins, so a later duplicate code in sa_mapping is
   * never seen. It returns the { code, plan } row or null. A null policyNo also gives null,
   * because equals(null) is false.
   */
  private static String[] getSAMapping(String policyNo) {
    for (int i = 0; i < sa_mapping.length; i++) {
      if (sa_mapping[i][0].equals(policyNo)) {
        return sa_mapping[i];
      }
    }
    return null;
  }

  public static String getSARate(String policyNo) {
    return getSARate(policyNo, null);
  }

  /**
   * Unmapped codes fall back to the caller's rate, so the one-argument form returns null for them.
   * Example: getSARate("LE15", "09") gives "03", and getSARate("ZZ99", "09") gives "09".
   */
  public static String getSARate(String policyNo, String rate) {
    for (int i = 0; i < sa_mapping.length; i++) {
      if (sa_mapping[i][0].equals(policyNo)) {
        return sa_mapping[i][1];
      }
    }
    return rate;
  }

  public static String[] getSAArray(String policyNo, String type, String term) throws Exception {
    // The three-argument form fixes rate at "00".
    return getSAArray(policyNo, type, "00", term);

  }

  public static String[] getSAArray(String policyNo, String type, String rate, String term) throws Exception {

    System.out.println(new StringBuilder("*** getSAArray() : policyNo =").append(policyNo).append(" ").toString());

    String[] forReturn = null;

    // For TITUS the rate argument is ignored and the plan comes from sa_mapping. For other types
    // the rate is used as given.
    if (MortgageService.isTITUSType(type)) {
      // check titus or non-titus
      String[] sa = getSAMapping(policyNo);

      if (sa != null) {
        String plan = sa[1];
        // A plan that fails this check falls through, and the method returns null.
        if (!M.itis(plan, '0')) {

          return MortgageService.getRateArray(type, plan, term);
        }
      }

    } else {
      // check rate
      if (MortgageService.haveClaimRate(type)) {
        // When haveClaimRate(type) is false, nothing is fetched and null is returned.
        return MortgageService.getRateArray(type, rate, term);
      }
    }

    // Null means no array applies, and callers must handle it.
    return forReturn;
  }

  /*************************** Sum Assured End ************************************************************************************/

  /*************************** Cash Value Start ***********************************************************************************/

  /**
   * Mapping type & Cash Value rate for TITUS
   */
  private static String[][] cv_mapping = { { "ML30", "01", "01", "01", "03", "01" },
      { "ML31", "01", "01", "01", "03", "01" }, { "ML32", "01", "00", "00", "00", "01" },
      { "ML33", "01", "00", "00", "00", "01" }, { "ML37", "01", "00", "00", "00", "01" },
      { "ML38", "01", "00", "00", "00", "01" }, { "ML34", "01", "01", "01", "00", "01" },
      { "ML35", "01", "01", "01", "00", "01" }, { "ML36", "01", "01", "01", "00", "01" },
      { "OD07", "02", "00", "00", "05", "02" }, { "PL01", "03", "01", "00", "00", "03" },
      { "PL02", "03", "00", "00", "00", "03" }, { "OD08", "02", "00", "00", "00", "02" },
      { "LE01", "03", "00", "02", "01", "03" }, { "LE02", "03", "01", "02", "00", "03" },
      { "LE03", "03", "01", "01", "02", "03" }, { "LE04", "03", "00", "00", "00", "03" },
      { "PL03", "03", "01", "02", "00", "03" }, { "LE13", "03", "01", "01", "00", "03" },
      { "LE14", "03", "00", "00", "00", "03" }, { "LE15", "04", "00", "04", "00", "04" },
      { "LE16", "04", "00", "04", "00", "04" }, { "LE17", "05", "00", "04", "00", "05" },
      { "LE18", "05", "00", "04", "00", "05" }, { "LE19", "05", "00", "03", "00", "05" },
      { "LE20", "06", "00", "00", "00", "06" }, { "LE21", "06", "00", "00", "00", "06" },
      { "LE22", "05", "00", "00", "00", "05" }, { "LE23", "05", "00", "00", "00", "05" },
      { "PL04", "07", "00", "00", "00", "07" }, { "PL05", "07", "00", "00", "00", "07" },
      { "PL06", "07", "00", "00", "00", "07" }, { "PL07", "07", "00", "00", "00", "07" },
      { "PL08", "08", "00", "00", "00", "08" }, { "PL09", "08", "00", "00", "00", "08" },
      { "PL10", "09", "00", "00", "00", "09" }, { "LE05", "04", "00", "01", "04", "04" },
      { "LE06", "04", "00", "01", "04", "04" }, { "LE07", "05", "00", "01", "00", "05" },
      { "LE08", "04", "01", "01", "04", "04" }, { "LE24", "06", "00", "02", "00", "06" },
      { "LE26", "04", "01", "01", "00", "04" }, { "LE27", "04", "01", "02", "08", "04" },
      { "LE28", "04", "01", "02", "01", "04" } };

  /**
   * The row layout is { code, life, TD, ADD, AME, EM } plan codes, in the order getCVArray reads
   * them; TD sits before ADD. Example: "LE27" gives life "04", TD "01", ADD "02", AME "08", EM
   * "04". Every code here also appears in sa_mapping and rider_mapping. A new policy needs a row
   * in all three tables, or the lookups that miss it return null.
   */
  public static String[] getCVMapping(String policyNo) {
    for (int i = 0; i < cv_mapping.length; i++) {
      if (cv_mapping[i][0].equals(policyNo)) {
        return cv_mapping[i];
      }
    }
    return null;
  }

  public static String[] getCVEMArray(String policyNo, String type, String age, String sex, String term, String em)
      throws Exception {
    // EM values go through getCVArray with rider type "E", which reads the EM plan column.
    return getCVArray(policyNo, type, age, sex, term, "E", em);
  }

  public static String[] getCVEMArray(String policyNo, String type, String rate, String age, String sex, String term,
      String em) throws Exception {
    return getCVArray(policyNo, type, rate, age, sex, term, "E", em);
  }

  public static String[] getCVArray(String policyNo, String type, String age, String sex, String term, String riderType)
      throws Exception {
    // An empty em is sent when the caller gives none.
    return getCVArray(policyNo, type, age, sex, term, riderType, "");
  }

  private static String AME_5K = "01";
  private static String AME_1000 = "07";

  public static String[] getCVArray(String policyNo, String type, String age, String sex, String term, String riderType,
      String em) throws Exception {
    // Rate defaults to "00" and is used only on the non-TITUS path.
    return getCVArray(policyNo, type, "00", age, sex, term, riderType, em);
  }

  public static String[] getCVArray(String policyNo, String type, String rate, String age, String sex, String term,
      String riderType, String em) throws Exception {

    System.out.println(new StringBuilder("*** getCVArray() : policyNo =").append(policyNo).append(" ").toString());

    String[] forReturn = null;

    // riderType is compared case-sensitively, and a null riderType throws once a comparison is
    // reached.
    if (MortgageService.isTITUSType(type)) {
      // check titus or non-titus
      String[] cv = getCVMapping(policyNo);

      if (cv != null) {
        String life_plan = cv[1];
        String td_plan = cv[2];
        String add_plan = cv[3];
        String ame_plan = cv[4];
        String em_plan = cv[5];
        System.out.println(new StringBuilder("ame_plan = ").append(ame_plan).toString());

        // Each rider reads its own column: "P" reads TD in column 2 and "A" reads ADD in column 3.
        // Reordering the branches is harmless, but swapping the column reads is not.
        if (riderType.equals("L") && !M.itis(life_plan, '0')) {
          return MortgageService.getRateArray("surrate", type, life_plan, age, sex, term);
        } else if (riderType.equals("A") && !M.itis(add_plan, '0')) {
          return MortgageService.getRateArray("suraddrate", type, add_plan, age, sex, term);
        } else if (riderType.equals("P") && !M.itis(td_plan, '0')) {
          return MortgageService.getRateArray("surtdrate", type, td_plan, age, sex, term);
        } else if (riderType.equals("M") && !M.itis(ame_plan, '0')) {
          return MortgageService.getRateArray("suramerate", type, ame_plan, age, sex, term);
        } else if (riderType.equals("M5") && !M.itis(ame_plan, '0')) {
          // "M5" and "M1" still require the row's AME plan to pass the check, but they then use
          // the fixed plans AME_5K "01" and AME_1000 "07" instead. Example: LE27 with "M1" looks
          // up plan "07", not its own "08".
          return MortgageService.getRateArray("suramerate", type, AME_5K, age, sex, term);
        } else if (riderType.equals("M1") && !M.itis(ame_plan, '0')) {
          return MortgageService.getRateArray("suramerate", type, AME_1000, age, sex, term);
        } else if (riderType.equals("E") && !M.itis(em_plan, '0')) {
          return MortgageService.getEMRateArray(type, em_plan, age, sex, term, em);
        }
      } // end of if
    } else {
      System.out.println(new StringBuilder("riderType = ").append(riderType).append(" type=").append(type).append(" rate=")
          .append(rate).append(" age=").append(age).append(" sex=").append(sex).append(" term=").append(term).toString());
      // Non-TITUS calls use the given rate and append "N". "M5" and "M1" have no branch here, so
      // they return null.
      if (riderType.equals("L")) {
        return MortgageService.getRateArray("surrate", type, rate, age, sex, term, "N");
      } else if (riderType.equals("A")) {
        return MortgageService.getRateArray("suraddrate", type, rate, age, sex, term, "N");
      } else if (riderType.equals("P")) {
        return MortgageService.getRateArray("surtdrate", type, rate, age, sex, term, "N");
      } else if (riderType.equals("M")) {
        return MortgageService.getRateArray("suramerate", type, rate, age, sex, term, "N");
      } else if (riderType.equals("E")) {
        return MortgageService.getEMRateArray(type, rate, age, sex, term, em, "N");
      }
    }
    // This is reached for an unmapped TITUS code, a plan that fails its check, or an unknown
    // riderType.
    return forReturn;
  }

  /*************************** Cash Value End **************************************************************************************/

  /**
   * Mapping Annual Rate for TITUS
   */
  private static String[][] rider_mapping = { { "ML30", "01", "01", "01", "01", "01", "01" },
      { "ML31", "01", "01", "01", "01", "01", "01" }, { "ML32", "02", "02", "00", "00", "00", "01" },
      { "ML33", "02", "02", "00", "00", "00", "01" }, { "ML37", "02", "02", "00", "00", "00", "01" },
      { "ML38", "02", "02", "00", "00", "00", "01" }, { "ML34", "03", "03", "02", "02", "00", "01" },
      { "ML35", "03", "03", "02", "02", "00", "01" }, { "ML36", "04", "04", "03", "03", "00", "01" },
      { "OD07", "05", "05", "00", "00", "02", "02" }, { "PL01", "06", "06", "04", "00", "00", "03" },
      { "PL02", "07", "07", "00", "00", "00", "03" }, { "OD08", "08", "08", "00", "00", "00", "02" },
      { "LE01", "09", "09", "00", "04", "03", "03" }, { "LE02", "10", "10", "05", "05", "00", "03" },
      { "LE03", "11", "11", "06", "06", "04", "03" }, { "LE04", "12", "12", "00", "00", "00", "03" },
      { "PL03", "25", "25", "11", "19", "00", "03" }, { "LE13", "20", "20", "10", "14", "07", "03" },
      { "LE14", "21", "21", "00", "00", "00", "03" }, { "LE15", "22", "22", "00", "15", "06", "04" },
      { "LE16", "22", "22", "00", "15", "06", "04" }, { "LE17", "23", "23", "00", "16", "06", "05" },
      { "LE18", "23", "23", "00", "16", "06", "05" }, { "LE19", "29", "29", "00", "17", "06", "05" },
      { "LE20", "L1", "00", "00", "00", "00", "06" }, { "LE21", "L1", "00", "00", "00", "00", "06" },
      { "LE22", "24", "24", "00", "00", "00", "05" }, { "LE23", "24", "24", "00", "00", "00", "05" },
      { "PL04", "26", "26", "00", "00", "00", "07" }, { "PL05", "26", "26", "00", "00", "00", "07" },
      { "PL06", "26", "26", "00", "00", "00", "07" }, { "PL07", "26", "26", "00", "00", "00", "07" },
      { "PL08", "27", "27", "00", "00", "00", "08" }, { "PL09", "27", "27", "00", "00", "00", "08" },
      { "PL10", "28", "28", "00", "00", "00", "09" }, { "LE05", "13", "13", "00", "07", "05", "04" },
      { "LE06", "13", "13", "00", "07", "05", "04" }, { "LE07", "14", "14", "00", "08", "00", "05" },
      { "LE08", "15", "15", "07", "09", "05", "04" }, { "LE24", "L2", "00", "00", "18", "00", "00" },
      { "LE26", "31", "31", "12", "21", "07", "04" }, { "LE27", "32", "32", "13", "22", "09", "04" },
      { "LE28", "33", "33", "14", "23", "10", "04" } };

  /**
   * This is the same first-match lookup over the seven-column rider_mapping. Column 1 can hold
   * non-numeric codes such as "L1" and "L2".
   */
  private static String[] getRiderMapping(String policyNo) {
    for (int i = 0; i < rider_mapping.length; i++) {
      if (rider_mapping[i][0].equals(policyNo)) {
        return rider_mapping[i];
      }
    }
    return null;
  }

  // returns the EM plan column of the rider mapping for the policy
  public static String getRiderMappingEM(String policyNo) {
    // An unmapped policy gives null, not "00", so callers must tell the two apart.
    for (int i = 0; i < rider_mapping.length; i++) {
      if (rider_mapping[i][0].equals(policyNo)) {
        return rider_mapping[i][6];
      }
    }
    return null;
  }

  /*************************** Annual Rate End *************************************************************************************/

  /*************************** Ballon Payment Start ********************************************************************************/

  /**
   * Maps a policy to its balloon-payment policy
   **/
  private static String[][] ballon_mapping = { { "LE16", "LE17" }, { "LE21", "LE22" }, { "LE06", "LE07" } };

  /**
   * The mapping is one-way because only the first column is searched. getPolicyBallon("LE16")
   * gives "LE17", but getPolicyBallon("LE17") gives null.
   */
  public static String getPolicyBallon(String policyNo) {
    for (int i = 0; i < ballon_mapping.length; i++) {
      if (ballon_mapping[i][0].equals(policyNo)) {
        return ballon_mapping[i][1];
      }
    }
    return null;
  }

  /*************************** Ballon Payment End **********************************************************************************/

  /*********************** Others Start *********************************************************************************************/
  public static boolean isTITUSCoop(String policyNo) {
    // This is an exact, case-sensitive match on PL04 to PL10. Unlike the type checks there is no
    // uppercasing, and a null policyNo throws.
    if (!policyNo.equals("PL04") && !policyNo.equals("PL05")
        && !policyNo.equals("PL06") && !policyNo.equals("PL07")
        && !policyNo.equals("PL08") && !policyNo.equals("PL09")
        && !policyNo.equals("PL10")) {
      return false;
    }
    return true;
  }

  /**
   * The same exact match applies to LE05 to LE08 and LE24; LE26 to LE28 are not included.
   */
  public static boolean isNissan(String policyNo) {
    if (!policyNo.equals("LE05") && !policyNo.equals("LE06")
        && !policyNo.equals("LE07") && !policyNo.equals("LE08")
        && !policyNo.equals("LE24")) {
      return false;
    }
    return true;
  }

  private static boolean isADDFix(String policyNo) {
    if (!policyNo.equals("ML36") && !policyNo.equals("LE01")) {
      return false;
    }
    return true;
  }

  private static boolean isLifeFix(String policyNo) {
    if (policyNo.equals("LE24")) {
      return true;
    }
    return false;
  }
  /*********************** Others End *************************************************************************************************/

}
