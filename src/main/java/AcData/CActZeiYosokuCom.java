/*
 * Command built with code 3145728 on CActGraphReportCom that carries a command string, two ints
 * and an array of strings, all exposed only through getters.
 */
package AcData;

import CmData.CActGraphReportCom;

public class CActZeiYosokuCom extends CActGraphReportCom {

    private static final long serialVersionUID = 1L;

    private String m_command;
    private int m_kino;
    private int m_tsukino;
    
    private String[] m_archiveStrings;
    
    /**
     * Leaves the command and the archive array null and both ints at 0, and nothing here can set
     * them afterwards.
     */
    public CActZeiYosokuCom() {
        super( 3145728 );
    }
    
    public CActZeiYosokuCom(String m_command, int m_kino, int m_tsukino, String[] m_archiveStrings) {
        super(3145728);
        this.m_command = m_command;
        this.m_kino = m_kino;
        this.m_tsukino = m_tsukino;
        this.m_archiveStrings = m_archiveStrings;
    }
    
    public String getCommand() {
        return m_command;
    }

    public String[] getArchiveStrings() {
        return m_archiveStrings;
    }

    public int getKino() {
        return m_kino;
    }

    public int getTsukiNo (){
        return m_tsukino;
    }
    
    /**
     * The archive strings are not included in this output.
     */
    public String toString() {
         return super.toString() + "\t" + "ｺﾏﾝﾄﾞ = " + this.m_command
         + "\t" + "kino = " + this.m_kino
         + "\t" + "tsukino = " + this.m_tsukino
         ;
    }
}
