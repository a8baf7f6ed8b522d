// Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper): without
// a source image it lets the user pick one, shows it in a CropImageView and, on the button, saves
// the cropped image in the requested format and hands back its file (extra
// CROP_IMAGE_EXTRA_RESULT; result code 204 with the error when cropping fails).
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST_CODE = 200;

    private CropImageOptions options;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        Uri source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        cropImageView = new CropImageView(this, options);
        Button cropButton = new Button(this);
        cropButton.setId(android.R.id.button1);
        cropButton.setText(android.R.string.ok);
        cropButton.setOnClickListener(button -> crop());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(cropButton);
        setContentView(layout);
        if (source == null) {
            // Only a content pick is offered here; the library's activity offers a chooser that
            // includes the camera and may first ask for storage permission.
            startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE_REQUEST_CODE);
        } else {
            show(source);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            show(data.getData());
        } else if (requestCode == PICK_IMAGE_REQUEST_CODE) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private void show(Uri source) {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image == null) {
                throw new IOException("not an image: " + source);
            }
            cropImageView.setImageBitmap(image);
        } catch (IOException e) {
            fail(e);
        }
    }

    private void crop() {
        File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis()
                + (options.outputCompressFormat == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            // Cropping and saving run at once on the main thread with a fixed quality of 90; the
            // library crops in a background task and takes the quality from its options.
            cropImageView.getCroppedImage().compress(options.outputCompressFormat, 90, out);
        } catch (IOException e) {
            fail(e);
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(Uri.fromFile(file), null)));
        finish();
    }

    private void fail(Exception error) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, new CropImage.ActivityResult(null, error)));
        finish();
    }
}
