// Stand-in for the CardForm library (com.craftman.cardform.Card): the real library cannot be had or
// run here. Written from how the app's code uses it.
package com.craftman.cardform;

import java.io.Serializable;

/**
 * Payment card details entered in a card form; passed between screens as a Serializable extra.
 */
public class Card implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String number;
    private final int expMonth;
    private final int expYear;
    private final String cvc;

    public Card(String number, int expMonth, int expYear, String cvc) {
        this.number = number;
        this.expMonth = expMonth;
        this.expYear = expYear;
        this.cvc = cvc;
    }

    public String getNumber() {
        return number;
    }

    public int getExpMonth() {
        return expMonth;
    }

    public int getExpYear() {
        return expYear;
    }

    public String getCVC() {
        return cvc;
    }
}
