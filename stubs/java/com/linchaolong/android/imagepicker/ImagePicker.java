/*
 * Stand-in for linchaolong's ImagePicker (not served here): startGallery and startCamera hand on to
 * the system's pick and capture intents, then the picture goes to the system's crop screen (or is
 * copied as it is when no app offers one); the cropped picture comes back as a file:// Uri.
 * The pictures sit in the app's cache (cache/image_picker/) and are lent to the other apps through
 * the support library's FileProvider declared in the app's manifest.
 */
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImagePicker {

    /** Fragment 的 requestCode 只能用低 16 位 */
    private static final int REQUEST_PICK = 0x3A01;
    private static final int REQUEST_CAMERA = 0x3A02;
    private static final int REQUEST_CROP = 0x3A03;
    private static final int CROP_SIZE = 300;

    private Callback callback;
    private File cameraFile;
    private File cropFile;

    public static abstract class Callback {
        /** 选好或拍好的原图 */
        public abstract void onPickImage(Uri imageUri);

        /** 裁剪后的图，file:// Uri */
        public void onCropImage(Uri imageUri) {
        }
    }

    public void startGallery(Fragment fragment, Callback callback) {
        this.callback = callback;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        fragment.startActivityForResult(intent, REQUEST_PICK);
    }

    public void startCamera(Fragment fragment, Callback callback) {
        this.callback = callback;
        Context context = fragment.getActivity();
        cameraFile = newFile(context, "camera.jpg");
        Uri output = shareUri(context, cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        lend(intent, output);
        fragment.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        Context context = fragment.getActivity();
        if (requestCode == REQUEST_PICK && data != null && data.getData() != null) {
            callback.onPickImage(data.getData());
            startCrop(fragment, data.getData());
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            callback.onPickImage(Uri.fromFile(cameraFile));
            startCrop(fragment, shareUri(context, cameraFile));
        } else if (requestCode == REQUEST_CROP && cropFile != null) {
            callback.onCropImage(Uri.fromFile(cropFile));
        }
    }

    /**
     * 不申请任何权限：选图、拍照、裁剪都由别的应用完成，图片经 FileProvider 临时授权给它们
     */
    public void onRequestPermissionsResult(Fragment fragment, int requestCode, String[] permissions, int[] grantResults) {
    }

    private void startCrop(Fragment fragment, Uri source) {
        Context context = fragment.getActivity();
        cropFile = newFile(context, "crop.png");
        Uri output = shareUri(context, cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(source, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", "PNG");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        lend(intent, output);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            fragment.startActivityForResult(intent, REQUEST_CROP);
        } else if (copy(context, source, cropFile)) {
            // 没有裁剪应用：原图原样交回
            callback.onCropImage(Uri.fromFile(cropFile));
        }
    }

    /** 让接收的应用能读 data、写 output */
    private static void lend(Intent intent, Uri output) {
        intent.setClipData(ClipData.newRawUri("output", output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    private static File newFile(Context context, String name) {
        File dir = new File(context.getCacheDir(), "image_picker");
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + "_" + name);
    }

    private static Uri shareUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".imagepicker.provider", file);
    }

    private static boolean copy(Context context, Uri source, File target) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getContentResolver().openInputStream(source);
            if (in == null) {
                return false;
            }
            out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
