/*
 * Maps a bank code string to the drawable id of its card picture, falling back to a default
 * picture when the code is not listed. The table is a fixed, read-only map built once when the
 * class loads, and searchBankCardPicDrawable is the only code that reads it. Lookup uses exact
 * string equality, so a code must match a key character for character. The method never throws for
 * an unlisted code and always ends with a drawable id from the table.
 */
package com.torderel.minicashbox.utils;

import com.torderel.minicashbox.R;

import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;

/**
 * Holds no per-instance state. The lookup method is static, so callers need neither INSTANCE nor a
 * constructor call.
 */
public final class BankCardModel {

    /**
     * The single shared instance. The constructor below is private, and nothing in this class
     * reads this field.
     */
    public static final BankCardModel INSTANCE = new BankCardModel();

    /**
     * Keys are code strings of 7, 11, 12 or 14 characters. Each is paired with the R.drawable id
     * named bankcard_ plus the same string, and the extra key default points at the fallback
     * picture. Three codes are listed twice with the same drawable. The map keeps one entry per
     * key, with the later pair's value, so lookups are unchanged. Every value names a generated
     * R.drawable field, so a new pair whose drawable resource does not exist fails to compile.
     * Static and final, so every lookup shares this one table.
     */
    private final static Map<String, Integer> bankCodePicMap = MapsKt.mapOf(TuplesKt.to("4966730", R.drawable.bankcard_4966730),
            TuplesKt.to("13452060150", R.drawable.bankcard_13452060150),
            TuplesKt.to("102100099996", R.drawable.bankcard_102100099996),
            TuplesKt.to("103100000026", R.drawable.bankcard_103100000026),
            TuplesKt.to("104100000004", R.drawable.bankcard_104100000004),
            TuplesKt.to("105100000017", R.drawable.bankcard_105100000017),
            TuplesKt.to("301290000007", R.drawable.bankcard_301290000007),
            TuplesKt.to("302100011000", R.drawable.bankcard_302100011000),
            TuplesKt.to("303100000006", R.drawable.bankcard_303100000006),
            TuplesKt.to("304100040000", R.drawable.bankcard_304100040000),
            TuplesKt.to("305100000013", R.drawable.bankcard_305100000013),
            TuplesKt.to("306581000003", R.drawable.bankcard_306581000003),
            TuplesKt.to("307584007998", R.drawable.bankcard_307584007998),
            TuplesKt.to("308584000013", R.drawable.bankcard_308584000013),
            TuplesKt.to("309391000011", R.drawable.bankcard_309391000011),
            TuplesKt.to("310290000013", R.drawable.bankcard_310290000013),
            TuplesKt.to("313100000013", R.drawable.bankcard_313100000013),
            TuplesKt.to("313110000017", R.drawable.bankcard_313110000017),
            TuplesKt.to("313121006888", R.drawable.bankcard_313121006888),
            TuplesKt.to("313127000013", R.drawable.bankcard_313127000013),
            TuplesKt.to("313131000016", R.drawable.bankcard_313131000016),
            TuplesKt.to("313138000019", R.drawable.bankcard_313138000019),
            TuplesKt.to("313141052422", R.drawable.bankcard_313141052422),
            TuplesKt.to("313143005157", R.drawable.bankcard_313143005157),
            TuplesKt.to("313143005157", R.drawable.bankcard_313143005157),
            TuplesKt.to("313161000017", R.drawable.bankcard_313161000017),
            TuplesKt.to("313168000003", R.drawable.bankcard_313168000003),
            TuplesKt.to("313191000011", R.drawable.bankcard_313191000011),
            TuplesKt.to("313192000013", R.drawable.bankcard_313192000013),
            TuplesKt.to("313222080002", R.drawable.bankcard_313222080002),
            TuplesKt.to("313223007007", R.drawable.bankcard_313223007007),
            TuplesKt.to("313227000012", R.drawable.bankcard_313227000012),
            TuplesKt.to("313227600018", R.drawable.bankcard_313227600018),
            TuplesKt.to("313228000276", R.drawable.bankcard_313228000276),
            TuplesKt.to("313229000008", R.drawable.bankcard_313229000008),
            TuplesKt.to("313241066661", R.drawable.bankcard_313241066661),
            TuplesKt.to("313241066661", R.drawable.bankcard_313241066661),
            TuplesKt.to("313261000018", R.drawable.bankcard_313261000018),
            TuplesKt.to("313261099913", R.drawable.bankcard_313261099913),
            TuplesKt.to("313290000017", R.drawable.bankcard_313290000017),
            TuplesKt.to("313301008887", R.drawable.bankcard_313301008887),
            TuplesKt.to("313301099999", R.drawable.bankcard_313301099999),
            TuplesKt.to("313305066661", R.drawable.bankcard_313305066661),
            TuplesKt.to("313331000014", R.drawable.bankcard_313331000014),
            TuplesKt.to("313332082914", R.drawable.bankcard_313332082914),
            TuplesKt.to("313333007331", R.drawable.bankcard_313333007331),
            TuplesKt.to("313336071575", R.drawable.bankcard_313336071575),
            TuplesKt.to("313337009004", R.drawable.bankcard_313337009004),
            TuplesKt.to("313345001665", R.drawable.bankcard_313345001665),
            TuplesKt.to("313345010019", R.drawable.bankcard_313345010019),
            TuplesKt.to("313345400010", R.drawable.bankcard_313345400010),
            TuplesKt.to("313391080007", R.drawable.bankcard_313391080007),
            TuplesKt.to("313393080005", R.drawable.bankcard_313393080005),
            TuplesKt.to("313421087506", R.drawable.bankcard_313421087506),
            TuplesKt.to("313428076517", R.drawable.bankcard_313428076517),
            TuplesKt.to("313453001017", R.drawable.bankcard_313453001017),
            TuplesKt.to("313456000108", R.drawable.bankcard_313456000108),
            TuplesKt.to("313458000013", R.drawable.bankcard_313458000013),
            TuplesKt.to("313463400019", R.drawable.bankcard_313463400019),
            TuplesKt.to("313468000015", R.drawable.bankcard_313468000015),
            TuplesKt.to("313473070018", R.drawable.bankcard_313473070018),
            TuplesKt.to("313473200011", R.drawable.bankcard_313473200011),
            TuplesKt.to("313491000232", R.drawable.bankcard_313491000232),
            TuplesKt.to("313492070005", R.drawable.bankcard_313492070005),
            TuplesKt.to("313493080539", R.drawable.bankcard_313493080539),
            TuplesKt.to("313504000010", R.drawable.bankcard_313504000010),
            TuplesKt.to("313506082510", R.drawable.bankcard_313506082510),
            TuplesKt.to("313513080408", R.drawable.bankcard_313513080408),
            TuplesKt.to("313521000011", R.drawable.bankcard_313521000011),
            TuplesKt.to("313551088886", R.drawable.bankcard_313551088886),
            TuplesKt.to("313581003284", R.drawable.bankcard_313581003284),
            TuplesKt.to("313602088017", R.drawable.bankcard_313602088017),
            TuplesKt.to("313611001018", R.drawable.bankcard_313611001018),
            TuplesKt.to("313614000012", R.drawable.bankcard_313614000012),
            TuplesKt.to("313653000013", R.drawable.bankcard_313653000013),
            TuplesKt.to("313656000019", R.drawable.bankcard_313656000019),
            TuplesKt.to("313658000014", R.drawable.bankcard_313658000014),
            TuplesKt.to("313659000016", R.drawable.bankcard_313659000016),
            TuplesKt.to("313701098010", R.drawable.bankcard_313701098010),
            TuplesKt.to("313731010015", R.drawable.bankcard_313731010015),
            TuplesKt.to("313821001016", R.drawable.bankcard_313821001016),
            TuplesKt.to("313851000018", R.drawable.bankcard_313851000018),
            TuplesKt.to("313871000007", R.drawable.bankcard_313871000007),
            TuplesKt.to("313881000002", R.drawable.bankcard_313881000002),
            TuplesKt.to("313882000012", R.drawable.bankcard_313882000012),
            TuplesKt.to("314305400015", R.drawable.bankcard_314305400015),
            TuplesKt.to("314305400015", R.drawable.bankcard_314305400015),
            TuplesKt.to("314305506621", R.drawable.bankcard_314305506621),
            TuplesKt.to("314581000011", R.drawable.bankcard_314581000011),
            TuplesKt.to("314588000016", R.drawable.bankcard_314588000016),
            TuplesKt.to("314653000011", R.drawable.bankcard_314653000011),
            TuplesKt.to("315456000105", R.drawable.bankcard_315456000105),
            TuplesKt.to("316331000018", R.drawable.bankcard_316331000018),
            TuplesKt.to("317110010019", R.drawable.bankcard_317110010019),
            TuplesKt.to("318110000014", R.drawable.bankcard_318110000014),
            TuplesKt.to("319361000013", R.drawable.bankcard_319361000013),
            TuplesKt.to("322290000011", R.drawable.bankcard_322290000011),
            TuplesKt.to("402100000018", R.drawable.bankcard_402100000018),
            TuplesKt.to("402301099998", R.drawable.bankcard_402301099998),
            TuplesKt.to("402584009991", R.drawable.bankcard_402584009991),
            TuplesKt.to("402641000014", R.drawable.bankcard_402641000014),
            TuplesKt.to("402731057238", R.drawable.bankcard_402731057238),
            TuplesKt.to("402871099996", R.drawable.bankcard_402871099996),
            TuplesKt.to("403100000004", R.drawable.bankcard_403100000004),
            TuplesKt.to("591110000016", R.drawable.bankcard_591110000016),
            TuplesKt.to("595100000007", R.drawable.bankcard_595100000007),
            TuplesKt.to("596110000013", R.drawable.bankcard_596110000013),
            TuplesKt.to("597100000014", R.drawable.bankcard_597100000014),
            TuplesKt.to("25402602000018", R.drawable.bankcard_25402602000018),
            TuplesKt.to("default", R.drawable.bankcard_bank_code_default));


    /**
     * Given "102100099996", containsKey finds the key and the method returns
     * R.drawable.bankcard_102100099996. An unlisted code such as "102100099997", a listed code
     * with surrounding spaces, or the key "default" itself all end at
     * R.drawable.bankcard_bank_code_default. A null code matches no key and also gets the default.
     */
    public static int searchBankCardPicDrawable(String bankCode) {
        // Starts as null, so any path that finds no drawable falls through to the default at the
        // return.
        Integer integer = null;
        // Checking containsKey first means get runs only for listed codes. For the rest, integer
        // stays null and the default is used.
        if (bankCodePicMap.containsKey(bankCode)) {
            integer = bankCodePicMap.get(bankCode);
        }
        // Unboxes the found id, or uses the default drawable when the code had no entry or its
        // entry held null.
        return integer != null ? integer.intValue() : R.drawable.bankcard_bank_code_default;
    }

    /**
     * Private, so no other instance than INSTANCE can be made.
     */
    private BankCardModel() {
    }
}
