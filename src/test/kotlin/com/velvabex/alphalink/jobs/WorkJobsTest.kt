/*
 * Drives the app's job screens end to end under Robolectric, each test making its own account on
 * the replacement server, logging in through prefs and then tapping through screens with AppHost.
 * Small helpers find views by text, flatten a row's visible texts into one string, walk nested
 * fragments to reach a list by its type, and read private fields or methods of library widgets by
 * reflection. Checks compare what the screens show with what the server's Store holds afterwards,
 * such as favourite and application relations, downloads, files and the saved intention.
 */
package com.velvabex.alphalink.jobs

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import appserver.Company
import appserver.Files
import appserver.Job
import appserver.Store
import appserver.User
import com.github.barteksc.pdfviewer.PDFView
import com.kotlin.common.utils.AppPrefsUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.velvabex.alphalink.R
import com.velvabex.alphalink.ui.activity.DetailCompanyActivity
import com.velvabex.alphalink.ui.activity.DetailJobActivity
import com.velvabex.alphalink.ui.activity.JobOtherActivity
import com.velvabex.alphalink.ui.activity.MyResumeActivty
import com.velvabex.alphalink.ui.activity.ResumeDetailActivity
import com.velvabex.alphalink.ui.activity.SelectJobActivity
import com.velvabex.alphalink.ui.activity.ToolActivity
import com.velvabex.alphalink.ui.activity.WebActivity
import com.velvabex.alphalink.ui.fragment.CollectionDocFragment
import com.velvabex.alphalink.ui.fragment.CompanyFragment
import com.velvabex.alphalink.ui.fragment.JobFragment
import com.velvabex.alphalink.ui.fragment.ResumeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.AppHost
import testsupport.Server
import java.io.File

