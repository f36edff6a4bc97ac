/*
 * Once the application has started, copies the proxy host and the proxy test host from
 * configuration into public static fields. This lets the static OkHttpSupport helpers reach them
 * without injection.
 */
package com.pribedor.ancillary.domain.insurance.hepstar.utils;

import com.pribedor.ancillary.domain.insurance.hepstar.HepStarConfigurations;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;
import org.springframework.boot.ApplicationRunner;
import org.springframework.stereotype.Component;

@Component
public class HostProxyRunner implements ApplicationRunner {

    private static final Logger log = LoggerFactory.getLogger(HostProxyRunner.class);

    /**
     * Both fields stay null until run executes, so HTTP calls made before then see no proxy
     * settings.
     */
    public static String proxyHost = null;
    public static String proxyTestHost = null;

    @Autowired
    private HepStarConfigurations configurations;

    @Override
    public void run(ApplicationArguments args) throws Exception {
        proxyHost = configurations.getProxyHost();
        proxyTestHost = configurations.getProxyTestHost();
        log.info("HostProxyRunner finish proxyHost:{},proxyTestHost:{}", proxyHost, proxyTestHost);
    }
}
