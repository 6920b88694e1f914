/*
 * Builds and signs the parameters for an Alipay app-pay request. buildPayParams creates a trade
 * number, submits the order through the user API, and then returns an unsigned parameter map. sign
 * sorts that kind of map by key, joins the raw values, signs the string with an RSA private key
 * and returns an encoded "sign=..." pair. getOrderInfo joins a map in its own key order, with each
 * value URL-encoded.
 */
package app.vip.pay

import app.lanrotia.dao.UserSession
import app.download.AppServices
import app.download.localizeText
import app.util.JsonCodec
import com.galterel.shufa.data.VipPackage
import com.galterel.shufa.util.PayInfo
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

object AlipayPayParams {

    /**
     * Produces "key=value". When encode is true the value is URL-encoded as UTF-8, and it falls
     * back to the raw value if that charset is refused. Without encoding, a null value is appended
     * as the text "null".
     */
    fun encodeParam(key: String, value: String?, encode: Boolean): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(key).append("=")
        if (encode) {
            try {
                stringBuilder.append(URLEncoder.encode(value, "UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                stringBuilder.append(value)
            }
        } else {
            stringBuilder.append(value)
        }
        return stringBuilder.toString()
    }

    fun getOrderInfo(map: Map<String, String>): String {
        val builder = StringBuilder()
        val keys = ArrayList(map.keys)
        // Stops one key short so the last pair gets no trailing "&". An empty map makes
        // keys[keys.size - 1] throw IndexOutOfBoundsException.
        for (i in 0 until keys.size - 1) {
            val key = keys[i]
            builder.append(encodeParam(key, map[key], true)).append("&")
        }
        val lastKey = keys[keys.size - 1]
        builder.append(encodeParam(lastKey, map[lastKey], true))
        return builder.toString()
    }

    fun sign(paramsMap: Map<String, String>, privateKey: String, isRSA2: Boolean): String {
        val keys = ArrayList(paramsMap.keys)
        // Sorts keys by natural string order and leaves values unencoded, so the signed text
        // depends only on the map's contents, not on HashMap order.
        keys.sort()
        val builder = StringBuilder()
        for (i in 0 until keys.size - 1) {
            val key = keys[i]
            builder.append(encodeParam(key, paramsMap[key], false)).append("&")
        }
        val lastKey = keys[keys.size - 1]
        builder.append(encodeParam(lastKey, paramsMap[lastKey], false))
        val signature = try {
            // The key string is decoded from Base64 and parsed as a PKCS#8 private key.
            val priPKCS8 = PKCS8EncodedKeySpec(Base64Utils.decodeBase64(privateKey))
            val keyFactory = KeyFactory.getInstance("RSA")
            val privateKeyObj = keyFactory.generatePrivate(priPKCS8)
            // The algorithm follows the same isRSA2 flag that sets sign_type in buildPayParams.
            val signature = Signature.getInstance(if (isRSA2) "SHA256WithRSA" else "SHA1WithRSA")
            signature.initSign(privateKeyObj)
            signature.update(builder.toString().toByteArray(charset("UTF-8")))
            Base64Utils.encodeBase64(signature.sign())
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return "sign=${try {
            URLEncoder.encode(signature, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            ""
        }}"
    }

    /**
     * Submits the order to the server and builds the Alipay app-pay request parameters.
     */
    suspend fun buildPayParams(
        payInfo: com.galterel.shufa.util.PayInfo,
        packageItem: VipPackage,
        isRSA2: Boolean,
    ): Map<String, String> {
        val paramsMap = HashMap<String, String>()

        val sdfOut = SimpleDateFormat("MMddHHmmss", Locale.getDefault())
        val date = Date()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val randomInt = Random().nextInt()
        // Trade number: year + "mifu" + first 15 chars of timestamp and random number
        val innerTradeNo = (sdfOut.format(date) + randomInt).substring(0, 15)
        val innerTradeNOfinal = year.toString() + "mifu" + innerTradeNo

        // The order is registered on the server before any request parameters are built.
        AppServices.getUserApi().SubmitOrder(
            UserSession.getUserId(),
            innerTradeNOfinal,
            JsonCodec.toJsonString(packageItem), packageItem.price
        )

        paramsMap["app_id"] = payInfo.id
        // The JSON is assembled by hand. The price is formatted with two decimals, so 12.5 becomes
        // "12.50".
        paramsMap["biz_content"] =
            "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" +
                String.format("%.02f", packageItem.price) + "\",\"subject\":\"" +
                localizeText("app_name") + "\",\"body\":\"" + packageItem.name + "VIP\",\"out_trade_no\":\"" +
                innerTradeNOfinal + "\"}"
        paramsMap["charset"] = "utf-8"
        paramsMap["method"] = "alipay.trade.app.pay"
        paramsMap["sign_type"] = if (isRSA2) "RSA2" else "RSA"
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        paramsMap["timestamp"] = sdf.format(Date())
        paramsMap["version"] = "1.0"
        paramsMap["notify_url"] = "https://pay-api.example/PayAPI/" + payInfo.notify

        return paramsMap
    }
}
