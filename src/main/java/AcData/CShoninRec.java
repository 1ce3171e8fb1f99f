/*
 * Records one approval step for a voucher: which voucher, which stage of which flow, the user or
 * group who must approve, the approved, denied, cancelled and edited flags, and the date and time
 * of approval. Records pass through the base record's XML hooks. writeXmlContents lets the parent
 * write its elements first and then writes one element per field. onReadXmlContents gives the
 * parent first claim on each element before matching the same names here, so a tag renamed on one
 * side must be renamed on the other. setAll and clone copy a record field by field, and clear and
 * isBlank treat -1 in DenpyoCD as the empty marker.
 */
package AcData;

import CmData.CAcException;
import CmData.CAcRec;
import CmData.CXmlIO;

import java.io.Writer;

/**
 * 承認情報レコード
 *
 */

public class CShoninRec extends CAcRec
{
    private static final long	serialVersionUID = 1L;

    // ▲ 静的メンバー
    // ---------------------------------
    public static final Class MYCLASS = new CShoninRec().getClass();
    public static final Class MYARRAYCLASS = new CShoninRec[0].getClass();

    // 条件式
        public static final int		JOKEN_AND = 0;
    public static final int		JOKEN_OR = 1;
    // ▲ 静的メンバーここまで
    // ---------------------------------

    // ▼ データメンバー
    // ---------------------------------
    // ★持続するメンバー★
    // 伝票コード
    public long    DenpyoCD = -1;

    // 承認順序
    public int    ApprovalStage;

    // 承認すべきユーザー
    public String ShoninUserID;

    // 承認フローID
    public int    ApprovalFlowID;

    // 承認すべきグループ
    public String ShoninGroup;

    // 区分
    public int    Kubun;

    // 承認すべきユーザーの状態フラグ
    public int    ShoninUserStatus;

    // 承認すべきグループの状態フラグ
    public int    ShoninGroupStatus;

    // 承認済みフラグ
    public int    ApprovalFlg;

    // 否認済みフラグ
    public int    DenialFlg;

    // 撤回済みフラグ
    public int    CancelFlg;

    // 編集フラグ
    public int    EditFlg;

    // 承認した日付
    public String ShoninDT;

    // 承認した時刻
    public String ShoninTM;
    // ☆持続するメンバー ここまで☆

    
    // ★一時的なメンバー★
    // 主リンクメンバー
    public CXmlIO MstLinkOnject  = null;

    // 表示対象である。フラグ。一時的なメンバー
    protected transient boolean   IsDispTaisho = true;

    // ☆一時的なメンバー ここまで☆

    // ▲ データメンバーここまで
    // ---------------------------------

    // ▼ アクセスメンバー
    // ---------------------------------


    /**
     * 表示対象である場合.
     * */
    public boolean isDispTaisho()
    {
        // Starts true and is copied by setAll; clear leaves it unchanged, and it is neither
        // written to nor read from XML.
        return IsDispTaisho;
    }
    // ▲ アクセスメンバーここまで
    // ---------------------------------


    // ▼ 継承メンバー
    // ---------------------------------

    @Override
    public Object clone()
    {
        // Shallow copy: the new record holds the same MstLinkOnject reference as this one, so
        // changes to that object show through both.
        CShoninRec pthis = new CShoninRec();
        pthis.setAll(this);
        return pthis;
    }

    /**
     * CShoninRecの内容を全て設定する.
     * @param inObject CShoninRec
     */
    public void setAll(CShoninRec inObject)
    {
        // The parent's fields are copied first through its setAll, then every field of this class,
        // including the transient display flag.
        super.setAll(inObject);
        // 主リンクオブジェクト
        MstLinkOnject    = inObject.MstLinkOnject;
        // 表示対象Flg
        IsDispTaisho    = inObject.IsDispTaisho;

        DenpyoCD = inObject.DenpyoCD;
        ShoninUserID    = inObject.ShoninUserID;
        ApprovalFlowID    = inObject.ApprovalFlowID;
        ApprovalStage    = inObject.ApprovalStage;
        ShoninGroup    = inObject.ShoninGroup;
        Kubun = inObject.Kubun;
        ShoninUserStatus    = inObject.ShoninUserStatus;
        ShoninGroupStatus    = inObject.ShoninGroupStatus;
        ApprovalFlg    = inObject.ApprovalFlg;
        DenialFlg    = inObject.DenialFlg;
        CancelFlg = inObject.CancelFlg;
        EditFlg = inObject.EditFlg;
        ShoninDT = inObject.ShoninDT;
        ShoninTM = inObject.ShoninTM;
    }

