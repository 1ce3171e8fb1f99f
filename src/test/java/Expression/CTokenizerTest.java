/*
 * Checks that CTokenizer.getToken splits a formula into IDENTIFIER, NUMBER and single-character
 * tokens, whose code is the character itself, with the token text left in Result. The second test
 * hands a NUMBER token to CSgVal.parseNext, which goes on reading from the same tokenizer.
 */
package Expression;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import AcData.CSgVal;

import org.junit.jupiter.api.Test;

/**
 * 資金繰りの計算式の字句解析
 */
class CTokenizerTest {

    @Test
    void splitsFormulaIntoNamesOperatorsAndNumbers() {
        // The full-width digit in その他収入２ stays inside the identifier, while the ASCII 12 after '/'
        // is a NUMBER. The spaces around '-' produce no token.
        CTokenizer t = new CTokenizer("月初売掛残+変数.A*今月売掛発生 - その他収入２/12");
        assertToken(t, CTokenizer.IDENTIFIER, "月初売掛残");
        assertToken(t, '+', "+");
        assertToken(t, CTokenizer.IDENTIFIER, "変数");
        assertToken(t, '.', ".");
        assertToken(t, CTokenizer.IDENTIFIER, "A");
        assertToken(t, '*', "*");
        assertToken(t, CTokenizer.IDENTIFIER, "今月売掛発生");
        assertToken(t, '-', "-");
        assertToken(t, CTokenizer.IDENTIFIER, "その他収入２");
        assertToken(t, '/', "/");
        assertToken(t, CTokenizer.NUMBER, "12");
        assertEquals(CTokenizer.END, t.getToken());
        // 終わりの後も END を返し続ける
        assertEquals(CTokenizer.END, t.getToken());
    }

    // 小数点の後に数字がなければ戻した字句が次に読まれる
    @Test
    void valueParsesDecimalNumbersAndLeavesTheNextToken() {
        CTokenizer t = new CTokenizer("12.5+3.)");
        assertEquals(CTokenizer.NUMBER, t.getToken());
        CSgVal v = new CSgVal();
        // The tokenizer returns '.' as its own token, so parseNext must pull .5 from t itself.
        // That is why the next token read is '+' and not '.'.
        assertTrue(v.parseNext(t, (String) t.Result));
        assertEquals(0, v.compareTo(new CSgVal(12.5)));
        assertEquals('+', t.getToken());

        assertEquals(CTokenizer.NUMBER, t.getToken());
        CSgVal w = new CSgVal();
        assertTrue(w.parseNext(t, (String) t.Result));
        assertEquals(0, w.compareTo(new CSgVal(3.0)));
        assertEquals(')', t.getToken());
    }

    /**
     * Checks the token code and then the text that getToken left in Result.
     */
    private static void assertToken(CTokenizer t, int token, String text) {
        assertEquals(token, t.getToken());
        assertEquals(text, t.Result);
    }
}
