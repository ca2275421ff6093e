/*
 * Defines a fixed set of holiday calendar reference IDs, one constant per country code, where each
 * constant's name, its @Json name and its value are the same string. Moshi reads and writes these
 * through the @Json names. The companion's encode and decode turn constants into strings and back
 * for callers that hold untyped data. Because toString returns value and both companion functions
 * build strings with templates, all three spellings must stay identical for a value encoded here
 * to decode to the same constant.
 */
package app.pribedor.network.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Holiday calendar reference IDs, one per country, serialized by their [value].
 */

@JsonClass(generateAdapter = false)
enum class HolidayCalendarReferenceId(val value: String) {

    @Json(name = "COUNTRY_AF")
    COUNTRY_AF("COUNTRY_AF"),

    @Json(name = "COUNTRY_AL")
    COUNTRY_AL("COUNTRY_AL"),

    @Json(name = "COUNTRY_DZ")
    COUNTRY_DZ("COUNTRY_DZ"),

    @Json(name = "COUNTRY_AS")
    COUNTRY_AS("COUNTRY_AS"),

    @Json(name = "COUNTRY_AD")
    COUNTRY_AD("COUNTRY_AD"),

    @Json(name = "COUNTRY_AO")
    COUNTRY_AO("COUNTRY_AO"),

    @Json(name = "COUNTRY_AI")
    COUNTRY_AI("COUNTRY_AI"),

    @Json(name = "COUNTRY_AG")
    COUNTRY_AG("COUNTRY_AG"),

    @Json(name = "COUNTRY_AR")
    COUNTRY_AR("COUNTRY_AR"),

    @Json(name = "COUNTRY_AM")
    COUNTRY_AM("COUNTRY_AM"),

    @Json(name = "COUNTRY_AW")
    COUNTRY_AW("COUNTRY_AW"),

    @Json(name = "COUNTRY_AU")
    COUNTRY_AU("COUNTRY_AU"),

    @Json(name = "COUNTRY_AT")
    COUNTRY_AT("COUNTRY_AT"),

    @Json(name = "COUNTRY_AZ")
    COUNTRY_AZ("COUNTRY_AZ"),

    @Json(name = "COUNTRY_BS")
    COUNTRY_BS("COUNTRY_BS"),

    @Json(name = "COUNTRY_BH")
    COUNTRY_BH("COUNTRY_BH"),

    @Json(name = "COUNTRY_BD")
    COUNTRY_BD("COUNTRY_BD"),

    @Json(name = "COUNTRY_BB")
    COUNTRY_BB("COUNTRY_BB"),

    @Json(name = "COUNTRY_BY")
    COUNTRY_BY("COUNTRY_BY"),

    @Json(name = "COUNTRY_BE")
    COUNTRY_BE("COUNTRY_BE"),

    @Json(name = "COUNTRY_BZ")
    COUNTRY_BZ("COUNTRY_BZ"),

    @Json(name = "COUNTRY_BJ")
    COUNTRY_BJ("COUNTRY_BJ"),

    @Json(name = "COUNTRY_BM")
    COUNTRY_BM("COUNTRY_BM"),

    @Json(name = "COUNTRY_BT")
    COUNTRY_BT("COUNTRY_BT"),

    @Json(name = "COUNTRY_BO")
    COUNTRY_BO("COUNTRY_BO"),

    @Json(name = "COUNTRY_BA")
    COUNTRY_BA("COUNTRY_BA"),

    @Json(name = "COUNTRY_BW")
    COUNTRY_BW("COUNTRY_BW"),

    @Json(name = "COUNTRY_BR")
    COUNTRY_BR("COUNTRY_BR"),

    /**
     * Constants are not sorted by the code after the prefix, so VG comes between BR and BN. Both
     * ordinal and the order that values() returns follow declaration order. Inserting a constant
     * in the middle therefore shifts the ordinal of every later entry. decode scans in this order
     * and returns the first match.
     */
    @Json(name = "COUNTRY_VG")
    COUNTRY_VG("COUNTRY_VG"),

