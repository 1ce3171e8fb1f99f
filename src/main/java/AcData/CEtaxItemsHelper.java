/*
 * Matches a name against the names of Etax items and tags whose IDs fall in one half-open ID
 * range, using a word dictionary that each concrete subclass supplies. prepareAnalize builds the
 * CDictionary from getWords once. It also stores an analysis of every in-range item name in an
 * array kept parallel to m_data.m_EtaxItems. getPreferEtaxItems then analyses the query with the
 * same dictionary, walks m_data.m_EtaxTags, and keeps each in-range tag whose item analysis equals
 * the query's. The dictionary and analysis array are shared state set only by prepareAnalize, so
 * it must run before any lookup. The two nested subclasses fix the range and word table, one for
 * IDs 20000 to 49999 and one for 56000 to 56999.
 */
package AcData;

import CmData.CDictionary;

import java.util.Arrays;
import java.util.Comparator;
import java.util.Vector;

/**
 * Abstract base whose subclasses choose a concrete ID range through the protected constructor and
 * supply the word table through getWords. Everything else (dictionary building, name analysis, tag
 * matching and ordering) lives here and is shared by both subclasses shown below.
 */
public abstract class CEtaxItemsHelper extends CEtaxItems
{
    /**
     * Inclusive lower bound of the handled ID range, used by isTergetID for both items and tags.
     * For CKamokuHelper it is 20000, so ID 20000 itself is handled.
     */
    protected int m_fromID;
    /**
     * Exclusive upper bound of the handled ID range. For CKamokuHelper it is 50000, so 49999 is
     * handled but 50000 is not.
     */
    protected int m_toID;

    /**
     * Holds one analysis per entry of m_data.m_EtaxItems, at the same index, so an index found in
     * the item array can be used here directly. Entries for items outside the ID range stay null.
     * The whole array is null until prepareAnalize runs.
     */
    private short[][] m_analized = null;
    /**
     * Built from getWords on the first prepareAnalize call and never replaced afterwards. Its
     * being non-null is also what marks the helper as prepared, both for the early return in
     * prepareAnalize and for getPreferEtaxItems, which calls it without a check.
     */
    private CDictionary m_dict = null;

    /**
     * Only stores the range; the dictionary is not built here but on the first prepareAnalize
     * call, so constructing a helper stays cheap until a lookup is actually needed.
     */
    protected CEtaxItemsHelper(int fromID, int toID)
    {
        // The range is fixed per instance and is not validated; a fromID not below toID would make
        // isTergetID reject every ID, leaving no analysed items and no matches.
        m_fromID = fromID;
        m_toID = toID;
    }
    
    /**
     * 事前準備。辞書を作成し、対象IDの項目名を解析しておく。
     */
    public void prepareAnalize()
    {
        // Makes prepareAnalize idempotent: a second call keeps the existing dictionary and
        // analyses and does not call getWords again, so the word table is read at most once per
        // instance.
        if (m_dict != null){
            return;
        }

        // getWords is only called here, and its words decide how both item names now and query
        // strings later are broken up, since getPreferEtaxItems reuses this same dictionary.
        m_dict = new CDictionary(getWords());
        
        // The array is sized to every item, not just the in-range ones, so that its index lines up
        // with m_data.m_EtaxItems and the binary-search index from getPreferEtaxItems can be used
        // for both arrays.
        int length = m_data.m_EtaxItems.length;
        m_analized = new short[length][];

        // Each item is visited exactly once in array order, so m_analized[idx] always describes
        // m_data.m_EtaxItems[idx].
        for (int idx = 0; idx < length; idx++){
            CEtaxItemData.CEtaxItem item = m_data.m_EtaxItems[idx];

            // Only names of items that pass isTergetID are analysed; the rest get null.
            // getPreferEtaxItems applies the same range test to tags, and the item it then looks
            // up has the tag's ID, so any item reached that way falls in the range and has an
            // analysis here.
            m_analized[idx] = isTergetID(item.m_EtaxID)
                ? m_dict.analize(m_data.m_EtaxItems[idx].m_EtaxName)
                : null;
        }
    }

    /**
     * 対象となるIDか判定する
     */
    private boolean isTergetID(int id)
    {
        // Half-open test: the lower bound is included and the upper excluded. For
        // CHendoYoinHelper, 56000 and 56999 pass while 55999 and 57000 fail.
        return id >= m_fromID && id < m_toID;
    }

    /**
     * 与えられた名前とマッチする要素を持つEtaxTagを取得する。
     * levelが指定されたときにはさらに、指定されたレベルのEtaxItem要素を持つタグに絞り込む。
     */
    public CEtaxItems.CEtaxItemRec[] getPreferEtaxItems(int level, String kana, int afterVer24)
    {
        // The query goes through the same dictionary as the item names did in prepareAnalize, so
        // both sides are expressed with the same word numbers and can be compared element by
        // element by CDictionary. m_dict is only non-null after prepareAnalize has run.
        short[] arg = m_dict.analize(kana);
        // An analysis that is null or whose first element is 0 ends the search at once. The method
        // then returns null rather than an empty array, the same result as when no tag matches, so
        // callers only need to test for null.
        if (arg == null || arg[0] == 0) return null;
            
        // Collects matching records in the order the tags are visited; ordering by level happens
        // only after the loop, in the sort below.
        Vector results = new Vector();

        // Every tag is examined, so the cost grows with the tag count plus one binary search per
        // in-range tag that survives the level filter.
        int tagsSize = m_data.m_EtaxTags.length;
        for (int tagsIdx = 0; tagsIdx < tagsSize; tagsIdx++){
            CEtaxItemData.CEtaxTag tag = m_data.m_EtaxTags[tagsIdx];
            // Tags outside this helper's ID range are ignored, which also means tags belonging to
            // the other subclass's range never appear in this helper's results.
            if (!isTergetID(tag.m_EtaxID)) continue;

            // A level of 0 or below switches the level filter off and gives every in-range tag the
            // relative level 1. A positive level is passed with the tag to descendantLevel, and
            // its result becomes the record's relative level.
            int relLevel = (level > 0) ? descendantLevel(level, tag) : 1;
            // A relative level of 0 or below drops the tag before any name comparison, so tags
            // filtered out by level cost no binary search.
            if (relLevel <= 0) continue;

            // Arrays.binarySearch on an Object array calls each element's compareTo with the
            // Integer key. This relies on m_EtaxItems being sorted ascending by ID, with elements
            // comparing against an Integer. The returned index is then used for both m_EtaxItems
            // and m_analized.
            int srcIdx = Arrays.binarySearch(m_data.m_EtaxItems, new Integer(tag.m_EtaxID));
            // Matching is decided entirely by CDictionary.equals on the two analyses. No substring
            // or fuzzy matching happens in this method, so a name matches only when the dictionary
            // considers both analyses equal.
            if (m_dict.equals(arg, m_analized[srcIdx])){
                // The record is built from the matched item, the tag, the relative level from the
                // filter above and afterVer24. afterVer24 is passed through unchanged; nothing in
                // this method reads it.
                results.add(new CEtaxItems.CEtaxItemRec(m_data.m_EtaxItems[srcIdx], tag, relLevel, afterVer24));
            }
        }

        // No matches gives null, not an empty array, so this and the early return above give
        // callers the same empty signal.
        if (results.size() == 0) return null;

        // Presizing the array to results.size() lets toArray fill it in place instead of
        // allocating another array, and gives it the typed CEtaxItemRec array the caller receives.
        CEtaxItems.CEtaxItemRec[] rc = new CEtaxItems.CEtaxItemRec[results.size()];
        results.toArray(rc);

        /* 構造が浅いものを優先する */
        Arrays.sort(rc, new Comparator(){
            // Arrays.sort on objects is a stable merge-style sort, so records with equal m_level
            // keep the tag order they were found in. With tags A, B, C at levels 2, 1, 2, the
            // result is B, A, C.
            public int compare(Object o1, Object o2){
                // Negative when o1 is shallower, so smaller m_level values sort first. For levels
                // 3 and 1, 3 minus 1 gives 2 and the level-1 record goes first.
                return ((CEtaxItemRec)o1).m_level - ((CEtaxItemRec)o2).m_level;
            }
        });

        // A new array is built on every call, so callers may reorder or keep it without affecting
        // later lookups.
        return rc;
    }

