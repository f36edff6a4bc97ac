// Stand-in for the infra service's exchange-rate client: answers from the exchange_rate rows on
// this machine, using a pair's inverse where only that is stored; null for an unknown pair.
package com.pribedor.infra.client.exchangerate;

import com.pribedor.infra.rate.CurrencyExchangeRate;
import com.pribedor.infra.rate.ExChangeRateSource;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class ExchangeRateClient {

    private static final String SQL = "SELECT rate FROM exchange_rate WHERE from_currency = ? AND to_currency = ?";

    @Resource
    private JdbcTemplate jdbcTemplate;

    public CurrencyExchangeRate getExchangeRate(String from, String to) {
        BigDecimal rate = null;
        if (from != null && from.equalsIgnoreCase(to)) {
            rate = BigDecimal.ONE;
        } else {
            List<BigDecimal> direct = jdbcTemplate.queryForList(SQL, BigDecimal.class, from, to);
            if (!direct.isEmpty()) {
                rate = direct.get(0);
            } else {
                List<BigDecimal> inverse = jdbcTemplate.queryForList(SQL, BigDecimal.class, to, from);
                if (!inverse.isEmpty()) {
                    rate = BigDecimal.ONE.divide(inverse.get(0), 8, RoundingMode.HALF_UP);
                }
            }
        }
        if (rate == null) {
            return null;
        }
        CurrencyExchangeRate exchangeRate = new CurrencyExchangeRate();
        exchangeRate.setExChangeRate(rate);
        exchangeRate.setExChangeRateSource(ExChangeRateSource.MANUAL);
        return exchangeRate;
    }
}
