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

CREATE TABLE IF NOT EXISTS voucher (
    voucher_code            VARCHAR(64) PRIMARY KEY,
    voucher_type            INT,
    voucher_email           VARCHAR(255),
    from_biz_order_no       VARCHAR(64),
    event                   INT,
    event_biz_order_no      VARCHAR(64),
    voucher_policy          TEXT,
    voucher_available_start DATETIME,
    voucher_available_end   DATETIME,
    use_status              INT,
    apply_biz_order_no      VARCHAR(64),
    apply_payment_order_no  VARCHAR(64),
    apply_time              DATETIME,
    create_channel          INT,
    remake                  VARCHAR(255),
    create_user_id          VARCHAR(64),
    create_time             DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time             DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_voucher_from_biz_order_no (from_biz_order_no)
);

CREATE TABLE IF NOT EXISTS voucher_biz_order (
    id                     BIGINT AUTO_INCREMENT PRIMARY KEY,
    payment_order_no       VARCHAR(64),
    biz_order_no           VARCHAR(64),
    voucher_code           VARCHAR(64),
    voucher_type           INT,
    discount_order_price   DECIMAL(24, 4),
    discount_payment_price DECIMAL(24, 4),
    discount_gateway_price DECIMAL(24, 4),
    discount_usd_price     DECIMAL(24, 4),
    origin_order_price     DECIMAL(24, 4),
    origin_payment_price   DECIMAL(24, 4),
    origin_gateway_price   DECIMAL(24, 4),
    origin_usd_price       DECIMAL(24, 4),
    order_price            DECIMAL(24, 4),
    payment_price          DECIMAL(24, 4),
    gateway_price          DECIMAL(24, 4),
    usd_price              DECIMAL(24, 4),
    order_currency         VARCHAR(8),
    payment_currency       VARCHAR(8),
    gateway_currency       VARCHAR(8),
    currency_rate          TEXT,
    use_status             INT,
    create_time            DATETIME DEFAULT CURRENT_TIMESTAMP,
    update_time            DATETIME DEFAULT CURRENT_TIMESTAMP ON UPDATE CURRENT_TIMESTAMP,
    KEY idx_voucher_biz_order_payment_order_no (payment_order_no),
    KEY idx_voucher_biz_order_biz_order_no (biz_order_no)
);

CREATE TABLE IF NOT EXISTS voucher_msg_history (
    id               BIGINT AUTO_INCREMENT PRIMARY KEY,
    action_type      VARCHAR(32),
    biz_order_no     VARCHAR(64),
    payment_order_no VARCHAR(64),
    msg              TEXT,
    create_time      DATETIME DEFAULT CURRENT_TIMESTAMP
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

-- Baggage: free cabin baggage, recorded provider searches and free baggage.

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

-- AirHelp products: sale price, cost (a high cost above the order-price threshold) and compensation.

CREATE TABLE IF NOT EXISTS air_help_product (
    id                             BIGINT AUTO_INCREMENT PRIMARY KEY,
    product_no                     VARCHAR(64) NOT NULL,
    compensation_amount            DECIMAL(24, 4),
    compensation_currency          VARCHAR(8),
    insurance_price                DECIMAL(24, 4),
    currency                       VARCHAR(8),
    cost_price                     DECIMAL(24, 4),
    cost_price_currency            VARCHAR(8),
    high_cost_price                DECIMAL(24, 4),
    high_cost_price_currency       VARCHAR(8),
    order_price_threshold          DECIMAL(24, 4),
    order_price_threshold_currency VARCHAR(8),
    insurance_version              VARCHAR(32),
    text_language                  VARCHAR(16),
    UNIQUE KEY uk_air_help_product_no (product_no)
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

CREATE TABLE IF NOT EXISTS t_order_general (
    order_no       VARCHAR(64) PRIMARY KEY,
    order_price    DECIMAL(24, 4),
    order_currency VARCHAR(8),
    pay_price      DECIMAL(24, 4),
    pay_currency   VARCHAR(8),
    order_status   INT,
    cid            VARCHAR(64),
    brand          VARCHAR(64),
    meta           VARCHAR(64),
    market         VARCHAR(64),
    create_time    DATETIME DEFAULT CURRENT_TIMESTAMP
);

CREATE TABLE IF NOT EXISTS t_order_contact (
    order_no VARCHAR(64) PRIMARY KEY,
    email    VARCHAR(255)
);

-- status 4 is paid; type 1 is a payment
CREATE TABLE IF NOT EXISTS payment_bill (
    bill_no           VARCHAR(64) PRIMARY KEY,
    order_no          VARCHAR(64),
    type              INT,
    status            INT,
    order_amount      VARCHAR(32),
    currency          VARCHAR(8),
    original_price    DECIMAL(24, 4),
    original_currency VARCHAR(8),
    original_rate     VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS notification_record (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    channel     VARCHAR(16),
    subject     VARCHAR(255),
    content     TEXT,
    create_time DATETIME DEFAULT CURRENT_TIMESTAMP
);

-- the airports and offers that the infra and quotation stand-ins answer from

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
