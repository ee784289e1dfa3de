/*
 * Shows comments as cards, each with the commenter's name passed through Helper.filterName, the
 * comment text, and a rating drawn by Helper.point into the card's rating layout. The context from
 * the constructor is needed only for that rating drawing.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Comment;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentRecyclerViewHolder> {
    private List<Comment> list;
    private Context context;

    class CommentRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        TextView name;
        TextView comment;
        LinearLayout rating;

        CommentRecyclerViewHolder(View view) {
            super(view);

            name = view.findViewById(R.id.textViewName);
            comment = view.findViewById(R.id.textViewComment);
            rating = view.findViewById(R.id.layoutRating);
            // The numeric point label inside the rating layout is hidden once, when the holder is
            // built. Holders are reused, so it stays hidden for every row they bind.
            rating.findViewById(R.id.textViewPoint).setVisibility(View.GONE);
        }
    }

    public CommentAdapter(Context context, List<Comment> commentList) {
        this.context = context;
        this.list = commentList;
    }

    @Override
    public int getItemCount() {
        // A null comment list counts as zero rows.
        return list != null ? list.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentRecyclerViewHolder holder, int position) {
        Comment comment = list.get(position);
        holder.name.setText(Helper.filterName(comment.getCommentor()));
        holder.comment.setText(comment.getComment());
        Helper.point(context,comment.getRate(),holder.rating);
    }

    @NonNull
    @Override
    public CommentRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup cardView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dialog_driver_detail_card, parent, false);

        return new CommentRecyclerViewHolder(cardView){
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }
}
