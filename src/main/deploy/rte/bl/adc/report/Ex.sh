#!/bin/sh
# Ex.sh: writes the test workbook /tmp/excel1111111111111tmp.xls that ExcelReport then keeps.
exec java6 -classpath /c:/c/utility/export/poi-3.7/poi-3.7-20101029.jar rte.bl.adc.report.ZMakeExcel /tmp/excel1111111111111tmp.xls
