/*
 * Holds fixed label tables for call records (call types, detail titles, causes, contact channels,
 * first and second status) and turns stored codes back into label text. Callers pass codes as
 * strings. The getters parse them and choose a table by call type and by customer type "OB", "IB",
 * "AW" or "RN". They then either index the table by a 1-based number or walk a flag string, where
 * character i set to '1' selects entry i. Most getters cut each entry's code prefix, either with
 * substring(2) or after the colon. It also fetches admin and user lists through PublicRte, builds
 * bank lists from BankAssure, maps match-file group codes both ways and keeps mail subjects; every
 * member is static, so the public arrays are one copy shared by all callers.
 */
package utility.adc;

import manit.M;
import manit.rte.Result;

import utility.rteutility.PublicRte;
import utility.underwrite.BankAssure;

/**
 * Holds only static members, so its tables and helpers are reached through the class name and
 * every array field is a single instance seen by every caller.
 */
public class Bcc {

  /**
   * Matches the seven entries of callType and the cases 1 to 7 of detailTitle; none of these four
   * limits is read by any method of this class, so changing one alters no lookup here.
   */
  public static int maxTitle=7; //1-7
  /**
   * Matches the seven entries of callTypeInbound and the cases 1 to 7 of detailTitleInbound.
   */
  public static int maxTitleInbound=7;
  /**
   * Equals the six titles of admin-work type 1 in detailTitleAdminWork, not the length of
   * callTypeAdminWork, which has one entry.
   */
  public static int maxTitleAdminWork=6;
  /**
   * Equals the length of the longest cause list, detailCause(2), so a cause flag string of this
   * length covers every cause list of detailCause.
   */
  public static int maxCause=8; //1-8

  /**
   * Entries are "code:label" with a one-digit code, and getLevelInfo matches on the first
   * character alone; codes 2 to 6 carry nothing after the colon.
   */
  public static String[] staffLevel =  {
      M.stou("1:Non BCC Staff"),M.stou("2:"),
      M.stou("3:"),M.stou("4:"),M.stou("5:"),M.stou("6:"),
      M.stou("7:BCC \u00c3\u00d0\u00b4\u00d1\u00ba \u00be\u00b9\u00d1\u00a1\u00a7\u00d2\u00b9"),M.stou("8:BCC \u00c3\u00d0\u00b4\u00d1\u00ba Supervisor"),M.stou("9:BCC \u00c3\u00d0\u00b4\u00d1\u00ba AM \u00a2\u00d6\u00e9\u00b9\u00e4\u00bb")
      };

