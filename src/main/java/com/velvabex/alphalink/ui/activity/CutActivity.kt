/*
 * Lets the user pick photos from the device gallery, position and scale each one in a crop view,
 * and save each picked photo as a cropped JPEG before opening LabelActivity. getSystemPhotoList
 * fills lst_see from MediaStore, and InfoCutAdapter shows it in a four-column grid.
 * onItemChildClick moves the crop view between photos and stores each photo's scale and offset on
 * its CutData. The selection order and the chosen aspect ratio live in ReleaseUtil, which other
 * screens share. The aspect buttons refuse changes once any photo is picked, and the next button
 * replays every stored crop through crop_view to render bitmaps into ReleaseUtil.mSelectlist.
 */
package com.velvabex.alphalink.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.teltenor.common.App
import cn.teltenor.common.presenter.activity.AppActivity
import cn.teltenor.common.utils.LogUtils
import cn.teltenor.common.utils.SDCardUtils
import cn.teltenor.common.widgets.xiaohongshu.CoordinatorLinearLayout
import cn.teltenor.common.widgets.xiaohongshu.CoordinatorRecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.velvabex.alphalink.R
import com.velvabex.alphalink.data.protocol.Request
import com.velvabex.alphalink.utlis.BitmapUtil
import com.velvabex.alphalink.utlis.ReleaseUtil
import com.zyao89.view.zloading.ZLoadingDialog
import com.zyao89.view.zloading.Z_TYPE

import crossoverone.statuslib.StatusUtil

import kotlinx.android.synthetic.main.activity_cut.*

import java.io.File

class CutActivity : AppActivity() , BaseQuickAdapter.OnItemChildClickListener{

    companion object {
        /**
         * Holds the most recently created activity; it is assigned in initView and is not cleared
         * anywhere in this class.
         */
        var instance: CutActivity?=null
    }

    /**
     * True when the photo currently in crop_view is in ReleaseUtil.lst_select. The next handler
     * uses it to copy the live crop state onto that selected entry before rendering.
     */
    var isLastChooseInSelect:Boolean=false
    /**
     * Guards the next handler against re-entry while saving runs; the handler resets it at its own
     * end.
     */
    var isLoading :Boolean=false
    var isSave:Boolean=false
    /**
     * Adapter position of the grid cell whose iv_forgound overlay is shown, marking the photo
     * currently in the crop view.
     */
    var blue_index:Int=0
    /**
     * Created in initView; calling showCustomLoading or hideCustomLoading before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog_custom: ZLoadingDialog
    /**
     * Reconfigures the dialog on every call, and the dialog cannot be dismissed by touching
     * outside it.
     */
    fun showCustomLoading(type: Z_TYPE) {
        dialog_custom
                .setLoadingBuilder(type)
                .setLoadingColor(Color.BLACK)
                .setHintText("Loading...")
                .setHintTextColor(Color.GRAY)
                .setDurationTime(1.0)
                .setCanceledOnTouchOutside(false)
            .show()

    }

    fun hideCustomLoading() {
        dialog_custom.cancel()
    }
    /**
     * Position in lst_see of the photo loaded in crop_view, or -1 while the first photo shown at
     * startup has not been clicked; the click handlers treat -1 as 0.
     */
    var index:Int=-1

