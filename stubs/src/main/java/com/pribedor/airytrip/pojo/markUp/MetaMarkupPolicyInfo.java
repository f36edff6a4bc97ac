// Stand-in for the shared airytrip library: a markup policy of meta-search channels.
package com.pribedor.airytrip.pojo.markUp;

public class MetaMarkupPolicyInfo extends MetaPaymentMarkupPolicyInfo {
    private static final long serialVersionUID = 1L;
}
