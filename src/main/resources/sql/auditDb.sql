-- The audit work-record database (auditDb): the tables that the SQL of rte.bl.adc.wrec and
-- utility.adc.UtilWrec reads and writes, through rte.bl.adc.wrec.ConnectDB.
-- Plain DDL for MariaDB; .ci/mariadb loads it into the database auditDb.
-- Columns, types and keys come from that SQL and from how the code sets and reads the values:
--   dates that the SQL compares with 'yyyy-mm-dd' text or '0000-00-00', cuts with substring or
--   matches with LIKE 'yyyy-mm-%' are DATE (Christian era); dates that the Java code compares as
--   yyyymmdd text (Buddhist era, as DateInfo.sysDate) are CHAR(8);
--   employee ids are the 7-digit staff numbers (GenWarningMail cuts them 3 + 4), section codes
--   the 4-digit orgCode ('5110'), project type ids the quoted codes '1'..'9', status numbers
--   the two-digit '01'..'12'; a width the code does not show is chosen wide enough and said here.

-- One audit project (RteAddProject inserts it; the reports read it).
-- projectNo is parsed as an int; budget is summed (SUM(budget)) and read with getInt.
-- year is the year text the pages select by (RteGetYearSelection, GetAuditableReport).
-- projectID, portfolio (a Protfolio.portfolioName), projectName, client: widths chosen.
CREATE TABLE IF NOT EXISTS Project (
  projectID        VARCHAR(30)   NOT NULL,
  portfolio        VARCHAR(100)  NOT NULL DEFAULT '',
  year             VARCHAR(4)    NOT NULL DEFAULT '',
  projectNo        INT           NOT NULL DEFAULT 0,
  projectName      VARCHAR(255)  NOT NULL DEFAULT '',
  projectStartDate DATE          NULL,
  projectEndDate   DATE          NULL,
  reportDate       DATE          NULL,
  notificationDate DATE          NULL,
  openDate         DATE          NULL,
  closeDate        DATE          NULL,
  acStartDate      DATE          NULL,
  acEndDate        DATE          NULL,
  projectTypeID    VARCHAR(2)    NOT NULL DEFAULT '',
  client           VARCHAR(255)  NOT NULL DEFAULT '',
  manager          VARCHAR(7)    NOT NULL DEFAULT '',
  controller       VARCHAR(7)    NOT NULL DEFAULT '',
  budget           DECIMAL(10,2) NOT NULL DEFAULT 0,
  orgCode          VARCHAR(4)    NOT NULL DEFAULT '',
  IsActive         CHAR(1)       NOT NULL DEFAULT '1',
  PRIMARY KEY (projectID),
  KEY (year, orgCode),
  KEY (orgCode, notificationDate)
) DEFAULT CHARSET=utf8mb4;

-- The staff of a project: status R (manager), C (controller) or M (crew member).
CREATE TABLE IF NOT EXISTS ProjectMember (
  projectID VARCHAR(30) NOT NULL,
  empID     VARCHAR(7)  NOT NULL,
  status    CHAR(1)     NOT NULL,
  PRIMARY KEY (projectID, empID, status),
  KEY (empID)
) DEFAULT CHARSET=utf8mb4;

-- The steps a project has reached, each with its date ('12' = final report released).
CREATE TABLE IF NOT EXISTS ProjectStatus (
  projectID  VARCHAR(30) NOT NULL,
  statusNo   CHAR(2)     NOT NULL,
  statusDate DATE        NOT NULL,
  PRIMARY KEY (projectID, statusNo),
  KEY (statusNo, statusDate)
) DEFAULT CHARSET=utf8mb4;

-- The name of each step; width of the name chosen.
CREATE TABLE IF NOT EXISTS ProjectStatusName (
  statusNo   CHAR(2)      NOT NULL,
  statusName VARCHAR(100) NOT NULL DEFAULT '',
  PRIMARY KEY (statusNo)
) DEFAULT CHARSET=utf8mb4;

