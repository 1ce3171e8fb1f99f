package SyreLia;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcKingakuText;
import AlnoVel.CAcRefText;
import AlnoVel.CAcTekiyoText;
import AlnoVel.CAcText;
import AlnoVel.CMsgBox;
import AlnoVel.CPopupRefSortList;

import AcData.CAcNendoInfo;
import AcData.CCnvDenpyoArray;
import AcData.CCnvDenpyoRec;
import AcData.CDenpyoLine;
import AcData.CTeikiDenRec;

import CmData.CAcException;
import CmData.CDateRec;
import CmData.COperationInfo;
import CmData.CRefArray;
import CmData.CRefRec;

import CmEntry.CMojiSizeControl;
import java.awt.Font;
import java.awt.event.ActionEvent;
import javax.swing.JComponent;
import javax.swing.JScrollBar;
import javax.swing.JTextArea;

public class CTeikiDenPreviewFrm extends CSyreLiaFrm
{
    /**
     * Number of visible body rows. The field arrays below are sized from this value at
     * construction.
     */
    private int MaxMeisai       = 7;
    CAcNendoInfo NendoInfo       = CAcNendoInfo.getAcNendoInfo();

    private int denpyoIndex        = 0; // index of the slip currently shown

    CPopupRefSortList KamokuPopupList;
    CPopupRefSortList HkamokuPopupList;
    CPopupRefSortList TekiyoPopupList;
    CPopupRefSortList BumonPopupList;
    CPopupRefSortList ZeikbnPopupList;
    CPopupRefSortList BzTorihikiPopupList;
    CPopupRefSortList GatsudoPopupList;

    CAcButton         btnHyoji           = new CAcButton();
    CAcRefText        txtDendt           = new CAcRefText();

    // body fields, debit side (kari) and credit side (kashi)
    CAcRefText[]        txtkarikamoku      = new CAcRefText[MaxMeisai];
    CAcRefText[]        txtkarihkamoku     = new CAcRefText[MaxMeisai];
    CAcTekiyoText[]  txtkaritekiyo      = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkarikn      = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkarizeikn   = new CAcKingakuText[MaxMeisai];
    CAcRefText[]        txtkaribumon       = new CAcRefText[MaxMeisai];
    CAcRefText[]        txtkarizeikbn      = new CAcRefText[MaxMeisai];
    CAcRefText[]        txtkaritorihiki    = new CAcRefText[MaxMeisai];
    CAcKingakuText      txtkaridummy1[] = new CAcKingakuText[MaxMeisai];
    CAcRefText[]        txtkashikamoku     = new CAcRefText[MaxMeisai];
    CAcRefText[]        txtkashihkamoku    = new CAcRefText[MaxMeisai];
    CAcTekiyoText[]  txtkashitekiyo     = new CAcTekiyoText[MaxMeisai];
    CAcKingakuText[] txtkashikn     = new CAcKingakuText[MaxMeisai];
    CAcKingakuText[] txtkashizeikn  = new CAcKingakuText[MaxMeisai];
    CAcRefText[]        txtkashibumon      = new CAcRefText[MaxMeisai];
    CAcRefText[]        txtkashizeikbn     = new CAcRefText[MaxMeisai];
    CAcRefText[]        txtkashitorihiki   = new CAcRefText[MaxMeisai];
    CAcRefText[]        txtkashidummy1     = new CAcRefText[MaxMeisai];
    CAcButton[]         btnfusen            = new CAcButton[MaxMeisai];
    JScrollBar             bodyScrollBar     = new JScrollBar();
    private CRefArray GatsudoArrayAll  = null;

    /**
     * Line is the slip being edited, Lines holds every slip, viewLines flattens their details for
     * display, and OriginalDenpyos is the source for F7.
     */
    private CTeikiDenLine Line;
    private CTeikiDenLine[] Lines;
    private CTeikiDenPreviewLine[] viewLines;
    private CTeikiDenRec[] OriginalDenpyos;

