// Stand-in for the shared airytrip library: one purchasable baggage option of a baggage policy,
// as stored in the policy's baggage_info JSON.
package com.pribedor.airytrip.baggage.req;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class BaggageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private Integer piece;
    private Integer weight;
    private BigDecimal preSaleBaggagePrice;
    private BigDecimal afterSaleBaggagePrice;
    private Integer maximumPurchase;
}