  /**
   * Entries are "code : label" and position i holds code i+1, which getCallType1 relies on when it
   * indexes by the parsed code minus one; the text it returns starts right after the colon, so the
   * leading space is kept.
   */
  public static String[] callType = {
    M.stou("1 : \u00c2\u00a1\u00e0\u00c5\u00d4\u00a1/\u00e0\u00c7\u00b9\u00a4\u00d7\u00b9"),
    M.stou("2 : \u00e4\u00bb\u00c3\u00c9\u00b3\u00d5\u00c2\u00ec\u00b5\u00d5\u00a4\u00d7\u00b9"),
    M.stou("3 : \u00e1\u00a1\u00e9\u00e4\u00a2/\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7"),
    M.stou("4 : \u00a1\u00d2\u00c3\u00b5\u00e8\u00cd\u00cd\u00d2\u00c2\u00d8\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
    M.stou("5 : \u00e0\u00a7\u00d4\u00b9\u00e2\u00cd\u00b9\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00ca\u00d1\u00ad\u00ad\u00d2 Reject"),
    M.stou("6 : \u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec\u00ba\u00d1\u00b5\u00c3\u00e3\u00cb\u00c1\u00e8"),
    M.stou("7 : \u00cd\u00d7\u00e8\u00b9\u00e6"),
  };

  /**
   * Codes are written with two digits here, but the lookups parse them to int, so "01" and "1"
   * both select index 0.
   */
  public static String[] callTypeInbound = {
    M.stou("01 : New Business"),
    M.stou("02 : \u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
    M.stou("03 : \u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
    M.stou("04 : \u00ba\u00c3\u00d4\u00a1\u00d2\u00c3\u00cb\u00c5\u00d1\u00a7\u00a1\u00d2\u00c3\u00a2\u00d2\u00c2(POS)"),
    M.stou("05 : \u00ba\u00c3\u00d4\u00a1\u00d2\u00c3\u00b4\u00e9\u00d2\u00b9\u00ca\u00d4\u00b9\u00e4\u00cb\u00c1"),
    M.stou("06 : \u00a2\u00cd\u00a7\u00a1\u00d3\u00b9\u00d1\u00c5\u00e1\u00c5\u00d0\u00ba\u00c3\u00d4\u00a1\u00d2\u00c3\u00e0\u00ca\u00c3\u00d4\u00c1"),
    M.stou("07 : \u00cd\u00d7\u00e8\u00b9\u00e6"),
  };


	/**
	 * With one entry, only type 1 resolves for "AW"; getCallType1 with a type of 2 or more and
	 * "AW" throws ArrayIndexOutOfBoundsException.
	 */
	public static String[] callTypeAdminWork = {
		M.stou("01 : \u00c3\u00d1\u00ba-\u00ca\u00e8\u00a7\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3"),
	};
	
	/**
	 * With one entry, only type 1 resolves for "RN"; any higher type throws
	 * ArrayIndexOutOfBoundsException in getCallType1.
	 */
	public static String[] callTypeRenewal = {
		M.stou("01 : Outbound Renewal"),
	};	
	
	
  /**
   *
   * @param paramType String
   * @return String
   */
  public static String getCallType1(String paramType) {
    // Throws NumberFormatException for an empty or non-numeric code; leading zeros are allowed, so
    // "07" selects case 7.
    int type = Integer.parseInt(paramType);
    String result= null;
    // Codes outside 1 to 7 match no case and leave result null. Each case returns the text after
    // the first ':', so "3" gives callType[2] from its colon on, leading space included.
    switch (type) {
      case 1:
        result = callType[0].substring(callType[0].indexOf(":") + 1);
        break;
      case 2:
        result = callType[1].substring(callType[1].indexOf(":") + 1);
        break;
      case 3:
        result = callType[2].substring(callType[2].indexOf(":") + 1);
        break;
      case 4:
        result = callType[3].substring(callType[3].indexOf(":") + 1);
        break;
      case 5:
        result = callType[4].substring(callType[4].indexOf(":") + 1);
        break;
      case 6:
        result = callType[5].substring(callType[5].indexOf(":") + 1);
        break;
      case 7:
        result = callType[6].substring(callType[6].indexOf(":") + 1);
        break;
    }

    return result;
  }

	/**
	 * Chooses the list by customerType before parsing type, so an unknown customerType returns ""
	 * even for a non-numeric type; a null customerType throws NullPointerException at the first
	 * compareTo.
	 */
	public static String getCallType1(String type, String customerType) {
		String callTypeArray[] = null;

		if(customerType.compareTo("OB") == 0)
			callTypeArray = callType;
		else if(customerType.compareTo("IB") == 0)
			callTypeArray = callTypeInbound;
		else if(customerType.compareTo("AW") == 0)
			callTypeArray = callTypeAdminWork;
		else if(customerType.compareTo("RN") == 0)
			callTypeArray = callTypeRenewal;
		else
			return "";
		
		// The code is 1-based: 0, a negative number or one beyond the list length throws
		// ArrayIndexOutOfBoundsException, for example type "2" with "AW".
		int t = Integer.parseInt(type);		

		return callTypeArray[t-1].substring(callTypeArray[t-1].indexOf(":") + 1);
	}
  /**
   * get detail title type
   * @param type int
   * @return String[]
   */
  public static String[] detailTitle(int type) {
    // The empty default lets unknown types yield no titles; getTitle then loops zero times and
    // returns "".
    String[] result = new String[0];
    // Cases follow the callType codes and hold 6, 6, 7, 1, 1, 2 and 1 titles; each entry is
    // "n.label" with a single digit, the shape the flag readers cut with substring(2).
    switch (type) {
      case 1:
        result = new String[] {
            M.stou("1.\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a4\u00d3\u00a2\u00cd"),
            M.stou("2.\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1 Freelook"),
            M.stou("3.\u00b7\u00ba\u00b7\u00c7\u00b9 Freelook"),
            M.stou("4.\u00e0\u00c7\u00b9\u00a4\u00d7\u00b9\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
            M.stou("5.\u00bb\u00d4\u00b4\u00c1\u00d9\u00c5\u00a4\u00e8\u00d2\u00e0\u00a7\u00d4\u00b9\u00ca\u00d3\u00e0\u00c3\u00e7\u00a8"),
            M.stou("6.\u00a2\u00c2\u00d2\u00c2\u00c3\u00d0\u00c2\u00d0\u00e0\u00c7\u00c5\u00d2"),
          };
        break;
      case 2:
        result = new String[] {
            M.stou("1.\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
            M.stou("2.\u00a8\u00b4\u00cb\u00c1\u00d2\u00c2\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1,\u00bb\u00af\u00d4\u00e0\u00ca\u00b8,\u00e0\u00ba\u00d5\u00e9\u00c2\u00e0\u00a1\u00d4\u00b9"),
            M.stou("3.\u00e0\u00aa\u00e7\u00a4\u00e0\u00a7\u00d4\u00b9\u00a8\u00e8\u00d2\u00c2\u00a4\u00d7\u00b9\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00ca\u00d1\u00ad\u00ad\u00d2"),
            M.stou("4.\u00e3\u00ba\u00e1\u00a8\u00e9\u00a7\u00e0\u00b5\u00d7\u00cd\u00b9\u00a4\u00c3\u00ba\u00a1\u00d3\u00cb\u00b9\u00b4\u00aa\u00d3\u00c3\u00d0"),
            M.stou("5.\u00cb\u00b9\u00d1\u00a7\u00ca\u00d7\u00cd\u00ca\u00c5\u00d1\u00a1\u00cb\u00c5\u00d1\u00a7"),
            M.stou("6.\u00cd\u00d7\u00e8\u00b9\u00e6"),          
          };
        break;
      case 3:
        result = new String[] {
            M.stou("1.\u00ca\u00b6\u00d2\u00b9\u00b7\u00d5\u00e8\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8,\u00e2\u00b7\u00c3\u00c8\u00d1\u00be\u00b7\u00ec"),
            M.stou("2.\u00aa\u00d7\u00e8\u00cd\u00ca\u00a1\u00d8\u00c5\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9, \u00cd\u00d2\u00c2\u00d8, \u00ca\u00d8\u00a2\u00c0\u00d2\u00be"),
            M.stou("3.\u00bc\u00d9\u00e9\u00c3\u00d1\u00ba\u00bc\u00c5\u00bb\u00c3\u00d0\u00e2\u00c2\u00aa\u00b9\u00ec"),
            M.stou("4.\u00e1\u00ba\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9,\u00b7\u00d8\u00b9\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9,\u00a7\u00c7\u00b4\u00aa\u00d3\u00c3\u00d0"),
            M.stou("5.\u00aa\u00e8\u00cd\u00a7\u00b7\u00d2\u00a7\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0"),
            M.stou("6.\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00e0\u00a7\u00d4\u00b9\u00a4\u00d7\u00b9\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00ca\u00d1\u00ad\u00ad\u00d2"),
            M.stou("7.\u00cd\u00d7\u00e8\u00b9\u00e6"),
          };
        break;
      case 4:
      	result = new String[] {
      		M.stou("1.\u00a1\u00d2\u00c3\u00b5\u00e8\u00cd\u00cd\u00d2\u00c2\u00d8\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
      	};
        break;
      case 5:
        result = new String[] {
            M.stou("1.\u00e0\u00a7\u00d4\u00b9\u00e2\u00cd\u00b9\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00ca\u00d1\u00ad\u00ad\u00d2 Reject"),
          };
        break;
      case 6:
        result = new String[] {
          M.stou("1.\u00a2\u00cd\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
          M.stou("2.\u00a2\u00cd\u00cd\u00cd\u00a1\u00ba\u00d1\u00b5\u00c3\u00e3\u00cb\u00c1\u00e8"),
        };
        break;
      case 7:
        result = new String[] {
          M.stou("1.\u00cd\u00d7\u00e8\u00b9"),
        };
        break;
    }
    return result;
  }

  /**
   * Same shape as detailTitle for the inbound codes: types 1 to 7 give 5, 3, 2, 7, 2, 2 and 2
   * titles, any other type an empty array.
   */
  public static String[] detailTitleInbound(int type) {
    String[] result = new String[0];
    switch(type) {
      case 1:
      	result = new String[] {
          M.stou("1.\u00ca\u00cd\u00ba\u00b6\u00d2\u00c1\u00ca\u00b6\u00d2\u00b9\u00d0\u00e3\u00ba\u00a4\u00d3\u00a2\u00cd\u00cf"),
          M.stou("2.\u00a2\u00cd\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a4\u00d3\u00a2\u00cd/\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec(FL)"),
          M.stou("3.\u00a1\u00d2\u00c3\u00a8\u00d1\u00b4\u00ca\u00e8\u00a7/\u00c3\u00d1\u00ba\u00c1\u00cd\u00ba\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
          M.stou("4.\u00e1\u00a8\u00e9\u00a7\u00bb\u00d1\u00ad\u00cb\u00d2 TL Online"),
          M.stou("5.\u00ca\u00cd\u00ba\u00b6\u00d2\u00c1\u00a1\u00d2\u00c3\u00c3\u00d1\u00ba\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00b7\u00d2\u00a7 FAX"),         	
      	};
        break;
      case 2:
      	result = new String[] {
          M.stou("1.\u00ca\u00cd\u00ba\u00b6\u00d2\u00c1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2"),
          M.stou("2.\u00a2\u00cd\u00e1\u00ba\u00ba\u00bf\u00cd\u00c3\u00ec\u00c1\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
          M.stou("3.\u00a2\u00cd\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00d5\u00b5\u00e8\u00cd\u00cf\u00b4\u00e9\u00c7\u00c2\u00ba\u00d1\u00b5\u00c3\u00e0\u00a4\u00c3\u00b4\u00d4\u00b5"),         		
      	};
        break;
      case 3:
      	result = new String[] {
          M.stou("1.\u00e1\u00ba\u00ba\u00e1\u00c5\u00d0\u00e0\u00a7\u00d7\u00e8\u00cd\u00b9\u00e4\u00a2\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
          M.stou("2.\u00e2\u00a4\u00c3\u00a7\u00ca\u00c3\u00e9\u00d2\u00a7\u00bd\u00e8\u00d2\u00c2\u00a2\u00d2\u00c2"),         		
      	};
        break;
      case 4:
      	result = new String[] {
          M.stou("1.\u00a1\u00d2\u00c3\u00a8\u00e8\u00d2\u00c2\u00e0\u00a7\u00d4\u00b9\u00b5\u00d2\u00c1\u00e0\u00a7\u00d7\u00e8\u00cd\u00b9\u00e4\u00a2"),
          M.stou("2.\u00a1\u00d2\u00c3\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
          M.stou("3.\u00a2\u00cd\u00e0\u00c7\u00b9\u00a4\u00d7\u00b9/\u00bb\u00d4\u00b4\u00ba\u00d1\u00ad\u00aa\u00d5\u00e0\u00a7\u00d4\u00b9\u00ca\u00d3\u00e0\u00c3\u00e7\u00a8/\u00a2\u00c2\u00d2\u00c2\u00e0\u00c7\u00c5\u00d2"),
          M.stou("4.\u00a2\u00cd\u00a1\u00d9\u00e9\u00e0\u00a7\u00d4\u00b9\u00b5\u00d2\u00c1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
          M.stou("5.\u00a2\u00cd\u00cd\u00cd\u00a1\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec/\u00ba\u00d1\u00b5\u00c3\u00e3\u00cb\u00c1\u00e8"),
          M.stou("6.\u00a1\u00d2\u00c3\u00b5\u00e8\u00cd\u00ca\u00d1\u00ad\u00ad\u00d2\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
          M.stou("7.\u00a2\u00cd\u00cb\u00b9\u00d1\u00a7\u00ca\u00d7\u00cd\u00c3\u00d1\u00ba\u00c3\u00cd\u00a7\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00cf"),                          
      	};
        break;
      case 5:
      	result = new String[] {
          M.stou("1.\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e1\u00c5\u00d0\u00a2\u00d1\u00e9\u00b9\u00b5\u00cd\u00b9\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3"),
          M.stou("2.\u00b5\u00d4\u00b4\u00b5\u00d2\u00c1\u00bc\u00c5\u00a1\u00d2\u00c3\u00e0\u00c3\u00d5\u00c2\u00a1\u00c3\u00e9\u00cd\u00a7\u00a4\u00e8\u00d2\u00ca\u00d4\u00b9\u00e4\u00cb\u00c1"),         		
      	};
        break;
      case 6:
      	result = new String[] {
          M.stou("1.\u00a2\u00cd\u00a7\u00a1\u00d3\u00b9\u00d1\u00c5\u00e1\u00c5\u00d0\u00c3\u00d2\u00c2\u00a1\u00d2\u00c3\u00ca\u00e8\u00a7\u00e0\u00ca\u00c3\u00d4\u00c1\u00a1\u00d2\u00c3\u00b5\u00c5\u00d2\u00b4"),
          M.stou("2.\u00ba\u00c3\u00d4\u00a1\u00d2\u00c3\u00e0\u00ca\u00c3\u00d4\u00c1\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00b7\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),      		
      	};
        break; 
      case 7:
      	result = new String[] {
          M.stou("1.\u00a2\u00e9\u00cd\u00a4\u00d4\u00b4\u00e0\u00cb\u00e7\u00b9/\u00a2\u00e9\u00cd\u00e0\u00ca\u00b9\u00cd\u00e1\u00b9\u00d0"),
          M.stou("2.\u00cd\u00d7\u00e8\u00b9"),          		
      	};
        break;             
    }
    
    return result;
  }

  /**
   * Only admin-work type 1 has titles (six); every other type returns the empty array.
   */
  public static String[] detailTitleAdminWork(int type) {
		String[] result = new String[0];

		switch(type) {
			case 1:
				result = new String[] {
					M.stou("1.\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00e8\u00c1\u00c3\u00d1\u00ba\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
					M.stou("2.\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00b5\u00d1\u00b4\u00ba\u00d1\u00b5\u00c3\u00e0\u00a4\u00c3\u00b4\u00d4\u00b5(\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00d5\u00e1\u00c3\u00a1)"),
					M.stou("3.\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7\u00e1\u00a1\u00e9\u00e4\u00a2\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1"),
					M.stou("4.\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7\u00aa\u00e8\u00cd\u00a7\u00b7\u00d2\u00a7\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0"),
					M.stou("5.\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00b5\u00e8\u00cd\u00cd\u00d2\u00c2\u00d8\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),
					M.stou("6.\u00cd\u00d7\u00e8\u00b9\u00e6"),
				};
		  	break;
		}

	  return result;
  }


  /**
   * Only renewal type 1 has a title (one); every other type returns the empty array.
   */
  public static String[] detailTitleRenewal(int type) {
  	String[] result = new String[0];

    switch (type) {
      case 1:
        result = new String[] {
            M.stou("1.Outbound Renewal"),
          };
        break;
    }
    return result;
  }  

  /**
   * get title code flag
   * @param callType String
   * @param flag String
   * @return String
   */
  public static String getTitle(String callType, String flag) {
    // Parses callType, throwing NumberFormatException when it is not numeric, and takes the
    // outbound title list for it.
    int type = Integer.parseInt(callType);
    String[] result = detailTitle(type);
    String aValue = "";
    // Flag character i stands for title i. The flag must be at least as long as the list, or
    // charAt throws StringIndexOutOfBoundsException; extra characters are ignored. Example:
    // callType "2" with flag "101000" yields title 1 and title 3 without their "n." prefix, each
    // followed by two spaces.
    for (int i = 0; i < result.length; i++) {
      // Only '1' selects; '0' or any other character leaves the title out.
      if (flag.charAt(i) == '1') {
        aValue += result[i].substring(2) + "  ";
      }
    }
    return aValue;
  }


	/**
	 * Same flag rules as the two-argument getTitle, with the list chosen by customerType "OB",
	 * "IB", "AW" or "RN", compared case-sensitively. Any other customerType returns "", but only
	 * after callType has been parsed, so a non-numeric callType still throws.
	 */
	public static String getTitle(String callType, String flag, String customerType ) {
		String[] title = null;
		int type = Integer.parseInt(callType);
		
		if(customerType.compareTo("OB") == 0)
			title = detailTitle(type);
		else if(customerType.compareTo("IB") == 0)
			title = detailTitleInbound(type);		
		else if(customerType.compareTo("AW") == 0)
			title = detailTitleAdminWork(type);			
		else if(customerType.compareTo("RN") == 0)
			title = detailTitleRenewal(type);
		else
			return "";

		String aValue = "";
		// Same positional flag rule as the two-argument form, so the flag length depends on the
		// chosen list: "IB" type 4 has seven titles and needs seven characters, while "AW" or "RN"
		// with a type other than 1 gives an empty list and "".
		for (int i = 0; i < title.length; i++) {
			if (flag.charAt(i) == '1') {
				aValue += title[i].substring(2) + "  ";
			}
		}
		return aValue;
	}



 /**
   * get cause code flag
   * @param callType String
   * @param flag String
   * @param pType String
   * @return String
   */
  public static String getCause(String callType, String flag, String pType) {
    // callType is parsed even for "IB", where the list does not depend on it, so it must still be
    // numeric.
    int type = Integer.parseInt(callType);
    String[] result = detailCause(type);

    // cause type
      if (pType.compareTo("OB") == 0) {
        result = detailCause(type);
        }
        else if(pType.compareTo("IB") == 0) {
          // Inbound causes are the six contact entries whatever the call type, so the flag needs
          // at least six characters.
          result = detailContact();
        }
        else {
          // pType is compared case-sensitively; any value other than "OB" or "IB" returns ""
          // without reading the flag, and a null pType throws NullPointerException.
          return "";
        }
      
    String aValue = "";
    // Same positional flag rule as getTitle; detailCause(1) is empty, so outbound call type 1
    // always gives "" whatever the flag.
    for (int i = 0; i < result.length; i++) {
      if (flag.charAt(i) == '1') {
        aValue += result[i].substring(2) + "  ";
      }
    }
    return aValue;
  }

  /**
   * get cause code flag
   * @param callType String
   * @param flag String
   * @return String
   */
  public static String getCause(String callType, String flag) {
    // Outbound causes only. Call type 2 has eight causes, so its flag needs eight characters:
    // "00000001" gives cause 8 alone, cut of its "n." prefix and followed by two spaces.
    int type = Integer.parseInt(callType);
    String[] result = detailCause(type);
    String aValue = "";
    for (int i = 0; i < result.length; i++) {
      if (flag.charAt(i) == '1') {
        aValue += result[i].substring(2) + "  ";
      }
    }
    return aValue;
  }

	public static String getCauseRenewal(String paramCause, String paramCauseReason) {
		// Both codes are parsed before the zero check, so an empty or non-numeric reason throws
		// NumberFormatException rather than returning "".
		int causeNum = Integer.parseInt(paramCause);
		int causeReasonNum = Integer.parseInt(paramCauseReason);

		// Only cause 1 has a reason list (six entries); for any other cause the list is empty.
		String[] result = detailCauseRenewal(causeNum);

		// Reason 0 means none chosen. Otherwise the reason is 1-based: cause "1" with reason "3"
		// returns entry 3 cut of its prefix, while a reason past the list, or any nonzero reason
		// under another cause, throws ArrayIndexOutOfBoundsException.
		if(causeReasonNum == 0)
			return "";
		else
			return result[causeReasonNum-1].substring(2);
	}
  /**
   * get detail contact
   * @return String[]
   */
  public static String[] detailContact() {
    // Six entries, each "n.label"; getContact keeps the "n." prefix in its output, while getCause
    // with "IB" strips it.
    return new String[]{
        M.stou("1.\u00bc\u00d9\u00e9\u00bb\u00c3\u00d0\u00ca\u00d2\u00b9\u00a7\u00d2\u00b9\u00bd\u00e8\u00d2\u00c2\u00a2\u00d2\u00c2"),
        M.stou("2.\u00e0\u00a8\u00e9\u00d2\u00cb\u00b9\u00e9\u00d2\u00b7\u00d5\u00e8\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3"),
        M.stou("3.\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00cb\u00c3\u00d7\u00cd\u00bc\u00d9\u00e9\u00e0\u00a1\u00d5\u00e8\u00c2\u00c7\u00a2\u00e9\u00cd\u00a7"),
        M.stou("4.\u00e0\u00a8\u00e9\u00d2\u00cb\u00b9\u00e9\u00d2\u00b7\u00d5\u00e8\u00e4\u00b7\u00c2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
        M.stou("5.\u00ba\u00d8\u00a4\u00a4\u00c5\u00cd\u00d7\u00e8\u00b9"),
        M.stou("6.\u00e4\u00c1\u00e8\u00b7\u00c3\u00d2\u00ba")};
  }

  /**
   * get title contact
   * @param flag String
   * @return String
   */
  public static String getContact(String flag) {

    String[] result = detailContact();
    String aValue = "";

    // Exactly six characters are required; any other length prints a message to standard output
    // and returns "" without reading the flag, and a null flag throws NullPointerException here.
    if(flag.length() != 6) {
      System.out.println("wrong format for get contact!");
      return aValue;
    }

    // Each '1' appends the whole entry, prefix included, plus one space, in entry order: "100001"
    // gives entry 1, a space, entry 6, a space.
    if (flag.charAt(0) == '1') {
      aValue += result[0] +  " ";
    }

    if (flag.charAt(1) == '1') {
      aValue += result[1] +  " ";
    }

    if (flag.charAt(2) == '1') {
      aValue += result[2] +  " ";
    }

    if (flag.charAt(3) == '1') {
      aValue += result[3] +  " ";
    }

    if (flag.charAt(4) == '1') {
      aValue += result[4] +  " ";
    }

    if (flag.charAt(5) == '1') {
      aValue += result[5] +  " ";
    }

    return aValue;

  }

  /**
   * get detail cause type
   * @param type int
   * @return String[]
   */
  public static String[] detailCause(int type) {
    String[] result = new String[0];
    // Case 1 returns an empty array just like the default, so outbound call type 1 has no causes;
    // cases 2 to 7 hold 8, 2, 5, 6, 4 and 4 causes.
    switch (type) {
      case 1:
        result = new String[] {};
        break;
      case 2:
        result = new String[]{
            M.stou("1.\u00a8\u00e8\u00d2\u00cb\u00b9\u00e9\u00d2\u00e4\u00c1\u00e8\u00aa\u00d1\u00b4"),
            M.stou("2.\u00e4\u00c1\u00e8\u00c1\u00d5\u00e0\u00c5\u00a2\u00b7\u00d5\u00e8\u00ba\u00e9\u00d2\u00b9\u00b5\u00d2\u00c1\u00a8\u00e8\u00d2\u00cb\u00b9\u00e9\u00d2"),
            M.stou("3.\u00e4\u00c1\u00e8\u00c2\u00cd\u00c1\u00c3\u00d1\u00ba"),
            M.stou("4.\u00e4\u00c1\u00e8\u00c1\u00d5\u00bc\u00d9\u00e9\u00c3\u00d1\u00ba\u00b5\u00d2\u00c1\u00a8\u00e8\u00d2\u00cb\u00b9\u00e9\u00d2"),
            M.stou("5.\u00e4\u00c1\u00e8\u00c1\u00d2\u00c3\u00d1\u00ba\u00c0\u00d2\u00c2\u00e3\u00b9\u00a1\u00d3\u00cb\u00b9\u00b4"),
            M.stou("6.\u00e0\u00c5\u00d4\u00a1\u00a1\u00d4\u00a8\u00a1\u00d2\u00c3"),
            M.stou("7.\u00c2\u00e9\u00d2\u00c2\u00e4\u00c1\u00e8\u00b7\u00c3\u00d2\u00ba\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8\u00e3\u00cb\u00c1\u00e8"),
            M.stou("8.\u00cd\u00d7\u00e8\u00b9")};
        break;
      case 3:
        result = new String[]{
            M.stou("1.\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00a2\u00cd\u00e1\u00a1\u00e9\u00e4\u00a2,\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7"),               
            M.stou("2.\u00ba\u00d1\u00b9\u00b7\u00d6\u00a1\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00e4\u00c1\u00e8\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7")};
        break;
      case 4:
      	result = new String[] {
          M.stou("1.\u00cb\u00d1\u00a1\u00ba\u00d1\u00ad\u00aa\u00d5\u00b8\u00b9\u00d2\u00a4\u00d2\u00c3\u00e4\u00c1\u00e8\u00e4\u00b4\u00e9"),
          M.stou("2.\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00a2\u00d2\u00b4"),
          M.stou("3.\u00b5\u00d4\u00b4\u00b5\u00d2\u00c1\u00e1\u00ba\u00ba\u00bf\u00cd\u00c3\u00ec\u00c1 \u00bb\u00aa.50 \u00e0\u00be\u00d7\u00e8\u00cd\u00a4\u00d7\u00b9\u00ca\u00c0\u00d2\u00be"),
          M.stou("4.\u00a2\u00cd\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2\u00bb\u00d5\u00b5\u00e8\u00cd\u00cf\u00b4\u00e9\u00c7\u00c2\u00ba\u00d1\u00b5\u00c3\u00e0\u00a4\u00c3\u00b4\u00d4\u00b5"),
          M.stou("5.\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a1\u00d2\u00c3\u00aa\u00d3\u00c3\u00d0\u00e0\u00ba\u00d5\u00e9\u00c2"),
        };      	
        break;      
      case 5:
        result = new String[] {
          M.stou("1.Account Close"),
          M.stou("2.Incorrect Account Number"),
          M.stou("3.No Account"),
          M.stou("4.Unable to process"),
          M.stou("5.Other"),
          M.stou("6.Wrong Registration"),
      	};
        break;
      case 6:
        result = new String[] {
            M.stou("1.\u00ca\u00d9\u00ad\u00cb\u00d2\u00c2\u00c3\u00d0\u00cb\u00c7\u00e8\u00d2\u00a7\u00a1\u00d2\u00c3\u00a8\u00d1\u00b4\u00ca\u00e8\u00a7"),
            M.stou("2.\u00a8\u00d1\u00b4\u00ca\u00e8\u00a7\u00bc\u00d4\u00b4"),          
            M.stou("3.\u00ca\u00d9\u00ad\u00cb\u00d2\u00c2"),
            M.stou("4.\u00aa\u00d3\u00c3\u00d8\u00b4"),
      	};
        break;
      case 7:
        result = new String[] {
        	M.stou("1.\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e4\u00c1\u00e8\u00ca\u00c1\u00ba\u00d9\u00c3\u00b3\u00ec\u00e4\u00c1\u00e8\u00b6\u00d9\u00a1\u00b5\u00e9\u00cd\u00a7"),
        	M.stou("2.\u00e1\u00a8\u00e9\u00a7\u00e3\u00cb\u00e9\u00b7\u00c3\u00d2\u00ba\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3\u00e0\u00c3\u00d7\u00e8\u00cd\u00a7\u00b5\u00e8\u00d2\u00a7\u00e6"),
        	M.stou("3.\u00b5\u00c3\u00c7\u00a8\u00ca\u00cd\u00ba\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5\u00a1\u00c3\u00c1\u00b8\u00c3\u00c3\u00c1\u00ec"),        	
        	M.stou("4.\u00cd\u00d7\u00e8\u00b9\u00e6"),
      	};
        break;
    }
    return result;
  }

	/**
	 * Only cause 1 has reasons; getCauseRenewal indexes this list by its 1-based reason code.
	 */
	public static String[] detailCauseRenewal(int type) {
		String[] result = new String[0];
		switch(type) {
			case 1:
				result = new String[] {
					M.stou("1.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00c5\u00d0\u00e4\u00b4\u00e9\u00a4\u00d8\u00c2\u00a1\u00d1\u00ba\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9"),
					M.stou("2.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00ca\u00d0\u00b4\u00c7\u00a1\u00a4\u00d8\u00c2"),
					M.stou("3.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00a4\u00b9\u00cd\u00d7\u00e8\u00b9\u00c3\u00d1\u00ba\u00ca\u00d2\u00c2\u00e1\u00b7\u00b9_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00cd\u00c2\u00d9\u00e8"),
					M.stou("4.\u00ca\u00d2\u00c2\u00e4\u00c1\u00e8\u00c7\u00e8\u00d2\u00a7_\u00e4\u00c1\u00e8\u00c1\u00d5\u00a4\u00b9\u00c3\u00d1\u00ba "),
					M.stou("5.\u00e0\u00ba\u00cd\u00c3\u00ec\u00bc\u00d4\u00b4_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e0\u00ba\u00cd\u00c3\u00ec"),
					M.stou("6.\u00bd\u00d2\u00a1\u00a2\u00e9\u00cd\u00a4\u00c7\u00d2\u00c1")
				};

			  	break;
		}

		return result;
	}

  /**
   * get detail status1 type
   * @param type int 
   * @return String[]
   */
  public static String[] detailStatus1(int type) {
    String[] result = new String[0];
    // Any positive type returns the same five statuses and zero or negative an empty array;
    // entries are "code:label" with codes 1 to 5, the codes getStatus1 names.
    if(type <= 0) return result;

    result = new String[] {
          "1:Open",
          "2:Follow up",
          "3:Response",
          "4:Close",
          "5:Cancel",
    };

    return result;
  }

  /**
   * get status 1
   * @param code String
   * @return String
   */
  public static String getStatus1(String code) {
    // Throws NumberFormatException on a non-numeric code; codes 1 to 5 map to the labels of
    // detailStatus1 ("04" selects the case for "Close"), and any other number leaves null.
    int status = Integer.parseInt(code);
    String aValue = null;

    switch (status) {
      case 1:
        aValue = M.stou("Open");
        break;
      case 2:
        aValue = M.stou("Follow up");
        break;
      case 3:
        aValue = M.stou("Response");
        break;
      case 4:
        aValue = M.stou("Close");
        break;
      case 5:
        aValue = M.stou("Cancel");
        break;
    }
    return aValue;
  }


	public static String getStatus2Renewal(String paramCallType, String paramStatus1, String paramStatus2) {
	        // Only the first character of callType and of status1 is read, so both must be
	        // non-empty or charAt throws StringIndexOutOfBoundsException.
	        String interact[] = detailStatus2Renewal(paramCallType.charAt(0), paramStatus1.charAt(0));
	        int status2Num = Integer.parseInt(paramStatus2);
	
	        // Status 2 of 0 means none and returns "". Otherwise it is 1-based: callType "1",
	        // status1 "4", status2 "2" takes the second Close entry cut of its prefix, while a
	        // pair without a list or a number past the list throws ArrayIndexOutOfBoundsException.
	        if(status2Num == 0)
	        	return "";
	        else
	        	return interact[status2Num-1].substring(2);	
	}

  /**
   * Only call type '1' has lists, one entry under status '2' and three under status '4'; the inner
   * cases end in break, so any other pair returns the empty default.
   */
  public static String[] detailStatus2Renewal(char type, char statustype) {
    String[] result = new String[0];
    switch (type) {
      case '1':
        switch(statustype) {
          case '2':	// :: Follow Up
            result = new String[]{
                M.stou("1.Pending"),
            };
            break;
          case '4':   // :: Close
            result = new String[]{
                M.stou("1.Commit_To_Pay"),
                M.stou("2.Reject_To_Pay"),
                M.stou("3.Pending"),
              };
            break;
          }
    }

    return result;
  }

/**
   * get  status2
   * @param callType String
   * @param status1Code String
   * @param cause String
   * @param status2Code String
   * @return String
   */
  public static String getStatus2(String callType, String status1Code, String cause, String status2Code) {
    // Traces each argument to standard output before any check; a null argument prints as "null"
    // here and only fails at the first method called on it.
    System.out.println("getStatus2  callType --> "+callType);
    System.out.println("getStatus2  status1 --> "+status1Code);
    System.out.println("getStatus2  cause --> "+cause);
    System.out.println("getStatus2  status2 --> "+status2Code);

    //add check
    System.out.println("add check");
    // A blank status 2 returns "" before cause and callType are read, so those may then be empty.
    if(status2Code.trim().length()==0)return "";


    String aa= "";
    // Builds the one-character cause code for detailStatus2: "9" when M.itis(cause,'0') holds,
    // else the 1-based position of the first '1'. Example: cause "00100" gives indexOf 2, so "3";
    // a cause with no '1' in this branch gives indexOf -1, so "0", which no cause case matches.
    if(M.itis(cause,'0')){aa="9";}
    else{aa=(cause.indexOf("1")+1)+"";}

    // The first characters of callType and status1 pick the list; the cause code changes the
    // result only for type '4' with status '3'.
    String[] result = detailStatus2(callType.charAt(0), status1Code.charAt(0),aa.charAt(0));

    // Status 2 is 1-based and a non-numeric code throws NumberFormatException here.
    int num = Integer.parseInt(status2Code);
    num--;
    // After the decrement "0" becomes -1 and a number past the list end fails the length test;
    // both return "" instead of throwing.
    if(num < 0 || result.length <= num) return "";

    System.out.println("check size array status_2:"+result.length);
    System.out.println("start substring(2) of :"+result[num]);
    // Guards substring(2), which throws on strings shorter than two characters; such an entry is
    // returned whole.
    if (result[num].trim().length()<2) return result[num];
    return result[num].substring(2);
  }

  public static String[] getBCCAdmin() {
	  // Asks PublicRte for the admin list with an empty argument; the overload taking groupName
	  // sends the group name in that place.
	  Result r = PublicRte.getResult("blcunderwrite", "rte.bl.adc.bcc.GetBCCAdmin", "");
	  // Any nonzero status returns an empty array, so a failed call looks like an empty list; on
	  // status 0 the value must be a String[] or the cast throws ClassCastException.
	  if(r.status() != 0){
		  return new String[0];
	  }

	  String[] sql = (String[]) r.value();
	  return (String[]) r.value();
  }

  /**
   * Same call as getBCCAdmin(), with groupName as the argument, under the same status and cast
   * rules.
   */
  public static String[] getBCCAdmin(String groupName)
  {
	  Result r = PublicRte.getResult("blcunderwrite", "rte.bl.adc.bcc.GetBCCAdmin", groupName);

	  if(r.status() != 0){
		  return new String[0];
	  }

	  String[] sql = (String[]) r.value();
	  return (String[]) r.value();
  }

	
	public static String[] getBCCUser() {	  		
		// Same pattern as getBCCAdmin: a nonzero status gives an empty array, status 0 a value
		// cast to String[].
		Result r = PublicRte.getResult("blcunderwrite", "rte.bl.adc.bcc.GetBCCUser", "");
		
		if(r.status() != 0){
			return new String[0];
		}
		
		String[] sql = (String[]) r.value();
	
		return (String[]) r.value();
	}

	/**
	 * Sends bcc_source as the argument; a nonzero status returns "", status 0 a value cast to
	 * String.
	 */
	public static String getPriorityBCCUser(String bcc_source) {	  		
		Result r = PublicRte.getResult("blcunderwrite", "rte.bl.adc.bcc.GetPriorityBCCUser", bcc_source);
		
		if(r.status() != 0){
			return "";
		}
		

	
		return (String) r.value();
	}
	
	public static String[] getStaffLevel() {
		// Returns the staffLevel array itself, not a copy; a caller writing into it changes what
		// getLevelInfo and every later caller see.
		return staffLevel;
	}

	public static String getLevelInfo(String paramLevel) {
		// Compares only the first character of each entry with the whole paramLevel, so it must be
		// one character: "8" returns the full "8:..." entry, while "08" matches nothing and is
		// returned unchanged, as is null.
		for(int i=0; i<staffLevel.length; i++) {
			if(staffLevel[i].substring(0,1).equals(paramLevel)) {
				return staffLevel[i];
			}
		}
		return paramLevel;
	}

	// bcc bank working
	public static String[] getBCCBank() {
		// Builds a fresh array on each call, each entry a BankAssure code, one space, then an
		// abbreviation; getBCCBankAbb and getBCCBank(true) split on the first space, so the codes
		// must hold no space.
		return new String[]{
			BankAssure.BAY+" BAY",
			BankAssure.CIMB+" CIMB",
			BankAssure.ICBC+" ICBC",
			BankAssure.KK+" KK",
			BankAssure.TCRB+" TCRB",
			BankAssure.TISCO+" TISCO"
		};
	}

	// bcc customer working
	public static String[] getBCCWork() {
		// A fresh array of three customer-type codes; "RN", which the lookups also accept, is not
		// in it.
		return new String[]{
			"IB",
			"OB",
			"AW"
		};
	}

  // a type whose status has no entry falls through to the next type's lists
  public static String[] detailStatus2(char type, char statustype,char causeCode) {
    switch (type) {
      case '1':
        switch(statustype) {
          case '2':	// :: Follow Up
            return new String[]{
                M.stou("1.\u00c3\u00cd\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00cb\u00c3\u00d7\u00cd\u00a1\u00d2\u00c3\u00c2\u00d7\u00b9\u00c2\u00d1\u00b9\u00a1\u00d2\u00c3\u00c2\u00a1\u00e0\u00c5\u00d4\u00a1")
              };
          case '3':   // :: Response
            return new String[]{
                M.stou("1.\u00e0\u00ca\u00b9\u00cd\u00e0\u00c3\u00d7\u00e8\u00cd\u00a7\u00be\u00d4\u00a8\u00d2\u00c3\u00b3\u00d2"),
                M.stou("2.\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e3\u00a8")
              };
          case '4':   // :: Close
            return new String[]{
                "1.Closed"
              };
          }
      case '2':
        switch(statustype) {
          case '2':   // :: Follow Up
            return new String[]{
                M.stou("1.\u00c3\u00cd\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e1\u00a1\u00e9\u00e4\u00a2\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7"),
                M.stou("2.\u00ca\u00d2\u00c2\u00e4\u00c1\u00e8\u00c7\u00e8\u00d2\u00a7_\u00e4\u00c1\u00e8\u00c1\u00d5\u00a4\u00b9\u00c3\u00d1\u00ba"),
                M.stou("3.\u00e0\u00ba\u00cd\u00c3\u00ec\u00bc\u00d4\u00b4_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e0\u00ba\u00cd\u00c3\u00ec"),
                M.stou("4.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00a4\u00b9\u00cd\u00d7\u00e8\u00b9\u00c3\u00d1\u00ba\u00ca\u00d2\u00c2\u00e1\u00b7\u00b9_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00cd\u00c2\u00d9\u00e8"),
                M.stou("5.\u00bd\u00d2\u00a1\u00a2\u00e9\u00cd\u00a4\u00c7\u00d2\u00c1"),
                M.stou("6.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00ca\u00d0\u00b4\u00c7\u00a1\u00a4\u00d8\u00c2"),
                M.stou("7.\u00c3\u00cd\u00bc\u00c5\u00a1\u00d2\u00c3\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd")
              };
          case '3':   // :: Response
            return new String[]{
                M.stou("1.\u00a2\u00cd\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e0\u00bb\u00e7\u00b9\u00e2\u00cd\u00b9\u00e0\u00a7\u00d4\u00b9(\u00c1\u00d5\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e1\u00b9\u00ba)"),
                M.stou("2.\u00ca\u00e8\u00a7\u00e3\u00cb\u00c1\u00e8\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8\u00e0\u00b4\u00d4\u00c1"),
                M.stou("3.\u00ca\u00e8\u00a7\u00e3\u00cb\u00c1\u00e8\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8\u00e3\u00cb\u00c1\u00e8(\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e1\u00b9\u00ba)"),
                M.stou("4.\u00ca\u00e8\u00a7\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8\u00e3\u00cb\u00c1\u00e8\u00e0\u00a9\u00be\u00d2\u00d0\u00a4\u00c3\u00d1\u00e9\u00a7\u00b9\u00d5\u00e9(\u00b4\u00d9\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1\u00b7\u00d5\u00e8\u00c3\u00d2\u00c2\u00c5\u00d0\u00e0\u00cd\u00d5\u00c2\u00b4)"),
                M.stou("5.\u00cd\u00d7\u00e8\u00b9\u00e6 (\u00b4\u00d9\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1\u00b7\u00d5\u00e8\u00c3\u00d2\u00c2\u00c5\u00d0\u00e0\u00cd\u00d5\u00c2\u00b4)")
              };
          }
      case '3':
        switch(statustype) {
          case '2':   // :: Follow Up
            return new String[] { 
                M.stou("1.\u00c3\u00cd\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00cb\u00c3\u00d7\u00cd\u00c2\u00d7\u00b9\u00c2\u00d1\u00b9\u00a2\u00e9\u00cd\u00c1\u00d9\u00c5")
                };
          case '3':   // :: Response
            return new String[] { 
                M.stou("1.\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3(\u00c1\u00d5\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3)") 
                ,M.stou("2.\u00e1\u00a8\u00e9\u00a7\u00b4\u00d3\u00e0\u00b9\u00d4\u00b9\u00a1\u00d2\u00c3(\u00e4\u00c1\u00e8\u00c1\u00d5\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3)")
                };
        }
      case '4':
        switch(statustype) {
          case '2':   // :: Follow Up
            return new String[]{
                M.stou("1.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e1\u00c5\u00d0\u00e4\u00b4\u00e9\u00a4\u00d8\u00c2\u00a1\u00d1\u00ba\u00bc\u00d9\u00e9\u00e0\u00cd\u00d2\u00bb\u00c3\u00d0\u00a1\u00d1\u00b9\u00cb\u00c3\u00d7\u00cd\u00bc\u00d9\u00e9\u00b7\u00d5\u00e8\u00e0\u00a1\u00d5\u00e8\u00c2\u00c7\u00a2\u00e9\u00cd\u00a7"),
                M.stou("2.\u00ca\u00d2\u00c2\u00e4\u00c1\u00e8\u00c7\u00e8\u00d2\u00a7_\u00e4\u00c1\u00e8\u00c1\u00d5\u00a4\u00b9\u00c3\u00d1\u00ba"),
                M.stou("3.\u00e0\u00ba\u00cd\u00c3\u00ec\u00bc\u00d4\u00b4_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e0\u00ba\u00cd\u00c3\u00ec"),
                M.stou("4.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00a4\u00b9\u00cd\u00d7\u00e8\u00b9\u00c3\u00d1\u00ba\u00ca\u00d2\u00c2\u00e1\u00b7\u00b9_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00cd\u00c2\u00d9\u00e8"),
                
                M.stou("5.\u00bd\u00d2\u00a1\u00a2\u00e9\u00cd\u00a4\u00c7\u00d2\u00c1"),
                M.stou("6.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00ca\u00d0\u00b4\u00c7\u00a1\u00a4\u00d8\u00c2"),
                M.stou("7.\u00bb\u00c3\u00d0\u00ca\u00d2\u00b9\u00a7\u00d2\u00b9\u00bc\u00e8\u00d2\u00b9 \u00bd\u00e8\u00d2\u00c2\u00a2\u00d2\u00c2")
              };
          case '3':   // :: Response
            // The cause code from getStatus2 is '1' to '9' or '0'; codes '1' and '2' give the same
            // three entries, and '6' to '9' or '0' match no case.
            switch(causeCode){
              case '1':
                return new String[]{
                  "1.Commit to pay",
                  "2.Reject to pay",
                  "3.Pending"};
              case '2':
                return new String[]{
                  "1.Commit to pay",
                  "2.Reject to pay",
                  "3.Pending"};
              case '3':
                return new String[]{
                  M.stou("1.\u00ca\u00e8\u00a7\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e3\u00cb\u00e9\u00a1\u00d2\u00c3\u00e0\u00a7\u00d4\u00b9")                                
                };
              case '4':
                return new String[]{ 
                  M.stou("1.\u00ca\u00e8\u00a7\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e3\u00cb\u00e9\u00a1\u00d2\u00c3\u00e0\u00a7\u00d4\u00b9")
                 };
              case '5':
                return new String[]{ 
                 "1.Close"
                  };
            }
            // Returning here keeps an unmatched cause code from falling into type '5''s lists.
            return new String[0];
          }
      case '5':
        switch (statustype) {   
          case '2':   // :: Follow UP
            return new String[]{
                M.stou("1.\u00c3\u00cd\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e1\u00a1\u00e9\u00e4\u00a2\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e1\u00bb\u00c5\u00a7/\u00e0\u00a4\u00c5\u00d7\u00e8\u00cd\u00b9\u00e4\u00cb\u00c7\u00ba\u00d1\u00ad\u00aa\u00d5"),
                M.stou("2.\u00ca\u00d2\u00c2\u00e4\u00c1\u00e8\u00c7\u00e8\u00d2\u00a7_\u00e4\u00c1\u00e8\u00c1\u00d5\u00a4\u00b9\u00c3\u00d1\u00ba"),
                M.stou("3.\u00e0\u00ba\u00cd\u00c3\u00ec\u00bc\u00d4\u00b4_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e0\u00bb\u00c5\u00d5\u00e8\u00c2\u00b9\u00e0\u00ba\u00cd\u00c3\u00ec") ,
                M.stou("4.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00a4\u00b9\u00cd\u00d7\u00e8\u00b9\u00c3\u00d1\u00ba\u00ca\u00d2\u00c2\u00e1\u00b7\u00b9_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00cd\u00c2\u00d9\u00e8"),                
                M.stou("5.\u00bd\u00d2\u00a1\u00a2\u00e9\u00cd\u00a4\u00c7\u00d2\u00c1"),
                M.stou("6.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00ca\u00d0\u00b4\u00c7\u00a1\u00a4\u00d8\u00c2"),
                M.stou("7.\u00c3\u00cd\u00bc\u00c5\u00a1\u00d2\u00c3\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd")
            };
          case '3':  
            return new String[] { 
            	M.stou("1.\u00a2\u00cd\u00e2\u00cd\u00b9\u00e0\u00a7\u00d4\u00b9\u00e3\u00cb\u00c1\u00e8\u00ba\u00d1\u00ad\u00aa\u00d5\u00e0\u00b4\u00d4\u00c1"),
            	M.stou("2.\u00a2\u00cd\u00e2\u00cd\u00b9\u00e0\u00a7\u00d4\u00b9\u00e3\u00cb\u00c1\u00e8\u00ba\u00d1\u00ad\u00aa\u00d5\u00e3\u00cb\u00c1\u00e8(\u00c1\u00d5\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1)"),
              M.stou("3.\u00a2\u00cd\u00c3\u00d1\u00ba\u00e0\u00bb\u00e7\u00b9\u00e0\u00aa\u00e7\u00a4\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8\u00e0\u00b4\u00d4\u00c1")
              ,M.stou("4.\u00a2\u00cd\u00c3\u00d1\u00ba\u00e0\u00bb\u00e7\u00b9\u00e0\u00aa\u00e7\u00a4\u00b7\u00d5\u00e8\u00cd\u00c2\u00d9\u00e8\u00e3\u00cb\u00c1\u00e8(\u00c1\u00d5\u00e0\u00cd\u00a1\u00ca\u00d2\u00c3\u00e0\u00be\u00d4\u00e8\u00c1\u00e0\u00b5\u00d4\u00c1)")
              ,M.stou("4.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00a4\u00b9\u00cd\u00d7\u00e8\u00b9\u00c3\u00d1\u00ba\u00ca\u00d2\u00c2\u00e1\u00b7\u00b9_\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00cd\u00c2\u00d9\u00e8")
              ,M.stou("5.\u00bd\u00d2\u00a1\u00a2\u00e9\u00cd\u00a4\u00c7\u00d2\u00c1")
              ,M.stou("6.\u00b5\u00d4\u00b4\u00b5\u00e8\u00cd\u00e4\u00b4\u00e9\u00e1\u00b5\u00e8\u00c5\u00d9\u00a1\u00a4\u00e9\u00d2\u00e4\u00c1\u00e8\u00ca\u00d0\u00b4\u00c7\u00a1\u00a4\u00d8\u00c2")
              ,M.stou("7.\u00bb\u00c3\u00d0\u00ca\u00d2\u00b9\u00a7\u00d2\u00b9\u00bc\u00e8\u00d2\u00b9 \u00bd\u00e8\u00d2\u00c2\u00a2\u00d2\u00c2")
            };
        }
      // Types '2' to '5' list only statuses '2' and '3', and type '1' only '2' to '4', so a status
      // reached by falling through finds no list in any later type and ends here with an empty
      // array.
      default:
        return new String[0];
    }
  }

	// ---- for the callers of the cancellation calls (CX), the mails and the match file. Values
	// no caller or file shows are chosen here, each said where it is.

	/** Cancellation call types, "code : label" as callType. Labels chosen (no caller names them). */
	public static String[] callTypeCanX = { "01 : Cancel policy", "02 : Stop billing" };

	/** The detail titles of a cancellation call type, "n.label" as detailTitle; chosen as callTypeCanX. */
	public static String[] detailTitleCanX(int type) {
		// Types 1 and 2 have three titles each, in the "n.label" form the flag readers cut with
		// substring(2); any other type returns an empty array.
		return type == 1 ? new String[] { "1.Customer request", "2.Cannot pay premium", "3.Others" }
				: type == 2 ? new String[] { "1.Customer request", "2.Card or account closed", "3.Others" } : new String[0];
	}

	/** The codes of the match-file groups, two characters (type of matchtemppolicyno); chosen. */
	private static final String[][] GROUP_TEMP_POLICY = { { "BAAC", "BA" }, { "MORTGAGE", "MG" },
			{ "BANCA_NOAPP", "BN" }, { "MORTGAGE_NOAPP", "MN" } };

	/** The group code of a match type (RteGetMatchTempPolicyNo.getKey's types); "" for another. */
	public static String getGroupTempPolicy(String type) {
		// Trims the argument but compares exactly and case-sensitively with the table's first
		// column: " MORTGAGE " gives "MG", "mortgage" gives ""; a null type throws
		// NullPointerException.
		for (String[] g : GROUP_TEMP_POLICY)
			if (g[0].equals(type.trim())) return g[1];
		return "";
	}

	/** The match type of a group code, as the reports compare it ("BAAC", "MORTGAGE", ...); "" for another. */
	public static String getGroupName(String groupCode) {
		// The reverse search on the second column: "BN" gives "BANCA_NOAPP", "bn" gives ""; both
		// searches walk the same table, so a pair added to it works in both directions.
		for (String[] g : GROUP_TEMP_POLICY)
			if (g[1].equals(groupCode.trim())) return g[0];
		return "";
	}

	/** The partner row (PartnerConfig.ALL: 0 code, 1 abbreviation, 2 Thai name, 6 TL branch) of a bank given by code, abbreviation or a name holding its Thai name. */
	private static String[] bankByName(String name, String[][] rows) {
		// A null name counts as empty, and an empty name after trimming matches no row, so the
		// result is then null.
		String n = M.stou(name == null ? "" : name).trim();
		// The first row in table order wins, matched by exact code, by abbreviation ignoring case,
		// or by a name containing the row's third column.
		for (String[] r : rows)
			if (n.length() > 0 && (n.equals(r[0]) || n.equalsIgnoreCase(r[1]) || n.indexOf(r[2]) >= 0)) return r;
		return null;
	}

	/** The abbreviation of the bank named (shown after TL branch 799, the BAAC branch); the name itself when no partner has it. */
	public static String getAbb799(String name) {
		String[] r = bankByName(name, BankAssure.ALL);
		// Falls back to the trimmed name itself, empty for null, when no row matches, so the
		// result is never null.
		return r == null ? M.stou(name == null ? "" : name).trim() : r[1];
	}

	/** The TL branch of the government bank named (BAAC 799, ...); "" for any other. */
	public static String getTLBranchGovByName(String name) {
		String[] r = bankByName(name, BankAssure.ALL_GOV);
		// Searches the government table instead and returns the row's seventh column; no match
		// gives "".
		return r == null ? "" : r[6];
	}

	/** Admin work has no causes of its own: its flags read the outbound causes of the call type. */
	public static String getCauseAW(String callType, String flag) {
		return getCause(callType, flag);
	}

	/** Inbound causes are the contact list, as getCause with "IB". */
	public static String getCauseIB(String callType, String flag) {
		// callType must still be numeric though the list ignores it, and the flag needs at least
		// six characters.
		return getCause(callType, flag, "IB");
	}

	/** The abbreviations of the BCC banks, in getBCCBank's order. */
	public static String[] getBCCBankAbb() {
		String[] b = getBCCBank();
		// Keeps the text after the first space, the abbreviation; the array comes fresh from
		// getBCCBank, so overwriting it changes no shared state.
		for (int i = 0; i < b.length; i++) b[i] = b[i].substring(b[i].indexOf(' ') + 1);
		return b;
	}

	/** With byBranch, one "TL-branch bank-code" entry a channel of the BCC banks (as the partner reports split them); else getBCCBank(). */
	public static String[] getBCCBank(boolean byBranch) {
		// false returns getBCCBank() unchanged.
		if (!byBranch) return getBCCBank();
		java.util.List<String> l = new java.util.ArrayList<String>();
		// For each BCC bank in order, every row of BankAssure.ALL with the same code adds the
		// row's seventh column, a space and the code; contains skips repeats, so two rows with the
		// same branch and code give one entry.
		for (String b : getBCCBank())
			for (String[] r : BankAssure.ALL)
				if (r[0].equals(b.substring(0, b.indexOf(' '))) && !l.contains(r[6] + " " + r[0])) l.add(r[6] + " " + r[0]);
		// A bank code with no row in BankAssure.ALL adds nothing, so the result can be shorter
		// than getBCCBank().
		return l.toArray(new String[l.size()]);
	}

	/** The status codes are the same for every customer type. */
	public static String getStatus1(String code, String customerType) {
		// customerType is never read, so null is accepted.
		return getStatus1(code);
	}

	/** The lists of status 2 do not change with the date of the call. */
	public static String getStatus2(String callType, String status1, String cause, String status2, String transDate) {
		// transDate is never read, so any value, null included, gives the same result.
		return getStatus2(callType, status1, cause, status2);
	}

	/** Renewal calls ("RN") have lists of their own; every other customer type takes the outbound lists. */
	public static String getStatus2(String callType, String status1, String cause, String status2, String transDate, String customerType) {
		// "RN".equals is null-safe, so a null customerType takes the outbound path; for "RN" the
		// cause argument is not used.
		return "RN".equals(customerType) ? getStatus2Renewal(callType, status1, status2) : getStatus2(callType, status1, cause, status2);
	}

	// Subjects of the daily BCC mails (subject of mailsubject@bcc); texts chosen after the report files the mails attach.
	public static final String BACK_POLICY_SUB = "Policy return";
	/**
	 * haveAttachFile compares subjects with these texts by exact, case-sensitive equals, so
	 * changing a text changes which mails match.
	 */
	public static final String BACK_CHECK_SUB = "Cheque coupon return";
	public static final String WARNING_PAY_SUB = "Premium notice return";
	public static final String NO_TRANSFER_SUB = "Transfer coupon reject";
	public static final String CREDIT_NO_PAY_PREMIUM_SUB = "Direct credit reject";
	public static final String FOLLOWUP_PREMIUM_SUB = "Follow premium";
	public static final String FOLLOWUP_PS50_SUB = "Follow PS50";
	public static final String RESPONSE_RETURN_AND_REJECT_SUB = "Response and reject";
	public static final String RESPONSE_BACK_POLICY_SUB = "Response from post";
	/**
	 * The only subject constant left out of SUBJECT_ATTACH, so haveAttachFile returns false for
	 * it.
	 */
	public static final String BACK_POLICY_DELIVERY_SUB = "Policy delivery receive";

	/** The subjects whose mail carries a report file (BCCDailyMail2 draws one for each), by number. */
	public static final String[] SUBJECT_ATTACH = { BACK_POLICY_SUB, BACK_CHECK_SUB, WARNING_PAY_SUB, NO_TRANSFER_SUB,
			CREDIT_NO_PAY_PREMIUM_SUB, FOLLOWUP_PREMIUM_SUB, FOLLOWUP_PS50_SUB, RESPONSE_RETURN_AND_REJECT_SUB, RESPONSE_BACK_POLICY_SUB };

	public static boolean haveAttachFile(String subject) {
		// Exact, case-sensitive comparison in list order; a null subject matches nothing and
		// returns false.
		for (String s : SUBJECT_ATTACH)
			if (s.equals(subject)) return true;
		return false;
	}
}
