/*
 * Carries the common key, audit and approval-workflow fields of a slip or ledger record, together
 * with a list of template codes. setAll copies every workflow field, clones DenDate and shares
 * MstLinkOnject. clear resets most fields to -1 or null. writeXmlContents and onReadXmlContents
 * pair each field with an element name and a boxed type, so a field renamed in one must be renamed
 * in the other. The compare methods place records with missing values after those that have them.
 * SystemType, IsDispTaisho and DentemplateCdList are never written to XML, and setAll copies none
 * of the last two's siblings SystemType or DentemplateCdList.
 */
package AcData;

import AcData.MstRec.CAcNendo;
import AcData.MstRec.CDenpyoTemplateMst;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CDateRec;
import CmData.CXmlIO;

import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 *  システム共通転送パラメータクラス
 */
public class CTargetRec extends CAcRec {

    private static final long serialVersionUID = 1L;

    /**
     * Built by making an instance when the class loads, so it is the same Class as
     * CTargetRec.class.
     */
    public static final Class MYCLASS = (new CTargetRec()). getClass();
    /**
     * The Class of a CTargetRec array, made from an empty array.
     */
    public static final Class MYARRAYCLASS = (new CTargetRec[0]).getClass();

    /** 伝票種別: 伝票 */
    public static final short DENPYO = (short)0;
    /** 伝票種別: 帳簿 */
    public static final short CHOBO = (short)1;
    /** 伝票種別: 残高系 */
    public static final short ZANDAKA = (short)2;
    /** かんたん決算書 */
    public static final short EASY = (short)10;
    /** 伝票: 販売 */
    public static final short HANBAI = (short)11;
    /** 伝票: 給与 */
    public static final short KYUYO = (short)12;

    /*************************************************
     * 伝票・帳簿共通項目
     *************************************************/
    /** システム種別 */
    public int       SystemType;
    /** Type： 0： 伝票　1： 帳簿 */
    public short     Type;
    /** DenpyoCD */
    public long      DenpyoCD = -1;
    /** DenDate */
    public CDateRec  DenDate;
    /** DenNo */
    public long      DenNo;
    /** InpUserID */
    public String    InpUserID;
    /** InpDate */
    public String    InpDate; // 入力日
    /** InpTime */
    public String    InpTime; // 入力時刻
    /** MkDate */
    public String    MkDate; // 起票日
    /** MkTime */
    public String    MkTime;
    /** MkUserID */
    public String    MkUserID; // 製作者ＩＤ
    /** RirekiNo */
    public int       RirekiNo;
    /** DelFlg */
    public int       DelFlg;
    /** 伝票状態 */
    public int       DenpyoStatus;
    /** 伝票状態（直前） */
    public int       DenpyoStatusPrv;
    /** 承認済ユーザID */
    public String    ShoninUserID;
    /** 承認日 */
    public String    ShoninDT;
    /** 承認時間 */
    public String    ShoninTM;


    /*************************************************
     * 稟議システム用項目
     *************************************************/
    /** 承認ﾌﾛｰID */
    public int    ApprovalFlowID;
    /** 処理位置 */
    public int    ApprovalStage;

    /**処理グループ */
    public String ShoninGroup;


    /** 区分 */
    public String Kubun;

    /** 申請者状態 */
    public int ShoninUserStatus;
    /** 申請者承認状態 */
    public int ShoninUserStatusPrv;
    /** 管理者状態 */
    public int ShoninGroupStatus;
    /** 管理者承認状態 */
    public int ShoninGroupStatusPrv;

    /** 承認経路フラグ */
    public int ApprovalFlg;
    /** 否認経路フラグ */
    public int DenialFlg;
    /** 取消経路フラグ */
    public int CancelFlg;
    /** 再申請経路フラグ */
    public int EditFlg;

    /** 紐付けデータ */
    public CXmlIO      MstLinkOnject = null;

    /** Transrec対象外フラグ */
    protected transient boolean IsDispTaisho = true;

    /**
     * The field is transient, so it is not part of this object's Java serialization.
     */
    public boolean isDispTaisho() {
        return IsDispTaisho;
    }

    /**
     * Size codes for getDenDateString; any other value makes it return an empty string.
     */
    public static final byte SHORT_DATE = 0; // 日付の出力サイズ：小
    public static final byte LONG_DATE = 1; // 日付の出力サイズ：大


