/*
 * Collects errors for the allocation-basis import, with one master-lookup holder for allocation
 * bases and one for departments. Both holders are parented to this object and are returned
 * together by getMessageHolders.
 */
package WelneVio.AcHaifuKijunConv;

import WelneVio.CAbstractCnvMessageHolder;
import WelneVio.IMessageHolder;

/**
 * 配賦基準変換でのエラーを保持
 * 配賦基準、部門
 */
public class CCnvHaifuKijunErrorHolder extends CAbstractCnvMessageHolder {

    // 配賦基準
    public CAbstractCnvMessageHolder.CMstMessageHolder HaifuKijunHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this/*parentHolder*/, "配賦基準");
    // 部門
    public CAbstractCnvMessageHolder.CMstMessageHolder BumonHolder = new CAbstractCnvMessageHolder.CMstMessageHolder(this/*parentHolder*/, "部門");

    /**
     * コンストラクタです。
     */
    public CCnvHaifuKijunErrorHolder() {
        this(null/*outputTopDir*/, null/*logName*/);
    }

    /**
     * コンストラクタです。
     */
    public CCnvHaifuKijunErrorHolder(final String outputTopDir, final String logName) {
        // The directory and log name are joined with no separator, so "out/" and "err.log" give
        // "out/err.log"; a null log name passes null instead.
        super(logName == null ? null : outputTopDir + logName);
    }

    /**
     * 保持している各Holderを返します。
     */
    @Override
    protected IMessageHolder[] getMessageHolders() {
        return new IMessageHolder[] {
            HaifuKijunHolder,
            BumonHolder,
        };
    }
}
