#!/bin/sh
# gototmp.sh: goes to /tmp (a script's folder is its own: its caller stays where it is).
cd /tmp
