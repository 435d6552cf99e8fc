package com.obvara.buisness.base;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.obvara.buisness.utils.ToastUtil;
import com.obvara.buisness.view.widget.ChoicePhotoDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

/*******************************************************************************
 * 功能描述	： 选图/拍照的activity基类 <br>
 * The subclass creates mChoicePhoto in intTakePhotoDialog; its album and camera rows lead to
 * setTakePhotoFromPhotoAlbum / setTakePhotoFromCapture, which call one of the helpers below. The
 * helpers open the device's gallery or camera, and the picked or captured pictures come back as
 * local files through takeSuccess; a cancelled pick calls takeCancel, an unreadable one takeFail.
 *******************************************************************************/

public abstract class TakePhotoActivity extends BaseActivity implements ChoicePhotoDialog.ChoiceMenuListener {

    /**
     * Request codes of the gallery and the camera; subclasses use small numbers of their own.
     */
    private static final int REQUEST_PICK_PHOTO = 0x7A01;
    /**
     * startActivityForResult of a FragmentActivity accepts codes up to 0xFFFF, and 0x7A01 and
     * 0x7A02 fit within that.
     */
    private static final int REQUEST_CAPTURE_PHOTO = 0x7A02;

    private static final String STATE_CAPTURE_PATH = "takePhotoCapturePath";
    private static final String STATE_PICK_LIMIT = "takePhotoPickLimit";

    protected ChoicePhotoDialog mChoicePhoto;

    /**
     * How many pictures the current gallery pick may return.
     */
    private int pickLimit = 1;

