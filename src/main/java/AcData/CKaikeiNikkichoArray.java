/*
 * Keeps an editable cash-book view that is split into a deposit list and a withdrawal list, and
 * lines each row up with journal template records. The usual call order is init, then setNendo,
 * then set, then read or fukugen. set sorts the journal records into one array per side. read and
 * fukugen load lines through ChoboLineArray, wait for loading to finish, mark some rows read-only,
 * split rows by isReversed, link them to journal records, merge, sort and compute balances. Edits
 * go through the list that Lines currently aliases, and deleted rows collect in DeletedLines.
 * update then pushes new rows to ChoboLineArray, and saveXml and readSavedXml persist unsaved work
 * per operator.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CBzTorihikisakiMst;
import AcData.MstRec.CHojokamokuMst;
import AcData.MstRec.CKaikeiNikkiMst;
import AcData.MstRec.CTekiyoMst;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.CLoginInfo;
import CmData.CRefArray;
import CmData.CSjis;
import CmData.CXmlIO;
import CmData.IThreadListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.Vector;

/**
 * Lines always aliases Lines_Nyukin or Lines_Shukkin after SetShoriType, so the index-based
 * methods (get, size, remove, update(int)) act on whichever side was selected last.
 */
public class CKaikeiNikkichoArray extends CAcMotherArray {

	// 収支区分
	public static final int NYUKIN = 1;
	/**
	 * These values are matched against CKaikeiNikkiMst.ShushiKbn and passed to SetShoriType and
	 * getMaxIndex; any value other than NYUKIN is treated as the withdrawal side in
	 * setupKaikeiNikkiRecs and add(holder, type).
	 */
	public static final int SHUKKIN = 2;

	// 出納帳
	private CChoboLineArray ChoboLineArray;
	// 現在収支区分
	private int ShushiKbn;
	// 入金仕訳日記帳データレコード
	private CKaikeiNikkiMst[] KaikeiNikkiRecs_N;
	// 出金仕訳日記帳データレコード
	private CKaikeiNikkiMst[] KaikeiNikkiRecs_S;

	// 現在見ているタブの収支
	// Lines=Lines_Nyukin or Lines_Shukkin
	private Vector Lines;
	// 入金取引データホルダーリスト
	private Vector Lines_Nyukin = new Vector();
	// 出金取引データホルダーリスト
	private Vector Lines_Shukkin = new Vector();
	// 削除された取引データリスト
	private Vector DeletedLines = new Vector();

	// 直前残高
	private long ZenZandakaKin;
	// 残高全額
	private long Zandakakin;
	// 入金合計
	private long SumNyukin;
	// 出金合計
	private long SumShukkin;
	// 年度情報
	private CAcNendo Nendo = null;
	// 税丸め設定
	private short ZeiMarume;
	// 税込フラグ
	private boolean IsZeikomi;
	// 現在の相手部門
	private CBumonRec AiteBumon;
	// 参照可能な部門リスト
	private String[] MySumBumonCDs;
	// 全科目
	CRefArray AllKamokuArray = CRefTables.getKamoku();
	// 取引データ比較用比較子
	private Comparator comp =  new Comparator() {
		// -1 : o1<o2,0 : o1=o2,+1：o1>o2
		public int compare(Object o1, Object o2) {
			// Rows sort by journal record index, then by the account's position in the full
			// account list, then (for accounts with sub-accounts) rows with a sub-account before
			// rows without, then by sub-account NumberKey, then DenNo, then GyoNo; rows with no
			// journal link hold Integer.MAX_VALUE and so sort after every linked row.
			KNChoboHolder holder1 = (KNChoboHolder)o1;
			KNChoboHolder holder2 = (KNChoboHolder)o2;
			if(holder1.KaikeiMstIndex!=holder2.KaikeiMstIndex){
				// The indexes are compared rather than subtracted, because Integer.MAX_VALUE minus
				// a negative KamokuIndex (indexOf gives -1 when the account is not found) would
				// overflow and flip the sign.
				return (holder1.KaikeiMstIndex>holder2.KaikeiMstIndex)?1:-1; 
			}else if(holder1.KamokuIndex!=holder2.KamokuIndex){
				return (holder1.KamokuIndex>holder2.KamokuIndex)?1:-1;
			}
			else if(holder1.Line.Aite.Kamoku!=null && holder1.Line.Aite.Kamoku.hasHojokamoku()){
				if(holder1.Line.Aite.Hojokamoku==null && holder2.Line.Aite.Hojokamoku!=null){
					return 1;
				}
				if(holder2.Line.Aite.Hojokamoku==null && holder1.Line.Aite.Hojokamoku!=null){
					return -1;
				}
				if(holder1.Line.Aite.Hojokamoku!=null){
					// Both sub-accounts are non-null here, because the two mixed null cases have
					// already returned above.
					int ret = holder1.Line.Aite.Hojokamoku.NumberKey.compareTo(holder2.Line.Aite.Hojokamoku.NumberKey);
					if(ret!=0){
						return ret;
					}
				}
			}
			// DenNo is subtracted as a long and only its sign is used; for example 105 minus 98
			// gives 7, so the result is 1.
			long ndenno = holder1.Line.DenNo-holder2.Line.DenNo;
			if(ndenno!=0){
				return (ndenno>0)?1:-1;
			}
			// GyoNo is the last tie-breaker, so two rows compare equal only when both DenNo and
			// GyoNo match.
			return holder1.Line.GyoNo-holder2.Line.GyoNo;
		}
		public boolean equals(Object obj){
			// Equality is identity, so two comparator instances are never equal even though they
			// order rows the same way.
			return (this==obj)?true:false;
		}
	};

	/**
	 * Set by readyForFusen and read by writeFusen, so readyForFusen must run first or writeFusen
	 * throws on the null line.
	 */
	private CChoboLine CurrentChoboLine = null;




	/**
	 * コンストラクタです
	 */
	public CKaikeiNikkichoArray() {}


	//-------------------------------------------
	public CChoboLine createNewChoboLine(boolean isNyukin){
		return null;
	}
	public boolean init(int nendo) throws CAcException {
		// ChoboLineArray is created only here, so init must run before every method that delegates
		// to it.
		ChoboLineArray = new CChoboLineArray(nendo);
		ChoboLineArray.init(30);
		return true;
	}
	public boolean initializeDenpyo() throws CAcException {
		return ChoboLineArray.initializeDenpyo();
	}

	public void terminateDenpyo() {
		ChoboLineArray.terminateDenpyo();
	}

	public void stopReceiving() {
		ChoboLineArray.stopReceiving();
	}

	public boolean isReceiving() {
		return ChoboLineArray.isReceiving();
	}
	//-------------------------------------------
	/**
	 * 処理タイプを設定します。
	 * <CODE>NYUKIN</CODE>か<CODE>SHUKKIN</CODE>のどちらかです。<BR>
	 * @param	ShoriType	処理タイプ（<CODE>NYUKIN</CODE> or <CODE>SHUKKIN</CODE>）
	 */
	public void SetShoriType(int ShoriType)	{
		// An unknown type falls back to the deposit side, so Lines is never left null after this
		// call.
		switch(ShoriType)	{
			case	NYUKIN:
				Lines = Lines_Nyukin;
				ShushiKbn = NYUKIN;
				break;
			case	SHUKKIN:
				Lines = Lines_Shukkin;
				ShushiKbn = SHUKKIN;
				break;
			default	:
				Lines = Lines_Nyukin;
				ShushiKbn = NYUKIN;
				break;
		}
	}

