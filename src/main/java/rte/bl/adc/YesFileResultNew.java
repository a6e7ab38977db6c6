/*
 * Builds a two-sheet spreadsheet report from a batch of 236-field text records and a parallel list
 * of check results, using the sheet, cell and style helpers inherited from BankWorkbook. The
 * constructor stores how many check results there are, then runs makeRpt and makeFileSucc in that
 * order. Each of those opens its own sheet and puts column titles in row 0 and records from row 1
 * down, one record per row. With a non-empty result vector, the records go to the Unsuccessful
 * sheet with their result in column 0, and the Successful sheet gets titles only; with an empty
 * vector the roles swap. Both copy loops pass each record through the same instance fields, which
 * are shared scratch state.
 */
package rte.bl.adc;

import java.util.ArrayList;
import java.util.Vector;

import manit.M;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Font;

import utility.adc.BankWorkbook;

/**
 * Relies on members of BankWorkbook that this class uses but does not declare: newSheet, drawText,
 * getFont and getTextStyle, and the fontName, font, style and fm-prefixed format fields set in
 * defineStyle. All output goes through those inherited calls. This class only decides which text
 * lands in which column and row of which sheet, and which fonts and styles fill the arrays.
 */
public class YesFileResultNew extends BankWorkbook {
	/**
	 * Indexes into the style array built by defineStyle; the first three also serve as positions
	 * in the four-entry font array there. S_TABH is built from font 0 with centre alignment and
	 * the getTextStyle overload that takes no leading boolean, unlike every other style.
	 */
	public static final int S_TABH=0;
    /**
     * S_LEFT, S_CENT and S_RIGHT share font 1, argument 9 and format fmNone, and differ only in
     * alignment: left, centre and right.
     */
    public static final int S_LEFT=1;
    public static final int S_CENT=2;
    public static final int S_RIGHT=3;
    /**
     * S_NUMBER is right-aligned with fmRadix; SM_NUMBER at index 11 is built with exactly the same
     * arguments, so the two are separate objects with equal settings.
     */
    public static final int S_NUMBER=4;
    /**
     * S_DATE is centred with the fmDate format on font 1. It is the only style given that format.
     */
    public static final int S_DATE=5;
    /**
     * S_HEAD uses font 0 with the boolean overload and argument 9. S_SHEAD uses font 3, the one
     * built with 18 instead of 16.
     */
    public static final int S_HEAD=6;
    public static final int S_SHEAD=7;
    /**
     * SM_LIGHT uses font 1 and argument 31. SM_DARK uses font 3 and argument 12. Both are centred
     * with fmNone.
     */
    public static final int SM_LIGHT=8;
    public static final int SM_DARK=9;
    /**
     * SM_INT is right-aligned on font 1 like S_RIGHT but with the fmNumber format instead of
     * fmNone.
     */
    public static final int SM_INT=10;
    public static final int SM_NUMBER=11;
    /**
     * Length of the style array and one past the largest index, 11. A new style constant needs
     * this raised to stay past it, or its assignment in defineStyle throws
     * ArrayIndexOutOfBoundsException.
     */
    public static final int MAX_STYLE=12;
  
    
    int[] width= null;
    
    /**
     * One scratch field per record position, declared in the order of the record indexes 0 to 235
     * that the copy loops read into them: partner is index 0, reserve20 index 235. They hold empty
     * strings only until a copy loop runs. Both loops write the same fields, so after construction
     * they hold the last record copied. A null record entry is stored as null and passed on
     * unchanged into the rebuilt arrays.
     */
    String partner="",product="",subProduct="",productName="",bankName="",bankBranchName="",
    		insuredPrefix="",insuredName="",insuredSurname="",nameEng="",surnameEng="",
    		accountNo="",gender="",nationality="",status="",age="",dateofBirth="",
    		cardID="",cardIDexpire="",address1="",address2="",address3="",address4="",
    		province="",zipCode="",homeaddNo="",homePlace="",homemoo="",
    		homealley="",homeroad="",hometumbon="",homeaumphur="",
    		homeProvince="",homezipCode="",tel="",mobile="",
    		telSend="",email="",offName="",offPlace="",
    		offaddNo="",offmoo="",offalley="",offroad="",offtumbon="",offaumphur="",
    		offProvince="",offzipCode="",teloffice="",flagaddress="",riskProvince="",
    		occID="",occLv="",occJD="",salary="",
    		riskocc="",contractNo="",loanamount="",sa="",
    		flagLoanCo="",loanNameCo="",loanSurnameCo="",flagInsuredLoanCo="",
    		loanInsuredNameCo="",loanInsuredSurnameCo="",loanNo="",loanperiod="",
    		loanDuration="",premiumrate="",premiumamt="",monthlyInstalled="",
    		benefitciary1="",relation1="",age1="",percent1="",contact1="",addressBef1="",
    		benefitciary2="",relation2="",age2="",percent2="",contact2="",addressBef2="",
    		benefitciary3="",relation3="",age3="",percent3="",contact3="",addressBef3="",
    		benefitciary4="",relation4="",age4="",percent4="",contact4="",addressBef4="",
    		healthInfo1="",healthflag1="",healthInfo2="",healthflag2="",healthInfo3="",healthflag3="",
    		healthInfo4="",healthflag4="",healthInfo5="",healthflag5="",healthInfoQ1="",healthflagQ1="",
    		healthInfoQ2="",healthflagQ2="",healthInfoQ3="",healthflagQ3="",healthInfoQ4="",healthflagQ4="",
    		healthInfoQ5="",healthflagQ5="",healthInfoQ6="",healthflagQ6="",healthInfoQ7="",healthflagQ7="",
    		healthInfoQ8="",healthflagQ8="",healthInfoQ9="",healthflagQ9="",healthInfoQ10="",healthflagQ10="",
    		healthInfoQ11="",healthflagQ11="",healthInfoQ12="",healthflagQ12="",healthInfoQ13="",healthflagQ13="",
    		healthInfoQ14="",healthflagQ14="",healthInfoQ15="",healthflagQ15="",healthInfoQ16="",healthflagQ16="",
    		healthInfoQ17="",healthflagQ17="",healthInfoQ18="",healthflagQ18="",healthInfoQ19="",healthflagQ19="",
    		healthInfoQ20="",healthflagQ20="",healthInfoQ21="",healthflagQ21="",healthInfoQ22="",healthflagQ22="",
    		healthInfoQ23="",healthflagQ23="",healthInfoQ24="",healthflagQ24="",healthInfoQ25="",healthflagQ25="",
    		healthInfoQ26="",healthflagQ26="",healthInfoQ27="",healthflagQ27="",healthInfoQ28="",healthflagQ28="",
    		healthInfoQ29="",healthflagQ29="",healthInfoQ30="",healthflagQ30="",healthInfoQ31="",healthflagQ31="",
    		healthInfoQ32="",healthflagQ32="",healthInfoQ33="",healthflagQ33="",healthInfoQ34="",healthflagQ34="",
    		healthInfoQ35="",healthflagQ35="",healthInfoQ36="",healthflagQ36="",healthInfoQ37="",healthflagQ37="",
    		healthInfoQ38="",healthflagQ38="",healthInfoQ39="",healthflagQ39="",healthInfoQ40="",healthflagQ40="",
    		weight="",height="",effectiveDate="",firstDueDate="",
    		occupation="",positions="",agent="",cardtype="",
    		cardNo="",cardexpire="",productremark="",campaign="",
    		modeofPayment="",agentLicence="",calltime="",certno="",inCase="",
    		applicationNo="",leadNumber="",cycleCut="",voICeID="",premiumfor1="",
    		premiumfor3="",premiumfor6="",premiumfor12="",custpaymentmethod="",
    		insterm="",run="",lot="",ref="",underwriteremark="",reserve1="",reserve2="",
    		reserve3="",reserve4="",reserve5="",reserve6="",reserve7="",reserve8="",
    		reserve9="",reserve10="",reserve11="",reserve12="",reserve13="",reserve14="",
    		reserve15="",reserve16="",reserve17="",reserve18="",reserve19="",reserve20="";

    
    
    /**
     * Element count of the check-result vector, stored by the constructor before either sheet is
     * built. makeFileSucc reads this rather than receiving the vector, so its choice between data
     * rows and a title-only sheet follows the count captured here, even if it is called again
     * later on the same object.
     */
    int sizeVdata=0;
    int curRow=0;
 
    

	/**
	 * Builds the whole report at construction. vData holds the check results, read in makeRpt as
	 * one String[] per record, and arrData the records, read by position. The size is stored first
	 * because makeFileSucc, run last, branches on it. The debug loop reads index 7 of each record,
	 * so a record shorter than 8 entries throws ArrayIndexOutOfBoundsException before any sheet is
	 * requested. A null vData or arrData throws NullPointerException at its size() call.
	 */
	public YesFileResultNew ( Vector vData,ArrayList<String[]> arrData) throws Exception {
		System.out.println("At YesFileResult");
		sizeVdata= vData.size();	        
		for (int i = 0; i < arrData.size(); i++) {
			// Console trace only: it prints the insured-name position of each record and has no
			// effect on either sheet.
			System.out.println("YesFileResult arrData "+arrData.get(i)[7]);
		}
		// makeRpt runs first, so newSheet is called for Unsuccessful before Successful.
		// makeFileSucc takes only arrData and the stored count, so apart from this order neither
		// call depends on the other's output.
		makeRpt(vData,arrData);
		makeFileSucc(arrData);
    }
	
