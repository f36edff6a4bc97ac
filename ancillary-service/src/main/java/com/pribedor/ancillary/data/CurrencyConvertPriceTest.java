/*
 * Mutable holder for a currency conversion: an original amount in its original currency and the
 * converted amount in the target currency. Nothing checks that the two amounts or the two currency
 * codes belong together; callers set and read each field on its own.
 */
package com.pribedor.ancillary.data;

import java.math.BigDecimal;

public class CurrencyConvertPriceTest {

  private BigDecimal oriAmount;
  private BigDecimal toAmount;
  private String oriCurrency;
  private String toCurrency;

  public BigDecimal getOriAmount() {
    return oriAmount;
  }

  public BigDecimal getToAmount() {
    return toAmount;
  }

  public String getOriCurrency() {
    return oriCurrency;
  }

  public String getToCurrency() {
    return toCurrency;
  }

  public void setOriAmount(BigDecimal oriAmount) {
    this.oriAmount = oriAmount;
  }

  public void setToAmount(BigDecimal toAmount) {
    this.toAmount = toAmount;
  }

  public void setOriCurrency(String oriCurrency) {
    this.oriCurrency = oriCurrency;
  }

  public void setToCurrency(String toCurrency) {
    this.toCurrency = toCurrency;
  }
}
