/*
 * Answers the requests a MockWebServer receives according to the first path segment (auth, b2c or
 * liqpay). The answers come from maps of devices, accounts, orders and QR codes, which the
 * handlers and the tests' own calls (markPaid, confirmQr, setSuspended, expireToken) share under
 * the object's lock. reset empties those maps between tests.
 */
package stub.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.HttpUrl
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder
import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The stand-in server's answers for device activation (auth/), the B2C account and billing API
 * (b2c/) and LiqPay (liqpay/), from in-memory accounts, devices and orders built by the requests:
 * - a device that logs in (auth/login) unbound gets a promo session for PROMO_DAYS from its first
 *   login, then is refused ("no_promo"); bound to an account it gets the account's TV session, or
 *   "paused" while the account is suspended;
 * - a device is bound through the QR link of auth/qr/link, opened by the account's phone
 *   (auth/qr/bind, or confirmQr), or by the account's phone number (auth/bind/phone); a phone
 *   number not seen before opens a new account on the free base tariff;
 * - the B2C API answers {"code", "msg", ...}: code 0 when the call succeeded, 401 for a missing or
 *   unknown token; a device log-in's customer token gives the account's billing token;
 * - a new account on the free tariff takes part in the gift-tariff promotion (promo/action) for its
 *   first PROMO_DAYS days, until it pays for a tariff;
 * - payment orders (Platon card form, LiqPay QR) stay unpaid until a test calls markPaid; a paid
 *   order changed the account, so its check asks for a new session ("reauth").
 */
object AuthRoutes : Routes {

    const val PROMO_DAYS = 7
    private const val COMPANY_ID = 1
    private const val LIQPAY_KEY = "stub-liqpay-private-key"

    class Tariff(val id: Int, val name: String, val month: Float, val devices: Int, val channels: List<Int>, val hd: Int)

    /** The provider's catalogue; 2 is the free base tariff new accounts start on. */
    val tariffs = listOf(
        Tariff(2, "Base", 0f, 1, listOf(101, 102, 103, 104), 1),
        Tariff(1, "Maximum", 199f, 3, listOf(101, 102, 103, 104, 4808, 106), 3),
        Tariff(8, "Premium", 299f, 5, listOf(101, 102, 103, 104, 4808, 106, 107, 108), 5),
        Tariff(5, "Sport", 99f, 2, listOf(104, 4808), 2)
    )

    /** What a promo code adds to the balance; each account may use each code once. */
    private val promocodes = mapOf("WELCOME50" to 50f, "FRIEND100" to 100f)

    class Device(val uniq: String, val model: String, val firstSeen: Long) {
        var phone: Long? = null
        var activatedAt = 0L
        var lastActivation = 0L
        var lastIp = ""
        var comment: String? = null
    }

    class Account(val phone: Long, val customerToken: String) {
        val openedAt = System.currentTimeMillis()
        var token: String? = null
        var tokenExpired = false
        var tariffId = 2
        var balance = 0f
        var suspended = false
        var nextPay = 0L
        val usedCodes = mutableSetOf<String>()
        val finLogs = mutableListOf<Map<String, Any>>()
        val playlists = mutableListOf<Map<String, Any?>>()
    }

    class Order(val id: String, val phone: Long, val amount: Int, val tariffId: Int?) {
        var paid = false
    }

    val devices = linkedMapOf<String, Device>()
    val accounts = linkedMapOf<Long, Account>()
    val orders = linkedMapOf<String, Order>()
    private val qrCodes = mutableMapOf<String, String>()

    /** The last request these routes answered, as it reached the server. */
    var lastRequest: RecordedRequest? = null
        private set
    private val gson = Gson()

    override fun reset() {
        devices.clear(); accounts.clear(); orders.clear(); qrCodes.clear(); lastRequest = null
    }

