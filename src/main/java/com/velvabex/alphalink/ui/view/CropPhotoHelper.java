/*
 * Runs a two-step flow of choosing or capturing a photo and then square-cropping it, using system
 * intents started from the wrapped activity. takePhoto or openAlbum first creates a timestamped
 * PNG under the public Pictures directory and records its Uri in localUserImgPath. When the
 * activity receives the result, it calls cropRawByCamera or cropRawByAlbum. These create a second
 * file and launch a crop intent that writes there. getCropBitmap then reads that crop output, so
 * it only works after a crop call has set localCorpImgPath.
 */
package com.velvabex.alphalink.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class CropPhotoHelper {
    private Activity instance;
    /**
     * The crop output size in pixels, 480 by 480, which matches the 1:1 aspect ratio requested in
     * getCropImgIntent.
     */
    private static int output_X = 480;
    private static int output_Y = 480;
    /**
     * Set by takePhoto and openAlbum. It is the camera's output target and the source image for
     * cropRawByCamera.
     */
    public Uri localUserImgPath;
    private Uri localCorpImgPath;
    private File headFile;
    private File cropFile;
    public String mCurrentPhotoPath;

    public CropPhotoHelper(Activity instance) {
        this.instance = instance;
    }

    public File creatHeadDir() {
        String fileName = "ALPHALINK_HEAD_" + System.currentTimeMillis();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        try {
            // createTempFile adds a generated string between prefix and suffix, e.g.
            // ALPHALINK_HEAD_<millis><digits>.png. It already creates the file, so the exists,
            // delete and createNewFile steps replace it with a fresh empty file at the same path.
            File image = File.createTempFile(
                    fileName,
                    ".png",
                    dir
            );

            headFile = image;
            try {
                if (headFile.exists()) {
                    headFile.delete();
                }
                headFile.createNewFile();
                mCurrentPhotoPath = headFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return headFile;
    }

    public File creatCropDir() {
        String fileName = "ALPHALINK_CROP_" + System.currentTimeMillis();
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        try {
            File image = File.createTempFile(
                    fileName,
                    ".png",
                    dir
            );

            cropFile = image;
            try {
                if (cropFile.exists()) {
                    cropFile.delete();
                }
                cropFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return cropFile;
    }

    public void takePhoto(int takePhotoCode) {
        if (creatHeadDir() == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            localUserImgPath = Uri.fromFile(headFile);
        } else {
            localUserImgPath = FileProvider.getUriForFile(instance, "com.velvabex.alphalink.provider", headFile);
        }

        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, localUserImgPath);
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        cameraIntent.putExtra("orientation", 0);
        cameraIntent.putExtra("aspectX", 4);
        cameraIntent.putExtra("aspectY", 3);
        // EXTRA_SIZE_LIMIT is in bytes: 120 * 1024 = 122,880.
        cameraIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 120 * 1024);
        cameraIntent.putExtra("return-data", true);

        // The result comes back to the activity's onActivityResult under takePhotoCode, with the
        // image written to localUserImgPath.
        instance.startActivityForResult(cameraIntent, takePhotoCode);
    }


    /**
     * The picker is launched even if the head file could not be created. The chosen image's Uri
     * comes back in the result and is meant for cropRawByAlbum.
     */
    public void openAlbum(int choosePhotoCode) {
        if (creatHeadDir() == null) {
            localUserImgPath = null;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            localUserImgPath = Uri.fromFile(headFile);
        } else {
            localUserImgPath = FileProvider.getUriForFile(instance, "com.velvabex.alphalink.provider", headFile);
        }

        Intent choosePicture = new Intent(Intent.ACTION_PICK);
        choosePicture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        instance.startActivityForResult(choosePicture, choosePhotoCode);
    }


    public void cropRawByCamera(int cropHeadCode) {
        // Must run before getCropImgIntent, which builds the output Uri from cropFile.
        creatCropDir();
        Intent intent = getCropImgIntent();
        // localUserImgPath comes from the last takePhoto or openAlbum call. When it is null, the
        // crop intent carries no input image.
        if (localUserImgPath != null) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(localUserImgPath, "image/*");
        }
        instance.startActivityForResult(intent, cropHeadCode);
    }


    public void cropRawByAlbum(Uri chooseUri, int cropHeadCode) {
        creatCropDir();
        Intent intent = getCropImgIntent();
        if (chooseUri != null) {
            intent.setDataAndType(chooseUri, "image/*");
        }
        instance.startActivityForResult(intent, cropHeadCode);
    }


    private Intent getCropImgIntent() {
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");

        // A 1:1 aspect ratio together with the equal output sizes gives a square 480x480 result.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("outputX", output_X);
        intent.putExtra("outputY", output_Y);
        intent.putExtra("scale", true);
        // No bitmap is returned in the result intent. The cropped image is read from the
        // EXTRA_OUTPUT Uri by getCropBitmap instead.
        intent.putExtra("return-data", false);
        localCorpImgPath = Uri.fromFile(cropFile);
        if (localCorpImgPath != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, localCorpImgPath);
        }

        intent.putExtra(MediaStore.EXTRA_OUTPUT, localCorpImgPath);
        intent.putExtra("noFaceDetection", true);

        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        return intent;
    }


    /**
     * Opens the crop output through the ContentResolver and decodes it. Returns null on
     * IOException, including a missing file, and try-with-resources closes the stream on every
     * path.
     */
    public Bitmap getCropBitmap() {
        try (InputStream in = instance.getContentResolver().openInputStream(localCorpImgPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the source image Uri set by takePhoto or openAlbum, not the crop output Uri.
     */
    public Uri getLocalUserCropImgPath() {
        return localUserImgPath;
    }
}
