// Stand-in for Android-Image-Cropper's CropImageOptions: the crop window's shape and fixed aspect
// ratio, and the result's format and requested size.
package com.theartofdev.edmodo.cropper;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class CropImageOptions implements Parcelable {
    public CropImageView.CropShape cropShape = CropImageView.CropShape.RECTANGLE;
    public boolean fixAspectRatio;
    public int aspectRatioX = 1;
    public int aspectRatioY = 1;
    public Bitmap.CompressFormat outputCompressFormat = Bitmap.CompressFormat.JPEG;
    public int outputRequestWidth;
    public int outputRequestHeight;
    /**
     * Defaults to RESIZE_INSIDE, the only option in this stub; the library defaults to NONE.
     */
    public CropImageView.RequestSizeOptions outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE;

    public CropImageOptions() {
    }

    /** The aspect ratio must be positive and the requested size not negative. */
    public void validate() {
        // Only these two checks are made; the library's validate also rejects bad zoom, touch
        // radius, border and minimum window values, fields this stub lacks.
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (outputRequestWidth < 0 || outputRequestHeight < 0) {
            throw new IllegalArgumentException("Cannot set request width/height value to a number < 0");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cropShape.name());
        dest.writeInt(fixAspectRatio ? 1 : 0);
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputRequestWidth);
        dest.writeInt(outputRequestHeight);
        dest.writeString(outputRequestSizeOptions.name());
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            CropImageOptions options = new CropImageOptions();
            options.cropShape = CropImageView.CropShape.valueOf(in.readString());
            options.fixAspectRatio = in.readInt() == 1;
            options.aspectRatioX = in.readInt();
            options.aspectRatioY = in.readInt();
            options.outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
            options.outputRequestWidth = in.readInt();
            options.outputRequestHeight = in.readInt();
            options.outputRequestSizeOptions = CropImageView.RequestSizeOptions.valueOf(in.readString());
            return options;
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
