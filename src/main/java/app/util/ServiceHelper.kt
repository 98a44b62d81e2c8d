/*
 * Resolves display data from app assets and session data: a country flag drawable with a
 * placeholder fallback, a tariff migration price looked up by offering id with a default fallback,
 * and a check for metrics that mean unlimited. The methods share no state. getOfferingKey reads
 * AppSession's predefined data on each call, so its result follows whatever that data holds at the
 * time.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import strings.StringUtils
import app.session.AppSession
import java.io.IOException
import java.io.InputStream

object ServiceHelper {

@Suppress("unused")
fun isValid(value: String): Boolean {
    return false
}

/**
 * Returns null when the context has no assets. A null or empty imagePath skips the named file and
 * goes straight to the placeholder, and a named file that fails to open is caught and replaced by
 * the placeholder as well.
 */
fun loadCountryFlag(context: Context, imagePath: String): Drawable? {
    var drawable: Drawable? = null
    if (StringUtils.isNotNullOrEmpty(imagePath)) {
        try {
            if (null == context.getAssets()) {
                return null
            }
            val ims: InputStream = context.getAssets().open("country_flags/${imagePath}.png")
            // use closes the stream once the drawable has been decoded from it.
            drawable = ims.use { Drawable.createFromStream(it, null) }
        } catch (e: IOException) {
            // fall back to the placeholder flag
            var ims: InputStream? = null
            try {
                ims = context.getAssets().open("country_flags/dummy_flag.png")
            } catch (e: IOException) {
            }
            drawable = ims.use { Drawable.createFromStream(it, null) }
        }
    } else {
        var ims: InputStream? = null
        try {
            ims = context.getAssets().open("country_flags/dummy_flag.png")
        } catch (e: IOException) {
        }
        drawable = ims.use { Drawable.createFromStream(it, null) }
    }
    return drawable
}

/**
 * First scans tariffMigrationPrices for an entry whose key equals offeringId. If none matches, or
 * the match has an empty value, a second scan takes the entry keyed "default" in any letter case,
 * and otherwise the fixed text below is returned. Example: entries A1→5 and Default→3 with
 * offeringId B2 give "3".
 */
fun getOfferingKey(offeringId: String): String {
    var returnedPrice: String = ""
    val session = AppSession
    if (null != session.getPredefinedData() && null != session.getPredefinedData()!!.tariffMigrationPrices && session.getPredefinedData()!!.tariffMigrationPrices!!.isNotEmpty()) {
        for (i in 0 until session.getPredefinedData()!!.tariffMigrationPrices!!.size) {
            if (StringUtils.isNotNullOrEmpty(session.getPredefinedData()!!.tariffMigrationPrices!![i].key) && offeringId == session.getPredefinedData()!!.tariffMigrationPrices!![i].key) {
                if (StringUtils.isNotNullOrEmpty(session.getPredefinedData()!!.tariffMigrationPrices!![i].value)) {
                    returnedPrice = session.getPredefinedData()!!.tariffMigrationPrices!![i].value!!
                }
                // Stops at the first matching key, so a later entry with the same key is never
                // read.
                break
            }
        }
    }
    // no price for this offering, use the default entry
    if (!StringUtils.isNotNullOrEmpty(returnedPrice) && null != session.getPredefinedData() && null != session.getPredefinedData()!!.tariffMigrationPrices && session.getPredefinedData()!!.tariffMigrationPrices!!.isNotEmpty()) {
        for (i in 0 until session.getPredefinedData()!!.tariffMigrationPrices!!.size) {
            if (StringUtils.isNotNullOrEmpty(session.getPredefinedData()!!.tariffMigrationPrices!![i].key) && session.getPredefinedData()!!.tariffMigrationPrices!![i].key.equals("default", true)) {
                if (StringUtils.isNotNullOrEmpty(session.getPredefinedData()!!.tariffMigrationPrices!![i].value)) {
                    returnedPrice = session.getPredefinedData()!!.tariffMigrationPrices!![i].value!!
                }
                break
            }
        }
    }
    if (!StringUtils.isNotNullOrEmpty(returnedPrice)) {
        returnedPrice = "Please Confirm.en"
    }
    return returnedPrice
}

/**
 * An attribute whose metric says "unlimited" (in English, Azerbaijani or Russian) shows that word
 * instead of a value.
 */
fun isHighlightedMetric(metrics: String): Boolean {
    // The whole trimmed string must match one word. "  Unlimited " gives true, but "Unlimited 5GB"
    // gives false.
    return metrics.trim().lowercase() in listOf("unlimited", "limitsiz", "безлимит")
}
}
