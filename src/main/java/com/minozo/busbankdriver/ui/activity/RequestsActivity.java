/*
 * Shows the signed-in user's open requests and their own offers on a three-page pager, and sends
 * offer actions to the REST service. A refresh starts in getRequests, which stores the request
 * list and then chains to getOffers; once offers arrive, updateUI filters, splits and sorts both
 * lists, binds them to the three list fragments and sets the tab labels with counts. Cancel, hide,
 * create and revise each post one call with a lock view and progress wheel, and on success close
 * the detail page or reload. requestList, offerList, selectedPage and highlightItemId are shared
 * by these paths, and init must run before any load because updateUI uses the pager and tab views.
 */
package com.minozo.busbankdriver.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.Offer;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.model.ZuppyRequest;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.fragment.ItemListFragment;
import com.minozo.busbankdriver.ui.fragment.RequestDetailFragment;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.Logger;
import com.minozo.busbankdriver.utils.PushUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import retrofit2.Response;

public class RequestsActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Tag passed to Logger when reading a response body throws.
     */
    private static final String TAG = "RequestsActivity";

    private ViewPager viewPager;
    private LinearLayout layoutTab1;
    private LinearLayout layoutTab2;
    private LinearLayout layoutTab3;
    /**
     * Kept as a field so openPushTarget can dismiss a success dialog that is still showing.
     */
    private SuccessDialog successDialog;
    /**
     * The three list fields are set either when the adapter creates a page in getItem or, after
     * recreation, by the adapter constructor; until then they are null, which is why updateUI
     * checks them.
     */
    private ItemListFragment requestsFragment;
    private ItemListFragment offersFragment;
    private ItemListFragment discountOffersFragment;
    /**
     * Page index 0 to 2, read from the "tabIndex" key on create, updated by onPageSelected and
     * reapplied by updateUI after every load.
     */
    private int selectedPage = 0;
    private TextView textViewNewRequestsCount;
    private TextView textViewOfferCount;
    private TextView textViewDiscountCount;
    /**
     * Replaced on every load; updateUI then removes entries from it in place, so it holds only
     * requests without an offer.
     */
    private List<ZuppyRequest> requestList;
    private List<Offer> offerList;
    /**
     * Zero means no highlight; the value is compared against both offer ids and request ids, and
     * it is reset to zero after each completed load.
     */
    private long highlightItemId = 0;
    private ZuppyRequest highlightedRequest;
    private ZuppyRestApiService zuppyApiRestService;

    /**
     * Created lazily on first use and reused for every call from this activity.
     */
    final ZuppyRestApiService getApiService() {
        if (zuppyApiRestService == null) {
            zuppyApiRestService = new ZuppyRestApiService(this);
        }
        return zuppyApiRestService;
    }

    /**
     * Second step of a refresh, called only from getRequests' success path; the retry action
     * repeats it with the same showProgress flag.
     */
    private void getOffers(boolean showProgress) {
        CustomCallback<List<Offer>> listener = new CustomCallback<List<Offer>>(self, () -> reloadOffers(showProgress), false) {
            @Override
            public void onResponse(@NonNull Response<List<Offer>> response) {
                // Stops the wheel that getRequests started, so show and stop stay paired only when
                // both use the same flag.
                if (showProgress) {
                    runOnUiThread(() -> stopWheeling());
                }
                if (response.isSuccessful()) {
                    offerList = response.body();
                    // updateUI relies on requestList having been set by the getRequests call that
                    // led here.
                    runOnUiThread(() -> updateUiAfterLoad());
                } else {
                    runOnUiThread(() -> showOffersError());
                }
            }

            private void stopWheeling() {
                getAlerts().wheelingProcessStop();
            }

            private void updateUiAfterLoad() {
                updateUI();
                // Cleared after the UI pass so a later refresh does not flag the same item again
                // or reopen its detail page.
                highlightItemId = 0;
            }

            private void showOffersError() {
                getAlerts().showUnknownMessage(false);
            }
        };
        getApiService().getOffers(listener);
    }

    /**
     * Tapping the tab of the page already shown scrolls its list to the top; otherwise it animates
     * to page 2.
     */
    private void onDiscountTabClicked(View view) {
        if (viewPager.getCurrentItem() == 2) {
            discountOffersFragment.scrollToTop();
        } else {
            viewPager.setCurrentItem(2, true);
        }
    }

    /**
     * Must run before getRequests, since updateUI writes to the pager and the three count views
     * found here.
     */
    private void init() {
        layoutTab1 = findViewById(R.id.layoutTab1);
        layoutTab2 = findViewById(R.id.layoutTab2);
        layoutTab3 = findViewById(R.id.layoutTab3);
        viewPager = findViewById(R.id.viewPager);
        // Registered before the adapter is set so page changes drive the tab backgrounds and
        // selectedPage.
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager()));
        // With three pages, a limit of 3 keeps every page alive, so the fragment fields stay bound
        // while the user swipes between tabs.
        viewPager.setOffscreenPageLimit(3);

        layoutTab1.setOnClickListener(this::onRequestsTabClicked);
        layoutTab2.setOnClickListener(this::onOffersTabClicked);
        layoutTab3.setOnClickListener(this::onDiscountTabClicked);

        textViewNewRequestsCount = findViewById(R.id.textViewNewRequestsCount);
        textViewOfferCount = findViewById(R.id.textViewOfferCount);
        textViewDiscountCount = findViewById(R.id.textViewDiscountCount);
    }

    private void reloadOffers(boolean showProgress) {
        getOffers(showProgress);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_requests);
        Bundle bundle;
        // Saved state wins over intent extras; when neither is present, selectedPage and
        // highlightItemId keep their defaults of page 0 and no highlight.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                bundle = getIntent().getExtras();
            } else {
                bundle = null;
            }
        } else {
            bundle = savedInstanceState;
        }
        if (bundle != null) {
            // getInt and getLong return 0 for a missing key, so an absent tab or highlight falls
            // back to page 0 and no highlight.
            selectedPage = bundle.getInt("tabIndex");
            highlightItemId = bundle.getLong("highlightItemId");
        }
        init();
        getRequests(true);
    }

    /**
     * Handles the "view" button of a push dialog: it stays here and reloads when the target is
     * this activity, and otherwise opens the target with the tab and highlight extras and finishes
     * this one.
     */
    private void openPushTarget(Class targetClass, int tabIndex, Long highlightId, DialogInterface dialog, int which) {
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        // Compared by class name, so a push aimed at this screen reuses the running instance
        // instead of starting a new one.
        if (targetClass.getName().equals(this.getClass().getName())) {
            dialog.dismiss();
            // A null highlight id becomes 0, meaning nothing is highlighted.
            highlightItemId = highlightId != null ? highlightId : 0;
            // Switching the page fires onPageSelected, which stores the index so the reload's
            // updateUI lands on the same tab.
            viewPager.setCurrentItem(tabIndex, true);
            getRequests(true);
        } else {
            Intent intent = new Intent(this, targetClass);
            intent.putExtra("tabIndex", tabIndex);
            intent.putExtra("highlightItemId", highlightId);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Needs both requestList and offerList to be non-null, since it iterates them directly.
     */
    private void updateUI() {
        // Drops each request that any offer already points at; for example, with requests 5 and 7
        // and one offer on request 7, only request 5 stays on the first tab.
        for (Iterator<ZuppyRequest> iterator = requestList.iterator(); iterator.hasNext(); ) {
            ZuppyRequest Request = iterator.next();
            for (Offer offer : offerList) {
                if (Request.getId().equals(offer.getRequest().getId())) {
                    iterator.remove();
                    // Leaves the inner loop right after removal, because the iterator allows one
                    // remove per next call.
                    break;
                }
            }
        }

        boolean isHighlight = highlightItemId < 0;
        Helper.calculateNewRequestCount(offerList, requestList);
        List<Offer> myOffers = new ArrayList<>();
        List<Offer> requestWaitingForHamrahOffers = new ArrayList<>();
        // Splits offers by status: revise-requested offers go to the third tab, accepted offers
        // are left out, and all others go to the second tab; an offer whose id equals
        // highlightItemId is flagged in either bucket.
        for (Iterator<Offer> iterator = offerList.iterator(); iterator.hasNext(); ) {
            Offer offer = iterator.next();
            if (offer.getStatus() == Offer.STATUS_REVISE_REQUESTED) {
                requestWaitingForHamrahOffers.add(offer);
                if (offer.getId() == highlightItemId) {
                    offer.setHighlight(true);
                }
            } else if (offer.getStatus() != Offer.STATUS_ACCEPTED) {
                myOffers.add(offer);
                if (offer.getId() == highlightItemId) {
                    offer.setHighlight(true);
                }
            }
        }

        // Both branches sort requests by expiry time, soonest first; Comparator.comparingLong
        // needs API level 24, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Collections.sort(requestList, Comparator.comparingLong(o -> o.getExpiryTime().getTime()));
        } else {
            Collections.sort(requestList, (o1, o2) -> Long.compare(o1.getExpiryTime().getTime(), o2.getExpiryTime().getTime()));
        }
        // Arguments are swapped (o2 before o1), so both offer lists show the most recently updated
        // offer first.
        Collections.sort(myOffers, (o1, o2) -> Long.compare(o2.getUpdateTime().getTime(), o1.getUpdateTime().getTime()));
        Collections.sort(requestWaitingForHamrahOffers, (o1, o2) -> Long.compare(o2.getUpdateTime().getTime(), o1.getUpdateTime().getTime()));

        // Every request whose id matches the highlight id is flagged, and the last match is kept
        // in highlightedRequest for the detail page opened below.
        for (ZuppyRequest Request : requestList) {
            if (Request.getId().equals(highlightItemId)) {
                Request.setHighlight(true);
                this.highlightedRequest = Request;
            }
        }

        // A fragment the pager has not created yet is skipped, so its list stays empty until the
        // next load.
        if (requestsFragment != null) {
            requestsFragment.bindRequests(requestList);
        }
        if (offersFragment != null) {
            offersFragment.bindOffers(myOffers);
        }
        if (discountOffersFragment != null) {
            discountOffersFragment.bindOffers(requestWaitingForHamrahOffers);
        }

        // Restores the stored page without animation after the lists are rebound.
        viewPager.setCurrentItem(selectedPage, false);

        // Labels are reset to plain titles first, so a tab whose count drops to zero loses the
        // count it showed before.
        textViewNewRequestsCount.setText(getString(R.string.new_requests));
        textViewOfferCount.setText(getString(R.string.my_offers));
        textViewDiscountCount.setText(getString(R.string.discount_requests));
        // Builds a label such as "title (3)" and colours it orange from the first "(" to the end,
        // leaving the title in the default colour.
        if (requestList != null && requestList.size() > 0) {
            String text = String.format("%s (%s)", getString(R.string.new_requests), requestList.size());
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange));
            ss.setSpan(foregroundColorSpan, ss.toString().indexOf("("), ss.length(), 0);
            textViewNewRequestsCount.setText(ss);
        }
        if (myOffers.size() > 0) {
            String text = String.format("%s (%s)", getString(R.string.my_offers), myOffers.size());
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange));
            ss.setSpan(foregroundColorSpan, ss.toString().indexOf("("), ss.length(), 0);
            textViewOfferCount.setText(ss);
        }
        if (requestWaitingForHamrahOffers.size() > 0) {
            String text = String.format("%s (%s)", getString(R.string.discount_requests), requestWaitingForHamrahOffers.size());
            SpannableString ss = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, R.color.orange));
            ss.setSpan(foregroundColorSpan, ss.toString().indexOf("("), ss.length(), 0);
            textViewDiscountCount.setText(ss);
        }

        // With a highlight id and the first tab selected, the matching request's detail page opens
        // straight away with the make-offer button shown.
        if (highlightItemId != 0) {
            if (selectedPage == 0 && highlightedRequest != null) {
                getAlerts().wheelingProcessShow();
                openDetailPage(highlightedRequest, true, null);
                getAlerts().wheelingProcessStop();
            }
        }
    }

    /**
     * Same pattern as the discount tab: a tap on the current tab scrolls to the top, otherwise it
     * moves to page 0.
     */
    private void onRequestsTabClicked(View view) {
        if (viewPager.getCurrentItem() == 0) {
            requestsFragment.scrollToTop();
        } else {
            viewPager.setCurrentItem(0, true);
        }
    }

    private void onOffersTabClicked(View view) {
        if (viewPager.getCurrentItem() == 1) {
            offersFragment.scrollToTop();
        } else {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * With askUserPermission set, only a confirmation is shown and its confirm path calls back
     * here with false; the false path sends the cancel, and its retry also uses false so no second
     * confirmation appears.
     */
    public void cancelOffer(long offerId, boolean askUserPermission, View lockView) {
        if (askUserPermission) {
            getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_cancel_offer), () -> cancelOfferAndCloseFragment(offerId, lockView));
        } else {
            CustomCallback<Wrapper> listener = new CustomCallback<Wrapper>(this, () -> retryCancelOffer(offerId, lockView)) {
                @Override
                public void onResponse(@NonNull Response<Wrapper> response) {
                    runOnUiThread(() -> stopWheeling());
                    Wrapper wrapper = null;
                    if (response.isSuccessful()) {
                        try {
                            wrapper = response.body();
                            // Success needs both a 2xx response and a CODE_SUCCESS status; a null
                            // status throws here, is caught and logged, and ends in the generic
                            // error path.
                            if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                runOnUiThread(() -> onCancelSuccess());
                                return;
                            }
                        } catch (Exception ex) {
                            Logger.e(TAG, ex);
                        }
                    }
                    // Copied into an effectively final variable because wrapper is reassigned
                    // above and lambdas can only capture final values.
                    Wrapper finalWrapper = wrapper;
                    runOnUiThread(() -> showCancelError(finalWrapper));
                }

                private void stopWheeling() {
                    getAlerts().wheelingProcessStop();
                }

                // On success the detail page is closed, the lists reload with a wheel and a
                // success message is shown.
                private void onCancelSuccess() {
                    closeFragment();
                    getRequests(true);
                    getAlerts().showSuccessMessage(getString(R.string.your_offer_successfully_canceled));
                }

                private void showCancelError(Wrapper finalWrapper) {
                    getAlerts().showUnknownMessage(finalWrapper);
                }

            };
            listener.setLockViews(lockView);
            getAlerts().wheelingProcessShow();
            getApiService().cancelOffer(listener, offerId);
        }
    }

    /**
     * Closes the detail page as soon as the cancel is sent, without waiting for the server's
     * answer.
     */
    private void cancelOfferAndCloseFragment(long offerId, View lockView) {
        cancelOffer(offerId, false, lockView);
        closeFragment();
    }

    private void retryCancelOffer(long offerId, View lockView) {
        cancelOffer(offerId, false, lockView);
    }

    /**
     * Removes every detail fragment and then pops the whole back stack (null name with the
     * inclusive flag), since openDetailPage adds each detail page to the back stack.
     */
    public void closeFragment() {
        List<Fragment> currentFragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : currentFragments) {
            if (fragment instanceof RequestDetailFragment) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .remove(fragment)
                        .commit();
            }
        }
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Same confirm-then-send pattern as cancelOffer; on success it reloads and closes the detail
     * page but shows no success message.
     */
    public void hideOffer(long offerId, boolean askUserPermission, View lockView) {
        if (askUserPermission) {
            getAlerts().showConfirmationDialog(getString(R.string.are_you_sure_remove_offer), () -> hideOfferAndCloseFragment(offerId, lockView));
        } else {
            CustomCallback<Wrapper> listener = new CustomCallback<Wrapper>(this, () -> retryHideOffer(offerId, lockView)) {
                @Override
                public void onResponse(@NonNull Response<Wrapper> response) {
                    runOnUiThread(() -> stopWheeling());
                    Wrapper wrapper = null;
                    if (response.isSuccessful()) {
                        try {
                            wrapper = response.body();
                            if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                                runOnUiThread(() -> onHideSuccess());
                                return;
                            }
                        } catch (Exception ex) {
                            Logger.e(TAG, ex);
                        }
                    }
                    Wrapper finalWrapper = wrapper;
                    runOnUiThread(() -> showHideError(finalWrapper));
                }

                private void stopWheeling() {
                    getAlerts().wheelingProcessStop();
                }

                private void onHideSuccess() {
                    getRequests(true);
                    closeFragment();
                }

                private void showHideError(Wrapper finalWrapper) {
                    getAlerts().showUnknownMessage(finalWrapper);
                }
            };
            listener.setLockViews(lockView);
            getAlerts().wheelingProcessShow();
            getApiService().hideOffer(listener, offerId);
        }
    }

    /**
     * As with cancel, the detail page closes right after the hide is sent.
     */
    private void hideOfferAndCloseFragment(long offerId, View lockView) {
        hideOffer(offerId, false, lockView);
        closeFragment();
    }

    private void retryHideOffer(long offerId, View lockView) {
        hideOffer(offerId, false, lockView);
    }

    /**
     * Fetches a fresh copy of the request by id; when an offer is given it chains a second fetch
     * of that offer and opens the detail page with both fresh objects, and otherwise opens it with
     * the offer passed in, which may be null.
     */
    public void showDetail(ZuppyRequest request, boolean showMakeOfferButton, Offer offer) {
        CustomCallback<Wrapper> listener = new CustomCallback<Wrapper>(self, () -> retryShowDetail(request, showMakeOfferButton, offer)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                // Retrofit returns a null body for non-2xx responses, so those fall through to the
                // unknown-error message below.
                Wrapper wrapper = response.body();
                if (wrapper != null) {
                    if (response.isSuccessful() && wrapper.isSuccess()) {
                        ZuppyRequest newRequest = wrapper.getData().getRequest();

                        if (offer != null) {
                            // The nested callback is built without a retry action, unlike the
                            // outer one, so a failed offer fetch is only reported.
                            CustomCallback<Wrapper> callback = new CustomCallback<Wrapper>(self) {
                                @Override
                                public void onResponse(@NonNull Response<Wrapper> response) {
                                    Wrapper wrapper = response.body();
                                    if (wrapper != null) {
                                        if (response.isSuccessful() && wrapper.isSuccess()) {
                                            Offer newOffer = wrapper.getData().getOffer();
                                            runOnUiThread(() -> showDetailOnUi(newRequest, showMakeOfferButton, newOffer));
                                            return;
                                        }
                                        // A server-supplied detail message is preferred; only when
                                        // it is missing does the generic unknown message appear.
                                        if (wrapper.getDetailMessage() != null) {
                                            runOnUiThread(() -> showDetailError(wrapper));
                                            return;
                                        }
                                    }
                                    runOnUiThread(() -> showDetailUnknownError(wrapper));
                                }

                                private void showDetailOnUi(ZuppyRequest newRequest, boolean showMakeOfferButton, Offer offer) {
                                    openDetailPage(newRequest, showMakeOfferButton, offer);
                                }

                                private void showDetailError(Wrapper wrapper) {
                                    getAlerts().showErrorMessage(wrapper.getDetailMessage());
                                }

                                private void showDetailUnknownError(Wrapper wrapper) {
                                    getAlerts().showUnknownMessage(wrapper);
                                }

                            };

                            getApiService().getOffer(callback, String.valueOf(offer.getId()));
                        } else {
                            runOnUiThread(() -> showDetailOnUi(newRequest, showMakeOfferButton, offer));
                        }
                        // Stops here after dispatching the success path so the error handling
                        // below does not also run.
                        return;
                    }
                    if (wrapper.getDetailMessage() != null) {
                        runOnUiThread(() -> showDetailError(wrapper));
                        return;
                    }
                }
                runOnUiThread(() -> showDetailUnknownError(wrapper));
            }

            private void showDetailOnUi(ZuppyRequest newRequest, boolean showMakeOfferButton, Offer offer) {
                openDetailPage(newRequest, showMakeOfferButton, offer);
            }

            private void showDetailError(Wrapper wrapper) {
                getAlerts().showErrorMessage(wrapper.getDetailMessage());
            }

            private void showDetailUnknownError(Wrapper wrapper) {
                getAlerts().showUnknownMessage(wrapper);
            }

        };
        getApiService().getRequest(listener, String.valueOf(request.getId()));
    }

    private void retryShowDetail(ZuppyRequest request, boolean showMakeOfferButton, Offer offer) {
        showDetail(request, showMakeOfferButton, offer);
    }

    /**
     * Entry point for every refresh; it shows the wheel when asked, and the wheel is stopped
     * either in getOffers or in the failure path here.
     */
    public void getRequests(boolean showProgress) {
        if (showProgress) {
            getAlerts().wheelingProcessShow();
        }

        CustomCallback<List<ZuppyRequest>> listener = new CustomCallback<List<ZuppyRequest>>(this, () -> reloadRequests(showProgress), false) {
            @Override
            public void onResponse(@NonNull Response<List<ZuppyRequest>> response) {
                if (response.isSuccessful()) {
                    try {
                        requestList = response.body();
                        // Offers are requested only after requests have been stored, so updateUI
                        // always works on the request list from this same load.
                        RequestsActivity.this.getOffers(showProgress);
                        return;
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
                // Reached on a non-2xx response or when storing the list throws; it stops the
                // wheel and shows the generic message.
                runOnUiThread(() -> finishRequestsLoad(showProgress));
            }

            private void finishRequestsLoad(boolean showProgress) {
                if (showProgress) {
                    getAlerts().wheelingProcessStop();
                }
                getAlerts().showUnknownMessage(false);
            }
        };
        getApiService().getRequests(listener);
    }

    private void reloadRequests(boolean showProgress) {
        getRequests(showProgress);
    }

    /**
     * Sends the hide with no confirmation; a success triggers a full reload, which shows its own
     * wheel.
     */
    public void hideRequest(long requestId, View lockView) {
        CustomCallback<Wrapper> listener = new CustomCallback<Wrapper>(this, () -> retryHideRequest(requestId, lockView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> stopWheeling());
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            // Reloads both lists so the hidden request leaves the first tab.
                            runOnUiThread(() -> getRequests(true));
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showHideRequestError(finalWrapper));
            }

            private void stopWheeling() {
                getAlerts().wheelingProcessStop();
            }

            private void showHideRequestError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }

        };
        listener.setLockViews(lockView);
        getAlerts().wheelingProcessShow();
        getApiService().hideRequest(listener, requestId);
    }

    private void retryHideRequest(long requestId, View lockView) {
        hideRequest(requestId, lockView);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        // A back press closes an open detail page first and leaves the screen only when the back
        // stack is empty.
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showPushDialog(String message, Class<?> destClass, int tabIndex, Long highlightItemId) {
        // No dialog is built while the activity is finishing, since it could not be shown on a
        // closing window.
        if (this.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.new_notification));
        builder.setMessage(message);
        builder.setNegativeButton(getString(R.string.close), (dialog, which) -> dialog.dismiss());
        // "Close" only dismisses the dialog; "view" hands the target class, tab and highlight id
        // to openPushTarget.
        builder.setPositiveButton(getString(R.string.view), (dialog, which) -> openPushTarget(destClass, tabIndex, highlightItemId, dialog, which)).create().show();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The selected tab gets the filter background and the other two get white; the stored
        // index lets updateUI restore this page after a reload.
        layoutTab1.setBackground(getDrawable(position == 0 ? R.drawable.filter_button_background : R.color.white));
        layoutTab2.setBackground(getDrawable(position == 1 ? R.drawable.filter_button_background : R.color.white));
        layoutTab3.setBackground(getDrawable(position == 2 ? R.drawable.filter_button_background : R.color.white));
        this.selectedPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Looks the offer up in the last loaded offerList by id to get its request, so offerList must
     * already be loaded; if the offer is no longer in the list, nothing opens.
     */
    public void editOffer(boolean showMakeOfferButton, Offer myOffer) {
        ZuppyRequest request = null;
        for (Offer offer : this.offerList) {
            if (offer.getId().equals(myOffer.getId())) {
                request = offer.getRequest();
                break;
            }
        }
        if (request != null) {
            showDetail(request, showMakeOfferButton, myOffer);
        }
    }

    /**
     * Overload that sends no companion ids; those values matter only on the firm endpoint below.
     */
    public void createOffer(long requestId, int bidPrice, View lockView) {
        createOffer(requestId, bidPrice, null, null, lockView);
    }

    public void createOffer(long requestId, int bidPrice, Long hamrah, Long hamrahCar, View lockView) {
        CustomCallback<Wrapper> listener = new CustomCallback<Wrapper>(this, () -> retryCreateOffer(requestId, bidPrice, hamrah, hamrahCar, lockView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> stopWheeling());
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    wrapper = response.body();
                    // The constant comes first in equals, so a null status is treated as failure
                    // without throwing.
                    if (wrapper != null && Constants.CODE_SUCCESS.equals(wrapper.getStatus())) {
                        runOnUiThread(() -> onCreateSuccess());
                        return;
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showCreateError(finalWrapper));
            }

            private void stopWheeling() {
                getAlerts().wheelingProcessStop();
            }

            // Shows the full-screen success dialog and closes the detail page; the lists reload
            // only when the dialog's button is pressed.
            private void onCreateSuccess() {
                successDialog = new SuccessDialog();
                successDialog.show();
                closeFragment();
            }

            private void showCreateError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }

        };
        listener.setLockViews(lockView);
        getAlerts().wheelingProcessShow();
        // Drivers use the driver endpoint, which takes only the request and price; any other user
        // goes through the firm endpoint with the two companion ids.
        if (Application.isDriver(this)) {
            getApiService().createOfferForDriver(listener, requestId, bidPrice);
        } else {
            getApiService().createOfferForFirm(listener, requestId, bidPrice, hamrah, hamrahCar);
        }
    }

    private void retryCreateOffer(long requestId, int bidPrice, Long hamrah, Long hamrahCar, View lockView) {
        createOffer(requestId, bidPrice, hamrah, hamrahCar, lockView);
    }

    public void reviseOfferPrice(Long offerId, int revisedPrice, View lockView) {
        CustomCallback<Wrapper> listener = new CustomCallback<Wrapper>(this, () -> retryReviseOfferPrice(offerId, revisedPrice, lockView)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                runOnUiThread(() -> stopWheeling());
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            runOnUiThread(() -> showReviseSuccess(offerId));
                            return;
                        }
                    } catch (Exception ex) {
                        Logger.e(TAG, ex);
                    }
                }
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showReviseError(finalWrapper));
            }

            private void stopWheeling() {
                getAlerts().wheelingProcessStop();
            }

            // Before the success dialog, it calls PushUtils.removeReviseRequested with the revised
            // offer's id.
            private void showReviseSuccess(Long offerId) {
                PushUtils.removeReviseRequested(self, offerId);
                successDialog = new SuccessDialog();
                successDialog.show();
                closeFragment();
            }

            private void showReviseError(Wrapper finalWrapper) {
                getAlerts().showUnknownMessage(finalWrapper);
            }

        };
        listener.setLockViews(lockView);
        getAlerts().wheelingProcessShow();
        getApiService().reviseOfferPrice(listener, offerId, revisedPrice);
    }

    private void retryReviseOfferPrice(Long offerId, int offFee, View lockView) {
        reviseOfferPrice(offerId, offFee, lockView);
    }

    /**
     * Adds the detail fragment on top of containerPage rather than replacing it, and puts it on
     * the back stack so a back press or closeFragment removes it; each call stacks another page.
     */
    public void openDetailPage(ZuppyRequest request, boolean showMakeOfferButton, Offer myOffer) {
        RequestDetailFragment requestDetailFragment = RequestDetailFragment.newInstance(myOffer, request, showMakeOfferButton);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.containerPage, requestDetailFragment);
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Fixed three-page adapter that also keeps the activity's list-fragment fields pointing at the
     * live fragments.
     */
    private class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

        SimpleFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            // After recreation the fragment manager already holds the earlier list fragments and
            // the pager reuses them without calling getItem, so the fields are pointed at them
            // here using each fragment's "num" argument.
            List<Fragment> currentFragments = fm.getFragments();
            for (Fragment fragment : currentFragments) {
                if (fragment.getArguments() != null) {
                    int pos = fragment.getArguments().getInt("num");
                    if (fragment instanceof ItemListFragment && pos == 0) {
                        requestsFragment = (ItemListFragment) fragment;
                    } else if (fragment instanceof ItemListFragment && pos == 1) {
                        offersFragment = (ItemListFragment) fragment;
                    } else if (fragment instanceof ItemListFragment && pos == 2) {
                        discountOffersFragment = (ItemListFragment) fragment;
                    }
                }
            }
        }

        @Override
        public Fragment getItem(int pos) {
            if (pos == 0) {
                requestsFragment = ItemListFragment.newInstance(pos);
                return requestsFragment;
            } else if (pos == 1) {
                offersFragment = ItemListFragment.newInstance(pos);
                return offersFragment;
            } else if (pos == 2) {
                discountOffersFragment = ItemListFragment.newInstance(pos);
                return discountOffersFragment;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are empty because the tabs are drawn by the activity's own layouts, not by a
            // pager title strip.
            return "";
        }
    }

    /**
     * Full-screen, transparent, cancelable dialog shown after an offer is created or revised.
     */
    private class SuccessDialog extends Dialog {

        SuccessDialog() {
            super(self, R.style.LightStyle);

            Window window = getWindow();
            // Without a window the constructor stops early, leaving the dialog without content or
            // a button listener.
            if (window == null) {
                return;
            }
            getWindow().getAttributes().windowAnimations = R.style.LightStyle;
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Android needs requestFeature before content is set, which is why it comes ahead of
            // setContentView below.
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // set dialog to fullscreen
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            window.setAttributes(layoutParams);

            setCancelable(true);
            setCanceledOnTouchOutside(true);
            setContentView(R.layout.dialog_success_create_offer);

            findViewById(R.id.layoutButton).setOnClickListener(this::onDoneClicked);
        }

        /**
         * Only this button reloads the lists; closing the dialog with back or an outside tap does
         * not.
         */
        private void onDoneClicked(View view) {
            dismiss();
            getRequests(true);
        }
    }

}