	/**
	 * Fills the Unsuccessful sheet. When vData has entries, element i is paired with record i of
	 * arrData. So arrData needs at least vData.size() records, each with at least 236 entries, or
	 * the copy throws IndexOutOfBoundsException or ArrayIndexOutOfBoundsException. Records past
	 * vData.size() are not read here. Example: vData with 2 entries and arrData with 5 records
	 * puts records 0 and 1 on rows 1 and 2. An empty vData leaves the title row alone.
	 */
	public void makeRpt(Vector vData, ArrayList<String[]> arrData) throws Exception {
    	System.out.println("Arr Data "+arrData.size());
    	// Data rows start at 1 because row 0 takes the column titles. printBody returns the next
    	// free row, and the loop feeds it back so records stack downward one row each.
    	int row=1;
    	// Requested on both branches, so the Unsuccessful sheet exists in the output even when it
    	// ends up with titles only.
    	newSheet("Unsuccessful");
    	if(vData.size() !=0 ){
    		
    		// Collects the rebuilt 236-entry arrays in the order they are made. Element i is the
    		// copy of record i, so elementAt(i) right after the add below returns the array built
    		// on this pass.
    		Vector ArrUnsuc = new Vector();
    		int r=0;
    	    for(int i=0;i<vData.size();i++){	
    	    	
    	    	// Copies record i into the scratch fields in index order; positions 0 to 18 run
    	    	// from partner to cardIDexpire. Moving a field to another position must be matched
    	    	// here, in the array built at the add below, in printBody's title and data
    	    	// columns, and in the copy inside makeFileSucc.
    	    	partner  = arrData.get(i)[0];
    	    	product = arrData.get(i)[1];
    	    	subProduct = arrData.get(i)[2];
    	    	productName = arrData.get(i)[3];
    	    	bankName = arrData.get(i)[4];
    	    	bankBranchName = arrData.get(i)[5];
    	    	insuredPrefix = arrData.get(i)[6];
    	    	insuredName = arrData.get(i)[7];
    	    	insuredSurname = arrData.get(i)[8];
    	    	nameEng = arrData.get(i)[9];
    	    	surnameEng = arrData.get(i)[10];
    	    	accountNo = arrData.get(i)[11];
    	    	gender = arrData.get(i)[12];
    	    	nationality = arrData.get(i)[13];
    	    	status = arrData.get(i)[14];
    	    	age = arrData.get(i)[15];
    	    	dateofBirth = arrData.get(i)[16];
    	    	cardID = arrData.get(i)[17];
    	    	cardIDexpire = arrData.get(i)[18];
    	    	// Positions 19 to 24 fill address1 to address4, province and zipCode. Positions 25
    	    	// to 33 fill the home-prefixed fields from homeaddNo to homezipCode.
    	    	address1 = arrData.get(i)[19];
    	    	address2 = arrData.get(i)[20];
    	    	address3 = arrData.get(i)[21];
    	    	address4 = arrData.get(i)[22];
    	    	province = arrData.get(i)[23];
    	    	zipCode = arrData.get(i)[24];
    	    	homeaddNo = arrData.get(i)[25];
    	    	homePlace = arrData.get(i)[26];
    	    	homemoo = arrData.get(i)[27];
    	    	homealley = arrData.get(i)[28];
    	    	homeroad = arrData.get(i)[29];
    	    	hometumbon = arrData.get(i)[30];
    	    	homeaumphur = arrData.get(i)[31];
    	    	homeProvince = arrData.get(i)[32];
    	    	homezipCode = arrData.get(i)[33];
    	    	// Positions 34 to 37 fill tel, mobile, telSend and email. Positions 38 to 48 fill
    	    	// the off-prefixed fields from offName to teloffice.
    	    	tel = arrData.get(i)[34];
    	    	mobile = arrData.get(i)[35];
    	    	telSend = arrData.get(i)[36];
    	    	email = arrData.get(i)[37];
    	    	offName = arrData.get(i)[38];
    	    	offPlace = arrData.get(i)[39];
    	    	offaddNo = arrData.get(i)[40];
    	    	offmoo = arrData.get(i)[41];
    	    	offalley = arrData.get(i)[42];
    	    	offroad = arrData.get(i)[43];
    	    	offtumbon = arrData.get(i)[44];
    	    	offaumphur = arrData.get(i)[45];
    	    	offProvince = arrData.get(i)[46];
    	    	offzipCode = arrData.get(i)[47];
    	    	teloffice = arrData.get(i)[48];
    	    	// Positions 49 to 55 fill flagaddress through riskocc. Positions 56 to 70 fill
    	    	// contractNo through monthlyInstalled, with the Co-suffixed fields at 59 to 64.
    	    	flagaddress = arrData.get(i)[49];
    	    	riskProvince = arrData.get(i)[50];
    	    	occID = arrData.get(i)[51];
    	    	occLv = arrData.get(i)[52];
    	    	occJD = arrData.get(i)[53];
    	    	salary = arrData.get(i)[54];
    	    	riskocc = arrData.get(i)[55];
    	    	contractNo = arrData.get(i)[56];
    	    	loanamount = arrData.get(i)[57];
    	    	sa = arrData.get(i)[58];
    	    	flagLoanCo = arrData.get(i)[59];
    	    	loanNameCo = arrData.get(i)[60];
    	    	loanSurnameCo = arrData.get(i)[61];
    	    	flagInsuredLoanCo = arrData.get(i)[62];
    	    	loanInsuredNameCo = arrData.get(i)[63];
    	    	loanInsuredSurnameCo = arrData.get(i)[64];
    	    	loanNo = arrData.get(i)[65];
    	    	loanperiod = arrData.get(i)[66];
    	    	loanDuration = arrData.get(i)[67];
    	    	premiumrate = arrData.get(i)[68];
    	    	premiumamt = arrData.get(i)[69];
    	    	monthlyInstalled = arrData.get(i)[70];
    	    	// Positions 71 to 94 form four blocks of six, one per numbered set from
    	    	// benefitciary1 to addressBef4. Set n starts at 71 + 6 × (n − 1): set 3 starts at
    	    	// 83 with benefitciary3 and ends at 88 with addressBef3.
    	    	benefitciary1 = arrData.get(i)[71];
    	    	relation1 = arrData.get(i)[72];
    	    	age1 = arrData.get(i)[73];
    	    	percent1 = arrData.get(i)[74];
    	    	contact1 = arrData.get(i)[75];
    	    	addressBef1 = arrData.get(i)[76];
    	    	benefitciary2 = arrData.get(i)[77];
    	    	relation2 = arrData.get(i)[78];
    	    	age2 = arrData.get(i)[79];
    	    	percent2 = arrData.get(i)[80];
    	    	contact2 = arrData.get(i)[81];
    	    	addressBef2 = arrData.get(i)[82];
    	    	benefitciary3 = arrData.get(i)[83];
    	    	relation3 = arrData.get(i)[84];
    	    	age3 = arrData.get(i)[85];
    	    	percent3 = arrData.get(i)[86];
    	    	contact3 = arrData.get(i)[87];
    	    	addressBef3 = arrData.get(i)[88];
    	    	benefitciary4 = arrData.get(i)[89];
    	    	relation4 = arrData.get(i)[90];
    	    	age4 = arrData.get(i)[91];
    	    	percent4 = arrData.get(i)[92];
    	    	contact4 = arrData.get(i)[93];
    	    	addressBef4 = arrData.get(i)[94];
    	    	// Positions 95 to 104 alternate healthInfoN and healthflagN for N from 1 to 5.
    	    	// healthInfoN sits at 93 + 2N and healthflagN at 94 + 2N, so N = 5 gives 103 and
    	    	// 104.
    	    	healthInfo1 = arrData.get(i)[95];
    	    	healthflag1 = arrData.get(i)[96];
    	    	healthInfo2 = arrData.get(i)[97];
    	    	healthflag2 = arrData.get(i)[98];
    	    	healthInfo3 = arrData.get(i)[99];
    	    	healthflag3 = arrData.get(i)[100];
    	    	healthInfo4 = arrData.get(i)[101];
    	    	healthflag4 = arrData.get(i)[102];
    	    	healthInfo5 = arrData.get(i)[103];
    	    	healthflag5 = arrData.get(i)[104];
    	    	// Positions 105 to 184 alternate healthInfoQn and healthflagQn for n from 1 to 40.
    	    	// healthInfoQn sits at 103 + 2n and healthflagQn at 104 + 2n: Q1 is 105 and 106,
    	    	// Q10 is 123 and 124, and Q40 closes the block at 183 and 184.
    	    	healthInfoQ1 = arrData.get(i)[105];
    	    	healthflagQ1 = arrData.get(i)[106];
    	    	healthInfoQ2 = arrData.get(i)[107];
    	    	healthflagQ2 = arrData.get(i)[108];
    	    	healthInfoQ3 = arrData.get(i)[109];
    	    	healthflagQ3 = arrData.get(i)[110];
    	    	healthInfoQ4 = arrData.get(i)[111];
    	    	healthflagQ4 = arrData.get(i)[112];
    	    	healthInfoQ5 = arrData.get(i)[113];
    	    	healthflagQ5 = arrData.get(i)[114];
    	    	healthInfoQ6 = arrData.get(i)[115];
    	    	healthflagQ6 = arrData.get(i)[116];
    	    	healthInfoQ7 = arrData.get(i)[117];
    	    	healthflagQ7 = arrData.get(i)[118];
    	    	healthInfoQ8 = arrData.get(i)[119];
    	    	healthflagQ8 = arrData.get(i)[120];
    	    	healthInfoQ9 = arrData.get(i)[121];
    	    	healthflagQ9 = arrData.get(i)[122];
    	    	healthInfoQ10 = arrData.get(i)[123];
    	    	healthflagQ10 = arrData.get(i)[124];
    	    	healthInfoQ11 = arrData.get(i)[125];
    	    	healthflagQ11 = arrData.get(i)[126];
    	    	healthInfoQ12 = arrData.get(i)[127];
    	    	healthflagQ12 = arrData.get(i)[128];
    	    	healthInfoQ13 = arrData.get(i)[129];
    	    	healthflagQ13 = arrData.get(i)[130];
    	    	healthInfoQ14 = arrData.get(i)[131];
    	    	healthflagQ14 = arrData.get(i)[132];
    	    	healthInfoQ15 = arrData.get(i)[133];
    	    	healthflagQ15 = arrData.get(i)[134];
    	    	healthInfoQ16 = arrData.get(i)[135];
    	    	healthflagQ16 = arrData.get(i)[136];
    	    	healthInfoQ17 = arrData.get(i)[137];
    	    	healthflagQ17 = arrData.get(i)[138];
    	    	healthInfoQ18 = arrData.get(i)[139];
    	    	healthflagQ18 = arrData.get(i)[140];
    	    	healthInfoQ19 = arrData.get(i)[141];
    	    	healthflagQ19 = arrData.get(i)[142];
    	    	healthInfoQ20 = arrData.get(i)[143];
    	    	healthflagQ20 = arrData.get(i)[144];
    	    	healthInfoQ21 = arrData.get(i)[145];
    	    	healthflagQ21 = arrData.get(i)[146];
    	    	healthInfoQ22 = arrData.get(i)[147];
    	    	healthflagQ22 = arrData.get(i)[148];
    	    	healthInfoQ23 = arrData.get(i)[149];
    	    	healthflagQ23 = arrData.get(i)[150];
    	    	healthInfoQ24 = arrData.get(i)[151];
    	    	healthflagQ24 = arrData.get(i)[152];
    	    	healthInfoQ25 = arrData.get(i)[153];
    	    	healthflagQ25 = arrData.get(i)[154];
    	    	healthInfoQ26 = arrData.get(i)[155];
    	    	healthflagQ26 = arrData.get(i)[156];
    	    	healthInfoQ27 = arrData.get(i)[157];
    	    	healthflagQ27 = arrData.get(i)[158];
    	    	healthInfoQ28 = arrData.get(i)[159];
    	    	healthflagQ28 = arrData.get(i)[160];
    	    	healthInfoQ29 = arrData.get(i)[161];
    	    	healthflagQ29 = arrData.get(i)[162];
    	    	healthInfoQ30 = arrData.get(i)[163];
    	    	healthflagQ30 = arrData.get(i)[164];
    	    	healthInfoQ31 = arrData.get(i)[165];
    	    	healthflagQ31 = arrData.get(i)[166];
    	    	healthInfoQ32 = arrData.get(i)[167];
    	    	healthflagQ32 = arrData.get(i)[168];
    	    	healthInfoQ33 = arrData.get(i)[169];
    	    	healthflagQ33 = arrData.get(i)[170];
    	    	healthInfoQ34 = arrData.get(i)[171];
    	    	healthflagQ34 = arrData.get(i)[172];
    	    	healthInfoQ35 = arrData.get(i)[173];
    	    	healthflagQ35 = arrData.get(i)[174];
    	    	healthInfoQ36 = arrData.get(i)[175];
    	    	healthflagQ36 = arrData.get(i)[176];
    	    	healthInfoQ37 = arrData.get(i)[177];
    	    	healthflagQ37 = arrData.get(i)[178];
    	    	healthInfoQ38 = arrData.get(i)[179];
    	    	healthflagQ38 = arrData.get(i)[180];
    	    	healthInfoQ39 = arrData.get(i)[181];
    	    	healthflagQ39 = arrData.get(i)[182];
    	    	healthInfoQ40 = arrData.get(i)[183];
    	    	healthflagQ40 = arrData.get(i)[184];
    	    	// Positions 185 to 215 are single fields with no repeating pattern, from weight to
    	    	// underwriteremark.
    	    	weight = arrData.get(i)[185];
    	    	height = arrData.get(i)[186];
    	    	effectiveDate = arrData.get(i)[187];
    	    	firstDueDate = arrData.get(i)[188];
    	    	occupation = arrData.get(i)[189];
    	    	positions = arrData.get(i)[190];
    	    	agent = arrData.get(i)[191];
    	    	cardtype = arrData.get(i)[192];
    	    	cardNo = arrData.get(i)[193];
    	    	cardexpire = arrData.get(i)[194];
    	    	productremark = arrData.get(i)[195];
    	    	campaign = arrData.get(i)[196];
    	    	modeofPayment = arrData.get(i)[197];
    	    	agentLicence = arrData.get(i)[198];
    	    	calltime = arrData.get(i)[199];
    	    	certno = arrData.get(i)[200];
    	    	inCase = arrData.get(i)[201];
    	    	applicationNo = arrData.get(i)[202];
    	    	leadNumber = arrData.get(i)[203];
    	    	cycleCut = arrData.get(i)[204];
    	    	voICeID = arrData.get(i)[205];
    	    	premiumfor1 = arrData.get(i)[206];
    	    	premiumfor3 = arrData.get(i)[207];
    	    	premiumfor6 = arrData.get(i)[208];
    	    	premiumfor12 = arrData.get(i)[209];
    	    	custpaymentmethod = arrData.get(i)[210];
    	    	insterm = arrData.get(i)[211];
    	    	run = arrData.get(i)[212];
    	    	lot = arrData.get(i)[213];
    	    	ref = arrData.get(i)[214];
    	    	underwriteremark = arrData.get(i)[215];
    	    	// Positions 216 to 235 fill reserve1 to reserve20, so reserveN comes from index
    	    	// 215 + N. Index 235, read for reserve20, is the highest position a record must
    	    	// have. A shorter record fails here after its earlier fields have already been
    	    	// copied.
    	    	reserve1 = arrData.get(i)[216];
    	    	reserve2 = arrData.get(i)[217];
    	    	reserve3 = arrData.get(i)[218];
    	    	reserve4 = arrData.get(i)[219];
    	    	reserve5 = arrData.get(i)[220];
    	    	reserve6 = arrData.get(i)[221];
    	    	reserve7 = arrData.get(i)[222];
    	    	reserve8 = arrData.get(i)[223];
    	    	reserve9 = arrData.get(i)[224];
    	    	reserve10 = arrData.get(i)[225];
    	    	reserve11 = arrData.get(i)[226];
    	    	reserve12 = arrData.get(i)[227];
    	    	reserve13 = arrData.get(i)[228];
    	    	reserve14 = arrData.get(i)[229];
    	    	reserve15 = arrData.get(i)[230];
    	    	reserve16 = arrData.get(i)[231];
    	    	reserve17 = arrData.get(i)[232];
    	    	reserve18 = arrData.get(i)[233];
    	    	reserve19 = arrData.get(i)[234];
    	    	reserve20 = arrData.get(i)[235];
    	    	
    	    	    	    	
    	    	// Console trace of the copied insured name for record i; no effect on the sheet.
    	    	System.out.println("insuredName "+insuredName);
    	    	
				// Rebuilds the record from the scratch fields in the order they were read. The new
				// array has exactly 236 entries, with entry k equal to position k of record i; any
				// entries past index 235 are dropped. A fresh array is made on each pass, so
				// arrays already stored do not change when the fields are overwritten by the next
				// record.
				ArrUnsuc.add(new String[]{partner, product, subProduct, productName, bankName, 
    	    			bankBranchName, insuredPrefix, insuredName, insuredSurname, nameEng, 
    	    			surnameEng, accountNo, gender, nationality, status, age, dateofBirth, 
    	    			cardID, cardIDexpire, address1, address2, address3, address4, province, 
    	    			zipCode, homeaddNo, homePlace, homemoo, homealley, homeroad, hometumbon, 
    	    			homeaumphur, homeProvince, homezipCode, tel, mobile, telSend, email, offName, 
    	    			offPlace, offaddNo, offmoo, offalley, offroad, offtumbon, offaumphur, offProvince, 
    	    			offzipCode, teloffice, flagaddress, riskProvince, occID, occLv, occJD, salary, 
    	    			riskocc, contractNo, loanamount, sa, flagLoanCo, loanNameCo, loanSurnameCo, 
    	    			flagInsuredLoanCo, loanInsuredNameCo, loanInsuredSurnameCo, loanNo, loanperiod, 
    	    			loanDuration, premiumrate, premiumamt, monthlyInstalled, benefitciary1, relation1, 
    	    			age1, percent1, contact1, addressBef1, benefitciary2, relation2, age2, percent2, 
    	    			contact2, addressBef2, benefitciary3, relation3, age3, percent3, contact3, addressBef3, 
    	    			benefitciary4, relation4, age4, percent4, contact4, addressBef4, healthInfo1, healthflag1, 
    	    			healthInfo2, healthflag2, healthInfo3, healthflag3, healthInfo4, healthflag4, healthInfo5, 
    	    			healthflag5, healthInfoQ1, healthflagQ1, healthInfoQ2, healthflagQ2, healthInfoQ3, healthflagQ3, 
    	    			healthInfoQ4, healthflagQ4, healthInfoQ5, healthflagQ5, healthInfoQ6, healthflagQ6, healthInfoQ7, 
    	    			healthflagQ7, healthInfoQ8, healthflagQ8, healthInfoQ9, healthflagQ9, healthInfoQ10, healthflagQ10, 
    	    			healthInfoQ11, healthflagQ11, healthInfoQ12, healthflagQ12, healthInfoQ13, healthflagQ13, healthInfoQ14, 
    	    			healthflagQ14, healthInfoQ15, healthflagQ15, healthInfoQ16, healthflagQ16, healthInfoQ17, healthflagQ17, 
    	    			healthInfoQ18, healthflagQ18, healthInfoQ19, healthflagQ19, healthInfoQ20, healthflagQ20, healthInfoQ21, 
    	    			healthflagQ21, healthInfoQ22, healthflagQ22, healthInfoQ23, healthflagQ23, healthInfoQ24, healthflagQ24, 
    	    			healthInfoQ25, healthflagQ25, healthInfoQ26, healthflagQ26, healthInfoQ27, healthflagQ27, healthInfoQ28, 
    	    			healthflagQ28, healthInfoQ29, healthflagQ29, healthInfoQ30, healthflagQ30, healthInfoQ31, healthflagQ31, 
    	    			healthInfoQ32, healthflagQ32, healthInfoQ33, healthflagQ33, healthInfoQ34, healthflagQ34, healthInfoQ35, 
    	    			healthflagQ35, healthInfoQ36, healthflagQ36, healthInfoQ37, healthflagQ37, healthInfoQ38, healthflagQ38, 
    	    			healthInfoQ39, healthflagQ39, healthInfoQ40, healthflagQ40, weight, height, effectiveDate, firstDueDate, 
    	    			occupation, positions, agent, cardtype, cardNo, cardexpire, productremark, campaign, modeofPayment, 
    	    			agentLicence, calltime, certno, inCase, applicationNo, leadNumber, cycleCut, voICeID, premiumfor1, 
    	    			premiumfor3, premiumfor6, premiumfor12, custpaymentmethod, insterm, run, lot, ref, underwriteremark, 
    	    			reserve1, reserve2, reserve3, reserve4, reserve5, reserve6, reserve7, reserve8, reserve9, reserve10, 
    	    			reserve11, reserve12, reserve13, reserve14, reserve15, reserve16, reserve17, reserve18, reserve19, reserve20});
				r++;
				// Passes this record's check result, cast from the vector element, and its rebuilt
				// array to printBody; an element that is not a String[] throws ClassCastException
				// here. The returned value is one past the row just written, so the next record
				// lands directly below.
				row = printBody((String[])vData.elementAt(i),(String[])ArrUnsuc.elementAt(i), row);
    	    }   

    		
    	}else{	
    		// With no check results the loop is skipped, so no record of arrData is read and only
    		// the title row from printHeadUnsuc is drawn.
    		printHeadUnsuc();
    	}   
    }
	
