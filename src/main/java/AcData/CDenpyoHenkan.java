/*
 * Converts one voucher between three shapes: a CDenpyoRec whose Meisai lines each hold a Karikata
 * and a Kashikata CShiwake, flat per-side CMeisaiRec lists (KariRecs, KashiRecs) plus CDbFusenRec
 * notes, and ledger lines (CChoboLine, CChoboLineEx) that pair one side's entry (Ji) with its
 * counterpart (Aite). setDenpyoRec or setChoboLine fills the flat lists and header fields;
 * getDenpyoRec rebuilds a voucher from them, and getChoboLines expands them into ledger lines.
 * setDenpyoRec groups lines into balanced sets and gives each record the range of opposite-side
 * lines that is its counterpart (AiteLineNo, AiteCount). makeChoboLines reads that range back,
 * splitting tax across several counterparts or falling back to a clearing line from makeShokuchi.
 * Most instance methods rethrow any exception as the result of the inherited catchException,
 * tagged with the method name.
 */
package AcData;

import AcData.SelElement.CSelBumon;
import AcData.SelElement.CSelBzTorihikisaki;
import AcData.SelElement.CSelKamoku;
import AcData.SelElement.CSelSegment;
import AcData.SelElement.CSelSumBumon;

import CmData.CAcException;
import CmData.CCatchException;
import CmData.CCsvReader;
import CmData.CCsvWriter;
import CmData.CDateRec;
import CmData.CDateTime;
import CmData.IRefInquire;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Holds one voucher's header fields and per-side records; each load method replaces the record
 * vectors, so an instance is reused by reloading rather than by merging.
 */
public class CDenpyoHenkan extends CCatchException {

    // 削除伝票フラグ
    public boolean IsDeletedDenpyo = false;

    /**
     * Copied from the source; getChoboLines keeps status 2 on its output only when this is 2, and
     * setChoboLine adds no records when the ledger line's status is 5.
     */
    public short Status;
    public long DenpyoCD;
    /**
     * RirekiNo and DelFlg are never set here and are only passed through by getDenpyoRec.
     */
    public int RirekiNo;
    public int DelFlg;
    public long DenpyoNo;
    public CDateRec DenpyoDate;
    public boolean Kessan;
    /**
     * Changed only through the setters below and reset by clearItems and the flag constructor; no
     * conversion in this class reads them.
     */
    private boolean HasOtherBumon = false;
    private boolean HasMyBumon = false;
    /**
     * Never set inside this class; getDenpyoRec needs InpDate of at least 8 characters and InpTime
     * of at least 6, and makeChoboLine copies both onto every ledger line.
     */
    public String InpDate;
    public String InpTime;
    public String UserID;
    /**
     * Kept as decimal strings: setDenpyoLink writes them with String.valueOf, and getDenpyoLink,
     * getDenpyoRec and makeChoboLine parse them back, so they must stay numeric and ChoboSubCD
     * must be non-null wherever a voucher or ledger line is built.
     */
    public String ChoboCD;
    public String ChoboSubCD;
    /**
     * Voucher code the link points at; it equals DenpyoCD when the source has no link or its link
     * carries -1.
     */
    public long DataID;
    public short DataOpt;
    /**
     * After setDenpyoRec, index i holds line i's record for this side or null, so KariRecs and
     * KashiRecs stay the same length and setShiwakeRel can address both by line number.
     */
    public Vector KariRecs;
    public Vector KashiRecs;
    /**
     * Null after the no-arg constructor, the flag constructor and clearItems; getDenpyoRec and
     * getChoboLines treat null as no notes, but setDenpyoCDtoFusen needs it set.
     */
    public Vector Fusens;
    /**
     * When true, the side picked in setChoboLine and the isReversed flag in makeChoboLines ignore
     * the account type and depend only on the line's reversal or on the side being processed.
     */
    private boolean IsSokanjo;
    /**
     * Reverses both the order in which the two sides are expanded and the GyoNo sort order in
     * getChoboLines.
     */
    private boolean IsCalledFrame;
    /**
     * Needed by makeShohizeiLine; the public getChoboLines with tax accounts fills it from its
     * tax-class argument when it is still null.
     */
    private CZeiKbnArray ZeiKbnArray = null;
    public String MKDate;
    public String MKTime;
    public String MKUserID;
    public String InpKigyoID;
    public String UPDDate;
    public String UPDTime;
    public String UPDUserID;
    /**
     * The approval fields from DenpyoStatus to EditFlg are copied unchanged by both load methods,
     * by getDenpyoRec and by makeChoboLine.
     */
    public int DenpyoStatus;
    public int DenpyoStatusPrv;
    public String ShoninUserID;
    public String ShoninDT;
    public String ShoninTM;
    public int ApprovalFlowID;
    public int ApprovalStage;
    public String ShoninGroup;
    public String Kubun;
    public int ShoninUserStatus;
    public int ShoninUserStatusPrv;
    public int ShoninGroupStatus;
    public int ShoninGroupStatusPrv;
    public int ApprovalFlg;
    public int DenialFlg;
    public int CancelFlg;
    public int EditFlg;
    /**
     * Chooses how makeChoboLines handles a record with several counterparts: OUT_DETAILS splits it
     * into one line per counterpart, OUT_SHOKUCHI emits one clearing line, and any other value
     * emits nothing for such a record.
     */
    public int OUT_MODE = 0;
    public static final int OUT_DETAILS = 0;
    public static final int OUT_SHOKUCHI = 1;

    /**
     * Flat form of a note attached to one voucher line, convertible to and from CFusenRec.
     */
    public static class CDbFusenRec {
        public long FusenCD;
        public char Taisho;
        public String MsgText;
        public long TaishoCD;
        public short LineNo;
        public char FusenColor;

        public CDbFusenRec() {
        }

        public CDbFusenRec(CFusenRec fusenrec, long lDenpyoCD, int lineno) {
            this.FusenCD = fusenrec.FusenID;
            // Stores Style as a character offset from '0', so Style 3 is kept as '3'; getFusenRec
            // subtracts '0' to recover it. Every note built here gets Taisho '2' and points at the
            // given voucher code.
            this.FusenColor = (char) (48 + fusenrec.Style);
            this.Taisho = '2';
            this.MsgText = fusenrec.Message;
            this.TaishoCD = lDenpyoCD;
            this.LineNo = (short) lineno;
        }

        public void setDenpyoCD(long denpyoCD) {
            this.TaishoCD = denpyoCD;
        }

        /**
         * Rebuilds a CFusenRec typed TYPEDENPYO whatever Taisho holds, with TaishoCD as its
         * voucher code and LineNo as its line.
         */
        public CFusenRec getFusenRec() {
            CFusenRec fusenrec = new CFusenRec();
            fusenrec.FusenID = this.FusenCD;
            fusenrec.Style = (short) (this.FusenColor - '0');
            fusenrec.Type = CFusenRec.TYPEDENPYO;
            fusenrec.Message = this.MsgText;
            fusenrec.DenpyoCD = this.TaishoCD;
            fusenrec.DenpyoGyoNo = this.LineNo;
            return fusenrec;
        }
    }

    /**
     * One side of one voucher line in flat form. Taishaku 0 marks the KariRecs side and 1 the
     * KashiRecs side; AiteLineNo and AiteCount give the half-open range of opposite-side lines
     * forming its counterpart, with 999 and 0 meaning none could be fixed.
     */
    public static class CMeisaiRec {
        public byte Taishaku;
        public short LineNo;
        public String KamokuCD;
        public String HojoCD;
        public String BumonCD;
        public String TekiyoMemo;
        public String BzTorihikiID;

