/*
 * Shows the signed-in user's bank transactions for a chosen date range, or for all dates, along
 * with card, cash and extra totals and a balance card. onCreate restores or creates the two
 * calendars, wires the views in init, builds the date pickers and calls getData. getData starts
 * two requests: getBalance loads the driver or firm profile and shows its balance, and exec loads
 * the transactions. On success exec sorts the list newest first and updateUI fills the adapter and
 * the totals. The pickers write the startTime/endTime strings that exec later parses. Tapping a
 * trip goes through showDetail, which fetches the full trip and pushes TripDetailFragment.
 */
package com.minozo.busbankdriver.ui.activity;

import android.app.DatePickerDialog;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.minozo.busbankdriver.Application;
import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.BankTransaction;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.model.User;
import com.minozo.busbankdriver.model.Wrapper;
import com.minozo.busbankdriver.service.CustomCallback;
import com.minozo.busbankdriver.service.ZuppyRestApiService;
import com.minozo.busbankdriver.ui.adapter.CurrentInformationAdapter;
import com.minozo.busbankdriver.ui.fragment.TripDetailFragment;
import com.minozo.busbankdriver.utils.Constants;
import com.minozo.busbankdriver.utils.Helper;
import com.minozo.busbankdriver.utils.IResultLayout;
import com.minozo.busbankdriver.utils.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * As an IResultLayout, the activity swaps the same layoutNotFound panel and the recyclerView
 * through loading, hide and noResult.
 */
public class CurrentAccountActivity extends BaseActivity implements IResultLayout {

    private static final String TAG = "CurrentAccountActivity";
    /**
     * Holds the last list the server returned, sorted newest first. It is saved to the state
     * bundle, but onCreate always starts a new fetch that overwrites it.
     */
    private List<BankTransaction> bankTransactions;
    /**
     * Seeds the date dialogs and is saved across recreation; exec does not read it and uses
     * startTime/endTime instead.
     */
    private Calendar startCalendar;
    private Calendar endCalendar;
    private TextView textViewCC;
    private TextView textViewCash;
    private TextView textViewExtra;
    private TextView textViewTotal;
    /**
     * The dd.MM.yyyy text shown in the date rows; exec parses these strings back to build the
     * request dates.
     */
    private String endTime;
    private String startTime;
    private TextView textViewDate1;
    private DatePickerDialog startDatePickerDialog;
    private TextView textViewDate2;
    private DatePickerDialog endDatePickerDialog;
    /**
     * Display format for both date rows, using the default locale.
     */
    private SimpleDateFormat datePattern = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private CurrentInformationAdapter currentInformationAdapter;
    private RecyclerView recyclerView;
    private ConstraintLayout layoutNotFound;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayout layoutDate2;
    private LinearLayout layoutDate1;
    private CardView cardViewBottom;
    private CheckBox checkBox;
    /**
     * Read only in onCreate to restore the checkbox; it is not updated afterwards, so the checkbox
     * itself is the live state.
     */
    private boolean checkedAllShow;
    private TextView textViewBalance;
    private CardView cardViewBalance;
    /**
     * Created lazily by getApiService and shared by exec and getBalance.
     */
    private ZuppyRestApiService zuppyRestApiService;

    /**
     * Passed to CustomCallback as its retry action, so a retry repeats exec with the same progress
     * flag and lock view.
     */
    private void retryExec(boolean progressing, View view) {
        exec(progressing, view);
    }

    private void showStartDatePicker(View v) {
        startDatePickerDialog.show();
    }

    private void showEndDatePicker(View v) {
        endDatePickerDialog.show();
    }

    private void toggleCheckBox(View v) {
        checkBox.setChecked(!checkBox.isChecked());
    }

    /**
     * The refresh button shows the progress wheel and passes itself as the view to lock during the
     * request.
     */
    private void refreshTransactions(View v) {
        exec(true, v);
    }

    /**
     * Swipe-to-refresh reloads both the balance and the transactions without the progress wheel,
     * since the swipe indicator already shows activity.
     */
    private void reloadData() {
        getData(false);
    }