	/**
	 * Draws one record on the given row and returns row + 1. vData here is the record's
	 * check-result array and arrData its 236-entry copy from makeRpt. Column 0 carries the check
	 * result, and columns 1 to 236 carry arrData[0] to arrData[235], one column right of the
	 * record index. If vData is an empty array the loop never runs: nothing is drawn, not even
	 * titles, and the row still advances.
	 */
	int printBody(String[] vData, String[] arrData, int row) throws Exception{
		System.out.println("printBody Row"+row);
		 
		System.out.println("Data.length"+arrData.length);
		// Titles, the check-result cell and the data columns are all drawn inside this loop, once
		// per entry of vData. With several entries, the titles and data values are written to the
		// same cells again with the same text.
		for(int i=0;i<vData.length;i++){

			// Row 0 titles. Column 0 is Result Check, and column k from 1 to 236 is titled for
			// record index k − 1: Partner at column 1 heads index 0, and InsuredName at column 8
			// heads index 7. This list differs from the 243-column list printHeadUnsuc draws when
			// there are no records.
			drawText(0, 0, 1, 1,M.stou("Result Check"));
			drawText(1, 0, 1, 1,M.stou("Partner"));
			drawText(2, 0, 1, 1,M.stou("Product"));
			drawText(3, 0, 1, 1,M.stou("SubProduct"));
			drawText(4, 0, 1, 1,M.stou("ProductName"));
			drawText(5, 0, 1, 1,M.stou("BankName"));
			drawText(6, 0, 1, 1,M.stou("BankBranchName"));
			drawText(7, 0, 1, 1,M.stou("InsuredPrefix"));
			drawText(8, 0, 1, 1,M.stou("InsuredName"));
			drawText(9, 0, 1, 1,M.stou("InsuredSurname"));
			drawText(10, 0, 1, 1,M.stou("NameEng"));
			drawText(11, 0, 1, 1,M.stou("SurnameEng"));
			drawText(12, 0, 1, 1,M.stou("AccountNo"));
			drawText(13, 0, 1, 1,M.stou("Gender"));
			drawText(14, 0, 1, 1,M.stou("Nationality"));
			drawText(15, 0, 1, 1,M.stou("Status"));
			drawText(16, 0, 1, 1,M.stou("Age"));
			drawText(17, 0, 1, 1,M.stou("DateOfBirth"));
			drawText(18, 0, 1, 1,M.stou("CardID"));
			drawText(19, 0, 1, 1,M.stou("CardIDExpire"));
			// Columns 20 to 25 title the address block from indexes 19 to 24. Columns 26 to 34
			// title the home block from indexes 25 to 33.
			drawText(20, 0, 1, 1,M.stou("Address1"));
			drawText(21, 0, 1, 1,M.stou("Address2"));
			drawText(22, 0, 1, 1,M.stou("Address3"));
			drawText(23, 0, 1, 1,M.stou("Address4"));
			drawText(24, 0, 1, 1,M.stou("Province"));
			drawText(25, 0, 1, 1,M.stou("ZipCode"));
			drawText(26, 0, 1, 1,M.stou("HomeAddNo"));
			drawText(27, 0, 1, 1,M.stou("HomePlace"));
			drawText(28, 0, 1, 1,M.stou("HomeMoo"));
			drawText(29, 0, 1, 1,M.stou("HomeAlley"));
			drawText(30, 0, 1, 1,M.stou("HomeRoad"));
			drawText(31, 0, 1, 1,M.stou("HomeTumbon"));
			drawText(32, 0, 1, 1,M.stou("HomeAumphur"));
			drawText(33, 0, 1, 1,M.stou("HomeProvince"));
			drawText(34, 0, 1, 1,M.stou("HomeZipCode"));
			// Columns 35 to 49 title the contact and off-prefixed fields from indexes 34 to 48,
			// ending with TelOffice.
			drawText(35, 0, 1, 1,M.stou("Tel"));
			drawText(36, 0, 1, 1,M.stou("Mobile"));
			drawText(37, 0, 1, 1,M.stou("TelSend"));
			drawText(38, 0, 1, 1,M.stou("Email"));
			drawText(39, 0, 1, 1,M.stou("OffName"));
			drawText(40, 0, 1, 1,M.stou("OffPlace"));
			drawText(41, 0, 1, 1,M.stou("OffAddNo"));
			drawText(42, 0, 1, 1,M.stou("OffMoo"));
			drawText(43, 0, 1, 1,M.stou("OffAlley"));
			drawText(44, 0, 1, 1,M.stou("OffRoad"));
			drawText(45, 0, 1, 1,M.stou("OffTumbon"));
			drawText(46, 0, 1, 1,M.stou("OffAumphur"));
			drawText(47, 0, 1, 1,M.stou("OffProvince"));
			drawText(48, 0, 1, 1,M.stou("OffZipCode"));
			drawText(49, 0, 1, 1,M.stou("TelOffice"));
			// Columns 50 to 71 title indexes 49 to 70, from FlagAddress to MonthlyInstalled.
			drawText(50, 0, 1, 1,M.stou("FlagAddress"));
			drawText(51, 0, 1, 1,M.stou("RiskProvince"));
			drawText(52, 0, 1, 1,M.stou("OccID"));
			drawText(53, 0, 1, 1,M.stou("OccLv"));
			drawText(54, 0, 1, 1,M.stou("OccJD"));
			drawText(55, 0, 1, 1,M.stou("Salary"));
			drawText(56, 0, 1, 1,M.stou("RiskOcc"));
			drawText(57, 0, 1, 1,M.stou("ContractNo"));
			drawText(58, 0, 1, 1,M.stou("LoanAmount"));
			drawText(59, 0, 1, 1,M.stou("SA"));
			drawText(60, 0, 1, 1,M.stou("FlagLoanCO"));
			drawText(61, 0, 1, 1,M.stou("LoanNameCO"));
			drawText(62, 0, 1, 1,M.stou("LoanSurnameCO"));
			drawText(63, 0, 1, 1,M.stou("FlagInsuredLoanCO"));
			drawText(64, 0, 1, 1,M.stou("LoanInsuredNameCO"));
			drawText(65, 0, 1, 1,M.stou("LoanInsuredSurnameCO"));
			drawText(66, 0, 1, 1,M.stou("LoanNo"));
			drawText(67, 0, 1, 1,M.stou("Loanperiod"));
			drawText(68, 0, 1, 1,M.stou("LoanDuration"));
			drawText(69, 0, 1, 1,M.stou("PremiumRate"));
			drawText(70, 0, 1, 1,M.stou("PremiumAmt"));
			drawText(71, 0, 1, 1,M.stou("MonthlyInstalled"));
			// Columns 72 to 95 title the four beneficiary sets. Set n starts at column 72 + 6 × (n
			// − 1), so Benefitciary4 is at column 90, over index 89.
			drawText(72, 0, 1, 1,M.stou("Benefitciary1"));
			drawText(73, 0, 1, 1,M.stou("Relation1"));
			drawText(74, 0, 1, 1,M.stou("Age1"));
			drawText(75, 0, 1, 1,M.stou("Percent1"));
			drawText(76, 0, 1, 1,M.stou("Contact1"));
			drawText(77, 0, 1, 1,M.stou("AddressBef1"));
			drawText(78, 0, 1, 1,M.stou("Benefitciary2"));
			drawText(79, 0, 1, 1,M.stou("Relation2"));
			drawText(80, 0, 1, 1,M.stou("Age2"));
			drawText(81, 0, 1, 1,M.stou("Percent2"));
			drawText(82, 0, 1, 1,M.stou("Contact2"));
			drawText(83, 0, 1, 1,M.stou("AddressBef2"));
			drawText(84, 0, 1, 1,M.stou("Benefitciary3"));
			drawText(85, 0, 1, 1,M.stou("Relation3"));
			drawText(86, 0, 1, 1,M.stou("Age3"));
			drawText(87, 0, 1, 1,M.stou("Percent3"));
			drawText(88, 0, 1, 1,M.stou("Contact3"));
			drawText(89, 0, 1, 1,M.stou("AddressBef3"));
			drawText(90, 0, 1, 1,M.stou("Benefitciary4"));
			drawText(91, 0, 1, 1,M.stou("Relation4"));
			drawText(92, 0, 1, 1,M.stou("Age4"));
			drawText(93, 0, 1, 1,M.stou("Percent4"));
			drawText(94, 0, 1, 1,M.stou("Contact4"));
			drawText(95, 0, 1, 1,M.stou("AddressBef4"));
			// Columns 96 to 105 title the five HealthInfo and HealthFlag pairs, with HealthInfoN
			// at column 94 + 2N: HealthInfo3 lands at 100, over index 99.
			drawText(96, 0, 1, 1,M.stou("HealthInfo1"));
			drawText(97, 0, 1, 1,M.stou("HealthFlag1"));
			drawText(98, 0, 1, 1,M.stou("HealthInfo2"));
			drawText(99, 0, 1, 1,M.stou("HealthFlag2"));
			drawText(100, 0, 1, 1,M.stou("HealthInfo3"));
			drawText(101, 0, 1, 1,M.stou("HealthFlag3"));
			drawText(102, 0, 1, 1,M.stou("HealthInfo4"));
			drawText(103, 0, 1, 1,M.stou("HealthFlag4"));
			drawText(104, 0, 1, 1,M.stou("HealthInfo5"));
			drawText(105, 0, 1, 1,M.stou("HealthFlag5"));
			// Columns 106 to 185 title the 40 question pairs: HealthInfoQn at 104 + 2n and
			// HealthFlagQn at 105 + 2n. HealthFlagQ40 lands at 185, over index 184.
			drawText(106, 0, 1, 1,M.stou("HealthInfoQ1"));
			drawText(107, 0, 1, 1,M.stou("HealthFlagQ1"));
			drawText(108, 0, 1, 1,M.stou("HealthInfoQ2"));
			drawText(109, 0, 1, 1,M.stou("HealthFlagQ2"));
			drawText(110, 0, 1, 1,M.stou("HealthInfoQ3"));
			drawText(111, 0, 1, 1,M.stou("HealthFlagQ3"));
			drawText(112, 0, 1, 1,M.stou("HealthInfoQ4"));
			drawText(113, 0, 1, 1,M.stou("HealthFlagQ4"));
			drawText(114, 0, 1, 1,M.stou("HealthInfoQ5"));
			drawText(115, 0, 1, 1,M.stou("HealthFlagQ5"));
			drawText(116, 0, 1, 1,M.stou("HealthInfoQ6"));
			drawText(117, 0, 1, 1,M.stou("HealthFlagQ6"));
			drawText(118, 0, 1, 1,M.stou("HealthInfoQ7"));
			drawText(119, 0, 1, 1,M.stou("HealthFlagQ7"));
			drawText(120, 0, 1, 1,M.stou("HealthInfoQ8"));
			drawText(121, 0, 1, 1,M.stou("HealthFlagQ8"));
			drawText(122, 0, 1, 1,M.stou("HealthInfoQ9"));
			drawText(123, 0, 1, 1,M.stou("HealthFlagQ9"));
			drawText(124, 0, 1, 1,M.stou("HealthInfoQ10"));
			drawText(125, 0, 1, 1,M.stou("HealthFlagQ10"));
			drawText(126, 0, 1, 1,M.stou("HealthInfoQ11"));
			drawText(127, 0, 1, 1,M.stou("HealthFlagQ11"));
			drawText(128, 0, 1, 1,M.stou("HealthInfoQ12"));
			drawText(129, 0, 1, 1,M.stou("HealthFlagQ12"));
			drawText(130, 0, 1, 1,M.stou("HealthInfoQ13"));
			drawText(131, 0, 1, 1,M.stou("HealthFlagQ13"));
			drawText(132, 0, 1, 1,M.stou("HealthInfoQ14"));
			drawText(133, 0, 1, 1,M.stou("HealthFlagQ14"));
			drawText(134, 0, 1, 1,M.stou("HealthInfoQ15"));
			drawText(135, 0, 1, 1,M.stou("HealthFlagQ15"));
			drawText(136, 0, 1, 1,M.stou("HealthInfoQ16"));
			drawText(137, 0, 1, 1,M.stou("HealthFlagQ16"));
			drawText(138, 0, 1, 1,M.stou("HealthInfoQ17"));
			drawText(139, 0, 1, 1,M.stou("HealthFlagQ17"));
			drawText(140, 0, 1, 1,M.stou("HealthInfoQ18"));
			drawText(141, 0, 1, 1,M.stou("HealthFlagQ18"));
			drawText(142, 0, 1, 1,M.stou("HealthInfoQ19"));
			drawText(143, 0, 1, 1,M.stou("HealthFlagQ19"));
			drawText(144, 0, 1, 1,M.stou("HealthInfoQ20"));
			drawText(145, 0, 1, 1,M.stou("HealthFlagQ20"));
			drawText(146, 0, 1, 1,M.stou("HealthInfoQ21"));
			drawText(147, 0, 1, 1,M.stou("HealthFlagQ21"));
			drawText(148, 0, 1, 1,M.stou("HealthInfoQ22"));
			drawText(149, 0, 1, 1,M.stou("HealthFlagQ22"));
			drawText(150, 0, 1, 1,M.stou("HealthInfoQ23"));
			drawText(151, 0, 1, 1,M.stou("HealthFlagQ23"));
			drawText(152, 0, 1, 1,M.stou("HealthInfoQ24"));
			drawText(153, 0, 1, 1,M.stou("HealthFlagQ24"));
			drawText(154, 0, 1, 1,M.stou("HealthInfoQ25"));
			drawText(155, 0, 1, 1,M.stou("HealthFlagQ25"));
			drawText(156, 0, 1, 1,M.stou("HealthInfoQ26"));
			drawText(157, 0, 1, 1,M.stou("HealthFlagQ26"));
			drawText(158, 0, 1, 1,M.stou("HealthInfoQ27"));
			drawText(159, 0, 1, 1,M.stou("HealthFlagQ27"));
			drawText(160, 0, 1, 1,M.stou("HealthInfoQ28"));
			drawText(161, 0, 1, 1,M.stou("HealthFlagQ28"));
			drawText(162, 0, 1, 1,M.stou("HealthInfoQ29"));
			drawText(163, 0, 1, 1,M.stou("HealthFlagQ29"));
			drawText(164, 0, 1, 1,M.stou("HealthInfoQ30"));
			drawText(165, 0, 1, 1,M.stou("HealthFlagQ30"));
			drawText(166, 0, 1, 1,M.stou("HealthInfoQ31"));
			drawText(167, 0, 1, 1,M.stou("HealthFlagQ31"));
			drawText(168, 0, 1, 1,M.stou("HealthInfoQ32"));
			drawText(169, 0, 1, 1,M.stou("HealthFlagQ32"));
			drawText(170, 0, 1, 1,M.stou("HealthInfoQ33"));
			drawText(171, 0, 1, 1,M.stou("HealthFlagQ33"));
			drawText(172, 0, 1, 1,M.stou("HealthInfoQ34"));
			drawText(173, 0, 1, 1,M.stou("HealthFlagQ34"));
			drawText(174, 0, 1, 1,M.stou("HealthInfoQ35"));
			drawText(175, 0, 1, 1,M.stou("HealthFlagQ35"));
			drawText(176, 0, 1, 1,M.stou("HealthInfoQ36"));
			drawText(177, 0, 1, 1,M.stou("HealthFlagQ36"));
			drawText(178, 0, 1, 1,M.stou("HealthInfoQ37"));
			drawText(179, 0, 1, 1,M.stou("HealthFlagQ37"));
			drawText(180, 0, 1, 1,M.stou("HealthInfoQ38"));
			drawText(181, 0, 1, 1,M.stou("HealthFlagQ38"));
			drawText(182, 0, 1, 1,M.stou("HealthInfoQ39"));
			drawText(183, 0, 1, 1,M.stou("HealthFlagQ39"));
			drawText(184, 0, 1, 1,M.stou("HealthInfoQ40"));
			drawText(185, 0, 1, 1,M.stou("HealthFlagQ40"));
			// Columns 186 to 216 title the single fields at indexes 185 to 215, from Weight to
			// UnderwriteRemark.
			drawText(186, 0, 1, 1,M.stou("Weight"));
			drawText(187, 0, 1, 1,M.stou("Height"));
			drawText(188, 0, 1, 1,M.stou("EffectiveDate"));
			drawText(189, 0, 1, 1,M.stou("FirstDueDate"));
			drawText(190, 0, 1, 1,M.stou("Occupation"));
			drawText(191, 0, 1, 1,M.stou("Positions"));
			drawText(192, 0, 1, 1,M.stou("Agent"));
			drawText(193, 0, 1, 1,M.stou("CardType"));
			drawText(194, 0, 1, 1,M.stou("CardNo"));
			drawText(195, 0, 1, 1,M.stou("CardExpire"));
			drawText(196, 0, 1, 1,M.stou("ProductRemark"));
			drawText(197, 0, 1, 1,M.stou("Campaign"));
			drawText(198, 0, 1, 1,M.stou("ModeOfPayment"));
			drawText(199, 0, 1, 1,M.stou("AgentLicence"));
			drawText(200, 0, 1, 1,M.stou("CallTime"));
			drawText(201, 0, 1, 1,M.stou("Certno"));
			drawText(202, 0, 1, 1,M.stou("InCase"));
			drawText(203, 0, 1, 1,M.stou("ApplicationNo"));
			drawText(204, 0, 1, 1,M.stou("LeadNumber"));	
			drawText(205, 0, 1, 1,M.stou("CycleCut"));
			drawText(206, 0, 1, 1,M.stou("VOICEID"));
			drawText(207, 0, 1, 1,M.stou("Premiumfor1"));
			drawText(208, 0, 1, 1,M.stou("Premiumfor3"));
			drawText(209, 0, 1, 1,M.stou("Premiumfor6"));
			drawText(210, 0, 1, 1,M.stou("Premiumfor12"));
			drawText(211, 0, 1, 1,M.stou("Custpaymentmethod"));
			drawText(212, 0, 1, 1,M.stou("InsTerm"));
			drawText(213, 0, 1, 1,M.stou("Run"));
			drawText(214, 0, 1, 1,M.stou("LOT"));	
			drawText(215, 0, 1, 1,M.stou("Ref"));
			drawText(216, 0, 1, 1,M.stou("UnderwriteRemark"));
			// Columns 217 to 236 title Reserve1 to Reserve20, so ReserveN is at column 216 + N.
			// Column 236 is the last column any data row on this sheet uses.
			drawText(217, 0, 1, 1,M.stou("Reserve1"));
			drawText(218, 0, 1, 1,M.stou("Reserve2"));
			drawText(219, 0, 1, 1,M.stou("Reserve3"));
			drawText(220, 0, 1, 1,M.stou("Reserve4"));
			drawText(221, 0, 1, 1,M.stou("Reserve5"));	
			drawText(222, 0, 1, 1,M.stou("Reserve6"));
			drawText(223, 0, 1, 1,M.stou("Reserve7"));
			drawText(224, 0, 1, 1,M.stou("Reserve8"));
			drawText(225, 0, 1, 1,M.stou("Reserve9"));
			drawText(226, 0, 1, 1,M.stou("Reserve10"));
			drawText(227, 0, 1, 1,M.stou("Reserve11"));	
			drawText(228, 0, 1, 1,M.stou("Reserve12"));
			drawText(229, 0, 1, 1,M.stou("Reserve13"));
			drawText(230, 0, 1, 1,M.stou("Reserve14"));
			drawText(231, 0, 1, 1,M.stou("Reserve15"));
			drawText(232, 0, 1, 1,M.stou("Reserve16"));	
			drawText(233, 0, 1, 1,M.stou("Reserve17"));
			drawText(234, 0, 1, 1,M.stou("Reserve18"));
			drawText(235, 0, 1, 1,M.stou("Reserve19"));
			drawText(236, 0, 1, 1,M.stou("Reserve20"));
			
			// Writes entry i of the check-result array in column i of the record's row. Column 0
			// gets vData[0] on the first pass, and the inner loop never touches it because it
			// starts at column 1. For i of 1 or more, the inner loop then writes arrData[i − 1] to
			// the same column later in the pass. Example: with a one-entry array the row reads
			// vData[0] and then the 236 record values.
			drawText(i, row, 1, 1,vData[i]);	
			System.out.println("Result Check "+vData[i]);
			
			// Runs arrData.length − 1 times, 235 for the arrays built in makeRpt. The cells
			// written inside do not depend on j; j only selects the value printed by the console
			// line at the end. An array of length 0 or 1 skips this loop, leaving the row with the
			// check-result cell alone.
			for(int j=1;j<arrData.length;j++){
				
				
				// Data columns: column k from 1 to 236 gets arrData[k − 1], so each value sits
				// under the title drawn for it above. arrData needs at least 236 entries, or the
				// last of these calls throws ArrayIndexOutOfBoundsException partway through the
				// row.
				drawText(1, row, 1, 1,arrData[0]);
				drawText(2, row, 1, 1,arrData[1]);
				drawText(3, row, 1, 1,arrData[2]);
				drawText(4, row, 1, 1,arrData[3]);	
				drawText(5, row, 1, 1,arrData[4]);
				drawText(6, row, 1, 1,arrData[5]);
				drawText(7, row, 1, 1,arrData[6]);
				drawText(8, row, 1, 1,arrData[7]);
				drawText(9, row, 1, 1,arrData[8]);	
				drawText(10, row, 1, 1,arrData[9]);
				drawText(11, row, 1, 1,arrData[10]);
				drawText(12, row, 1, 1,arrData[11]);
				drawText(13, row, 1, 1,arrData[12]);
				drawText(14, row, 1, 1,arrData[13]);	
				drawText(15, row, 1, 1,arrData[14]);
				drawText(16, row, 1, 1,arrData[15]);
				drawText(17, row, 1, 1,arrData[16]);
				drawText(18, row, 1, 1,arrData[17]);
				drawText(19, row, 1, 1,arrData[18]);	
				// Columns 20 to 34 take indexes 19 to 33, under the titles Address1 to
				// HomeZipCode.
				drawText(20, row, 1, 1,arrData[19]);
				drawText(21, row, 1, 1,arrData[20]);
				drawText(22, row, 1, 1,arrData[21]);
				drawText(23, row, 1, 1,arrData[22]);
				drawText(24, row, 1, 1,arrData[23]);	
				drawText(25, row, 1, 1,arrData[24]);
				drawText(26, row, 1, 1,arrData[25]);
				drawText(27, row, 1, 1,arrData[26]);
				drawText(28, row, 1, 1,arrData[27]);
				drawText(29, row, 1, 1,arrData[28]);	
				drawText(30, row, 1, 1,arrData[29]);
				drawText(31, row, 1, 1,arrData[30]);
				drawText(32, row, 1, 1,arrData[31]);
				drawText(33, row, 1, 1,arrData[32]);
				drawText(34, row, 1, 1,arrData[33]);	
				// Columns 35 to 49 take indexes 34 to 48, under Tel to TelOffice; columns 50 to 71
				// take indexes 49 to 70.
				drawText(35, row, 1, 1,arrData[34]);
				drawText(36, row, 1, 1,arrData[35]);
				drawText(37, row, 1, 1,arrData[36]);
				drawText(38, row, 1, 1,arrData[37]);
				drawText(39, row, 1, 1,arrData[38]);	
				drawText(40, row, 1, 1,arrData[39]);
				drawText(41, row, 1, 1,arrData[40]);
				drawText(42, row, 1, 1,arrData[41]);
				drawText(43, row, 1, 1,arrData[42]);
				drawText(44, row, 1, 1,arrData[43]);	
				drawText(45, row, 1, 1,arrData[44]);
				drawText(46, row, 1, 1,arrData[45]);
				drawText(47, row, 1, 1,arrData[46]);
				drawText(48, row, 1, 1,arrData[47]);
				drawText(49, row, 1, 1,arrData[48]);	
				drawText(50, row, 1, 1,arrData[49]);
				drawText(51, row, 1, 1,arrData[50]);
				drawText(52, row, 1, 1,arrData[51]);
				drawText(53, row, 1, 1,arrData[52]);
				drawText(54, row, 1, 1,arrData[53]);	
				drawText(55, row, 1, 1,arrData[54]);
				drawText(56, row, 1, 1,arrData[55]);
				drawText(57, row, 1, 1,arrData[56]);
				drawText(58, row, 1, 1,arrData[57]);
				drawText(59, row, 1, 1,arrData[58]);	
				drawText(60, row, 1, 1,arrData[59]);
				drawText(61, row, 1, 1,arrData[60]);
				drawText(62, row, 1, 1,arrData[61]);
				drawText(63, row, 1, 1,arrData[62]);
				drawText(64, row, 1, 1,arrData[63]);	
				drawText(65, row, 1, 1,arrData[64]);
				drawText(66, row, 1, 1,arrData[65]);
				drawText(67, row, 1, 1,arrData[66]);
				drawText(68, row, 1, 1,arrData[67]);
				drawText(69, row, 1, 1,arrData[68]);	
				drawText(70, row, 1, 1,arrData[69]);
				drawText(71, row, 1, 1,arrData[70]);
				// Columns 72 to 95 take the beneficiary sets from indexes 71 to 94; column 77 gets
				// addressBef1 from index 76.
				drawText(72, row, 1, 1,arrData[71]);
				drawText(73, row, 1, 1,arrData[72]);
				drawText(74, row, 1, 1,arrData[73]);	
				drawText(75, row, 1, 1,arrData[74]);
				drawText(76, row, 1, 1,arrData[75]);
				drawText(77, row, 1, 1,arrData[76]);
				drawText(78, row, 1, 1,arrData[77]);
				drawText(79, row, 1, 1,arrData[78]);	
				drawText(80, row, 1, 1,arrData[79]);
				drawText(81, row, 1, 1,arrData[80]);
				drawText(82, row, 1, 1,arrData[81]);
				drawText(83, row, 1, 1,arrData[82]);
				drawText(84, row, 1, 1,arrData[83]);	
				drawText(85, row, 1, 1,arrData[84]);
				drawText(86, row, 1, 1,arrData[85]);
				drawText(87, row, 1, 1,arrData[86]);
				drawText(88, row, 1, 1,arrData[87]);
				drawText(89, row, 1, 1,arrData[88]);	
				drawText(90, row, 1, 1,arrData[89]);
				drawText(91, row, 1, 1,arrData[90]);
				drawText(92, row, 1, 1,arrData[91]);
				drawText(93, row, 1, 1,arrData[92]);
				drawText(94, row, 1, 1,arrData[93]);	
				drawText(95, row, 1, 1,arrData[94]);
				// Columns 96 to 105 take the five HealthInfo and HealthFlag pairs from indexes 95
				// to 104.
				drawText(96, row, 1, 1,arrData[95]);
				drawText(97, row, 1, 1,arrData[96]);
				drawText(98, row, 1, 1,arrData[97]);
				drawText(99, row, 1, 1,arrData[98]);	
				drawText(100, row, 1, 1,arrData[99]);
				drawText(101, row, 1, 1,arrData[100]);
				drawText(102, row, 1, 1,arrData[101]);	
				drawText(103, row, 1, 1,arrData[102]);
				drawText(104, row, 1, 1,arrData[103]);							
				drawText(105, row, 1, 1,arrData[104]);
				// Columns 106 to 185 take the question pairs from indexes 105 to 184. Example:
				// HealthInfoQ20 comes from index 143 and lands in column 144, where its title was
				// drawn.
				drawText(106, row, 1, 1,arrData[105]);
				drawText(107, row, 1, 1,arrData[106]);
				drawText(108, row, 1, 1,arrData[107]);
				drawText(109, row, 1, 1,arrData[108]);	
				drawText(110, row, 1, 1,arrData[109]);
				drawText(111, row, 1, 1,arrData[110]);
				drawText(112, row, 1, 1,arrData[111]);
				drawText(113, row, 1, 1,arrData[112]);
				drawText(114, row, 1, 1,arrData[113]);	
				drawText(115, row, 1, 1,arrData[114]);
				drawText(116, row, 1, 1,arrData[115]);
				drawText(117, row, 1, 1,arrData[116]);
				drawText(118, row, 1, 1,arrData[117]);
				drawText(119, row, 1, 1,arrData[118]);	
				drawText(120, row, 1, 1,arrData[119]);
				drawText(121, row, 1, 1,arrData[120]);
				drawText(122, row, 1, 1,arrData[121]);
				drawText(123, row, 1, 1,arrData[122]);
				drawText(124, row, 1, 1,arrData[123]);	
				drawText(125, row, 1, 1,arrData[124]);
				drawText(126, row, 1, 1,arrData[125]);
				drawText(127, row, 1, 1,arrData[126]);
				drawText(128, row, 1, 1,arrData[127]);
				drawText(129, row, 1, 1,arrData[128]);	
				drawText(130, row, 1, 1,arrData[129]);
				drawText(131, row, 1, 1,arrData[130]);
				drawText(132, row, 1, 1,arrData[131]);
				drawText(133, row, 1, 1,arrData[132]);
				drawText(134, row, 1, 1,arrData[133]);	
				drawText(135, row, 1, 1,arrData[134]);
				drawText(136, row, 1, 1,arrData[135]);
				drawText(137, row, 1, 1,arrData[136]);
				drawText(138, row, 1, 1,arrData[137]);
				drawText(139, row, 1, 1,arrData[138]);	
				drawText(140, row, 1, 1,arrData[139]);
				drawText(141, row, 1, 1,arrData[140]);
				drawText(142, row, 1, 1,arrData[141]);
				drawText(143, row, 1, 1,arrData[142]);	
				drawText(144, row, 1, 1,arrData[143]);								
				drawText(145, row, 1, 1,arrData[144]);
				drawText(146, row, 1, 1,arrData[145]);
				drawText(147, row, 1, 1,arrData[146]);
				drawText(148, row, 1, 1,arrData[147]);
				drawText(149, row, 1, 1,arrData[148]);	
				drawText(150, row, 1, 1,arrData[149]);
				drawText(151, row, 1, 1,arrData[150]);
				drawText(152, row, 1, 1,arrData[151]);
				drawText(153, row, 1, 1,arrData[152]);
				drawText(154, row, 1, 1,arrData[153]);	
				drawText(155, row, 1, 1,arrData[154]);
				drawText(156, row, 1, 1,arrData[155]);
				drawText(157, row, 1, 1,arrData[156]);
				drawText(158, row, 1, 1,arrData[157]);
				drawText(159, row, 1, 1,arrData[158]);	
				drawText(160, row, 1, 1,arrData[159]);
				drawText(161, row, 1, 1,arrData[160]);
				drawText(162, row, 1, 1,arrData[161]);
				drawText(163, row, 1, 1,arrData[162]);
				drawText(164, row, 1, 1,arrData[163]);	
				drawText(165, row, 1, 1,arrData[164]);
				drawText(166, row, 1, 1,arrData[165]);
				drawText(167, row, 1, 1,arrData[166]);
				drawText(168, row, 1, 1,arrData[167]);
				drawText(169, row, 1, 1,arrData[168]);	
				drawText(170, row, 1, 1,arrData[169]);
				drawText(171, row, 1, 1,arrData[170]);
				drawText(172, row, 1, 1,arrData[171]);
				drawText(173, row, 1, 1,arrData[172]);
				drawText(174, row, 1, 1,arrData[173]);	
				drawText(175, row, 1, 1,arrData[174]);
				drawText(176, row, 1, 1,arrData[175]);
				drawText(177, row, 1, 1,arrData[176]);
				drawText(178, row, 1, 1,arrData[177]);
				drawText(179, row, 1, 1,arrData[178]);	
				drawText(180, row, 1, 1,arrData[179]);
				drawText(181, row, 1, 1,arrData[180]);
				drawText(182, row, 1, 1,arrData[181]);
				drawText(183, row, 1, 1,arrData[182]);
				drawText(184, row, 1, 1,arrData[183]);	
				drawText(185, row, 1, 1,arrData[184]);
				// Columns 186 to 216 take indexes 185 to 215, weight through underwriteremark.
				drawText(186, row, 1, 1,arrData[185]);
				drawText(187, row, 1, 1,arrData[186]);
				drawText(188, row, 1, 1,arrData[187]);
				drawText(189, row, 1, 1,arrData[188]);	
				drawText(190, row, 1, 1,arrData[189]);
				drawText(191, row, 1, 1,arrData[190]);
				drawText(192, row, 1, 1,arrData[191]);
				drawText(193, row, 1, 1,arrData[192]);
				drawText(194, row, 1, 1,arrData[193]);	
				drawText(195, row, 1, 1,arrData[194]);
				drawText(196, row, 1, 1,arrData[195]);
				drawText(197, row, 1, 1,arrData[196]);
				drawText(198, row, 1, 1,arrData[197]);
				drawText(199, row, 1, 1,arrData[198]);	
				drawText(200, row, 1, 1,arrData[199]);
				drawText(201, row, 1, 1,arrData[200]);
				drawText(202, row, 1, 1,arrData[201]);
				drawText(203, row, 1, 1,arrData[202]);
				drawText(204, row, 1, 1,arrData[203]);	
				drawText(205, row, 1, 1,arrData[204]);
				drawText(206, row, 1, 1,arrData[205]);
				drawText(207, row, 1, 1,arrData[206]);
				drawText(208, row, 1, 1,arrData[207]);	
				drawText(209, row, 1, 1,arrData[208]);							
				drawText(210, row, 1, 1,arrData[209]);
				drawText(211, row, 1, 1,arrData[210]);
				drawText(212, row, 1, 1,arrData[211]);
				drawText(213, row, 1, 1,arrData[212]);
				drawText(214, row, 1, 1,arrData[213]);	
				drawText(215, row, 1, 1,arrData[214]);
				drawText(216, row, 1, 1,arrData[215]);
				// Columns 217 to 236 take reserve1 to reserve20 from indexes 216 to 235. The final
				// call reads index 235, the highest one this method needs.
				drawText(217, row, 1, 1,arrData[216]);
				drawText(218, row, 1, 1,arrData[217]);
				drawText(219, row, 1, 1,arrData[218]);	
				drawText(220, row, 1, 1,arrData[219]);
				drawText(221, row, 1, 1,arrData[220]);
				drawText(222, row, 1, 1,arrData[221]);
				drawText(223, row, 1, 1,arrData[222]);
				drawText(224, row, 1, 1,arrData[223]);	
				drawText(225, row, 1, 1,arrData[224]);
				drawText(226, row, 1, 1,arrData[225]);
				drawText(227, row, 1, 1,arrData[226]);
				drawText(228, row, 1, 1,arrData[227]);
				drawText(229, row, 1, 1,arrData[228]);	
				drawText(230, row, 1, 1,arrData[229]);
				drawText(231, row, 1, 1,arrData[230]);
				drawText(232, row, 1, 1,arrData[231]);
				drawText(233, row, 1, 1,arrData[232]);
				drawText(234, row, 1, 1,arrData[233]);	
				drawText(235, row, 1, 1,arrData[234]);
				drawText(236, row, 1, 1,arrData[235]);
				// Console trace of entry j only. Because j starts at 1, entry 0 is never printed
				// here.
				System.out.println("Dataxxxx : "+j+" : "+arrData[j]);
			}	

		}
		System.out.println("/---------------------------------------/");
		// Advances exactly one row per call, whatever the lengths of the two arrays, so makeRpt
		// puts record i on row i + 1.
		row++;
		return row;
	}

