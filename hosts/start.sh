#!/usr/bin/env bash
# Starts what the program needs beside it, each only where it is not running yet: MariaDB (with the
# database `ancillary`) and Redis from Debian's packages, then the RocketMQ 3.2.6 name server and
# broker from Maven Central. Safe to run twice.
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
state=${ANCILLARY_HOSTS_DIR:-$HOME/.ancillary-hosts}
mkdir -p "$state"

install() { # package...
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "$@" >/dev/null
}

wait_port() { # port name [pid log]: gives up early once the process pid has ended, and shows its log
  for _ in $(seq 1 60); do
    (exec 3<>/dev/tcp/127.0.0.1/"$1") 2>/dev/null && return 0
    [ -z "${3:-}" ] || kill -0 "$3" 2>/dev/null || break
    sleep 1
  done
  echo "$2 did not open port $1" >&2
  [ -z "${4:-}" ] || tail -n 40 "$4" >&2
  exit 1
}

# MariaDB
command -v mariadbd >/dev/null || install mariadb-server
if ! mysqladmin --protocol=tcp -h127.0.0.1 -uroot ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
  wait_port 3306 MariaDB
  for _ in $(seq 1 30); do mysqladmin --protocol=tcp -h127.0.0.1 -uroot ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb --protocol=tcp -h127.0.0.1 -uroot -e 'CREATE DATABASE IF NOT EXISTS ancillary DEFAULT CHARACTER SET utf8mb4'

# Redis
command -v redis-server >/dev/null || install redis-server
if ! redis-cli -h 127.0.0.1 ping >/dev/null 2>&1; then
  mkdir -p /var/lib/redis /var/log/redis
  redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --save "" --appendonly no --dir /var/lib/redis --logfile /var/log/redis/ci.log
  wait_port 6379 Redis
fi

# RocketMQ name server and broker
lib=$state/rocketmq/lib
if [ ! -f "$lib/rocketmq-broker-3.2.6.jar" ]; then
  mvn -q -f "$here/rocketmq/pom.xml" dependency:copy-dependencies -DoutputDirectory="$lib"
fi
export ROCKETMQ_HOME=$here/rocketmq
# The store unmaps files through jdk.internal.ref.Cleaner, which recovery after a kill needs.
opens="--add-opens java.base/java.nio=ALL-UNNAMED --add-exports java.base/sun.nio.ch=ALL-UNNAMED --add-opens java.base/jdk.internal.ref=ALL-UNNAMED"
if ! (exec 3<>/dev/tcp/127.0.0.1/9876) 2>/dev/null; then
  nohup java -Xms256m -Xmx256m $opens -cp "$lib/*" com.alibaba.rocketmq.namesrv.NamesrvStartup \
    > "$state/namesrv.out" 2>&1 &
  wait_port 9876 "RocketMQ name server" $! "$HOME/logs/rocketmqlogs/namesrv.log"
fi
if ! (exec 3<>/dev/tcp/127.0.0.1/10911) 2>/dev/null; then
  cat > "$state/broker.conf" <<CONF
brokerClusterName=DefaultCluster
brokerName=broker-a
brokerId=0
namesrvAddr=127.0.0.1:9876
brokerIP1=127.0.0.1
autoCreateTopicEnable=true
storePathRootDir=$state/rocketmq/store
storePathCommitLog=$state/rocketmq/store/commitlog
mapedFileSizeCommitLog=67108864
CONF
  nohup java -Xms512m -Xmx512m $opens -cp "$lib/*" com.alibaba.rocketmq.broker.BrokerStartup \
    -c "$state/broker.conf" > "$state/broker.out" 2>&1 &
  wait_port 10911 "RocketMQ broker" $! "$HOME/logs/rocketmqlogs/broker.log"
fi
echo "hosts ready: MariaDB 3306, Redis 6379, RocketMQ 9876/10911"
