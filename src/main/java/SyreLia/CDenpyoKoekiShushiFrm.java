/*
 * Edits vouchers in a single-line debit/credit form. To the layout and checks inherited from
 * CDenpyoShinkeishikiFrm it adds, per side, a read-only income/expense (収支) account name, plus a
 * 収支 check box and an internal-transaction combo. Body rows are MyArray records at
 * TopIndex[Bodysu] plus the screen row. The bottom area uses MyArrayBtm: slot 0 is shown in panel
 * A and slot 1 is edited in panel B. onConfirmShori sends each confirmed field first to a
 * copy-from-previous helper, then to a check that writes the voucher's CShiwake parts. Confirming
 * B's combo files the input voucher into MyArray.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcCheckBox;
import AlnoVel.CAcCombo;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CMsgBox;

import AcData.CAcNendoInfo;
import AcData.CAppInfo;
import AcData.CBumonRec;
import AcData.CDenpyoArray;
import AcData.CDenpyoArray.CDenpyoRecTanshiki;
import AcData.CDenpyoLink;
import AcData.CDenpyoRec;
import AcData.CHojokamokuRec;
import AcData.CKamokuRec;
import AcData.CRefTables;
import AcData.CSelInfo;
import AcData.CShiwake;
import AcData.CShushiItemArray;
import AcData.CShushiItemRec;
import AcData.CZeiKbnRec;
import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelDenpyocd;

import CmData.CAcException;
import CmData.CAcInstanceException;
import CmData.CCmConstant;
import CmData.CCmSelInfo;
import CmData.CDateRec;
import CmData.CLoginInfo;
import CmData.CMessages;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CSelDate;
import CmData.CSelElement;
import CmData.CSjis;

import java.awt.AWTEvent;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

/**
 * <p>Title: 仕訳入力(資金収支表示)フォーム</p>
 */
public class CDenpyoKoekiShushiFrm extends CDenpyoShinkeishikiFrm {
	private static final long serialVersionUID = 1L;
	/**
	 * Set only by the two-argument constructor and never cleared in this class. While true,
	 * setSelInfoFromHeader uses the detail selection even with tgbKensaku off, and
	 * btnHyoji_entered and tgbKensaku_open both ask message 456 before going on.
	 */
	private boolean isDrillDownShushiShisan = false;

	/**
	 * Leaves drill-down mode off and creates neither MyArray nor MyArrayBtm in its own body,
	 * unlike the two-argument constructor.
	 */
	public CDenpyoKoekiShushiFrm() throws CAcInstanceException {
	}

	/**
	 * Opens the form on a fixed set of vouchers: denpyocd holds voucher codes and v extra
	 * selection elements. Steps run in order: both arrays are built, the screen is laid out,
	 * DetailsSelInfo is filled, the header is set from it and dispData loads the rows. The header
	 * therefore already shows the selection when data arrives.
	 */
	public CDenpyoKoekiShushiFrm(Set<Long> denpyocd, ArrayList<CSelElement> v)
			throws CAcException {

		super(denpyocd, v);

		InitFlg = false;

		isDrillDownShushiShisan = true;

		/////////////////////////////////////////
		// 伝票配列の生成
		/////////////////////////////////////////
		try {
			// Both arrays are put in tanshiki mode; onConfirmShori, finalCheckForShokuchiTaishaku
			// and the bottom-panel code cast every record of both arrays to CDenpyoRecTanshiki.
			// Only MyArray gets the myArrayListenerShori listener and the IsMyArray flag;
			// MyArrayBtm, the bottom input area's array, gets neither.
			MyArray = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArray.setIsTanshiki(true);
			myArrayListenerShori();
			IsMyArray = true;

			MyArrayBtm = new CDenpyoArray(COperationInfo.getPgID(this));
			MyArrayBtm.setIsTanshiki(true);
		}
		catch (CAcException ace) {
			throw ace;
		}

		// Turns on window-event delivery for this frame, so its processEvent path receives window
		// events even without a registered listener.
		enableEvents(AWTEvent.WINDOW_EVENT_MASK);

		/////////////////////////////////////////////////
		/*      通常データ表示                         */
		/////////////////////////////////////////////////
		try {
			// jbInit builds the components and hands the income/expense name arrays to pnlFG, so
			// it runs before pnlFG.setup.
			jbInit();

			pnlFG.setup();

			/* 選択情報設定 */
			CSelDenpyocd wselDenpyocd = new CSelDenpyocd();
			// Every Long code goes into one CSelDenpyocd, so N codes become a single selection
			// element holding N codes. An empty set still adds an element, just with no codes.
			Iterator it = denpyocd.iterator();
			while (it.hasNext()) {
				Long cd = (Long) it.next();
				wselDenpyocd.add(cd);
			}
			DetailsSelInfo.setSelElement(wselDenpyocd);

			Iterator iter = v.iterator();
			while (iter.hasNext()) {
				CSelElement selElement = (CSelElement)iter.next();
				// Only SelType 1, cast to CSelDate, and SelType 5, cast to CSelBumon, are copied
				// into DetailsSelInfo; other types are skipped. An element whose class does not
				// fit its SelType makes the cast throw ClassCastException, which the generic catch
				// below only prints.
				switch (selElement.SelType) {
				case 1:
					DetailsSelInfo.setSelElement((CSelDate)selElement);
					break;
				case 5:
					DetailsSelInfo.setSelElement((CSelBumon)selElement);
					break;
				}
			}

			// MySelInfo starts empty here. setSelInfoFromHeader later replaces it and, with the
			// drill-down flag set, fills it through addDetailsSelInfo.
			MySelInfo = new CSelInfo();
			setHeaderFromSelInfo((CSelInfo)DetailsSelInfo);

			dispData(3, null);
		}
		catch (CAcException ace) {
			throw ace;
		}
		catch (Exception e) {
			// A CAcException reaches the caller, but any other failure here is only printed. The
			// form is still returned, possibly without its rows loaded.
			e.printStackTrace();
		}

	}

	/**
	 * A fixed count of 8 for this form, whatever the screen size.
	 */
	protected int getMaxMeisai() {
		return 8;

	}

	//コンポーネントの初期化
	protected void jbInit() throws Exception {
		// After the base build, both income/expense name arrays are registered with pnlFG as not
		// mode sensitive. initCustomAdd makes their template fields non-editable, because they
		// only display names that setShushiKamoku looks up.
		super.jbInit();

		pnlFG.setModeSensitive(txtkarishushikamoku, false);
		pnlFG.setModeSensitive(txtkashishushikamoku, false);
	}

