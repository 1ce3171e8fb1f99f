/*
 * Runs a voucher entry screen whose body shows MaxMeisai rows of MyArray starting at
 * TopIndex[Bodysu], plus a bottom entry area backed by a two-record MyArrayBtm. readMyArrayfromSvr
 * reloads MyArray from the server, and dispContents repaints the rows and pads both arrays with
 * blank records, so later reads by index always find a record. When a bottom field loses focus
 * after a pick from the master table, onFocusLostShori re-runs checkRecord, which routes the field
 * to its check method against record 1 of MyArrayBtm. dispTextareaMst fills tableModel with the
 * master records valid on the bottom date, laid out in rows of tableColumnLength cells.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcToggleButton;
import AlnoVel.CFieldGroupEntry;

import AcData.CAcNendoInfo;
import AcData.CDenpyoArray;
import AcData.CHojokamokuRec;
import AcData.CKamokuGrpRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.MstRec.CAcNendo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CSjis;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.table.DefaultTableModel;

public class CDenpyoShinkeishikiFrm extends CSyreLiaFrm2 {
	protected boolean InitFlg = false;				// 伝票配列の初期化が済んだかどうかのフラグ

	/**
	 * Body records, indexed from TopIndex[Bodysu]; dispContents appends blank records so every
	 * visible row has one.
	 */
	protected CDenpyoArray MyArray;
	/**
	 * Bottom-area records; checkRecord casts indexes 0 and 1, which dispContents always creates.
	 */
	protected CDenpyoArray MyArrayBtm;
	/**
	 * Set during field initialisation, before any constructor body runs; it also sizes
	 * txtcodetekiyo.
	 */
	protected int MaxMeisai = getMaxMeisai();
	/**
	 * Cells per master-table row: dispTextareaMst uses it both as the wrap width and as the width
	 * of each model row.
	 */
	protected int tableColumnLength = 5;
	protected CDateRec HeaderSttDate;			// 期間の始まり
	protected CDateRec HeaderEndDate;			// 期間の終り
	protected CAcNendoInfo NendoInfo = CAcNendoInfo.getAcNendoInfo();
	protected boolean isOkEndDendt;
	protected CAcNendo CurrentNendo;	// 今期
	protected CAcNendo NextNendo;		// 次期
	int IkkenTorokuFlg = 0;			// 一件登録フラグ
	CAcMenuFrm MenuFrm = (CAcMenuFrm) CAcMenuFrm.getAcMenu();		// メニューフレーム

	/**
	 * One-shot flag: onFocusLostShori reads it once and always resets it to false.
	 */
	protected boolean isFocusLostByTableMst = false;

	CAcToggleButton lblButtonKari = new CAcToggleButton();
	CAcToggleButton lblButtonKashi = new CAcToggleButton();
	CFieldGroupEntry pnlFG = new CFieldGroupEntry();
	CAcToggleButton tgbKensaku = new CAcToggleButton();//検索
	CAcButton btnHyoji = new CAcButton();//表示ボタン
	CAcButton btnKoushin = new CAcButton();//更新ボタン
	/**
	 * Rebuilt on every dispTextareaMst call; each inner list becomes one row of tableModel.
	 */
	List<List<JTableColumnObject>> tableObjectListList = new ArrayList();
	DefaultTableModel tableModel = new DefaultTableModel(columnObject, 0);
	CAcRefText[] txtcodetekiyo = new CAcRefText[MaxMeisai];

	CAcRefText txtDendtBtmB = new CAcRefText();
	CAcRefText txtKariKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKariHkamokuBtmB = new CAcRefText();
	CAcRefText txtKariBumonBtmB = new CAcRefText();
	/**
	 * A reference field when isTorihikiZanKanri() is true, otherwise a tekiyo text with argument
	 * 1; the credit-side field below follows the same rule.
	 */
	CAcRefText txtKariTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);//借方の取引先
	CAcRefText txtKashiKamokuBtmB = new CAcRefText(true);
	CAcRefText txtKashiHkamokuBtmB = new CAcRefText();
	CAcRefText txtKashiBumonBtmB = new CAcRefText();
	CAcRefText txtKashiTorihikiBtmB = isTorihikiZanKanri() ? new CAcRefText() : new CAcTekiyoText(1);//貸方の取引先
	CAcRefText txtZeikbnBtmB =new CAcRefText();
	CAcKingakuText txtKingakuBtmB = new CAcKingakuText(14);//仕訳金額
	CAcKingakuText txtZeigakuBtmB = new CAcKingakuText(14);//税額
	CAcRefText txtTekiyoBtmB2 = new CAcRefText();//仕訳摘要（参照）
	CAcTekiyoText txtTekiyoBtmB = new CAcTekiyoText(2);//仕訳摘要
	CAcTekiyoText txtTekiyoBtmBBefore = new CAcTekiyoText(2);//変更前の仕訳摘要（バックアップ）
	CRefArray ZeikbnArrayBtmB = new CRefArray();//科目の課税区分一覧
	CAcRefText txtKariShushiKamokuBtmB = new CAcRefText();//収支科目
	/**
	 * Read by readMyArrayfromSvr to decide whether to reapply squeeze after an update reload.
	 */
	protected boolean SqueeZing = false;


	/**
	 * One table cell: an id and a display name, plus the master record it came from; group
	 * headings and padding cells have a null id and record.
	 */
	protected static  class JTableColumnObject
  {
    protected String id;
    protected String meisho;
    protected CRefRec refRec;
    protected static CAcRefText targetRef;
    public JTableColumnObject(String id, String meisho, CRefRec refRec){
      this.id = id;
      this.meisho = meisho;
      this.refRec = refRec;
    }
    public String getId() {
      return id;
    }
    public String getMeisyo() {
      return meisho;
    }
    public CRefRec getRefRec() {
      return refRec;
    }
    /**
     * A null id shows the name alone, so headings and blank padding cells ("") show no code;
     * otherwise the id goes through CSjis.LeftPad with 8, then a space and the name.
     */
    public String toString(){
      if(id == null){
        return meisho;
      }
      return CSjis.LeftPad(id, 8) + " " + meisho;
    }
  };


  /**
   * Builds a separate component instead of keeping a reference to txtTekiyoBtmB, so later typing
   * in the live field leaves the saved text as it was; the RefRec object is shared, not copied.
   */
  protected void txtTekiyoBtmB_BackUp() {
		CAcTekiyoText txt = new CAcTekiyoText();
		txt.setText(txtTekiyoBtmB.getText());
		txt.setRefRec(txtTekiyoBtmB.getRefRec());
		txtTekiyoBtmBBefore = txt;
	}


  /**
   * type must be 1 to 6, because only those cases set a non-zero columns value for the modulo
   * below; a null array leaves the table unchanged.
   */
  protected void dispTextareaMst(CRefArray array, int type){
		if(array == null) return;
		// 表示名称の最大文字数と1行の列数
		int maxLetters = 0;
		int columns = 0;
		switch(type){
			case 1:
				maxLetters = 16;
				columns = tableColumnLength;
				break;
			case 2:
				maxLetters = 16;
				columns = tableColumnLength;
				break;
			case 3:
				maxLetters = 14;
				columns = tableColumnLength;
				break;
			case 4:
				maxLetters = 30;
				columns = tableColumnLength;
				break;
			case 5:
				maxLetters = 10;
				columns = tableColumnLength;
				break;
			case 6:
				maxLetters = 10;
				columns = tableColumnLength;
				break;
			default:
				break;
		}

		int nMycount=0;
		// 表示用元データ
		CRefRec[] MyRec0 = null;
		// スワップエリア
		CRefRec MyTemp = null;
		// 日付
		CDateRec nDate;

    // Records are filtered by the bottom-area voucher date, not by the header period.
    nDate = getDenpyoDateBtmB();

		int nCount = array.getSize();
		if(nCount > 0){
			MyRec0= new CRefRec[nCount];
			MyTemp=null;
		}else{
			MyRec0 = new CRefRec[0];
		}

		// 該当ＭＳＴをセットする、期間外とかは表示しない
		for(int i=0;i<nCount;i++){
			// Kept only if inRange holds for the date and canUseInRange returns 0; kept records
			// are packed to the front, so nMycount is the live length.
			MyTemp=array.get(i);
			if(MyTemp!=null){
				// 期間外、有効期限外とかは表示しない
				if(MyTemp.inRange(nDate)){
					if(MyTemp.canUseInRange(nDate)==0){
						MyRec0[nMycount++] = MyTemp;
					}
				}
				MyTemp = null;
			}
		}
		// マスタレコードをソートする
		Arrays.sort(MyRec0, 0, nMycount, new Comparator(){	// ソート用独自コンパレータの定義

			// Arrays.sort on objects is stable, so the second sort for type 1 keeps this order
			// among records that tie under key 7.
			public int compare(Object o1, Object o2) {
				return ((CRefRec)o1).compareTo((CRefRec)o2, 1);
			}
		});
		if(type==1){
			// 科目はさらにソートする
			Arrays.sort(MyRec0, 0, nMycount, new Comparator(){	// ソート用独自コンパレータの定義

				public int compare(Object o1, Object o2) {
					return ((CKamokuRec)o1).compareTo((CKamokuRec)o2, 7);
				}
			});
		}
		// Tracks the last top-level group heading written, so each group gets one heading row.
		String prevGrpId = null;
		CRefArray kamokuGrpArray = CRefTables.getKamokuGrp();
    int j = 0;
    tableObjectListList = new ArrayList<List<JTableColumnObject>>();
    List<JTableColumnObject> columnObjectList = new ArrayList<JTableColumnObject>();
    for(int i = 0; i < nMycount; i++){
      CRefRec refRec = MyRec0[i];
			CKamokuGrpRec kamokuGrpRec = null;
      //科目グループリストの作成
			if(type == 1){
				// Accounts whose group is missing, or whose group has an empty parent ID, are
				// skipped and never shown.
				kamokuGrpRec = (CKamokuGrpRec)kamokuGrpArray.get( ((CKamokuRec)refRec).KamokuGrpID);
			  if(kamokuGrpRec == null){
          continue;
			  }
			  String currentGrpId = null;
        if(kamokuGrpRec != null) {
          currentGrpId = kamokuGrpRec.getParentID();
          if (currentGrpId == null || currentGrpId.length() == 0){
            continue;
          } else {
            // 最上位のグループまでたどる
            while(!(currentGrpId = kamokuGrpRec.getParentID()).equals("000000")){
              // Climbs parents until reaching a group whose parent ID is "000000"; that group is
              // taken as top level, and its heading is used.
              kamokuGrpRec = (CKamokuGrpRec)kamokuGrpArray.get( currentGrpId);
            }
          }
        }
      // Example with 5 columns, 7 accounts in group A, then group B: rows are [A], [a1..a5],
      // [a6,a7], [B], and so on. At the switch j is 2, so the partial row is flushed first.
      if(kamokuGrpRec != null  && !kamokuGrpRec.getMyID().equals(prevGrpId)){
        if(j == 0 || j % columns == 0){
          //新しい列
        } else {
          //余っている時は新しい行で
          tableObjectListList.add(columnObjectList);
          columnObjectList = new ArrayList<JTableColumnObject>();
        }
        // The heading always starts in an empty list, so it sits alone on its own row; j is then
        // reset so the group's accounts start a fresh row.
        columnObjectList.add(new JTableColumnObject(null, kamokuGrpRec.HyojiMeisho, null));
        tableObjectListList.add(columnObjectList);
        columnObjectList = new ArrayList<JTableColumnObject>();
        prevGrpId = kamokuGrpRec.getMyID();
        j = 0;
      }
    }
    String hyoji = refRec.HyojiMeisho;
    // Only type 6 shortens names, to maxLetters (10).
    if(type == 6 && hyoji.length() > maxLetters){
      hyoji = hyoji.substring(0, maxLetters);
    }
		columnObjectList.add(new JTableColumnObject(refRec.NumberKey, hyoji, refRec));
    j++;
    // A row is flushed after every columns-th record; any remainder is added after the loop.
    if(j%columns == 0){
      tableObjectListList.add(columnObjectList);
      columnObjectList = new ArrayList<JTableColumnObject>();
		}
		}
    if(columnObjectList.size() > 0){
      tableObjectListList.add(columnObjectList);
		}
    tableModel.setRowCount(0);
    for(int i = 0; i < tableObjectListList.size(); i++){
      columnObjectList = tableObjectListList.get(i);
      // Short rows are padded with blank cells, so every model row has exactly tableColumnLength
      // entries.
      JTableColumnObject[] objArray = new JTableColumnObject[tableColumnLength];
      for(int ii = 0; ii < objArray.length; ii++){
        if(ii < columnObjectList.size()) {
          objArray[ii] = (JTableColumnObject)columnObjectList.get(ii);
    }
        else{
          objArray[ii] = new JTableColumnObject(null, "", null);
        }
      }
      tableModel.addRow(objArray);
	}
  }

	protected void onFocusLostShori(SyreLiaEvent e){
		super.onFocusLostShori(e);
		if (e.Source == txtKariKamokuBtmB ||
				e.Source == txtKashiKamokuBtmB ||
				e.Source == txtKariHkamokuBtmB ||
				e.Source == txtKashiHkamokuBtmB ||
				e.Source == txtKariBumonBtmB ||
				e.Source == txtKashiBumonBtmB ||
				e.Source == txtKariTorihikiBtmB ||
				e.Source == txtKashiTorihikiBtmB ||
				e.Source == txtZeikbnBtmB ||
				e.Source == txtTekiyoBtmB2) {
			// A pick from the master table does not count as typing, so ChangeFlg is forced true
			// and Command cleared, making checkRecord treat the value as changed.
			if(isFocusLostByTableMst){
				e.Command = "";
				e.ChangeFlg = true;
				checkRecord(e);
			}
		}else if(e.Source==txtcodetekiyo){
			// Reached when the event source is the txtcodetekiyo array itself, then focus returns
			// to getCurrentCompo().
			switchNormalTekiyo();
			getCurrentCompo().requestFocus();
		}
		// Cleared on every focus loss, so the flag never carries over to the next field.
		isFocusLostByTableMst = false;
	}

	/**
	 * shushiformかどうか
	 */
	protected boolean isShikinShushi(){
		// True only for CDenpyoKoekiShushiFrm and its subclasses; this selects the checktxtKamoku
		// overload that also takes the shushi-kamoku field.
		return  this instanceof CDenpyoKoekiShushiFrm;
	}

	protected void checkRecord(SyreLiaEvent e) {
		// Record 1 is the line being edited; every check below writes into its shiwake or its
		// date.
		CDenpyoArray.CDenpyoRecTanshiki MyTanRec = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(1);
		CShiwake Kari1 = MyTanRec.DenLine.Karikata;
		CShiwake Kashi1 = MyTanRec.DenLine.Kashikata;
		CShiwake Tanshiki = MyTanRec.TanshikiShiwake;

		// Record 0 is read only for its shiwake, which copyTxtKamoku receives next to record 1's
		// after a date change.
		CDenpyoArray.CDenpyoRecTanshiki MyTanRec2 = (CDenpyoArray.CDenpyoRecTanshiki) MyArrayBtm.getDenpyoRec(0);
		CShiwake Kari2 = MyTanRec2.DenLine.Karikata;
		CShiwake Kashi2 = MyTanRec2.DenLine.Kashikata;

		CHojokamokuRec hojoKamokuRec = null;
		// Never set to true here, so the hojokamoku branches below run only when e.ChangeFlg is
		// set.
		boolean intaxFlg = false;

		if (e.Source == txtDendtBtmB) {
			checktxtDendt(e, txtDendtBtmB, MyTanRec);
			// The account is copied only on the sides whose toggle is selected.
			if (lblButtonKari.isSelected()) {
				copyTxtKamoku(txtKariKamokuBtmB, Kari1, Kari2, true);
			}
			if (lblButtonKashi.isSelected()) {
				copyTxtKamoku(txtKashiKamokuBtmB, Kashi1, Kashi2, true);
			}

    }else if (e.Source == txtKariKamokuBtmB) {
			// 入力された科目からレコードをセットする
			if(isShikinShushi()){
				// Both sides pass txtKariShushiKamokuBtmB; the last argument, true here and false
				// for credit, tells the sides apart.
				checktxtKamoku(e, intaxFlg, txtKariKamokuBtmB, txtKariHkamokuBtmB, txtKariBumonBtmB, txtZeigakuBtmB, txtKariTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, Kari1, MyTanRec, txtKariShushiKamokuBtmB, true);
			}else{
				checktxtKamoku(e, intaxFlg, txtKariKamokuBtmB, txtKariHkamokuBtmB, txtKariBumonBtmB, txtZeigakuBtmB, txtKariTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, Kari1, MyTanRec);
			}
		} else if (e.Source == txtKashiKamokuBtmB) {
			// 入力された科目からレコードをセットする
			if(isShikinShushi()){
				checktxtKamoku(e, intaxFlg, txtKashiKamokuBtmB, txtKashiHkamokuBtmB, txtKashiBumonBtmB, txtZeigakuBtmB, txtKashiTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, Kashi1, MyTanRec, txtKariShushiKamokuBtmB, false);
			}else{
				checktxtKamoku(e, intaxFlg, txtKashiKamokuBtmB, txtKashiHkamokuBtmB, txtKashiBumonBtmB, txtZeigakuBtmB, txtKashiTorihikiBtmB, txtZeikbnBtmB, txtKingakuBtmB, ZeikbnArrayBtmB, Kashi1, MyTanRec);			}
		} else if (e.Source == txtKariBumonBtmB) {
			// 入力された部門番号からレコードをセットする
			checktxtBumon(e, txtKariBumonBtmB, Kari1, MyTanRec.DenDate);
		} else if (e.Source == txtKashiBumonBtmB) {
			checktxtBumon(e, txtKashiBumonBtmB, Kashi1, MyTanRec.DenDate);
		} else if (e.Source == txtKariTorihikiBtmB) {
			checktxtTorihikisaki(e, txtKariTorihikiBtmB, Kari1, MyTanRec.DenDate);
		} else if (e.Source == txtKashiTorihikiBtmB) {
			checktxtTorihikisaki(e, txtKashiTorihikiBtmB, Kashi1, MyTanRec.DenDate);
		} else if (e.Source == txtKariHkamokuBtmB) {
			// 入力された補助科目からレコードをセットする
			hojoKamokuRec = Kari1.Hojokamoku;
			// hojoKamokuRec was read just before this check runs, so the default tax class is
			// given the value held before the check.
			checktxtHojokamoku(e, txtKariHkamokuBtmB, txtKariKamokuBtmB, txtKariTorihikiBtmB, Kari1, MyTanRec.DenDate);
			if (intaxFlg || e.ChangeFlg) {
				// 科目の課税区分をセットする
				setDefZeikbnByhkamoku(e, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, Kari1, MyTanRec.DenDate, MyTanRec, hojoKamokuRec);
			}
		} else if (e.Source == txtKashiHkamokuBtmB) {
			// 入力された補助科目からレコードをセットする
			hojoKamokuRec = Kashi1.Hojokamoku;
			checktxtHojokamoku(e, txtKashiHkamokuBtmB, txtKashiKamokuBtmB, txtKashiTorihikiBtmB, Kashi1, MyTanRec.DenDate);
			if (intaxFlg || e.ChangeFlg) {
				// 科目の課税区分をセットする
				setDefZeikbnByhkamoku(e, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, ZeikbnArrayBtmB, Kashi1, MyTanRec.DenDate, MyTanRec, hojoKamokuRec);
			}
		} else if (e.Source == txtZeikbnBtmB) {
			checktxtZeikbn(e, intaxFlg, txtZeikbnBtmB, txtKingakuBtmB, txtZeigakuBtmB, Tanshiki, MyTanRec.DenDate);
		} else if (e.Source == txtKingakuBtmB) {
			checktxtKingaku(e, intaxFlg, txtKingakuBtmB, txtZeigakuBtmB, Tanshiki);
		} else if (e.Source == txtZeigakuBtmB) {
			checktxtZeigaku(e, intaxFlg, txtZeigakuBtmB, Tanshiki);
		} else if (e.Source == txtTekiyoBtmB2) {
			// 参照側の摘要は何もしない
		} else if (e.Source == txtTekiyoBtmB) {
			checktxtTekiyo(txtTekiyoBtmB, Tanshiki);
		}
	}


	/*
	 * 画面を初期状態にする。
	 */
		protected void setFirststate(){
			// メニューフレームから一件登録フラグを取得
			IkkenTorokuFlg = MenuFrm.getIkkenTorokuFlg();
			IsHyoji=false;
			// Mode 3 makes dispContents show the entry panel read-only.
			ExecMode = 3;
			setModified(false);
			clearFocusedLine();
			btnControl();

			HeaderSttDate = null;
			HeaderEndDate = null;

			CurrentNendo = NendoInfo.getCurrentNendo();
			// The next period is looked up by KiNo plus one, for example period 5 gives period 6.
			NextNendo = NendoInfo.getAcNendo(CurrentNendo.KiNo+1);		//次期

			setInfoOfAcNendo(true);

			setNyuryokuBtnEnabled();
			setHeadGatsudoLiteral();
			isOkEndDendt = true;

			setExDefBumon();
			tgbKensaku.setSelected(false);
			// Repaints from the current top row in the read-only mode just set.
			dispContents(TopIndex[Bodysu]);
			setFocusGatsudoBtn();
		}


	/**
	 * Returns the number of records read; MyArray is emptied first, so a failed read leaves it
	 * empty.
	 */
	protected int readMyArrayfromSvr(JComponent aFrm) throws CAcException {
		setSelInfoFromHeader();
		setStartThread();
		int rsu = 0;
		MyArray.clear();
		// initializeDenpyo runs only on the first load; InitFlg keeps later reloads from repeating
		// it.
		if (!InitFlg) {
			InitFlg = true;
			MyArray.initializeDenpyo();
		}
		// The boolean passes whether ExecMode is 2; MaxMeisai is passed as the row count.
		rsu = MyArray.read((CSelInfo) MySelInfo, ExecMode == 2, MaxMeisai);
		if ((aFrm == btnHyoji) || (aFrm == tgbKensaku)) {
			// A fresh display or search drops any squeeze; an update reload while displaying
			// reapplies it if one was active.
			clearSqueeze();
		} else if (IsHyoji && aFrm == btnKoushin && SqueeZing) {
			squeeze(false);
		}

		return rsu;

	}

	protected void dispContents(int nLine) {
		// The focused component is saved here and given back by fakeFocusGain at the end, so the
		// repaint does not move the user's focus.
		JComponent tmpComp = pnlFG.fakeFocusLost();
		if (ExecMode == 3) {
			pnlFG.changeMode(false, CAcConstant.COLOR_FG_READONLY);
		} else {
			pnlFG.changeMode(true, CAcConstant.COLOR_FG_NORMAL);
		}

		TopIndex[Bodysu] = nLine;

		int maxrow = MyArray.getMaxIndex();
		int nElemptr;
		for (int i = 0; i < MaxMeisai; i++) {

			// Example: with TopIndex 20 and 22 records, slots 0 and 1 show records 20 and 21, and
			// later slots append blanks at 22, 23 and so on. maxrow is not re-read after each
			// append.
			nElemptr = i + TopIndex[Bodysu];
			if (nElemptr < maxrow) {
				CDenpyoArray.CDenpyoRecTanshiki Myrec = (CDenpyoArray.CDenpyoRecTanshiki) MyArray.getDenpyoRec(nElemptr);
				if (!Myrec.isBlank()) {
					dispLine(i, Myrec);
				} else {
					dispBlankLine(i, Myrec);
				}
			} else {
				CDenpyoArray.CDenpyoRecTanshiki Amdr = new CDenpyoArray.CDenpyoRecTanshiki();
				setDenpyoLine(Amdr);
				MyArray.add(Amdr);
				dispBlankLine(i, Amdr);
			}
		}

		// Ensures records 0 and 1 exist in the bottom array, because checkRecord casts both
		// without checking.
		maxrow = MyArrayBtm.getMaxIndex();
		// 伝票下段部分のレコードが存在しなければ、ブランクレコードを追加する
		for (int i = 0; i < 2; i++) {
			if (i < maxrow) {
				// 既存レコードはそのまま
			}

			else {
				CDenpyoArray.CDenpyoRecTanshiki Amdr = new CDenpyoArray.CDenpyoRecTanshiki();
				setDenpyoLine(Amdr);
				MyArrayBtm.add(Amdr);
			}
		}

		set();
		pnlFG.fakeFocusGain(tmpComp);
	}

}
