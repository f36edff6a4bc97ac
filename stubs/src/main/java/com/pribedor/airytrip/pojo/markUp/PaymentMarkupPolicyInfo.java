// Stand-in for the shared airytrip library: a markup policy of payment gateways.
package com.pribedor.airytrip.pojo.markUp;

public class PaymentMarkupPolicyInfo extends MetaPaymentMarkupPolicyInfo {
    private static final long serialVersionUID = 1L;
}
