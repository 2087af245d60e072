-- 注册并调用全部函数. Hive用户先执行: ADD JAR target/belsatix-udf-1.0.jar;
SET hive.cli.print.header=true;

CREATE TEMPORARY FUNCTION CrmSxs AS 'com.belsatix.CrmSxs';
CREATE TEMPORARY FUNCTION SubSxs AS 'com.belsatix.SubSxs';
CREATE TEMPORARY FUNCTION CrmXinJiang AS 'com.belsatix.CrmXinJiang';
CREATE TEMPORARY FUNCTION SubXinJiang AS 'com.belsatix.SubXinJiang';
CREATE TEMPORARY FUNCTION SubNingXia AS 'com.belsatix.SubNingXia';
CREATE TEMPORARY FUNCTION SubIdfa AS 'com.belsatix.SubIdfa';
CREATE TEMPORARY FUNCTION Md5 AS 'com.belsatix.Md5';
CREATE TEMPORARY FUNCTION Meid_Md5_UDF AS 'com.belsatix.Meid_Md5_UDF';
CREATE TEMPORARY FUNCTION Encode AS 'com.belsatix.Encode';
CREATE TEMPORARY FUNCTION DecodeBase64 AS 'com.belsatix.DecodeBase64';

SELECT CrmSxs('0910ABC') AS isp, CrmSxs('0917abc') AS at_none, CrmSxs('0912abc') AS kept, CrmSxs('ABC') AS pppoe, CrmSxs(NULL) AS null_arg;
SELECT SubSxs('ABC@pppoe') AS cut, SubSxs('ABC') AS kept, SubSxs(NULL) AS null_arg;
SELECT CrmXinJiang('User1') AS added, CrmXinJiang(NULL) AS null_arg;
SELECT SubXinJiang('User1@XJ.CN') AS cut, SubXinJiang(NULL) AS null_arg;
SELECT SubNingXia('k09511234567') AS padded, SubNingXia('A0952ab12345') AS letters, SubNingXia(NULL) AS null_arg;
SELECT SubIdfa('6D92078A-8246-4BA4-AE5B-76104861E7DC') AS idfa, SubIdfa(NULL) AS null_arg;
SELECT Md5('abc') AS md5, Md5('null') AS null_text, Md5(NULL) AS null_arg;
SELECT Meid_Md5_UDF('00a000004978bc7c') AS meid, Meid_Md5_UDF(NULL) AS null_arg;
SELECT Encode('Hello World') AS encoded, Encode('中文') AS chinese, Encode(NULL) AS null_arg;
SELECT DecodeBase64('SGVsbG8gV29ybGQ=') AS decoded, DecodeBase64(Encode('中文')) AS chinese, DecodeBase64(NULL) AS null_arg;
