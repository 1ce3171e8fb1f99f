/*
 * Reads an XML data file with a small hand-written tokenizer: an <rfl> root, <rds> datasets
 * carrying id, name and ts attributes, and inside them <rec> records made of self-closing <itm
 * id=... dt=.../> tags. Calls must follow open(), then getNextDataset(), then getNextRec()
 * repeatedly with getItemTag()/getItem() between records, and finally close(); the Phase field
 * tracks where the reader stands, so out-of-order calls return false or null. CBlock reads one tag
 * at a time through the shared CTokenizer, which keeps one character of pushback. Data travels
 * only in attributes; text between tags makes a tag read fail.
 */
package GalbeVex;

import CmData.CAcException;
import CmData.CDateTime;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;

//  レセコンデータが格納されているXMLファイルの読み取りを提供します
public class CRcvXmlFile
{
    public String DatasetID;			//読み込んだデータｾｯﾄのIDを設定
    public String DatasetName;			//読み込んだデータｾｯﾄの名称を設定
    public CDateTime DatasetDateTime;	//読み込んだデータｾｯﾄの日付・時刻設定

    /**
     * Owned from open() until close(); a BufferedReader over FileReader, so the platform default
     * charset decodes the file.
     */
    private Reader MyReader;			//Open()で開いたリーダを設定
    private CTokenizer Tokenizer;
    /**
     * Maps item ID to dt value for the last record; a new map is made for each record.
     */
    private HashMap  ItemMap;

    /**
     * Advances INITIAL, OPENED, OPENDATA, READREC and falls back as records and datasets end;
     * methods test it with < and >=, so the constants' numeric order matters.
     */
    private int Phase;
    private static final int INITIAL = 0;	//初期状態（つまりCRcvXmlFile()直後）。
    											//Open()メソッドが成功状態になる以前または、
    											//Close()を呼んだ以降の状態。
    private static final int OPENED  = 1;	//Open()成功状態で、データセットを読み込み中でない状態。
    private static final int OPENDATA = 2;	//getNextDataset()で1個のデータセットを読み込み中の状態。
    private static final int READREC = 3;	//ひとつの<rec>全体を読み込んだ状態。
    											//アプリからItemIDを渡してそのアイテムを取得することが可能な状態。



    public CRcvXmlFile()
    {
    	Phase = INITIAL;
    }

    //  指定されたXMLファイルをオープンする。XMLファイルの
    //  ヘッダ（<rfl>）の解析まで行う。
    public boolean open(String fileName)
        throws CAcException
    {
        // A second open() without close() returns false and leaves the current file open.
        if(Phase != INITIAL)
            return false;

        File file = new File(fileName);
        if(file.exists() == false)      //FileReaderでexists()を確認していないとき、exception
            return false;
        try{    		
            MyReader = new BufferedReader( new FileReader(fileName));
        }
        catch(FileNotFoundException e){
            throw catchException(206, fileName, "open");
        }
        Tokenizer = new CTokenizer(MyReader);

        //  ここでXMLのヘッダ（＜rfl…＞）部分を解析
	    CBlock block = new CBlock();
	    // Declarations such as <?xml ...?> are skipped by CBlock.read(). The first real tag must
	    // be <rfl>; only its start tag is consumed, and its contents are left for
	    // getNextDataset().
	    try{					//<rfl>解析
	        if( block.read() == false ) {
	            MyReader.close();
	            MyReader = null;
	            Tokenizer = null;
	            return false;
	        }
	        // A file that does not start with <rfl> is closed and reported as false, not as an
	        // error.
	        if(block.Id.equals("rfl") == false){
	            MyReader.close();
	            MyReader = null;
	            Tokenizer = null;
	            return false;
	        }
	    }catch(IOException e){
	        throw catchException(1022, e.getMessage(), "open");
	    }catch(CAcException e){
	        try{
	            MyReader.close();
	        }catch(IOException ie){
	        }
	        MyReader = null;
	        Tokenizer = null;
	        // Tokenizer errors close the reader and are rethrown unchanged.
	        throw e;
	    }
        Phase = OPENED;
        return true;
    }

