#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB, then creates the database, user and tokens table
# that the default config.yml names.
set -e
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mysql -e "CREATE DATABASE IF NOT EXISTS vagueenchants;
CREATE USER IF NOT EXISTS 'vagueenchants'@'localhost' IDENTIFIED BY 'vagueenchants';
GRANT ALL ON vagueenchants.* TO 'vagueenchants'@'localhost';"
mysql vagueenchants < plugin/src/main/resources/schema.sql
