// Stand-in for the shared airytrip library: a price range in a currency.
package com.pribedor.airytrip.pojo.markUp;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class PriceRangeInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal priceRangeStart;
    private BigDecimal priceRangeEnd;
    private String priceRangeCurrency;
}
