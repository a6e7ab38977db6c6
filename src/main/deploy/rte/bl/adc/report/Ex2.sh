#!/bin/sh
# Ex2.sh CLASS OUTFILE[:PARAMS]: runs the report program CLASS in the working folder with the one
# argument OUTFILE[:PARAMS]; the program writes its report to OUTFILE, which MoveFile then keeps.
exec java6 -classpath /c:/c/utility/export/jxl.jar:/c/utility/export/poi-3.7/poi-3.7-20101029.jar:/c/utility/export/poi-3.7/poi-ooxml-3.7-20101029.jar:/c/utility/export/poi-3.7/poi-ooxml-schemas-3.7-20101029.jar "$1" "$2"
