/*
 * Collects errors for the non-accounting data import, with master-lookup holders for items and
 * departments. It also adds a message for the too-few-items format error, which getErrorMessage
 * answers before falling back to the base class for any other number.
 */
package WelneVio.AcHikaikeiDataConv;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.IMessageHolder;

/**
 * 非会計データ変換でのエラーを保持
 * 非会計項目、部門
 */
public class CCnvHikaikeiDataErrorHolder extends CAbstractCnvMessageHolder {

    // 非会計項目
    public CAbstractCnvMessageHolder.CMstMessageHolder HikaikeiItemHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this/*parentHolder*/, "非会計項目");
    // 部門
    public CAbstractCnvMessageHolder.CMstMessageHolder BumonHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this/*parentHolder*/, "部門");

    /**
     * コンストラクタです。
     */
    public CCnvHikaikeiDataErrorHolder() {
        this(null/*outputTopDir*/, null/*logName*/);
    }

    /**
     * コンストラクタです。
     */
    public CCnvHikaikeiDataErrorHolder(final String outputTopDir, final String logName) {
        // The directory and log name are concatenated directly, and a null log name passes null to
        // the base class.
        super(logName == null ? null : outputTopDir + logName);
    }

    // 項目数不足エラー
    public static final int F_LESS_ITEMS = 131082;

    /**
     * CConvertHikaikeiData raises F_LESS_ITEMS when a row holds no more month values than the end
     * month position.
     */
    @Override
    protected String getErrorMessage(final int errorNo) {
        switch (errorNo) {
            case F_LESS_ITEMS:
                return "項目が足りません";
            default:
                return super.getErrorMessage(errorNo);
        }
    }

    /**
     * 保持している各Holderを返します。
     */
    @Override
    protected IMessageHolder[] getMessageHolders() {
        return new IMessageHolder[] {
            HikaikeiItemHolder,
            BumonHolder,
        };
    }
}
