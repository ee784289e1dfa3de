package com.minozo.busbankdriver.ui.adapter;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.databinding.GalleryThumbnailBinding;
import com.minozo.busbankdriver.utils.Helper;

/**
 * Horizontal strip of photo thumbnails. Entries are uploaded file names (or full http URLs); an
 * empty slot (null) shows the dotted placeholder. Taps and long presses are reported through
 * RecyclerTouchListener.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ThumbnailViewHolder> {
    private final Context context;
    private final String[] images;

    public GalleryAdapter(Context context, String[] images) {
        this.context = context;
        this.images = images;
    }

    static class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        final GalleryThumbnailBinding binding;

        ThumbnailViewHolder(GalleryThumbnailBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbnailViewHolder(GalleryThumbnailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    /**
     * Loaded like Helper.setImage; a null name makes Glide show the error drawable without a
     * request.
     */
    @Override
    public void onBindViewHolder(@NonNull ThumbnailViewHolder holder, int position) {
        String image = images[position];
        String path = image == null || image.startsWith("http") ? image : Helper.imagePath(context, image);
        Glide.with(context).setDefaultRequestOptions(new RequestOptions().error(R.drawable.dotted))
                .load(path)
                .into(holder.binding.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns touches on the list into tap and long-press callbacks with the item view and its
     * adapter position. It never takes the touch stream, so the list still scrolls.
     */
    public static class RecyclerTouchListener extends RecyclerView.SimpleOnItemTouchListener {
        private final GestureDetector gestureDetector;
        private final ClickListener clickListener;

        public RecyclerTouchListener(Context context, RecyclerView recyclerView, ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null)
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent e) {
            if (gestureDetector.onTouchEvent(e)) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null)
                    clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
            }
            return false;
        }
    }
}
