CREATE TABLE demo_item (
    id           BIGINT PRIMARY KEY,
    name         VARCHAR(64),
    unit_price   DECIMAL(10, 2),
    created_by   BIGINT,
    created_time TIMESTAMP,
    created_name VARCHAR(64),
    updated_by   BIGINT,
    updated_time TIMESTAMP,
    updated_name VARCHAR(64)
);
