/*
 * Holds the per-field-type input modes shared by entry screens, each paired with a public
 * "changed" flag. setImeMode looks up the mode for a field type and writes it to one text
 * component or to an array of them, but only while that type's flag is true. The one-argument
 * setters set the flag by comparing the old value with the new one. The two-argument setters take
 * the flag from the caller. setAllClear raises all seven input-mode flags again and lowers the
 * code-display flag. clone copies every field into a new instance, and a separate code-display
 * setting and department-limit setting live alongside the modes.
 */
package SyreLia;

import AlnoVel.CAcText;

/**
 * 入力画面共通のIME 設定を保持するbean
 * 
 * 
 */
public class CEntryCommonSetting {
    /**
     * These seven field types select a branch in both setImeMode methods. Any other value matches
     * no case, so nothing is applied.
     */
    public static final int FType_TEKIYO = 1;
    public static final int FType_TORIHIKI = 2;
    public static final int FType_KAMOKU = 3;
    public static final int FType_HOJO = 4;
    public static final int FType_BUMON = 5;
    public static final int FType_ZEIKBN = 6;
    public static final int FType_SEGMENT = 7;

    /**
     * Summary and trading partner fields start at IN_JAPANESE; every other field type starts at IN_ASCII.
     */
    private int                   m_tekiyoImeMode      = CAcText.IN_JAPANESE;
    
    private int                   m_torihikiImeMode    = CAcText.IN_JAPANESE;

    private int                   m_kamokuImeMode      = CAcText.IN_ASCII;

    private int                   m_hojoImeMode        = CAcText.IN_ASCII;

    private int                   m_bumonImeMode       = CAcText.IN_ASCII;

    private int                   m_zeikbnImeMode      = CAcText.IN_ASCII;
    
    private int                   m_segmentImeMode     = CAcText.IN_ASCII;

    /**
     * All seven flags start true, so on a new instance the first setImeMode call for any type
     * applies its default mode.
     */
    public boolean                m_tekiyoImeModeChanged      = true;

    public boolean                m_torihikiImeModeChanged    = true;

    public boolean                m_kamokuImeModeChanged      = true;

    public boolean                m_hojoImeModeChanged        = true;

    public boolean                m_bumonImeModeChanged       = true;

    public boolean                m_zeikbnImeModeChanged      = true;

    public boolean                m_segmentImeModeChanged     = true;

  
    /**
     * Code display starts at true, but its changed flag starts false, unlike the input-mode flags.
     */
    private boolean               m_codeDisp=true;
    private boolean               m_codeDispChanged = false;

    // 部門制限
    private boolean            m_bumonLimit=true;


    public boolean isCodeDispChanged() {
        return m_codeDispChanged;
    }

    public CEntryCommonSetting() {
    }

    /**
     * Builds the copy through the constructor and then assigns all 17 fields: 7 modes, 7 flags,
     * code display, its flag and the department limit. Callers must cast the returned Object.
     */
    public Object clone() {
        CEntryCommonSetting clone = new CEntryCommonSetting();
        clone.m_tekiyoImeModeChanged = this.m_tekiyoImeModeChanged;
        clone.m_tekiyoImeMode = this.m_tekiyoImeMode;

        clone.m_torihikiImeModeChanged = this.m_torihikiImeModeChanged;
        clone.m_torihikiImeMode = this.m_torihikiImeMode;

        clone.m_kamokuImeModeChanged = this.m_kamokuImeModeChanged;
        clone.m_kamokuImeMode = this.m_kamokuImeMode;

        clone.m_hojoImeModeChanged = this.m_hojoImeModeChanged;
        clone.m_hojoImeMode = this.m_hojoImeMode;

        clone.m_bumonImeModeChanged = this.m_bumonImeModeChanged;
        clone.m_bumonImeMode = this.m_bumonImeMode;

        clone.m_zeikbnImeModeChanged = this.m_zeikbnImeModeChanged;
        clone.m_zeikbnImeMode = this.m_zeikbnImeMode;
        
        clone.m_segmentImeModeChanged = this.m_segmentImeModeChanged;
        clone.m_segmentImeMode = this.m_segmentImeMode;

        clone.m_codeDispChanged=this.m_codeDispChanged;
        clone.m_codeDisp=this.m_codeDisp;
        clone.m_bumonLimit=this.m_bumonLimit;
   
        return clone;
    }