        public String BzTorihikiText;
        public long Kingaku;
        public long Zeinuki;
        public String CTaxID;
        public long Zeigaku;
        public short AiteLineNo;
        public short AiteCount;
        public boolean ShushiFlg = true;
        public byte NaibuToriKB = 0;
        /**
         * Always two slots, matched index for index with the two segment codes of CShiwake.
         */
        private String[] segmentCds = new String[2];
        public short ShiharaiShimeDate;
        public CDateRec ShiharaiYoteibi;
        public byte ShiharaiTesuryoFutan;
        public byte ShiharaiStatus;

        public CMeisaiRec() {
        }

        /**
         * Returns the internal array itself, so a caller writing into it changes this record.
         */
        public String[] getSegmentCds() {
            return this.segmentCds;
        }

        public String getSegmentCds(int index) {
            return this.segmentCds[index];
        }

        public void setSegmentCd(int index, String segmentCD) {
            this.segmentCds[index] = segmentCD;
        }

        /**
         * Net amount, plus tax when taxFlag is true; for example Zeinuki 1000 and Zeigaku 100 give
         * 1100 with the flag and 1000 without.
         */
        public long getZandaka(boolean taxFlag) {
            long lZan = this.Zeinuki;
            if (taxFlag) {
                lZan += this.Zeigaku;
            }
            return lZan;
        }
    }

    public CDenpyoHenkan() {
    }

    /**
     * Sets up an empty voucher for filling by hand; Fusens stays null until a load method runs.
     */
    public CDenpyoHenkan(boolean isSokanjo, CZeiKbnArray zeiKbnArray, boolean isCalledFrame) {
        this.IsSokanjo = isSokanjo;
        this.ZeiKbnArray = zeiKbnArray;
        this.IsCalledFrame = isCalledFrame;
        this.HasOtherBumon = false;
        this.HasMyBumon = false;
        this.KariRecs = new Vector();
        this.KashiRecs = new Vector();
    }

    /**
     * Loads from a voucher; IsSokanjo, IsCalledFrame and ZeiKbnArray keep their defaults of false,
     * false and null.
     */
    public CDenpyoHenkan(CDenpyoRec denpyorec) throws CAcException {
        setDenpyoRec(denpyorec);
    }

    /**
     * IsSokanjo is assigned before setChoboLine because that method reads it to decide which side
     * the entry goes on.
     */
    public CDenpyoHenkan(boolean isSokanjo, boolean exchange, CChoboLine chobo) throws CAcException {
        this.IsSokanjo = isSokanjo;
        setChoboLine(exchange, chobo);
    }

    /**
     * Empties both sides and drops notes and department flags, but keeps the header fields and the
     * conversion settings.
     */
    public void clearItems() {
        this.KariRecs = new Vector();
        this.KashiRecs = new Vector();
        this.Fusens = null;
        this.HasOtherBumon = false;
        this.HasMyBumon = false;
    }

    public void setSokanjo(boolean flag) {
        this.IsSokanjo = flag;
    }

    /**
     * Only ever turns the flag on; passing false leaves an earlier true in place, so the flag
     * reports whether any call passed true since the last reset.
     */
    public void setHasOtherBumon(boolean b) {
        if (b) {
            this.HasOtherBumon = true;
        }
    }

    public void setHasMyBumon(boolean b) {
        if (b) {
            this.HasMyBumon = true;
        }
    }

    public boolean hasOtherBumon() {
        return this.HasOtherBumon;
    }

    public boolean hasMyBumon() {
        return this.HasMyBumon;
    }

    /**
     * Loads a voucher line by line into KariRecs and KashiRecs, collects its notes, and links each
     * record to its counterpart lines through balanced sets.
     */
    public void setDenpyoRec(CDenpyoRec denpyorec) throws CAcException {
        try {
            this.Status = denpyorec.Status;
            this.DenpyoCD = denpyorec.DenpyoCD;
            this.DenpyoNo = denpyorec.DenNo;
            this.DenpyoDate = denpyorec.DenDate;
            this.Kessan = denpyorec.isKessan;
            // Runs after DenpyoCD is set, since setDenpyoLink falls back to it for DataID.
            setDenpyoLink(denpyorec.getSource());
            this.DenpyoStatus = denpyorec.DenpyoStatus;
            this.DenpyoStatusPrv = denpyorec.DenpyoStatusPrv;
            this.ShoninUserID = denpyorec.ShoninUserID;
            this.ShoninDT = denpyorec.ShoninDT;
            this.ShoninTM = denpyorec.ShoninTM;
            this.ApprovalFlowID = denpyorec.ApprovalFlowID;
            this.ApprovalStage = denpyorec.ApprovalStage;
            this.ShoninGroup = denpyorec.ShoninGroup;
            this.Kubun = denpyorec.Kubun;
            this.ShoninUserStatus = denpyorec.ShoninUserStatus;
            this.ShoninUserStatusPrv = denpyorec.ShoninUserStatusPrv;
            this.ShoninGroupStatus = denpyorec.ShoninGroupStatus;
            this.ShoninGroupStatusPrv = denpyorec.ShoninGroupStatusPrv;
            this.ApprovalFlg = denpyorec.ApprovalFlg;
            this.DenialFlg = denpyorec.DenialFlg;
            this.CancelFlg = denpyorec.CancelFlg;
            this.EditFlg = denpyorec.EditFlg;
            this.Fusens = new Vector();
            this.KariRecs = new Vector();
            this.KashiRecs = new Vector();

            // iStart is the first line of the current set; iPos and iSum count its counted
            // KariRecs and KashiRecs records, and iPosKari and iPosKashi hold the first line where
            // each side has one, -1 while none.
            int iStart = 0;
            int iSum = 0;
            int iPos = 0;
            int iPosKari = -1;
            int iPosKashi = -1;
            // Running totals per side; they are not reset when a set closes, which does not matter
            // because a set closes only when both totals are equal, so later comparisons still
            // test the current set's balance.
            long lDebit = 0L;
            long lCredit = 0L;
            int iLastLineNo = denpyorec.Meisai.size();
            for (int i = 0; i < iLastLineNo; i++) {
                CDenpyoLine meisai = (CDenpyoLine) denpyorec.Meisai.get(i);
                // A null record is still added below so that each vector index equals its line
                // number.
                CMeisaiRec meisaiRec = makeMeisai(meisai.Karikata);
                if (meisaiRec != null) {
                    meisaiRec.Taishaku = 0;
                    meisaiRec.LineNo = (short) i;
                    // A record counts if it has an amount or an account code; memo-only records
                    // from makeMeisai have neither and stay out of the counts and totals.
                    if ((meisaiRec.Zeinuki + meisaiRec.Zeigaku) != 0L || ((meisaiRec.Zeinuki + meisaiRec.Zeigaku) == 0L && meisaiRec.KamokuCD != null && !meisaiRec.KamokuCD.equals(""))) {
                        lDebit += meisaiRec.Zeinuki + meisaiRec.Zeigaku;
                        iPos++;
                        if (iPosKari < 0) {
                            iPosKari = i;
                        }

                    }
                }
                this.KariRecs.add(meisaiRec);
                meisaiRec = makeMeisai(meisai.Kashikata);
                if (meisaiRec != null) {
                    meisaiRec.Taishaku = 1;
                    meisaiRec.LineNo = (short) i;
                    if ((meisaiRec.Zeinuki + meisaiRec.Zeigaku) != 0L || ((meisaiRec.Zeinuki + meisaiRec.Zeigaku) == 0L && meisaiRec.KamokuCD != null && !meisaiRec.KamokuCD.equals(""))) {
                        lCredit += meisaiRec.Zeinuki + meisaiRec.Zeigaku;
                        iSum++;
                        if (iPosKashi < 0) {
                            iPosKashi = i;
                        }
                    }

                }

                this.KashiRecs.add(meisaiRec);
                if ((iPos > 0) && (iSum > 0) && (lDebit == lCredit) && ((i + 1 >= iLastLineNo) || isEndOfSet((CDenpyoLine) denpyorec.Meisai.get(i + 1)))) {
                    setShiwakeRel(iPos, iPosKari, iSum, iPosKashi, iStart, i + 1);
                    iSum = 0;
                    iPos = 0;
                    iPosKashi = -1;
                    iPosKari = -1;
                    iStart = i + 1;

                }
                if (meisai.Fusen == null) {
                    continue;
                }
                CDbFusenRec fusen = new CDbFusenRec(meisai.Fusen, this.DenpyoCD, i);
                this.Fusens.add(fusen);
            }

            // Assigns relations for the lines after the last closed set, balanced or not; when the
            // last set ended at the final line the range is empty and nothing changes.
            setShiwakeRel(iPos, iPosKari, iSum, iPosKashi, iStart, iLastLineNo);
            return;
        } catch (Exception e) {
            throw catchException(e, "setDenpyoRec");
        }
    }