    @Json(name = "COUNTRY_BN")
    COUNTRY_BN("COUNTRY_BN"),

    @Json(name = "COUNTRY_BG")
    COUNTRY_BG("COUNTRY_BG"),

    @Json(name = "COUNTRY_BF")
    COUNTRY_BF("COUNTRY_BF"),

    @Json(name = "COUNTRY_BI")
    COUNTRY_BI("COUNTRY_BI"),

    @Json(name = "COUNTRY_KH")
    COUNTRY_KH("COUNTRY_KH"),

    @Json(name = "COUNTRY_CM")
    COUNTRY_CM("COUNTRY_CM"),

    @Json(name = "COUNTRY_CA")
    COUNTRY_CA("COUNTRY_CA"),

    @Json(name = "COUNTRY_CV")
    COUNTRY_CV("COUNTRY_CV"),

    @Json(name = "COUNTRY_KY")
    COUNTRY_KY("COUNTRY_KY"),

    @Json(name = "COUNTRY_CF")
    COUNTRY_CF("COUNTRY_CF"),

    @Json(name = "COUNTRY_TD")
    COUNTRY_TD("COUNTRY_TD"),

    @Json(name = "COUNTRY_CL")
    COUNTRY_CL("COUNTRY_CL"),

    @Json(name = "COUNTRY_CN")
    COUNTRY_CN("COUNTRY_CN"),

    @Json(name = "COUNTRY_CO")
    COUNTRY_CO("COUNTRY_CO"),

    @Json(name = "COUNTRY_KM")
    COUNTRY_KM("COUNTRY_KM"),

    @Json(name = "COUNTRY_CG")
    COUNTRY_CG("COUNTRY_CG"),

    @Json(name = "COUNTRY_CK")
    COUNTRY_CK("COUNTRY_CK"),

    @Json(name = "COUNTRY_CR")
    COUNTRY_CR("COUNTRY_CR"),

    @Json(name = "COUNTRY_CI")
    COUNTRY_CI("COUNTRY_CI"),

    @Json(name = "COUNTRY_HR")
    COUNTRY_HR("COUNTRY_HR"),

    @Json(name = "COUNTRY_CU")
    COUNTRY_CU("COUNTRY_CU"),

    @Json(name = "COUNTRY_CW")
    COUNTRY_CW("COUNTRY_CW"),

    @Json(name = "COUNTRY_CY")
    COUNTRY_CY("COUNTRY_CY"),

    @Json(name = "COUNTRY_CZ")
    COUNTRY_CZ("COUNTRY_CZ"),

    @Json(name = "COUNTRY_KP")
    COUNTRY_KP("COUNTRY_KP"),

    @Json(name = "COUNTRY_DK")
    COUNTRY_DK("COUNTRY_DK"),

    @Json(name = "COUNTRY_DJ")
    COUNTRY_DJ("COUNTRY_DJ"),

    @Json(name = "COUNTRY_DM")
    COUNTRY_DM("COUNTRY_DM"),

    @Json(name = "COUNTRY_DO")
    COUNTRY_DO("COUNTRY_DO"),

    @Json(name = "COUNTRY_EC")
    COUNTRY_EC("COUNTRY_EC"),

    @Json(name = "COUNTRY_EG")
    COUNTRY_EG("COUNTRY_EG"),

    @Json(name = "COUNTRY_SV")
    COUNTRY_SV("COUNTRY_SV"),

    @Json(name = "COUNTRY_GQ")
    COUNTRY_GQ("COUNTRY_GQ"),

    @Json(name = "COUNTRY_ER")
    COUNTRY_ER("COUNTRY_ER"),

    @Json(name = "COUNTRY_EE")
    COUNTRY_EE("COUNTRY_EE"),

