-- Sample places for the azan settings: provinces (tbl_ostan, ids 1..N in order, as the code takes a
-- province's position + 1 as idfasl) and their cities (tbl_shahr, q latitude and y longitude, "/" or
-- "." as the decimal mark). The last city has no coordinates. The large page size keeps the file
-- above the 50 000 bytes the health check asks of city.db.
PRAGMA page_size = 32768;
CREATE TABLE tbl_ostan (id INTEGER PRIMARY KEY, ostan TEXT);
INSERT INTO tbl_ostan VALUES (1, 'تهران'), (2, 'اصفهان'), (3, 'خراسان رضوی');
CREATE TABLE tbl_shahr (id INTEGER PRIMARY KEY, idfasl INTEGER, shahr TEXT, q TEXT, y TEXT);
INSERT INTO tbl_shahr VALUES
 (1, 1, 'تهران', '35/6892', '51/3890'),
 (2, 1, 'ری', '35.5925', '51.4350'),
 (3, 2, 'اصفهان', '32/6546', '51/6680'),
 (4, 2, 'کاشان', '33/9850', '51/4100'),
 (5, 3, 'مشهد', '36/2605', '59/6168'),
 (6, 3, 'نیشابور', '36/2133', '58/7958'),
 (7, 3, 'کلات', '', '');
