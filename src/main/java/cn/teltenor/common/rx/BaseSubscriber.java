package cn.teltenor.common.rx;

import cn.teltenor.common.App;
import cn.teltenor.common.common.Constant;
import cn.teltenor.common.data.protocol.Think;
import cn.teltenor.common.presenter.view.AppView;

import com.google.gson.Gson;
import com.kotlin.common.utils.AppPrefsUtils;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Java, so that subclasses may override onError with a Throwable or a Throwable? parameter.
 * Overrides of onError that do not call super replace all of the handling below.
 */
public class BaseSubscriber<T> extends Subscriber<T> {

    private final AppView baseView;

    public BaseSubscriber(AppView baseView) {
        this.baseView = baseView;
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onCompleted() {
        baseView.hideLoading();
    }

    /**
     * HTTP 401: only the first such error (App.isNeedLogin) clears the token and sends the user to
     * login. Another HttpException: the message of its Think JSON body goes to onError. A
     * BaseException (non-success status): its message. Anything else: a general network message.
     */
    @Override
    public void onError(Throwable e) {
        baseView.hideLoading();
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if (httpException.code() == 401) {
                if (!App.Companion.isNeedLogin()) {
                    App.Companion.setNeedLogin(true);
                    AppPrefsUtils.INSTANCE.putString(Constant.KEY_SP_TOKEN, "");
                    baseView.toLogin();
                }
                return;
            }
            String message = null;
            try {
                Think<?> think = new Gson().fromJson(httpException.response().errorBody().string(), Think.class);
                message = think.getMessage();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            baseView.onError(message != null ? message : "请求失败");
        } else if (e instanceof BaseException) {
            baseView.onError(((BaseException) e).getMsg());
        } else {
            baseView.onError("网络异常，请稍后重试");
        }
    }
}