    @Json(name = "COUNTRY_ET")
    COUNTRY_ET("COUNTRY_ET"),

    @Json(name = "COUNTRY_FK")
    COUNTRY_FK("COUNTRY_FK"),

    @Json(name = "COUNTRY_FO")
    COUNTRY_FO("COUNTRY_FO"),

    @Json(name = "COUNTRY_FM")
    COUNTRY_FM("COUNTRY_FM"),

    @Json(name = "COUNTRY_FJ")
    COUNTRY_FJ("COUNTRY_FJ"),

    @Json(name = "COUNTRY_FI")
    COUNTRY_FI("COUNTRY_FI"),

    @Json(name = "COUNTRY_FR")
    COUNTRY_FR("COUNTRY_FR"),

    @Json(name = "COUNTRY_GF")
    COUNTRY_GF("COUNTRY_GF"),

    @Json(name = "COUNTRY_PF")
    COUNTRY_PF("COUNTRY_PF"),

    @Json(name = "COUNTRY_GA")
    COUNTRY_GA("COUNTRY_GA"),

    @Json(name = "COUNTRY_GM")
    COUNTRY_GM("COUNTRY_GM"),

    @Json(name = "COUNTRY_GE")
    COUNTRY_GE("COUNTRY_GE"),

    @Json(name = "COUNTRY_DE")
    COUNTRY_DE("COUNTRY_DE"),

    @Json(name = "COUNTRY_GH")
    COUNTRY_GH("COUNTRY_GH"),

    @Json(name = "COUNTRY_GI")
    COUNTRY_GI("COUNTRY_GI"),

    @Json(name = "COUNTRY_GR")
    COUNTRY_GR("COUNTRY_GR"),

    @Json(name = "COUNTRY_GL")
    COUNTRY_GL("COUNTRY_GL"),

    @Json(name = "COUNTRY_GD")
    COUNTRY_GD("COUNTRY_GD"),

    @Json(name = "COUNTRY_GU")
    COUNTRY_GU("COUNTRY_GU"),

    @Json(name = "COUNTRY_GT")
    COUNTRY_GT("COUNTRY_GT"),

    @Json(name = "COUNTRY_GG")
    COUNTRY_GG("COUNTRY_GG"),

    @Json(name = "COUNTRY_GN")
    COUNTRY_GN("COUNTRY_GN"),

    @Json(name = "COUNTRY_GW")
    COUNTRY_GW("COUNTRY_GW"),

    @Json(name = "COUNTRY_GY")
    COUNTRY_GY("COUNTRY_GY"),

    @Json(name = "COUNTRY_HT")
    COUNTRY_HT("COUNTRY_HT"),

    @Json(name = "COUNTRY_VA")
    COUNTRY_VA("COUNTRY_VA"),

    @Json(name = "COUNTRY_HN")
    COUNTRY_HN("COUNTRY_HN"),

    @Json(name = "COUNTRY_HK")
    COUNTRY_HK("COUNTRY_HK"),

    @Json(name = "COUNTRY_HU")
    COUNTRY_HU("COUNTRY_HU"),

    @Json(name = "COUNTRY_IS")
    COUNTRY_IS("COUNTRY_IS"),

    @Json(name = "COUNTRY_IN")
    COUNTRY_IN("COUNTRY_IN"),

    @Json(name = "COUNTRY_ID")
    COUNTRY_ID("COUNTRY_ID"),

    @Json(name = "COUNTRY_IQ")
    COUNTRY_IQ("COUNTRY_IQ"),

    @Json(name = "COUNTRY_IE")
    COUNTRY_IE("COUNTRY_IE"),

    @Json(name = "COUNTRY_IR")
    COUNTRY_IR("COUNTRY_IR"),

    @Json(name = "COUNTRY_IM")
    COUNTRY_IM("COUNTRY_IM"),