    /**
     * Subclasses return the words for the dictionary, each paired with a number. prepareAnalize
     * calls this once per instance, and the returned words govern how both item names and queries
     * are analysed.
     */
    protected abstract CDictionary.CWord[] getWords();

    /**
     * ID 20000～50000 の科目を扱う
     */
    public static class CKamokuHelper extends CEtaxItemsHelper
    {
        /**
         * Fixes the range to IDs 20000 through 49999; 50000 is excluded by the half-open test in
         * isTergetID.
         */
        public CKamokuHelper() { super(20000, 50000); }

        /**
         * Supplies the word table for this ID range. It is called once, from prepareAnalize, and
         * the resulting dictionary is used to analyse both item names and queries.
         */
        protected CDictionary.CWord[] getWords()
        {
            // Several entries share one number: 8 for both spellings たな卸 and 棚卸, 11 for のれん and
            // 営業権, 41 for 運送費 and 運賃, and 412 for 法人税, 住民税 and 事業税. CDictionary is therefore given
            // the same number for each of these words. The numbers are not consecutive, and a
            // second block starts at 500.
            CDictionary.CWord kw[] = { 
                new CDictionary.CWord(1, "１年以内" ),
                new CDictionary.CWord(2, "LPガス費" ),
                new CDictionary.CWord(3, "ガス熱量変更償却" ),
                new CDictionary.CWord(4, "ガソリン費" ),
                new CDictionary.CWord(5, "工事" ),
                new CDictionary.CWord(6, "コマーシャルペーパー" ),
                new CDictionary.CWord(7, "ソフトウェア" ),
                new CDictionary.CWord(8, "たな卸" ),
                new CDictionary.CWord(8, "棚卸" ),
                new CDictionary.CWord(9, "ダム使用権" ),
                new CDictionary.CWord(10, "デリバティブ" ),
                new CDictionary.CWord(11, "のれん" ),
                new CDictionary.CWord(11, "営業権" ),
                new CDictionary.CWord(12, "フランチャイズ" ),
                new CDictionary.CWord(13, "プログラム" ),
                new CDictionary.CWord(14, "ヘッジ" ),
                new CDictionary.CWord(15, "未収金" ),
                new CDictionary.CWord(16, "リース" ),
                new CDictionary.CWord(17, "リース債務" ),
                new CDictionary.CWord(18, "リース料" ),
                new CDictionary.CWord(19, "リサイクル" ),
                new CDictionary.CWord(20, "ロイヤリティ" ),
                new CDictionary.CWord(21, "委託費" ),
                new CDictionary.CWord(22, "意匠権" ),
                new CDictionary.CWord(23, "慰労" ),
                new CDictionary.CWord(24, "為替" ),
                new CDictionary.CWord(25, "為替換算調整" ),
                new CDictionary.CWord(26, "異常危険" ),
                new CDictionary.CWord(27, "医業" ),
                new CDictionary.CWord(28, "医業外" ),
                new CDictionary.CWord(29, "医業原価" ),
                new CDictionary.CWord(30, "医師" ),
                new CDictionary.CWord(31, "医療" ),
                new CDictionary.CWord(32, "医療技術員" ),
                new CDictionary.CWord(33, "育成者権" ),
                new CDictionary.CWord(34, "一括償却" ),
                new CDictionary.CWord(35, "一般管理費" ),
                new CDictionary.CWord(36, "一般販売" ),
                new CDictionary.CWord(37, "引当" ),
                new CDictionary.CWord(39, "運送" ),
                new CDictionary.CWord(40, "運送原価" ),
                new CDictionary.CWord(41, "運送費" ),
                new CDictionary.CWord(41, "運賃" ),
                new CDictionary.CWord(43, "運搬具" ),
                new CDictionary.CWord(44, "営業外" ),
                new CDictionary.CWord(45, "営業外収益" ),
                new CDictionary.CWord(46, "営業収益" ),
                new CDictionary.CWord(47, "営業譲渡益" ),
                new CDictionary.CWord(48, "営業利益" ),
                new CDictionary.CWord(49, "衛生管理費" ),
                new CDictionary.CWord(50, "仮勘定" ),
                new CDictionary.CWord(51, "仮受金" ),
                new CDictionary.CWord(52, "仮払" ),
                new CDictionary.CWord(53, "価格変動" ),
                new CDictionary.CWord(54, "価格変動準備金" ),
                new CDictionary.CWord(55, "荷造運搬費" ),
                new CDictionary.CWord(55, "荷造発送費" ),
                new CDictionary.CWord(56, "荷造包装費" ),
                new CDictionary.CWord(57, "過去勤務費用" ),
                new CDictionary.CWord(58, "会員権" ),
                new CDictionary.CWord(59, "会議費" ),
                new CDictionary.CWord(60, "解約損" ),
                new CDictionary.CWord(61, "海外探鉱" ),
                new CDictionary.CWord(62, "海外投資" ),
                new CDictionary.CWord(63, "開業費" ),
                new CDictionary.CWord(64, "開発" ),
                new CDictionary.CWord(66, "外注加工費" ),
                new CDictionary.CWord(66, "外注費" ),
                new CDictionary.CWord(68, "割引" ),
                new CDictionary.CWord(69, "割引料" ),
                new CDictionary.CWord(70, "割賦" ),
                new CDictionary.CWord(71, "割賦売上" ),
                new CDictionary.CWord(72, "割戻" ),
                new CDictionary.CWord(73, "株式" ),
                new CDictionary.CWord(74, "株式報酬" ),
                new CDictionary.CWord(75, "株主" ),
                new CDictionary.CWord(76, "株主資本" ),
                new CDictionary.CWord(77, "完成工事" ),
                new CDictionary.CWord(78, "換算" ),
                new CDictionary.CWord(79, "看護士" ),
                new CDictionary.CWord(80, "管理諸費" ),
                new CDictionary.CWord(81, "還付" ),
                new CDictionary.CWord(82, "間接工事費" ),
                new CDictionary.CWord(83, "関係会社" ),
                new CDictionary.CWord(84, "器械" ),
                new CDictionary.CWord(85, "器具" ),
                new CDictionary.CWord(86, "寄付金" ),
                new CDictionary.CWord(87, "期首" ),
                new CDictionary.CWord(88, "期末" ),
                new CDictionary.CWord(89, "機械" ),
                new CDictionary.CWord(90, "給食" ),
                new CDictionary.CWord(92, "給与" ),
                new CDictionary.CWord(92, "給料" ),
                new CDictionary.CWord(93, "漁業権" ),
                new CDictionary.CWord(94, "業務委託費" ),
                new CDictionary.CWord(95, "金銭" ),
                new CDictionary.CWord(96, "金属鉱業等鉱害防止" ),
                new CDictionary.CWord(97, "金融" ),
                new CDictionary.CWord(98, "金融費用" ),
                new CDictionary.CWord(99, "繰越利益剰余金" ),
                new CDictionary.CWord(100, "繰延" ),
                new CDictionary.CWord(101, "繰延ヘッジ" ),
                new CDictionary.CWord(103, "繰入額" ),
                new CDictionary.CWord(104, "景品費" ),
                new CDictionary.CWord(105, "経営指導料" ),
                new CDictionary.CWord(106, "経常利益" ),
                new CDictionary.CWord(107, "経費" ),
                new CDictionary.CWord(108, "経費配賦額" ),
                new CDictionary.CWord(109, "軽自動車税" ),
                new CDictionary.CWord(110, "軽油費" ),
                new CDictionary.CWord(111, "兼業" ),
                new CDictionary.CWord(112, "兼業原価" ),
                new CDictionary.CWord(113, "兼業事業" ),
                new CDictionary.CWord(114, "建設" ),
                new CDictionary.CWord(115, "建設利息" ),
                new CDictionary.CWord(116, "建物" ),
                new CDictionary.CWord(117, "権利金" ),
                new CDictionary.CWord(118, "研究開発費" ),
                new CDictionary.CWord(119, "原価" ),
                new CDictionary.CWord(120, "原価差額" ),
                new CDictionary.CWord(122, "原子力発電施設解体" ),
                new CDictionary.CWord(123, "減価償却" ),
                new CDictionary.CWord(125, "減債" ),
                new CDictionary.CWord(126, "減少額" ),
                new CDictionary.CWord(127, "減少差益" ),
                new CDictionary.CWord(128, "減損損失" ),
                new CDictionary.CWord(129, "源泉" ),
                new CDictionary.CWord(130, "現金" ),
                new CDictionary.CWord(131, "固定" ),
                new CDictionary.CWord(132, "固定資産圧縮" ),
                new CDictionary.CWord(133, "固定資産税" ),
                new CDictionary.CWord(134, "雇用調整" ),
                new CDictionary.CWord(135, "接待" ),
                new CDictionary.CWord(136, "交際" ),
                new CDictionary.CWord(137, "公害防止" ),
                new CDictionary.CWord(138, "公債" ),
                new CDictionary.CWord(139, "工業" ),
                new CDictionary.CWord(140, "工業用水道" ),
                new CDictionary.CWord(141, "工具" ),
                new CDictionary.CWord(142, "広告宣伝費" ),
                new CDictionary.CWord(143, "更生債権" ),
                new CDictionary.CWord(144, "構築物" ),
                new CDictionary.CWord(145, "航空機" ),
                new CDictionary.CWord(146, "鉱業権" ),
                new CDictionary.CWord(147, "合併による" ),
                new CDictionary.CWord(148, "国庫" ),
                new CDictionary.CWord(149, "差益" ),
                new CDictionary.CWord(150, "差額" ),
                new CDictionary.CWord(150, "差金" ),
                new CDictionary.CWord(152, "差入" ),
                new CDictionary.CWord(153, "債権" ),
                new CDictionary.CWord(154, "債務" ),
                new CDictionary.CWord(155, "債務保証" ),
                new CDictionary.CWord(156, "債務保証損失" ),
                new CDictionary.CWord(157, "再評価" ),
                new CDictionary.CWord(158, "採用教育費" ),
                new CDictionary.CWord(159, "災害" ),
                new CDictionary.CWord(160, "材料" ),
                new CDictionary.CWord(161, "雑給" ),
                new CDictionary.CWord(162, "雑収入" ),
                new CDictionary.CWord(163, "雑損失" ),
                new CDictionary.CWord(164, "雑費" ),
                new CDictionary.CWord(165, "仕掛品" ),
                new CDictionary.CWord(166, "仕入" ),
                new CDictionary.CWord(167, "使用" ),
                new CDictionary.CWord(168, "使用済核燃料再処理" ),
                new CDictionary.CWord(169, "子会社" ),
                new CDictionary.CWord(170, "子会社整理損" ),
                new CDictionary.CWord(171, "指定" ),
                new CDictionary.CWord(172, "支出" ),
                new CDictionary.CWord(173, "支払手形" ),
                new CDictionary.CWord(174, "支払手数料" ),
                new CDictionary.CWord(175, "支払消費税" ),
                new CDictionary.CWord(176, "支払報酬" ),
                new CDictionary.CWord(177, "支払利息" ),
                new CDictionary.CWord(178, "施設" ),
                new CDictionary.CWord(179, "施設使用料" ),
                new CDictionary.CWord(180, "試験研究費" ),
                new CDictionary.CWord(181, "資産" ),
                new CDictionary.CWord(182, "資本" ),
                new CDictionary.CWord(183, "資本金" ),
                new CDictionary.CWord(184, "資本準備金" ),
                new CDictionary.CWord(185, "資本剰余金" ),
                new CDictionary.CWord(186, "事業" ),
                new CDictionary.CWord(187, "事業所税" ),
                new CDictionary.CWord(188, "事故賠償費" ),
                new CDictionary.CWord(189, "事務用品費" ),
                new CDictionary.CWord(190, "持分法による投資" ),
                new CDictionary.CWord(191, "自己株式" ),
                new CDictionary.CWord(192, "自己株式処分" ),
                new CDictionary.CWord(193, "自動車重量税" ),
                new CDictionary.CWord(194, "自動車税" ),
                new CDictionary.CWord(195, "自動車損害賠償保険料" ),
                new CDictionary.CWord(196, "自動車保険料" ),
                new CDictionary.CWord(197, "自由診療" ),
                new CDictionary.CWord(198, "自由貿易地域投資" ),
                new CDictionary.CWord(199, "室料差額" ),
                new CDictionary.CWord(200, "実用新案権" ),
                new CDictionary.CWord(201, "社債" ),
                new CDictionary.CWord(202, "社債発行差金" ),
                new CDictionary.CWord(203, "社債発行費" ),
                new CDictionary.CWord(204, "社保" ),
                new CDictionary.CWord(205, "車両" ),
                new CDictionary.CWord(206, "車両修繕費" ),
                new CDictionary.CWord(207, "車両費" ),
                new CDictionary.CWord(208, "借地権" ),
                new CDictionary.CWord(209, "借入金" ),
                new CDictionary.CWord(210, "主要" ),
                new CDictionary.CWord(211, "手当" ),
                new CDictionary.CWord(212, "受取" ),
                new CDictionary.CWord(213, "受取手形" ),
                new CDictionary.CWord(214, "受託販売" ),
                new CDictionary.CWord(215, "受入金" ),
                new CDictionary.CWord(215, "受入高" ),
                new CDictionary.CWord(217, "収益" ),
                new CDictionary.CWord(218, "収入" ),
                new CDictionary.CWord(219, "修正益" ),
                new CDictionary.CWord(220, "修繕" ),
                new CDictionary.CWord(221, "修繕費" ),
                new CDictionary.CWord(222, "従業員" ),
                new CDictionary.CWord(224, "出資金" ),
                new CDictionary.CWord(225, "所有権" ),
                new CDictionary.CWord(226, "諸会費" ),
                new CDictionary.CWord(227, "諸手数料" ),
                new CDictionary.CWord(228, "助成金" ),
                new CDictionary.CWord(229, "除却損" ),
                new CDictionary.CWord(229, "除去損" ),
                new CDictionary.CWord(230, "償還" ),
                new CDictionary.CWord(231, "償還損" ),
                new CDictionary.CWord(232, "償却" ),
                new CDictionary.CWord(233, "償却債権取立益" ),
                new CDictionary.CWord(234, "商標権" ),
                new CDictionary.CWord(235, "商品" ),
                new CDictionary.CWord(236, "小口現金" ),
                new CDictionary.CWord(237, "少数株主" ),
                new CDictionary.CWord(238, "消費税" ),
                new CDictionary.CWord(240, "消耗品費" ),
                new CDictionary.CWord(241, "証拠金" ),
                new CDictionary.CWord(242, "証券" ),
                new CDictionary.CWord(243, "賞与" ),
                new CDictionary.CWord(244, "上場関連" ),
                new CDictionary.CWord(245, "譲渡損" ),
                new CDictionary.CWord(246, "信託" ),
                new CDictionary.CWord(247, "信託設定益" ),
                new CDictionary.CWord(248, "振替" ),
                new CDictionary.CWord(249, "新株引受権" ),
                new CDictionary.CWord(250, "新株引受権付社債" ),
                new CDictionary.CWord(251, "新株式申込" ),
                new CDictionary.CWord(252, "新株発行費" ),
                new CDictionary.CWord(253, "新株予約権" ),
                new CDictionary.CWord(254, "新株予約権付社債" ),
                new CDictionary.CWord(255, "新聞図書費" ),
                new CDictionary.CWord(256, "申込証拠金" ),
                new CDictionary.CWord(257, "親会社" ),
                new CDictionary.CWord(258, "診療" ),
                new CDictionary.CWord(259, "人件費" ),
                new CDictionary.CWord(260, "水道" ),
                new CDictionary.CWord(261, "水道光熱費" ),
                new CDictionary.CWord(262, "水利権" ),
                new CDictionary.CWord(263, "整理損" ),
                new CDictionary.CWord(264, "生命保険" ),
                new CDictionary.CWord(265, "製造原価" ),
                new CDictionary.CWord(266, "製品" ),
                new CDictionary.CWord(267, "税引前" ),
                new CDictionary.CWord(268, "税金" ),
                new CDictionary.CWord(269, "積金" ),
                new CDictionary.CWord(270, "積立" ),
                new CDictionary.CWord(271, "積立金" ),
                new CDictionary.CWord(272, "設計費" ),
                new CDictionary.CWord(273, "設備関係" ),
                new CDictionary.CWord(274, "専用側線" ),
                new CDictionary.CWord(275, "船舶" ),
                new CDictionary.CWord(276, "前期" ),
                new CDictionary.CWord(277, "前期損益" ),
                new CDictionary.CWord(278, "前受金" ),
                new CDictionary.CWord(279, "前受収益" ),
                new CDictionary.CWord(280, "前渡" ),
                new CDictionary.CWord(281, "前払" ),
                new CDictionary.CWord(282, "租税" ),
                new CDictionary.CWord(283, "租税公課" ),
                new CDictionary.CWord(284, "創業中小企業投資" ),
                new CDictionary.CWord(285, "創立費" ),
                new CDictionary.CWord(285, "創業費" ),
                new CDictionary.CWord(286, "総利益" ),
                new CDictionary.CWord(287, "装置" ),
                new CDictionary.CWord(288, "損益" ),
                new CDictionary.CWord(289, "損害補償" ),
                new CDictionary.CWord(290, "損失" ),
                new CDictionary.CWord(291, "損失引当金" ),
                new CDictionary.CWord(292, "他" ),
                new CDictionary.CWord(293, "他勘定" ),
                new CDictionary.CWord(294, "貸倒" ),
                new CDictionary.CWord(295, "貸倒損失" ),
                new CDictionary.CWord(296, "貸付" ),
                new CDictionary.CWord(298, "退職" ),
                new CDictionary.CWord(299, "退職慰労" ),
                new CDictionary.CWord(302, "棚卸減耗" ),
                new CDictionary.CWord(302, "棚卸消耗" ),
                new CDictionary.CWord(303, "探鉱" ),
                new CDictionary.CWord(304, "短期" ),
                new CDictionary.CWord(305, "値引" ),
                new CDictionary.CWord(305, "戻り" ),
                new CDictionary.CWord(306, "地代家賃" ),
                new CDictionary.CWord(307, "中間配当" ),
                new CDictionary.CWord(308, "貯金" ),
                new CDictionary.CWord(309, "貯蔵品" ),
                new CDictionary.CWord(310, "貯蓄預金" ),
                new CDictionary.CWord(311, "調査研究費" ),
                new CDictionary.CWord(312, "長期" ),
                new CDictionary.CWord(313, "賃借料" ),
                new CDictionary.CWord(314, "賃貸" ),
                new CDictionary.CWord(315, "賃貸原価" ),
                new CDictionary.CWord(316, "賃貸費" ),
                new CDictionary.CWord(317, "賃貸料" ),
                new CDictionary.CWord(318, "追徴税" ),
                new CDictionary.CWord(319, "通信交通費" ),
                new CDictionary.CWord(320, "通信費" ),
                new CDictionary.CWord(321, "通知預金" ),
                new CDictionary.CWord(322, "定期" ),
                new CDictionary.CWord(323, "適格退職年金" ),
                new CDictionary.CWord(324, "鉄道軌道連絡通行" ),
                new CDictionary.CWord(325, "転換社債" ),
                new CDictionary.CWord(326, "電気ガス供給" ),
                new CDictionary.CWord(327, "電気通信" ),
                new CDictionary.CWord(328, "電子計算機買戻" ),
                new CDictionary.CWord(329, "電力料" ),
                new CDictionary.CWord(330, "電話加入権" ),
                new CDictionary.CWord(331, "土地" ),
                new CDictionary.CWord(332, "土地再評価" ),
                new CDictionary.CWord(333, "投資" ),
                new CDictionary.CWord(335, "当座資産" ),
                new CDictionary.CWord(336, "当座預金" ),
                new CDictionary.CWord(337, "動力用水光熱費" ),
                new CDictionary.CWord(338, "道路使用料" ),
                new CDictionary.CWord(339, "特許" ),
                new CDictionary.CWord(340, "特定" ),
                new CDictionary.CWord(341, "特定金銭信託" ),
                new CDictionary.CWord(342, "特定災害防止" ),
                new CDictionary.CWord(343, "特定都市鉄道整備" ),
                new CDictionary.CWord(344, "特別" ),
                new CDictionary.CWord(345, "特別修繕" ),
                new CDictionary.CWord(346, "特別償却" ),
                new CDictionary.CWord(347, "特別利益" ),
                new CDictionary.CWord(348, "入院" ),
                new CDictionary.CWord(349, "入会金" ),
                new CDictionary.CWord(350, "任意積立金" ),
                new CDictionary.CWord(351, "熱供給" ),
                new CDictionary.CWord(352, "年金" ),
                new CDictionary.CWord(353, "燃料費" ),
                new CDictionary.CWord(354, "燃料油脂費" ),
                new CDictionary.CWord(355, "納税準備預金" ),
                new CDictionary.CWord(356, "農用地利用集積" ),
                new CDictionary.CWord(357, "破産債権" ),
                new CDictionary.CWord(358, "廃棄損" ),
                new CDictionary.CWord(359, "配当金" ),
                new CDictionary.CWord(360, "配当準備" ),
                new CDictionary.CWord(361, "配当平均" ),
                new CDictionary.CWord(362, "買掛金" ),
                new CDictionary.CWord(363, "買入債務" ),
                new CDictionary.CWord(364, "売掛金" ),
                new CDictionary.CWord(365, "売却益" ),
                new CDictionary.CWord(366, "売却損" ),
                new CDictionary.CWord(367, "売上" ),
                new CDictionary.CWord(368, "売上原価" ),
                new CDictionary.CWord(369, "半製品" ),
                new CDictionary.CWord(370, "販売員" ),
                new CDictionary.CWord(371, "販売手数料" ),
                new CDictionary.CWord(372, "販売促進費" ),
                new CDictionary.CWord(373, "販売費" ),
                new CDictionary.CWord(374, "販売費中" ),
                new CDictionary.CWord(375, "販売用" ),
                new CDictionary.CWord(376, "被服費" ),
                new CDictionary.CWord(377, "費用" ),
                new CDictionary.CWord(378, "非" ),
                new CDictionary.CWord(379, "非課税" ),
                new CDictionary.CWord(380, "備品" ),
                new CDictionary.CWord(381, "評価" ),
                new CDictionary.CWord(382, "評価益" ),
                new CDictionary.CWord(383, "評価差額" ),
                new CDictionary.CWord(384, "評価損" ),
                new CDictionary.CWord(385, "不渡手形" ),
                new CDictionary.CWord(386, "不動産" ),
                new CDictionary.CWord(387, "不動産賃借料" ),
                new CDictionary.CWord(388, "敷金" ),
                new CDictionary.CWord(389, "普通預金" ),
                new CDictionary.CWord(390, "負債" ),
                new CDictionary.CWord(391, "附属設備" ),
                new CDictionary.CWord(392, "附帯" ),
                new CDictionary.CWord(393, "福利厚生費" ),
                new CDictionary.CWord(394, "別段" ),
                new CDictionary.CWord(395, "別途" ),
                new CDictionary.CWord(396, "返済" ),
                new CDictionary.CWord(397, "返品調整" ),
                new CDictionary.CWord(398, "保管料" ),
                new CDictionary.CWord(399, "保険" ),
                new CDictionary.CWord(400, "保険差益" ),
                new CDictionary.CWord(401, "保険診療" ),
                new CDictionary.CWord(402, "保険請求" ),
                new CDictionary.CWord(403, "保険窓口" ),
                new CDictionary.CWord(404, "保険等調整増減" ),
                new CDictionary.CWord(405, "保険料" ),
                new CDictionary.CWord(406, "保証金" ),
                new CDictionary.CWord(407, "補助" ),
                new CDictionary.CWord(408, "補助金" ),
                new CDictionary.CWord(409, "補償費" ),
                new CDictionary.CWord(410, "募集費" ),
                new CDictionary.CWord(411, "放射性同位元素" ),
                new CDictionary.CWord(412, "法人税" ),
                new CDictionary.CWord(412, "住民税" ),
                new CDictionary.CWord(412, "事業税" ),
                new CDictionary.CWord(413, "法定福利費" ),
                new CDictionary.CWord(414, "未実現利益" ),
                new CDictionary.CWord(415, "未収" ),
                new CDictionary.CWord(416, "未成工事" ),
                new CDictionary.CWord(417, "未払" ),
                new CDictionary.CWord(418, "未払金" ),
                new CDictionary.CWord(419, "無形" ),
                new CDictionary.CWord(420, "戻入" ),
                new CDictionary.CWord(425, "役員" ),
                new CDictionary.CWord(426, "役員賞与" ),
                new CDictionary.CWord(427, "役員退職" ),
                new CDictionary.CWord(428, "役員報酬" ),
                new CDictionary.CWord(429, "役務" ),
                new CDictionary.CWord(430, "役務原価" ),
                new CDictionary.CWord(431, "薬品" ),
                new CDictionary.CWord(432, "油脂費" ),
                new CDictionary.CWord(434, "有価証券" ),
                new CDictionary.CWord(435, "有形" ),
                new CDictionary.CWord(436, "預け" ),
                new CDictionary.CWord(437, "預り" ),
                new CDictionary.CWord(438, "預り金" ),
                new CDictionary.CWord(439, "預金" ),
                new CDictionary.CWord(440, "預託金" ),
                new CDictionary.CWord(441, "預貯金" ),
                new CDictionary.CWord(442, "利益" ),
                new CDictionary.CWord(443, "利益準備金" ),
                new CDictionary.CWord(444, "利益剰余金" ),
                new CDictionary.CWord(445, "利益調整" ),
                new CDictionary.CWord(446, "利息" ),
                new CDictionary.CWord(447, "利用権" ),
                new CDictionary.CWord(448, "立替" ),
                new CDictionary.CWord(449, "流動" ),
                new CDictionary.CWord(450, "流動資産" ),
                new CDictionary.CWord(451, "流動性" ),
                new CDictionary.CWord(452, "旅費" ),
                new CDictionary.CWord(453, "旅費交通費" ),
                new CDictionary.CWord(454, "臨時傭員費" ),
                new CDictionary.CWord(455, "累計額" ),
                new CDictionary.CWord(456, "労務管理費" ),
                new CDictionary.CWord(457, "労務費" ),
                new CDictionary.CWord(458, "賃金" ),
                new CDictionary.CWord(500, "あっせん" ),
                new CDictionary.CWord(501, "オプション" ),
                new CDictionary.CWord(502, "ガス代" ),
                new CDictionary.CWord(503, "コース勘定" ),
                new CDictionary.CWord(504, "コマーシャル・ペーパー" ),
                new CDictionary.CWord(505, "コミットメントフィー" ),
                new CDictionary.CWord(506, "ゴルフ" ),
                new CDictionary.CWord(507, "コンサルティング" ),
                new CDictionary.CWord(508, "サービス" ),
                new CDictionary.CWord(509, "シンジケートローン" ),
                new CDictionary.CWord(510, "ソフトウエア" ),
                new CDictionary.CWord(511, "テレビ" ),
                new CDictionary.CWord(512, "ポイント" ),
                new CDictionary.CWord(513, "ラジオ" ),
                new CDictionary.CWord(514, "レンタル" ),
                new CDictionary.CWord(515, "ローン" ),
                new CDictionary.CWord(516, "圧縮" ),
                new CDictionary.CWord(517, "移転" ),
                new CDictionary.CWord(518, "維持" ),
                new CDictionary.CWord(519, "違約金" ),
                new CDictionary.CWord(520, "一般" ),
                new CDictionary.CWord(521, "印刷費" ),
                new CDictionary.CWord(522, "運転" ),
                new CDictionary.CWord(523, "運搬" ),
                new CDictionary.CWord(524, "運用益" ),
                new CDictionary.CWord(525, "運用損" ),
                new CDictionary.CWord(526, "営業" ),
                new CDictionary.CWord(527, "衛生費" ),
                new CDictionary.CWord(528, "仮受" ),
                new CDictionary.CWord(529, "加算金" ),
                new CDictionary.CWord(530, "加盟店" ),
                new CDictionary.CWord(531, "家賃" ),
                new CDictionary.CWord(532, "荷造" ),
                new CDictionary.CWord(533, "荷役料" ),
                new CDictionary.CWord(534, "過年度" ),
                new CDictionary.CWord(535, "会員" ),
                new CDictionary.CWord(536, "会計基準変更時差異" ),
                new CDictionary.CWord(537, "解約返戻金" ),
                new CDictionary.CWord(538, "回収高" ),
                new CDictionary.CWord(539, "拡張" ),
                new CDictionary.CWord(540, "掛金" ),
                new CDictionary.CWord(541, "割増" ),
                new CDictionary.CWord(542, "勘定科目" ),
                new CDictionary.CWord(543, "完成業務" ),
                new CDictionary.CWord(544, "環境対策" ),
                new CDictionary.CWord(545, "企業結合" ),
                new CDictionary.CWord(546, "基金" ),
                new CDictionary.CWord(547, "寄託" ),
                new CDictionary.CWord(548, "記帳" ),
                new CDictionary.CWord(549, "技術" ),
                new CDictionary.CWord(550, "休止" ),
                new CDictionary.CWord(551, "協賛金" ),
                new CDictionary.CWord(552, "協力金" ),
                new CDictionary.CWord(553, "教育研修費" ),
                new CDictionary.CWord(554, "業務受託" ),
                new CDictionary.CWord(555, "金利スワップ" ),
                new CDictionary.CWord(556, "偶発" ),
                new CDictionary.CWord(557, "繰入" ),
                new CDictionary.CWord(558, "契約準備金" ),
                new CDictionary.CWord(559, "経営管理" ),
                new CDictionary.CWord(560, "研究" ),
                new CDictionary.CWord(561, "研修費" ),
                new CDictionary.CWord(562, "見本" ),
                new CDictionary.CWord(563, "減損勘定" ),
                new CDictionary.CWord(564, "個品あっせん" ),
                new CDictionary.CWord(565, "顧問料" ),
                new CDictionary.CWord(566, "交通費" ),
                new CDictionary.CWord(567, "交付費" ),
                new CDictionary.CWord(568, "光熱費" ),
                new CDictionary.CWord(569, "公開" ),
                new CDictionary.CWord(570, "公共" ),
                new CDictionary.CWord(571, "厚生基金代行返上益" ),
                new CDictionary.CWord(572, "厚生費" ),
                new CDictionary.CWord(573, "構造改善" ),
                new CDictionary.CWord(574, "購入あっせん" ),
                new CDictionary.CWord(575, "合併" ),
                new CDictionary.CWord(576, "差引" ),
                new CDictionary.CWord(577, "差損" ),
                new CDictionary.CWord(578, "再編損" ),
                new CDictionary.CWord(579, "採用費" ),
                new CDictionary.CWord(580, "作業くず" ),
                new CDictionary.CWord(581, "雑収" ),
                new CDictionary.CWord(582, "仕掛" ),
                new CDictionary.CWord(583, "指導料" ),
                new CDictionary.CWord(584, "支援損" ),
                new CDictionary.CWord(585, "支払" ),
                new CDictionary.CWord(586, "資金調達" ),
                new CDictionary.CWord(587, "事務" ),
                new CDictionary.CWord(588, "事務所移転" ),
                new CDictionary.CWord(589, "持分" ),
                new CDictionary.CWord(590, "持分変動" ),
                new CDictionary.CWord(591, "持分法" ),
                new CDictionary.CWord(592, "自家" ),
                new CDictionary.CWord(593, "自己" ),
                new CDictionary.CWord(594, "実施権" ),
                new CDictionary.CWord(595, "借勘定" ),
                new CDictionary.CWord(596, "借契約" ),
                new CDictionary.CWord(597, "借地借家料" ),
                new CDictionary.CWord(598, "借入" ),
                new CDictionary.CWord(599, "取引費" ),
                new CDictionary.CWord(600, "手形" ),
                new CDictionary.CWord(601, "手数料" ),
                new CDictionary.CWord(602, "手数料" ),
                new CDictionary.CWord(603, "酒税" ),
                new CDictionary.CWord(604, "受益権" ),
                new CDictionary.CWord(605, "受贈益" ),
                new CDictionary.CWord(606, "受託品" ),
                new CDictionary.CWord(607, "受注" ),
                new CDictionary.CWord(608, "受入" ),
                new CDictionary.CWord(609, "収用" ),
                new CDictionary.CWord(610, "修正損" ),
                new CDictionary.CWord(611, "出張所" ),
                new CDictionary.CWord(612, "準備金" ),
                new CDictionary.CWord(613, "純額" ),
                new CDictionary.CWord(614, "処分益" ),
                new CDictionary.CWord(615, "処分損" ),
                new CDictionary.CWord(616, "処理額" ),
                new CDictionary.CWord(617, "諸掛" ),
                new CDictionary.CWord(618, "商業手形" ),
                new CDictionary.CWord(619, "商標" ),
                new CDictionary.CWord(620, "情報サービス" ),
                new CDictionary.CWord(621, "譲渡益" ),
                new CDictionary.CWord(622, "信販" ),
                new CDictionary.CWord(623, "信用保証" ),
                new CDictionary.CWord(624, "図書印刷費" ),
                new CDictionary.CWord(625, "図書費" ),
                new CDictionary.CWord(626, "制作" ),
                new CDictionary.CWord(627, "制度改定" ),
                new CDictionary.CWord(628, "制度終了" ),
                new CDictionary.CWord(629, "整理" ),
                new CDictionary.CWord(630, "整理益" ),
                new CDictionary.CWord(631, "清算益" ),
                new CDictionary.CWord(632, "清算損" ),
                new CDictionary.CWord(633, "製造" ),
                new CDictionary.CWord(634, "税額" ),
                new CDictionary.CWord(635, "積送品" ),
                new CDictionary.CWord(636, "設定損" ),
                new CDictionary.CWord(637, "設備" ),
                new CDictionary.CWord(638, "宣伝費" ),
                new CDictionary.CWord(639, "前受" ),
                new CDictionary.CWord(640, "組合運用益" ),
                new CDictionary.CWord(641, "組合運用損" ),
                new CDictionary.CWord(642, "組合管理" ),
                new CDictionary.CWord(643, "組織再編" ),
                new CDictionary.CWord(644, "訴訟" ),
                new CDictionary.CWord(645, "倉庫" ),
                new CDictionary.CWord(646, "早期" ),
                new CDictionary.CWord(647, "総合あっせん" ),
                new CDictionary.CWord(648, "損害賠償金" ),
                new CDictionary.CWord(649, "貸勘定" ),
                new CDictionary.CWord(650, "貸借取引" ),
                new CDictionary.CWord(651, "貸与" ),
                new CDictionary.CWord(652, "代り金" ),
                new CDictionary.CWord(653, "代行" ),
                new CDictionary.CWord(654, "代理店" ),
                new CDictionary.CWord(655, "担保金" ),
                new CDictionary.CWord(656, "団体" ),
                new CDictionary.CWord(657, "著作権" ),
                new CDictionary.CWord(658, "調査費" ),
                new CDictionary.CWord(659, "調整額" ),
                new CDictionary.CWord(660, "通貨" ),
                new CDictionary.CWord(661, "撤退損" ),
                new CDictionary.CWord(662, "店舗賃借" ),
                new CDictionary.CWord(663, "店舗閉鎖" ),
                new CDictionary.CWord(664, "電気供給" ),
                new CDictionary.CWord(665, "電信電話専用" ),
                new CDictionary.CWord(666, "動力用" ),
                new CDictionary.CWord(667, "匿名組合" ),
                new CDictionary.CWord(668, "年会費" ),
                new CDictionary.CWord(669, "年内回収予定" ),
                new CDictionary.CWord(670, "年内期限到来予定" ),
                new CDictionary.CWord(671, "年内返還予定" ),
                new CDictionary.CWord(672, "納入試験" ),
                new CDictionary.CWord(673, "納付税" ),
                new CDictionary.CWord(674, "破産" ),
                new CDictionary.CWord(675, "配送費" ),
                new CDictionary.CWord(676, "配当" ),
                new CDictionary.CWord(677, "買換" ),
                new CDictionary.CWord(678, "買建" ),
                new CDictionary.CWord(679, "買取" ),
                new CDictionary.CWord(680, "買入消却益" ),
                new CDictionary.CWord(681, "買付品" ),
                new CDictionary.CWord(682, "売建" ),
                new CDictionary.CWord(683, "発送" ),
                new CDictionary.CWord(684, "半成工事" ),
                new CDictionary.CWord(685, "版権" ),
                new CDictionary.CWord(686, "販売" ),
                new CDictionary.CWord(687, "販売促進" ),
                new CDictionary.CWord(688, "番組" ),
                new CDictionary.CWord(689, "不足" ),
                new CDictionary.CWord(690, "負担金" ),
                new CDictionary.CWord(691, "副産物" ),
                new CDictionary.CWord(692, "福利" ),
                new CDictionary.CWord(693, "物品" ),
                new CDictionary.CWord(694, "分譲" ),
                new CDictionary.CWord(695, "分配" ),
                new CDictionary.CWord(696, "分離" ),
                new CDictionary.CWord(697, "返還" ),
                new CDictionary.CWord(698, "返戻金" ),
                new CDictionary.CWord(699, "保管" ),
                new CDictionary.CWord(700, "保守" ),
                new CDictionary.CWord(701, "保証" ),
                new CDictionary.CWord(702, "補償" ),
                new CDictionary.CWord(703, "補償金" ),
                new CDictionary.CWord(704, "報告書" ),
                new CDictionary.CWord(705, "報酬" ),
                new CDictionary.CWord(706, "抱合せ株式消滅" ),
                new CDictionary.CWord(707, "放送" ),
                new CDictionary.CWord(708, "法定福利" ),
                new CDictionary.CWord(709, "本社" ),
                new CDictionary.CWord(710, "未決算" ),
                new CDictionary.CWord(711, "未成業務" ),
                new CDictionary.CWord(712, "未着原材料" ),
                new CDictionary.CWord(713, "名義書換" ),
                new CDictionary.CWord(714, "名義書換代理人" ),
                new CDictionary.CWord(715, "免除益" ),
                new CDictionary.CWord(716, "戻し高" ),
                new CDictionary.CWord(717, "郵便" ),
                new CDictionary.CWord(718, "融資" ),
                new CDictionary.CWord(719, "予約" ),
                new CDictionary.CWord(720, "利用" ),
                new CDictionary.CWord(721, "立木" ),
                new CDictionary.CWord(722, "臨時" ),
                new CDictionary.CWord(723, "労務" ),
                new CDictionary.CWord(724, "和解金" ),
            };
            // A fresh array is built on each call, but prepareAnalize only calls this once per
            // instance because of its early return.
            return kw;
        }
    }
    
