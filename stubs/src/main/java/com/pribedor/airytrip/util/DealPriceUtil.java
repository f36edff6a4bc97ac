// Stand-in for the shared airytrip library: rounds a price to its currency's decimals, half up.
package com.pribedor.airytrip.util;

import com.pribedor.quotation.model.context.enums.CurrenyCarryEnum;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DealPriceUtil {

    public static BigDecimal dealPrice(BigDecimal price, CurrenyCarryEnum carry) {
        return price == null ? null : price.setScale(carry.getScale(), RoundingMode.HALF_UP);
    }
}
