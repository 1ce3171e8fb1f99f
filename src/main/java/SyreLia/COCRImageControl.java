/*
 * Builds two info labels, left and right rotate buttons, a full-view button and a memo label
 * around an image panel that already exists in a parent field group, then keeps them in step with
 * the image being shown. setFilePath and clear update the panel, the labels and the button
 * enablement, and they re-show the full-view frame with the same keys whenever one is open.
 * onEnteredShori sends button events either to panel rotation or to opening that frame. The frame
 * is created lazily, and a window listener drops the reference on close, so the field is non-null
 * only while a frame exists.
 */
package SyreLia;

import AlnoVel.SyreLiaEvent;
import AlnoVel.CAcButton;
import AlnoVel.CAcConstant;
import AlnoVel.CAcImagePanel;
import AlnoVel.CFieldGroupSub;
import AlnoVel.CImageIcon;

import AcData.MstRec.COCRImageMst;

import CmData.CAcException;

import java.awt.Rectangle;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

//イメージ情報/ボタンクラス
public class COCRImageControl {

	/**
	 * Window passed as owner to each full-view frame this class creates.
	 */
	private final JFrame Owner;

	CFieldGroupSub ImagePanelOya; //親パネルのコンポーネント

	CAcImagePanel ImagePanel;

	/**
	 * Null until the full-view button or doZentaiHyoji creates a frame, and set back to null by
	 * the window-closed listener; clear and setFilePath refresh the frame only while it is set.
	 */
	COCRImageFrame ImageFrame; //フレームコンポーネント(内部生成)

	//初期化
	boolean UseCache;

	//初期化
	String StoreNo;
	/**
	 * Keys of the current image, handed unchanged to the full-view frame; clear nulls all three,
	 * and AnalyzeNo is also null when setFilePath gets no analyze record.
	 */
	String ImageNo;
	String AnalyzeNo;

	//使用するコンポーネント
	JLabel lblImageInfo1 = new JLabel(); //イメージのファイル名
	JLabel lblImageInfo2 = new JLabel(); //イメージのファイル名
	CAcButton btnRotateLeft = new CAcButton();
	CAcButton btnRotateRight = new CAcButton();
	CAcButton btnZentaiHyoji = new CAcButton();
	JLabel lblMemo = new JLabel(); //イメージのメモ

	//初期化
	private static final ImageIcon IMAGE_RotateLeft = new CImageIcon("images/rotateleft.png");
	private static final ImageIcon IMAGE_RotateRight = new CImageIcon("images/rotateright.png");

