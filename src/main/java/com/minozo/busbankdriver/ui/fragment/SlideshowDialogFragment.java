/*
 * Full-screen dialog that pages through image paths, each loaded by Glide into a zoomable
 * PhotoView, with a label such as (2/5) for the current page. It opens on the given index and
 * keeps the image array and the current page across recreation. The edit button asks the hosting
 * DriverProfileActivity to change the image at the current page. updateAdapter lets that host swap
 * in a new array and have every page redrawn.
 */
package com.minozo.busbankdriver.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.activity.DriverProfileActivity;
import com.minozo.busbankdriver.ui.widget.ViewPagerFixed;
import com.minozo.busbankdriver.utils.Helper;

public class SlideshowDialogFragment extends DialogFragment {

    private final static String TAG = "SlideshowDialogFragment";
    private ViewPagerFixed viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount;
    /**
     * Read from the saved bundle or the arguments; it must be non-null by onCreateView, which
     * reads its length.
     */
    private String[] galleryImages;
    private int selectedPosition = 0;


    /**
     * Turns the zero-based page into a one-based label: page index 1 of 5 images shows (2/5).
     */
    private void displayMetaInfo(int position, int tam) {
        lblCount.setText(String.format("(%s/%s)", position + 1, tam));
    }

    public static SlideshowDialogFragment newInstance(String[] images, int index) {
        SlideshowDialogFragment fragment = new SlideshowDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("images", images);
        args.putInt("position", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);


        Bundle args = savedInstanceState;
        // Saved state, when present, is read instead of the arguments.
        if(args == null){
            args =getArguments();
        }
        if(args != null){
            galleryImages = args.getStringArray("images");
            // getInt gives 0 when no position was stored, so the first image is shown.
            selectedPosition = args.getInt("position");
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_image_slider, container, false);
        viewPager = view.findViewById(R.id.viewpager);
        lblCount = view.findViewById(R.id.lbl_count);
        view.findViewById(R.id.viewClose).setOnClickListener(this::onCloseClicked);
        view.findViewById(R.id.viewEdit).setOnClickListener(this::onEditImageClicked);


        myViewPagerAdapter = new MyViewPagerAdapter(galleryImages);
        viewPager.setAdapter(myViewPagerAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Uses the fragment's own array length, which updateAdapter keeps in step with the
                // adapter's array.
                displayMetaInfo(position, galleryImages.length);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        setCurrentItem(selectedPosition, galleryImages.length);
        return view;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    /**
     * The host must be a DriverProfileActivity; the current page index tells it which image to
     * change.
     */
    private void onEditImageClicked(View v) {
        ((DriverProfileActivity)getActivity()).changeVehicleImage(viewPager.getCurrentItem());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putStringArray("images", galleryImages);
        // Before the pager exists there is no current page, so 0 is saved.
        outState.putInt("position", viewPager != null ? viewPager.getCurrentItem() : 0);
        super.onSaveInstanceState(outState);
    }

    private void setCurrentItem(int position, int length) {
        viewPager.setCurrentItem(position, false);
        // The label is set directly because jumping to the page already shown, such as 0 on first
        // layout, may not fire onPageSelected.
        displayMetaInfo(selectedPosition, length);
    }

    //	adapter
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;
        private String[] galleryImages;

        public MyViewPagerAdapter(String[] images) {
            updateAdapter(images);
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Both the inflater and the Glide request need getActivity, so pages can only be built
            // while the dialog is attached.
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);
            PhotoView imageViewPreview = view.findViewById(R.id.image_preview);
            // A half-size thumbnail shows first, and the dotted drawable replaces any image that
            // fails to load; Helper.imagePath turns each entry into the path that is loaded.
            Glide.with(getActivity())
                    .setDefaultRequestOptions(new RequestOptions().error(R.drawable.dotted))
                    .load(Helper.imagePath(getContext(),galleryImages[position])).thumbnail(0.5f)
                    .into(imageViewPreview);
            // The page view is added to the container and returned as its key, which
            // isViewFromObject matches by identity and destroyItem removes.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return galleryImages.length;
        }

        public void updateAdapter(String[] images) {
            this.galleryImages = images;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every page count as changed, so notifyDataSetChanged rebuilds
            // all of them from the new array.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Updates both copies of the array: the fragment's for the label and saved state, and the
     * adapter's for the pages. It needs onCreateView to have built the adapter first.
     */
    public void updateAdapter(String[] images) {
        this.galleryImages = images;
        myViewPagerAdapter.updateAdapter(images);
        myViewPagerAdapter.notifyDataSetChanged();
    }

}
