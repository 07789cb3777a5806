package com.torderel.minicashbox.utils;

import com.torderel.minicashbox.R;

import java.util.Map;

import unnamed.ti0;
import unnamed.ut1;

public final class BankCardModel {

    public static final BankCardModel INSTANCE = new BankCardModel();

    /**
     * Maps a bank code string to its card logo. Each drawable name is "bankcard_" plus its key, so
     * adding a bank takes both a drawable and an entry. Lookups are exact string matches, so
     * surrounding spaces or missing leading zeros fall through to the default. Repeated codes
     * carry the same drawable, so the lookup result does not depend on which entry wins.
     */
    private final static Map<String, Integer> bankCodePicMap = ti0.g(ut1.a("4966730", R.drawable.bankcard_4966730),
            ut1.a("13452060150", R.drawable.bankcard_13452060150),
            ut1.a("102100099996", R.drawable.bankcard_102100099996),
            ut1.a("103100000026", R.drawable.bankcard_103100000026),
            ut1.a("104100000004", R.drawable.bankcard_104100000004),
            ut1.a("105100000017", R.drawable.bankcard_105100000017),
            ut1.a("301290000007", R.drawable.bankcard_301290000007),
            ut1.a("302100011000", R.drawable.bankcard_302100011000),
            ut1.a("303100000006", R.drawable.bankcard_303100000006),
            ut1.a("304100040000", R.drawable.bankcard_304100040000),
            ut1.a("305100000013", R.drawable.bankcard_305100000013),
            ut1.a("306581000003", R.drawable.bankcard_306581000003),
            ut1.a("307584007998", R.drawable.bankcard_307584007998),
            ut1.a("308584000013", R.drawable.bankcard_308584000013),
            ut1.a("309391000011", R.drawable.bankcard_309391000011),
            ut1.a("310290000013", R.drawable.bankcard_310290000013),
            ut1.a("313100000013", R.drawable.bankcard_313100000013),
            ut1.a("313110000017", R.drawable.bankcard_313110000017),
            ut1.a("313121006888", R.drawable.bankcard_313121006888),
            ut1.a("313127000013", R.drawable.bankcard_313127000013),
            ut1.a("313131000016", R.drawable.bankcard_313131000016),
            ut1.a("313138000019", R.drawable.bankcard_313138000019),
            ut1.a("313141052422", R.drawable.bankcard_313141052422),
            ut1.a("313143005157", R.drawable.bankcard_313143005157),
            ut1.a("313143005157", R.drawable.bankcard_313143005157),
            ut1.a("313161000017", R.drawable.bankcard_313161000017),
            ut1.a("313168000003", R.drawable.bankcard_313168000003),
            ut1.a("313191000011", R.drawable.bankcard_313191000011),
            ut1.a("313192000013", R.drawable.bankcard_313192000013),
            ut1.a("313222080002", R.drawable.bankcard_313222080002),
            ut1.a("313223007007", R.drawable.bankcard_313223007007),
            ut1.a("313227000012", R.drawable.bankcard_313227000012),
            ut1.a("313227600018", R.drawable.bankcard_313227600018),
            ut1.a("313228000276", R.drawable.bankcard_313228000276),
            ut1.a("313229000008", R.drawable.bankcard_313229000008),
            ut1.a("313241066661", R.drawable.bankcard_313241066661),
            ut1.a("313241066661", R.drawable.bankcard_313241066661),
            ut1.a("313261000018", R.drawable.bankcard_313261000018),
            ut1.a("313261099913", R.drawable.bankcard_313261099913),
            ut1.a("313290000017", R.drawable.bankcard_313290000017),
            ut1.a("313301008887", R.drawable.bankcard_313301008887),
            ut1.a("313301099999", R.drawable.bankcard_313301099999),
            ut1.a("313305066661", R.drawable.bankcard_313305066661),
            ut1.a("313331000014", R.drawable.bankcard_313331000014),
            ut1.a("313332082914", R.drawable.bankcard_313332082914),
            ut1.a("313333007331", R.drawable.bankcard_313333007331),
            ut1.a("313336071575", R.drawable.bankcard_313336071575),
            ut1.a("313337009004", R.drawable.bankcard_313337009004),
            ut1.a("313345001665", R.drawable.bankcard_313345001665),
            ut1.a("313345010019", R.drawable.bankcard_313345010019),
            ut1.a("313345400010", R.drawable.bankcard_313345400010),
            ut1.a("313391080007", R.drawable.bankcard_313391080007),
            ut1.a("313393080005", R.drawable.bankcard_313393080005),
            ut1.a("313421087506", R.drawable.bankcard_313421087506),
            ut1.a("313428076517", R.drawable.bankcard_313428076517),
            ut1.a("313453001017", R.drawable.bankcard_313453001017),
            ut1.a("313456000108", R.drawable.bankcard_313456000108),
            ut1.a("313458000013", R.drawable.bankcard_313458000013),
            ut1.a("313463400019", R.drawable.bankcard_313463400019),
            ut1.a("313468000015", R.drawable.bankcard_313468000015),
            ut1.a("313473070018", R.drawable.bankcard_313473070018),
            ut1.a("313473200011", R.drawable.bankcard_313473200011),
            ut1.a("313491000232", R.drawable.bankcard_313491000232),
            ut1.a("313492070005", R.drawable.bankcard_313492070005),
            ut1.a("313493080539", R.drawable.bankcard_313493080539),
            ut1.a("313504000010", R.drawable.bankcard_313504000010),
            ut1.a("313506082510", R.drawable.bankcard_313506082510),
            ut1.a("313513080408", R.drawable.bankcard_313513080408),
            ut1.a("313521000011", R.drawable.bankcard_313521000011),
            ut1.a("313551088886", R.drawable.bankcard_313551088886),
            ut1.a("313581003284", R.drawable.bankcard_313581003284),
            ut1.a("313602088017", R.drawable.bankcard_313602088017),
            ut1.a("313611001018", R.drawable.bankcard_313611001018),
            ut1.a("313614000012", R.drawable.bankcard_313614000012),
            ut1.a("313653000013", R.drawable.bankcard_313653000013),
            ut1.a("313656000019", R.drawable.bankcard_313656000019),
            ut1.a("313658000014", R.drawable.bankcard_313658000014),
            ut1.a("313659000016", R.drawable.bankcard_313659000016),
            ut1.a("313701098010", R.drawable.bankcard_313701098010),
            ut1.a("313731010015", R.drawable.bankcard_313731010015),
            ut1.a("313821001016", R.drawable.bankcard_313821001016),
            ut1.a("313851000018", R.drawable.bankcard_313851000018),
            ut1.a("313871000007", R.drawable.bankcard_313871000007),
            ut1.a("313881000002", R.drawable.bankcard_313881000002),
            ut1.a("313882000012", R.drawable.bankcard_313882000012),
            ut1.a("314305400015", R.drawable.bankcard_314305400015),
            ut1.a("314305400015", R.drawable.bankcard_314305400015),
            ut1.a("314305506621", R.drawable.bankcard_314305506621),
            ut1.a("314581000011", R.drawable.bankcard_314581000011),
            ut1.a("314588000016", R.drawable.bankcard_314588000016),
            ut1.a("314653000011", R.drawable.bankcard_314653000011),
            ut1.a("315456000105", R.drawable.bankcard_315456000105),
            ut1.a("316331000018", R.drawable.bankcard_316331000018),
            ut1.a("317110010019", R.drawable.bankcard_317110010019),
            ut1.a("318110000014", R.drawable.bankcard_318110000014),
            ut1.a("319361000013", R.drawable.bankcard_319361000013),
            ut1.a("322290000011", R.drawable.bankcard_322290000011),
            ut1.a("402100000018", R.drawable.bankcard_402100000018),
            ut1.a("402301099998", R.drawable.bankcard_402301099998),
            ut1.a("402584009991", R.drawable.bankcard_402584009991),
            ut1.a("402641000014", R.drawable.bankcard_402641000014),
            ut1.a("402731057238", R.drawable.bankcard_402731057238),
            ut1.a("402871099996", R.drawable.bankcard_402871099996),
            ut1.a("403100000004", R.drawable.bankcard_403100000004),
            ut1.a("591110000016", R.drawable.bankcard_591110000016),
            ut1.a("595100000007", R.drawable.bankcard_595100000007),
            ut1.a("596110000013", R.drawable.bankcard_596110000013),
            ut1.a("597100000014", R.drawable.bankcard_597100000014),
            ut1.a("25402602000018", R.drawable.bankcard_25402602000018),
            ut1.a("default", R.drawable.bankcard_bank_code_default));


    /**
     * Unknown codes return the default logo, so callers always get a drawable id.
     */
    public final int searchBankCardPicDrawable(String bankCode) {
        Integer integer = null;
        if (bankCodePicMap.containsKey(bankCode)) {
            integer = bankCodePicMap.get(bankCode);
        }
        return integer != null ? integer.intValue() : R.drawable.bankcard_bank_code_default;
    }

    private BankCardModel() {
    }
}
