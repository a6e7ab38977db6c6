package utility.cimb.excel;

import java.util.HashMap;
import java.util.Map;

import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;

/**
 * Cell formats of the daily-by-branch sheets by name: "left", "centre", "right" (thin borders)
 * and "headerHp" (bold, centred, grey). Any other name gets the left format.
 */
public class DailyByBranchFormat {

    private final Map<String, WritableCellFormat> formats = new HashMap<String, WritableCellFormat>();

    public DailyByBranchFormat() throws WriteException {
        formats.put("left", cell(Alignment.LEFT, false));
        formats.put("centre", cell(Alignment.CENTRE, false));
        formats.put("right", cell(Alignment.RIGHT, false));
        WritableCellFormat h = cell(Alignment.CENTRE, true);
        h.setBackground(Colour.GREY_25_PERCENT);
        formats.put("headerHp", h);
    }

    private static WritableCellFormat cell(Alignment a, boolean bold) throws WriteException {
        WritableCellFormat f = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10,
                bold ? WritableFont.BOLD : WritableFont.NO_BOLD));
        f.setAlignment(a);
        f.setBorder(Border.ALL, BorderLineStyle.THIN);
        return f;
    }

    public WritableCellFormat getFormat(String name) {
        WritableCellFormat f = formats.get(name);
        return f == null ? formats.get("left") : f;
    }
}
