-- The lead database (consumer_finance): the tables that the SQL of rte.bl.adc.leadmanagement
-- reads through ConnectionManager (the SQL names them consumer_finance.<table>, a schema), with the
-- columns that the lead loads of rte.bl.adc (ZLeadTLP2TLI, ZDoNotCallTLP2TLI) insert into them.
-- PostgreSQL DDL (the SQL casts with ::date); .ci/postgres loads it into the database
-- consumer_finance as its user, who owns the schema.
-- Types come from how the code sets and reads the values: create_time is a timestamp whose
-- MONTH and YEAR the SQL extracts, its year in the Buddhist era (ReportLeadFile.getYear subtracts
-- 543 from it; the lots of a month are counted against the Buddhist year of today); birthdate is
-- a date of the Christian era read back as yyyy-mm-dd (getDateEN); age is read with getInt;
-- is_clean is compared with true and read with getBoolean; day_history is a number of days.
-- Ids, names and phone numbers are text of widths chosen here (no user gives them):
-- lot ids 30 (the bank prefix, yyyymmdd and a two-digit lot number), bank, product and reason
-- codes 10, names 100, id card numbers 20 (13 digits, or a passport number), phones 20.

CREATE SCHEMA IF NOT EXISTS consumer_finance;

-- One imported lot of leads of a bank.
CREATE TABLE IF NOT EXISTS consumer_finance.lot_detail (
  lot_id       VARCHAR(30) NOT NULL,
  bank_code    VARCHAR(10) NOT NULL DEFAULT '',
  product_code VARCHAR(10) NOT NULL DEFAULT '',
  campaign_id  VARCHAR(30) NOT NULL DEFAULT '',
  create_time  TIMESTAMP   NOT NULL,
  create_user  VARCHAR(20) NOT NULL DEFAULT '',
  day_history  INTEGER     NULL,
  PRIMARY KEY (lot_id)
);
CREATE INDEX IF NOT EXISTS lot_detail_bank ON consumer_finance.lot_detail (bank_code, create_time);

-- Every lead of a lot with the outcome of the duplicate checks (is_clean, flag_dup).
CREATE TABLE IF NOT EXISTS consumer_finance.duplicate (
  lot_id                VARCHAR(30)  NOT NULL,
  dup_id                INTEGER      NOT NULL,
  bank_code             VARCHAR(10)  NOT NULL DEFAULT '',
  prename               VARCHAR(30)  NULL,
  firstname             VARCHAR(100) NOT NULL DEFAULT '',
  lastname              VARCHAR(100) NOT NULL DEFAULT '',
  birthdate             DATE         NULL,
  age                   INTEGER      NULL,
  sex                   VARCHAR(10)  NULL,
  marital_status        VARCHAR(10)  NULL,
  load_time             TIMESTAMP    NULL,
  lead_id               VARCHAR(30)  NULL,
  idno                  VARCHAR(20)  NULL,
  is_clean              BOOLEAN      NOT NULL DEFAULT FALSE,
  office                VARCHAR(20)  NULL,
  office_ext            VARCHAR(10)  NULL,
  mobile                VARCHAR(20)  NULL,
  home                  VARCHAR(20)  NULL,
  home_ext              VARCHAR(10)  NULL,
  flag_dup              VARCHAR(100) NULL,
  flag_dup_product_list VARCHAR(255) NULL,
  remark1               VARCHAR(255) NULL,
  e_titlename           VARCHAR(30)  NULL,
  e_firstname           VARCHAR(100) NULL,
  e_lastname            VARCHAR(100) NULL,
  card_type             VARCHAR(10)  NULL,
  PRIMARY KEY (lot_id, dup_id)
);
CREATE INDEX IF NOT EXISTS duplicate_idno ON consumer_finance.duplicate (bank_code, idno);
CREATE INDEX IF NOT EXISTS duplicate_name ON consumer_finance.duplicate (bank_code, firstname, lastname);

-- The reasons a lead of a lot was rejected, in order (sequence).
CREATE TABLE IF NOT EXISTS consumer_finance.reject (
  lot_id    VARCHAR(30) NOT NULL,
  dup_id    INTEGER     NOT NULL,
  sequence  INTEGER     NOT NULL,
  reason_id INTEGER     NOT NULL,
  PRIMARY KEY (lot_id, dup_id, sequence)
);

-- The text of each reject reason ('Dup in history', ...).
CREATE TABLE IF NOT EXISTS consumer_finance.reason_reject (
  reason_id   INTEGER      NOT NULL,
  reason_desc VARCHAR(100) NOT NULL DEFAULT '',
  PRIMARY KEY (reason_id)
);

-- The campaigns of a bank.
CREATE TABLE IF NOT EXISTS consumer_finance.campaign (
  campaign_id VARCHAR(30) NOT NULL,
  bank_code   VARCHAR(10) NOT NULL DEFAULT '',
  PRIMARY KEY (campaign_id)
);
CREATE INDEX IF NOT EXISTS campaign_bank ON consumer_finance.campaign (bank_code);

-- The do-not-call list of a bank: phones, id card and name of people not to be called.
CREATE TABLE IF NOT EXISTS consumer_finance.notcall (
  notcall_id  SERIAL       NOT NULL,
  bank_code   VARCHAR(10)  NOT NULL DEFAULT '',
  prename     VARCHAR(30)  NULL,
  firstname   VARCHAR(100) NULL,
  lastname    VARCHAR(100) NULL,
  idno        VARCHAR(20)  NULL,
  create_time TIMESTAMP    NULL,
  modify_date TIMESTAMP    NULL,
  mobile1     VARCHAR(20)  NULL,
  mobile2     VARCHAR(20)  NULL,
  policyno    VARCHAR(20)  NULL,
  PRIMARY KEY (notcall_id)
);
CREATE INDEX IF NOT EXISTS notcall_idno ON consumer_finance.notcall (bank_code, idno);
