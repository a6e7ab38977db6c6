#!/bin/sh
# zipdue.sh ZIPFILE PATTERN...: zips the due files of the working folder that match the patterns
# (DuePay_071*, ...) into ZIPFILE.
out=$1
shift
rm -f -- "$out"
zip -q "$out" $@