    /**
     * The test's own call: the order is paid, its sum reaches the balance and its tariff starts; an order
     * without one renews the account's paid tariff when it has run out and the balance covers its month.
     */
    @Synchronized
    fun markPaid(orderId: String) {
        val order = orders.getValue(orderId)
        if (order.paid) return
        order.paid = true
        val account = accounts.getValue(order.phone)
        addMoney(account, order.amount.toFloat(), "card")
        val tariff = order.tariffId?.let { tariffs.first { t -> t.id == it } }
            ?: tariffOf(account).takeIf { it.month > 0 && account.nextPay <= System.currentTimeMillis() / 1000 }
        tariff?.let { changeTariff(account, it, it.month) }
    }

    /** The phone side of the QR link: the account of this phone binds the device that showed it. */
    @Synchronized
    fun confirmQr(qrCode: String, phone: Long): Boolean {
        val uniq = qrCodes[qrCode] ?: return false
        return bind(devices.getValue(uniq), phone) == null
    }

    /** The account stops being served (its tariff unpaid), or is served again. */
    @Synchronized
    fun setSuspended(phone: Long, suspended: Boolean) {
        accounts.getValue(phone).suspended = suspended
    }

    /** The account's billing token stops being accepted, as when it expires; it can still be renewed. */
    @Synchronized
    fun expireToken(phone: Long) {
        accounts.getValue(phone).tokenExpired = true
    }

    @Synchronized
    override fun handle(request: RecordedRequest): MockResponse? {
        val url = request.requestUrl ?: return null
        lastRequest = request
        val segments = url.pathSegments.filter { it.isNotEmpty() }
        val path = segments.drop(1).joinToString("/")
        val form = if (request.method == "POST") parseForm(request.body.clone().readUtf8()) else emptyMap()
        val params = { name: String -> url.queryParameter(name) ?: form[name] }
        return when (segments.firstOrNull()) {
            "auth" -> activation(path, params, url, request)
            "b2c" -> b2c(path, params, server(url))
            "liqpay" -> liqpay(path, params, url)
            else -> null
        }
    }

    // --- auth/: device activation ---

    private fun activation(path: String, params: (String) -> String?, url: HttpUrl, request: RecordedRequest): MockResponse? =
        when (path) {
            "login" -> login(params("uniq").orEmpty(), params("model").orEmpty(), url, request)
            "qr/link" -> {
                val uniq = params("uniq").orEmpty()
                if (uniq.isEmpty()) {
                    json("""{"status":"error","code":400,"message":"uniq is missing"}""")
                } else {
                    val code = UUID.randomUUID().toString().take(8)
                    qrCodes[code] = uniq
                    val link = "${server(url)}auth/qr/bind?qr_code=$code"
                    json(gson.toJson(mapOf("status" to "ok", "result" to mapOf(
                        "qr_code" to code, "link" to link, "time" to System.currentTimeMillis(), "timeout" to 60))))
                }
            }
            "qr/check" -> {
                val uniq = qrCodes[params("qr_code")]
                when {
                    uniq == null -> json("""{"status":"error","code":404,"message":"Unknown QR code"}""")
                    devices[uniq]?.phone != null -> json("""{"status":"ok"}""")
                    else -> json("""{"status":"wait"}""")
                }
            }
            "qr/bind" -> {
                val phone = params("phone")?.toLongOrNull()
                if (phone != null && confirmQr(params("qr_code").orEmpty(), phone)) json("""{"status":"ok"}""")
                else json("""{"status":"error","code":400,"message":"The device was not bound"}""")
            }
            "bind/phone" -> {
                val device = devices[params("uniq")]
                val phone = params("phone")?.toLongOrNull()
                val error = if (device == null || phone == null) "Unknown device or phone" else bind(device, phone)
                if (error == null) json("""{"status":"ok"}""")
                else json(gson.toJson(mapOf("status" to "error", "code" to 409, "message" to error)))
            }
            else -> null
        }

