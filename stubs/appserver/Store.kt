// Replacement for the app's HTTP API server (appserver): the in-memory state, the seed loading and the JSON views
// (shapes of the app's Request.* classes). Not part of the app; the app's classes are not used here.
package appserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.UUID

/**
 * All accounts, posts, relations, SMS codes and tokens are kept in memory and rebuilt from the
 * bundled seed.json each time a Store is made, so every change is lost when the process ends; each
 * seed value starting with "seed/" gets a generated PNG or one-page PDF in Files.
 */
class ApiError(val code: Int, override val message: String) : RuntimeException(message)

class User(var id: Int = 0, var region: String = "86", var phone: String = "", var password: String = "", var username: String = "",
           var gender: String = "", var avatar: String = "", var birthday: String = "", var sign: String = "", var kol: Boolean = false,
           var company_id: Int = 0, var company: String = "", var company_show: String = "NO", var created_at: String = "",
           var updated_at: String = "", var resume_key: String = "", var intention: JsonObject? = null, var fans_read_at: String = "")
class Tag(var x: String? = "", var y: String? = "", var content: String? = "", var toward: String? = "LEFT")
class Img(var path: String? = "", var tags: MutableList<Tag>? = mutableListOf())
class AtUser(var user_id: String = "", var username: String = "")
class AtCollege(var college_id: String = "", var college_name: String = "")
class Post(var id: Int = 0, var user_id: Int = 0, var ratio: String = "1:1", var content: String = "", var lbs_title: String = "",
           var lbs_lat: String = "", var lbs_lng: String = "", var topic_id: Int = 0, var imgs: MutableList<Img> = mutableListOf(),
           var at_users: MutableList<AtUser> = mutableListOf(), var at_colleges: MutableList<AtCollege> = mutableListOf(),
           var created_at: String = "", var pv: Int = 0, var deleted: Boolean = false)
class Review(var id: Int = 0, var post: Int = 0, var info_id: Int = 0, var user_id: Int = 0, var pid: Int = 0, var reply_to: Int = 0,
             var content: String = "", var at_users: MutableList<AtUser> = mutableListOf(), var created_at: String = "", var deleted: Boolean = false)
class College(var id: Int = 0, var name_cn: String = "", var name_en: String = "", var country: String = "", var address: String = "",
              var crest: String = "", var background: String = "", var motto: String = "", var cost: String = "", var academics: String = "",
              var application: String = "", var safety: String = "", var diversity: String = "", var email_domain: String = "", var hot: Boolean = false)
class Major(var id: String = "", var name_cn: String = "", var name_en: String = "")
class MajorCat(var category: String = "", var list: MutableList<Major> = mutableListOf())
class Topic(var id: Int = 0, var title: String = "", var hot: Boolean = false, var type: String = "user", var background: String = "")
class Manager(var avatar: String = "", var name: String = "", var job: String = "", var desc: String = "")
class Job(var id: Int = 0, var company_id: Int = 0, var title: String = "", var desc: String = "", var salary_min: String = "", var salary_max: String = "",
          var salary_months: String = "", var exp: String = "", var city: String = "", var edu: String = "", var tags: List<String> = listOf())
class Company(var id: Int = 0, var name: String = "", var short_name: String = "", var desc: String = "", var logo: String = "",
              var number_scale: String = "", var industry: String = "", var auth_status: String = "", var scale: String = "", var location: String = "",
              var address: String = "", var hr_id: Int = 0, var tags: List<String> = listOf(), var tag_color: List<Int> = listOf(0, 0, 0),
              var imgs: List<String> = listOf(), var managers: List<Manager> = listOf(), var jobs: List<Job> = listOf())
class Template(var doc_id: Int = 0, var type: String = "", var title: String = "", var pic: String = "", var pdf: String = "")
class Document(var id: Int = 0, var doc_type: String = "", var major: String = "", var session: String = "", var nickname: String = "",
               var author_photo: String = "", var college_id: Int = 0, var pv: Int = 0)
class Edu(var id: Int = 0, var user_id: Int = 0, var college_id: Int = 0, var major_id: String = "", var degree: String = "",
          var graduate_year: String = "", var as_default: Boolean = false, var status: String = "UNAUTHORIZED", var email: String = "")
class Notice(var id: Int = 0, var to_user: Int = 0, var notifier_id: Int = 0, var info_id: Int = 0, var review_id: Int = 0,
             var reply_type: String = "", var created_at: String = "", var read: Boolean = false)
