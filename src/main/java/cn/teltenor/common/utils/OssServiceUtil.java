package cn.teltenor.common.utils;

import android.graphics.Bitmap;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.kotlin.common.utils.AppPrefsUtils;

import java.io.ByteArrayOutputStream;

import cn.teltenor.common.App;
import cn.teltenor.common.common.Constant;

/**
 * Uploads images to Aliyun OSS with the STS token kept in prefs (Constant.KEY_SP_OOS_*). Java, so
 * that nullable keys, paths and bitmaps may be passed from Kotlin.
 */
public class OssServiceUtil {

    private static OssServiceUtil instance;

    private OSS oss;
    private String bucket;
    private picResultCallback callback;

    private OssServiceUtil() {
    }

    public static synchronized OssServiceUtil getInstance() {
        if (instance == null) {
            instance = new OssServiceUtil();
        }
        return instance;
    }

    /**
     * Builds the client from the token last stored in prefs. The endpoint is used as the server
     * gives it, scheme included.
     */
    public void init() {
        OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                AppPrefsUtils.INSTANCE.getString(Constant.KEY_SP_OOS_AKI),
                AppPrefsUtils.INSTANCE.getString(Constant.KEY_SP_OOS_AKS),
                AppPrefsUtils.INSTANCE.getString(Constant.KEY_SP_OOS_SECURITYTOKEN));
        bucket = AppPrefsUtils.INSTANCE.getString(Constant.KEY_SP_OOS_BUCKETL);
        oss = new OSSClient(App.context, AppPrefsUtils.INSTANCE.getString(Constant.KEY_SP_OOS_ENDPOINT), credentialProvider);
    }

    public void setResultCallBack(picResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Uploads the local file under objectKey; the callback gets localFilePath as oldPath.
     */
    public void asyncPutImage(String objectKey, String localFilePath) {
        putObject(new PutObjectRequest(bucket, objectKey, localFilePath), localFilePath);
    }

    /**
     * Uploads the bitmap as JPEG under objectKey; the callback gets no oldPath.
     */
    public void asyncPutImage(String objectKey, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        putObject(new PutObjectRequest(bucket, objectKey, out.toByteArray()), null);
    }

    /**
     * The callback is called on the SDK's worker thread.
     */
    private void putObject(PutObjectRequest request, final String oldPath) {
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if (callback != null) {
                    callback.onSuccess(result, oldPath, request);
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtils.Companion.e("OssServiceUtil", serviceException.getRawMessage() + "");
                }
                if (callback != null) {
                    callback.onFailure(request);
                }
            }
        });
    }

    public interface picResultCallback {
        void onSuccess(PutObjectResult data, String oldPath, PutObjectRequest request);

        void onFailure(PutObjectRequest request);
    }
}
