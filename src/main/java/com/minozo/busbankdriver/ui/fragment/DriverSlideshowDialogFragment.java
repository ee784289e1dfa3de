/*
 * Shows a full-screen dialog that pages through image paths in a ViewPager, each page a zoomable
 * PhotoView loaded by Glide, with an "(n/total)" counter. The image array and start position come
 * from the arguments or saved state, read in onCreate and again in onCreateView. There the adapter
 * and page listener are set up and the pager jumps to the start page. The counter follows page
 * changes, the close button dismisses the dialog, and the current page is saved with the state.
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
import com.minozo.busbankdriver.ui.widget.ViewPagerFixed;
import com.minozo.busbankdriver.utils.Helper;

public class DriverSlideshowDialogFragment extends DialogFragment{
    private String TAG = DriverSlideshowDialogFragment.class.getSimpleName();
    private ViewPagerFixed viewPager;
    private MyViewPagerAdapter myViewPagerAdapter;
    private TextView lblCount;

    private String[] galleryImages;
    /**
     * Zero-based index of the page to open first.
     */
    private int selectedPosition = 0;

    /**
     * The counter is one-based: index 2 of 5 images shows "(3/5)".
     */
    private void displayMetaInfo(int position) {
        lblCount.setText(String.format("(%s/%s)", position + 1, galleryImages.length));
    }

    public static DriverSlideshowDialogFragment newInstance(String [] images, int selectedPosition) {
        DriverSlideshowDialogFragment f = new DriverSlideshowDialogFragment();
        Bundle args = new Bundle();
        args.putStringArray("images", images);
        args.putInt("position", selectedPosition);
        f.setArguments(args);
        return f;
    }

    private void onCloseClicked(View v) {
        this.dismiss();
    }

    private void setCurrentItem(int position) {
        // Jumps without animation; the label uses the selectedPosition field, which is the value
        // the only caller passes.
        viewPager.setCurrentItem(position, false);
        displayMetaInfo(selectedPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);

        // Arguments are applied after saved state, so whenever arguments exist they win, and a
        // saved page is used only when there are none.
        Bundle bundle = null;
        if (savedInstanceState != null)
            bundle = savedInstanceState;
        if (getArguments() != null)
            bundle = getArguments();
        if (bundle != null) {
            galleryImages = bundle.getStringArray("images");
            selectedPosition = bundle.getInt("position");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_image_slider, container, false);
        v.findViewById(R.id.imageViewEdit).setVisibility(View.INVISIBLE);
        viewPager = v.findViewById(R.id.viewpager);
        lblCount = v.findViewById(R.id.lbl_count);
        v.findViewById(R.id.imageViewClose).setOnClickListener(this::onCloseClicked);

        // Same keys and precedence as onCreate; with no bundle the pager gets no adapter and no
        // start page.
        Bundle bundle = null;
        if (savedInstanceState != null)
            bundle = savedInstanceState;
        if (getArguments() != null)
            bundle = getArguments();
        if (bundle != null) {
            galleryImages = bundle.getStringArray("images");
            selectedPosition = bundle.getInt("position");

            myViewPagerAdapter = new MyViewPagerAdapter();
            viewPager.setAdapter(myViewPagerAdapter);
            // Only page selection matters; it keeps the counter in step with swipes.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    displayMetaInfo(position);
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {}

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {}
            });
            // Runs after the adapter is set so the pager has pages to jump to.
            setCurrentItem(selectedPosition);
        }

        return v;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putStringArray("images", galleryImages);
        // Saves the page being viewed, or 0 when the view was never created.
        outState.putInt("position", viewPager != null ? viewPager.getCurrentItem() : 0);
        super.onSaveInstanceState(outState);
    }

    /**
     * One page per image path; each page's own View serves as its key.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        MyViewPagerAdapter() {
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.image_fullscreen_preview, container, false);

            PhotoView imageViewPreview = view.findViewById(R.id.image_preview);

            // Loads the path resolved by Helper.imagePath, shows a half-size thumbnail first and
            // the dotted drawable if loading fails.
            Glide.with(getActivity())
                    .setDefaultRequestOptions(new RequestOptions()
                            .error(R.drawable.dotted))
                    .load(Helper.imagePath(getContext(), galleryImages[position]))
                    .thumbnail(0.5f)
                    .into(imageViewPreview);

            // The adapter must add the page to the container itself, as PagerAdapter requires.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            return galleryImages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity check works because instantiateItem returns the view itself as the key.
            return view == object;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page when the pager drops it from its range of kept pages.
            View view = (View) object;
            container.removeView(view);
        }
    }
}