	/**
	 * Fills the Successful sheet, but with records only when the result count stored by the
	 * constructor is 0; otherwise it draws the title row alone. In the data case every record in
	 * arrData is read, so each needs at least 236 entries. With a zero count and no records, the
	 * loop does nothing and this sheet gets neither titles nor rows, since titles come only from
	 * printBodySu here.
	 */
	public void makeFileSucc(ArrayList<String[]> arrData) throws Exception {
		String[] data=new String[0];
		System.out.println("Arr Data "+arrData.size());
    	// Starts at 1 for the same reason as in makeRpt: printBodySu draws titles on row 0 and
    	// data from row 1.
    	int row=1;
		// Requested on both branches, after the Unsuccessful sheet from makeRpt.
		newSheet("Successful");     	
    	
    	    
    	
		// Uses the count stored by the constructor. A non-zero count means makeRpt already drew
		// the records on the Unsuccessful sheet, so arrData is not read here.
		if(sizeVdata == 0 ){
			System.out.println("Size vData == 0 : "+sizeVdata);	    	
			// Every record becomes one row, in list order: record i lands on row i + 1.
			for(int i=0;i<arrData.size();i++){
				partner  = arrData.get(i)[0];
				partner  = arrData.get(i)[0];
    	    	// Same position-to-field copy as in makeRpt. Both copies must keep the same index
    	    	// for each field, because both rebuild their arrays from these fields in one
    	    	// shared order.
    	    	product = arrData.get(i)[1];
    	    	subProduct = arrData.get(i)[2];
    	    	productName = arrData.get(i)[3];
    	    	bankName = arrData.get(i)[4];
    	    	bankBranchName = arrData.get(i)[5];
    	    	insuredPrefix = arrData.get(i)[6];
    	    	insuredName = arrData.get(i)[7];
    	    	insuredSurname = arrData.get(i)[8];
    	    	nameEng = arrData.get(i)[9];
    	    	surnameEng = arrData.get(i)[10];
    	    	accountNo = arrData.get(i)[11];
    	    	gender = arrData.get(i)[12];
    	    	nationality = arrData.get(i)[13];
    	    	status = arrData.get(i)[14];
    	    	age = arrData.get(i)[15];
    	    	dateofBirth = arrData.get(i)[16];
    	    	cardID = arrData.get(i)[17];
    	    	cardIDexpire = arrData.get(i)[18];
    	    	// Indexes 19 to 33 fill the address and home fields. On this sheet they appear in
    	    	// columns 19 to 33, since printBodySu puts index k in column k.
    	    	address1 = arrData.get(i)[19];
    	    	address2 = arrData.get(i)[20];
    	    	address3 = arrData.get(i)[21];
    	    	address4 = arrData.get(i)[22];
    	    	province = arrData.get(i)[23];
    	    	zipCode = arrData.get(i)[24];
    	    	homeaddNo = arrData.get(i)[25];
    	    	homePlace = arrData.get(i)[26];
    	    	homemoo = arrData.get(i)[27];
    	    	homealley = arrData.get(i)[28];
    	    	homeroad = arrData.get(i)[29];
    	    	hometumbon = arrData.get(i)[30];
    	    	homeaumphur = arrData.get(i)[31];
    	    	homeProvince = arrData.get(i)[32];
    	    	homezipCode = arrData.get(i)[33];
    	    	tel = arrData.get(i)[34];
    	    	mobile = arrData.get(i)[35];
    	    	telSend = arrData.get(i)[36];
    	    	email = arrData.get(i)[37];
    	    	// Indexes 38 to 48 fill offName to teloffice, and 49 to 55 flagaddress to riskocc,
    	    	// landing in the same-numbered columns.
    	    	offName = arrData.get(i)[38];
    	    	offPlace = arrData.get(i)[39];
    	    	offaddNo = arrData.get(i)[40];
    	    	offmoo = arrData.get(i)[41];
    	    	offalley = arrData.get(i)[42];
    	    	offroad = arrData.get(i)[43];
    	    	offtumbon = arrData.get(i)[44];
    	    	offaumphur = arrData.get(i)[45];
    	    	offProvince = arrData.get(i)[46];
    	    	offzipCode = arrData.get(i)[47];
    	    	teloffice = arrData.get(i)[48];
    	    	flagaddress = arrData.get(i)[49];
    	    	riskProvince = arrData.get(i)[50];
    	    	occID = arrData.get(i)[51];
    	    	occLv = arrData.get(i)[52];
    	    	occJD = arrData.get(i)[53];
    	    	salary = arrData.get(i)[54];
    	    	riskocc = arrData.get(i)[55];
    	    	// Indexes 56 to 70 run from contractNo to monthlyInstalled. A short record fails
    	    	// at its first missing index with ArrayIndexOutOfBoundsException, after its
    	    	// earlier fields have already been overwritten.
    	    	contractNo = arrData.get(i)[56];
    	    	loanamount = arrData.get(i)[57];
    	    	sa = arrData.get(i)[58];
    	    	flagLoanCo = arrData.get(i)[59];
    	    	loanNameCo = arrData.get(i)[60];
    	    	loanSurnameCo = arrData.get(i)[61];
    	    	flagInsuredLoanCo = arrData.get(i)[62];
    	    	loanInsuredNameCo = arrData.get(i)[63];
    	    	loanInsuredSurnameCo = arrData.get(i)[64];
    	    	loanNo = arrData.get(i)[65];
    	    	loanperiod = arrData.get(i)[66];
    	    	loanDuration = arrData.get(i)[67];
    	    	premiumrate = arrData.get(i)[68];
    	    	premiumamt = arrData.get(i)[69];
    	    	monthlyInstalled = arrData.get(i)[70];
    	    	// The four beneficiary sets again occupy indexes 71 to 94. On this sheet set n
    	    	// starts in column 71 + 6 × (n − 1), one column left of where printBody places it.
    	    	benefitciary1 = arrData.get(i)[71];
    	    	relation1 = arrData.get(i)[72];
    	    	age1 = arrData.get(i)[73];
    	    	percent1 = arrData.get(i)[74];
    	    	contact1 = arrData.get(i)[75];
    	    	addressBef1 = arrData.get(i)[76];
    	    	benefitciary2 = arrData.get(i)[77];
    	    	relation2 = arrData.get(i)[78];
    	    	age2 = arrData.get(i)[79];
    	    	percent2 = arrData.get(i)[80];
    	    	contact2 = arrData.get(i)[81];
    	    	addressBef2 = arrData.get(i)[82];
    	    	benefitciary3 = arrData.get(i)[83];
    	    	relation3 = arrData.get(i)[84];
    	    	age3 = arrData.get(i)[85];
    	    	percent3 = arrData.get(i)[86];
    	    	contact3 = arrData.get(i)[87];
    	    	addressBef3 = arrData.get(i)[88];
    	    	benefitciary4 = arrData.get(i)[89];
    	    	relation4 = arrData.get(i)[90];
    	    	age4 = arrData.get(i)[91];
    	    	percent4 = arrData.get(i)[92];
    	    	contact4 = arrData.get(i)[93];
    	    	addressBef4 = arrData.get(i)[94];
    	    	// Indexes 95 to 104 hold the five HealthInfo and HealthFlag pairs, drawn in
    	    	// columns 95 to 104 of this sheet.
    	    	healthInfo1 = arrData.get(i)[95];
    	    	healthflag1 = arrData.get(i)[96];
    	    	healthInfo2 = arrData.get(i)[97];
    	    	healthflag2 = arrData.get(i)[98];
    	    	healthInfo3 = arrData.get(i)[99];
    	    	healthflag3 = arrData.get(i)[100];
    	    	healthInfo4 = arrData.get(i)[101];
    	    	healthflag4 = arrData.get(i)[102];
    	    	healthInfo5 = arrData.get(i)[103];
    	    	healthflag5 = arrData.get(i)[104];
    	    	// The question pairs use indexes 105 to 184. On this sheet HealthInfoQn lands in
    	    	// column 103 + 2n: Q40's flag goes to column 184.
    	    	healthInfoQ1 = arrData.get(i)[105];
    	    	healthflagQ1 = arrData.get(i)[106];
    	    	healthInfoQ2 = arrData.get(i)[107];
    	    	healthflagQ2 = arrData.get(i)[108];
    	    	healthInfoQ3 = arrData.get(i)[109];
    	    	healthflagQ3 = arrData.get(i)[110];
    	    	healthInfoQ4 = arrData.get(i)[111];
    	    	healthflagQ4 = arrData.get(i)[112];
    	    	healthInfoQ5 = arrData.get(i)[113];
    	    	healthflagQ5 = arrData.get(i)[114];
    	    	healthInfoQ6 = arrData.get(i)[115];
    	    	healthflagQ6 = arrData.get(i)[116];
    	    	healthInfoQ7 = arrData.get(i)[117];
    	    	healthflagQ7 = arrData.get(i)[118];
    	    	healthInfoQ8 = arrData.get(i)[119];
    	    	healthflagQ8 = arrData.get(i)[120];
    	    	healthInfoQ9 = arrData.get(i)[121];
    	    	healthflagQ9 = arrData.get(i)[122];
    	    	healthInfoQ10 = arrData.get(i)[123];
    	    	healthflagQ10 = arrData.get(i)[124];
    	    	healthInfoQ11 = arrData.get(i)[125];
    	    	healthflagQ11 = arrData.get(i)[126];
    	    	healthInfoQ12 = arrData.get(i)[127];
    	    	healthflagQ12 = arrData.get(i)[128];
    	    	healthInfoQ13 = arrData.get(i)[129];
    	    	healthflagQ13 = arrData.get(i)[130];
    	    	healthInfoQ14 = arrData.get(i)[131];
    	    	healthflagQ14 = arrData.get(i)[132];
    	    	healthInfoQ15 = arrData.get(i)[133];
    	    	healthflagQ15 = arrData.get(i)[134];
    	    	healthInfoQ16 = arrData.get(i)[135];
    	    	healthflagQ16 = arrData.get(i)[136];
    	    	healthInfoQ17 = arrData.get(i)[137];
    	    	healthflagQ17 = arrData.get(i)[138];
    	    	healthInfoQ18 = arrData.get(i)[139];
    	    	healthflagQ18 = arrData.get(i)[140];
    	    	healthInfoQ19 = arrData.get(i)[141];
    	    	healthflagQ19 = arrData.get(i)[142];
    	    	healthInfoQ20 = arrData.get(i)[143];
    	    	healthflagQ20 = arrData.get(i)[144];
    	    	healthInfoQ21 = arrData.get(i)[145];
    	    	healthflagQ21 = arrData.get(i)[146];
    	    	healthInfoQ22 = arrData.get(i)[147];
    	    	healthflagQ22 = arrData.get(i)[148];
    	    	healthInfoQ23 = arrData.get(i)[149];
    	    	healthflagQ23 = arrData.get(i)[150];
    	    	healthInfoQ24 = arrData.get(i)[151];
    	    	healthflagQ24 = arrData.get(i)[152];
    	    	healthInfoQ25 = arrData.get(i)[153];
    	    	healthflagQ25 = arrData.get(i)[154];
    	    	healthInfoQ26 = arrData.get(i)[155];
    	    	healthflagQ26 = arrData.get(i)[156];
    	    	healthInfoQ27 = arrData.get(i)[157];
    	    	healthflagQ27 = arrData.get(i)[158];
    	    	healthInfoQ28 = arrData.get(i)[159];
    	    	healthflagQ28 = arrData.get(i)[160];
    	    	healthInfoQ29 = arrData.get(i)[161];
    	    	healthflagQ29 = arrData.get(i)[162];
    	    	healthInfoQ30 = arrData.get(i)[163];
    	    	healthflagQ30 = arrData.get(i)[164];
    	    	healthInfoQ31 = arrData.get(i)[165];
    	    	healthflagQ31 = arrData.get(i)[166];
    	    	healthInfoQ32 = arrData.get(i)[167];
    	    	healthflagQ32 = arrData.get(i)[168];
    	    	healthInfoQ33 = arrData.get(i)[169];
    	    	healthflagQ33 = arrData.get(i)[170];
    	    	healthInfoQ34 = arrData.get(i)[171];
    	    	healthflagQ34 = arrData.get(i)[172];
    	    	healthInfoQ35 = arrData.get(i)[173];
    	    	healthflagQ35 = arrData.get(i)[174];
    	    	healthInfoQ36 = arrData.get(i)[175];
    	    	healthflagQ36 = arrData.get(i)[176];
    	    	healthInfoQ37 = arrData.get(i)[177];
    	    	healthflagQ37 = arrData.get(i)[178];
    	    	healthInfoQ38 = arrData.get(i)[179];
    	    	healthflagQ38 = arrData.get(i)[180];
    	    	healthInfoQ39 = arrData.get(i)[181];
    	    	healthflagQ39 = arrData.get(i)[182];
    	    	healthInfoQ40 = arrData.get(i)[183];
    	    	healthflagQ40 = arrData.get(i)[184];
    	    	// Indexes 185 to 215 fill weight through underwriteremark, drawn in columns 185 to
    	    	// 215.
    	    	weight = arrData.get(i)[185];
    	    	height = arrData.get(i)[186];
    	    	effectiveDate = arrData.get(i)[187];
    	    	firstDueDate = arrData.get(i)[188];
    	    	occupation = arrData.get(i)[189];
    	    	positions = arrData.get(i)[190];
    	    	agent = arrData.get(i)[191];
    	    	cardtype = arrData.get(i)[192];
    	    	cardNo = arrData.get(i)[193];
    	    	cardexpire = arrData.get(i)[194];
    	    	productremark = arrData.get(i)[195];
    	    	campaign = arrData.get(i)[196];
    	    	modeofPayment = arrData.get(i)[197];
    	    	agentLicence = arrData.get(i)[198];
    	    	calltime = arrData.get(i)[199];
    	    	certno = arrData.get(i)[200];
    	    	inCase = arrData.get(i)[201];
    	    	applicationNo = arrData.get(i)[202];
    	    	leadNumber = arrData.get(i)[203];
    	    	cycleCut = arrData.get(i)[204];
    	    	voICeID = arrData.get(i)[205];
    	    	premiumfor1 = arrData.get(i)[206];
    	    	premiumfor3 = arrData.get(i)[207];
    	    	premiumfor6 = arrData.get(i)[208];
    	    	premiumfor12 = arrData.get(i)[209];
    	    	custpaymentmethod = arrData.get(i)[210];
    	    	insterm = arrData.get(i)[211];
    	    	run = arrData.get(i)[212];
    	    	lot = arrData.get(i)[213];
    	    	ref = arrData.get(i)[214];
    	    	underwriteremark = arrData.get(i)[215];
    	    	// Reserve fields come from indexes 216 to 235 and are drawn in the same columns,
    	    	// with reserve20 in column 235, the last data column here.
    	    	reserve1 = arrData.get(i)[216];
    	    	reserve2 = arrData.get(i)[217];
    	    	reserve3 = arrData.get(i)[218];
    	    	reserve4 = arrData.get(i)[219];
    	    	reserve5 = arrData.get(i)[220];
    	    	reserve6 = arrData.get(i)[221];
    	    	reserve7 = arrData.get(i)[222];
    	    	reserve8 = arrData.get(i)[223];
    	    	reserve9 = arrData.get(i)[224];
    	    	reserve10 = arrData.get(i)[225];
    	    	reserve11 = arrData.get(i)[226];
    	    	reserve12 = arrData.get(i)[227];
    	    	reserve13 = arrData.get(i)[228];
    	    	reserve14 = arrData.get(i)[229];
    	    	reserve15 = arrData.get(i)[230];
    	    	reserve16 = arrData.get(i)[231];
    	    	reserve17 = arrData.get(i)[232];
    	    	reserve18 = arrData.get(i)[233];
    	    	reserve19 = arrData.get(i)[234];
    	    	reserve20 = arrData.get(i)[235];

    	    	System.out.println("YesFileResult Partner "+partner);
    	    	// Rebuilds the record as a new 236-entry array in field order, dropping any
    	    	// entries past index 235. A new array each pass means the previous record's array
    	    	// is not modified by the next copy.
    	    	data =new String[]{partner, product, subProduct, productName, bankName, 
    	    			bankBranchName, insuredPrefix, insuredName, insuredSurname, nameEng, 
    	    			surnameEng, accountNo, gender, nationality, status, age, dateofBirth, 
    	    			cardID, cardIDexpire, address1, address2, address3, address4, province, 
    	    			zipCode, homeaddNo, homePlace, homemoo, homealley, homeroad, hometumbon, 
    	    			homeaumphur, homeProvince, homezipCode, tel, mobile, telSend, email, offName, 
    	    			offPlace, offaddNo, offmoo, offalley, offroad, offtumbon, offaumphur, offProvince, 
    	    			offzipCode, teloffice, flagaddress, riskProvince, occID, occLv, occJD, salary, 
    	    			riskocc, contractNo, loanamount, sa, flagLoanCo, loanNameCo, loanSurnameCo, 
    	    			flagInsuredLoanCo, loanInsuredNameCo, loanInsuredSurnameCo, loanNo, loanperiod, 
    	    			loanDuration, premiumrate, premiumamt, monthlyInstalled, benefitciary1, relation1, 
    	    			age1, percent1, contact1, addressBef1, benefitciary2, relation2, age2, percent2, 
    	    			contact2, addressBef2, benefitciary3, relation3, age3, percent3, contact3, addressBef3, 
    	    			benefitciary4, relation4, age4, percent4, contact4, addressBef4, healthInfo1, healthflag1, 
    	    			healthInfo2, healthflag2, healthInfo3, healthflag3, healthInfo4, healthflag4, healthInfo5, 
    	    			healthflag5, healthInfoQ1, healthflagQ1, healthInfoQ2, healthflagQ2, healthInfoQ3, healthflagQ3, 
    	    			healthInfoQ4, healthflagQ4, healthInfoQ5, healthflagQ5, healthInfoQ6, healthflagQ6, healthInfoQ7, 
    	    			healthflagQ7, healthInfoQ8, healthflagQ8, healthInfoQ9, healthflagQ9, healthInfoQ10, healthflagQ10, 
    	    			healthInfoQ11, healthflagQ11, healthInfoQ12, healthflagQ12, healthInfoQ13, healthflagQ13, healthInfoQ14, 
    	    			healthflagQ14, healthInfoQ15, healthflagQ15, healthInfoQ16, healthflagQ16, healthInfoQ17, healthflagQ17, 
    	    			healthInfoQ18, healthflagQ18, healthInfoQ19, healthflagQ19, healthInfoQ20, healthflagQ20, healthInfoQ21, 
    	    			healthflagQ21, healthInfoQ22, healthflagQ22, healthInfoQ23, healthflagQ23, healthInfoQ24, healthflagQ24, 
    	    			healthInfoQ25, healthflagQ25, healthInfoQ26, healthflagQ26, healthInfoQ27, healthflagQ27, healthInfoQ28, 
    	    			healthflagQ28, healthInfoQ29, healthflagQ29, healthInfoQ30, healthflagQ30, healthInfoQ31, healthflagQ31, 
    	    			healthInfoQ32, healthflagQ32, healthInfoQ33, healthflagQ33, healthInfoQ34, healthflagQ34, healthInfoQ35, 
    	    			healthflagQ35, healthInfoQ36, healthflagQ36, healthInfoQ37, healthflagQ37, healthInfoQ38, healthflagQ38, 
    	    			healthInfoQ39, healthflagQ39, healthInfoQ40, healthflagQ40, weight, height, effectiveDate, firstDueDate, 
    	    			occupation, positions, agent, cardtype, cardNo, cardexpire, productremark, campaign, modeofPayment, 
    	    			agentLicence, calltime, certno, inCase, applicationNo, leadNumber, cycleCut, voICeID, premiumfor1, 
    	    			premiumfor3, premiumfor6, premiumfor12, custpaymentmethod, insterm, run, lot, ref, underwriteremark, 
    	    			reserve1, reserve2, reserve3, reserve4, reserve5, reserve6, reserve7, reserve8, reserve9, reserve10, 
    	    			reserve11, reserve12, reserve13, reserve14, reserve15, reserve16, reserve17, reserve18, reserve19, reserve20};
				// one sheet row per successful record
				row = printBodySu(data, row);
			}

		}else{
			// Reached when the constructor saw a non-empty result vector. The title list drawn
			// here has 242 columns, from Partner at 0 to Reserve20 at 241.
			printHeadSuc();
		}

	}
	
