package com.aspose.cells;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.POIXMLDocumentPart;
import org.apache.poi.xssf.usermodel.XSSFPivotCacheDefinition;
import org.apache.poi.xssf.usermodel.XSSFPivotTable;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTColFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataField;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTDataFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotFields;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTPivotTableDefinition;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.STDataConsolidateFunction;

/**
 * Stand-in for the spreadsheet library's pivot table (the library is not served here): one Apache
 * POI pivot table of an .xlsx sheet. Apache POI does not compute pivot values, so refreshing marks
 * the pivot cache to be refreshed by the spreadsheet program that next opens the saved file.
 */
public class PivotTable {
	/** The area number of the data (values) area. */
	static final int DATA_AREA = 8;

	private final XSSFPivotTable pivot;

	PivotTable(XSSFPivotTable pivot) {
		this.pivot = pivot;
	}

	/** The names of the data fields. */
	public Items<String> getDataFields() {
		List<String> names = new ArrayList<String>();
		CTDataFields fields = pivot.getCTPivotTableDefinition().getDataFields();
		if (fields != null)
			for (CTDataField f : fields.getDataFieldArray())
				names.add(f.getName() != null ? f.getName() : "field " + f.getFld());
		return new Items<String>(names);
	}

	public void refreshData() {
		XSSFPivotCacheDefinition cache = cache();
		if (cache != null)
			cache.getCTPivotCacheDefinition().setRefreshOnLoad(true);
	}

	/** Values are worked out on the refresh that refreshData asks for. */
	public void calculateData() {
		refreshData();
	}

	/**
	 * Adds a source column (field) to an area; only the data area (8) is known, where the field is
	 * summed. Written in the pivot XML, since Apache POI adds fields only to pivots it created.
	 */
	public void addFieldToArea(int area, int field) {
		if (area != DATA_AREA)
			throw new IllegalArgumentException("pivot area " + area + " is not supported");
		CTPivotTableDefinition def = pivot.getCTPivotTableDefinition();
		CTPivotFields fields = def.getPivotFields();
		if (field < 0 || field >= fields.sizeOfPivotFieldArray())
			throw new IndexOutOfBoundsException("pivot field " + field);
		fields.getPivotFieldArray(field).setDataField(true);
		CTDataFields data = def.isSetDataFields() ? def.getDataFields() : def.addNewDataFields();
		CTDataField f = data.addNewDataField();
		f.setFld(field);
		f.setSubtotal(STDataConsolidateFunction.SUM);
		XSSFPivotCacheDefinition cache = cache();
		if (cache != null)
			f.setName("Sum of " + cache.getCTPivotCacheDefinition().getCacheFields().getCacheFieldArray(field).getName());
		data.setCount(data.sizeOfDataFieldArray());
		// Two or more data fields are laid out side by side as the column field "values" (-2).
		if (data.getCount() > 1 && !def.isSetColFields()) {
			CTColFields cols = def.addNewColFields();
			cols.addNewField().setX(-2);
			cols.setCount(1);
		}
	}

	/** The pivot's cache; a pivot read from a file reaches it through its relations only. */
	private XSSFPivotCacheDefinition cache() {
		if (pivot.getPivotCacheDefinition() != null)
			return pivot.getPivotCacheDefinition();
		for (POIXMLDocumentPart part : pivot.getRelations())
			if (part instanceof XSSFPivotCacheDefinition)
				return (XSSFPivotCacheDefinition) part;
		return null;
	}

	public String toString() {
		return pivot.getCTPivotTableDefinition().getName();
	}
}
