/*
 * Calls the AirHelp insurance service through a Dubbo client and checks its prices against one
 * product and a few orders that each test seeds. The tests cover conversion into the requested
 * currency, cost kept in the product's own currency, and the switch from costPrice to
 * highCostPrice above the order threshold. Each run tags its product and orders with a short
 * clock-based suffix, so rows left by earlier runs don't match.
 */
package com.pribedor.ancillary;

import static org.assertj.core.api.Assertions.assertThat;

import com.pribedor.ancillary.model.AncillaryResult;
import com.pribedor.ancillary.model.dto.airhelp.AirHelpQueryDto;
import com.pribedor.ancillary.service.AirHelpInsuranceService;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * AirHelp products over Dubbo, priced from the products, orders and rates seeded here.
 */
class AirHelpInsuranceServiceTest extends AncillaryTestBase {

    /**
     * The clock modulo 100000000 ms, written in base 36, is at most six characters long; for
     * example, 12345678 ms gives 7clzi.
     */
    private static final String RUN = Long.toString(System.currentTimeMillis() % 100000000L, 36);

    private AirHelpInsuranceService service;

    @BeforeEach
    void seed() {
        service = dubbo(AirHelpInsuranceService.class);
        // REPLACE keeps one rate per currency pair across runs: 1 EUR is 1.1 USD, and 1 USD is 0.9
        // EUR.
        jdbcTemplate.update("REPLACE INTO exchange_rate VALUES ('EUR','USD',1.1),('USD','EUR',0.9)");
        // Products from earlier runs are removed, so this run's product is the only AHT one on
        // sale.
        jdbcTemplate.update("DELETE FROM air_help_product WHERE product_no LIKE 'AHT%'");
        // sells at 5 EUR, costs 3 EUR or 6 EUR above an order of 500 EUR, pays 600 EUR
        jdbcTemplate.update("INSERT INTO air_help_product (product_no, compensation_amount, compensation_currency, insurance_price, currency,"
                + " cost_price, cost_price_currency, high_cost_price, high_cost_price_currency, order_price_threshold, order_price_threshold_currency,"
                + " insurance_version, text_language) VALUES (?, 600, 'EUR', 5, 'EUR', 3, 'EUR', 6, 'EUR', 500, 'EUR', 'v1', 'en')", "AHT" + RUN);
    }

    /**
     * Both the order price and the pay price are the given price in the given currency, with order
     * status 6. REPLACE lets one test reuse a letter, as the second B order does.
     */
    String order(String no, String price, String currency) {
        String orderNo = "ATAH" + RUN + no;
        jdbcTemplate.update("REPLACE INTO t_order_general (order_no, order_price, order_currency, pay_price, pay_currency, order_status)"
                + " VALUES (?, ?, ?, ?, ?, 6)", orderNo, price, currency, price, currency);
        return orderNo;
    }

    /**
     * orElseThrow fails the test if the service left this run's product out of its list.
     */
    AirHelpQueryDto product(AncillaryResult<List<AirHelpQueryDto>> result) {
        assertThat(result.isSuccess()).isTrue();
        return result.getBusinessObject().stream().filter(r -> r.getProductNo().equals("AHT" + RUN)).findFirst().orElseThrow();
    }

    @Test
    void getAirHelpProductPricesTheProductsIntoTheRequestedCurrency() {
        // A 300 EUR order is under the threshold, so prices convert at 1.1: price 5 becomes 5.50,
        // cost 3 becomes 3.30, and compensation 600 becomes 660. The sale price is their sum, 5.50
        // + 3.30 = 8.80.
        AirHelpQueryDto dto = product(service.getAirHelpProduct("USD", order("A", "300", "EUR")));
        assertThat(dto.getInsurancePrice()).isEqualByComparingTo("5.50");
        assertThat(dto.getInsuranceCostPrice()).isEqualByComparingTo("3.30");
        assertThat(dto.getSalePrice()).isEqualByComparingTo("8.80");
        assertThat(dto.getCompensationAmount()).isEqualByComparingTo("660");
    }

    @Test
    void getAirHelpProductInfoGivesTheCostInItsOwnCurrency() {
        // The cost stays 3 in EUR here rather than being converted, and costCurrency says so.
        AncillaryResult<AirHelpQueryDto> result = service.getAirHelpProductInfo("AHT" + RUN, order("B", "300", "EUR"));
        assertThat(result.getBusinessObject().getInsuranceCostPrice()).isEqualByComparingTo("3");
        assertThat(result.getBusinessObject().getCostCurrency()).isEqualTo("EUR");
        // An unknown product number makes the call answer failure rather than an empty product.
        assertThat(service.getAirHelpProductInfo("AHT-none", order("B", "300", "EUR")).isSuccess()).isFalse();
    }

    @Test
    void theHighCostAppliesAboveTheOrderPriceThresholdOnly() {
        // 500.01 EUR is above the 500 EUR threshold and takes the high cost 6; exactly 500 is not
        // above it and keeps 3.
        assertThat(product(service.getAirHelpProduct("EUR", order("C", "500.01", "EUR"))).getInsuranceCostPrice()).isEqualByComparingTo("6");
        assertThat(product(service.getAirHelpProduct("EUR", order("D", "500", "EUR"))).getInsuranceCostPrice()).isEqualByComparingTo("3");
        // the order is converted into the threshold's currency first: 460 USD is 414 EUR
        assertThat(service.getAirHelpProductInfo("AHT" + RUN, order("E", "460", "USD")).getBusinessObject().getInsuranceCostPrice())
                .isEqualByComparingTo("3");
        // 600 USD at 0.9 is 540 EUR, which is above 500, so the high cost 6 applies.
        assertThat(service.getAirHelpProductInfo("AHT" + RUN, order("F", "600", "USD")).getBusinessObject().getInsuranceCostPrice())
                .isEqualByComparingTo("6");
    }
}