	/**
	 * Layout reads the parent's width and the image panel's bounds once, here, so both must
	 * already be sized. For a parent 400 wide: info1 at y=5, width 380, height 18; info2 at y=23,
	 * height 16; buttons at y=45; left covers x 0–70, right 70–140, full-view 140–400.
	 */
	public COCRImageControl(JFrame owner, CFieldGroupSub ImagePanelOya, CAcImagePanel ImagePanel, boolean UseCache)
	{
		//引数処理
		this.Owner = owner;//コンストラクタで必ず指定する
		this.ImagePanelOya = ImagePanelOya;//コンストラクタで必ず指定する
		this.ImagePanel = ImagePanel;//コンストラクタで必ず指定する
		this.ImagePanel.setAutoResize(true);
		this.UseCache = UseCache;//コンストラクタで必ず指定する

		//コンポーネント
		//イメージのファイル名
		lblImageInfo1.setBounds(new Rectangle(3, 5, ImagePanelOya.getWidth() - 20, 18));
		lblImageInfo1.setFont(CAcConstant.FONT_MIDDLE);
		lblImageInfo1.setHorizontalAlignment(SwingConstants.LEFT);
		lblImageInfo1.setOpaque(false);
		// Stacks directly under info1: y = 5 + 18 = 23.
		lblImageInfo2.setBounds(new Rectangle(3, lblImageInfo1.getY() + lblImageInfo1.getHeight(), lblImageInfo1.getWidth(), 16));
		lblImageInfo2.setFont(CAcConstant.FONT_MIDDLE);
		lblImageInfo2.setHorizontalAlignment(SwingConstants.LEFT);
		lblImageInfo2.setOpaque(false);
		//回転・全体表示ボタン
		btnRotateLeft.setText("\u2190");
		// Six pixels below info2: 23 + 16 + 6 = 45.
		btnRotateLeft.setBounds(new Rectangle(0, lblImageInfo2.getY() + lblImageInfo2.getHeight() + 6, 70, 20));
		btnRotateLeft.setOpaque(true);
		btnRotateLeft.setBorder(CAcConstant.BORDER_GRAY);
		btnRotateLeft.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnRotateLeft.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnRotateLeft.setFont(CAcConstant.FONT_MIDDLE);
		btnRotateLeft.setMargin(CAcConstant.MARGIN_ZERO); //マージン解除
		btnRotateRight.setText("\u2192");//右矢印
		btnRotateRight.setBounds(new Rectangle(btnRotateLeft.getX() + btnRotateLeft.getWidth(), btnRotateLeft.getY(), btnRotateLeft.getWidth(), 20));
		btnRotateRight.setOpaque(true);
		btnRotateRight.setBorder(CAcConstant.BORDER_GRAY_1011);
		btnRotateRight.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnRotateRight.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnRotateRight.setFont(CAcConstant.FONT_MIDDLE);
		btnRotateRight.setMargin(CAcConstant.MARGIN_ZERO); //マージン解除
		btnZentaiHyoji.setText("全体表示");
		// Width is the parent width minus both 70-pixel rotate buttons, so the three buttons
		// together span the whole parent.
		btnZentaiHyoji.setBounds(new Rectangle(btnRotateRight.getX() + btnRotateRight.getWidth(), btnRotateLeft.getY(), ImagePanelOya.getWidth() - btnRotateLeft.getWidth() - btnRotateRight.getWidth(), 20));
		btnZentaiHyoji.setOpaque(true);
		btnZentaiHyoji.setBorder(CAcConstant.BORDER_GRAY_1011);
		btnZentaiHyoji.setBackground(CAcConstant.COLOR_BG_BUTTON);
		btnZentaiHyoji.setForeground(CAcConstant.COLOR_FG_NORMAL);
		btnZentaiHyoji.setFont(CAcConstant.FONT_MIDDLE);
		btnZentaiHyoji.setMargin(CAcConstant.MARGIN_ZERO); //マージン解除
		//イメージのメモ
		lblMemo.setBounds(new Rectangle(lblImageInfo1.getX(), ImagePanel.getY() + ImagePanel.getHeight() + 5, lblImageInfo1.getWidth(), 20));
		lblMemo.setHorizontalAlignment(SwingConstants.LEFT);
		lblMemo.setFont(CAcConstant.FONT_MIDDLE);
		lblMemo.setOpaque(false);
	}
	//内部画面に配置する場合、親のaddの後に呼び出す
	public void addCompo()
	{
		// Passes null constraints, so placement comes from the bounds set in the constructor.
		ImagePanelOya.add(lblImageInfo1, null);
		ImagePanelOya.add(lblImageInfo2, null);
		ImagePanelOya.add(btnRotateLeft, null);
		ImagePanelOya.add(btnRotateRight, null);
		ImagePanelOya.add(btnZentaiHyoji, null);
		ImagePanelOya.add(lblMemo, null);
	}
	/**
	 * Resets the keys and the display and disables all three buttons; an open frame is then
	 * re-shown with all-null keys, which makes the frame resolve a null path.
	 */
	public void clear() throws CAcException
	{
		StoreNo = null;
		ImageNo = null;
		AnalyzeNo = null;

		ImagePanel.setFilePath(null);

		lblImageInfo1.setText("");
		lblImageInfo2.setText("");
		lblMemo.setText("");

		btnRotateLeft.setEnabled(false);
		btnRotateRight.setEnabled(false);
		btnZentaiHyoji.setEnabled(false);

		//フレーム表示イメージ再表示
		if (this.ImageFrame != null)
		{
			ImageFrame.show(StoreNo, ImageNo, AnalyzeNo, UseCache);
		}
	}
	/**
	 * The buttons are enabled only when FilePath is non-null. With no record, info1 shows the
	 * plain image name and info2 is blank. With a record, info1 combines the analyze type name,
	 * the name and the analyze number, and info2 shows the file name.
	 */
	public void setFilePath(String FilePath, String imageName, String storeNo, String imageNo, COCRImageMst.CAnalyzeRec rec) throws CAcException
	{
		StoreNo = storeNo;
		ImageNo = imageNo;
		AnalyzeNo = rec == null ? null : rec.AnalyzeNo;

		btnRotateLeft.setEnabled(FilePath != null);
		btnRotateRight.setEnabled(FilePath != null);
		btnZentaiHyoji.setEnabled(FilePath != null);

		ImagePanel.setFilePath(FilePath);

		if (rec == null)
		{
			lblImageInfo1.setText(imageName);
			lblImageInfo2.setText("");
		}
		else
		{
			lblImageInfo1.setText(COCRImageControl.getImageInfo(rec.AnalyzeType, imageName, rec.AnalyzeNo));
			// The part after the last backslash is kept: "C:\img\a.png" gives "(a.png)". With no
			// backslash, lastIndexOf gives -1, so the +1 starts at index 0 and the whole path is
			// used.
			lblImageInfo2.setText(COCRImageControl.getImageInfo(FilePath.substring(FilePath.lastIndexOf("\\") + 1)));
		}

		// The memo is blank when either the record or its YomitoriRec is missing.
		String strMemo = rec == null || rec.YomitoriRec == null ? "" : rec.YomitoriRec.Memo;
		lblMemo.setText(strMemo);

		//フレーム表示イメージ再表示
		if (this.ImageFrame != null)
		{
			ImageFrame.show(StoreNo, ImageNo, AnalyzeNo, UseCache);
		}
	}
	/**
	 * Returns whatever setFilePath or clear last put in the label.
	 */
	public String getImageInfo1()
	{
		return lblImageInfo1.getText();
	}
	public String getImageInfo2()
	{
		return lblImageInfo2.getText();
	}
	/**
	 * Joins the type's display name, a space, the name and the number in parentheses; type name T,
	 * name "abc" and number "001" give "T abc(001)".
	 */
	public static String getImageInfo(String analyzeType, String Name, String AnalyzeNo)
	{
		return COCRImageMst.CAnalyzeRec.getAnalyzeTypeMei(analyzeType) + " " + Name + "(" + AnalyzeNo + ")";
	}
	public static String getImageInfo(String fileName)
	{
		return "(" + fileName + ")";
	}
	/**
	 * 項目へ入力されたときの処理
	 * 遷移先のフィールドがあればそれを返す
	 * @param e 入力イベント
	 * @return 遷移先のフィールド(なければnull)
	 * @throws CAcException
	 */
	public JComponent onEnteredShori(SyreLiaEvent e) throws CAcException
	{
		// Buttons are matched by reference; any other source does nothing.
		if (e.Source == btnRotateLeft) //90度左回転
		{
			ImagePanel.RotateLeft();
		}
		else if (e.Source == btnRotateRight) //90度右回転
		{
			ImagePanel.RotateRight();
		}
		else if (e.Source == btnZentaiHyoji) //全体表示
		{
			// Built only once per open window; after the listener clears the field on close, the
			// next press builds a new frame.
			if (this.ImageFrame == null)
			{
				//フレーム
				this.ImageFrame = new COCRImageFrame(this.Owner);
				this.ImageFrame.addWindowListener(new WindowListener()
				{
					@Override
					public void windowOpened(WindowEvent e)
					{
					}
					@Override
					public void windowClosing(WindowEvent e)
					{
					}
					// Fires once the frame is disposed; clearing the reference stops clear and
					// setFilePath from refreshing a closed frame.
					@Override
					public void windowClosed(WindowEvent e)
					{
						//フレーム終了
						COCRImageControl.this.ImageFrame = null;
					}
					@Override
					public void windowIconified(WindowEvent e)
					{
					}
					@Override
					public void windowDeiconified(WindowEvent e)
					{
					}
					@Override
					public void windowActivated(WindowEvent e)
					{
					}
					@Override
					public void windowDeactivated(WindowEvent e)
					{
					}
				});
			}
			//フレーム表示
			this.ImageFrame.show(StoreNo, ImageNo, AnalyzeNo, UseCache);
		}

		// Always null, so no focus move is requested after a button press.
		return null;
	}
	/**
	 * 全体表示フレームを表示する
	 */
	public void doZentaiHyoji() throws CAcException
	{
		// Same lazy creation and close handling as the full-view branch of onEnteredShori, for
		// callers that are not button events.
		if (this.ImageFrame == null)
		{
			//フレーム
			this.ImageFrame = new COCRImageFrame(this.Owner);
			this.ImageFrame.addWindowListener(new WindowListener()
			{
				@Override
				public void windowOpened(WindowEvent e)
				{
				}
				@Override
				public void windowClosing(WindowEvent e)
				{
				}
				@Override
				public void windowClosed(WindowEvent e)
				{
					//フレーム終了
					COCRImageControl.this.ImageFrame = null;
				}
				@Override
				public void windowIconified(WindowEvent e)
				{
				}
				@Override
				public void windowDeiconified(WindowEvent e)
				{
				}
				@Override
				public void windowActivated(WindowEvent e)
				{
				}
				@Override
				public void windowDeactivated(WindowEvent e)
				{
				}
			});
		}
		//フレーム表示
		this.ImageFrame.show(StoreNo, ImageNo, AnalyzeNo, UseCache);
	}
	/**
	 * 自クラスが保持するコンポーネントへのEnterキーか判断する
	 * @param obj 判定対象
	 * @return 自クラスのボタンならtrue
	 */
	public boolean isMyButton(Object obj)
	{
		// Reference comparison, so only these exact button instances match.
		if (obj == this.btnRotateLeft) { return true; }
		if (obj == this.btnRotateRight) { return true; }
		if (obj == this.btnZentaiHyoji) { return true; }
		return false;
	}
	public void dispose()
	{
		// Disposing the frame also runs its dispose, which writes its slip-info cache to disk.
		if (this.ImageFrame != null) { this.ImageFrame.dispose(); }
	}
}