    private fun login(uniq: String, model: String, url: HttpUrl, request: RecordedRequest): MockResponse {
        if (uniq.isEmpty()) return json("""{"error":400,"error_msg":"uniq is missing"}""")
        val now = System.currentTimeMillis()
        val device = devices.getOrPut(uniq) { Device(uniq, model, now) }
        device.lastActivation = now
        device.lastIp = request.requestUrl?.host.orEmpty()
        val account = device.phone?.let { accounts[it] }
        val answer = JsonObject()
        answer.addProperty("uniq", uniq)
        when {
            account == null && now - device.firstSeen >= TimeUnit.DAYS.toMillis(PROMO_DAYS.toLong()) -> {
                answer.addProperty("error", 403)
                answer.addProperty("error_msg", "The promo period is over: bind the device to an account")
                answer.add("trashed", gson.toJsonTree(mapOf("type" to "no_promo")))
            }
            account == null -> {
                val daysLeft = PROMO_DAYS - TimeUnit.MILLISECONDS.toDays(now - device.firstSeen).toInt()
                val promo = mapOf("type" to "big", "expired" to daysLeft, "promo_add_interval" to 600, "message" to company(null))
                answer.add("success", session(uniq, url, null).apply { add("trashed", gson.toJsonTree(promo)) })
            }
            account.suspended -> {
                answer.addProperty("error", 402)
                answer.addProperty("error_msg", "The service is suspended")
                answer.add("trashed", gson.toJsonTree(mapOf("type" to "paused")))
            }
            else -> answer.add("success", session(uniq, url, account))
        }
        return json(answer.toString())
    }

    private fun session(uniq: String, url: HttpUrl, account: Account?) = gson.toJsonTree(mapOf(
        "token" to "tv-" + sha1(uniq + (account?.phone ?: "promo")).take(24),
        "uniq" to uniq,
        "client_ip" to url.host,
        "playlist" to "pl-" + sha1(uniq).take(16),
        "playlist_url" to "${server(url)}playlist/",
        "epg_v3" to "${server(url)}epg/",
        "timeshift_cdn" to "${server(url)}timeshift/",
        "message" to company(account),
        "archive_megogo" to mapOf("approved" to 1, "base_url" to "${server(url)}kinozal")
    )).asJsonObject

    private fun company(account: Account?) = mapOf(
        "company_id" to COMPANY_ID, "customer_token" to account?.customerToken, "name" to "Omega TV",
        "phone" to "0 800 300 000, +380 44 300 00 00", "url" to "omegatv.example", "new" to (account == null), "b2c" to true
    )

    /** Null when bound; else why not. A new phone opens an account. */
    private fun bind(device: Device, phone: Long): String? {
        if (device.phone == phone) return null
        val account = accounts.getOrPut(phone) { Account(phone, "ct-" + UUID.randomUUID()) }
        val tariff = tariffOf(account)
        if (boundDevices(account).size >= tariff.devices) return "The tariff ${tariff.name} allows ${tariff.devices} device(s)"
        device.phone = phone
        device.activatedAt = System.currentTimeMillis() / 1000
        return null
    }

    private fun boundDevices(account: Account) = devices.values.filter { it.phone == account.phone }

    private fun tariffOf(account: Account) = tariffs.first { it.id == account.tariffId }

    // --- b2c/: the account and billing API ---