    /**
     * ＩＭＥモードの設定を変更したかどうかを返す
     */
    public boolean hasChangedImeModeSettings() {
        // Returns true as soon as any one of the seven input-mode flags is set. The code-display
        // flag plays no part here.
        if (!m_tekiyoImeModeChanged && !m_torihikiImeModeChanged && !m_kamokuImeModeChanged
                && !m_hojoImeModeChanged && !m_bumonImeModeChanged && !m_zeikbnImeModeChanged&&!m_segmentImeModeChanged) {
            return false;
        }
        else {
            return true;
        }
    }

    /**
     * textにIMEモードを設定する
     * 
     * @param fType CEntryCommonSetting#FType_*
     * @param text
     */
    public void setImeMode(int fType, CAcText text) {
        // mod marks that a flagged branch was taken. When the flag is false or fType is unknown,
        // mod stays 0 and the default imeMode of 0 is never written.
        int mod = 0;
        int imeMode = 0;
        switch (fType) {
            case FType_TEKIYO:
                if (m_tekiyoImeModeChanged) {
                    mod = 1;
                    imeMode = m_tekiyoImeMode;
                }
                break;
            case FType_TORIHIKI:
                if (m_torihikiImeModeChanged) {
                    mod = 1;
                    imeMode = m_torihikiImeMode;
                }
                break;
            case FType_KAMOKU:
                if (m_kamokuImeModeChanged) {
                    mod = 1;
                    imeMode = m_kamokuImeMode;
                }
            break;
            case FType_HOJO:
                if (m_hojoImeModeChanged) {
                    mod = 1;
                    imeMode = m_hojoImeMode;
                }
            break;
            case FType_BUMON:
                if (m_bumonImeModeChanged) {
                    mod = 1;
                    imeMode = m_bumonImeMode;
                }
            break;
            case FType_ZEIKBN:
                if (m_zeikbnImeModeChanged) {
                    mod = 1;
                    imeMode = m_zeikbnImeMode;
                }
                break;
            case FType_SEGMENT:
                if (m_segmentImeModeChanged) {
                    mod = 1;
                    imeMode = m_segmentImeMode;
                }
                break;
        }
        // text is only used when a mode is applied, so an unflagged or unknown type leaves it
        // untouched.
        if (mod != 0) text.setInputType(imeMode);
    }

    /**
     * textArr[] にIMEモードを設定する
     * 
     * @param fType CEntryCommonSetting#FType_*
     * @param textArr
     */
    public void setImeMode(int fType, CAcText textArr[]) {
        // Uses the same type-to-mode selection as the single-component version, then applies one
        // mode to the whole array.
        int mod = 0;
        int imeMode = 0;
        switch (fType) {
            case FType_TEKIYO:
                if (m_tekiyoImeModeChanged) {
                    mod = 1;
                    imeMode = m_tekiyoImeMode;
                }
            break;
            case FType_TORIHIKI:
                if (m_torihikiImeModeChanged) {
                    mod = 1;
                    imeMode = m_torihikiImeMode;
                }
            break;
            case FType_KAMOKU:
                if (m_kamokuImeModeChanged) {
                    mod = 1;
                    imeMode = m_kamokuImeMode;
                }
            break;
            case FType_HOJO:
                if (m_hojoImeModeChanged) {
                    mod = 1;
                    imeMode = m_hojoImeMode;
                }
            break;
            case FType_BUMON:
                if (m_bumonImeModeChanged) {
                    mod = 1;
                    imeMode = m_bumonImeMode;
                }
            break;
            case FType_ZEIKBN:
                if (m_zeikbnImeModeChanged) {
                    mod = 1;
                    imeMode = m_zeikbnImeMode;
                }
                break;
            case FType_SEGMENT:
                if (m_segmentImeModeChanged) {
                    mod = 1;
                    imeMode = m_segmentImeMode;
                }
                break;
        }
        if (mod != 0) {
            // An empty array does nothing. When a mode is to be applied, a null array or a null
            // element throws NullPointerException.
            for (CAcText text : textArr) {
                text.setInputType(imeMode);
            }
        }
    }

    //-----------------------------------------------------------------------------
    // 設定された値を取得するget メソッド群
    //-----------------------------------------------------------------------------

    public int getTekiyoImeMode() {
        return m_tekiyoImeMode;
    }

    public int getTorihikiImeMode() {
        return m_torihikiImeMode;
    }

    public int getKamokuImeMode() {
        return m_kamokuImeMode;
    }

    public int getHojoImeMode() {
        return m_hojoImeMode;
    }

    public int getBumonImeMode() {
        return m_bumonImeMode;
    }


