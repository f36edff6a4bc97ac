/*
 * Resolves an IP address string to an ISO country code using a GeoLite2 country database bundled
 * on the classpath. The container calls init once to build the shared reader, every lookup uses
 * that reader, and destroy closes it at shutdown.
 */
package com.pribedor.ancillary.util;

import com.maxmind.geoip2.DatabaseReader;
import com.maxmind.geoip2.model.CountryResponse;

import java.io.InputStream;
import java.net.InetAddress;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.ClassPathResource;
import org.springframework.stereotype.Component;

@Component
public class GeoIpUtils {

    private static final Logger log = LoggerFactory.getLogger(GeoIpUtils.class);
    private DatabaseReader reader;

    @PostConstruct
    public void init() {
        // The reader is built while the stream is open, and try-with-resources closes the stream
        // afterwards.
        try (InputStream is = new ClassPathResource("GeoLite2-Country.mmdb").getInputStream()) {
            log.info("GeoLite2-Country.mmdb loaded: available bytes = {}", is.available());
            reader = new DatabaseReader.Builder(is).build();
        } catch (Exception e) {
            // Rethrowing as an unchecked exception makes bean creation fail when the database
            // cannot be loaded.
            throw new RuntimeException("Failed to initialize GeoIpUtils", e);
        }
    }

    @PreDestroy
    public void destroy() {
        // The null check keeps shutdown from failing if the reader was never built.
        if (reader != null) {
            try {
                reader.close();
                log.info("DatabaseReader closed successfully.");
            } catch (Exception e) {
                log.error("Failed to close DatabaseReader", e);
            }
        }
    }

    public String getCountryCodeFromIp(String ip) {
        try {
            InetAddress ipAddress = InetAddress.getByName(ip);
            CountryResponse response = reader.country(ipAddress);
            return response.getCountry().getIsoCode();
        } catch (Exception e) {
            log.error("Failed to get country code from IP: {}", ip, e);
            // Any failure, such as an unparseable address or one not found in the database, is
            // logged and answered with "US" instead of being thrown.
            return "US";
        }
    }
}
