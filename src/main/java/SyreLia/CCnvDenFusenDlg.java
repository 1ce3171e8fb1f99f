package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CResizer;

import AcData.CFusenRec;

import javax.swing.JComponent;
import javax.swing.JFrame;

/**
 * Edits a sticky-note record. OK copies the edited FusenRec into OriginalFusenRec only when check
 * passes, and otherwise keeps the dialog open. Cancel closes without copying. Delete sets
 * OriginalFusenRec to null before closing.
 */
public class CCnvDenFusenDlg extends CFusenDlg {
    private static final long serialVersionUID = 1L;
    public CCnvDenFusenDlg(JFrame ojfParent, JComponent ojfFocusCompo, CFusenRec ojfFusenRec, CResizer ojfResizer) {
        // The fourth constructor argument is always passed as null.
        super(ojfParent, ojfFocusCompo, ojfFusenRec, null, ojfResizer);
    }
    //OKボタン押下時の処理
    @Override
    protected void btnOK_entered(SyreLiaEvent event) {
        if(check()) {
            OriginalFusenRec.setAll(FusenRec);
            dispose();
        }
    }
	//キャンセルボタン押下時の処理
    @Override
    protected void btnCancel_entered(SyreLiaEvent event) {
        dispose();
    }
    //削除ボタン押下時の処理
    @Override
    protected void btnDelete_entered(SyreLiaEvent event) {
        OriginalFusenRec = null;
        dispose();
    }
}