    @Json(name = "COUNTRY_IL")
    COUNTRY_IL("COUNTRY_IL"),

    @Json(name = "COUNTRY_IT")
    COUNTRY_IT("COUNTRY_IT"),

    @Json(name = "COUNTRY_JM")
    COUNTRY_JM("COUNTRY_JM"),

    @Json(name = "COUNTRY_JP")
    COUNTRY_JP("COUNTRY_JP"),

    @Json(name = "COUNTRY_JE")
    COUNTRY_JE("COUNTRY_JE"),

    @Json(name = "COUNTRY_JO")
    COUNTRY_JO("COUNTRY_JO"),

    @Json(name = "COUNTRY_KZ")
    COUNTRY_KZ("COUNTRY_KZ"),

    @Json(name = "COUNTRY_KE")
    COUNTRY_KE("COUNTRY_KE"),

    @Json(name = "COUNTRY_KI")
    COUNTRY_KI("COUNTRY_KI"),

    @Json(name = "COUNTRY_KW")
    COUNTRY_KW("COUNTRY_KW"),

    @Json(name = "COUNTRY_KG")
    COUNTRY_KG("COUNTRY_KG"),

    @Json(name = "COUNTRY_LA")
    COUNTRY_LA("COUNTRY_LA"),

    @Json(name = "COUNTRY_LV")
    COUNTRY_LV("COUNTRY_LV"),

    @Json(name = "COUNTRY_LB")
    COUNTRY_LB("COUNTRY_LB"),

    @Json(name = "COUNTRY_LS")
    COUNTRY_LS("COUNTRY_LS"),

    @Json(name = "COUNTRY_LR")
    COUNTRY_LR("COUNTRY_LR"),

    @Json(name = "COUNTRY_LY")
    COUNTRY_LY("COUNTRY_LY"),

    @Json(name = "COUNTRY_LI")
    COUNTRY_LI("COUNTRY_LI"),

    @Json(name = "COUNTRY_LT")
    COUNTRY_LT("COUNTRY_LT"),

    @Json(name = "COUNTRY_LU")
    COUNTRY_LU("COUNTRY_LU"),

    @Json(name = "COUNTRY_MO")
    COUNTRY_MO("COUNTRY_MO"),

    @Json(name = "COUNTRY_MG")
    COUNTRY_MG("COUNTRY_MG"),

    @Json(name = "COUNTRY_MW")
    COUNTRY_MW("COUNTRY_MW"),

    @Json(name = "COUNTRY_MY")
    COUNTRY_MY("COUNTRY_MY"),

    @Json(name = "COUNTRY_MV")
    COUNTRY_MV("COUNTRY_MV"),

    @Json(name = "COUNTRY_ML")
    COUNTRY_ML("COUNTRY_ML"),

    @Json(name = "COUNTRY_MT")
    COUNTRY_MT("COUNTRY_MT"),

    @Json(name = "COUNTRY_MH")
    COUNTRY_MH("COUNTRY_MH"),

    @Json(name = "COUNTRY_MQ")
    COUNTRY_MQ("COUNTRY_MQ"),

    @Json(name = "COUNTRY_MR")
    COUNTRY_MR("COUNTRY_MR"),

    @Json(name = "COUNTRY_MU")
    COUNTRY_MU("COUNTRY_MU"),

    @Json(name = "COUNTRY_YT")
    COUNTRY_YT("COUNTRY_YT"),

    @Json(name = "COUNTRY_MX")
    COUNTRY_MX("COUNTRY_MX"),

    @Json(name = "COUNTRY_MD")
    COUNTRY_MD("COUNTRY_MD"),

    @Json(name = "COUNTRY_MC")
    COUNTRY_MC("COUNTRY_MC"),

    @Json(name = "COUNTRY_MN")
    COUNTRY_MN("COUNTRY_MN"),

    @Json(name = "COUNTRY_ME")
    COUNTRY_ME("COUNTRY_ME"),

