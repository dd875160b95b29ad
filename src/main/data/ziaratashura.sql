-- ziaratashura.db: sample data, not the real text. One row per part of the text with its
-- translation, and in scroll the time (ms) in the recitation where each part starts.
CREATE TABLE ziaratashura(arabictext TEXT, persiantext TEXT);
INSERT INTO ziaratashura VALUES
('بسم الله الرحمن الرحيم', 'به نام خداوند بخشنده مهربان'),
('السلام علیک یا ابا عبد الله', 'سلام بر تو ای ابا عبدالله'),
('السلام عليك يا ابن رسول الله', 'سلام بر تو ای فرزند رسول خدا'),
('السلام عليك يا ابن امير المؤمنين', 'سلام بر تو ای فرزند امیر مؤمنان'),
('السلام عليك يا ثار الله و ابن ثاره', 'سلام بر تو ای خون خدا و فرزند خون خدا'),
('السلام عليك و على الارواح التي حلت بفنائك', 'سلام بر تو و بر جان‌هایی که در آستانت فرود آمدند');
CREATE TABLE sound(id INTEGER, file TEXT);
INSERT INTO sound VALUES (1, '293294.mm');
CREATE TABLE scroll(aliFani INTEGER);
INSERT INTO scroll VALUES (0), (5000), (8000), (11000), (14000), (17000);
