-- nahj.db: sample data, not the real book. type 1 sermons, 3 letters, 4 sayings; categories is the
-- number inside its type (the pins store it), id the item's own number.
CREATE TABLE chapters(type INTEGER, categories INTEGER, title TEXT, fa TEXT, id INTEGER);
INSERT INTO chapters VALUES
(1, 1, 'خطبه در آغاز آفرینش', 'ستایش خداوندی که سخنوران از ستودن او عاجزند.', 1),
(1, 2, 'خطبه پس از بازگشت از صفین', 'خدا را سپاس می‌گویم برای کامل کردن نعمتش.', 2),
(1, 3, 'خطبه شقشقیه', 'آگاه باشید به خدا سوگند که او جامه خلافت را بر تن کرد.', 3),
(3, 1, 'نامه به امام حسن', 'از پدری فانی که به گذشت زمان اقرار دارد.', 4),
(3, 2, 'نامه به مالک اشتر', 'این فرمان بنده خدا علی به مالک اشتر است.', 5),
(4, 1, 'حکمت ارزش دانش', 'دانش میراثی گرانبهاست.', 6),
(4, 2, 'حکمت شکیبایی', 'شکیبایی بر دو گونه است.', 7),
(4, 3, 'حکمت قناعت', 'قناعت گنجی است که تمام نمی‌شود.', 8);
