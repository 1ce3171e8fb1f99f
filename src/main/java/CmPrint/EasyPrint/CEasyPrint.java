/*
 * Writes a fixed-length file. execute opens a server connection under PgID, lets CEasyPrintInfoFL
 * build the records and closes the connection. It then asks the user for a destination and hands
 * the records to write.
 */
package CmPrint.EasyPrint;

import AcData.CActionControl;

import AlnoVel.CResizer;

import CmData.CAcException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import javax.swing.JFileChooser;

/**
 * 簡易帳票の出力です。帳票情報の作るレコードを、利用者が選んだファイルへ書き出します。
 */
public class CEasyPrint {

	/** サーバに渡すプログラムID */
	private int PgID;

	public CEasyPrint(int pgID, CResizer resizer) {
		PgID = pgID;
	}

	/**
	 * 固定長ファイルを出力します（1レコード毎に改行CR+LF、文字コードSJIS）。
	 * 出力するデータがない場合、またはファイルが選ばれなかった場合は何もしません。
	 */
	public void execute(CEasyPrintInfoFL info) throws CAcException {
		List<String> records;
		CActionControl actCtl = new CActionControl(PgID);
		actCtl.initialize();
		try {
			records = info.makeRecords(actCtl);
		} finally {
			// Runs in finally so the connection ends even when building the records throws.
			actCtl.terminate();
		}
		if (records.isEmpty()) {
			return;
		}

		JFileChooser chooser = new JFileChooser();
		// FBDATA.txt is only the suggested name; the user may change it in the dialog.
		chooser.setSelectedFile(new File("FBDATA.txt"));
		if (chooser.showSaveDialog(info.Owner) != JFileChooser.APPROVE_OPTION) {
			return;
		}
		write(chooser.getSelectedFile(), records);
	}

	static void write(File file, List<String> records) throws CAcException {
		try (OutputStream out = new FileOutputStream(file)) {
			for (String rec : records) {
				out.write(rec.getBytes(CEasyPrintInfoFL.SJIS));
				out.write(new byte[] {'\r', '\n'});
			}
		} catch (IOException e) {
			// An I/O failure is rethrown as a CAcException carrying code 1022 and the full path;
			// try-with-resources has already closed the stream by then.
			throw new CAcException(e, 1022, file.getAbsolutePath(), "CEasyPrint");
		}
	}
}