class SysMsg(var id: Int = 0, var to_user: Int = 0, var content: String = "", var payload: JsonElement? = null, var created_at: String = "")
class Activity(var id: Int = 0, var title: String = "", var intro: String = "", var cover: String = "", var url: String = "",
               var begin_time: String = "", var end_time: String = "", var payload: JsonElement? = null)
class Chat(var id: Int = 0, var from_user: Int = 0, var to_user: Int = 0, var msg: String = "", var created_at: String = "", var read: Boolean = false)
class FriendReq(var id: Int = 0, var from_user: Int = 0, var to_user: Int = 0, var msg: String = "", var status: String = "PENDING", var created_at: String = "")
class SnsLink(var id: Int = 0, var user_id: Int = 0, var platform: String = "", var openid: String = "", var nickname: String = "")
class Banner(var id: String = "", var img: String = "", var title: String = "", var redirect: String = "")
class OssConf(var endpoint: String = "", var bucket: String = "")
/** A place the AMap place search stand-in may find (v3/place/around). */
class Place(var name: String = "", var address: String = "", var province: String = "", var city: String = "", var district: String = "",
            var lat: Double = 0.0, var lng: Double = 0.0)
class Seed(var oss: OssConf = OssConf(), var h5: String = "", var version: JsonObject = JsonObject(), var country_codes: JsonArray = JsonArray(),
           var hot_words: MutableList<String> = mutableListOf(), var colleges: MutableList<College> = mutableListOf(),
           var majors: MutableList<MajorCat> = mutableListOf(), var topics: MutableList<Topic> = mutableListOf(),
           var banners: MutableList<Banner> = mutableListOf(), var ranks: JsonArray = JsonArray(), var users: MutableList<User> = mutableListOf(),
           var educations: MutableList<Edu> = mutableListOf(), var follows: List<List<Int>> = listOf(), var posts: MutableList<Post> = mutableListOf(),
           var reviews: MutableList<Review> = mutableListOf(), var companies: MutableList<Company> = mutableListOf(),
           var templates: MutableList<Template> = mutableListOf(), var documents: MutableList<Document> = mutableListOf(),
           var system: MutableList<SysMsg> = mutableListOf(), var activities: MutableList<Activity> = mutableListOf(),
           var places: MutableList<Place> = mutableListOf())

/** Relations "a did kind to b" (follow, fav, col, block, …), newest last. */
class Rel {
    private val m = HashMap<String, LinkedHashMap<Pair<Int, Int>, String>>()
    private fun k(kind: String) = m.getOrPut(kind) { LinkedHashMap() }
    fun has(kind: String, a: Int, b: Int) = k(kind).containsKey(Pair(a, b))
    fun add(kind: String, a: Int, b: Int) { if (!has(kind, a, b)) k(kind)[Pair(a, b)] = now() }
    fun del(kind: String, a: Int, b: Int) { k(kind).remove(Pair(a, b)) }
    fun of(kind: String, a: Int) = k(kind).keys.filter { it.first == a }.map { it.second }.reversed()
    fun to(kind: String, b: Int) = k(kind).keys.filter { it.second == b }.map { it.first }.reversed()
    fun at(kind: String, a: Int, b: Int) = k(kind)[Pair(a, b)] ?: ""
}

fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
fun m(vararg p: Pair<String, Any?>): LinkedHashMap<String, Any?> = linkedMapOf(*p)
fun yn(b: Boolean) = if (b) "yes" else "no"
fun YN(b: Boolean) = if (b) "YES" else "NO"
fun <T> List<T>.page(p: Int, n: Int): List<T> = drop((p - 1).coerceAtLeast(0) * n).take(n)

class Store(val files: Files) {
    val gson = Gson()
    val rnd = Random()
    val seed: Seed
    val users = ArrayList<User>()
    val posts = ArrayList<Post>()
    val reviews = ArrayList<Review>()
    val colleges = ArrayList<College>()
    val topics = ArrayList<Topic>()
    val companies = ArrayList<Company>()
    val jobs = ArrayList<Job>()
    val edus = ArrayList<Edu>()
    val notices = ArrayList<Notice>()
    val sysMsgs = ArrayList<SysMsg>()
    val chats = ArrayList<Chat>()
    val friendReqs = ArrayList<FriendReq>()
    val snsLinks = ArrayList<SnsLink>()
    val downloads = ArrayList<Pair<Int, Int>>()
    val feedback = ArrayList<Map<String, Any?>>()
    val reports = ArrayList<Map<String, Any?>>()
    val searches = HashMap<String, Int>()
    val tokens = HashMap<String, Int>()
    val refreshTokens = HashMap<String, Int>()
    val snsTokens = HashMap<String, Pair<String, String>>()
    val smsCodes = HashMap<String, Pair<String, Long>>()
    val rel = Rel()
    private var lastId = 1000
    fun nid() = ++lastId

