-- Catalogue tables of the bundled database src/main/res/raw/supu_mall4.db (greenDAO naming: table = entity,
-- columns = bean fields, upper snake case). Rows match stubs/backend/data/seed.json (categories, brands, goods
-- countries, bondedCategories). Rebuild: sqlite3 src/main/res/raw/supu_mall4.db < tools/bundled-db.sql
DROP TABLE IF EXISTS "STRATEGY_GROUP_BEAN";
DROP TABLE IF EXISTS "BRAND_DETAIL_BEAN";
DROP TABLE IF EXISTS "BRAND_CATEGORY";
DROP TABLE IF EXISTS "CATEGORY_DETAIL_BEAN";
DROP TABLE IF EXISTS "COUNTRY_BEAN";
DROP TABLE IF EXISTS "BONDED_AREA_BEAN";

CREATE TABLE "STRATEGY_GROUP_BEAN" ("GROUP_ID" TEXT PRIMARY KEY NOT NULL ,"SELECTED_IMAGE" TEXT,"DESCRIPTION" TEXT,"GROUP_NAME" TEXT,"SORT_INDEX" TEXT,"IMAGE" TEXT);
INSERT INTO "STRATEGY_GROUP_BEAN" VALUES
('1','strategy1_on.png','备孕','备孕','1','strategy1.png'),
('2','strategy2_on.png','孕期','孕期','2','strategy2.png'),
('3','strategy3_on.png','0-6个月','0-6个月','3','strategy3.png'),
('4','strategy4_on.png','6-12个月','6-12个月','4','strategy4.png'),
('5','strategy5_on.png','1-3岁','1-3岁','5','strategy5.png'),
('6','strategy6_on.png','3岁以上','3岁以上','6','strategy6.png');

CREATE TABLE "BRAND_DETAIL_BEAN" ("BRAND_ID" TEXT PRIMARY KEY NOT NULL ,"BRAND_NAME" TEXT);
INSERT INTO "BRAND_DETAIL_BEAN" VALUES ('1','贝贝牧场'),('2','云朵宝宝'),('3','绿谷田园'),('4','北欧之星');

-- Which brand sells in which category (seed.json brands[].categoryIds).
CREATE TABLE "BRAND_CATEGORY" ("BRAND_ID" TEXT NOT NULL ,"CATEGORY_ID" TEXT NOT NULL);
INSERT INTO "BRAND_CATEGORY" VALUES
('1','1'),('1','11'),('1','12'),('2','2'),('2','21'),('2','22'),('3','3'),('3','31'),('3','32'),('4','1'),('4','11'),('4','3'),('4','32');

CREATE TABLE "CATEGORY_DETAIL_BEAN" ("CATEGORY_ID" TEXT PRIMARY KEY NOT NULL ,"CATEGORY_DES" TEXT,"CATEGORY_NAME" TEXT,"IMG" TEXT,"IS_SHOW" TEXT,"ORDERS" TEXT,"PARENT_ID" TEXT,"ROOT_ID" TEXT,"SORT_ORDER" TEXT);
INSERT INTO "CATEGORY_DETAIL_BEAN" VALUES
('1','奶粉','奶粉','cat1.png','true','1','0','1','1'),
('11','婴儿奶粉','婴儿奶粉','cat11.png','true','2','1','1','1'),
('12','成人奶粉','成人奶粉','cat12.png','true','2','1','1','2'),
('2','纸尿裤','纸尿裤','cat2.png','true','1','0','2','2'),
('21','纸尿裤','纸尿裤','cat21.png','true','2','2','2','1'),
('22','拉拉裤','拉拉裤','cat22.png','true','2','2','2','2'),
('3','辅食','辅食','cat3.png','true','1','0','3','3'),
('31','米粉','米粉','cat31.png','true','2','3','3','1'),
('32','果泥','果泥','cat32.png','true','2','3','3','2'),
('111','1段','1段','cat111.png','true','3','11','1','1'),
('112','2段','2段','cat112.png','true','3','11','1','2'),
('121','中老年奶粉','中老年奶粉','cat121.png','true','3','12','1','1'),
('122','孕妇奶粉','孕妇奶粉','cat122.png','true','3','12','1','2'),
('123','全脂奶粉','全脂奶粉','cat123.png','true','3','12','1','3'),
('211','M码','M码','cat211.png','true','3','21','2','1'),
('212','L码','L码','cat212.png','true','3','21','2','2'),
('221','XL码','XL码','cat221.png','true','3','22','2','1'),
('311','原味米粉','原味米粉','cat311.png','true','3','31','3','1'),
('321','水果泥','水果泥','cat321.png','true','3','32','3','1'),
('322','蔬菜泥','蔬菜泥','cat322.png','true','3','32','3','2');

CREATE TABLE "COUNTRY_BEAN" ("COUNTRY_NAME" TEXT PRIMARY KEY NOT NULL);
INSERT INTO "COUNTRY_BEAN" VALUES ('中国'),('丹麦'),('日本'),('瑞典'),('澳大利亚');

CREATE TABLE "BONDED_AREA_BEAN" ("BONDED_AREA_NAME" TEXT PRIMARY KEY NOT NULL);
INSERT INTO "BONDED_AREA_BEAN" VALUES ('进口奶粉'),('进口辅食');

-- Small pages keep the file small.
PRAGMA page_size=1024;
VACUUM;
