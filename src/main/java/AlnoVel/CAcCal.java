/*
 * Builds a month calendar panel with a year-month heading above a 7-column grid. The grid's first
 * row holds weekday names, and the next six rows hold day labels placed from the month's first
 * weekday. Each in-month label is named with its date as yyyyMMdd and styled from the holiday map:
 * the value "1" gives the red holiday style, any other value gives the normal style, and a missing
 * entry or a null map gives a grey style with no click handling. Clicking a styled label sends an
 * ActionEvent, with the calendar as source and the date string as command, to the holiday or day
 * listener list. changeHoliday and changeDay later restyle one date and swap its click handler.
 */
package AlnoVel;

import CmData.CDateRec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * カスタマイズカレンダークラス
 */
@SuppressWarnings("serial")
public class CAcCal extends JPanel implements IAcComponent
{
    // コンポーネント
    private CAcCal myPanel;
    // カレンダラベル
    private JLabel[] weekLabels = new JLabel[7];
    /**
     * Six week rows are enough for any month: a 31-day month whose first day is a Saturday ends in
     * row index 5.
     */
    private JLabel[][] dayLabels = new JLabel[6][7];

    private static final Color WEEK_BG = new Color(220, 220, 220);
    private static final LineBorder WEEK_BORDER = new LineBorder(new Color(200, 200, 200), 1, false);

    private static final Color DAY_BG = new Color(250, 250, 255);
    private static final Color DAY_FG = Color.BLACK;
    private static final LineBorder DAY_BORDER = new LineBorder(new Color(240, 240, 250), 1, false);

    /**
     * Holiday style, used for dates whose map value is "1" and by changeHoliday.
     */
    private static final Color HOLIDAY_BG = new Color(255, 0, 0);
    private static final Color HOLIDAY_FG = Color.WHITE;
    private static final LineBorder HOLIDAY_BORDER = new LineBorder(new Color(180, 180, 180), 1, false);

    /**
     * Style for in-month dates with no map entry; these labels get no click handler when the
     * calendar is built.
     */
    private static final Color DISABLED_BG = new Color(220, 220, 220);
    private static final Color DISABLED_FG = Color.WHITE;
    private static final LineBorder DISABLED_BORDER = new LineBorder(new Color(180, 180, 180), 1, false);

    private static final Dimension DAY_LABEL_SIZE = new Dimension(18, 18);

    // 曜日名称
    private static final String[] WEEK_NAMES = new String[]{"日", "月", "火", "水", "木", "金", "土"};
    
    /**
     * Format of each day label's name; that name becomes the click command and is the key that
     * changeHoliday and changeDay match against.
     */
    private static final String PATTERN_YYYYMMDD = "yyyyMMdd";

    // リスナー登録
    List<ActionListener> holidayClickListenerList = new ArrayList<ActionListener>();
    /**
     * Click handlers read these lists at click time, so listeners registered after construction
     * still receive events, in registration order.
     */
    List<ActionListener> dayClickListenerList = new ArrayList<ActionListener>();

    /**
     * コンストラクター
     * @param year
     * @param month
     * @param holidayMap
     */
    public CAcCal(int year, int month, Map<CDateRec, String> holidayMap)
    {
        // Kept so the anonymous MouseAdapters below can pass the calendar, not themselves, as the
        // ActionEvent source.
        myPanel = this;
        
        Calendar calTmp = Calendar.getInstance();
        // clear() drops the current time so only the fields set next count, and non-lenient mode
        // makes getTime() throw for out-of-range values; for example, month 13 becomes index 12,
        // which fails, and the current year and month are used instead.
        calTmp.clear();
        calTmp.setLenient(false);
        calTmp.set(year, month - 1, 1);
        try
        {
            // set() alone does not check the fields; getTime() forces the calculation that throws
            // for an invalid year-month.
            calTmp.getTime();
        } catch (Exception e)
        {
            // 不正な年月の場合は現在の年月を使用
            Calendar nowCal = Calendar.getInstance();
            // The fallback uses today's year and 1-based month, so dispCal always receives a valid
            // pair.
            year = nowCal.get(Calendar.YEAR);
            month = nowCal.get(Calendar.MONTH) + 1;
        }
        
        dispCal(year, month, holidayMap);
    }