    /**
     * 管理項目を全てクリアする.
     */
    public void clear()
    {
        // 主リンクオブジェクト
        MstLinkOnject    = null;

        // The int fields are reset to -1 rather than the 0 a new record starts with, so a cleared
        // record and a fresh one differ in every int field except DenpyoCD, which is -1 in both.
        DenpyoCD = -1;
        ShoninUserID = null;
        ApprovalFlowID = -1;
        ApprovalStage = -1;
        ShoninGroup = null;
        Kubun = -1;
        ShoninUserStatus = -1;
        ShoninGroupStatus = -1;
        ApprovalFlg = -1;
        DenialFlg = -1;
        CancelFlg = -1;
        EditFlg = -1;
        ShoninDT = null;
        ShoninTM = null;
    }

    /**
     * 自分が空か？を判定する.
     * <p>伝票コードが未設定の場合、空とみなす.<p>
     * @return 空の場合、true
     */
    public boolean isBlank()
    {
        // Only DenpyoCD decides, so a record with other fields filled but DenpyoCD at -1 still
        // counts as blank.
        if(DenpyoCD != -1){
            return false;
        } else {
            return true;
        }
    }

    /**
     * 本レコードが付箋を含んでいる可能性があるか？
     * @return 付箋を含む可能性がある場合true
     */
    public boolean hasFusen()
    {
        // Always false for this record type.
        return false;
    }

    /**
     * Returns false without writing any of its own elements when the parent's write fails.
     * Otherwise it writes 15 elements with the link object last; IsDispTaisho is not written.
     */
    @Override
    public boolean writeXmlContents(Writer writer) throws CAcException
    {
        if(super.writeXmlContents(writer) == false){
            return false;
        }

        writeXml(writer, "DenpyoCD", DenpyoCD);
        writeXml(writer, "ShoninUserID", ShoninUserID);
        writeXml(writer, "ApprovalFlowID", ApprovalFlowID);
        writeXml(writer, "ApprovalStage", ApprovalStage);
        writeXml(writer, "ShoninGroup", ShoninGroup);
        writeXml(writer, "Kubun", Kubun);
        writeXml(writer, "ShoninUserStatus", ShoninUserStatus);
        writeXml(writer, "ShoninGroupStatus", ShoninGroupStatus);
        writeXml(writer, "ApprovalFlg", ApprovalFlg);
        writeXml(writer, "DenialFlg", DenialFlg);
        writeXml(writer, "CancelFlg", CancelFlg);
        writeXml(writer, "EditFlg", EditFlg);
        writeXml(writer, "ShoninDT", ShoninDT);
        writeXml(writer, "ShoninTM", ShoninTM);
        writeXml(writer, "MstLinkOnject", MstLinkOnject);

        return true;
    }

    @Override
    public boolean onReadXmlContents(CXmlHolder holder)
    {
        // True from the parent means the parent consumed the element, so it is not matched again
        // here.
        if(super.onReadXmlContents(holder)){
            return true;
        }
        if(holder.name.equals("DenpyoCD")){
            // The holder must carry a Long for DenpyoCD and an Integer for each int field; any
            // other boxed type throws ClassCastException. A null value for a string field throws
            // NullPointerException from toString.
            this.DenpyoCD = ((Long) holder.obj).longValue();
        }
        else if(holder.name.equals("ShoninUserID")){
            this.ShoninUserID = holder.obj.toString();
        }
        else if(holder.name.equals("ApprovalFlowID")){
            this.ApprovalFlowID = ((Integer) holder.obj).intValue();
        }
        else if(holder.name.equals("ApprovalStage")){
            this.ApprovalStage = ((Integer) holder.obj).intValue();
        }
        else if(holder.name.equals("ShoninGroup")){
            this.ShoninGroup = holder.obj.toString();
        }
        else if(holder.name.equals("Kubun")){
            this.Kubun = ((Integer) holder.obj).intValue();
        }
        else if(holder.name.equals("ShoninUserStatus")){
            this.ShoninUserStatus = ((Integer) holder.obj).intValue();
        }
        else if(holder.name.equals("ShoninGroupStatus")){
            this.ShoninGroupStatus = ((Integer) holder.obj).intValue();
        }
        else if(holder.name.equals("ApprovalFlg")){
            this.ApprovalFlg = ((Integer) holder.obj).intValue();
        }
       else if(holder.name.equals("DenialFlg")){
           this.DenialFlg = ((Integer) holder.obj).intValue();
        }
       else if(holder.name.equals("CancelFlg")){
           this.CancelFlg = ((Integer) holder.obj).intValue();
        }
       else if(holder.name.equals("EditFlg")){
           this.EditFlg = ((Integer) holder.obj).intValue();
        }
        else if(holder.name.equals("ShoninDT")){
            this.ShoninDT = holder.obj.toString();
        }
        else if(holder.name.equals("ShoninTM")){
            this.ShoninTM = holder.obj.toString();
        }
        else if(holder.name.equals("MstLinkOnject")){
            // Stores whatever object the reader produced as the link, provided it is a CXmlIO.
            this.MstLinkOnject = (CXmlIO) holder.obj;
        }
        else{
            // False tells the caller that neither this class nor its parent recognized the element
            // name.
            return false;
        }
        return true;
    }

    // ▲ 継承メンバーここまで
    // ---------------------------------

}