	/**
	 * Fixes pixel bounds for the model header, the squeeze row, the template body row, the bottom
	 * caption and panels A and B. The model header labels are resized and moved again by
	 * setVisibleByMode, so their values here are only starting values.
	 */
	protected void initCustomProperty() {
		int i;
		pnlMdlIpt.setBounds(new Rectangle(10, 200, 793 + extendstoW1024,
				 26 + extendstoH768));
		pnlBtmCaption.setBounds(new Rectangle(30, 386, 750 + extendstoW1024, 82));
		pnlBtmIpt.setBounds(new Rectangle(30, 468, 750 + extendstoW1024, 128));

		/********************************************************
		 固定部分の設定
		 ********************************************************/

		/* モデル用ヘッダ */
		i = 20;
		// Each header label starts where the previous one ends: date 0, number 80, debit account
		// 160, debit sub-account 262, credit account 364, credit sub-account 466. Departments
		// follow at 568 and 622, partners at 676 and 730, then tax class 784, amount 858, tax 957
		// and description 1056.
		lblDendtMdl.setBounds(new Rectangle(0,0,80,i));
		lblDennoMdl.setBounds(new Rectangle(lblDendtMdl.getX()+lblDendtMdl.getWidth(),
												lblDendtMdl.getY(),80,i));
		lblKariKamokuMdl.setBounds(new Rectangle(lblDennoMdl.getX()+lblDennoMdl.getWidth(),
												lblDennoMdl.getY(),102,i));
		lblKariHkamokuMdl.setBounds(new Rectangle(lblKariKamokuMdl.getX()+lblKariKamokuMdl.getWidth(),
												lblKariKamokuMdl.getY(),102,i));
		lblKashiKamokuMdl.setBounds(new Rectangle(lblKariHkamokuMdl.getX()+lblKariHkamokuMdl.getWidth(),
												lblKariHkamokuMdl.getY(),102,i));
		lblKashiHkamokuMdl.setBounds(new Rectangle(lblKashiKamokuMdl.getX()+lblKashiKamokuMdl.getWidth(),
												lblKashiKamokuMdl.getY(),102,i));
		lblKariBumonMdl.setBounds(new Rectangle(lblKashiHkamokuMdl.getX()+lblKashiHkamokuMdl.getWidth(),
												lblKashiHkamokuMdl.getY(),54,i));
		lblKashiBumonMdl.setBounds(new Rectangle(lblKariBumonMdl.getX()+lblKariBumonMdl.getWidth(),
												lblKariBumonMdl.getY(),54,i));
		lblKariTorihikiMdl.setBounds(new Rectangle(lblKashiBumonMdl.getX()+lblKashiBumonMdl.getWidth(),
												lblKashiBumonMdl.getY(),54,i));
		lblKashiTorihikiMdl.setBounds(new Rectangle(lblKariTorihikiMdl.getX()+lblKariTorihikiMdl.getWidth(),
												lblKariTorihikiMdl.getY(),54,i));
		lblZeikbnMdl.setBounds(new Rectangle(lblKashiTorihikiMdl.getX()+lblKashiTorihikiMdl.getWidth(),
												lblKashiTorihikiMdl.getY(),74,i));
		lblKingakuMdl.setBounds(new Rectangle(lblZeikbnMdl.getX()+lblZeikbnMdl.getWidth(),
												lblZeikbnMdl.getY(),99,i));
		lblZeigakuMdl.setBounds(new Rectangle(lblKingakuMdl.getX()+lblKingakuMdl.getWidth(),
												lblKingakuMdl.getY(),99,i));
		lblTekiyoMdl.setBounds(new Rectangle(lblZeigakuMdl.getX()+lblZeigakuMdl.getWidth(),
												lblZeigakuMdl.getY(),345,i));

		// The 収 label gets a fixed x of 875 here; setVisibleByMode moves it to the column after
		// the description and sets its width to 25.
		lblShushiMdl.setText("収");
		lblShushiMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblShushiMdl.setBounds(new Rectangle(875, 0, 21, 20));
		lblShushiMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblShushiMdl.setOpaque(true);
		lblShushiMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblShushiMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblShushiMdl.setFont(CAcConstant.FONT_MIDDLE);

		// Unlike the 収 label, this one is never moved by setVisibleByMode, which only shows it in
		// display mode 1, so its x of 878 stays in force.
		lblNaibuToriMdl.setText("内部取引");
		lblNaibuToriMdl.setHorizontalAlignment(SwingConstants.CENTER);
		lblNaibuToriMdl.setBounds(new Rectangle(878, 0, 108, 20));
		lblNaibuToriMdl.setBorder(CAcConstant.BORDER_GRAY_1011);
		lblNaibuToriMdl.setOpaque(true);
		lblNaibuToriMdl.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblNaibuToriMdl.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblNaibuToriMdl.setFont(CAcConstant.FONT_MIDDLE);

		int x = 0;
		int y = 0;
		/* 圧縮用 */
		btnSquFusen.setBounds(new Rectangle(x,y,20,i+1));

		txtSquDendt.setBounds(new Rectangle(btnSquFusen.getX()+btnSquFusen.getWidth(),
												y,lblDendtMdl.getWidth(),i+1));
		txtSquDenno.setBounds(new Rectangle(txtSquDendt.getX()+txtSquDendt.getWidth(),
												txtSquDendt.getY(),lblDennoMdl.getWidth(),i+1));

		// The AND/OR squeeze choices sit just under the model input panel. Their y is 200 + 26 +
		// extendstoH768, read back from pnlMdlIpt after its bounds were set above.
		radSqueezeAnd.setBounds(new Rectangle(760, pnlMdlIpt.getY()+pnlMdlIpt.getHeight(), 120, i));
		radSqueezeOr.setBounds(new Rectangle(radSqueezeAnd.getX()+radSqueezeAnd.getWidth()+5, radSqueezeAnd.getY(), radSqueezeAnd.getWidth(), radSqueezeAnd.getHeight()));

		/* スクロールバー */
		jScrollBar1.setBounds(new Rectangle(777 + extendstoW1024, 0, 16, 26 + extendstoH768));

		/* 表示用 */
		x = 0;
		y = 0;
		btnFusen.setBounds(new Rectangle(x,y,20,i+1));
		
		txtDendt.setBounds(new Rectangle(btnFusen.getX()+btnFusen.getWidth(),
							btnFusen.getY(),80,i+1));

		txtDenno.setBounds(new Rectangle(txtDendt.getX()+txtDendt.getWidth(),
							txtDendt.getY(),80,i+1));

		txtKariKamoku.setBounds(new Rectangle(txtDenno.getX()+txtDenno.getWidth(),
							txtDenno.getY(),102,i+1));

		// The debit income/expense name box gets a fixed x of 219 here. setVisibleByMode later
		// places each body row's box at xKariShushi plus 23, with the mode's width.
		txtKariShushiKamoku.setBounds(new Rectangle(219,0,50,i+1));
		txtKariShushiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariShushiKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKariShushiKamoku.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtKariShushiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtKariShushiKamoku.setMargin(CAcConstant.MARGIN_CHAR);

		txtKariHkamoku.setBounds(new Rectangle(txtKariKamoku.getX()+txtKariKamoku.getWidth(),
							txtKariKamoku.getY(),102,i+1));
		txtKariBumon.setBounds(new Rectangle(txtKariHkamoku.getX()+txtKariHkamoku.getWidth(),
							txtKariHkamoku.getY(),102,i+1));
		txtKariTorihiki.setBounds(new Rectangle(txtKariBumon.getX()+txtKariBumon.getWidth(),
							txtKariBumon.getY(),212,i+1));

		txtKashiKamoku.setBounds(new Rectangle(txtKariTorihiki.getX()+txtKariTorihiki.getWidth(),
							txtKariTorihiki.getY(),102,i+1));
		txtKashiShushiKamoku.setBounds(new Rectangle(427,0,50,i+1));
		txtKashiShushiKamoku.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiShushiKamoku.setFont(CAcConstant.FONT_CHAR);
		txtKashiShushiKamoku.setMargin(CAcConstant.MARGIN_CHAR);
		txtKashiShushiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		txtKashiHkamoku.setBounds(new Rectangle(txtKashiKamoku.getX()+txtKashiKamoku.getWidth(),
							txtKashiKamoku.getY(),102,i+1));
		txtKashiBumon.setBounds(new Rectangle(txtKashiHkamoku.getX()+txtKashiHkamoku.getWidth(),
							txtKashiHkamoku.getY(),102,i+1));
		txtKashiTorihiki.setBounds(new Rectangle(txtKashiBumon.getX()+txtKashiBumon.getWidth(),
							txtKashiBumon.getY(),212,i+1));

		txtZeikbn.setBounds(new Rectangle(txtKashiTorihiki.getX()+txtKashiTorihiki.getWidth(),
							txtKashiTorihiki.getY(),174,i+1));
		txtKingaku.setBounds(new Rectangle(txtZeikbn.getX()+txtZeikbn.getWidth(),
							txtZeikbn.getY(),99,i+1));
		txtZeigaku.setBounds(new Rectangle(txtKingaku.getX()+txtKingaku.getWidth(),
							txtKingaku.getY(),99,i+1));
		txtCodeTekiyo.setBounds(new Rectangle(txtZeigaku.getX()+txtZeigaku.getWidth(),
							txtZeigaku.getY(),60,i+1));
		// The description starts at the same x as the code-description box, so the two overlap
		// until switchCodeTekiyo shifts the description 60 pixels right or switchNormalTekiyo
		// hides the code box.
		txtTekiyo.setBounds(new Rectangle(txtZeigaku.getX()+txtZeigaku.getWidth(),
							txtZeigaku.getY(),3459,i+1));
		chkShushi.setBounds(new Rectangle(875,0,21,i+1));
		chkShushi.setHorizontalAlignment(SwingConstants.CENTER);
		chkShushi.setOpaque(false);

		cmbNaibuTori.setBounds(new Rectangle(898,0,103,i+1));

		/* 反映用 */
		lblDummy1.setBounds(new Rectangle(0,0,80,i+1));
		// Panel B's caption row: a blank 80-wide cell over the date, debit and credit button
		// labels of 296 each, then 299 for the rest, each one pixel after the last. For example,
		// lblButtonKari starts at 81 and lblButtonKashi at 378.
		lblButtonKari.setBounds(new Rectangle(lblDummy1.getX()+lblDummy1.getWidth()+1, lblDummy1.getY(), 296,i+1));
		lblButtonKashi.setBounds(new Rectangle(lblButtonKari.getX()+lblButtonKari.getWidth()+1, lblButtonKari.getY(), lblButtonKari.getWidth(),i+1));
		lblDummy2.setBounds(new Rectangle(lblButtonKashi.getX()+lblButtonKashi.getWidth()+1, lblButtonKashi.getY(), 299,i+1));

		// The date caption starts at y 21, just under the 21-high button row, and spans three
		// 20-pixel rows, because each side stacks account, department and income/expense name
		// vertically.
		lblDendt.setBounds(new Rectangle(lblDummy1.getX(),lblDummy1.getY()+lblDummy1.getHeight(), lblDummy1.getWidth(),i*3));
		lblKariKamoku.setBounds(new Rectangle(lblDendt.getX()+lblDendt.getWidth()+1, lblDendt.getY(), 119,i));
		lblKariBumon.setBounds(new Rectangle(lblKariKamoku.getX(), lblKariKamoku.getY()+lblKariKamoku.getHeight(), lblKariKamoku.getWidth(),i));
		lblKariHojoKamoku.setBounds(new Rectangle(lblKariKamoku.getX()+lblKariKamoku.getWidth(), lblKariKamoku.getY(), 177,i));
		lblKariTorihiki.setBounds(new Rectangle(lblKariHojoKamoku.getX(), lblKariHojoKamoku.getY()+lblKariHojoKamoku.getHeight(), lblKariHojoKamoku.getWidth(),i));
		lblKariShushiKamoku.setText("収支科目");
		// Third caption row of the debit side: account at y 21, department at 41, this label at
		// 61. It sits one pixel right of the department label and is 295 wide.
		lblKariShushiKamoku.setBounds(new Rectangle(lblKariBumon.getX()+1, lblKariBumon.getY()+lblKariBumon.getHeight(), 295,20));
		lblKariShushiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKariShushiKamoku.setOpaque(true);
		lblKariShushiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKariShushiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKariShushiKamoku.setFont(CAcConstant.FONT_MIDDLE);
		lblKariShushiKamoku.setHorizontalAlignment(SwingConstants.CENTER);

		lblKashiKamoku.setBounds(new Rectangle(lblKariHojoKamoku.getX()+lblKariHojoKamoku.getWidth()+1, lblKariHojoKamoku.getY(), 119,i));
		lblKashiBumon.setBounds(new Rectangle(lblKashiKamoku.getX(), lblKashiKamoku.getY()+lblKashiKamoku.getHeight(), lblKashiKamoku.getWidth(),i));
		lblKashiHojoKamoku.setBounds(new Rectangle(lblKashiKamoku.getX()+lblKashiKamoku.getWidth(), lblKashiKamoku.getY(), 177,i));
		lblKashiTorihiki.setBounds(new Rectangle(lblKashiHojoKamoku.getX(), lblKashiHojoKamoku.getY()+lblKashiHojoKamoku.getHeight(), lblKashiHojoKamoku.getWidth(),i));

		lblKashiShushiKamoku.setText("収支科目");
		lblKashiShushiKamoku.setBounds(new Rectangle(lblKashiBumon.getX()+1, lblKashiBumon.getY()+lblKashiBumon.getHeight(), 295,20));
		lblKashiShushiKamoku.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblKashiShushiKamoku.setOpaque(true);
		lblKashiShushiKamoku.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblKashiShushiKamoku.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblKashiShushiKamoku.setFont(CAcConstant.FONT_MIDDLE);
		lblKashiShushiKamoku.setHorizontalAlignment(SwingConstants.CENTER);

		// Tax class, amount and tax captions continue right after the credit sub-account caption;
		// the description caption sits below them, using lblDummy2's width of 299.
		lblZeikbn.setBounds(new Rectangle(lblKashiHojoKamoku.getX()+lblKashiHojoKamoku.getWidth()+1, lblKashiHojoKamoku.getY(), 80,i));
		lblKingaku.setBounds(new Rectangle(lblZeikbn.getX()+lblZeikbn.getWidth(), lblZeikbn.getY(), 109,i));
		lblZeigaku.setBounds(new Rectangle(lblKingaku.getX()+lblKingaku.getWidth(), lblKingaku.getY(), 110,i));
		lblTekiyo.setBounds(new Rectangle(lblZeikbn.getX(), lblZeikbn.getY()+lblZeikbn.getHeight(), lblDummy2.getWidth(),i));

		lblShushi.setText("収支");
		// The 収支 caption goes on the third row under the description caption, and the 内部取引 caption
		// follows 50 pixels later, lining up with chkShushiBtmA and cmbNaibuToriBtmA.
		lblShushi.setBounds(new Rectangle(lblTekiyo.getX()+1, lblTekiyo.getY()+lblTekiyo.getHeight(), 50,20));
		lblShushi.setBorder(CAcConstant.BORDER_GRAY_0011);
		lblShushi.setOpaque(true);
		lblShushi.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblShushi.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblShushi.setFont(CAcConstant.FONT_MIDDLE);
		lblShushi.setHorizontalAlignment(SwingConstants.CENTER);

		lblNaibuTori.setText("内部取引");
		lblNaibuTori.setBounds(new Rectangle(lblShushi.getX()+lblShushi.getWidth(), lblShushi.getY(), 247, 19));
		lblNaibuTori.setOpaque(true);
		lblNaibuTori.setBackground(CAcConstant.COLOR_BG_LITERAL);
		lblNaibuTori.setForeground(CAcConstant.COLOR_FG_NORMAL);
		lblNaibuTori.setFont(CAcConstant.FONT_MIDDLE);
		lblNaibuTori.setHorizontalAlignment(SwingConstants.CENTER);

		/********************************************************
		 反映部（また別）
		 ********************************************************/

		txtDendtBtmA.setBounds(new Rectangle(0, 0, 80,(i+1) * 3));

		// Panel A mirrors the caption grid: every box takes its width from the matching caption
		// label, so changing a caption width also shifts the boxes chained after it.
		txtKariKamokuBtmA.setBounds(new Rectangle(txtDendtBtmA.getX()+txtDendtBtmA.getWidth()+1,
			txtDendtBtmA.getY(), lblKariKamoku.getWidth(),i+1));
		txtKariBumonBtmA.setBounds(new Rectangle(txtKariKamokuBtmA.getX(),
			txtKariKamokuBtmA.getY()+txtKariKamokuBtmA.getHeight(), txtKariKamokuBtmA.getWidth(),i+1));

		txtKariHkamokuBtmA.setBounds(new Rectangle(txtKariKamokuBtmA.getX()+txtKariKamokuBtmA.getWidth(),
			txtKariKamokuBtmA.getY(), lblKariHojoKamoku.getWidth(),i+1));
		txtKariTorihikiBtmA.setBounds(new Rectangle(txtKariHkamokuBtmA.getX(),
			txtKariHkamokuBtmA.getY()+txtKariHkamokuBtmA.getHeight(), txtKariHkamokuBtmA.getWidth(),i+1));

		// A y of 42 is the third 21-pixel row: account at 0, department at 21, income/expense name
		// at 42.
		txtKariShushiKamokuBtmA.setBounds(new Rectangle(lblKariShushiKamoku.getX()-1, 42, 296, i + 1));
		txtKariShushiKamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
		txtKariShushiKamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
		txtKariShushiKamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
		txtKariShushiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariShushiKamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtKariShushiKamokuBtmA.setAcEditable(false);

		txtKashiKamokuBtmA.setBounds(new Rectangle(txtKariHkamokuBtmA.getX()+txtKariHkamokuBtmA.getWidth()+1,
			txtKariHkamokuBtmA.getY(), lblKashiKamoku.getWidth(),i+1));
		txtKashiBumonBtmA.setBounds(new Rectangle(txtKashiKamokuBtmA.getX(),
			txtKashiKamokuBtmA.getY()+txtKashiKamokuBtmA.getHeight(), txtKashiKamokuBtmA.getWidth(),i+1));

		txtKashiHkamokuBtmA.setBounds(new Rectangle(txtKashiKamokuBtmA.getX()+txtKashiKamokuBtmA.getWidth(),
			txtKashiKamokuBtmA.getY(), lblKashiHojoKamoku.getWidth(),i+1));
		txtKashiTorihikiBtmA.setBounds(new Rectangle(txtKashiHkamokuBtmA.getX(),
			txtKashiHkamokuBtmA.getY()+txtKashiHkamokuBtmA.getHeight(), txtKashiHkamokuBtmA.getWidth(),i+1));

		txtKashiShushiKamokuBtmA.setBounds(new Rectangle(lblKashiShushiKamoku.getX()-1, 42, 296, i + 1));
		txtKashiShushiKamokuBtmA.setBorder(CAcConstant.BORDER_GRAY_0111);
		txtKashiShushiKamokuBtmA.setFont(CAcConstant.FONT_MIDDLE);
		txtKashiShushiKamokuBtmA.setMargin(CAcConstant.MARGIN_ZERO);
		txtKashiShushiKamokuBtmA.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiShushiKamokuBtmA.setForeground(CAcConstant.COLOR_FG_READONLY);
		txtKashiShushiKamokuBtmA.setAcEditable(false);

		txtZeikbnBtmA.setBounds(new Rectangle(txtKashiHkamokuBtmA.getX()+txtKashiHkamokuBtmA.getWidth()+1,
			txtKashiHkamokuBtmA.getY(), lblZeikbn.getWidth(),i+1));
		txtKingakuBtmA.setBounds(new Rectangle(txtZeikbnBtmA.getX()+txtZeikbnBtmA.getWidth(),
			txtZeikbnBtmA.getY(), lblKingaku.getWidth(),i+1));
		txtZeigakuBtmA.setBounds(new Rectangle(txtKingakuBtmA.getX()+txtKingakuBtmA.getWidth(),
			txtKingakuBtmA.getY(), lblZeigaku.getWidth(),i+1));
		txtTekiyoBtmA.setBounds(new Rectangle(txtZeikbnBtmA.getX(),
			txtZeikbnBtmA.getY()+txtZeikbnBtmA.getHeight(), lblTekiyo.getWidth(),i+1));

		// Panel A's 収支 box and combo are disabled outright, because A shows the voucher last filed
		// from B. Panel B's are only made non-editable here, and dispLineBtmB makes them editable
		// unless ExecMode is 3.
		chkShushiBtmA.setBounds(new Rectangle(txtZeikbnBtmA.getX(), txtKariShushiKamokuBtmA.getY(), 50, 20));
		chkShushiBtmA.setHorizontalAlignment(SwingConstants.CENTER);
		chkShushiBtmA.setOpaque(false);
		chkShushiBtmA.setEnabled(false);

		cmbNaibuToriBtmA.setBounds(new Rectangle(chkShushiBtmA.getX() + chkShushiBtmA.getWidth(), txtKariShushiKamokuBtmA.getY(), 249, 20));
		cmbNaibuToriBtmA.setEnabled(false);

		/* 表示用 */
		txtDendtBtmB.setBounds(new Rectangle(txtDendtBtmA.getX(),
			txtDendtBtmA.getY()+txtDendtBtmA.getHeight()+1, txtDendtBtmA.getWidth(),(i+1)*3));

		// Panel B starts one pixel below panel A: txtDendtBtmB's y is 0 + 63 + 1 = 64. Its account
		// row is therefore at 64, department at 85 and income/expense name at 106, the fixed y
		// used below.
		txtKariKamokuBtmB.setBounds(new Rectangle(txtDendtBtmB.getX()+txtDendtBtmB.getWidth()+1,
			txtDendtBtmB.getY(), lblKariKamoku.getWidth(),i+1));
		txtKariBumonBtmB.setBounds(new Rectangle(txtKariKamokuBtmB.getX(),
			txtKariKamokuBtmB.getY()+txtKariKamokuBtmB.getHeight(), txtKariKamokuBtmB.getWidth(),i+1));

		txtKariHkamokuBtmB.setBounds(new Rectangle(txtKariKamokuBtmB.getX()+txtKariKamokuBtmB.getWidth(),
			txtKariKamokuBtmB.getY(), lblKariHojoKamoku.getWidth(),i+1));
		txtKariTorihikiBtmB.setBounds(new Rectangle(txtKariHkamokuBtmB.getX(),
			txtKariHkamokuBtmB.getY()+txtKariHkamokuBtmB.getHeight(), txtKariHkamokuBtmB.getWidth(),i+1));

		txtKariShushiKamokuBtmB.setBounds(new Rectangle(lblKariShushiKamoku.getX()-1, 106, 296, i + 1));
		txtKariShushiKamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
		txtKariShushiKamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
		txtKariShushiKamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
		txtKariShushiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKariShushiKamokuBtmB.setAcEditable(false);

		txtKashiKamokuBtmB.setBounds(new Rectangle(txtKariHkamokuBtmB.getX()+txtKariHkamokuBtmB.getWidth()+1,
			txtKariHkamokuBtmB.getY(), lblKashiKamoku.getWidth(),i+1));
		txtKashiBumonBtmB.setBounds(new Rectangle(txtKashiKamokuBtmB.getX(),
			txtKashiKamokuBtmB.getY()+txtKashiKamokuBtmB.getHeight(), txtKashiKamokuBtmB.getWidth(),i+1));

		txtKashiHkamokuBtmB.setBounds(new Rectangle(txtKashiKamokuBtmB.getX()+txtKashiKamokuBtmB.getWidth(),
			txtKashiKamokuBtmB.getY(), lblKashiHojoKamoku.getWidth(),i+1));
		txtKashiTorihikiBtmB.setBounds(new Rectangle(txtKashiHkamokuBtmB.getX(),
			txtKashiHkamokuBtmB.getY()+txtKashiHkamokuBtmB.getHeight(), txtKashiHkamokuBtmB.getWidth(),i+1));

		txtKashiShushiKamokuBtmB.setBounds(new Rectangle(lblKashiShushiKamoku.getX()-1, 106, 296, i + 1));
		txtKashiShushiKamokuBtmB.setBorder(CAcConstant.BORDER_GRAY_0111);
		txtKashiShushiKamokuBtmB.setFont(CAcConstant.FONT_MIDDLE);
		txtKashiShushiKamokuBtmB.setMargin(CAcConstant.MARGIN_ZERO);
		txtKashiShushiKamokuBtmB.setHorizontalAlignment(SwingConstants.LEFT);
		txtKashiShushiKamokuBtmB.setAcEditable(false);

		txtZeikbnBtmB.setBounds(new Rectangle(txtKashiHkamokuBtmB.getX()+txtKashiHkamokuBtmB.getWidth()+1,
			txtKashiHkamokuBtmB.getY(), lblZeikbn.getWidth(),i+1));
		txtKingakuBtmB.setBounds(new Rectangle(txtZeikbnBtmB.getX()+txtZeikbnBtmB.getWidth(),
			txtZeikbnBtmB.getY(), lblKingaku.getWidth(),i+1));
		txtZeigakuBtmB.setBounds(new Rectangle(txtKingakuBtmB.getX()+txtKingakuBtmB.getWidth(),
			txtKingakuBtmB.getY(), lblZeigaku.getWidth(),i+1));

		// This 80-wide box before the description is a scratch input: on ENTER, onConfirmShori
		// appends its trimmed text to txtTekiyoBtmB and empties it.
		txtTekiyoBtmB2.setBounds(new Rectangle(txtZeikbnBtmB.getX(), txtZeikbnBtmB.getY()+txtZeikbnBtmB.getHeight(),80,i+1));
		txtTekiyoBtmB.setBounds(new Rectangle(txtTekiyoBtmB2.getX() + txtTekiyoBtmB2.getWidth(), txtTekiyoBtmB2.getY(), 219,i+1));

		chkShushiBtmB.setBounds(new Rectangle(chkShushiBtmA.getX(),  106, 50,20));
		chkShushiBtmB.setHorizontalAlignment(SwingConstants.CENTER);
		// Starts checked, the same state that blankEachItemsBtmB and blankEachItems give a cleared
		// row.
		chkShushiBtmB.setSelected(true);
		chkShushiBtmB.setOpaque(false);
		chkShushiBtmB.setAcEditable(false);

		cmbNaibuToriBtmB.setBounds(new Rectangle(cmbNaibuToriBtmA.getX(), 106, 249, 20));
		cmbNaibuToriBtmB.setAcEditable(false);

		/********************************************************
		 他の共通設定
		 ********************************************************/
		/* タイトル */
		lblTitle.setText(getLabelTitle("仕訳入力(資金収支表示)"));
		setTitle("仕訳入力(資金収支表示)");

		// A body interval of 21 matches the 21-pixel row pitch setVisibleByMode uses for y (21 ×
		// index).
		pnlFG.setBodyInterval(21);
		setMaxKetasu();
	}

