/*
 * Lombok-generated bean pairing policeId with two add-price amounts.
 */
package com.pribedor.ancillary.data;

import java.math.BigDecimal;

import lombok.Data;

@Data
public class MarkUpBaggageCalculateData {

  private String policeId;

  private BigDecimal addPriceQuote;

  private BigDecimal addPriceAfter;
}