    @Json(name = "COUNTRY_MS")
    COUNTRY_MS("COUNTRY_MS"),

    @Json(name = "COUNTRY_MA")
    COUNTRY_MA("COUNTRY_MA"),

    @Json(name = "COUNTRY_MZ")
    COUNTRY_MZ("COUNTRY_MZ"),

    @Json(name = "COUNTRY_MM")
    COUNTRY_MM("COUNTRY_MM"),

    @Json(name = "COUNTRY_NA")
    COUNTRY_NA("COUNTRY_NA"),

    @Json(name = "COUNTRY_NR")
    COUNTRY_NR("COUNTRY_NR"),

    @Json(name = "COUNTRY_NP")
    COUNTRY_NP("COUNTRY_NP"),

    @Json(name = "COUNTRY_NL")
    COUNTRY_NL("COUNTRY_NL"),

    @Json(name = "COUNTRY_NC")
    COUNTRY_NC("COUNTRY_NC"),

    @Json(name = "COUNTRY_NZ")
    COUNTRY_NZ("COUNTRY_NZ"),

    @Json(name = "COUNTRY_NI")
    COUNTRY_NI("COUNTRY_NI"),

    @Json(name = "COUNTRY_NE")
    COUNTRY_NE("COUNTRY_NE"),

    @Json(name = "COUNTRY_NG")
    COUNTRY_NG("COUNTRY_NG"),

    @Json(name = "COUNTRY_MP")
    COUNTRY_MP("COUNTRY_MP"),

    @Json(name = "COUNTRY_NO")
    COUNTRY_NO("COUNTRY_NO"),

    @Json(name = "COUNTRY_OM")
    COUNTRY_OM("COUNTRY_OM"),

    @Json(name = "COUNTRY_PK")
    COUNTRY_PK("COUNTRY_PK"),

    @Json(name = "COUNTRY_PW")
    COUNTRY_PW("COUNTRY_PW"),

    @Json(name = "COUNTRY_PA")
    COUNTRY_PA("COUNTRY_PA"),

    @Json(name = "COUNTRY_PG")
    COUNTRY_PG("COUNTRY_PG"),

    @Json(name = "COUNTRY_PY")
    COUNTRY_PY("COUNTRY_PY"),

    @Json(name = "COUNTRY_PE")
    COUNTRY_PE("COUNTRY_PE"),

    @Json(name = "COUNTRY_PH")
    COUNTRY_PH("COUNTRY_PH"),

    @Json(name = "COUNTRY_PL")
    COUNTRY_PL("COUNTRY_PL"),

    @Json(name = "COUNTRY_PT")
    COUNTRY_PT("COUNTRY_PT"),

    @Json(name = "COUNTRY_PR")
    COUNTRY_PR("COUNTRY_PR"),

    @Json(name = "COUNTRY_QA")
    COUNTRY_QA("COUNTRY_QA"),

    @Json(name = "COUNTRY_KR")
    COUNTRY_KR("COUNTRY_KR"),

    @Json(name = "COUNTRY_RE")
    COUNTRY_RE("COUNTRY_RE"),

    @Json(name = "COUNTRY_RO")
    COUNTRY_RO("COUNTRY_RO"),

    @Json(name = "COUNTRY_RU")
    COUNTRY_RU("COUNTRY_RU"),

    @Json(name = "COUNTRY_RW")
    COUNTRY_RW("COUNTRY_RW"),

    @Json(name = "COUNTRY_BL")
    COUNTRY_BL("COUNTRY_BL"),

    @Json(name = "COUNTRY_SH")
    COUNTRY_SH("COUNTRY_SH"),

    @Json(name = "COUNTRY_KN")
    COUNTRY_KN("COUNTRY_KN"),

    @Json(name = "COUNTRY_LC")
    COUNTRY_LC("COUNTRY_LC"),

