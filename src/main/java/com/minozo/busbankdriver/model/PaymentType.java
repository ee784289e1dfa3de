package com.minozo.busbankdriver.model;

import com.minozo.busbankdriver.R;

/**
 * Labels of the payment types: 0 cash, 1 credit card, 2 BKM Express.
 */
public class PaymentType {

    /**
     * Any other type shows the card label.
     */
    public static int getStringId(int paymentType) {
        return paymentType == 0 ? R.string.cash : paymentType == 2 ? R.string.bkm_express : R.string.credit_card;
    }
}
