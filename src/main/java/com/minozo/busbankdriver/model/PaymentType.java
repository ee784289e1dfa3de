package com.minozo.busbankdriver.model;

import com.minozo.busbankdriver.R;

/**
 * Labels of the payment types: 0 cash, 1 credit card, 2 BKM Express.
 */
public class PaymentType {

    /**
     * BKM Express is a card payment and has no label of its own, so every type but cash shows the
     * card label.
     */
    public static int getStringId(int paymentType) {
        return paymentType == 0 ? R.string.cash : R.string.credit_card;
    }
}