    @Json(name = "COUNTRY_MF")
    COUNTRY_MF("COUNTRY_MF"),

    @Json(name = "COUNTRY_PM")
    COUNTRY_PM("COUNTRY_PM"),

    @Json(name = "COUNTRY_VC")
    COUNTRY_VC("COUNTRY_VC"),

    @Json(name = "COUNTRY_WS")
    COUNTRY_WS("COUNTRY_WS"),

    @Json(name = "COUNTRY_SM")
    COUNTRY_SM("COUNTRY_SM"),

    @Json(name = "COUNTRY_ST")
    COUNTRY_ST("COUNTRY_ST"),

    @Json(name = "COUNTRY_SA")
    COUNTRY_SA("COUNTRY_SA"),

    @Json(name = "COUNTRY_SN")
    COUNTRY_SN("COUNTRY_SN"),

    @Json(name = "COUNTRY_RS")
    COUNTRY_RS("COUNTRY_RS"),

    @Json(name = "COUNTRY_SC")
    COUNTRY_SC("COUNTRY_SC"),

    @Json(name = "COUNTRY_SL")
    COUNTRY_SL("COUNTRY_SL"),

    @Json(name = "COUNTRY_SG")
    COUNTRY_SG("COUNTRY_SG"),

    @Json(name = "COUNTRY_SX")
    COUNTRY_SX("COUNTRY_SX"),

    @Json(name = "COUNTRY_SK")
    COUNTRY_SK("COUNTRY_SK"),

    @Json(name = "COUNTRY_SI")
    COUNTRY_SI("COUNTRY_SI"),

    @Json(name = "COUNTRY_SB")
    COUNTRY_SB("COUNTRY_SB"),

    @Json(name = "COUNTRY_SO")
    COUNTRY_SO("COUNTRY_SO"),

    @Json(name = "COUNTRY_ZA")
    COUNTRY_ZA("COUNTRY_ZA"),

    @Json(name = "COUNTRY_SS")
    COUNTRY_SS("COUNTRY_SS"),

    @Json(name = "COUNTRY_ES")
    COUNTRY_ES("COUNTRY_ES"),

    @Json(name = "COUNTRY_LK")
    COUNTRY_LK("COUNTRY_LK"),

    @Json(name = "COUNTRY_SD")
    COUNTRY_SD("COUNTRY_SD"),

    @Json(name = "COUNTRY_SR")
    COUNTRY_SR("COUNTRY_SR"),

    @Json(name = "COUNTRY_SZ")
    COUNTRY_SZ("COUNTRY_SZ"),

    @Json(name = "COUNTRY_SE")
    COUNTRY_SE("COUNTRY_SE"),

    @Json(name = "COUNTRY_CH")
    COUNTRY_CH("COUNTRY_CH"),

    @Json(name = "COUNTRY_SY")
    COUNTRY_SY("COUNTRY_SY"),

    @Json(name = "COUNTRY_TW")
    COUNTRY_TW("COUNTRY_TW"),

    @Json(name = "COUNTRY_TJ")
    COUNTRY_TJ("COUNTRY_TJ"),

    @Json(name = "COUNTRY_TH")
    COUNTRY_TH("COUNTRY_TH"),

    @Json(name = "COUNTRY_CD")
    COUNTRY_CD("COUNTRY_CD"),

    @Json(name = "COUNTRY_MK")
    COUNTRY_MK("COUNTRY_MK"),

    @Json(name = "COUNTRY_TL")
    COUNTRY_TL("COUNTRY_TL"),

    @Json(name = "COUNTRY_TG")
    COUNTRY_TG("COUNTRY_TG"),

    @Json(name = "COUNTRY_TO")
    COUNTRY_TO("COUNTRY_TO"),

    @Json(name = "COUNTRY_TT")
    COUNTRY_TT("COUNTRY_TT"),

    @Json(name = "COUNTRY_TN")
    COUNTRY_TN("COUNTRY_TN"),

