package cn.teltenor.common.presenter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import cn.teltenor.common.presenter.view.AppView;

import com.trello.rxlifecycle.LifecycleProvider;

import javax.inject.Inject;

/**
 * Java so that Kotlin callers may use both the property form (mView, lifecycleProvider) and the
 * accessor form (setMView, getMView, getLifecycleProvider).
 */
public abstract class AppPresenter<T extends AppView> {

    public T mView;

    @Inject
    public LifecycleProvider<?> lifecycleProvider;

    @Inject
    public Context context;

    public T getMView() {
        return mView;
    }

    public void setMView(T mView) {
        this.mView = mView;
    }

    public LifecycleProvider<?> getLifecycleProvider() {
        return lifecycleProvider;
    }

    public void setLifecycleProvider(LifecycleProvider<?> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * True when a network is connected. Otherwise a toast is shown and false returned; the view is
     * not called, so callers simply skip the request.
     */
    public boolean checkNetWork() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        Toast.makeText(context, "网络无法连接", Toast.LENGTH_SHORT).show();
        return false;
    }
}