    /**
     * Stays null until addDentemplateCd or setDentemplateCd records a template that passes the
     * isTeiki check.
     */
    private List<String> DentemplateCdList = null;

    /**
     * A fresh CDateRec is created here, so a default-built record is not blank according to
     * isBlank.
     */
    public CTargetRec() {
        this.DenDate = new CDateRec();
    }

    /**
     * The given date is stored as is, and it may be null.
     */
    public CTargetRec(CDateRec denDate) {
        this.DenDate = denDate;
    }

    /**
     * クローンを生成する
     * @return 生成された明細クラスの参照
     */
    public Object clone() {
        // The copy is built with the no-argument constructor, then overwritten by setAll.
        CTargetRec ret = new CTargetRec();
        ret.setAll(this);
        return ret;
    }

    /**
     * 複製を生成する
     * @param rec 複製元のレコードクラスの参照
     */
    public void setAll(CTargetRec rec) {
        // Parent fields are copied first. SystemType and DentemplateCdList are not copied, so a
        // clone keeps their defaults.
        super.setAll(rec);
        Type = rec.Type;
        DenpyoCD = rec.DenpyoCD;
        if (rec.DenDate != null) {
            // The date is cloned so that later changes to one record's date do not reach the
            // other.
            DenDate = rec.DenDate.clone();
        } else {                
            DenDate = null;
        }
        DenNo = rec.DenNo;
        InpUserID = rec.InpUserID;
        InpDate = rec.InpDate;
        InpTime = rec.InpTime;
        MkDate = rec.MkDate;
        MkTime = rec.MkTime;
        MkUserID = rec.MkUserID;
        RirekiNo = rec.RirekiNo;
        DelFlg = rec.DelFlg;
        DenpyoStatus = rec.DenpyoStatus;
        DenpyoStatusPrv = rec.DenpyoStatusPrv;
        ShoninUserID = rec.ShoninUserID;
        ShoninDT = rec.ShoninDT;
        ShoninTM = rec.ShoninTM;
        // The linked object is shared between the source and the copy.
        MstLinkOnject = rec.MstLinkOnject;

        // The transient display flag is copied too, even though serialization drops it.
        IsDispTaisho = rec.IsDispTaisho; 

        ApprovalFlowID = rec.ApprovalFlowID;
        ApprovalStage = rec.ApprovalStage;
        ShoninGroup = rec.ShoninGroup;
        Kubun = rec.Kubun;
        ShoninUserStatus = rec.ShoninUserStatus;
        ShoninUserStatusPrv = rec.ShoninUserStatusPrv;
        ShoninGroupStatus = rec.ShoninGroupStatus;
        ShoninGroupStatusPrv = rec.ShoninGroupStatusPrv;
        ApprovalFlg = rec.ApprovalFlg;
        DenialFlg = rec.DenialFlg;
        CancelFlg = rec.CancelFlg;
        EditFlg = rec.EditFlg;
    }

    /** 初期化する */
    public void clear() {
        // After clear, DenDate is null, so isBlank returns true. Type, SystemType, IsDispTaisho
        // and the template list are left as they were.
        DenpyoCD = -1;
        DenDate = null;
        DenNo = 0L;
        InpUserID = null;
        InpDate = null;
        InpTime = null;
        MkDate = null;
        MkTime = null;
        MkUserID = null;
        RirekiNo = -1;
        DelFlg = -1;
        DenpyoStatus = -1;
        DenpyoStatusPrv = -1;
        ShoninUserID = null;
        ShoninDT = null;
        ShoninTM = null;
        MstLinkOnject = null;

        ApprovalFlowID = -1;
        ApprovalStage = -1;
        ShoninGroup = null;
        Kubun = null;
        ShoninUserStatus = -1;
        ShoninUserStatusPrv = -1;
        ShoninGroupStatus = -1;
        ShoninGroupStatusPrv = -1;
        ApprovalFlg = -1;
        DenialFlg = -1;
        CancelFlg = -1;
        EditFlg = -1;
    }

    /** 空のレコード（キー項目のみセットされている）かどうか
     * @return 空のレコードと判断される場合に true を返す */
    public boolean isBlank() {
        // Only DenDate decides blankness; other fields may be set on a record that still counts as
        // blank.
        if (DenDate != null) {
            return false;
        }
        return true;
    }

