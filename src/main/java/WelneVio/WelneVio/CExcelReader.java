/*
 * Loads an .xls or .xlsx workbook into a list of rows, each a map from 0-based column index to
 * cell text, and turns one of those rows into a voucher record. `open` sets the row cursor, and
 * each `readExcel` call re-reads the file and converts the row at the cursor through `getLine` and
 * the inherited `createRec`, then moves the cursor on. Debit-side codes come from the `readExcel`
 * arguments. The other fields come from fixed columns of the row.
 */
package WelneVio.WelneVio;

import WelneVio.WelneVio.AcReader.CFuzzyZeiInfo;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine;
import WelneVio.WelneVio.CCnvDenRec.CCnvDenLine.CCnvShiwake;

import CmData.CAcException;
import CmData.CKingaku;
import CmData.CRefArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.poi.hssf.usermodel.HSSFFormulaEvaluator;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.FormulaEvaluator;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFFormulaEvaluator;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public abstract class CExcelReader extends CCnvDenReader {
    /**
     * Set together by `setFilePath`. `mFileName` is the last path component and is used only for
     * the extension test.
     */
    private String mFilePath;
    private String mFileName;
    /**
     * The three codes are kept from the latest `readExcel` call and copied onto the kari side by
     * `getLine`.
     */
    private String kamokuCD;
    private String hojoKamokuCD;
    private String bumonCD;
    /**
     * Index into the row list built by `readExcel` of the next row to convert. Rows from every
     * sheet share this one count.
     */
    private int CurrentIndex;
    public static final String OFFICE_EXCEL_2003_POSTFIX = "xls";
    public static final String OFFICE_EXCEL_2010_POSTFIX = "xlsx";
    
    /**
     * Handed to every `CFuzzyZeiInfo` that `getLine` creates.
     */
    protected CRefArray     m_zeikbnArray;
    
    public CExcelReader(int sysType, CRefArray zeikbnArray) {
        super(sysType);
        this.m_zeikbnArray = zeikbnArray;
    }

    /**
     * The arguments are ignored. The file is named later in `readExcel`, which opens and closes it
     * on every call, so `close` has nothing to release.
     */
    @Override
    public void open(String filePath, boolean ignoreFirstLine, String encoding) throws CAcException {
        // 从列表的第5条记录开始读取
        CurrentIndex=4;
    }

    @Override
    public void close() throws CAcException {
    }

    /**
     * Returns null when the path is empty, when the extension is neither xlsx nor xls, or when the
     * cursor is past the last collected row.
     */
    public CCnvDenRec readExcel(String filePath, String kamokuCD, String hojoKamokuCD, String bumonCD) throws IOException, CAcException {
        this.kamokuCD = kamokuCD;
        this.hojoKamokuCD = hojoKamokuCD;
        this.bumonCD = bumonCD;
        List<Map<Integer, String>> list = new ArrayList<Map<Integer,String>>();
        // 获取工作表
        Workbook wb = null;
        FormulaEvaluator formulaEvaluator = null;
        // 解析Excel需要文件标签
        InputStream ins = null;

        if (null == filePath || filePath.equals("")) {
            return null;
        }
        setFilePath(filePath);
        // 将文件实例化。
        ins = new FileInputStream(mFilePath);
        // The stream is opened before this try, so the finally block closes it even when workbook
        // parsing fails or the unknown-extension return is taken.
        try {
        // The comparison ignores case, so "DATA.XLSX" is read with the XSSF classes.
        if (mFileName.toLowerCase().endsWith(OFFICE_EXCEL_2010_POSTFIX)) {
            wb = new XSSFWorkbook(ins);
            formulaEvaluator = new XSSFFormulaEvaluator((XSSFWorkbook) wb);
        } else if (mFileName.toLowerCase().endsWith(OFFICE_EXCEL_2003_POSTFIX)) {
            wb = new HSSFWorkbook(ins);
            formulaEvaluator = new HSSFFormulaEvaluator((HSSFWorkbook) wb);
        }
        if (wb == null) {
            return null;
        }
        int sheetSize = wb.getNumberOfSheets();
        // Rows of all sheets are appended to one list in sheet order.
        for (int createSheetIndex = 0; createSheetIndex < sheetSize; createSheetIndex++) {
            // 取当前sheet页。
            Sheet sheet = wb.getSheetAt(createSheetIndex);

            Iterator<Row> rows = sheet.iterator();

            while (rows.hasNext()) {
                Map<Integer, String> oneRow = new HashMap<Integer, String>();
                Row row = rows.next();
                // 获取当前行的开始列。
                Boolean isNull = false;
                // `getLastCellNum` is one past the last cell, so the loop stops before it. A row
                // with no cells gets -1 for both bounds and the loop does not run.
                for (int JRowNum = row.getFirstCellNum(); JRowNum < row
                        .getLastCellNum(); ++JRowNum) {
                    // 获取当前列的单元格。
                    Cell cell = row.getCell(JRowNum);
                    String cellValue = null;

                    // 获取当前单元格的计算数据。
                    cellValue = getValueFromCell(cell, formulaEvaluator);

                    // `isNull` turns true once any cell has non-empty text. Blank cells are stored
                    // as "" so the column is still present. Missing cells give null and are not
                    // stored.
                    if (cellValue != null && !"".equals(cellValue)) {
                        isNull = true;
                        oneRow.put(cell.getColumnIndex(), cellValue);
                    } else if ("".equals(cellValue)) {
                        oneRow.put(cell.getColumnIndex(), cellValue);
                    }
                }
                // The first row with no text ends reading of the current sheet only. The next
                // sheet is still read.
                if (!isNull) {
                    break;
                }
                list.add(oneRow);
            }

        }
        } finally {
            if (wb != null) {
                wb.close();
            }
            ins.close();
        }
        try {
            // The whole file is re-read on every call, but only the row at CurrentIndex is
            // converted. A CAcException from conversion is printed and goes to the caller, as from
            // the CSV readers.
            return getRec(list);
        } catch (CAcException e) {
            e.printStackTrace();
            throw e;
        }
    }

    private CCnvDenRec getRec(List<Map<Integer, String>> list) throws CAcException {
        // The cursor is incremented before `getLine` runs. After `open`, the first call converts
        // list index 4 and `getLine` sees 5.
        if (CurrentIndex < list.size()) {
            Map<Integer, String> oneRow = list.get(CurrentIndex++);
            return createRec(getLine(oneRow));
        } else
            return null;

    }


    public CCnvDenLine getLine(Map<Integer, String> oneRow) throws CAcException {
        CCnvDenLine line = new CCnvDenLine();
        CCnvShiwake kari = new CCnvShiwake();
        // 借方・贷方共用同一个变量，保留最后创建的税信息
        CFuzzyZeiInfo zeiInfo = null;
        CCnvShiwake kashi = new CCnvShiwake();
        kari.m_kamokuCD = kamokuCD;
        kari.m_hojoCD = hojoKamokuCD;
        kari.m_bumonCD = bumonCD;
        boolean isReverced = false;
        long kariKingaku = 0;
        long kashiKingaku = 0;
        long kingaku = 0;
        String denDate1 = new String();
        String denDate2 = new String();
        for (Entry<Integer, String> entry : oneRow.entrySet()) {
            switch (entry.getKey()) {
            case 1:
                denDate1 = entry.getValue();
                break;
            case 2:
                denDate2 = entry.getValue();
                break;
            case 3:
                kashi.m_kamokuCD = entry.getValue();
                break;
            case 5:
                kashi.m_hojoCD = entry.getValue();
                break;
            case 6:
                kashi.m_bumonCD = entry.getValue();
                break;
            case 7:
                kari.m_tekiyoText = entry.getValue();
                kashi.m_tekiyoText = entry.getValue();
                break;
            case 8:
                // A blank amount cell is stored as "0" in the tax info, but the raw text is still
                // passed to `CKingaku.parse`.
                zeiInfo = new CFuzzyZeiInfo(this.m_zeikbnArray);
                if (entry.getValue() == null || "".equals(entry.getValue())) {
                    zeiInfo.m_kingaku = "0";
                } else {
                    zeiInfo.m_kingaku = entry.getValue();
                }
                kari.m_zeiInfo = zeiInfo;
                kariKingaku = CKingaku.parse(entry.getValue());
                break;
            case 9:
                zeiInfo = new CFuzzyZeiInfo(this.m_zeikbnArray);
                if (entry.getValue() == null || "".equals(entry.getValue())) {
                    zeiInfo.m_kingaku = "0";
                } else {
                    zeiInfo.m_kingaku = entry.getValue();
                }
                kashi.m_zeiInfo = zeiInfo;
                kashiKingaku = CKingaku.parse(entry.getValue());
                break;
            }
        }
        // Holds the incremented cursor, so the list row at index 4 gets line number 5.
        line.m_lineNo = CurrentIndex;
        // Both parts start as empty strings, so this always runs: "3" and "15" give "3/15", and
        // missing columns give "/".
        if (denDate1 != null && denDate2 != null) {
            line.m_denDate = denDate1 + "/" + denDate2;
        }
        // If only kashi has an amount, the line is reversed. If only kari has one, or neither
        // does, the amounts stay as read.
        if (kariKingaku == 0 && kashiKingaku != 0) {
            isReverced = true;
        } else if (kashiKingaku != 0 && kariKingaku != 0) {
            // With both set, the net is kept on one side. For example, 1000 − 300 gives 700 on
            // kari. The sum 300 − 1000 gives −700, so the line is reversed and 700 goes on kashi.
            // Both cells exist here, so `zeiInfo` has been created.
            kingaku = kariKingaku - kashiKingaku;
            if (kingaku == 0) {
                zeiInfo.m_kingaku = "0";
                kari.m_zeiInfo = zeiInfo;
                kashi.m_zeiInfo = zeiInfo;
            } else if (kingaku < 0) {
                isReverced = true;
                zeiInfo.m_kingaku = String.valueOf(Math.abs(kingaku));
                kashi.m_zeiInfo = zeiInfo;
            } else {
                // The kari side's own tax info is taken because `zeiInfo` may hold the kashi one.
                zeiInfo = (CFuzzyZeiInfo) kari.m_zeiInfo;
                zeiInfo.m_kingaku = String.valueOf(kingaku);
            }

        }
        line.m_kari = kari;
        line.m_kashi = kashi;
        line.isReversed = isReverced;
        return line;

    }

    private void setFilePath(String filePath) {
        File file = new File(filePath);
        mFileName = file.getName();
        this.mFilePath = filePath;
    }

    /***
     * @Description 获取单元格的值
     */
    public static final String getValueFromCell(Cell cell,
            FormulaEvaluator evaluator) {

        // A null cell yields null, which `readExcel` skips rather than storing.
        String cellValue = null;

        if (null != cell) {
            // 以下是判断数据的类型
            if (cell.getCellTypeEnum() == CellType.BLANK) {
                cellValue = "";
            } else if (cell.getCellTypeEnum() == CellType.NUMERIC) {
                // Going through `BigDecimal` drops the trailing fraction zeros, so 1200.0 becomes
                // "1200" and 12.50 becomes "12.5".
                cellValue = BigDecimal.valueOf(cell.getNumericCellValue()).stripTrailingZeros().toPlainString();
            } else if (cell.getCellTypeEnum() == CellType.STRING) {
                cellValue = cell.getStringCellValue();
            } else if (cell.getCellTypeEnum() == CellType.BOOLEAN) {
                cellValue = Boolean.toString(cell.getBooleanCellValue());
            } else if (cell.getCellTypeEnum() == CellType.FORMULA) {
                // 判断公式的计算结果是否为字符串
                if (evaluator.evaluate(cell).getCellTypeEnum() == CellType.STRING) {
                    // Formula results are not stripped, so a numeric result of 1200 becomes
                    // "1200.0". The formula is evaluated once for the type check and again for the
                    // value.
                    cellValue = String.valueOf(evaluator.evaluate(cell)
                            .getStringValue());
                } else {
                    cellValue = String.valueOf(evaluator.evaluate(cell)
                            .getNumberValue());
                }
            } else if (cell.getCellTypeEnum() == CellType.ERROR) {
                // An error cell becomes the literal text "ERROR". Any other type becomes
                // "UNDEFINE". Both count as non-empty for the row-end test.
                cellValue = "ERROR";
            } else {
                cellValue = "UNDEFINE";
            }

        }
        return cellValue;
    }
}