    private fun b2c(path: String, params: (String) -> String?, serverUrl: String): MockResponse? {
        when (path) {
            "auth/token" -> return tokenAnswer(accounts.values.firstOrNull { it.customerToken == params("customer_token") })
            "auth/refresh" -> return tokenAnswer(accounts.values.firstOrNull { it.token != null && it.token == params("token") })
            "tariff/price" -> return ok(mapOf("prices" to tariffs.map { priceJson(it) }))
        }
        val account = accounts.values.firstOrNull { it.token != null && it.token == params("token") && !it.tokenExpired }
            ?: return ok(emptyMap(), 401, "The token is missing or expired")
        return when (path) {
            "user/info" -> ok(userInfo(account))
            "tariff/current" -> ok(mapOf("tariff" to tariffJson(tariffOf(account), account)))
            "tariff/list" -> ok(mapOf("tariffs" to tariffs.map { tariffJson(it, account) }))
            "tariff/channel" -> {
                val channelId = params("channel_id")?.toIntOrNull()
                ok(mapOf("response" to mapOf("tariff_list" to tariffs.filter { channelId in it.channels }.map { it.id })))
            }
            "tariff/channels" -> ok(channelsByTariff(serverUrl))
            "tariff/change" -> {
                val tariff = tariffs.firstOrNull { it.id == params("tariff_id")?.toIntOrNull() }
                    ?: return ok(emptyMap(), 404, "Unknown tariff")
                val diff = (tariff.month - tariffOf(account).month).toInt()
                when {
                    diff > account.balance -> ok(emptyMap(), 4051, "Not enough money on the balance")
                    boundDevices(account).size > tariff.devices -> ok(emptyMap(), 409, "Too many devices for the tariff")
                    else -> {
                        changeTariff(account, tariff, diff.toFloat())
                        ok(mapOf("tariff_diff" to diff))
                    }
                }
            }
            "tariff/sync" -> ok(emptyMap())
            "promo/action" -> ok(mapOf("response" to promotion(account)))
            "promocode" -> {
                val code = params("code").orEmpty().uppercase()
                val value = promocodes[code]
                when {
                    value == null -> ok(emptyMap(), 404, "Promo code not found")
                    !account.usedCodes.add(code) -> ok(emptyMap(), 409, "The promo code was already used")
                    else -> {
                        addMoney(account, value, "promocode")
                        ok(mapOf("response" to mapOf("balance" to account.balance.toString(), "value" to value.toString())),
                            msg = "Promo code accepted: refresh the playlist")
                    }
                }
            }
            "payment/platon" -> {
                val order = newOrder(account, params("amount"), params("tariff_id")?.toIntOrNull())
                    ?: return ok(emptyMap(), 400, "Wrong amount")
                val post = mapOf("order" to order.id, "amount" to order.amount.toString(), "description" to "Omega TV ${account.phone}")
                val data = checkoutData(order)
                ok(mapOf("url" to "${serverUrl}liqpay/checkout", "order_id" to order.id, "param_post" to post,
                    "data" to data, "signature" to liqpaySignature(data)))
            }
            "payment/liqpay" -> {
                val order = newOrder(account, params("amount"), null) ?: return ok(emptyMap(), 400, "Wrong amount")
                val data = checkoutData(order)
                ok(mapOf("url" to "${serverUrl}liqpay/checkout", "order_id" to order.id,
                    "param_post" to mapOf("data" to data, "signature" to liqpaySignature(data))))
            }
            "payment/check" -> {
                val order = orders[params("order_id")]?.takeIf { it.phone == account.phone }
                    ?: return ok(emptyMap(), 404, "Unknown order")
                ok(mapOf("response" to mapOf("payment_result" to if (order.paid) "success" else "wait",
                    "payment_amount" to order.amount, "reauth" to if (order.paid) "1" else "0",
                    "prev_tariff_id" to account.tariffId)))
            }
            "device/list" -> ok(mapOf("devices" to boundDevices(account).map { deviceJson(it) }, "playlists" to account.playlists))
            "device/code" -> ok(mapOf("response" to mapOf("code" to sha1(account.customerToken).filter { it.isDigit() }.take(6),
                "customerId" to account.phone.toString().takeLast(9).toInt())))
            "device/deactivate" -> {
                val device = devices[params("uniq")]?.takeIf { it.phone == account.phone }
                    ?: return ok(emptyMap(), 404, "The device is not bound to the account")
                device.phone = null
                ok(emptyMap())
            }
            "playlist/deactivate" ->
                if (account.playlists.removeIf { it["uniq"] == params("uniq") }) ok(emptyMap())
                else ok(emptyMap(), 404, "The playlist is not bound to the account")
            "device/comment" -> {
                val device = devices[params("uniq")]?.takeIf { it.phone == account.phone }
                    ?: return ok(emptyMap(), 404, "The device is not bound to the account")
                device.comment = params("comment")
                ok(mapOf("response" to mapOf("uniq" to device.uniq, "comment" to device.comment)))
            }
            else -> null
        }
    }

