#!/bin/sh
# removedue.sh PREFIX: removes the due files PREFIX* of an earlier run from the working folder.
rm -f -- "$1"*