    //	オープンしたファイルをクローズする
    public void close()
    	throws CAcException
    {
        // Calling close() when nothing is open does nothing.
        if(Phase != INITIAL){
            try{
                MyReader.close();
            }catch(java.io.IOException e){
                throw catchException(1022, e.getMessage(), "close");
            }
            MyReader = null;
            Tokenizer = null;
            Phase = INITIAL;
        }
    }

    //	次のデータセット情報を読み込み、1個のデータセット読み込み状態にする。
    //	その際に、現在のデータセットを読み飛ばす場合もある。(つまり1個しか
    //  データセットがない場合であっても、読み飛ばすために呼び出しても良い)
    //	答え：　データセット情報が取れたらtrue。取れなければfalse。（異常終了ではなく、eofなど通常の状態も含む）
    public boolean getNextDataset()
        throws CAcException
    {
        if(Phase < OPENED)
            return false;

        // While still inside a dataset, the rest of it, including unread records, is skipped up to
        // its </rds> first. getNextRec() sets Phase back to OPENED when it meets </rds>, so no
        // skip happens once all records are read.
        if(Phase >= OPENDATA){
            if(skipToBlockEnd("rds") == false)
                return false;
            Phase = OPENED;
        }

        CBlock block = new CBlock();
        if( block.read() == false )
            return false;

        // Any tag other than <rds>, such as the closing </rfl>, ends the sequence with false.
        if(block.Id.equals("rds") == false)
            return false;

        DatasetID = block.getAttr("id");
        DatasetName = block.getAttr("name");
        String dt = block.getAttr("ts");

        // All three attributes are required; a missing one returns false with Phase left at
        // OPENED, though DatasetID and DatasetName may already hold the new values.
        if(DatasetID == null || DatasetName == null || dt == null)
            return false;

        DatasetDateTime = new CDateTime();
        DatasetDateTime.parse(dt);

        Phase = OPENDATA;
        return true;
    }

    //  現在のデータセットの次のレコードを解析し、member ItemMap に格納する。
    public boolean getNextRec()
    	throws CAcException
    {
        if(Phase < OPENDATA)
            return false;

        // Reset first so that getItem() and getItemTag() return null if this call fails.
        Phase = OPENDATA;			//前回レコード読み込んでいた場合考えられるから。

        CBlock block = new CBlock();
        if( block.read() == false )			//レコードの開始タグを読み込む。
            return false;

        // At </rds> the dataset is finished and false is returned; a following getNextDataset()
        // then reads the next <rds> without skipping.
        if(block.Type == CBlock.END){
            if(block.Id.equals("rds"))	//データセットレコードの終了
                Phase = OPENED;
            return false;
        }
        if( (block.Type != CBlock.START) || (block.Id.equals("rec") == false) )
            return false;

        ItemMap = new HashMap();
        while(true){                    //１個のレコード解析

            // If no further tag can be read, the items gathered so far are kept and the record
            // still counts as read.
            if( block.read() == false )		//アイテムを読み込む。読めなければそこで打ち切る。
                break;
                    //  レコードの終わりの場合
            if( (block.Type == CBlock.END) && (block.Id.equals("rec")) )
                break;

                    //  アイテムの場合
            if( (block.Type != CBlock.SIMPLE) || (block.Id.equals("itm") == false) )
                return false;

            String id = block.getAttr("id");
            String value = block.getAttr("dt");
            // An item without dt is stored with a null value; a repeated id keeps the last value.
            if(id == null)
                return false;
            ItemMap.put(id, value);
        }
        Phase = READREC;
        return true;
    }

    public String[] getItemTag()
    {	//最後に読み込み完了したレコードのアイテムタグ一覧を答える。
    	//アイテムIDは、返された配列に対して各IDごとに perform するものとする。
        if(Phase < READREC)
            return null;

        // Order follows the HashMap, not the file.
        return	(String[])ItemMap.keySet().toArray(new String[ItemMap.size()]);
    }

