-- ペン入力会計アプリのデータベースのスタンドイン（H2）：振替伝票の表を作って数行入れる。
-- 書出日付 1900-01-01 はまだ書き出していない行（取込の対象）、それ以外は書き出し済み。
-- 作り方（ID 123456、パスワード penpass の例。CmMenu.properties の PenKaikeiJdbcURL の下に PEN_<ID> を作る）：
--   java -cp h2-2.3.232.jar org.h2.tools.RunScript -url jdbc:h2:~/AcUser/PenKaikei/PEN_123456 -user 123456 -password penpass -script PenKaikei.sql
CREATE TABLE TBL_振替伝票 (
  fdd_idx INT NOT NULL PRIMARY KEY,
  fdd_DNO DECIMAL(9, 0) NOT NULL,
  fdd_行 INT NOT NULL,
  fdd_日付 TIMESTAMP NOT NULL,
  fdd_借方科目コード INT,
  fdd_借方科目名 VARCHAR(40),
  fdd_借方補助科目コード INT,
  fdd_借方補助科目名 VARCHAR(40),
  fdd_借方部門コード INT,
  fdd_借方部門名 VARCHAR(40),
  fdd_借方税区分 VARCHAR(10),
  fdd_借方金額 INT,
  fdd_貸方科目コード INT,
  fdd_貸方科目名 VARCHAR(40),
  fdd_貸方補助科目コード INT,
  fdd_貸方補助科目名 VARCHAR(40),
  fdd_貸方部門コード INT,
  fdd_貸方部門名 VARCHAR(40),
  fdd_貸方税区分 VARCHAR(10),
  fdd_貸方金額 INT,
  fdd_摘要 VARCHAR(100),
  fdd_書出日付 TIMESTAMP DEFAULT TIMESTAMP '1900-01-01 00:00:00' NOT NULL
);

INSERT INTO TBL_振替伝票 VALUES
  (1, 1, 1, TIMESTAMP '2026-10-03 00:00:00', 6130, '消耗品費', NULL, NULL, NULL, NULL, '50', 3300,
      1110, '現金', NULL, NULL, NULL, NULL, '00', 3300, '文具', TIMESTAMP '2026-10-31 18:00:00'),
  (2, 2, 1, TIMESTAMP '2026-10-15 00:00:00', 6120, '旅費交通費', NULL, NULL, NULL, NULL, '50', 1200,
      1110, '現金', NULL, NULL, NULL, NULL, '00', 1200, 'タクシー代', TIMESTAMP '2026-10-31 18:00:00'),
  (3, 3, 1, TIMESTAMP '2026-11-04 00:00:00', 6130, '消耗品費', NULL, NULL, NULL, NULL, '50', 5500,
      1110, '現金', NULL, NULL, NULL, NULL, '00', 5500, 'トナー', TIMESTAMP '1900-01-01 00:00:00'),
  (4, 4, 1, TIMESTAMP '2026-11-12 00:00:00', 1130, '売掛金', NULL, NULL, NULL, NULL, '00', 110000,
      4110, '売上高', NULL, NULL, NULL, NULL, '10', 110000, '売上 サンプル商会', TIMESTAMP '1900-01-01 00:00:00'),
  (5, 5, 1, TIMESTAMP '2026-11-20 00:00:00', 6120, '旅費交通費', NULL, NULL, NULL, NULL, '50', 880,
      1110, '現金', NULL, NULL, NULL, NULL, '00', 880, '電車賃', TIMESTAMP '1900-01-01 00:00:00');
