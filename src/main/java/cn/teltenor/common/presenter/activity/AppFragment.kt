package cn.teltenor.common.presenter.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.trello.rxlifecycle.components.support.RxFragment

import java.io.Serializable

abstract class AppFragment : RxFragment() {

    /**
     * Field plus setter, so both fragment.mTitle = t and fragment.setMTitle(t) compile.
     */
    @JvmField
    var mTitle: String? = null

    fun setMTitle(title: String?) {
        mTitle = title
    }

    /**
     * 布局ID
     */
    abstract fun getFragmentId(): Int

    abstract fun mActivity(): Activity

    /**
     * 视图初始化; subclasses call it themselves from onViewCreated.
     */
    abstract fun initView()

    /**
     * 数据初始化; called each time the view has been created, after the subclass's onViewCreated.
     */
    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getFragmentId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initData()
    }

    fun startActivity(claz: Class<*>, bundle: Bundle?) {
        val intent = Intent(activity, claz)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        startActivity(intent)
    }

    /**
     * Starts T with the pairs as extras. Strings and other values are stored as they are, so
     * getString and the other typed getters read them back.
     */
    inline fun <reified T : Activity> startActivity(vararg params: Pair<String, Any?>) {
        val intent = Intent(activity, T::class.java)
        for ((key, value) in params) {
            if (value is Parcelable) intent.putExtra(key, value) else intent.putExtra(key, value as Serializable?)
        }
        startActivity(intent)
    }
}
