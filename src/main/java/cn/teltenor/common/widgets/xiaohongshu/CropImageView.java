package cn.teltenor.common.widgets.xiaohongshu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.exifinterface.media.ExifInterface;

/**
 * Picture area of the photo picker (CutActivity's crop_view). The image is moved with one finger
 * and zoomed with two; it always covers the crop frame, a centred 1:1, 4:3 or 3:4 frame as large as
 * the view allows. scale and location (the image's top-left corner in view pixels) can be
 * saved and restored; convertToBitmap gives the part inside the frame.
 */
public class CropImageView extends View {

    private static final int STYLE_FULL = 0;
    private static final int STYLE_43 = 1;
    private static final int STYLE_34 = 2;
    private static final float MAX_ZOOM = 4f;
    private static final int MAX_OUTPUT_WIDTH = 1080;

    /**
     * Whether the area outside a 4:3 or 3:4 frame is dimmed (outside a 1:1 frame it always is).
     */
    public boolean mIsCrop;

    private Bitmap mBitmap;
    private float mScale = 1f;
    private final float[] mLocation = new float[2];
    private int mStyle = STYLE_FULL;
    private boolean mNeedFit;

    private final RectF mCropRect = new RectF();
    private final Matrix mMatrix = new Matrix();
    private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint mMaskPaint = new Paint();
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector mScaleDetector;
    private float mLastX;
    private float mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setColor(Color.parseColor("#99000000"));
        mFramePaint.setColor(Color.WHITE);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public float getScale() {
        return mScale;
    }

    /**
     * A copy of {x, y}: the image's top-left corner in view pixels.
     */
    public float[] getLocation() {
        return new float[]{mLocation[0], mLocation[1]};
    }

    /**
     * Loads the picture (scaled down to about the view's size, turned upright from its EXIF
     * orientation) and fits it to the frame. A null or unreadable path clears the view.
     */
    public void setImagePath(String path) {
        mBitmap = path == null ? null : decode(path);
        fitImage();
    }

    public void restoreLocation(float x, float y, float scale) {
        mNeedFit = false;
        mLocation[0] = x;
        mLocation[1] = y;
        mScale = scale;
        invalidate();
    }

    /**
     * The 1:1 frame.
     */
    public void changeFullStyle() {
        mStyle = STYLE_FULL;
        mIsCrop = false;
        fitImage();
    }

    /**
     * A landscape 4:3 frame; refit places the image anew to cover it, otherwise it stays where it
     * is (moved only as far as needed to cover the frame).
     */
    public void change43Style(boolean refit) {
        changeStyle(STYLE_43, refit);
    }

    /**
     * A portrait 3:4 frame; refit as in change43Style.
     */
    public void change34Style(boolean refit) {
        changeStyle(STYLE_34, refit);
    }

    private void changeStyle(int style, boolean refit) {
        mStyle = style;
        mIsCrop = true;
        updateCropRect();
        if (refit) {
            fitImage();
        } else {
            keepCovered();
            invalidate();
        }
    }