    public String getItem(String id)
    {	//最後に読み込み完了したレコードのアイテムのデータ値を答える。
        if(Phase < READREC)
            return null;

        // null both for an unknown id and for an item stored without dt.
        return (String)ItemMap.get(id);
    }

    /**
     * Reads tags until the end tag that closes the current level and returns true only if it is
     * </reqid>. Nested start tags are skipped recursively together with their own end tags, and
     * self-closing tags are passed over. Example: with reqid "rds" and input <rec><itm
     * .../></rec></rds>, the recursion for <rec> consumes up to </rec>, then </rds> returns true.
     */
    private boolean skipToBlockEnd(String reqid)
        throws CAcException
    {
        CBlock block = new CBlock();
        while(block.read() ){
            if(block.Type == CBlock.END){
                if(reqid.equals(block.Id))
                    return true;
                else
                    return false;
            }
            if(block.Type == CBlock.START){
                if(skipToBlockEnd(block.Id) == false)
                    return false;
            }
        }
        return false;
    }

    private static CAcException catchException(int reason, String ExMsg, String mtName)
    {
        // Callers throw the returned exception; the method name is prefixed with the class name
        // for the message.
        return new CAcException( reason, ExMsg, "CRcvXmlFile." + mtName);
    }

    //  字句解析サービスクラス。
    private static class CTokenizer
    {
        private Reader Rd;
        /**
         * One character of pushback: identifiers and the '<'/'?' lookahead read one character too
         * far and return it here.
         */
        private boolean hasUnget;
        private int ungetVal;

        /**
         * Text of the last LITERAL or IDENTIFIER token; CBlock reads it right after getToken(),
         * before the next call overwrites it.
         */
        StringBuffer Buffer = new StringBuffer();

        /**
         * Codes -1 to 4 never collide with '<', '>', '/', '=' and '?', which getToken() returns as
         * their own character codes.
         */
        static final int DATAEND = -1;    //  終わり
        static final int UNKNOWN = 0;     //  知らない
        static final int LITERAL = 1;     //  リテラル
        static final int IDENTIFIER = 2;    //  識別子［a-z|A-Z]+[a-z|A-Z|0-9]
        static final int DCLSTART = 3;    // <?
        static final int DCLEND   = 4;    // ?>

        CTokenizer(Reader rd)
        {
            Rd = rd;
            hasUnget = false;
        }

        private int getChar()
            throws CAcException
        {
            if(hasUnget){
                hasUnget = false;
                return ungetVal;
            }

            try{
                return Rd.read();
            }catch(java.io.IOException e){
                throw catchException(1022, e.getMessage(),"getChar");
            }
        }

        private void ungetChar(int ch)
        {
            hasUnget = true;
            ungetVal = ch;
        }

        public int getToken()
            throws CAcException
        {
            int ch = getChar();

            // (char)-1 is not whitespace, so end of input leaves this loop.
            while( Character.isWhitespace((char)ch)){
                ch = getChar();
            }

            switch(ch){
            case '\'':
            case '"':			// 「'xxx'」とも多分有り得るから。
                // A literal ends only at the same quote it started with, and end of input inside
                // it yields DATAEND; its text lands in Buffer without the quotes.
                int topchar = ch;
                Buffer.setLength(0);

                int c;
                while(true){
                    c = getChar();
                    if( c == topchar)
                        return LITERAL;

                    if( c == -1 )
                        return DATAEND;

                    if( c == '&' )		// XMLでの文字参照
                    	c = getEntity();

                    Buffer.append((char)c);
                }
            case -1:
                return DATAEND;
            case '<':
                c = getChar();
                // <? opens a declaration; any other character is pushed back and '<' is returned.
                if(c == '?')
                    return DCLSTART;
                else{
                    ungetChar(c);
                    return ch;
                }
            case '?':
                c = getChar();
                if(c == '>')
                    return DCLEND;
                else{
                    ungetChar(c);
                    return ch;
                }
            case '=':
            case '/':
            case '>':
                return ch;      //  そのまま
            default:
                // An identifier is a letter followed by letters or digits as Character classifies
                // them, so a name containing '-', '_' or ':' breaks up, and the rest becomes
                // UNKNOWN.
                if( Character.isLetter((char)ch) ){
                    Buffer.setLength(0);
                    Buffer.append((char)ch);

                    while( ((ch = getChar()) != -1 ) && Character.isLetterOrDigit((char)ch)){
                        Buffer.append((char)ch);
                    }
                    // The character that stopped the identifier, even -1, is pushed back for the
                    // next token.
                    ungetChar(ch);
                    return IDENTIFIER;
                }
                return UNKNOWN;
            }
        }

