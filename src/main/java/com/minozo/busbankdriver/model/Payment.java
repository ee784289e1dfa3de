/*
 * Groups the values of one trip for payment as public, boxed fields, so any of them may be null
 * and any code holding the object may change them. The constructor stores its arguments unchecked,
 * and paymentType uses PaymentType's codes.
 */
package com.minozo.busbankdriver.model;

import java.util.Date;

/**
 * The trip values the payment dialog shows and charges.
 */
public class Payment {

    public Long tripId;
    public Integer price;
    public Long distance;
    public Integer paymentType;
    public Date startDate;
    public Date endDate;
    public Integer discount;

    public Payment(Long tripId, Integer price, Long distance, Integer paymentType, Date startDate, Date endDate, Integer discount) {
        this.tripId = tripId;
        this.price = price;
        this.distance = distance;
        this.paymentType = paymentType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.discount = discount;
    }
}