    /**
     * When "all" is checked, both date rows are disabled and dimmed to half opacity, because exec
     * then sends no range.
     */
    private void updateDateLayouts(CompoundButton buttonView, boolean isChecked) {
        layoutDate1.setEnabled(!isChecked);
        layoutDate2.setEnabled(!isChecked);
        layoutDate1.setAlpha(isChecked ? 0.5F : 1F);
        layoutDate2.setAlpha(isChecked ? 0.5F : 1F);
    }

    private void hideBalanceCard(View v) {
        cardViewBalance.setVisibility(View.GONE);
    }

    /**
     * Calendar.getInstance keeps the current time of day, and month is the zero-based value
     * DatePicker delivers. The text and the calendar are both updated, so a later save of instance
     * state keeps the chosen date.
     */
    private void setStartDate(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(year, month, dayOfMonth);
        startTime = datePattern.format(tempCalendar.getTime());
        textViewDate1.setText(startTime);
        startCalendar = tempCalendar;
    }

    private void setEndDate(DatePicker datePicker, int year, int month, int dayOfMonth) {
        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.set(year, month, dayOfMonth);
        endTime = datePattern.format(tempCalendar.getTime());
        textViewDate2.setText(endTime);
        endCalendar = tempCalendar;
    }

    private void openTripDetail(Trip trip) {
        showDetail(trip);
    }

