-- The lead database (consumer_finance): the tables that the SQL of rte.bl.adc.leadmanagement
-- reads through ConnectionManager (the SQL names them consumer_finance.<table>), with the columns
-- that the lead loads of rte.bl.adc (ZLeadTLP2TLI, ZDoNotCallTLP2TLI) insert into them.
-- Plain DDL for MariaDB; .ci/mariadb loads it into the database consumer_finance.
-- Types come from how the code sets and reads the values: create_time is a date and time whose
-- MONTH and YEAR the SQL extracts; birthdate is read back as yyyy-mm-dd (getDateEN); age is read
-- with getInt; is_clean is compared with true and read with getBoolean; day_history is a number
-- of days. Ids, names and phone numbers are text of widths chosen here (no user gives them):
-- lot ids 30 (the bank prefix, yyyymmdd and a two-digit lot number), bank, product and reason
-- codes 10, names 100, id card numbers 20 (13 digits, or a passport number), phones 20.

-- One imported lot of leads of a bank.
CREATE TABLE IF NOT EXISTS lot_detail (
  lot_id       VARCHAR(30) NOT NULL,
  bank_code    VARCHAR(10) NOT NULL DEFAULT '',
  product_code VARCHAR(10) NOT NULL DEFAULT '',
  campaign_id  VARCHAR(30) NOT NULL DEFAULT '',
  create_time  DATETIME    NOT NULL,
  create_user  VARCHAR(20) NOT NULL DEFAULT '',
  day_history  INT         NULL,
  PRIMARY KEY (lot_id),
  KEY (bank_code, create_time)
) DEFAULT CHARSET=utf8mb4;

-- Every lead of a lot with the outcome of the duplicate checks (is_clean, flag_dup).
CREATE TABLE IF NOT EXISTS duplicate (
  lot_id                VARCHAR(30)  NOT NULL,
  dup_id                INT          NOT NULL,
  bank_code             VARCHAR(10)  NOT NULL DEFAULT '',
  prename               VARCHAR(30)  NULL,
  firstname             VARCHAR(100) NOT NULL DEFAULT '',
  lastname              VARCHAR(100) NOT NULL DEFAULT '',
  birthdate             DATE         NULL,
  age                   INT          NULL,
  sex                   VARCHAR(10)  NULL,
  marital_status        VARCHAR(10)  NULL,
  load_time             DATETIME     NULL,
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
  PRIMARY KEY (lot_id, dup_id),
  KEY (bank_code, idno),
  KEY (bank_code, firstname, lastname)
) DEFAULT CHARSET=utf8mb4;

-- The reasons a lead of a lot was rejected, in order (sequence).
CREATE TABLE IF NOT EXISTS reject (
  lot_id    VARCHAR(30) NOT NULL,
  dup_id    INT         NOT NULL,
  sequence  INT         NOT NULL,
  reason_id INT         NOT NULL,
  PRIMARY KEY (lot_id, dup_id, sequence)
) DEFAULT CHARSET=utf8mb4;

-- The text of each reject reason ('Dup in history', ...).
CREATE TABLE IF NOT EXISTS reason_reject (
  reason_id   INT          NOT NULL,
  reason_desc VARCHAR(100) NOT NULL DEFAULT '',
  PRIMARY KEY (reason_id)
) DEFAULT CHARSET=utf8mb4;

-- The campaigns of a bank.
CREATE TABLE IF NOT EXISTS campaign (
  campaign_id VARCHAR(30) NOT NULL,
  bank_code   VARCHAR(10) NOT NULL DEFAULT '',
  PRIMARY KEY (campaign_id),
  KEY (bank_code)
) DEFAULT CHARSET=utf8mb4;

-- The do-not-call list of a bank: phones, id card and name of people not to be called.
CREATE TABLE IF NOT EXISTS notcall (
  notcall_id  INT          NOT NULL AUTO_INCREMENT,
  bank_code   VARCHAR(10)  NOT NULL DEFAULT '',
  prename     VARCHAR(30)  NULL,
  firstname   VARCHAR(100) NULL,
  lastname    VARCHAR(100) NULL,
  idno        VARCHAR(20)  NULL,
  create_time DATETIME     NULL,
  modify_date DATETIME     NULL,
  mobile1     VARCHAR(20)  NULL,
  mobile2     VARCHAR(20)  NULL,
  policyno    VARCHAR(20)  NULL,
  PRIMARY KEY (notcall_id),
  KEY (bank_code, idno)
) DEFAULT CHARSET=utf8mb4;
