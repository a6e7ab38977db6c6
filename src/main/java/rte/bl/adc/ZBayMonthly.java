/*
 * Exports one month of report data into colon-separated text files under /tmp, one file per report
 * type from 1 to 7. The constructor calls searchFile for each type in turn. searchFile asks
 * PublicRte.getResult to run rte.bl.adc.RteBayMonthly on blbranch with the type, bank flag, bank
 * code, month and branch code, and gets back the name of a result file. It opens that file with
 * Masic.opent, using a layout built by Rtemp from the field-name and width arrays for the type,
 * and copies every record into the text file. The record, fileName and layout fields are
 * overwritten on each call, so they only describe the most recent type.
 */
package rte.bl.adc;

import java.io.FileOutputStream;

import manit.Layout;
import manit.M;
import manit.Masic;
import manit.Mrecord;
import manit.rte.Result;

import utility.cfile.Rtemp;
import utility.rteutility.PublicRte;

public class ZBayMonthly {
    /**
     * Open handle on the current result file; searchFile reassigns it for each type and closes it
     * in its outer finally block.
     */
    Mrecord record;
    /**
     * Name of the result file for the current type, taken from result.value() after a zero status.
     */
    String fileName;

    /**
     * Field names for every type other than 6 and 7, so types 1 to 5 share this layout. The list
     * holds region, branch and branchName, then eight OL groups and five MRTA groups of count,
     * premium, rate and commission, and finally three deduct totals.
     */
    String[] fieldsOne = {"region",
        "branch",
        "branchName",
        "OLCount1",
        "OLPremium1",
        "OLComRate1",
        "OLCommission1",
        "OLCount2",
        "OLPremium2",
        "OLComRate2",
        "OLCommission2",
        "OLCount3",
        "OLPremium3",
        "OLComRate3",
        "OLCommission3",
        "OLCount4",
        "OLPremium4",
        "OLComRate4",
        "OLCommission4",
        "OLCount5",
        "OLPremium5",
        "OLComRate5",
        "OLCommission5",
        "OLCount6",
        "OLPremium6",
        "OLComRate6",
        "OLCommission6",
        "OLCount7",
        "OLPremium7",
        "OLComRate7",
        "OLCommission7",
        "OLCount8",
        "OLPremium8",
        "OLComRate8",
        "OLCommission8",
        "MRTACount1",
        "MRTAPremium1",
        "MRTAComRate1",
        "MRTACommission1",
        "MRTACount2",
        "MRTAPremium2",
        "MRTAComRate2",
        "MRTACommission2",
        "MRTACount3",
        "MRTAPremium3",
        "MRTAComRate3",
        "MRTACommission3",
        "MRTACount4",
        "MRTAPremium4",
        "MRTAComRate4",
        "MRTACommission4",
        "MRTACount5",
        "MRTAPremium5",
        "MRTAComRate5",
        "MRTACommission5",
        "deductCount",
        "deductPremium",
        "deductCommission",
    };
    /**
     * Widths for fieldsOne, matched by position: 4, 3 and 60 for region, branch and branchName,
     * then 4, 9, 4, 10 for each count, premium, rate and commission group, and 4, 9, 10 for the
     * deduct fields. Rtemp receives both arrays together, so a name added to fieldsOne needs its
     * width added here at the same position.
     */
    int[] lengthsOne = {4, 3, 60,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,4,10,
        4,9,10};
    