	/**
	 * Draws one record on the given row, with data[k] in column k for k from 0 to data.length − 1,
	 * plus the title row 0, and returns row + 1. Unlike printBody there is no check-result column,
	 * so title and data positions coincide: partner goes to column 0 and reserve20 to column 235.
	 * An empty data array draws nothing, not even titles, but still advances the row.
	 */
	int printBodySu(String[] data, int row) throws Exception{
		System.out.println("printBody Row"+row);

		// Titles and data are both drawn inside this loop, once per entry of data: 236 times for
		// the arrays from makeFileSucc.
		for(int i=0;i<data.length;i++){
			// Column 0 is given two titles in turn, Result Check and then Partner. From column 1
			// on, column k is titled for index k, so InsuredName sits at column 7 over insuredName
			// from index 7.
			drawText(0, 0, 1, 1,M.stou("Result Check"));
			drawText(0, 0, 1, 1,M.stou("Partner"));
			drawText(1, 0, 1, 1,M.stou("Product"));
			drawText(2, 0, 1, 1,M.stou("SubProduct"));
			drawText(3, 0, 1, 1,M.stou("ProductName"));
			drawText(4, 0, 1, 1,M.stou("BankName"));
			drawText(5, 0, 1, 1,M.stou("BankBranchName"));
			drawText(6, 0, 1, 1,M.stou("InsuredPrefix"));
			drawText(7, 0, 1, 1,M.stou("InsuredName"));
			drawText(8, 0, 1, 1,M.stou("InsuredSurname"));
			drawText(9, 0, 1, 1,M.stou("NameEng"));
			drawText(10, 0, 1, 1,M.stou("SurnameEng"));
			drawText(11, 0, 1, 1,M.stou("AccountNo"));
			drawText(12, 0, 1, 1,M.stou("Gender"));
			drawText(13, 0, 1, 1,M.stou("Nationality"));
			drawText(14, 0, 1, 1,M.stou("Status"));
			drawText(15, 0, 1, 1,M.stou("Age"));
			drawText(16, 0, 1, 1,M.stou("DateOfBirth"));
			drawText(17, 0, 1, 1,M.stou("CardID"));
			drawText(18, 0, 1, 1,M.stou("CardIDExpire"));
			// Columns 19 to 33 title the address and home blocks at their own record indexes.
			drawText(19, 0, 1, 1,M.stou("Address1"));
			drawText(20, 0, 1, 1,M.stou("Address2"));
			drawText(21, 0, 1, 1,M.stou("Address3"));
			drawText(22, 0, 1, 1,M.stou("Address4"));
			drawText(23, 0, 1, 1,M.stou("Province"));
			drawText(24, 0, 1, 1,M.stou("ZipCode"));
			drawText(25, 0, 1, 1,M.stou("HomeAddNo"));
			drawText(26, 0, 1, 1,M.stou("HomePlace"));
			drawText(27, 0, 1, 1,M.stou("HomeMoo"));
			drawText(28, 0, 1, 1,M.stou("HomeAlley"));
			drawText(29, 0, 1, 1,M.stou("HomeRoad"));
			drawText(30, 0, 1, 1,M.stou("HomeTumbon"));
			drawText(31, 0, 1, 1,M.stou("HomeAumphur"));
			drawText(32, 0, 1, 1,M.stou("HomeProvince"));
			drawText(33, 0, 1, 1,M.stou("HomeZipCode"));
			// Columns 34 to 70 title Tel through MonthlyInstalled, again matching indexes 34 to 70
			// one to one.
			drawText(34, 0, 1, 1,M.stou("Tel"));
			drawText(35, 0, 1, 1,M.stou("Mobile"));
			drawText(36, 0, 1, 1,M.stou("TelSend"));
			drawText(37, 0, 1, 1,M.stou("Email"));
			drawText(38, 0, 1, 1,M.stou("OffName"));
			drawText(39, 0, 1, 1,M.stou("OffPlace"));
			drawText(40, 0, 1, 1,M.stou("OffAddNo"));
			drawText(41, 0, 1, 1,M.stou("OffMoo"));
			drawText(42, 0, 1, 1,M.stou("OffAlley"));
			drawText(43, 0, 1, 1,M.stou("OffRoad"));
			drawText(44, 0, 1, 1,M.stou("OffTumbon"));
			drawText(45, 0, 1, 1,M.stou("OffAumphur"));
			drawText(46, 0, 1, 1,M.stou("OffProvince"));
			drawText(47, 0, 1, 1,M.stou("OffZipCode"));
			drawText(48, 0, 1, 1,M.stou("TelOffice"));
			drawText(49, 0, 1, 1,M.stou("FlagAddress"));
			drawText(50, 0, 1, 1,M.stou("RiskProvince"));
			drawText(51, 0, 1, 1,M.stou("OccID"));
			drawText(52, 0, 1, 1,M.stou("OccLv"));
			drawText(53, 0, 1, 1,M.stou("OccJD"));
			drawText(54, 0, 1, 1,M.stou("Salary"));
			drawText(55, 0, 1, 1,M.stou("RiskOcc"));
			drawText(56, 0, 1, 1,M.stou("ContractNo"));
			drawText(57, 0, 1, 1,M.stou("LoanAmount"));
			drawText(58, 0, 1, 1,M.stou("SA"));
			drawText(59, 0, 1, 1,M.stou("FlagLoanCO"));
			drawText(60, 0, 1, 1,M.stou("LoanNameCO"));
			drawText(61, 0, 1, 1,M.stou("LoanSurnameCO"));
			drawText(62, 0, 1, 1,M.stou("FlagInsuredLoanCO"));
			drawText(63, 0, 1, 1,M.stou("LoanInsuredNameCO"));
			drawText(64, 0, 1, 1,M.stou("LoanInsuredSurnameCO"));
			drawText(65, 0, 1, 1,M.stou("LoanNo"));
			drawText(66, 0, 1, 1,M.stou("Loanperiod"));
			drawText(67, 0, 1, 1,M.stou("LoanDuration"));
			drawText(68, 0, 1, 1,M.stou("PremiumRate"));
			drawText(69, 0, 1, 1,M.stou("PremiumAmt"));
			drawText(70, 0, 1, 1,M.stou("MonthlyInstalled"));
			// Columns 71 to 94 title the four beneficiary sets; set n starts at 71 + 6 × (n − 1),
			// the same number as its record index.
			drawText(71, 0, 1, 1,M.stou("Benefitciary1"));
			drawText(72, 0, 1, 1,M.stou("Relation1"));
			drawText(73, 0, 1, 1,M.stou("Age1"));
			drawText(74, 0, 1, 1,M.stou("Percent1"));
			drawText(75, 0, 1, 1,M.stou("Contact1"));
			drawText(76, 0, 1, 1,M.stou("AddressBef1"));
			drawText(77, 0, 1, 1,M.stou("Benefitciary2"));
			drawText(78, 0, 1, 1,M.stou("Relation2"));
			drawText(79, 0, 1, 1,M.stou("Age2"));
			drawText(80, 0, 1, 1,M.stou("Percent2"));
			drawText(81, 0, 1, 1,M.stou("Contact2"));
			drawText(82, 0, 1, 1,M.stou("AddressBef2"));
			drawText(83, 0, 1, 1,M.stou("Benefitciary3"));
			drawText(84, 0, 1, 1,M.stou("Relation3"));
			drawText(85, 0, 1, 1,M.stou("Age3"));
			drawText(86, 0, 1, 1,M.stou("Percent3"));
			drawText(87, 0, 1, 1,M.stou("Contact3"));
			drawText(88, 0, 1, 1,M.stou("AddressBef3"));
			drawText(89, 0, 1, 1,M.stou("Benefitciary4"));
			drawText(90, 0, 1, 1,M.stou("Relation4"));
			drawText(91, 0, 1, 1,M.stou("Age4"));
			drawText(92, 0, 1, 1,M.stou("Percent4"));
			drawText(93, 0, 1, 1,M.stou("Contact4"));
			drawText(94, 0, 1, 1,M.stou("AddressBef4"));
			// HealthInfoN and HealthFlagN sit at columns 93 + 2N and 94 + 2N, matching the indexes
			// read in makeFileSucc.
			drawText(95, 0, 1, 1,M.stou("HealthInfo1"));
			drawText(96, 0, 1, 1,M.stou("HealthFlag1"));
			drawText(97, 0, 1, 1,M.stou("HealthInfo2"));
			drawText(98, 0, 1, 1,M.stou("HealthFlag2"));
			drawText(99, 0, 1, 1,M.stou("HealthInfo3"));
			drawText(100, 0, 1, 1,M.stou("HealthFlag3"));
			drawText(101, 0, 1, 1,M.stou("HealthInfo4"));
			drawText(102, 0, 1, 1,M.stou("HealthFlag4"));
			drawText(103, 0, 1, 1,M.stou("HealthInfo5"));
			drawText(104, 0, 1, 1,M.stou("HealthFlag5"));
			// HealthInfoQn is titled at column 103 + 2n, matching its record index: Q25 sits at
			// 153 and its flag at 154.
			drawText(105, 0, 1, 1,M.stou("HealthInfoQ1"));
			drawText(106, 0, 1, 1,M.stou("HealthFlagQ1"));
			drawText(107, 0, 1, 1,M.stou("HealthInfoQ2"));
			drawText(108, 0, 1, 1,M.stou("HealthFlagQ2"));
			drawText(109, 0, 1, 1,M.stou("HealthInfoQ3"));
			drawText(110, 0, 1, 1,M.stou("HealthFlagQ3"));
			drawText(111, 0, 1, 1,M.stou("HealthInfoQ4"));
			drawText(112, 0, 1, 1,M.stou("HealthFlagQ4"));
			drawText(113, 0, 1, 1,M.stou("HealthInfoQ5"));
			drawText(114, 0, 1, 1,M.stou("HealthFlagQ5"));
			drawText(115, 0, 1, 1,M.stou("HealthInfoQ6"));
			drawText(116, 0, 1, 1,M.stou("HealthFlagQ6"));
			drawText(117, 0, 1, 1,M.stou("HealthInfoQ7"));
			drawText(118, 0, 1, 1,M.stou("HealthFlagQ7"));
			drawText(119, 0, 1, 1,M.stou("HealthInfoQ8"));
			drawText(120, 0, 1, 1,M.stou("HealthFlagQ8"));
			drawText(121, 0, 1, 1,M.stou("HealthInfoQ9"));
			drawText(122, 0, 1, 1,M.stou("HealthFlagQ9"));
			drawText(123, 0, 1, 1,M.stou("HealthInfoQ10"));
			drawText(124, 0, 1, 1,M.stou("HealthFlagQ10"));
			drawText(125, 0, 1, 1,M.stou("HealthInfoQ11"));
			drawText(126, 0, 1, 1,M.stou("HealthFlagQ11"));
			drawText(127, 0, 1, 1,M.stou("HealthInfoQ12"));
			drawText(128, 0, 1, 1,M.stou("HealthFlagQ12"));
			drawText(129, 0, 1, 1,M.stou("HealthInfoQ13"));
			drawText(130, 0, 1, 1,M.stou("HealthFlagQ13"));
			drawText(131, 0, 1, 1,M.stou("HealthInfoQ14"));
			drawText(132, 0, 1, 1,M.stou("HealthFlagQ14"));
			drawText(133, 0, 1, 1,M.stou("HealthInfoQ15"));
			drawText(134, 0, 1, 1,M.stou("HealthFlagQ15"));
			drawText(135, 0, 1, 1,M.stou("HealthInfoQ16"));
			drawText(136, 0, 1, 1,M.stou("HealthFlagQ16"));
			drawText(137, 0, 1, 1,M.stou("HealthInfoQ17"));
			drawText(138, 0, 1, 1,M.stou("HealthFlagQ17"));
			drawText(139, 0, 1, 1,M.stou("HealthInfoQ18"));
			drawText(140, 0, 1, 1,M.stou("HealthFlagQ18"));
			drawText(141, 0, 1, 1,M.stou("HealthInfoQ19"));
			drawText(142, 0, 1, 1,M.stou("HealthFlagQ19"));
			drawText(143, 0, 1, 1,M.stou("HealthInfoQ20"));
			drawText(144, 0, 1, 1,M.stou("HealthFlagQ20"));
			drawText(145, 0, 1, 1,M.stou("HealthInfoQ21"));
			drawText(146, 0, 1, 1,M.stou("HealthFlagQ21"));
			drawText(147, 0, 1, 1,M.stou("HealthInfoQ22"));
			drawText(148, 0, 1, 1,M.stou("HealthFlagQ22"));
			drawText(149, 0, 1, 1,M.stou("HealthInfoQ23"));
			drawText(150, 0, 1, 1,M.stou("HealthFlagQ23"));
			drawText(151, 0, 1, 1,M.stou("HealthInfoQ24"));
			drawText(152, 0, 1, 1,M.stou("HealthFlagQ24"));
			drawText(153, 0, 1, 1,M.stou("HealthInfoQ25"));
			drawText(154, 0, 1, 1,M.stou("HealthFlagQ25"));
			drawText(155, 0, 1, 1,M.stou("HealthInfoQ26"));
			drawText(156, 0, 1, 1,M.stou("HealthFlagQ26"));
			drawText(157, 0, 1, 1,M.stou("HealthInfoQ27"));
			drawText(158, 0, 1, 1,M.stou("HealthFlagQ27"));
			drawText(159, 0, 1, 1,M.stou("HealthInfoQ28"));
			drawText(160, 0, 1, 1,M.stou("HealthFlagQ28"));
			drawText(161, 0, 1, 1,M.stou("HealthInfoQ29"));
			drawText(162, 0, 1, 1,M.stou("HealthFlagQ29"));
			drawText(163, 0, 1, 1,M.stou("HealthInfoQ30"));
			drawText(164, 0, 1, 1,M.stou("HealthFlagQ30"));
			drawText(165, 0, 1, 1,M.stou("HealthInfoQ31"));
			drawText(166, 0, 1, 1,M.stou("HealthFlagQ31"));
			drawText(167, 0, 1, 1,M.stou("HealthInfoQ32"));
			drawText(168, 0, 1, 1,M.stou("HealthFlagQ32"));
			drawText(169, 0, 1, 1,M.stou("HealthInfoQ33"));
			drawText(170, 0, 1, 1,M.stou("HealthFlagQ33"));
			drawText(171, 0, 1, 1,M.stou("HealthInfoQ34"));
			drawText(172, 0, 1, 1,M.stou("HealthFlagQ34"));
			drawText(173, 0, 1, 1,M.stou("HealthInfoQ35"));
			drawText(174, 0, 1, 1,M.stou("HealthFlagQ35"));
			drawText(175, 0, 1, 1,M.stou("HealthInfoQ36"));
			drawText(176, 0, 1, 1,M.stou("HealthFlagQ36"));
			drawText(177, 0, 1, 1,M.stou("HealthInfoQ37"));
			drawText(178, 0, 1, 1,M.stou("HealthFlagQ37"));
			drawText(179, 0, 1, 1,M.stou("HealthInfoQ38"));
			drawText(180, 0, 1, 1,M.stou("HealthFlagQ38"));
			drawText(181, 0, 1, 1,M.stou("HealthInfoQ39"));
			drawText(182, 0, 1, 1,M.stou("HealthFlagQ39"));
			drawText(183, 0, 1, 1,M.stou("HealthInfoQ40"));
			drawText(184, 0, 1, 1,M.stou("HealthFlagQ40"));
			// Columns 185 to 215 title Weight to UnderwriteRemark, over indexes 185 to 215.
			drawText(185, 0, 1, 1,M.stou("Weight"));
			drawText(186, 0, 1, 1,M.stou("Height"));
			drawText(187, 0, 1, 1,M.stou("EffectiveDate"));
			drawText(188, 0, 1, 1,M.stou("FirstDueDate"));
			drawText(189, 0, 1, 1,M.stou("Occupation"));
			drawText(190, 0, 1, 1,M.stou("Positions"));
			drawText(191, 0, 1, 1,M.stou("Agent"));
			drawText(192, 0, 1, 1,M.stou("CardType"));
			drawText(193, 0, 1, 1,M.stou("CardNo"));
			drawText(194, 0, 1, 1,M.stou("CardExpire"));
			drawText(195, 0, 1, 1,M.stou("ProductRemark"));
			drawText(196, 0, 1, 1,M.stou("Campaign"));
			drawText(197, 0, 1, 1,M.stou("ModeOfPayment"));
			drawText(198, 0, 1, 1,M.stou("AgentLicence"));
			drawText(199, 0, 1, 1,M.stou("CallTime"));
			drawText(200, 0, 1, 1,M.stou("Certno"));
			drawText(201, 0, 1, 1,M.stou("InCase"));
			drawText(202, 0, 1, 1,M.stou("ApplicationNo"));
			drawText(203, 0, 1, 1,M.stou("LeadNumber"));	
			drawText(204, 0, 1, 1,M.stou("CycleCut"));
			drawText(205, 0, 1, 1,M.stou("VOICEID"));
			drawText(206, 0, 1, 1,M.stou("Premiumfor1"));
			drawText(207, 0, 1, 1,M.stou("Premiumfor3"));
			drawText(208, 0, 1, 1,M.stou("Premiumfor6"));
			drawText(209, 0, 1, 1,M.stou("Premiumfor12"));
			drawText(210, 0, 1, 1,M.stou("Custpaymentmethod"));
			drawText(211, 0, 1, 1,M.stou("InsTerm"));
			drawText(212, 0, 1, 1,M.stou("Run"));
			drawText(213, 0, 1, 1,M.stou("LOT"));	
			drawText(214, 0, 1, 1,M.stou("Ref"));
			drawText(215, 0, 1, 1,M.stou("UnderwriteRemark"));
			// Reserve1 to Reserve20 sit at columns 216 to 235, the last titles any data row on
			// this sheet uses.
			drawText(216, 0, 1, 1,M.stou("Reserve1"));
			drawText(217, 0, 1, 1,M.stou("Reserve2"));
			drawText(218, 0, 1, 1,M.stou("Reserve3"));
			drawText(219, 0, 1, 1,M.stou("Reserve4"));
			drawText(220, 0, 1, 1,M.stou("Reserve5"));	
			drawText(221, 0, 1, 1,M.stou("Reserve6"));
			drawText(222, 0, 1, 1,M.stou("Reserve7"));
			drawText(223, 0, 1, 1,M.stou("Reserve8"));
			drawText(224, 0, 1, 1,M.stou("Reserve9"));
			drawText(225, 0, 1, 1,M.stou("Reserve10"));
			drawText(226, 0, 1, 1,M.stou("Reserve11"));	
			drawText(227, 0, 1, 1,M.stou("Reserve12"));
			drawText(228, 0, 1, 1,M.stou("Reserve13"));
			drawText(229, 0, 1, 1,M.stou("Reserve14"));
			drawText(230, 0, 1, 1,M.stou("Reserve15"));
			drawText(231, 0, 1, 1,M.stou("Reserve16"));	
			drawText(232, 0, 1, 1,M.stou("Reserve17"));
			drawText(233, 0, 1, 1,M.stou("Reserve18"));
			drawText(234, 0, 1, 1,M.stou("Reserve19"));
			drawText(235, 0, 1, 1,M.stou("Reserve20"));
			
			// Writes data[i] in column i of the record row on each pass. After the loop, columns 0
			// to data.length − 1 hold the record in index order.
			drawText(i, row, 1, 1,data[i]);	
			
		}
		
		// Writes data[1] onward to the columns that already hold them, with the same values.
		// Column 0 keeps data[0] from the loop above.
		for(int j=1;j<data.length;j++){
			
			drawText(j, row, 1, 1,data[j]);
				
				
		}
		// One row per call, so makeFileSucc places record i on row i + 1.
		row++;	

		return row;
	}
	