    /**
     * The file the camera writes the current capture to.
     */
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The camera may run while this screen is destroyed; its file must survive that.
            String capturePath = savedInstanceState.getString(STATE_CAPTURE_PATH);
            captureFile = capturePath == null ? null : new File(capturePath);
            pickLimit = savedInstanceState.getInt(STATE_PICK_LIMIT, 1);
        }
        // Runs after super.onCreate, so the subclass's views and fields are ready when it builds
        // mChoicePhoto.
        intTakePhotoDialog();
        if (mChoicePhoto != null) {
            mChoicePhoto.setChoiceMenuListener(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureFile != null) {
            // A null capture file is not stored, so it is restored as null.
            outState.putString(STATE_CAPTURE_PATH, captureFile.getAbsolutePath());
        }
        outState.putInt(STATE_PICK_LIMIT, pickLimit);
    }

    /**
     * Creates mChoicePhoto.
     */
    protected abstract void intTakePhotoDialog();

    /**
     * The album row of mChoicePhoto was tapped.
     */
    protected abstract void setTakePhotoFromPhotoAlbum();

    /**
     * The camera row of mChoicePhoto was tapped.
     */
    protected abstract void setTakePhotoFromCapture();

    @Override
    public void getFromPhotoAlbum() {
        setTakePhotoFromPhotoAlbum();
    }

    @Override
    public void getFromCamera() {
        setTakePhotoFromCapture();
    }

    /**
     * Picks up to limit pictures from the gallery, as they are.
     */
    public void pickMorePicWithoutCrop(int limit) {
        pickFromGallery(limit);
    }

    /**
     * Picks one picture from the gallery, as it is.
     */
    public void selectOnePicWithoutCrop() {
        pickFromGallery(1);
    }

    /**
     * Picks one picture from the gallery. No cropper is served here, so the picture comes back
     * uncropped.
     */
    public void pickOnePicWithCrop() {
        pickFromGallery(1);
    }

    /**
     * Takes a picture with the device's camera, as it is.
     */
    public void pickCapturePicWithoutCrop() {
        try {
            File file;
            Uri output;
            if (Build.VERSION.SDK_INT >= 24) {
                // From Android 7 a file:// address may not leave the app; the camera writes
                // through the app's FileProvider instead.
                file = newImageFile(new File(getCacheDir(), "takephoto"), "jpg");
                // The authority must match the FileProvider declared for this package, or
                // getUriForFile throws.
                output = FileProvider.getUriForFile(this, getPackageName() + ".takephoto.fileprovider", file);
            } else {
                // The camera writes the file itself, so it must lie outside the app's private
                // storage.
                File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                file = newImageFile(dir != null ? dir : new File(getCacheDir(), "takephoto"), "jpg");
                output = Uri.fromFile(file);
            }
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            // Lets the camera app write the picture through the content address.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Set just before launching, so the result handler and onSaveInstanceState can see it.
            captureFile = file;
            startActivityForResult(intent, REQUEST_CAPTURE_PHOTO);
        } catch (IOException | RuntimeException e) {
            // No camera app, camera permission refused, or no place to store the picture.
            captureFile = null;
            takeFail(emptyResult(), "无法打开相机");
        }
    }

    private void pickFromGallery(int limit) {
        // A limit of 0 or below becomes 1.
        pickLimit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (pickLimit > 1) {
            // Asked for only when more than one picture is allowed. The gallery may still return
            // more, and onPhotosPicked trims the surplus.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        try {
            startActivityForResult(intent, REQUEST_PICK_PHOTO);
        } catch (RuntimeException e) {
            // No gallery app on the device.
            takeFail(emptyResult(), "无法打开相册");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_PHOTO) {
            if (resultCode == RESULT_OK) {
                onPhotosPicked(data);
            } else {
                takeCancel();
            }
        } else if (requestCode == REQUEST_CAPTURE_PHOTO) {
            File file = captureFile;
            // Cleared before handling, so a second result cannot reuse the same file.
            captureFile = null;
            if (resultCode != RESULT_OK) {
                if (file != null) {
                    // Removes the empty file that was created for a capture that was cancelled.
                    file.delete();
                }
                takeCancel();
            } else if (file != null && file.isFile() && file.length() > 0) {
                takeSuccess(TResult.of(TImage.of(file.getAbsolutePath())));
            } else {
                takeFail(emptyResult(), "拍照失败");
            }
        }
    }

    /**
     * The gallery answers with one address (getData) or several (getClipData); each becomes a
     * local file: a file:// address is used where it lies, a content:// one is copied into the
     * cache directory.
     */
    private void onPhotosPicked(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clipData = data.getClipData();
            if (clipData != null) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    Uri uri = clipData.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
            // getData is used only when the clip data gave nothing, so a single picture is not
            // counted twice.
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        ArrayList<TImage> images = new ArrayList<>();
        for (Uri uri : uris) {
            // Surplus picks are dropped in order. With a limit of 3 and 5 pictures picked, only
            // the first 3 are kept.
            if (images.size() >= pickLimit) {
                break;
            }
            String path = toLocalFile(uri);
            if (path == null) {
                // One unreadable picture fails the whole pick. The images read so far go along in
                // the result.
                takeFail(TResult.of(images), "图片读取失败");
                return;
            }
            images.add(TImage.of(path));
        }
        if (images.isEmpty()) {
            takeFail(TResult.of(images), "图片读取失败");
            return;
        }
        takeSuccess(TResult.of(images));
    }

    /**
     * The path of a readable local copy of the picture at uri, or null.
     */
    private String toLocalFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            String path = uri.getPath();
            if (path != null && new File(path).isFile() && new File(path).canRead()) {
                return path;
            }
            return null;
        }
        // Any scheme other than file or content is not read.
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        InputStream in = null;
        OutputStream out = null;
        File file = null;
        try {
            in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // The extension comes from the MIME type, so "image/png" gives "png". An unknown type
            // falls back to jpg.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
            file = newImageFile(new File(getCacheDir(), "takephoto"), TextUtils.isEmpty(extension) ? "jpg" : extension);
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // An empty copy counts as unreadable, and the file is removed.
            if (file.length() > 0) {
                return file.getAbsolutePath();
            }
            file.delete();
            return null;
        } catch (IOException | RuntimeException e) {
            if (file != null) {
                file.delete();
            }
            return null;
        } finally {
            // Both streams are closed on every path, including when one of them was never opened.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    private static File newImageFile(File dir, String extension) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // The temp file gets a unique name such as IMG_<digits>.jpg. createTempFile needs a prefix
        // of at least 3 characters, and "IMG_" has 4.
        return File.createTempFile("IMG_", "." + extension, dir);
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static TResult emptyResult() {
        return TResult.of(new ArrayList<TImage>());
    }

    /**
     * Does nothing here. Subclasses override it to use the local file paths.
     */
    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
        // Uses the application context, so the toast does not keep the activity alive.
        ToastUtil.shortToast(getApplicationContext(), msg);
    }

    public void takeCancel() {
    }
}