    /**
     * 画面表示
     * @param year
     * @param month
     * @param holidayMap
     */
    private void dispCal(int year, int month, Map<CDateRec, String> holidayMap)
    {

        JPanel fieldPnl = new JPanel();
        // Seven rows: weekday names first, then six week rows. GridLayout fills cells in add
        // order, left to right and top to bottom, so the weekday loop must run before the day
        // loop.
        GridLayout layoutCurDate = new GridLayout(7, 7);
        layoutCurDate.setHgap(3);
        layoutCurDate.setVgap(3);
        fieldPnl.setLayout(layoutCurDate);

        // 曜日固定ラベル
        for (int j = 0; j < 7; j++)
        {
            weekLabels[j] = new JLabel(WEEK_NAMES[j]);
            weekLabels[j].setHorizontalAlignment(SwingConstants.CENTER);
            weekLabels[j].setVerticalAlignment(SwingConstants.CENTER);
            weekLabels[j].setPreferredSize(DAY_LABEL_SIZE);
            weekLabels[j].setOpaque(true);
            weekLabels[j].setBackground(WEEK_BG);
            weekLabels[j].setBorder(WEEK_BORDER);

            // Column 0 is Sunday and column 6 is Saturday, the same order getDayLabel uses with
            // Calendar's DAY_OF_WEEK values.
            if (j == 0)
            {
                weekLabels[j].setForeground(new Color(160, 0, 0));
            } else if (j == 6)
            {
                weekLabels[j].setForeground(Color.BLUE);
            }
            weekLabels[j].setFont(new Font("SansSerif", Font.PLAIN, 11));

            fieldPnl.add(weekLabels[j]);
        }

        // 日ラベル
        for (int j = 0; j < 6; j++)
        {
            for (int k = 0; k < 7; k++)
            {
                dayLabels[j][k] = new JLabel();
                dayLabels[j][k].setHorizontalAlignment(SwingConstants.CENTER);
                dayLabels[j][k].setVerticalAlignment(SwingConstants.CENTER);
                dayLabels[j][k].setOpaque(true);
                dayLabels[j][k].setBackground(DAY_BG);
                dayLabels[j][k].setPreferredSize(DAY_LABEL_SIZE);
                // Placeholder border: refreshDayLabels replaces it on every in-month label, and
                // out-of-month labels are hidden.
                dayLabels[j][k].setBorder(new LineBorder(Color.DARK_GRAY, 2, false));
                dayLabels[j][k].setFont(new Font("SansSerif", Font.PLAIN, 10));
                fieldPnl.add(dayLabels[j][k]);

                dayLabels[j][k].addMouseListener(new MouseListener()
                {

                    public void mouseClicked(MouseEvent e)
                    {
                    }

                    public void mousePressed(MouseEvent e)
                    {
                    }

                    public void mouseReleased(MouseEvent e)
                    {
                    }

                    public void mouseEntered(MouseEvent e)
                    {
                    }

                    public void mouseExited(MouseEvent e)
                    {
                    }
                });
            }
        }
        // 年月ラベル
        JPanel ymPnl = new JPanel(new FlowLayout(FlowLayout.CENTER));
        // The month is shown 1-based without padding; for example, month 5 gives a heading ending
        // in 5月.
        ymPnl.add(new JLabel(year + "年" + month + "月"));

        // A vertical BoxLayout stacks the heading above the grid.
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.add(ymPnl);
        this.add(fieldPnl);

        Calendar cal = Calendar.getInstance();
        cal.clear();
        // Calendar months are 0-based, hence month - 1; the year and month were already checked in
        // the constructor.
        cal.set(year, month - 1, 1);

        // 日ラベルの表示状態を更新
        refreshDayLabels(cal, holidayMap);
    }

