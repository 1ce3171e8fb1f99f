/*
 * A dialog base class that keeps a list of saved selection elements and the parts of a title bar.
 * loadSearchJoken first calls the setSaveJoken() hook, which does nothing in this class. When
 * asked to, it then pulls the menu frame's criteria for those saved elements and merges them into
 * the given or a new CSelInfo. setSearchJoken works the other way: it keeps only the elements
 * whose SelType matches a saved element and writes those back to the menu frame. setTitleProperty
 * lays out the bar and the label and reads the dialog title at the time it is called.
 */
package SyreLia;

import AlnoVel.CAcConstant;
import AlnoVel.CAcImagePanel;
import AlnoVel.CMsgBox;
import AlnoVel.CRoundLabel;

import AcData.CSelInfo;

import AcMenu.CAcMenuFrm;

import CmData.CAcException;
import CmData.CSelElement;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Rectangle;
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.SwingConstants;

public class CAcDialog extends JDialog
{

    private static final long serialVersionUID = 1L;

    //
    // 元選択条件
    //
    protected ArrayList<CSelElement> saveJokens;

    //
    // タイトル部品
    //
    protected CAcImagePanel imgPnlBar;
    protected CRoundLabel   lblTitle;

    public CAcDialog(Frame owner, boolean modal)
    {
        super(owner, modal);

        // The list starts empty, so until elements are saved, setSearchJoken finds no matching
        // type and sends an empty CSelInfo to the menu.
        saveJokens = new ArrayList<CSelElement>();

        imgPnlBar = new CAcImagePanel();
        // Both constructors build the same title parts, so setTitleProperty can configure them
        // whichever constructor was used.
        lblTitle  = new CRoundLabel(10.0f, 10.0f, Color.white);
    }

    public CAcDialog(Frame owner, String title, boolean modal)
    {
        super(owner, title, modal);

        saveJokens = new ArrayList<CSelElement>();

        imgPnlBar = new CAcImagePanel();
        lblTitle  = new CRoundLabel(10.0f, 10.0f, Color.white);
    }

    //
    // 検索条件読込
    //   リスト条件からメニューに設定されていた検索条件を取り込む
    //   元SelInfoが渡されていればそれに詰めて返す。
    //
    protected CSelInfo loadSearchJoken(CSelInfo selInfo, boolean atAuto)
    {
        //
        // 元選択条件を設定
        //
        setSaveJoken();

        CSelInfo retSelInfo = new CSelInfo();

        // A null argument is replaced by a fresh CSelInfo, so the caller always gets a non-null
        // result.
        if(selInfo == null)
            selInfo = new CSelInfo();

        CAcMenuFrm frm = CAcMenuFrm.getAcMenu();

        // When atAuto is false, nothing is merged and the given or fresh CSelInfo comes back
        // unchanged.
        if(atAuto)
        {
            //
            // 検索条件取得
            //
            CSelInfo selInfoSrc = frm.getSearchJoken(this, saveJokens);

            //
            // 検索条件セット
            //
            for(CSelElement se : selInfoSrc.SelElements)
                selInfo.setSelElement(se);
        }

        // The merged CSelInfo is the caller's own object when one was passed, so the caller's
        // instance is changed in place.
        return selInfo;
    }

    //
    // 検索条件
    //   元選択条件へ退避するタイミング
    //
    protected void setSaveJoken() {}

    protected void setSaveJoken(ArrayList<CSelElement> seArray)
    {
        // This stores the caller's list reference itself with no copy, so later changes to that
        // list change the filtering in setSearchJoken.
        saveJokens = seArray;
    }

    //
    // 検索条件書込
    //   確定すべき検索条件をメニューに保持する
    //   更新されるElement情報は現在のリストに影響するもののみ
    //
    protected void setSearchJoken(CSelInfo selInfo)
    {
        CSelInfo targetSelInfo = new CSelInfo();

        //
        // 元選択項目のうち、
        //  ・保存対象選択項目の範囲内である
        // 項目のみメニュー選択項目へ反映
        //
        for(CSelElement se : selInfo.SelElements)
        {
            // Each incoming element is compared with every saved one; for example, with incoming
            // types A and B and saved type A, only A reaches the menu. A type saved twice calls
            // setSelElement twice with the same element.
            for(CSelElement se1 : saveJokens)
            {
                if(se.SelType == se1.SelType)
                {
                    //
                    // 対象検索項目を保存対象項目として渡す
                    //
                    targetSelInfo.setSelElement(se);
                }
            }
        }

        //
        // 保存
        //
        CAcMenuFrm frm = CAcMenuFrm.getAcMenu();
        // A failure while storing is only printed to the stack trace; the user sees no message and
        // the caller is not told.
        try
        {
            frm.setSearchJoken(this, targetSelInfo);
        }
        catch (CAcException e)
        {
            e.printStackTrace();
        }
    }

    //
    // タイトル部品セット
    //
    protected void setTitleProperty()
    {
        //
        // バー側
        //
        imgPnlBar.setBounds(new Rectangle(-1, 0, 1500, 42));
        // The bar is 1500 wide and starts at x = -1, with its image filled across it and its
        // children laid out from the left.
        imgPnlBar.setFillImage(true);
        imgPnlBar.setBackground(CAcConstant.COLOR_PNL_USU);
        imgPnlBar.setLayout(new FlowLayout(FlowLayout.LEFT));

        //
        // タイトルラベル
        //
        lblTitle.setBounds(new Rectangle(0, 0, 253, 27));
        lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lblTitle.setOpaque(true);
        lblTitle.setForeground(Color.white);
        lblTitle.setBackground(new Color(67, 135, 233));
        lblTitle.setFont(CAcConstant.FONT_HTITLE2);

        //
        // タイトル部品
        //
        try
        {
            // If the image path fails to load, a message box is shown and setup goes on, so the
            // label is still styled and titled.
            imgPnlBar.setFilePath("images/bar.png");
        }
        catch (CAcException e)
        {
            CMsgBox.show(this, e);
        }

        // The label text comes from the dialog title at this moment, so the title must be set
        // before this method runs.
        lblTitle.setText(getLabelTitle());
    }

    //
    // タイトルラベル適用名称取得
    //
    protected String getLabelTitle()
    {
        // super.getTitle() reads the JDialog title directly, so an override of getTitle in a
        // subclass is not used here.
        return getLabelTitle(super.getTitle());
    }

    protected String getLabelTitle(String strTitle)
    {
        StringBuilder sbBuf = new StringBuilder();
        sbBuf.append("　　　");
        sbBuf.append(strTitle);
        sbBuf.append("　　　");

        return sbBuf.toString();
    }
}
