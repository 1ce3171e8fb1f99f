/*
 * Wraps one CEntryCommonSetting in an event object so a changed setting can be handed to screens.
 */
package SyreLia;

/**
 * 入力画面共通設定が変更されたことを各画面へ知らせるイベント
 */
public class CEntryCommonSettingEvent {
    // 変更後の入力画面共通設定
    public CEntryCommonSetting m_entryCommonSetting;

    public CEntryCommonSettingEvent(CEntryCommonSetting entryCommonSetting) {
        // Keeps the reference exactly as passed; null is accepted and nothing is copied.
        m_entryCommonSetting = entryCommonSetting;
    }
}