	/**
	 * 最小Index配列番号を返します。
	 * @return	<CODE>int</CODE>型で初期値<CODE>0</CODE>を返します。
	 */
	public int getMinIndex()	{ return 0; }

	/**
	 * 最大Index配列番号を返します。
	 * @return	<CODE>int</CODE>型		現在の処理タイプに従い
	 *									<CODE>Vector</CODE>に格納されてるデータ数を返します。
	 */
	public int getMaxIndex()	{ return Lines.size(); }
	/**
	 * 最大Index配列番号を返します。
	 * @return	<CODE>int</CODE>型		指定した収支区分の
	 *									<CODE>Vector</CODE>に格納されてるデータ数を返します。
	 */
	public int getMaxIndex(int ShushiType) {
		// An unknown type gives 0 rather than throwing.
		switch(ShushiType)	{
			case	NYUKIN:
				return Lines_Nyukin.size();
			case	SHUKKIN:
				return Lines_Shukkin.size();
			default	:
				break;
		}
		return 0;
	}

	/**
	 * 仕訳日記帳データの個数を返します。
	 * ただし現在の入金か出金かの処理タイプに従います。
	 * @return	<CODE>int</CODE>型	<CODE>Vector</CODE>に格納されてるデータ数を返します。
	 */
	public int size() { return Lines.size(); }

	/**
	 * 仕訳日記帳データと部門情報を設定します。
	 * 
	 * @param	KaikeiNikkiRecs			仕訳日記帳データ
	 * @param	aiteBumon				現在の相手部門
	 * @param	SumBumonCDS				参照可能な部門リスト
	 * 
	 * @exception CAcException			呼び出し元へThrow
	 */
	public void set(CKaikeiNikkiMst[] KaikeiNikkiRecs,CBumonRec aiteBumon,String[] SumBumonCDS)
			throws CAcException {
		// Nendo must already be set by setNendo, because its start date selects the account
		// masters below; MySumBumonCDs is stored first because setupKaikeiNikkiRecs filters
		// sub-accounts by it.
		AiteBumon = aiteBumon;
		MySumBumonCDs = SumBumonCDS;
		setupKaikeiNikkiRecs(Nendo.getKishu(), KaikeiNikkiRecs);
	}

	/**
	 * 出納帳データを取得します
	 * <BR>
	 * @param	sel						選択データ
	 * @param	ignore_branch			支店条件を考慮するかどうかのフラグ
	 * @param	direction_sel_option	取得オプション
	 * @return	入金側のデータ件数
	 * @exception CAcException							呼び出し元にThrow
	 */
	public int read(CSelInfo sel,boolean ignore_branch, int direction_sel_option) throws CAcException {
		// 全コレクションを初期化
		Lines_Nyukin = new Vector();
		// New vectors are created rather than cleared, so Lines still points at the old list until
		// SetShoriType near the end reassigns it.
		Lines_Shukkin = new Vector();

		// 出納帳リード（受信完了まで待つ）
		ChoboLineArray.read(sel, ignore_branch,direction_sel_option);
		// Busy-waits in 100 ms steps until the background receive ends; an interruption is ignored
		// and the loop just keeps polling.
		while(ChoboLineArray.isReceiving()){
			try {
				Thread.sleep(100);
			} catch(Exception e) {}
		}
		// 前回繰越し
		ZenZandakaKin = ChoboLineArray.getZandaka();

		int minIndex = ChoboLineArray.getMinIndex();
		int maxIndex = ChoboLineArray.getMaxIndex();
		for(int i=minIndex;i<maxIndex;i++){
			CChoboLine aLine = ChoboLineArray.get(i);

			// 条件に合う行は読み取り専用（Status=1）にする
			if(aLine.getStatus() != 1){
				// Rows already read-only are not tested again; any other row becomes read-only
				// when IsReadOnly finds a summary mismatch, a department mismatch or zero amounts.
				if(IsReadOnly(aLine,Nendo)){
					aLine.Status = 1;
				}
			}

			// 出納帳を収支区分毎に振り分け
			if(aLine.isReversed){
				// 仕訳日記帳と出納帳を紐付け用に該当データのIndexを付加
				int k_shukkin = checkIfUsed(aLine,false);
				// checkIfUsed marks the matching withdrawal journal record as used and returns its
				// index, or -1, which the holder stores as Integer.MAX_VALUE.
				Lines_Shukkin.add(new KNChoboHolder(aLine,AllKamokuArray.indexOf(aLine.Aite.Kamoku),k_shukkin));
			}else{
				// 仕訳日記帳と出納帳を紐付け用に該当データのIndexを付加
				int k_nyuukin = checkIfUsed(aLine,true);
				Lines_Nyukin.add(new KNChoboHolder(aLine,AllKamokuArray.indexOf(aLine.Aite.Kamoku),k_nyuukin));
			}
		}
		// マージしたものを再び格納
		Lines_Nyukin = marge(KaikeiNikkiRecs_N,Lines_Nyukin,true);
		Lines_Shukkin = marge(KaikeiNikkiRecs_S,Lines_Shukkin,false);

		// 残高を計算し、入金タブを選択状態にする
		SetShoriType(SHUKKIN);
		calcZandaka();
		SetShoriType(NYUKIN);
		calcZandaka();
		// Lines is the deposit list here, so this is the deposit row count.
		return Lines.size();
	}

	/**
	 * 出納帳データを取得し、保存されていたデータで復元します
	 * <BR>
	 * @param	sel						選択データ
	 * @param	ignore_branch			支店条件を考慮するかどうかのフラグ
	 * @param	direction_sel_option	取得オプション
	 * @param	holders					保存されていた取引データ
	 * @param	aiteBumon				現在の相手部門
	 * @return	常に0
	 * @exception CAcException							呼び出し元にThrow
	 */
	public int fukugen(CSelInfo sel, boolean ignore_branch, int direction_sel_option,
					Vector holders, CBumonRec aiteBumon) throws CAcException {
		// 現在の相手部門をセット
		AiteBumon = aiteBumon;

		// 全コレクションを初期化
		Lines_Nyukin = new Vector();
		// Same loading as read, except that saved holders are merged instead of journal records,
		// so unused journal records do not produce blank rows here.
		Lines_Shukkin = new Vector();

		// 出納帳リード（受信完了まで待つ）
		ChoboLineArray.read(sel, ignore_branch,direction_sel_option);
		while(ChoboLineArray.isReceiving()){
			try {
				Thread.sleep(100);
			} catch(Exception e) {}
		}
		// 前回繰越し
		ZenZandakaKin = ChoboLineArray.getZandaka();

		int minIndex = ChoboLineArray.getMinIndex();
		int maxIndex = ChoboLineArray.getMaxIndex();
		for(int i=minIndex;i<maxIndex;i++){
			CChoboLine aLine = ChoboLineArray.get(i);

			// 条件に合う行は読み取り専用（Status=1）にする
			if(aLine.getStatus() != 1){
				if(IsReadOnly(aLine,Nendo)){
					aLine.Status = 1;
				}
			}

			// 出納帳を収支区分毎に振り分け
			if(aLine.isReversed){
				// 仕訳日記帳と出納帳を紐付け用に該当データのIndexを付加
				int k_shukkin = checkIfUsed(aLine,false);
				Lines_Shukkin.add(new KNChoboHolder(aLine,AllKamokuArray.indexOf(aLine.Aite.Kamoku),k_shukkin));
			}else{
				// 仕訳日記帳と出納帳を紐付け用に該当データのIndexを付加
				int k_nyuukin = checkIfUsed(aLine,true);
				Lines_Nyukin.add(new KNChoboHolder(aLine,AllKamokuArray.indexOf(aLine.Aite.Kamoku),k_nyuukin));
			}
		}

		// 保存されていたデータをマージ
		margeFukugen(holders);

		// 残高を計算し、入金タブを選択状態にする
		SetShoriType(SHUKKIN);
		calcZandaka();
		SetShoriType(NYUKIN);
		calcZandaka();

		// Always 0, unlike read, which returns the deposit count.
		return 0;
	}

