package AcData;

import CmData.CAcException;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;

/**
 * 一時ファイルに書き込み、コミットで元のファイルと置き換える
 */
public class CFileTransaction
{
	static class FileCouple
	{
		File	m_original;
		String	m_temp;
		
		FileCouple(File original, String temp)
		{
			m_original = original;
			m_temp = temp;
		}
	}
	
	private Vector	m_vec = new Vector();
	
	private String	m_errInfo;
	
	
	/**
	 * 
	 * @param fileName
	 * @return 書き込み用の一時ファイル名
	 * @throws CAcException
	 */
	public String getFile(String fileName) throws CAcException
	{
		File original = new File(fileName);
		if (original.exists()) {
			// ここで書き込み可能かどうかをテストする
			try {
				// Mode "rws" is used only as a writability probe on an existing file. A new file
				// is not probed.
				RandomAccessFile raf = new RandomAccessFile(original, "rws");
				raf.close();
			}
			catch (IOException e) {
				throw new CAcException(e, 1022, "ファイルを更新できない" + "(" + original.getAbsolutePath() + ")", "CFileTransaction");
			}
		}
		// The temp name is always the file name plus ".temp". Registering the same file twice reuses
		// the existing entry.
		String temp = createTempFileName(fileName);
		for (int i = 0; i < m_vec.size(); i++) {
			if (((FileCouple)m_vec.get(i)).m_temp.equals(temp)) {
				return temp;
			}
		}
		m_vec.add(new FileCouple(original, temp));
		
		return temp;
	}

	/**
	 * 一時ファイル名を返す
	 * @param fileName
	 * @return
	 */
	private String createTempFileName(String fileName)
	{
		return fileName + ".temp";
	}
	
	/**
	 * 元のファイルを削除し、一時ファイルを元のファイル名に変更する
	 * @return コミットしたファイル数
	 * @throws CAcException
	 */
	public int commit() throws CAcException
	{
		int nCommited = 0;
		
		for (int i = 0; i < m_vec.size(); i++) {
			FileCouple couple = (FileCouple)m_vec.get(i);
			
			File temp = new File(couple.m_temp);
			if (!temp.exists()) {
				throw commitFailed(i, couple.m_original);
			}
			if (couple.m_original.exists()) {
				File origin = couple.m_original; 
				// The original is deleted before the rename. If deletion fails, the entries before
				// it are already replaced and are removed from the list.
				if (!origin.delete())
				{
					throw commitFailed(i, origin);
				}
			}
			if (!temp.renameTo(couple.m_original))
			{
				throw commitFailed(i, couple.m_original);
			}
			nCommited++;
		}
		m_vec.clear();
		
		return nCommited;
	}

	/**
	 * i 番目を置き換えられなかったときの例外（それより前は置き換え済みなのでリストから除く）
	 */
	private CAcException commitFailed(int i, File original)
	{
		m_vec.subList(0, i).clear();
		m_errInfo = original.getPath() + "を更新できない";
		return new CAcException(1022, m_errInfo, "CFileTransaction");
	}
	
	public void rollback()
	{
		// Only temp files are deleted here. The originals are left as they are.
		for (int i = 0; i < m_vec.size(); i++) {
			FileCouple couple = (FileCouple)m_vec.get(i);
			
			File temp = new File(couple.m_temp);
			temp.delete();
		}
		m_vec.clear();
	}
	
	public String getErrInfo()
	{
		return m_errInfo;
	}
}