        /**
         * Called after '&'; consumes up to ';' and maps the five predefined names. Any other
         * reference, numeric ones such as &#38; included, becomes '?'.
         */
        private int getEntity()
        	throws CAcException
       	{
       		StringBuffer sbuf = new StringBuffer();
       		int c;
       		while(  ((c = getChar()) != -1 ) && ( c != ';') ){
                sbuf.append((char)c);
            }
            if( sbuf.toString().equals("lt") )
            	return '<';
            if( sbuf.toString().equals("gt") )
            	return '>';
            if( sbuf.toString().equals("amp") )
            	return '&';
            if( sbuf.toString().equals("apos") )
            	return '\'';
            if( sbuf.toString().equals("quot") )
            	return '"';

            return '?';
       	}
    }

    //  ＜・・・＞タグの属性名と属性値の対応表を保持するクラス。
    private class CBlock
    {
        public static final int START = 0;
        public static final int END   = 1;
        public static final int SIMPLE = 2;

        public int Type;
        public String Id;
        private HashMap AttrMap = new HashMap();

        /**
         * Resets for reuse; Type defaults to START.
         */
        public void clear()
        {
            Type = START;
            Id = null;
            AttrMap.clear();
        }

        public void putAttr(String key, String value)
        {
            AttrMap.put(key, value);
        }

        public String getAttr(String key)
        {
            return (String)AttrMap.get(key);
        }

        /**
         * Reads one tag: skips any <? ... ?> declarations, then needs '<'. Type becomes END for
         * </name>, SIMPLE for <name .../> and START for <name ...>, and attributes must be
         * name="value" or name='value'. Returns false at end of input or on any other token, such
         * as text between tags or a comment.
         */
        public boolean read()
            throws CAcException
        {
            int c;
            while( ( (c = Tokenizer.getToken()) != CTokenizer.DATAEND )
                                                    && (c == CTokenizer.DCLSTART)){
                while( ( (c = Tokenizer.getToken()) != CTokenizer.DATAEND)
                                                    && (c != CTokenizer.DCLEND))
                    ;
            }
            if(c == CTokenizer.DATAEND)
                return false;

            if(c != '<')
                return false;

            c = Tokenizer.getToken();
            clear();

            if(c == '/'){
                Type = END;
                if(Tokenizer.getToken() != CTokenizer.IDENTIFIER)
                    return false;
                Id = Tokenizer.Buffer.toString();

                return (Tokenizer.getToken() == '>') ? true : false;
            }
            if(c != CTokenizer.IDENTIFIER)
                return false;

            Id = Tokenizer.Buffer.toString();

            while( (c = Tokenizer.getToken()) != CTokenizer.DATAEND){
                if( c == '>'){
                    Type = START;
                    break;
                }
                if( c == '/'){
                    if(Tokenizer.getToken() != '>')
                        return false;
                    Type = SIMPLE;
                    break;
                }
                // A repeated attribute name keeps its last value.
                if( c == CTokenizer.IDENTIFIER){
                    String key = Tokenizer.Buffer.toString();
                    if(Tokenizer.getToken() != '=')
                        return false;
                    if(Tokenizer.getToken() != CTokenizer.LITERAL)
                        return false;
                    AttrMap.put(key, Tokenizer.Buffer.toString());
                    continue;
                }
                return false;
            }
            return true;
        }
    }
}