    /**
     * True only when both sides of the line carry a non-empty account code, which setDenpyoRec
     * treats as the start of a new set; a line with either side blank stays in the current set.
     */
    private boolean isEndOfSet(CDenpyoLine cDenpyoLine) throws CAcException {
        try {
            if ((cDenpyoLine.Karikata == null) || (cDenpyoLine.Karikata.KamokuID == null) || (cDenpyoLine.Karikata.KamokuID.length() == 0)) {
                return false;
            }
            if ((cDenpyoLine.Kashikata == null) || (cDenpyoLine.Kashikata.KamokuID == null) || (cDenpyoLine.Kashikata.KamokuID.length() == 0)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            throw catchException(e, "isEndOfSet");
        }
    }

    /**
     * Writes AiteLineNo and AiteCount for every record in lines startPos to endPos-1. Despite the
     * names, iPosKari is the count of counted KariRecs records and iPosKari2 the first line
     * holding one; iSum and iPosKashi are the same for KashiRecs.
     */
    private void setShiwakeRel(int iPosKari, int iPosKari2, int iSum, int iPosKashi, int startPos, int endPos) throws CAcException {
        try {
            short lineNoKari;
            short countKari;
            short lineNoKashi;
            short countKashi;
            if (iPosKari == 1) {
                if (iSum == 1) {
                    lineNoKari = (short) iPosKashi;
                    countKari = 1;
                    lineNoKashi = (short) iPosKari2;
                    countKashi = 1;
                } else {
                    lineNoKari = (short) startPos;
                    countKari = (short) (endPos - startPos);
                    lineNoKashi = (short) iPosKari2;
                    countKashi = 1;
                }
            } else if (iSum == 1) {
                lineNoKari = (short) iPosKashi;
                countKari = 1;
                lineNoKashi = (short) startPos;
                countKashi = (short) (endPos - startPos);
            } else {
                lineNoKari = (short) 999;
                countKari = 0;
                lineNoKashi = (short) 999;
                countKashi = 0;
            }
            for (int i = startPos; i < endPos; i++) {
                CMeisaiRec meisai = (CMeisaiRec) this.KariRecs.get(i);
                if (meisai != null) {
                    // Records without an account code are memo-only and never get a counterpart.
                    if (meisai.KamokuCD != null) {
                        meisai.AiteLineNo = lineNoKari;
                        meisai.AiteCount = countKari;
                    } else {
                        meisai.AiteLineNo = (short) 999;
                        meisai.AiteCount = 0;
                    }
                }
                meisai = (CMeisaiRec) this.KashiRecs.get(i);
                if (meisai != null) {
                    if (meisai.KamokuCD != null) {
                        meisai.AiteLineNo = lineNoKashi;
                        meisai.AiteCount = countKashi;
                    } else {
                        meisai.AiteLineNo = (short) 999;
                        meisai.AiteCount = 0;
                    }
                }
            }
            return;
        } catch (Exception e) {
            throw catchException(e, "setShiwakeRel");
        }
    }

    /**
     * Points every note at the given voucher code; Fusens must be non-null or the call fails
     * through catchException.
     */
    public void setDenpyoCDtoFusen(long denpyoCD) throws CAcException {
        try {
            int lastLineNo = this.Fusens.size();
            for (int i = 0; i < lastLineNo; i++) {
                CDbFusenRec fusen = (CDbFusenRec) this.Fusens.get(i);
                fusen.setDenpyoCD(denpyoCD);
            }

            return;
        } catch (Exception e) {
            throw catchException(e, "setDenpyoCDtoFusen");
        }
    }

    public void setChoboLine(boolean isKariKatakei, CChoboLine chobo) throws CAcException {
        try {
            this.Status = chobo.Status;
            this.DenpyoCD = chobo.DenpyoCD;
            this.DenpyoNo = chobo.DenNo;
            this.DenpyoDate = chobo.DenDate;
            this.Kessan = chobo.isKessan;
            this.DenpyoStatus = chobo.DenpyoStatus;
            this.DenpyoStatusPrv = chobo.DenpyoStatusPrv;
            this.ShoninUserID = chobo.ShoninUserID;
            this.ShoninDT = chobo.ShoninDT;
            this.ShoninTM = chobo.ShoninTM;
            this.ApprovalFlowID = chobo.ApprovalFlowID;
            this.ApprovalStage = chobo.ApprovalStage;
            this.ShoninGroup = chobo.ShoninGroup;
            this.Kubun = chobo.Kubun;
            this.ShoninUserStatus = chobo.ShoninUserStatus;
            this.ShoninUserStatusPrv = chobo.ShoninUserStatusPrv;
            this.ShoninGroupStatus = chobo.ShoninGroupStatus;
            this.ShoninGroupStatusPrv = chobo.ShoninGroupStatusPrv;
            this.ApprovalFlg = chobo.ApprovalFlg;
            this.DenialFlg = chobo.DenialFlg;
            this.CancelFlg = chobo.CancelFlg;
            this.EditFlg = chobo.EditFlg;
            setDenpyoLink(chobo.getSource());
            this.Fusens = new Vector();
            this.KariRecs = new Vector();
            this.KashiRecs = new Vector();
            // Decides whether Ji goes on the KariRecs side. Outside IsSokanjo this is
            // isKariKatakei XOR isReversed: a Kari-type ledger with isReversed false keeps Ji on
            // KariRecs, and with isReversed true moves it to KashiRecs. With IsSokanjo only the
            // reversal counts.
            boolean flag = false;
            if (this.IsSokanjo) {
                flag = !chobo.isReversed;
            } else {
                flag = isKariKatakei ^ chobo.isReversed;
            }
            // Status 5 lines carry no records; only the header and the note are kept.
            if (chobo.Status != (short) 5) {
                CMeisaiRec ji;
                CMeisaiRec aite;
                if (flag) {
                    ji = makeMeisai(chobo.Ji);
                    aite = makeMeisai(chobo.Aite);
                } else {
                    ji = makeMeisai(chobo.Aite);
                    aite = makeMeisai(chobo.Ji);
                }
                // Both sides must have an account code or memo text, because makeMeisai returns
                // null otherwise and these assignments then throw.
                ji.Taishaku = 0;
                ji.LineNo = 0;
                ji.AiteLineNo = 0;
                ji.AiteCount = 1;
                this.KariRecs.add(ji);
                aite.Taishaku = 1;
                aite.LineNo = 0;
                aite.AiteLineNo = 0;
                aite.AiteCount = 1;
                this.KashiRecs.add(aite);
            }
            if (chobo.Fusen != null) {
                // The note keeps the ledger line's GyoNo, while both records above are numbered 0.
                CDbFusenRec fusen = new CDbFusenRec(chobo.Fusen, chobo.DenpyoCD, chobo.GyoNo);
                this.Fusens.add(fusen);
            }
            return;
        } catch (Exception e) {
            throw catchException(e, "setChoboLine");
        }
    }

    /**
     * Copies the voucher link into the string fields; with no link, type 10, sub code 1 and option
     * 0 pointing at this voucher are used. Must run after DenpyoCD is set.
     */
    private void setDenpyoLink(CDenpyoLink source) throws CAcException {
        try {
            if (source != null) {
                this.ChoboCD = String.valueOf(source.Type);
                this.DataID = source.DenpyoCD == -1L ? this.DenpyoCD : source.DenpyoCD;
                this.DataOpt = source.OptionNo;
                this.ChoboSubCD = String.valueOf(source.ChoboSubCD);
            } else {
                this.ChoboCD = String.valueOf(10);
                this.DataID = this.DenpyoCD;
                this.DataOpt = 0;
                this.ChoboSubCD = String.valueOf(1);
            }
            return;
        } catch (Exception e) {
            throw catchException(e, "setDenpyoLink");
        }
    }

    /**
     * Returns a full record when the side has an account code, a memo-only record with no account,
     * zero amounts and department CBumonRec.getSonotaID() when it has only memo text, and null
     * otherwise. In a full record, blank sub-account, department and partner codes become the
     * matching getSonotaID value and blank segment codes CSegmentRec.getNashiID().
     */
    private static CMeisaiRec makeMeisai(CShiwake shiwake) {
        CMeisaiRec meisai = null;
        if (shiwake == null) {
            return null;
        }
        if (shiwake.KamokuID != null && shiwake.KamokuID.length() > 0) {
            meisai = new CMeisaiRec();

            meisai.KamokuCD = shiwake.KamokuID;
            meisai.HojoCD = treatID(shiwake.HojokamokuID, CHojokamokuRec.getSonotaID());
            meisai.BumonCD = treatID(shiwake.BumonID, CBumonRec.getSonotaID());
            meisai.CTaxID = shiwake.ZeiKbnID;
            meisai.TekiyoMemo = shiwake.TekiyoText;
            meisai.BzTorihikiID = treatID(shiwake.BzTorihikiID, CBzTorihikisakiRec.getSonotaID());
            meisai.BzTorihikiText = shiwake.BzTorihikiText;
            meisai.Kingaku = shiwake.Kingaku;
            meisai.Zeinuki = shiwake.ZeinukiKingaku;
            meisai.Zeigaku = shiwake.Shohizei;
            meisai.ShushiFlg = shiwake.ShushiFlg;
            meisai.NaibuToriKB = shiwake.NaibuToriKB;
            for (int i = 0; i < 2; ++i) {
                meisai.setSegmentCd(i, treatID(shiwake.getSegmentCds(i), CSegmentRec.getNashiID()));
            }
            meisai.ShiharaiShimeDate = shiwake.ShiharaiShimeDate;
            meisai.ShiharaiYoteibi = shiwake.ShiharaiYoteibi;
            meisai.ShiharaiTesuryoFutan = shiwake.ShiharaiTesuryoFutan;
            meisai.ShiharaiStatus = shiwake.ShiharaiStatus;
        } else if (shiwake.TekiyoText != null && shiwake.TekiyoText.length() > 0) {
            meisai = new CMeisaiRec();

            meisai.BumonCD = CBumonRec.getSonotaID();
            meisai.TekiyoMemo = shiwake.TekiyoText;
            meisai.ShiharaiShimeDate = shiwake.ShiharaiShimeDate;
            meisai.ShiharaiYoteibi = shiwake.ShiharaiYoteibi;
            meisai.ShiharaiTesuryoFutan = shiwake.ShiharaiTesuryoFutan;
            meisai.ShiharaiStatus = shiwake.ShiharaiStatus;
        }
        return meisai;
    }

    /**
     * Returns id unless it is null or zero-length, in which case ifSpace.
     */
    private static String treatID(String id, String ifSpace) {
        return (id != null && id.length() != 0) ? id : ifSpace;

    }

    /**
     * Rebuilds a voucher from the flat state. InpDate, InpTime, UPDDate, UPDTime and ChoboSubCD
     * must be set, and MKTime whenever MKDate is; the dates are cut 4/2/2 and the times 2/2/2, so
     * shorter strings throw.
     */
    public CDenpyoRec getDenpyoRec() throws CAcException {
        try {
            CDenpyoRecPdf denpyorec = new CDenpyoRecPdf();

            denpyorec.Status = this.Status;
            denpyorec.DenpyoCD = this.DenpyoCD;
            denpyorec.DenNo = this.DenpyoNo;
            denpyorec.DenDate = this.DenpyoDate;
            denpyorec.isKessan = this.Kessan;
            denpyorec.InpDataTime = new CDateTime();
            String data = this.InpDate.substring(0, 4) + "/" + this.InpDate.substring(4, 6) + "/" + this.InpDate.substring(6, 8);
            // The input time is joined with '/' before parsing, while UPDTime and MKTime below are
            // joined with ':'.
            String time = this.InpTime.substring(0, 2) + "/" + this.InpTime.substring(2, 4) + "/" + this.InpTime.substring(4, 6);
            denpyorec.InpDataTime.parse(data + " " + time);
            denpyorec.OperatorID = this.UserID;
            denpyorec.setChoboSubCD(Integer.parseInt(this.ChoboSubCD));
            denpyorec.setSource(getDenpyoLink());
            denpyorec.InpDate = UPDDate.substring(0, 4) + "/" + UPDDate.substring(4, 6) + "/" + UPDDate.substring(6, 8);
            denpyorec.InpTime = UPDTime.substring(0, 2) + ":" + UPDTime.substring(2, 4) + ":" + UPDTime.substring(4, 6);
            if (MKDate != null) {
                denpyorec.MkDate = MKDate.substring(0, 4) + "/" + MKDate.substring(4, 6) + "/" + MKDate.substring(6, 8);
                denpyorec.MkTime = MKTime.substring(0, 2) + ":" + MKTime.substring(2, 4) + ":" + MKTime.substring(4, 6);
            }
            denpyorec.MkUserID = this.MKUserID;
            denpyorec.InpUserID = this.UPDUserID;

            denpyorec.RirekiNo = this.RirekiNo;
            denpyorec.DelFlg = this.DelFlg;

            denpyorec.DenpyoStatus = this.DenpyoStatus;
            denpyorec.DenpyoStatusPrv = this.DenpyoStatusPrv;
            denpyorec.ShoninUserID = this.ShoninUserID;
            denpyorec.ShoninDT = this.ShoninDT;
            denpyorec.ShoninTM = this.ShoninTM;
            denpyorec.ApprovalFlowID = this.ApprovalFlowID;
            denpyorec.ApprovalStage = this.ApprovalStage;
            denpyorec.ShoninGroup = this.ShoninGroup;
            denpyorec.Kubun = this.Kubun;
            denpyorec.ShoninUserStatus = this.ShoninUserStatus;
            denpyorec.ShoninUserStatusPrv = this.ShoninUserStatusPrv;
            denpyorec.ShoninGroupStatus = this.ShoninGroupStatus;
            denpyorec.ShoninGroupStatusPrv = this.ShoninGroupStatusPrv;
            denpyorec.ApprovalFlg = this.ApprovalFlg;
            denpyorec.DenialFlg = this.DenialFlg;
            denpyorec.CancelFlg = this.CancelFlg;
            denpyorec.EditFlg = this.EditFlg;
            denpyorec.setShoninInfo(new ArrayList());

            // KariRecs are placed first, then KashiRecs; setDenpyoLine pads Meisai as needed, so
            // each record lands at its LineNo whatever the order.
            int lastLineNo = this.KariRecs.size();
            for (int i = 0; i < lastLineNo; i++) {
                CMeisaiRec meisai = (CMeisaiRec) this.KariRecs.get(i);
                if (meisai != null) {
                    // makeShiwake returns null for a record with neither account nor memo, which
                    // leaves that side of the line null.
                    CShiwake shiwake = makeShiwake(meisai);
                    setDenpyoLine(denpyorec, meisai.LineNo, true, shiwake);
                }
            }
            lastLineNo = this.KashiRecs.size();
            for (int i = 0; i < lastLineNo; i++) {
                CMeisaiRec meisai = (CMeisaiRec) this.KashiRecs.get(i);
                if (meisai != null) {
                    CShiwake shiwake = makeShiwake(meisai);
                    setDenpyoLine(denpyorec, meisai.LineNo, false, shiwake);
                }
            }
            // Notes whose LineNo falls outside the rebuilt lines are dropped.
            int iLineCount = denpyorec.Meisai.size();
            int iFusenCount = this.Fusens == null ? 0 : this.Fusens.size();
            for (int i = 0; i < iFusenCount; i++) {
                CDbFusenRec fusen = (CDbFusenRec) this.Fusens.get(i);
                int iLineNo = fusen.LineNo;
                if (iLineNo < 0 || iLineNo >= iLineCount) {
                    continue;
                }
                ((CDenpyoLine) denpyorec.Meisai.get(iLineNo)).Fusen = fusen.getFusenRec();
            }

            return denpyorec;
        } catch (Exception e) {
            throw catchException(e, "getDenpyoRec");
        }
    }

    /**
     * Expands all records with no selection filter, looking up each record's account type, then
     * appends a tax-only line for each original line whose Ji tax class needs tax and whose
     * Shohizei is non-zero: on kamokuID1 when getUriageKbn() is 1, on kamokuID2 when it is 0; a
     * null account ID skips that case.
     */
    public CChoboLineEx[] getChoboLines(IRefInquire kamokuRecInquire, String kamokuID1, String kamokuID2, IRefInquire zeiKbnRecInquire, Object obj) throws CAcException {
        try {
            // zeiKbnRecInquire must be a CZeiKbnArray here; the cast fills ZeiKbnArray for
            // makeShohizeiLine only when none was given.
            if (this.ZeiKbnArray == null) {
                this.ZeiKbnArray = (CZeiKbnArray) zeiKbnRecInquire;
            }
            Vector result = getChoboLines(null, true, kamokuRecInquire, obj);
            int i = 0;
            // lastLineNo is fixed before the loop, so appended tax lines are not examined again;
            // they stay after the sorted lines.
            for (int lastLineNo = result.size(); i < lastLineNo; i++) {
                CChoboLineEx chobo = (CChoboLineEx) result.get(i);
                CZeiKbnRec zkrec = (CZeiKbnRec) zeiKbnRecInquire.getRef(chobo.Ji.ZeiKbnID, obj);
                if (zkrec != null && zkrec.needTax()) {
                    int c_uriagekbn = zkrec.getUriageKbn();
                    if (kamokuID1 != null && c_uriagekbn == 1 && chobo.Ji.Shohizei != 0L) {
                        result.add(makeShohizeiLine(chobo, kamokuID1));
                    }
                    if (kamokuID2 != null && c_uriagekbn == 0 && chobo.Ji.Shohizei != 0L) {
                        result.add(makeShohizeiLine(chobo, kamokuID2));
                    }
                }
            }
            return (CChoboLineEx[]) result.toArray(new CChoboLineEx[result.size()]);
        } catch (Exception e) {
            throw catchException(e, "getChoboLines");
        }
    }

    /**
     * Copies the line and turns Ji into a tax-only entry on kamokuID. Example: Ji with
     * ZeinukiKingaku 1000 and Shohizei 100 yields Kingaku 100, ZeinukiKingaku 100 and Shohizei 0.
     * The tax class comes from getSameTypeRec on the source's class; when none is found the ID
     * becomes empty, and the sub-account becomes the getSonotaID value.
     */
    private CChoboLineEx makeShohizeiLine(CChoboLineEx src, String kamokuID) throws CAcException {
        try {
            CChoboLineEx retChobo = (CChoboLineEx) src.clone();
            CShiwake ji = retChobo.Ji;
            ji.BumonID = ji.BumonID;
            ji.Bumon = ji.Bumon;
            ji.KamokuID = kamokuID;
            ji.Kingaku = ji.ZeinukiKingaku = ji.Shohizei;
            ji.Shohizei = 0L;
            ji.ZeiKbn = this.ZeiKbnArray.getSameTypeRec(src.Ji.ZeiKbnID, 3);
            if (ji.ZeiKbn != null) {
                ji.ZeiKbnID = ji.ZeiKbn.ID;
            } else {
                ji.ZeiKbnID = "";
            }
            ji.HojokamokuID = CHojokamokuRec.getSonotaID();
            return retChobo;
        } catch (Exception e) {
            throw catchException(e, "makeShohizeiLine");
        }
    }

    /**
     * When kamokuRecInquire is non-null, each record's account type comes from it and the true
     * passed here is replaced per record.
     */
    public CChoboLineEx[] getChoboLines(CSelInfo selinfo, IRefInquire kamokuRecInquire, Object obj) throws CAcException {
        Vector result = getChoboLines(selinfo, true, kamokuRecInquire, obj);
        return (CChoboLineEx[]) result.toArray(new CChoboLineEx[result.size()]);
    }

    /**
     * Uses the given account type for every record, with no lookup.
     */
    public CChoboLineEx[] getChoboLines(CSelInfo selinfo, boolean isKariKatakei, Object obj) throws CAcException {
        Vector result = getChoboLines(selinfo, isKariKatakei, null, obj);
        return (CChoboLineEx[]) result.toArray(new CChoboLineEx[result.size()]);
    }

    /**
     * Expands both sides into ledger lines, one side as Ji at a time, then sorts them by GyoNo and
     * attaches notes.
     */
    private Vector getChoboLines(CSelInfo selinfo, boolean isKariKatakei, IRefInquire kamokuRecInquire, Object obj) throws CAcException {
        try {
            Vector result = new Vector();
            // allMatch stays true only if each side has exactly one record with an account code,
            // counted before the selection filter.
            boolean allMatch = true;
            boolean flag;
            if (this.IsCalledFrame) {
                flag = makeChoboLines(result, selinfo, isKariKatakei, kamokuRecInquire, false, this.KashiRecs, this.KariRecs, obj) == 1;
                if (flag != true) {
                    allMatch = false;
                }
                flag = makeChoboLines(result, selinfo, isKariKatakei, kamokuRecInquire, true, this.KariRecs, this.KashiRecs, obj) == 1;
                if (flag != true) {
                    allMatch = false;
                }
            } else {
                flag = makeChoboLines(result, selinfo, isKariKatakei, kamokuRecInquire, true, this.KariRecs, this.KashiRecs, obj) == 1;
                if (flag != true) {
                    allMatch = false;
                }
                flag = makeChoboLines(result, selinfo, isKariKatakei, kamokuRecInquire, false, this.KashiRecs, this.KariRecs, obj) == 1;
                if (flag != true) {
                    allMatch = false;
                }
            }
            int lastLineNo1 = result.size();
            // makeChoboLine always sets status 1; a status-2 voucher that is one plain pair keeps
            // status 2 on its single line.
            if (this.Status == 2 && allMatch == true && lastLineNo1 == 1) {
                ((CChoboLineEx) result.get(0)).Status = 2;
            }
            int lastLineNo2 = result.size();
            // Bubble sort by GyoNo, ascending, or descending when IsCalledFrame; it stops after a
            // pass with no swaps and never swaps equal GyoNo, so lines sharing a GyoNo keep the
            // side order used above.
            for (int i = lastLineNo2 - 1; i > 0; i--) {
                int j = 0;
                boolean flag2 = false;
                while (j < i) {
                    Object obj2 = result.get(j);
                    Object obj3 = result.get(j + 1);
                    int k = compare((CChoboLineEx) obj2, (CChoboLineEx) obj3);
                    if (this.IsCalledFrame) {
                        k = -k;
                    }
                    if (k > 0) {
                        result.set(j, obj3);
                        result.set(j + 1, obj2);
                        flag2 = true;
                    }
                    j++;
                }
                if (flag2 == false) {
                    break;
                }
            }
            if (this.Fusens == null) {
                return result;
            }
            lastLineNo2 = this.Fusens.size();
            // Each note goes to the first line, after sorting, whose GyoNo equals its LineNo; a
            // note with no such line is dropped.
            for (int i = 0; i < lastLineNo2; i++) {
                CDbFusenRec fusen = (CDbFusenRec) this.Fusens.get(i);
                for (int j = 0; j < lastLineNo1; j++) {
                    CChoboLineEx chobo = (CChoboLineEx) result.get(j);
                    if (chobo.GyoNo == fusen.LineNo) {
                        chobo.Fusen = fusen.getFusenRec();
                        break;
                    }
                }
            }
            return result;
        } catch (Exception e) {
            throw catchException(e, "getChoboLines");
        }
    }

    /**
     * GyoNo is a short, so the difference cannot overflow int.
     */
    private int compare(CChoboLineEx chobo1, CChoboLineEx chobo2) {
        return chobo1.GyoNo - chobo2.GyoNo;
    }

    /**
     * Applies the selection filters to a record, and a null selection matches everything. Account,
     * segment and partner filters must each pass when present; then a department filter, if any,
     * must find the record's department.
     */
    private boolean match(CSelInfo selinfo, CMeisaiRec meisai) {
        if (selinfo == null) {
            return true;
        }
        CSelKamoku selKamoku = (CSelKamoku) selinfo.getSelElement(3);
        CSelSumBumon selBumonSum = (CSelSumBumon) selinfo.getSelElement(16);
        CSelBumon selBumon = (CSelBumon) selinfo.getSelElement(5);
        CSelBzTorihikisaki selBzTorihikisaki = (CSelBzTorihikisaki) selinfo.getSelElement(24);
        CSelSegment selSegment = (CSelSegment) selinfo.getSelElement(46);

        boolean flag = true;
        if (selKamoku != null) {
            flag = false;
            CSelHojokamokuRec selhrec = null;
            // Passes when some entry has the record's account and either no sub-account, which
            // accepts any, or the same sub-account.
            for (int i = 0; i < selKamoku.size(); i++) {
                selhrec = (CSelHojokamokuRec) selKamoku.get(i);
                if (!selhrec.KamokuID.equals(meisai.KamokuCD)) {
                    continue;
                }
                if (selhrec.HojokamokuID == null) {
                    flag = true;
                } else if (selhrec.HojokamokuID.equals(meisai.HojoCD)) {
                    flag = true;
                }
                if (flag == true) {
                    break;
                }

            }
        }
        if (flag == false) {
            return false;
        }
        if (selSegment != null) {
            flag = false;
            // Segment kind i is checked against slot i of the record, and each kind with entries
            // must contain the record's code. flag is reset only inside the inner loop, so a kind
            // with no entries keeps the previous kind's result, or false when it is the first.
            int sz = selSegment.IDs.size();
            for (int i = 0; i < sz; ++i) {
                CSelSegment.CSelSegmentKbn kbnSel = (CSelSegment.CSelSegmentKbn) selSegment.IDs.get(i);
                int segsz = kbnSel.IDs.size();
                for (int j = 0; j < segsz; ++j) {
                    flag = false;
                    String segID = kbnSel.IDs.get(j).toString();
                    if (meisai.segmentCds[i] != null && meisai.segmentCds[i].equals(segID)) {
                        flag = true;
                        break;
                    }
                }
                if (flag == false) {
                    break;
                }
            }
        }
        if (flag == false) {
            return false;
        }
        if (selBzTorihikisaki != null) {
            if (meisai.BzTorihikiID == null) {
                return false;
            }
            // The partner range is inclusive at both ends and compared as strings, so ordering is
            // lexicographic.
            if (selBzTorihikisaki.StObj.toString().compareTo(meisai.BzTorihikiID) > 0) {
                return false;
            }
            if (selBzTorihikisaki.EnObj.toString().compareTo(meisai.BzTorihikiID) < 0) {
                return false;
            }
        }
        if (selBumonSum == null && selBumon == null) {
            return true;
        }
        // The summary department filter takes precedence; in each String[] entry element 0 is
        // skipped and the rest are compared to the record's department.
        if (selBumonSum != null) {
            int sz = selBumonSum.IDs.size();
            for (int i = 0; i < sz; i++) {
                int sz2 = ((String[]) selBumonSum.IDs.get(i)).length;
                for (int j = 1; j < sz2; j++) {
                    String strB = ((String[]) selBumonSum.IDs.get(i))[j];
                    if (strB != null && meisai.BumonCD != null && strB.equals(meisai.BumonCD)) {
                        return true;
                    }
                }
            }
        } else if (selBumon != null) {
            int sz = selBumon.IDs.size();
            for (int i = 0; i < sz; i++) {
                String strA = (String) selBumon.IDs.get(i);
                if (meisai.BumonCD != null && strA.equals(meisai.BumonCD)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Turns each record of bases, the Ji side, into ledger lines, finding counterparts in getOpt.
     * Returns how many bases records have a non-blank account code, counted before the selection
     * filter, which getChoboLines uses to detect a single pair.
     */
    private int makeChoboLines(Vector result, CSelInfo selinfo, boolean isKariKatakei, IRefInquire kamokuRecInquire, boolean isKariState, Vector bases, Vector getOpt, Object obj) throws CAcException {
        try {
            int iLength = 0;
            int iMax = bases.size();
            for (int i = 0; i < iMax; i++) {
                CMeisaiRec rec = (CMeisaiRec) bases.get(i);
                if (rec == null || rec.KamokuCD == null || rec.KamokuCD.trim().length() == 0) {
                    continue;
                }
                iLength++;
                if (!match(selinfo, rec)) {
                    continue;
                }
                boolean flag2 = isKariKatakei;
                CShiwake ji = makeShiwake(rec);
                if (kamokuRecInquire != null) {
                    CKamokuRec kamokurec = (CKamokuRec) kamokuRecInquire.getRef(ji.KamokuID, obj);
                    flag2 = kamokurec.isKarikata();
                }
                // isReversed: with IsSokanjo it is true on the KashiRecs side; otherwise a
                // Kari-type account is reversed on KashiRecs and any other account on KariRecs.
                // Example: a Kari-type account processed from KariRecs gives false.
                boolean flag = false;
                if (this.IsSokanjo) {
                    flag = !isKariState;
                } else if (flag2) {
                    flag = !isKariState;
                } else {
                    flag = isKariState;
                }
                // 相手行が特定できない場合は諸口として出力
                if (rec.AiteLineNo == (short) 999) {
                    CChoboLineEx chobo = makeChoboLine(rec.LineNo, 1, flag, ji, makeShokuchi(ji, null));
                    result.add(chobo);
                } else {
                    // Counterparts are the opposite side's records inside this record's
                    // AiteLineNo/AiteCount range; finding none also falls back to a clearing line.
                    CMeisaiRec[] opt = getEffective(rec, getOpt);
                    int iMax2 = opt.length;
                    if (iMax2 == 0) {
                        result.add(makeChoboLine(rec.LineNo, 1, flag, ji, makeShokuchi(ji, null)));
                    } else if (iMax2 == 1) {
                        CChoboLineEx chobo = makeChoboLine(rec.LineNo, this.Status, flag, ji, makeShiwake(opt[0]));
                        result.add(chobo);
                    } else {
                        // base[j] holds each counterpart's total including tax, used as the
                        // weights for splitting this record's tax.
                        long[] base = new long[iMax2];
                        long[] dist = new long[iMax2];
                        for (int j = 0; j < iMax2; j++) {
                            base[j] = opt[j].Zeinuki + opt[j].Zeigaku;
                        }
                        switch (this.OUT_MODE) {
                            case OUT_DETAILS: {
                                // Example: a record of 1000 plus 100 tax against counterparts of
                                // 660 and 440 gives dist 60 and 40, so Ji lines of 600 plus 60 and
                                // 400 plus 40, each numbered with its counterpart's line.
                                // Ji.Kingaku keeps the cloned full amount.
                                boolean isOk = distribute(rec.Zeigaku, base, dist);
                                if (isOk) {
                                    long zeinuki = rec.Zeinuki;
                                    long zeigaku = rec.Zeigaku;
                                    for (int j = 0; j < iMax2; j++) {
                                        CChoboLineEx chobo = makeChoboLine(opt[j].LineNo, this.Status, flag, (CShiwake) ji.clone(), makeShiwake(opt[j]));
                                        long total = opt[j].Zeinuki + opt[j].Zeigaku;
                                        // An untaxed record gives each line the counterpart total
                                        // as its net amount; an all-tax record puts that total
                                        // into Shohizei instead.
                                        if (zeigaku == 0L) {
                                            chobo.Ji.ZeinukiKingaku = total;
                                            chobo.Ji.Shohizei = 0L;
                                        } else if (zeinuki == 0L) {
                                            chobo.Ji.ZeinukiKingaku = 0L;
                                            chobo.Ji.Shohizei = total;
                                        } else {
                                            chobo.Ji.Shohizei = dist[j];
                                            chobo.Ji.ZeinukiKingaku = base[j] - dist[j];
                                        }
                                        result.add(chobo);
                                    }
                                } else {
                                    // distribute fails only when the counterparts sum to zero; the
                                    // record then goes to a clearing line whose memo packs the
                                    // first counterpart's codes.
                                    result.add(makeChoboLine(rec.LineNo, 1, flag, ji, makeShokuchi(ji, opt[0])));
                                }
                                break;
                            }
                            case OUT_SHOKUCHI:
                                result.add(makeChoboLine(rec.LineNo, 1, flag, ji, makeShokuchi(ji, opt[0])));
                                break;
                        }
                    }
                }
            }
            return iLength;
        } catch (Exception e) {
            throw catchException(e, "makeChoboLines_1");
        }
    }

    /**
     * Builds a ledger line carrying the header fields, with Status always 1, GyoNo set to lineNo
     * and isReversed set to flag; ChoboSubCD must be a numeric string.
     */
    private CChoboLineEx makeChoboLine(int lineNo, int status, boolean flag, CShiwake ji, CShiwake aite) throws CAcException {
        try {
            CChoboLineEx retChobo = new CChoboLineEx();

            retChobo.Status = (short) 1;
            retChobo.isReversed = flag;
            retChobo.DenpyoCD = this.DenpyoCD;
            retChobo.DenNo = this.DenpyoNo;
            retChobo.DenDate = this.DenpyoDate;
            retChobo.isKessan = this.Kessan;
            retChobo.GyoNo = (short) lineNo;
            retChobo.DenpyoStatus = this.DenpyoStatus;
            retChobo.DenpyoStatusPrv = this.DenpyoStatusPrv;
            retChobo.ShoninUserID = this.ShoninUserID;
            retChobo.ShoninDT = this.ShoninDT;
            retChobo.ShoninTM = this.ShoninTM;
            retChobo.InpDate = this.InpDate;
            retChobo.InpTime = this.InpTime;
            retChobo.ApprovalFlowID = this.ApprovalFlowID;
            retChobo.ApprovalStage = this.ApprovalStage;
            retChobo.ShoninGroup = this.ShoninGroup;
            retChobo.Kubun = this.Kubun;
            retChobo.ShoninUserStatus = this.ShoninUserStatus;
            retChobo.ShoninUserStatusPrv = this.ShoninUserStatusPrv;
            retChobo.ShoninGroupStatus = this.ShoninGroupStatus;
            retChobo.ShoninGroupStatusPrv = this.ShoninGroupStatusPrv;
            retChobo.ApprovalFlg = this.ApprovalFlg;
            retChobo.DenialFlg = this.DenialFlg;
            retChobo.CancelFlg = this.CancelFlg;
            retChobo.EditFlg = this.EditFlg;

            retChobo.setChoboSubCD(Integer.parseInt(this.ChoboSubCD));

            retChobo.setSource(getDenpyoLink());
            retChobo.Ji = ji;
            retChobo.Aite = aite;
            return retChobo;
        } catch (Exception e) {
            throw catchException(e, "makeChoboLine_2");
        }
    }

    /**
     * Splits kingaku over the weights in base into dist, adding half the sum before dividing so
     * shares round to nearest for non-negative amounts, then adds or removes 1 on the first shares
     * until dist sums to kingaku. Example: 100 over [1, 1, 1] gives 33 each, total 99, so dist[0]
     * becomes 34. Returns false, leaving dist untouched, when the weights sum to zero.
     */
    private boolean distribute(long kingaku, long[] base, long[] dist) throws CAcException {
        try {
            boolean ret = false;
            int iLength = base.length;
            long sum = 0L;
            for (int i = 0; i < iLength; i++) {
                sum += base[i];
            }
            if (sum == 0L) {
                return false;
            }
            long diff = 0L;
            for (int i = 0; i < iLength; i++) {
                if (sum >= 0L) {
                    diff += (dist[i] = (kingaku * base[i] + sum / 2L) / sum);
                } else {
                    diff += (dist[i] = (kingaku * base[i] - sum / 2L) / sum);
                }
            }
            diff = kingaku - diff;
            for (int i = 0; diff != 0L && i < iLength; i++) {
                if (diff > 0L) {
                    dist[i] += 1L;
                    diff -= 1L;
                } else {
                    dist[i] -= 1L;
                    diff += 1L;
                }
            }
            ret = true;
            return ret;
        } catch (Exception e) {
            throw catchException(e, "distribute");

        }
    }

    /**
     * Derives the balance before this line from the balance after it: Zenzan is zandaka minus the
     * line's signed amount, with the account type looked up from Ji's account. Example: zandaka
     * 5000 and a signed amount of 1000 give 4000.
     */
    public static long setChoboZandaka(CChoboLine chobo, long zandaka, boolean withTax, boolean reverse, IRefInquire kamokuRecInquire, Object obj) {
        CKamokuRec kamokurec = (CKamokuRec) kamokuRecInquire.getRef(chobo.Ji.KamokuID, obj);
        boolean isKarikata = kamokurec.isKarikata();
        long kingaku = getChoboKingaku(chobo, withTax, reverse, isKarikata);
        chobo.Zenzan = zandaka - kingaku;
        return chobo.Zenzan;
    }

    /**
     * Signed amount of Ji, net or with tax. Without reverse, reversed lines are negated; with
     * reverse, a Kari-type account negates reversed lines and any other account negates
     * non-reversed ones. Example: 1000 net and 100 tax with withTax and reverse true, a non-Kari
     * account and isReversed false give -1100.
     */
    public static long getChoboKingaku(CChoboLine chobo, boolean withTax, boolean reverse, boolean isKariKatakei) {
        long kingaku = chobo.Ji.ZeinukiKingaku;
        if (withTax) {
            kingaku += chobo.Ji.Shohizei;
        }
        if (reverse) {
            if (isKariKatakei) {
                if (chobo.isReversed) {
                    kingaku = -kingaku;
                }
            } else {
                if (!chobo.isReversed) {
                    kingaku = -kingaku;
                }
            }
        } else {
            if (chobo.isReversed) {
                kingaku = -kingaku;
            }
        }
        return kingaku;
    }

    private CMeisaiRec[] getEffective(CMeisaiRec rec, Vector opt) throws CAcException {
        try {
            Vector result = new Vector();
            int ilength = opt.size();
            short startPos = rec.AiteLineNo;
            int endPos = rec.AiteLineNo + rec.AiteCount;
            for (int i = 0; i < ilength; i++) {
                CMeisaiRec cur = (CMeisaiRec) opt.get(i);
                if (cur != null && (cur.LineNo >= startPos && cur.LineNo < endPos) && cur.KamokuCD != null && cur.KamokuCD.trim().length() != 0) {
                    result.add(cur);
                }
            }
            return (CMeisaiRec[]) result.toArray(new CMeisaiRec[result.size()]);
        } catch (Exception e) {
            throw catchException(e, "getEffective");
        }
    }

    /**
     * Packs department, account, sub-account and partner codes into one CSV line prefixed with a
     * tab; the tab lets unpackTekiyoString tell packed text from ordinary memo text.
     */
    private static String packTekiyoString(String bumon, String kamoku, String hojo, String torihiki) {
        CCsvWriter.CCsvLine csvline = new CCsvWriter.CCsvLine();
        csvline.writeItem(bumon);
        csvline.writeItem(kamoku);
        csvline.writeItem(hojo);
        csvline.writeItem(torihiki);
        return "\t" + csvline.getLine();
    }

    /**
     * Returns the four codes in packing order, or null for null, empty or text not starting with a
     * tab.
     */
    public static String[] unpackTekiyoString(String s) {
        if ((s == null) || (s.length() == 0)) {
            return null;
        }
        if ((s.charAt(0) != '\t')) {
            return null;
        }
        CCsvReader.CCsvLine cline = new CCsvReader.CCsvLine();
        cline.parseLine(s.substring(1));
        String[] ret = new String[4];
        ret[0] = cline.getItem(0);
        ret[1] = cline.getItem(1);
        ret[2] = cline.getItem(2);
        ret[3] = cline.getItem(3);
        return ret;
    }

    /**
     * Builds the clearing counterpart on CAppInfo.NaibuShokuchiKamokuID for the whole Ji amount
     * including tax, with no tax of its own and the other codes cleared. Example: Ji of 1000 plus
     * 100 gives Kingaku and ZeinukiKingaku 1100 and Shohizei 0. When aite is given, its codes are
     * packed into the memo.
     */
    private CShiwake makeShokuchi(CShiwake ji, CMeisaiRec aite) throws CAcException {
        try {
            long kingaku = ji.ZeinukiKingaku + ji.Shohizei;
            CShiwake retShiwake = new CShiwake();
            retShiwake.KamokuID = CAppInfo.NaibuShokuchiKamokuID;
            retShiwake.HojokamokuID = null;
            if (aite != null) {
                retShiwake.TekiyoText = packTekiyoString(aite.BumonCD, aite.KamokuCD, aite.HojoCD, aite.BzTorihikiID);
            } else {
                retShiwake.TekiyoText = null;
            }
            retShiwake.BumonID = null;
            retShiwake.ZeiKbnID = "";
            retShiwake.BzTorihikiID = null;
            retShiwake.BzTorihikiText = null;
            retShiwake.ShushiFlg = true;
            retShiwake.NaibuToriKB = 0;
            for (int i = 0; i < 2; ++i) {
                retShiwake.setSegmentCd(i, null);
            }
            retShiwake.Kingaku = kingaku;
            retShiwake.Shohizei = 0L;
            retShiwake.ZeinukiKingaku = kingaku;
            return retShiwake;
        } catch (Exception e) {
            throw catchException(e, "makeShokuchi");
        }
    }

    /**
     * Inverse of setDenpyoLink: parses the stored strings back into a link, or builds a default
     * link to this voucher when ChoboCD is null.
     */
    private CDenpyoLink getDenpyoLink() throws CAcException {
        try {
            CDenpyoLink link = new CDenpyoLink();
            if (this.ChoboCD != null) {
                link.Type = Short.parseShort(this.ChoboCD);
                link.DenpyoCD = this.DataID;
                link.OptionNo = this.DataOpt;
                link.ChoboSubCD = Integer.parseInt(this.ChoboSubCD);
            } else {
                link.Type = (short) CDenpyoLink.FRAMETYPE_DENPYO;
                link.DenpyoCD = this.DenpyoCD;
                link.OptionNo = (short) 0;
                link.ChoboSubCD = CDenpyoLink.CHOBOCD_SUB_TUJO;
            }
            return link;
        } catch (Exception e) {
            throw catchException(e, "getDenpyoLink");

        }
    }

    private static void setDenpyoLine(CDenpyoRec denpyo, int lineNo, boolean isKari, CShiwake shiwake) {
        int iEndPos = lineNo + 1;
        for (int i = denpyo.Meisai.size(); i < iEndPos; i++) {
            CDenpyoLine meisai = new CDenpyoLine();
            meisai.GyoNo = (short) i;
            denpyo.Meisai.add(meisai);
        }
        CDenpyoLine meisai = (CDenpyoLine) denpyo.Meisai.get(lineNo);
        if (isKari) {
            meisai.Karikata = shiwake;
        } else {
            meisai.Kashikata = shiwake;
        }
    }

    /**
     * Inverse of makeMeisai. A record with a blank account becomes memo-only text; with no memo
     * either, a message is printed and null is returned.
     */
    private CShiwake makeShiwake(CMeisaiRec meisai) throws CAcException {
        try {
            CShiwake retShiwake = new CShiwake();
            if (meisai.KamokuCD == null || meisai.KamokuCD.trim().length() == 0) {
                if (meisai.TekiyoMemo != null) {
                    retShiwake.TekiyoText = meisai.TekiyoMemo;
                } else {
                    System.out.println("データ異常");
                    return null;
                }
            } else {
                retShiwake.KamokuID = meisai.KamokuCD;
                retShiwake.HojokamokuID = meisai.HojoCD;
                retShiwake.BumonID = meisai.BumonCD;
                retShiwake.ZeiKbnID = meisai.CTaxID;
                retShiwake.TekiyoText = meisai.TekiyoMemo;
                retShiwake.BzTorihikiID = meisai.BzTorihikiID;
                retShiwake.BzTorihikiText = meisai.BzTorihikiText;
                retShiwake.ShushiFlg = meisai.ShushiFlg;
                retShiwake.NaibuToriKB = meisai.NaibuToriKB;
                for (int i = 0; i < 2; ++i) {
                    retShiwake.setSegmentCd(i, meisai.getSegmentCds(i));
                }
                retShiwake.Kingaku = meisai.Kingaku;
                retShiwake.ZeinukiKingaku = meisai.Zeinuki;
                retShiwake.Shohizei = meisai.Zeigaku;
                retShiwake.ShiharaiShimeDate = meisai.ShiharaiShimeDate;
                retShiwake.ShiharaiYoteibi = meisai.ShiharaiYoteibi;
                retShiwake.ShiharaiTesuryoFutan = meisai.ShiharaiTesuryoFutan;
                retShiwake.ShiharaiStatus = meisai.ShiharaiStatus;
            }
            return retShiwake;
        } catch (Exception e) {
            throw catchException(e, "makeShiwake");
        }
    }

}