    init {
        val text = Store::class.java.getResourceAsStream("/appserver/seed.json")!!.reader(Charsets.UTF_8).readText()
        seed = gson.fromJson(text, Seed::class.java)
        placeholders(JsonParser.parseString(text))
        users += seed.users
        for (u in users) u.updated_at = u.created_at
        colleges += seed.colleges
        topics += seed.topics
        companies += seed.companies
        for (c in companies) for (j in c.jobs) { j.company_id = c.id; jobs += j }
        for (e in seed.educations) { e.id = nid(); edus += e }
        for (f in seed.follows) rel.add("follow", f[0], f[1])
        for (p in seed.posts) { p.id = nid(); posts += p }
        for (r in seed.reviews) { r.id = nid(); r.info_id = posts[r.post].id; reviews += r }
        for (s in seed.system) { s.id = nid(); sysMsgs += s }
        for (a in seed.activities) a.id = nid()
    }

    /** Seed values under seed/ name objects that only exist once made here: a small PNG or PDF each. */
    private fun placeholders(e: JsonElement) {
        when {
            e.isJsonObject -> e.asJsonObject.entrySet().forEach { placeholders(it.value) }
            e.isJsonArray -> e.asJsonArray.forEach { placeholders(it) }
            e.isJsonPrimitive && e.asString.startsWith("seed/") -> {
                val key = e.asString
                files.put(ossHost() + "/" + key, if (key.endsWith(".pdf")) Files.pdf(key) else Files.png(key.hashCode()))
            }
        }
    }

    // ---- files (OSS) ----
    fun ossHost() = seed.oss.endpoint.substringAfter("://").trimEnd('/')
    /** Full URL of an object key: where the OSS SDK put it (endpoint as CNAME, or bucket.endpoint), else the endpoint form. */
    fun url(key: String): String {
        if (key.isEmpty() || key.startsWith("http")) return key
        val k = key.trimStart('/')
        val scheme = seed.oss.endpoint.substringBefore("://")
        val virtual = seed.oss.bucket + "." + ossHost() + "/" + k
        return scheme + "://" + if (files.has(virtual)) virtual else ossHost() + "/" + k
    }

