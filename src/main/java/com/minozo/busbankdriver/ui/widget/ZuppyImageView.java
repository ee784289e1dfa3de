/*
 * Parcelable holder that links an ImageView ID to its image source and to the request code and
 * camera flag of a pending photo request. This lets the pick dialog carry it through arguments and
 * saved state. setDataSource with a View or Activity finds the image view by ID and loads the
 * source into it through Helper.
 */
package com.minozo.busbankdriver.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.minozo.busbankdriver.utils.Helper;

public class ZuppyImageView implements Parcelable {
    public final static Creator<ZuppyImageView> CREATOR = new Creator<ZuppyImageView>() {
        @Override
        public ZuppyImageView createFromParcel(Parcel src) {
            return new ZuppyImageView(src);
        }

        @Override
        public ZuppyImageView[] newArray(int size) {
            return new ZuppyImageView[size];
        }
    };
    /**
     * Data Source
     */
    private String dataSource;
    /**
     * Request
     */
    private int requestCode;
    private boolean isCameraIntent;
    /**
     * Interact
     */
    private int imageViewId;

    /**
     * Leaves requestCode and imageViewId at 0, unlike the ID constructor, which sets requestCode
     * to -2.
     */
    public ZuppyImageView() {

    }

    public String getDataSource() {
        return dataSource;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isCameraIntent() {
        return isCameraIntent;
    }

    /**
     * Stores the source only, with no view update; the download flag does not affect it.
     */
    public void setDataSource(boolean download, String input) {
        dataSource = input;
    }

    public void setRequestCode(int requestCode, boolean isCameraIntent) {
        this.requestCode = requestCode;
        this.isCameraIntent = isCameraIntent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor: requestCode, the camera flag as a byte,
        // imageViewId, then dataSource.
        dest.writeInt(requestCode);
        dest.writeByte((byte) (isCameraIntent ? 1 : 0));
        dest.writeInt(imageViewId);
        dest.writeString(dataSource);
    }

    public ZuppyImageView(int imageViewId) {
        this.imageViewId = imageViewId;
        requestCode = -2;
        dataSource = null;
        isCameraIntent = false;
    }

    public void setDataSource(View v, String dataSource) {
        // The lookup searches v and its descendants, so v must contain the view with imageViewId.
        setDataSource(v.getContext(), (ImageView) v.findViewById(imageViewId), dataSource);
    }

    public void setDataSource(Activity activity, String dataSource) {
        setDataSource(activity, (ImageView) activity.findViewById(imageViewId), dataSource);
    }

    private void setDataSource(Context context, ImageView imageView, String dataSource) {
        this.dataSource = dataSource;

        // A null source is stored, but the image view is left unchanged.
        if (dataSource == null)
            return;

        Helper.setImage(context, imageView, dataSource);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Replaces the view's layout params with FrameLayout params that fill the parent.
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected ZuppyImageView(Parcel in) {
        requestCode = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written.
        isCameraIntent = in.readByte() != 0;
        imageViewId = in.readInt();
        dataSource = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
