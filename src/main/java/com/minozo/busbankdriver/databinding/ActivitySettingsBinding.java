/*
 * Gives typed access to the views of the activity_settings layout, whose top element is a
 * ConstraintLayout. inflate creates that tree and passes its root to bind, and bind can equally be
 * applied to a tree inflated elsewhere. bind finds each child by id and casts it to the widget
 * class its field declares. It constructs the binding only after every lookup has returned a view,
 * and otherwise throws with the missing id's resource name. The instance keeps nothing but these
 * final references, so it reflects exactly the tree it was bound to.
 */
package com.minozo.busbankdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.widget.MontserratTextView;

public final class ActivitySettingsBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot. It is the view bind received, narrowed to
     * ConstraintLayout, so the layout's top element must be a ConstraintLayout for construction to
     * succeed.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Declared as plain View, so the layout may use any widget class for this id; only its
     * presence is checked.
     */
    @NonNull
    public final View backView;

    @NonNull
    public final RelativeLayout layoutButton;

    @NonNull
    public final ConstraintLayout layoutDriver;

    @NonNull
    public final ConstraintLayout layoutItem1;

    @NonNull
    public final ConstraintLayout layoutItem2;

    @NonNull
    public final ConstraintLayout layoutItem3;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * The resource id is reside_menu_icon, in snake case, while the field uses camel case, so
     * search the XML for the id form.
     */
    @NonNull
    public final ImageView resideMenuIcon;

    /**
     * The cast in bind requires the runtime object to be an AppCompatSeekBar or a subclass; a
     * different class with this id throws ClassCastException.
     */
    @NonNull
    public final AppCompatSeekBar seekBar;

    @NonNull
    public final Spinner spinnerLanguage;

    /**
     * switch1 and switch2 are both cast to SwitchCompat, so each element with these ids must be
     * that class or a subclass at runtime.
     */
    @NonNull
    public final SwitchCompat switch1;

    @NonNull
    public final SwitchCompat switch2;

    @NonNull
    public final MontserratTextView textView1;

    @NonNull
    public final MontserratTextView textView1a;

    @NonNull
    public final MontserratTextView textView1b;

    @NonNull
    public final MontserratTextView textView1c;

    @NonNull
    public final MontserratTextView textView4;

    @NonNull
    public final MontserratTextView textViewButton;

    @NonNull
    public final MontserratTextView textViewDeleteAccount;

    @NonNull
    public final MontserratTextView textViewDistance;

    @NonNull
    public final MontserratTextView textViewDistanceUnit;

    @NonNull
    public final MontserratTextView textViewLanguage;

    @NonNull
    public final MontserratTextView textViewLogout;

    /**
     * view2 through view5, including view3b, are untyped Views whose only requirement is that
     * their ids exist under the root.
     */
    @NonNull
    public final View view2;

    @NonNull
    public final View view3;

    @NonNull
    public final View view3b;

    @NonNull
    public final View view4;

    @NonNull
    public final View view5;

    /**
     * Private and called only from bind, after every argument has been checked for null. Many
     * parameters share a type (five ConstraintLayouts counting the root, the two SwitchCompats,
     * and the MontserratTextView and View runs), so a reordered call would still compile while
     * mixing up fields.
     */
    private ActivitySettingsBinding(@NonNull ConstraintLayout rootView, @NonNull View backView,
            @NonNull RelativeLayout layoutButton, @NonNull ConstraintLayout layoutDriver,
            @NonNull ConstraintLayout layoutItem1, @NonNull ConstraintLayout layoutItem2,
            @NonNull ConstraintLayout layoutItem3, @NonNull LinearLayout linearLayout,
            @NonNull ImageView resideMenuIcon, @NonNull AppCompatSeekBar seekBar,
            @NonNull Spinner spinnerLanguage, @NonNull SwitchCompat switch1, @NonNull SwitchCompat switch2,
            @NonNull MontserratTextView textView1, @NonNull MontserratTextView textView1a,
            @NonNull MontserratTextView textView1b, @NonNull MontserratTextView textView1c,
            @NonNull MontserratTextView textView4, @NonNull MontserratTextView textViewButton,
            @NonNull MontserratTextView textViewDeleteAccount, @NonNull MontserratTextView textViewDistance,
            @NonNull MontserratTextView textViewDistanceUnit, @NonNull MontserratTextView textViewLanguage,
            @NonNull MontserratTextView textViewLogout, @NonNull View view2, @NonNull View view3,
            @NonNull View view3b, @NonNull View view4, @NonNull View view5) {
        this.rootView = rootView;
        this.backView = backView;
        this.layoutButton = layoutButton;
        this.layoutDriver = layoutDriver;
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.layoutItem3 = layoutItem3;
        this.linearLayout = linearLayout;
        this.resideMenuIcon = resideMenuIcon;
        this.seekBar = seekBar;
        this.spinnerLanguage = spinnerLanguage;
        this.switch1 = switch1;
        this.switch2 = switch2;
        this.textView1 = textView1;
        this.textView1a = textView1a;
        this.textView1b = textView1b;
        this.textView1c = textView1c;
        this.textView4 = textView4;
        this.textViewButton = textViewButton;
        this.textViewDeleteAccount = textViewDeleteAccount;
        this.textViewDistance = textViewDistance;
        this.textViewDistanceUnit = textViewDistanceUnit;
        this.textViewLanguage = textViewLanguage;
        this.textViewLogout = textViewLogout;
        this.view2 = view2;
        this.view3 = view3;
        this.view3b = view3b;
        this.view4 = view4;
        this.view5 = view5;
    }

    /**
     * Returns the top-level ConstraintLayout, the view a caller passes to setContentView or adds
     * to a container.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are not turned
     * into LayoutParams until the caller attaches it somewhere.
     */
    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent lets the inflater build LayoutParams matching that container's type,
        // while passing false defers the actual attach to the check below.
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, but lookups start from root itself, so the result does
        // not depend on the parent.
        return bind(root);
    }

    /**
     * Expects a ConstraintLayout root whose subtree contains every id listed below, normally a
     * tree from activity_settings.
     */
    @NonNull
    public static ActivitySettingsBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first missing one breaks out and is reported by id.
        int id;
        // A failed lookup breaks out of this block to the code after it, skipping the constructor;
        // id then holds the value of the lookup that failed.
        missingId: {
            // Each step writes id first, then searches, so the error path always reports the id
            // currently being tried.
            id = R.id.backView;
            View backView = rootView.findViewById(id);
            if (backView == null) {
                break missingId;
            }

            id = R.id.layoutButton;
            RelativeLayout layoutButton = (RelativeLayout) rootView.findViewById(id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.layoutDriver;
            ConstraintLayout layoutDriver = (ConstraintLayout) rootView.findViewById(id);
            if (layoutDriver == null) {
                break missingId;
            }

            id = R.id.layoutItem1;
            ConstraintLayout layoutItem1 = (ConstraintLayout) rootView.findViewById(id);
            if (layoutItem1 == null) {
                break missingId;
            }

            id = R.id.layoutItem2;
            ConstraintLayout layoutItem2 = (ConstraintLayout) rootView.findViewById(id);
            if (layoutItem2 == null) {
                break missingId;
            }

            id = R.id.layoutItem3;
            ConstraintLayout layoutItem3 = (ConstraintLayout) rootView.findViewById(id);
            if (layoutItem3 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) rootView.findViewById(id);
            if (linearLayout == null) {
                break missingId;
            }

            // Example: if every view before this one is found but no element has this id, the
            // break leaves id equal to R.id.reside_menu_icon. The exception text then ends with
            // its resource name, package:id/reside_menu_icon.
            id = R.id.reside_menu_icon;
            ImageView resideMenuIcon = (ImageView) rootView.findViewById(id);
            if (resideMenuIcon == null) {
                break missingId;
            }

            id = R.id.seekBar;
            AppCompatSeekBar seekBar = (AppCompatSeekBar) rootView.findViewById(id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.spinnerLanguage;
            Spinner spinnerLanguage = (Spinner) rootView.findViewById(id);
            if (spinnerLanguage == null) {
                break missingId;
            }

            id = R.id.switch1;
            SwitchCompat switch1 = (SwitchCompat) rootView.findViewById(id);
            if (switch1 == null) {
                break missingId;
            }

            id = R.id.switch2;
            SwitchCompat switch2 = (SwitchCompat) rootView.findViewById(id);
            if (switch2 == null) {
                break missingId;
            }

            id = R.id.textView1;
            MontserratTextView textView1 = (MontserratTextView) rootView.findViewById(id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView1a;
            MontserratTextView textView1a = (MontserratTextView) rootView.findViewById(id);
            if (textView1a == null) {
                break missingId;
            }

            id = R.id.textView1b;
            MontserratTextView textView1b = (MontserratTextView) rootView.findViewById(id);
            if (textView1b == null) {
                break missingId;
            }

            id = R.id.textView1c;
            MontserratTextView textView1c = (MontserratTextView) rootView.findViewById(id);
            if (textView1c == null) {
                break missingId;
            }

            id = R.id.textView4;
            MontserratTextView textView4 = (MontserratTextView) rootView.findViewById(id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textViewButton;
            MontserratTextView textViewButton = (MontserratTextView) rootView.findViewById(id);
            if (textViewButton == null) {
                break missingId;
            }

            id = R.id.textViewDeleteAccount;
            MontserratTextView textViewDeleteAccount = (MontserratTextView) rootView.findViewById(id);
            if (textViewDeleteAccount == null) {
                break missingId;
            }

            id = R.id.textViewDistance;
            MontserratTextView textViewDistance = (MontserratTextView) rootView.findViewById(id);
            if (textViewDistance == null) {
                break missingId;
            }

            id = R.id.textViewDistanceUnit;
            MontserratTextView textViewDistanceUnit = (MontserratTextView) rootView.findViewById(id);
            if (textViewDistanceUnit == null) {
                break missingId;
            }

            id = R.id.textViewLanguage;
            MontserratTextView textViewLanguage = (MontserratTextView) rootView.findViewById(id);
            if (textViewLanguage == null) {
                break missingId;
            }

            id = R.id.textViewLogout;
            MontserratTextView textViewLogout = (MontserratTextView) rootView.findViewById(id);
            if (textViewLogout == null) {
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

            id = R.id.view3b;
            View view3b = rootView.findViewById(id);
            if (view3b == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = rootView.findViewById(id);
            if (view4 == null) {
                break missingId;
            }

            // Final lookup; passing this check is the only way to reach the constructor call.
            id = R.id.view5;
            View view5 = rootView.findViewById(id);
            if (view5 == null) {
                break missingId;
            }

            // The root cast happens only here, so a non-ConstraintLayout root fails with
            // ClassCastException even when every child id was found.
            return new ActivitySettingsBinding((ConstraintLayout) rootView, backView, layoutButton,
                    layoutDriver, layoutItem1, layoutItem2, layoutItem3, linearLayout, resideMenuIcon,
                    seekBar, spinnerLanguage, switch1, switch2, textView1, textView1a, textView1b,
                    textView1c, textView4, textViewButton, textViewDeleteAccount, textViewDistance,
                    textViewDistanceUnit, textViewLanguage, textViewLogout, view2, view3, view3b, view4,
                    view5);
        }
        // Converts the failing numeric id into its readable package:type/entry resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and both inflate overloads
        // never receive a binding with absent views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
