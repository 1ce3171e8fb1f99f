/*
 * Saves and restores all print conditions of a print screen as one record per form number and
 * period. CPrintJokenSaveRec is the stored record, with PrintNo, Period and Text written to XML
 * after the base fields. The abstract CPrintJokenSaveApRec builds the record key, finds a matching
 * record in CRefTables.getPrintJokenSave() and hands its archived text to the subclass through
 * setFromArchive. On updateAfter it turns the screen values back into text, and either adds a new
 * record or overwrites the loaded one's Text. CPrintJokenSaveSvrRec is a Serializable snapshot of
 * an ApRec's number, period, text and new flag.
 */
package AcData;

import CmData.CAcException;
import CmData.CCmConstant;
import CmData.CItemArchive;
import CmData.CRefArray;
import CmData.CRefRec;
import CmData.CXmlIO;

import java.io.Serializable;
import java.io.Writer;

import javax.swing.JComponent;

/**印刷条件保存（帳票印刷画面のすべての印刷条件を保存する）*/
public class CPrintJokenSaveRec extends CRefRec{
    
    /**コンストラクタ*/
	public CPrintJokenSaveRec() {
		super();
	}

	/*-------------------------------------------------*/
	/**Serializableからの追加（バージョンが変わるたびに値を変えること）      		        */
	/*-------------------------------------------------*/
	private static final long serialVersionUID = 1L;

	/*-------------------------------------------------*/
	/**   						public変数  					        */
	/*-------------------------------------------------*/
	/**帳票番号*/
	public int PrintNo;     	
	/**期番号*/
	public int Period;   		
	/**印刷条件(ファイル出力)*/ 		
	public String Text;     	

	/*-------------------------------------------------*/
	/**							関数    						        */
	/*-------------------------------------------------*/

    @Override
	public boolean writeXmlContents(Writer writer) throws CAcException{
        
        // Base fields go first; a failed base write stops here and returns false.
        if(!super.writeXmlContents(writer)) return false;
        
		writeXml(writer,"PrintNo",PrintNo); 
		writeXml(writer,"Period",Period); 		
		writeXml(writer,"Text",Text); 
		
		return true;
	}
	
    @Override
    public boolean onReadXmlContents(CXmlIO.CXmlHolder holder) {
        if (super.onReadXmlContents(holder))      return true;

        // Each value is cast and unboxed, so a holder value of the wrong type throws
        // ClassCastException and a null one throws NullPointerException.
        if(      holder.name.equals("PrintNo"))        PrintNo = (Integer)holder.obj;
        else if( holder.name.equals("Period"))         Period = (Integer)holder.obj;  
        else if( holder.name.equals("Text"))           Text = (String)holder.obj;
        else                                         return false;

        return true;
    }
    
    /**印刷条件保存サーバーレコード*/
    public static class CPrintJokenSaveSvrRec implements Serializable{

        /**コンストラクタ*/
        public CPrintJokenSaveSvrRec(CPrintJokenSaveApRec printJokenSave) {
            super();

            PrintNo = printJokenSave.PrintNo;
            Period = printJokenSave.Period;
            // getText is private to the ApRec, but it is reachable from this nested class. It
            // first calls setFromAllComponent, so taking a snapshot also refreshes the subclass
            // data from its screen components.
            Text = printJokenSave.getText();
            // True until the ApRec has loaded or written a stored record.
            IsNew = printJokenSave.isNew();
        }
        
        /*-------------------------------------------------*/
        /**                        変数                                    */
        /**帳票番号*/
        public int PrintNo;
        /**期番号*/
        public int Period;
        /**保存レコードが新規かどうか*/
        private boolean IsNew=true;
        /**印刷条件テキスト(ファイル出力)*/
        private String  Text=null;

        /*--------------------------------------------------*/
        /**                        関数                                     */
        /**印刷条件保存が新規かどうかを返す*/
        public boolean isNew() {return IsNew;}
        /**印刷条件保存テキスト（印刷条件を保存する）*/
        public String getText() {return Text;}
    }
    
    /**印刷条件保存クラスApサーバークラス
     *期の切替の有無で処理を変える */
    public static abstract class CPrintJokenSaveApRec {

        /**コンストラクタ（期の切替なし)
         * @input PrintNO 帳票番号*/
        public CPrintJokenSaveApRec(int PrintNo) {
            super();

            this.PrintNo = PrintNo;
            Period = PERIOD_NOUSE;
            // The key is the formatted form number followed by the formatted period, with 99
            // standing for no period switch. Because the other constructor builds the key the same
            // way, form 12 without a period and form 12 with period 99 share one record.
            ID = CCmConstant.format(4, PrintNo) + CCmConstant.format(2, PERIOD_NOUSE);
        }

        /**コンストラクタ（期の切替あり）
         * @input PrintNo 帳票番号
         * @input Period　期番号*/
        public CPrintJokenSaveApRec(int PrintNo, int Period) {
            super();

            this.PrintNo = PrintNo;
            this.Period = Period;
            ID = CCmConstant.format(4, PrintNo) + CCmConstant.format(2, Period);
        }
        