    public int getZeikbnImeMode() {
        return m_zeikbnImeMode;
    }

    public int getSegmentImeMode() {
        return m_segmentImeMode;
    }
    
    //-----------------------------------------------------------------------------
    // 値が変わった場合に変更済みとするset メソッド群
    //-----------------------------------------------------------------------------

    public void setAllClear() {
        // Despite the name, this sets every input-mode flag to true, so the next setImeMode calls
        // apply all modes again. Only the code-display flag is set to false.
        m_tekiyoImeModeChanged = true;
        m_torihikiImeModeChanged = true;
        m_kamokuImeModeChanged = true;
        m_hojoImeModeChanged = true;
        m_bumonImeModeChanged = true;
        m_zeikbnImeModeChanged = true;
        m_segmentImeModeChanged = true;
        m_codeDispChanged=false;
        
    }

    public void setTekiyoImeMode(int mode) {
        // The flag reflects only the most recent call. For example, setting the mode from X to Y
        // gives true, but calling again with Y gives false, even though the mode differs from X.
        m_tekiyoImeModeChanged = m_tekiyoImeMode!=mode;
        m_tekiyoImeMode = mode;
    }

    public void setTorihikiImeMode(int mode) {
        m_torihikiImeModeChanged = m_torihikiImeMode!=mode;
        m_torihikiImeMode = mode;
    }

    public void setKamokuImeMode(int mode) {
        // On a new instance, setKamokuImeMode(CAcText.IN_ASCII) matches the initial value, so the
        // flag becomes false and setImeMode(FType_KAMOKU, text) no longer touches text.
        m_kamokuImeModeChanged = m_kamokuImeMode!=mode;
        m_kamokuImeMode = mode;
    }

    public void setHojoImeMode(int mode) {
        m_hojoImeModeChanged = m_hojoImeMode!=mode;
        m_hojoImeMode = mode;
    }

    public void setBumonImeMode(int mode) {
        m_bumonImeModeChanged = m_bumonImeMode!=mode;
        m_bumonImeMode = mode;
    }

    public void setZeikbnImeMode(int mode) {
        m_zeikbnImeModeChanged = m_zeikbnImeMode!=mode;
        m_zeikbnImeMode = mode;
    }

    public void setSegmentImeMode(int mode) {
        m_segmentImeModeChanged = m_segmentImeMode!=mode;
        m_segmentImeMode = mode;
    }


    //-----------------------------------------------------------------------------
    // 変更フラグを指定して値を設定するset メソッド群
    //-----------------------------------------------------------------------------

    public void setTekiyoImeMode(int mode, boolean changed) {
        // Sets the flag exactly as given, whether or not the mode actually differs from the stored
        // one.
        m_tekiyoImeModeChanged=changed;
        m_tekiyoImeMode = mode;
    }

    public void setTorihikiImeMode(int mode, boolean changed) {
        m_torihikiImeModeChanged=changed;
        m_torihikiImeMode = mode;
    }

    public void setKamokuImeMode(int mode, boolean changed) {
        m_kamokuImeModeChanged=changed;
        m_kamokuImeMode = mode;
    }

    public void setHojoImeMode(int mode, boolean changed) {
        m_hojoImeModeChanged=changed;
        m_hojoImeMode = mode;
    }

    public void setBumonImeMode(int mode, boolean changed) {
        m_bumonImeModeChanged=changed;
        m_bumonImeMode = mode;
    }

    public void setZeikbnImeMode(int mode, boolean changed) {
        m_zeikbnImeModeChanged=changed;
        m_zeikbnImeMode = mode;
    }

    public void setSegmentImeMode(int mode, boolean changed) {
        m_segmentImeModeChanged=changed;
        m_segmentImeMode = mode;
    }

    public boolean isCodeDisp() {
        return m_codeDisp;
    }

    public void setCodeDisp(boolean val) {

    	// Same rule as the input-mode setters: setting code display to its current value leaves
    	// the flag false.
    	m_codeDispChanged=(m_codeDisp!=val);
        m_codeDisp = val;
    }

    public void setCodeDisp(boolean val, boolean changed) {

        // Stores the caller's flag unchanged. setAllClear is the only other place that resets it.
        m_codeDispChanged=changed;
        m_codeDisp = val;
    }

    public boolean isBumonLimit() {
        return m_bumonLimit;
    }

    public void setBumonLimit(boolean val) {
    	// Unlike the other settings, the department limit has no changed flag, so setting it
    	// records no change.
    	m_bumonLimit = val;
    }

}