    /**
     * Field names for type 6. They have no rate fields and come in four blocks: OLF (eight
     * groups), deduct OLF (eight), MRTAF (five) and deduct MRTAF (five). The same four blocks then
     * repeat with R in place of F, each group being a count, premium and commission.
     */
    String[] fieldsSix = {"region",     //0
        "branch",                       //1
        "branchName",                   //2
        "OLFCount1",                    //3
        "OLFPremium1",                  //4
        "OLFCommission1",               //5
        "OLFCount2",                    //6
        "OLFPremium2",                  //7
        "OLFCommission2",               //8
        "OLFCount3",                    //9
        "OLFPremium3",                  //10
        "OLFCommission3",               //11
        "OLFCount4",                    //12
        "OLFPremium4",                  //13
        "OLFCommission4",               //14
        "OLFCount5",                    //15
        "OLFPremium5",                  //16
        "OLFCommission5",               //17
        "OLFCount6",                    //18
        "OLFPremium6",                  //19
        "OLFCommission6",               //20
        "OLFCount7",                    //21
        "OLFPremium7",                  //22
        "OLFCommission7",               //23
        "OLFCount8",                    //24
        "OLFPremium8",                  //25
        "OLFCommission8",               //26
        "deductOLFCount1",              //27
        "deductOLFPremium1",            //28
        "deductOLFCommission1",         //29
        "deductOLFCount2",              //30
        "deductOLFPremium2",            //31
        "deductOLFCommission2",         //32
        "deductOLFCount3",              //33
        "deductOLFPremium3",            //34
        "deductOLFCommission3",         //35
        "deductOLFCount4",              //36
        "deductOLFPremium4",            //37
        "deductOLFCommission4",         //38
        "deductOLFCount5",              //39
        "deductOLFPremium5",            //40
        "deductOLFCommission5",         //41
        "deductOLFCount6",              //42
        "deductOLFPremium6",            //43
        "deductOLFCommission6",         //44
        "deductOLFCount7",              //45
        "deductOLFPremium7",            //46
        "deductOLFCommission7",         //47
        "deductOLFCount8",              //48
        "deductOLFPremium8",            //49
        "deductOLFCommission8",         //50
        "MRTAFCount1",                  //51
        "MRTAFPremium1",                //52
        "MRTAFCommission1",             //53
        "MRTAFCount2",                  //54
        "MRTAFPremium2",                //55
        "MRTAFCommission2",             //56
        "MRTAFCount3",                  //57
        "MRTAFPremium3",                //58
        "MRTAFCommission3",             //59
        "MRTAFCount4",                  //60
        "MRTAFPremium4",                //61
        "MRTAFCommission4",             //62
        "MRTAFCount5",                  //63
        "MRTAFPremium5",                //64
        "MRTAFCommission5",             //65
        "deductMRTAFCount1",            //66
        "deductMRTAFPremium1",          //67
        "deductMRTAFCommission1",       //68
        "deductMRTAFCount2",            //69
        "deductMRTAFPremium2",          //70
        "deductMRTAFCommission2",       //71
        "deductMRTAFCount3",            //72
        "deductMRTAFPremium3",          //73
        "deductMRTAFCommission3",       //74
        "deductMRTAFCount4",            //75
        "deductMRTAFPremium4",          //76
        "deductMRTAFCommission4",       //77
        "deductMRTAFCount5",            //78
        "deductMRTAFPremium5",          //79
        "deductMRTAFCommission5",       //80
        "OLRCount1",                    //81
        "OLRPremium1",                  //82
        "OLRCommission1",               //83
        "OLRCount2",                    //84
        "OLRPremium2",                  //85
        "OLRCommission2",               //86
        "OLRCount3",                    //87
        "OLRPremium3",                  //88
        "OLRCommission3",               //89
        "OLRCount4",                    //90
        "OLRPremium4",                  //91
        "OLRCommission4",               //92
        "OLRCount5",                    //93
        "OLRPremium5",                  //94
        "OLRCommission5",               //95
        "OLRCount6",                    //96
        "OLRPremium6",                  //97
        "OLRCommission6",               //98
        "OLRCount7",                    //99
        "OLRPremium7",                  //100
        "OLRCommission7",               //101
        "OLRCount8",                    //102
        "OLRPremium8",                  //103
        "OLRCommission8",               //104
        "deductOLRCount1",              //105
        "deductOLRPremium1",            //106
        "deductOLRCommission1",         //107
        "deductOLRCount2",              //108
        "deductOLRPremium2",            //109
        "deductOLRCommission2",         //110
        "deductOLRCount3",              //111
        "deductOLRPremium3",            //112
        "deductOLRCommission3",         //113
        "deductOLRCount4",              //114
        "deductOLRPremium4",            //115
        "deductOLRCommission4",         //116
        "deductOLRCount5",              //117
        "deductOLRPremium5",            //118
        "deductOLRCommission5",         //119
        "deductOLRCount6",              //120
        "deductOLRPremium6",            //121
        "deductOLRCommission6",         //122
        "deductOLRCount7",              //123
        "deductOLRPremium7",            //124
        "deductOLRCommission7",         //125
        "deductOLRCount8",              //126
        "deductOLRPremium8",            //127
        "deductOLRCommission8",         //128
        "MRTARCount1",                  //129
        "MRTARPremium1",                //130
        "MRTARCommission1",             //131
        "MRTARCount2",                  //132
        "MRTARPremium2",                //133
        "MRTARCommission2",             //134
        "MRTARCount3",                  //135
        "MRTARPremium3",                //136
        "MRTARCommission3",             //137
        "MRTARCount4",                  //138
        "MRTARPremium4",                //139
        "MRTARCommission4",             //140
        "MRTARCount5",                  //141
        "MRTARPremium5",                //142
        "MRTARCommission5",             //143
        "deductMRTARCount1",            //144
        "deductMRTARPremium1",          //145
        "deductMRTARCommission1",       //146
        "deductMRTARCount2",            //147
        "deductMRTARPremium2",          //148
        "deductMRTARCommission2",       //149
        "deductMRTARCount3",            //150
        "deductMRTARPremium3",          //151
        "deductMRTARCommission3",       //152
        "deductMRTARCount4",            //153
        "deductMRTARPremium4",          //154
        "deductMRTARCommission4",       //155
        "deductMRTARCount5",            //156
        "deductMRTARPremium5",          //157
        "deductMRTARCommission5"        //158
    };

