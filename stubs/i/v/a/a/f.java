// Stand-in for Android-Image-Cropper's CropImageOptions, under the app build's name i.v.a.a.f: the
// crop window's shape (a) and fixed aspect ratio (m, n:o), and the result's format (H) and
// requested size (J x K, applied as L says).
package i.v.a.a;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class f implements Parcelable {
    public CropImageView.c a = CropImageView.c.RECTANGLE;
    public boolean m;
    public int n = 1;
    public int o = 1;
    public Bitmap.CompressFormat H = Bitmap.CompressFormat.JPEG;
    public int J;
    public int K;
    public CropImageView.j_2 L = CropImageView.j_2.RESIZE_INSIDE;

    public f() {
    }

    /** validate: the aspect ratio must be positive and the requested size not negative. */
    public void a() {
        if (n <= 0 || o <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (J < 0 || K < 0) {
            throw new IllegalArgumentException("Cannot set request width/height value to a number < 0");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(a.name());
        dest.writeInt(m ? 1 : 0);
        dest.writeInt(n);
        dest.writeInt(o);
        dest.writeString(H.name());
        dest.writeInt(J);
        dest.writeInt(K);
        dest.writeString(L.name());
    }

    public static final Creator<f> CREATOR = new Creator<f>() {
        @Override
        public f createFromParcel(Parcel in) {
            f options = new f();
            options.a = CropImageView.c.valueOf(in.readString());
            options.m = in.readInt() == 1;
            options.n = in.readInt();
            options.o = in.readInt();
            options.H = Bitmap.CompressFormat.valueOf(in.readString());
            options.J = in.readInt();
            options.K = in.readInt();
            options.L = CropImageView.j_2.valueOf(in.readString());
            return options;
        }

        @Override
        public f[] newArray(int size) {
            return new f[size];
        }
    };
}
