/*
 * Shows one month as a 6-by-7 Swing table with Sunday in the first column, and colors weekends and
 * the entries of a fixed holiday table. A GregorianCalendar holds the shown year and month. Each
 * navigation method moves it, then changeMonth rebuilds the days grid, which holds the day numbers
 * (0 for blank cells) and holiday flags that the table model and renderer read. While painting,
 * the renderer also stores the selected cell's day in SelectedDay, and getSelectedDate turns that
 * into a date.
 */
package AlnoVel;

import CmData.CDateRec;

import java.awt.Color;
import java.awt.Component;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

public class CCalendarTable extends JTable {

	private static final long serialVersionUID = 1L;

	public final String Title[] = { //
				"日" //
			,	"月" //
			,	"火" //
			,	"水" //
			,	"木" //
			,	"金" //
			,	"土" //
			   };

	private final int ColumnIndex = 7;	//７日列
	private final int RowIndex = 6;		//６週分

	private Calendar calendar = new GregorianCalendar();

	private dayRec days[][] = new dayRec[RowIndex][ColumnIndex];
	/**
	 * Calendar.DAY_OF_WEEK of the 1st of the shown month: 1 for Sunday through 7 for Saturday.
	 */
	private int Day_Of_FirstWeek;
	private int CurrentMonth;
	private int SelectedDay;
	/**
	 * A row with type 0 falls on its month and day. A row with type 1 falls on the weekofmonth-th
	 * occurrence of weekday dayofweek (1 Sunday to 7 Saturday), so (1,1,-1,2,2) is the second
	 * Monday of January.
	 */
	private holidayRec[] holidays =  {
			new holidayRec(0,1,1,-1,-1,"元日")
		,	new holidayRec(1,1,-1,2,2,"成人の日")
		,	new holidayRec(0,2,11,-1,-1,"建国記念の日")
		,	new holidayRec(0,3,21,-1,-1,"春分の日")
		,	new holidayRec(0,4,29,-1,-1,"みどりの日")
		,	new holidayRec(0,5,3,-1,-1,"憲法記念日")
		,	new holidayRec(0,5,4,-1,-1,"国民の休日")
		,	new holidayRec(0,5,5,-1,-1,"こどもの日")
		,	new holidayRec(1,7,-1,3,2,"海の日")
		,	new holidayRec(1,9,-1,3,2,"敬老の日")
		,	new holidayRec(0,9,23,-1,-1,"秋分の日")
		,	new holidayRec(1,10,-1,2,2,"体育の日")
		,	new holidayRec(0,11,3,-1,-1,"文化の日")
		,	new holidayRec(0,11,23,-1,-1,"勤労感謝の日")
		,	new holidayRec(0,12,23,-1,-1,"天皇誕生日")
		} ;


	//---------------------------------
    //データ格納変数
    //---------------------------------
    private AbstractTableModel dataModel = new AbstractTableModel() {

		private static final long serialVersionUID = 1L;

		public int getColumnCount() { return ColumnIndex; }

		public int getRowCount() { return RowIndex;}

		public String getColumnName(int col) { return Title[col]; }

		//---------------------------------
		//　表示テキストセット
		//---------------------------------
		public Object getValueAt(int row, int col) {
			// Blank cells before the 1st and after the last day hold 0 and display as an empty
			// string.
			if(days[row][col].day == 0){
				return "";
			
			}else{
				return String.valueOf(days[row][col].day) ;
			}

		}

		//---------------------------------
		//　テーブルに格納する際のクラス
		//---------------------------------
		public Class getColumnClass(int c) {
				// Reporting JLabel for every column sends all cells to the LabelRenderer that the
				// constructor registers for JLabel.class.
				return JLabel.class;
			}
		} ;

	//---------------------------------
    //コンストラクタ
    //---------------------------------
	public CCalendarTable(){

		//--------------------
		//基本プロパティセット
		//--------------------
		this.setProperties();

		//--------------------
		//１ヶ月変更
		//--------------------
		this.changeMonth();

		//--------------------
		//テーブルにモデルセット
		//--------------------
		setModel(dataModel);
		
		//--------------------
		//選択時処理
		//--------------------
		setDefaultRenderer(JLabel.class, new LabelRenderer() );

	}


	//---------------------------------
	//  指定日時をセットする
	//---------------------------------
	public void showTheMonth(int fromYear,int fromMonth){

		this.calendar.set(Calendar.YEAR, fromYear);
		// fromMonth is 1-based while Calendar.MONTH is 0-based. The calendar's day is already 1
		// from changeMonth, so the day cannot overflow into the next month.
		this.calendar.set(Calendar.MONTH, fromMonth -1);

		//１ヶ月変更
		this.changeMonth();

		//テーブルにモデルセット
		setModel(dataModel);

		//再描画
		repaint();

	}