    /**
     * Widths for the type 6 layout: 4, 3 and 60 for the leading three fields, followed by a
     * repeating 4, 9, 10 for the count, premium and commission triples. This array is passed to
     * Rtemp together with fieldsSix.
     */
    int[] lengthsSix = {4,3,60,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
        4,9,10,
    };

    String[] fieldCL = {"region",
        "branch",
        "branchName",
        "MRTACount1",
        "MRTAPremium1",
        "MRTAComRate1",
        "MRTACommission1",
        "MRTACount2",
        "MRTAPremium2",
        "MRTAComRate2",
        "MRTACommission2",
        "MRTACount3",
        "MRTAPremium3",
        "MRTAComRate3",
        "MRTACommission3",
        "MRTACount4",
        "MRTAPremium4",
        "MRTAComRate4",
        "MRTACommission4",
        "MRTACount5",
        "MRTAPremium5",
        "MRTAComRate5",
        "MRTACommission5",
        "deductCount",
        "deductPremium",
        "deductCommission",
    };

    String[] fieldOL = {"region",
        "branch",
        "branchName",
        "OLCount1",
        "OLPremium1",
        "OLComRate1",
        "OLCommission1",
        "OLCount2",
        "OLPremium2",
        "OLComRate2",
        "OLCommission2",
        "OLCount3",
        "OLPremium3",
        "OLComRate3",
        "OLCommission3",
        "OLCount4",
        "OLPremium4",
        "OLComRate4",
        "OLCommission4",
        "OLCount5",
        "OLPremium5",
        "OLComRate5",
        "OLCommission5",
        "OLCount6",
        "OLPremium6",
        "OLComRate6",
        "OLCommission6",
        "OLCount7",
        "OLPremium7",
        "OLComRate7",
        "OLCommission7",
        "OLCount8",
        "OLPremium8",
        "OLComRate8",
        "OLCommission8",
        "deductCount",
        "deductPremium",
        "deductCommission",
    };

    /**
     * Field names for type 7, which has no region or branch columns; lengthsSeven gives their
     * widths in the same order.
     */
    String[] fieldsSeven = {"rbeCode",
        "rbeName",
        "OLPremium",
        "CLPremium",
        "weightPremium",
        "commission"
    };
    /**
     * Widths for fieldsSeven by position, so rbeName is 100 wide, each premium column 15 and
     * commission 12.
     */
    int[] lengthsSeven = {7, 100, 15, 15, 15, 12};

    /**
     * Layout of the current result file, taken from the Rtemp chosen for the type and passed to
     * Masic.opent.
     */
    Layout layout;
    /**
     * These fixed bank flag, bank code and branch code values are sent to RteBayMonthly with every
     * type, in this order after the type.
     */
    String bankFlag = "B";
    String bankCode = "025";
    String branchCode = "805";
    String[] OLPlan = {"GNW", "GNV", "GNU2", "GA01",
        "GA02", "GI03", "GE05", "GI10"};
    String[] OLIncentiveRate = {"0200", "0130", "0100", "0080",
        "0150", "0100", "0200", "0010"};
    String[] MRTAPlan = {"ML21", "ML22", "ML23", "OD01",
        "OD02"};
    /**
     * Month given to the constructor; searchFile uses its own month parameter for the request and
     * the output file name.
     */
    String month;

