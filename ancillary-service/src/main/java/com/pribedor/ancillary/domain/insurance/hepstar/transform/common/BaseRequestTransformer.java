/*
 * Produces the authentication block attached to every provider request. Credentials come from the
 * injected configuration, currency, locale and session come from the caller, and the channel comes
 * from the brand. The two overloads follow the same steps and differ only in where the brand comes
 * from.
 */
package com.pribedor.ancillary.domain.insurance.hepstar.transform.common;

import com.gloryfares.framework.core.runtime.ProductContextHolder;
import com.pribedor.ancillary.domain.insurance.hepstar.HepStarConfigurations;
import com.pribedor.ancillary.model.dto.common.Authentication;

import org.springframework.beans.factory.annotation.Autowired;

public class BaseRequestTransformer {

    @Autowired
    private HepStarConfigurations configurations;


    /**
     * Uses the brand of the current product context, so a product context must be available when
     * this is called.
     */
    public Authentication buildAuthentication(Authentication authentication, String currency, String locale, String sessionId) {
        if(null == authentication){
            authentication = new Authentication();
        }
        String brand = ProductContextHolder.getProductContext().getPlatformContext().getBrand();
        // A case-insensitive match on this one brand selects its own channel, and any other brand,
        // including null, falls back to the other configured channel.
        if("iwofly".equalsIgnoreCase(brand)){
            authentication.setChannel(configurations.getIwoflyChannel());
        }else {
            authentication.setChannel(configurations.getSkytoursChannel());
        }
        authentication.setUsername(configurations.getUsername());
        authentication.setPassword(configurations.getPassword());
        authentication.setCurrency(currency);
        authentication.setLocale(locale);
        authentication.setSession(sessionId);
        return authentication;
    }

    public Authentication buildAuthentication(Authentication authentication, String brand, String currency, String locale, String sessionId) {
        if(null == authentication){
            authentication = new Authentication();
        }
        // Applies the same channel rule as above, this time to the brand argument.
        if("iwofly".equalsIgnoreCase(brand)){
            authentication.setChannel(configurations.getIwoflyChannel());
        }else {
            authentication.setChannel(configurations.getSkytoursChannel());
        }
        authentication.setUsername(configurations.getUsername());
        authentication.setPassword(configurations.getPassword());
        authentication.setCurrency(currency);
        authentication.setLocale(locale);
        authentication.setSession(sessionId);
        return authentication;
    }
}