    /**
     * ID 56000～57000 の変動要因を扱う
     */
    public static class CHendoYoinHelper extends CEtaxItemsHelper
    {
        /**
         * Fixes the range to IDs 56000 through 56999; 57000 is excluded by the half-open test.
         */
        public CHendoYoinHelper() { super(56000,57000); }

        /**
         * Supplies the word table for this range. As with the other subclass, it is read once by
         * prepareAnalize and drives the analysis of both item names and queries.
         */
        protected CDictionary.CWord[] getWords()
        {
            // Numbers written with a leading zero, such as 01 to 07, are octal literals in Java;
            // they equal the decimal values 1 to 7, but 08 or 09 would not compile, which is why 8
            // onward are written without it. Shared numbers give variant spellings one value: 25
            // for 取崩, 取り崩し and 取崩し, 28 for 振替, 振り替え and 振替え, 41 for 積立 and 積み立て.
            CDictionary.CWord kw[] = { 
                new CDictionary.CWord(01, "内訳科目間" ),
                new CDictionary.CWord(02, "過年度" ),
                new CDictionary.CWord(03, "株主資本以外" ),
                new CDictionary.CWord(04, "企業結合" ),
                new CDictionary.CWord(04, "会社結合" ),
                new CDictionary.CWord(05, "企業分割" ),
                new CDictionary.CWord(05, "会社分割" ),
                new CDictionary.CWord(06, "減少" ),
                new CDictionary.CWord(07, "自己株式" ),
                new CDictionary.CWord(8, "資本金" ),
                new CDictionary.CWord(10, "取得" ),
                new CDictionary.CWord(11, "準備金" ),
                new CDictionary.CWord(13, "消却" ),
                new CDictionary.CWord(14, "剰余金" ),
                new CDictionary.CWord(16, "初年度" ),
                new CDictionary.CWord(17, "処分" ),
                new CDictionary.CWord(18, "新株" ),
                new CDictionary.CWord(19, "税効果" ),
                new CDictionary.CWord(20, "増加" ),
                new CDictionary.CWord(21, "他" ),
                new CDictionary.CWord(22, "調整" ),
                new CDictionary.CWord(23, "当期純利益" ),
                new CDictionary.CWord(24, "当期純損失" ),
                new CDictionary.CWord(25, "取崩" ),
                new CDictionary.CWord(25, "取り崩し" ),
                new CDictionary.CWord(25, "取崩し" ),
                new CDictionary.CWord(26, "配当" ),
                new CDictionary.CWord(27, "発行" ),
                new CDictionary.CWord(28, "振替" ),
                new CDictionary.CWord(28, "振り替え" ),
                new CDictionary.CWord(28, "振替え" ),
                new CDictionary.CWord(29, "変動" ),
                new CDictionary.CWord(30, "申込証拠金" ),
                new CDictionary.CWord(30, "申し込み証拠金" ),
                new CDictionary.CWord(31, "新株予約権" ),
                new CDictionary.CWord(32, "合併" ),
                new CDictionary.CWord(33, "会社分割" ),
                new CDictionary.CWord(34, "株式交換" ),
                new CDictionary.CWord(35, "株式移転" ),
                new CDictionary.CWord(36, "減資" ),
                new CDictionary.CWord(37, "欠損填補" ),
                new CDictionary.CWord(38, "資本準備金" ),
                new CDictionary.CWord(39, "役員賞与" ),
                new CDictionary.CWord(40, "利益処分" ),
                new CDictionary.CWord(41, "積立" ),
                new CDictionary.CWord(41, "積み立て" ),
                new CDictionary.CWord(42, "利益" ),
                new CDictionary.CWord(43, "準備金" ),
                new CDictionary.CWord(44, "積立金" ),
                new CDictionary.CWord(45, "プログラム" ),
                new CDictionary.CWord(46, "海外投資" ),
                new CDictionary.CWord(47, "引当" ),
                new CDictionary.CWord(48, "退職" ),
                new CDictionary.CWord(49, "給与" ),
                new CDictionary.CWord(50, "手当" ),
                new CDictionary.CWord(51, "慰労" ),
                new CDictionary.CWord(52, "役員" ),
                new CDictionary.CWord(53, "圧縮" ),
                new CDictionary.CWord(54, "記帳" ),
                new CDictionary.CWord(55, "土地" ),
                new CDictionary.CWord(56, "建物" ),
                new CDictionary.CWord(57, "不動産" ),
                new CDictionary.CWord(58, "資産" ),
                new CDictionary.CWord(59, "償却" ),
                new CDictionary.CWord(60, "買換" ),
                new CDictionary.CWord(61, "特別" ),
                new CDictionary.CWord(62, "任意" ),
                new CDictionary.CWord(63, "別途" ),
                new CDictionary.CWord(64, "再評価" ),
                new CDictionary.CWord(65, "有価証券" ),
                new CDictionary.CWord(66, "売却" ),
                new CDictionary.CWord(67, "減損" ),
                new CDictionary.CWord(68, "増減" ),
                new CDictionary.CWord(69, "純資産の部" ),
                new CDictionary.CWord(70, "連結" ),
                new CDictionary.CWord(71, "子会社" ),
                new CDictionary.CWord(72, "増資" ),
                new CDictionary.CWord(73, "損益" ),
                new CDictionary.CWord(74, "新株予約権" ),
                new CDictionary.CWord(75, "ヘッジ" ),
                new CDictionary.CWord(76, "発行" ),
                new CDictionary.CWord(77, "取得" ),
                new CDictionary.CWord(78, "会計" ),
                new CDictionary.CWord(79, "行使" ),
                new CDictionary.CWord(80, "失効" ),
                new CDictionary.CWord(81, "新株予約権" ),
                new CDictionary.CWord(82, "持分" ),
                new CDictionary.CWord(83, "株主資本" ),
            };
            // Returns the table to prepareAnalize, which builds the CDictionary for this helper's
            // 56000 to 56999 range from it.
            return kw;
        }
    }
}