    /** 付箋情報を持っているかどうかを判断する。<br>（既定の処理では常に false を返す） */
    public boolean hasFusen() {
        // The base class never has sticky notes; subclasses can override this.
        return false;
    }

    /**
     * 伝票日付の表示用文字列を取得する
     * @param nendo 年度マスタ
     * @param size 出力サイズ(SHORT_DATE,LONG_DATE)
     * @param wareki 和暦ならtrue
     * @param fiscalyear 会計年度ならtrue
     * @return 取得された文字列
     */
    public String getDenDateString(CAcNendo nendo, byte size, boolean wareki, boolean fiscalyear) {
        // Stays empty when size is neither SHORT_DATE nor LONG_DATE.
        String ret = "";
        if (fiscalyear) {
            switch(size) {
            case SHORT_DATE:
                // The fiscal-year form needs nendo to be non-null; the calendar form never uses
                // nendo.
                ret = nendo.getNenGetsuString(DenDate, wareki, "MM月", "MM月");
                break;
            case LONG_DATE:
                // This call passes the negated wareki flag along with the two format strings.
                ret = nendo.getNenGetsuString(DenDate, !wareki, "YYYY年MM月決算", "ＨＨYY年MM月決算");
                break;
            }
        } else {
            switch(size) {
            case SHORT_DATE:
                // Both calendar branches need DenDate to be non-null.
                ret = DenDate.format("MM/DD");
                break;
            case LONG_DATE:
                ret = DenDate.format(wareki ? "ＨＨYY年MM月DD日" : "YYYY年MM月DD日");
                break;
            }
        }
        return ret;
    }

    /**
     * 指定された伝票日付と相互チェックした結果を返す
     * @param dendate 伝票日付
     * @param nullable nullを許可する場合にtrue
     * @return 日付が一致すればtrue
     */
    public boolean isConsistencyDenDate(CDateRec dendate, boolean nullable) {
        // With nullable true, a null dendate always passes; a given date fails against a null
        // DenDate or a different date. With nullable false, both dates must be non-null and equal.
        if (nullable) {
            // null許可
            if (dendate != null) {
                if (DenDate == null) {
                    return false;
                }
                if (! DenDate.equals(dendate)) {
                    return false;
                }
            }
            return true;
        } else {
            // null 不許可
            if (dendate == null || DenDate == null) {
                return false;
            }
            return DenDate.equals(dendate);
        }
    }

    /**
     * 指定された伝票番号と相互チェックした結果を返す
     * @param denno 伝票番号
     * @param nullable nullを許可する場合にtrue
     * @return 伝票番号が一致すればtrue
     */
    public boolean isConsistencyDenNo(long denno, boolean nullable) {
        // A denno of zero or less counts as not given. With nullable true, denno 0 returns true,
        // while denno 5 against DenNo 0 returns false. With nullable false, both numbers must be
        // positive and equal.
        if (nullable) {
            // null許可
            if (denno > 0) {
                if (DenNo == 0) {
                    return false;
                }
                if (DenNo != denno) {
                    return false;
                }
            }
            return true;
        } else {
            // null 不許可
            if (denno > 0 && DenNo > 0) {
                return DenNo == denno;
            }
            return false;
        }
    }

    /**
     * 伝票状態の内容表示
     * @return 表示内容
     */
    public String getDenStatusDisp() {
        String ret = "";
        // Only statuses 0, 1 and 9 have labels; any other value gives an empty string.
        switch(DenpyoStatus) {
        case 0:  ret = "申請中"; break;
        case 1:  ret = "承認済"; break;
        case 9:  ret = "差戻し"; break;
        }
        return ret;
    }

    /**
     * 自動定期仕訳登録に成功した際の定期仕訳コードを取得する。
     * @return 定期仕訳コード
     */
    public List<String> getDentemplateCds() {
        // Returns the stored list itself, or null if nothing has been recorded.
        return DentemplateCdList;
    }
    
    /**
     * 自動定期仕訳登録に成功した際の定期仕訳コードを追加する。
     * @param dentemplate 定期仕訳
     */
    public void addDentemplateCd(CDenpyoTemplateMst dentemplate) {
    	// Templates that fail isTeiki are ignored, and the list is left unchanged.
    	if (!dentemplate.DenpyoTemplateBRec.isTeiki()) {
    		return;
    	}

	     // List要素がNullならインスタンス化
	     if (DentemplateCdList == null) {
	         // The list is created the first time it is needed.
	         DentemplateCdList = new ArrayList<String>();
	     }
	     // No duplicate check is made; the same ID added twice appears twice.
	     DentemplateCdList.add(dentemplate.ID);    	
    }
    