    private  lateinit var adapter: InfoCutAdapter
    /**
     * Wires all listeners, loads the gallery, resets the selection lists and shows the first photo
     * in 1:1 style.
     */
    override fun initView() {
        instance=this
        StatusUtil.setUseStatusBarColor(this, 0, R.color.common_white)
        StatusUtil.setSystemStatus(this, true, true)
            dialog_custom = ZLoadingDialog(this)

        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        // For each selected photo, in selection order, this loads the image into crop_view and
        // restores its saved offset and scale. It then renders a bitmap and writes it under
        // getLaolaDirByIMGPath with a fresh name, recording an IMGData with the relative path
        // img/<name>.jpg, the url returned by saveBitmap and the source fileName. Finally it opens
        // LabelActivity.
        next.setOnClickListener ({
            if(!isLoading){
                isLoading=true
                if (ReleaseUtil.lst_select!!.size > 0) {
                    showCustomLoading(Z_TYPE.SNAKE_CIRCLE)
                    // Crop state is stored on a CutData only when the user switches photos, so the
                    // live scale and location of the current photo are copied onto the selected
                    // entry with the same fileName here, or the last adjustment would be lost.
                    if (isLastChooseInSelect &&  ReleaseUtil.lst_select!!.contains(lst_see!!.get(index!!))) {
                        val fileName=lst_see!!.get(index!!).fileName
                        (ReleaseUtil.lst_select as ArrayList<Request.CutData>).forEach { 
                            if(it.fileName.equals(fileName)){
                                it.img_scale = crop_view.scale
                                it.img_x = crop_view.location.get(0)
                                it.img_y = crop_view.location.get(1)
                            }
                        }
                    }
                    if (SDCardUtils.createFolder(SDCardUtils.getLaolaDirByIMGPath())) {
                        //保存选中的图片
                        ReleaseUtil.mSelectlist!!.clear()
                        (ReleaseUtil.lst_select as ArrayList<Request.CutData>).forEach {
                            // For 4:3 and 3:4 this sets crop_view.mIsCrop to false around each
                            // render; for 1:1 it changes nothing.
                            changeView()
                            val name = SDCardUtils.getFileName()
                            LogUtils.e("saber test","图片生成的名字 name>>>${name}")
                            crop_view.setImagePath(it.fileName)
                            val scale:Float = it.img_scale
                            val x:Float=it.img_x
                            val y:Float=it.img_y
                            crop_view.restoreLocation(x,y,scale)
                            val imgData = Request.IMGData()
                            imgData.path = "img/${name}.jpg"
                            imgData.url = BitmapUtil.saveBitmap(crop_view.convertToBitmap(), SDCardUtils.getLaolaDirByIMGPath() + name)
                            imgData.fileName=it.fileName
                            ReleaseUtil.mSelectlist!!.add(imgData)
                            changeView()
                        }
                        hideCustomLoading()
                        // The label selection index is reset to -1 before LabelActivity opens.
                        ReleaseUtil.label_index=-1
                        //跳转到选择标签页面
                        startActivity(Intent(this, LabelActivity::class.java))

                        // When this screen was reached with comeFrom equal to release, the
                        // still-open ReleaseActivity is finished too.
                        if(ReleaseUtil.comeFrom.equals("release") && ReleaseActivity.instance!=null){
                            ReleaseActivity.instance!!.finish()
                        }
                        // Sets mIsCrop back to true for 4:3 and 3:4 after changeView cleared it
                        // during rendering.
                        if(!ReleaseUtil.type.equals("1:1")){
                            crop_view.mIsCrop=true
                        }
                    } else {
                        Toast.makeText(this, "SD 卡异常", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(this, "请选择您要发布的图片", Toast.LENGTH_SHORT).show()
                }
            }
            isLoading = false
        })
        // Each aspect button works only when nothing is selected here and mReleaselist is null or
        // empty; otherwise it shows a toast. The three buttons keep isSelected mutually exclusive
        // and write the ratio string to ReleaseUtil.type.
        iv_1_1.setOnClickListener {
            if (ReleaseUtil.lst_select!!.size > 0) {
                Toast.makeText(this, "选择照片后不可更改尺寸", Toast.LENGTH_SHORT).show()
            } else {
                if (ReleaseUtil.mReleaselist!=null && ReleaseUtil.mReleaselist!!.size > 0) {
                    Toast.makeText(this, "选择照片后不可更改尺寸", Toast.LENGTH_SHORT).show()
                } else {
                    iv_1_1.isSelected = true
                    iv_4_3.isSelected = false
                    iv_3_4.isSelected = false
                    crop_view.changeFullStyle()
                    ReleaseUtil.type = "1:1"
                }
            }
        }
        iv_4_3.setOnClickListener {
            if (ReleaseUtil.lst_select!!.size > 0) {
                Toast.makeText(this, "选择照片后不可更改尺寸", Toast.LENGTH_SHORT).show()
            } else {
                if (ReleaseUtil.mReleaselist!=null && ReleaseUtil.mReleaselist!!.size > 0) {
                    Toast.makeText(this, "选择照片后不可更改尺寸", Toast.LENGTH_SHORT).show()
                } else {
                    iv_1_1.isSelected = false
                    iv_4_3.isSelected = true
                    iv_3_4.isSelected = false
                    ReleaseUtil.type = "4:3"
                    crop_view.change43Style(true)
                    // The current photo (the one at index, or photo 0 while index is -1) is
                    // reloaded between two style calls so that it is laid out again in the new
                    // frame.
                    if(lst_see!=null && lst_see!!.size>0){
                        if(index==-1){
                            crop_view.setImagePath(lst_see!!.get(0).fileName)
                        }else{
                            crop_view.setImagePath(lst_see!!.get(index!!).fileName)
                        }
                    }
                    crop_view.change43Style(true)
                }
            }
        }
        iv_3_4.setOnClickListener {
            if (ReleaseUtil.lst_select!!.size > 0) {
                Toast.makeText(this, "选择照片后不可更改尺寸", Toast.LENGTH_SHORT).show()
            } else {
                if (ReleaseUtil.mReleaselist!=null && ReleaseUtil.mReleaselist!!.size > 0) {
                    Toast.makeText(this, "选择照片后不可更改尺寸", Toast.LENGTH_SHORT).show()
                } else {
                    iv_1_1.isSelected = false
                    iv_4_3.isSelected = false
                    iv_3_4.isSelected = true
                    ReleaseUtil.type = "3:4"
                    crop_view.change34Style(true)
                    if(lst_see!=null && lst_see!!.size>0){
                        if(index==-1){
                            crop_view.setImagePath(lst_see!!.get(0).fileName)
                        }else{
                            crop_view.setImagePath(lst_see!!.get(index!!).fileName)
                        }
                    }
                    crop_view.change34Style(true)
                }
            }
        }
        // Couples scrolling both ways: the grid reports its scroll and fling to the coordinator
        // layout, and the layout reports its scroll and expand state back to the grid. A tap the
        // grid treats as invalid is forwarded to the child under the raw screen point.
        recycler.setOnCoordinatorListener(object : CoordinatorRecyclerView.OnCoordinatorListener {
            override fun onScroll(y: Float, deltaY: Float, maxParentScrollRange: Int) {
                findViewById<CoordinatorLinearLayout>(R.id.coordinator_layout).onScroll(y, deltaY, maxParentScrollRange)
            }

            override fun onFiling(velocityY: Int) {
                findViewById<CoordinatorLinearLayout>(R.id.coordinator_layout).onFiling(velocityY)
            }

            override fun handlerInvalidClick(rawX: Int, rawY: Int) {
                handlerRecyclerInvalidClick(findViewById<CoordinatorRecyclerView>(R.id.recycler), rawX, rawY)
            }
        })

        findViewById<CoordinatorLinearLayout>(R.id.coordinator_layout).setOnScrollListener(object : CoordinatorLinearLayout.OnScrollListener {
            override fun onScroll(scrollY: Int) {
                findViewById<CoordinatorRecyclerView>(R.id.recycler).setCurrentParenScrollY(scrollY)
            }

            override fun isExpand(isExpand: Boolean) {
                findViewById<CoordinatorRecyclerView>(R.id.recycler).setExpand(isExpand)
            }

            override fun completeExpand() {
                findViewById<CoordinatorRecyclerView>(R.id.recycler).resetRecyclerHeight()
            }
        })
        // A null or empty gallery shows a toast and finishes the activity, so adapter stays
        // unassigned on that path.
        lst_see=getSystemPhotoList(this)
        if(lst_see==null || lst_see!!.size==0){
            Toast.makeText(this, "当前相册没有数据", Toast.LENGTH_SHORT).show()
            finish()
        }else{
            recycler.layoutManager = GridLayoutManager(this, 4)
            adapter = InfoCutAdapter(lst_see!!)
            recycler.adapter = adapter
            adapter.onItemChildClickListener=this
            // lst_select is emptied on every entry so that selection starts fresh, while
            // mSelectlist is only created when it is null.
            if(ReleaseUtil.lst_select==null){
                ReleaseUtil.lst_select= ArrayList()
            }else{
                ReleaseUtil.lst_select!!.clear()
            }
            if(ReleaseUtil.mSelectlist==null){
                ReleaseUtil.mSelectlist= ArrayList()
            }
            iv_1_1.isSelected = true
            index=-1
            crop_view.setImagePath(lst_see!!.get(0).fileName)
            crop_view.changeFullStyle()
            crop_view.changeFullStyle()
        }

    }

    /**
     * Nulls mSelectlist so the next initView creates a fresh list instead of reusing rendered
     * results.
     */
    override fun onBackPressed() {
        ReleaseUtil.mSelectlist= null
        finish()
        super.onBackPressed()
    }
    /**
     * Restores the aspect buttons and the crop style from ReleaseUtil.type for 4:3 and 3:4,
     * passing false where the buttons pass true; any other value changes nothing here.
     */
    override fun initData() {
        when (ReleaseUtil.type) {
            "4:3" -> {
                iv_1_1.isSelected = false
                iv_4_3.isSelected = true
                iv_3_4.isSelected = false
                crop_view.change43Style(false)
                ReleaseUtil.type = "4:3"
            }
            "3:4" -> {
                iv_1_1.isSelected = false
                iv_4_3.isSelected = false
                iv_3_4.isSelected = true
                crop_view.change34Style(false)
                ReleaseUtil.type = "3:4"
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the grid so that the badges and the overlay match the current lst_select and
        // blue_index.
        adapter.notifyDataSetChanged()
    }

    /**
     * Binds each CutData to a cell with a Glide thumbnail, the overlay when the cell is at
     * blue_index, and a numbered badge when the photo is in lst_select. Clicks on avi and
     * tv_select_v are routed to onItemChildClick.
     */
    inner class InfoCutAdapter(data: ArrayList<Request.CutData>) :
        BaseQuickAdapter<Request.CutData, BaseViewHolder>(R.layout.item_info_cut, data) {

        /**
         * The same drawable serves as placeholder and error image, and thumbnails are
         * center-cropped to fill the cell.
         */
        val options = RequestOptions()
                    .placeholder(R.mipmap.img_loading_bg)
                    .error(R.mipmap.img_loading_bg)
                    .centerCrop()

        override fun convert(helper: BaseViewHolder, imageBean: Request.CutData) {
            val head = helper.getView<ImageView>(R.id.avi)
            val img_position = helper.getView<TextView>(R.id.tv_select)
            val iv_forgound=helper.getView<ImageView>(R.id.iv_forgound)
            Glide.with(App.context).load(imageBean.fileName).apply(options).into(head)

            if(helper.adapterPosition==blue_index){
                iv_forgound.visibility=View.VISIBLE
            }else{
                iv_forgound.visibility=View.GONE
            }
            // lst_select holds the very CutData objects taken from lst_see, so membership is
            // checked against the bound item itself.
            if (ReleaseUtil.lst_select!!.contains(imageBean)) {
                img_position.isSelected = true
                img_position.text =imageBean.selectPosition.toString()
            } else {
                img_position.isSelected = false
                img_position.text =""
            }
            helper.addOnClickListener(R.id.avi).addOnClickListener(R.id.tv_select_v)

        }

    }

    /**
     * Queries external images of at least 3072 bytes, newest modified first, and keeps only rows
     * whose DATA path exists as a file. position is numbered over kept rows only: for rows A
     * (exists), B (missing) and C (exists), A gets 0 and C gets 1, so position equals the list and
     * adapter index. It returns null for a null or empty cursor, but an empty list when every file
     * is missing.
     */
    private fun getSystemPhotoList(context: Context):ArrayList<Request.CutData>? {
        val lst: ArrayList<Request.CutData> = ArrayList<Request.CutData>()
        //获取图片的uri地址
        val mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val mContentResolver = context.contentResolver
        val mCursor = mContentResolver.query(
                mImageUri, //图片uri
                null,//获取全部列
                "_size>=3072",//图片大小是否不小于3k
                null,//查询条件，没有就写null
                MediaStore.MediaColumns.DATE_MODIFIED + " desc"
        )
        if(mCursor===null || mCursor.count==0){
            mCursor?.close()
            return null
        }else{
            var index:Int=0
            while (mCursor.moveToNext()){
                val data=Request.CutData()
                //获取图片的路径
                val path = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA))
                //判断图片是否存在
                if(File(path).exists()){
                    data.fileName=path
                    data.position=index
                    index+=1
                    lst.add(data)
                }
            }
            mCursor.close()
            return lst
        }
    }


    /**
     * Only 4:3 and 3:4 touch mIsCrop; 1:1 leaves it as it is.
     */
    private fun changeView() {
        when (ReleaseUtil.type) {
            "4:3" -> {
                crop_view.mIsCrop = false
            }
            "3:4" -> {
                crop_view.mIsCrop = false
            }
        }
    }
    /**
     * 处理RecyclerView的无效点击
     *
     * @param rvCategory RecyclerView
     * @param rawX 点击位置X坐标
     * @param rawY 点击位置Y坐标
     */
    private fun handlerRecyclerInvalidClick(rvCategory: RecyclerView?, rawX: Int, rawY: Int) {
        if (rvCategory != null && rvCategory.childCount > 0) {
            for (i in 0 until rvCategory.childCount) {
                val childView = rvCategory.getChildAt(i)
                if (childView != null && isTouchView(rawX, rawY, childView)) {
                    childView.performClick()
                    return
                }
            }
        }
    }

    /**
     * 判断触摸点是否在对应的子View范围内
     *
     * @param rawX 触摸点X坐标
     * @param rawY 触摸点Y坐标
     * @param child 对应的子View
     * @return 是否在对应的子View内
     */
    private fun isTouchView(rawX: Int, rawY: Int, child: View): Boolean {
        val childRect = Rect()
        // The global visible rect is in screen coordinates, the same space as raw touch
        // coordinates. Rect.contains includes the left and top edges but excludes the right and
        // bottom ones.
        child.getGlobalVisibleRect(childRect)

        return childRect.contains(rawX, rawY)
    }

    override fun layoutId(): Int {
        return R.layout.activity_cut
    }
    /**
     * Gallery photos in grid order. Each entry's img_scale, img_x and img_y hold its last stored
     * crop state, and a zero in any of them means nothing is stored.
     */
    var lst_see:ArrayList<Request.CutData>? =null
    /**
     * A tap on avi shows that photo in the crop view; a tap on tv_select_v toggles its selection
     * and also shows it when it is added.
     */
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(view!!.id){
            R.id.avi->{
                if(isSave){
                    isSave=true
                }
                else{

                    if(index==-1){
                        index=0
                    }
                    // Before switching, the crop state of the photo being left is stored on its
                    // CutData.
                    lst_see!!.get(index).img_scale=crop_view.scale
                    lst_see!!.get(index).img_x=crop_view.location.get(0)
                    lst_see!!.get(index).img_y=crop_view.location.get(1)
                    //当该照片已保存过位置和缩放倍数时恢复
                    if(lst_see!!.get(position).img_x!=0f && lst_see!!.get(position).img_y!=0f && lst_see!!.get(position).img_scale!=0f){
                        crop_view.setImagePath(lst_see!!.get(position).fileName)
                        crop_view.restoreLocation(lst_see!!.get(position).img_x,lst_see!!.get(position).img_y,lst_see!!.get(position).img_scale)
                    }else{
                        if(index!=position){
                            crop_view.setImagePath(lst_see!!.get(position).fileName)
                        }
                    }
                    index=position
                    isLastChooseInSelect = ReleaseUtil.lst_select!!.contains(lst_see!!.get(position))
                    blue_index=position
                    isSave=false
                    // A full redraw moves the overlay to blue_index.
                    adapter!!.notifyDataSetChanged()
                }
            }
            R.id.tv_select_v->{
                if(isSave){
                    isSave=true
                }
                else{
                    // The first selection before any grid click stores photo 0's state, since
                    // index is still -1.
                    if(index==-1){
                        index=0
                        lst_see!!.get(0).img_scale=crop_view.scale
                        lst_see!!.get(0).img_x=crop_view.location.get(0)
                        lst_see!!.get(0).img_y=crop_view.location.get(1)
                    }

                    if (ReleaseUtil.lst_select!!.contains(lst_see!!.get(position))){
                        // Deselecting removes the photo and renumbers the rest; index and the crop
                        // view stay where they are.
                        ReleaseUtil.lst_select!!.remove(lst_see!!.get(position))
                        subSelectPosition()
                    }else{
                        // Photos already in mReleaselist count toward a limit of nine. With 3
                        // there and 6 selected here, 3 + 6 = 9 >= 9, so a toast shows and the tap
                        // selects nothing.
                        val l_size:Int=if (ReleaseUtil.mReleaselist!=null) ReleaseUtil.mReleaselist!!.size else 0
                        if(l_size+ReleaseUtil.lst_select!!.size>=9){
                            Toast.makeText(this, "最多只能添加九张", Toast.LENGTH_SHORT).show()
                            return
                        }
                        // Adding a photo also switches the crop view to it, with the same
                        // store-and-restore steps as a tap on avi.
                        lst_see!!.get(index).img_scale=crop_view.scale
                        lst_see!!.get(index).img_x=crop_view.location.get(0)
                        lst_see!!.get(index).img_y=crop_view.location.get(1)
                        //当该照片已保存过位置和缩放倍数时恢复
                        if(lst_see!!.get(position).img_x!=0f && lst_see!!.get(position).img_y!=0f && lst_see!!.get(position).img_scale!=0f){
                            crop_view.setImagePath(lst_see!!.get(position).fileName)
                            crop_view.restoreLocation(lst_see!!.get(position).img_x,lst_see!!.get(position).img_y,lst_see!!.get(position).img_scale)
                        }else{
                            if(index!=position){
                                crop_view.setImagePath(lst_see!!.get(position).fileName)
                            }
                        }
                        //设置选择的序号
                        lst_see!!.get(position).selectPosition=ReleaseUtil.lst_select!!.size+1
                        ReleaseUtil.lst_select!!.add(lst_see!!.get(position))
                        // Hides the overlay on the cell being left directly, ahead of the full
                        // redraw.
                        val holder =
                                findViewById<CoordinatorRecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(index)
                        if (holder is BaseViewHolder){
                            val iv_forgound=holder!!.itemView.findViewById<ImageView>(R.id.iv_forgound)
                            iv_forgound.visibility=View.GONE
                        }
                        index=position
                        isLastChooseInSelect = ReleaseUtil.lst_select!!.contains(lst_see!!.get(position))

                        blue_index=position
                        isLastChooseInSelect=true
                    }
                    // Updates the tapped cell's badge directly when its holder is laid out;
                    // notifyDataSetChanged below then redraws every cell.
                    val holder =
                    findViewById<CoordinatorRecyclerView>(R.id.recycler).findViewHolderForAdapterPosition(position)
                    if (holder is BaseViewHolder){
                        if(ReleaseUtil.lst_select!!.contains(lst_see!!.get(position))){
                            blue_index=position
                            holder!!.itemView.findViewById<TextView>(R.id.tv_select).isSelected=true
                            holder!!.itemView.findViewById<TextView>(R.id.tv_select).text=lst_see!!.get(position).selectPosition.toString()
                        }else{
                            holder!!.itemView.findViewById<TextView>(R.id.tv_select).isSelected=false
                            holder!!.itemView.findViewById<TextView>(R.id.tv_select).text=""
                        }
                    }
                    isSave=false
                    adapter!!.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Renumbers the remaining selection 1..n in list order: selections A=1, B=2, C=3 with B
     * removed become A=1, C=2. notifyItemChanged uses CutData.position, which equals the adapter
     * position as getSystemPhotoList assigns it.
     */
    private fun subSelectPosition() {
        var i=0
        for (data in ReleaseUtil.lst_select!!){
            data.selectPosition=++i
            adapter.notifyItemChanged(data.position)
        }
    }


}