	/**
	 * Adds one side's income/expense name box: isCreatePost true picks the debit components, false
	 * the credit ones. Mode 1 stores the template box in slot 0 of its row array, makes it
	 * non-editable and adds the array to the model input panel. Mode 2 adds the caption and the
	 * panel A and B boxes. Any other mode adds nothing.
	 */
	protected void initCustomAdd(boolean isCreatePost, int mode) {
		switch (mode) {
			case 1:
				/* モデルの配列 */
				if (isCreatePost) {
					txtkarishushikamoku[0] = txtKariShushiKamoku;
					txtKariShushiKamoku.setAcEditable(false);

					pnlMdlIpt.add(txtkarishushikamoku, null);
				}
				else {
					txtkashishushikamoku[0] = txtKashiShushiKamoku;
					txtKashiShushiKamoku.setAcEditable(false);

					pnlMdlIpt.add(txtkashishushikamoku, null);
				}
				break;
			case 2:
				if (isCreatePost) {
					pnlBtmCaption.add(lblKariShushiKamoku, null);

					pnlBtmIpt.add(txtKariShushiKamokuBtmA, null);
					pnlBtmIpt.add(txtKariShushiKamokuBtmB, null);
				}
				else {
					pnlBtmCaption.add(lblKashiShushiKamoku, null);

					pnlBtmIpt.add(txtKashiShushiKamokuBtmA, null);
					pnlBtmIpt.add(txtKashiShushiKamokuBtmB, null);
				}
				break;
		}
	}

	/**
	 * Mode 1 puts the template 收支 check box and internal-transaction combo into slot 0 of their
	 * row arrays, then adds their header labels and the arrays. Mode 2 adds the bottom captions
	 * and the A and B controls. Other modes do nothing.
	 */
	protected void initCustomAdd(int mode) {
		switch (mode) {
			case 1:
				/* モデルの配列 */
				chkshushi[0] = chkShushi;
				cmbnaibutori[0] = cmbNaibuTori;

				pnlMdlCaption.add(lblShushiMdl, null);
				pnlMdlCaption.add(lblNaibuToriMdl, null);

				pnlMdlIpt.add(chkshushi, null);
				pnlMdlIpt.add(cmbnaibutori, null);
				break;
			case 2:
				pnlBtmCaption.add(lblShushi, null);
				pnlBtmCaption.add(lblNaibuTori, null);

				pnlBtmIpt.add(chkShushiBtmA, null);
				pnlBtmIpt.add(cmbNaibuToriBtmA, null);

				pnlBtmIpt.add(chkShushiBtmB, null);
				pnlBtmIpt.add(cmbNaibuToriBtmB, null);
				break;
			default:
				break;
		}
	}

	/**
	 * Extends the paint range from the date column through the internal-transaction combo, so that
	 * combo counts as the last body column; MinIndex comes from MyArray.
	 */
	protected void setFieldToPaint() {
		super.setFieldToPaint();
		pnlFG.SttCompo = txtdendt;
		pnlFG.EndCompo = cmbnaibutori;
		pnlFG.MinIndex = MyArray.getMinIndex();
	}

	/**
	 * In drill-down mode Display first shows message 456, and any answer other than RTN_OK cancels with
	 * no component returned. On confirmation DetailsSelInfo is replaced by an empty one, so the
	 * reload no longer uses the drill-down vouchers, dates and departments. The drill-down flag
	 * stays set, so the question comes every time.
	 */
	protected JComponent btnHyoji_entered() {

		if (isDrillDownShushiShisan) {
			int answer = CMsgBox.show(this, 456,
					"", CMsgBox.OKCANCEL);
			if (answer != CMsgBox.RTN_OK) {
				return null;
			}
			DetailsSelInfo = new CSelInfo();
		}

		return super.btnHyoji_entered();
	}

	//コードと摘要の切り替え
	protected void switchCodeTekiyo() {
		// Shows the code-description box on the current row and narrows the description to its
		// right. Each mode's x equals setVisibleByMode's description column plus its offset of 23:
		// 629 + 23 = 652 in mode 1, and 841 + 23 = 864 in modes 2 to 5. The code box takes 60
		// pixels and the description the rest, e.g. 60 + 161 = 221 in mode 1. A mode outside 1 to
		// 5 leaves x, x2 and the width at 0.
		int x, y, x2, i;
		x = 0;
		x2 = 0;
		y = 0;
		y = CurrentIndex * 21;
		x2 = 0;
		i = 0;
		switch (mDspMode) {
			case 1:
				x = 652;
				x2 = 652 + 60;
				i = 161;
				break;
			case 2:
				x = 864;
				x2 = 864 + 60;
				i = 56;
				break;
			case 3:
				x = 864;
				x2 = 864 + 60;
				i = 60;
				break;
			case 4:
				x = 864;
				x2 = 864 + 60;
				i = 60;
				break;
			case 5:
				x = 864;
				x2 = 864 + 60;
				i = 64;
				break;
		}

		/* コード表示用のコンポーネントの初期化 */
		txtcodetekiyo[CurrentIndex].setLocation(x, y);

		/* 摘要項目の移動 */
		txttekiyo[CurrentIndex].setSize(i, 21);
		txttekiyo[CurrentIndex].setLocation(x2, y);

		/* コード表示用の各項目を表示 */
		txtcodetekiyo[CurrentIndex].setVisible(true);
		txtcodetekiyo[CurrentIndex].setAcEditable(true);
		/* フォーカス移動 */
		txtcodetekiyo[CurrentIndex].requestFocus();

		/* コンポーネント特性変更 */
		resetComponentInfo(txtcodetekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txttekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);
	}

	//摘要のみ
	protected void switchNormalTekiyo() {
		// Reverses switchCodeTekiyo for the current row. The description returns to the mode's
		// full column, 221 wide at 652 in mode 1 and 114 wide at 864 otherwise, the same width
		// setVisibleByMode gives it. The code box is hidden and made non-editable.
		int x, y, i;
		x = 0;
		y = 0;
		y = CurrentIndex * 21;
		i = 0;
		switch (mDspMode) {
			case 1:
				x = 652;
				i = 221;
				break;
			case 2:
				x = 864;
				i = 114;
				break;
			case 3:
				x = 864;
				i = 114;
				break;
			case 4:
				x = 864;
				i = 114;
				break;
			case 5:
				x = 864;
				i = 114;
				break;
		}

		/* 摘要項目の移動 */
		txttekiyo[CurrentIndex].setSize(i, 21);
		txttekiyo[CurrentIndex].setLocation(x, y);

		txtcodetekiyo[CurrentIndex].setVisible(false);
		txtcodetekiyo[CurrentIndex].setAcEditable(false);

		/* コンポーネント特性変更 */
		resetComponentInfo(txttekiyo[CurrentIndex], CAcConstant.FONT_MIDDLE);
	}