	/**
	 * Draws the Unsuccessful sheet's titles when there are no records: 243 columns, 0 to 242, not
	 * the list printBody uses. BirthDate and CalAgeMethodValue are inserted at 16 and 17, pushing
	 * Age to 18 instead of 16. CustCode, PCLineNo, CPLineNo and SequenceNo sit at 218 to 221,
	 * pushing UnderwriteRemark to 222 and Reserve20 to 242.
	 */
	void printHeadUnsuc() throws Exception {
		drawText(0, 0, 1, 1,M.stou("Result Check"));
		drawText(1, 0, 1, 1,M.stou("Partner"));
		drawText(2, 0, 1, 1,M.stou("Product"));
		drawText(3, 0, 1, 1,M.stou("SubProduct"));
		drawText(4, 0, 1, 1,M.stou("ProductName"));
		drawText(5, 0, 1, 1,M.stou("BankName"));
		drawText(6, 0, 1, 1,M.stou("BankBranchName"));
		drawText(7, 0, 1, 1,M.stou("InsuredPrefix"));
		drawText(8, 0, 1, 1,M.stou("InsuredName"));
		drawText(9, 0, 1, 1,M.stou("InsuredSurname"));
		drawText(10, 0, 1, 1,M.stou("NameEng"));
		drawText(11, 0, 1, 1,M.stou("SurnameEng"));
		drawText(12, 0, 1, 1,M.stou("AccountNo"));
		drawText(13, 0, 1, 1,M.stou("Gender"));
		drawText(14, 0, 1, 1,M.stou("Nationality"));
		drawText(15, 0, 1, 1,M.stou("Status"));
		// From here the titles run two columns right of printBody's: DateOfBirth is at 19 here and
		// at 17 there.
		drawText(16, 0, 1, 1,M.stou("BirthDate"));
		drawText(17, 0, 1, 1,M.stou("CalAgeMethodValue"));
		drawText(18, 0, 1, 1,M.stou("Age"));
		drawText(19, 0, 1, 1,M.stou("DateOfBirth"));
		drawText(20, 0, 1, 1,M.stou("CardID"));
		drawText(21, 0, 1, 1,M.stou("CardIDExpire"));
		drawText(22, 0, 1, 1,M.stou("Address1"));
		drawText(23, 0, 1, 1,M.stou("Address2"));
		drawText(24, 0, 1, 1,M.stou("Address3"));
		drawText(25, 0, 1, 1,M.stou("Address4"));
		drawText(26, 0, 1, 1,M.stou("Province"));
		drawText(27, 0, 1, 1,M.stou("ZipCode"));
		drawText(28, 0, 1, 1,M.stou("HomeAddNo"));
		drawText(29, 0, 1, 1,M.stou("HomePlace"));
		drawText(30, 0, 1, 1,M.stou("HomeMoo"));
		drawText(31, 0, 1, 1,M.stou("HomeAlley"));
		drawText(32, 0, 1, 1,M.stou("HomeRoad"));
		drawText(33, 0, 1, 1,M.stou("HomeTumbon"));
		drawText(34, 0, 1, 1,M.stou("HomeAumphur"));
		drawText(35, 0, 1, 1,M.stou("HomeProvince"));
		drawText(36, 0, 1, 1,M.stou("HomeZipCode"));
		// Tel to TelOffice occupy columns 37 to 51, two past their places in printBody.
		drawText(37, 0, 1, 1,M.stou("Tel"));
		drawText(38, 0, 1, 1,M.stou("Mobile"));
		drawText(39, 0, 1, 1,M.stou("TelSend"));
		drawText(40, 0, 1, 1,M.stou("Email"));
		drawText(41, 0, 1, 1,M.stou("OffName"));
		drawText(42, 0, 1, 1,M.stou("OffPlace"));
		drawText(43, 0, 1, 1,M.stou("OffAddNo"));
		drawText(44, 0, 1, 1,M.stou("OffMoo"));
		drawText(45, 0, 1, 1,M.stou("OffAlley"));
		drawText(46, 0, 1, 1,M.stou("OffRoad"));
		drawText(47, 0, 1, 1,M.stou("OffTumbon"));
		drawText(48, 0, 1, 1,M.stou("OffAumphur"));
		drawText(49, 0, 1, 1,M.stou("OffProvince"));
		drawText(50, 0, 1, 1,M.stou("OffZipCode"));
		drawText(51, 0, 1, 1,M.stou("TelOffice"));
		drawText(52, 0, 1, 1,M.stou("FlagAddress"));
		drawText(53, 0, 1, 1,M.stou("RiskProvince"));
		drawText(54, 0, 1, 1,M.stou("OccID"));
		drawText(55, 0, 1, 1,M.stou("OccLv"));
		drawText(56, 0, 1, 1,M.stou("OccJD"));
		drawText(57, 0, 1, 1,M.stou("Salary"));
		drawText(58, 0, 1, 1,M.stou("RiskOcc"));
		drawText(59, 0, 1, 1,M.stou("ContractNo"));
		drawText(60, 0, 1, 1,M.stou("LoanAmount"));
		drawText(61, 0, 1, 1,M.stou("SA"));
		drawText(62, 0, 1, 1,M.stou("FlagLoanCO"));
		drawText(63, 0, 1, 1,M.stou("LoanNameCO"));
		drawText(64, 0, 1, 1,M.stou("LoanSurnameCO"));
		drawText(65, 0, 1, 1,M.stou("FlagInsuredLoanCO"));
		drawText(66, 0, 1, 1,M.stou("LoanInsuredNameCO"));
		drawText(67, 0, 1, 1,M.stou("LoanInsuredSurnameCO"));
		drawText(68, 0, 1, 1,M.stou("LoanNo"));
		drawText(69, 0, 1, 1,M.stou("Loanperiod"));
		drawText(70, 0, 1, 1,M.stou("LoanDuration"));
		drawText(71, 0, 1, 1,M.stou("PremiumRate"));
		drawText(72, 0, 1, 1,M.stou("PremiumAmt"));
		drawText(73, 0, 1, 1,M.stou("MonthlyInstalled"));
		// Set n of the beneficiary titles starts at column 74 + 6 × (n − 1): Benefitciary4 is at
		// 92.
		drawText(74, 0, 1, 1,M.stou("Benefitciary1"));
		drawText(75, 0, 1, 1,M.stou("Relation1"));
		drawText(76, 0, 1, 1,M.stou("Age1"));
		drawText(77, 0, 1, 1,M.stou("Percent1"));
		drawText(78, 0, 1, 1,M.stou("Contact1"));
		drawText(79, 0, 1, 1,M.stou("AddressBef1"));
		drawText(80, 0, 1, 1,M.stou("Benefitciary2"));
		drawText(81, 0, 1, 1,M.stou("Relation2"));
		drawText(82, 0, 1, 1,M.stou("Age2"));
		drawText(83, 0, 1, 1,M.stou("Percent2"));
		drawText(84, 0, 1, 1,M.stou("Contact2"));
		drawText(85, 0, 1, 1,M.stou("AddressBef2"));
		drawText(86, 0, 1, 1,M.stou("Benefitciary3"));
		drawText(87, 0, 1, 1,M.stou("Relation3"));
		drawText(88, 0, 1, 1,M.stou("Age3"));
		drawText(89, 0, 1, 1,M.stou("Percent3"));
		drawText(90, 0, 1, 1,M.stou("Contact3"));
		drawText(91, 0, 1, 1,M.stou("AddressBef3"));
		drawText(92, 0, 1, 1,M.stou("Benefitciary4"));
		drawText(93, 0, 1, 1,M.stou("Relation4"));
		drawText(94, 0, 1, 1,M.stou("Age4"));
		drawText(95, 0, 1, 1,M.stou("Percent4"));
		drawText(96, 0, 1, 1,M.stou("Contact4"));
		drawText(97, 0, 1, 1,M.stou("AddressBef4"));
		// HealthInfoN is at column 96 + 2N here, so HealthInfo5 lands at 106.
		drawText(98, 0, 1, 1,M.stou("HealthInfo1"));
		drawText(99, 0, 1, 1,M.stou("HealthFlag1"));
		drawText(100, 0, 1, 1,M.stou("HealthInfo2"));
		drawText(101, 0, 1, 1,M.stou("HealthFlag2"));
		drawText(102, 0, 1, 1,M.stou("HealthInfo3"));
		drawText(103, 0, 1, 1,M.stou("HealthFlag3"));
		drawText(104, 0, 1, 1,M.stou("HealthInfo4"));
		drawText(105, 0, 1, 1,M.stou("HealthFlag4"));
		drawText(106, 0, 1, 1,M.stou("HealthInfo5"));
		drawText(107, 0, 1, 1,M.stou("HealthFlag5"));
		// HealthInfoQn is at column 106 + 2n: Q1 at 108 and Q40's flag at 187.
		drawText(108, 0, 1, 1,M.stou("HealthInfoQ1"));
		drawText(109, 0, 1, 1,M.stou("HealthFlagQ1"));
		drawText(110, 0, 1, 1,M.stou("HealthInfoQ2"));
		drawText(111, 0, 1, 1,M.stou("HealthFlagQ2"));
		drawText(112, 0, 1, 1,M.stou("HealthInfoQ3"));
		drawText(113, 0, 1, 1,M.stou("HealthFlagQ3"));
		drawText(114, 0, 1, 1,M.stou("HealthInfoQ4"));
		drawText(115, 0, 1, 1,M.stou("HealthFlagQ4"));
		drawText(116, 0, 1, 1,M.stou("HealthInfoQ5"));
		drawText(117, 0, 1, 1,M.stou("HealthFlagQ5"));
		drawText(118, 0, 1, 1,M.stou("HealthInfoQ6"));
		drawText(119, 0, 1, 1,M.stou("HealthFlagQ6"));
		drawText(120, 0, 1, 1,M.stou("HealthInfoQ7"));
		drawText(121, 0, 1, 1,M.stou("HealthFlagQ7"));
		drawText(122, 0, 1, 1,M.stou("HealthInfoQ8"));
		drawText(123, 0, 1, 1,M.stou("HealthFlagQ8"));
		drawText(124, 0, 1, 1,M.stou("HealthInfoQ9"));
		drawText(125, 0, 1, 1,M.stou("HealthFlagQ9"));
		drawText(126, 0, 1, 1,M.stou("HealthInfoQ10"));
		drawText(127, 0, 1, 1,M.stou("HealthFlagQ10"));
		drawText(128, 0, 1, 1,M.stou("HealthInfoQ11"));
		drawText(129, 0, 1, 1,M.stou("HealthFlagQ11"));
		drawText(130, 0, 1, 1,M.stou("HealthInfoQ12"));
		drawText(131, 0, 1, 1,M.stou("HealthFlagQ12"));
		drawText(132, 0, 1, 1,M.stou("HealthInfoQ13"));
		drawText(133, 0, 1, 1,M.stou("HealthFlagQ13"));
		drawText(134, 0, 1, 1,M.stou("HealthInfoQ14"));
		drawText(135, 0, 1, 1,M.stou("HealthFlagQ14"));
		drawText(136, 0, 1, 1,M.stou("HealthInfoQ15"));
		drawText(137, 0, 1, 1,M.stou("HealthFlagQ15"));
		drawText(138, 0, 1, 1,M.stou("HealthInfoQ16"));
		drawText(139, 0, 1, 1,M.stou("HealthFlagQ16"));
		drawText(140, 0, 1, 1,M.stou("HealthInfoQ17"));
		drawText(141, 0, 1, 1,M.stou("HealthFlagQ17"));
		drawText(142, 0, 1, 1,M.stou("HealthInfoQ18"));
		drawText(143, 0, 1, 1,M.stou("HealthFlagQ18"));
		drawText(144, 0, 1, 1,M.stou("HealthInfoQ19"));
		drawText(145, 0, 1, 1,M.stou("HealthFlagQ19"));
		drawText(146, 0, 1, 1,M.stou("HealthInfoQ20"));
		drawText(147, 0, 1, 1,M.stou("HealthFlagQ20"));
		drawText(148, 0, 1, 1,M.stou("HealthInfoQ21"));
		drawText(149, 0, 1, 1,M.stou("HealthFlagQ21"));
		drawText(150, 0, 1, 1,M.stou("HealthInfoQ22"));
		drawText(151, 0, 1, 1,M.stou("HealthFlagQ22"));
		drawText(152, 0, 1, 1,M.stou("HealthInfoQ23"));
		drawText(153, 0, 1, 1,M.stou("HealthFlagQ23"));
		drawText(154, 0, 1, 1,M.stou("HealthInfoQ24"));
		drawText(155, 0, 1, 1,M.stou("HealthFlagQ24"));
		drawText(156, 0, 1, 1,M.stou("HealthInfoQ25"));
		drawText(157, 0, 1, 1,M.stou("HealthFlagQ25"));
		drawText(158, 0, 1, 1,M.stou("HealthInfoQ26"));
		drawText(159, 0, 1, 1,M.stou("HealthFlagQ26"));
		drawText(160, 0, 1, 1,M.stou("HealthInfoQ27"));
		drawText(161, 0, 1, 1,M.stou("HealthFlagQ27"));
		drawText(162, 0, 1, 1,M.stou("HealthInfoQ28"));
		drawText(163, 0, 1, 1,M.stou("HealthFlagQ28"));
		drawText(164, 0, 1, 1,M.stou("HealthInfoQ29"));
		drawText(165, 0, 1, 1,M.stou("HealthFlagQ29"));
		drawText(166, 0, 1, 1,M.stou("HealthInfoQ30"));
		drawText(167, 0, 1, 1,M.stou("HealthFlagQ30"));
		drawText(168, 0, 1, 1,M.stou("HealthInfoQ31"));
		drawText(169, 0, 1, 1,M.stou("HealthFlagQ31"));
		drawText(170, 0, 1, 1,M.stou("HealthInfoQ32"));
		drawText(171, 0, 1, 1,M.stou("HealthFlagQ32"));
		drawText(172, 0, 1, 1,M.stou("HealthInfoQ33"));
		drawText(173, 0, 1, 1,M.stou("HealthFlagQ33"));
		drawText(174, 0, 1, 1,M.stou("HealthInfoQ34"));
		drawText(175, 0, 1, 1,M.stou("HealthFlagQ34"));
		drawText(176, 0, 1, 1,M.stou("HealthInfoQ35"));
		drawText(177, 0, 1, 1,M.stou("HealthFlagQ35"));
		drawText(178, 0, 1, 1,M.stou("HealthInfoQ36"));
		drawText(179, 0, 1, 1,M.stou("HealthFlagQ36"));
		drawText(180, 0, 1, 1,M.stou("HealthInfoQ37"));
		drawText(181, 0, 1, 1,M.stou("HealthFlagQ37"));
		drawText(182, 0, 1, 1,M.stou("HealthInfoQ38"));
		drawText(183, 0, 1, 1,M.stou("HealthFlagQ38"));
		drawText(184, 0, 1, 1,M.stou("HealthInfoQ39"));
		drawText(185, 0, 1, 1,M.stou("HealthFlagQ39"));
		drawText(186, 0, 1, 1,M.stou("HealthInfoQ40"));
		drawText(187, 0, 1, 1,M.stou("HealthFlagQ40"));
		// Weight to Ref occupy 188 to 217, still two columns right of printBody's placement.
		drawText(188, 0, 1, 1,M.stou("Weight"));
		drawText(189, 0, 1, 1,M.stou("Height"));
		drawText(190, 0, 1, 1,M.stou("EffectiveDate"));
		drawText(191, 0, 1, 1,M.stou("FirstDueDate"));
		drawText(192, 0, 1, 1,M.stou("Occupation"));
		drawText(193, 0, 1, 1,M.stou("Positions"));
		drawText(194, 0, 1, 1,M.stou("Agent"));
		drawText(195, 0, 1, 1,M.stou("CardType"));
		drawText(196, 0, 1, 1,M.stou("CardNo"));
		drawText(197, 0, 1, 1,M.stou("CardExpire"));
		drawText(198, 0, 1, 1,M.stou("ProductRemark"));
		drawText(199, 0, 1, 1,M.stou("Campaign"));
		drawText(200, 0, 1, 1,M.stou("ModeOfPayment"));
		drawText(201, 0, 1, 1,M.stou("AgentLicence"));
		drawText(202, 0, 1, 1,M.stou("CallTime"));
		drawText(203, 0, 1, 1,M.stou("Certno"));
		drawText(204, 0, 1, 1,M.stou("InCase"));
		drawText(205, 0, 1, 1,M.stou("ApplicationNo"));
		drawText(206, 0, 1, 1,M.stou("LeadNumber"));	
		drawText(207, 0, 1, 1,M.stou("CycleCut"));
		drawText(208, 0, 1, 1,M.stou("VOICEID"));
		drawText(209, 0, 1, 1,M.stou("Premiumfor1"));
		drawText(210, 0, 1, 1,M.stou("Premiumfor3"));
		drawText(211, 0, 1, 1,M.stou("Premiumfor6"));
		drawText(212, 0, 1, 1,M.stou("Premiumfor12"));
		drawText(213, 0, 1, 1,M.stou("Custpaymentmethod"));
		drawText(214, 0, 1, 1,M.stou("InsTerm"));
		drawText(215, 0, 1, 1,M.stou("Run"));
		drawText(216, 0, 1, 1,M.stou("LOT"));
		drawText(217, 0, 1, 1,M.stou("Ref"));
		// These four titles have no counterpart in printBody's list. From UnderwriteRemark at 222
		// on, the offset against printBody grows to six columns: Reserve1 is at 223 here and at
		// 217 there.
		drawText(218, 0, 1, 1,M.stou("CustCode"));
		drawText(219, 0, 1, 1,M.stou("PCLineNo"));
		drawText(220, 0, 1, 1,M.stou("CPLineNo"));
		drawText(221, 0, 1, 1,M.stou("SequenceNo"));
		drawText(222, 0, 1, 1,M.stou("UnderwriteRemark"));
		// Reserve1 to Reserve20 run from 223 to 242, so ReserveN is at 222 + N.
		drawText(223, 0, 1, 1,M.stou("Reserve1"));
		drawText(224, 0, 1, 1,M.stou("Reserve2"));
		drawText(225, 0, 1, 1,M.stou("Reserve3"));
		drawText(226, 0, 1, 1,M.stou("Reserve4"));
		drawText(227, 0, 1, 1,M.stou("Reserve5"));	
		drawText(228, 0, 1, 1,M.stou("Reserve6"));
		drawText(229, 0, 1, 1,M.stou("Reserve7"));
		drawText(230, 0, 1, 1,M.stou("Reserve8"));
		drawText(231, 0, 1, 1,M.stou("Reserve9"));
		drawText(232, 0, 1, 1,M.stou("Reserve10"));
		drawText(233, 0, 1, 1,M.stou("Reserve11"));	
		drawText(234, 0, 1, 1,M.stou("Reserve12"));
		drawText(235, 0, 1, 1,M.stou("Reserve13"));
		drawText(236, 0, 1, 1,M.stou("Reserve14"));
		drawText(237, 0, 1, 1,M.stou("Reserve15"));
		drawText(238, 0, 1, 1,M.stou("Reserve16"));	
		drawText(239, 0, 1, 1,M.stou("Reserve17"));
		drawText(240, 0, 1, 1,M.stou("Reserve18"));
		drawText(241, 0, 1, 1,M.stou("Reserve19"));
		drawText(242, 0, 1, 1,M.stou("Reserve20"));
	}
	
