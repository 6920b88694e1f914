// Not compiled (stays out of build-files): functions moved out of util3/AppUtils, RecordUtils,
// AppUtils2, PayResultUtils, support/AppUtils and util2/AppUtil. They are copies of Alipay SDK,
// okio, okhttp and fastjson2 internals that nothing in the app calls, and they need classes of
// those libraries that are not here (statistics records, TraceContext, reader adapters ...).

// ---- from app/util3/AppUtils.kt
    @JvmStatic
    fun buildStatRecord(): ChineseCharDao? {
        // Builds a record tagged "NP" from the current time, the dao's text and the next value of
        // the "alipay_cashier_ap_seq_v" counter. If any step throws, it falls back to an "EX"
        // record with time 0, an empty payload and sequence 0. It returns null only when that
        // fallback also throws.
        try {
            val currentTimeMillis = System.currentTimeMillis()
            val payload = TextPayload(ChineseCharDao.getInstance().getText())

            val record: Long
            // Within this method, the counter's read, increment and write run under the
            // StorageUtils class lock. Two threads building records here therefore cannot read the
            // same stored value and hand out the same sequence number.
            synchronized(StorageUtils::class.java) {
                val context = ChineseCharDao.getInstance().data as Context
                record = AppUtils2.nextCounter(context, "alipay_cashier_ap_seq_v")
            }
            // The Long counter is narrowed to Int and then to Short, so only its low 16 bits
            // survive. For example, counter 65537 becomes sequence 1, and 32768 becomes -32768.
            return ChineseCharDao.create("NP", currentTimeMillis, payload, record.toInt().toShort(), ParamBuilder(27))
        } catch (e: Exception) {
            return try {
                ChineseCharDao.create("EX", 0L, TextPayload(""), 0.toShort(), ParamBuilder(27))
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Locks the owning object and then calls recordAndUpload, which takes the same monitor. The
     * lock is reentrant, so that nested call does not block.
     */
    @Synchronized
    @JvmStatic
    fun recordStat(context: Context?, statInfo: StatInfo?, str: String?, str2: String?) {
        // A null context, statInfo or str makes the call a silent no-op. str2 may be null; it is
        // passed on as the record key, and appendRecord replaces an empty key with a random UUID.
        if (context != null && statInfo != null && str != null) {
            recordAndUpload(context, statInfo.buildRecord(str), str2)
        }
    }


    /**
     * Returns true only when the subscriber's fetch returned a non-null record for str and
     * removeRecords was then called for str. Anything thrown by either step is logged and the
     * result stays false.
     */
    @JvmStatic
    fun unsubscribeStat(context: Context?, str: String?): Boolean {
        // The check and the removal both run under the AppUtils class lock, so two calls for the
        // same str cannot interleave between fetch and removal.
        synchronized(AppUtils::class.java) {
            var z = false
            MiscUtils.reportEvent("mspl", "stat sub $str")
            val statSubscriber =
                if (ConfigHolder.getInstance().enabled) StatSubscriber(3) else StatSubscriber(4)
            try {
                val record = statSubscriber.fetch(null, context, str)
                if (record != null) {
                    RecordUtils.removeRecords(context, str)
                    z = true
                }
            } catch (th: Throwable) {
                MiscUtils.logThrowable(th)
            }
            return z
        }
    }

    /**
     * Stores str1 under key str2, then starts an upload thread. A null context returns before
     * either step.
     */
    @Synchronized
    @JvmStatic
    fun recordAndUpload(
        context: Context?,
        str1: String?,
        str2 : String?
    ) {
        if (context == null) {
            return
        }
        // A null or empty str1 skips the local append but still reaches the upload thread below.
        if (!TextUtils.isEmpty(str1)) {
            RecordUtils.appendRecord(context, str1, str2)
        }

        // Every call that passes the null-context check starts a new thread and returns without
        // waiting for it. The UploadTask receives the same str1, even when it is empty.
        Thread(UploadTask(8, str1, false, context)).start()
    }


// ---- from app/util3/RecordUtils.kt
    @Synchronized
    @JvmStatic
    fun loadRecords(context: Context): ChineseCharDao {
        // Reads the encrypted "alipay_cashier_statistic_record" preference and rebuilds an
        // insertion-ordered key-to-record map from it. An empty or unreadable value yields the dao
        // built by ChineseCharDao(10).
        try {
            val records =
                PayResultUtils.getEncryptedPref(null, context, "alipay_cashier_statistic_record", null)
            // "Empty" covers both a missing preference and one that could not be decrypted,
            // because getEncryptedPref returns null in both cases when the default is null.
            return if (TextUtils.isEmpty(records)) ChineseCharDao(10)
            else {
                val dao = ChineseCharDao()
                dao.data = LinkedHashMap<String, String>()
                try {
                    // Expects a JSON array of two-element arrays, such as
                    // [["k1","r1"],["k2","r2"]]. Element 0 becomes the key and element 1 the
                    // value. A later pair with the same key overwrites the earlier value but keeps
                    // the first position.
                    val array = JSONArray(records)
                    var i = 0
                    while (i < array.length()) {
                        val record = array.getJSONArray(i)
                        (dao.data as LinkedHashMap<String, String>).put(record.getString(0), record.getString(1))
                        i++
                    }
                } catch (e: Throwable) {
                    // A malformed entry ends the loop, but the pairs read before it stay in the
                    // returned dao.
                    MiscUtils.logThrowable(e)
                }
                dao
            }
        } catch (e: Throwable) {
            MiscUtils.logThrowable(e)
        }
        return ChineseCharDao(10)
    }

    @JvmStatic
    fun parseJson(value: String?, javaClass: Type?): Any? {
        // Null or empty input returns null. Other input is trimmed before the bracket checks, so "
        // [1,2] " counts as bracketed.
        return if (value == null || value.isEmpty()) null
        else {
            val trim = value.trim()
            // Text wrapped in square brackets goes through org.json.alipay.a and text wrapped in
            // braces through org.json.alipay.b; either result is then passed to JsonParser.parse.
            // Anything else, such as a bare number or "[1,2", is given to JsonParser.parse as the
            // trimmed string.
            val jSONObject = if (trim.startsWith("[") && trim.endsWith("]")) {
                org.json.alipay.a(trim)
            } else if (!trim.startsWith("{") || !trim.endsWith("}")) {
                return JsonParser.parse(trim, javaClass)
            } else {
                org.json.alipay.b(trim)
            }
            JsonParser.parse(jSONObject, javaClass)
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String? {
        // Null returns null. The value is first passed through JsonWrapper.wrap, and the class of
        // the wrapped form decides the output path.
        if (obj == null) return null
        else {
            val wrap = JsonWrapper.wrap(obj)
            // The checks run in order: simple types first, then collections, then maps. Any other
            // wrapped class throws IllegalArgumentException naming that class.
            if (MiscUtils.isSimpleType(wrap.javaClass)) return org.json.alipay.b.d(wrap.toString())
            if (wrap is Collection<*>) return org.json.alipay.a(wrap as List<*>).toString()
            if (wrap is Map<*, *>) return org.json.alipay.b(wrap).toString()
            throw IllegalArgumentException("Unsupported Class : ${wrap.javaClass}")
        }
    }

    @JvmStatic
    fun deleteConfigFile(str: String): String? {
        var str: String = str
        // Clears the system property named str first. Anything thrown there, for example a
        // SecurityException, is swallowed so the method carries on.
        try {
            System.clearProperty(str)
        } catch (th: Throwable) {
        }
        var property: String? = ""
        if (!StringChecks.check("")) return property
        // The file sought is ".SystemConfig/<str>" under the external storage root; for example,
        // str "abc" gives <root>/.SystemConfig/abc.
        val sb = StringBuilder()
        sb.append(".SystemConfig")
        sb.append(File.separator)
        sb.append(str)
        str = sb.toString()
        // Beyond this point the initial value is returned only when an existing file was found and
        // a delete attempted, whatever delete returned. Storage that is not ready, an absent file,
        // or an exception all lead to null.
        try {
            if (AppUtils.isExternalStorageReady()) {
                val path = Environment.getExternalStorageDirectory().absolutePath
                val file = File(path, str)
                if (file.exists()) {
                    file.delete()
                    return property
                }
            }
        } catch (e: Exception) {
        }
        // no file was deleted
        property = null
        return property
    }

    @Synchronized
    @JvmStatic
    fun saveRecords(context: Context, dao: ChineseCharDao) {
        // Writes the dao's serialized form under the same preference key that loadRecords reads. A
        // throw is only logged, so the caller cannot tell whether the write happened.
        try {
            PayResultUtils.putEncryptedPref(null, context, "alipay_cashier_statistic_record", dao.serialize())
        } catch (e: Throwable) {
            MiscUtils.logThrowable(e)
        }
    }

    /**
     * Removes every stored entry whose record value equals str; it matches on the value, not the
     * key. A null context or empty str does nothing beyond the logged event.
     */
    @Synchronized
    @JvmStatic
    fun removeRecords(context: Context?, str: String?) {
        MiscUtils.reportEvent("RecordPref", "stat remove $str")
        if (context != null && !TextUtils.isEmpty(str)) {
            val loadRecords = loadRecords(context)
            // An empty store returns at once, so nothing is written back.
            if ((loadRecords.data as LinkedHashMap<String, String>).isEmpty()) return
            try {
                // Matching keys are collected first and removed in a second loop. Removing from
                // the LinkedHashMap while iterating its entries would throw
                // ConcurrentModificationException.
                val arrayList = ArrayList<String>()
                for ((key, value) in (loadRecords.data as LinkedHashMap<String, String>)) {
                    if (str == value) {
                        arrayList.add(key)
                    }
                }
                for (remove2 in arrayList) {
                    (loadRecords.data as LinkedHashMap<String, String>).remove(remove2)
                }
                saveRecords(context, loadRecords)
                arrayList.size
            } catch (e: Throwable) {
                // On any failure during removal or saving, the store is overwritten with a freshly
                // built ChineseCharDao(10) rather than the partly edited map.
                MiscUtils.logThrowable(e)
                (loadRecords.data as LinkedHashMap<String, String>).size
                saveRecords(context, ChineseCharDao(10))
            }
        }
    }

    /**
     * Adds record to the stored map under key str, using a random UUID when str is null or empty.
     * A null context or empty record does nothing beyond the logged event.
     */
    @Synchronized
    @JvmStatic
    fun appendRecord(context: Context?, record: String?, str: String?) {
        @Suppress("NAME_SHADOWING")
        var str: String? = str
        MiscUtils.reportEvent("RecordPref", "stat append $str , $record")
        if (context != null && !TextUtils.isEmpty(record)) {
            if (TextUtils.isEmpty(str)) {
                str = UUID.randomUUID().toString()
            }
            val loadRecords = loadRecords(context)
            // The cap is checked before inserting. With 21 or more stored entries the map is
            // cleared first, so the store grows to at most 21 entries and then restarts holding
            // only the new one.
            if ((loadRecords.data as LinkedHashMap<String, String>).size > 20) {
                (loadRecords.data as LinkedHashMap<String, String>).clear()
            }
            (loadRecords.data as LinkedHashMap<String, String>).put(str!!, record!!)
            saveRecords(context, loadRecords)
        }
    }

    /**
     * Runs RC4 over origin with a fixed key string; the same call both encrypts and decrypts. The
     * input array is changed in place and the same array is returned.
     */
    @JvmStatic
    fun streamCipher(origin: ByteArray): ByteArray? {
        // A new ResetClick is built on every call, so keystream state is never carried between
        // calls and equal inputs always give equal outputs.
        val cipher = ResetClick(0)
        cipher.table = IntArray(256)
        for (n in 0 until 256) {
            (cipher.table as IntArray)[n] = n
        }
        cipher.indexI = 0
        cipher.indexJ = 0
        var keyIndex = 0
        var j = 0
        // RC4 key scheduling
        try {
            // keyIndex wraps at 256, so at most the first 256 characters of the key string are
            // used. If the string were shorter, get would throw and the method would return null
            // before origin is touched.
            for (n in 0 until 256) {
                val keyChar = "QrMgt8GGYI6T52ZY5AnhtxkLzb8egpFn3j5JELI8H6wtACbUnZ5cc3aYTsTRbmkAkRJeYbtx92LPBWm7nBO9UIl7y5i5MQNmUZNf5QENurR5tGyo7yJ2G0MBjWvy6iAtlAbacKP0SwOUeUWx5dsBdyhxa7Id1APtybSdDgicBDuNjI0mlZFUzZSS9dmN8lBD0WTVOMz0pRZbR3cysomRXOO1ghqjJdTcyDIxzpNAEszN8RMGjrzyU7Hjbmwi6YNK"
                    .get(keyIndex)
                val table = cipher.table as IntArray
                val tmp = table[n]
                // keyChar.code is the character's UTF-16 value. Taking the sum of it, table[n] and
                // j modulo 256 keeps j a valid table index.
                j = (keyChar.code + tmp + j) % 256
                table[n] = table[j]
                table[j] = tmp
                keyIndex = (keyIndex + 1) % 256
            }
        } catch (e: Exception) {
            return null
        }
        // RC4 keystream, XORed into the input in place
        var x = cipher.indexI
        var y = cipher.indexJ
        // Keystream step: x advances by one, y adds the old table[x], the two entries are swapped,
        // and table at (table[x] + table[y]) % 256 is the key byte. tmp still holds the old
        // table[x], which after the swap sits at table[y].
        for (k in origin.indices) {
            x = (x + 1) % 256
            val table = cipher.table as IntArray
            val tmp = table[x]
            y = (y + tmp) % 256
            table[x] = table[y]
            table[y] = tmp
            val t = (table[x] + tmp) % 256
            // origin[k].toInt() sign-extends negative bytes, but toByte keeps only the low 8 bits.
            // For example, byte -1 xor a key byte of 0x0F gives 0xF0, which is -16.
            origin[k] = (table[t] xor origin[k].toInt()).toByte()
        }
        // Storing x and y back affects only this cipher object, which is discarded when the call
        // returns.
        cipher.indexI = x
        cipher.indexJ = y
        return origin
    }


// ---- from app/util3/AppUtils2.kt
    @Synchronized
    fun nextCounter(context: Context, key: String): Long {
        // Reads key as a Long and adds one. A missing, undecryptable or non-numeric value, or any
        // throw, counts as 0, so the first call returns 1 and a stored "41" gives 42.
        var nextValue = runCatching { PayResultUtils.getEncryptedPref(null, context, key, null)?.toLongOrNull() ?: 0L }.getOrDefault(0L) + 1
        // A failed write is swallowed; the incremented value is returned whether or not it was
        // stored.
        runCatching { PayResultUtils.putEncryptedPref(null, context, key, nextValue.toString()) }
        return nextValue
    }

    /**
     * Returns the given buffer only when its b_3 is positive after e() runs; otherwise c_2.d comes
     * back instead. Callers therefore must not assume they get the argument back.
     */
    fun finishOrEmpty(buffer: c_2): c_2 {
        buffer.e()
        buffer.c = true
        return if (buffer.b_3 > 0) buffer else c_2.d
    }

    fun newBuffer(): c_2 {
        return c_2(10)
    }


// ---- from app/support/PayResultUtils.kt
    /**
     * 获取加密存储的偏好设置值
     *
     * @param reporter
     * 错误上报器
     * @param context
     * 应用上下文
     * @param itemkey
     * 键名
     * @param defaultVal
     * 默认值
     * @return 解密后的值，解密失败返回 null
     */
    @Synchronized
    fun getEncryptedPref(
        reporter: TraceContext,
        context: Context,
        itemkey: String,
        defaultVal: String?
    ): String? {
        // Returns null, never defaultVal itself, when nothing usable is stored. defaultVal is only
        // the fallback for getString and is decoded and decrypted like stored text. A non-empty
        // value that yields no text is reported as a "TriDesEncryptError" event with the key and
        // the raw text, and null is still returned.
        var ret: String? = null
        try {
            // 获取默认共享偏好设置
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val stored = pref.getString(itemkey, defaultVal)
            // The stored text is decoded by TextCodec and decrypted with the key from getPrefKey,
            // with itemkey as the IV source. A value must therefore be read with the same item key
            // it was written under.
            if (!TextUtils.isEmpty(stored)) {
                // 获取包名相关密钥
                val keyForRead = getPrefKey(context)
                // 用包名前24位 3des解密
                try {
                    val en =
                        AppUtils.decrypt3DES(
                            keyForRead, itemkey,
                            TextCodec.decode(stored)
                        )
                    // decrypt3DES returns null on failure, so en!! throws NullPointerException.
                    // The empty catch absorbs it and ret stays null.
                    ret = String(en!!)
                } catch (ignored: Exception) {
                }
            }

            // 解密失败
            if (!TextUtils.isEmpty(stored) && TextUtils.isEmpty(ret)) {
                // 上报异常
                SingleSearch.logEvent(
                    reporter,
                    "cp",
                    "TriDesEncryptError",
                    "$itemkey,$stored"
                )
            }
        } catch (e: Exception) {
            // Anything thrown outside the inner decryption block is logged, and ret is returned as
            // it stands.
            MiscUtils.logThrowable(e)
        }

        return ret
    }

    /**
     * 格式化支付宝支付结果，解析失败时返回取消结果
     */
    fun parseResult(reporter: TraceContext, result: String?): HashMap<String, String> {
        // Starts from a cancel result: resultStatus 6001, memo 用户取消 and an empty result.
        // parseResultMap's map replaces it only if parsing succeeds; a null result makes result!!
        // throw, so the cancel map is returned.
        var ret = HashMap<String, String>()
        ret["resultStatus"] = Integer.toString(6001)
        ret["memo"] = "用户取消"
        ret["result"] = ""

        try {
            ret = parseResultMap(result!!)
        } catch (e: Throwable) {
            SingleSearch.logError(reporter, "biz", "FormatResultEx", e)
        }
        return ret
    }

    // 添加被压制的异常
    fun addSuppressedSafe(base: Throwable, suppressed: Throwable) {
        // 检查是否需要添加异常,防止把自己当作被压制的异常添加到自己身上
        if (base !== suppressed) {
            // The reference check above skips adding an exception to itself, which
            // Throwable.addSuppressed rejects with IllegalArgumentException.
            val sdkVersion = SdkVersion.value
            // Below 19 the call goes through ThrowableMethods.addSuppressed, and the safe call
            // does nothing when that is null. A null SdkVersion.value takes the direct
            // addSuppressed path.
            if (sdkVersion != null && sdkVersion < 19) {
                ThrowableMethods.addSuppressed?.invoke(base, suppressed)
            } else {
                base.addSuppressed(suppressed)
            }
        }
    }

    /**
     * 同步存储加密的偏好设置值
     *
     * @param reporter
     * 错误上报器
     * @param context
     * 应用上下文
     * @param itemkey
     * 键名
     * @param itemval
     * 值
     */
    @Synchronized
    fun putEncryptedPref(
        reporter: TraceContext,
        context: Context,
        itemkey: String,
        itemval: String
    ) {
        try {
            // Encrypts itemval with 3DES using the getPrefKey key, with itemkey as the IV source.
            // It then TextCodec-encodes the bytes and stores them through apply, which does not
            // wait for the disk write.
            val keyForWrite = getPrefKey(context)
            var en: String? = null
            try {
                val t =
                    AppUtils.encrypt3DES(
                        keyForWrite, itemkey,
                        itemval.toByteArray()
                    )
                en = TextCodec.encode(t)
            } catch (ignored: Exception) {
            }
            // 加密错误，只上报键名
            if (!TextUtils.isEmpty(itemval) && TextUtils.isEmpty(en)) {
                // Only the key name is reported, so the plain value never reaches the log. en
                // stays null in that case.
                SingleSearch.logEvent(
                    reporter,
                    "cp",
                    "TriDesDecryptError",
                    itemkey
                )
            }
            val pref = PreferenceManager.getDefaultSharedPreferences(context)
            val editor = pref.edit()
            // putString with a null value removes the key, so a failed encryption deletes the
            // previously stored value instead of keeping it.
            editor.putString(itemkey, en)
            editor.apply()
        } catch (e: Throwable) {
            MiscUtils.logThrowable(e)
        }
    }

    /**
     * 创建枚举条目列表
     */
    fun createEnumEntries(entries: Array<out Enum<*>>): OrderState {
        return OrderState(entries)
    }

    /**
     * 根据设备代号和型号获取设备名称，结果缓存在 SharedPreferences 中。
     */
    fun getDeviceName(
        context: Context,
        deviceCode: String,
        model: String
    ): Dispatcher {
        // Lookup order: cached JSON in the "device_names" preferences under "deviceCode:model",
        // then DeviceDatabase, then the running device's Build fields, and finally a Dispatcher
        // carrying only deviceCode and model.
        val prefs = context.getSharedPreferences("device_names", 0)
        val prefKey = deviceCode + ":" + model
        val json = prefs.getString(prefKey, null)

        // A cached entry that fails to parse is only printed. The method falls through to the
        // database lookup, whose result overwrites the cache entry when found.
        if (json != null) {
            try {
                return Dispatcher(JSONObject(json))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        try {
            // use closes the database even when query throws or the lambda leaves early through
            // return ds.
            DeviceDatabase(context).use { database ->
                val ds = database.query(deviceCode, model)
                if (ds != null) {
                    val jo = JSONObject()
                    // The stored field names mirror ds.source, state, store and prefs. The cache
                    // branch above hands that JSON back to Dispatcher(JSONObject).
                    jo.put("manufacturer", ds.source)
                    jo.put("codename", ds.state)
                    jo.put("model", ds.store)
                    jo.put("market_name", ds.prefs)
                    val edit = prefs.edit()
                    edit.putString(prefKey, jo.toString())
                    edit.apply()
                    return ds
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Build.MANUFACTURER is used only when both the code and the model match the running
        // device. deviceCode fills both the second and the third argument.
        if (deviceCode.equals(Build.DEVICE) && Build.MODEL.equals(model)) {
            return Dispatcher(Build.MANUFACTURER, deviceCode, deviceCode, model)
        }

        return Dispatcher(null, null, deviceCode, model)
    }


// ---- from app/support/AppUtils.kt
    /**
     * 根据手机品牌返回对应的厂商实现，无法识别时返回 null
     */
    val brandAdapter: VendorSupport?
        get() {
            // Brands are compared case-insensitively and the first match wins, so the order of
            // checks matters. For example, "Honor" returns BrandVendor(7) and "OnePlus" returns a
            // new OppoSupport.
            val brand = Build.BRAND
            if (TextUtils.isEmpty(brand)) {
                return null
            }
            if (brand.equals("huawei", ignoreCase = true) || brand.equals(
                    "honor",
                    ignoreCase = true
                ) || brand.equals("华为", ignoreCase = true)
            ) {
                return BrandVendor(7)
            }
            if (brand.equals("xiaomi", ignoreCase = true) || brand.equals(
                    "redmi",
                    ignoreCase = true
                ) || brand.equals("meitu", ignoreCase = true) || brand.equals(
                    "小米",
                    ignoreCase = true
                ) || brand.equals("blackshark", ignoreCase = true)
            ) {
                return BrandVendor(12)
            }
            if (brand.equals("vivo", ignoreCase = true)) {
                return BrandVendor(11)
            }
            if (brand.equals("oppo", ignoreCase = true) || brand.equals(
                    "oneplus",
                    ignoreCase = true
                ) || brand.equals("realme", ignoreCase = true)
            ) {
                // Each read of the property builds a new instance, with its flags set before it is
                // returned.
                return OppoSupport().apply {
                    initWorkerThreadIfNeeded = false
                }
            }
            if (brand.equals("lenovo", ignoreCase = true) || brand.equals("zuk", ignoreCase = true)) {
                return LenovoSupport().apply {
                    bound = false
                    supported = false
                }
            }
            if (brand.equals("nubia", ignoreCase = true)) {
                return BrandVendor(9)
            }
            if (brand.equals("samsung", ignoreCase = true)) {
                return BrandVendor(10)
            }
            // Reached only for brands not matched above. A non-empty value in either system
            // property still selects BrandVendor(7). Only after that are meizu and mblu checked,
            // and any other brand yields null.
            val emui = getSystemProperty("ro.build.version.emui")
            val platform = getSystemProperty("hw_sc.build.platform.version")
            if (!TextUtils.isEmpty(emui) || !TextUtils.isEmpty(platform)) {
                return BrandVendor(7)
            }
            return if (brand.equals("meizu", ignoreCase = true) || brand.equals("mblu", ignoreCase = true)) {
                BrandVendor(8)
            } else null
        }

    /**
     * Uses DESede in CBC mode with PKCS5 padding, with the key string's default-charset bytes as
     * the key. A key length the provider rejects, a bad IV or bad padding all make the method
     * return null instead of throwing.
     */
    fun decrypt3DES(key: String, iv: String, content: ByteArray): ByteArray? {
        var bytes: ByteArray? = null
        try {
            val secureKey = SecretKeySpec(key.toByteArray(), "DESede")
            val cipher =
                Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(
                Cipher.DECRYPT_MODE,
                secureKey,
                IvParameterSpec(CipherUtils.ivBytes(cipher, iv))
            )
            bytes = cipher.doFinal(content)
        } catch (ignored: Exception) {
        }
        return bytes
    }

    /**
     * Mirrors decrypt3DES in ENCRYPT_MODE. The same key and iv strings must be given to both for a
     * value to round-trip, and any failure returns null.
     */
    fun encrypt3DES(key: String, iv: String, content: ByteArray): ByteArray? {
        var bytes: ByteArray? = null
        try {
            val secureKey = SecretKeySpec(key.toByteArray(), "DESede")
            val cipher =
                Cipher.getInstance("DESede/CBC/PKCS5Padding")
            cipher.init(
                Cipher.ENCRYPT_MODE,
                secureKey,
                IvParameterSpec(CipherUtils.ivBytes(cipher, iv))
            )
            bytes = cipher.doFinal(content)
        } catch (ignored: Exception) {
        }
        return bytes
    }


// ---- from app/util2/AppUtil.kt
    /**
     * 基于 byteArray 生成 base64 字符串。
     * 调用 [base64Encode] 获取编码后 byte 数组，再用 US-ASCII 解码，
     * UnsupportedEncodingException 包装为 AssertionError。
     */
    @JvmStatic
    fun base64EncodeToString(input: ByteArray): String {
        return try {
            // String(bytes, encoding) 接收字 bytes，转换成字符编码
            // 一个字符对应一个字节，即 1 个 byte 的范围在字符范围内
            // bytes 的取值范围为 -128 ~ 127
            val output = base64Encode(input)
            // base64 编码后的 byte 数组全部为美语字符（英文字母加几个符号）对应的 ACSII 码，小于 127
            String(output, charset("US-ASCII"))
        } catch (e: UnsupportedEncodingException) {
            throw AssertionError(e)
        }
    }

    /**
     * Base64 解码核心实现，遇到非法字符时抛出 IllegalArgumentException。
     */
    @JvmStatic
    fun base64Decode(data: ByteArray): ByteArray {
        // maxLen is the most bytes the input can yield, 3 per 4 characters; for example, 8
        // characters give 6. The array is trimmed at the end when padding or skipped characters
        // make the output shorter.
        val inLen = data.size
        val maxLen = (inLen * 3) / 4
        var out = ByteArray(maxLen)
        val dec = Base64Tables.decodeTable
        // i：输入位置；state：当前 4 字符组内已读字符数（4、5 表示已遇到填充符）；value：累积位；j：输出位置
        var i = 0
        var state = 0
        var value = 0
        var j = 0
        while (i < inLen) {
            if (state == 0) {
                // 快速路径：连续 4 个有效字符一次解出 3 个字节
                while (i + 4 <= inLen) {
                    // A character that is not a data character has a negative table value. ORing
                    // it in keeps the sign bit set, so the check below leaves the fast path and
                    // the same i is handled one character at a time.
                    value = (dec[data[i].toInt() and 255] shl 18) or
                            (dec[data[i + 1].toInt() and 255] shl 12) or
                            (dec[data[i + 2].toInt() and 255] shl 6) or
                            dec[data[i + 3].toInt() and 255]
                    if (value < 0) break
                    // Bytes are written high first; for example, value 0x123456 gives 0x12, 0x34,
                    // 0x56.
                    out[j + 2] = value.toByte()
                    out[j + 1] = (value shr 8).toByte()
                    out[j] = (value shr 16).toByte()
                    j += 3
                    i += 4
                }
                if (i >= inLen) break
            }
            // -1 表示忽略的字符，-2 表示填充符
            val d = dec[data[i].toInt() and 255]
            when (state) {
                0 -> if (d >= 0) {
                    value = d
                    state++
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                1 -> if (d >= 0) {
                    value = (value shl 6) or d
                    state++
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                // Padding after two data characters: 12 bits are held and shr 4 keeps the top 8,
                // giving one byte. State 4 then requires exactly one more padding character.
                2 -> if (d >= 0) {
                    value = (value shl 6) or d
                    state++
                } else if (d == -2) {
                    out[j] = (value shr 4).toByte()
                    j++
                    state = 4
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                3 -> if (d >= 0) {
                    value = (value shl 6) or d
                    out[j + 2] = value.toByte()
                    out[j + 1] = (value shr 8).toByte()
                    out[j] = (value shr 16).toByte()
                    j += 3
                    state = 0
                } else if (d == -2) {
                    // Padding after three data characters: 18 bits are held, and shr 10 and shr 2
                    // give two bytes. State 5 then accepts only ignored characters.
                    out[j + 1] = (value shr 2).toByte()
                    out[j] = (value shr 10).toByte()
                    j += 2
                    state = 5
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                4 -> if (d == -2) {
                    state++
                } else if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
                5 -> if (d != -1) {
                    throw IllegalArgumentException("bad base-64")
                }
            }
            i++
        }

        // Input ending in state 1 (six leftover bits) or state 4 (a single padding character after
        // two data characters) is rejected. States 2 and 3 emit the same bytes as their padded
        // forms, so trailing groups decode alike with or without padding.
        when (state) {
            1, 4 -> throw IllegalArgumentException("bad base-64")
            2 -> {
                out[j] = (value shr 4).toByte()
                j++
            }
            3 -> {
                out[j] = (value shr 10).toByte()
                out[j + 1] = (value shr 2).toByte()
                j += 2
            }
        }
        // Copies into an exact-size array only when fewer bytes than maxLen were produced.
        if (j != maxLen) {
            val trimmed = ByteArray(j)
            System.arraycopy(out, 0, trimmed, 0, j)
            out = trimmed
        }
        return out
    }


    /**
     * Base64 编码核心实现
     * 末尾不足 3 字节用 = 填充。
     */
    @JvmStatic
    fun base64Encode(input: ByteArray): ByteArray {
        var inLen = input.size
        val enc = u0.Base64Tables.encodeTable
        // Output size is 4 characters per full 3-byte group, plus 4 for any remainder; for
        // example, 5 input bytes give 4 + 4 = 8.
        val blocks = (inLen / 3) * 4
        val outLen = if (inLen % 3 > 0) blocks + 4 else blocks
        val out = ByteArray(outLen)
        // 计数从 -1 开始递减，不会归零，因此实际不会插入换行符
        var count = -1
        var j = 0
        var i = 0
        while (i + 3 <= inLen) {
            // Three bytes are packed into 24 bits and split into four 6-bit indices into the
            // encode table. The masks with 255 stop negative bytes from sign-extending.
            val threeBytes = ((input[i].toInt() and 255) shl 16) or
                    ((input[i + 1].toInt() and 255) shl 8) or
                    (input[i + 2].toInt() and 255)
            out[j] = enc[(threeBytes shr 18) and 63]
            out[j + 1] = enc[(threeBytes shr 12) and 63]
            out[j + 2] = enc[(threeBytes shr 6) and 63]
            out[j + 3] = enc[threeBytes and 63]
            j += 4
            count -= 1
            if (count == 0) {
                count = 19
                out[j] = 10.toByte() // 换行符
                j += 1
            }
            i += 3
        }
        // One leftover byte is shifted left 4 to make 12 bits, giving two characters and two '='.
        // Two leftover bytes make 18 bits, giving three characters and one '='.
        if (i == inLen - 1) {
            val tail = (input[i].toInt() and 255) shl 4
            out[j] = enc[(tail shr 6) and 63]
            out[j + 1] = enc[tail and 63]
            out[j + 2] = 61.toByte() // '='
            out[j + 3] = 61.toByte()
        } else if (i == inLen - 2) {
            val tail = ((input[i].toInt() and 255) shl 10) or ((input[i + 1].toInt() and 255) shl 2)
            out[j] = enc[(tail shr 12) and 63]
            out[j + 1] = enc[(tail shr 6) and 63]
            out[j + 2] = enc[tail and 63]
            out[j + 3] = 61.toByte()
        }
        return out
    }


    /**
     * 将 Source 包装为带缓冲的 Source
     */
    @JvmStatic
    fun asBufferedSource(delegate: DateConverter): BufferedSourceWrapper {
        return BufferedSourceWrapper(delegate)
    }

    /**
     * 将 Sink 包装为带缓冲的 Sink
     */
    @JvmStatic
    fun asBufferedSink(delegate: Sink): BufferedSinkWrapper {
        return BufferedSinkWrapper(delegate)
    }

    /**
     * 根据字段类型创建对应的 FieldAdapter。
     * 基本类型/BigInteger/String 等优先走专用路径，
     * 枚举、List 泛型、final 类、普通对象依次降级处理。
     */
    @JvmStatic
    fun createFieldAdapter(name: String, type: Class<*>, config: ReaderConfig): FieldAdapter {
        // The exact-class checks match the boxed classes such as java.lang.Integer and
        // java.lang.Long. A field typed with a primitive class does not match them and falls
        // through to the branches below.
        val adapter: FieldAdapter
        if (type == Byte::class.javaObjectType) {
            adapter = DismissAction(name, config)
        } else if (type == Short::class.javaObjectType) {
            adapter = DeviceInfo(name, config)
        } else if (type == Integer::class.java) {
            adapter = MenuComposables(name, config)
        } else if (type == java.lang.Long::class.java) {
            adapter = ButtonClickHandler(name, config)
        } else if (type == BigInteger::class.java) {
            adapter = SearchHistoryInsert(name, config, 1)
        } else if (type == BigDecimal::class.java) {
            adapter = SearchHistoryInsert(name, config, 0)
        } else if (type == String::class.java) {
            adapter = LazyPlaceholder(name, config)
        } else if (type == Date::class.java) {
            adapter = DescendingOrder(name, config, 1)
        } else if (type == UUID::class.java) {
            adapter = HistoryConverter(
                name, type, type, config,
                1
            )
        } else if (Calendar::class.java.isAssignableFrom(type)) {
            // Calendar is matched with isAssignableFrom, so subclasses also get DescendingOrder
            // with mode 0, while Date must be the exact class.
            adapter = DescendingOrder(name, config, 0)
        } else {
            // An enum gets ChineseCharDbHolder only when it is not customized, has no cached
            // handler other than an EnumHandler, and neither a builder nor a creator is found.
            // Otherwise it continues to the generic branches below.
            if (type.isEnum) {
                val info = TypeInfoCollector()
                val typeConfig: TypeConfig = g_2.s
                typeConfig.fillTypeInfo(info, type)
                var customized = info.customized
                if (!customized) {
                    // 已登记的处理器不是默认枚举处理器时，视为自定义处理
                    val handler = typeConfig.cache[type]
                    if (handler != null && handler !is EnumHandler) {
                        customized = true
                    }
                }
                if (!customized && TypeUtils.findBuilder(type, typeConfig) == null &&
                    TypeUtils.findCreator(type) == null
                ) {
                    return ChineseCharDbHolder(config, type, type, name)
                }
            }
            if ((type as Any) is ParameterizedType) {
                val p = (type as Any) as ParameterizedType
                val rawType = p.rawType
                val actualTypeArguments = p.actualTypeArguments
                if ((rawType == List::class.java || rawType == ArrayList::class.java) && actualTypeArguments.size == 1) {
                    val arg = actualTypeArguments[0]
                    return if (arg == String::class.java) SearchHistoryInsert(
                        config,
                        type,
                        type,
                        name
                    ) else CollectionAdapter(
                        name,
                        arg,
                        config,
                        type,
                        type
                    )
                }
            }
            // A final class gets HistoryConverter with mode 0, and every other class reaching this
            // point gets NoOpAction.
            adapter = if (Modifier.isFinal(type.modifiers)) {
                HistoryConverter(
                    name, type, type, config,
                    0
                )
            } else {
                NoOpAction(config, type, type, name)
            }
        }
        return adapter
    }

    /**
     * 解析 Content-Type 字符串，拆分出 type/subtype 和可选参数列表。
     */
    @JvmStatic
    fun parseMediaType(input: String): MediaType {
        // lookingAt anchors at the start without requiring a full match, so everything after the
        // type/subtype is parsed as parameters.
        val matcherT = MediaType.TYPE_SUBTYPE.matcher(input)
        if (!matcherT.lookingAt()) {
            throw IllegalArgumentException("No subtype found for: \"$input\"")
        }
        // The type is lowercased with Locale.US, so "Text/HTML" gives type "text" regardless of
        // the device locale.
        val type = matcherT.group(1).lowercase(Locale.US)
        matcherT.group(2).lowercase(Locale.US)
        var parameterNamesAndValues: MutableList<String?> = ArrayList()
        val parameter = MediaType.PARAMETER.matcher(input)
        var region = matcherT.end()

        // Each pass restricts the parameter matcher to the text after the previous match. Any
        // leftover text that does not match throws IllegalArgumentException quoting that text.
        while (region < input.length) {
            parameter.region(region, input.length)

            if (!parameter.lookingAt()) {
                throw IllegalArgumentException(
                    "Parameter is not formatted correctly: \"" + input.substring(region) + "\" for: \"" + input + "\""
                )
            }
            val key = parameter.group(1)
            // A match without a name group adds nothing but still moves region past the matched
            // text.
            if (key == null) {
                region = parameter.end()
                continue
            }

            // The value comes from group 2, or group 3 when that is null. Values wrapped in single
            // quotes and longer than two characters lose the quotes, so 'x' becomes x while '' is
            // kept. Names and values are stored as alternating entries.
            var value = parameter.group(2)
            if (value == null) {
                value = parameter.group(3)
            } else if (value.startsWith("'") && value.endsWith("'") && value.length > 2) {
                value = value.substring(1, value.length - 1) // Strip the single quotes.
            }

            parameterNamesAndValues.add(key)
            parameterNamesAndValues.add(value)
            region = parameter.end()
        }

        return MediaType(
            input, type,
            parameterNamesAndValues.toTypedArray<String?>()
        )
    }

    /**
     * One socket-based Timeout is handed both to the inner stream sink and to the wrapper built
     * around it.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun openSink(socket: Socket): OkioSink {
        val timeout = Timeout(socket)
        val sink = OkioSink(1, socket.getOutputStream(), timeout)
        return OkioSink(0, timeout, sink)
    }

    /**
     * The stream overload uses a NoopTimeout. The socket overload below builds a Timeout from the
     * socket and wraps the stream source with it.
     */
    @JvmStatic
    fun openSource(source: InputStream): BeitieSingleDao {
        return BeitieSingleDao(source, NoopTimeout())
    }

    @JvmStatic
    @Throws(IOException::class)
    fun openSource(socket: Socket): BeitieSingleDao {
        val timeout = Timeout(socket)
        val source = BeitieSingleDao(socket.getInputStream(), timeout)
        return BeitieSingleDao(timeout, source)
    }
