/*
 * Keeps the links of windows opened side by side from one screen, so a change in one can mark the
 * others for refresh and all can be closed together; CFrameLink removes its own link when its
 * child closes.
 */
package AcMenu;

import CmData.CAcException;

import java.util.ArrayList;

/**
 * 一つの画面から並べて開いた連動画面(元帳・内訳など)の管理
 *
 * どれかの画面でデータが変わったら、他の画面に再表示が必要なことを知らせる。
 */
public class CMultiFrameContorol {

	private ArrayList<CFrameLink> Links = new ArrayList<CFrameLink>();

	public void addLink(CFrameLink link) {
		Links.add(link);
	}

	// 飛び先の画面が閉じられたつながりを外す
	void removeLink(CFrameLink link) {
		Links.remove(link);
	}

	/**
	 * 画面を飛び先とするつながり
	 */
	public CFrameLink getLink(Object frame) {
		for (CFrameLink link : Links) {
			// Matches by identity; null when no link has the frame as its child.
			if (link.getSakiFrame() == frame) {
				return link;
			}
		}
		return null;
	}

	public int getLinkSize() {
		return Links.size();
	}

	/**
	 * 連動画面が一つでも表示されているか
	 */
	public boolean isShowing() {
		for (CFrameLink link : Links) {
			if (link.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * データを変えた画面以外の連動画面に再表示が必要なことを知らせる
	 */
	public void tellNeedChange(CFrameLink changed) {
		for (CFrameLink link : Links) {
			if (link != changed) {
				link.setNeedRefresh(true);
			}
		}
	}

	/**
	 * すべての連動画面を閉じる
	 */
	public void removeLinkAll() throws CAcException {
		// Iterates a copy after clearing, so terminate calls never touch the list being walked; an
		// exception from terminate leaves the remaining links open.
		ArrayList<CFrameLink> links = new ArrayList<CFrameLink>(Links);
		Links.clear();
		for (CFrameLink link : links) {
			link.terminate();
		}
	}
}
