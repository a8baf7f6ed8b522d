// Stand-in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo.cropper): shows the
// picked image under a crop window of the requested shape and aspect ratio, which the user drags
// into place, and cuts the image to it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {

    /** The cropped image's file, or the error. */
    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    public enum CropShape {
        RECTANGLE, OVAL
    }

    /** RESIZE_INSIDE scales a larger crop down to fit the requested size. */
    public enum RequestSizeOptions {
        RESIZE_INSIDE
    }

    private final CropImageOptions options;
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The crop window, in the image's pixels. */
    private final RectF window = new RectF();
    private Bitmap bitmap;
    private float scale;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, CropImageOptions options) {
        super(context);
        this.options = options;
        dimPaint.setColor(0x99000000);
    }

    /** Shows the image under the largest crop window of the aspect ratio, centred. */
    public void setImageBitmap(Bitmap image) {
        bitmap = image;
        float width = image.getWidth();
        float height = image.getHeight();
        if (options.fixAspectRatio) {
            float ratio = (float) options.aspectRatioX / options.aspectRatioY;
            width = Math.min(width, height * ratio);
            height = width / ratio;
        }
        window.set(0, 0, width, height);
        window.offset((image.getWidth() - width) / 2, (image.getHeight() - height) / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        canvas.save();
        canvas.translate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        canvas.scale(scale, scale);
        canvas.drawBitmap(bitmap, 0, 0, null);
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), Path.Direction.CW);
        addShape(outside, window);
        canvas.drawPath(outside, dimPaint);
        canvas.restore();
    }

    /** Dragging moves the crop window, which stays inside the image. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE && bitmap != null && scale > 0) {
            float dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, (event.getX() - lastX) / scale));
            float dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, (event.getY() - lastY) / scale));
            window.offset(dx, dy);
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * The image inside the window, scaled down to fit the requested size (RESIZE_INSIDE); with
     * the oval shape, what lies outside the oval is cleared.
     */
    public Bitmap getCroppedImage() {
        Rect area = new Rect();
        window.round(area);
        Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        float fit = Math.min((float) options.outputRequestWidth / area.width(), (float) options.outputRequestHeight / area.height());
        if (options.outputRequestSizeOptions == RequestSizeOptions.RESIZE_INSIDE && options.outputRequestWidth > 0 && options.outputRequestHeight > 0 && fit < 1) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.round(area.width() * fit), Math.round(area.height() * fit), true);
        }
        Bitmap shaped = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shaped);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path shape = new Path();
        addShape(shape, new RectF(0, 0, shaped.getWidth(), shaped.getHeight()));
        canvas.drawPath(shape, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return shaped;
    }

    private void addShape(Path path, RectF bounds) {
        if (options.cropShape == CropShape.OVAL) {
            path.addOval(bounds, Path.Direction.CW);
        } else {
            path.addRect(bounds, Path.Direction.CW);
        }
    }
}
