/*
 * Stand-in for the payment of a VIP order (the merchant order and WeChat Pay's payment of it on the wechat_app
 * channel), which can't be had here: billing is not rebuilt. Every payment answers unpaid.
 */
package com.seltano.billing;

public final class PaymentService {
    private PaymentService() {
    }

    /** Pays the order of amountCents on the channel; true once it is paid. */
    public static boolean pay(String orderId, String payChannel, int amountCents) {
        return false;
    }
}