    /**
     * 自動定期仕訳登録に成功した際の定期仕訳コードを設定する。
     * @param dentemplate 定期仕訳
     */
    public void setDentemplateCd(CDenpyoTemplateMst dentemplate) {
    	if (!dentemplate.DenpyoTemplateBRec.isTeiki()) {
    		return;
    	}

	     // Listを作り直す
    	DentemplateCdList = null;
	     // Replaces any earlier codes, so the list then holds exactly one ID.
	     DentemplateCdList = new ArrayList<String>();
	     DentemplateCdList.add(dentemplate.ID);    	
    }
    
    /**
     * 自動定期仕訳登録に成功か？
     * @return 定期仕訳コードを持っていればtrue
     */
    public boolean hasDentemplateCd() {
    	// Only when getStatus returns 3 or 4 can recorded codes count. With any other status, this
    	// returns false even if codes exist.
    	if( getStatus()!=3 && getStatus()!=4 ) {
    		return false;
    	}
    	if (DentemplateCdList == null || DentemplateCdList.size() == 0) {
    		return false;
    	}
    	return true;
    }
    
    /**
     * XMLとして書き込む
     * @param writer 書き込み先
     * @return 成功可否
     */
    public boolean writeXmlContents(Writer writer) throws CAcException {
        // Stops without writing this class's fields if the parent's write fails.
        if (!super.writeXmlContents(writer))
            return false;

        // Each element name here must match the name checked in onReadXmlContents, and the value's
        // type must match the cast used there (for example, Type is written as a short and read
        // back as a Short).
        writeXml(writer, "Type", Type);
        writeXml(writer, "DenpyoCD", DenpyoCD);

        // 伝票日付が無い場合がある
        writeXml(writer, "DenDate", DenDate);
        writeXml(writer, "DenNo", DenNo);
        writeXml(writer, "InpUserID", InpUserID);
        writeXml(writer, "InpDate", InpDate);
        writeXml(writer, "InpTime", InpTime);

        writeXml(writer, "MkDate", MkDate); // 起票日
        writeXml(writer, "MkTime", MkTime);
        writeXml(writer, "MkUserID", MkUserID);

        writeXml(writer, "RirekiNo", RirekiNo);
        writeXml(writer, "DelFlg", DelFlg);
        writeXml(writer, "DenpyoStatus", DenpyoStatus);
        writeXml(writer, "DenpyoStatusPrv", DenpyoStatusPrv);
        writeXml(writer, "ShoninUserID", ShoninUserID);
        writeXml(writer, "ShoninDT", ShoninDT);
        writeXml(writer, "ShoninTM", ShoninTM);

        // 稟議システム用項目
        writeXml(writer, "ApprovalFlowID", ApprovalFlowID);
        writeXml(writer, "ApprovalStage", ApprovalStage);
        writeXml(writer, "ShoninGroup", ShoninGroup);
        writeXml(writer, "Kubun", Kubun);
        writeXml(writer, "ShoninUserStatus", ShoninUserStatus);
        writeXml(writer, "ShoninUserStatusPrv", ShoninUserStatusPrv);
        writeXml(writer, "ShoninGroupStatus", ShoninGroupStatus);
        writeXml(writer, "ShoninGroupStatusPrv", ShoninGroupStatusPrv);
        writeXml(writer, "ApprovalFlg", ApprovalFlg);
        writeXml(writer, "DenialFlg", DenialFlg);
        writeXml(writer, "CancelFlg", CancelFlg);
        writeXml(writer, "EditFlg", EditFlg);
        // The linked object is written as the last element.
        writeXml(writer, "MstLinkOnject", MstLinkOnject);

        return true;
    }

    /**
     * XMLからのデータ読み込み
     * @param holder 読み込むためのクラス
     * @return 成功可否
     */
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        // Names the parent handles are taken first.
        if (super.onReadXmlContents(holder))
            return true;

        // Each numeric value is cast to the boxed type it was written as, so a type mismatch
        // throws ClassCastException. String fields use toString on the stored object.
        if(holder.name.equals("Type")) Type = ((Short)holder.obj).shortValue();
        else if(holder.name.equals("DenpyoCD")) DenpyoCD = ((Long)holder.obj).longValue();

