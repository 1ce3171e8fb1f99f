package AlnoVel;

import CmData.CTextFilter;

import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyleConstants;

/**
 * Text field that limits characters by type twice: once on insert through its own document, and
 * again every time getText is read.
 */
public class CAcFilteringText extends CAcText {
  /** simple version id for java.io.serializable */
  private static final long serialVersionUID = 1L;

  // 許可文字のフィールドにおける選択値------------------------------
  // 0:全て1:数字のみ2:ローマ字のみ3:カナのみ4:数字＋ローマ字5:カナ＋数字6:カナ＋数字＋ローマ字
  // 7:カナ+数字+ローマ字+ブランク 8:ローマ字大文字+数字のみ
  public static final int ALL_CHARACTORS = 0;
  public static final int NUMBER_ONLY = 1;
  public static final int ROMAN_ONLY = 2;
  public static final int KANA_ONLY = 3;
  public static final int ROMAN_NUMBER = 4;
  public static final int KANA_NUMBER = 5;
  public static final int KANA_NUMBER_ROMAN = 6;
  public static final int KANA_KOUZA = 7;
  public static final int ROMAN2_NUMBER = 8;
  // --------------------------------------------------------------

  // フィールド
  protected int type; // 許可文字の設定

  /** デフォルトコンストラクター */
  public CAcFilteringText() {
    // The default is ALL_CHARACTORS, which allows all characters, with no length limit set.
    super(IN_JAPANESE);
    type = ALL_CHARACTORS; // 全て許可
    MaxLen = 0;
  }

  /**
   * コンストラクター
   *
   * @param Type 文字タイプの整数値を指定
   */
  public CAcFilteringText(int Type) {
    // 文字タイプ
    type = Type;
    MaxLen = 0;

    // Types that allow kana, or all characters, get IN_JAPANESE; the rest get IN_ASCII.
    if (type == KANA_ONLY || type == ALL_CHARACTORS || type == KANA_NUMBER || type == KANA_NUMBER_ROMAN
        || type == KANA_KOUZA) {
      super.setInputType(IN_JAPANESE);
    } else {
      super.setInputType(IN_ASCII);
    }
  }

  /**
   * コンストラクター
   *
   * @param Type:文字タイプの整数値を指定,MaxLen:MaxField
   */
  public CAcFilteringText(int Type, int MaxLength) {
    // 文字タイプ
    type = Type;
    // Unlike the one-argument constructor, this one never calls setInputType.
    MaxLen = MaxLength;
  }

  /**
   * 許可する文字の型を設定する
   *
   * @param Type 文字(全角/半角)の型
   */
  public void setCharType(int Type) {
    // This changes only the filter, not the input type. Text already in the field is not
    // re-filtered until getText reads it.
    type = Type;
  }

  protected Document createDefaultModel() {
    return new CAcFilteringTextDocument();
  }

  /**
   * The text is filtered again on read, so text inserted as composed text, or before a type
   * change, is still reduced to the allowed characters here.
   */
  public String getText() {
    String Text = super.getText();
    switch (type) {
    case NUMBER_ONLY:
      return CTextFilter.getNum(Text); // 数字のみ許可

    case ROMAN_ONLY:
      return CTextFilter.getRoman(Text); // ローマ字のみ許可

    case KANA_ONLY:
      return CTextFilter.getKana(Text); // カナのみ許可

    case ROMAN_NUMBER:
      return CTextFilter.getNumRoman(Text); // 数字＋ローマ字

    case KANA_NUMBER:
      return CTextFilter.getKanaNum(Text); // カナ＋数字

    case KANA_NUMBER_ROMAN:
      return CTextFilter.getKanaNumRoman(Text); // カナ＋数字＋ローマ字

    case KANA_KOUZA:
      return CTextFilter.getKanaNumRomanKouza(Text);// カナ + 数字 ＋ ROMA字 ＋ (ブランク)

    case ROMAN2_NUMBER:
      return CTextFilter.getNumRoman2(Text); // ローマ字大文字・数字のみ
    default:
      return Text; // 全文字許可
    }
  }

  protected void copyAttr(CAcFilteringText obj) {
    super.copyAttr(obj);

    // The copy gets this field's type through setCharType, so its input type stays as the default
    // constructor set it.
    obj.setCharType(type);
  }

  public JComponent copyMe() {
    CAcFilteringText work = new CAcFilteringText();

    copyAttr(work);
    return (JComponent) work;
  }

  protected class CAcFilteringTextDocument extends CAcTextDocument {
    /** simple version id for java.io.serializable */
    private static final long serialVersionUID = 1L;

    protected CAcFilteringTextDocument() {
      super();
    }

    public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
      if (str == null) {
        return;
      }

      // 変換未確定文字 or 全文字許可 のときは直接 insertする。
      if ((a != null && a.isDefined(StyleConstants.ComposedTextAttribute)) || type == ALL_CHARACTORS) {
        super.insertString(offs, str, a);
      } else {
        // そうじゃないときはフィルターをかけて insert する
        String Filtered = null;
        switch (type) {
        case NUMBER_ONLY: // 数字のみ許可
          Filtered = CTextFilter.getNum(str);
          break;

        case ROMAN_ONLY: // ローマ字のみ許可
          Filtered = CTextFilter.getRoman(str);
          break;

        case KANA_ONLY: // カナのみ許可
          Filtered = CTextFilter.getKana(str);
          break;

        case ROMAN_NUMBER: // 数字＋ローマ字
          Filtered = CTextFilter.getNumRoman(str);
          break;

        case KANA_NUMBER: // カナ＋数字
          Filtered = CTextFilter.getKanaNum(str);
          break;

        case KANA_NUMBER_ROMAN: // カナ＋数字＋ローマ字
          Filtered = CTextFilter.getKanaNumRoman(str);
          break;

        case KANA_KOUZA:// カナ + 数字 ＋ ROMA字 ＋ (ブランク)
          Filtered = CTextFilter.getKanaNumRomanKouza(str);
          break;

        case ROMAN2_NUMBER: // ローマ字大文字・数字のみ
          Filtered = CTextFilter.getNumRoman2(str);
          break;
        }

        super.insertString(offs, Filtered, a);
      }
    }
  }
}
