#!/usr/bin/env bash
# Builds Director and runs its tests: installs/starts MariaDB and Xvfb on this machine first.
set -eu
cd "$(dirname "$0")/.."
bash scripts/database.sh
if ! command -v xvfb-run >/dev/null 2>&1; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq && apt-get install -y -qq xvfb xauth >/dev/null
fi
xvfb-run -a mvn -B verify