    private void refreshDayLabels(Calendar cal, Map<CDateRec, String> holidayMap)
    {
        // Days in this month, for example 30 for April; February gives 28 or 29 depending on the
        // year.
        int max = cal.getActualMaximum(Calendar.DATE);
        cal.set(Calendar.DATE, 1);
        // 1 for Sunday through 7 for Saturday; getDayLabel relies on this range.
        int fdow = cal.get(Calendar.DAY_OF_WEEK);

        // 初期化
        for (JLabel[] arrLabel : dayLabels)
        {
            for (JLabel dayLabel : arrLabel)
            {
                // Clearing every label's text first lets the loop below treat any empty label as
                // lying outside the month.
                dayLabel.setText("");
            }
        }

        for (int j = 1; j <= max; j++)
        {
            // Writes days 1 to max into consecutive cells, starting at the first weekday's column.
            getDayLabel(j, fdow).setText(Integer.toString(j));
        }

        for (int j = 0; j < dayLabels.length; j++)
        {
            for (int k = 0; k < dayLabels[j].length; k++)
            {
                JLabel lab = dayLabels[j][k];

                if (lab.getText().length() == 0)
                {
                    // Cells before day 1 and after the last day stay hidden.
                    lab.setVisible(false);
                } else
                {
                    lab.setVisible(true);
                    // cal stays in the same month, so setting only DATE gives this label's full
                    // date.
                    cal.set(Calendar.DATE, Integer.parseInt(lab.getText()));
                    // For example, day 5 gets a name ending in "05"; each in-month cell gets a
                    // name that is unique within the month.
                    lab.setName((new SimpleDateFormat(PATTERN_YYYYMMDD)).format(cal.getTime()));
                    CDateRec rec = new CDateRec(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
                    // With a null map, or no entry for this date, the label falls through to the
                    // disabled style.
                    if (holidayMap != null && holidayMap.get(rec) != null)
                    {
                        // Only the exact string "1" marks a holiday; any other non-null value
                        // gives a normal, clickable day.
                        if ("1".equals(holidayMap.get(rec)))
                        {
                            lab.setBackground(HOLIDAY_BG);
                            lab.setForeground(HOLIDAY_FG);
                            lab.setBorder(HOLIDAY_BORDER);
                            // 休業日のリスナー
                            lab.addMouseListener(new MouseAdapter()
                            {
                                public void mouseClicked(MouseEvent e)
                                {
                                    // The clicked label's yyyyMMdd name becomes the event's action
                                    // command.
                                    String dateStr = ((JLabel) (e.getSource())).getName();
                                    ActionEvent action = new ActionEvent(myPanel, ActionEvent.ACTION_PERFORMED, dateStr);
                                    for (ActionListener listener : holidayClickListenerList)
                                    {
                                        listener.actionPerformed(action);
                                    }
                                }
                            });
                        } else
                        {
                            lab.setBackground(DAY_BG);
                            lab.setForeground(DAY_FG);
                            lab.setBorder(DAY_BORDER);
                            // 通常日のリスナー
                            lab.addMouseListener(new MouseAdapter()
                            {
                                public void mouseClicked(MouseEvent e)
                                {
                                    String dateStr = ((JLabel) (e.getSource())).getName();
                                    ActionEvent action = new ActionEvent(myPanel, ActionEvent.ACTION_PERFORMED, dateStr);
                                    // Same event as for holidays, but sent to the normal-day
                                    // listeners.
                                    for (ActionListener listener : dayClickListenerList)
                                    {
                                        listener.actionPerformed(action);
                                    }
                                }
                            });
                        }
                    } else
                    {
                        // 活動日無しは非活性的な使用とし、クリックイベントは無し
                        lab.setBackground(DISABLED_BG);
                        lab.setForeground(DISABLED_FG);
                        lab.setBorder(DISABLED_BORDER);

                    }
                }
            }
        }
    }

    /**
     * 対象日付のJLabel取得
     * @param day int
     * @param fdow int
     * @return JLabel
     */
    private JLabel getDayLabel(int day, int fdow)
    {

        // Day d sits (d + fdow - 2) cells after the grid's first day cell. With fdow 4
        // (Wednesday), day 1 gives offset 3, which is row 0, column 3; day 5 gives 7, which is row
        // 1, column 0 (Sunday); day 31 gives 33, which is row 4, column 5.
        int weekIdx = (day + fdow - 2) / 7;
        int dayOfWeekIdx = (day + fdow - 2) % 7;

        return dayLabels[weekIdx][dayOfWeekIdx];
    }

    /**
     * 部品作成(未実装)
     *
     * @return null
     */
    @Override
    public JComponent copyMe()
    {
        return null;
    }

    /**
     * キー押下時処理(未実装)
     *
     * @param e キーイベント
     * @return false
     */
    @Override
    public boolean moveBy(KeyEvent e)
    {
        return false;
    }

    /**
     * 活性設定を取得(非対応)
     *
     * @return false
     */
    @Override
    public boolean getAcEditable()
    {
        return false;
    }

    /**
     * 活性設定(非対応)
     *
     * @param acEdit 未使用
     */
    @Override
    public void setAcEditable(boolean acEdit)
    {
        // DO NOTHING
    }

    /**
     * フォーカス遷移可否を取得(未実装)
     *
     * @return false
     */
    @Override
    public boolean getAcSkipFocus()
    {
        return false;
    }

    /**
     * フォーカス遷移可否を設定(未実装)
     *
     * @param acSkipFocus 未使用
     */
    @Override
    public void setAcSkipFocus(boolean acSkipFocus)
    {
        // DO NOTHING
    }

    /**
     * フォーカスリスナー登録(未実装)
     *
     * @param l フォーカスリスナー
     */
    @Override
    public void addAcFocusListener(FocusListener l)
    {
        // DO NOTHING
    }

    /**
     * フォーカスリスナー削除(未実装)
     *
     * @param l フォーカスリスナー
     */
    @Override
    public void removeAcFocusListener(FocusListener l)
    {
        // DO NOTHING
    }

    /**
     * キーリスナー登録(未実装)
     *
     * @param l キーリスナー
     */
    @Override
    public void addAcKeyListener(KeyListener l)
    {
        // DO NOTHING
    }

    /**
     * キーリスナー削除(未実装)
     *
     * @param l キーリスナー
     */
    @Override
    public void removeAcKeyListeners(KeyListener l)
    {
        // DO NOTHING
    }

    /**
     * 入力終了フラグ取得(未実装)
     *
     * @return false
     */
    @Override
    public boolean isEnd()
    {
        return false;
    }

    /**
     * 休業日クリックリスナー登録
     * @param lst ActionListener
     */
    public void addHolidayClickListeners(ActionListener lst)
    {
        // There is no duplicate check, so a listener added twice is called twice per click.
        holidayClickListenerList.add(lst);
    }

    /**
     * 平日クリックリスナー登録
     * @param lst ActionListener
     */
    public void addDayClickListeners(ActionListener lst)
    {
        // Same rules as the holiday list; these listeners hear clicks on normal days.
        dayClickListenerList.add(lst);
    }

    /**
     * 休業日に変更
     * @param dateStr String
     */
    public void changeHoliday(String dateStr)
    {
        // Looks for the in-month label whose name equals dateStr (yyyyMMdd); dateStr must not be
        // null because equals is called on it. A date with no matching label changes nothing.
        for (int j = 0; j < dayLabels.length; j++)
        {
            for (int k = 0; k < dayLabels[j].length; k++)
            {
                JLabel lab = dayLabels[j][k];

                if (lab.getText().length() != 0)
                {
                    if (dateStr.equals(lab.getName()))
                    {
                        // Only the colors change; the label keeps its current border, so a date
                        // that was disabled keeps the disabled border.
                        lab.setBackground(HOLIDAY_BG);
                        lab.setForeground(HOLIDAY_FG);
                        // Removing every mouse listener, including the empty one added in dispCal,
                        // stops the old holiday or day handler from firing; it also makes a
                        // previously disabled date clickable.
                        for (MouseListener listner : lab.getMouseListeners())
                        {
                            lab.removeMouseListener(listner);
                        }

                        lab.addMouseListener(new MouseAdapter()
                        {
                            public void mouseClicked(MouseEvent e)
                            {
                                String dateStr = ((JLabel) (e.getSource())).getName();
                                ActionEvent action = new ActionEvent(myPanel, ActionEvent.ACTION_PERFORMED, dateStr);
                                for (ActionListener listener : holidayClickListenerList)
                                {
                                    listener.actionPerformed(action);
                                }
                            }
                        });
                        // Names are unique within the month, so at most one label is changed.
                        return;
                    }
                }
            }
        }
    }

    /**
     * 平日に変更
     * @param dateStr String
     */
    public void changeDay(String dateStr)
    {
        // Mirrors changeHoliday: finds the label named dateStr, gives it normal colors, and
        // attaches a handler that notifies the normal-day listeners.
        for (int j = 0; j < dayLabels.length; j++)
        {
            for (int k = 0; k < dayLabels[j].length; k++)
            {
                JLabel lab = dayLabels[j][k];

                if (lab.getText().length() != 0)
                {
                    if (dateStr.equals(lab.getName()))
                    {
                        lab.setBackground(DAY_BG);
                        lab.setForeground(DAY_FG);
                        // Same full listener swap as in changeHoliday, so the label stops
                        // notifying the holiday listeners.
                        for (MouseListener listner : lab.getMouseListeners())
                        {
                            lab.removeMouseListener(listner);
                        }

                        lab.addMouseListener(new MouseAdapter()
                        {
                            public void mouseClicked(MouseEvent e)
                            {
                                String dateStr = ((JLabel) (e.getSource())).getName();
                                ActionEvent action = new ActionEvent(myPanel, ActionEvent.ACTION_PERFORMED, dateStr);
                                for (ActionListener listener : dayClickListenerList)
                                {
                                    listener.actionPerformed(action);
                                }
                            }
                        });
                        return;
                    }
                }
            }
        }
    }
}