-- Kinds of work; projectTypeGroup F, S, B or U picks the block of the monthly detail
-- (RteSearchDetailMonthly). Width of the name chosen.
CREATE TABLE IF NOT EXISTS ProjectType (
  projectTypeID    VARCHAR(2)   NOT NULL,
  projectTypeName  VARCHAR(100) NOT NULL DEFAULT '',
  projectTypeGroup CHAR(1)      NOT NULL DEFAULT '',
  PRIMARY KEY (projectTypeID)
) DEFAULT CHARSET=utf8mb4;

-- The time an employee records a day on a project (hours and minutes are summed; 450 minutes
-- make a day). mode 'field work' marks the time charged to an audit. projectID is a Project, an
-- UnSchedule item or a branch code (RteGetBranchName), so it is no foreign key; width of mode
-- chosen. No key is given by the SQL: rows are kept as recorded, indexed for the searches.
CREATE TABLE IF NOT EXISTS WorkTime (
  empID         VARCHAR(7)  NOT NULL,
  date          DATE        NOT NULL,
  projectTypeID VARCHAR(2)  NOT NULL,
  projectID     VARCHAR(30) NOT NULL,
  hours         INT         NOT NULL DEFAULT 0,
  minutes       INT         NOT NULL DEFAULT 0,
  mode          VARCHAR(20) NOT NULL DEFAULT '',
  KEY (empID, date),
  KEY (projectID)
) DEFAULT CHARSET=utf8mb4;

-- An employee's unscheduled work items (the projectID that WorkTime records them under).
CREATE TABLE IF NOT EXISTS UnSchedule (
  projectID      VARCHAR(30)  NOT NULL,
  empID          VARCHAR(7)   NOT NULL,
  UnScheduleName VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (projectID, empID)
) DEFAULT CHARSET=utf8mb4;

-- A month (yyyymm) unlocked for an employee; a second unlock of the same month is refused as a
-- duplicate (RteUnlockInsert).
CREATE TABLE IF NOT EXISTS `Unlock` (
  empID  VARCHAR(7) NOT NULL,
  yyyymm CHAR(6)    NOT NULL,
  PRIMARY KEY (empID, yyyymm)
) DEFAULT CHARSET=utf8mb4;

-- The portfolios of a section (the table is named so by the SQL of the tasks). sectionCode is the
-- first four characters of a section code.
CREATE TABLE IF NOT EXISTS Protfolio (
  sectionCode   VARCHAR(4)   NOT NULL,
  portfolioName VARCHAR(100) NOT NULL,
  PRIMARY KEY (sectionCode, portfolioName)
) DEFAULT CHARSET=utf8mb4;

-- The sections of the audit department with their English and Thai titles (widths chosen).
CREATE TABLE IF NOT EXISTS AuditDepartment (
  orgCode  VARCHAR(4)   NOT NULL,
  engTitle VARCHAR(100) NOT NULL DEFAULT '',
  thTitle  VARCHAR(100) NOT NULL DEFAULT '',
  PRIMARY KEY (orgCode)
) DEFAULT CHARSET=utf8mb4;

-- Which position (grade) codes report to a head's position code; width chosen.
CREATE TABLE IF NOT EXISTS AuditPositionRelate (
  HeadOfPos    VARCHAR(10) NOT NULL,
  positionCode VARCHAR(10) NOT NULL,
  PRIMARY KEY (HeadOfPos, positionCode)
) DEFAULT CHARSET=utf8mb4;

-- A stay of an employee in a section other than the one the staff file gives, from startDate
-- to endDate (yyyymmdd, Buddhist era, compared as text with DateInfo dates).
CREATE TABLE IF NOT EXISTS EmployeeHistory (
  empID     VARCHAR(7) NOT NULL,
  orgCode   VARCHAR(4) NOT NULL,
  startDate CHAR(8)    NOT NULL,
  endDate   CHAR(8)    NOT NULL,
  PRIMARY KEY (empID, startDate)
) DEFAULT CHARSET=utf8mb4;