/** The jobs tab, job and company details, my resume and job intention, the job-hunting tools, collections. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class WorkJobsTest {
    /**
     * JUnit makes a new instance for each test, so each test gets a fresh AppHost and its own back
     * stack.
     */
    private val host = AppHost()

    /**
     * Hands the server's Store to read and returns what read gives; Server.start() is called on
     * every use.
     */
    private fun <T> server(read: (Store) -> T): T = Server.start().state(read)

    /** A new account of the test's own, so no other test's favourites, applications or resume show. */
    private fun account(name: String) = server { st -> st.register("86", "1392" + (1000000 + st.users.size), name, "123456", "M", "") }

    /** Logged in as [u] (prefs as LoginPresenter writes them), then the app started at its launcher. */
    private fun start(u: User): AppHost {
        // The user id and token are written before launch, so the launcher screen already finds a
        // logged-in user.
        AppPrefsUtils.putString("sp_user_id", u.id.toString())
        // The token comes from the server's own login of u, so the app's requests carry a session
        // the server accepts.
        AppPrefsUtils.putString("token", server { it.login(u)["token"] as String })
        AppPrefsUtils.putBoolean("isFrist_app", true)
        // settle(2) first advances the main looper's clock two seconds, so posts that launch
        // delays have run before the first tap.
        return host.launch().settle(2)
    }

    @Before
    fun noIndustriesPicked() {
        // These are static fields on SelectJobActivity that outlive a test; one test sets them, so
        // each test clears all three first.
        SelectJobActivity.tab1 = ""; SelectJobActivity.tab2 = ""; SelectJobActivity.tab3 = ""
    }

    /**
     * Depth-first search for TextViews whose whole text equals title, in layout order; partial
     * matches are not found.
     */
    private fun find(root: View, title: String): List<View> = if (root is TextView && root.text.toString() == title) listOf(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { find(g.getChildAt(it), title) } } ?: listOf()

    /** Taps the text [title] on the current screen. */
    private fun tap(title: String) { find(host.current.window.decorView, title).first().performClick(); host.settle() }

    /** Taps the row or tab showing [title] (its parent takes the click; the bottom tabs come last on the screen). */
    private fun tab(title: String) { (find(host.current.window.decorView, title).last().parent as View).performClick(); host.settle() }

    /**
     * A hidden view, or any view under a hidden parent, gives an empty string; visible children's
     * non-empty texts are joined by one space, so runs of spaces in expected rows come from the
     * texts themselves.
     */
    private fun text(v: View): String = if (v.visibility != View.VISIBLE) "" else when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).map { text(v.getChildAt(it)) }.filter { it.isNotEmpty() }.joinToString(" ")
        else -> ""
    }

    /**
     * Only rows the RecyclerView has laid out are returned, not every adapter item; adapter counts
     * are checked through itemCount instead.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }
    private fun lines(list: RecyclerView) = rows(list).map { text(it) }
    private fun tapRow(list: RecyclerView, what: String, id: Int) {
        // Picks the first laid-out row whose joined text contains what, then clicks the child with
        // id inside that row; it throws NoSuchElementException if no row matches.
        rows(list).first { text(it).contains(what) }.findViewById<View>(id).performClick(); host.settle()
    }

    /**
     * Collects fragments parent first, then their children recursively, from the current screen's
     * FragmentManager.
     */
    private fun fragments(fm: androidx.fragment.app.FragmentManager = (host.current as FragmentActivity).supportFragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
    /**
     * Several JobFragments can exist at once, such as the job tab's list and the applied or
     * favourite lists, and type tells them apart.
     */
    private fun jobFragment(type: String) = fragments().filterIsInstance<JobFragment>().first { it.type == type }
    /**
     * view!! throws if the fragment has no view yet, which keeps a test from silently reading a
     * list that was never created.
     */
    private fun jobs(type: String) = jobFragment(type).view!!.findViewById<RecyclerView>(R.id.rv_list)
    private fun companies(type: String) = fragments().filterIsInstance<CompanyFragment>().first { it.type == type }.view!!.findViewById<RecyclerView>(R.id.rv_list)
    /**
     * Only the latest toast's text is read, so each check must follow the step that shows it.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** The document the PDF viewer was handed (rendering itself needs pdfium's native code). */
    private fun pdfGiven(v: PDFView): Uri? {
        // Reads a private field by name; a null object gives null, and a missing field throws
        // NoSuchFieldException.
        fun field(o: Any?, name: String): Any? = o?.let { o.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(o) }
        // The source sits on the running decoding task or on the configurator still waiting for
        // layout, depending on how far loading got.
        val source = field(field(v, "decodingAsyncTask"), "docSource") ?: field(field(v, "waitingDocumentConfigurator"), "documentSource")
        return field(source, "uri") as Uri?
    }

    /** Turns a wheel of the salary dialog to [value], as a fling that stops there. */
    private fun turn(wheel: NumberPicker, value: String) {
        // Calls NumberPicker's private setValueInternal with the index of the shown label and
        // true, so the change listener fires as after a real fling.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(wheel, wheel.displayedValues.indexOf(value), true)
    }

    /** Picks [item] in the SinglePicker dialog and confirms. */
    private fun choose(item: String) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Clicks the first row whose item string equals item exactly; first() throws if the dialog
        // lists no such item.
        shadowOf(dialog).clickOnItem((0 until dialog.listView.count).first { dialog.listView.getItemAtPosition(it).toString() == item })
        // The choice only takes effect once the positive button confirms it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick(); host.settle()
    }

    @Test
    fun jobsTabListsJobsAndCompaniesTenAPage() {
        // Adds a company with nine jobs on top of the seeded data, so the job list holds 12 jobs,
        // more than one page of ten.
        server { st ->
            val c = Company(st.nid(), "测试分页公司", "分页", location = "杭州", number_scale = "20-99人", scale = "天使轮")
            st.companies += c
            for (i in 1..9) st.jobs += Job(st.nid(), c.id, "分页职位$i", "", "8000", "12000", "12", "不限", "330100", "本科")
        }
        start(account("看职位")); tab("职位")
        assertEquals("Android工程师 15-25K 星河科技有限公司    北京 Kotlin Java 移动端", lines(jobs("all"))[0])
        assertEquals(listOf("产品经理 20-35K 星河科技有限公司    北京 社区 增长", "行业研究实习生 4-6K 远航资本管理有限公司    上海 实习 金融"), lines(jobs("all")).subList(1, 3))
        assertEquals(10, jobs("all").adapter!!.itemCount)
        // Loading more fetches the second page: 10 + 2 = 12 items.
        jobFragment("all").view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore(); host.settle()
        assertEquals(12, jobs("all").adapter!!.itemCount)
        tapRow(jobs("all"), "产品经理", R.id.item_work_ll); host.back()
        // After opening a job and coming back, the list holds 10 again, so returning reloads only
        // the first page.
        assertEquals(10, jobs("all").adapter!!.itemCount)
        tab("公司")
        // The added company shows its nine jobs after the two seeded companies.
        assertEquals(listOf("星河科技有限公司 北京    C轮    在招职位2 五险一金 弹性工作 年终奖", "远航资本管理有限公司 上海    不需要融资    在招职位1 金融 双休",
            "测试分页公司 杭州    天使轮    在招职位9"), lines(companies("all")))
    }

    @Test
    fun jobDetailShowsTheJobFavouritesAndTakesOneApplication() {
        val me = account("投简历")
        start(me); tab("职位")
        tapRow(jobs("all"), "Android工程师", R.id.item_work_ll)
        assertTrue(host.current is DetailJobActivity)
        // Ids and expected texts are paired by position, so a new field must be added to both
        // lists at the same place.
        assertEquals(listOf("Android工程师", "15-25K·14薪", "北京", "1-3年", "本科", "Kotlin", "Java", "移动端", "王经理", "星河科技有限公司·HR",
            "负责公司App的Android端开发。", "星河科技有限公司", "C轮     500-999人     互联网", "投递简历"),
            listOf("job_name", "money", "city", "exp", "edu", "tag1", "tag2", "tag3", "job_publisher", "job_publisher_detail", "job_detail",
                "company_name", "company_detail", "apply").map { host.view<TextView>(it).text.toString() })
        // Each click on fav flips its selected state and the server's jobFav relation for this
        // user and job 1.
        host.click("fav")
        assertTrue(host.view<View>("fav").isSelected)
        assertTrue(server { it.rel.has("jobFav", me.id, 1) })
        host.click("fav")
        assertFalse(host.view<View>("fav").isSelected)
        assertFalse(server { it.rel.has("jobFav", me.id, 1) })
        host.click("apply")
        assertEquals("投递成功", toast())
        // After one accepted application the button is disabled, and the server holds exactly job
        // 1 for this user.
        assertFalse(host.view<View>("apply").isEnabled)
        assertEquals(listOf(1), server { it.rel.of("jobApply", me.id) })
        host.click("company_info")
        assertTrue(host.current is DetailCompanyActivity)
        // Two backs leave the company detail and then the job detail, returning to the main screen
        // with its bottom tabs.
        host.back(); host.back()
        tab("我的"); tab("已投职位")
        assertEquals(listOf("Android工程师 15-25K 星河科技有限公司    北京 Kotlin Java 移动端"), lines(jobs("apply")))
        tapRow(jobs("apply"), "Android工程师", R.id.item_work_ll)
        // Reopened from the applied list, the detail shows the applied state with the button
        // disabled.
        assertEquals("已成功投递", host.view<TextView>("apply").text.toString())
        assertFalse(host.view<View>("apply").isEnabled)
    }

    @Test
    fun applyingForAJobAppliedForMeanwhileShowsTheServersWord() {
        val me = account("又投递")
        start(me); tab("职位")
        tapRow(jobs("all"), "Android工程师", R.id.item_work_ll)
        // The application is recorded on the server after the detail has loaded, so the button is
        // still enabled and only the server's answer shows as the toast.
        server { it.rel.add("jobApply", me.id, 1) }
        host.click("apply")
        assertEquals("已经申请过该职位", toast())
    }

    @Test
    fun companyDetailShowsTheCompanyItsManagersAndJobsAndFavourites() {
        val me = account("看公司")
        start(me); host.click("tv_company")
        // company_apply is the row's click target that opens the company detail.
        tapRow(companies("all"), "星河科技有限公司", R.id.company_apply)
        assertTrue(host.current is DetailCompanyActivity)
        assertEquals("星河科技有限公司", host.view<TextView>("company_name").text.toString())
        assertEquals("C轮     500-999人      互联网", host.view<TextView>("company_detail").text.toString())
        assertEquals("专注于移动互联网产品研发的科技公司。", host.view<TextView>("compang_desc").text.toString())
        assertEquals("北京市海淀区中关村大街1号", host.view<TextView>("compang_address").text.toString())
        assertEquals(1, host.view<RecyclerView>("rv_photo").adapter!!.itemCount)
        assertEquals(listOf("王经理 招聘负责人"), lines(host.view("rv_manager")))
        tapRow(host.view("rv_manager"), "王经理", R.id.manager_icon)
        // Tapping a manager's icon shows a dialog with that manager's description; close must
        // dismiss it.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("十年互联网招聘经验", dialog.findViewById<TextView>(R.id.tv_des).text.toString())
        dialog.findViewById<View>(R.id.close).performClick()
        assertFalse(dialog.isShowing)
        host.click("fav")
        assertTrue(server { it.rel.has("companyFav", me.id, 1) })
        // num reads 2, the same count as the two jobs the company's job list shows.
        assertEquals("2", host.view<TextView>("num").text.toString())
        tapRow(host.view("rv_job"), "产品经理", R.id.item_work_ll)
        assertEquals("产品经理", host.view<TextView>("job_name").text.toString())
        host.back()
        // Coming back from a job detail leaves the company's two jobs listed.
        assertEquals(2, lines(host.view("rv_job")).size)
        host.click("fav")
        assertFalse(server { it.rel.has("companyFav", me.id, 1) })
    }

    @Test
    fun myResumeGivesTheUploadLinkShowsTheUploadedPdfAndDeletesIt() {
        val me = account("传简历")
        start(me); tab("我的"); host.click("me_resume")
        assertTrue(host.current is MyResumeActivty)
        // The upload address is built by the server from the user's resume_key, and the screen
        // shows it before any file exists.
        val url = server { it.url(me.resume_key) }
        assertEquals(url, host.view<TextView>("tv_url").text.toString())
        host.click("tv_copy")
        assertEquals("复制成功", toast())
        val clip = (host.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        // The copy goes to the clipboard as a URI item, not as plain text.
        assertEquals(url, clip.getItemAt(0).uri.toString())
        // the resume is uploaded from a computer, at that address
        val pdf = Files.pdf("my resume")
        // The file is stored under the address without its scheme, which is the same key the later
        // deletion check uses.
        server { it.files.put(url.substringAfter("://"), pdf, "application/pdf") }
        // Reopening the screen lets it find the file; settle(1) gives its download a second of
        // looper clock.
        host.back(); host.click("me_resume").settle(1)
        assertEquals(View.VISIBLE, host.view<View>("pdfView").visibility)
        assertEquals(View.VISIBLE, host.view<View>("more").visibility)
        // The download is saved in external storage under a name made of a fixed prefix and the
        // last path segment of the address.
        val file = File(Environment.getExternalStorageDirectory(), "velvabex" + url.substringAfterLast('/'))
        assertTrue(file.readBytes().contentEquals(pdf))
        assertEquals(Uri.fromFile(file), pdfGiven(host.view("pdfView")))
        host.click("more")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_del).performClick(); host.settle()
        // Deleting through the more menu removes the file from the server and returns the screen
        // to its upload view.
        assertFalse(server { it.files.has(url.substringAfter("://")) })
        assertEquals(View.VISIBLE, host.view<View>("ll_view").visibility)
        assertEquals(View.GONE, host.view<View>("more").visibility)
    }

    @Test
    fun jobIntentionIsEditedSavedAndShownBack() {
        val me = account("求职意向")
        start(me); tab("我的"); host.click("me_resume")
        // A new account has no intention yet, so the add entry shows.
        assertEquals(View.VISIBLE, host.view<View>("add").visibility)
        host.click("ll_add")
        assertTrue(host.current is JobOtherActivity)
        host.click("rl_1"); tab("北京")
        host.click("rl_2"); tap("Android工程师")
        // The industry screen takes several picks and returns them only on save.
        host.click("rl_3"); tap("互联网"); tap("电子商务"); host.click("save")
        host.click("rl_4")
        val money = ShadowDialog.getLatestDialog()
        // The salary dialog's two wheels are set by label and confirmed with ok.
        turn(money.findViewById(R.id.cpv_min), "10"); turn(money.findViewById(R.id.cpv_max), "20")
        money.findViewById<View>(R.id.ok).performClick()
        host.click("rl_5"); choose("3")
        host.click("rl_6"); choose("本科")
        // Each ed_ field shows the choice made through the matching rl_ row.
        assertEquals(listOf("北京", "Android工程师", "互联网,电子商务", "10K-20K", "3年", "本科"),
            listOf("ed_1", "ed_2", "ed_3", "ed_4", "ed_5", "ed_6").map { host.view<TextView>(it).text.toString() })
        host.click("save")
        assertEquals(" 保存成功 ", toast())
        // The server stores codes for the city, job and industries, with the salary as numbers,
        // while the screens show names; the JSON order is fixed by the serializer, so this string
        // match depends on it.
        assertEquals("""{"exp":"3","edu":"本科","city":"110000","job":"010202","industry":["0101","0102"],"salary":{"min":10,"max":20}}""",
            server { it.users.first { u -> u.id == me.id }.intention.toString() })
        assertTrue(host.current is MyResumeActivty)
        assertEquals("[北京] Android工程师", host.view<TextView>("txt1").text.toString())
        // Back on my resume, the saved intention shows from the server's copy.
        assertEquals("10-20k   互联网 电子商务 ", host.view<TextView>("txt2").text.toString())
    }

    @Test
    fun toolsListTemplatesAndMailTheChosenOne() {
        val me = account("要模版")
        start(me); host.click("tv_tool")
        assertTrue(host.current is ToolActivity)
        host.click("btn1")
        assertEquals("简历模版", host.view<TextView>("titleName").text.toString())
        assertEquals(2, host.view<RecyclerView>("rv_list").adapter!!.itemCount)
        host.view<RecyclerView>("rv_list").getChildAt(0).findViewById<View>(R.id.boxItem).performClick(); host.settle(1)
        assertTrue(host.current is ResumeDetailActivity)
        // The template PDF is downloaded into the app's external Podcasts directory, named from a
        // fixed prefix and the document's file name.
        val file = File(host.current.getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "AlphaLinkdoc2.pdf")
        assertTrue(file.readBytes().contentEquals(server { it.files.get(it.ossHost() + "/seed/doc2.pdf")!!.bytes }))
        assertEquals(Uri.fromFile(file), pdfGiven(host.view("pdfView")))
        host.click("get")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.email).text = "me@example.com"
        dialog.findViewById<View>(R.id.sumbit).performClick(); host.settle()
        assertEquals("成功获取此模版", toast())
        // Exactly one download, of document 2, is recorded for this user after a valid email.
        assertEquals(listOf(Pair(me.id, 2)), server { st -> st.downloads.filter { it.first == me.id } })
        // Three backs leave the template detail, the template list and the tools screen.
        host.back(); host.back(); host.back()
        tab("我的"); tab("我的收藏"); host.click("tv_doc")
        // The collected templates list shows the downloaded document by its doc_id.
        assertEquals(listOf("2"), fragments().filterIsInstance<ResumeFragment>().first().lst.map { it.doc_id })
    }

    @Test
    fun collectedTemplatesKeepTheFirstPageWhenTheNextLoads() {
        val me = account("多模版")
        // Eleven downloads need a second load; 11 rows after it means the first page's rows were
        // kept, not replaced.
        server { st -> repeat(11) { st.downloads += Pair(me.id, 2) } }
        start(me); tab("我的"); tab("我的收藏"); host.click("tv_doc")
        val templates = fragments().filterIsInstance<ResumeFragment>().first()
        templates.view!!.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore(); host.settle()
        assertEquals(11, templates.lst.size)
    }

    @Test
    fun favouriteJobsAndCompaniesShowInMyCollections() {
        val me = account("收藏夹")
        // Seeds favourites directly on the server: job 3 and company 2.
        server { st -> st.rel.add("jobFav", me.id, 3); st.rel.add("companyFav", me.id, 2) }
        start(me); tab("我的"); tab("我的收藏")
        assertEquals(listOf("行业研究实习生 4-6K 远航资本管理有限公司    上海 实习 金融"), lines(jobs("fav")))
        host.click("tv_company")
        assertEquals(listOf("远航资本管理有限公司 上海    不需要融资    在招职位1 金融 双休"), lines(companies("fav")))
        tapRow(companies("fav"), "远航资本", R.id.company_apply)
        // A company opened from the favourites shows its fav button already selected.
        assertTrue(host.view<View>("fav").isSelected)
    }

    @Test
    fun collectedDocumentsAreUncollectedCollectedAgainAndOpened() {
        val me = account("收藏文档")
        server { st -> st.rel.add("docCol", me.id, 1) }
        start(me)
        val docs = CollectionDocFragment()
        (host.current as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, docs).commitNow(); host.settle()
        val list = docs.view!!.findViewById<RecyclerView>(R.id.rv_list)
        assertEquals(listOf("哈佛大学 经济学 2023 Emma 120"), lines(list))
        tapRow(list, "哈佛大学", R.id.collection)
        assertFalse(server { it.rel.has("docCol", me.id, 1) })
        // Each tap on the collection icon removes or restores the docCol relation and updates the
        // row's selected state to match.
        assertFalse(rows(list)[0].findViewById<View>(R.id.collection).isSelected)
        tapRow(list, "哈佛大学", R.id.collection)
        assertTrue(server { it.rel.has("docCol", me.id, 1) })
        tapRow(list, "哈佛大学", R.id.tv_title)
        assertTrue(host.current is WebActivity)
        // Tapping the title opens the web screen with the document id passed as a string extra.
        assertEquals("1", host.current.intent.getStringExtra("id"))
    }

    @Test
    fun intentionSaveNamesTheFirstMissingChoice() {
        start(account("漏填"))
        // The activity is opened directly, with no choice made, so save must refuse.
        host.open(Intent(host.app, JobOtherActivity::class.java)).settle()
        host.click("save")
        // The first missing choice is named and the screen stays open.
        assertEquals("请选择工作城市", toast())
        assertTrue(host.current is JobOtherActivity)
    }

    @Test
    fun industriesAreAtMostThreeAndOneIsNeeded() {
        start(account("选行业"))
        host.open(Intent(host.app, SelectJobActivity::class.java)).settle()
        host.click("save")
        assertEquals("请选择行业", toast())
        // The fourth industry is refused while three are picked.
        tap("互联网"); tap("电子商务"); tap("游戏"); tap("企业软件")
        assertEquals("只能选择3个", toast())
        // Tapping a picked industry unpicks it, which frees a slot for the next one.
        tap("游戏")
        tap("企业软件")
        // The static fields hold the codes of the three picks that remain, in the order they were
        // picked.
        assertEquals(listOf("0101", "0102", "0104"), listOf(SelectJobActivity.tab1, SelectJobActivity.tab2, SelectJobActivity.tab3))
    }

    @Test
    fun templateRequestNeedsAValidEmail() {
        val me = account("错邮箱")
        start(me)
        host.open(Intent(host.app, ResumeDetailActivity::class.java).putExtra("rid", "4").putExtra("type", "3")
            .putExtra("pdf", server { it.url("seed/doc4.pdf") })).settle()
        host.click("get")
        val dialog = ShadowDialog.getLatestDialog()
        // The address has no top-level domain, so the format check refuses it.
        dialog.findViewById<TextView>(R.id.email).text = "me@example"
        dialog.findViewById<View>(R.id.sumbit).performClick(); host.settle()
        assertEquals("邮箱格式错误", toast())
        assertTrue(dialog.isShowing)
        // The dialog stays open and nothing is recorded on the server.
        assertTrue(server { st -> st.downloads.none { it.first == me.id } })
    }

    @Test
    fun myResumeKeepsItsUploadLinkUntilAFileIsUploaded() {
        start(account("留链接")); tab("我的"); host.click("me_resume")
        val url = host.view<TextView>("tv_url").text.toString()
        host.back(); host.click("me_resume")
        // A second visit shows the same address, so the upload link is not regenerated while no
        // file has been uploaded.
        assertEquals(url, host.view<TextView>("tv_url").text.toString())
    }
}