	//伝票確定時処理（システムによって別れるメソッド）
	protected void onConfirmShori(SyreLiaEvent e) {
		MyArray.hello();
		MyArrayBtm.hello();

		// NextCompo starts as null. Only the row-advance, description scratch-box and filing
		// branches below choose a next field.
		NextCompo = null;
		// The absolute record index: TopIndex[Bodysu] is the first record on screen and e.Index
		// the screen row, so top 10 and row 3 give record 13.
		int index = TopIndex[Bodysu] + e.Index;

		int min = MyArray.getMinIndex();
		int max = MyArray.getMaxIndex();
		boolean flag = false;

		// The body-row branch runs only for an on-screen row whose record lies in MyArray's [min,
		// max) range. Events that fail this test go to the else branch, which works on MyArrayBtm
		// and covers panel B, squeeze and header date fields.
		if (e.Index >= 0 && index >= min && index < max) {
			// 入力行に異動があった場合

			// 伝票レコード取得
			CDenpyoRecTanshiki denpyo =
				(CDenpyoRecTanshiki) MyArray.getDenpyoRec(index);
			// 伝票データ中の仕訳取得
			CShiwake karikata = denpyo.DenLine.Karikata;
			CShiwake kashikata = denpyo.DenLine.Kashikata;
			CShiwake tanshikiShiwake = denpyo.TanshikiShiwake;

			// The copy settings are read from MenuFrm on each event for this frame type: allcopy
			// allows copying any field from the previous row, datecopy only the date.
			boolean allcopy = MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
			boolean datecopy = MenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);

			// Copying from the previous record needs an editable mode, ENTER without Alt, a
			// permitted field, and index above getMinIndex so that record index − 1 exists.
			if (isModifiableMode()
				&& e.Command.equals("ENTER")
				&& (allcopy || (e.Source == txtdendt && datecopy))
				&& !e.isWithAltKey()
				&& index > MyArray.getMinIndex()
				&& index <= MyArray.getMaxIndex()) {

				// 前行伝票レコード取得
				CDenpyoRecTanshiki preDenpyo =
					(CDenpyoRecTanshiki)MyArray.getDenpyoRec(index - 1);

				CShiwake preKarikata = preDenpyo.DenLine.Karikata;
				CShiwake preKashikata = preDenpyo.DenLine.Kashikata;
				CShiwake preTanshiki = preDenpyo.TanshikiShiwake;

				// flag holds the copy helper's result and is passed to the checks below, which act
				// on flag || e.ChangeFlg just as for a typed change.
				if (e.Source == txtdendt) {
					flag = copyTxtDendt(txtdendt[e.Index], denpyo, preDenpyo);
				}
				else if (e.Source == txtkarikamoku) {
					// 勘定科目
					flag =
						copyTxtKamoku(
							txtkarikamoku[e.Index],
							karikata,
							preKarikata,
							false);
				}
				else if (e.Source == txtkashikamoku) {
					// 勘定科目
					flag =
						copyTxtKamoku(
							txtkashikamoku[e.Index],
							kashikata,
							preKashikata,
							false);
				}
				else if (e.Source == txtkarihkamoku) {
					// 補助科目
					flag =
						copyTxtHojo(
							txtkarihkamoku[e.Index],
							karikata,
							preKarikata,
							false);
				}
				else if (e.Source == txtkashihkamoku) {
					// 補助科目
					flag =
						copyTxtHojo(
							txtkashihkamoku[e.Index],
							kashikata,
							preKashikata,
							false);
				}
				else if (e.Source == txtkaribumon) {
					// 部門
					flag =
						copyTxtBumon(
							txtkaribumon[e.Index],
							karikata,
							preKarikata,
							false);
				}
				else if (e.Source == txtkashibumon) {
					// 部門
					flag =
						copyTxtBumon(
							txtkashibumon[e.Index],
							kashikata,
							preKashikata,
							false);
				}
				else if (e.Source == txtkaritorihiki) {
					// 取引先
					flag =
						copyTxtTorihiki(
							txtkaritorihiki[e.Index],
							karikata,
							preKarikata,
							denpyo.DenDate,
							false);
				}
				else if( e.Source == txtkashitorihiki) {
					// 取引先
					flag =
						copyTxtTorihiki(
							txtkashitorihiki[e.Index],
							kashikata,
							preKashikata,
							denpyo.DenDate,
							false);
				}
				else if (e.Source == txtzeikbn) {
					// 税区分
					flag = copyTxtZeikbn(txtzeikbn[e.Index], tanshikiShiwake, preTanshiki);
				}
				else if (e.Source == txttekiyo) {
					// 摘要
					flag = copyTxtTekiyo(txttekiyo[e.Index], tanshikiShiwake, preTanshiki);
				}

				else if (e.Source == chkshushi) {
					// 収支
					flag = copyChkShushi(chkshushi[e.Index], tanshikiShiwake, preTanshiki);
				}

				else if (e.Source == cmbnaibutori) {
					// 内部取引
					flag =
						copyCmbNaibuTori(
							cmbnaibutori[e.Index],
							tanshikiShiwake,
							preTanshiki);
				}

			}
			// 補助科目摘要コピーチェック
			boolean bFlag = MenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
			// Copying a sub-account's text into the description is separate from row copying and
			// needs no previous row. In the body it requires e.ChangeFlg, so a sub-account filled
			// only by copying does not trigger it, whereas panel B also accepts bFlag2. Its result
			// replaces flag.
			if (e.Command.equals("ENTER")		// 確定
				&& bFlag									// コピー設定ON
				&& e.ChangeFlg								// 変更あり
				&& ! e.isWithAltKey()						// ALTキー押下なし
				&& index >= MyArray.getMinIndex() ) {		// 新規入力行または参照可能行
				if (e.Source == txtkarihkamoku) {
					flag =
						copytxtHKamokuToTekiyo(
							txtkarihkamoku[e.Index],
							txttekiyo[e.Index],
							tanshikiShiwake,
							karikata);
				}
				if (e.Source == txtkashihkamoku) {
					flag =
						copytxtHKamokuToTekiyo(
							txtkashihkamoku[e.Index],
							txttekiyo[e.Index],
							tanshikiShiwake,
							kashikata);
				}
			}

			// Confirming the code-description box appends the picked record's display name to the
			// description. The record is linked to the description only if the description was
			// empty, since otherwise the text is a mix. The code box's record is then cleared, so
			// a later confirm does not append it again.
			if (e.Source == txtcodetekiyo && txtcodetekiyo[e.Index].getRefRec() != null) {
				if (txttekiyo[e.Index].getText().equals("")
					|| txttekiyo[e.Index].getText().length() == 0)
					txttekiyo[e.Index].setRefRec(txtcodetekiyo[e.Index].getRefRec());
				else
					txttekiyo[e.Index].setRefRec(null);

				txttekiyo[e.Index].setText(txttekiyo[e.Index].getText() + txtcodetekiyo[e.Index].getRefRec().HyojiMeisho, true);

				txtcodetekiyo[e.Index].setRefRec(null);
			}

			// 伝票日付
			if (e.Source == txtdendt) {
				// This class's checktxtDendt also refreshes both income/expense names, because
				// their lookup depends on the date.
				checktxtDendt(e, txtdendt[e.Index], denpyo);
			}
			// 勘定科目(借方)
			else if (e.Source == txtkarikamoku) {
				// The last two arguments send the income/expense name to the debit side's box and
				// mark the lookup as debit (true); the credit call below passes the credit box and
				// false.
				checktxtKamoku(
					e,
					flag,
					txtkarikamoku[e.Index],
					txtkarihkamoku[e.Index],
					txtkaribumon[e.Index],
					txtzeigaku[e.Index],
					txtkaritorihiki[e.Index],
					txtzeikbn[e.Index],
					txtkingaku[e.Index],
					ZeikbnArray,
					karikata,
					denpyo,
					txtkarishushikamoku[e.Index],
					true);
			}
			// 勘定科目(貸方)
			else if (e.Source == txtkashikamoku) {
				checktxtKamoku(
					e,
					flag,
					txtkashikamoku[e.Index],
					txtkashihkamoku[e.Index],
					txtkashibumon[e.Index],
					txtzeigaku[e.Index],
					txtkashitorihiki[e.Index],
					txtzeikbn[e.Index],
					txtkingaku[e.Index],
					ZeikbnArray,
					kashikata,
					denpyo,
					txtkashishushikamoku[e.Index],
					false);
			}
			// 部門(借方)
			else if (e.Source == txtkaribumon) {
				checktxtBumon(e, txtkaribumon[e.Index], karikata, denpyo.DenDate);
			}
			// 部門(貸方)
			else if (e.Source == txtkashibumon) {
				checktxtBumon(e, txtkashibumon[e.Index], kashikata, denpyo.DenDate);
			}
			// 取引先(借方)
			else if (e.Source == txtkaritorihiki) {
				checktxtTorihikisaki(
					e,
					txtkaritorihiki[e.Index],
					karikata,
					denpyo.DenDate);
			}
			// 取引先(貸方)
			else if (e.Source == txtkashitorihiki) {
				checktxtTorihikisaki(e, txtkashitorihiki[e.Index], kashikata, denpyo.DenDate);
			}
			// 補助科目（借方）
			else if (e.Source == txtkarihkamoku) {
				// The old sub-account is saved before checktxtHojokamoku runs and passed as org to
				// setDefZeikbnByhkamoku, which also receives karikata.
				CHojokamokuRec org = karikata.Hojokamoku; // 元の補助科目
				checktxtHojokamoku(e,
									txtkarihkamoku[e.Index],
									txtkarikamoku[e.Index],
									txtkaritorihiki[e.Index],
									karikata,
									denpyo.DenDate);

				// The tax class default from the sub-account is applied only when the field was
				// copied or changed.
				if (flag || e.ChangeFlg)
					setDefZeikbnByhkamoku(e,
					txtzeikbn[e.Index],
					txtkingaku[e.Index],
					txtzeigaku[e.Index],
					ZeikbnArray,
					karikata,
					denpyo.DenDate, denpyo, org);
			}
			// 補助科目（貸方）
			else if (e.Source == txtkashihkamoku)
			{
				CHojokamokuRec org = kashikata.Hojokamoku; // 元の補助科目
				checktxtHojokamoku(e, txtkashihkamoku[e.Index],
										txtkashikamoku[e.Index],
										txtkashitorihiki[e.Index],
										kashikata,
										denpyo.DenDate);

				if (flag || e.ChangeFlg)
					setDefZeikbnByhkamoku(e,
					txtzeikbn[e.Index],
					txtkingaku[e.Index],
					txtzeigaku[e.Index],
					ZeikbnArray,
					kashikata,
					denpyo.DenDate, denpyo, org);
			}
			// 税区分
			else if (e.Source == txtzeikbn) {
				checktxtZeikbn(
					e,
					flag,
					txtzeikbn[e.Index],
					txtkingaku[e.Index],
					txtzeigaku[e.Index],
					tanshikiShiwake,
					denpyo.DenDate);
			}
			// 税抜額
			else if (e.Source == txtkingaku) {
				checktxtKingaku(e, flag, txtkingaku[e.Index], txtzeigaku[e.Index], tanshikiShiwake);
			}
			// 消費税額
			else if (e.Source == txtzeigaku) {
				checktxtZeigaku(e, flag, txtzeigaku[e.Index], tanshikiShiwake);
			}
			// 摘要
			else if (e.Source == txttekiyo || e.Source == txtcodetekiyo) {
				// The description and the code-description box both end in the same check of the
				// description text.
				checktxtTekiyo(txttekiyo[e.Index], tanshikiShiwake);
			}

			// 収支
			else if (e.Source == chkshushi) {
				checkchkShushi(e, flag, chkshushi[e.Index], tanshikiShiwake);
			}

			// 内部取引
			else if (e.Source == cmbnaibutori) {
				checkcmbNaibuTori(e, flag, cmbnaibutori[e.Index], tanshikiShiwake);
			}

			// 改行チェック
			if (e.Index >= 0 && e.Command.equals("ENTER") &&
					((mDspMode == 1  && e.Source == cmbnaibutori) ||
					 (mDspMode != 1 && e.Source == chkshushi))) {

				// On the bottom screen row the list scrolls by one record and focus goes to the
				// last row's date; otherwise focus moves down one row.
				if( e.Index == MaxMeisai-1 ) {		// 表示位置が一番下

					dispContents(TopIndex[Bodysu] + 1);	// 一行スクロールして送り

					NextCompo = txtdendt[MaxMeisai - 1];

				}
				else {
					NextCompo = txtdendt[CurrentIndex + 1];
				}
			}

			// 変更有り
			if (flag || e.ChangeFlg) {
				// Any copy or change marks the form modified and has MyArray update the record at
				// index.
				setModified(true);
				MyArray.update(index);
			}
		}
		else
		{
			// Panel B branch: slot 1 of MyArrayBtm is the voucher being typed, and slot 0, the
			// last one filed, serves as the previous row for copying.
			boolean allcopy = MenuFrm.isItemCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);	// 全項目コピー
			boolean datecopy = MenuFrm.isDateCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);	// 日付コピー
			boolean bFlag2 = false;

			CDenpyoRecTanshiki denpyo =(CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(1);//入力行
			// 伝票データ中の仕訳取得
			CShiwake karikata = denpyo.DenLine.Karikata;
			CShiwake kashikata = denpyo.DenLine.Kashikata;
			CShiwake tanshikiShiwake = denpyo.TanshikiShiwake;

			CDenpyoRecTanshiki preDenpyo =(CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0);	// 前行伝票レコード取得
			CShiwake preKarikata = preDenpyo.DenLine.Karikata;
			CShiwake preKashikata = preDenpyo.DenLine.Kashikata;
			CShiwake preTanshiki = preDenpyo.TanshikiShiwake;

			if( isModifiableMode() &&
					e.Command.equals("ENTER") &&
					(allcopy || ((e.Source == txtDendtBtmB ) && datecopy))){

				// 摘要
				if(preTanshiki.TekiyoText == null || preTanshiki.TekiyoText.equals(""))
				{
					if(! txtTekiyoBtmA.getText().equals(""))
						preTanshiki.TekiyoText = txtTekiyoBtmA.getText();
				}

				if(e.Source == txtDendtBtmB )
					flag = copyTxtDendt(txtDendtBtmB, denpyo, preDenpyo);
				else if (e.Source == txtKariKamokuBtmB)
					flag = copyTxtKamoku(txtKariKamokuBtmB, karikata, preKarikata, false);
				else if (e.Source == txtKashiKamokuBtmB)
					flag = copyTxtKamoku(txtKashiKamokuBtmB, kashikata, preKashikata, false);
				else if (e.Source == txtKariHkamokuBtmB) {
					flag = copyTxtHojo(txtKariHkamokuBtmB, karikata, preKarikata, false);
					// bFlag2 records that the sub-account came from the previous voucher, so the
					// sub-account-to-description copy below runs even when nothing was typed.
					bFlag2 = flag;
				}
				else if (e.Source == txtKashiHkamokuBtmB) {
					flag = copyTxtHojo(txtKashiHkamokuBtmB, kashikata, preKashikata, false);
					bFlag2 = flag;
				}
				else if (e.Source == txtKariBumonBtmB)
					flag = copyTxtBumon(txtKariBumonBtmB, karikata, preKarikata, false);
				else if (e.Source == txtKashiBumonBtmB)
					flag = copyTxtBumon(txtKashiBumonBtmB, kashikata, preKashikata, false);
				else if (e.Source == txtKariTorihikiBtmB)
					flag = copyTxtTorihiki(txtKariTorihikiBtmB, karikata, preKarikata, denpyo.DenDate, false);
				else if (e.Source == txtKashiTorihikiBtmB)
					flag = copyTxtTorihiki(txtKashiTorihikiBtmB, kashikata, preKashikata, denpyo.DenDate, false);
				else if (e.Source == txtZeikbnBtmB)
					flag = copyTxtZeikbn(txtZeikbnBtmB, tanshikiShiwake, preTanshiki);
				else if (e.Source == txtTekiyoBtmB) {
					// The description is copied only when isCopyTxtTekiyoBtmB allows it, after
					// checkBlankForTxtTekiyoBtmB has run.
					checkBlankForTxtTekiyoBtmB();
					if(isCopyTxtTekiyoBtmB())
						flag = copyTxtTekiyo(txtTekiyoBtmB, tanshikiShiwake, preTanshiki);
				}
				else if (e.Source == chkShushiBtmB)
					flag = copyChkShushi(chkShushiBtmB, tanshikiShiwake, preTanshiki);
				else if (e.Source == cmbNaibuToriBtmB)
					flag = copyCmbNaibuTori(cmbNaibuToriBtmB, tanshikiShiwake, preTanshiki);
			}
			// 補助科目摘要コピーチェック
			boolean bFlag = MenuFrm.isHojoCopy(CDenpyoLink.FRAMETYPE_TANSHIKI_TANSHIKI2);
			if (e.Command.equals("ENTER")		// 確定
					&& bFlag									// コピー設定ON
					&& (e.ChangeFlg || bFlag2)				// 変更あり
					&& ! e.isWithAltKey() ) {					// ALTキー押下なし
				if (e.Source == txtKariHkamokuBtmB) {

					flag = copytxtHKamokuToTekiyo(txtKariHkamokuBtmB, txtTekiyoBtmB, tanshikiShiwake, karikata);
				}
				if (e.Source == txtKashiHkamokuBtmB) {

					flag = copytxtHKamokuToTekiyo(txtKashiHkamokuBtmB, txtTekiyoBtmB, tanshikiShiwake, kashikata);
				}
			}

			// 伝票日付
			if (e.Source == txtDendtBtmB) {
				// After the date check, each side whose button label is selected copies its
				// account again from the previous voucher and reruns the full account check.
				// Department, tax and the income/expense name then follow the new date.
				checktxtDendt(e, txtDendtBtmB, denpyo);

				//仕訳部情報設定
				if( lblButtonKari.isSelected() ) {
					flag = copyTxtKamoku(txtKariKamokuBtmB, karikata, preKarikata, true);
					checktxtKamoku(
						e,
						flag,
						txtKariKamokuBtmB,
						txtKariHkamokuBtmB,
						txtKariBumonBtmB,
						txtZeigakuBtmB,
						txtKariTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						karikata,
						denpyo,
						txtKariShushiKamokuBtmB,
						true);
				}
				if( lblButtonKashi.isSelected()) {
					flag = copyTxtKamoku(txtKashiKamokuBtmB, kashikata, preKashikata, true);
					checktxtKamoku(
						e,
						flag,
						txtKashiKamokuBtmB,
						txtKashiHkamokuBtmB,
						txtKashiBumonBtmB,
						txtZeigakuBtmB,
						txtKashiTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						kashikata,
						denpyo,
						txtKashiShushiKamokuBtmB,
						false);
				}
			}
			// 借方勘定科目
			else if (e.Source == txtKariKamokuBtmB) {
				checktxtKamoku(
							e,
							flag,
							txtKariKamokuBtmB,
							txtKariHkamokuBtmB,
							txtKariBumonBtmB,
							txtZeigakuBtmB,
							txtKariTorihikiBtmB,
							txtZeikbnBtmB,
							txtKingakuBtmB,
							ZeikbnArrayBtmB,
							karikata,
							denpyo,
							txtKariShushiKamokuBtmB,
							true);
			}
			// 貸方勘定科目
			else if (e.Source == txtKashiKamokuBtmB) {
				checktxtKamoku(
						e,
						flag,
						txtKashiKamokuBtmB,
						txtKashiHkamokuBtmB,
						txtKashiBumonBtmB,
						txtZeigakuBtmB,
						txtKashiTorihikiBtmB,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						ZeikbnArrayBtmB,
						kashikata,
						denpyo,
						txtKashiShushiKamokuBtmB,
						false);
			}
			// 借方部門
			else if (e.Source == txtKariBumonBtmB) {
				checktxtBumon(e, txtKariBumonBtmB, karikata, denpyo.DenDate);
			}
			// 貸方部門
			else if (e.Source == txtKashiBumonBtmB) {
				checktxtBumon(e, txtKashiBumonBtmB, kashikata, denpyo.DenDate);
			}
			// 借方取引先
			else if (e.Source == txtKariTorihikiBtmB) {
				checktxtTorihikisaki(
					e,
					txtKariTorihikiBtmB,
					karikata,
					denpyo.DenDate);
			}
			// 貸方取引先
			else if (e.Source == txtKashiTorihikiBtmB) {
				checktxtTorihikisaki(
					e,
					txtKashiTorihikiBtmB,
					kashikata,
					denpyo.DenDate);
			}
			// 借方補助科目
			else if (e.Source == txtKariHkamokuBtmB) {

				CHojokamokuRec org = karikata.Hojokamoku; 	// 元の補助科目
				checktxtHojokamoku(	e,
										txtKariHkamokuBtmB,
										txtKariKamokuBtmB,
										txtKariTorihikiBtmB,
										karikata,
										denpyo.DenDate);

				if (flag || e.ChangeFlg)
					setDefZeikbnByhkamoku(e,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						txtZeigakuBtmB,
						ZeikbnArrayBtmB,
						karikata,
						denpyo.DenDate, denpyo, org);
			}
			// 貸方補助科目
			else if (e.Source == txtKashiHkamokuBtmB) {
				CHojokamokuRec org = kashikata.Hojokamoku; 		// 元の補助科目
				checktxtHojokamoku(	e,
									txtKashiHkamokuBtmB,
									txtKashiKamokuBtmB,
									txtKashiTorihikiBtmB,
									kashikata,
									denpyo.DenDate);

				if (flag || e.ChangeFlg)
					setDefZeikbnByhkamoku(e,
						txtZeikbnBtmB,
						txtKingakuBtmB,
						txtZeigakuBtmB,
						ZeikbnArrayBtmB,
						kashikata,
						denpyo.DenDate, denpyo, org);
			}
			// 税区分
			else if (e.Source == txtZeikbnBtmB) {
				checktxtZeikbn(e,
					flag,
					txtZeikbnBtmB,
					txtKingakuBtmB,
					txtZeigakuBtmB,
					tanshikiShiwake,
					denpyo.DenDate);
			}
			// 税抜額
			else if (e.Source == txtKingakuBtmB) {
				checktxtKingaku(e, flag, txtKingakuBtmB, txtZeigakuBtmB, tanshikiShiwake);
			}
			// 消費税額
			else if (e.Source == txtZeigakuBtmB) {
				checktxtZeigaku(e, flag, txtZeigakuBtmB, tanshikiShiwake);
			}
			// 摘要入力欄（確定時の処理は下で行う）
			else if(e.Source == txtTekiyoBtmB2 )
			{
			}
			// 摘要
			else if(e.Source == txtTekiyoBtmB)
			{
				checktxtTekiyo(txtTekiyoBtmB, tanshikiShiwake);
			}
			// 収支ﾁｪｯｸ
			else if (e.Source == chkShushiBtmB) {
				checkchkShushi(e, flag, chkShushiBtmB, tanshikiShiwake);
			}

			// 内部取引
			else if (e.Source == cmbNaibuToriBtmB) {
				checkcmbNaibuTori(e, flag, cmbNaibuToriBtmB, tanshikiShiwake);
			}
			//スクイーズのチェック
			else if (e.Source == txtSquDendt || e.Source == txtSquDenno
				|| e.Source == txtSquKariKamoku
				|| e.Source == txtSquKashiKamoku
				|| e.Source == txtSquKariHKamoku
				|| e.Source == txtSquKashiHKamoku
				|| e.Source == txtSquKariBumon
				|| e.Source == txtSquKashiBumon
				|| e.Source == txtSquKariTorihiki
				|| e.Source == txtSquKashiTorihiki
				|| e.Source == txtSquZeikbn
				|| e.Source == txtSquTekiyo
				|| e.Source == txtSquKingaku
				|| e.Source == txtSquShohizei) {

				if (SqueezeTanshiki == null) return; //不正状態

				// A squeeze field filters only when squeezeField accepts it and its value changed;
				// squeeze then runs with flag set to true.
				if (squeezeField(e.Source))
				{
					if (! e.ChangeFlg) return;
					flag = true;
					squeeze(flag);
				}
			}
			if( e.Command.equals("ENTER"))
			{
				// 摘要
				if(e.Source == txtTekiyoBtmB2 )
				{
					// Text from the scratch box is trimmed with CSjis.AcTrim. If any remains, it
					// is appended to the description, which is rechecked, and the box is emptied
					// and keeps focus for more input. An empty box sends focus to the description.
					String tekiyo = CSjis.AcTrim( txtTekiyoBtmB2.getText() );
					if( ! tekiyo.equals("") ) {
						txtTekiyoBtmB.setText(txtTekiyoBtmB.getText() + tekiyo);
						checktxtTekiyo(txtTekiyoBtmB, tanshikiShiwake);
						txtTekiyoBtmB2.setText("");
						NextCompo = txtTekiyoBtmB2 ;
					}
					else
					{
						NextCompo = txtTekiyoBtmB ;
					}
				}
				else if( e.Source == cmbNaibuToriBtmB	// 内部取引
					&& ! denpyo.isBlank() )				// 入力あり
				{

					// Filing panel B's voucher: confirming the internal-transaction combo with a
					// non-blank voucher that passes isValidDenpyo under the InputRestrict setting
					// puts a clone into MyArray. A voucher that fails leaves everything as it is,
					// with no message from this method.
					if(denpyo.isValidDenpyo(CAppInfo.getAppInfo().InputRestrict ))	// 正当性チェック
					{
						int startdisp = MyArray.getMinIndex();
						int endindex = MyArray.getMaxIndex();

						int setindex = Integer.MIN_VALUE;	// 新規追加行

						CDenpyoRecTanshiki denpyoadd = (CDenpyoRecTanshiki)denpyo.clone();
						// The first blank record in [min, max) is reused with status 3. When none
						// is blank, the clone is appended and its index is taken as the old max.
						for (int i = startdisp; i < endindex; i++) {

							if( ((CDenpyoRecTanshiki)MyArray.getDenpyoRec(i)).isBlank() ) {

								MyArray.set(i, denpyoadd, (short) 3);
								setindex = i;
								break;
							}
						}
						if( setindex == Integer.MIN_VALUE) {
							MyArray.add( denpyoadd);
							setindex = endindex;
						}

						// 画面表示制御(setindex + 1行目が画面上端になるように)
						int displine = (setindex >= startdisp + MaxMeisai) ? setindex - MaxMeisai + 1 : startdisp;
						dispContents(displine);

						setModified(true);
						btnControl();

						//入力行を新規に
						MyArrayBtm.set(0, (CDenpyoRecTanshiki)denpyo.clone(), (short) 3);
						dispLineBtmA((CDenpyoRecTanshiki)MyArrayBtm.getDenpyoRec(0));

						MyArrayBtm.set(1, CDenpyoRecTanshiki.getBlankTanshiki(), (short) 3);
						blankEachItemsBtmB();

						NextCompo = txtDendtBtmB;
					}
				}
			}

			//恒常項目　日付
			if ((e.Source == txtSttdendt || e.Source == txtEnddendt) && ! havechangedHeaderItems(e.ChangeFlg,e))
				return;

			// Header date changes are checked only when havechangedHeaderItems reports a change.
			// The input button state is then refreshed, and SelDateMode is set to 30 when the
			// value changed.
			if (e.Source == txtSttdendt || e.Source == txtEnddendt)
			{
				checkHeaderDate(e);
				setNyuryokuBtnEnabled();

				if (e.ChangeFlg) SelDateMode = 30;
			}
		}
	}

	//伝票日付入力チェック
	protected void checktxtDendt(
		SyreLiaEvent e,
		CAcRefText txt,
		CDenpyoRec denpyo) {
		// The base date check runs first; then both income/expense names of the same row or panel
		// are looked up again for the new date.
		super.checktxtDendt(e, txt, denpyo);

		//収支科目名称をセット
		setShushiKamoku(txt);
	}

	protected void dispLineBtmB()
	{
		super.dispLineBtmB();

		// B's 收支 box and combo are editable unless ExecMode is 3. B is then cleared, so each call
		// leaves an empty input row.
		boolean flg = (ExecMode != 3);
		chkShushiBtmB.setAcEditable(flg);
		cmbNaibuToriBtmB.setAcEditable(flg);

		blankEachItemsBtmB();
	}


	// モード別のコンポーネント表示の初期化
	protected void setVisibleByMode(int index) {
		// 各表示列の幅
		boolean btop = false, btop2 = false, bpon = false, bpon2 = false;
		// Lays out one body row and the model header for the current display mode. Column x
		// positions are running sums of widths starting at 157. Header labels sit 3 pixels right
		// of each x, and body fields 23 pixels right at y = 21 × index. In mode 1, for example:
		// debit account 157, its name 207, credit account 257, its name 307, tax class 357.
		int wKariKamoku = 0;
		int wShushi = 0;
		int wHkamoku = 0;
		int wBumon = 0;
		int wTorihiki = 0;
		int wZeikbn = 0;
		int wTekiyo = 0;

		// 各表示列のＸ位置
		int xKariKamoku = 157;
		int xKashiKamoku = 0;
		int xKariShushi = 0;
		int xKashiShushi = 0;
		int xZeikbn = 0;
		int xKingaku = 0;
		int xZeigaku = 0;
		int xTekiyo = 0;
		int xShushi = 0;
		int xKariHkamoku = 0;
		int xKashiHkamoku = 0;
		int xKariBumon = 0;
		int xKashiBumon = 0;
		int xKariTorihiki = 0;
		int xKashiTorihiki = 0;

		switch (mDspMode)
		{
			// Mode 1 has no sub-account, department or partner columns; only the
			// internal-transaction combo is switched on (btop2).
			case 1 : //内部取引あり

			wKariKamoku = 50;
			wShushi = 50;

			xKariShushi = xKariKamoku  + wKariKamoku;

			xKashiKamoku = xKariShushi + wKariKamoku;
			xKashiShushi = xKashiKamoku + wKariKamoku;

			xZeikbn = xKashiShushi + wKariKamoku;
			wZeikbn = 74;

			wTekiyo 	= 221;

			btop2 = true;

			break;

			// Mode 2 shows sub-accounts but hides departments and partners: debit account 157,
			// name 209, sub-account 261, credit account 363, name 415, sub-account 467, tax class
			// 569.
			case 2 : //補助科目

			wKariKamoku = 52;
			wShushi = 52;
			wHkamoku = 102;
			wZeikbn = 74;

			xKariShushi = xKariKamoku + wKariKamoku;
			xKariHkamoku = xKariShushi + wShushi;
			xKashiKamoku = xKariHkamoku + wHkamoku;
			xKashiShushi = xKashiKamoku + wKariKamoku;
			xKashiHkamoku = xKashiShushi + wShushi;

			xZeikbn = xKashiHkamoku + wHkamoku;
			wTekiyo 	= 114;
			bpon = true;
			bpon2 = false;
			break;
			// Mode 3 shows departments along with sub-accounts (bpon and bpon2). Narrower widths
			// of 53 and 54 make room, and the chain reaches the tax class at 585.
			case 3 : //部門

			wKariKamoku = 53;
			wShushi = 53;
			wHkamoku = 54;
			wBumon = 54;
			wZeikbn = 58;

			xKariShushi = xKariKamoku + wKariKamoku;
			xKariHkamoku = xKariShushi + wShushi;
			xKariBumon = xKariHkamoku + wHkamoku;

			xKashiKamoku = xKariBumon + wBumon;
			xKashiShushi = xKashiKamoku + wKariKamoku;
			xKashiHkamoku = xKashiShushi + wShushi;
			xKashiBumon = xKashiHkamoku + wHkamoku;

			xZeikbn = xKashiBumon + wBumon;
			wTekiyo 	= 114;
			bpon = true;
			bpon2 = true;
			break;
			// Mode 4 shows partners instead of departments (btop with bpon). It uses the same
			// widths as mode 3, so the tax class again lands at 585.
			case 4 : //取引先

			wKariKamoku = 53;
			wShushi = 53;
			wHkamoku = 54;
			wTorihiki = 54;
			wZeikbn = 58;

			xKariShushi = xKariKamoku + wKariKamoku;
			xKariHkamoku = xKariShushi + wShushi;
			xKariTorihiki = xKariHkamoku + wHkamoku;

			xKashiKamoku = xKariTorihiki + wTorihiki;
			xKashiShushi = xKashiKamoku + wKariKamoku;
			xKashiHkamoku = xKashiShushi + wShushi;
			xKashiTorihiki = xKashiHkamoku + wHkamoku;

			xZeikbn = xKashiTorihiki + wTorihiki;
			wTekiyo 	= 114;
			bpon = true;
			btop = true;
			break;
			case 5 : //全項目

			// Mode 5 shows every optional column but gives the income/expense names a width of 0
			// and leaves their x at 0, so the names take no space in this mode.
			wKariKamoku = 78;
			wShushi = 0;
			wHkamoku = 49;
			wBumon = 49;
			wTorihiki = 46;
			wZeikbn = 42;

			xKariHkamoku = xKariKamoku + wKariKamoku;
			xKariBumon = xKariHkamoku + wHkamoku;
			xKariTorihiki = xKariBumon + wBumon;

			xKashiKamoku = xKariTorihiki + wTorihiki;
			xKashiHkamoku = xKashiKamoku + wKariKamoku;
			xKashiBumon = xKashiHkamoku + wHkamoku;
			xKashiTorihiki = xKashiBumon + wBumon;

			xZeikbn = xKashiTorihiki + wTorihiki;
			wTekiyo 	= 114;
			bpon = true;
			bpon2 = true;
			btop = true;
			break;
		}

		// 共通項目の位置調整（その都度設定）
		xKingaku = xZeikbn + wZeikbn;
		xZeigaku = xKingaku + 99;
		xTekiyo = xZeigaku + 99;
		xShushi = xTekiyo + wTekiyo;

		// ヘッダの表示／非表示設定
		lblKariHkamokuMdl.setVisible(bpon);
		lblKashiHkamokuMdl.setVisible(bpon);
		lblKariBumonMdl.setVisible(bpon2);
		lblKashiBumonMdl.setVisible(bpon2);
		lblKariTorihikiMdl.setVisible(btop);
		lblKashiTorihikiMdl.setVisible(btop);
		lblNaibuToriMdl.setVisible(btop2);

		// 内容の表示制御
		txtkarihkamoku[index].setVisible(bpon);
		txtkashihkamoku[index].setVisible(bpon);
		txtkaribumon[index].setVisible(bpon2);
		txtkashibumon[index].setVisible(bpon2);
		txtkaritorihiki[index].setVisible(btop);
		txtkashitorihiki[index].setVisible(btop);
		cmbnaibutori[index].setVisible(btop2);

		////////////////////////////
		// 表示の各位置設定
		///////////////////////////
		// ヘッダ
		lblKariKamokuMdl.setSize(wKariKamoku + wShushi + 3, 20);
		lblKashiKamokuMdl.setSize(wKariKamoku + wShushi, 20);
		lblKariHkamokuMdl.setSize(wHkamoku, 20);
		lblKashiHkamokuMdl.setSize(wHkamoku, 20);
		lblKariBumonMdl.setSize(wBumon, 20);
		lblKashiBumonMdl.setSize(wBumon, 20);
		lblKariTorihikiMdl.setSize(wTorihiki, 20);
		lblKashiTorihikiMdl.setSize(wTorihiki, 20);
		lblZeikbnMdl.setSize(wZeikbn, 20);
		lblTekiyoMdl.setSize(wTekiyo, 20);
		lblKingakuMdl.setSize(99, 20);
		lblZeigakuMdl.setSize(99, 20);
		lblShushiMdl.setSize(25, 20);

		// 詳細
		txtkarikamoku[index].setSize(wKariKamoku, 21);
		txtkashikamoku[index].setSize(wKariKamoku, 21);
		txtkarishushikamoku[index].setSize(wShushi, 21);
		txtkashishushikamoku[index].setSize(wShushi, 21);
		txtkarihkamoku[index].setSize(wHkamoku, 21);
		txtkashihkamoku[index].setSize(wHkamoku, 21);
		txtkaribumon[index].setSize(wBumon, 21);
		txtkashibumon[index].setSize(wBumon, 21);
		txtkaritorihiki[index].setSize(wTorihiki, 21);
		txtkashitorihiki[index].setSize(wTorihiki, 21);
		txtzeikbn[index].setSize(wZeikbn, 21);
		txttekiyo[index].setSize(wTekiyo, 21);
		txtkingaku[index].setSize(99, 21);
		txtzeigaku[index].setSize(99, 21);
		chkshushi[index].setSize(21, 21);

		// HEADER各ラベルのＸ位置設定
		lblKariKamokuMdl.setLocation(xKariKamoku, 0);
		lblKashiKamokuMdl.setLocation(xKashiKamoku + 3, 0);
		lblKariHkamokuMdl.setLocation(xKariHkamoku + 3, 0);
		lblKashiHkamokuMdl.setLocation(xKashiHkamoku + 3, 0);
		lblKariBumonMdl.setLocation(xKariBumon + 3, 0);
		lblKashiBumonMdl.setLocation(xKashiBumon + 3, 0);
		lblKariTorihikiMdl.setLocation(xKariTorihiki + 3, 0);
		lblKashiTorihikiMdl.setLocation(xKashiTorihiki + 3, 0);
		lblZeikbnMdl.setLocation(xZeikbn + 3, 0);
		lblTekiyoMdl.setLocation(xTekiyo + 3, 0);
		lblKingakuMdl.setLocation(xKingaku + 3, 0);
		lblZeigakuMdl.setLocation(xZeigaku + 3, 0);
		lblTekiyoMdl.setLocation(xTekiyo + 3, 0);
		lblShushiMdl.setLocation(xShushi + 3, 0);

		////////////////////////////
		// Xオフセットを設定する
		/////////////////////////////
		int offset = 23;

		txtkarikamoku[index].setLocation(xKariKamoku + offset, (21 * index));
		txtkashikamoku[index].setLocation(xKashiKamoku + offset, (21 * index));
		txtkarishushikamoku[index].setLocation(xKariShushi + offset,
			(21 * index));
		txtkashishushikamoku[index].setLocation(
			xKashiShushi + offset,
			(21 * index));

		txtkarihkamoku[index].setLocation(xKariHkamoku + offset, (21 * index));
		txtkashihkamoku[index].setLocation(
			xKashiHkamoku + offset,
			(21 * index));
		txtkaribumon[index].setLocation(xKariBumon + offset, (21 * index));
		txtkashibumon[index].setLocation(xKashiBumon + offset, (21 * index));
		txtkaritorihiki[index].setLocation(xKariTorihiki + offset, (21 * index));
		txtkashitorihiki[index].setLocation(
			xKashiTorihiki + offset,
			(21 * index));
		txtzeikbn[index].setLocation(xZeikbn + offset, (21 * index));
		txtkingaku[index].setLocation(xKingaku + offset, (21 * index));
		txtzeigaku[index].setLocation(xZeigaku + offset, (21 * index));
		txttekiyo[index].setLocation(xTekiyo + offset, (21 * index));
		chkshushi[index].setLocation(xShushi + offset, (21 * index));

		resetComponentInfo(lblKariKamokuMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblKashiKamokuMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblKariHkamokuMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblKashiHkamokuMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblKariBumonMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblKashiBumonMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblKariTorihikiMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblKashiTorihikiMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblZeikbnMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblTekiyoMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblKingakuMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblZeigakuMdl, CAcConstant.FONT_BODYLITERAL);
		resetComponentInfo(lblShushiMdl, CAcConstant.FONT_BODYLITERAL);

		resetComponentInfo(txtkarikamoku[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkashikamoku[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkarihkamoku[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkashihkamoku[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkaribumon[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkashibumon[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkaritorihiki[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkashitorihiki[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtzeikbn[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkingaku[index], CAcConstant.FONT_NUM);
		resetComponentInfo(txtzeigaku[index], CAcConstant.FONT_NUM);
		resetComponentInfo(txttekiyo[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkarishushikamoku[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(txtkashishushikamoku[index], CAcConstant.FONT_CHAR);
		resetComponentInfo(chkshushi[index], CAcConstant.FONT_CHAR);
	}

	//明細行のクリア
	protected void blankEachItems(int i) {
		super.blankEachItems(i);
		txtkarishushikamoku[i].setText("");
		txtkarishushikamoku[i].setRefRec(null);
		txtkashishushikamoku[i].setText("");
		txtkashishushikamoku[i].setRefRec(null);
		chkshushi[i].setSelected(true);
		// A cleared row gets a fresh combo model built from CCmConstant.NaibuTorihikiList with its
		// first entry selected, and the 收支 box is checked again.
		cmbnaibutori[i].setModel(new DefaultComboBoxModel(CCmConstant.NaibuTorihikiList));
		cmbnaibutori[i].setSelectedIndex(0);
	}

	protected void blankEachItemsBtmB() {
		super.blankEachItemsBtmB();
		txtKariShushiKamokuBtmB.setText("");
		txtKariShushiKamokuBtmB.setRefRec(null);
		txtKashiShushiKamokuBtmB.setText("");
		txtKashiShushiKamokuBtmB.setRefRec(null);
		chkShushiBtmB.setSelected(true);
		// Unlike blankEachItems, panel B keeps its combo model and only selects the first entry.
		cmbNaibuToriBtmB.setSelectedIndex(0);
	}

	//ヘッダの条件からＤＢに問い合わせる条件を作成
	protected CCmSelInfo setSelInfoFromHeader(){

		// MySelInfo is rebuilt on each call, so conditions from an earlier search do not pile up.
		// In search mode or drill-down, MySelInfo is read after addDetailsSelInfo; if it holds any
		// element, those conditions alone are used. With none, the base header conditions apply.
		MySelInfo = new CSelInfo();

		if (tgbKensaku.isSelected() || isDrillDownShushiShisan) {
			addDetailsSelInfo();

			//詳細選択が行われていた場合
			if(MySelInfo.SelElements.size() > 0){
				//「検索」オプションに従ってＤＢから伝票データを読み込む
				return MySelInfo;
			}
		}
		return super.setSelInfoFromHeader();
	}

	//勘定科目入力チェック
	protected void checktxtKamoku(
		SyreLiaEvent e,
		boolean flag,
		CAcRefText txt,
		CAcRefText HKTxt,
		CAcRefText BMTxt,
		CAcKingakuText ZeigakuTxt,
		CAcRefText TKTxt,
		CAcRefText ZeikbnTxt,
		CAcKingakuText KingakuTxt,
		CRefArray ZeikbnArr,
		CShiwake Karikata,
		CDenpyoRecTanshiki denpyo,
		CAcRefText txtKariShushi,
		boolean blnKari) {

		//勘定科目の存在チェック
		if (txt.getRefRec() != null && !CSjis.AcTrim(txt.getText()).equals("")) {
			// A confirmed account needs both a linked record and non-blank text. Its sub-account
			// and department boxes then become editable only if the account has them on the
			// voucher date, and the tax class only if isNeedZeikbn says so. Otherwise the side
			// loses its account, those three boxes are locked and message 7 becomes the box's
			// error label.
			Karikata.Kamoku = (CKamokuRec) txt.getRefRec();
			Karikata.KamokuID = txt.getRefRec().ID;
			// 補助科目、部門＆取引先、税区分設定
			HKTxt.setAcEditable(Karikata.Kamoku.hasHojokamoku());
			BMTxt.setAcEditable(Karikata.Kamoku.hasBumon(denpyo.DenDate));

			// 税区分入力が不要な場合は編集不可
			ZeikbnTxt.setAcEditable(isNeedZeikbn(denpyo.DenLine, denpyo.DenDate));
		}
		else {
			HKTxt.setAcEditable(false);
			BMTxt.setAcEditable(false);
			ZeikbnTxt.setAcEditable(false);

			Karikata.Kamoku = null;
			Karikata.KamokuID = "";

			setErrMsgLabel(
				txt,
				CMessages.getMessage(7));

		}

		//収支科目設定
		setShushiKamoku(txtKariShushi, denpyo.DenDate, Karikata.KamokuID, blnKari);

		// An account outside its valid range for the voucher date gives message 187 if deleted,
		// otherwise 42, and only on ENTER; the account stays set.
		if (Karikata.Kamoku != null && !Karikata.Kamoku.inRange(denpyo.DenDate)) {
			int msgID =
				(Karikata.Kamoku.isDeleted()
					? 187
					: 42);
			if (e.Command.equals("ENTER")) {
				CMsgBox.show(
					CDenpyoKoekiShushiFrm.this,
					msgID,
					"",
					"CDenpyoKoekiShushiFrm");
			}
		}

		//科目変更フラグ
		if (flag || e.ChangeFlg) {
			// A copied or changed account clears the sub-account. Tax then takes one of two paths.
			// If no tax is needed, the tax class and tax are cleared and recalculated. If the
			// account has a tax class on that date, the class is reset to the account's own,
			// unless the account has sub-accounts, in which case it stays empty.
			HKTxt.setText("");
			Karikata.Hojokamoku = null;
			Karikata.HojokamokuID = "";
			HKTxt.setRefRec(null);

			// 税区分入力が不要な場合はフィールドクリア
			if (!isNeedZeikbn(denpyo.DenLine, denpyo.DenDate)) {
				ZeikbnTxt.setText("");
				ZeikbnTxt.setRefRec(null);
				ZeikbnTxt.setAcEditable(false);
				ZeigakuTxt.setText("");
				ZeigakuTxt.setAcEditable(false);

				denpyo.TanshikiShiwake.ZeiKbnID = "";
				denpyo.TanshikiShiwake.ZeiKbn = null;
				denpyo.TanshikiShiwake.setKingaku(KingakuTxt.getLong(),MyArray.getZeiMarume());
				calcZeikn(ZeigakuTxt, denpyo.TanshikiShiwake);
			}
			// 税区分設定
			else if (Karikata.Kamoku != null
				&& Karikata.Kamoku.hasZeikbn(denpyo.DenDate)) {
				denpyo.TanshikiShiwake.ZeiKbnID = "";
				denpyo.TanshikiShiwake.ZeiKbn = null;
				if (!Karikata.Kamoku.hasHojokamoku()) {
					denpyo.TanshikiShiwake.ZeiKbnID = Karikata.Kamoku.ZeiKbnID;
					// The account's class is looked up in ZeikbnArr. A code missing from the
					// master shows message 9 on ENTER and falls back to the array's first entry.
					// With a null or empty ZeikbnArr, no record is set.
					if (ZeikbnArr != null && ZeikbnArr.size() > 0) {
						denpyo.TanshikiShiwake.ZeiKbn =
							(CZeiKbnRec) ZeikbnArr.get(Karikata.Kamoku.ZeiKbnID);
						//マスターにない場合
						if (denpyo.TanshikiShiwake.ZeiKbn == null) {
							if (e.Command.equals("ENTER")) {
								CMsgBox.show(
									CDenpyoKoekiShushiFrm.this,
									9,
									CMessages.getMessage(22),
									"CDenpyoKoekiShushiFrm");
							}
							denpyo.TanshikiShiwake.ZeiKbn =
								(CZeiKbnRec) ZeikbnArr.get(0);
						}
					}
				}

				if (denpyo.TanshikiShiwake.ZeiKbn != null) {
					ZeikbnTxt.setText(denpyo.TanshikiShiwake.ZeiKbn.HyojiMeisho);
					ZeikbnTxt.setRefRec(denpyo.TanshikiShiwake.ZeiKbn);
					ZeikbnTxt.setAcEditable(true);

					ZeigakuTxt.setAcEditable(
						denpyo.TanshikiShiwake.zeiCanChange());
					denpyo.TanshikiShiwake.setKingaku(KingakuTxt.getLong(),MyArray.getZeiMarume());
					calcZeikn(ZeigakuTxt, denpyo.TanshikiShiwake);
				}
				else {
					ZeikbnTxt.setText("");
					ZeikbnTxt.setRefRec(null);
					ZeikbnTxt.setAcEditable(true);
					ZeigakuTxt.setAcEditable(false);

					denpyo.TanshikiShiwake.setKingaku(KingakuTxt.getLong(),MyArray.getZeiMarume());

					calcZeikn(ZeigakuTxt, denpyo.TanshikiShiwake);
				}
			}
		}
		// The department is cleared whenever there is no account or the account has no department
		// on the voucher date, even if the account did not change.
		if (Karikata.Kamoku == null
			|| (Karikata.Kamoku != null
				&& !Karikata.Kamoku.hasBumon(denpyo.DenDate))) {
			BMTxt.setText("");
			Karikata.Bumon = null;
			Karikata.BumonID = "";
			BMTxt.setRefRec(null);
		}

		//変更後 付加情報項目変更
		if (!isNeedZeikbn(denpyo.DenLine, denpyo.DenDate)) {
			ZeikbnTxt.setText("");
			ZeikbnTxt.setRefRec(null);
			ZeikbnTxt.setAcEditable(false);
			ZeigakuTxt.setText("");
			ZeigakuTxt.setAcEditable(false);

			denpyo.TanshikiShiwake.ZeiKbnID = "";
			denpyo.TanshikiShiwake.ZeiKbn = null;
			denpyo.TanshikiShiwake.setKingaku(KingakuTxt.getLong(),MyArray.getZeiMarume());
			calcZeikn(ZeigakuTxt, denpyo.TanshikiShiwake);
		}

		// A department default from MenuFrm.getDefBumon goes only into an editable, empty
		// department box; a null default leaves it empty.
		if (BMTxt.getAcEditable()) {
			//部門デフォルト値
			if (BMTxt.getRefRec() == null) {
				CBumonRec defBumonRec =
					MenuFrm.getDefBumon(Karikata.Kamoku, denpyo.DenDate);
				if (defBumonRec != null) {
					Karikata.Bumon = defBumonRec;
					Karikata.BumonID = defBumonRec.ID;
					BMTxt.setText(defBumonRec.HyojiMeisho);
					BMTxt.setRefRec(defBumonRec);
				}
			}
		}

		//部門・取引先初期化チェック
		checkClearBzTorihiki(TKTxt, txt, HKTxt, Karikata);
	}

	//収支チェック
	protected void checkchkShushi(
		SyreLiaEvent e,
		boolean flag,
		CAcCheckBox chkShushi,
		CShiwake syoriWake) {
		//変更あり
		if (flag || e.ChangeFlg) {
			chkShushi.setSelected(chkShushi.isSelected());
			// On a copy or change, the box's state becomes the voucher's ShushiFlg; confirming
			// without a change writes nothing.
			syoriWake.ShushiFlg = chkShushi.isSelected();
		}
	}
	//内部取引チェック
	protected void checkcmbNaibuTori(
		SyreLiaEvent e,
		boolean flag,
		CAcCombo cmbNaibuTori,
		CShiwake shiwakeWork) {
		//変更あり
		if (flag || e.ChangeFlg) {
			cmbNaibuTori.setSelectedIndex(cmbNaibuTori.getSelectedIndex());
			// The combo's position is stored as NaibuToriKB, and copyCmbNaibuTori feeds it back as
			// an index. List position and stored value are therefore the same number: entry 2 is
			// stored as 2.
			shiwakeWork.NaibuToriKB = (byte) cmbNaibuTori.getSelectedIndex();
		}
	}

	// システム固有の最終チェック処理
	protected boolean finalCheckForShokuchiTaishaku() {
		// 親クラスの最終チェック処理を呼び出す
		if( ! super.finalCheckForShokuchiTaishaku())
		{
			return false;
		}

		// Scans every record from getMinIndex to getMaxIndexIncludeNoDisp, including ones not on
		// screen. A non-blank record with status 3 or 4 whose lines need no tax class loses its
		// tax class and has its amount reset from getZandaka(true).
		int step_strt = MyArray.getMinIndex();
		int step_end = MyArray.getMaxIndexIncludeNoDisp();
		for (int i = step_strt; i < step_end; i++) {
			CDenpyoRecTanshiki denpyo = (CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);

			if (! denpyo.isBlank())
			{
				if( (denpyo.getStatus() == 4 ||
				    denpyo.getStatus() == 3) ) 		// 全行抽出時の修正行
				{
					// 税区分入力が不要な場合はフィールドクリア
					if( ! isNeedZeikbn(denpyo.DenLine, denpyo.DenDate)) 		// 科目の属性で税区分なし
					{
						denpyo.TanshikiShiwake.ZeiKbn = null;
						denpyo.TanshikiShiwake.ZeiKbnID = null;
						denpyo.TanshikiShiwake.setKingaku(denpyo.TanshikiShiwake.getZandaka(true), 2);
					}
				}
			}
		}

		// This extra check runs only when the login reports isShafukuHoujin and
		// MenuFrm.isBumonLimit is on. The first non-blank record whose date has department
		// management and whose debit and credit department IDs differ gets focus on its debit
		// department, message 347 is shown and the check fails.
		if (CLoginInfo.getLoginInfo().isShafukuHoujin()) {
			// 制限ありの場合のチェック
			if (MenuFrm.isBumonLimit() == true) {

				// 部門が異なる場合のチェック
				for (int i = step_strt; i < step_end; i++) {
					CDenpyoRecTanshiki denpyo =
						(CDenpyoRecTanshiki) MyArray.getDenpyoRec(i);
					if (!denpyo.isBlank() &&
							CAppInfo.getAppInfo().isBumonKanri(denpyo.DenDate) && !denpyo.DenLine.Karikata.BumonID.equals(
							denpyo.DenLine.Kashikata.BumonID)) {
						txtkaribumon[getScrIndexReDisp(i)].requestFocus();
						CMsgBox.show(
							this,
							347,
							CMessages.getMessage(12),
							"CDenpyoKoekiShushiFrm");
						return false;
					}
				}
			}
		}
		// Passing all checks redraws the page starting at TopIndex[Bodysu].
		dispContents(TopIndex[Bodysu]);
		return true;
	}

	protected JComponent tgbKensaku_open() {
		// In drill-down mode the search panel asks message 456 first. Cancel returns NextCompo
		// unchanged; unlike btnHyoji_entered, OK keeps DetailsSelInfo as it is.
		if (isDrillDownShushiShisan) {
			int answer = CMsgBox.show(this, 456, "", CMsgBox.OKCANCEL);

			if( answer != CMsgBox.RTN_OK) {
				return NextCompo;
			}
		}
		return super.tgbKensaku_open();
	}

	//HELPトピックID取得
	protected long getMyHelpTopic() {
		return 1010010010130L;
	}

	// 収支のコピー
	protected boolean copyChkShushi( CAcCheckBox check,
													CShiwake tar,
													CShiwake src) {
		// Returns false for a non-editable box or a null source. Otherwise it copies the flag and
		// returns true, even when the value was already equal.
		if( ! check.getAcEditable() ) return false;				// 編集不可

		if(src != null)
		{
			tar.ShushiFlg = src.ShushiFlg;
			check.setSelected(tar.ShushiFlg);

			return true;
		}
		return false;
	}

	// 内部取引のコピー
	protected boolean copyCmbNaibuTori( CAcCombo check,
													CShiwake tar,
													CShiwake src) {
		// Same rule for the combo. The copied NaibuToriKB is used directly as the selected index,
		// so it must fall inside the combo's list.
		if( ! check.getAcEditable() ) return false;				// 編集不可

		if(src != null)
		{
			tar.NaibuToriKB = src.NaibuToriKB;
			check.setSelectedIndex(tar.NaibuToriKB);

			return true;
		}
		return false;
	}

	protected void resetMojiSizeForAp(byte mojiSize)
	{
		super.resetMojiSizeForAp(mojiSize);

		// The four arrays this form adds are passed to setUseBodyComponent with the new size after
		// the base class's own handling.
		setUseBodyComponent(mojiSize, txtkarishushikamoku);
		setUseBodyComponent(mojiSize, txtkashishushikamoku);
		setUseBodyComponent(mojiSize, chkshushi);
		setUseBodyComponent(mojiSize, cmbnaibutori);
	}

	protected void setShushiKamoku(CAcRefText targetTxt, CDateRec datecode, String kamokuCode, boolean blnKari) {

		// Finds the income/expense item table for the date; a missing table, or no item for this
		// account and side, blanks the box. kamokuCode is null from the private overload when a
		// side has no account record, and empty after checktxtKamoku clears an account.
		CShushiItemArray shushiarray = (CShushiItemArray) (Object) CRefTables.getShushiItem(datecode);

		CShushiItemRec rec = (shushiarray == null ? null : shushiarray.getShushiItemRec(kamokuCode, blnKari));

		if (rec != null) {
			targetTxt.setText(rec.getDispString());
		}
		else {
			targetTxt.setText("");
		}
	}

	// 収支科目名称をセット
	private void setShushiKamoku(CAcRefText text) {

		int idx = -1;

		// Finds which body row the date field belongs to; -1 means a bottom-panel field.
		for (int i = 0; i < txtdendt.length; i++) {
			if (text == txtdendt[i]) {
				idx = i;
				break;
			}
		}

		// The date comes from the field's linked record when there is one; otherwise a CDateRec is
		// built from the field's text.
		CAcNendoInfo.CGatudoRec rec = (CAcNendoInfo.CGatudoRec)text.getRefRec();
		CDateRec datecode = (rec != null ? rec.m_date : new CDateRec(text.getText()));

		// A date field that is neither a body row nor panel A or B updates nothing. For each row
		// or panel, both names are looked up with that row's account records, using null codes
		// where an account box has no record.
		if (idx == -1) {
			if (text == txtDendtBtmA) {
				CKamokuRec kari = (CKamokuRec)txtKariKamokuBtmA.getRefRec();
				CKamokuRec kashi = (CKamokuRec)txtKashiKamokuBtmA.getRefRec();

				String karicode = (kari != null ? kari.ID : null);
				String kashicode = (kashi != null ? kashi.ID : null);

				setShushiKamoku(txtKariShushiKamokuBtmA, datecode, karicode, true);
				setShushiKamoku(txtKashiShushiKamokuBtmA, datecode, kashicode, false);
			}
			else if (text == txtDendtBtmB) {
				CKamokuRec kari = (CKamokuRec)txtKariKamokuBtmB.getRefRec();
				CKamokuRec kashi = (CKamokuRec)txtKashiKamokuBtmB.getRefRec();

				String karicode = (kari != null ? kari.ID : null);
				String kashicode = (kashi != null ? kashi.ID : null);

				setShushiKamoku(txtKariShushiKamokuBtmB, datecode, karicode, true);
				setShushiKamoku(txtKashiShushiKamokuBtmB, datecode, kashicode, false);
			}
		}
		else {
			CKamokuRec kari = (CKamokuRec)txtkarikamoku[idx].getRefRec();
			CKamokuRec kashi = (CKamokuRec)txtkashikamoku[idx].getRefRec();

			String karicode = (kari != null ? kari.ID : null);
			String kashicode = (kashi != null ? kashi.ID : null);

			setShushiKamoku(txtkarishushikamoku[idx], datecode, karicode, true);
			setShushiKamoku(txtkashishushikamoku[idx], datecode, kashicode, false);
		}
	}

	// モード別の絞り込み用コンポーネント表示の初期化
	protected void setVisibleByModeForSqueeze() {
		// 各表示列の幅
		boolean btop = false, bpon = false, bpon2 = false;
		// Lays out the squeeze row for the display mode like setVisibleByMode, but without
		// income/expense name columns: x starts at 160 and fields sit 20 pixels right. In mode 1,
		// for example: debit account 180, credit 282, tax class 384, amount 458, tax 557,
		// description 656. These follow the date and number boxes that initCustomProperty places
		// at 20 and 100.
		int wKariKamoku = 0;
		int wHkamoku = 0;
		int wBumon = 0;
		int wTorihiki = 0;
		int wZeikbn = 0;
		int wTekiyo = 0;
		// 各表示列のＸ位置
		int xKariKamoku = 160;
		int xKashiKamoku = 0;
		int xKariHkamoku = 0;
		int xKashiHkamoku = 0;
		int xKariBumon = 0;
		int xKashiBumon = 0;
		int xKariTorihiki = 0;
		int xKashiTorihiki = 0;
		int xZeikbn = 0;

		int xKingaku = 0;
		int xZeigaku = 0;
		int xTekiyo = 0;

		// オフセット
		int offset = 20;
		int y = 0;
		int i = 20;

		switch (mDspMode) {
			case 5 : // 全項目
				wKariKamoku = 78;
				wHkamoku = 46;
				wBumon = 46;
				wTorihiki = 46;
				wZeikbn = 42;

				xKariHkamoku = xKariKamoku + wKariKamoku;
				xKariBumon = xKariHkamoku + wHkamoku;
                xKariTorihiki = xKariBumon + wBumon;

				xKashiKamoku = xKariTorihiki + wTorihiki;
				xKashiHkamoku = xKashiKamoku + wKariKamoku;
				xKashiBumon = xKashiHkamoku + wHkamoku;
				xKashiTorihiki = xKashiBumon + wBumon;

                xZeikbn = xKashiTorihiki + wTorihiki;

				wTekiyo 	= 149;

				bpon = true;
				bpon2 = true;
				btop = true;

				break;
			case 2 : // 補助科目

				wKariKamoku = 102;
				wHkamoku = 102;
				wZeikbn = 74;

				xKariHkamoku = xKariKamoku + wKariKamoku;
				xKashiKamoku = xKariHkamoku + wHkamoku;
				xKashiHkamoku = xKashiKamoku + wKariKamoku;

                xZeikbn = xKashiHkamoku + wHkamoku;

				wTekiyo 	= 141;

				bpon = true;
				bpon2 = false;

				break;
			case 3 : // 部門

				wKariKamoku = 102;
				wHkamoku = 54;
				wBumon = 54;
				wZeikbn = 58;

				xKariHkamoku = xKariKamoku + wKariKamoku;
				xKariBumon = xKariHkamoku  + wHkamoku;

				xKashiKamoku = xKariBumon + wBumon;
				xKashiHkamoku = xKashiKamoku + wKariKamoku;
				xKashiBumon = xKashiHkamoku + wBumon;

				xZeikbn = xKashiBumon + wBumon;

				wTekiyo 	= 145;

				bpon = true;
				bpon2 = true;

				break;
			case 4 : // 取引先

				wKariKamoku = 102;
				wHkamoku = 54;
				wTorihiki = 54;
				wZeikbn = 58;

				xKariHkamoku = xKariKamoku + wKariKamoku;
				xKariTorihiki = xKariHkamoku + wHkamoku;

				xKashiKamoku = xKariTorihiki + wTorihiki;
				xKashiHkamoku = xKashiKamoku + wKariKamoku;
				xKashiTorihiki = xKashiHkamoku + wTorihiki;

				xZeikbn = xKashiTorihiki + wTorihiki;

				wTekiyo 	= 145;

				btop = true;
				bpon = true;

				break;
			// Standard mode shows only the two accounts, each 102 wide, and gives the description
			// 345.
			case 1 : // 標準

				wKariKamoku = 102;
				xKashiKamoku = xKariKamoku + wKariKamoku;

				xZeikbn = xKashiKamoku + wKariKamoku;
				wZeikbn = 74;

				wTekiyo 	= 345;

				break;
		}

		// Sub-account, department and partner filters appear only in the modes that show those
		// columns; mode 1 hides all six.
		txtSquKariHKamoku.setVisible(bpon);
		txtSquKashiHKamoku.setVisible(bpon);
		txtSquKariBumon.setVisible(bpon2);
		txtSquKashiBumon.setVisible(bpon2);
		txtSquKariTorihiki.setVisible(btop);
		txtSquKashiTorihiki.setVisible(btop);

		// A height of i + 1 = 21 matches the body row height.
		txtSquKariKamoku.setSize(wKariKamoku, i + 1);
		txtSquKashiKamoku.setSize(wKariKamoku, i + 1);
		txtSquKariHKamoku.setSize(wHkamoku, i + 1);
		txtSquKashiHKamoku.setSize(wHkamoku, i + 1);
		txtSquKariBumon.setSize(wBumon, i + 1);
		txtSquKashiBumon.setSize(wBumon, i + 1);
		txtSquKariTorihiki.setSize(wTorihiki, i + 1);
		txtSquKashiTorihiki.setSize(wTorihiki, i + 1);
		txtSquZeikbn.setSize(wZeikbn, i + 1);
		txtSquTekiyo.setSize(wTekiyo, i + 1);
		txtSquKingaku.setSize(99, i + 1);
		txtSquShohizei.setSize(99, i + 1);

		// 各項目のＸ位置設定
		xKingaku = xZeikbn + wZeikbn;
		xZeigaku = xKingaku + 99;
		xTekiyo = xZeigaku + 99;

		y = 0;

		txtSquKariKamoku.setLocation(xKariKamoku + offset, y);
		txtSquKashiKamoku.setLocation(xKashiKamoku + offset, y);
		txtSquKariHKamoku.setLocation(xKariHkamoku + offset, y);
		txtSquKashiHKamoku.setLocation(xKashiHkamoku + offset, y);
		txtSquKariBumon.setLocation(xKariBumon + offset, y);
		txtSquKashiBumon.setLocation(xKashiBumon + offset, y);
		txtSquKariTorihiki.setLocation(xKariTorihiki + offset, y);
		txtSquKashiTorihiki.setLocation(xKashiTorihiki + offset, y);
		txtSquZeikbn.setLocation(xZeikbn + offset, y);
		txtSquTekiyo.setLocation(xTekiyo + offset, y);
		txtSquKingaku.setLocation(xKingaku + offset, y);
		txtSquShohizei.setLocation(xZeigaku + offset, y);

		resetComponentInfo(txtSquKariKamoku, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquKashiKamoku, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquKariHKamoku, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquKashiHKamoku, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquKariBumon, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquKashiBumon, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquKariTorihiki, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquKashiTorihiki, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquZeikbn, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquTekiyo, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquKingaku, CAcConstant.FONT_MIDDLE);
		resetComponentInfo(txtSquShohizei, CAcConstant.FONT_MIDDLE);
	}
}
