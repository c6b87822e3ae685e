#!/usr/bin/env bash
# Installs MariaDB from Debian's packages if it is missing, starts it on this machine (no systemd needed)
# and creates the database and user that the settings name (the same defaults as swa.persistency.DBConnection).
set -eu
DB_BASE=${DB_BASE:-director}
DB_USER=${DB_USER:-director}
DB_PASSWORD=${DB_PASSWORD:-director}
DB_PORT=${DB_PORT:-3306}

if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
  export DEBIAN_FRONTEND=noninteractive
  apt-get update -qq
  apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi

mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
  (/usr/sbin/mariadbd --user=mysql --port="$DB_PORT" --bind-address=127.0.0.1 >/tmp/mariadb.log 2>&1 &)
  for i in $(seq 1 60); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb-admin ping --silent

mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_BASE\` CHARACTER SET utf8mb4;
CREATE DATABASE IF NOT EXISTS \`${DB_BASE}_test\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON \`$DB_BASE\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB_BASE\`.* TO '$DB_USER'@'127.0.0.1';
GRANT ALL PRIVILEGES ON \`${DB_BASE}_test\`.* TO '$DB_USER'@'localhost';
GRANT ALL PRIVILEGES ON \`${DB_BASE}_test\`.* TO '$DB_USER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
echo "MariaDB ready: database $DB_BASE (tests: ${DB_BASE}_test), user $DB_USER, port $DB_PORT"
