#!/bin/sh
# zipdue.sh ZIPFILE PATTERN...: zips the due files of the working folder that match the patterns
# (DuePay_071*, ...) into ZIPFILE. A month without due files gives no ZIPFILE and is no failure
# (zip's exit 12, nothing to do).
out=$1
shift
rm -f -- "$out"
zip -q "$out" $@ || [ $? -eq 12 ]