        // 伝票日付が無い場合がある
        else if(holder.name.equals("DenDate")) DenDate = (CDateRec)(holder.obj);
        else if(holder.name.equals("DenNo")) DenNo = ((Long)holder.obj).longValue();
        else if(holder.name.equals("InpUserID")) InpUserID = holder.obj.toString();
        else if(holder.name.equals("InpDate")) InpDate = holder.obj.toString();
        else if(holder.name.equals("InpTime")) InpTime = holder.obj.toString();

        else if(holder.name.equals("MkDate")) MkDate = holder.obj.toString();
        else if(holder.name.equals("MkTime")) MkTime = holder.obj.toString();
        else if(holder.name.equals("MkUserID")) MkUserID = holder.obj.toString();

        else if(holder.name.equals("RirekiNo")) RirekiNo = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("DelFlg")) DelFlg = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("DenpyoStatus")) DenpyoStatus = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("DenpyoStatusPrv")) DenpyoStatusPrv = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("ShoninUserID")) ShoninUserID = holder.obj.toString();
        else if(holder.name.equals("ShoninDT")) ShoninDT = holder.obj.toString();
        else if(holder.name.equals("ShoninTM")) ShoninTM = holder.obj.toString();

        // 稟議システム用項目
        else if(holder.name.equals("ApprovalFlowID")) ApprovalFlowID = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("ApprovalStage")) ApprovalStage = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("ShoninGroup")) ShoninGroup = holder.obj.toString();
        else if(holder.name.equals("Kubun")) Kubun = holder.obj.toString();
        else if(holder.name.equals("ShoninUserStatus")) ShoninUserStatus = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("ShoninUserStatusPrv")) ShoninUserStatusPrv = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("ShoninGroupStatus")) ShoninGroupStatus = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("ShoninGroupStatusPrv")) ShoninGroupStatusPrv = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("ApprovalFlg")) ApprovalFlg = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("DenialFlg")) DenialFlg = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("CancelFlg")) CancelFlg = ((Integer)holder.obj).intValue();
        else if(holder.name.equals("EditFlg")) EditFlg = ((Integer)holder.obj).intValue();

        else if(holder.name.equals("MstLinkOnject")) MstLinkOnject = (CXmlIO)holder.obj;

        else return false;
        // Reached only when one of the names above matched.
        return true;
    }

    /**
     * 文字列表記を取得
     * @return 取得された文字列
     */
    public String toCAcString() {
        // DenDate must be non-null here, which does not hold after clear.
        return super.toCAcString() + "\t" + DenpyoCD + "\t" + DenDate.toString() + "\t" + DenNo;
    }

    /**
     * 伝票番号の大小を比較する
     * @param rec 比較対象と成るデータ
     * @return 順序関係を表す値
     */
    public int compareDenNo(CTargetRec rec) {
        // A DenNo of 0 sorts after any non-zero number. Otherwise both values are cast to int and
        // subtracted; 5 against 3 gives 2.
        if (this.DenNo==0L&&rec.DenNo==0L) return 0;

        if (this.DenNo==0L) return 1;
        if(rec.DenNo==0L)return -1;

        // 数値自体の大小で判断する
        return (int)this.DenNo - (int)rec.DenNo;
    }

    /**
     * 伝票日付の大小を比較する
     * @param rec 比較対象と成るデータ
     * @return 順序関係を表す値
     */
    public int compareDenDate(CTargetRec rec) {
        // Null dates sort after any dates that are set.
        if (this.DenDate==null&&rec.DenDate==null) return 0;
        if (this.DenDate==null) return 1;
        if (rec.DenDate==null) return -1;
        return this.DenDate.compareTo(rec.DenDate);
    }

    /**
     * 入力日時の大小を比較する
     * @param rec 比較対象と成るデータ
     * @return 順序関係を表す値
     */
    public int compareInp(CTargetRec rec) {
        // A null InpDate sorts last. Otherwise date and time are joined and compared as strings,
        // so both need the same fixed-width format to order correctly.
        if (this.InpDate==null&&rec.InpDate==null) return 0;
        if (this.InpDate==null) return 1;
        if (rec.InpDate==null) return -1;
        return (this.InpDate+this.InpTime).compareTo(rec.InpDate + rec.InpTime);
    }
}
