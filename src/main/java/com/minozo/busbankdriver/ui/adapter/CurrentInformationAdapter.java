/*
 * Lists account transactions as cards. A transaction linked to a trip shows the trip's prices,
 * route and payment type, and tapping it opens the trip detail in the owning
 * CurrentAccountActivity. Any other transaction shows its amount, with a title chosen by its type.
 * Totals depend on the sign of the trip discount: a negative value is shown as a refund added to
 * the sale price, and a positive one replaces the commission figure. Text colour marks income or
 * outgoing.
 */
package com.minozo.busbankdriver.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.minozo.busbankdriver.R;
import com.minozo.busbankdriver.model.BankTransaction;
import com.minozo.busbankdriver.model.PaymentType;
import com.minozo.busbankdriver.model.Trip;
import com.minozo.busbankdriver.ui.activity.CurrentAccountActivity;
import com.minozo.busbankdriver.utils.Helper;

import java.util.List;

public class CurrentInformationAdapter extends RecyclerView.Adapter<CurrentInformationAdapter.CurrentInformationRecyclerViewHolder> {
    private List<BankTransaction> list;
    private CurrentAccountActivity currentAccountActivity;
    private Context context;

    class CurrentInformationRecyclerViewHolder extends RecyclerView.ViewHolder
    {
        ConstraintLayout container;
        TextView title;
        TextView title2;
        TextView date;
        TextView price;
        TextView discountRefund;
        TextView commission;
        TextView total;
        TextView paymentType;
        TextView location;

        CurrentInformationRecyclerViewHolder(View view) {
            super(view);

            container = view.findViewById(R.id.layoutContainer);
            title = view.findViewById(R.id.textViewTitle);
            title2 = view.findViewById(R.id.textViewTitle2);
            date = view.findViewById(R.id.textViewDate);
            price = view.findViewById(R.id.textViewPrice);
            discountRefund = view.findViewById(R.id.textViewDiscountRefund);
            commission = view.findViewById(R.id.textViewCommission);
            total = view.findViewById(R.id.textViewTotal);
            paymentType = view.findViewById(R.id.textViewPaymentType);
            location = view.findViewById(R.id.textViewLocation);
        }
    }

    public CurrentInformationAdapter(CurrentAccountActivity currentAccountActivity, List<BankTransaction> list) {
        this.currentAccountActivity = currentAccountActivity;
        this.context = currentAccountActivity;
        this.list = list;
    }