    private fun tokenAnswer(account: Account?): MockResponse {
        account ?: return ok(emptyMap(), 401, "Unknown customer token")
        account.token = "bt-" + UUID.randomUUID()
        account.tokenExpired = false
        return ok(mapOf("response" to mapOf("billing_token" to account.token, "phone" to account.phone.toString())))
    }

    private fun userInfo(account: Account) = mapOf(
        "personal_data" to mapOf("first_name" to "", "last_name" to "", "gender" to 0, "birthday" to "",
            "phones" to listOf(mapOf("phone" to account.phone)), "emails" to emptyList<Any>()),
        "tariff" to tariffJson(tariffOf(account), account),
        "balance" to account.balance,
        "fin_logs" to account.finLogs,
        "devices" to boundDevices(account).map { deviceJson(it) },
        "playlists" to account.playlists,
        "promotion" to promotion(account),
        "promotion_payment" to mapOf("first_payment_one_hryvnia" to orders.values.none { it.phone == account.phone && it.paid })
    )

    /** A new account on the free tariff has a gift tariff for its first PROMO_DAYS days; a paid tariff ends it. */
    private fun promotion(account: Account): Map<String, Any>? {
        val day = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - account.openedAt).toInt()
        return if (tariffOf(account).month > 0 || day > PROMO_DAYS) null
        else mapOf("type" to "gift_tariff", "day" to day, "duration_at_day" to PROMO_DAYS)
    }

    private fun priceJson(tariff: Tariff) = mapOf(
        "id" to tariff.id, "name" to tariff.name, "value_month" to tariff.month, "value_day" to tariff.month / 30,
        "count_channel" to tariff.channels.size, "count_channel_hd" to tariff.hd, "count_device_max" to tariff.devices
    )

    private fun tariffJson(tariff: Tariff, account: Account): Map<String, Any> {
        val current = tariff.id == account.tariffId
        val daysLeft = if (current) TimeUnit.SECONDS.toDays(maxOf(0, account.nextPay - System.currentTimeMillis() / 1000)).toInt() else 0
        return priceJson(tariff) + mapOf(
            "count_device_reg" to if (current) boundDevices(account).size else 0,
            "current" to if (current) 1 else 0, "status_block" to if (current && account.suspended) 1 else 0,
            "next_pay" to if (current) account.nextPay else 0, "days_left" to daysLeft
        )
    }

    private fun deviceJson(device: Device) = mapOf(
        "uniq" to device.uniq, "activation_data" to device.activatedAt, "model" to device.model,
        "last_activation" to device.lastActivation / 1000, "last_ip" to device.lastIp, "comment" to device.comment
    )

    private fun channelsByTariff(serverUrl: String): Map<String, Any> {
        val ids = tariffs.flatMap { it.channels }.distinct().sorted()
        val genres = listOf("News", "Movies", "Kids", "Sport")
        return mapOf(
            "tariffs" to tariffs.map { mapOf("id" to it.id, "channels" to it.channels) },
            "channels" to ids.mapIndexed { i, id -> mapOf(
                "id" to id, "name" to "Channel ${i + 1}", "names" to mapOf("en" to "Channel ${i + 1}", "uk" to "Канал ${i + 1}"),
                "logo" to "${serverUrl}playlist/logo/$id.png", "keycode" to i + 1, "type" to "tv", "aspect_ratio" to "16:9",
                "timeshift" to (i + 1) % 2, "adult_only" to 0, "active" to 1, "genre_id" to i % genres.size + 1,
                "hd" to if (i < 5) 1 else 0, "storage_time" to TimeUnit.DAYS.toSeconds(7)) },
            "genres" to genres.mapIndexed { i, name -> mapOf("id" to i + 1, "name" to name, "names" to mapOf("en" to name),
                "priority" to i, "icon" to mapOf("sd" to "${serverUrl}genre/$name.png", "uhd" to "${serverUrl}genre/$name.png")) }
        )
    }

    private fun newOrder(account: Account, amount: String?, tariffId: Int?): Order? {
        val sum = amount?.toIntOrNull()?.takeIf { it > 0 } ?: return null
        val order = Order("order-${orders.size + 1}", account.phone, sum, tariffId)
        orders[order.id] = order
        return order
    }

    private fun addMoney(account: Account, sum: Float, method: String) {
        val before = account.balance
        account.balance += sum
        account.finLogs += mapOf("sum_add" to sum, "sum_before" to before, "sum_after" to account.balance,
            "datetime" to (System.currentTimeMillis() / 1000).toString(), "pay_method" to method)
    }

    /** The tariff takes its cost (a month, or a change's difference) from the balance; a paid one runs for 30 days. */
    private fun changeTariff(account: Account, tariff: Tariff, cost: Float) {
        if (account.balance < cost) return
        account.balance -= cost
        account.tariffId = tariff.id
        account.nextPay = System.currentTimeMillis() / 1000 + if (tariff.month > 0) TimeUnit.DAYS.toSeconds(30) else 0
    }

    // --- liqpay/: LiqPay's API and the checkout page the QR code and the card form open ---

    private fun liqpay(path: String, params: (String) -> String?, url: HttpUrl): MockResponse? = when (path) {
        "api/request" -> {
            val data = params("data").orEmpty()
            if (params("signature") != liqpaySignature(data)) {
                json("""{"status":"error","err_code":"invalid_signature","err_description":"Invalid signature"}""")
            } else {
                // LiqPay's api/request acts on the action given in the signed data; this stub
                // reads only order_id and description from it and always answers as a pay request:
                // success once the order is paid, wait_qr before that.
                val request = gson.fromJson(String(Base64.getDecoder().decode(data)), JsonObject::class.java)
                val order = orders[request.get("order_id").asString]
                // The public_key in the answer is fixed here and the request's key is never
                // checked, whereas LiqPay returns and checks the merchant's own key.
                json(gson.toJson(mapOf(
                    "action" to "pay", "payment_id" to (order?.id?.filter { it.isDigit() }?.toLongOrNull() ?: 0),
                    "status" to if (order?.paid == true) "success" else "wait_qr", "version" to 3, "type" to "buy",
                    "public_key" to "stub-public-key", "order_id" to order?.id, "liqpay_order_id" to "LP-${order?.id}",
                    "description" to request.get("description")?.asString, "amount" to (order?.amount ?: 0),
                    "currency" to "UAH", "qr_code" to "${server(url)}liqpay/checkout?order_id=${order?.id}"
                )))
            }
        }
        "checkout" -> {
            // LiqPay's checkout takes signed data and shows a payment form; this stub finds the
            // order by an order_id or order parameter, checks no signature and only shows the
            // order's sum and whether it is paid, so nothing can be paid on this page.
            val order = orders[params("order_id") ?: params("order")]
            MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(
                if (order == null) "<html><body><p>Unknown order</p></body></html>"
                else "<html><body><h1>Omega TV</h1><p>Order ${order.id}: ${order.amount} UAH</p>" +
                    "<p>${if (order.paid) "Paid" else "Awaiting payment"}</p></body></html>"
            )
        }
        else -> null
    }

    private fun checkoutData(order: Order): String = Base64.getEncoder().encodeToString(gson.toJson(mapOf(
        "version" to 3, "action" to "pay", "amount" to order.amount, "currency" to "UAH",
        "description" to "Omega TV ${order.phone}", "order_id" to order.id)).toByteArray())

    private fun liqpaySignature(data: String): String =
        Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest((LIQPAY_KEY + data + LIQPAY_KEY).toByteArray()))

    // --- helpers ---

    private fun ok(fields: Map<String, Any?>, code: Int = 0, msg: String = if (code == 0) "ok" else "error"): MockResponse =
        json(gson.toJson(mapOf("code" to code, "msg" to msg) + fields))

    private fun server(url: HttpUrl) = "${url.scheme}://${url.host}:${url.port}/"

    private fun sha1(text: String) =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun parseForm(body: String): Map<String, String> = body.split("&").filter { "=" in it }.associate {
        val (name, value) = it.split("=", limit = 2)
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }
}
