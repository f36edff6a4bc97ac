/*
 * Spring binds properties under the "hepstar" prefix into these string fields, which supply the
 * endpoint URLs and other settings that the facade reads when it calls the insurance service.
 */
package com.pribedor.ancillary.domain.insurance.hepstar;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "hepstar")
@Data
public class HepStarConfigurations {
	private String productPrice;
	private String productPricedInsurance;
	private String productPricedAncillary;
	private String policyIssue;
	private String policyCancel;
	/**
	 * The facade appends the policy number directly to this value, so the configured value must
	 * already end with whatever separator the resend endpoint expects.
	 */
	private String	policyResend;
	private String orderRestEventSave;
	private String username;
	private String password;
	private String iwoflyChannel;
	private String skytoursChannel;
	private String proxyHost;
	private String proxyTestHost;
	
}
