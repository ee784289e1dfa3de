package com.minozo.busbankdriver.model;

/**
 * The account kind chosen at registration: 0 individual driver, 1 firm, 2 firm driver (the values
 * of User.getUserType).
 */
public class Guest {

    private final int userType;

    public Guest(int userType) {
        this.userType = userType;
    }

    public boolean isDriver() {
        return userType == 0 || userType == 2;
    }

    public boolean isFirm() {
        return userType == 1;
    }

    public boolean isIndividualDriver() {
        return userType == 0;
    }

    public boolean isFirmDriver() {
        return userType == 2;
    }
}