        /*-------------------------------------------------*/
        /**                        変数                                    */
        /*-------------------------------------------------*/
        /**期の切替の固定値*/
        private static final int PERIOD_NOUSE = 99;
        
        
        /**保存レコードのPrimarykey*/
        private String ID;
        /**帳票番号*/
        private int PrintNo;
        /**期番号*/
        private int Period;

        /**印刷条件保存レコードクラス*/
        private CPrintJokenSaveRec MotoRec;
        /**印刷条件保存レコードが新規かどうか*/
        private boolean IsNew=true;
        /**変更の有無*/
        private boolean IsChanged=false;
        
        /*-------------------------------------------------*/
        /**                        関数                                    */
        /*-------------------------------------------------*/
        /**印刷条件保存が新規かどうかを返します*/
        public boolean isNew() {return IsNew;}
        /**印刷条件保存が読み込み済みかどうかを返す*/
        public boolean hasSaveJoken() {return !IsNew;}
        /**変更の有無を返します*/
        public boolean IsChange() {return IsChanged;}
        
        /**印刷条件保存レコードを読み込みます*/
        public void setPrintJokenSaveRec() { 
            //印刷条件保存レコードを取得
            CRefArray printJokenSave = CRefTables.getPrintJokenSave();
            // Without a table nothing is loaded: IsNew stays true and the subclass keeps its own
            // values.
            if(printJokenSave == null){
                return;
            }
            // Looked up by the key built in the constructor; no match leaves the ApRec as new.
            MotoRec = (CPrintJokenSaveRec)printJokenSave.get(ID);
            if(MotoRec == null){
                return;
            }

            CItemArchive archive = new CItemArchive();
            // The stored text is decoded into an archive and passed to the subclass, which sets
            // its data from it.
            archive.setArchive(MotoRec.Text);
            setFromArchive(archive);
                        
            // Set only after a record was found, so the next updateAfter overwrites that record's
            // Text instead of adding a second record with the same key.
            IsNew = false;
        }
        
        /**印刷条件保存レコードをApサーバークラスに反映させます*/
        public void updateAfter() {
            //印刷条件保存レコードを取得
            CRefArray printJokenSave = CRefTables.getPrintJokenSave();
            
            // A new ApRec creates a record carrying the key, number, period and current screen
            // text.
            if(IsNew == true){
                //印刷条件保存レコードを作成して登録依頼
                CPrintJokenSaveRec printJokennew = new CPrintJokenSaveRec();
    
                printJokennew.ID          = ID;     
                printJokennew.PrintNo     = PrintNo;     	
                printJokennew.Period      = Period;   		
                printJokennew.Text        = getText(); 		

                // The added record is kept as MotoRec, so later calls take the else branch and
                // update it in place.
                printJokenSave.add(printJokennew);
                MotoRec = printJokennew;
            }else{
                // Only Text changes on an existing record; its key, number and period stay as
                // loaded.
                MotoRec.Text    = getText(); 
            }
            // After either branch the conditions count as stored and unchanged until the next
            // onChange.
            IsNew = false;
            IsChanged =false;
        }
        
        /**印刷条件保存レコードをテキストにする*/
        private String getText(){
            // Screen values are pulled in before archiving, so the text always reflects the
            // current components.
            setFromAllComponent();//全コンポーネントからの値セット
            
            CItemArchive archive = new CItemArchive("印刷条件");
            setToArchive(archive);

            return archive.getArchive();
        }

        /**帳票別レイアウトクラスの全コンポーネントからデータを編集する*/
        public abstract void setFromAllComponent();
        /**帳票別レイアウトクラスのデータからテキストに設定する*/
        public abstract void setToArchive(CItemArchive archive);
        /**帳票別レイアウトクラスのテキストからデータを設定する*/
        public abstract void setFromArchive(CItemArchive archive);
        /**帳票別レイアウトクラスの印刷条件保存の対象コンポーネントかチェックさせる*/
        public abstract boolean IsSaveCompo(JComponent c);
        /**帳票別レイアウトクラスの印刷条件保存保存対象のコンポーネントからデータを設定する*/
        public abstract void setSaveFromCompo(JComponent c);
        
        /**印刷条件保存の対象コンポーネントの状態変更に伴う処理*/
        public void onChange(JComponent c, boolean isClose) {
            //印刷条件保存の対象を絞る            
            if(IsSaveCompo(c) == false){
                // Components the subclass does not mark as save targets are ignored.
                return;
            }
            
            //変更したことにする
            if(isClose == true){
                // Only a change with isClose true is recorded; with false nothing happens, even
                // for a save target.
                IsChanged = isClose;
                setSaveFromCompo(c);
            }
        }
        
        /**全コンポーネントの状態変更に伴う処理*/
        public void onChangeFromAllComponent() {
            // Unlike onChange, this marks the conditions changed without checking isClose or any
            // component.
            setFromAllComponent();//全コンポーネントからの値セット
            //変更したことにする
            IsChanged = true;        
        }
        
    }
}
