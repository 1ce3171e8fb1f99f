/*
 * Command for project cost transfer with create and delete request codes. The caller fills in the
 * segment IDs to process and the master selection conditions as public fields.
 */
package AcData;

import CmData.CActionCommand;

import java.util.ArrayList;

public class CActPJGenkafurikaeShoriCom extends CActionCommand{
	
	private static final long serialVersionUID = 1L;

	/** 作成 */
	public static final int COM_EXECUTE_SAKUSEI = 0x0001;

	/** 削除 */
	public static final int COM_EXECUTE_SAKUJYO = 0x0009;

	public CActPJGenkafurikaeShoriCom() {
		super(-1610612736);
	}

    
    /**
     * SegmentIdリスト
     */
    public ArrayList<String> SegmentIdData;


    //マスタ指定条件
    public CSelInfo mSelInfo;
}
