package AcData;

import CmData.CActionCommand;

import java.util.Vector;

/**
 * クライアントログファイルアップロード用
 */
public class CActClientInfoUploadCom extends CActionCommand
{

    private static final long serialVersionUID = 1L;
    /***
     * ホスト情報
     */
    public String m_hostid;
    /** 利用者タイプ */
    public int m_usertype;
    /** 利用者ID */
    public String m_userid;
    /** 納税者ID */
    public String m_customid;
    /** 接続企業ID */
    public String m_connectKigyoid;
    /** ユーザ用付加情報 */
    public String m_otherinfo;
    /** ファイル配列（各要素は {dir, filename, data, lastModified} の配列） */
    public Object[] m_Files;

    /***
     * コンストラクタ
     */
    public CActClientInfoUploadCom()
    {
        super( 7340032 );
    }

    /***
     * addFile時にこのクラス内で使用するフィールド
     */
    private transient Vector tempFileVec;


    /***
     * ファイルを一つ追加する
     * @param dir ディレクトリ名
     * @param filename　ファイル名
     * @param data　データ
     * @param lastModified 最終更新日付
     */
    public void addFile(String dir, String filename, String data, long lastModified)
    {
        // The buffer is transient and created on first use, so only m_Files travels with the
        // serialized command.
        if (tempFileVec == null)
        {
            tempFileVec = new Vector();
        }

        // Each file is a String[4], with lastModified stored as decimal text: 12345L becomes
        // "12345".
        tempFileVec.add(new String[]{dir, filename, data, String.valueOf(lastModified)});
    }

    /***
     * 追加したファイルをファイル配列に確定する
     */
    public void end()
    {
        // At least one addFile must come first, or tempFileVec is null here. Clearing the buffer
        // lets a later addFile start a fresh list, which replaces m_Files on the next end().
        m_Files = new Object[tempFileVec.size()];
        tempFileVec.toArray(m_Files);
        tempFileVec = null;
    }

    /**
     * addFile時に登録したディレクトリ名を取得
     * @param file
     * @return ディレクトリ名
     */
    public static String getDirectory(Object file)
    {

        // The accessors expect an element of m_Files. Indexes 0 to 3 follow the order addFile
        // writes them.
        return (String) ((Object[])file)[0];
    }


    /**
     * addFile時に登録したファイル名を取得
     * @param file
     * @return ファイル名
     */
    public static String getFileName(Object file)
    {

        return (String) ((Object[])file)[1];
    }

    /**
     * addFile時に登録したデータを取得
     * @param file
     * @return データ
     */
    public static String getContents(Object file)
    {

        return (String) ((Object[])file)[2];
    }

    /**
     * addFile時に登録したデータの最終更新日付を取得
     * @param file
     * @return 最終更新日付
     */
    public static long getLastModified(Object file)
    {

        // The stored text is parsed back to long.
        return Long.parseLong((String) ((Object[])file)[3]);
    }

}
