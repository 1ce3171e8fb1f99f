/*
 * Command built with code 11534336 that carries a command string, an untyped Vector and a report
 * type. Only the report type can change after construction. The class has no XML methods of its
 * own.
 */
package AcData;

import CmData.CActionCommand;

import java.util.Vector;

public class CActTatujinUchiwake1Com extends CActionCommand {
    private static final long serialVersionUID = 1L;
    private String m_command;

    /**
     * Named values for m_ChohyoType. Neither the constructor nor setChohyoType checks that the int
     * passed in is one of them.
     */
    public static final int CHOHYOTYPE_TATUJINUCHIWAKE = 1;
    public static final int CHOHYOTYPE_FUZOKUMEISAISHO = 2;

    private Vector mSetteisForUpdate;
    
    private int m_ChohyoType;

    
    public CActTatujinUchiwake1Com(String command, Vector sets, int chohyoType) {
        super(11534336);
        this.m_command = command;
        this.mSetteisForUpdate = sets;
        this.m_ChohyoType = chohyoType;
    }
    
    public String getCommand() {
        return m_command;
    }
    
    /**
     * Returns the same Vector object given to the constructor, so changes made by callers are seen
     * by every holder of this command.
     */
    public Vector getSetteis() {
        return mSetteisForUpdate;
    }
    
    /**
     * Only the command string is appended, followed by a trailing tab. The Vector and the report
     * type are left out.
     */
    public String toString() {
         return super.toString() + "\t" +
         "ｺﾏﾝﾄﾞ = " + this.m_command + "\t"   
         ;
    }


    
    public int getChohyoType() {
        return m_ChohyoType;
    }

    public void setChohyoType(int chohyoType) {
        this.m_ChohyoType = chohyoType;
    }

}
