-- mfati.db: sample data, not the real book. Categories 2..6 are the index's five tabs; id is the
-- place inside its category (the pins store it), _id the item's number (294 is Ziarat Ashura);
-- type0 2 marks a section header.
CREATE TABLE chapters(category INTEGER, _id INTEGER, id INTEGER, list TEXT, type0 INTEGER);
INSERT INTO chapters VALUES
(2, 101, 1, 'دعاهای مشهور', 2),
(2, 102, 2, 'دعای کمیل', 1),
(2, 103, 3, 'دعای توسل', 1),
(2, 104, 4, 'دعای ندبه', 1),
(3, 201, 1, 'اعمال ماه‌ها', 2),
(3, 202, 2, 'اعمال شب قدر', 1),
(3, 203, 3, 'اعمال روز عرفه', 1),
(4, 291, 1, 'زیارات امام حسین', 2),
(4, 292, 2, 'زیارت وارث', 1),
(4, 293, 3, 'زیارت امین الله', 1),
(4, 294, 4, 'زیارت عاشورا', 1),
(5, 401, 1, 'ملحقات', 2),
(5, 402, 2, 'مناجات خمس عشر', 1),
(5, 403, 3, 'دعای جوشن کبیر', 1),
(6, 501, 1, 'باقیات الصالحات', 2),
(6, 502, 2, 'آداب نماز شب', 1),
(6, 503, 3, 'تعقیبات نماز', 1);
