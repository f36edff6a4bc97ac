// Stand-in for the infra service's airport client: answers from the ccap_airport rows on this
// machine (one row per airport; city names are stored in one language, so the language asked for
// does not change the answer).
package com.pribedor.infra.client.ccap;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

@Component
public class CcapSearchClient {

    private static final String SELECT =
            "SELECT airport_code, city_code, city_name, country_code, time_zone FROM ccap_airport ";

    private static final BeanPropertyRowMapper<Ccap> MAPPER = new BeanPropertyRowMapper<>(Ccap.class);

    @Resource
    private JdbcTemplate jdbcTemplate;

    /**
     * The airport with this code, or null when there is none.
     */
    public Ccap searchByAirport(String airportCode, String language) {
        List<Ccap> rows = jdbcTemplate.query(SELECT + "WHERE airport_code = ?", MAPPER, airportCode);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The airports whose airport or city code is the keyword.
     */
    public List<Ccap> searchResult(String keyword, String language) {
        return jdbcTemplate.query(SELECT + "WHERE airport_code = ? OR city_code = ?", MAPPER, keyword, keyword);
    }
}