    /**
     * Cursor movement direction flag
     */
    private boolean DirectionNormal = true;

    /**
     * Inserts a journal entry on the side of the current field
     */
    private void insertShiwake()
    {
        if (CurrentIndex < 0)
        {
            return;
        }
        // debit side
        if (getCurrentPosition() == 0)
        {
            // The row is absolute (top row plus visible row). The flag picks the debit side when
            // true and the credit side when false.
            Line.rec.insertShiwake(TopIndex[Bodysu] + CurrentIndex, true);
        }
        // credit side
        else if (getCurrentPosition() == 1)
        {
            Line.rec.insertShiwake(TopIndex[Bodysu] + CurrentIndex, false);
        }
        else
        {
            return;
        }
        dispContents(TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }


    /**
     * Deletes the current line
     * @param e ActionEvent
     */
    @Override
    protected void btnF3_actionPerformed(ActionEvent e)
    {
        if (IsShiftPressed)
        {
            super.btnF3_actionPerformed(e);
            return;
        }

        if (CurrentIndex < 0)
        {
            return;
        }
        clearSelectedLine();
        // Blank details are removed before counting, so the size test below only counts lines that
        // hold data.
        deleteBlankMeisai();

        // With two or more details, only this line goes; a slip left with a single detail is
        // handled by meiDelete_actionPerformed instead.
        if (Line.rec.Meisai.size() > 1)
        {
            deleteDenpyoLine();
        }
        else
        {
            meiDelete_actionPerformed(e);
        }

    }

    private void deleteDenpyoLine()
    {
        if (CurrentIndex < 0)
        {
            return;
        }

        // viewLines is indexed by absolute row (TopIndex[Bodysu] plus CurrentIndex), and pos is
        // the detail index inside its own slip, so the slip's line is removed by that inner
        // position.
        int pos = viewLines[CurrentIndex + TopIndex[Bodysu]].pos;
        Line.rec.deleteLine(pos);
        CTeikiDenPreviewLineManager manager = new CTeikiDenPreviewLineManager();
        // The detail count has changed, so the flat view list is rebuilt from every slip; reusing
        // the old array would leave rows pointing at removed positions.
        viewLines = manager.remakeLines(Lines, viewLines);
        // When the body is scrolled, it redraws one row higher so the top row still maps to an
        // existing detail after the list got shorter.
        dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    /**
     * Deletes the journal entry on the side of the current field
     */
    private void deleteShiwake()
    {
        if (CurrentIndex < 0)
        {
            return;
        }
        // debit side
        if (getCurrentPosition() == 0)
        {
            Line.rec.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, true);
        }
        // credit side
        else if (getCurrentPosition() == 1)
        {
            Line.rec.deleteShiwake(TopIndex[Bodysu] + CurrentIndex, false);
        }
        else
        {
            return;
        }
        // As with line deletion, it steps the top row back by one when scrolled, so the view stays
        // within the shortened list.
        dispContents(TopIndex[Bodysu] > 0 ? TopIndex[Bodysu] - 1 : TopIndex[Bodysu]);
        setModified(true);
        getCurrentCompo().requestFocus();
    }

    // 0: debit side, 1: credit side, -1: not in the body
    private int getCurrentPosition()
    {
        // Any body field not in the debit list counts as the credit side, so a new debit array
        // must be added here.
        if (CurrentIndex >= 0)
        {
            if ((CurrentField == txtkarikamoku ||
                 CurrentField == txtkarihkamoku ||
                 CurrentField == txtkaritekiyo ||
                 CurrentField == txtkaribumon ||
                 CurrentField == txtkarizeikbn ||
                 CurrentField == txtkarikn ||
                 CurrentField == txtkarizeikn ||
                 CurrentField == txtkaritorihiki ||
                 CurrentField == txtkaridummy1))
            {
                return 0;
            }
            else
            {
                return 1;
            }
        }
        return -1;
    }

    /**
     * Shows the popup list of the current field
     * @param e ActionEvent
     */
    @Override
    protected void btnF4_actionPerformed(ActionEvent e)
    {
        // A null event, meaning a call from code, takes the unshifted path.
        if (e == null || !IsShiftPressed)
        {
            clearSelectedLine();
            super.btnF4_actionPerformed(e);

            if (Line.rec.isKessan && CurrentField == txtDendt)
            {
                getCurrentCompo().requestFocus();
                if (GatsudoPopupList != null)
                {
                    ((CAcRefText) CurrentField).popup();
                }
            }

            if (CurrentField == txtkarikamoku ||
                CurrentField == txtkashikamoku)
            {
                // The account tree opens only for an editable field. The account popup is closed
                // first so the two are not shown together.
                if (((CAcText[]) CurrentField)[CurrentIndex].getAcEditable())
                {
                    KamokuPopupList.close();
                    ShowTree();
                }
            }

            else if (CurrentField == txtkarihkamoku ||
                     CurrentField == txtkashihkamoku)
            {
                // Focus is moved to the field before popup() so the list opens against it. A popup
                // is attempted only when its list has been loaded.
                getCurrentCompo().requestFocus();
                if (HkamokuPopupList != null)
                {
                    ((CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }

            else if (CurrentField == txtkaritekiyo ||
                     CurrentField == txtkashitekiyo)
            {
                getCurrentCompo().requestFocus();
                if (TekiyoPopupList != null)
                {
                        ( (CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }

            else if (CurrentField == txtkaribumon ||
                     CurrentField == txtkashibumon)
            {
                getCurrentCompo().requestFocus();
                if (BumonPopupList != null)
                {
                        ( (CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }

            else if (CurrentField == txtkaritorihiki ||
                     CurrentField == txtkashitorihiki)
            {
                getCurrentCompo().requestFocus();
                if (BzTorihikiPopupList != null)
                {
                        ( (CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }

            else if (CurrentField == txtkarizeikbn ||
                     CurrentField == txtkashizeikbn)
            {
                getCurrentCompo().requestFocus();
                if (ZeikbnPopupList != null)
                {
                        ( (CAcRefText[]) CurrentField)[CurrentIndex].popup();
                }
            }
        }
        else
        {
            super.btnF4_actionPerformed(e);
        }
    }

    /**
     * [F5 先頭に渡る]
     * @param e ActionEvent
     */
    protected void btnF5_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        if (CurrentIndex < 0)
        {
            txtkarikamoku[0].requestFocus();
        }
        else if (txtDendt.getAcEditable() && txtDendt.isEnabled())
        {
            txtDendt.requestFocus();
        }
        else
        {
            btnHyoji.requestFocus();
        }

        // The focus chosen above is only a fallback, kept when getTobisaki returns none of these
        // codes.
        switch (getTobisaki())
        {
            case 'H': // header
                if (txtDendt.getAcEditable() && txtDendt.isEnabled())
                {
                    txtDendt.requestFocus();
                }
                else
                {
                    btnHyoji.requestFocus();
                }
                break;
            case 'R': // first credit line
                // It redraws from the first detail so that row 0 of the credit side is the slip's
                // first line.
                dispContents(0);
                txtkashikamoku[0].requestFocus();
                break;
            case 'M': // first debit line
                txtkarikamoku[0].requestFocus();
                break;
        }
    }


    protected void btnF6_actionPerformed(ActionEvent e)
    {
        getCurrentCompo().requestFocus();
    }


    /**
     * Restores the slips to their original contents
     * @param e ActionEvent
     */
    protected void btnF7_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();

        if (assureModify())
        {
            // copy the original slips
            Lines = new CTeikiDenLine[OriginalDenpyos.length];
            for (int i = 0; i < Lines.length; i++)
            {
                Lines[i] = new CTeikiDenLine(OriginalDenpyos[i].clone(), i);
            }
            Line = Lines[0];
            // build one view line per detail line
            int viewPos = 0;
            // One view line per detail of every slip, in slip order. For example, slips with 3 and
            // 2 details give 5 view lines: rows 0 to 2 are slip 0, positions 0 to 2, and rows 3 to
            // 4 are slip 1, positions 0 to 1.
            int maxMeisais = 0;
            for (int i = 0; i < Lines.length; i++)
            {
                maxMeisais += Lines[i].rec.Meisai.size();
            }

            viewLines = new CTeikiDenPreviewLine[maxMeisais];
            for (int i = 0; i < Lines.length; i++)
            {
                CTeikiDenLine tmpLine = Lines[i];
                for (int j = 0; j < tmpLine.rec.Meisai.size(); j++)
                {
                    viewLines[viewPos] = new CTeikiDenPreviewLine(tmpLine, j);
                    viewPos++;
                }
            }
            // After a restore, the first slip is shown from the top, and the modified flag is
            // cleared so leaving needs no discard prompt.
            denpyoIndex = 0;
            Line = Lines[denpyoIndex];
            setModified(false);
            TopIndex[Bodysu] = 0;
            dispContents(0);
            getFirstCompo().requestFocus();
            finalCheck();
        }
        else
        {
            getFirstCompo().requestFocus();
        }
    }

    /**
     * Registers the slips
     * @param e ActionEvent
     */
    @Override
    protected void btnF8_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();

        // Focus is put back before the enabled check, so it is restored even when registration is
        // not possible.
        putBackfocus();

        if (!btnF8.isEnabled())
        {
            return;
        }

        // A null event means a call from code, which is never treated as shifted.
        if (e != null && IsShiftPressed)
        {
            super.btnF8_actionPerformed(e);
            return ;
        }

        // Nothing is converted or sent unless every slip passes the final check and the user
        // confirms with answer 1.
        if (!allFinalCheck())
        {
            return;
        }

        // confirm registration
        if (CMsgBox.show(this,
                         51,
                         "",
                         48) !=
                         1)
        {
            getCurrentCompo().requestFocus();
            return;
        }
        // Each slip is converted separately, and all are passed to a single updateDenpyos call.
        CCnvDenpyoRec[] torokuDens = new CCnvDenpyoRec[Lines.length];
        for (int i = 0; i < Lines.length; i++)
        {
            torokuDens[i] = new CCnvDenpyoRec(Lines[i].rec,
                                       6);
        }
        try
        {
            CCnvDenpyoArray cnvDenpyoAry = new CCnvDenpyoArray(
                    COperationInfo.getPgID(this));
            cnvDenpyoAry.updateDenpyos(torokuDens, 6);
        }
        catch (CAcException ex)
        {
            // A CAcException is only printed; the blank-line cleanup and dispose below still run.
            ex.printStackTrace();
        }

        // This runs after the update, so blank details are removed from the in-memory slips only
        // after they were converted.
        deleteAllBlankMeisai();
        saveDirectionFlg();
        dispose();
    }



    /**
     * Shows the sticky note of the current line
     * @param e ActionEvent
     */
    protected void btnF11_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        showFusen();
        // This needs a body row; with CurrentIndex below 0 the array index fails.
        btnfusen[CurrentIndex].requestFocus();
    }

    /**
     * [F12 終了]
     * @param e ActionEvent
     */
    protected void btnF12_actionPerformed(ActionEvent e)
    {
        clearSelectedLine();
        boolean end = true;
        if (!assureEnd())
        {
            end = false;
            getCurrentCompo().requestFocus();
        }
        if (end)
        {
            // The direction flag is saved only when the frame really closes.
            saveDirectionFlg();
            dispose();
        }
    }

    private void deleteAllBlankMeisai()
    {
        // deleteBlankMeisai only works on Line, so each slip is made current and drawn in turn,
        // then the slip shown before is put back.
        int tmpDenpyoIndex = denpyoIndex;
        CTeikiDenLine tmpLine = Line;

        for (int i = 0; i < Lines.length; i++)
        {
            denpyoIndex = i;
            Line = Lines[denpyoIndex];
            TopIndex[Bodysu] = 0;
            dispContents(0);
            deleteBlankMeisai();
        }
        denpyoIndex = tmpDenpyoIndex;
        Line = tmpLine;
    }

    /**
     * Removes blank detail lines of the current slip
     */
    private void deleteBlankMeisai()
    {
        // Walks from the end so that removing element i does not shift the indexes still to be
        // visited.
        for (int i = Line.rec.Meisai.size() -1; i > -1; i--)
        {
            if (lineIsBlank(i))
            {
                Line.rec.deleteLine( (CDenpyoLine) Line.rec.Meisai.elementAt(i));
            }
        }
    }

    /**
     * Confirms discarding modifications
     * @return boolean
     */
    @Override
    protected boolean assureModify()
    {
        int msgNo = 50;
        // The prompt appears only when something changed. Any answer other than 1 keeps the edits
        // and returns focus.
        if (IsModified)
        {
            if (CMsgBox.show(this,
                             msgNo,
                             "",
                             48) !=
                             1)
            {
                getCurrentCompo().requestFocus();
                return false;
            }
        }
        return true;
    }

    private boolean assureEnd()
    {
            // Unlike assureModify, this prompt appears even when nothing was changed.
            if (CMsgBox.show(this,
                             341,
                             "",
                             48) !=
                             1)
            {
                getCurrentCompo().requestFocus();
                return false;
            }
        return true;
    }

    /**
     * Checks whether copying is possible
     * @return boolean
     */
    @Override
    protected boolean isCopyEnabled()
    {
        // With a line selected, copying needs a body row, whatever the field holds.
        if (LineIsSelected)
        {
            if (CurrentIndex >= 0)
            {
                return true;
            }
        }
        else
        {
            JComponent comp = getCurrentCompo();
            // && binds tighter than ||, so either a CAcText or a JTextArea with non-blank text
            // after trimming makes copying possible.
            if (comp instanceof CAcText &&
                (( (CAcText) comp).getText()).trim().length() > 0 ||
                comp instanceof JTextArea &&
                (( (JTextArea) comp).getText()).trim().length() > 0)
            {
                return true;
            }
            return false;
        }
        return false;
    }

    protected boolean isWidesize()
    {
        return true;
    }

    private CRefRec getGatsudoRefRec(CDateRec date)
    {
        // Returns null when the date is not in GatsudoArrayAll. The list must be loaded first,
        // since it starts as null.
        int inx = GatsudoArrayAll.indexOf(date);
        if (inx >= 0)
        {
            return GatsudoArrayAll.get(inx);
        }
        return null;

    }

    /**
     * Default slip date (processing date)
     * @return CDateRec
     */
    protected CDateRec getDefaultDendt()
    {
        return NendoInfo.getShoribi();
    }

    /**
     * Date of the current slip
     */
    protected CDateRec getDateRec()
    {
        return Line.rec.DenDate;
    }

    /**
     * Help topic
     * @return long
     */
    protected long getMyHelpTopic()
    {
        return 1030010010253L;
    }

    // next component on moving down; scrolls when leaving the last row by ENTER
    private JComponent getNextCompoAndDsipcontens(String type, boolean taishaku, boolean bDown, JComponent[] pCmp, int row)
    {
        if (DirectionNormal)
        {
            if (bDown)
            {
                // MaxMeisai - 1 is the last visible row. ENTER there scrolls the body one detail
                // and keeps the same row. Other move types stay put.
                if (row == (MaxMeisai - 1))
                {
                    if (type.equals("ENTER"))
                    {
                        dispContents(TopIndex[Bodysu] + 1);
                    }
                }
                else
                {
                    row++;
                }
            }
            if (pCmp == null)
            {
                return null;
            }
            return pCmp[row];
        }

        // In the other direction the next field is always the account field of the same side;
        // taishaku true means debit.
        if (row == MaxMeisai -1)
        {
            if (type.equals("ENTER"))
            {
                dispContents(TopIndex[Bodysu] + 1);
            }
        }
        else
        {
            row++;
        }
        CAcRefText pRef = null;
        if (taishaku)
        {
            pRef = txtkarikamoku[row];
        }
        else
        {
            pRef = txtkashikamoku[row];
        }
        return pRef;
    }

    @Override
    public void setImeModeOfFields(CEntryCommonSetting pSet)
    {
        // Debit and credit fields of the same kind get the same mode; keep the pairs matched when
        // adding a field.
        pSet.setImeMode(3, txtkarikamoku);
        pSet.setImeMode(4, txtkarihkamoku);
        pSet.setImeMode(1, txtkaritekiyo);
        pSet.setImeMode(5, txtkaribumon);
        pSet.setImeMode(2, txtkaritorihiki);
        pSet.setImeMode(6, txtkarizeikbn);
        pSet.setImeMode(3, txtkashikamoku);
        pSet.setImeMode(4, txtkashihkamoku);
        pSet.setImeMode(1, txtkashitekiyo);
        pSet.setImeMode(5, txtkashibumon);
        pSet.setImeMode(2, txtkashitorihiki);
        pSet.setImeMode(6, txtkashizeikbn);
    }

    void meiMojiSizeNormal_actionPerformed(ActionEvent e)
    {
        changeMojiSize(CMojiSizeControl.SIZE_NORMAL, true);
    }

    void meiMojiSizeLarge_actionPerformed(ActionEvent e)
    {
        changeMojiSize(CMojiSizeControl.SIZE_LARGE, true);
    }

    protected void prepareMojiResizeComponent()
    {
        prepareMojiResizeComponent(null, btnfusen, -1);

        Font useFont = CAcConstant.FONT_LARGE;

        prepareMojiResizeComponent(useFont, txtkarikamoku, 1);
        prepareMojiResizeComponent(useFont, txtkarihkamoku, 1);
        prepareMojiResizeComponent(useFont, txtkaribumon, 1);
        prepareMojiResizeComponent(useFont, txtkaridummy1, 1);
        prepareMojiResizeComponent(useFont, txtkashikamoku, 1);
        prepareMojiResizeComponent(useFont, txtkashihkamoku, 1);
        prepareMojiResizeComponent(useFont, txtkashibumon, 1);
        prepareMojiResizeComponent(useFont, txtkashidummy1, 1);

        prepareMojiResizeComponent(useFont, txtkaritekiyo, 2);
        prepareMojiResizeComponent(useFont, txtkarikn, 2);
        prepareMojiResizeComponent(useFont, txtkashitekiyo, 2);
        prepareMojiResizeComponent(useFont, txtkashikn, 2);

        prepareMojiResizeComponent(useFont, txtkarizeikn, 3);
        prepareMojiResizeComponent(useFont, txtkarizeikbn, 3);
        prepareMojiResizeComponent(useFont, txtkaritorihiki, 3);

        prepareMojiResizeComponent(useFont, txtkashizeikn, 3);

        prepareMojiResizeComponent(useFont, txtkashizeikbn, 3);
        prepareMojiResizeComponent(useFont, txtkashitorihiki, 3);
    }

    protected void resetMojiSizeForAp(byte acMojiSize)
    {
        setUseBodyComponent(acMojiSize, btnfusen);

        setUseBodyComponent(acMojiSize, txtkarikamoku);
        setUseBodyComponent(acMojiSize, txtkarihkamoku);
        setUseBodyComponent(acMojiSize, txtkaritekiyo);
        setUseBodyComponent(acMojiSize, txtkarikn);
        setUseBodyComponent(acMojiSize, txtkarizeikn);
        setUseBodyComponent(acMojiSize, txtkaribumon);
        setUseBodyComponent(acMojiSize, txtkarizeikbn);
        setUseBodyComponent(acMojiSize, txtkaritorihiki);
        setUseBodyComponent(acMojiSize, txtkaridummy1);

        setUseBodyComponent(acMojiSize, txtkashidummy1);
        setUseBodyComponent(acMojiSize, txtkashikamoku);
        setUseBodyComponent(acMojiSize, txtkashihkamoku);
        setUseBodyComponent(acMojiSize, txtkashitekiyo);
        setUseBodyComponent(acMojiSize, txtkashikn);
        setUseBodyComponent(acMojiSize, txtkashizeikn);
        setUseBodyComponent(acMojiSize, txtkashibumon);
        setUseBodyComponent(acMojiSize, txtkashizeikbn);
        setUseBodyComponent(acMojiSize, txtkashitorihiki);
    }

    protected void setMaxMeisaiForAp(int maxMeisai, int normalSize)
    {
        // The body row count follows normalSize.
        MaxMeisai = normalSize;
    }

    protected JScrollBar getScrollBarForAp(int normalSize)
    {
        return bodyScrollBar;
    }

    protected int getMaxDataIndex(int normalSize)
    {
        // With no slip or no details loaded, this returns 0, the same as a slip with one detail.
        if(Line==null || Line.rec == null || Line.rec.Meisai == null)
        return 0;
        return Line.rec.Meisai.size() - 1;
    }

    protected void changeMojiSize(byte size, boolean forceChange)
    {
        changeMojiSize(0, size, forceChange);
    }

    private class CTeikiDenPreviewLine
    {
        public CTeikiDenPreviewLine()
        {
        }

        public CTeikiDenPreviewLine(CTeikiDenLine pLine, int pos)
        {
            line = pLine;
            this.pos = pos;
        }

        public CTeikiDenLine line;
        public int pos;
    }

    private class CTeikiDenLine
    {
        public CTeikiDenLine()
        {
        }

        public CTeikiDenLine(CTeikiDenRec rec, int no)
        {
            this.rec = rec;
            this.no = no;
        }

        public CTeikiDenRec getRec()
        {
            return rec;
        }

        public CTeikiDenRec getRec(CTeikiDenLine[] lines, int no)
        {
            // Looks up by the no field, not by array position, returns the first match, and gives
            // null when none matches.
            for (int i = 0; i < lines.length; i++)
            {
                CTeikiDenLine line = lines[i];
                if (line.no == no)
                {
                    return line.rec;
                }
            }
            return null;
        }

        public CTeikiDenRec rec;
        public int no;
    }

    private class CTeikiDenPreviewLineManager
    {
        public CTeikiDenPreviewLine[] remakeLines(CTeikiDenLine[] lines, CTeikiDenPreviewLine[] pViewLines)
        {
            // one view line per detail line of every slip
            int maxMeisais = 0;
            // This builds the same layout as btnF7_actionPerformed, and the two must stay in step.
            // pViewLines is not read.
            for (int i = 0; i < lines.length; i++)
            {
                maxMeisais += lines[i].rec.Meisai.size();
            }
            CTeikiDenPreviewLine[] viewLines = new CTeikiDenPreviewLine[maxMeisais];

            int viewIndex = 0;
            for (int i = 0; i < lines.length; i++)
            {
                CTeikiDenLine tmpLine = lines[i];
                for (int j = 0; j < tmpLine.rec.Meisai.size(); j++)
                {
                    viewLines[viewIndex] = new CTeikiDenPreviewLine(tmpLine, j);
                    viewIndex++;
                }
            }

            return viewLines;
        }

    }
}
