// Stand-in for the infra service: one exchange rate and its source.
package com.pribedor.infra.rate;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class CurrencyExchangeRate implements Serializable {
    private static final long serialVersionUID = 1L;

    private BigDecimal exChangeRate;
    private ExChangeRateSource exChangeRateSource;
}
