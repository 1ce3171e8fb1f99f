/*
 * Keeps a current transaction category (torihiki bunrui) and a current income/expense account
 * (shushi) for one processing type, and exposes both as combo box models. Picking a category
 * re-selects its first visible account. It also registers new counterparties (torihikisaki) and
 * descriptions (tekiyo) through EjbEasy. Each new record gets the ID that EjbEasy returns and is
 * then appended to the cached lists in CRefTables.
 */
package AcData;

import AlnoVel.IAcComboBoxModel;

import AcData.MstRec.CMstRec;
import AcData.MstRec.CTekiyoMst;
import AcData.MstRec.CTorihikisakiMst;

import CmData.CAcComboModel;
import CmData.CAcException;
import CmData.CRefArray;
import CmData.CRefRec;

/**
 *	アプリ用データアクセスを提供する
 */
public class CEasyAplArray extends CEasyArray{

	/**
	 * Selected category; stays null when CRefTables has no categories for the type, and every
	 * combo method then sees an empty list.
	 */
	private CTorihikiBunruiRec TorihikiBunrui;
	private CRefArray ToriBunruiArray;
	private CEasyKamoku Shushi;

	public CEasyAplArray(int shoriType, int id) throws CAcException{

		super(shoriType, id);

		ShoriType = (short) shoriType;

		ToriBunruiArray = CRefTables.getTorihikiBunrui(ShoriType);
		if(ToriBunruiArray != null && ToriBunruiArray.size() != 0){
			TorihikiBunrui = (CTorihikiBunruiRec) ToriBunruiArray.get(0);
			TorihikiBunrui.setup();
		}
		else{
			// An empty array instead of null lets getSize return 0 rather than fail.
			ToriBunruiArray = new CRefArray();
		}
		Shushi = getFirtShushi();
	}

	public IAcComboBoxModel getTorihikiBunruiCM(){
		return new CAcComboModel(){
			private static final long serialVersionUID = 1L;
			public void setSelectedItem(Object o){
				// Selections are ignored while FirstFlg is true.
				if(FirstFlg == false){
					TorihikiBunrui = (CTorihikiBunruiRec) o;
					TorihikiBunrui.setup();
					// Re-derives the account so the second combo never shows an account from the
					// previous category.
					Shushi = getFirtShushi();
					this.fireContentsChanged(this, -1, -1);
				}
			}
			public Object getSelectedItem(){ return TorihikiBunrui; }
			public int getSize(){ return ToriBunruiArray.size(); }
			public Object getElementAt(int index){
				return (CTorihikiBunruiRec)ToriBunruiArray.getElementAt(index);
			}
		};
	}
	/**
	 *	@return TorihikiBunruiのShushi配列の中から、NoDispInComboFlgのないものを返す
	 *
	 */
	private CEasyKamoku getFirtShushi(){
		if(TorihikiBunrui == null) return null;
		// Example: visibility flags [hidden, shown, shown] return the second entry; all hidden
		// returns null.
		for(int cnt = 0, size = TorihikiBunrui.Shushi.size(); cnt < size; cnt++){
			CEasyKamoku e = (CEasyKamoku) TorihikiBunrui.Shushi.get(cnt);
			if(e.NoDispInComboFlg == false) return e;
		}
		return null;
	}