	/**
	 * 指定行の出納帳データが空のデータかどうか
	 * @param	aLine		出納帳データ
	 * @return			<CODE>boolean</CODE>		trueの場合は空のデータ
	 */
	public boolean isBlank(CChoboLine aLine) {
		// A row with no Aite counts as not blank, so it is never dropped or replaced as empty.
		if(aLine.Aite == null) {
			return false;
		}
		// The row is blank only if both trimmed texts are empty and both Kingaku and Shohizei are
		// zero; any one of them set makes it non-blank.
		if(aLine.Aite.BzTorihikiText != null && !CSjis.AcTrim(aLine.Aite.BzTorihikiText).equals(""))	{
			return false;
		}
		if(aLine.Aite.TekiyoText != null && !CSjis.AcTrim(aLine.Aite.TekiyoText).equals("")) {
			return false;
		}
		if(aLine.Aite.Kingaku != 0 || aLine.Aite.Shohizei != 0) {
			return false;
		}
		return true;
	}

	/**
	 * 仕訳日記帳データを入金・出金に振り分けて保持します
	 * @param	date					日付
	 * @param	KaikeiNikkiRecs			仕訳日記帳データ配列
	 */
	private void setupKaikeiNikkiRecs(CDateRec date,CKaikeiNikkiMst[] KaikeiNikkiRecs) {
		// 引数がnullの時
		if(KaikeiNikkiRecs == null)	{
			// A null array leaves the previous per-side arrays unchanged.
			return;
		}
		// 配列の要素宣言
		Vector KamokuRecs_N = new Vector();
		Vector KamokuRecs_S = new Vector();
		// 科目マスタデータ
		CRefArray KamokuArray = CRefTables.getKamoku(date);
		CRefTables tables = new CRefTables();
		for(int i=0;i<KaikeiNikkiRecs.length;i++){
			// 仕訳日記帳データ
			CKaikeiNikkiMst kaikeinikkimst = KaikeiNikkiRecs[i];
			// 科目マスター
			kaikeinikkimst.KamokuRec = (CKamokuRec)KamokuArray.get(kaikeinikkimst.KamokuID);
			// Records whose KamokuID is not in the account master for the date are dropped.
			if(kaikeinikkimst.KamokuRec == null){ continue;}
			// 補助科目を持つ科目であれば
			if(kaikeinikkimst.KamokuRec.hasHojokamoku()){
				// 補助IDがない場合はそのまま追加
				if(kaikeinikkimst.HojoID==null || kaikeinikkimst.HojoID.equals("")){
					// Records for an account with sub-accounts but no HojoID are kept without a
					// duplicate check, so several may share one KamokuID.
					if(kaikeinikkimst.ShushiKbn==NYUKIN){
						KamokuRecs_N.add(kaikeinikkimst);
					}else{
						KamokuRecs_S.add(kaikeinikkimst);
					}
				}else{
					// 参照可能な部門の補助科目マスターデータ配列
					CRefArray refarray = CRefTables.getHojokamoku(kaikeinikkimst.KamokuID,date,true);
					CRefArray HojokamokuArray = refarray.canReferByBumon(tables, MySumBumonCDs);
					// 補助科目
					CHojokamokuRec aHojokamokuRec = (CHojokamokuRec)HojokamokuArray.get(kaikeinikkimst.HojoID);
					// 補助科目マスタに該当補助あり
					if(aHojokamokuRec!=null){
						kaikeinikkimst.HojoRec = aHojokamokuRec;
						if(kaikeinikkimst.ShushiKbn==NYUKIN){
							KamokuRecs_N.add(kaikeinikkimst);
						}else{
							KamokuRecs_S.add(kaikeinikkimst);
						}
					}
				}
			}else{
				// For accounts without sub-accounts the HojoID is cleared and only the first
				// record per KamokuID on each side is kept; for example, two deposit records for
				// the same account become one.
				if(kaikeinikkimst.ShushiKbn==NYUKIN){
					// 補助IDはここで潰す
					kaikeinikkimst.HojoID = null;
					kaikeinikkimst.HojoRec = null;
					if(!isAlreadyAdded(KamokuRecs_N,kaikeinikkimst)){
						KamokuRecs_N.add(kaikeinikkimst);
					}
				}else{
					// 補助IDはここで潰す
					kaikeinikkimst.HojoID = null;
					kaikeinikkimst.HojoRec = null;
					// 同じ科目IDのデータがまだVectorに追加されていないかをチェック
					if(!isAlreadyAdded(KamokuRecs_S,kaikeinikkimst)){
						KamokuRecs_S.add(kaikeinikkimst);
					}
				}
			}
		}
		// 仕訳日記帳データを格納
		KaikeiNikkiRecs_N = (CKaikeiNikkiMst[])KamokuRecs_N.toArray(new CKaikeiNikkiMst[KamokuRecs_N.size()]);
		KaikeiNikkiRecs_S = (CKaikeiNikkiMst[])KamokuRecs_S.toArray(new CKaikeiNikkiMst[KamokuRecs_S.size()]);
	}