    /**
     * The picture inside the frame, at the image's own resolution (at most 1080 pixels wide), on
     * white where it shows no image.
     */
    public Bitmap convertToBitmap() {
        updateCropRect();
        float cropWidth = Math.max(1f, mCropRect.width());
        float cropHeight = Math.max(1f, mCropRect.height());
        float factor = Math.min(Math.max(1f, 1f / mScale), MAX_OUTPUT_WIDTH / cropWidth);
        Bitmap result = Bitmap.createBitmap(Math.round(cropWidth * factor), Math.round(cropHeight * factor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        if (mBitmap != null) {
            canvas.scale(factor, factor);
            canvas.translate(-mCropRect.left, -mCropRect.top);
            canvas.drawBitmap(mBitmap, imageMatrix(), mBitmapPaint);
        }
        return result;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : width;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
        if (mNeedFit) {
            fitImage();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, imageMatrix(), mBitmapPaint);
        }
        boolean fillsView = mCropRect.left <= 0 && mCropRect.top <= 0 && mCropRect.right >= getWidth() && mCropRect.bottom >= getHeight();
        if ((mIsCrop || mStyle == STYLE_FULL) && !fillsView) {
            canvas.drawRect(0, 0, getWidth(), mCropRect.top, mMaskPaint);
            canvas.drawRect(0, mCropRect.bottom, getWidth(), getHeight(), mMaskPaint);
            canvas.drawRect(0, mCropRect.top, mCropRect.left, mCropRect.bottom, mMaskPaint);
            canvas.drawRect(mCropRect.right, mCropRect.top, getWidth(), mCropRect.bottom, mMaskPaint);
            canvas.drawRect(mCropRect, mFramePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return super.onTouchEvent(event);
        }
        getParent().requestDisallowInterceptTouchEvent(true);
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Another finger came or went: continue from the finger that stays.
                int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP && event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(index);
                mLastY = event.getY(index);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mScaleDetector.isInProgress()) {
                    mLocation[0] += event.getX() - mLastX;
                    mLocation[1] += event.getY() - mLastY;
                    keepCovered();
                    invalidate();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        return true;
    }

    private Matrix imageMatrix() {
        mMatrix.reset();
        mMatrix.postScale(mScale, mScale);
        mMatrix.postTranslate(mLocation[0], mLocation[1]);
        return mMatrix;
    }

    private void zoom(float factor, float focusX, float focusY) {
        float scale = Math.max(minScale(), Math.min(minScale() * MAX_ZOOM, mScale * factor));
        float applied = scale / mScale;
        mLocation[0] = focusX - (focusX - mLocation[0]) * applied;
        mLocation[1] = focusY - (focusY - mLocation[1]) * applied;
        mScale = scale;
        keepCovered();
        invalidate();
    }

    /**
     * The smallest scale at which the image still covers the frame.
     */
    private float minScale() {
        if (mBitmap == null) {
            return 1f;
        }
        return Math.max(mCropRect.width() / mBitmap.getWidth(), mCropRect.height() / mBitmap.getHeight());
    }

    /**
     * Scales the image to cover the frame and centres it there; waits for the view's size when it
     * has none yet.
     */
    private void fitImage() {
        updateCropRect();
        if (mBitmap == null || getWidth() == 0 || getHeight() == 0) {
            mNeedFit = mBitmap != null;
            invalidate();
            return;
        }
        mNeedFit = false;
        mScale = minScale();
        mLocation[0] = mCropRect.centerX() - mBitmap.getWidth() * mScale / 2;
        mLocation[1] = mCropRect.centerY() - mBitmap.getHeight() * mScale / 2;
        invalidate();
    }

    /**
     * Enlarges the image if it is too small for the frame and moves it so no gap shows in the frame.
     */
    private void keepCovered() {
        if (mBitmap == null || mCropRect.isEmpty()) {
            return;
        }
        if (mScale < minScale()) {
            float applied = minScale() / mScale;
            mLocation[0] = mCropRect.centerX() - (mCropRect.centerX() - mLocation[0]) * applied;
            mLocation[1] = mCropRect.centerY() - (mCropRect.centerY() - mLocation[1]) * applied;
            mScale = minScale();
        }
        float width = mBitmap.getWidth() * mScale;
        float height = mBitmap.getHeight() * mScale;
        mLocation[0] = Math.min(mCropRect.left, Math.max(mCropRect.right - width, mLocation[0]));
        mLocation[1] = Math.min(mCropRect.top, Math.max(mCropRect.bottom - height, mLocation[1]));
    }

    private void updateCropRect() {
        float width = getWidth();
        float height = getHeight();
        float cropWidth = Math.min(width, height);
        float cropHeight = cropWidth;
        if (mStyle == STYLE_43) {
            cropHeight = Math.min(height, width * 3 / 4);
            cropWidth = cropHeight * 4 / 3;
        } else if (mStyle == STYLE_34) {
            cropWidth = Math.min(width, height * 3 / 4);
            cropHeight = cropWidth * 4 / 3;
        }
        float left = (width - cropWidth) / 2;
        float top = (height - cropHeight) / 2;
        mCropRect.set(left, top, left + cropWidth, top + cropHeight);
    }

    private Bitmap decode(String path) {
        int target = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (sampleSize * 2) >= target) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        int degrees = 0;
        try {
            degrees = new ExifInterface(path).getRotationDegrees();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix rotation = new Matrix();
        rotation.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), rotation, true);
    }
}
