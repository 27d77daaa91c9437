/*
 * Shows one company's detail screen. The company id comes from the launch bundle, and initData
 * sends it to two presenter requests. The presenter's callbacks fill the views: showInfo for the
 * company, showInfos or showEmptyPage for its jobs, and onSuccess for favourite changes. isLoading
 * records which favourite request is pending, so onSuccess knows which state to apply. Job and
 * manager rows share one child-click handler, which opens job detail or a bottom dialog about a
 * manager.
 */
package com.velvabex.alphalink.ui.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppMvpActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.injection.component.DaggerMainComponent
import com.velvabex.alphalink.injection.module.MainModule
import com.velvabex.alphalink.presenter.DetailCompanyPresenter
import com.velvabex.alphalink.presenter.view.DetailCompanyView
import com.velvabex.alphalink.ui.adapter.CompanyManagerAdapter
import com.velvabex.alphalink.ui.adapter.CompanyPhotoAdapter
import com.velvabex.alphalink.ui.adapter.JobAdapter
import com.velvabex.alphalink.ui.view.BaseDialog
import com.velvabex.alphalink.utlis.LocalJsonQuery

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_detail_company.*

import org.jetbrains.anko.bundleOf

class DetailCompanyActivity : AppMvpActivity<DetailCompanyPresenter>(),
    DetailCompanyView, BaseQuickAdapter.OnItemChildClickListener {


    /**
     * Built once in initView and reused for every manager tap; openManagerInfo rebuilds its
     * content each time.
     */
    private var dialog_manager: BaseDialog? = null
    // 0 = idle, 1 = cancelling favourite, 2 = adding favourite
    private var isLoading = 0
    override fun layoutId(): Int = R.layout.activity_detail_company

    var adapter: CompanyPhotoAdapter? = null
    var adapter_m: CompanyManagerAdapter? = null
    var adapter_job: JobAdapter? = null

    /**
     * Stays empty until onExtraBundleReceived reads "id"; initData passes this value to both
     * presenter requests.
     */
    var id = ""
    override fun onExtraBundleReceived(bundle: Bundle) {
        super.onExtraBundleReceived(bundle)
        if (bundle.containsKey("id")) {
            id = bundle.getString("id").toString()
        }else{
            finish()
        }
    }

    /**
     * Used for both the company logo and the manager avatars: the loading image serves as
     * placeholder and error image, with no animation and centre cropping.
     */
    val options = RequestOptions().placeholder(R.mipmap.img_loading_bg).error(R.mipmap.img_loading_bg).dontAnimate().centerCrop()

    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent)
            .mainModule(MainModule()).build().inject(this)
        // Lets the presenter deliver its results to this activity through the DetailCompanyView
        // callbacks.
        mPresenter.mView = this
    }

    override fun initData() {
        mPresenter.getCompany(id)
        mPresenter.findJobByCompany(id)
    }

    override fun initView() {
        StatusUtil.setUseStatusBarColor(this,0, R.color.common_white)
        StatusUtil.setSystemStatus(this,true,true)
        toolbar.setNavigationOnClickListener { finish() }
        dialog_manager = BaseDialog(this)

        // The adapter keeps lst, which is still empty here; showInfos later refills that same
        // list.
        adapter_job = JobAdapter(lst)
        rv_job.run {
            layoutManager = LinearLayoutManager(this@DetailCompanyActivity)
            adapter = adapter_job
        }
        adapter_job?.onItemChildClickListener = this
        rv_job.isNestedScrollingEnabled = false  // 初始化第一页为top ,设定scrollview 不自动 滚动到recyclerview
        rv_job.isFocusableInTouchMode = false
    }

    var company: Request.CompanyData? = null
    override fun showInfo(company: Request.CompanyData) {
        this.company = company
        // Putting "YES" first means a null fav_status gives an unselected star rather than an
        // exception.
        fav.isSelected = "YES" == company.fav_status
        Glide.with(App.context).load(company.logo).apply(options).into(company_logo)
        company_name.text = company.name
        // Joins scale, number_scale and the industry name looked up by LocalJsonQuery, separated
        // by runs of spaces.
        company_detail.text =  company.scale+"     "+company.number_scale+"      "+LocalJsonQuery.queryHangye(company.industry)
        compang_desc.text = company.desc
        compang_address.text = company.address

        // The photo and manager adapters are rebuilt on every showInfo from the company's imgs and
        // managers lists.
        adapter = CompanyPhotoAdapter(company.imgs)
        rv_photo.run {
            layoutManager=LinearLayoutManager(this@DetailCompanyActivity).apply {
                orientation= LinearLayoutManager.HORIZONTAL
            }
            adapter=this@DetailCompanyActivity.adapter
        }
        adapter_m = CompanyManagerAdapter(company.managers)
        rv_manager.run {
            layoutManager=LinearLayoutManager(this@DetailCompanyActivity).apply {
                orientation= LinearLayoutManager.HORIZONTAL
            }
            adapter=this@DetailCompanyActivity.adapter_m
        }
        // Manager avatar taps go to onItemChildClick, where the position indexes company.managers.
        adapter_m?.onItemChildClickListener = this

        // Taps are ignored while a request is pending. For example, if the star is selected,
        // isLoading becomes 1 and cancelFav is sent; onSuccess then deselects it.
        fav.setOnClickListener {
            if (isLoading==0){
                if (fav.isSelected){
                    isLoading=1
                    mPresenter.cancelFav(company.id)
                }else{
                    isLoading=2
                    mPresenter.doFav(company.id)
                }
            }

        }
    }

    /**
     * Applies the selection matching the pending request, then resets to 0; with isLoading at 0 it
     * only resets.
     */
    override fun onSuccess() {
        when(isLoading){
            1->{
                fav.isSelected = false
            }
            2->{
                fav.isSelected = true
            }
        }
        isLoading=0
    }

    var lst=ArrayList<Request.JobData>()

    override fun showInfos(data: ArrayList<Request.JobData>) {
        ll_list.visibility = View.VISIBLE
        // The header count is the size of the list just received.
        num.text = "${data.size}"
        // Refills lst in place rather than reassigning it, because adapter_job was built from lst.
        lst.clear()
        lst.addAll(data)
        adapter_job?.notifyDataSetChanged()


    }

    override fun showEmptyPage() {
        // Hides the whole job section, count included.
        ll_list.visibility = View.GONE
    }


    /**
     * Both adapter_job and adapter_m report here; the position is into lst for item_work_ll and
     * into company.managers for manager_icon.
     */
    override fun onItemChildClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Assumes the adapter always passes the clicked view.
        when(view!!.id){
            R.id.item_work_ll->{
                // Opens job detail with that row's id, under the same "id" key this screen reads.
                startActivity(DetailJobActivity::class.java, bundleOf("id" to lst[position].id))

            }
            R.id.manager_icon->{
                openManagerInfo(position)
            }
        }

    }

    /**
     * Needs company to be set, which holds because the manager adapter only exists after showInfo.
     */
    fun openManagerInfo(position: Int) {
        // The content layout is set and shown first, so the lookups below find their views in it.
        dialog_manager!!.contentView(R.layout.dialog_manager)
            .layoutParams(ViewGroup.LayoutParams(-1,-2))
            .gravity(Gravity.BOTTOM)
            .animType(BaseDialog.AnimInType.BOTTOM)
            .canceledOnTouchOutside(true)
            .show()
        // Each field comes from the manager at the tapped position.
        Glide.with(App.context).load(company!!.managers[position].avatar).apply(options).into(dialog_manager!!.findViewById<ImageView>(R.id.img))
        dialog_manager!!.findViewById<TextView>(R.id.tv_name).text = company!!.managers[position].name
        dialog_manager!!.findViewById<TextView>(R.id.tv_jobname).text = company!!.managers[position].job
        dialog_manager!!.findViewById<TextView>(R.id.tv_des).text = company!!.managers[position].desc
        // The close listener is set again on each open; it only dismisses the dialog.
        dialog_manager!!.findViewById<ImageView>(R.id.close).setOnClickListener {
            dialog_manager!!.dismiss()
        }
    }


}
