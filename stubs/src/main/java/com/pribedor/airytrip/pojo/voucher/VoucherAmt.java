// Stand-in for the shared airytrip library: a voucher's value, a percentage (flag 0) or a fixed
// amount in a currency.
package com.pribedor.airytrip.pojo.voucher;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Data;

@Data
public class VoucherAmt implements Serializable {
    private static final long serialVersionUID = 1L;

    private int percentageOrConstant;
    private BigDecimal percentage;
    private BigDecimal amount;
    private String currency;
}
