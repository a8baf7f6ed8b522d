// Stand-in for Android-Image-Cropper's CropImage.ActivityResult, under the app build's name
// i.v.a.a.d: the crop's result as the crop activity hands it back.
package i.v.a.a;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.theartofdev.edmodo.cropper.CropImageView;

public class d extends CropImageView.b implements Parcelable {

    public d(Uri uri, Exception error) {
        super(uri, error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(c, flags);
        dest.writeSerializable(d);
    }

    public static final Creator<d> CREATOR = new Creator<d>() {
        @Override
        public d createFromParcel(Parcel in) {
            return new d(in.readParcelable(Uri.class.getClassLoader()), (Exception) in.readSerializable());
        }

        @Override
        public d[] newArray(int size) {
            return new d[size];
        }
    };
}
