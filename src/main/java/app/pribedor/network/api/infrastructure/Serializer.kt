package app.pribedor.network.api.infrastructure

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.math.BigDecimal
import java.time.LocalDate
import java.time.OffsetDateTime
import java.util.UUID

/**
 * The Moshi setup for the API models: java.time and UUID values travel as their ISO/plain text,
 * BigDecimal as a JSON number, and Kotlin data classes are read through reflection (their @Json names).
 */
object Serializer {
    @JvmStatic
    val moshiBuilder: Moshi.Builder = Moshi.Builder()
        .add(OffsetDateTime::class.java, textAdapter(OffsetDateTime::parse).nullSafe())
        .add(LocalDate::class.java, textAdapter(LocalDate::parse).nullSafe())
        .add(UUID::class.java, textAdapter(UUID::fromString).nullSafe())
        .add(BigDecimal::class.java, object : JsonAdapter<BigDecimal>() {
            override fun fromJson(reader: JsonReader): BigDecimal = BigDecimal(reader.nextString())
            override fun toJson(writer: JsonWriter, value: BigDecimal?) {
                writer.value(value)
            }
        }.nullSafe())
        .addLast(KotlinJsonAdapterFactory())

    @JvmStatic
    val moshi: Moshi by lazy { moshiBuilder.build() }

    private fun <T : Any> textAdapter(parse: (String) -> T) = object : JsonAdapter<T>() {
        override fun fromJson(reader: JsonReader): T = parse(reader.nextString())
        override fun toJson(writer: JsonWriter, value: T?) {
            writer.value(value.toString())
        }
    }
}
