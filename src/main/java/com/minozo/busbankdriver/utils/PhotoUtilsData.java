package com.minozo.busbankdriver.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.minozo.busbankdriver.ui.widget.ZuppyImageView;

/**
 * The pending photo pick of a PhotoUtils: the ZuppyImageView it is for (which also carries the
 * request code and the camera flag) and the file the camera writes into. Parcelable so the screen
 * can keep it across recreation.
 */
public class PhotoUtilsData implements Parcelable {
    public static final Creator<PhotoUtilsData> CREATOR = new Creator<PhotoUtilsData>() {
        @Override
        public PhotoUtilsData createFromParcel(Parcel in) {
            return new PhotoUtilsData(in);
        }

        @Override
        public PhotoUtilsData[] newArray(int size) {
            return new PhotoUtilsData[size];
        }
    };

    ZuppyImageView imageView;
    String cameraFilePath;

    public PhotoUtilsData() {
    }

    protected PhotoUtilsData(Parcel in) {
        imageView = in.readParcelable(ZuppyImageView.class.getClassLoader());
        cameraFilePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(imageView, flags);
        dest.writeString(cameraFilePath);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