    private void onItemClick(Trip trip, View view) {
        currentAccountActivity.showDetail(trip);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    public void setList(List<BankTransaction> list) {
        this.list = list;
    }

    @Override
    public void onBindViewHolder(@NonNull CurrentInformationRecyclerViewHolder holder, int position) {
        BankTransaction bankTransaction = list.get(position);

        // Defaults used when a field is not set: empty strings, zero amounts and not income. A
        // transaction type matched by neither branch therefore gets an empty title.
        String _title = "";
        Integer _salePrice = 0;
        Integer _totalPrice = 0;
        Integer _discount = 0;
        Integer _commission = 0;
        String _paymentType = "";
        boolean isIncome = false;

        Trip trip = bankTransaction.getTrip();

        if (trip != null) {
            _title = context.getString(R.string.trip);
            _salePrice = trip.getSalePrice();
            _totalPrice = trip.getTotalPrice();
            _discount = trip.getCommissionAfterDiscount();
            _commission = bankTransaction.getCommission();
            _paymentType = context.getString(PaymentType.getStringId(trip.getPaymentType()));
            // Payment type 0 counts as not income and is coloured orange; any other trip payment
            // type is income and coloured blue.
            isIncome = !trip.getPaymentType().equals(0);

            String _location = String.format("%s - %s",Helper.shortAddress(trip.getStartLocation()),Helper.shortAddress(trip.getEndLocation()));
            holder.location.setText(_location);
            holder.location.setVisibility(View.VISIBLE);
        } else {
            holder.location.setVisibility(View.GONE);
            // Both payment-to-driver and payment-to-firm count as income. The outgoing payment
            // type leaves isIncome false and uses the thanks text as its payment-type label.
            if (bankTransaction.getType().equals(BankTransaction.TYPE_PAYMENT_TO_DRIVER) || bankTransaction.getType().equals(BankTransaction.TYPE_PAYMENT_TO_FIRM)) {
                _title = context.getString(R.string.payment_from_zuppin);
                isIncome = true;
            } else if (bankTransaction.getType().equals(BankTransaction.TYPE_PAYMENT_TO_ZUPPIN)) {
                _title = context.getString(R.string.payment_to_zuppin);
                _paymentType = context.getString(R.string.thanks);
            }
            _salePrice = bankTransaction.getAmount();
            _commission = bankTransaction.getCommission();
            // Non-trip rows have no discount, so _discount stays 0 and the total below equals the
            // amount.
            _totalPrice = _salePrice;
        }

        holder.title.setText(_title);
        holder.paymentType.setText(_paymentType);

        holder.date.setText(Helper.dateConverter(bankTransaction.getDate()));

        // The second title and the refund line start hidden and are shown again only for a
        // negative discount.
        holder.title2.setVisibility(View.GONE);
        holder.discountRefund.setVisibility(View.GONE);

        // A null sale price blanks only the price field; the commission and total are left as they
        // were.
        if (_salePrice == null) {
            holder.price.setText("");
        } else {
            // Default figures: price shows the total price, and total is sale minus discount. With
            // a sale of 100 and a discount of 0, both price and total use 100 and 100.
            holder.price.setText(String.format("₺%s", Helper.currencyConverter(_totalPrice)));
            holder.commission.setText(String.format("₺%s", Helper.currencyConverter(_commission)));
            holder.total.setText(String.format("₺%s",Helper.currencyConverter(_salePrice - _discount)));

            // A negative discount is a refund to the driver
            if (_discount < 0) {
                // For example, a sale price of 100 and a discount of -20 show price 100, refund 20
                // and total 120.
                holder.price.setText(String.format("₺%s", Helper.currencyConverter(_salePrice)));
                int refundDiscount = _discount * -1;
                holder.discountRefund.setText(String.format("₺%s", Helper.currencyConverter(refundDiscount)));
                holder.total.setText(String.format("₺%s", Helper.currencyConverter(_salePrice + refundDiscount)));
                holder.title2.setVisibility(View.VISIBLE);
                holder.discountRefund.setVisibility(View.VISIBLE);
            } else if (_discount > 0) {
                // A positive discount replaces the transaction commission in the commission field.
                // For example, a sale of 100 with a discount of 15 shows commission 15 and total
                // 85.
                holder.commission.setText(String.format("₺%s", Helper.currencyConverter(_discount)));
            }
        }

        if (isIncome) {
            holder.paymentType.setTextColor(ContextCompat.getColor(context, R.color.income_blue));
            holder.commission.setTextColor(ContextCompat.getColor(context, R.color.income_blue));
        } else {
            holder.paymentType.setTextColor(ContextCompat.getColor(context, R.color.orange));
            holder.commission.setTextColor(ContextCompat.getColor(context, R.color.orange));
        }

        // Only trip rows are clickable. Other rows are disabled and lose any listener, so a reused
        // holder cannot open a stale trip.
        if (bankTransaction.getTrip() != null) {
            holder.container.setEnabled(true);
            holder.container.setOnClickListener(view -> {
                onItemClick(trip, view);
            });
        } else {
            holder.container.setEnabled(false);
            holder.container.setOnClickListener(null);
        }
    }

    @NonNull
    @Override
    public CurrentInformationRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewGroup cardView = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_my_current_information_card, parent, false);

        return new CurrentInformationRecyclerViewHolder(cardView){
            @Override
            public String toString() {
                return super.toString();
            }
        };
    }

    /**
     * Giving each position its own view type means a holder is reused only for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