    /**
     * With the checkbox checked, both dates stay null and no range is sent. Otherwise the shown
     * dates are reformatted; for example "05.03.2024" becomes "05032024". A parse failure shows an
     * error and returns before any progress is shown. This method does not check that start is
     * before end.
     */
    private void exec(final boolean progressing, final View view) {
        String startDate = null;
        String endDate = null;
        if (!checkBox.isChecked()) {
            SimpleDateFormat tempSdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
            try {
                startDate = tempSdf.format(datePattern.parse(startTime).getTime());
                endDate = tempSdf.format(datePattern.parse(endTime).getTime());
            } catch (Exception e) {
                Logger.d(TAG, e);
                getAlerts().showErrorMessage(getString(R.string.please_check_date_range));
                return;
            }
        }

        // The anonymous callback hides the progress wheel, then either stores and shows the list
        // or reports the wrapper.
        CustomCallback<Wrapper> customCallback = new CustomCallback<Wrapper>(this, () -> retryExec(progressing, view)) {
            @Override
            public void onResponse(@NonNull Response<Wrapper> response) {
                if (progressing) {
                    runOnUiThread(this::hideProgress);
                }
                Wrapper wrapper = null;
                if (response.isSuccessful()) {
                    try {
                        wrapper = response.body();
                        // A null status or missing data throws inside the try. The exception is
                        // logged and the method falls through to the error path below.
                        if (wrapper != null && wrapper.getStatus().equals(Constants.CODE_SUCCESS)) {
                            bankTransactions = wrapper.getData().getBankTransactions();
                            // Sorts in descending order by date, so a transaction at time 2000
                            // comes before one at 1000.
                            Collections.sort(bankTransactions, (o1, o2) -> Long.compare(o2.getDate().getTime(), o1.getDate().getTime()));
                            runOnUiThread(this::refreshUI);
                            return;
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                // Here wrapper is null when the HTTP call failed or returned no body. The copy is
                // effectively final so the lambda can use it.
                Wrapper finalWrapper = wrapper;
                runOnUiThread(() -> showResponseError(finalWrapper));
            }

            private void hideProgress() {
                getAlerts().wheelingProcessStop();
            }

            private void refreshUI() {
                updateUI();
            }

            private void showResponseError(Wrapper wrapper) {
                // On error the swipe indicator is stopped here; on success updateUI stops it.
                swipeRefreshLayout.setRefreshing(false);
                getAlerts().showUnknownMessage(wrapper);
            }
        };
        // loading() replaces the list with the loading text until updateUI or noResult runs.
        if (progressing) {
            getAlerts().wheelingProcessShow();
        }
        // The view is null when the call comes from getData, so nothing is locked in that case.
        customCallback.setLockViews(view);
        loading();
        getApiService().getBankTransactions(customCallback, startDate, endDate);
    }

    /**
     * showDetail does not use this shared instance and builds its own service.
     */
    private ZuppyRestApiService getApiService() {
        if (zuppyRestApiService == null) {
            zuppyRestApiService = new ZuppyRestApiService(this);
        }
        return zuppyRestApiService;
    }

    /**
     * Uses a plain Retrofit callback. On failure it hands the throwable to the alerts helper,
     * whose retry action calls getBalance again with the same flag.
     */
    private void getBalance(final boolean progressing) {
        Callback<ResponseBody> customCallback = new Callback<ResponseBody>() {

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                getAlerts().onFailure(getAlerts(), t, () -> reloadBalance(progressing), false);
            }

            private void reloadBalance(boolean progressing) {
                getBalance(progressing);
            }

            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {
                if (progressing) {
                    runOnUiThread(this::hideProgress);
                }
                if (response.isSuccessful()) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            // The body can be read only once, so it is parsed straight into a
                            // JSONObject. A JSON object without a non-null firstName is treated as
                            // a failure.
                            JSONObject object = new JSONObject(body.string());
                            if (!object.isNull("firstName")) {
                                User user = new User(self, object);
                                // The user is stored application-wide before its balance is shown.
                                Application.setUser(self, user);
                                runOnUiThread(() -> showBalance(user));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        Logger.e(TAG, e);
                    }
                }
                runOnUiThread(() -> showBalanceError());
            }

            private void hideProgress() {
                getAlerts().wheelingProcessStop();
            }

            private void showBalance(User user) {
                updateBalance(user.getBalance());
            }

            private void showBalanceError() {
                getAlerts().showUnknownMessage(null);
            }
        };
        if (progressing) {
            getAlerts().wheelingProcessShow();
        }
        // Whether the driver or the firm profile is requested depends on Application.isDriver.
        if (Application.isDriver(this)) {
            getApiService().getDriver(customCallback);
        } else {
            getApiService().getFirm(customCallback);
        }
    }

    /**
     * Both requests are started one after the other and run independently, so their responses may
     * arrive in either order.
     */
    private void getData(boolean progressing) {
        getBalance(progressing);
        exec(progressing, null);
    }

    @Override
    public void loading() {
        // Uses the same result text view as noResult, with the loading text instead.
        TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
        textViewResult.setText(getString(R.string.loading));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    private void init() {
        // Top
        textViewBalance = findViewById(R.id.textViewBalance);
        // Textviews
        textViewDate1 = findViewById(R.id.textViewDate1);
        textViewDate2 = findViewById(R.id.textViewDate2);
        // Recycler
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        checkBox = findViewById(R.id.checkBox);
        // Bottom
        cardViewBottom = findViewById(R.id.cardViewBottom);
        // The totals card stays hidden until updateUI receives a non-empty list.
        cardViewBottom.setVisibility(View.GONE);
        textViewCC = findViewById(R.id.textViewCC);
        textViewCash = findViewById(R.id.textViewCash);
        textViewExtra = findViewById(R.id.textViewExtra);
        textViewTotal = findViewById(R.id.textViewTotal);
        // Loading / no result layout
        layoutNotFound = findViewById(R.id.layoutNotFound);
        // SwipeRefreshLayout
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        // Date picker layout
        layoutDate1 = findViewById(R.id.layoutDate1);
        layoutDate2 = findViewById(R.id.layoutDate2);
        // Balance card
        cardViewBalance = findViewById(R.id.cardViewBalance);
        // Date picker layout listener
        findViewById(R.id.layoutDate1).setOnClickListener(this::showStartDatePicker);
        findViewById(R.id.layoutDate2).setOnClickListener(this::showEndDatePicker);
        findViewById(R.id.textViewCheckBox).setOnClickListener(this::toggleCheckBox);
        // Refresh button listener
        findViewById(R.id.layoutButton).setOnClickListener(this::refreshTransactions);
        // Pull data from top listener
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_dark,
                android.R.color.holo_purple);
        // The colors cycle in the swipe indicator, and the pull gesture triggers reloadData.
        swipeRefreshLayout.setOnRefreshListener(this::reloadData);
        // Checkbox listener
        checkBox.setOnCheckedChangeListener(this::updateDateLayouts);
        // Close balance card listener
        findViewById(R.id.textViewClose).setOnClickListener(this::hideBalanceCard);
    }

    /**
     * A null balance hides the card. Otherwise the converted amount is inserted into an HTML
     * string resource and rendered as styled text. Before API level 24 the single-argument
     * fromHtml is used, since the flag overload does not exist there.
     */
    private void updateBalance(Integer balance) {
        if (balance == null) {
            cardViewBalance.setVisibility(View.GONE);
        } else {
            String totalBalance = Helper.currencyConverter(balance);
            Spanned spanned;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                spanned = Html.fromHtml(getString(R.string.user_balance_description, totalBalance), Html.FROM_HTML_MODE_COMPACT | Html.FROM_HTML_MODE_LEGACY);
            } else {
                spanned = Html.fromHtml(getString(R.string.user_balance_description, totalBalance));
            }
            textViewBalance.setText(spanned);
            cardViewBalance.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs only after exec succeeds, so bankTransactions is non-null. An empty list hides the
     * totals card and shows the no-results text.
     */
    private void updateUI() {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (bankTransactions.size() == 0) {
            cardViewBottom.setVisibility(View.GONE);
            noResult();
            return;
        }
        hide();
        cardViewBottom.setVisibility(View.VISIBLE);
        cardViewBottom.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up));
        // The adapter is created once; later loads reuse it with the new list and a full refresh.
        if (currentInformationAdapter == null) {
            currentInformationAdapter = new CurrentInformationAdapter(this, bankTransactions);
            recyclerView.setAdapter(currentInformationAdapter);
        } else {
            currentInformationAdapter.setList(bankTransactions);
            currentInformationAdapter.notifyDataSetChanged();
        }

        // Entries with a trip are split by payment type: cash amounts are subtracted and card
        // amounts are added. Entries without a trip need both an amount and a type, or they are
        // skipped. Example: a cash trip of 50, a card trip of 120, a driver payment of 30 and
        // another typed entry of 10 give cash -50, card +120, extra +20 and a total of +90.
        int totalCC = 0;
        int totalCash = 0;
        int balanceState = 0;
        for (BankTransaction bankTransaction : bankTransactions) {
            if (bankTransaction.getTrip() != null) {
                // Payment type 0 is cash, anything else counts as card
                if (bankTransaction.getTrip().getPaymentType().equals(0)) {
                    totalCash -= bankTransaction.getAmount() != null ? bankTransaction.getAmount().intValue() : 0;
                } else {
                    totalCC += bankTransaction.getAmount() != null ? bankTransaction.getAmount().intValue() : 0;
                }
            } else if (bankTransaction.getAmount() != null && bankTransaction.getType() != null) {
                // Types 2 and 3 add to the balance, all others subtract
                if ((bankTransaction.getType().equals(BankTransaction.TYPE_PAYMENT_TO_DRIVER) || bankTransaction.getType().equals(BankTransaction.TYPE_PAYMENT_TO_FIRM))) {
                    balanceState += bankTransaction.getAmount().intValue();
                } else {
                    balanceState -= bankTransaction.getAmount().intValue();
                }
            }
        }
        // The sign is chosen from the raw sum and the absolute value is formatted, so a zero total
        // shows as "+".
        textViewCC.setText(String.format("%s%s₺", totalCC >= 0 ? "+" : "-", Helper.currencyConverter(Math.abs(totalCC))));
        textViewCash.setText(String.format("%s%s₺", totalCash >= 0 ? "+" : "-", Helper.currencyConverter(Math.abs(totalCash))));
        textViewExtra.setText(String.format("%s%s₺", balanceState >= 0 ? "+" : "-", Helper.currencyConverter(Math.abs(balanceState))));
        // The total is cash, card and extra summed, with the same sign rule: only a negative
        // result shows "-".
        textViewTotal.setText(String.format("%s%s₺", (totalCash + totalCC) + balanceState < 0 ? "-" : "+", Helper.currencyConverter(Math.abs((totalCash + totalCC) + balanceState))));
    }