    @Json(name = "COUNTRY_TR")
    COUNTRY_TR("COUNTRY_TR"),

    @Json(name = "COUNTRY_TM")
    COUNTRY_TM("COUNTRY_TM"),

    @Json(name = "COUNTRY_TC")
    COUNTRY_TC("COUNTRY_TC"),

    @Json(name = "COUNTRY_TV")
    COUNTRY_TV("COUNTRY_TV"),

    @Json(name = "COUNTRY_VI")
    COUNTRY_VI("COUNTRY_VI"),

    @Json(name = "COUNTRY_UG")
    COUNTRY_UG("COUNTRY_UG"),

    @Json(name = "COUNTRY_UA")
    COUNTRY_UA("COUNTRY_UA"),

    @Json(name = "COUNTRY_AE")
    COUNTRY_AE("COUNTRY_AE"),

    @Json(name = "COUNTRY_GB")
    COUNTRY_GB("COUNTRY_GB"),

    @Json(name = "COUNTRY_TZ")
    COUNTRY_TZ("COUNTRY_TZ"),

    @Json(name = "COUNTRY_US")
    COUNTRY_US("COUNTRY_US"),

    @Json(name = "COUNTRY_UY")
    COUNTRY_UY("COUNTRY_UY"),

    @Json(name = "COUNTRY_UZ")
    COUNTRY_UZ("COUNTRY_UZ"),

    @Json(name = "COUNTRY_VU")
    COUNTRY_VU("COUNTRY_VU"),

    @Json(name = "COUNTRY_VE")
    COUNTRY_VE("COUNTRY_VE"),

    @Json(name = "COUNTRY_VN")
    COUNTRY_VN("COUNTRY_VN"),

    @Json(name = "COUNTRY_WF")
    COUNTRY_WF("COUNTRY_WF"),

    @Json(name = "COUNTRY_YE")
    COUNTRY_YE("COUNTRY_YE"),

    @Json(name = "COUNTRY_ZM")
    COUNTRY_ZM("COUNTRY_ZM"),

    /**
     * The semicolon ends the list of constants and is required because members follow in the class
     * body. A new ID added after this one needs the semicolon moved to the new last entry.
     */
    @Json(name = "COUNTRY_ZW")
    COUNTRY_ZW("COUNTRY_ZW");

    /**
        * Returns the serialized [value] instead of the enum constant name.
        */
    override fun toString(): String = value

    /**
     * encode and decode form a pair in which decode(encode(x)) returns x for every constant x.
     * encode accepts only an actual constant and returns null for anything else. That includes the
     * string "COUNTRY_DE", which is already text and is returned as null rather than passed
     * through. decode accepts a constant, a string or any other object, and returns null when data
     * is null.
     */
    companion object {
        /**
        * Converts the provided [data] to a [String] on success, null otherwise.
        */
        fun encode(data: Any?): kotlin.String? = if (data is HolidayCalendarReferenceId) "$data" else null

        /**
        * Returns a valid [HolidayCalendarReferenceId] for [data], matched case-insensitively, null otherwise.
        */
        fun decode(data: Any?): HolidayCalendarReferenceId? = data?.let {
            // The input is converted with a string template, which calls its toString. A constant
            // therefore becomes its value, and any other object becomes whatever its toString
            // gives. For example, 42 becomes "42", which matches nothing, so the result is null.
            // No trimming happens, so " COUNTRY_DE" with a leading space also yields null.
            val normalizedData = "$it".lowercase()
            // Inside this lambda, value is the enum constant, not the string property of the same
            // name. The first test catches data that is already a constant, with no string work.
            // The second compares lowercased forms on both sides. Tracing decode("Country_De"):
            // normalizedData is "country_de", and COUNTRY_DE lowercased is "country_de".
            // firstOrNull returns COUNTRY_DE, or null if the scan reaches the end without a match.
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