	// 同じ科目IDのデータがまだVectorに追加されていないかをチェック
	private boolean isAlreadyAdded(Vector ary,CKaikeiNikkiMst rec){
		// A linear scan by KamokuID, so the setup costs grow with the square of the record count.
		int length = ary.size();
		for(int j=0;j<length;j++){
			CKaikeiNikkiMst aRec = (CKaikeiNikkiMst)ary.get(j);
			if(aRec.KamokuID.equals(rec.KamokuID)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 出納帳データを読み取り専用にすべきかを判定します。
	 * 
	 * 摘要の不一致、部門管理時の部門の不一致、金額・消費税がともに0の場合に読み取り専用とします。<BR>
	 * 
	 * @param	line		出納帳データ
	 * @param	nendo		年度情報
	 * @return	<CODE>boolean</CODE>	trueの場合は読み取り専用
	 */
	private boolean IsReadOnly(CChoboLine line,CAcNendo nendo){
		// Any difference between the Ji and Aite summary texts makes the row read-only before the
		// other checks are made.
		if(!line.Ji.TekiyoText.equals(line.Aite.TekiyoText)){
			return true;
		}else if(nendo.BumonKanri && line.Aite.Kamoku.hasBumon()){
			// The departments are compared by reference, so the check relies on both sides holding
			// the same CBumonRec instance.
			if(line.Ji.Bumon != line.Aite.Bumon){
				return true;
			}
		}
		// A row with both amount and tax at zero is read-only even when the texts and departments
		// match.
		if(line.Aite.Kingaku == 0 && line.Aite.Shohizei == 0){
			return true;
		}
		return false;
	}

	/**
	 * 取引データ項目マージ（仕訳日記帳データマージ）。
	 * 
	 * <CODE>checkIfUsed</CODE>メソッドで使用済みにされていない
	 * 仕訳日記帳データから出納帳データを新しく作成します。<BR>
	 * 
	 * 勘定科目、補助科目、消費税区分、部門情報を<BR>
	 * 作成した出納帳データにセットします。<BR>
	 * 
	 * @param	Recs		仕訳日記帳データ配列
	 * @param	holders		出納帳データホルダーリスト
	 * @param	nyukinflag	入金のデータであるかどうか
	 * @return				マージしてソートした<CODE>Vector</CODE>
	 */
	private Vector marge(CKaikeiNikkiMst[] Recs, Vector holders, boolean nyukinflag){
		// With no journal records the holders are only sorted.
		if(Recs != null){
			CRefArray taxcategorys = CRefTables.getZeiKbn();
			// 現在の該当仕訳日記帳の件数
			int KamokuRecsLength = Recs.length;
			for(int j=0;j<KamokuRecsLength;j++){
				// 仕訳日記帳データを１レコードずつ取り出す
				CKaikeiNikkiMst aKamokuRec = Recs[j];
				// 既に出納帳データに使用済みであるかを判断
				if(aKamokuRec.IsUsed == false){
					CChoboLine newChoboLine = createNewChoboLine(nyukinflag);
					newChoboLine.Aite.Kamoku = aKamokuRec.KamokuRec;
					newChoboLine.Aite.KamokuID = aKamokuRec.KamokuID;
					// The sub-account is copied only when the account has sub-accounts, so a stale
					// HojoRec on a plain account is ignored.
					if(aKamokuRec.HojoRec != null && newChoboLine.Aite.Kamoku.hasHojokamoku()){
						// 補助科目セット
						newChoboLine.Aite.Hojokamoku = aKamokuRec.HojoRec;
						newChoboLine.Aite.HojokamokuID = aKamokuRec.HojoID;
					}
					// The tax category is set only when the account has one for the line's date
					// and the tax table is non-empty; otherwise the new row keeps its default.
					if(newChoboLine.Aite.Kamoku.hasZeikbn(newChoboLine.DenDate) && taxcategorys!=null && taxcategorys.size()>0){
						// 消費税区分データセット
						if(newChoboLine.Aite.Kamoku.hasHojokamoku()){
							// An account with sub-accounts but no sub-account chosen gets an empty
							// tax category until one is picked.
							if(newChoboLine.Aite.Hojokamoku == null){
								newChoboLine.Aite.ZeiKbn = null;
								newChoboLine.Aite.ZeiKbnID = "";
							}else{
								// 補助科目の消費税区分データ
								String aZeiKbnID = getDefZeikbnID(newChoboLine.Aite.Kamoku,newChoboLine.Aite.Hojokamoku,newChoboLine.DenDate);
								newChoboLine.Aite.ZeiKbn = (CZeiKbnRec)taxcategorys.get(aZeiKbnID);
								newChoboLine.Aite.ZeiKbnID = aZeiKbnID;
							}
						}else{
							// 科目の消費税区分データ
							newChoboLine.Aite.ZeiKbn = (CZeiKbnRec)taxcategorys.get(newChoboLine.Aite.Kamoku.ZeiKbnID);
							newChoboLine.Aite.ZeiKbnID = newChoboLine.Aite.ZeiKbn.ID;
						}
					}
					// Accounts that use departments on this date get the current partner
					// department set through set or fukugen.
					if(newChoboLine.Aite.Kamoku.hasBumon(newChoboLine.DenDate)){
						// 部門データセット
						newChoboLine.Aite.Bumon = AiteBumon;
						newChoboLine.Aite.BumonID = AiteBumon.ID;
					}
					// Passing j as KaikeiMstIndex places the new row in the same sort slot as its
					// journal record.
					KNChoboHolder holder = new KNChoboHolder(newChoboLine,AllKamokuArray.indexOf(newChoboLine.Aite.Kamoku),j);
					holders.add(holder);
				}
			}
		}
		// 出納帳データを並べ替え
		return sort(holders);
	}

	// 科目の消費税区分を取り出す
	private static String getDefZeikbnID(CKamokuRec kamoku , CHojokamokuRec hojo, CDateRec wareki){
		// A null account gives the empty string.
		if(kamoku==null){
			return "";
		}
		// marge only calls this with a non-null sub-account; without one, the result is the empty
		// string when the account has a tax category for the date and the account's ZeiKbnID
		// otherwise.
		if(hojo == null){
			if(kamoku.hasZeikbn(wareki)){
				return "";
			}else{
				return kamoku.ZeiKbnID;
			}
		}
		// 補助科目の消費税区分を取り出す
		String aZeiKbnID = hojo.getZeikbnID(kamoku);
		if(aZeiKbnID==null || aZeiKbnID.equals("")){
			aZeiKbnID = kamoku.ZeiKbnID;
		}
		return aZeiKbnID;
	}

	/**
	 * 取引データ項目マージ（保存データの復元）。
	 * 
	 * 保存されていたデータのステータスに応じて、
	 * 読み込んだ出納帳データへの反映、新規データの追加、削除を行います。<BR>
	 * 
	 * @param	holders		保存されていた取引データ
	 */
	private void margeFukugen(Vector holders){
		int hoslen = holders.size();
		for(int k=0;k<hoslen;k++){
			KNChoboHolder holders_C = (KNChoboHolder)holders.get(k);
			// Acts on the saved row's status: 1 and 2 restore only the sort indexes, 3 re-adds the
			// new row, 4 restores the indexes and content, and 5 deletes; any other value is
			// ignored.
			switch(holders_C.Line.Status) {
				case 1:
				case 2:
					// 並び順の情報のみ反映
					updateFukugenData(holders_C,false);
					break;
				case 3:
					// 新規データはそのまま追加
					if(holders_C.Line.isReversed == true){
						Lines_Shukkin.add(holders_C);
					} else {
						Lines_Nyukin.add(holders_C);
					}
					break;
				case 4:
					// 編集内容も反映
					updateFukugenData(holders_C,true);
					break;
				case 5:
					deleteFukugenData(holders_C);
					break;
				default:
					break;
			}
		}
		// 並べ替え
		Lines_Shukkin = sort(Lines_Shukkin);
		Lines_Nyukin = sort(Lines_Nyukin);
	}

	/**
	 * 伝票CDと行番号が一致する出納帳データに、保存データの並び順情報をセットします。
	 * 上書き指定時は、読み取り専用でなければ編集済みにして内容も上書きします。
	 * 
	 * @param	holder			保存されていたデータ
	 * @param	update			上書き保存するかどうか
	 */
	private void updateFukugenData(KNChoboHolder holder,boolean update){
		// The side is chosen by isReversed, and a row matches only when both DenpyoCD and GyoNo
		// are equal; only the first match is changed.
		Vector array = holder.Line.isReversed?Lines_Shukkin:Lines_Nyukin;
		int length = array.size();
		for(int l=0;l<length;l++){
			KNChoboHolder holder_c = (KNChoboHolder)array.get(l);
			if(holder_c.Line.DenpyoCD != holder.Line.DenpyoCD || holder_c.Line.GyoNo != holder.Line.GyoNo){ continue; }
			holder_c.KamokuIndex = holder.KamokuIndex;
			holder_c.KaikeiMstIndex = holder.KaikeiMstIndex;

			// Read-only rows keep their loaded content even when the saved copy was edited; only
			// their sort indexes are restored.
			if(update && holder_c.Line.Status != 1) {
				holder_c.Line.setStatus(4);
				holder_c.Line.Ji = holder.Line.Ji;
				holder_c.Line.Aite = holder.Line.Aite;
			}
			// 一件find
			break;
		}
	}

	/**
	 * 伝票CDが一致する読み取り専用でない出納帳データを削除済みにし、一覧から外します。
	 * 
	 * @param	holder			保存されていたデータ
	 */
	private void deleteFukugenData(KNChoboHolder holder){
		Vector array = holder.Line.isReversed?Lines_Shukkin:Lines_Nyukin;
		int length = array.size();
		for(int l=0;l<length;l++){
			KNChoboHolder holder_c = (KNChoboHolder)array.get(l);
			// Matching is by DenpyoCD alone and skips read-only rows; only the first such row is
			// removed, and the break right after the removal keeps the shifted indexes from
			// mattering.
			if(holder_c.Line.DenpyoCD == holder.Line.DenpyoCD && holder_c.Line.Status != 1) {
				holder_c.Line.Status = 5;
				DeletedLines.add(holder_c);
				array.remove(l);
				break;
			}
		}
	}

	/**
	 * 比較子に従ってソートをかける。
	 * 
	 * @param	array		入金か出金かのデータ配列
	 * @return				並べ替えたデータ
	 */
	private Vector sort(Vector array){
		// Arrays.sort on objects is a stable merge sort, so rows that compare equal keep their
		// order; a new Vector is returned, so callers must store the result.
		KNChoboHolder[] array_array = (KNChoboHolder[])array.toArray(new KNChoboHolder[array.size()]);
		// データ昇順でソート
		Arrays.sort(array_array,comp);
		Vector sorted = new Vector();
		for(int i=0;i<array_array.length;i++){
			sorted.add(array_array[i]);
		}
		return sorted;
	}

	/**
	 * 出納帳データに対応する仕訳日記帳データを探し、使用済みにします。
	 * <BR>
	 * 該当するデータがない場合には「-1」を返します。
	 * 
	 * @param	line	出納帳データ
	 * @param	nyukin	入金か出金か<CODE>true</CODE>の場合は入金
	 * @return			仕訳日記帳データ配列でのIndex
	 */
	private int checkIfUsed(CChoboLine line,boolean nyukin){
		// Returns -1 when the side has no journal array, for example when set was never called or
		// was given null.
		CKaikeiNikkiMst[] array = nyukin?KaikeiNikkiRecs_N:KaikeiNikkiRecs_S;
		if(array == null){					return -1; }
		int length = array.length;
		for(int k=0;k<length;k++){
			CKaikeiNikkiMst mst = array[k];
			// 科目IDが合う
			if(line.Aite.KamokuID.equals(mst.KamokuID)){
				if(!line.Aite.Kamoku.hasHojokamoku()){
					mst.IsUsed = true;
					return k;
				}else if(line.Aite.Hojokamoku!=null && 
						(mst.HojoRec==null || line.Aite.HojokamokuID.equals(mst.HojoID))){
					// 補助科目IDが合う
					mst.IsUsed = true;
					return k;
				}
			}
		}
		// マッチするものがない場合
		return -1;
	}

	/**
	 * 出納帳データ更新。<BR>
	 * 新規取引があれば出納帳に追加します。<BR>
	 * 
	 * @return				<CODE>boolean</CODE> trueの場合、成功
	 * @exception CAcException	呼び出し元にThrow
	 */
	public boolean update() throws CAcException {
		// New non-blank rows on both sides are handed to ChoboLineArray before its update runs, so
		// the stored cash book includes them.
		if(Lines_Nyukin!=null){
			addNewchobolines(Lines_Nyukin,true);
		}
		if(Lines_Shukkin!=null){
			addNewchobolines(Lines_Shukkin,false);
		}
		return ChoboLineArray.update();
	}

	/**
	 * 出納帳更新ロールバック処理。<BR>
	 * 出納帳に追加した新規データを取り除きます。<BR>
	 */
	public void rollbackUpdate() {
		// Undoes the additions of update by removing each new non-blank row from ChoboLineArray,
		// using the same test as addNewchobolines.
		int size = Lines_Nyukin.size();
		for(int i=0;i<size;i++){
			KNChoboHolder fork = (KNChoboHolder)Lines_Nyukin.get(i);
			if(fork.Line.getStatus() == 3 && !isBlank(fork.Line)) {
				int index = ChoboLineArray.indexOf(fork.Line);
				ChoboLineArray.remove(index);
			}
		}
		int size2 = Lines_Shukkin.size();
		for(int i=0;i<size2;i++){
			KNChoboHolder fork = (KNChoboHolder)Lines_Shukkin.get(i);
			if(fork.Line.getStatus() == 3 && !isBlank(fork.Line)) {
				int index = ChoboLineArray.indexOf(fork.Line);
				ChoboLineArray.remove(index);
			}
		}
	}

	/**
	 * 新規取引を出納帳に追加します。<BR>
	 * 編集済みで空になった取引は削除済みにし、科目情報だけを引き継いだ新しい行に置き換えます。
	 * @param	array			出納帳データホルダーリスト
	 * @param	nyukin			入金のデータであるかどうか
	 */
	private void addNewchobolines(Vector array,boolean nyukin){
		int size = array.size();
		for(int i=0;i<size;i++){
			KNChoboHolder form = (KNChoboHolder)array.get(i);
			// 新規入力で空でなければ追加
			if(form.Line.getStatus() == 3 && !isBlank(form.Line)){
				ChoboLineArray.add(form.Line);
			// 編集済みで空になった取引
			}else if(form.Line.getStatus() == 4 && isBlank(form.Line)){
				form.Line.setStatus(5);
				DeletedLines.add(form);
				CChoboLine chobo = createNewChoboLine(nyukin);
				chobo.Aite.KamokuID = form.Line.Aite.KamokuID;
				chobo.Aite.Kamoku = form.Line.Aite.Kamoku;
				chobo.Aite.HojokamokuID = form.Line.Aite.HojokamokuID;
				chobo.Aite.Hojokamoku = form.Line.Aite.Hojokamoku;
				chobo.Aite.BumonID = form.Line.Aite.BumonID;
				chobo.Aite.Bumon = form.Line.Aite.Bumon;
				chobo.Aite.ZeiKbn = form.Line.Aite.ZeiKbn;
				chobo.Aite.ZeiKbnID = form.Line.Aite.ZeiKbnID;
				array.set(i,new KNChoboHolder(chobo,form.KamokuIndex,form.KaikeiMstIndex));
			}
		}
	}

	/**
	 * 出納帳データを解放します。
	 */
	public boolean release() throws CAcException {
		return ChoboLineArray.release();
	}

	/**
	 * 出納帳ベクタおよび出納帳データベクタをクリアします
	 */
	public void clear() {
		// Lines aliases one of the two side lists, so clearing it empties that side as well;
		// DeletedLines is not cleared here.
		Lines.clear();
		Lines_Nyukin.clear();
		Lines_Shukkin.clear();
		ChoboLineArray.clear();
	}

	/**
	 * Vectorにデータを追加します。
	 * 追加後のデータは新規になります。
	 * 
	 * @param	line		出納帳単一データ
	 */
	public void add(CChoboLine line) {
		// New rows get status 3, and the holder stores -1 as Integer.MAX_VALUE, so they sort after
		// every linked row.
		line.Status = 3;
		Lines.add(new KNChoboHolder(line,-1,-1));
	}

	/**
	 * Vectorの指定位置にデータを追加します。
	 * 追加後のデータは新規になります。
	 * 
	 * @param	index		追加位置
	 * @param	line		出納帳単一データ
	 */
	public void add(int index,CChoboLine line) {
		line.Status = 3;
		Lines.add(index,new KNChoboHolder(line,-1,-1));
	}

	public void add(KNChoboHolder holder,int ShoriType){
		// Adds to a side without touching the status; any type other than NYUKIN goes to the
		// withdrawal list.
		if(ShoriType==NYUKIN){
			Lines_Nyukin.add(holder);
		}else{
			Lines_Shukkin.add(holder);
		}
	}

	/**
	 * 出納帳データを取得します。
	 * 
	 * @param	Index		Vector格納順Index
	 * @return			出納帳データ
	 */
	public CChoboLine get(int Index) {	return ((KNChoboHolder)Lines.get(Index)).Line; }

	/**
	 * 伝票CDから出納帳データのインデックスを取得します。
	 * 
	 * @param	denpyoCD		伝票CD
	 * @return			Vector格納順Index（見つからない場合は<CODE>Integer.MIN_VALUE</CODE>）
	 */
	public int getIndex(long denpyoCD) {
		// Searches only the current side; Integer.MIN_VALUE signals a miss, so callers must test
		// for it rather than for -1.
		int size = Lines.size();
		for(int i=0;i<size;i++){
			if(get(i).DenpyoCD == denpyoCD) return i;
		}
		return Integer.MIN_VALUE;
	}

	/**
	 * <CODE>Vector</CODE>のデータを更新します
	 * 更新後のデータは編集済みになります。
	 * 
	 * @param	Index		Vector格納順Index
	 */
	public void update(int Index) {
		get(Index).setStatus(4);
		// Marks the row edited and recomputes only the current side's total and the balance.
		calcZandaka();
	}

	/**
	 * <CODE>Vector</CODE>のデータを消去します
	 * 
	 * @param	Index		Vector格納順Index
	 */
	public CChoboLine remove(int Index) {
		KNChoboHolder handle = (KNChoboHolder)Lines.get(Index);
		CChoboLine chobo = handle.Line;
		// New rows are dropped without a record, since they were never stored; any other row is
		// kept in DeletedLines with status 5 so saveXml can write it out.
		if(chobo.getStatus()!=3){
			// 新規入力以外は削除済みとしてリストに追加
			chobo.Status = 5;
			DeletedLines.add(handle);
		}
		Lines.remove(Index);
		calcZandaka();
		return chobo;
	}

	public int indexOf(CChoboLine line){
		int size = Lines.size();
		for(int i=0;i<size;i++){
			// Uses CChoboLine.equals and returns -1 on a miss, unlike getIndex, which returns
			// Integer.MIN_VALUE.
			if(get(i).equals(line)) return i;
		}
		return -1;
	}

	/**
	 * 付箋書き込みの準備をします。
	 * @param	Index		Vector格納順Index
	 */
	public void readyForFusen(int Index) {
		// Remembers the row for writeFusen; the index is into the current side only.
		KNChoboHolder handle = (KNChoboHolder)Lines.get(Index);
		CurrentChoboLine = handle.Line;
	}

	/**
	 * 直前残高を返します。
	 * @return		直前残高
	 */
	public long getZenZandakaKin() { return ZenZandakaKin; }

	/**
	 * 残高を返します。
	 * @return	残高
	 */
	public long getZandakaKin() { return Zandakakin; }

	/**
	 * 入金合計を返します。
	 * @return	入金合計
	 */
	public long getSumNyukn() { return SumNyukin; }

	/**
	 * 出金合計を返します。
	 * @return	出金合計
	 */
	public long getSumShukkin() { return SumShukkin; }

	/**
	 * 現在の収支区分の合計と残高を計算します。<BR>
	 * 計算の結果は各アクセサを使用して取得してください。
	 */
	private void calcZandaka() {
		// Sums Ji.getZandaka(IsZeikomi) over the current side only, and the other side's total is
		// whatever the last call for that side left. For example, after a withdrawal pass gave
		// 200, a deposit pass summing 500 from a carried 1000 gives 1300.
		long SumTotal = 0;
		int size = Lines.size();
		for(int i=0;i<size;i++){
			CChoboLine chobo = get(i);
			long KingakuTotal = chobo.Ji.getZandaka(IsZeikomi);
			SumTotal += KingakuTotal;
		}
		if(ShushiKbn == NYUKIN) {
			SumNyukin = SumTotal;
		}else {
			SumShukkin = SumTotal;
		}
		// 残高計算
		Zandakakin = ZenZandakaKin + SumNyukin - SumShukkin;
	}

	// 事後処理（現在何もなし）
	public void execAfterDelete(long Data) throws CAcException {}

	// 事後処理（現在何もなし）
	public void execAfterUpdate(CDenpyoRec rec) throws CAcException {}

	/**
	 * 出納帳マスタ摘要追加要求を行います。
	 * @param	rec		単一の摘要データ
	 * @exception CAcException			呼び出し元にThrow
	 */
	public void addTekiyo(CTekiyoMst rec) throws CAcException {
		ChoboLineArray.addTekiyo(rec);
	}

	/**
	 * 出納帳マスタ取引先追加要求を行います。
	 * @param	rec		単一の取引先データ
	 * @exception CAcException			呼び出し元にThrow
	 * @return	<CODE>CBzTorihikisakiRec</CODE>		取引先データ
	 */
	public CBzTorihikisakiRec addBzTorihikisaki(CBzTorihikisakiMst rec) throws CAcException{
		return ChoboLineArray.addBzTorihikisaki(rec);
	}

	/**
	 * 出納帳マスタへの補助科目の追加<BR>
	 * @param	aKamokuID		科目ID
	 * @param	rec				単一の補助科目データ
	 * @exception CAcException	呼び出し元にThrow
	 * @return	<CODE>CHojokamokuRec</CODE>		単一の補助科目データ
	 */
	public CHojokamokuRec addHojokamoku(String aKamokuID,CHojokamokuMst rec) throws CAcException{
		return ChoboLineArray.addHojokamoku(aKamokuID,rec);
	}

	/**
	 * 保存ファイル名を取得します。<BR>
	 * 
	 * @param	info		ログインデータ
	 * @return	<CODE>String</CODE>				保存ファイル名
	 */
	private static String getSavedXmlFileName(CLoginInfo info)	{
		String FileName = "";
		// One file per company, service and operator, so each save overwrites the operator's
		// previous save.
		FileName = CCmConstant.getLocalFolder(info.ConnCorpID, info.getServiceType())
				+ File.separator +
				"save"+info.OperatorID+"kaikeinikki"+".xml";

		return FileName;
	}

	/**
	 * 現在の編集内容をファイルに書き込みます。<BR>
	 * 
	 * @param	info		ログインデータ
	 * @param	SelInfo		選択情報データ
	 * @exception CAcException		呼び出し元にThrow
	 */
	public void saveXml(CLoginInfo info,CCmSelInfo SelInfo)	throws CAcException	{
		try{
			// The selection info is written first, then saved deposit rows, saved withdrawal rows
			// and the deleted rows, all as one KNChoboHolder[] array.
			Vector NewVector = new Vector();
			NewVector.add(SelInfo);
			addSavingData(NewVector,Lines_Nyukin);
			addSavingData(NewVector,Lines_Shukkin);
			if(DeletedLines!=null){
				int size = DeletedLines.size();
				for(int i=0;i<size;i++){
					NewVector.add(DeletedLines.get(i));
				}
			}
			if(NewVector.size()>0)	{
				CXmlIO[] SaveArray = (CXmlIO[])NewVector.toArray(new CXmlIO[NewVector.size()]);
				String FileName = getSavedXmlFileName(info);
				// FileWriterを作成
				FileWriter fw = new FileWriter(FileName);
				// BufferedWriterを作成
				BufferedWriter bw = new BufferedWriter(fw);
				// XMLヘッダを書き出し
				CXmlIO.writeXmlHead(bw);

				// データを書き出し
				CXmlIO.writeXml(bw,"KNChoboHolder[]",SaveArray);

				// ストリームを閉じる
				bw.close();
			}
		}catch(Exception e) {
			// Any failure, including I/O errors, reaches the caller wrapped as a CAcException.
			throw CAcException.translateException(e,"saveXml","CKaikeiNikkichoArray",null);
		}
	}

	/**
	 * 保存対象のデータをステータスに応じて追加します。<BR>
	 * 
	 * @param	NewVector	書き出しデータ入れ物
	 * @param	holders		出納帳データホルダーリスト
	 */
	private void addSavingData(Vector NewVector,Vector holders)	{
		if(holders == null){
			return;
		}
		int size = holders.size();
		for(int i=0;i<size;i++){
			KNChoboHolder tbh = (KNChoboHolder)holders.get(i);
			// Status 3 and 4 rows are always kept; status 1 and 2 rows are kept when
			// KaikeiMstIndex is zero or more, which includes the Integer.MAX_VALUE the constructor
			// stores for unlinked rows; deleted rows are written separately from DeletedLines.
			switch(tbh.Line.Status) {
				case 1:
				case 2:
					if(tbh.KaikeiMstIndex>=0){
						NewVector.add(tbh);
					}
					break;
				case 3:
					NewVector.add(tbh);
					break;
				case 4:
					NewVector.add(tbh);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * 保存ファイルの更新時刻を取得します。<BR>
	 * 
	 * @param	info		ログインデータ
	 * @exception CAcException		呼び出し元にThrow
	 * @return	<CODE>CDateTime</CODE>						保存時刻（ファイルがない場合はnull）
	 */
	public static CDateTime getSavedXmlTime(CLoginInfo info) throws CAcException {
		// Returns null when no save exists, so callers can use it to test whether a restore is
		// possible.
		File fl = new File(getSavedXmlFileName(info));
		if(!fl.exists()){
			return null;
		}
		// ファイル最終更新日時取得
		long lastmodtime = fl.lastModified();
		return new CDateTime(new Date(lastmodtime));
	}

	/**
	 * 保存ファイルより保存データ配列を読み出します。<BR>
	 * 
	 * @param	info		ログインデータ
	 * @exception CAcException		呼び出し元にThrow
	 * @return	<CODE>Object</CODE>							保存データ配列
	 */
	public static Object readSavedXml(CLoginInfo info) throws CAcException {
		String path = getSavedXmlFileName(info);
		// The result follows the layout written by saveXml: the selection info first and the
		// holders after it.
		Object AfterArray = CXmlIO.readXmlFile(path, "KNChoboHolder[]");
		if(AfterArray == null){
			return null;
		}
		return AfterArray;
	}

	/**
	 * 保存ファイルを削除します。<BR>
	 * 
	 * @param	info		ログインデータ
	 */
	public static void deleteSavedXml(CLoginInfo info) {
		// A missing file is a no-op.
		File fl = new File(getSavedXmlFileName(info));
		if(!fl.exists()){
			return;
		}
		fl.delete();
	}

	/**
	 * 入金・出金の取引データをXMLに書き出します。
	 */
	public boolean writeXmlContents(Writer writer)	throws CAcException	{
		// Deposits are written before withdrawals, each under the same tag; onReadXmlContents
		// sorts them back by isReversed, so the tag order does not decide the side. DeletedLines
		// is not written here.
		int ivect = Lines_Nyukin.size();
		for(int vi=0;vi<ivect;vi++){
			writeXml(writer,"CKaikeiNikkichoArray",(KNChoboHolder)Lines_Nyukin.get(vi));
		}
		int ivect2 = Lines_Shukkin.size();
		for(int vi=0;vi<ivect2;vi++){
			writeXml(writer,"CKaikeiNikkichoArray",(KNChoboHolder)Lines_Shukkin.get(vi));
		}
		return true;
	}

	/**
	 * XMLから読み込んだ取引データを入金・出金に振り分けます。
	 */
	public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
		// Rows under any other tag return false, so the caller can offer that tag to other
		// handlers.
		if(holder.name.equals("CKaikeiNikkichoArray")){
			KNChoboHolder aLine = (KNChoboHolder)holder.obj;
			if(aLine.Line.isReversed == true){ Lines_Shukkin.add(aLine);}
			else{ Lines_Nyukin.add(aLine); }
			return true;
		}else{
			return false;
		}
	}


	/**
	 * 現在の出納帳データに付箋を書き込みまたは削除します。
	 * 新規データの場合は何もしません。
	 * 
	 * @param	fusen		付箋
	 * @param	mode	0の場合は書き込み、それ以外は削除
	 * @exception CAcException		呼び出し元にThrow
	 */
	public void writeFusen(CFusenRec fusen, int mode) throws CAcException {
		try {
			// New rows are skipped because they have not been stored yet.
			if(CurrentChoboLine.getStatus() == 3) { return; }
			if(mode == 0) {
				fusen.DenpyoCD = CurrentChoboLine.DenpyoCD;
				fusen.Type = CFusenRec.TYPEDENPYO;
				// The ID returned by ChoboLineArray is stored back into the note before it is
				// attached to the row.
				fusen.FusenID = ChoboLineArray.writeFusen(fusen);
			} else {
				ChoboLineArray.deleteFusen(fusen);
			}
			if(mode == 0) {
				CurrentChoboLine.Fusen = fusen;
			} else {
				CurrentChoboLine.Fusen = null;
			}
		} catch(Exception e) {
			// Wraps any failure, including a null CurrentChoboLine, through catchException.
			throw catchException(e, "writeFusen");
		}
	}


	/**
	 * ログイン中かどうかの判断をします。
	 * @return	boolean		<CODE>true</CODE>		ログインした状態の場合
	 * @return	boolean		<CODE>false</CODE>		ログインしていない状態の場合
	 */
	public boolean hello() { return ChoboLineArray.hello(); }

	// 年度情報取得
	public boolean setNendo(CDateRec wareki) {
		// The year is reloaded only when none is set or the date falls outside it; if none is
		// found, Nendo becomes null and false is returned while the tax flags keep their old
		// values.
		if(Nendo == null || !checkNendo(wareki)) {
			Nendo = (CAcNendoInfo.getAcNendoInfo()).getAcNendo(wareki);
			if(Nendo == null) {
				return false;
			}
			IsZeikomi = Nendo.AcZeikomi;
			ZeiMarume = Nendo.ZeiMarume;
		}
		return true;
	}

	/**
	 * 消費税丸め命令を返します。
	 * 
	 * @return	int	消費税丸め命令
	 */
	public int	getZeiMarume() { return ZeiMarume; }

	/**
	 * 消費税込みかを判断します。
	 * 
	 * @return	boolean	<CODE>true</CODE> 消費税込の場合
	 */
	public boolean	isZeikomi() { return IsZeikomi; }

	/**
	 * 日付が設定中の年度に含まれるかをチェックします。
	 * 
	 * @return	boolean			年度内の場合true
	 */
	public boolean checkNendo(CDateRec wareki) {
		// Returns false when no year is set yet.
		if(Nendo != null){
			return Nendo.inNendo(wareki);
		}
		return false;
	}

	// 出納帳同期スレッドリスナー追加
	public void addThreadListener(IThreadListener il){
		ChoboLineArray.addThreadListener(il);
	}

	// 出納帳同期スレッドリスナー削除
	public void removeThreadListener(IThreadListener il){
		ChoboLineArray.removeThreadListener(il);
	}

	public CPositionInfo getNextFocusablePosition(int data,char current){
		// Two separate copies of the start position are needed, because setNextPosition mutates
		// its argument.
		CPositionInfo start = new CPositionInfo(data , current);
		CPositionInfo targetpos = new CPositionInfo(data , current);

		setNextPosition( targetpos );
		// Returns right away when one step lands on a focusable cell or has already wrapped back
		// to the start, for example with one row and an item character outside the three-item
		// cycle.
		if(start.equals( targetpos ) || isFocusable( targetpos ))
			return targetpos;
		// 一周するまでフォーカス可能な位置を探す
		while(!start.equals( targetpos )){
			setNextPosition( targetpos );
			if(isFocusable( targetpos ))
				return targetpos;
		}
		return targetpos;
	}

	/**
	 * 出納帳データと並び順用のIndexを保持するクラスです。
	 */
	public static class KNChoboHolder extends CXmlIO {
		// 出納帳データ
		public CChoboLine Line;
		// 全科目配列でのIndex
		public int KamokuIndex;
		// 仕訳日記帳データ配列でのIndex（該当なしの場合はInteger.MAX_VALUE）
		public int KaikeiMstIndex;

		/**
		 * Used when reading from XML, with the fields then filled by onReadXmlContents.
		 */
		public KNChoboHolder(){}

		/**
		 * 出納帳データを格納
		 * @param	line			出納帳データ
		 * @param	KamokuIndex		全科目配列でのIndex
		 * @param	MstIndex		仕訳日記帳データ配列でのIndex
		 */
		public KNChoboHolder(CChoboLine line,int KamokuIndex,int MstIndex){
			this.Line = line;
			this.KamokuIndex = KamokuIndex;
			// A missing journal link (-1) is stored as Integer.MAX_VALUE so that such rows sort
			// after every linked row.
			this.KaikeiMstIndex = MstIndex==-1?Integer.MAX_VALUE:MstIndex;
		}

		/**
		 * 出納帳データステータスを返します。<BR>
		 * @return			ステータス
		 */
		public int getStatus() { return Line.Status; }

		/**
		 * Vector格納キー（伝票CD）を出納帳データから取得します。<BR>
		 * @return	<CODE>Object</CODE>出納帳データの伝票CD
		 */
		public Object getMapKey() { return new Long(Line.DenpyoCD); }

		/**
		 * 出納帳単一データから付箋を取得します。
		 * @return	<CODE>CFusenRec</CODE>		出納帳データから取得した付箋情報
		 */
		public CFusenRec getFusenRec() { return Line.Fusen; }

		/**
		 * 出納帳単一データの付箋情報を上書きします。
		 * @param	rec			上書き付箋データ
		 */
		public void setFusenRec(CFusenRec rec) { Line.Fusen = rec; }

		/**
		 * XML変換
		 */
		public boolean writeXmlContents(Writer writer) throws CAcException {
			// The parent's content is written first; a false from it stops the write.
			if(!super.writeXmlContents(writer)){
				return false;
			}
			writeXml(writer,"KamokuIndex",this.KamokuIndex);
			writeXml(writer,"KaikeiMstIndex",this.KaikeiMstIndex);
			writeXml(writer,"CChoboLine",this.Line);
			return true;
		}

		public boolean onReadXmlContents(CXmlIO.CXmlHolder holder){
			if(super.onReadXmlContents(holder)){
				return true;
			}else if(holder.name.equals("KamokuIndex")){
				// The tag names must match those in writeXmlContents; an unknown tag returns
				// false.
				KamokuIndex = ((Integer)holder.obj).intValue();
			}else if(holder.name.equals("KaikeiMstIndex")){
				KaikeiMstIndex = ((Integer)holder.obj).intValue();
			}else if(holder.name.equals("CChoboLine")){
				Line = (CChoboLine)holder.obj;
			}else{
				return false;
			}
			return true;
		}
	}

	// カーソル位置とその項目
	public class CPositionInfo {
		/**
		 * Row index into the current side's Lines.
		 */
		public int Dataindex;
		// 金額・取引・摘要を選択
		public char Item;

		public CPositionInfo(int data,char item){
			Dataindex = data;
			Item = item;
		}
		// 次の項目に設定
		public void setNextItem() {
			// Cycles through the amount, partner and summary columns in that order; any other
			// character is left unchanged.
			if(Item == '金')		{ Item = '取'; }
			else			if(Item == '取')		{ Item = '摘'; }
			else   			if(Item == '摘')		{ Item = '金'; }
		}

		public boolean equals(Object obj){
			return (Dataindex==((CPositionInfo)obj).Dataindex && Item==((CPositionInfo)obj).Item)?true:false;
		}
	}

	private void setNextPosition( CPositionInfo targetpos ){
		// Moves down one row; from the last row it wraps to row 0 in the next column, so with 3
		// rows the position (2,'金') becomes (0,'取').
		if(Lines.size()-1 == targetpos.Dataindex){
			// 最終行なら先頭行の次の項目へ
			targetpos.Dataindex = 0;
			targetpos.setNextItem();
		}else{
			targetpos.Dataindex++;
		}
	}

	private boolean isFocusable( CPositionInfo targetpos ){
		CChoboLine cline = get(targetpos.Dataindex);
		// 読み取り専用
		if(cline.Status == 1 ){
			return false;
		}
		if(cline.Aite.Kamoku == null)
			return false;

		switch(targetpos.Item){
			case '取':
				// The partner column is focusable only when the row's Aite has partner data; the
				// other columns have no extra test.
				if(!cline.Aite.hasTorihiki()){
					return false;
				}
				break;
			default:
				break;
		}
		return true;
	}
}