    @Override
    public void hide() {
        // Shows the list and hides the loading/no-results panel.
        layoutNotFound.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void noResult() {
        TextView textViewResult = layoutNotFound.findViewById(R.id.textViewResult);
        textViewResult.setText(getString(R.string.no_results));
        layoutNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_current_information);

        // After recreation the calendars, list and checkbox flag come from the bundle. On a fresh
        // start both calendars are today, so the first range is a single day.
        if (savedInstanceState != null) {
            startCalendar =  (Calendar) savedInstanceState.getSerializable("calendar1");
            endCalendar =  (Calendar) savedInstanceState.getSerializable("calendar2");
            bankTransactions = savedInstanceState.getParcelableArrayList("bankTransactions");
            checkedAllShow = savedInstanceState.getBoolean("checkedAllShow");
        } else {
            startCalendar = Calendar.getInstance();
            endCalendar = Calendar.getInstance();
        }

        init();

        // init has already attached the checkbox listener, so restoring a checked state here also
        // dims and disables the date rows.
        checkBox.setChecked(checkedAllShow);

        // The dialogs are built only after the calendars are known, so they open on the restored
        // or current dates.
        startDatePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> setStartDate(datePicker, year, month, dayOfMonth),
                startCalendar.get(Calendar.YEAR),
                startCalendar.get(Calendar.MONTH),
                startCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog = new DatePickerDialog(this, (datePicker, year, month, dayOfMonth) -> setEndDate(datePicker, year, month, dayOfMonth),
                endCalendar.get(Calendar.YEAR),
                endCalendar.get(Calendar.MONTH),
                endCalendar.get(Calendar.DAY_OF_MONTH));
        startDatePickerDialog.updateDate(startCalendar.get(Calendar.YEAR), startCalendar.get(Calendar.MONTH), startCalendar.get(Calendar.DAY_OF_MONTH));
        endDatePickerDialog.updateDate(endCalendar.get(Calendar.YEAR), endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DAY_OF_MONTH));
        // The strings are derived from the calendars because exec parses these strings, not the
        // calendars.
        startTime = datePattern.format(startCalendar.getTime());
        endTime = datePattern.format(endCalendar.getTime());
        textViewDate1.setText(startTime);
        textViewDate2.setText(endTime);
        // Runs on every creation, including after recreation, so any restored list is replaced by
        // fresh data.
        getData(true);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The list is cast to ArrayList to fit the Parcelable list API.
        outState.putParcelableArrayList("bankTransactions", (ArrayList<? extends Parcelable>) bankTransactions);
        outState.putSerializable("calendar1", startCalendar);
        outState.putSerializable("calendar2", endCalendar);
        // The checkbox state is stored as a Boolean and read back in onCreate with getBoolean.
        outState.putSerializable("checkedAllShow", checkBox.isChecked());
        super.onSaveInstanceState(outState);
    }

    /**
     * Fetches the full trip by its id sent as a string. The retry action calls showDetail again
     * through openTripDetail with the same trip.
     */
    public void showDetail(Trip trip) {
        new ZuppyRestApiService(self)
                .getTrip(new CustomCallback<Wrapper>(self, () -> openTripDetail(trip)) {
                    @Override
                    public void onResponse(@NonNull Response<Wrapper> response) {
                        // The body can be null; it then reaches showUnknownError as null.
                        Wrapper body = response.body();
                        if (body != null) {
                            if (response.isSuccessful() && body.isSuccess()) {
                                // This trip comes from the response and shadows the method's
                                // argument.
                                Trip trip = body.getData().getTrip();
                                runOnUiThread(() -> openTripFragment(trip));
                                return;
                            } else if (body.getDetailMessage() != null) {
                                runOnUiThread(() -> showDetailError(body));
                                return;
                            }
                        }
                        runOnUiThread(() -> showUnknownError(body));
                    }

                    private void openTripFragment(final Trip trip) {
                        // The fragment is added over containerPage and put on the back stack so
                        // Back closes it. commitAllowingStateLoss lets the commit go through even
                        // if the callback arrives after state was saved.
                        TripDetailFragment fragment = TripDetailFragment.newInstance(trip);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.add(R.id.containerPage, fragment);
                        transaction.addToBackStack(null);
                        transaction.commitAllowingStateLoss();
                    }

                    private void showDetailError(Wrapper body) {
                        getAlerts().showErrorMessage(body.getDetailMessage());
                    }

                    private void showUnknownError(Wrapper body) {
                        getAlerts().showUnknownMessage(body);
                    }
                }, String.valueOf(trip.getId()));
    }
}