    // These STS fields are random hex strings with a one-hour expiry, not credentials issued by
    // Alibaba Cloud STS, so a real OSS endpoint would reject requests signed with them.
    fun ossToken() = m("AccessKeyId" to "STS." + hex(16), "AccessKeySecret" to hex(30), "SecurityToken" to hex(64),
        "Expiration" to SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }
            .format(Date(System.currentTimeMillis() + 3600_000)), "endpoint" to seed.oss.endpoint, "bucket" to seed.oss.bucket)

    fun hex(n: Int) = (1..n).map { "0123456789abcdef"[rnd.nextInt(16)] }.joinToString("")

    // ---- accounts ----
    fun region(r: String) = r.trim().trimStart('+').ifEmpty { "86" }
    fun byPhone(region: String, phone: String) = users.find { it.phone == phone.trim() && it.region == region(region) }
    fun account(region: String, phone: String) = byPhone(region, phone) ?: throw ApiError(404, "该手机号未注册")
    fun user(id: Any?) = users.find { it.id.toString() == id.toString() } ?: throw ApiError(404, "用户不存在")

    fun sendSms(region: String, phone: String) {
        if (!phone.trim().matches(Regex("[0-9]{5,15}"))) throw ApiError(422, "手机号格式不正确")
        val code = String.format("%06d", rnd.nextInt(1000000))
        smsCodes[region(region) + " " + phone.trim()] = Pair(code, System.currentTimeMillis() + 600_000)
        // The code is only printed to standard output; no SMS is delivered to the phone.
        println("[appserver] SMS to +" + region(region) + " " + phone.trim() + ": code " + code)
    }
    fun codeOk(region: String, phone: String, code: String): Boolean {
        val c = smsCodes[region(region) + " " + phone.trim()] ?: return false
        return c.first == code.trim() && c.second > System.currentTimeMillis()
    }
    fun useCode(region: String, phone: String, code: String) {
        if (!codeOk(region, phone, code)) throw ApiError(422, "验证码错误或已过期")
        smsCodes.remove(region(region) + " " + phone.trim())
    }

    fun login(u: User): Map<String, Any?> {
        val t = hex(32); val r = hex(32)
        tokens[t] = u.id; refreshTokens[r] = u.id
        return userInfo(u, t, r)
    }

    fun register(region: String, phone: String, username: String, password: String, gender: String, avatar: String): User {
        val t = now()
        val u = User(nid(), region(region), phone.trim(), password, username.trim(), gender, avatar, created_at = t, updated_at = t)
        users += u
        sysNote(u.id, "欢迎加入AlphaLink，" + u.username + "！完善教育经历，认识更多校友。")
        return u
    }

    /** A system message to one user that opens their education list. */
    fun sysNote(to: Int, content: String) {
        sysMsgs += SysMsg(nid(), to, content, gson.toJsonTree(m("action" to "GRXX", "action_id" to "0", "params" to listOf<Any>())), now())
    }

    fun bindSns(u: User, snsToken: String) {
        val (platform, openid) = snsTokens[snsToken] ?: throw ApiError(404, "第三方账号授权已失效")
        snsLinks.removeAll { it.platform == platform && it.openid == openid || it.user_id == u.id && it.platform == platform }
        snsLinks += SnsLink(nid(), u.id, platform, openid, platform + "用户" + openid.takeLast(4))
    }

    // ---- relations derived ----
    fun friends(a: Int, b: Int) = friendReqs.any { it.status == "YES" && (it.from_user == a && it.to_user == b || it.from_user == b && it.to_user == a) }
    fun friendIds(u: Int) = friendReqs.filter { it.status == "YES" && (it.from_user == u || it.to_user == u) }
        .map { if (it.from_user == u) it.to_user else it.from_user }.distinct()
    fun visible(p: Post, viewer: User?) = !p.deleted && (viewer == null || !rel.has("blockPost", viewer.id, p.id) && !rel.has("blockUser", viewer.id, p.user_id))
    fun postsOf(u: Int) = posts.filter { it.user_id == u && !it.deleted }
    fun reviewCount(p: Post) = reviews.count { it.info_id == p.id && it.pid == 0 && !it.deleted }
    fun defaultEdu(u: Int) = edus.filter { it.user_id == u }.let { l -> l.find { it.as_default } ?: l.firstOrNull() }
    fun college(id: Any?) = colleges.find { it.id.toString() == id.toString().trim() } ?: throw ApiError(404, "学校不存在")
    fun major(id: String) = seed.majors.flatMap { it.list }.find { it.id == id }
    fun topic(id: Any?) = topics.find { it.id.toString() == id.toString().trim() } ?: throw ApiError(404, "话题不存在")
    fun post(id: Any?) = posts.find { it.id.toString() == id.toString().trim() && !it.deleted } ?: throw ApiError(404, "动态不存在")
    fun review(id: Any?) = reviews.find { it.id.toString() == id.toString().trim() && !it.deleted } ?: throw ApiError(404, "评论不存在")
    fun company(id: Any?) = companies.find { it.id.toString() == id.toString().trim() } ?: throw ApiError(404, "企业不存在")
    fun job(id: Any?) = jobs.find { it.id.toString() == id.toString().trim() } ?: throw ApiError(404, "职位不存在")
    fun age(birthday: String): String {
        val y = birthday.take(4).toIntOrNull() ?: return ""
        val md = birthday.drop(5).take(5); val today = now()
        return (today.take(4).toInt() - y - if (today.substring(5, 10) < md) 1 else 0).toString()
    }

    // ---- views: users ----
    fun sns(u: User): Map<String, Any?> {
        fun one(p: String) = snsLinks.find { it.user_id == u.id && it.platform == p }.let { m("sns_link_id" to (it?.id ?: 0), "nickname" to (it?.nickname ?: "")) }
        return m("wechat" to one("wechat"), "qq" to one("qq"))
    }

    /** Request.UserInfo: the logged-in user (with tokens) or a post author (without). */
    fun userInfo(u: User, token: String = "", refresh: String = ""): Map<String, Any?> {
        val e = defaultEdu(u.id)
        val c = e?.let { colleges.find { c -> c.id == it.college_id } }
        return m("id" to u.id, "user_id" to u.id, "avatar" to url(u.avatar), "gender" to u.gender, "password" to "",
            "phone" to if (token.isEmpty()) "" else u.phone, "region" to u.region, "username" to u.username, "name" to u.username,
            "created_at" to u.created_at, "updated_at" to u.updated_at, "code" to "", "token" to token, "refresh_token" to refresh,
            "expires" to if (token.isEmpty()) "" else "31536000", "is_kol" to yn(u.kol), "sns" to sns(u),
            "edu_info" to m("college_id" to (c?.id?.toString() ?: ""), "college_name" to (c?.name_cn ?: ""),
                "verified" to yn(e?.status == "AUTHORIZED"), "graduate_year" to (e?.graduate_year ?: "")))
    }

    fun eduInfo(e: Edu?): Map<String, Any?> {
        val c = e?.let { colleges.find { c -> c.id == it.college_id } }
        return m("college_id" to (c?.id?.toString() ?: ""), "college_name" to (c?.name_cn ?: ""), "major_id" to (e?.major_id ?: ""),
            "major_name" to (e?.let { major(it.major_id)?.name_cn } ?: ""), "graduate_year" to (e?.graduate_year ?: ""),
            "status" to (e?.status ?: "UNAUTHORIZED"))
    }

    fun eduModel(e: Edu?): Map<String, Any?> {
        val c = e?.let { colleges.find { c -> c.id == it.college_id } }
        val mj = e?.let { major(it.major_id) }
        return m("id" to (e?.id?.toString() ?: ""), "college_id" to (c?.id?.toString() ?: ""), "college_name" to (c?.name_cn ?: ""),
            "college_name_cn" to (c?.name_cn ?: ""), "college_name_en" to (c?.name_en ?: ""), "major_id" to (e?.major_id ?: ""),
            "major_name_cn" to (mj?.name_cn ?: ""), "major_name" to (mj?.name_cn ?: ""), "degree" to (e?.degree ?: ""),
            "degree_show" to when (e?.degree) { "UNDERGRADUATE" -> "本科"; "POSTGRADUATE" -> "硕士"; "DOCTOR" -> "博士"; else -> "" },
            "as_default" to yn(e?.as_default == true), "verified" to yn(e?.status == "AUTHORIZED"), "status" to (e?.status ?: ""),
            "status_show" to when (e?.status) { "AUTHORIZED" -> "已认证"; "AUTHORIZING" -> "认证中"; null -> ""; else -> "未认证" },
            "graduate_year" to (e?.graduate_year ?: ""), "graduate_month" to "", "crest" to url(c?.crest ?: ""), "country" to (c?.country ?: ""))
    }

    /** The company a user shows: the one they recruit for, else the name they entered. */
    fun userCompany(u: User?, viewer: User?): Map<String, Any?> =
        companies.find { it.id == u?.company_id }?.let { companyData(it, viewer) }
            ?: companyData(Company(name = u?.company ?: ""), viewer)

    /** Request.UserInfoData; profile=true for the profile screens (is_kol "YES"/"NO"), else list style ("yes"/"no"). */
    fun userData(u: User?, viewer: User?, profile: Boolean = false): Map<String, Any?> {
        if (u == null) return m("user_id" to 0, "username" to "", "avatar" to "", "avatar_url" to "", "is_kol" to "no", "fav_and_col" to "0",
            "company" to userCompany(null, null), "friend_status" to "NO", "block_status" to "no")
        val me = viewer?.id == u.id
        val own = postsOf(u.id)
        val favs = own.sumOf { rel.to("fav", it.id).size }
        val cols = own.sumOf { rel.to("col", it.id).size }
        val fans = rel.to("follow", u.id)
        return m("id" to u.id, "user_id" to u.id, "username" to u.username, "avatar" to url(u.avatar), "birthday" to u.birthday,
            "region_code" to (u.region.toIntOrNull() ?: 0), "phone" to if (me) u.phone else "", "fans_count" to fans.size.toString(),
            "follows_count" to rel.of("follow", u.id).size.toString(), "fav_count" to favs.toString(), "col_count" to cols.toString(),
            "fav_and_col_count" to (favs + cols).toString(),
            "follow_status" to m("for_me" to yn(viewer != null && rel.has("follow", u.id, viewer.id)),
                "for_him" to yn(viewer != null && rel.has("follow", viewer.id, u.id))),
            "gender" to u.gender, "age" to age(u.birthday), "education" to eduInfo(defaultEdu(u.id)), "sign" to u.sign,
            "avatar_url" to url(u.avatar), "updated_at" to u.updated_at, "sns" to sns(u),
            "is_kol" to if (profile) YN(u.kol) else yn(u.kol),
            "new_fans" to (if (me) fans.count { rel.at("follow", it, u.id) > u.fans_read_at } else 0).toString(),
            "unread_msg_count" to if (me) unread(u) else 0,
            "block_status" to yn(viewer != null && rel.has("blockUser", viewer.id, u.id)), "is_new" to "no",
            "fav_and_col" to (favs + cols).toString(), "info_count" to own.size.toString(), "friend_count" to friendIds(u.id).size.toString(),
            "company" to userCompany(u, viewer),
            "friend_status" to when {
                viewer == null -> "NO"
                friends(viewer.id, u.id) -> "OK"
                friendReqs.any { it.from_user == viewer.id && it.to_user == u.id && it.status == "PENDING" } -> "PENDING"
                else -> "NO"
            })
    }

    fun unread(u: User) = notices.count { it.to_user == u.id && !it.read } + sysFor(u).count { !rel.has("sysRead", u.id, it.id) } +
        seed.activities.count { !rel.has("actRead", u.id, it.id) } + chats.count { it.to_user == u.id && !it.read }
    fun sysFor(u: User) = sysMsgs.filter { it.to_user == 0 || it.to_user == u.id }.reversed()

    /** Request.UserInfoBean (alumni) and, with strings, Request.HRData. */
    fun userBean(u: User, viewer: User?, hr: Boolean = false): Map<String, Any?> {
        val own = postsOf(u.id)
        val fc = own.sumOf { rel.to("fav", it.id).size + rel.to("col", it.id).size }
        val r = m("id" to u.id.toString(), "username" to u.username, "gender" to u.gender, "birthday" to u.birthday, "avatar" to url(u.avatar),
            "sign" to u.sign, "resume" to "", "region_code" to u.region, "is_kol" to yn(u.kol), "avatar_url" to url(u.avatar), "age" to age(u.birthday),
            "education" to eduModel(defaultEdu(u.id)), "fav_and_col" to fc, "info_count" to own.size, "friend_count" to friendIds(u.id).size,
            "company" to userCompany(u, viewer))
        if (hr) { r["phone"] = ""; r["remember_token"] = ""; for (k in listOf("fav_and_col", "info_count", "friend_count")) r[k] = r[k].toString() }
        return r
    }

    // ---- views: posts, comments ----
    fun topicBean(t: Topic?, viewer: User?) = m("topic_id" to (t?.id?.toString() ?: ""), "id" to (t?.id?.toString() ?: ""), "title" to (t?.title ?: ""),
        "is_hot" to yn(t?.hot == true), "type" to (t?.type ?: ""), "background" to url(t?.background ?: ""),
        "follow_status" to yn(t != null && viewer != null && rel.has("followTopic", viewer.id, t.id)))

    /** Request.HomeData */
    fun homeData(p: Post, viewer: User?): Map<String, Any?> {
        val author = users.find { it.id == p.user_id }!!
        val imgs = p.imgs.mapIndexed { i, img -> m("path" to img.path, "tags" to (img.tags ?: listOf<Tag>()), "url" to url(img.path ?: ""),
            "img_scale" to 0, "img_x" to 0, "img_y" to 0, "position" to i) }
        return m("id" to p.id, "user_id" to p.user_id, "ratio" to p.ratio, "lbs_lat" to p.lbs_lat, "lbs_lng" to p.lbs_lng, "lbs_title" to p.lbs_title,
            "fav_count" to rel.to("fav", p.id).size, "col_count" to rel.to("col", p.id).size, "content" to p.content, "create_at" to p.created_at,
            "img" to url(p.imgs.firstOrNull()?.path ?: ""), "user" to userInfo(author),
            "fav_status" to yn(viewer != null && rel.has("fav", viewer.id, p.id)), "col_status" to yn(viewer != null && rel.has("col", viewer.id, p.id)),
            "review_count" to reviewCount(p), "imgs" to imgs,
            "follow_status" to m("for_me" to yn(viewer != null && rel.has("follow", p.user_id, viewer.id)),
                "for_him" to yn(viewer != null && rel.has("follow", viewer.id, p.user_id))),
            "at_users" to p.at_users, "at_colleges" to p.at_colleges, "topic" to topicBean(topics.find { it.id == p.topic_id }, viewer),
            "block_status" to yn(viewer != null && (rel.has("blockPost", viewer.id, p.id) || rel.has("blockUser", viewer.id, p.user_id))), "pv" to p.pv)
    }

    /** Request.ReplyData (reply2=false) or Request.Reply2Data (reply2=true). */
    fun reviewData(r: Review, viewer: User?, reply2: Boolean): Map<String, Any?> {
        val parent = reviews.find { it.id == r.pid }
        val to = if (r.reply_to != 0 && r.reply_to != parent?.user_id) users.find { it.id == r.reply_to } else null
        val d = m("id" to r.id, "user_id" to r.user_id, "children_count" to reviews.count { it.pid == r.id && !it.deleted },
            "fav_count" to rel.to("revFav", r.id).size, "created_at" to r.created_at, "fav_status" to yn(viewer != null && rel.has("revFav", viewer.id, r.id)),
            "user" to userData(users.find { it.id == r.user_id }, viewer), "info_id" to r.info_id.toString(), "content" to r.content,
            "reply_to" to if (r.reply_to == 0) "" else r.reply_to.toString(), "pid" to r.pid.toString(), "at_users" to r.at_users)
        if (reply2) d["reply_to_info"] = userData(to, viewer) else d["replier"] = userData(to, viewer)
        return d
    }

    // ---- views: colleges, companies, jobs, documents ----
    fun selectEdu(c: College) = m("id" to c.id.toString(), "name_cn" to c.name_cn, "name_en" to c.name_en, "crest" to url(c.crest), "address" to c.address)

    fun companyData(c: Company, viewer: User?): Map<String, Any?> {
        val t = (0 until 5).map { c.tags.getOrElse(it) { "" } }
        return m("id" to if (c.id == 0) "" else c.id.toString(), "name" to c.name, "desc" to c.desc, "logo" to url(c.logo), "short_name" to c.short_name,
            "number_scale" to c.number_scale, "industry" to c.industry, "auth_status" to c.auth_status, "scale" to c.scale, "location" to c.location,
            "address" to c.address, "hr_id" to if (c.hr_id == 0) "" else c.hr_id.toString(), "tag1" to t[0], "tag2" to t[1], "tag3" to t[2], "tag4" to t[3],
            "tag5" to t[4], "job_count" to jobs.count { it.company_id == c.id && c.id != 0 }.toString(),
            "fav_status" to YN(viewer != null && rel.has("companyFav", viewer.id, c.id)),
            "tag_color" to m("tag1" to c.tag_color.getOrElse(0) { 0 }, "tag2" to c.tag_color.getOrElse(1) { 0 }, "tag3" to c.tag_color.getOrElse(2) { 0 }),
            "imgs" to c.imgs.map { url(it) }, "managers" to c.managers.map { m("avatar" to url(it.avatar), "name" to it.name, "job" to it.job, "desc" to it.desc) })
    }

    fun jobData(j: Job, viewer: User?): Map<String, Any?> {
        val c = company(j.company_id)
        val t = (0 until 5).map { j.tags.getOrElse(it) { "" } }
        val hr = users.find { it.id == c.hr_id }
        return m("id" to j.id.toString(), "company_id" to c.id.toString(), "title" to j.title, "desc" to j.desc, "salary_min" to j.salary_min,
            "salary_max" to j.salary_max, "salary_months" to j.salary_months, "exp" to j.exp, "city" to j.city, "edu" to j.edu,
            "tag1" to t[0], "tag2" to t[1], "tag3" to t[2], "tag4" to t[3], "tag5" to t[4], "company" to companyData(c, viewer),
            "hr" to (hr?.let { userBean(it, viewer, true) } ?: userBean(User(), viewer, true)),
            "fav_status" to YN(viewer != null && rel.has("jobFav", viewer.id, j.id)), "apply_status" to YN(viewer != null && rel.has("jobApply", viewer.id, j.id)),
            "tag_color" to m("tag1" to c.tag_color.getOrElse(0) { 0 }, "tag2" to c.tag_color.getOrElse(1) { 0 }, "tag3" to c.tag_color.getOrElse(2) { 0 }))
    }

    fun docModel(d: Document, viewer: User?): Map<String, Any?> {
        val c = colleges.find { it.id == d.college_id }
        return m("id" to d.id.toString(), "doc_type" to d.doc_type, "major" to d.major, "session" to d.session, "nickname" to d.nickname,
            "authorPhoto" to url(d.author_photo), "col_status" to yn(viewer != null && rel.has("docCol", viewer.id, d.id)), "pv" to d.pv.toString(),
            "college_name" to m("name_cn" to (c?.name_cn ?: ""), "name_en" to (c?.name_en ?: ""), "schoolBadge" to url(c?.crest ?: "")))
    }

    fun template(t: Template) = m("type" to t.type, "doc_id" to t.doc_id.toString(), "pic" to url(t.pic), "pdf" to url(t.pdf))

    // ---- views: messages ----
    fun payload(action: String, id: Any, infoId: Int = 0, reviewId: Int = 0) =
        m("action" to action, "action_id" to id.toString(), "params" to m("review_id" to reviewId, "info_id" to infoId, "title" to "", "url" to ""))

    /** Request.MsgInfosModel of a reply/@ notice (with payload) — MsgInfoModel without. */
    fun noticeData(n: Notice, viewer: User, withPayload: Boolean = true): Map<String, Any?> {
        val p = posts.find { it.id == n.info_id }
        val r = reviews.find { it.id == n.review_id }
        val d = m("id" to n.id.toString(), "notifier_id" to n.notifier_id.toString(), "info_id" to n.info_id.toString(), "review_id" to n.review_id.toString(),
            "read_status" to yn(n.read), "created_at" to n.created_at, "info_cut" to (p?.content ?: "").take(30), "review_cut" to (r?.content ?: "").take(30),
            "notifier" to userData(users.find { it.id == n.notifier_id }, viewer), "content" to (r?.content ?: p?.content ?: ""),
            "review_type" to if (r == null) "" else if (r.pid == 0) "review" else "reply", "reply_type" to n.reply_type, "title" to "", "intro" to "",
            "cover" to "", "url" to "", "begin_time" to "", "end_time" to "", "at_colleges" to (p?.at_colleges ?: listOf<AtCollege>()),
            "info_cover" to url(p?.imgs?.firstOrNull()?.path ?: ""), "info_deleted_status" to yn(p == null || p.deleted),
            "review_deleted_status" to yn(r != null && r.deleted))
        if (withPayload) d["payload"] = if (r == null) payload("LJ", n.info_id, n.info_id) else payload("PL", if (r.pid == 0) r.id else r.pid, n.info_id, r.id)
        return d
    }

    fun blankInfo(content: String = "", title: String = "", a: Activity? = null) = m("id" to "", "notifier" to userData(null, null), "content" to content,
        "review_type" to "", "reply_type" to "", "title" to title, "intro" to (a?.intro ?: ""), "cover" to url(a?.cover ?: ""),
        "url" to (a?.url?.let { seed.h5 + it } ?: ""), "begin_time" to (a?.begin_time ?: ""), "end_time" to (a?.end_time ?: ""),
        "at_colleges" to listOf<Any>(), "info_cover" to "", "info_deleted_status" to "no", "review_deleted_status" to "no")

    /** Request.MsgModel; the chat fields are empty unless this is a conversation (chat). */
    fun msgModel(type: String, count: Int, data: Map<String, Any?>?, chat: Chat? = null, me: User? = null): Map<String, Any?> {
        val other = chat?.let { users.find { u -> u.id == if (it.from_user == me?.id) it.to_user else it.from_user } }
        return m("icon" to "0", "count" to count.toString(), "data" to data, "type" to type, "id" to (chat?.id?.toString() ?: ""),
            "msg" to (chat?.msg ?: ""), "read_status" to yn(chat == null || chat.read || chat.from_user == me?.id),
            "from_user" to (me?.id?.toString() ?: ""), "to_user" to (other?.id?.toString() ?: ""), "guser" to (other?.id?.toString() ?: ""),
            "from_avatar_url" to url(me?.avatar ?: ""), "to_avatar_url" to url(other?.avatar ?: ""), "from_username" to (me?.username ?: ""),
            "to_username" to (other?.username ?: ""), "created_at" to (chat?.created_at ?: ""), "updated_at" to (chat?.created_at ?: ""))
    }

    fun chatBean(c: Chat): Map<String, Any?> {
        val f = users.find { it.id == c.from_user }; val t = users.find { it.id == c.to_user }
        return m("id" to c.id.toString(), "msg" to c.msg, "from_user" to c.from_user.toString(), "to_user" to c.to_user.toString(), "created_at" to c.created_at,
            "from_avatar_url" to url(f?.avatar ?: ""), "to_avatar_url" to url(t?.avatar ?: ""), "from_username" to (f?.username ?: ""),
            "to_username" to (t?.username ?: ""))
    }

    /** Request.FriendData (left_* = the other user). */
    fun friendData(f: FriendReq, me: User): Map<String, Any?> {
        val o = users.find { it.id == if (f.from_user == me.id) f.to_user else f.from_user }
        return m("id" to f.id.toString(), "left_user_id" to (o?.id?.toString() ?: ""), "right_user_id" to me.id.toString(),
            "is_kol" to if (o?.kol == true) "OK" else "no", "is_new" to yn(f.status == "PENDING"), "status" to f.status,
            "left_msg" to f.msg, "left_username" to (o?.username ?: ""), "left_avatar_url" to url(o?.avatar ?: ""))
    }

    fun newId() = UUID.randomUUID().toString().replace("-", "")
}
