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

-- Baggage: free cabin baggage, recorded provider searches and free baggage, and the airports and
-- offers that the infra and quotation stand-ins answer from.

CREATE TABLE IF NOT EXISTS baggage_free_cabin (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    airline     VARCHAR(8),
    cabin_class INT,
    type        INT,
    piece       INT,
    weight      INT,
    route       TEXT,
    status      INT
);

CREATE TABLE IF NOT EXISTS seasonal_baggage (
    id BIGINT AUTO_INCREMENT PRIMARY KEY
);

CREATE TABLE IF NOT EXISTS free_baggage_data (
    id                  BIGINT AUTO_INCREMENT PRIMARY KEY,
    offer_id            VARCHAR(255),
    offer_type          VARCHAR(64),
    verify_ref_trace_id VARCHAR(255),
    solution_id         VARCHAR(255),
    journey_no          INT,
    dep_airport         VARCHAR(8),
    arr_airport         VARCHAR(8),
    have_free_baggage   BOOLEAN,
    baggage_type        VARCHAR(32),
    baggage_piece       INT,
    baggage_weight      VARCHAR(32),
    create_time         DATETIME
);

CREATE TABLE IF NOT EXISTS baggage_search_data (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    provide_code VARCHAR(64),
    cid          VARCHAR(64),
    code         INT,
    segment_info TEXT,
    create_time  DATETIME
);

CREATE TABLE IF NOT EXISTS baggage_search_data_search_stage (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    provide_code VARCHAR(64),
    cid          VARCHAR(64),
    trip_type    INT,
    airline      VARCHAR(8),
    dep_airport  VARCHAR(8),
    arr_airport  VARCHAR(8),
    transfer     VARCHAR(255),
    cabin        VARCHAR(64),
    fare_basis   VARCHAR(255),
    policy_id    VARCHAR(64),
    create_time  DATETIME
);

CREATE TABLE IF NOT EXISTS ccap_airport (
    airport_code VARCHAR(8) PRIMARY KEY,
    city_code    VARCHAR(8),
    city_name    VARCHAR(255),
    country_code VARCHAR(8),
    time_zone    VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS quotation_offer (
    offer_id            VARCHAR(255) NOT NULL,
    verify_ref_trace_id VARCHAR(255) NOT NULL,
    offer_result        MEDIUMTEXT,
    PRIMARY KEY (offer_id, verify_ref_trace_id)
);
