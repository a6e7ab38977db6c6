#!/bin/sh
# Ex.sh NAME: writes the test workbook /tmp/NAMEtmp.xls that ExcelReport then keeps as NAME.
exec java6 -classpath /c:/c/utility/export/poi-3.7/poi-3.7-20101029.jar rte.bl.adc.report.ZMakeExcel "/tmp/${1}tmp.xls"