	//---------------------------------
	// 前月データセット
	//---------------------------------
	public void showPreMonth(){

		this.calendar.add(Calendar.MONTH, -1);

		//１ヶ月変更
		this.changeMonth();

		//テーブルにモデルセット
		setModel(dataModel);

		//再描画
		repaint();

	}

	//---------------------------------
	// 翌月データセット
	//---------------------------------
	public void showNextMonth(){

		this.calendar.add(Calendar.MONTH, 1);

		//１ヶ月変更
		this.changeMonth();

		//テーブルにモデルセット
		setModel(dataModel);

		//再描画
		repaint();

	}

	//---------------------------------
	// 指定日をフォーカス
	//---------------------------------
	public void focusOnDay(int day){

		//該当月に存在しない場合
		if(day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)){
			return;
		}

		// Callers pass a day of 1 or more. The row and column come from getrowcol, so exactly one
		// cell is selected.
		int inf[] = getrowcol(day);
		this.setRowSelectionInterval(inf[0],inf[0]);
		this.setColumnSelectionInterval(inf[1],inf[1]);

	}

	//---------------------------------
	// 今選択中の年と月
	//---------------------------------
	public String getHyojiMeiYearMonth(){
		return calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1 )+ "月" ;
	}

	//---------------------------------
	// 今選択中の月
	//---------------------------------
	public int getCurrentMonth(){
		return (calendar.get(Calendar.MONTH) + 1 );
	}

	//---------------------------------
	// 今選択中の日にち
	//---------------------------------

	public CDateRec getSelectedDate(){

		int iYear = calendar.get(Calendar.YEAR);
		int iMonth = calendar.get(Calendar.MONTH) + 1;
		int iDay;

		if (SelectedDay <= 0) {
			iDay = 1;
		} else {
			iDay = SelectedDay;
		}

		return new CDateRec(iYear, iMonth, iDay);

	}

	//------------------------------------
	// プロパティ
	//------------------------------------
	private void setProperties(){

		//--------------------
		//セル選択許可する
		//列選択許可しない
		//行選択許可しない
		//横線非表示
		//縦線非表示
		//自動スクロール無し
		//------------------

		setCellSelectionEnabled(true);
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(false);
		setShowHorizontalLines(false);
		setShowVerticalLines(false);
		setAutoscrolls(false);

	}

	//------------------------------------
	// １ヶ月変更
	//------------------------------------
	private void changeMonth(){

		//当月
		this.CurrentMonth = calendar.get(Calendar.MONTH) + 1;

		//週始めを日曜日にし、当月の１日にする
		calendar.setFirstDayOfWeek(Calendar.SUNDAY);
		// Moving to the 1st is needed to read the weekday of the 1st below, and it also makes
		// later month steps start from day 1.
		calendar.set(Calendar.DAY_OF_MONTH,1);

		//当月最終日を取得する
		int iMaxDate = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

		//当月の１日は何曜日か（１～７）
		Day_Of_FirstWeek = calendar.get(Calendar.DAY_OF_WEEK);

		//----------------------------------------------
		//カレンダーに表示する日にちをセット
		//----------------------------------------------
		int iDayIndex = -1;
		boolean bcheckmonth = false;

		int iMonthStart = 1;
		int iRet;

		for(int row=0; row<RowIndex; row++){
			for(int col=0; col<ColumnIndex; col++){

				days[row][col] = new dayRec();

				if(bcheckmonth == false){

					// The chain maps column c to weekday c+1, so numbering starts at the column
					// whose weekday matches the 1st. For example, a month starting on Wednesday
					// (4) leaves columns 0 to 2 of row 0 blank and puts 1 in column 3.
					if(col == 0){
						iRet = 1;
					}else if(col == 1){
						iRet = 2;
					}else if(col == 2){
						iRet = 3;
					}else if(col == 3){
						iRet = 4;
					}else if(col == 4){
						iRet = 5;
					}else if(col == 5){
						iRet = 6;
					}else if(col == 6){
						iRet = 7;
					}else{
						iRet = -1;
					}

					if (this.Day_Of_FirstWeek == iRet){
						bcheckmonth = true;
					}

				}


				// Once numbering has started, days are counted up to the month's last day, and the
				// remaining cells of the 42 stay 0.
				if(bcheckmonth && ( iMonthStart <= iMaxDate)){

					days[row][col].day = iMonthStart;
					iMonthStart++;

				}else{
					days[row][col].day = 0;
				}

			}
		}

		//-------------------
		//当月の休日表示
		//-------------------
		int iholidays = holidays.length;
		for(int i=0; i<iholidays; i++){

			// Holidays are matched by month number only. Variable holidays are resolved against
			// the grid just filled, so the grid must be built before this loop runs.
			if (CurrentMonth == holidays[i].month) {
				if(holidays[i].type == 0) {
					//固定
					settheDayisHoliday(holidays[i].day);
				} else {
					//変動
					settheDayisHoliday(getday(holidays[i].weekofmonth, holidays[i].dayofweek));
				}
			}
		}

	}

	//------------------------------------
	// 休と判定
	//------------------------------------
	private void settheDayisHoliday(int day){

		int inf[];
		inf = getrowcol(day);

		// A holiday that falls on Sunday (column 0) sets the flag on the Monday cell beside it
		// instead.
		if(inf[1] != 0) {

			days[inf[0]][inf[1] ].isHoliday = true;
		} else {

			days[inf[0]][inf[1] + 1].isHoliday = true;
		}

	}

	/**
	 *
	 * @param rowindex 1 始まり
	 * @param dayofweek  1 始まり
	 * @return
	 */
	private int getday(int rowindex, int dayofweek) {

		// If the month starts later in the week than the wanted weekday, row 0 has no such day, so
		// the nth one is one row lower. For example, a month starting Wednesday (4) with the
		// second Monday (2) wanted: 4 > 2 makes rowindex 3, which reads days[2][1] and gives 13.
		if(this.Day_Of_FirstWeek > dayofweek){
			rowindex++;
		}

		return
		 	days[rowindex-1][dayofweek-1].day;


	}

	/**
	 *
	 * @param day 1 始まり
	 * @return
	 */
	private int[] getrowcol(int day) {

		int rowindex;
		int dayofweek;


		// Adds the blank cells before the 1st to the day, giving a 1-based position in the grid.
		// For example, with the 1st on Wednesday (4), day 13 gives 13 + 3 = 16; 16 / 7 = 2 and 16
		// % 7 = 2, so the row becomes 3 and the result is {2, 1}, the Monday of the third week.
		rowindex = (day + (this.Day_Of_FirstWeek-1)) / 7;
		dayofweek = (day + (this.Day_Of_FirstWeek-1)) % 7;
		if(dayofweek > 0) {
			rowindex++;
		}

		// A remainder of 0 means the last column, Saturday. For example, day 4 in that month gives
		// 7, so the result is {0, 6}.
		return
		 	new int[] {(rowindex-1), (dayofweek>0) ? (dayofweek - 1) : 6};


	}

	//------------------------------------
	// 日にち用クラス
	//------------------------------------
	private class dayRec{
		int day;
		boolean isHoliday	= false;
		dayRec(){
		}
	}

	/**
	 * 休日用クラス
	 */
	private class holidayRec {

		int type;			//0：固定、1：変動
		int month;		//月
		int day;			//日
		int weekofmonth;	//第一週…第６週
		int dayofweek;		//日曜日 1　月曜日 2.....土曜日 7
		String name;		//休名

		holidayRec(int type, int month, int day, int weekofmonth,int dayofweek,String name){
			this.type	= type;
			this.month = month;
			this.day = day;
			this.weekofmonth = weekofmonth;
			this.dayofweek = dayofweek;
			this.name = name;

		}
	}

	//------------------------------------
	// テーブルセルレンダリングクラス
	//------------------------------------
	class LabelRenderer extends JLabel implements TableCellRenderer{

		private static final long serialVersionUID = 1L;

		public LabelRenderer(){
		}

		public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int rowIndex,
			int colIndex) {

			if (colIndex == 0) {		//日曜日であれば

				setBackground(Color.white);					//背景色 = 白
				setForeground(Color.red);					//文字色 = 赤

			} else if (colIndex == 6) {	//土曜日であれば

				setBackground(Color.white);					//背景色 = 白
				setForeground(Color.blue);					//文字色 = 青

			} else {					//その他（平日）であれば

				setBackground(Color.white);					//背景色 = 白
				setForeground(Color.black);					//文字色 = 黒

			}

			if (days[rowIndex][colIndex].isHoliday) {
				setBackground(Color.white);					//背景色 = 白
				setForeground(Color.red);					//文字色 = 赤
			}

			//該当セルが選択された場合カレンダーのその日にちを保存。
			int iSelectedColumn = table.getSelectedColumn();
			int iSelectedRow = table.getSelectedRow();

			// The selected cell's day is stored while it is painted. getSelectedDate reads this
			// value, so it follows the selection only after the table repaints.
			if( iSelectedColumn == colIndex && iSelectedRow ==  rowIndex){
				//選択したセルの日にち（String）を取得
 				setBackground(Color.lightGray);					//背景色 = 灰色

				if(	((String)value).trim().equals("")  || ((String)value).trim().equals("0")	){
					SelectedDay = 0;
				}else{
					SelectedDay = Integer.parseInt((String)value);
				}
			}

			setBorder(null);
			setHorizontalAlignment(SwingConstants.CENTER);
			setText((String)value);
			setOpaque(true);

			return this;
		}
	}
}