    /**
     * Fetches and exports one report type for the given month. The remote call runs before the
     * type is examined. Every branch throws, with result.value() as the message, when the status
     * is non-zero, so nothing is opened or written on failure. Type 7 picks the fieldsSeven
     * layout, type 6 picks fieldsSix, and every other value, including one outside 1 to 7, picks
     * fieldsOne.
     */
    public void searchFile(String month, int type) throws Exception {
        Result result;
        Rtemp rtemp = null;
        // RteBayMonthly receives the arguments in this order: type, flag, bank, month, branch; the
        // type is sent as text through M.itoc.
        result = PublicRte.getResult("blbranch", "rte.bl.adc.RteBayMonthly",
                new String[]{M.itoc(type), bankFlag,
                    bankCode, month, branchCode});

        if (type == 7) {
            rtemp = new Rtemp(fieldsSeven, lengthsSeven);
            System.out.println("result -------RteBayMonthly7 status=" + result.status());
            if (result.status() != 0) {
                throw new Exception((String) result.value());
            }
        } else if (type == 6) {
            rtemp = new Rtemp(fieldsSix, lengthsSix);
            System.out.println("result -------RteBayMonthly6 status=" + result.status());
            if (result.status() != 0) {
                throw new Exception((String) result.value());
            }
        } else {
            rtemp = new Rtemp(fieldsOne, lengthsOne);
            System.out.println("result -------RteBayMonthly1 status=" + result.status());
            if (result.status() != 0) {
                throw new Exception((String) result.value());
            }
        }

        // On success the same value slot holds the result file name instead of an error text.
        fileName = (String) result.value();
        layout = rtemp.layout();
        // The file is opened with the layout chosen above, so the field boundaries within each
        // record come from that type's width array.
        record = Masic.opent(fileName, layout);
        // The nested try blocks close the output stream first and the result record last, and the
        // record is closed even if creating the output file fails.
        try {

        // For month m and type 6 the output is /tmp/BayMonthly-m_6.txt; an existing file of that
        // name is overwritten.
        FileOutputStream fileout = new FileOutputStream("/tmp/BayMonthly-" + month + "_" + M.itoc(type) + ".txt");
        try {
        boolean f;
        // Names are read back from the opened record's layout, so the header and the data rows
        // list columns in the same order.
        String[] fieldsName = record.layout().fieldName();
        String line = "";
        // Each name is followed by a colon, including the last; for type 7 the header is
        // rbeCode:rbeName:OLPremium:CLPremium:weightPremium:commission: .
        for (int i = 0; i < fieldsName.length; i++) {
            line += fieldsName[i] + ":";
        }
        fileout.write(M.utos(line + "\n"));
        line = "";
        // An empty result file only prints a notice; the header line is still written and the loop
        // below runs zero times.
        if (record.fileSize() == 0) {
            System.out.println("No data for export");
        }
        // first() and next() return false when no record remains, which ends the loop.
        f = record.first();
        while (f) {

            // Each value is followed by a colon, as in the header; a value that itself contains a
            // colon is written unchanged.
            for (int i = 0; i < fieldsName.length; i++) {
                line += record.get(fieldsName[i]) + ":";
            }
            fileout.write(M.utos(line + "\n"));
            // line is reset so the next record starts a fresh row.
            line = "";
            f = record.next();
        }
        } finally {
            fileout.close();
        }
        } finally {
            record.close();
        }
    }

    /**
     * Runs types 1 through 7 in order. The try wraps the whole loop, so the first type that throws
     * stops all later ones. For example, if type 3 fails, the files for types 1 and 2 exist and
     * types 4 to 7 are never requested. The exception is only printed.
     */
    public ZBayMonthly(String month) {
        int i;
        try {
            this.month = month;
            for (i = 1; i < 8; i++) {
                searchFile(month, i);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Takes the month as the first argument; with no argument, argc[0] throws before any work
     * starts.
     */
    public static void main(String[] argc) {
        ZBayMonthly f = new ZBayMonthly(argc[0]);
    }
}