	public IAcComboBoxModel getShushiCM(){
		return new CAcComboModel(){
			private static final long serialVersionUID = 1L;
			public void setSelectedItem(Object o){
				if(FirstFlg != false)	return;
				int size = TorihikiBunrui.Shushi .size();
				Shushi = null;

				for(int cnt = 0; cnt < size; cnt++){
					CEasyKamoku e = (CEasyKamoku) TorihikiBunrui.Shushi.get(cnt);
					if(e.NoDispInComboFlg == true) continue;
					// An entry without a sub-account matches on KamokuID alone; otherwise
					// HojokamokuID must match too.
					if(e.KamokuID.equals(((CEasyKamoku)o).KamokuID)){
						if(e.Hojokamoku == null){
							Shushi = e;
							break;
						}
						else if(e.HojokamokuID.equals(((CEasyKamoku)o).HojokamokuID)){
							Shushi = e;
							break;
						}
					}
				}
				// When no visible entry matches, the passed object itself becomes the selection.
				if(Shushi == null) Shushi = (CEasyKamoku) o;
				this.fireContentsChanged(this, -1, -1);
			}
			public Object getSelectedItem(){ return Shushi; }

			public int getSize(){
				if(TorihikiBunrui == null) return 0;
				int cnt = 0;
				for(int i = 0, size = TorihikiBunrui.Shushi .size(); i < size; i++){
					CEasyKamoku e = (CEasyKamoku) TorihikiBunrui.Shushi.get(i);
					if(e.NoDispInComboFlg == false){
						cnt++;
					}
				}
				return cnt;
			}
			public Object getElementAt(int index){
				int cnt = 0;
				// Index counts visible entries only, so with [shown, hidden, shown] index 1 yields
				// the third entry.
				for(int i = 0, size = TorihikiBunrui.Shushi .size(); i < size; i++){
					CEasyKamoku e = (CEasyKamoku) TorihikiBunrui.Shushi.get(i);
					if(e.NoDispInComboFlg == false){
						if(index == cnt) return e;
						cnt++;
					}
				}
				return null;
			}
		};
	}

	public CTorihikisakiRec addTorihikisaki(CTorihikisakiMst m, int torihikisakiType) throws CAcException {
		Object err = null;
		try {
			CTorihikisakiRec table;
			m.YukoKikan = m.getYukoKikan();
			// The ID returned by EjbEasy is stored before createRefRec so the cached record
			// carries it.
			m.ID = EjbEasy.addTorihikisaki(m, torihikisakiType);
			table = (CTorihikisakiRec) updateRefTables(torihikisakiType, m);
			// Counterparties flagged as sub-accounts are also listed under their KamokuID's
			// sub-account table.
			if(m.HojokamokuKb){
				updateRefTablesKamoku(m);
			}
			return table;

		} catch (Exception e) {
			// Any failure, including one from the cache updates, is rethrown through
			// catchException.
			throw catchException(e, "addTorihikisaki");
		}
	}

	private CRefRec updateRefTables(int torihikiType, CMstRec m) {
		CRefArray table = CRefTables.getTorihikisakiTypeOnly(torihikiType);
		if(table == null) table = new CRefArray();
		CRefRec rec = m.createRefRec();
		table.add(rec);
		// Writes back the table, which may be newly created when none was cached.
		CRefTables.updateTorihikisaki(torihikiType, table);
		return rec;
	}

	private void updateRefTablesKamoku(CMstRec m) {
		CRefArray table = CRefTables.getHojokamoku(((CTorihikisakiMst) m).KamokuID);

		if(table == null) table = new CRefArray();
		CHojokamokuRec rec = new CHojokamokuRec();
		rec.ID = m.ID;
		rec.KamokuID = ((CTorihikisakiMst) m).KamokuID;
		rec.HyojiMeisho = m.HyojiMeisho;

		table.add(rec);
		CRefTables.updateHojokamoku(rec.KamokuID, table);
	}

	public void addTekiyo(CTekiyoMst m) throws CAcException{
		// Runs before the try block, so its exception bypasses catchException.
		checkReceiving();
		Object err = null;
		try{
			CRefArray table = CRefTables.getTekiyo();
			if(table == null) table = new CRefArray();
			m.ID = EjbEasy.addTekiyo(m);
			addArray(m, table);
			tellRefTables(table);
		} catch(Exception e){
			throw catchException(e, "addTekiyo");
		}
	}

	private CTekiyoRec addArray(CMstRec m, CRefArray table){
		CRefRec rec = m.createRefRec();
		table.add(rec);
		// The cast holds only if createRefRec returns a CTekiyoRec.
		return (CTekiyoRec) rec;
	}

	private void tellRefTables(CRefArray table){
		CRefTables.updateTekiyo(table);
	}
}
