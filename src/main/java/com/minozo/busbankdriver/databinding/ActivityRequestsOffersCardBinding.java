/*
 * Binds the activity_requests_offers_card layout to typed view references, so callers can reach
 * its views without calling findViewById themselves. inflate builds the view tree from that layout
 * and hands the root to bind, and bind can also be used on a tree that was inflated elsewhere.
 * bind finds every child id under the root and casts each result to the widget class its field
 * declares. Only when every lookup succeeds does it pass the views to the private constructor,
 * which stores them in final public fields. The object holds no other state, so each instance
 * stays tied to the one tree it was bound from, and a tree lacking any child produces an exception
 * naming that id.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivityRequestsOffersCardBinding implements ViewBinding {
    /**
     * Kept private and read only through getRoot. It is the same View passed to bind, narrowed to
     * CardView, so the layout's top element must be a CardView or bind throws ClassCastException
     * at construction.
     */
    @NonNull
    private final CardView rootView;

    /**
     * Resolved by R.id.cardView beneath the root. View.findViewById also matches the view it is
     * called on, so this is the root itself whenever the root carries that id.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardViewAvatar;

    /**
     * Its resource id is cardView_vehicle_type_layout, not the field name, so searching the layout
     * XML for the camel-case field name will not find the element.
     */
    @NonNull
    public final CardView cardViewVehicleTypeLayout;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView imageViewAvatar;

    /**
     * Looked up by R.id.imageView_vehicle_type, with an underscore, which differs from the field's
     * spelling.
     */
    @NonNull
    public final ImageView imageViewVehicleType;

    @NonNull
    public final ConstraintLayout layout1;

    @NonNull
    public final RelativeLayout layoutButtonCancel;

    @NonNull
    public final RelativeLayout layoutButtonEdit;

    @NonNull
    public final LinearLayout layoutDistance;

    @NonNull
    public final ConstraintLayout layoutPrice;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Declared as plain View, so bind checks only that the element is present and accepts any
     * widget class with this id.
     */
    @NonNull
    public final View space;

    /**
     * Every MontserratTextView field is cast from a findViewById result. An element with a
     * matching id but a different class makes bind throw ClassCastException instead of the
     * missing-view exception.
     */
    @NonNull
    public final MontserratTextView textView9;

    @NonNull
    public final MontserratTextView textViewA;

    @NonNull
    public final MontserratTextView textViewB;

    @NonNull
    public final MontserratTextView textViewC;

    @NonNull
    public final MontserratTextView textViewCancel;

    @NonNull
    public final MontserratTextView textViewDate;

    @NonNull
    public final MontserratTextView textViewDistance;

    @NonNull
    public final MontserratTextView textViewEdit;

    @NonNull
    public final MontserratTextView textViewOfferPrice;

    @NonNull
    public final MontserratTextView textViewPriceDescription;

    @NonNull
    public final MontserratTextView textViewProfileName;

    @NonNull
    public final MontserratTextView textViewRemainingTime;

    @NonNull
    public final MontserratTextView textViewRequestType;

    @NonNull
    public final MontserratTextView textViewRoundTrip;

    /**
     * Like space, view2 through view4 are untyped Views, so renaming their XML tag changes nothing
     * here, but removing or renaming their ids does.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    /**
     * Private and called only from bind, which has already rejected null for every argument.
     * Several parameters share a type, such as the three CardView slots and the many
     * MontserratTextView ones, so a reordered argument list would still compile while wiring views
     * to the wrong fields.
     */
    private ActivityRequestsOffersCardBinding(@NonNull CardView rootView, @NonNull CardView cardView,
            @NonNull CardView cardViewAvatar, @NonNull CardView cardViewVehicleTypeLayout,
            @NonNull ConstraintLayout container, @NonNull ImageView imageViewAvatar,
            @NonNull ImageView imageViewVehicleType, @NonNull ConstraintLayout layout1,
            @NonNull RelativeLayout layoutButtonCancel, @NonNull RelativeLayout layoutButtonEdit,
            @NonNull LinearLayout layoutDistance, @NonNull ConstraintLayout layoutPrice,
            @NonNull ProgressBar progressBar, @NonNull View space, @NonNull MontserratTextView textView9,
            @NonNull MontserratTextView textViewA, @NonNull MontserratTextView textViewB,
            @NonNull MontserratTextView textViewC, @NonNull MontserratTextView textViewCancel,
            @NonNull MontserratTextView textViewDate, @NonNull MontserratTextView textViewDistance,
            @NonNull MontserratTextView textViewEdit, @NonNull MontserratTextView textViewOfferPrice,
            @NonNull MontserratTextView textViewPriceDescription, @NonNull MontserratTextView textViewProfileName,
            @NonNull MontserratTextView textViewRemainingTime, @NonNull MontserratTextView textViewRequestType,
            @NonNull MontserratTextView textViewRoundTrip, @NonNull View view2, @NonNull View view3,
            @NonNull View view4) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cardViewAvatar = cardViewAvatar;
        this.cardViewVehicleTypeLayout = cardViewVehicleTypeLayout;
        this.container = container;
        this.imageViewAvatar = imageViewAvatar;
        this.imageViewVehicleType = imageViewVehicleType;
        this.layout1 = layout1;
        this.layoutButtonCancel = layoutButtonCancel;
        this.layoutButtonEdit = layoutButtonEdit;
        this.layoutDistance = layoutDistance;
        this.layoutPrice = layoutPrice;
        this.progressBar = progressBar;
        this.space = space;
        this.textView9 = textView9;
        this.textViewA = textViewA;
        this.textViewB = textViewB;
        this.textViewC = textViewC;
        this.textViewCancel = textViewCancel;
        this.textViewDate = textViewDate;
        this.textViewDistance = textViewDistance;
        this.textViewEdit = textViewEdit;
        this.textViewOfferPrice = textViewOfferPrice;
        this.textViewPriceDescription = textViewPriceDescription;
        this.textViewProfileName = textViewProfileName;
        this.textViewRemainingTime = textViewRemainingTime;
        this.textViewRequestType = textViewRequestType;
        this.textViewRoundTrip = textViewRoundTrip;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
    }

    /**
     * Returns the top-level CardView that callers add to a window, list or parent, rather than any
     * of the child views below it.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent and no attachment. The root's layout_ attributes then have no container
     * to build LayoutParams from, and the caller must attach the view itself.
     */
    @NonNull
    public static ActivityRequestsOffersCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRequestsOffersCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can create LayoutParams suited to that container, while
        // attaching is left to the branch below so it happens only on request.
        View root = inflater.inflate(R.layout.activity_requests_offers_card, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly; a null parent with true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches from root downward, so the binding is the same whether or not the view was
        // just attached.
        return bind(root);
    }

    /**
     * Expects rootView to be a CardView whose subtree holds every id looked up below, normally a
     * tree inflated from activity_requests_offers_card.
     */
    @NonNull
    public static ActivityRequestsOffersCardBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one breaks out and is reported by id.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call to the shared
        // error path after the block, with id still holding the value that was just tried.
        missingId: {
            // id is reassigned before each lookup, so after a break it names exactly the view that
            // came back null.
            id = R.id.cardView;
            CardView cardView = (CardView) rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.cardViewAvatar;
            CardView cardViewAvatar = (CardView) rootView.findViewById(id);
            if (cardViewAvatar == null) {
                break missingId;
            }

            // Example: if cardView and cardViewAvatar are found but nothing carries this id, the
            // break leaves id at R.id.cardView_vehicle_type_layout. The thrown message then ends
            // in that id's resource name, of the form package:id/cardView_vehicle_type_layout.
            id = R.id.cardView_vehicle_type_layout;
            CardView cardViewVehicleTypeLayout = (CardView) rootView.findViewById(id);
            if (cardViewVehicleTypeLayout == null) {
                break missingId;
            }

            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout) rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.imageViewAvatar;
            ImageView imageViewAvatar = (ImageView) rootView.findViewById(id);
            if (imageViewAvatar == null) {
                break missingId;
            }

            id = R.id.imageView_vehicle_type;
            ImageView imageViewVehicleType = (ImageView) rootView.findViewById(id);
            if (imageViewVehicleType == null) {
                break missingId;
            }

            id = R.id.layout1;
            ConstraintLayout layout1 = (ConstraintLayout) rootView.findViewById(id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layoutButtonCancel;
            RelativeLayout layoutButtonCancel = (RelativeLayout) rootView.findViewById(id);
            if (layoutButtonCancel == null) {
                break missingId;
            }

            id = R.id.layoutButtonEdit;
            RelativeLayout layoutButtonEdit = (RelativeLayout) rootView.findViewById(id);
            if (layoutButtonEdit == null) {
                break missingId;
            }

            id = R.id.layoutDistance;
            LinearLayout layoutDistance = (LinearLayout) rootView.findViewById(id);
            if (layoutDistance == null) {
                break missingId;
            }

            id = R.id.layoutPrice;
            ConstraintLayout layoutPrice = (ConstraintLayout) rootView.findViewById(id);
            if (layoutPrice == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.space;
            // No cast is applied, because space is declared as View.
            View space = rootView.findViewById(id);
            if (space == null) {
                break missingId;
            }

            id = R.id.textView9;
            MontserratTextView textView9 = (MontserratTextView) rootView.findViewById(id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.textViewA;
            MontserratTextView textViewA = (MontserratTextView) rootView.findViewById(id);
            if (textViewA == null) {
                break missingId;
            }

            id = R.id.textViewB;
            MontserratTextView textViewB = (MontserratTextView) rootView.findViewById(id);
            if (textViewB == null) {
                break missingId;
            }

            id = R.id.textViewC;
            MontserratTextView textViewC = (MontserratTextView) rootView.findViewById(id);
            if (textViewC == null) {
                break missingId;
            }

            id = R.id.textViewCancel;
            MontserratTextView textViewCancel = (MontserratTextView) rootView.findViewById(id);
            if (textViewCancel == null) {
                break missingId;
            }

            id = R.id.textViewDate;
            MontserratTextView textViewDate = (MontserratTextView) rootView.findViewById(id);
            if (textViewDate == null) {
                break missingId;
            }

            id = R.id.textViewDistance;
            MontserratTextView textViewDistance = (MontserratTextView) rootView.findViewById(id);
            if (textViewDistance == null) {
                break missingId;
            }

            id = R.id.textViewEdit;
            MontserratTextView textViewEdit = (MontserratTextView) rootView.findViewById(id);
            if (textViewEdit == null) {
                break missingId;
            }

            id = R.id.textViewOfferPrice;
            MontserratTextView textViewOfferPrice = (MontserratTextView) rootView.findViewById(id);
            if (textViewOfferPrice == null) {
                break missingId;
            }

            id = R.id.textViewPriceDescription;
            MontserratTextView textViewPriceDescription = (MontserratTextView) rootView.findViewById(id);
            if (textViewPriceDescription == null) {
                break missingId;
            }

            id = R.id.textViewProfileName;
            MontserratTextView textViewProfileName = (MontserratTextView) rootView.findViewById(id);
            if (textViewProfileName == null) {
                break missingId;
            }

            id = R.id.textViewRemainingTime;
            MontserratTextView textViewRemainingTime = (MontserratTextView) rootView.findViewById(id);
            if (textViewRemainingTime == null) {
                break missingId;
            }

            id = R.id.textViewRequestType;
            MontserratTextView textViewRequestType = (MontserratTextView) rootView.findViewById(id);
            if (textViewRequestType == null) {
                break missingId;
            }

            id = R.id.textViewRoundTrip;
            MontserratTextView textViewRoundTrip = (MontserratTextView) rootView.findViewById(id);
            if (textViewRoundTrip == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }

            // Last lookup; reaching the constructor call below means every id above resolved to a
            // non-null view.
            id = R.id.view4;
            View view4 = rootView.findViewById(id);
            if (view4 == null) {
                break missingId;
            }

            // The root cast is not covered by the lookups above, so a root that is not a CardView
            // throws ClassCastException here even when every child exists.
            return new ActivityRequestsOffersCardBinding((CardView) rootView, cardView, cardViewAvatar,
                    cardViewVehicleTypeLayout, container, imageViewAvatar, imageViewVehicleType, layout1,
                    layoutButtonCancel, layoutButtonEdit, layoutDistance, layoutPrice, progressBar, space,
                    textView9, textViewA, textViewB, textViewC, textViewCancel, textViewDate, textViewDistance,
                    textViewEdit, textViewOfferPrice, textViewPriceDescription, textViewProfileName,
                    textViewRemainingTime, textViewRequestType, textViewRoundTrip, view2, view3, view4);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // identifies the layout id rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means bind and both inflate overloads either return a fully populated
        // binding or none at all; callers never see a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
