package WelneVio.AcMstConv;

import static org.junit.jupiter.api.Assertions.assertEquals;

import AcData.CMstArray;

import AcMenu.CAcMenuFrm;

import CmData.CCmMstRec;
import CmData.CDateRec;

import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class CConvertMstTest {

	@BeforeAll
	static void login() throws Exception {
		System.setProperty("user.home", Files.createTempDirectory("mstconv").toString());
		CAcMenuFrm.login("0001", "USER01", "acdemo");
	}

	static final CDateRec DATE = new CDateRec(2026, 5, 10);

	@ParameterizedTest
	@ValueSource(strings = {"tekiyo", "hojo", "bz", "segment", "shiwake"})
	void explore(String kind, @TempDir Path dir) throws Exception {
		CConvertMst conv;
		int mstType;
		String basic = "";
		List<String> rows;
		switch (kind) {
		case "tekiyo":
			conv = new CConvertTekiyo(1, DATE); mstType = 82955;
			rows = Arrays.asList("交通費精算,0010,ｺｳﾂｳﾋ,6120,,1110,,,,", "不正,00XX,ﾌｾｲ,9999,,1110,,,,");
			break;
		case "hojo":
			conv = new CConvertHojokamoku(1, DATE); mstType = 205827; basic = "1120";
			rows = Arrays.asList("0,1120,Ｃ銀行,Ｃ銀行,003,ｼｰｷﾞﾝｺｳ,,,,", "0,9999,Ｄ銀行,Ｄ銀行,004,ﾃﾞｨｰ,,,,");
			break;
		case "bz":
			conv = new CConvertBzTorihikisaki(1); mstType = 82988;
			rows = Arrays.asList("0,,0004,デルタ商会株式会社,デルタ商会,ﾃﾞﾙﾀ,,,,,,,,,,,", "7,,0005,イプシロン,イプシロン,ｲﾌﾟｼﾛﾝ,,,,,,,,,,,");
			break;
		case "segment":
			conv = new CConvertSegment(1, DATE); mstType = 214076;
			rows = Arrays.asList("2,案件Ｂ,案件Ｂ,2002,ｱﾝｹﾝﾋﾞｰ,,,0", "2,不正,不正,20XX,ﾌｾｲ,,,0");
			break;
		default:
			conv = new CConvertMstShiwake(1); mstType = 82950;
			rows = Arrays.asList("0,現金売上,0001,ｹﾞﾝｷﾝ,売上,,1110,,,,,,1000,0,現金売上,4110,,0001,,,,1000,0,現金売上", "0,不正,0002,ﾌｾｲ,売上,,9999,,,,,,1000,0,,4110,,,,,,1000,0,");
		}
		Path file = dir.resolve("mst.csv");
		Files.write(file, rows, Charset.forName("Windows-31J"));
		CMstArray array = new CMstArray();
		array.initializeMst();
		array.init(mstType, 0);
		array.read(basic, 0);
		int before = array.size();
		int errors = conv.execute(file.toString(), array, false, "Windows-31J");
		System.out.println(kind + " errors " + errors + " size " + before + "->" + array.size() + "\n" + conv.getErrorHolder().getMessage());
		Files.write(file, rows.subList(0, 1), Charset.forName("Windows-31J"));
		conv = kind.equals("tekiyo") ? new CConvertTekiyo(1, DATE) : kind.equals("hojo") ? new CConvertHojokamoku(1, DATE) : kind.equals("bz") ? new CConvertBzTorihikisaki(1) : kind.equals("segment") ? new CConvertSegment(1, DATE) : new CConvertMstShiwake(1);
		errors = conv.execute(file.toString(), array, false, "Windows-31J");
		System.out.println(kind + " errors " + errors + " size " + before + "->" + array.size() + "\n" + conv.getErrorHolder().getMessage());
		for (CCmMstRec r : array.getInnerRecordsExcludeDelete()) System.out.println("  " + r.getStatus() + " " + r.ID + " " + r.NumberKey + " " + r.HyojiMeisho);
		array.update();
		CMstArray back = new CMstArray();
		back.initializeMst();
		back.init(mstType, 0);
		back.read(basic, 0);
		for (CCmMstRec r : back.getInnerRecordsExcludeDelete()) System.out.println("  back " + r.ID + " " + r.NumberKey + " " + r.HyojiMeisho);
	}
}
