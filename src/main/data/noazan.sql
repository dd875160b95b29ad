-- Sample help for "azan does not play": one text per manufacturer (Build.MANUFACTURER) and Android
-- release, as azanstinng._get_version gives it.
CREATE TABLE prob (mark TEXT, version TEXT, help TEXT);
INSERT INTO prob VALUES
 ('samsung', '10', 'تنظیمات > برنامه‌ها > قرآن > باتری: «بدون محدودیت» را انتخاب کنید.'),
 ('samsung', '9', 'تنظیمات > نگهداری دستگاه > باتری: قرآن را از برنامه‌های خواب خارج کنید.'),
 ('Xiaomi', '10', 'امنیت > مجوزها > شروع خودکار: قرآن را روشن کنید.');
