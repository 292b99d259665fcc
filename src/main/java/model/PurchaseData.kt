/*
 * Reads only the productId field from a purchase's JSON object.
 */
package model

import org.json.JSONObject

/**
 * What a purchase's JSON says of the product bought.
 */
class PurchaseData(val productId: String) {

    companion object {
        /** A JSON without productId throws JSONException. */
        fun fromJson(json: JSONObject) = PurchaseData(json.getString("productId"))
    }
}
