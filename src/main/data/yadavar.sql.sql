-- Sample reminders of the user's list (asset yadavar.sql, a SQLite file): idalarm is the alarm id
-- (124 and 125 are the daily reminders), halat the reminder's state.
CREATE TABLE TblUsers (id INTEGER PRIMARY KEY, idalarm TEXT, halat TEXT, title TEXT);
INSERT INTO TblUsers VALUES
 (1, '124', '0', 'تلاوت صبح'),
 (2, '125', '1', 'تلاوت شب');
