// Replacement for the app's HTTP API server (appserver): the routing table, one entry per path of MainApi/UserApi.
// Every answer is computed from the Store and the request; failures are ApiError (HTTP 4xx with the Think envelope).
package appserver

import com.google.gson.JsonObject

class Api(private val st: Store) {
    val routes = HashMap<String, Route>()

    /** Works logged out too (me = null). */
    private fun pub(vararg paths: String, fn: Call.() -> Any) { for (p in paths) routes[p] = Route(false, fn) }
    /** Needs a valid Access-Token, else 401. */
    private fun auth(vararg paths: String, fn: Call.() -> Any) { for (p in paths) routes[p] = Route(true, fn) }
    private val ok get() = m("result" to "ok")
    private fun krq(page: Int, data: List<Any?>) = m("current_page" to page.toString(), "data" to data)
    private fun need(b: Boolean, msg: String) { if (!b) throw ApiError(422, msg) }
    private fun email(s: String) = s.matches(Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))

    init { account(); posts(); reviews(); users(); friends(); colleges(); topics(); messages(); jobs(); misc() }

    private fun account() {
        pub("common/region-code") { st.seed.country_codes }
        pub("common/oss-sts-token") { st.ossToken() }
        pub("reg/user-existed") { m("result" to if (st.users.any { it.phone == b.s("phone") }) "existed" else "not_existed") }
        pub("reg/send-sms") {
            need(st.byPhone(b.s("region"), b.s("phone")) == null, "该手机号已注册")
            st.sendSms(b.s("region"), b.s("phone")); ok
        }
        pub("login/send-sms") { st.account(b.s("region"), b.s("phone")); st.sendSms(b.s("region"), b.s("phone")); ok }
        pub("reg/check-sms") { m("result" to if (st.codeOk(b.s("region"), b.s("phone"), b.s("code"))) "ok" else "wrong") }
        pub("reg/do") {
            val region = b.s("region"); val phone = b.s("phone")
            need(st.byPhone(region, phone) == null, "该手机号已注册")
            need(b.has("username"), "请填写昵称")
            need(b.s("password").length >= 6, "密码至少6位")
            need(b.s("gender") in listOf("M", "F", ""), "性别不正确")
            st.useCode(region, phone, b.s("code"))
            val u = st.register(region, phone, b.s("username"), b.s("password"), b.s("gender"), b.s("avatar"))
            if (b.has("sns_token")) st.bindSns(u, b.s("sns_token"))
            val info = st.login(u)
            m("id" to u.id, "username" to u.username, "avatar" to st.url(u.avatar), "region_code" to (u.region.toIntOrNull() ?: 0), "phone" to u.phone,
                "gender" to u.gender, "token" to m("user_id" to u.id, "token" to info["token"], "refresh_token" to info["refresh_token"]))
        }
        pub("login/with-password") {
            val u = st.account(b.s("region"), b.s("phone"))
            need(u.password == b.s("password"), "密码错误")
            st.login(u)
        }
        pub("login/with-code") {
            val u = st.account(b.s("region"), b.s("phone"))
            st.useCode(b.s("region"), b.s("phone"), b.s("code")); st.login(u)
        }
        pub("user/sns-user-info") {
            need(b.has("code") && b.has("platform"), "授权失败")
            val platform = b.s("platform"); val openid = b.s("code")
            val link = st.snsLinks.find { it.platform == platform && it.openid == openid }
            val snsToken = st.hex(32).also { st.snsTokens[it] = Pair(platform, openid) }
            val u = link?.let { st.user(it.user_id) }
            val info = u?.let { st.login(it) }
            val d = listOf("username", "avatar", "gender", "region", "phone", "code", "password", "token", "refresh_token", "expires")
                .associateWith { (info?.get(it) ?: "").toString() }.toMutableMap()
            d["sns_token"] = snsToken; d["user_id"] = u?.id?.toString() ?: ""; d["id"] = d["user_id"]!!
            d["nickname"] = link?.nickname ?: (platform + "用户" + openid.takeLast(4))
            m("action" to if (u == null) "reg" else "login", "data" to d)
        }
        pub("login/with-code-and-bind-sns") {
            val u = st.account(b.s("region"), b.s("phone"))
            st.useCode(b.s("region"), b.s("phone"), b.s("code"))
            st.bindSns(u, b.s("sns_token")); st.login(u)
        }
        auth("user/bind-sns") { st.bindSns(user, b.s("sns_token")); ok }
        auth("user/unbind-sns") {
            need(st.snsLinks.removeAll { it.id == b.i("sns_link_id") && it.user_id == user.id }, "未绑定该账号"); ok
        }
        pub("user/refresh-token") {
            val id = st.refreshTokens.remove(b.s("refresh_token")) ?: throw ApiError(401, "登录已失效")
            st.tokens.remove(b.s("token")); st.login(st.user(id))
        }
        pub("user/change-password-sms") {
            val u = st.account(b.s("region"), b.s("phone"))
            need(me == null || me.id == u.id, "手机号与当前账号不符")
            st.sendSms(b.s("region"), b.s("phone")); ok
        }
        pub("user/change-password") {
            val u = st.account(b.s("region"), b.s("phone"))
            need(me == null || me.id == u.id, "手机号与当前账号不符")
            need(b.s("password").length >= 6, "密码至少6位")
            st.useCode(b.s("region"), b.s("phone"), b.s("code"))
            u.password = b.s("password"); u.updated_at = now(); ok
        }
        auth("user/change-phone-sms") {
            need(st.byPhone(b.s("region"), b.s("phone")) == null, "该手机号已被使用")
            st.sendSms(b.s("region"), b.s("phone")); ok
        }
        auth("user/change-phone") {
            need(st.byPhone(b.s("region"), b.s("phone")) == null, "该手机号已被使用")
            st.useCode(b.s("region"), b.s("phone"), b.s("code"))
            user.phone = b.s("phone"); user.region = st.region(b.s("region")); user.updated_at = now(); ok
        }
    }

    private fun feed(c: Call, list: List<Post>) = list.filter { st.visible(it, c.me) }.sortedByDescending { it.id }
        .page(c.b.page(), c.b.size(10)).map { st.homeData(it, c.me) }

    private fun posts() {
        pub("krq/index/home") {
            m("banner" to banners(), "topics" to st.topics.filter { it.hot }.map { st.topicBean(it, me) })
        }
        pub("info/list") { feed(this, st.posts) }
        pub("info/list-by-user") {
            val uid = if (b.has("user_id")) b.s("user_id") else user.id.toString()
            feed(this, st.posts.filter { it.user_id.toString() == uid })
        }
        pub("info/list-by-college") { st.college(b.s("college_id")); feed(this, st.posts.filter { p -> p.at_colleges.any { it.college_id == b.s("college_id") } }) }
        pub("info/list-by-topic") { st.topic(b.s("topic_id")); feed(this, st.posts.filter { it.topic_id.toString() == b.s("topic_id") }) }
        pub("info/search") {
            val k = b.s("keyword").lowercase()
            if (k.isNotEmpty() && b.page() == 1) st.searches[k] = (st.searches[k] ?: 0) + 1
            feed(this, st.posts.filter { p ->
                k.isEmpty() || p.content.lowercase().contains(k) || p.lbs_title.lowercase().contains(k) ||
                    st.topics.any { it.id == p.topic_id && it.title.lowercase().contains(k) } || p.at_colleges.any { it.college_name.lowercase().contains(k) }
            })
        }
        pub("info/hot-words") {
            (st.searches.entries.sortedByDescending { it.value }.map { it.key } + st.seed.hot_words).distinct().take(10)
        }
        pub("info/detail") {
            val p = st.post(b.s("info_id"))
            p.pv++; st.homeData(p, me)
        }
        auth("info/new") {
            val imgs = st.gson.fromJson(b.o.get("imgs") ?: com.google.gson.JsonArray(), Array<Img>::class.java).toMutableList()
            need(b.has("content") || imgs.isNotEmpty(), "请输入内容或选择图片")
            need(imgs.size <= 9, "最多9张图片")
            need(imgs.all { !it.path.isNullOrEmpty() }, "图片未上传")
            val title = b.s("topic").trim().trimStart('#')
            val topic = if (title.isEmpty()) null else st.topics.find { it.title.equals(title, true) }
                ?: Topic(st.nid(), title, false, "user", "").also { st.topics += it }
            val ats = st.gson.fromJson(b.o.get("at_users") ?: com.google.gson.JsonArray(), Array<AtUser>::class.java).filter { u -> st.users.any { it.id.toString() == u.user_id } }
            val cols = st.gson.fromJson(b.o.get("at_colleges") ?: com.google.gson.JsonArray(), Array<AtCollege>::class.java)
                .map { st.college(it.college_id).let { c -> AtCollege(c.id.toString(), c.name_cn) } }
            val p = Post(st.nid(), user.id, b.s("ratio").ifEmpty { "1:1" }, b.s("content"), b.s("lbs_title"), b.s("lbs_lat"), b.s("lbs_lng"),
                topic?.id ?: 0, imgs, ats.toMutableList(), cols.toMutableList(), now())
            st.posts += p
            for (a in ats.map { it.user_id.toInt() }.distinct()) if (a != user.id) st.notices += Notice(st.nid(), a, user.id, p.id, 0, "at", now())
            ok
        }
        auth("info/del") {
            val p = st.post(b.s("info_id"))
            if (p.user_id != user.id) throw ApiError(403, "只能删除自己的动态")
            p.deleted = true; ok
        }
        auth("info/fav") { st.rel.add("fav", user.id, st.post(b.s("info_id")).id); ok }
        auth("info/un-fav") { st.rel.del("fav", user.id, st.post(b.s("info_id")).id); ok }
        auth("info/col") { st.rel.add("col", user.id, st.post(b.s("info_id")).id); ok }
        auth("info/un-col") { st.rel.del("col", user.id, st.post(b.s("info_id")).id); ok }
        auth("info/col-list") {
            st.rel.of("col", user.id).mapNotNull { id -> st.posts.find { it.id == id && st.visible(it, me) } }
                .page(b.page(), b.size(10)).map { st.homeData(it, me) }
        }
        auth("info/report") {
            val p = st.post(b.s("info_id")); need(b.has("type"), "请选择举报原因")
            st.reports += m("reporter" to user.id, "info_id" to p.id, "type" to b.s("type"), "content" to b.s("content"), "created_at" to now()); ok
        }
        auth("info/block") { st.rel.add("blockPost", user.id, st.post(b.s("info_id")).id); ok }
        auth("info/unblock") { st.rel.del("blockPost", user.id, b.i("info_id")); ok }
        auth("info/video/create") {
            val id = st.newId()
            val enc = java.util.Base64.getEncoder()
            m("UploadAddress" to enc.encodeToString(st.gson.toJson(m("Endpoint" to st.seed.oss.endpoint, "Bucket" to st.seed.oss.bucket,
                "FileName" to "video/$id.mp4")).toByteArray()), "VideoId" to id, "RequestId" to st.newId(),
                "UploadAuth" to enc.encodeToString(st.gson.toJson(st.ossToken()).toByteArray()))
        }
    }

    /** Great-circle distance in metres. */
    private fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val r = Math.PI / 180
        val a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2.0) + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lng2 - lng1) * r / 2), 2.0)
        return 2 * 6371000 * Math.asin(Math.sqrt(a))
    }

    /** Puts the item with [id] (or the one it belongs to) first. */
    private fun front(list: List<Review>, id: Int): List<Review> {
        val t = st.reviews.find { it.id == id } ?: return list
        val hit = list.find { it.id == t.id || it.id == t.pid } ?: return list
        return listOf(hit) + (list - hit)
    }

    private fun reviews() {
        pub("info/review/list") {
            val p = st.post(b.s("info_id"))
            val tops = st.reviews.filter { it.info_id == p.id && it.pid == 0 && !it.deleted && (me == null || !st.rel.has("blockUser", me.id, it.user_id)) }
                .sortedByDescending { it.id }
            front(tops, b.i("review_id")).page(b.page(), b.size(20)).map { st.reviewData(it, me, false) }
        }
        pub("info/review/list-by-pid") {
            val parent = st.review(b.s("pid"))
            val list = st.reviews.filter { it.pid == parent.id && !it.deleted && (me == null || !st.rel.has("blockUser", me.id, it.user_id)) }
            front(list, b.i("review_id")).page(b.page(), b.size(20)).map { st.reviewData(it, me, true) }
        }
        pub("info/review/get") { st.reviewData(st.review(b.s("review_id")), me, true) }
        auth("info/review/reply") {
            val p = st.post(b.s("info_id"))
            need(b.has("content"), "请输入评论内容")
            var parent = if (b.has("pid") && b.s("pid") != "0") st.review(b.s("pid")) else null
            if (parent != null && parent.pid != 0) parent = st.review(parent.pid)
            need(parent == null || parent.info_id == p.id, "评论不属于该动态")
            val replyTo = if (b.has("reply_to")) st.user(b.s("reply_to")).id else 0
            val ats = st.gson.fromJson(b.o.get("at_users") ?: com.google.gson.JsonArray(), Array<AtUser>::class.java).filter { u -> st.users.any { it.id.toString() == u.user_id } }
            val r = Review(st.nid(), 0, p.id, user.id, parent?.id ?: 0, replyTo, b.s("content"), ats.toMutableList(), now())
            st.reviews += r
            val to = if (parent == null) p.user_id else if (replyTo != 0) replyTo else parent.user_id
            if (to != user.id) st.notices += Notice(st.nid(), to, user.id, p.id, r.id, if (parent == null) "reply_info" else "reply_review", now())
            for (a in ats.map { it.user_id.toInt() }.distinct()) if (a != user.id && a != to) st.notices += Notice(st.nid(), a, user.id, p.id, r.id, "at", now())
            ok
        }
        auth("info/review/del") {
            val r = st.review(b.s("review_id"))
            if (r.user_id != user.id && st.post(r.info_id).user_id != user.id) throw ApiError(403, "只能删除自己的评论")
            r.deleted = true
            st.reviews.filter { it.pid == r.id }.forEach { it.deleted = true }; ok
        }
        auth("info/review/fav") { st.rel.add("revFav", user.id, st.review(b.s("review_id")).id); ok }
        auth("info/review/un-fav") { st.rel.del("revFav", user.id, st.review(b.s("review_id")).id); ok }
        auth("info/review/report") {
            val r = st.review(b.s("review_id")); need(b.has("type"), "请选择举报原因")
            st.reports += m("reporter" to user.id, "review_id" to r.id, "type" to b.s("type"), "content" to b.s("content"), "created_at" to now()); ok
        }
    }

    private fun users() {
        auth("user/follow") {
            val u = st.user(b.s("user_id")); need(u.id != user.id, "不能关注自己")
            st.rel.add("follow", user.id, u.id); ok
        }
        auth("user/un-follow") { st.rel.del("follow", user.id, st.user(b.s("user_id")).id); ok }
        pub("user/follow-list") {
            val u = if (b.has("user_id")) st.user(b.s("user_id")) else user
            st.rel.of("follow", u.id).page(b.page(), b.size(20)).map { st.userData(st.user(it), me) }
        }
        pub("user/fans-list") {
            val u = if (b.has("user_id")) st.user(b.s("user_id")) else user
            st.rel.to("follow", u.id).page(b.page(), b.size(20)).map { st.userData(st.user(it), me) }
        }
        pub("user/search") {
            val k = b.s("name").lowercase()
            st.users.filter { k.isNotEmpty() && it.username.lowercase().contains(k) && (me == null || !st.rel.has("blockUser", me.id, it.id)) }
                .page(b.page(), b.size(20)).map { st.userData(it, me) }
        }
        auth("user/block") {
            val u = st.user(b.s("user_id")); need(u.id != user.id, "不能屏蔽自己")
            st.rel.add("blockUser", user.id, u.id); ok
        }
        auth("user/unblock") { st.rel.del("blockUser", user.id, st.user(b.s("user_id")).id); ok }
        auth("user/unread-info") {
            m("new_fans" to st.rel.to("follow", user.id).count { st.rel.at("follow", it, user.id) > user.fans_read_at }.toString(),
                "unread_msg_count" to st.unread(user))
        }
        auth("user/fans-readed") { user.fans_read_at = now(); ok }
        pub("krq/user/info") { st.userData(if (b.has("user_id")) st.user(b.s("user_id")) else user, me, true) }
        pub("user/view") { st.userData(if (b.has("id")) st.user(b.s("id")) else user, me, true) }
        auth("user/edit") {
            if (b.has("id")) need(b.s("id") == user.id.toString(), "只能修改自己的资料")
            val c = b.o.get("changes")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
            val ch = Body(c)
            if (c.has("username")) { need(ch.has("username") && ch.s("username").length <= 24, "昵称需为1-24个字"); user.username = ch.s("username") }
            if (c.has("avatar")) { need(ch.has("avatar"), "请上传头像"); user.avatar = ch.s("avatar") }
            if (c.has("birthday")) { need(ch.s("birthday").matches(Regex("\\d{4}-\\d{2}-\\d{2}")), "生日格式不正确"); user.birthday = ch.s("birthday") }
            if (c.has("gender")) { need(ch.s("gender") in listOf("M", "F"), "性别不正确"); user.gender = ch.s("gender") }
            if (c.has("sign")) { need(ch.s("sign").length <= 1000, "签名最多1000字"); user.sign = ch.s("sign") }
            user.updated_at = now()
            st.userData(user, user, true)
        }
    }

    private fun friends() {
        auth("krq/user/new-friend") {
            val u = st.user(b.s("user_id")); need(u.id != user.id, "不能添加自己为好友")
            need(!st.friends(user.id, u.id), "你们已经是好友")
            val back = st.friendReqs.find { it.from_user == u.id && it.to_user == user.id && it.status == "PENDING" }
            if (back != null) back.status = "YES"
            else {
                st.friendReqs.removeAll { it.from_user == user.id && it.to_user == u.id }
                st.friendReqs += FriendReq(st.nid(), user.id, u.id, b.s("msg"), "PENDING", now())
            }
            listOf<String>()
        }
        auth("krq/user/friend-req-list") {
            krq(b.page(), st.friendReqs.filter { it.to_user == user.id }.sortedWith(compareBy<FriendReq> { it.status != "PENDING" }.thenByDescending { it.id })
                .page(b.page(), 10).map { st.friendData(it, user) })
        }
        for ((path, status) in listOf("krq/user/accept-friend" to "YES", "krq/user/reject-friend" to "NO")) auth(path) {
            val f = st.friendReqs.find { it.from_user.toString() == b.s("user_id") && it.to_user == user.id && it.status == "PENDING" }
                ?: throw ApiError(404, "好友申请不存在")
            f.status = status
            if (status == "YES") st.friendReqs.removeAll { it.from_user == user.id && it.to_user == f.from_user && it.status == "PENDING" }
            listOf<String>()
        }
        auth("krq/user/friend-list") {
            val page = b.i("user_id", 1).coerceAtLeast(1)
            krq(page, st.friendReqs.filter { it.status == "YES" && (it.from_user == user.id || it.to_user == user.id) }.sortedByDescending { it.id }
                .page(page, 10).map { st.friendData(it, user) })
        }
        auth("krq/user/pending-friend") { m("count" to st.friendReqs.count { it.to_user == user.id && it.status == "PENDING" }) }
        auth("krq/user/recomended") {
            val col = b.s("college"); val lo = b.i("age_min"); val hi = b.i("age_max")
            st.users.filter { u ->
                u.id != user.id && !st.friends(user.id, u.id) && !st.rel.has("like", user.id, u.id) && !st.rel.has("blockUser", user.id, u.id) &&
                    (col.isEmpty() || st.edus.any { e -> e.user_id == u.id && (e.college_id.toString() == col || st.colleges.any { it.id == e.college_id && (it.name_cn == col || it.name_en == col) }) }) &&
                    (b.s("gender").isEmpty() || u.gender == b.s("gender")) &&
                    (hi <= 0 || st.age(u.birthday).toIntOrNull()?.let { it in lo..hi } == true)
            }.take(20).map { st.userBean(it, user) }
        }
        auth("krq/user/like") {
            val u = st.user(b.s("user_id")); need(u.id != user.id, "不能喜欢自己")
            st.rel.add("like", user.id, u.id)
            val pair = st.rel.has("like", u.id, user.id)
            if (pair && !st.friends(user.id, u.id)) st.friendReqs += FriendReq(st.nid(), u.id, user.id, "", "YES", now())
            m("pair" to if (pair) 1 else 0)
        }
    }

    private fun colleges() {
        pub("college/cover") {
            val c = st.college(b.s("college_id"))
            m("id" to c.id.toString(), "college_id" to c.id.toString(), "school_motto" to c.motto, "cost" to c.cost, "academics" to c.academics,
                "application" to c.application, "safety" to c.safety, "diversity" to c.diversity, "name_cn" to c.name_cn, "name_en" to c.name_en,
                "is_show" to "yes", "background" to st.url(c.background), "school_badge" to st.url(c.crest),
                "detail_url" to st.seed.h5 + "/school-introduce/" + c.id + "/", "follow_status" to yn(me != null && st.rel.has("followCollege", me.id, c.id)))
        }
        auth("user/college/follow") { st.rel.add("followCollege", user.id, st.college(b.s("college_id")).id); ok }
        auth("user/college/un-follow") { st.rel.del("followCollege", user.id, st.college(b.s("college_id")).id); ok }
        pub("user/college/follow-list") {
            val u = if (b.has("user_id")) st.user(b.s("user_id")) else user
            st.rel.of("followCollege", u.id).map { st.college(it) }.page(b.page(), b.size(20)).map {
                m("id" to it.id.toString(), "college_id" to it.id.toString(), "college_name_cn" to it.name_cn, "college_name_en" to it.name_en,
                    "follow_status" to yn(me != null && st.rel.has("followCollege", me.id, it.id)), "crest" to st.url(it.crest))
            }
        }
        pub("info/college/tag-index") {
            val used = me?.let { u -> st.postsOf(u.id).sortedByDescending { it.id }.flatMap { p -> p.at_colleges.map { it.college_id } }.distinct() } ?: listOf()
            m("used" to used.mapNotNull { id -> st.colleges.find { it.id.toString() == id } }.take(10).map { st.selectEdu(it) },
                "hot" to st.colleges.sortedByDescending { c -> (if (c.hot) 1000 else 0) + st.posts.count { p -> !p.deleted && p.at_colleges.any { it.college_id == c.id.toString() } } +
                    st.rel.to("followCollege", c.id).size }.take(10).map { st.selectEdu(it) })
        }
        pub("college/search-all") {
            val k = b.s("search").lowercase()
            st.colleges.filter { k.isEmpty() || it.name_cn.lowercase().contains(k) || it.name_en.lowercase().contains(k) }
                .page(b.page(), b.size(20)).map { st.selectEdu(it) }
        }
        pub("college/query") { st.colleges.page(b.page(), b.size(20)).map { st.selectEdu(it) } }
        pub("major/query") { st.seed.majors }
        pub("rank/cover") { st.seed.ranks.map { r -> r.asJsonObject.let { m("title" to it["title"].asString, "url" to st.seed.h5 + it["url"].asString) } } }
        pub("user/education-experience") {
            val u = if (b.has("user_id")) st.user(b.s("user_id")) else user
            st.edus.filter { it.user_id == u.id }.sortedBy { !it.as_default }.page(b.page(), b.size(20)).map { st.eduModel(it) }
        }
        auth("user/add-education") { addEdu(user, b); ok }
        auth("user/batch-add-education") {
            val list = b.o.get("list")?.takeIf { it.isJsonArray }?.asJsonArray ?: com.google.gson.JsonArray()
            need(list.size() > 0, "请添加教育经历")
            val bodies = list.map { Body(it.asJsonObject) }
            bodies.forEach { checkEdu(it) }
            bodies.forEach { addEdu(user, it) }; ok
        }
        auth("user/delete-education") {
            val e = myEdu(this)
            st.edus.remove(e)
            if (e.as_default) st.edus.firstOrNull { it.user_id == user.id }?.as_default = true
            ok
        }
        auth("user/set-default-education") {
            val e = myEdu(this)
            st.edus.filter { it.user_id == user.id }.forEach { it.as_default = it === e }; ok
        }
        auth("user/verify-education") {
            val e = myEdu(this)
            need(email(b.s("email")), "邮箱格式不正确")
            val c = st.college(e.college_id)
            e.email = b.s("email")
            val mail = b.s("email").lowercase()
            if (c.email_domain.isNotEmpty() && (mail.endsWith("@" + c.email_domain) || mail.endsWith("." + c.email_domain))) {
                e.status = "AUTHORIZED"
                st.sysNote(user.id, "你的" + c.name_cn + "教育经历已通过认证。")
                m("type" to "ok", "msg" to "认证成功")
            } else {
                e.status = "AUTHORIZING"
                m("type" to "pending", "msg" to "该邮箱不是" + c.name_cn + "的校园邮箱，已转人工审核")
            }
        }
        auth("user/verify-education-by-imgs") {
            val e = myEdu(this)
            val imgs = b.o.get("imgs")?.takeIf { it.isJsonArray }?.asJsonArray?.mapNotNull { Body(it.asJsonObject).s("img").ifEmpty { null } } ?: listOf()
            need(imgs.isNotEmpty(), "请上传证明材料"); need(imgs.size <= 9, "最多9张图片")
            e.status = "AUTHORIZING"
            m("type" to "pending", "msg" to "已提交" + imgs.size + "张证明材料，请等待人工审核")
        }
    }

    private fun myEdu(c: Call) = st.edus.find { it.id.toString() == c.b.s("education_id") && it.user_id == c.user.id } ?: throw ApiError(404, "教育经历不存在")

    private fun checkEdu(b: Body) {
        st.college(b.s("college_id"))
        need(st.major(b.s("major_id")) != null, "专业不存在")
        need(b.s("degree") in listOf("UNDERGRADUATE", "POSTGRADUATE", "DOCTOR"), "学历不正确")
        need(b.s("graduate_year").matches(Regex("(19|20)\\d\\d(-\\d\\d){0,2}")), "毕业年份不正确")
    }

    private fun addEdu(u: User, b: Body) {
        checkEdu(b)
        val mine = st.edus.filter { it.user_id == u.id }
        val def = b.s("as_default") == "yes" || mine.isEmpty()
        if (def) mine.forEach { it.as_default = false }
        st.edus += Edu(st.nid(), u.id, st.college(b.s("college_id")).id, b.s("major_id"), b.s("degree"), b.s("graduate_year").take(4), def)
    }

    private fun topics() {
        pub("info/topic/cover") { st.topicBean(st.topic(b.s("topic_id")), me) }
        auth("user/topic/follow") { st.rel.add("followTopic", user.id, st.topic(b.s("topic_id")).id); ok }
        auth("user/topic/un-follow") { st.rel.del("followTopic", user.id, st.topic(b.s("topic_id")).id); ok }
        pub("user/topic/follow-list") {
            val u = if (b.has("user_id")) st.user(b.s("user_id")) else user
            st.rel.of("followTopic", u.id).map { st.topic(it) }.page(b.page(), b.size(20)).map { st.topicBean(it, me) }
        }
        pub("info/topic/index") {
            val used = me?.let { u -> st.postsOf(u.id).sortedByDescending { it.id }.map { it.topic_id }.filter { it != 0 }.distinct() } ?: listOf()
            m("used" to used.map { st.topic(it) }.take(10).map { st.topicBean(it, me) },
                "hot" to st.topics.sortedByDescending { t -> (if (t.hot) 1000 else 0) + st.posts.count { !it.deleted && it.topic_id == t.id } }
                    .take(10).map { st.topicBean(it, me) })
        }
        pub("info/topic/query") {
            val k = b.s("search").lowercase()
            st.topics.filter { k.isEmpty() || it.title.lowercase().contains(k) }.page(b.page(), b.size(20)).map { st.topicBean(it, me) }
        }
    }

    private fun messages() {
        auth("msg/list") {
            val n = st.notices.filter { it.to_user == user.id }
            val s = st.sysFor(user)
            val a = st.seed.activities.reversed()
            m("system" to st.msgModel("system", s.count { !st.rel.has("sysRead", user.id, it.id) }, st.blankInfo(s.firstOrNull()?.content ?: "")),
                "notify" to st.msgModel("notify", n.count { !it.read }, n.lastOrNull()?.let { st.noticeData(it, user, false) }),
                "activity" to st.msgModel("activity", a.count { !st.rel.has("actRead", user.id, it.id) },
                    st.blankInfo(title = a.firstOrNull()?.title ?: "", a = a.firstOrNull())))
        }
        auth("msg/notify/list") { st.notices.filter { it.to_user == user.id }.reversed().page(b.page(), 10).map { st.noticeData(it, user) } }
        auth("msg/notify/mark-one-as-read") {
            (st.notices.find { it.id.toString() == b.s("msg_id") && it.to_user == user.id } ?: throw ApiError(404, "消息不存在")).read = true; ok
        }
        auth("msg/notify/mark-as-read") { st.notices.filter { it.to_user == user.id }.forEach { it.read = true }; ok }
        auth("msg/system/list") {
            st.sysFor(user).page(b.page(), 10).map {
                m("id" to it.id.toString(), "content" to it.content, "read_status" to yn(st.rel.has("sysRead", user.id, it.id)), "payload" to (it.payload ?: listOf<Any>()))
            }
        }
        auth("msg/system/mark-as-read") { st.sysFor(user).forEach { st.rel.add("sysRead", user.id, it.id) }; ok }
        auth("msg/activity/list") {
            st.seed.activities.reversed().page(b.page(), 10).map {
                m("id" to it.id.toString(), "title" to it.title, "intro" to it.intro, "cover" to st.url(it.cover), "url" to st.seed.h5 + it.url,
                    "begin_time" to it.begin_time, "end_time" to it.end_time, "payload" to (it.payload ?: listOf<Any>()))
            }
        }
        auth("msg/activity/mark-as-read") { st.seed.activities.forEach { st.rel.add("actRead", user.id, it.id) }; ok }
        auth("krq/chat/list") {
            val mine = st.chats.filter { it.from_user == user.id || it.to_user == user.id }
            val last = mine.groupBy { if (it.from_user == user.id) it.to_user else it.from_user }.map { it.value.last() }.sortedByDescending { it.id }
            m("total" to last.size.toString(), "current_page" to b.page().toString(), "per_page" to "10",
                "data" to last.page(b.page(), 10).map { c ->
                    val o = if (c.from_user == user.id) c.to_user else c.from_user
                    st.msgModel("chat", mine.count { it.from_user == o && !it.read }, null, c, user)
                })
        }
        auth("krq/chat/record") {
            val o = st.user(b.s("to_user_id")).id
            krq(b.page(), st.chats.filter { it.from_user == user.id && it.to_user == o || it.from_user == o && it.to_user == user.id }.reversed()
                .page(b.page(), 10).map { st.chatBean(it) })
        }
        auth("krq/chat/send") {
            val o = st.user(b.s("to_user_id"))
            need(o.id != user.id, "不能给自己发消息"); need(b.has("msg"), "消息不能为空")
            if (st.rel.has("blockUser", o.id, user.id)) throw ApiError(403, "对方已屏蔽你")
            st.chats += Chat(st.nid(), user.id, o.id, b.s("msg"), now()); listOf<String>()
        }
        auth("krq/chat/mark-read") {
            val o = st.user(b.s("to_user_id")).id
            st.chats.filter { it.from_user == o && it.to_user == user.id }.forEach { it.read = true }; listOf<String>()
        }
    }

    private fun jobs() {
        pub("krq/company/jobs") {
            val k = b.s("keyword").lowercase()
            val list = when {
                b.has("company_id") -> st.jobs.filter { it.company_id == st.company(b.s("company_id")).id }
                else -> st.jobs.filter { j -> k.isEmpty() || j.title.lowercase().contains(k) || j.desc.lowercase().contains(k) ||
                    st.company(j.company_id).let { it.name.lowercase().contains(k) || it.short_name.lowercase().contains(k) } }
            }
            krq(b.page(), list.page(b.page(), b.size(10)).map { st.jobData(it, me) })
        }
        pub("krq/company/job") { st.jobData(st.job(b.s("id")), me) }
        auth("krq/job/fav") { st.rel.add("jobFav", user.id, st.job(b.s("job_id")).id); listOf<String>() }
        auth("krq/job/un-fav") { st.rel.del("jobFav", user.id, st.job(b.s("job_id")).id); listOf<String>() }
        auth("krq/job/fav-list") { krq(b.page(), st.rel.of("jobFav", user.id).page(b.page(), 10).map { st.jobData(st.job(it), me) }) }
        auth("krq/job/apply") {
            val j = st.job(b.s("job_id"))
            need(!st.rel.has("jobApply", user.id, j.id), "已经申请过该职位")
            st.rel.add("jobApply", user.id, j.id); listOf<String>()
        }
        auth("krq/job/apply-list") { krq(b.page(), st.rel.of("jobApply", user.id).page(b.page(), 10).map { st.jobData(st.job(it), me) }) }
        pub("krq/company/list") {
            val k = b.s("keyword").lowercase()
            krq(b.page(), st.companies.filter { k.isEmpty() || it.name.lowercase().contains(k) || it.short_name.lowercase().contains(k) }
                .page(b.page(), b.size(10)).map { st.companyData(it, me) })
        }
        auth("krq/company/fav-list") { krq(b.page(), st.rel.of("companyFav", user.id).page(b.page(), 10).map { st.companyData(st.company(it), me) }) }
        pub("krq/company/detail") { st.companyData(st.company(b.s("id")), me) }
        auth("krq/company/fav") { st.rel.add("companyFav", user.id, st.company(b.s("company_id")).id); listOf<String>() }
        auth("krq/company/un-fav") { st.rel.del("companyFav", user.id, st.company(b.s("company_id")).id); listOf<String>() }
        auth("krq/job/intention/view") {
            user.intention ?: st.gson.toJsonTree(m("exp" to "", "edu" to "", "city" to "", "job" to "", "industry" to listOf<String>(),
                "salary" to m("min" to 0, "max" to 0)))
        }
        auth("krq/job/intention/edit") {
            need(b.has("city"), "请选择期望城市"); need(b.has("job"), "请选择期望职位")
            val ind = b.o.get("industry")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: listOf()
            need(ind.size <= 3, "最多选择3个行业")
            val sal = Body(b.o.get("salary")?.takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject())
            val lo = sal.i("min"); val hi = sal.i("max")
            need(lo >= 0 && (hi == -1 || hi >= lo), "薪资范围不正确")
            user.intention = st.gson.toJsonTree(m("exp" to b.s("exp"), "edu" to b.s("edu"), "city" to b.s("city"), "job" to b.s("job"),
                "industry" to ind, "salary" to m("min" to lo, "max" to hi))).asJsonObject
            listOf<String>()
        }
        auth("krq/resume/view") { m("resume_url" to resume(user)) }
        auth("krq/resume/get-upload-url") {
            need(!b.has("id") || b.s("id") == user.id.toString(), "只能上传自己的简历")
            if (user.resume_key.isEmpty()) user.resume_key = "resume/" + user.id + "_" + st.hex(8) + ".pdf"
            m("url" to st.url(user.resume_key))
        }
        auth("krq/resume/delete") {
            need(resume(user).isNotEmpty(), "还没有上传简历")
            st.files.remove(st.url(user.resume_key).substringAfter("://"))
            user.resume_key = ""; ok
        }
        pub("krq/doc/template") {
            st.seed.templates.filter { it.type == b.s("type") }.page(b.page(), 10).map { st.template(it) }
        }
        auth("krq/doc/download-list") {
            st.downloads.filter { it.first == user.id }.reversed().mapNotNull { d -> st.seed.templates.find { it.doc_id == d.second } }
                .drop(b.i("page") * 10).take(10).map { st.template(it) }
        }
        auth("krq/doc/request-download") {
            val t = st.seed.templates.find { it.doc_id.toString() == b.s("doc_id") } ?: throw ApiError(404, "文档不存在")
            need(email(b.s("email")), "邮箱格式不正确")
            st.downloads.removeAll { it.first == user.id && it.second == t.doc_id }
            st.downloads += Pair(user.id, t.doc_id)
            println("[appserver] mail to " + b.s("email") + ": " + t.title + " " + st.url(t.pdf))
            listOf<String>()
        }
        auth("krq/user/edit-company") { need(b.has("company"), "请输入公司名称"); user.company = b.s("company"); listOf<String>() }
        auth("krq/user/company-show-in-chat") { need(b.s("show") in listOf("YES", "NO"), "参数错误"); user.company_show = b.s("show"); listOf<String>() }
    }

    /** URL of the user's uploaded resume, "" when none has been PUT to the upload address yet. */
    private fun resume(u: User) = if (u.resume_key.isNotEmpty() && st.files.has(st.url(u.resume_key).substringAfter("://"))) st.url(u.resume_key) else ""

    private fun banners() = st.seed.banners.map {
        m("id" to it.id, "img" to st.url(it.img), "title" to it.title, "redirect" to st.seed.h5 + it.redirect,
            "share" to m("img" to st.url(it.img), "url" to st.seed.h5 + it.redirect, "title" to it.title, "subtitle" to ""))
    }

    private fun misc() {
        // AMap's place-around search, asked by the app's PoiSearch stand-in: the seed's places within radius metres of
        // "lng,lat" whose name or address holds the keyword, nearest first.
        pub("v3/place/around") {
            val (lng, lat) = b.s("location").split(',').map { it.trim().toDouble() }
            val k = b.s("keywords").lowercase()
            st.seed.places.filter { k.isEmpty() || it.name.lowercase().contains(k) || it.address.lowercase().contains(k) }
                .map { it to metres(lat, lng, it.lat, it.lng) }.filter { it.second <= b.i("radius", 3000) }
                .sortedBy { it.second }.map { it.first }.page(b.page(), b.i("offset", 20))
        }
        pub("version-status") { st.seed.version }
        pub("share") {
            val id = b.s("id")
            when (b.s("type")) {
                "info" -> st.post(id).let { p ->
                    m("img" to st.url(p.imgs.firstOrNull()?.path ?: ""), "url" to st.seed.h5 + "/share/info/" + p.id + "/",
                        "title" to st.user(p.user_id).username + "的动态", "subtitle" to p.content.take(50))
                }
                "college" -> st.college(id).let { c ->
                    m("img" to st.url(c.crest), "url" to st.seed.h5 + "/school-introduce/" + c.id + "/", "title" to c.name_cn, "subtitle" to c.motto)
                }
                "document" -> (st.seed.documents.find { it.id.toString() == id } ?: throw ApiError(404, "文档不存在")).let { d ->
                    m("img" to st.url(d.author_photo), "url" to st.seed.h5 + "/essays-details/" + d.id + "/", "title" to d.doc_type + "·" + d.major,
                        "subtitle" to d.nickname)
                }
                else -> throw ApiError(422, "不支持的分享类型")
            }
        }
        pub("tool/banner") { banners() }
        auth("user/feedback") {
            need(b.has("content"), "请输入反馈内容")
            st.feedback += m("user_id" to user.id, "content" to b.s("content"), "created_at" to now()); ok
        }
        auth("document/col-list") {
            st.rel.of("docCol", user.id).mapNotNull { id -> st.seed.documents.find { it.id == id } }.page(b.page(), b.size(10)).map { st.docModel(it, me) }
        }
        pub("document/detail") { doc(b.s("document_id")).let { it.pv++; st.docModel(it, me) } }
        auth("document/col") { st.rel.add("docCol", user.id, doc(b.s("document_id")).id); ok }
        auth("document/un-col") { st.rel.del("docCol", user.id, doc(b.s("document_id")).id); ok }
    }

    private fun doc(id: String) = st.seed.documents.find { it.id.toString() == id } ?: throw ApiError(404, "文档不存在")
}
