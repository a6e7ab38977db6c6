/*
 * Wraps an Apache POI CellRangeAddress so that ranges sort by their top-left corner: first column,
 * then first row.
 */
package rte.bl.adc.report;

import org.apache.poi.ss.util.CellRangeAddress;

public class CellRangeAddressWrapper implements Comparable<CellRangeAddressWrapper>   {

    public CellRangeAddress range;

    public CellRangeAddressWrapper(CellRangeAddress theRange) {
        this.range = theRange;
    }

    /**
     * Only the first column and first row are compared. Ranges A1:B2 and A1:C5 therefore compare
     * as 0, and a sorted set would keep just one of them.
     */
    @Override
    public int compareTo(CellRangeAddressWrapper otherRange) {

        if (this.range.getFirstColumn() < otherRange.range.getFirstColumn() || (this.range.getFirstColumn() == otherRange.range.getFirstColumn() && this.range.getFirstRow() < otherRange.range.getFirstRow())) {
            return -1;
        } else if (this.range.getFirstColumn() == otherRange.range.getFirstColumn() && this.range.getFirstRow() == otherRange.range.getFirstRow()) {
            return 0;
        } else {
            return 1;
        }

    }
}
