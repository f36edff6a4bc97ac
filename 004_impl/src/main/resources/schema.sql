-- The tables the jobs read and write; applied at every start.

CREATE TABLE IF NOT EXISTS baggage (
    id                BIGINT AUTO_INCREMENT PRIMARY KEY,
    policy_id         VARCHAR(64),
    airline           VARCHAR(8),
    `from`            VARCHAR(255),
    `to`              VARCHAR(255),
    transfer          VARCHAR(255),
    cabin             VARCHAR(64),
    fare_basis        VARCHAR(255),
    type              INT,
    data_sources      INT,
    way               INT,
    currency          VARCHAR(8),
    baggage_info      TEXT,
    long_value        BIGINT,
    wide              BIGINT,
    high              BIGINT,
    create_time       DATETIME,
    update_time       DATETIME,
    admin             VARCHAR(64),
    status            INT,
    source            VARCHAR(64),
    b_id              VARCHAR(64),
    display_number    VARCHAR(64),
    sale_date         VARCHAR(255),
    travel_date       VARCHAR(255),
    dep_exclude_codes VARCHAR(1024),
    arr_exclude_codes VARCHAR(1024)
);

-- Rows of other systems that the stand-ins in stubs/ answer from.

CREATE TABLE IF NOT EXISTS exchange_rate (
    from_currency VARCHAR(8)     NOT NULL,
    to_currency   VARCHAR(8)     NOT NULL,
    rate          DECIMAL(24, 8) NOT NULL,
    PRIMARY KEY (from_currency, to_currency)
);

CREATE TABLE IF NOT EXISTS t_order_flight (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_no        VARCHAR(64) NOT NULL,
    flight_id       VARCHAR(64),
    flight_sequence INT,
    trip_type       VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS t_order_segment (
    id                    BIGINT AUTO_INCREMENT PRIMARY KEY,
    order_no              VARCHAR(64) NOT NULL,
    flight_id             VARCHAR(64),
    dep_airport_code      VARCHAR(8),
    arr_airport_code      VARCHAR(8),
    supplier_baggage_info TEXT
);

-- Check-in and seat selection: the base data and the markup policies, per airline.

CREATE TABLE IF NOT EXISTS check_in_seat_selection (
    id                  BIGINT AUTO_INCREMENT PRIMARY KEY,
    airline             VARCHAR(8) NOT NULL,
    check_in            INT,
    seat_selection      INT,
    free_seat_selection INT,
    provider            VARCHAR(64),
    KEY idx_check_in_seat_selection_airline (airline)
);

CREATE TABLE IF NOT EXISTS checkin_markup_policy (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    airline      VARCHAR(8) NOT NULL,
    markup_type  INT,
    markup_value DECIMAL(18, 4),
    currency     VARCHAR(8),
    KEY idx_checkin_markup_policy_airline (airline)
);