	/**
	 * Draws the Successful sheet's titles when makeRpt had check results: 242 columns, 0 to 241.
	 * It lacks the Result Check column but otherwise has the same titles as printHeadUnsuc, so
	 * each title here sits one column left of its place there: BirthDate at 15, UnderwriteRemark
	 * at 221, Reserve20 at 241.
	 */
	void printHeadSuc() throws Exception {
		drawText(0, 0, 1, 1,M.stou("Partner"));
		drawText(1, 0, 1, 1,M.stou("Product"));
		drawText(2, 0, 1, 1,M.stou("SubProduct"));
		drawText(3, 0, 1, 1,M.stou("ProductName"));
		drawText(4, 0, 1, 1,M.stou("BankName"));
		drawText(5, 0, 1, 1,M.stou("BankBranchName"));
		drawText(6, 0, 1, 1,M.stou("InsuredPrefix"));
		drawText(7, 0, 1, 1,M.stou("InsuredName"));
		drawText(8, 0, 1, 1,M.stou("InsuredSurname"));
		drawText(9, 0, 1, 1,M.stou("NameEng"));
		drawText(10, 0, 1, 1,M.stou("SurnameEng"));
		drawText(11, 0, 1, 1,M.stou("AccountNo"));
		drawText(12, 0, 1, 1,M.stou("Gender"));
		drawText(13, 0, 1, 1,M.stou("Nationality"));
		drawText(14, 0, 1, 1,M.stou("Status"));
		// Against printBodySu's titles, the two inserted here shift Age from 15 to 17 and
		// DateOfBirth from 16 to 18.
		drawText(15, 0, 1, 1,M.stou("BirthDate"));
		drawText(16, 0, 1, 1,M.stou("CalAgeMethodValue"));
		drawText(17, 0, 1, 1,M.stou("Age"));
		drawText(18, 0, 1, 1,M.stou("DateOfBirth"));
		drawText(19, 0, 1, 1,M.stou("CardID"));
		drawText(20, 0, 1, 1,M.stou("CardIDExpire"));
		drawText(21, 0, 1, 1,M.stou("Address1"));
		drawText(22, 0, 1, 1,M.stou("Address2"));
		drawText(23, 0, 1, 1,M.stou("Address3"));
		drawText(24, 0, 1, 1,M.stou("Address4"));
		drawText(25, 0, 1, 1,M.stou("Province"));
		drawText(26, 0, 1, 1,M.stou("ZipCode"));
		drawText(27, 0, 1, 1,M.stou("HomeAddNo"));
		drawText(28, 0, 1, 1,M.stou("HomePlace"));
		drawText(29, 0, 1, 1,M.stou("HomeMoo"));
		drawText(30, 0, 1, 1,M.stou("HomeAlley"));
		drawText(31, 0, 1, 1,M.stou("HomeRoad"));
		drawText(32, 0, 1, 1,M.stou("HomeTumbon"));
		drawText(33, 0, 1, 1,M.stou("HomeAumphur"));
		drawText(34, 0, 1, 1,M.stou("HomeProvince"));
		drawText(35, 0, 1, 1,M.stou("HomeZipCode"));
		// Tel to TelOffice occupy 36 to 50, two past printBodySu's 34 to 48.
		drawText(36, 0, 1, 1,M.stou("Tel"));
		drawText(37, 0, 1, 1,M.stou("Mobile"));
		drawText(38, 0, 1, 1,M.stou("TelSend"));
		drawText(39, 0, 1, 1,M.stou("Email"));
		drawText(40, 0, 1, 1,M.stou("OffName"));
		drawText(41, 0, 1, 1,M.stou("OffPlace"));
		drawText(42, 0, 1, 1,M.stou("OffAddNo"));
		drawText(43, 0, 1, 1,M.stou("OffMoo"));
		drawText(44, 0, 1, 1,M.stou("OffAlley"));
		drawText(45, 0, 1, 1,M.stou("OffRoad"));
		drawText(46, 0, 1, 1,M.stou("OffTumbon"));
		drawText(47, 0, 1, 1,M.stou("OffAumphur"));
		drawText(48, 0, 1, 1,M.stou("OffProvince"));
		drawText(49, 0, 1, 1,M.stou("OffZipCode"));
		drawText(50, 0, 1, 1,M.stou("TelOffice"));
		drawText(51, 0, 1, 1,M.stou("FlagAddress"));
		drawText(52, 0, 1, 1,M.stou("RiskProvince"));
		drawText(53, 0, 1, 1,M.stou("OccID"));
		drawText(54, 0, 1, 1,M.stou("OccLv"));
		drawText(55, 0, 1, 1,M.stou("OccJD"));
		drawText(56, 0, 1, 1,M.stou("Salary"));
		drawText(57, 0, 1, 1,M.stou("RiskOcc"));
		drawText(58, 0, 1, 1,M.stou("ContractNo"));
		drawText(59, 0, 1, 1,M.stou("LoanAmount"));
		drawText(60, 0, 1, 1,M.stou("SA"));
		drawText(61, 0, 1, 1,M.stou("FlagLoanCO"));
		drawText(62, 0, 1, 1,M.stou("LoanNameCO"));
		drawText(63, 0, 1, 1,M.stou("LoanSurnameCO"));
		drawText(64, 0, 1, 1,M.stou("FlagInsuredLoanCO"));
		drawText(65, 0, 1, 1,M.stou("LoanInsuredNameCO"));
		drawText(66, 0, 1, 1,M.stou("LoanInsuredSurnameCO"));
		drawText(67, 0, 1, 1,M.stou("LoanNo"));
		drawText(68, 0, 1, 1,M.stou("Loanperiod"));
		drawText(69, 0, 1, 1,M.stou("LoanDuration"));
		drawText(70, 0, 1, 1,M.stou("PremiumRate"));
		drawText(71, 0, 1, 1,M.stou("PremiumAmt"));
		drawText(72, 0, 1, 1,M.stou("MonthlyInstalled"));
		// Beneficiary set n starts at column 73 + 6 × (n − 1) here.
		drawText(73, 0, 1, 1,M.stou("Benefitciary1"));
		drawText(74, 0, 1, 1,M.stou("Relation1"));
		drawText(75, 0, 1, 1,M.stou("Age1"));
		drawText(76, 0, 1, 1,M.stou("Percent1"));
		drawText(77, 0, 1, 1,M.stou("Contact1"));
		drawText(78, 0, 1, 1,M.stou("AddressBef1"));
		drawText(79, 0, 1, 1,M.stou("Benefitciary2"));
		drawText(80, 0, 1, 1,M.stou("Relation2"));
		drawText(81, 0, 1, 1,M.stou("Age2"));
		drawText(82, 0, 1, 1,M.stou("Percent2"));
		drawText(83, 0, 1, 1,M.stou("Contact2"));
		drawText(84, 0, 1, 1,M.stou("AddressBef2"));
		drawText(85, 0, 1, 1,M.stou("Benefitciary3"));
		drawText(86, 0, 1, 1,M.stou("Relation3"));
		drawText(87, 0, 1, 1,M.stou("Age3"));
		drawText(88, 0, 1, 1,M.stou("Percent3"));
		drawText(89, 0, 1, 1,M.stou("Contact3"));
		drawText(90, 0, 1, 1,M.stou("AddressBef3"));
		drawText(91, 0, 1, 1,M.stou("Benefitciary4"));
		drawText(92, 0, 1, 1,M.stou("Relation4"));
		drawText(93, 0, 1, 1,M.stou("Age4"));
		drawText(94, 0, 1, 1,M.stou("Percent4"));
		drawText(95, 0, 1, 1,M.stou("Contact4"));
		drawText(96, 0, 1, 1,M.stou("AddressBef4"));
		// HealthInfoN sits at 95 + 2N, so HealthInfo1 is at 97.
		drawText(97, 0, 1, 1,M.stou("HealthInfo1"));
		drawText(98, 0, 1, 1,M.stou("HealthFlag1"));
		drawText(99, 0, 1, 1,M.stou("HealthInfo2"));
		drawText(100, 0, 1, 1,M.stou("HealthFlag2"));
		drawText(101, 0, 1, 1,M.stou("HealthInfo3"));
		drawText(102, 0, 1, 1,M.stou("HealthFlag3"));
		drawText(103, 0, 1, 1,M.stou("HealthInfo4"));
		drawText(104, 0, 1, 1,M.stou("HealthFlag4"));
		drawText(105, 0, 1, 1,M.stou("HealthInfo5"));
		drawText(106, 0, 1, 1,M.stou("HealthFlag5"));
		// HealthInfoQn sits at 105 + 2n: Q1 at 107, and Q40's flag at 186.
		drawText(107, 0, 1, 1,M.stou("HealthInfoQ1"));
		drawText(108, 0, 1, 1,M.stou("HealthFlagQ1"));
		drawText(109, 0, 1, 1,M.stou("HealthInfoQ2"));
		drawText(110, 0, 1, 1,M.stou("HealthFlagQ2"));
		drawText(111, 0, 1, 1,M.stou("HealthInfoQ3"));
		drawText(112, 0, 1, 1,M.stou("HealthFlagQ3"));
		drawText(113, 0, 1, 1,M.stou("HealthInfoQ4"));
		drawText(114, 0, 1, 1,M.stou("HealthFlagQ4"));
		drawText(115, 0, 1, 1,M.stou("HealthInfoQ5"));
		drawText(116, 0, 1, 1,M.stou("HealthFlagQ5"));
		drawText(117, 0, 1, 1,M.stou("HealthInfoQ6"));
		drawText(118, 0, 1, 1,M.stou("HealthFlagQ6"));
		drawText(119, 0, 1, 1,M.stou("HealthInfoQ7"));
		drawText(120, 0, 1, 1,M.stou("HealthFlagQ7"));
		drawText(121, 0, 1, 1,M.stou("HealthInfoQ8"));
		drawText(122, 0, 1, 1,M.stou("HealthFlagQ8"));
		drawText(123, 0, 1, 1,M.stou("HealthInfoQ9"));
		drawText(124, 0, 1, 1,M.stou("HealthFlagQ9"));
		drawText(125, 0, 1, 1,M.stou("HealthInfoQ10"));
		drawText(126, 0, 1, 1,M.stou("HealthFlagQ10"));
		drawText(127, 0, 1, 1,M.stou("HealthInfoQ11"));
		drawText(128, 0, 1, 1,M.stou("HealthFlagQ11"));
		drawText(129, 0, 1, 1,M.stou("HealthInfoQ12"));
		drawText(130, 0, 1, 1,M.stou("HealthFlagQ12"));
		drawText(131, 0, 1, 1,M.stou("HealthInfoQ13"));
		drawText(132, 0, 1, 1,M.stou("HealthFlagQ13"));
		drawText(133, 0, 1, 1,M.stou("HealthInfoQ14"));
		drawText(134, 0, 1, 1,M.stou("HealthFlagQ14"));
		drawText(135, 0, 1, 1,M.stou("HealthInfoQ15"));
		drawText(136, 0, 1, 1,M.stou("HealthFlagQ15"));
		drawText(137, 0, 1, 1,M.stou("HealthInfoQ16"));
		drawText(138, 0, 1, 1,M.stou("HealthFlagQ16"));
		drawText(139, 0, 1, 1,M.stou("HealthInfoQ17"));
		drawText(140, 0, 1, 1,M.stou("HealthFlagQ17"));
		drawText(141, 0, 1, 1,M.stou("HealthInfoQ18"));
		drawText(142, 0, 1, 1,M.stou("HealthFlagQ18"));
		drawText(143, 0, 1, 1,M.stou("HealthInfoQ19"));
		drawText(144, 0, 1, 1,M.stou("HealthFlagQ19"));
		drawText(145, 0, 1, 1,M.stou("HealthInfoQ20"));
		drawText(146, 0, 1, 1,M.stou("HealthFlagQ20"));
		drawText(147, 0, 1, 1,M.stou("HealthInfoQ21"));
		drawText(148, 0, 1, 1,M.stou("HealthFlagQ21"));
		drawText(149, 0, 1, 1,M.stou("HealthInfoQ22"));
		drawText(150, 0, 1, 1,M.stou("HealthFlagQ22"));
		drawText(151, 0, 1, 1,M.stou("HealthInfoQ23"));
		drawText(152, 0, 1, 1,M.stou("HealthFlagQ23"));
		drawText(153, 0, 1, 1,M.stou("HealthInfoQ24"));
		drawText(154, 0, 1, 1,M.stou("HealthFlagQ24"));
		drawText(155, 0, 1, 1,M.stou("HealthInfoQ25"));
		drawText(156, 0, 1, 1,M.stou("HealthFlagQ25"));
		drawText(157, 0, 1, 1,M.stou("HealthInfoQ26"));
		drawText(158, 0, 1, 1,M.stou("HealthFlagQ26"));
		drawText(159, 0, 1, 1,M.stou("HealthInfoQ27"));
		drawText(160, 0, 1, 1,M.stou("HealthFlagQ27"));
		drawText(161, 0, 1, 1,M.stou("HealthInfoQ28"));
		drawText(162, 0, 1, 1,M.stou("HealthFlagQ28"));
		drawText(163, 0, 1, 1,M.stou("HealthInfoQ29"));
		drawText(164, 0, 1, 1,M.stou("HealthFlagQ29"));
		drawText(165, 0, 1, 1,M.stou("HealthInfoQ30"));
		drawText(166, 0, 1, 1,M.stou("HealthFlagQ30"));
		drawText(167, 0, 1, 1,M.stou("HealthInfoQ31"));
		drawText(168, 0, 1, 1,M.stou("HealthFlagQ31"));
		drawText(169, 0, 1, 1,M.stou("HealthInfoQ32"));
		drawText(170, 0, 1, 1,M.stou("HealthFlagQ32"));
		drawText(171, 0, 1, 1,M.stou("HealthInfoQ33"));
		drawText(172, 0, 1, 1,M.stou("HealthFlagQ33"));
		drawText(173, 0, 1, 1,M.stou("HealthInfoQ34"));
		drawText(174, 0, 1, 1,M.stou("HealthFlagQ34"));
		drawText(175, 0, 1, 1,M.stou("HealthInfoQ35"));
		drawText(176, 0, 1, 1,M.stou("HealthFlagQ35"));
		drawText(177, 0, 1, 1,M.stou("HealthInfoQ36"));
		drawText(178, 0, 1, 1,M.stou("HealthFlagQ36"));
		drawText(179, 0, 1, 1,M.stou("HealthInfoQ37"));
		drawText(180, 0, 1, 1,M.stou("HealthFlagQ37"));
		drawText(181, 0, 1, 1,M.stou("HealthInfoQ38"));
		drawText(182, 0, 1, 1,M.stou("HealthFlagQ38"));
		drawText(183, 0, 1, 1,M.stou("HealthInfoQ39"));
		drawText(184, 0, 1, 1,M.stou("HealthFlagQ39"));
		drawText(185, 0, 1, 1,M.stou("HealthInfoQ40"));
		drawText(186, 0, 1, 1,M.stou("HealthFlagQ40"));
		// Weight to Ref occupy 187 to 216, two columns right of printBodySu.
		drawText(187, 0, 1, 1,M.stou("Weight"));
		drawText(188, 0, 1, 1,M.stou("Height"));
		drawText(189, 0, 1, 1,M.stou("EffectiveDate"));
		drawText(190, 0, 1, 1,M.stou("FirstDueDate"));
		drawText(191, 0, 1, 1,M.stou("Occupation"));
		drawText(192, 0, 1, 1,M.stou("Positions"));
		drawText(193, 0, 1, 1,M.stou("Agent"));
		drawText(194, 0, 1, 1,M.stou("CardType"));
		drawText(195, 0, 1, 1,M.stou("CardNo"));
		drawText(196, 0, 1, 1,M.stou("CardExpire"));
		drawText(197, 0, 1, 1,M.stou("ProductRemark"));
		drawText(198, 0, 1, 1,M.stou("Campaign"));
		drawText(199, 0, 1, 1,M.stou("ModeOfPayment"));
		drawText(200, 0, 1, 1,M.stou("AgentLicence"));
		drawText(201, 0, 1, 1,M.stou("CallTime"));
		drawText(202, 0, 1, 1,M.stou("Certno"));
		drawText(203, 0, 1, 1,M.stou("InCase"));
		drawText(204, 0, 1, 1,M.stou("ApplicationNo"));
		drawText(205, 0, 1, 1,M.stou("LeadNumber"));	
		drawText(206, 0, 1, 1,M.stou("CycleCut"));
		drawText(207, 0, 1, 1,M.stou("VOICEID"));
		drawText(208, 0, 1, 1,M.stou("Premiumfor1"));
		drawText(209, 0, 1, 1,M.stou("Premiumfor3"));
		drawText(210, 0, 1, 1,M.stou("Premiumfor6"));
		drawText(211, 0, 1, 1,M.stou("Premiumfor12"));
		drawText(212, 0, 1, 1,M.stou("Custpaymentmethod"));
		drawText(213, 0, 1, 1,M.stou("InsTerm"));
		drawText(214, 0, 1, 1,M.stou("Run"));
		drawText(215, 0, 1, 1,M.stou("LOT"));
		drawText(216, 0, 1, 1,M.stou("Ref"));
		// CustCode to SequenceNo at 217 to 220 put UnderwriteRemark at 221, six columns past its
		// place in printBodySu at 215.
		drawText(217, 0, 1, 1,M.stou("CustCode"));
		drawText(218, 0, 1, 1,M.stou("PCLineNo"));
		drawText(219, 0, 1, 1,M.stou("CPLineNo"));
		drawText(220, 0, 1, 1,M.stou("SequenceNo"));
		drawText(221, 0, 1, 1,M.stou("UnderwriteRemark"));
		// Reserve1 to Reserve20 run from 222 to 241, so ReserveN is at 221 + N.
		drawText(222, 0, 1, 1,M.stou("Reserve1"));
		drawText(223, 0, 1, 1,M.stou("Reserve2"));
		drawText(224, 0, 1, 1,M.stou("Reserve3"));
		drawText(225, 0, 1, 1,M.stou("Reserve4"));
		drawText(226, 0, 1, 1,M.stou("Reserve5"));	
		drawText(227, 0, 1, 1,M.stou("Reserve6"));
		drawText(228, 0, 1, 1,M.stou("Reserve7"));
		drawText(229, 0, 1, 1,M.stou("Reserve8"));
		drawText(230, 0, 1, 1,M.stou("Reserve9"));
		drawText(231, 0, 1, 1,M.stou("Reserve10"));
		drawText(232, 0, 1, 1,M.stou("Reserve11"));	
		drawText(233, 0, 1, 1,M.stou("Reserve12"));
		drawText(234, 0, 1, 1,M.stou("Reserve13"));
		drawText(235, 0, 1, 1,M.stou("Reserve14"));
		drawText(236, 0, 1, 1,M.stou("Reserve15"));
		drawText(237, 0, 1, 1,M.stou("Reserve16"));	
		drawText(238, 0, 1, 1,M.stou("Reserve17"));
		drawText(239, 0, 1, 1,M.stou("Reserve18"));
		drawText(240, 0, 1, 1,M.stou("Reserve19"));
		drawText(241, 0, 1, 1,M.stou("Reserve20"));
	}
	
	 
	/**
	 * Sets the inherited font name and rebuilds both the font and style arrays from scratch.
	 * Calling it again replaces every font and style object with new ones rather than adjusting
	 * the existing ones.
	 */
	public void defineStyle() throws Exception {
        fontName="AngsanaUPC";
        // Four fonts: positions 0 to 2 reuse S_TABH, S_LEFT and S_CENT as indexes, and position 3
        // has no constant. Fonts 0 and 2 are built with identical arguments, font 1 differs from
        // them only in the boolean, and font 3 uses 18 in place of 16.
        font =new Font[4];
        /*0*/font[S_TABH] =getFont((short)16,true,(short)8);
        /*1*/font[S_LEFT] =getFont((short)16,false,(short)8);
        /*2*/font[S_CENT] =getFont((short)16,true,(short)8);
        /*3*/font[3] =getFont((short)18,true,(short)8);

        
        // Sized by MAX_STYLE, 12, and filled at every index from 0 to 11. S_TABH and S_HEAD use
        // font 0, S_SHEAD and SM_DARK use font 3, and every other style uses font 1. SM_DARK is
        // assigned before SM_LIGHT; since each writes its own index, the order has no effect. The
        // short values 9, 12, 31 and 47 are passed to getTextStyle as given.
        style=new CellStyle[MAX_STYLE];
        /*0*/style[S_TABH] =getTextStyle(font[S_TABH],CellStyle.ALIGN_CENTER,(short)47,fmNone);
        /*1*/style[S_LEFT] =getTextStyle(true,font[S_LEFT],CellStyle.ALIGN_LEFT,(short)9,fmNone);
        /*2*/style[S_CENT] =getTextStyle(true,font[S_LEFT],CellStyle.ALIGN_CENTER,(short)9,fmNone);  
        /*3*/style[S_RIGHT] =getTextStyle(true,font[S_LEFT],CellStyle.ALIGN_RIGHT,(short)9,fmNone);
        /*4*/style[S_NUMBER] =getTextStyle(true,font[S_LEFT],CellStyle.ALIGN_RIGHT,(short)9,fmRadix);
        /*5*/style[S_DATE] =getTextStyle(true,font[S_LEFT],CellStyle.ALIGN_CENTER,(short)9,fmDate);     
        /*6*/style[S_HEAD] =getTextStyle(true,font[S_TABH],CellStyle.ALIGN_CENTER,(short)9,fmNone);
        /*7*/style[S_SHEAD] =getTextStyle(true,font[3],CellStyle.ALIGN_CENTER,(short)9,fmNone);   
        /*9*/style[SM_DARK] =getTextStyle(true,font[3],CellStyle.ALIGN_CENTER,(short)12,fmNone);  
        /*8*/style[SM_LIGHT] =getTextStyle(true,font[S_LEFT],CellStyle.ALIGN_CENTER,(short)31,fmNone);
        /*10*/style[SM_INT] =getTextStyle(true,font[S_LEFT],CellStyle.ALIGN_RIGHT,(short)9,fmNumber);
        /*11*/style[SM_NUMBER] =getTextStyle(true,font[S_LEFT],CellStyle.ALIGN_RIGHT,(short)9,fmRadix);
    }
}
