/*
 * Seeds one driver's history, then opens the current-account screen from the side menu and checks
 * its balance, date filter, totals, row prices and layout. The history comes from the fake backend
 * and from the driver API. Every test starts from the same four transactions, so openAccount waits
 * for four rows before any check. Amounts given to the backend and to Helper.currencyConverter are
 * in hundredths of a lira, so 10000 is 100 TL.
 */
package com.minozo.busbankdriver.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.ui.fragment.TripDetailFragment;
import com.minozo.busbankdriver.utils.Helper;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J36: the current account of an individual driver, reached through the side menu. */
public class CurrentAccountActivityTest extends SideMenuTestBase {

    /** A 10 km minibus trip (280 TL, 28 TL commission) paid by card, one paid in cash, a 100 TL payment from the
     *  company and a 30 TL one to it. */
    @Before
    public void history() throws Exception {
        driver = backend.seedDriver("905551112233", "Ali", "Yılmaz", 1);
        long passenger = backend.addPassenger("Ayşe", "Demir", "905320000001");
        String token = backend.token(driver);
        // Both trips go through the real accept, start and end endpoints, so the server works out
        // fares and commission itself. Following the summary above, payment type 1 is the card
        // trip and 0 the cash one.
        for (int paymentType : new int[]{1, 0}) {
            long call = backend.callVehicle(passenger, driver, 39.92, 32.85, 39.94, 32.86, paymentType);
            api(token, "/api/acceptCall2", "{\"call\":" + call + "}");
            // The startTrip reply nests the new trip under data.trip, and endCallTrip needs its
            // id.
            long trip = api(token, "/api/startTrip", "{\"call\":" + call + ",\"startLatitude\":39.92,\"startLongitude\":32.85}")
                    .getJSONObject("data").getJSONObject("trip").getLong("id");
            // The distance is given in metres, so 10000 is the 10 km trip the summary prices at
            // 280 TL.
            api(token, "/api/endCallTrip", "{\"trip\":" + trip + ",\"endLatitude\":39.94,\"endLongitude\":32.86,\"distance\":10000}");
        }
        // 10000 and 3000 are 100 TL and 30 TL in hundredths. Type 2 is the payment from the
        // company and type 4 the one to it.
        backend.bankPayment(driver, 2, 10000);
        backend.bankPayment(driver, 4, 3000);
    }

    private CurrentAccountActivity openAccount() {
        CurrentAccountActivity a = openFromMenu(R.id.menu_item_my_current_information, CurrentAccountActivity.class);
        // Four rows means both trips and both payments have loaded; any check made earlier could
        // see a partial list.
        waitUntil("today's transactions", () -> rows(a.getWindow().getDecorView(), R.id.recyclerView).getChildCount() == 4);
        return a;
    }

    /**
     * Searches only the rows the RecyclerView currently has attached, so a row scrolled out of
     * view is not found and an AssertionError is thrown.
     */
    private static View row(CurrentAccountActivity a, String title) {
        RecyclerView list = rows(a.getWindow().getDecorView(), R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.textViewTitle).equals(title)) return list.getChildAt(i);
        throw new AssertionError("no row " + title);
    }

    @Test
    public void showsBalanceTransactionsByDateOrAllAndOpensATrip() {
        CurrentAccountActivity a = openAccount();
        // The balance shown must equal the one the server reports for the driver, formatted by the
        // same helper.
        assertTrue(shows(a.findViewById(R.id.textViewBalance), Helper.currencyConverter(get("/api/getDriver").optInt("balance"))));
        // Opens the DatePickerDialog that is read back just below.
        click(a, R.id.layoutDate2);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        // After confirming, the main looper is idled so the picker's callback has set the date
        // before the search runs.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(a, R.id.layoutButton);
        // Every seeded transaction is dated today, so a range that ends yesterday comes back
        // empty.
        waitUntil("none up to yesterday", () -> shows(a.findViewById(R.id.layoutNotFound), a.getString(R.string.no_results)));
        // With the check box ticked the search ignores the dates, so all four transactions return.
        click(a, R.id.textViewCheckBox);
        click(a, R.id.layoutButton);
        waitUntil("all transactions", () -> rows(a.getWindow().getDecorView(), R.id.recyclerView).getChildCount() == 4);
        // Tapping the trip row's container is expected to put a TripDetailFragment in
        // containerPage.
        row(a, a.getString(R.string.trip)).findViewById(R.id.layoutContainer).performClick();
        waitUntil("the trip's detail", () -> a.getSupportFragmentManager().findFragmentById(R.id.containerPage) instanceof TripDetailFragment);
    }

    @Test
    public void totalsAddCardTripsAndPaymentsFromTheCompanyAndSubtractTheRest() {
        CurrentAccountActivity a = openAccount();
        // Card trip: the 28000 fare minus the 2800 commission gives +25200.
        assertEquals("+" + Helper.currencyConverter(25200) + "₺", text(a.getWindow().getDecorView(), R.id.textViewCC));
        // Cash trip: the driver already holds the fare, so only the 2800 commission counts, as a
        // minus.
        assertEquals("-" + Helper.currencyConverter(2800) + "₺", text(a.getWindow().getDecorView(), R.id.textViewCash));
        // Company payments: 10000 in minus 3000 out gives +7000.
        assertEquals("+" + Helper.currencyConverter(7000) + "₺", text(a.getWindow().getDecorView(), R.id.textViewExtra));
        // 25200 − 2800 + 7000 = 29400.
        assertEquals("+" + Helper.currencyConverter(29400) + "₺", text(a.getWindow().getDecorView(), R.id.textViewTotal));
        // Row prices put the symbol in front with no sign, while the totals carry a sign and put
        // the symbol after the amount.
        assertEquals("₺" + Helper.currencyConverter(10000), text(row(a, a.getString(R.string.payment_from_zuppin)), R.id.textViewPrice));
        assertEquals("₺" + Helper.currencyConverter(3000), text(row(a, a.getString(R.string.payment_to_zuppin)), R.id.textViewPrice));
    }

    /**
     * At 360x640 the check box says it shows all transactions (what ticking it does), each total says what it sums and
     * sits in the summary card the code shows, and the balance card carries its own close, which hides it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void checkBoxTotalsAndCloseAreLabelledInTheirCards() {
        CurrentAccountActivity a = openAccount();
        assertTrue(shows(a.findViewById(R.id.textViewCheckBox), a.getString(R.string.show_all)));
        assertTrue(shows(a.findViewById(R.id.layoutCC), a.getString(R.string.credit_card)));
        assertTrue(shows(a.findViewById(R.id.layoutCash), a.getString(R.string.cash)));
        assertTrue(shows(a.findViewById(R.id.layoutExtra), a.getString(R.string.zuppin_payments)));
        assertTrue(shows(a.findViewById(R.id.layoutTotal), a.getString(R.string.total_amount)));
        View close = a.findViewById(R.id.textViewClose);
        // The close control is an ImageView, so the check needs it both shown and holding a
        // drawable.
        assertTrue(close.isShown() && ((android.widget.ImageView) close).getDrawable() != null);
        assertTrue(shows(a.findViewById(R.id.cardViewBottom), a.getString(R.string.total_amount)));
        assertTrue(shows(a.findViewById(R.id.cardViewTop), a.getString(R.string.show_all)));
        close.performClick();
        assertFalse(close.isShown());
    }
}
